package com.zalnorel.spreaker.ui.detail;

import com.zalnorel.spreaker.common.Result;

/**
 * A detail page load: the list result plus the show's title and whether the user follows it.
 */
public class DetailResult extends Result {
    private String coverUrl;
    private String title;
    private boolean following;

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }
}
