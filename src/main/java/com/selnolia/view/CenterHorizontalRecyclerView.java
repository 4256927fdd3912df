package com.selnolia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's name for {@link com.zalnorel.mylibrary.view.CenterHorizontalRecyclerView}, a
 * horizontal D-pad list that keeps the focused item centred; all behaviour is inherited.
 */
public class CenterHorizontalRecyclerView extends com.zalnorel.mylibrary.view.CenterHorizontalRecyclerView {

    public CenterHorizontalRecyclerView(Context context) {
        super(context);
    }

    public CenterHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
