package com.zalnorel.mylibrary.adapter.common;

import java.util.List;

/**
 * What an adapter shares with its BaseViewHolders: the current item list, so a holder's listeners
 * get the list together with the clicked position.
 */
public class AdapterContext<T> {
    private List<T> mList;

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        mList = list;
    }
}
