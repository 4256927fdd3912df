/*
 * Keeps one list of display items for the detail screen, which the ViewModel scope preserves.
 * Callers replace it with setItemVoList or extend it with addAllItemVoList, and it is emptied when
 * the ViewModel is cleared.
 */
package com.zalnorel.applemusic.ui.detail;

import androidx.lifecycle.ViewModel;

import com.zalnorel.applemusic.base.BaseItemVo;

import java.util.ArrayList;
import java.util.List;

public class DetailViewModel extends ViewModel {

    /**
     * Final and created once, so getItemVoList always returns this same list object.
     */
    private final List<BaseItemVo> mItemVoList;

    public DetailViewModel() {
        mItemVoList = new ArrayList<>();
    }

    /**
     * Returns the live list, so later set or add calls change what earlier callers hold.
     */
    public List<BaseItemVo> getItemVoList() {
        return mItemVoList;
    }

    /**
     * Clears before the null check, so passing null leaves the list empty.
     */
    public void setItemVoList(List<BaseItemVo> baseItemVoList) {
        mItemVoList.clear();
        if (baseItemVoList == null) {
            return;
        }
        mItemVoList.addAll(baseItemVoList);
    }

    /**
     * Appends without clearing; null is ignored and leaves the list unchanged.
     */
    public void addAllItemVoList(List<BaseItemVo> baseItemVoList) {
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
