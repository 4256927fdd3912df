/*
 * A NestedScrollView that swallows drag moves which would pull down at the top or push up when the
 * content cannot scroll further down. Each move is compared with the y recorded at ACTION_DOWN.
 * canScrollVertically measures a ScrollView or NestedScrollView against its first child's height
 * and defers to RecyclerView's own check for lists.
 */
package com.zalnorel.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 在顶部继续下拉或已无法下滚时消耗滑动事件的NestedScrollView
 */
public class NoScrollView extends NestedScrollView {

    /**
     * Y of the last ACTION_DOWN; moves do not update it, so direction is relative to where the
     * touch started.
     */
    private float oldY = 0;

    public NoScrollView(Context context) {
        super(context);
    }

    public NoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                oldY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float newY = ev.getY();
                //到顶部后继续下拉，或无法再下滚时继续上滑，直接消耗事件
                if (newY > oldY && getScrollY() == 0) {
                    return true;
                } else if (newY < oldY && !canScrollVertically(this, 1)) {
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Direction is used only for RecyclerView; both scroll-view branches test downward scrolling.
     * Other view types return false.
     */
    public boolean canScrollVertically(View who, int direction) {
        //判断能否下滚
        if (who instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) who;
            View contentView = scrollView.getChildAt(0);
            int contentHeight = contentView.getHeight();
            // Example: height 800, content 2000 and scrollY 1200 give 2000 >= 2000, so it reports
            // no further downward scroll.
            if (scrollView.getHeight() >= contentHeight ||
                    scrollView.getScrollY() + scrollView.getHeight() >= contentHeight) {
                return false;
            }
            return true;
        } else if (who instanceof NestedScrollView) {
            NestedScrollView scrollView = (NestedScrollView) who;
            View contentView = scrollView.getChildAt(0);
            int contentHeight = contentView.getHeight();
            if (scrollView.getHeight() >= contentHeight ||
                    scrollView.getScrollY() + scrollView.getHeight() >= contentHeight) {
                return false;
            }
            return true;
        } else if (who instanceof RecyclerView) {
            return ((RecyclerView) who).canScrollVertically(direction);
        }
        return false;
    }
}
