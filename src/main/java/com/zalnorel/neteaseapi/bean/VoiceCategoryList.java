package com.zalnorel.neteaseapi.bean;

import java.util.List;

/**
 * A category's episodes.
 */
public class VoiceCategoryList {

    private List<VoiceVO> records;
    private boolean hasMore;

    public List<VoiceVO> getRecords() {
        return records;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
