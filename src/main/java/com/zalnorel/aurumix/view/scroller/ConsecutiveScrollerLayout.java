package com.zalnorel.aurumix.view.scroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

/**
 * The project's copy of ConsecutiveScrollerLayout (the ConsecutiveScroller library, which no
 * registry here serves), written from its callers: the children stand one under another and
 * scroll as one column; the listener hears each vertical scroll; scrollToChild brings a child to
 * the top, less the sticky offset.
 */
public class ConsecutiveScrollerLayout extends NestedScrollView {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SCROLLING = 1;

    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollY, int oldScrollY, int scrollState);
    }

    private final LinearLayout column;
    private OnScrollChangeListener onVerticalScrollChangeListener;
    private int stickyOffset;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        super.addView(column, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setFillViewport(true);
        super.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            if (onVerticalScrollChangeListener != null && y != oldY) {
                onVerticalScrollChangeListener.onScrollChange(this, y, oldY, SCROLL_STATE_SCROLLING);
            }
        });
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (column == null || child == column) {
            super.addView(child, index, params);
        } else {
            column.addView(child, index, params instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) params) : new LinearLayout.LayoutParams(params));
        }
    }

    /** Children from a layout file join the column too (NestedScrollView would refuse a second child). */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    public void setOnVerticalScrollChangeListener(OnScrollChangeListener listener) {
        onVerticalScrollChangeListener = listener;
    }

    public void setStickyOffset(int offset) {
        stickyOffset = offset;
    }

    public void scrollToChild(View child) {
        int top = 0;
        for (View v = child; v != null && v != column; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            top += v.getTop();
        }
        smoothScrollTo(0, Math.max(0, top - stickyOffset));
    }
}
