package com.selnolia.jriver;

import static device.Screens.idleUntil;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Test helper: waiting for answers that arrive on the main looper, tapping list rows, toasts. */
final class Screens {

    private Screens() {
    }

    /** The list's row as the window laid it out, once it lies on screen: shown, with a height, inside the window. */
    static View row(RecyclerView list, int position) {
        idleUntil("row " + position + " on screen", () -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            android.graphics.Rect visible = new android.graphics.Rect();
            return holder != null && holder.itemView.isShown() && holder.itemView.getHeight() > 0
                    && holder.itemView.getGlobalVisibleRect(visible) && visible.height() > 0;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

}
