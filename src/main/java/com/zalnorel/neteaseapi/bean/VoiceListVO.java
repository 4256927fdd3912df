package com.zalnorel.neteaseapi.bean;

import java.util.List;

/**
 * A page of a podcast's episodes (voices).
 */
public class VoiceListVO {

    private List<VoiceVO> records;
    private boolean hasMore;
    private int count;

    public int getCount() {
        return count;
    }

    public List<VoiceVO> getRecords() {
        return records;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
