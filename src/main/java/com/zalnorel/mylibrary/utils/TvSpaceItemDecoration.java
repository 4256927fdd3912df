/*
 * Adds spacing around RecyclerView items in linear lists, converting the constructor's dp values
 * to pixels once. getItemOffsets runs for each child during layout and fills outRect by
 * orientation and by whether the child is first or last in the adapter. With the six-argument
 * constructor, paddingTop and paddingBottom replace the outer gap of the first and last item. In
 * vertical lists that gap is top and bottom; in horizontal lists it is left and right.
 */
package com.zalnorel.mylibrary.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class TvSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private boolean hasPadding = false;
    private int top, bottom, left, right, paddingTop, paddingBottom;

    /**
     * Values are dp, multiplied by the system display density and truncated. For example, 5 dp at
     * density 2.75 is 13.75, stored as 13 px.
     */
    public TvSpaceItemDecoration(int top, int bottom, int left, int right) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.top = (int) (top * density);
        this.bottom = (int) (bottom * density);
        this.left = (int) (left * density);
        this.right = (int) (right * density);
    }

    public TvSpaceItemDecoration(int top, int bottom, int left, int right, int paddingTop, int paddingBottom) {
        hasPadding = true;
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.top = (int) (top * density);
        this.bottom = (int) (bottom * density);
        this.left = (int) (left * density);
        this.right = (int) (right * density);
        this.paddingTop = (int) (paddingTop * density);
        this.paddingBottom = (int) (paddingBottom * density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // GridLayoutManager extends LinearLayoutManager and passes this check. Any other layout
        // manager leaves outRect at zero.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
            if (manager != null) {
                int orientation = manager.getOrientation();
                int itemCount = manager.getItemCount();
                int position = parent.getChildAdapterPosition(view);
                if (orientation == LinearLayoutManager.VERTICAL) {
                    // Vertical lists space items with bottom only, and top goes to the first item
                    // alone. With top 8 and bottom 4, item 0 gets top 8 and bottom 4, item 1 gets
                    // top 0 and bottom 4, and gaps between items are 4.
                    if (hasPadding && position == itemCount - 1) {
                        outRect.bottom = paddingBottom;
                    } else {
                        outRect.bottom = bottom;
                    }
                    outRect.left = left;
                    outRect.right = right;
                    if (position == 0) {
                        if (hasPadding) {
                            outRect.top = paddingTop;
                        } else {
                            outRect.top = top;
                        }
                    } else {
                        outRect.top = 0;
                    }
                } else if (orientation == LinearLayoutManager.HORIZONTAL) {
                    // Without padding the last item gets no right gap, while every item, the first
                    // included, keeps left. With left 6 and right 4, inner gaps are 10 and the
                    // last item ends flush.
                    if (position == (itemCount - 1)) {
                        if (hasPadding) {
                            outRect.right = paddingBottom;
                        } else {
                            outRect.right = 0;
                        }
                    } else {
                        outRect.right = right;
                    }
                    if (position == 0) {
                        if (hasPadding) {
                            outRect.left = paddingTop;
                        } else {
                            outRect.left = left;
                        }
                    } else {
                        outRect.left = left;
                    }
                    // In a horizontal list, top and bottom apply to every item.
                    outRect.bottom = bottom;
                    outRect.top = top;
                }
            }
        }
    }
}
