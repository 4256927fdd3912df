package com.zalnorel.neteaseapi.bean;

public class UrlInfo {
}
