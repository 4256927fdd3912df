package com.zalnorel.neteaseapi.bean;

public class PlayListTag {
}
