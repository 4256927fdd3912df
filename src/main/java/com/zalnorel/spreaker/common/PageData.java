package com.zalnorel.spreaker.common;

import java.util.List;

/**
 * One page of an API list: its items, whether more remain and the cursor (last_id) of the next page.
 */
public class PageData<T> {
    private List<T> list;
    private boolean hasMore;
    private long lastId;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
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
