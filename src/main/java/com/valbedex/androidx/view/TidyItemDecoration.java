/*
 * Item decoration that gives RecyclerView items margins from settings held per adapter view type.
 * Settings come from a fluent chain: builder() makes an ItemDecorationBuilder, type(viewType)
 * opens an ItemType that fills fresh ItemDecorationProps, buildType() files them under the view
 * type, and build() passes that same map to the decoration. getItemOffsets looks up the item's
 * props, reads span index, span size, span count and orientation from a grid or staggered grid
 * manager, and splits gaps across spans so each inner gap sums to the configured space, with edge
 * spaces at the outer sides of a run of same-type items.
 */
package com.valbedex.androidx.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class TidyItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Keyed by adapter view type; an item whose type has no entry gets no offsets from this
     * decoration.
     */
    private SparseArray<ItemDecorationProps> mPropMap;

    /**
     * 获取Builder
     *
     * @return Builder
     */
    public static ItemDecorationBuilder builder() {
        return new ItemDecorationBuilder();
    }

    /**
     * TidyItemDecoration
     *
     * @param propMap 每个ViewType对应的Props
     */
    TidyItemDecoration(SparseArray<ItemDecorationProps> propMap) {
        this.mPropMap = propMap;
    }

    /**
     * 获取Props
     *
     * @return mPropMap
     */
    SparseArray<ItemDecorationProps> getPropMap() {
        return mPropMap;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Without an adapter the view type can't be read, so outRect is left as passed.
        if (adapter == null) {
            return;
        }

        int viewType = adapter.getItemViewType(itemPosition);

        if (mPropMap != null) {
            ItemDecorationProps props = mPropMap.get(viewType);
            if (props == null) {
                return;
            }

            // These defaults mean one span of size one in vertical orientation, so any other
            // layout manager, a horizontal linear one included, is spaced as a single vertical
            // column.
            int viewApart = 0;
            int viewSpanSize = 1;
            int viewSpanCount = 1;
            int orientation = RecyclerView.VERTICAL;

            // Grid式布局
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                // LayoutManager相关数据获取
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The span index the item starts at and the number of spans it covers are taken
                // from the grid's layout params.
                viewApart = ((GridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
                viewSpanSize = ((GridLayoutManager.LayoutParams) layoutParams).getSpanSize();
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                viewSpanCount = layoutManager.getSpanCount();
                orientation = layoutManager.getOrientation();
            } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                // LayoutManager相关数据获取
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                viewApart = layoutParams.getSpanIndex();
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
                viewSpanCount = layoutManager.getSpanCount();
                // A staggered item covers one span, or the whole span count when marked full span.
                viewSpanSize = layoutParams.isFullSpan() ? viewSpanCount : 1;
                orientation = layoutManager.getOrientation();
            }

            // 左、右、上、下相邻Item位置
            int leftViewPosition = itemPosition > 0 ? itemPosition - 1 : -1;
            int rightViewPosition = itemPosition < adapter.getItemCount() - 1 ? itemPosition + 1 : -1;
            // Top is the last item of the previous row: with 3 spans, position 4 at span index 1
            // gives 4 - 2 = 2. It is -1 in the first row, where the position does not exceed the
            // span index.
            int topViewPosition = itemPosition > viewApart ? itemPosition - (viewApart + 1) : -1;
            // Bottom is the first item of the next row: with 3 spans, position 4 at index 1 and
            // size 1 gives 4 + 2 - 1 + 1 = 6, kept only when the item count is above 6.
            int bottomViewPosition = itemPosition < adapter.getItemCount() - (viewSpanCount - viewApart)
                    ? itemPosition + (viewSpanCount - viewApart) - viewSpanSize + 1 : -1;

            // True when the item opens a run of its view type: it is first, or the previous item
            // or previous row's last item is missing or of another type. It picks the top edge
            // space in vertical orientation and the left one in horizontal.
            boolean leftEdge = itemPosition == 0 || leftViewPosition == -1 || viewType != adapter.getItemViewType(leftViewPosition)
                    || topViewPosition == -1 || viewType != adapter.getItemViewType(topViewPosition);

            // The mirror of leftEdge using the next item and the next row's first item; true at
            // the end of a same-type run, where the bottom (vertical) or right (horizontal) edge
            // space replaces the inner gap.
            boolean rightEdge = itemPosition == adapter.getItemCount() - 1 || rightViewPosition == -1 || viewType != adapter.getItemViewType(rightViewPosition)
                    || bottomViewPosition == -1 || viewType != adapter.getItemViewType(bottomViewPosition);

            // 获取当前Position的左、上、右、下间隔
            int left, top, right, bottom;
            if (orientation == RecyclerView.VERTICAL) {   // 垂直分配空间(与上下间隔方向一致)
                if (props.getHasLeftRightEdge()) {    // 有左右边界
                    // Splits the space so one span's right part plus the next span's left part
                    // equals it: a space of 30 over 3 spans gives left/right of 30/10, 20/20 and
                    // 10/30 by span index, before the outer sides become edge spaces.
                    left = props.getLeftRightSpace() * (viewSpanCount - viewApart) / viewSpanCount;
                    right = props.getLeftRightSpace() * (viewApart + viewSpanSize - 1 + 1) / viewSpanCount;
                } else {    // 无左右边界
                    // Without edges the outer sides get 0: 30 over 3 spans gives 0/20, 10/10 and
                    // 20/0. Integer division can lose pixels, e.g. 10 over 3 spans gives an inner
                    // gap of 6 + 3 = 9.
                    left = props.getLeftRightSpace() * viewApart / viewSpanCount;
                    right = props.getLeftRightSpace() * (viewSpanCount - (viewApart + viewSpanSize - 1) - 1) / viewSpanCount;
                }
                // With edges on, the item in the first span takes the left edge space and the one
                // whose last covered span is the last span takes the right edge space; a full-span
                // item takes both.
                if (viewApart == 0 && props.getHasLeftRightEdge()) {
                    left = props.getLeftEdgeSpace();
                }
                if (viewApart + viewSpanSize - 1 == viewSpanCount - 1 && props.getHasLeftRightEdge()) {
                    right = props.getRightEdgeSpace();
                }
                // Rows get no top offset except at the start of a run with edges on, since the
                // whole space between rows sits on the upper item's bottom.
                top = leftEdge && props.getHasTopBottomEdge() ? props.getTopEdgeSpace() : 0;
                // At a run's end the bottom is the bottom edge space, or 0 without edges;
                // elsewhere it is the row gap.
                bottom = rightEdge ? props.getHasTopBottomEdge() ? props.getBottomEdgeSpace() : 0 : props.getTopBottomSpace();

            } else {    // 横向分配空间(与左右间隔方向一致)
                // Horizontal mirrors the vertical branch: spans run top to bottom, so
                // topBottomSpace is split across them, and the left/right offsets follow the run
                // flags with leftRightSpace between columns.
                if (props.getHasTopBottomEdge()) {    // 有上下边界
                    top = props.getTopBottomSpace() * (viewSpanCount - viewApart) / viewSpanCount;
                    bottom = props.getTopBottomSpace() * (viewApart + viewSpanSize - 1 + 1) / viewSpanCount;
                } else {    // 无上下边界
                    top = props.getTopBottomSpace() * viewApart / viewSpanCount;
                    bottom = props.getTopBottomSpace() * (viewSpanCount - (viewApart + viewSpanSize - 1) - 1) / viewSpanCount;
                }
                if (viewApart == 0 && props.getHasTopBottomEdge()) {
                    top = props.getTopEdgeSpace();
                }
                if (viewApart + viewSpanSize - 1 == viewSpanCount - 1 && props.getHasTopBottomEdge()) {
                    bottom = props.getBottomEdgeSpace();
                }
                left = leftEdge && props.getHasLeftRightEdge() ? props.getLeftEdgeSpace() : 0;
                right = rightEdge ? props.getHasLeftRightEdge() ? props.getRightEdgeSpace() : 0 : props.getLeftRightSpace();
            }
            outRect.set(left, top, right, bottom);
        }
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dp) {
        // The float result is truncated, so 3 dp at density 1.5 gives 4 px, not 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Model it!!! 模型类，存放每个类型的ViewType和对应的Props
     */
    public static class ItemType {

        private int mType;
        private ItemDecorationProps mProps;
        private ItemDecorationBuilder mBuilder;


        /**
         * ItemType
         */
        ItemType(int type, ItemDecorationBuilder builder) {
            // Each ItemType starts from zeroed props with both edge flags off, so anything not set
            // adds no space.
            mProps = new ItemDecorationProps();
            this.mType = type;
            mBuilder = builder;
        }

        /**
         * @param space 左右间隔
         */
        public ItemType leftRight(int space) {
            // Each setter writes straight into the props and returns this for chaining; nothing
            // reaches the builder's map until buildType().
            mProps.setLeftRightSpace(space);
            return this;
        }

        /**
         * @param space 左右间隔
         */
        public ItemType leftRightDp(Context context, float space) {
            mProps.setLeftRightSpace(dp2px(context, space));
            return this;
        }

        /**
         * @param space 上下间隔
         */
        public ItemType topBottom(int space) {
            mProps.setTopBottomSpace(space);
            return this;
        }

        /**
         * @param space 上下间隔
         */
        public ItemType topBottomDp(Context context, float space) {
            mProps.setTopBottomSpace(dp2px(context, space));
            return this;
        }

        /**
         * @param hasEdge 是否有左右边距
         */
        public ItemType hasLeftRightEdge(boolean hasEdge) {
            mProps.setHasLeftRightEdge(hasEdge);
            return this;
        }

        /**
         * @param hasEdge 是否有上下边距
         */
        public ItemType hasTopBottomEdge(boolean hasEdge) {
            mProps.setHasTopBottomEdge(hasEdge);
            return this;
        }

        /**
         * @param space 左边缘间隔
         */
        public ItemType leftEdge(int space) {
            mProps.setLeftEdgeSpace(space);
            return this;
        }

        /**
         * @param space 左边缘间隔
         */
        public ItemType leftEdgeDp(Context context, float space) {
            mProps.setLeftEdgeSpace(dp2px(context, space));
            return this;
        }

        /**
         * @param space 上边缘间隔
         */
        public ItemType topEdge(int space) {
            mProps.setTopEdgeSpace(space);
            return this;
        }

        /**
         * @param space 上边缘间隔
         */
        public ItemType topEdgeDp(Context context, float space) {
            mProps.setTopEdgeSpace(dp2px(context, space));
            return this;
        }

        /**
         * @param space 右边缘间隔
         */
        public ItemType rightEdge(int space) {
            mProps.setRightEdgeSpace(space);
            return this;
        }

        /**
         * @param space 右边缘间隔
         */
        public ItemType rightEdgeDp(Context context, float space) {
            mProps.setRightEdgeSpace(dp2px(context, space));
            return this;
        }

        /**
         * @param space 下边缘间隔
         */
        public ItemType bottomEdge(int space) {
            mProps.setBottomEdgeSpace(space);
            return this;
        }

        /**
         * @param space 下边缘间隔
         */
        public ItemType bottomEdgeDp(Context context, float space) {
            mProps.setBottomEdgeSpace(dp2px(context, space));
            return this;
        }

        /**
         * 类型创建构建，返回builder
         */
        public ItemDecorationBuilder buildType() {
            // Stores the props under the view type; building the same type twice keeps only the
            // later props, since SparseArray.put overwrites.
            mBuilder.getPropMap().put(mType, mProps);
            return mBuilder;
        }
    }

    /**
     * 构造器
     */
    public static class ItemDecorationBuilder {

        private SparseArray<ItemDecorationProps> mPropMap;

        public ItemDecorationBuilder() {
            mPropMap = new SparseArray<>();
        }

        SparseArray<ItemDecorationProps> getPropMap() {
            return mPropMap;
        }

        /**
         * 不同类型的View& 获取ItemType
         */
        public ItemType type(int viewType) {
            return new ItemType(viewType, this);
        }

        /**
         * 构造TidyItemDecoration
         */
        public TidyItemDecoration build() {
            // The decoration keeps the builder's own map, so types built on this builder
            // afterwards also affect decorations already built.
            return new TidyItemDecoration(mPropMap);
        }
    }

    /**
     * 数据类
     */
    public static class ItemDecorationProps {

        /**
         * Inner gaps between neighbours; the edge spaces below replace them only on outer sides
         * and only when the matching edge flag is on.
         */
        private int mLeftRightSpace;
        private int mTopBottomSpace;
        private boolean mHasLeftRightEdge;
        private boolean mHasTopBottomEdge;
        private int mLeftEdgeSpace;
        private int mTopEdgeSpace;
        private int mRightEdgeSpace;
        private int mBottomEdgeSpace;

        /**
         * ItemDecorationProps
         */
        ItemDecorationProps() {
        }

        /**
         * ItemDecorationProps
         */
        public ItemDecorationProps(int topBottomSpace, int leftRightSpace, boolean hasTopBottomEdge, boolean hasLeftRightEdge) {
            // Arguments come top/bottom first, left/right second, unlike the field order.
            this.mLeftRightSpace = leftRightSpace;
            this.mTopBottomSpace = topBottomSpace;
            this.mHasTopBottomEdge = hasTopBottomEdge;
            this.mHasLeftRightEdge = hasLeftRightEdge;
            // Each edge space copies its axis's inner gap, so outer margins equal the gaps between
            // items.
            this.mLeftEdgeSpace = leftRightSpace;
            this.mRightEdgeSpace = leftRightSpace;
            this.mTopEdgeSpace = topBottomSpace;
            this.mBottomEdgeSpace = topBottomSpace;
        }

        /**
         * ItemDecorationProps
         */
        public ItemDecorationProps(int topBottomSpace, int leftRightSpace, boolean hasTopBottomEdge, boolean hasLeftRightEdge,
                                   int leftEdgeSpace, int topEdgeSpace, int rightEdgeSpace, int bottomEdgeSpace) {
            this.mLeftRightSpace = leftRightSpace;
            this.mTopBottomSpace = topBottomSpace;
            this.mHasTopBottomEdge = hasTopBottomEdge;
            this.mHasLeftRightEdge = hasLeftRightEdge;
            this.mLeftEdgeSpace = leftEdgeSpace;
            this.mTopEdgeSpace = topEdgeSpace;
            this.mRightEdgeSpace = rightEdgeSpace;
            this.mBottomEdgeSpace = bottomEdgeSpace;
        }

        /**
         * 获取上下间隔
         */
        int getTopBottomSpace() {
            return mTopBottomSpace;
        }

        /**
         * 获取左右间隔
         */
        int getLeftRightSpace() {
            return mLeftRightSpace;
        }

        /**
         * 获取上下边缘是否存在
         */
        boolean getHasTopBottomEdge() {
            return mHasTopBottomEdge;
        }

        /**
         * 获取左右边缘是否存在
         */
        boolean getHasLeftRightEdge() {
            return mHasLeftRightEdge;
        }

        /**
         * 设置左右间隔
         */
        void setLeftRightSpace(int leftRightSpace) {
            mLeftRightSpace = leftRightSpace;
        }

        /**
         * 设置上下间隔
         */
        void setTopBottomSpace(int topBottomSpace) {
            mTopBottomSpace = topBottomSpace;
        }

        /**
         * 设置是否存在左右边缘
         */
        void setHasLeftRightEdge(boolean hasLeftRightEdge) {
            mHasLeftRightEdge = hasLeftRightEdge;
        }

        /**
         * 设置是否存在上下边缘
         */
        void setHasTopBottomEdge(boolean hasTopBottomEdge) {
            mHasTopBottomEdge = hasTopBottomEdge;
        }

        /**
         * 获取左边缘间距
         */
        public int getLeftEdgeSpace() {
            return mLeftEdgeSpace;
        }

        /**
         * 设置左边缘间距
         */
        public void setLeftEdgeSpace(int leftEdgeSpace) {
            mLeftEdgeSpace = leftEdgeSpace;
        }

        /**
         * 获取右边缘间距
         */
        public int getRightEdgeSpace() {
            return mRightEdgeSpace;
        }

        /**
         * 设置右边缘间距
         */
        public void setRightEdgeSpace(int rightEdgeSpace) {
            mRightEdgeSpace = rightEdgeSpace;
        }

        /**
         * 获取上边缘间距
         */
        public int getTopEdgeSpace() {
            return mTopEdgeSpace;
        }

        /**
         * 设置上边缘间距
         */
        public void setTopEdgeSpace(int topEdgeSpace) {
            mTopEdgeSpace = topEdgeSpace;
        }

        /**
         * 获取下边缘间距
         */
        public int getBottomEdgeSpace() {
            return mBottomEdgeSpace;
        }

        /**
         * 设置下边缘间距
         */
        public void setBottomEdgeSpace(int bottomEdgeSpace) {
            mBottomEdgeSpace = bottomEdgeSpace;
        }
    }
}
