package com.selnolia.kkboxapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A featured-playlist category with a page of its playlists.
 */
public class BoxThemeInfo implements Serializable {
    private String id;
    private String title;
    private List<BoxImage> images;
    private BoxPlaylistQuery playlists;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<BoxImage> getImages() {
        return images;
    }

    public BoxPlaylistQuery getPlaylists() {
        return playlists;
    }
}
