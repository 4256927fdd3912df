package com.zalnorel.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ViewPager that ignores swipes: pages change only through setCurrentItem. The behaviour is that
 * of com.selnolia.view.NoSlideViewPager, which this class takes over.
 */
public class NoSlideViewPager extends com.selnolia.view.NoSlideViewPager {

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
