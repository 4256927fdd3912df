package com.selnolia.view.tv_recyclerview.widget;

import android.content.Context;

import com.selnolia.view.tv_recyclerview.TwoWayLayoutManager;

/**
 * One item per row (vertical) or per column (horizontal).
 */
public class ListLayoutManager extends TwoWayLayoutManager {

    public ListLayoutManager(Context context, Orientation orientation) {
        super(context, orientation);
    }
}
