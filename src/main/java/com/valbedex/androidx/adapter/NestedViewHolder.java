/*
 * Holder for NestedItemVo items that stores the item last bound. It turns the click, long-click
 * and focus callbacks it implements into listener calls carrying its NestedContext's list and its
 * layout position. A null listener makes the matching callback do nothing. The bind methods only
 * store the item, so subclasses override them to fill the view.
 */
package com.valbedex.androidx.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public abstract class NestedViewHolder<T extends NestedItemVo> extends AbstractViewHolder<T> implements View.OnFocusChangeListener, View.OnClickListener, View.OnLongClickListener {

    protected T mBaseItemVo;

    protected OnItemClickListener<T> mOnItemClickListener;
    protected OnItemLongClickListener<T> mOnItemLongClickListener;
    protected OnItemFocusChangeListener<T> mOnItemFocusChangeListener;
    protected OnItemActionListener<T> mOnItemActionListener;
    protected OnItemAttachListener<T> mOnItemAttachListener;

    protected final NestedContext<T> mNestedContext;

    public NestedViewHolder(@NonNull View itemView, NestedContext<T> nestedContext) {
        super(itemView);
        this.mNestedContext = nestedContext;
    }

    @Override
    public void onBindViewHolder(@Nullable T baseItemVo, @NonNull List<Object> extra) {
        // Payloads are ignored; the item is null when the adapter had none for this position.
        this.mBaseItemVo = baseItemVo;

    }

    @Override
    public void onBindViewHolder(@Nullable T baseItemVo) {
        this.mBaseItemVo = baseItemVo;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mOnItemFocusChangeListener != null) {
            // getLayoutPosition is the position in the latest layout and is NO_POSITION (-1) for a
            // holder not laid out.
            mOnItemFocusChangeListener.onFocusChange(v, mNestedContext.getList(), getLayoutPosition(), hasFocus);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mNestedContext.getList(), getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning the listener's result lets true consume the long press; with no listener,
        // false leaves default handling.
        if (mOnItemLongClickListener != null) {
            return mOnItemLongClickListener.onItemClick(v, mNestedContext.getList(), getLayoutPosition());
        }
        return false;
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
