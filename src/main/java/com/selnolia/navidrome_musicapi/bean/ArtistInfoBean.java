package com.selnolia.navidrome_musicapi.bean;

import java.util.List;

/**
 * The "artist" of getArtist: the artist, whether the user starred it (its date, else null), and
 * its albums.
 */
public class ArtistInfoBean {
    private String id;
    private String name;
    private String starred;
    private List<AlbumBean> album;

    public String getName() {
        return name;
    }

    public String getStarred() {
        return starred;
    }

    public List<AlbumBean> getAlbum() {
        return album;
    }

    public static class AlbumBean {
        private String id;
        private String name;
        private String artist;
    }
}
