package com.zalnorel.applemusic.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbedex.androidx.view.TidyItemDecoration;

/**
 * Item spacing per adapter view type, set through a builder:
 * builder().type(viewType).prop(topBottom, leftRight, hasTopBottomEdge, hasLeftRightEdge).buildType().build().
 * The spacing itself is TidyItemDecoration's.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final TidyItemDecoration mDecoration;

    private CommonItemDecoration(TidyItemDecoration decoration) {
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

        public CommonItemDecoration build() {
            return new CommonItemDecoration(mBuilder.build());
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
         * Spaces in px between rows and between columns, and whether the outer edges get them too.
         */
        public ItemType prop(int topBottomSpace, int leftRightSpace, boolean hasTopBottomEdge, boolean hasLeftRightEdge) {
            mType.topBottom(topBottomSpace).leftRight(leftRightSpace)
                    .hasTopBottomEdge(hasTopBottomEdge).hasLeftRightEdge(hasLeftRightEdge);
            return this;
        }

        /**
         * Space in px before the first column, used in place of the left/right space there.
         */
        public ItemType leftEdgeSpace(int leftEdgeSpace) {
            mType.leftEdge(leftEdgeSpace);
            return this;
        }

        /**
         * Space in px after the last column.
         */
        public ItemType rightEdgeSpace(int rightEdgeSpace) {
            mType.rightEdge(rightEdgeSpace);
            return this;
        }

        public Builder buildType() {
            mType.buildType();
            return mBuilder;
        }
    }
}
