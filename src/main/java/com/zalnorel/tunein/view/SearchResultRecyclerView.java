/*
 * Gives a focus-aware RecyclerView the same two focus hooks as the vertical centering list. One is
 * an interceptor that can claim requestFocus calls. The other is a listener that can supply the
 * candidate list during focus search. When a hook is unset or returns false, the parent class
 * behaves as before.
 */
package com.zalnorel.tunein.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valbedex.androidx.view.FocusRecyclerView;

import java.util.ArrayList;

public class SearchResultRecyclerView extends FocusRecyclerView {
    /**
     * These use the vertical centering list's interfaces, so one hook implementation can serve
     * both views.
     */
    private FocusCenterVerticalRecyclerView.OnInterceptRequestFocusListener mOnInterceptRequestFocusListener;
    private FocusCenterVerticalRecyclerView.OnAddFocusableListListener mOnAddFocusableListListener;
    public SearchResultRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SearchResultRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // A true result ends the call as a successful request and skips the parent's focus logic.
        if(mOnInterceptRequestFocusListener != null && mOnInterceptRequestFocusListener.onInterceptRequestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction) {
        // In View, this form forwards to the three-argument one, so the candidate hook can cover
        // this entry too.
        super.addFocusables(views, direction);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if(mOnAddFocusableListListener != null) {
            // On true the listener's list is final. On false its additions stay, and super adds
            // the default candidates after them.
            if(mOnAddFocusableListListener.addFocusableList(views, direction, focusableMode)) {
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }


    public void setOnInterceptRequestFocusListener(FocusCenterVerticalRecyclerView.OnInterceptRequestFocusListener onInterceptRequestFocusListener) {
        mOnInterceptRequestFocusListener = onInterceptRequestFocusListener;
    }

    public void setOnAddFocusableListListener(FocusCenterVerticalRecyclerView.OnAddFocusableListListener onAddFocusableListListener) {
        mOnAddFocusableListListener = onAddFocusableListListener;
    }

    public interface OnInterceptRequestFocusListener {
        boolean onInterceptRequestFocus(int direction, Rect previouslyFocusedRect);
    }

    public interface OnAddFocusableListListener {
        boolean addFocusableList(ArrayList<View> views, int direction, int focusableMode);
    }
}
