/*
 * Tab layout tuned for key-driven focus. Left and right moves stop at its edges instead of leaving
 * the layout, and a focus request goes first to the selected tab's view. findFocus also caches its
 * result in mLastFocusView, which subclasses can read.
 */
package com.selnolia.control.phone.tv.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.xtablayout.XTabLayout;

public class PlayQueueTabLayout extends XTabLayout {
    protected View mLastFocusView;


    public PlayQueueTabLayout(Context context) {
        super(context);
    }

    public PlayQueueTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayQueueTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Only horizontal moves are checked. When FocusFinder finds no further focusable view in
        // that direction inside this layout, returning null keeps focus where it is. Vertical
        // moves go straight to the default search.
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            View view =
                    FocusFinder.getInstance().findNextFocus(this, focused, direction);
            if (view == null) {
                return null;
            }
        }
        return super.focusSearch(focused, direction);
    }

    /**
     * 解决 TabLayout 内部Item获取焦点的请求不能向下传递的问题
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // If the selected tab handles the request, the method returns true without running the
        // default handling.
        if (itemRequestFocus()) {
            return true;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * 记录当前获得焦点的View
     */
    @Override
    public View findFocus() {
        // Every call overwrites mLastFocusView, including with null when nothing inside has focus.
        return mLastFocusView = super.findFocus();
    }

    /**
     * 让Item获取焦点
     */
    private boolean itemRequestFocus() {
        try {
            Tab tab = getTabAt(getSelectedTabPosition());
            if (tab == null) {
                return false;
            }
            View customView = tab.getCustomView();
            if (customView == null) {
                return false;
            }
            // Focus is requested on the custom view's parent rather than on the custom view
            // itself, and true is returned whatever that call returns. A null parent or a parent
            // that is not a ViewGroup throws, and the catch below turns that into false.
            ViewGroup parent = (ViewGroup) customView.getParent();
            parent.requestFocus();
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
