package com.zalnorel.spreaker.ui.search;

import com.zalnorel.spreaker.common.Result;

/**
 * A search load: the list result plus the offset the next page starts at.
 */
public class SearchResult extends Result {
    private int offset;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
