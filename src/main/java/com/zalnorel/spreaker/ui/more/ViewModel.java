/*
 * Keeps one list of item objects that outlives configuration changes; callers either replace its
 * contents or append to them, and the list is emptied when the owning scope clears this model.
 */
package com.zalnorel.spreaker.ui.more;

import com.zalnorel.spreaker.base.SpreakerItemVo;

import java.util.ArrayList;
import java.util.List;

public class ViewModel extends androidx.lifecycle.ViewModel {
    private final List<SpreakerItemVo> mItemVoList = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so any caller's edits change the held data.
     */
    public List<SpreakerItemVo> getItemVoList() {
        return mItemVoList;
    }

    /**
     * A null argument leaves the list empty.
     */
    public void setItemVoList(List<SpreakerItemVo> itemVoList) {
        mItemVoList.clear();
        if(itemVoList == null) {
            return;
        }
        mItemVoList.addAll(itemVoList);
    }

    public void addAllItemVoList(List<SpreakerItemVo> itemVoList) {
        if(itemVoList == null) {
            return;
        }
        mItemVoList.addAll(itemVoList);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mItemVoList.clear();
    }
}
