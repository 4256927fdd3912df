package com.selnolia.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A control's word (style ShellControlLabel), laid right after its image button in the same parent,
 * over the button's lower part. Before each draw it takes its button's visibility (VISIBLE,
 * INVISIBLE or GONE) and alpha, so the word goes whenever the code hides the button, comes back
 * with it and dims with it.
 */
public class ShellControlLabel extends AppCompatTextView implements ViewTreeObserver.OnPreDrawListener {

    public ShellControlLabel(Context context) {
        super(context);
    }

    public ShellControlLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShellControlLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onPreDraw() {
        ViewGroup parent = (ViewGroup) getParent();
        int index = parent.indexOfChild(this);
        View button = index > 0 ? parent.getChildAt(index - 1) : this;
        setAlpha(button.getAlpha());
        int visibility = button.getVisibility();
        if (visibility == getVisibility()) {
            return true;
        }
        setVisibility(visibility);
        // the frame is laid out again with the word as its button
        return false;
    }
}
