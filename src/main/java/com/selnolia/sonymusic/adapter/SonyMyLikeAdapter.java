package com.selnolia.sonymusic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusiclibrary.bean.SonyMyLikeBean;

/**
 * Rows of icon, title and count (the "my" list, the membership's benefits); a count of -1 hides
 * the count. setLayoutId swaps the row layout.
 */
public class SonyMyLikeAdapter extends SonyBaseRecyclerAdapter<SonyMyLikeBean, SonyMyLikeAdapter.ViewHolder> {
    private int layoutId = 0;

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId != 0 ? layoutId : R.layout.item_sony_my_like, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SonyMyLikeBean item = getItem(position);
        if (item == null) {
            return;
        }
        if (holder.icon != null) {
            holder.icon.setImageResource(item.getIcon());
        }
        if (holder.title != null) {
            holder.title.setText(item.getTitle());
        }
        if (holder.count != null) {
            holder.count.setVisibility(item.getCount() < 0 ? View.GONE : View.VISIBLE);
            holder.count.setText(String.valueOf(item.getCount()));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            count = itemView.findViewById(R.id.tv_count);
        }
    }
}
