package com.zalnorel.tuneinapi.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * What an item offers: play it, follow it, browse its list, open its profile.
 */
public class ActionsDTO implements Serializable {
    @SerializedName("Play")
    private PlayDTO play;
    @SerializedName("Follow")
    private FollowDTO follow;
    @SerializedName("Browse")
    private UrlDTO browse;
    @SerializedName("Profile")
    private UrlDTO profile;

    /**
     * A link of an action: the URL to fetch.
     */
    public static class UrlDTO implements Serializable {
        @SerializedName("Url")
        private String url;
        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }
    }

    public PlayDTO getPlay() {
        return play;
    }

    public void setPlay(PlayDTO play) {
        this.play = play;
    }

    public FollowDTO getFollow() {
        return follow;
    }

    public void setFollow(FollowDTO follow) {
        this.follow = follow;
    }

    public UrlDTO getBrowse() {
        return browse;
    }

    public void setBrowse(UrlDTO browse) {
        this.browse = browse;
    }

    public UrlDTO getProfile() {
        return profile;
    }

    public void setProfile(UrlDTO profile) {
        this.profile = profile;
    }
}
