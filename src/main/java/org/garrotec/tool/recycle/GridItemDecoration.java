package org.garrotec.tool.recycle;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps for a grid of {@code spanCount} columns (rows for a horizontal grid), all in pixels: outer
 * margins on the four sides of the grid and even gaps between cells, shared so that every column
 * keeps the same width. The one-argument form leaves every gap at 0 for subclasses to set.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridItemDecoration(int spanCount) {
        this(spanCount, 0, 0, 0, 0, 0, 0);
    }

    /**
     * @param left              margin left of the first column
     * @param top               margin above the first row
     * @param right             margin right of the last column
     * @param bottom            margin below the last row
     * @param horizontalSpacing gap between two columns
     * @param verticalSpacing   gap between two rows
     */
    public GridItemDecoration(int spanCount, int left, int top, int right, int bottom,
                              int horizontalSpacing, int verticalSpacing) {
        this.spanCount = Math.max(1, spanCount);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int itemCount = state.getItemCount();
        int span = spanCount;
        int column = position % span;
        int line = position / span;
        boolean vertical = true;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            span = grid.getSpanCount();
            column = lookup.getSpanIndex(position, span);
            line = lookup.getSpanGroupIndex(position, span);
            vertical = grid.getOrientation() == RecyclerView.VERTICAL;
        }
        int lastLine = itemCount <= 0 ? 0 : (lm instanceof GridLayoutManager
                ? ((GridLayoutManager) lm).getSpanSizeLookup().getSpanGroupIndex(itemCount - 1, span)
                : (itemCount - 1) / span);

        // Across the columns: each cell gets the same share of margins plus gaps, so all cells
        // keep one width. Column c starts start + c * (gap - share) into its share.
        int crossStart = vertical ? left : top;
        int crossEnd = vertical ? right : bottom;
        int crossGap = vertical ? horizontalSpacing : verticalSpacing;
        int share = (crossStart + crossEnd + (span - 1) * crossGap) / span;
        int before = crossStart + column * (crossGap - share);
        int after = share - before;

        // Along the lines: the first line gets the start margin, the others the gap; the last
        // line also gets the end margin.
        int alongStart = line == 0 ? (vertical ? top : left) : (vertical ? verticalSpacing : horizontalSpacing);
        int alongEnd = line == lastLine ? (vertical ? bottom : right) : 0;

        if (vertical) {
            outRect.set(before, alongStart, after, alongEnd);
        } else {
            outRect.set(alongStart, before, alongEnd, after);
        }
    }
}
