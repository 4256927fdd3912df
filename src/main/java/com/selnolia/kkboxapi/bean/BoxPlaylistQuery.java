package com.selnolia.kkboxapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of playlists.
 */
public class BoxPlaylistQuery implements Serializable {
    private List<BoxPlaylist> data;
    private BoxSummary summary;

    public List<BoxPlaylist> getData() {
        return data;
    }

    public BoxSummary getSummary() {
        return summary;
    }
}
