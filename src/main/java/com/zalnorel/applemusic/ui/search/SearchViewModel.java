/*
 * Keeps four lists of search data in a ViewModel so they outlive configuration changes. Each list
 * is final and created once, and the setters clear and refill it in place, so a reference obtained
 * from a getter always reflects the current contents.
 */
package com.zalnorel.applemusic.ui.search;

import androidx.lifecycle.ViewModel;

import com.zalnorel.applemusic.base.BaseItemVo;

import java.util.ArrayList;
import java.util.List;

public class SearchViewModel extends ViewModel {
    /**
     * This list has only a getter, so callers change it by modifying the returned list directly.
     */
    private final List<String> mKeywordStringList = new ArrayList<>();
    private final List<BaseItemVo> mKeywordList = new ArrayList<>();
    private final List<BaseItemVo> mTipsItemList = new ArrayList<>();
    private final List<BaseItemVo> mResultItemList = new ArrayList<>();

    public List<String> getKeywordStringList() {
        return mKeywordStringList;
    }

    public List<BaseItemVo> getKeywordList() {
        return mKeywordList;
    }

    public void setKeywordList(List<BaseItemVo> keywordList) {
        mKeywordList.clear();
        // A null argument leaves the list empty, as it does in the other setters.
        if (keywordList == null) {
            return;
        }
        // The elements are copied rather than the argument kept, so later changes to the caller's
        // list do not reach this one.
        mKeywordList.addAll(keywordList);
    }

    public List<BaseItemVo> getTipsItemList() {
        return mTipsItemList;
    }

    public void setTipsItemList(List<BaseItemVo> tipsItemList) {
        mTipsItemList.clear();
        if (tipsItemList == null) {
            return;
        }
        mTipsItemList.addAll(tipsItemList);
    }

    public List<BaseItemVo> getResultItemList() {
        return mResultItemList;
    }

    public void setResultItemList(List<BaseItemVo> resultItemList) {
        mResultItemList.clear();
        if (resultItemList == null) {
            return;
        }
        mResultItemList.addAll(resultItemList);
    }

    /**
     * Adds to the end without clearing; a null argument is ignored and the existing rows stay.
     */
    public void appendResultItemList(List<BaseItemVo> resultItemList) {
        if (resultItemList == null) {
            return;
        }
        mResultItemList.addAll(resultItemList);
    }
}
