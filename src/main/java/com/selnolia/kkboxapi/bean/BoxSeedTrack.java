package com.selnolia.kkboxapi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The tracks the member's recommendations start from (their listening history).
 */
public class BoxSeedTrack implements Serializable {
    @SerializedName("seed_tracks")
    private BoxTrackQuery seedTracks;

    public BoxTrackQuery getSeedTracks() {
        return seedTracks;
    }
}
