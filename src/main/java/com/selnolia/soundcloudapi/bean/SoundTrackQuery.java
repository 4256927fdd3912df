package com.selnolia.soundcloudapi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a SoundCloud list (linked_partitioning): its items and the link to the next page.
 */
public class SoundTrackQuery {
    private List<SoundTrackInfo> collection = new ArrayList<>();
    @SerializedName("next_href")
    private String nextHref;

    public List<SoundTrackInfo> getCollection() {
        return collection;
    }

    public String getNextHref() {
        return nextHref;
    }
}
