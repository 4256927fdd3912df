/*
 * Sets the spacing around each item of a RecyclerView that uses a GridLayoutManager; with any
 * other layout manager every offset stays zero. The constructors take dp values and store them as
 * pixels. getItemOffsets then uses the adapter position, span count and orientation to choose
 * which gaps apply to each child. Outer rows and columns get zero or the padding values instead of
 * the normal gap.
 */
package com.selnolia.view;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int top;
    private int bottom;
    private int left;
    private int right;
    /**
     * Set only by the six-argument constructor. When it is false, the first row gets top, the last
     * row gets bottom, and paddingTop and paddingBottom stay zero.
     */
    private boolean hasPadding = false;
    private int paddingTop;
    private int paddingBottom;

    /**
     * Each argument is in dp, multiplied by the system display density and truncated, so 3 dp at
     * density 1.5 gives 4 px, not 5.
     */
    public GridItemDecoration(int top, int bottom, int left, int right) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.top = (int) (top * density);
        this.bottom = (int) (bottom * density);
        this.left = (int) (left * density);
        this.right = (int) (right * density);
    }

    public GridItemDecoration(int top, int bottom, int left, int right, int paddingTop, int paddingBottom) {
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
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            if (layoutManager != null) {
                int itemCount = layoutManager.getItemCount();
                int spanCount = layoutManager.getSpanCount();
                // Number of items in an incomplete last row, or zero when the rows fill exactly;
                // for 10 items over 4 spans it is 2, so the last row holds positions 8 and 9.
                int surplus = itemCount % spanCount;
                int itemPosition = parent.getChildAdapterPosition(view);
                int orientation = layoutManager.getOrientation();
                if (orientation == GridLayoutManager.VERTICAL) {
                    // The last column is found by position arithmetic alone, which holds only
                    // while every item takes one span.
                    if ((itemPosition + 1) % spanCount == 0) {
                        outRect.right = 0;
                    } else {
                        outRect.right = right;
                    }
                    // Last-row test: with 8 items over 4 spans, positions above 3 match here; with
                    // 10 items, the second branch matches positions above 7.
                    if (hasPadding && surplus == 0 && itemPosition > itemCount - spanCount - 1) {
                        outRect.bottom = paddingBottom;
                    } else if (hasPadding && surplus != 0 && itemPosition > itemCount - surplus - 1) {
                        outRect.bottom = paddingBottom;
                    } else {
                        outRect.bottom = bottom;// 这个表示底部的间隙,一般情况都是一样的,只有最后一行有特殊的底部间隙值
                    }
                    if (itemPosition < spanCount) {
                        if (hasPadding) {
                            outRect.top = paddingTop;
                        } else {
                            outRect.top = top; // 这里是表示顶部的间隙,一般都是有值的,如果只写一个分割线,可以把这块忽略
                        }
                    } else {
                        outRect.top = 0;
                    }
                    outRect.left = left;
                } else if (orientation == GridLayoutManager.HORIZONTAL) {
                    // In a horizontal grid the spans are rows, so the same surplus rule finds the
                    // items of the final column, which lose their right gap.
                    if (surplus == 0 && itemPosition > itemCount - spanCount - 1) {
                        outRect.right = 0;
                    } else if (surplus != 0 && itemPosition > itemCount - surplus - 1) {
                        outRect.right = 0;
                    } else {
                        outRect.right = right;
                    }

                    // The last span of each column is the bottom row, so it gets no bottom gap.
                    if ((itemPosition + 1) % spanCount == 0) {
                        outRect.bottom = 0;
                    } else {
                        outRect.bottom = bottom;// 这个表示底部的间隙,一般情况都是一样的,只有最后一行有特殊的底部间隙值
                    }
                    outRect.top = top; // 这里是表示顶部的间隙,一般都是有值的,如果只写一个分割线,可以把这块忽略
                    outRect.left = left;
                }
            }

        }
    }
}
