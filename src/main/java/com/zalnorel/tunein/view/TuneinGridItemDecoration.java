package com.zalnorel.tunein.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.Utils;

/**
 * Spacing of a grid, in dp: left and right margins of each tile, and the gaps between columns and
 * between rows. Each tile takes its share of the column gaps so that all columns keep one width.
 */
public class TuneinGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mLeft;
    private final int mRight;
    private final int mColumnSpacing;
    private final int mRowSpacing;

    public TuneinGridItemDecoration(int left, int right, int columnSpacing, int rowSpacing) {
        mLeft = left;
        mRight = right;
        mColumnSpacing = columnSpacing;
        mRowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager) {
            spanCount = ((androidx.recyclerview.widget.GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        int columnSpacing = (int) Utils.dip2px(view.getContext(), mColumnSpacing);
        outRect.left = (int) Utils.dip2px(view.getContext(), mLeft) + column * columnSpacing / spanCount;
        outRect.right = (int) Utils.dip2px(view.getContext(), mRight) + columnSpacing - (column + 1) * columnSpacing / spanCount;
        outRect.top = position < spanCount ? 0 : (int) Utils.dip2px(view.getContext(), mRowSpacing);
    }
}
