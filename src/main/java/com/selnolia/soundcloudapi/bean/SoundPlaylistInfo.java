package com.selnolia.soundcloudapi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A SoundCloud playlist (/playlists/{id}), with its owner and, when asked for, its tracks.
 */
public class SoundPlaylistInfo {
    private long id;
    private String kind;
    private String title;
    private String description;
    @SerializedName("artwork_url")
    private String artworkUrl;
    private String sharing;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("track_count")
    private int trackCount;
    private int duration;
    private User user;
    private List<Track> tracks;

    public long getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public void setArtworkUrl(String artworkUrl) {
        this.artworkUrl = artworkUrl;
    }

    public String getSharing() {
        return sharing;
    }

    public long getUserId() {
        return userId;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public int getDuration() {
        return duration;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    /**
     * The owner of a playlist or track, as SoundCloud nests it.
     */
    public static class User {
        private long id;
        private String kind;
        private String username;
        @SerializedName("avatar_url")
        private String avatarUrl;

        public long getId() {
            return id;
        }

        public String getKind() {
            return kind;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }
    }

    /**
     * A track of the playlist.
     */
    public static class Track {
        private long id;
        private String kind;
        private String title;
        @SerializedName("artwork_url")
        private String artworkUrl;
        private int duration;
        private User user;

        public long getId() {
            return id;
        }

        public String getKind() {
            return kind;
        }

        public String getTitle() {
            return title;
        }

        public String getArtworkUrl() {
            return artworkUrl;
        }

        public int getDuration() {
            return duration;
        }

        public User getUser() {
            return user;
        }
    }
}
