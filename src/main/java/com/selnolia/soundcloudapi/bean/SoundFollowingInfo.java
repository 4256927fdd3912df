package com.selnolia.soundcloudapi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of SoundCloud users (followers, followings, user search) and the link to the next page.
 */
public class SoundFollowingInfo {
    private List<SoundUserInfo> collection = new ArrayList<>();
    @SerializedName("next_href")
    private String nextHref;

    public List<SoundUserInfo> getCollection() {
        return collection;
    }

    public String getNextHref() {
        return nextHref;
    }
}
