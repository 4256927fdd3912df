package com.selnolia.navidrome_musicapi.bean;

import java.util.List;

/**
 * The "starred" of getStarred: the artists, albums and songs the user starred.
 */
public class StarredBean {
    private List<ArtistBean> artist;
    private List<AlbumBean> album;
    private List<SongBean> song;

    public List<ArtistBean> getArtist() {
        return artist;
    }

    public List<AlbumBean> getAlbum() {
        return album;
    }

    public List<SongBean> getSong() {
        return song;
    }

    public static class ArtistBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class AlbumBean {
        private String id;
        private String name;
        private String artist;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getArtist() {
            return artist;
        }
    }

    public static class SongBean {
        private String id;
        private String title;
        private String artist;
        private String artistId;
        private String album;
        private String albumId;
        private String starred;

        public String getTitle() {
            return title;
        }

        public String getArtist() {
            return artist;
        }

        public String getId() {
            return id;
        }
    }
}
