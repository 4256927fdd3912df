package com.zalnorel.neteaseapi.bean;

import java.util.List;

/**
 * The songs of the Dolby page.
 */
public class DolbyVoContent {

    private List<MusicInfo> records;

    public List<MusicInfo> getRecords() {
        return records;
    }
}
