package com.zalnorel.tuneinapi.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * The follow action: whether the account follows the item, the URLs that follow and unfollow it, the follower text, and the menu options of a playing item.
 */
public class FollowDTO implements Serializable {
    @SerializedName("IsFollowing")
    private boolean following;
    @SerializedName("FollowUrl")
    private String followUrl;
    @SerializedName("UnfollowUrl")
    private String unFollowUrl;
    @SerializedName("FollowText")
    private String followText;
    @SerializedName("Options")
    private List<OptionsDTO> options;

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public String getFollowUrl() {
        return followUrl;
    }

    public void setFollowUrl(String followUrl) {
        this.followUrl = followUrl;
    }

    public String getUnFollowUrl() {
        return unFollowUrl;
    }

    public void setUnFollowUrl(String unFollowUrl) {
        this.unFollowUrl = unFollowUrl;
    }

    public String getFollowText() {
        return followText;
    }

    public void setFollowText(String followText) {
        this.followText = followText;
    }

    public List<OptionsDTO> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsDTO> options) {
        this.options = options;
    }
}
