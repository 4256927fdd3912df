package com.zalnorel.mylibrary.bean;

import java.io.Serializable;

/**
 * An album of the online service (fields from OnlineRootBean), and the artist and genre entries
 * album pages share.
 */
public class OnlineAlbumBean extends OnlineRootBean implements AlbumBean {

    public static class ArtistBean implements Serializable {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class GenresBean implements Serializable {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
