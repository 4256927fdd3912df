/*
 * Adapter for NestedItemVo lists that picks the holder by each item's view type. It shares one
 * NestedContext with every holder so they all read the current list.
 */
package com.zalnorel.mylibrary.adapter.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.R;

import java.util.List;

public abstract class NestedAdapter<T extends NestedItemVo> extends AbstractAdapter<T, NestedViewHolder<T>> {
    protected NestedContext<T> mNestedContext = new NestedContext<>();

    @Override
    public int getItemViewType(int position) {
        return mList == null ? 0 : mList.get(position).getViewType();
    }

    @NonNull
    @Override
    public NestedViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Listeners are copied into a holder only when it is created. A listener set afterwards
        // reaches only holders created later.
        NestedViewHolder<T> holder = onCreateViewHolderImpl(parent, viewType);
        holder.setOnItemClickListener(mOnItemClickListener);
        holder.setOnItemLongClickListener(mOnItemLongClickListener);
        holder.setOnItemFocusChangeListener(mOnItemFocusChangeListener);
        holder.setOnItemActionListener(mOnItemActionListener);
        holder.setOnItemAttachListener(mOnItemAttachListener);
        return holder;
    }

    public NestedViewHolder<T> onCreateViewHolderImpl(@NonNull ViewGroup parent, int viewType) {
        if (viewType == NestedItemVo.VIEW_TYPE_DEFAULT) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_default, parent, false);
            return new DefaultViewHolder<>(rootView, mNestedContext);
        }

        // Only VIEW_TYPE_DEFAULT is handled here, and any other type throws. Subclasses with other
        // types must override this method.
        throw new RuntimeException("viewType=" + viewType);
    }

    @Override
    public void setList(List<T> list) {
        mList = list;
        // Keeps the context's list in step with mList so holder callbacks see the new items.
        mNestedContext.setList(mList);
        notifyDataSetChanged();
    }
}
