package com.zalnorel.mylibrary.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right and starts a new row when the next item would pass the width. Each
 * row is as tall as its tallest item. Scrolling is not handled.
 */
public class AutoFlowLayoutManager extends RecyclerView.LayoutManager {

    public AutoFlowLayoutManager() {
        // Lets RecyclerView size the view from the laid-out children, so a wrap_content height
        // follows the rows.
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass scraps all views and lays out every item again from position 0.
        detachAndScrapAttachedViews(recycler);
        int offsetX = 0;
        int offsetY = 0;
        int lineHeight = 0;

        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams layoutParams =
                    (RecyclerView.LayoutParams) view.getLayoutParams();
            addView(view);
            measureChildWithMargins(view, 0, 0);

            int itemWidth =
                    getDecoratedMeasuredWidth(view)
                            + layoutParams.leftMargin
                            + layoutParams.rightMargin;
            int itemHeight =
                    getDecoratedMeasuredHeight(view)
                            + layoutParams.topMargin
                            + layoutParams.bottomMargin;

            // Widths include margins. With a width of 300, offsetX at 250 and an item 80 wide, the
            // item wraps.
            if (offsetX + itemWidth > getWidth()) {
                // Move to the next line
                offsetX = 0;
                offsetY += lineHeight;

                layoutDecorated(view,
                        offsetX + layoutParams.leftMargin,
                        offsetY + layoutParams.topMargin,
                        offsetX + itemWidth - layoutParams.rightMargin,
                        offsetY + itemHeight - layoutParams.bottomMargin);

                // The wrapped item opens the new row, so the next item starts after it and the row
                // height restarts from its height.
                offsetX = itemWidth;
                lineHeight = itemHeight;
            } else {
                // Place the view in the current line
                layoutDecorated(view,
                        offsetX + layoutParams.leftMargin,
                        offsetY + layoutParams.topMargin,
                        offsetX + itemWidth - layoutParams.rightMargin,
                        offsetY + itemHeight - layoutParams.bottomMargin);

                offsetX += itemWidth;
                lineHeight = Math.max(lineHeight, itemHeight);
            }
        }
    }
}
