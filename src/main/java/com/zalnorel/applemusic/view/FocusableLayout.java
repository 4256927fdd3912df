/*
 * A focusable FrameLayout that can scale up around its center when it gains focus and back down
 * when it loses it, with optional focus foreground and background drawables read from XML
 * attributes. Each focus change is first reported to the optional listener and then animated, if
 * animation is enabled. The layout takes focus itself only when no descendant wants it.
 */
package com.zalnorel.applemusic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnorel.applemusic.R;

public class FocusableLayout extends FrameLayout {
    private boolean mEnableFocusAnim;
    private float   mFocusScale;
    private OnFocusListener mOnFocusListener;

    public FocusableLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public FocusableLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attrs is null when the one-argument constructor is used, so the defaults below apply
        // then.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FocusableLayout);
        mEnableFocusAnim = a.getBoolean(R.styleable.FocusableLayout_fl_enableFocusAnim, false);
        // The scale defaults to 1.129, so a 200 px wide item grows to about 226 px while focused.
        mFocusScale = a.getFloat(R.styleable.FocusableLayout_fl_focusScale, 1.129f);
        Drawable foreground = a.getDrawable(R.styleable.FocusableLayout_fl_focusForeground);
        Drawable background = a.getDrawable(R.styleable.FocusableLayout_fl_focusBackground);
        // recycle() hands the TypedArray back for reuse, so every attribute has to be read before
        // this line.
        a.recycle();

        setFocusable(true);
        // With FOCUS_AFTER_DESCENDANTS a focusable child inside is offered focus first, and this
        // layout is focused only when none accepts it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        if (foreground != null) {
            setForeground(foreground);
        }
        if (background != null) {
            setBackground(background);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            if (null != mOnFocusListener) {
                mOnFocusListener.onGainFocus(this, direction, previouslyFocusedRect);
            }
            if (mEnableFocusAnim) {
                focusedTo(this);
            }
        } else {
            if (null != mOnFocusListener) {
                mOnFocusListener.onLostFocus(this, direction, previouslyFocusedRect);
            }
            if (mEnableFocusAnim) {
                focusedFrom(this);
            }
        }
    }

    /**
     * 聚焦时的效果
     */
    public void focusedTo(View view) {
        // A pivot of 0.5 relative to itself scales the view about its center. setFillAfter keeps
        // the enlarged size after the 100 ms run instead of letting it snap back.
        ScaleAnimation scale = new ScaleAnimation(1.0f, mFocusScale, 1.0f, mFocusScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(100);
        scale.setFillAfter(true);
        startAnimation(scale);
    }

    /**
     * 取消聚焦时的效果
     */
    public void focusedFrom(View view) {
        // Starts from mFocusScale rather than the current size, so losing focus in the middle of a
        // zoom jumps to full scale before shrinking back to 1.
        final ScaleAnimation scale = new ScaleAnimation(mFocusScale, 1.0f, mFocusScale, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(100);
        scale.setFillAfter(true);
        startAnimation(scale);
    }

    public interface OnFocusListener {
        void onGainFocus(View view, int direction, Rect previouslyFocusedRect);

        void onLostFocus(View view, int direction, Rect previouslyFocusedRect);
    }

    public void setOnFocusListener(OnFocusListener listener) {
        mOnFocusListener = listener;
    }
}
