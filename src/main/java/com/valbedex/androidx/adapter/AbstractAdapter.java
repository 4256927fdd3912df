/*
 * Base RecyclerView adapter that keeps a list of items and gives each AbstractViewHolder the item
 * at its position. It passes null instead when no list is set or the position is out of range.
 * Attach, detach and recycle callbacks reach the holder after RecyclerView's own handling. The
 * list-changing methods edit mList in place and then send the matching notify call. Listener
 * fields are only stored here for subclasses to hand to their holders.
 */
package com.valbedex.androidx.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbstractAdapter<T, VH extends AbstractViewHolder<T>> extends RecyclerView.Adapter<VH> {
    public static final String KEY_REFRESH_BUNDLES = "refreshBundles";
    public static final String KEY_REFRESH_POSITION = "refreshPosition";

    /**
     * Null until setList is called; while null the count is zero and add, addList, remove and
     * clearList return at once.
     */
    protected List<T> mList;

    protected OnItemClickListener<T> mOnItemClickListener;
    protected OnItemLongClickListener<T> mOnItemLongClickListener;
    protected OnItemFocusChangeListener<T> mOnItemFocusChangeListener;
    protected OnItemActionListener<T> mOnItemActionListener;
    protected OnItemAttachListener<T> mOnItemAttachListener;

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full rebind, which RecyclerView's default routes to the
        // two-argument onBindViewHolder below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // Holders get null rather than an exception for a missing list or a position outside
        // 0..size-1, so their bind code must accept null.
        if (mList == null) {
            holder.onBindViewHolder(null, payloads);
            return;
        }
        if (position >= mList.size()) {
            holder.onBindViewHolder(null, payloads);
            return;
        }
        if (position < 0) {
            holder.onBindViewHolder(null, payloads);
            return;
        }
        holder.onBindViewHolder(mList.get(position), payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Same guards as the payload version; in a 3-item list, position 3 binds null.
        if (mList == null) {
            holder.onBindViewHolder(null);
            return;
        }
        if (position >= mList.size()) {
            holder.onBindViewHolder(null);
            return;
        }
        if (position < 0) {
            holder.onBindViewHolder(null);
            return;
        }
        holder.onBindViewHolder(mList.get(position));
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
        return mList == null ? 0 : mList.size();
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        // The list object itself is kept, so later add, remove and clear calls also change the
        // caller's list.
        mList = list;
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        if (mList == null || list == null) {
            return;
        }
        // Size is read before addAll so the inserted range starts at the old end: 5 items plus 3
        // gives notifyItemRangeInserted(5, 3).
        int itemCount = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(itemCount, list.size());
    }

    public void add(T baseMediaItem) {
        if (mList == null || baseMediaItem == null) {
            return;
        }
        int itemCount = mList.size();
        mList.add(baseMediaItem);
        notifyItemRangeInserted(itemCount, 1);
    }

    public void remove(int position) {
        if (mList == null) {
            return;
        }
        // A bad index makes List.remove throw; it is caught and no notify call is sent.
        try {
            mList.remove(position);
        } catch (Exception e) {
            return;
        }
        notifyItemRemoved(position);
    }

    public void clearList() {
        if (mList == null) {
            return;
        }
        // An empty list returns early, so no needless full redraw.
        if (mList.isEmpty()) {
            return;
        }
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemFocusChangeListener(OnItemFocusChangeListener<T> onItemFocusChangeListener) {
        this.mOnItemFocusChangeListener = onItemFocusChangeListener;
    }

    public void setOnItemActionListener(OnItemActionListener<T> onItemActionListener) {
        this.mOnItemActionListener = onItemActionListener;
    }

    public void setOnItemAttachListener(OnItemAttachListener<T> onItemAttachListener) {
        this.mOnItemAttachListener = onItemAttachListener;
    }

}
