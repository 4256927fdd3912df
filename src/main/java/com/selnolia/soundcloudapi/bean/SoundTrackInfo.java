package com.selnolia.soundcloudapi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One item of a SoundCloud list: a track, or (kind "playlist") a playlist read through the same
 * fields, as the lists of /tracks, /playlists and the likes hold both.
 */
public class SoundTrackInfo {
    private long id;
    private String kind;
    private String title;
    private String description;
    @SerializedName("artwork_url")
    private String artworkUrl;
    private int duration;
    private String genre;
    private String sharing;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("track_count")
    private int trackCount;
    @SerializedName("user_favorite")
    private boolean userFavorite;
    private SoundPlaylistInfo.User user;

    public long getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getGenre() {
        return genre;
    }

    public String getSharing() {
        return sharing;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public boolean getUserFavorite() {
        return userFavorite;
    }

    public void setUserFavorite(boolean userFavorite) {
        this.userFavorite = userFavorite;
    }

    public SoundPlaylistInfo.User getUser() {
        return user;
    }
}
