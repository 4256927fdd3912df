package com.selnolia.kkboxapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of albums.
 */
public class BoxAlbumQuery implements Serializable {
    private List<BoxAlbum> data;
    private BoxSummary summary;

    public List<BoxAlbum> getData() {
        return data;
    }

    public BoxSummary getSummary() {
        return summary;
    }
}
