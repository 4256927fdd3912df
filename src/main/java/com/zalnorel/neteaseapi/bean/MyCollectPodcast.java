package com.zalnorel.neteaseapi.bean;

import java.util.List;

/**
 * A page of the podcasts the user collected; cursor asks for the next page.
 */
public class MyCollectPodcast {

    private List<Podcast> records;
    private boolean hasMore;
    private String cursor;

    public String getCursor() {
        return cursor;
    }

    public List<Podcast> getRecords() {
        return records;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
