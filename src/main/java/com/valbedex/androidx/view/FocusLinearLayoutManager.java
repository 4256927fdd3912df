package com.valbedex.androidx.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear counterpart of {@link FocusGridLayoutManager}: scrolling can be switched off per axis,
 * and inside a {@link FocusRecyclerView} the list's alignment rules decide where a focused item
 * scrolls to.
 */
public class FocusLinearLayoutManager extends LinearLayoutManager {
    protected boolean mCanScrollVertically = true;
    protected boolean mCanScrollHorizontally = true;

    public FocusLinearLayoutManager(Context context) {
        super(context);
    }

    public FocusLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FocusLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        // The flag can only narrow scrolling, never add an axis.
        return super.canScrollVertically() && mCanScrollVertically;
    }

    @Override
    public boolean canScrollHorizontally() {
        return super.canScrollHorizontally() && mCanScrollHorizontally;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        if (parent instanceof FocusRecyclerView) {
            return ((FocusRecyclerView) parent).requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
        }
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
    }

    public void setCanScrollVertically(boolean canScrollVertically) {
        mCanScrollVertically = canScrollVertically;
    }

    public void setCanScrollHorizontally(boolean canScrollHorizontally) {
        mCanScrollHorizontally = canScrollHorizontally;
    }
}
