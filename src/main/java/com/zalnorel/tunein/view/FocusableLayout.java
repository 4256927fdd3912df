/*
 * A frame layout that is itself focusable, reports focus gain and loss to an optional listener,
 * and can scale itself up on focus and back down on blur. Styled attributes are read once at
 * construction. They decide whether the animation runs, its scale factor, and optional foreground
 * and background drawables.
 */
package com.zalnorel.tunein.view;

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

import com.zalnorel.tunein.R;

/**
 * 获取焦点监听
 */
public class FocusableLayout extends FrameLayout {
    private OnFocusListener mOnFocusListener;
    private boolean mEnableFocusAnim;
    private float mFocusScale;

    public FocusableLayout(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public FocusableLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, each value falls back to the
        // defaults below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FocusableLayout);
        mEnableFocusAnim = typedArray.getBoolean(R.styleable.FocusableLayout_fl_enableFocusAnim, false);
        mFocusScale = typedArray.getFloat(R.styleable.FocusableLayout_fl_focusScale, 1.129f);
        Drawable focusForegroundDrawable = typedArray.getDrawable(R.styleable.FocusableLayout_fl_focusForeground);
        Drawable focusBackgroundDrawable = typedArray.getDrawable(R.styleable.FocusableLayout_fl_focusBackground);
        // This must come after every read, since the array can't be used once recycled.
        typedArray.recycle();
        setFocusable(true);
        // Descendants are offered focus first, and the layout takes focus itself only when none of
        // them accepts it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // Drawables replace the foreground and background only when given, so values set otherwise
        // stay.
        if(focusForegroundDrawable != null) {
            setForeground(focusForegroundDrawable);
        }
        if(focusBackgroundDrawable != null) {
            setBackground(focusBackgroundDrawable);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The listener runs before the animation starts, for both gain and loss.
        if(gainFocus){
            if(mOnFocusListener != null){
                mOnFocusListener.onGainFocus(this, direction, previouslyFocusedRect);
            }
            if(mEnableFocusAnim) {
                focusedTo(this);
            }
        }else {
            if(mOnFocusListener != null){
                mOnFocusListener.onLostFocus(this, direction, previouslyFocusedRect);
            }
            if(mEnableFocusAnim) {
                focusedFrom(this);
            }
        }
    }

    public void focusedTo(View mItem) {
        // Scales this layout from 1 to mFocusScale about its center over 100 ms and keeps the
        // result after it ends. For example, a layout 200 px wide at 1.129 is drawn about 226 px
        // wide, roughly 13 px past each edge, while its layout bounds stay unchanged.
        ScaleAnimation animation = new ScaleAnimation(1.0f, mFocusScale, 1, mFocusScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setFillAfter(true);
        startAnimation(animation);
    }

    public void focusedFrom(View mItem) {
        // The reverse of focusedTo: shrinks from mFocusScale back to normal size and holds it.
        ScaleAnimation animation = new ScaleAnimation(mFocusScale, 1.0f, mFocusScale, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setFillAfter(true);
        startAnimation(animation);
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        mOnFocusListener = onFocusListener;
    }

    public interface OnFocusListener{
        void onGainFocus(View view, int direction, Rect previouslyFocusedRect);
        void onLostFocus(View view, int direction, Rect previouslyFocusedRect);
    }
}
