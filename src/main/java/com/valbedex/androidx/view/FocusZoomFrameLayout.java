/*
 * Frame container that can take focus itself, reports each focus change to an optional listener,
 * and, when zoom is enabled in XML, scales itself up around its centre on gaining focus and back
 * down on losing it. The constructors read the styled attributes once into fields, and
 * onFocusChanged drives the listener and the two animation methods from them.
 */
package com.valbedex.androidx.view;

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

import com.zalnorel.mylibrary.R;

/**
 * @ClassName FocusZoomFrameLayout
 * @Description 可缩放的FrameLayout
 */
public class FocusZoomFrameLayout extends FrameLayout {
    private boolean mEnableFocusAnim;
    /**
     * Target scale factor, 1.129 when the attribute is absent, so a 200px-wide view is drawn about
     * 226px wide while zoomed.
     */
    private float mFocusScale;
    private OnFocusListener mOnFocusListener;

    public FocusZoomFrameLayout(@NonNull Context context) {
        super(context);
        init(context,null);
    }

    public FocusZoomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.FocusZoomFrameLayout);
        mEnableFocusAnim = typedArray.getBoolean(R.styleable.FocusZoomFrameLayout_fzl_enableZoom,false);
        mFocusScale = typedArray.getFloat(R.styleable.FocusZoomFrameLayout_fzl_zoomScale,1.129F);
        Drawable foreground  = typedArray.getDrawable(R.styleable.FocusZoomFrameLayout_fzl_foreground);
        Drawable background = typedArray.getDrawable(R.styleable.FocusZoomFrameLayout_fzl_background);
        typedArray.recycle();
        // Being focusable while FOCUS_AFTER_DESCENDANTS lets a focusable child take focus first;
        // the layout itself, and so its zoom, gets focus only when no descendant accepts it.
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        if (foreground != null){
            setForeground(foreground);
        }
        if (background != null){
            setBackground(background);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // In both branches the listener is told first and the animation starts after, with
        // gainFocus telling the cases apart.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus){
            if (mOnFocusListener != null){
                mOnFocusListener.onGainFocus(this,true,direction,previouslyFocusedRect);
            }
            if (mEnableFocusAnim){
                focusedTo();
            }
        }else {
            if (mOnFocusListener != null){
                mOnFocusListener.onGainFocus(this,false,direction,previouslyFocusedRect);
            }

            if (mEnableFocusAnim){
                focusedFrom();
            }
        }
    }

    public void focusedTo(){
        ScaleAnimation anim =  new ScaleAnimation(1.0f,mFocusScale,1.0f,
                mFocusScale,Animation.RELATIVE_TO_SELF,
                0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        anim.setDuration(100);
        // fillAfter holds the enlarged frame once the 100 ms run ends; without it the view snaps
        // back to scale 1. The scale only changes drawing, so layout bounds and neighbours stay
        // put.
        anim.setFillAfter(true);
        startAnimation(anim);
    }

    public void focusedFrom(){
        // Starts from mFocusScale whatever the current drawn scale is, so it matches the end state
        // left by focusedTo.
        ScaleAnimation anim =  new ScaleAnimation(mFocusScale,1.0f,mFocusScale,
                1.0f,Animation.RELATIVE_TO_SELF,0.5f,
                Animation.RELATIVE_TO_SELF,0.5f);
        anim.setDuration(100);
        anim.setFillAfter(true);
        startAnimation(anim);
    }

    public  interface  OnFocusListener{
        void onGainFocus(View v,boolean gainFocus, int direction, Rect previouslyFocusedRect);
    }

    public void  setOnFocusListener(OnFocusListener onFocusListener){
        this.mOnFocusListener  = onFocusListener;
    }

}
