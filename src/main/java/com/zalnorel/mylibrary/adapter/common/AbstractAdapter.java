/*
 * Base RecyclerView adapter that holds the item list and the item listeners. It forwards bind,
 * attach, detach and recycle callbacks to an AbstractViewHolder, which does the per-item work.
 * Subclasses create the holders and decide how the stored listeners reach them.
 */
package com.zalnorel.mylibrary.adapter.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbstractAdapter<T, VH extends AbstractViewHolder<T>> extends RecyclerView.Adapter<VH> {
    public static final String KEY_REFRESH_POSITION = "refreshPosition";
    public static final String KEY_REFRESH_BUNDLES = "refreshBundles";

    /**
     * Kept by reference, not copied. Outside changes to the same list are seen here, but each one
     * needs its own notify call.
     */
    protected List<T> mList;

    protected OnItemClickListener<T> mOnItemClickListener;

    protected OnItemLongClickListener<T> mOnItemLongClickListener;

    protected OnItemFocusChangeListener<T> mOnItemFocusChangeListener;

    protected OnItemActionListener<T> mOnItemActionListener;

    protected OnItemAttachListener<T> mOnItemAttachListener;

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, List<Object> payloads) {
        // With no payloads, RecyclerView's default forwards to the two-argument onBindViewHolder
        // for a full bind. Otherwise the holder gets the payloads for a partial update.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            T item = mList.get(position);
            holder.onBindViewHolder(item, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        T item = mList.get(position);
        holder.onBindViewHolder(item);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        holder.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList is called.
        return mList == null ? 0 : mList.size();
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        // Does nothing while mList is null, and the list must accept addAll. With 5 existing items
        // and 3 new ones, rows 5 to 7 are reported as inserted.
        if (mList != null && list != null) {
            int oldPosition = mList.size();
            mList.addAll(list);
            notifyItemRangeInserted(oldPosition, list.size());
        }
    }

    public void clearList() {
        // Empties the shared list in place, so the caller's reference to it becomes empty too.
        if (mList != null && !mList.isEmpty()) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener<T> onItemFocusChangeListener) {
        mOnItemFocusChangeListener = onItemFocusChangeListener;
    }

    public void setOnItemActionListener(OnItemActionListener<T> onItemActionListener) {
        mOnItemActionListener = onItemActionListener;
    }

    public void setOnItemAttachListener(OnItemAttachListener<T> onItemAttachListener) {
        mOnItemAttachListener = onItemAttachListener;
    }
}
