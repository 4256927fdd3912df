/*
 * Shows stream tabs and marks as selected the tab whose tag equals the stored one. setSelectTag
 * stores that tag and rebinds all tabs. The selection is applied through the selected state of
 * both the title and the item view.
 */
package com.selnolia.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineTagBean;
import com.zalnorel.online.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineStreamTabAdapter extends BaseRecyclerAdapter<OnlineTagBean, OnlineStreamTabAdapter.OnlineStreamTabViewHolder> {

    private Context mContext;
    private String tag;

    public OnlineStreamTabAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public OnlineStreamTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnlineStreamTabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_stream_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(OnlineStreamTabViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OnlineTagBean item = getItem(position);
        holder.tv_title.setText(item.getTitle());
        // Both the title and the row get the selected state, so each can react to it on its own.
        holder.tv_title.setSelected(isSelect(item.getTag()));
        holder.itemView.setSelected(isSelect(item.getTag()));
    }

    private boolean isSelect(String tag) {
        // equals is called on the stored tag, so setSelectTag must be given a non-null tag before
        // the first bind. An item with a null tag then simply does not match.
        return this.tag.equals(tag);
    }

    public void setSelectTag(String tag) {
        this.tag = tag;
        notifyDataSetChanged();
    }

    static class OnlineStreamTabViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        OnlineStreamTabViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
