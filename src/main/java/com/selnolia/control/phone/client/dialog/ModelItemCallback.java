package com.selnolia.control.phone.client.dialog;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.client.adapter.SortableAdapter;

/**
 * Drag to reorder the entries of the home's module menu (ModelItemDialog): a long press picks a row
 * up, moving it up or down moves it in the adapter's list. No swipe.
 */
public class ModelItemCallback extends ItemTouchHelper.Callback {
    private final SortableAdapter adapter;

    public ModelItemCallback(SortableAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
