package com.selnolia.view.tv_recyclerview.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The support library's grid, under the name the TV lists use.
 */
public class V7GridLayoutManager extends GridLayoutManager {

    public V7GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public V7GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
