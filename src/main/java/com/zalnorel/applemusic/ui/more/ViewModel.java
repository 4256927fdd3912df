/*
 * Holds one item list for the screen's lifetime: setItemVoList clears and then copies the given
 * items (null just empties it), addAllItemVoList appends (null is ignored), and the getter hands
 * out the same live list, which onCleared empties.
 */
package com.zalnorel.applemusic.ui.more;

import com.zalnorel.applemusic.base.BaseItemVo;

import java.util.ArrayList;
import java.util.List;

public class ViewModel extends androidx.lifecycle.ViewModel {

    private final List<BaseItemVo> mItemVoList = new ArrayList<>();

    public List<BaseItemVo> getItemVoList() {
        return mItemVoList;
    }

    public void setItemVoList(List<BaseItemVo> itemVoList) {
        mItemVoList.clear();
        if (itemVoList == null) {
            return;
        }
        mItemVoList.addAll(itemVoList);
    }

    public void addAllItemVoList(List<BaseItemVo> itemVoList) {
        if (itemVoList == null) {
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
