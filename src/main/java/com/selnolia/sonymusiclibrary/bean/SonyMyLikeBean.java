package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** A row of the "my" list: icon, title and count. */
public class SonyMyLikeBean implements Serializable {
    private int icon;
    private String title;
    private int count;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
