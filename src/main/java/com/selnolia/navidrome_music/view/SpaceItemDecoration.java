/*
 * Gives RecyclerView items fixed pixel gaps on all four sides, with one branch for linear lists
 * and one for grids. The values are used as raw pixels, without the density conversion that
 * GridItemDecoration applies. Linear layouts of either orientation and vertical grids get the same
 * four gaps on every item. A horizontal grid differs only in that the last adapter item has no
 * right gap.
 */
package com.selnolia.navidrome_music.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int top, bottom, left, right;

    /**
     * Arguments are already in pixels and are stored unchanged.
     */
    public SpaceItemDecoration(int top, int bottom, int left,
                               int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // GridLayoutManager is a subclass of LinearLayoutManager, so grids are excluded here
        // explicitly.
        if (parent.getLayoutManager() instanceof LinearLayoutManager
                && !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            if (layoutManager != null) {
                int orientation = layoutManager.getOrientation();//获取方向
                int count = layoutManager.getItemCount();
                int currentPos = parent.getChildAdapterPosition(view);
                // Both orientations set identical gaps, so orientation does not change the result
                // in this branch.
                if (orientation == LinearLayoutManager.VERTICAL) {
                    //分别把上下左右的空隙都赋值为space
                    outRect.top = top;
                    outRect.bottom = bottom;
                    outRect.left = left;
                    outRect.right = right;
                } else if (orientation == LinearLayoutManager.HORIZONTAL) {
                    outRect.right = right;
                    outRect.left = left;
                    outRect.bottom = bottom;
                    outRect.top = top;
                }
            }
        } else {
            // This branch also runs when no layout manager is set; the cast of null succeeds, and
            // the null check below then leaves the rect untouched.
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            if (layoutManager != null) {
                int orientation = layoutManager.getOrientation();//获取方向
                int count = layoutManager.getItemCount();
                int currentPos = parent.getChildAdapterPosition(view);
                if (orientation == LinearLayoutManager.VERTICAL) {
                    //分别把上下左右的空隙都赋值为space
                    outRect.top = top;
                    outRect.bottom = bottom;
                    outRect.left = left;
                    outRect.right = right;
                } else if (orientation == LinearLayoutManager.HORIZONTAL) {
                    // Only the single last item is tested, not the whole last column; with 10
                    // items just position 9 loses its right gap.
                    if (currentPos == count - 1) {
                        outRect.right = 0;
                    } else {
                        outRect.right = right;
                    }
                    outRect.left = left;
                    outRect.bottom = bottom;
                    outRect.top = top;
                }
            }
        }
    }
}
