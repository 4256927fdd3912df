package com.selnolia.soundcloudapi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A SoundCloud user (/me, /users/{id}, followers, followings).
 */
public class SoundUserInfo {
    private Long id;
    private String kind;
    private String username;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("avatar_url")
    private String avatarUrl;
    private String description;
    @SerializedName("followers_count")
    private Integer followersCount;
    @SerializedName("followings_count")
    private Integer followingsCount;
    @SerializedName("track_count")
    private Integer trackCount;
    @SerializedName("playlist_count")
    private Integer playlistCount;

    public Long getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public String getUsername() {
        return username;
    }

    public String getFullName() {
        return fullName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDescription() {
        return description;
    }

    public Integer getFollowersCount() {
        return followersCount;
    }

    public Integer getFollowingsCount() {
        return followingsCount;
    }

    public Integer getTrackCount() {
        return trackCount;
    }

    public Integer getPlaylistCount() {
        return playlistCount;
    }
}
