package com.selnolia.soundcloudapi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the users who reposted a track.
 */
public class SoundTrackCollect {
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
