package com.zalnorel.neteaseapi.bean;

public class DolbyVoContent {
}
