/*
 * Base RecyclerView holder for the Apple Music item lists. It keeps the context and the item it
 * was last bound to, plus an owning ItemAdapter and a set of adapter callback interfaces supplied
 * through setters. Subclasses read these fields while binding and when handling clicks.
 */
package com.zalnorel.applemusic.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.common.ItemAdapter;

import java.util.List;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected ItemAdapter mAdapter;
    protected BaseItemVo mBaseItemVo;

    /**
     * Each listener stays null until its setter is called, so subclasses must check for null
     * before invoking one.
     */
    protected ItemAdapter.OnItemClickListener mOnItemClickListener;
    protected ItemAdapter.OnItemMoreListener mOnItemMoreListener;
    protected ItemAdapter.OnItemChildViewClickListener mOnItemChildViewCLickListener;
    protected ItemAdapter.OnItemMenuListener mOnItemMenuListener;
    protected ItemAdapter.OnItemVideoListener mOnItemVideoListener;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        // The context is taken from the item view once, so subclasses can inflate or load
        // resources without a parent reference.
        mContext = itemView.getContext();
    }

    /**
     * Payload overload for partial rebinds. Both overloads only record the item, so subclasses
     * override them and call super to keep mBaseItemVo current.
     */
    public void onBindViewHolder(BaseItemVo baseItemVo, List<Object> payloads) {
        mBaseItemVo = baseItemVo;
    }

    public void onBindViewHolder(BaseItemVo baseItemVo) {
        mBaseItemVo = baseItemVo;
    }

    /**
     * The adapter reference lets a holder reach its owning ItemAdapter, for example to look up
     * other items.
     */
    public void setAdapter(ItemAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public void setOnItemClickListener(ItemAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemMoreListener(ItemAdapter.OnItemMoreListener mOnItemMoreListener) {
        this.mOnItemMoreListener = mOnItemMoreListener;
    }

    public void setOnItemChildViewCLickListener(ItemAdapter.OnItemChildViewClickListener mOnItemChildViewCLickListener) {
        this.mOnItemChildViewCLickListener = mOnItemChildViewCLickListener;
    }

    public void setOnItemMenuListener(ItemAdapter.OnItemMenuListener mOnItemMenuListener) {
        this.mOnItemMenuListener = mOnItemMenuListener;
    }

    public void setOnItemVideoListener(ItemAdapter.OnItemVideoListener mOnItemVideoListener) {
        this.mOnItemVideoListener = mOnItemVideoListener;
    }
}
