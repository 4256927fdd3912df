/*
 * Carries one load outcome: a success flag, a list of SpreakerItemVo, the appendData and hasMore
 * flags and a lastId. The fields are plain mutable state with no validation. Until a setter runs
 * they stay false, null or 0, and getList returns the very list reference that was handed to
 * setList.
 */
package com.zalnorel.spreaker.common;

import com.zalnorel.spreaker.base.SpreakerItemVo;

import java.util.List;

public class Result {
    private boolean success;
    private List<SpreakerItemVo> list;
    private boolean appendData;
    private boolean hasMore;
    private long lastId;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<SpreakerItemVo> getList() {
        return list;
    }

    public void setList(List<SpreakerItemVo> list) {
        this.list = list;
    }

    public boolean isAppendData() {
        return appendData;
    }

    public void setAppendData(boolean appendData) {
        this.appendData = appendData;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public long getLastId() {
        return lastId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }
}
