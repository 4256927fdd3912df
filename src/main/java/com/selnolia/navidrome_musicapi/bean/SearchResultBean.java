package com.selnolia.navidrome_musicapi.bean;

import java.util.List;

/**
 * The "searchResult3" of search3: the artists, albums and songs that match the query.
 */
public class SearchResultBean {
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
        private String title;
        private String artist;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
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

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getArtist() {
            return artist;
        }
    }
}
