/*
 * A FrameLayout that is itself focusable and takes optional foreground and background drawables
 * from XML attributes. When a listener is set, focus gain and loss go to it. Otherwise the view
 * scales up with an overshoot when focused and settles back when focus leaves.
 */
package com.zalnorel.calmradio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.zalnorel.calmradio.R;

public class FocusableLayout extends FrameLayout {

    public interface OnFocusListener {
        void onGainFocus(View v, int d, Rect r);

        void onLostFocus(View v, int d, Rect r);
    }

    public FocusableLayout(Context context) {
        super(context);
        init(context, null);
    }

    public FocusableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private OnFocusListener mOnFocusListener;

    /**
     * FOCUS_AFTER_DESCENDANTS lets focusable children take focus first, so the layout is focused
     * only when none of them will take it.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FocusableLayout);
        Drawable fore = ta.getDrawable(R.styleable.FocusableLayout_fl_focusForeground);
        Drawable back = ta.getDrawable(R.styleable.FocusableLayout_fl_focusBackground);
        ta.recycle();
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        if (fore != null) {
            setForeground(fore);
        }
        if (back != null) {
            setBackground(back);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // A non-null listener replaces the default animation entirely; neither focusedTo nor
        // focusedFrom runs then.
        if (mOnFocusListener != null) {
            if (gainFocus) {
                mOnFocusListener.onGainFocus(this, direction, previouslyFocusedRect);
            } else {
                mOnFocusListener.onLostFocus(this, direction, previouslyFocusedRect);
            }
        } else {
            if (gainFocus) {
                focusedTo(this);
            } else {
                focusedFrom(this);
            }
        }
    }

    /**
     * Grows the view by 5% over 300 ms and lifts it in z. The overshoot interpolator with tension
     * 4 carries the scale past 1.05 before it settles.
     */
    public void focusedTo(View v) {
        ViewCompat.animate(v).setDuration(300)
                .scaleX(1.05f).scaleY(1.05f).translationZ(1.1f)
                .setInterpolator(new OvershootInterpolator(4)).start();
    }

    /**
     * Restores scale and z in 100 ms on a linear curve, so losing focus animates faster than
     * gaining it.
     */
    public void focusedFrom(View v) {
        ViewCompat.animate(v).setDuration(100)
                .scaleX(1f).scaleY(1f).translationZ(0)
                .setInterpolator(new LinearInterpolator()).start();
    }

    public void setOnFocusListener(OnFocusListener listener) {
        this.mOnFocusListener = listener;
    }
}
