package com.zalnorel.mylibrary.bean;

import java.io.Serializable;

/**
 * One year entry of the home year list.
 */
public class YearInfo implements Serializable {
    private int id;
    private String title;
    private String subtitle;
    private String tag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
