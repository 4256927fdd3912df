package com.zalnorel.neteaseapi.bean;

import java.util.List;

/**
 * A page of an artist's albums.
 */
public class PageAlbum {

    private List<Album> records;
    private boolean hasMore;

    public List<Album> getRecords() {
        return records;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
