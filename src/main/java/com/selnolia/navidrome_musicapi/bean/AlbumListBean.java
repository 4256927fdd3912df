package com.selnolia.navidrome_musicapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The "albumList2" of getAlbumList2.
 */
public class AlbumListBean {
    private List<AlbumBean> album;

    public List<AlbumBean> getAlbum() {
        return album;
    }

    /**
     * Serializable: the pad details screen takes one in its arguments.
     */
    public static class AlbumBean implements Serializable {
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
}
