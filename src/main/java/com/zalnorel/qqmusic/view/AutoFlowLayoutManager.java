/*
 * Arranges RecyclerView items in wrapping rows. Each item is measured with its margins and
 * decoration insets, then placed to the right of the previous item. When it would run past the
 * view's width, it moves to the start of a new row instead. Every adapter position is laid out in
 * one pass from the top, and each row sits below the tallest item of the row before it.
 */
package com.zalnorel.qqmusic.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AutoFlowLayoutManager extends RecyclerView.LayoutManager {
    public AutoFlowLayoutManager() {
        // Auto-measure lets a wrap_content RecyclerView take its size from the bounds this layout
        // gives its children.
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
        // 清除所有已附加的子视图
        detachAndScrapAttachedViews(recycler);

        int lineWidth = 0;      // 当前行已使用的宽度
        int lineHeight = 0;     // 当前行的最大高度
        int currentTop = 0;     // 当前行的top位置

        // 遍历所有子视图
        for (int i = 0; i < getItemCount(); i++) {
            // 获取子视图
            View view = recycler.getViewForPosition(i);
            // The cast holds because children carry RecyclerView.LayoutParams, which
            // generateDefaultLayoutParams supplies when none are set.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

            // 添加子视图到布局中
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // 获取子视图的实际宽高（包含margin）
            int width = getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;

            // 检查是否需要换行
            if (lineWidth + width <= getWidth()) {
                // 不需要换行，继续在当前行放置
                layoutDecorated(view,
                        layoutParams.leftMargin + lineWidth,  // left
                        currentTop + layoutParams.topMargin,  // top
                        lineWidth + width - layoutParams.rightMargin,  // right
                        currentTop + height - layoutParams.bottomMargin);  // bottom

                // 更新当前行的宽度和高度
                lineWidth += width;
                lineHeight = Math.max(lineHeight, height);
            } else {
                // 需要换行
                // 当前行高度为0时（首个子视图已宽于RecyclerView），不向下移动
                // The next row starts below the tallest item of the row just ended. Rows 40px and
                // 56px tall put the third row's top at 96.
                currentTop += lineHeight;  // 移动到下一行
                layoutDecorated(view,
                        layoutParams.leftMargin,  // left
                        currentTop + layoutParams.topMargin,  // top
                        width - layoutParams.rightMargin,  // right
                        currentTop + height - layoutParams.bottomMargin);  // bottom

                // 重置当前行的宽度和高度
                lineWidth = width;
                lineHeight = height;
            }
        }
    }
}
