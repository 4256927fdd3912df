package com.selnolia.navidrome_musicapi.bean;

import java.util.List;

/**
 * The "album" of getAlbum: the album, whether the user starred it (its date, else null), and its
 * songs.
 */
public class AlbumInfoBean {
    private String id;
    private String name;
    private String artist;
    private String starred;
    private List<SongBean> song;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getArtist() {
        return artist;
    }

    public String getStarred() {
        return starred;
    }

    public List<SongBean> getSong() {
        return song;
    }

    public static class SongBean {
        private String id;
        private String title;
        private String artist;
        private String artistId;
        private String album;
        private String albumId;
        private String starred;
    }
}
