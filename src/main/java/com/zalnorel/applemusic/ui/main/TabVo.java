package com.zalnorel.applemusic.ui.main;

/**
 * One tab of the main screen: its title and the type of list it shows.
 */
public class TabVo {
    private String title;
    private int type;

    public TabVo(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
