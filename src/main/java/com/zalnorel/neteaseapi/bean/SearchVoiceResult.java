package com.zalnorel.neteaseapi.bean;

import java.util.List;

/**
 * A page of searched episodes (voices).
 */
public class SearchVoiceResult {

    private List<VoiceVO> records;
    private int recordCount;

    public List<VoiceVO> getRecords() {
        return records;
    }

    public int getRecordCount() {
        return recordCount;
    }
}
