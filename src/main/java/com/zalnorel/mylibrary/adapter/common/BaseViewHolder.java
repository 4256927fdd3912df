/*
 * Holder base that keeps the last bound item and forwards the item view's click, long-click and
 * focus events to optional listeners. Each listener receives the adapter context's current list
 * and this holder's layout position, both read when the event fires rather than at bind time.
 * Listeners are supplied through setters, and a null listener means the event is ignored here. The
 * action and attach listeners are only stored in this class, while the adapter context is fixed at
 * construction.
 */
package com.zalnorel.mylibrary.adapter.common;

import android.view.View;

import java.util.List;

/**
 * 封装ViewHolder基本功能实现
 *
 * @param <T> 当前项对应的数据类型 {@link BaseItemVo}
 */
public abstract class BaseViewHolder<T extends BaseItemVo> extends AbstractViewHolder<T> implements View.OnFocusChangeListener, View.OnClickListener, View.OnLongClickListener {

    /**
     * Item from the most recent onBindViewHolder call; null before the first bind.
     */
    protected T mBaseItemVo;

    protected final AdapterContext<T> mAdapterContext;

    protected OnItemClickListener<T> mOnItemClickListener;
    protected OnItemLongClickListener<T> mOnItemLongClickListener;
    protected OnItemFocusChangeListener<T> mOnItemFocusChangeListener;
    protected OnItemActionListener<T> mOnItemActionListener;
    protected OnItemAttachListener<T> mOnItemAttachListener;


    public BaseViewHolder(View itemView, AdapterContext<T> adapterContext) {
        super(itemView);
        this.mAdapterContext = adapterContext;
    }

    /**
     * Payloads are ignored here, so any subclass that does partial refreshes must read them
     * itself.
     */
    @Override
    public void onBindViewHolder(T baseItemVo, List<Object> payloads) {
        mBaseItemVo = baseItemVo;
    }

    @Override
    public void onBindViewHolder(T baseItemVo) {
        mBaseItemVo = baseItemVo;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (mOnItemFocusChangeListener != null) {
            mOnItemFocusChangeListener.onFocusChange(v, mAdapterContext.getList(), getLayoutPosition(), hasFocus);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mAdapterContext.getList(), getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false when no listener is set, so the long press counts as unconsumed; otherwise
        // the listener's result decides.
        return mOnItemLongClickListener != null && mOnItemLongClickListener.onItemClick(v, mAdapterContext.getList(), getLayoutPosition());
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
