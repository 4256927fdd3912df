package com.selnolia.kkbox.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base for the KKBox phone screens: holds the items and hands a row click to
 * onItemClick (by default the click listener).
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> data = new ArrayList<>();
    private ItemClickListener<T> clickListener;
    /** Told of a row's secondary action (e.g. a cover's play button); each adapter decides when. */
    protected ItemFocusedListener<T> focusedListener;

    public BaseRecyclerAdapter() {
    }

    /** Replaces the items (a null list empties the adapter). */
    public void setList(List<T> datas) {
        data.clear();
        if (datas != null) {
            data.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addList(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        int lastSize = data.size();
        data.addAll(datas);
        notifyItemRangeInserted(lastSize, datas.size());
    }

    public List<T> getData() {
        return data;
    }

    /** Null for a position outside the list. */
    public T getItem(int position) {
        return position > -1 && position < data.size() ? data.get(position) : null;
    }

    public void removeItem(int position) {
        if (position > -1 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, data.size() - position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position) {
        final T item = getItem(position);
        holder.itemView.setOnClickListener(v -> onItemClick(v, holder, item, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    protected void onItemClick(View view, VH holder, T t, int position) {
        if (clickListener != null) {
            clickListener.itemClick(t, position);
        }
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        this.clickListener = listener;
    }

    public void setItemFocusedListener(ItemFocusedListener<T> focusedListener) {
        this.focusedListener = focusedListener;
    }

    public interface ItemClickListener<T> {
        void itemClick(T data, int position);
    }

    public interface ItemMoreListener<T> {
        void itemMore(T data, int position);
    }

    public interface ItemFocusedListener<T> {
        void itemFocused(T data, int position);
    }
}
