package com.zalnorel.neteaseapi.bean;

/**
 * One section of the discover page (entries, recommended playlists, radar, daily songs) and its title.
 */
public class DiscoverItemBean {

    private int type;
    private String title;

    public DiscoverItemBean() {
    }

    public DiscoverItemBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
