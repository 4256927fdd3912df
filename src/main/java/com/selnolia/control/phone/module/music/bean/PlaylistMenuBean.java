package com.selnolia.control.phone.module.music.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class PlaylistMenuBean implements Serializable {
    private String title;
    private int icon;
    private int tag;

    public PlaylistMenuBean() {
    }

    /**
     * A menu row: its tag (what it does), icon and title.
     */
    public PlaylistMenuBean(int tag, int icon, String title) {
        this.tag = tag;
        this.icon = icon;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
