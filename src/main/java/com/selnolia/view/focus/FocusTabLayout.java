package com.selnolia.view.focus;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.library.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class FocusTabLayout extends TabLayout {
    protected View mLastFocusView;
    //增加默认首次建焦位置
    private int mFirstFocusTabPosition = -1;

    public FocusTabLayout(Context context) {
        super(context);
    }

    public FocusTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.FocusTabLayout);
            mFirstFocusTabPosition = array.getInt(R.styleable.FocusTabLayout_focusTabLayout_firstPosition, -1);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    public FocusTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (!hasFocus()) {
            // The remembered view takes precedence over the configured first tab.
            if (isValidFocusView(mLastFocusView)) {
                views.add(mLastFocusView);
                return;
            } else if (mFirstFocusTabPosition >= 0 && getTabCount() > 0) {
                // getTabAt returns null for an out-of-range position, so a too-large configured
                // position falls through to the default behavior.
                Tab tab = getTabAt(mFirstFocusTabPosition);
                if (tab != null) {
                    views.add(tab.view);
                    return;
                }
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (isValidFocusView(mLastFocusView)) {
            // True is returned whether or not the view actually took focus.
            mLastFocusView.requestFocus(direction, previouslyFocusedRect);
            return true;
        } else if (mFirstFocusTabPosition >= 0 && getTabCount() > 0) {
            Tab tab = getTabAt(mFirstFocusTabPosition);
            if (tab != null) {
                tab.view.requestFocus(direction, previouslyFocusedRect);
                return true;
            }
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public View findFocus() {
        mLastFocusView = super.findFocus();
        return mLastFocusView;
    }

    /**
     * scroll to tab position
     *
     * @param position the position will be display
     */
    public void scrollPosition(int position) {
        try {
            // Calls TabLayout's private calculateScrollXForTab with offset 0, which gives the
            // scroll for the tab itself. Any reflection failure is swallowed and no scroll
            // happens.
            Method method = TabLayout.class.getDeclaredMethod("calculateScrollXForTab", int.class, float.class);
            method.setAccessible(true);
            int scrollAmount = (int) method.invoke(FocusTabLayout.this, position, 0);
            smoothScrollToOverride(scrollAmount, 0);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | NoSuchFieldException ignored) {
        }

    }

    private static final int ANIMATED_SCROLL_GAP = 100;

    private long mLastScroll;

    /**
     * like smoothScrollTo, using the scroller obtained by reflection
     *
     * @param x the position where to scroll on the X axis
     * @param y the position where to scroll on the Y axis
     * @throws NoSuchFieldException   IF CAN'T FIND REFLECT FIELD
     * @throws IllegalAccessException IF CAN'T ACCESS REFLECT FIELD
     */
    public void smoothScrollToOverride(int x, int y) throws NoSuchFieldException, IllegalAccessException {
        // Converts the absolute target into a delta from the current scroll.
        smoothScrollByOverride(x - getScrollX(), y - getScrollY());
    }

    /**
     * like smoothScrollBy, using the scroller obtained by reflection
     *
     * @param dx Number of pixels to scroll by on the X axis
     * @param dy Number of pixels to scroll by on the Y axis
     * @throws NoSuchFieldException   IF CAN'T FIND REFLECT FIELD
     * @throws IllegalAccessException IF CAN'T ACCESS REFLECT FIELD
     */
    public void smoothScrollByOverride(int dx, int dy) throws NoSuchFieldException, IllegalAccessException {
        if (getChildCount() == 0) {
            // Nothing to do.
            return;
        }

        // Reads HorizontalScrollView's private scroller so the animation runs on the view's own
        // scroller. This throws if the field is absent.
        Field field = HorizontalScrollView.class.getDeclaredField("mScroller");
        field.setAccessible(true);
        OverScroller overScroller = (OverScroller) field.get(this);

        // Calls less than 100 ms after the previous one jump straight to the position instead of
        // animating.
        long duration = AnimationUtils.currentAnimationTimeMillis() - mLastScroll;
        if (duration > ANIMATED_SCROLL_GAP) {
            final int width = getWidth() - getPaddingRight() - getPaddingLeft();
            final int right = getChildAt(0).getWidth();
            final int maxX = Math.max(0, right - width);
            final int scrollX = getScrollX();
            // Clamps the target to [0, maxX]. With content width 1000 and child width 1500, maxX
            // is 500; from scrollX 400 a dx of 300 becomes 100.
            dx = Math.max(0, Math.min(scrollX + dx, maxX)) - scrollX;

            // The animated branch scrolls only horizontally and ignores dy.
            overScroller.startScroll(scrollX, getScrollY(), dx, 0);
            postInvalidateOnAnimation();
        } else {
            if (!overScroller.isFinished()) {
                overScroller.abortAnimation();
            }
            // The immediate branch applies both dx and dy unclamped and cancels any running
            // animation first.
            scrollBy(dx, dy);
        }
        // The timestamp is refreshed after both branches, so rapid repeated calls keep taking the
        // immediate branch.
        mLastScroll = AnimationUtils.currentAnimationTimeMillis();
    }

    protected boolean isValidFocusView(View v) {
        if (v == null) {
            return false;
        }
        // if child is dirty, must check visible state.
        if (v.isDirty()) {
            if (!v.isShown()) {
                return false;
            }
        } else if (!v.isAttachedToWindow()) {
            return false;
        }
        if (!v.hasFocusable()) {
            return false;
        }
        ViewParent vp = v.getParent();
        while (vp != null) {
            if (vp == this) {
                return true;
            }
            vp = vp.getParent();
        }
        return false;
    }

}
