/*
 * Base holder for nested lists that keeps the bound item and turns click, long-click and focus
 * events into item listener calls. Each call passes the list from the shared NestedContext and the
 * holder's layout position, so a listener reads the item from the list itself.
 */
package com.zalnorel.mylibrary.adapter.common;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class NestedViewHolder<T extends NestedItemVo> extends AbstractViewHolder<T> implements View.OnFocusChangeListener, View.OnClickListener, View.OnLongClickListener {
    protected T mBaseItemVo;
    protected OnItemClickListener<T> mOnItemClickListener;
    protected OnItemLongClickListener<T> mOnItemLongClickListener;
    protected OnItemFocusChangeListener<T> mOnItemFocusChangeListener;
    protected OnItemActionListener<T> mOnItemActionListener;
    protected OnItemAttachListener<T> mOnItemAttachListener;

    /**
     * Shared with the adapter, so every existing holder sees a new list set through the adapter.
     */
    protected final NestedContext<T> mNestedContext;

    public NestedViewHolder(@NonNull View itemView, NestedContext<T> nestedContext) {
        super(itemView);
        mNestedContext = nestedContext;
    }

    @Override
    public void onBindViewHolder(T baseItemVo, List<Object> payloads) {
        // Both bind paths only record the item; subclasses update their views after calling super.
        mBaseItemVo = baseItemVo;
    }

    @Override
    public void onBindViewHolder(T baseItemVo) {
        mBaseItemVo = baseItemVo;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (mOnItemFocusChangeListener != null) {
            mOnItemFocusChangeListener.onFocusChange(view, mNestedContext.getList(), getLayoutPosition(), hasFocus);
        }
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Uses the position from the latest layout pass as the index into the shared list.
            mOnItemClickListener.onItemClick(view, mNestedContext.getList(), getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (mOnItemLongClickListener != null) {
            // Returns the listener's answer on whether the long click was consumed. With no
            // listener it returns false so the event carries on as usual.
            return mOnItemLongClickListener.onItemClick(view, mNestedContext.getList(), getLayoutPosition());
        }
        return false;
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
