package com.selnolia.kkboxapi.bean;

import java.util.List;

/**
 * One titled section of a category page: its tracks or its albums.
 */
public class BoxAllListBean {
    private final List<BoxTrack> tracks;
    private final List<BoxAlbum> albums;
    private final String title;

    public BoxAllListBean(List<BoxTrack> tracks, List<BoxAlbum> albums, String title) {
        this.tracks = tracks;
        this.albums = albums;
        this.title = title;
    }

    public List<BoxTrack> getTracks() {
        return tracks;
    }

    public List<BoxAlbum> getAlbums() {
        return albums;
    }

    public String getTitle() {
        return title;
    }
}
