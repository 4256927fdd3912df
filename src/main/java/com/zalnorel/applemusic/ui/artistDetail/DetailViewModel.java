/*
 * Holds the detail screen's item list in a ViewModel so it outlives configuration changes.
 * getItemVoList returns the backing list itself, so callers see later changes. setItemVoList
 * replaces the contents, and a null argument just clears them. addAllItemVoList appends and
 * ignores null.
 */
package com.zalnorel.applemusic.ui.artistDetail;

import androidx.lifecycle.ViewModel;

import com.zalnorel.applemusic.base.BaseItemVo;

import java.util.ArrayList;
import java.util.List;

public class DetailViewModel extends ViewModel {

    private final List<BaseItemVo> mItemVoList = new ArrayList<>();

    public List<BaseItemVo> getItemVoList() {
        return mItemVoList;
    }

    public void setItemVoList(final List<BaseItemVo> baseItemVoList) {
        mItemVoList.clear();
        if (baseItemVoList == null) {
            return;
        }
        mItemVoList.addAll(baseItemVoList);
    }

    public void addAllItemVoList(final List<BaseItemVo> baseItemVoList) {
        if (baseItemVoList == null) {
            return;
        }
        mItemVoList.addAll(baseItemVoList);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mItemVoList.clear();
    }
}
