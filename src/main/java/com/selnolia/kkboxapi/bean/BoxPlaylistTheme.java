package com.selnolia.kkboxapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Playlists picked for this time of day, under a greeting.
 */
public class BoxPlaylistTheme implements Serializable {
    private String greeting;
    private List<BoxPlaylist> data;
    private BoxSummary summary;

    public String getGreeting() {
        return greeting;
    }

    public List<BoxPlaylist> getData() {
        return data;
    }

    public BoxSummary getSummary() {
        return summary;
    }
}
