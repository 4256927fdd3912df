package com.selnolia.navidrome_musicapi.bean;

import java.util.List;

/**
 * The "randomSongs" of getRandomSongs.
 */
public class RandomSongBean {
    private List<SongBean> song;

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

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
