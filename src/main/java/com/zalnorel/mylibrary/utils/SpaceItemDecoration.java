package com.zalnorel.mylibrary.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds fixed spacing around items of a LinearLayoutManager, including subclasses such as
 * GridLayoutManager. Other layout managers get no offsets.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int top;

    private int bottom;

    private int left;

    private int right;

    /**
     * Arguments are in dp and are converted to px with truncation, e.g. 8 dp at density 2.75 gives
     * 22 px.
     */
    public SpaceItemDecoration(Context context, int top, int bottom, int left, int right) {
        float density = context.getResources().getDisplayMetrics().density;
        this.top = (int) (top * density);
        this.bottom = (int) (bottom * density);
        this.left = (int) (left * density);
        this.right = (int) (right * density);
    }

    /**
     * The callers pass an orientation constant or a colour id as the last argument; the offsets
     * follow the layout manager's own orientation, so it does not change them.
     */
    public SpaceItemDecoration(Context context, int top, int bottom, int left, int right, int orientation) {
        this(context, top, bottom, left, right);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) return;

        LinearLayoutManager linearLayout = (LinearLayoutManager) layoutManager;
        if (linearLayout == null) return;

        int orientation = linearLayout.getOrientation();
        int count = linearLayout.getItemCount();
        int currentPosition = parent.getChildAdapterPosition(view);

        // The last item gets no trailing gap, so the list ends flush. Every item still gets the
        // top gap, so the space between neighbours is top plus bottom.
        if (orientation == LinearLayoutManager.VERTICAL) {
            if (currentPosition == count - 1) {
                outRect.bottom = 0;
            } else {
                outRect.bottom = bottom;
            }

            outRect.left = left;
            outRect.right = right;
            outRect.top = top;

        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            if (currentPosition == count - 1) {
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
