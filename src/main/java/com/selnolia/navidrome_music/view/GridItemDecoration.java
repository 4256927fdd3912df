/*
 * Adds pixel spacing around the items of a RecyclerView laid out by a GridLayoutManager, and drops
 * the gap on edges that have no neighbour. The constructor turns the four dp margins into pixels
 * once. getItemOffsets then uses each item's adapter position and the item count to decide whether
 * the item sits in the first row, the last column, or the last row or column. Any other layout
 * manager leaves the rect as it was passed in.
 */
package com.selnolia.navidrome_music.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int top, bottom, left, right;
    private int spanCount;

    /**
     * Margins are given in dp, multiplied by screen density and truncated by the int cast, so 8 dp
     * at density 2.75 becomes 22 px.
     */
    public GridItemDecoration(Context context, int top, int bottom, int left,
                              int right, int spanCount) {
        float density = context.getResources().getDisplayMetrics().density;
        this.top = (int) (top * density);
        this.bottom = (int) (bottom * density);
        this.left = (int) (left * density);
        this.right = (int) (right * density);
        this.spanCount = spanCount;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            if (layoutManager != null) {
                int count = layoutManager.getItemCount();
                // This uses the layout manager's span count, while the column and row tests below
                // use the spanCount passed to the constructor.
                int remainingCount = count % (layoutManager.getSpanCount());//最后一行还剩的条目个数;
                int currentPos = parent.getChildAdapterPosition(view);
                int orientation = layoutManager.getOrientation();//获取方向
                if (orientation == GridLayoutManager.VERTICAL) {
                    // Position p ends a row when p+1 is a multiple of spanCount; with 3 spans,
                    // positions 2, 5 and 8 get no right gap.
                    if ((currentPos + 1) % spanCount == 0) {
                        outRect.right = 0;
                    } else {
                        outRect.right = right;
                    }
                    // With 9 items and 3 spans nothing remains, so positions above 5 (6, 7, 8)
                    // form the last row; with 10 items 1 remains, and only position 9 has no
                    // bottom gap.
                    if (remainingCount == 0 && currentPos > count - spanCount - 1) {
                        outRect.bottom = 0;
                    } else if (remainingCount != 0 && currentPos > count - remainingCount - 1) {
                        outRect.bottom = 0;
                    } else {
                        outRect.bottom = bottom;
                    }
                    if (currentPos < spanCount) {
                        outRect.top = 0;
                    } else {
                        outRect.top = top;
                    }
                    outRect.left = left;
                } else if (orientation == GridLayoutManager.HORIZONTAL) {
                    // In horizontal grids the same last-group test removes the right gap from the
                    // final column instead of the bottom gap from the final row.
                    if (remainingCount == 0 && currentPos > count - spanCount - 1) {
                        outRect.right = 0;
                    } else if (remainingCount != 0 && currentPos > count - remainingCount - 1) {
                        outRect.right = 0;
                    } else {
                        outRect.right = right;
                    }
                    // Here spans run down each column, so the item that ends a column gets no
                    // bottom gap.
                    if ((currentPos + 1) % spanCount == 0) {
                        outRect.bottom = 0;
                    } else {
                        outRect.bottom = bottom;
                    }
                    outRect.top = top;
                    outRect.left = left;
                }
            }
        }
    }
}
