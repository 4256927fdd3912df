/*
 * Binds configuration content entries to root icon items: each row shows the entry's name and
 * loads its icon with Glide.
 */
package com.selnolia.online.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.online.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineMainIconAdapter extends BaseRecyclerAdapter<OnlineConfigBean.DataBean.ContentsBean, OnlineMainIconAdapter.OnlineMainIconViewHolder> {

    @Override
    public OnlineMainIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_online_root, parent, false);
        return new OnlineMainIconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OnlineMainIconViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.title.setText(getItem(position).getName());
        // Glide.with(view) ties the request to the view's lifecycle, and into() on the same view
        // replaces the earlier request when a holder is recycled, so a late icon cannot show on
        // the wrong row.
        Glide.with(holder.icon).load(getItem(position).getIcon()).into(holder.icon);
    }

    class OnlineMainIconViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon;

        OnlineMainIconViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
