/*
 * Scrolls a NestedScrollView on D-pad up and down presses so that the view about to take focus
 * moves toward the vertical middle of the viewport. onLayout stores this view's window position
 * and onMeasure stores its size. dispatchKeyEvent compares the next focus target's window position
 * with these to get a scroll distance. Upward moves animate the scrollY property, while downward
 * moves run an OverScroller that computeScroll advances each frame.
 */
package com.selnolia.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class FocusCenterVerticalScrollView extends NestedScrollView {

    /**
     * Drives the downward scrolls started by smoothScrollY(int, int); it is force-finished before
     * any scrollY animation so computeScroll stops writing positions over the animator's.
     */
    private OverScroller mScroller;
    /**
     * Window coordinates of this view, refreshed on every layout; index 1 is subtracted from a
     * child's window y to get the child's offset from this view's top.
     */
    private int[] mLocation = new int[2];
    private int mWidth = 0;
    /**
     * Taken from the measure spec sizes; half of mHeight is the centre line that the focus target
     * is moved toward.
     */
    private int mHeight = 0;
    private ScrollDownListener mListener;
    private boolean bottomViewToTop = true;
    /**
     * Set by a DPAD_DOWN press that started a scroll and cleared at the next key press, so only
     * that press's release is affected.
     */
    private boolean showFocus = false;

    public FocusCenterVerticalScrollView(@NonNull Context context) {
        super(context);
        mScroller = new OverScroller(context);
    }

    public FocusCenterVerticalScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
    }

    public FocusCenterVerticalScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        getLocationInWindow(mLocation);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            showFocus = false;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP: {
                    View next = findFocus().focusSearch(FOCUS_UP);
                    if (next != null) {
                        // near the top: scroll all the way back to the start
                        if (getScrollY() + next.getHeight() < getHeight() && bottomViewToTop) {
                            // Example: scrollY 100, next view 200 tall, this view 720 tall gives
                            // 300 < 720, so scrolling returns to 0 over 300 ms and the method
                            // returns before super.dispatchKeyEvent runs.
                            mScroller.forceFinished(true);
                            ObjectAnimator.ofInt(this, "scrollY", 0).setDuration(300).start();
                            return false;
                        }
                        int location[] = new int[2];
                        next.getLocationInWindow(location);
                        int y = location[1] - mLocation[1];
                        // Scrolls only when the target's centre lies above the middle line.
                        // Example: mHeight 720, next view 100 tall at y 200 gives 50 + 200 = 250 <
                        // 360, so smoothScrollY(-110) scrolls up 110 px.
                        if (next.getHeight() / 2 + y < mHeight / 2) {
                            smoothScrollY(y + next.getHeight() / 2 - mHeight / 2);
                            return false;
                        }
                    }
                }
                break;
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    View next = findFocus().focusSearch(FOCUS_DOWN);
                    if (next != null) {
                        // The listener is told true only when yet another focus target exists
                        // below the next one; this method never reports false.
                        if (next.focusSearch(FOCUS_DOWN) != null) {
                            if (mListener != null) {
                                mListener.isDown(true);
                            }
                        }
                        int location[] = new int[2];
                        next.getLocationInWindow(location);
                        int y = location[1] - mLocation[1];
                        // Example: a next view 100 tall at y 500 gives 550 > 360, so the
                        // OverScroller scrolls down 190 px over 500 ms, and the press still
                        // reaches super.dispatchKeyEvent.
                        if (next.getHeight() / 2 + y > mHeight / 2) {
                            smoothScrollY((y + next.getHeight() / 2 - mHeight / 2), 500);
                            showFocus = true;
                        }
                    }
                }
                break;
            }
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // The release of a down press that scrolled returns false without reaching super.
            if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode() && showFocus) {
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the OverScroller is running, its position is applied and postInvalidate requests
        // another frame, which calls computeScroll again.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());//这里调用scrollTo()实现滚动
            postInvalidate();
        }
    }

    public void smoothScrollY(int dy, int time) {
        mScroller.startScroll(getScrollX(), getScrollY(), 0, dy, time);
        invalidate();
    }

    public void smoothScrollY(final int dy) {
        // Stops the OverScroller so computeScroll does not overwrite the animated scrollY; the
        // target is reached in 250 ms with deceleration.
        mScroller.forceFinished(true);
        // 参数为连续动画的最终值，而非动画的前进量
        ObjectAnimator oa = ObjectAnimator.ofInt(this, "scrollY", getScrollY() + dy);
        oa.setDuration(250);
        oa.setInterpolator(new DecelerateInterpolator());
        oa.start();
    }

    public void setBottomViewToTop(boolean bottomToTop) {
        bottomViewToTop = bottomToTop;
    }

    public interface ScrollDownListener {
        void isDown(Boolean isDown);
    }

    public void setScrollDownListener(ScrollDownListener scrollDownListener) {
        mListener = scrollDownListener;
    }

}
