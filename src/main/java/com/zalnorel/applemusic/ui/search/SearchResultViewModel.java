/*
 * Holds a search range and keyword as ViewModel state, which survives configuration changes, with
 * plain accessors, no validation and a keyword that may be null.
 */
package com.zalnorel.applemusic.ui.search;

import androidx.lifecycle.ViewModel;

public class SearchResultViewModel extends ViewModel {

    private int mSearchRange;
    private String mKeyword;

    public int getSearchRange() {
        return mSearchRange;
    }

    public void setSearchRange(int searchRange) {
        mSearchRange = searchRange;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }
}
