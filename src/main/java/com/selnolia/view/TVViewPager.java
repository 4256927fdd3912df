/*
 * A ViewPager for D-pad navigation. On a left or right key press, it checks whether the current
 * page can move focus further that way. If it cannot, it asks the parent not to intercept touch
 * events before passing the key on. Every key still ends in super.dispatchKeyEvent; the checks
 * only add that parent request.
 */
package com.selnolia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class TVViewPager extends ViewPager {

    public TVViewPager(Context context) {
        super(context);
    }

    public TVViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The adapter must be set, and its instantiateItem must return the page View; any other
        // object type fails the cast.
        if (event.getAction() == KeyEvent.ACTION_DOWN && getCurrentItem() != getAdapter().getCount() - 1 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            View v = (View) getAdapter().instantiateItem(this, getCurrentItem());
            if (v != null) {
                if (v.focusSearch(View.FOCUS_RIGHT) == null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return super.dispatchKeyEvent(event);
                }
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && getCurrentItem() != 0 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            View v = (View) getAdapter().instantiateItem(this, getCurrentItem());
            if (v != null) {
                if (v.focusSearch(View.FOCUS_LEFT) == null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return super.dispatchKeyEvent(event);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
