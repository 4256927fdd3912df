package com.zalnorel.neteaseapi.bean;

public class SceneFmPodcastVO {
}
