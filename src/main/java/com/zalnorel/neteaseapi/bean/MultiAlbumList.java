package com.zalnorel.neteaseapi.bean;

import java.util.List;

public class MultiAlbumList {
    private List<Album> records;
    private int recordCount;

    public List<Album> getRecords() {
        return records;
    }

    public void setRecords(List<Album> records) {
        this.records = records;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }
}
