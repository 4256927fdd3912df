/*
 * Scrolls a RecyclerView horizontally so that a given position is centred when it is visible, or
 * brought into view otherwise.
 */
package com.selnolia.tv_kkbox.util;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtil {
    /**
     * 将指定position的item居中
     * @param recyclerView
     * @param position
     */
    public static void centerSelectedItem(RecyclerView recyclerView, int position) {
        // The cast requires a LinearLayoutManager; any other manager throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int recyclerViewWidth = recyclerView.getWidth();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        if (position >= firstVisibleItem && position <= lastVisibleItem) {
            // Item is already visible
            View view = layoutManager.findViewByPosition(position);
            // Example: a width of 1000 and an item width of 200 give an offset of 400; an item
            // whose left edge is at 700 scrolls by 300, so its left edge lands at 400 and the item
            // is centred.
            int targetOffset = (recyclerViewWidth - view.getWidth()) / 2;
            int scrollDistance = view.getLeft() - targetOffset;
            recyclerView.smoothScrollBy(scrollDistance, 0);
        } else {
            // Item is not visible, scroll to the specified position
            recyclerView.smoothScrollToPosition(position);
        }
    }
}
