package com.valbedex.androidx.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Holder that binds its own item; {@link AbstractAdapter} hands it the item (null for a missing
 * position) and forwards attach, detach and recycle events.
 */
public abstract class AbstractViewHolder<T> extends RecyclerView.ViewHolder {

    public AbstractViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void onBindViewHolder(@Nullable T item);

    /**
     * Partial bind with the payloads of notifyItemChanged(position, payload). By default the whole
     * item is bound again.
     */
    public void onBindViewHolder(@Nullable T item, @NonNull List<Object> payloads) {
        onBindViewHolder(item);
    }

    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }

    public void onViewRecycled() {
    }
}
