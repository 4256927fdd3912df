package com.zalnorel.mylibrary.bean;

import java.io.Serializable;

/**
 * A tab of the online streaming page.
 */
public class OnlineTagBean implements Serializable {
    private String tag;
    private String title;

    public OnlineTagBean() {
    }

    public OnlineTagBean(String title, String tag) {
        this.title = title;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
