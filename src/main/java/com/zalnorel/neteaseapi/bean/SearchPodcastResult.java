package com.zalnorel.neteaseapi.bean;

import java.util.List;

/**
 * A page of podcasts (search results, recently played).
 */
public class SearchPodcastResult {

    private List<Podcast> records;
    private boolean hasMore;

    public List<Podcast> getRecords() {
        return records;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
