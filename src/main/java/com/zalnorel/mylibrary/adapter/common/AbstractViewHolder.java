package com.zalnorel.mylibrary.adapter.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * View holder of AbstractAdapter: the adapter hands each bind (with or without payloads) and the
 * attach, detach and recycle events to the holder.
 */
public abstract class AbstractViewHolder<T> extends RecyclerView.ViewHolder {

    public AbstractViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void onBindViewHolder(T item);

    /**
     * A partial bind; by default the item is bound in full.
     */
    public void onBindViewHolder(T item, List<Object> payloads) {
        onBindViewHolder(item);
    }

    public void onViewAttachedToWindow() {
    }

    public void onViewDetachedFromWindow() {
    }

    public void onViewRecycled() {
    }
}
