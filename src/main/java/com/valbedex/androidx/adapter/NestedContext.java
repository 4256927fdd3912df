package com.valbedex.androidx.adapter;

import java.util.List;

/**
 * State shared by a {@link NestedAdapter} and all its holders: the list they show, so a holder's
 * listeners always see the adapter's current list.
 */
public class NestedContext<T> {
    private List<T> mList;

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        this.mList = list;
    }
}
