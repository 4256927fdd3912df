package com.selnolia.view.tv_recyclerview.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Focus helpers for D-pad lists.
 */
public class TvRecyclerViewUtils {
    private static final int RETRIES = 20;
    private static final long RETRY_DELAY = 16;

    /**
     * Scrolls to the item and gives it focus once it is laid out (retrying for a few frames).
     * Positions outside the list are ignored.
     */
    public static void setFocusView(final RecyclerView recyclerView, final int position) {
        if (recyclerView == null || recyclerView.getAdapter() == null) return;
        if (position < 0 || position >= recyclerView.getAdapter().getItemCount()) return;
        recyclerView.scrollToPosition(position);
        recyclerView.post(new Runnable() {
            private int tries = 0;

            @Override
            public void run() {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.itemView.requestFocus();
                } else if (tries++ < RETRIES) {
                    recyclerView.postDelayed(this, RETRY_DELAY);
                }
            }
        });
    }

    /**
     * For RIGHT at the end of a grid row: moves focus to the next item, the first of the next row
     * (the last item when the list ends there).
     *
     * @return true when focus moved
     */
    public static boolean moveFocusToNextRowOrLastRow(RecyclerView recyclerView, View focused) {
        if (recyclerView == null || focused == null || recyclerView.getAdapter() == null) return false;
        View item = recyclerView.findContainingItemView(focused);
        if (item == null) return false;
        int position = recyclerView.getChildAdapterPosition(item);
        int count = recyclerView.getAdapter().getItemCount();
        if (position == RecyclerView.NO_POSITION || position >= count - 1) return false;
        setFocusView(recyclerView, position + 1);
        return true;
    }
}
