package com.zalnorel.neteaseapi.bean;

public class PlayHint {
}
