package com.zalnorel.aurumix.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 给Grid类型的RecyclerView添加通用间距, -
 *  `horizontalSpace` 控制横向边距, 未指定 `verticalSpace` 时同时也是item的纵向间距  <br/>
 * 使用示例: recyclerview.addItemDecoration(
 *             GridSpacingItemDecoration(
 *                 20.dp,
 *                 spanCount = 2,
 *                 isTopEdge = true,
 *                 topEdgeSpace = 0.dp,
 *                 verticalSpace = 40.dp
 *             )
 *         )
 *  <br/>
 * @param horizontalSpace 横向之间间距
 * @param spanCount 横向布局数
 * @param isTopEdge 是否需要头部间距
 * @param topEdgeSpace 头部间距, 不传则为 horizontalSpace 的两倍
 * @param verticalSpace 纵向间距
 *
 */
class GridSpacingItemDecoration(
    private val horizontalSpace: Int,
    private val spanCount: Int,
    private val isTopEdge: Boolean = true,
    private val topEdgeSpace: Int? = null,
    private val verticalSpace: Int? = null
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // This is NO_POSITION (-1) for a view being removed, which is less than spanCount, so it
        // gets first-row spacing.
        val itemPosition = parent.getChildAdapterPosition(view)
        // Adjacent columns are separated by 2 × horizontalSpace, while the outer edges get only 1
        // ×.
        outRect.left = horizontalSpace
        outRect.right = horizontalSpace

        // 顶部分隔
        if (itemPosition < spanCount) {
            if (isTopEdge) {
                // Defaults to twice the horizontal space, e.g. 20 gives a top of 40.
                outRect.top = topEdgeSpace ?: (horizontalSpace * 2)
            }
        } else {
            // The top is set here and every item also gets a bottom, so the gap between rows is
            // doubled: verticalSpace 40 gives 80.
            outRect.top = verticalSpace ?: horizontalSpace
        }
        outRect.bottom = verticalSpace ?: horizontalSpace
    }
}
