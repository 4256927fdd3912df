package com.selnolia.kkboxapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of artists.
 */
public class BoxArtistQuery implements Serializable {
    private List<BoxArtist> data;
    private BoxSummary summary;

    public List<BoxArtist> getData() {
        return data;
    }

    public BoxSummary getSummary() {
        return summary;
    }
}
