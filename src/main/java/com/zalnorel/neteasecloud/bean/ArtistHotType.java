package com.zalnorel.neteasecloud.bean;

/**
 * One order of an artist's songs: the type the song-list API takes and the name shown on the tab.
 */
public class ArtistHotType {

    private int type;
    private String name;

    public ArtistHotType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
