package com.selnolia.kkboxapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of categories or stations.
 */
public class BoxGenreQuery implements Serializable {
    private List<BoxGenre> data;
    private BoxSummary summary;

    public List<BoxGenre> getData() {
        return data;
    }

    public BoxSummary getSummary() {
        return summary;
    }
}
