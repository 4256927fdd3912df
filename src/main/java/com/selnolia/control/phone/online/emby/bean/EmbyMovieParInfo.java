package com.selnolia.control.phone.online.emby.bean;

import java.io.Serializable;

/** One audio or subtitle stream of a video to choose from. */
public class EmbyMovieParInfo implements Serializable {
    private String title;
    private String displayTitle;
    private int index;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
