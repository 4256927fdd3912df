package com.zalnorel.neteaseapi.bean;

import java.util.List;

public class SearchArtistsResult {
    private List<Artist> records;
    private int recordCount;

    public List<Artist> getRecords() {
        return records;
    }

    public void setRecords(List<Artist> records) {
        this.records = records;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }
}
