/*
 * Adapter for NestedItemVo items that takes each view type from the item and lets a subclass build
 * holders in onCreateViewHolderImpl. Each new holder then receives the adapter's five listeners.
 * setList also hands the list to a NestedContext that subclasses can give to NestedViewHolder.
 */
package com.valbedex.androidx.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class NestedAdapter<T extends NestedItemVo> extends AbstractAdapter<T, NestedViewHolder<T>> {
    protected NestedContext<T> mNestedContext;

    public NestedAdapter() {
        mNestedContext = new NestedContext<>();
    }

    @Override
    public int getItemViewType(int position) {
        if (mList == null) {
            // No list set means view type 0.
            return 0;
        }
        return mList.get(position).getViewType();
    }

    @NonNull
    @Override
    public NestedViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NestedViewHolder<T> viewHolder = onCreateViewHolderImpl(parent, viewType);
        // Listeners are copied once at creation; a listener set on the adapter later does not
        // reach holders that already exist.
        viewHolder.setOnItemClickListener(mOnItemClickListener);
        viewHolder.setOnItemLongClickListener(mOnItemLongClickListener);
        viewHolder.setOnItemFocusChangeListener(mOnItemFocusChangeListener);
        viewHolder.setOnItemActionListener(mOnItemActionListener);
        viewHolder.setOnItemAttachListener(mOnItemAttachListener);
        return viewHolder;
    }

    public abstract NestedViewHolder<T> onCreateViewHolderImpl(@NonNull ViewGroup parent, int viewType);

    @Override
    public void setList(List<T> list) {
        mList = list;
        this.mNestedContext.setList(mList);
        notifyDataSetChanged();
    }
}
