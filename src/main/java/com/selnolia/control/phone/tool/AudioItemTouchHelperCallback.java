package com.selnolia.control.phone.tool;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.module.music.adapter.MusicAdapterV2;

/**
 * Drag and swipe for a playlist's songs (MusicAdapterV2), as ItemTouchHelperCallback does for a
 * queue: the adapter moves, removes and marks the rows.
 */
public class AudioItemTouchHelperCallback extends ItemTouchHelperCallback {

    public AudioItemTouchHelperCallback(MusicAdapterV2 adapter) {
        super(new ItemTouchHelperAdapter() {
            @Override
            public void onDrag(RecyclerView.ViewHolder viewHolder) {
                adapter.onDrag(viewHolder);
            }

            @Override
            public void onMove(int srcPosition, int targetPosition) {
                adapter.onMove(srcPosition, targetPosition);
            }

            @Override
            public void onSwipe(int position) {
                adapter.onSwipe(position);
            }

            @Override
            public void onIdle(RecyclerView.ViewHolder viewHolder) {
                adapter.onIdle(viewHolder);
            }
        });
    }
}
