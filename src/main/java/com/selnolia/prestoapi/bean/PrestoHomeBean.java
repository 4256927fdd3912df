/*
 * Holds a response made of a text status, a numeric code, a message and a Payload of parallel
 * classical and jazz sections plus one playlist list, all exposed through plain getters and
 * setters.
 */
package com.selnolia.prestoapi.bean;

import java.util.List;

public class PrestoHomeBean {
    /**
     * Status is kept as text here, apart from the numeric code field.
     */
    private String status;
    private int code;
    /**
     * Stays null until set, so every section access must go through a null check on it first.
     */
    private Payload payload;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Each genre has the same four sections: one PrestoROTW item, new releases, pre-releases and
     * articles; playlists is the only section not split by genre.
     */
    public static class Payload {
        /**
         * A single item rather than a list, unlike the other sections.
         */
        private PrestoROTW classicalROTW;
        /**
         * New releases and pre-releases share the PrestoNewRelease element type and differ only by
         * which field holds them.
         */
        private List<PrestoNewRelease> classicalNewReleases;
        private List<PrestoNewRelease> classicalPreReleases;
        private List<PrestoArticle> classicalArticles;
        private List<PrestoPlaylist> playlists;
        /**
         * Jazz counterparts of the classical fields above, with the same types.
         */
        private PrestoROTW jazzROTW;
        private List<PrestoNewRelease> jazzNewReleases;
        private List<PrestoNewRelease> jazzPreReleases;
        private List<PrestoArticle> jazzArticles;

        public PrestoROTW getClassicalROTW() {
            return classicalROTW;
        }

        public void setClassicalROTW(PrestoROTW classicalROTW) {
            this.classicalROTW = classicalROTW;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through it change this payload; the
         * result is null if never set.
         */
        public List<PrestoNewRelease> getClassicalNewReleases() {
            return classicalNewReleases;
        }

        /**
         * Stores the given list reference as is; null is accepted.
         */
        public void setClassicalNewReleases(List<PrestoNewRelease> classicalNewReleases) {
            this.classicalNewReleases = classicalNewReleases;
        }

        public List<PrestoNewRelease> getClassicalPreReleases() {
            return classicalPreReleases;
        }

        public void setClassicalPreReleases(List<PrestoNewRelease> classicalPreReleases) {
            this.classicalPreReleases = classicalPreReleases;
        }

        public List<PrestoArticle> getClassicalArticles() {
            return classicalArticles;
        }

        public void setClassicalArticles(List<PrestoArticle> classicalArticles) {
            this.classicalArticles = classicalArticles;
        }

        public List<PrestoPlaylist> getPlaylists() {
            return playlists;
        }

        public void setPlaylists(List<PrestoPlaylist> playlists) {
            this.playlists = playlists;
        }

        public PrestoROTW getJazzROTW() {
            return jazzROTW;
        }

        public void setJazzROTW(PrestoROTW jazzROTW) {
            this.jazzROTW = jazzROTW;
        }

        public List<PrestoNewRelease> getJazzNewReleases() {
            return jazzNewReleases;
        }

        public void setJazzNewReleases(List<PrestoNewRelease> jazzNewReleases) {
            this.jazzNewReleases = jazzNewReleases;
        }

        public List<PrestoNewRelease> getJazzPreReleases() {
            return jazzPreReleases;
        }

        public void setJazzPreReleases(List<PrestoNewRelease> jazzPreReleases) {
            this.jazzPreReleases = jazzPreReleases;
        }

        public List<PrestoArticle> getJazzArticles() {
            return jazzArticles;
        }

        public void setJazzArticles(List<PrestoArticle> jazzArticles) {
            this.jazzArticles = jazzArticles;
        }
    }
}
