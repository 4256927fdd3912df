/*
 * Adds the same fixed spacing around every item of a RecyclerView, whatever the item's position.
 */
package com.selnolia.radioparadise.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int leftSpace;
    private int rightSpace;
    private int topSpace;
    private int bottomSpace;

    /**
     * When isV is true only top and bottom are set, otherwise only left and right, and the other
     * pair stays 0. With space 10 and isV true, each item gets 10 above and 10 below, so
     * neighbouring items sit 20 apart.
     */
    public SpacesItemDecoration(int space, boolean isV) {
        if (isV) {
            this.topSpace = space;
            this.bottomSpace = space;
        } else {
            this.leftSpace = space;
            this.rightSpace = space;
        }
    }

    public SpacesItemDecoration(int left, int right, int top, int bottom) {
        this.leftSpace = left;
        this.rightSpace = right;
        this.topSpace = top;
        this.bottomSpace = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = bottomSpace;
        outRect.top = topSpace;
        outRect.left = leftSpace;
        outRect.right = rightSpace;
    }
}
