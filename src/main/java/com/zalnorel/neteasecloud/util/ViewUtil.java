/*
 * Helpers for nested scrolling layouts. One reports whether a scroll container can still move, and
 * the other resizes a ViewPager2 to the full measured height of one page's content.
 */
package com.zalnorel.neteasecloud.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class ViewUtil {
    /**
     * For ScrollView and NestedScrollView, direction is ignored and the result means "can still
     * scroll down". It is true only while content is taller than the viewport and the bottom is
     * not reached. RecyclerView defers to its own check, and every other view returns false.
     */
    public static boolean canScrollVertically(View view, int direction) {
        if (view instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) view;
            // Expects the scroll view to hold a child at index 0. With height 800 and child 1200,
            // scrollY 300 gives 1100 < 1200, so true. scrollY 400 gives 1200, so false.
            int childHeight = scrollView.getChildAt(0).getHeight();
            return scrollView.getHeight() < childHeight && (scrollView.getHeight() + scrollView.getScrollY()) < childHeight;
        } else if (view instanceof NestedScrollView) {
            NestedScrollView scrollView = (NestedScrollView) view;
            int childHeight = scrollView.getChildAt(0).getHeight();
            return scrollView.getHeight() < childHeight && (scrollView.getHeight() + scrollView.getScrollY()) < childHeight;
        } else if (view instanceof RecyclerView) {
            return ((RecyclerView) view).canScrollVertically(direction);
        }
        return false;
    }

    public static void updatePagerHeightForChild(View view, ViewPager2 vp2) {
        // Posting defers the work until after layout, so view.getWidth() is no longer zero.
        view.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int wMeasureSpec = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
                    // An UNSPECIFIED height lets the page report its whole content height rather
                    // than the height the pager currently allows.
                    int hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    view.measure(wMeasureSpec, hMeasureSpec);
                    // Skips the update when the height already matches, avoiding a needless
                    // re-layout.
                    if (vp2.getLayoutParams().height != view.getMeasuredHeight()) {
                        // The cast requires the pager's parent to be a LinearLayout. Any other
                        // parent throws, and the exception is caught and logged with no resize.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vp2.getLayoutParams();
                        layoutParams.height = view.getMeasuredHeight();
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        vp2.setLayoutParams(layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
