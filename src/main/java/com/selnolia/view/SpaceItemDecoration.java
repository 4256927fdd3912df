/*
 * Adds spacing around the children of a RecyclerView whose manager is a LinearLayoutManager,
 * including a GridLayoutManager since it extends that class; any other manager leaves the offsets
 * at zero. The gaps are given in dp and stored as pixels. getItemOffsets chooses by position which
 * gaps apply: inner items get the regular gaps, and the first and last items get the padding
 * values or lose a gap.
 */
package com.selnolia.view;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int top;
    private int bottom;
    private int left;
    private int right;
    /**
     * Set only by the six-argument constructor; when true, the first and last items use paddingTop
     * and paddingBottom in place of the edge gap.
     */
    private boolean hasPadding = false;
    private int paddingTop;
    private int paddingBottom;

    /**
     * Each value is dp times the system density, truncated, so 8 dp at density 2 is 16 px.
     */
    public SpaceItemDecoration(int top, int bottom, int left, int right) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.top = (int) (top * density);
        this.bottom = (int) (bottom * density);
        this.left = (int) (left * density);
        this.right = (int) (right * density);
    }
    public SpaceItemDecoration(int top, int bottom, int left, int right,int paddingTop, int paddingBottom) {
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
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            if (layoutManager != null) {
                int orientation = layoutManager.getOrientation();
                int itemCount = layoutManager.getItemCount();
                int itemPosition = parent.getChildAdapterPosition(view);
                if (orientation == LinearLayoutManager.VERTICAL) {
                    // In a vertical list of 5 items, only position 4 takes paddingBottom and every
                    // other item keeps bottom.
                    if (hasPadding && itemPosition == itemCount - 1) {
                        outRect.bottom = paddingBottom;
                    } else {
                        outRect.bottom = bottom;
                    }
                    outRect.left = left;
                    outRect.right = right;
                    // Only the first item has a top gap, so neighbouring items are separated by
                    // bottom alone.
                    if (itemPosition == 0) {
                        if (hasPadding) {
                            outRect.top = paddingTop;
                        } else {
                            outRect.top = top; // 这里是表示顶部的间隙,一般都是有值的,如果只写一个分割线,可以把这块忽略
                        }
                    } else {
                        outRect.top = 0;
                    }
                } else if (orientation == LinearLayoutManager.HORIZONTAL) {
                    // In a horizontal list the padding values are used along the x axis:
                    // paddingBottom pads the end of the last item and paddingTop the start of the
                    // first. Without padding, the last item has no right gap.
                    if (itemPosition == itemCount -1) {
                        if (hasPadding) {
                            outRect.right = paddingBottom;
                        } else {
                            outRect.right = 0;
                        }
                    } else {
                        outRect.right = right;
                    }
                    if (itemPosition == 0) {
                        if (hasPadding) {
                            outRect.left = paddingTop;
                        } else {
                            outRect.left = left;
                        }
                    } else {
                        outRect.left = left;
                    }
                    outRect.bottom = bottom;
                    outRect.top = top;
                }

            }

        }
    }
}
