/*
 * Lets a linear list give focus first to one chosen adapter position. The position is stored as
 * pending, then either offered as the only focus candidate when focus enters from outside, or
 * focused directly after layout when the list already holds focus. Either path clears it once the
 * item view exists.
 */
package com.zalnorel.tunein.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FirstFocusLinearLayoutManager extends LinearLayoutManager {
    /**
     * -1 means nothing is pending. The value is kept until the item view is laid out, so a
     * position that is off screen waits for a later layout pass.
     */
    private int mFirstFocusPosition = -1;

    public FirstFocusLinearLayoutManager(Context context) {
        super(context);
    }

    public FirstFocusLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FirstFocusLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if(hasFocus() && mFirstFocusPosition > -1) {
            View itemView = findViewByPosition(mFirstFocusPosition);
            if(itemView != null) {
                itemView.requestFocus();
                mFirstFocusPosition = -1;
            }
        }
    }

    @Override
    public boolean onAddFocusables(RecyclerView recyclerView, ArrayList<View> views, int direction, int focusableMode) {
        if(!hasFocus() && mFirstFocusPosition > -1) {
            View itemView = findViewByPosition(mFirstFocusPosition);
            if(itemView != null) {
                views.add(itemView);
                mFirstFocusPosition = -1;
                // True skips the default candidates, so focus entering the list lands on this
                // item.
                return true;
            }
        }
        return super.onAddFocusables(recyclerView, views, direction, focusableMode);
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        // Claiming every child focus request as handled suppresses RecyclerView's scroll to the
        // focused child.
        return true;
    }

    public void setFirstFocusPosition(int firstFocusPosition) {
        mFirstFocusPosition = firstFocusPosition;
    }
}
