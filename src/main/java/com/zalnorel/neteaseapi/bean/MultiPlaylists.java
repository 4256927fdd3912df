package com.zalnorel.neteaseapi.bean;

import java.util.List;

public class MultiPlaylists {
    private List<Playlist> records;
    private int recordCount;

    public List<Playlist> getRecords() {
        return records;
    }

    public void setRecords(List<Playlist> records) {
        this.records = records;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }
}
