/*
 * Lays out RecyclerView children left to right in rows, and moves an item to a new row when it
 * would overflow the parent's width. Each layout pass scraps every attached view, then fetches,
 * measures and places every item from position 0 in order. Row state is kept in local running
 * totals: width used, tallest item, and the row's top offset.
 */
package com.selnolia.soundcloud.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AutoFlowLayoutManager extends RecyclerView.LayoutManager {
    public AutoFlowLayoutManager() {
        // Lets the RecyclerView take its own size from the laid-out children when its dimensions
        // are wrap_content.
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // New items default to wrap_content in both directions, so each keeps its measured size.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are detached first because the loop below adds every position again; without
        // this, views would be attached twice.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        int lineWidth = 0;
        int lineHeight = 0;
        int offsetY = 0;

        for (int i = 0; i < itemCount; i++) {
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            addView(child);

            measureChildWithMargins(child, 0, 0);
            // Widths and heights include margins, so the row arithmetic below works on the full
            // space each item occupies.
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;

            lineWidth += width;
            // An item fits if the running width stays within the parent. The second test is true
            // only when nothing came before it (lineWidth was 0), so a first item wider than the
            // parent is still placed on row one. Example with parent width 300 and items 120 wide:
            // the first two go at 0–120 and 120–240, and the third reaches 360 and wraps.
            if (lineWidth <= getWidth() || lineWidth == width) {
                layoutDecorated(child,
                        lineWidth - width + params.leftMargin,
                        offsetY + params.topMargin,
                        lineWidth - params.rightMargin,
                        offsetY + height - params.bottomMargin);
                lineHeight = Math.max(lineHeight, height);
            } else {
                // row is full: wrap the child to the start of the next row
                lineHeight = lineHeight == 0 ? height : lineHeight;
                // The next row starts below the tallest item of the finished row, and the wrapped
                // item is placed at the left edge.
                offsetY += lineHeight;
                layoutDecorated(child,
                        params.leftMargin,
                        offsetY + params.topMargin,
                        width - params.rightMargin,
                        offsetY + height - params.bottomMargin);
                // The wrapped item opens the new row, so the running width and height restart from
                // its size.
                lineWidth = width;
                lineHeight = height;
            }
        }
    }
}
