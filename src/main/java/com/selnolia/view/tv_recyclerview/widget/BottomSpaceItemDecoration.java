package com.selnolia.view.tv_recyclerview.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves {@code space} pixels below the last row of the list (of a grid: below every cell of the
 * last row), so the last items can be scrolled clear of the screen edge. While more items are
 * being loaded ({@link #setLoadingMore(boolean)}) the last row gets no space, since more rows are
 * about to follow.
 */
public class BottomSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final RecyclerView recyclerView;
    private boolean loadingMore = false;

    public BottomSpaceItemDecoration(int space, RecyclerView recyclerView) {
        this.space = space;
        this.recyclerView = recyclerView;
    }

    public void setLoadingMore(boolean loadingMore) {
        if (this.loadingMore == loadingMore) return;
        this.loadingMore = loadingMore;
        if (recyclerView != null && !recyclerView.isComputingLayout()) {
            recyclerView.invalidateItemDecorations();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        if (loadingMore) return;
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || count == 0) return;
        boolean lastRow;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int span = grid.getSpanCount();
            lastRow = lookup.getSpanGroupIndex(position, span) == lookup.getSpanGroupIndex(count - 1, span);
        } else {
            lastRow = position == count - 1;
        }
        if (lastRow) {
            outRect.bottom = space;
        }
    }
}
