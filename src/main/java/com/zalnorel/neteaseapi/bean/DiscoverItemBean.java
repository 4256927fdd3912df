package com.zalnorel.neteaseapi.bean;

public class DiscoverItemBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
