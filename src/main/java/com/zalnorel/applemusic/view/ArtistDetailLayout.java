/*
 * Ties a collapsing app bar to a list driven by key focus. The list may scroll on its own only
 * once the bar is fully collapsed. Moving focus into the list collapses the bar, and moving it
 * back into the bar expands it. The layout expects its first child to be the AppBarLayout and its
 * second the FocusRecyclerView.
 */
package com.zalnorel.applemusic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.valbedex.androidx.view.FocusRecyclerView;

public final class ArtistDetailLayout extends CoordinatorLayout {

    private AppBarLayout mAppBarLayout;
    private FocusRecyclerView mRecyclerView;

    public ArtistDetailLayout(@NonNull Context context) {
        super(context);
    }

    public ArtistDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ArtistDetailLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAppBarLayout = (AppBarLayout) getChildAt(0);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when the bar is expanded to minus the total scroll
                // range when it is collapsed. With a range of 300, an offset of -300 gives 300 >=
                // 300 and turns list scrolling on, while -120 keeps it off. mRecyclerView is read
                // only when this fires, after the assignment below.
                mRecyclerView.setCanScrollVertically(Math.abs(verticalOffset) >= mAppBarLayout.getTotalScrollRange());
            }
        });

        mRecyclerView = (FocusRecyclerView) getChildAt(1);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        if (isChild(mRecyclerView, next)) {
            mAppBarLayout.setExpanded(false, true);
        } else if (isChild(mAppBarLayout, next)) {
            mAppBarLayout.setExpanded(true, true);
        }
        return next;
    }

    /**
     * Walks up the ancestor chain of child, so the container itself is not counted as its own
     * child and yields false.
     */
    private boolean isChild(View parent, View child) {
        if (parent == null || child == null) {
            return false;
        }
        ViewParent obj = child.getParent();
        while (obj != null) {
            if (obj == parent) {
                return true;
            }
            obj = obj.getParent();
        }
        return false;
    }
}
