package com.zalnorel.applemusic.ui.search;

import java.util.List;
import com.zalnorel.applemusic.base.BaseItemVo;

/**
 * Outcome of one page load: success flag, rows, whether they are appended, and the offset of the next page.
 */
public class Result {
    private boolean success;
    private List<BaseItemVo> list;
    private boolean appendData;
    private boolean hasNext;
    private int nextOffset;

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
}
