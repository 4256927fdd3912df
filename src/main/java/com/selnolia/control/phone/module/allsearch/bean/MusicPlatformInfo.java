package com.selnolia.control.phone.module.allsearch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class MusicPlatformInfo implements Serializable {
    private String tag;
    private String title;
    private boolean choose;
    private int fromType;
    private String iconUrl;

    public MusicPlatformInfo() {
    }

    /**
     * An entry of the app's own (the favourites' "my" page), not one the device lists.
     */
    public MusicPlatformInfo(int fromType, String iconUrl, String tag, String title) {
        this.fromType = fromType;
        this.iconUrl = iconUrl;
        this.tag = tag;
        this.title = title;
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

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
