package com.zalnorel.applemusic.ui.detail;

import java.util.List;
import com.zalnorel.applemusic.base.BaseItemVo;

/**
 * Outcome of a song-list load: rows, paging and the header's title and cover.
 */
public class SongsResult {
    private boolean success;
    private List<BaseItemVo> list;
    private boolean appendData;
    private boolean hasNext;
    private int nextOffset;
    private String title;
    private String coverUrl;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<BaseItemVo> getList() {
        return list;
    }

    public void setList(List<BaseItemVo> list) {
        this.list = list;
    }

    public boolean isAppendData() {
        return appendData;
    }

    public void setAppendData(boolean appendData) {
        this.appendData = appendData;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public int getNextOffset() {
        return nextOffset;
    }

    public void setNextOffset(int nextOffset) {
        this.nextOffset = nextOffset;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
