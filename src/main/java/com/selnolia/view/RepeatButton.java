/*
 * An image button that, once long-pressed, keeps triggering its own click handling until it is
 * released. performLongClick records a start time and posts a runnable. The runnable calls
 * callOnClick and reposts itself every mInterval milliseconds while the view stays pressed. A
 * touch up, or an Enter or D-pad centre key up, removes the runnable and clears mStart.
 */
package com.selnolia.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

public class RepeatButton extends AppCompatImageButton {
    /**
     * Repeat period in milliseconds; the two-argument setRepeatListener replaces it, while the
     * one-argument form leaves it unchanged.
     */
    private long mInterval = 50;
    private RepeatListener mListener;
    /**
     * Nonzero only between a long press and its release, so a release without a long press skips
     * endRepeat.
     */
    private long mStart;
    private int mRepeatCount;

    public RepeatButton(Context context) {
        super(context);
    }

    /**
     * Only this constructor, which layout inflation uses, makes the button focusable and
     * long-clickable.
     */
    public RepeatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setLongClickable(true);
    }

    public RepeatButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void doRepeat(boolean last) {
        if (!last) {
            callOnClick();
        }
    }

    private void endRepeat() {
        doRepeat(true);
        mStart = 0;
    }

    public void setRepeatListener(RepeatListener l, long interval) {
        mListener = l;
        mInterval = interval;
    }

    public void setRepeatListener(RepeatListener l) {
        mListener = l;

    }

    @Override
    public boolean performLongClick() {
        mStart = SystemClock.elapsedRealtime();
        mRepeatCount = 0;
        post(mThread);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            removeCallbacks(mThread);
            if(mStart != 0){ // Invoke only when the start is done
                endRepeat();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // These two keys are always reported as handled, whatever super returns.
        if (keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            removeCallbacks(mThread);
            if(mStart != 0){ // Invoke only when the start is done
                endRepeat();
            }
            super.onKeyUp(keyCode, event);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private Runnable mThread = new Runnable() {
        public void run() {

            // The first run fires one click at once, and the chain ends by itself as soon as the
            // view is no longer pressed.
            doRepeat(false);
            if (isPressed()) {
                postDelayed(this, mInterval);
            }
        }
    };

    public interface RepeatListener {
        void onRepeat(View view, long duration, int repeatcount);
    }
}
