package com.selnolia.control.phone.online.utils;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The horizontal grid of the online home's rows. OnlineHomeEntriesAdapter tells it whether its row
 * is on the window (true when a row is attached, false when one is detached); it scrolls only while
 * that is true, so a row scrolled out of the list takes no scroll of its own.
 */
public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    private boolean viewAttached = true;

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setViewDetached(boolean attached) {
        this.viewAttached = attached;
    }

    @Override
    public boolean canScrollHorizontally() {
        return viewAttached && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return viewAttached && super.canScrollVertically();
    }
}
