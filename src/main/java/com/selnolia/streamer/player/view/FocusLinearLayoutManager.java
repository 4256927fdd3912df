/*
 * Linear counterpart of the grid manager, with the same focus memory and centring scroll. The
 * position of the last focused child is stored in onRequestChildFocus. When focus comes in from
 * outside, onAddFocusables offers only that child. After each layout, onLayoutCompleted focuses it
 * again. Here a focus request during a scroll still goes to the default handling, so RecyclerView
 * may scroll the child into view.
 */
package com.selnolia.streamer.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FocusLinearLayoutManager extends LinearLayoutManager implements FocusLayoutManager {

    private boolean mIsCenterFocusItem = false;
    private boolean mIsScroll = false;
    private int mAdditionalOffset;
    /**
     * Holds -1 until a child takes focus or setFocusPosition is called; both focus hooks do
     * nothing while it is -1.
     */
    private int mFocusPosition = -1;
    private AdaptiveSmoothScroller mSmoothScroller;

    public FocusLinearLayoutManager(Context context) {
        super(context);
    }

    public FocusLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FocusLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * With centring on, one scroller is kept and given the current offset and target before each
     * start; with it off, the default LinearLayoutManager smooth scroll runs.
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
     * Focus is restored only when the list already has it, so a layout never pulls focus in from
     * elsewhere; findViewByPosition gives null when the item is not laid out, which is skipped.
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
     * Offering just the remembered view and returning true makes it the only candidate when focus
     * enters; without a remembered view on screen, normal collection runs.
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
     * Unlike the grid manager, this always defers to the default handling after recording the
     * position.
     */
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        int position = parent.getChildLayoutPosition(child);
        if (position != -1) {
            mFocusPosition = position;
        }
        return super.onRequestChildFocus(parent, state, child, focused);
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
        // Dropping the scroller means a later enable builds a new one with the orientation of that
        // time.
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
         * The returned value is how far the view moves. Example, vertical: paddingTop 0 and
         * paddingBottom 40 turn a box of 0..600 into 0..640. A view at 700..800 is not inside it
         * and does not start above it, so the result is 640 - 800 + offset; with offset 0 that is
         * -160, which lifts its bottom to 640. A view that fits whole gets the centre difference
         * instead.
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
