/*
 * Grid layout manager for focus-driven lists that remembers the adapter position of the last
 * focused item and gives focus back to it. onRequestChildFocus records that position.
 * onAddFocusables offers only that item when focus comes in from outside the list.
 * onLayoutCompleted focuses it again after a layout. With centring on, smooth scrolls move the
 * target toward the middle of the list. Scroll state is tracked so that focus changes made
 * mid-scroll skip the default scroll-into-view.
 */
package com.selnolia.streamer.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FocusGridLayoutManager extends GridLayoutManager implements FocusLayoutManager {

    private boolean mIsCenterFocusItem = false;
    private boolean mIsScroll = false;
    private int mAdditionalOffset;
    /**
     * Adapter position to give focus back to; -1 means none, which turns off both focus hooks
     * below.
     */
    private int mFocusPosition = -1;
    /**
     * Built lazily on the first centred scroll, so it keeps the RecyclerView and orientation
     * current at that moment until centring is switched off.
     */
    private AdaptiveSmoothScroller mSmoothScroller;

    public FocusGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FocusGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public FocusGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * While centring is off the default smooth scroll runs. The centring scroller is reused, so
     * its offset and target are reset on every call.
     */
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (mIsCenterFocusItem) {
            if (mSmoothScroller == null) {
                mSmoothScroller = new AdaptiveSmoothScroller(recyclerView.getContext(), recyclerView, getOrientation());
            }
            mSmoothScroller.setAdditionalOffset(mAdditionalOffset);
            mSmoothScroller.setTargetPosition(position);
            startSmoothScroll(mSmoothScroller);

        } else {
            super.smoothScrollToPosition(recyclerView, state, position);
        }
    }

    /**
     * After each layout, if the list holds focus, focus moves back to the remembered item, so
     * rebinding does not leave it on another child; nothing happens when that position is not laid
     * out.
     */
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (hasFocus() && mFocusPosition > -1) {
            View view = findViewByPosition(mFocusPosition);
            if (view != null) {
                view.requestFocus();
            }
        }
    }

    /**
     * When focus enters from outside, only the remembered item is offered, and returning true
     * skips the default search, so focus returns to where it was rather than to the nearest child.
     */
    @Override
    public boolean onAddFocusables(RecyclerView recyclerView, ArrayList<View> views, int direction, int focusableMode) {
        if (!hasFocus() && mFocusPosition > -1) {
            View view = findViewByPosition(mFocusPosition);
            if (view != null) {
                views.add(view);
                return true;
            }
        }
        return super.onAddFocusables(recyclerView, views, direction, focusableMode);
    }

    /**
     * Child positions of -1 are ignored. Returning true while scrolling marks the request as
     * handled, so RecyclerView does not also scroll the child into view during the running scroll.
     */
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        int position = parent.getChildLayoutPosition(child);
        if (position != -1) {
            mFocusPosition = position;
        }
        if (mIsScroll) {
            return true;
        } else {
            return super.onRequestChildFocus(parent, state, child, focused);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        mIsScroll = state != RecyclerView.SCROLL_STATE_IDLE;
    }

    public boolean isScrolling() {
        return mIsScroll;
    }

    @Override
    public void setAdditionalOffset(int additionalOffset) {
        mAdditionalOffset = additionalOffset;
    }

    @Override
    public void setCenterFocusItem(boolean isHorizontalOrVertical) {
        mIsCenterFocusItem = isHorizontalOrVertical;
        if (!mIsCenterFocusItem) {
            mSmoothScroller = null;
        }
    }

    @Override
    public void setFocusPosition(int position) {
        this.mFocusPosition = position;
    }

    private static class AdaptiveSmoothScroller extends LinearSmoothScroller {
        private RecyclerView recyclerView;
        private int orientation;
        private int additionalOffset;

        public AdaptiveSmoothScroller(Context context, RecyclerView recyclerView, int orientation) {
            super(context);
            this.recyclerView = recyclerView;
            this.orientation = orientation;
        }

        public void setAdditionalOffset(int additionalOffset) {
            this.additionalOffset = additionalOffset;
        }

        /**
         * Returns how far the target view must move. The box is widened by the list padding, so
         * centring spans the whole list. Example: with padding 20, a box of 20..980 becomes
         * 0..1000, and a view at 100..200 with offset 0 gets 500 - 150 = 350, putting its centre
         * at 500. A view not fully inside the box is instead aligned to the edge it crosses, plus
         * the offset.
         */
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            int paddingStart = 0;
            int paddingEnd = 0;
            if (orientation == LinearLayout.HORIZONTAL) {
                paddingStart = recyclerView.getPaddingStart();
                paddingEnd = recyclerView.getPaddingEnd();
            } else {
                paddingStart = recyclerView.getPaddingTop();
                paddingEnd = recyclerView.getPaddingBottom();
            }
            boxStart -= paddingStart;
            boxEnd += paddingEnd;
            int totalOffset = (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2 + additionalOffset;
            if (viewStart >= boxStart && viewEnd <= boxEnd) {
                return totalOffset;
            } else {
                return viewStart < boxStart
                        ? boxStart - viewStart + additionalOffset
                        : boxEnd - viewEnd + additionalOffset;
            }
        }

    }
}
