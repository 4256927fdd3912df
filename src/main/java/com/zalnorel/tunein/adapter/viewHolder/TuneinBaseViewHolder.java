package com.zalnorel.tunein.adapter.viewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.tunein.adapter.TuneinItemAdapter;
import com.zalnorel.tunein.bean.TuneinItemVo;

import java.util.List;

/**
 * Base of every TuneIn row holder: keeps the row bound last and the listeners the adapter hands
 * on. A full bind comes with an empty payload list, a partial one with the adapter's payloads.
 */
public class TuneinBaseViewHolder extends RecyclerView.ViewHolder {
    protected final Context mContext;
    protected final View mItemView;
    protected TuneinItemVo mTuneinItemVo;
    protected TuneinItemAdapter.OnItemClickListener mOnItemClickListener;
    protected TuneinItemAdapter.OnMoreClickListener mOnMoreClickListener;
    protected TuneinItemAdapter.OnItemFocusListener mOnItemFocusListener;

    public TuneinBaseViewHolder(@NonNull View itemView) {
        super(itemView);
        mItemView = itemView;
        mContext = itemView.getContext();
    }

    /**
     * The full bind of holders that draw no partial updates.
     */
    public void onBindViewHolder(TuneinItemVo tuneinItemVo) {
        mTuneinItemVo = tuneinItemVo;
    }

    /**
     * The adapter binds through this form. An empty payload list is a full bind and goes on to the
     * one-argument form; holders that redraw parts of a row override this one.
     */
    public void onBindViewHolder(TuneinItemVo tuneinItemVo, List<Object> payloads) {
        mTuneinItemVo = tuneinItemVo;
        if (payloads.isEmpty()) {
            onBindViewHolder(tuneinItemVo);
        }
    }

    public void setOnItemClickListener(TuneinItemAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnMoreClickListener(TuneinItemAdapter.OnMoreClickListener onMoreClickListener) {
        mOnMoreClickListener = onMoreClickListener;
    }

    public void setOnItemFocusListener(TuneinItemAdapter.OnItemFocusListener onItemFocusListener) {
        mOnItemFocusListener = onItemFocusListener;
    }
}
