package com.selnolia.kkboxapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of tracks. playId is set by the app: the playlist the page was asked for.
 */
public class BoxTrackQuery implements Serializable {
    private List<BoxTrack> data;
    private BoxSummary summary;
    private transient String playId;

    public List<BoxTrack> getData() {
        return data;
    }

    public BoxSummary getSummary() {
        return summary;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }
}
