package com.zalnorel.aurumix.view.scroller;

import android.view.View;

import java.util.List;

public interface IConsecutiveScroller {
    /**
     * Get scrolled views
     *
     * @return all scrolled views
     */
    List<View> getScrolledViews();

    /**
     * Returns a single view, while getScrolledViews returns all of them.
     */
    View getCurrentScrollerView();
}
