package com.zalnorel.aurumix.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a horizontal list: `spacing` between items, `edge` before the first and after the
 * last.
 */
class HorizontalItemSpacingDecoration(private val spacing: Int, private val edge: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = if (position == 0) edge else spacing
        outRect.right = if (position == count - 1) edge else 0
    }
}
