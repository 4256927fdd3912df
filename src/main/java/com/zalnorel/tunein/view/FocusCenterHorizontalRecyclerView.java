/*
 * Adds focus-entry and focus-exit callbacks to a horizontally centering RecyclerView. Entry is
 * signalled while focus candidates are gathered and the list does not hold focus. Exit is
 * signalled during a focus search from a view outside the list, found by walking that view's
 * parent chain.
 */
package com.zalnorel.tunein.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.selnolia.view.CenterHorizontalRecyclerView;

import java.util.ArrayList;

public class FocusCenterHorizontalRecyclerView extends CenterHorizontalRecyclerView {
    private OnFocusListener mOnFocusListener;

    public FocusCenterHorizontalRecyclerView(Context context) {
        super(context);
    }

    public FocusCenterHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusCenterHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // This fires before super gathers candidates, so the listener runs even if another view is
        // finally chosen.
        if(mOnFocusListener != null && !hasFocus()) {
            mOnFocusListener.onRecyclerViewGainFocus();
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Loss is reported when focused lies outside this list, and the normal search result is
        // returned either way.
        if(!containChild(focused) ) {
            if(mOnFocusListener != null) {
                mOnFocusListener.onRecyclerViewLossFocus();
            }
        }
        return super.focusSearch(focused, direction);
    }

    /**
     * Walks up from the child's parent. For example, a TextView inside an item has the item as its
     * parent, and the item's parent is this list, so the result is true. Null gives false, and the
     * list itself counts as contained.
     */
    private boolean containChild(View child) {
        if(child == null) {
            return false;
        }
        if(child == this) {
            return true;
        }
        boolean find = false;
        ViewParent parent = child.getParent();
        if(parent == this) {
            return true;
        }

        while (parent != null) {
            parent = parent.getParent();
            if(parent == this) {
                find = true;
                break;
            }
        }
        return find;
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        mOnFocusListener = onFocusListener;
    }

    public interface OnFocusListener {
        void onRecyclerViewGainFocus();
        void onRecyclerViewLossFocus();
    }
}
