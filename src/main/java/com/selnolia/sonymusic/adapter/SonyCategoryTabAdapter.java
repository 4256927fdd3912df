package com.selnolia.sonymusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusiclibrary.bean.SonyCategoryBean;

/**
 * The categories as tabs (genres, playlist categories); the selected tab is marked.
 */
public class SonyCategoryTabAdapter extends SonyBaseRecyclerAdapter<SonyCategoryBean.Category, TabViewHolder> {
    private final Context mContext;
    private int selectPos = 0;

    public SonyCategoryTabAdapter(Context context) {
        mContext = context;
    }

    public void setSelectPos(int pos) {
        int oldPos = selectPos;
        selectPos = pos;
        if (oldPos > -1 && oldPos < getItemCount()) {
            notifyItemChanged(oldPos);
        }
        if (selectPos > -1 && selectPos < getItemCount()) {
            notifyItemChanged(selectPos);
        }
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sony_main_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SonyCategoryBean.Category item = getItem(position);
        holder.text.setText(item == null ? "" : item.getName());
        holder.text.setSelected(position == selectPos);
        holder.image.setVisibility(position == selectPos ? View.VISIBLE : View.GONE);
    }
}
