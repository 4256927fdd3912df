package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** One of the user's own playlists with its tracks (show_playlist/detail). */
public class SonyMyPlaylistDetail implements Serializable {
    private Playlist playlist;

    public Playlist getPlaylist() {
        return playlist;
    }

    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }

    /** The playlist and its tracks. */
    public static class Playlist implements Serializable {
        private int id;
        private String title;
        private String iconUrl;
        private int trackCount;
        private List<SonyTrackBean> tracks;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getTrackCount() {
            return trackCount;
        }

        public void setTrackCount(int trackCount) {
            this.trackCount = trackCount;
        }

        public List<SonyTrackBean> getTracks() {
            return tracks;
        }

        public void setTracks(List<SonyTrackBean> tracks) {
            this.tracks = tracks;
        }

    }

}
