package com.zalnorel.neteaseapi.bean;

import java.util.List;

public class PlaylistsFromTag {
    private List<Playlist> records;
    private boolean hasMore;

    public List<Playlist> getRecords() {
        return records;
    }

    public void setRecords(List<Playlist> records) {
        this.records = records;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
