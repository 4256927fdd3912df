package com.selnolia.navidrome_music.bean;

/**
 * One section of the home page: its type (0 random songs, 1 starred songs, 2 most played, 3
 * recently played, 4 recently added albums) and its title.
 */
public class HomeItemBean {
    private int type;
    private String title;

    public HomeItemBean(int type, String title) {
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
