/*
 * Linear container that can take focus itself, reports each focus change to an optional listener,
 * and, when zoom is enabled in XML, scales itself up around its centre on gaining focus and back
 * down on losing it. The attributes are read once at construction; onFocusChanged then calls the
 * listener and picks focusedTo or focusedFrom from the focus direction of the change.
 */
package com.valbedex.androidx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnorel.mylibrary.R;

/**
 * @ClassName FocusZoomLinearLayout
 * @Description 可放大的LinearLayout
 */
public class FocusZoomLinearLayout extends LinearLayout {
    private boolean mEnableFocusAnim;
    /**
     * Falls back to 1.129 when fzl_zoomScale is absent, so an item 100px tall is drawn about 113px
     * tall while focused.
     */
    private float mFocusScale;
    private OnFocusListener mOnFocusListener;

    public FocusZoomLinearLayout(@NonNull Context context) {
        super(context);
        init(context,null);
    }

    public FocusZoomLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FocusZoomLinearLayout);
        mEnableFocusAnim = typedArray.getBoolean(R.styleable.FocusZoomLinearLayout_fzl_enableZoom,false);
        mFocusScale = typedArray.getFloat(R.styleable.FocusZoomLinearLayout_fzl_zoomScale,1.129F);
        Drawable foreground  = typedArray.getDrawable(R.styleable.FocusZoomLinearLayout_fzl_foreground);
        Drawable background = typedArray.getDrawable(R.styleable.FocusZoomLinearLayout_fzl_background);
        typedArray.recycle();
        // With FOCUS_AFTER_DESCENDANTS a focusable child wins focus first; the layout gets focus,
        // and the zoom, only when no descendant takes it.
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // setForeground on views other than FrameLayout only exists from API 23 (M), so on older
        // devices the fzl_foreground drawable is read but not applied.
        if (foreground != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            setForeground(foreground);
        }
        if (background != null){
            setBackground(background);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // The listener is called before any animation starts, with true on gain and false on loss.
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
        // Keeps the scaled frame after the 100 ms animation ends; the transform affects drawing
        // only, not the measured size seen by siblings.
        anim.setFillAfter(true);
        startAnimation(anim);
    }

    public void focusedFrom(){
        // Always begins at mFocusScale, the frame focusedTo leaves in place, and shrinks back to
        // 1.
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
