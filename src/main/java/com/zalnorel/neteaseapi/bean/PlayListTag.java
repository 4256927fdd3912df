package com.zalnorel.neteaseapi.bean;

public class PlayListTag {
    private String name;

    public PlayListTag() {
    }

    public PlayListTag(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
