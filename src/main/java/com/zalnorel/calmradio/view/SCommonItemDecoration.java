package com.zalnorel.calmradio.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbedex.androidx.view.TidyItemDecoration;

/**
 * Item spacing per adapter view type, set up through the builder:
 * builder().type(viewType).prop(verticalSpace, horizontalSpace, hasVerticalEdge, hasHorizontalEdge)
 * .buildType()...build(). The spacing itself is TidyItemDecoration's; an edge, where present,
 * takes the same space as the gap.
 */
public class SCommonItemDecoration extends RecyclerView.ItemDecoration {

    private final TidyItemDecoration mDecoration;

    private SCommonItemDecoration(TidyItemDecoration decoration) {
        mDecoration = decoration;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        mDecoration.getItemOffsets(outRect, view, parent, state);
    }

    public static class Builder {
        private final TidyItemDecoration.ItemDecorationBuilder mBuilder = TidyItemDecoration.builder();

        public ItemType type(int viewType) {
            return new ItemType(this, mBuilder.type(viewType));
        }

        public SCommonItemDecoration build() {
            return new SCommonItemDecoration(mBuilder.build());
        }
    }

    public static class ItemType {
        private final Builder mBuilder;
        private final TidyItemDecoration.ItemType mType;

        ItemType(Builder builder, TidyItemDecoration.ItemType type) {
            mBuilder = builder;
            mType = type;
        }

        /**
         * @param verticalSpace     space between lines (px)
         * @param horizontalSpace   space between columns (px)
         * @param hasVerticalEdge   space above the first and below the last line too
         * @param hasHorizontalEdge space left of the first and right of the last column too
         */
        public ItemType prop(int verticalSpace, int horizontalSpace, boolean hasVerticalEdge, boolean hasHorizontalEdge) {
            mType.topBottom(verticalSpace).leftRight(horizontalSpace)
                    .hasTopBottomEdge(hasVerticalEdge).hasLeftRightEdge(hasHorizontalEdge)
                    .topEdge(verticalSpace).bottomEdge(verticalSpace)
                    .leftEdge(horizontalSpace).rightEdge(horizontalSpace);
            return this;
        }

        public Builder buildType() {
            mType.buildType();
            return mBuilder;
        }
    }
}
