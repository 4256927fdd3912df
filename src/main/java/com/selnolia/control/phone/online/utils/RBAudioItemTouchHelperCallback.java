package com.selnolia.control.phone.online.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.online.adapter.ItemAdapterStation;

/**
 * Drag (and, when enabled, swipe) of the Radio Browser station rows: a drag moves the row in the
 * adapter (ItemAdapterStation.onMove, which reports the move), a swipe hands the row to onSwipe.
 * The station list enables dragging only for its custom sort.
 */
public class RBAudioItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final ItemAdapterStation adapter;
    private boolean dragEnable = true;
    private boolean swipeEnable = true;

    public RBAudioItemTouchHelperCallback(ItemAdapterStation adapter) {
        this.adapter = adapter;
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int drag = dragEnable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        int swipe = swipeEnable ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(drag, swipe);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnable;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnable;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        adapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onSwipe(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            adapter.onDrag(viewHolder);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        adapter.onIdle(viewHolder);
    }
}
