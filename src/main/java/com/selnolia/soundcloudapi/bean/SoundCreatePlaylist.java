package com.selnolia.soundcloudapi.bean;

import java.util.List;

/**
 * The body that creates or updates a playlist: {"playlist": {title, description, sharing,
 * tracks: [{id}]}}.
 */
public class SoundCreatePlaylist {
    private Playlist playlist;

    public Playlist getPlaylist() {
        return playlist;
    }

    public void setPlaylist(Playlist playlist) {
        this.playlist = playlist;
    }

    public static class Playlist {
        private String title;
        private String description;
        private String sharing;
        private List<Track> tracks;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSharing() {
            return sharing;
        }

        public void setSharing(String sharing) {
            this.sharing = sharing;
        }

        public List<Track> getTracks() {
            return tracks;
        }

        public void setTracks(List<Track> tracks) {
            this.tracks = tracks;
        }

        public static class Track {
            private long id;

            public Track() {
            }

            public Track(long id) {
                this.id = id;
            }

            public long getId() {
                return id;
            }
        }
    }
}
