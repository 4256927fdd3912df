/*
 * Carries a status int and a nested block of seven per-category counts: music, album, artist,
 * album artist, genre, year and composer. Both classes are Serializable and expose plain getters
 * and setters.
 */
package com.zalnorel.mylibrary.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure, and a changed
 * set of fields makes older serialized copies unreadable.
 */
public class TabCountLabelBean implements Serializable {

    private int status;

    /**
     * Null until set; DataBean has to be Serializable itself because this field is not transient.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be built and deserialized without an outer instance.
     */
    public static class DataBean implements Serializable {

        /**
         * Unset counts read as 0, so a 0 does not distinguish an empty category from a missing
         * value.
         */
        private int musicCounts;

        private int albumCounts;

        private int artistCounts;

        private int albumArtistCounts;

        private int genreCounts;

        private int yearCounts;

        private int composerCounts;

        public int getMusicCounts() {
            return musicCounts;
        }

        public void setMusicCounts(int musicCounts) {
            this.musicCounts = musicCounts;
        }

        public int getAlbumCounts() {
            return albumCounts;
        }

        public void setAlbumCounts(int albumCounts) {
            this.albumCounts = albumCounts;
        }

        public int getArtistCounts() {
            return artistCounts;
        }

        public void setArtistCounts(int artistCounts) {
            this.artistCounts = artistCounts;
        }

        public int getAlbumArtistCounts() {
            return albumArtistCounts;
        }

        public void setAlbumArtistCounts(int albumArtistCounts) {
            this.albumArtistCounts = albumArtistCounts;
        }

        public int getGenreCounts() {
            return genreCounts;
        }

        public void setGenreCounts(int genreCounts) {
            this.genreCounts = genreCounts;
        }

        public int getYearCounts() {
            return yearCounts;
        }

        public void setYearCounts(int yearCounts) {
            this.yearCounts = yearCounts;
        }

        public int getComposerCounts() {
            return composerCounts;
        }

        public void setComposerCounts(int composerCounts) {
            this.composerCounts = composerCounts;
        }
    }
}
