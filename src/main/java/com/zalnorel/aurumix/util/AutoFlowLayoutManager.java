/*
 * Lays out every adapter item in left-to-right rows. A new row starts when the next item's width
 * plus margins would pass the RecyclerView's width. Each pass scraps all views, then fetches,
 * measures and places items in position order. The current row's used width, tallest height and
 * top offset carry from one item to the next.
 */
package com.zalnorel.aurumix.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动换行的流式布局
 */
public class AutoFlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Auto-measure lets a wrap_content RecyclerView size itself from the children laid out here.
     */
    public AutoFlowLayoutManager() {
        // 允许自动测量
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass rebuilds from scratch, so no state survives between layouts.
        detachAndScrapAttachedViews(recycler); // 清理旧视图

        int lineWidth = 0;
        int lineHeight = 0;
        int top = 0;

        // All items are laid out on each pass, not just those in view.
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            addView(view);
            measureChildWithMargins(view, 0, 0);

            int childWidth = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            int childHeight = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;

            // Example at width 300 with items 120, 120 and 100 wide: the first two fit (240), and
            // the third would need 340, so it wraps to x 0.
            if (lineWidth + childWidth <= getWidth()) {
                // 放当前行
                layoutDecorated(
                        view,
                        lineWidth + params.leftMargin,
                        top + params.topMargin,
                        lineWidth + childWidth - params.rightMargin,
                        top + childHeight - params.bottomMargin
                );
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            } else {
                // 换行
                // The next row starts below the tallest child of the previous row, margins
                // included.
                top += lineHeight;
                // An item wider than the RecyclerView also lands here and sits alone on its row.
                // When it is the first item, lineHeight is 0, so top stays 0.
                lineWidth = 0;
                lineHeight = childHeight;

                layoutDecorated(
                        view,
                        lineWidth + params.leftMargin,
                        top + params.topMargin,
                        lineWidth + childWidth - params.rightMargin,
                        top + childHeight - params.bottomMargin
                );

                // The row's used width restarts from the item just placed, so the next fit check
                // begins after it.
                lineWidth = childWidth;
            }
        }
    }
}
