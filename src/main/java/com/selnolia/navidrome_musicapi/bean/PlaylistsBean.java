package com.selnolia.navidrome_musicapi.bean;

import java.util.List;

/**
 * The "playlists" of getPlaylists.
 */
public class PlaylistsBean {
    private List<PlaylistBean> playlist;

    public List<PlaylistBean> getPlaylist() {
        return playlist;
    }

    public static class PlaylistBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
