package com.zalnorel.neteaseapi.bean;

import java.util.List;

/**
 * The songs of the Hires page.
 */
public class HiresVoContent {

    private List<MusicInfo> records;

    public List<MusicInfo> getRecords() {
        return records;
    }
}
