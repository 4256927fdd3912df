package com.zalnorel.neteaseapi.bean;

import java.util.List;

/**
 * A page of searched songs.
 */
public class SearchMusicResult {

    private List<MusicInfo> records;
    private int recordCount;

    public List<MusicInfo> getRecords() {
        return records;
    }

    public int getRecordCount() {
        return recordCount;
    }
}
