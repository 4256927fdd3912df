package com.selnolia.kkboxapi.bean;

import java.io.Serializable;

/**
 * Tracks recommended from one seed track.
 */
public class BoxRecommendedTrack implements Serializable {
    private BoxTrackQuery tracks;

    public BoxTrackQuery getTracks() {
        return tracks;
    }
}
