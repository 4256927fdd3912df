package com.selnolia.sonymusic.base;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * The Sony lists' adapter base: the shared item list with row click, focus and key callbacks of
 * BaseRecyclerAdapter (its listener types are reached through this class), plus a "more" button
 * listener that an adapter may offer on its rows.
 */
public abstract class SonyBaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> {
    protected ItemMoreListener<T> moreListener;

    public SonyBaseRecyclerAdapter() {
        super();
    }

    public SonyBaseRecyclerAdapter(List<T> datas) {
        super(datas);
    }

    public void setItemMoreListener(ItemMoreListener<T> listener) {
        this.moreListener = listener;
    }
}
