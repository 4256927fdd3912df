package com.selnolia.sonymusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.utils.SonyStyleExtKt;
import com.selnolia.sonymusiclibrary.bean.SonyPeriodBean;

/**
 * A column's periods: cover and name; a click opens what the period holds (the list decides).
 */
public class SonyColumnAdapter extends SonyBaseRecyclerAdapter<SonyPeriodBean, SonyColumnAdapter.ViewHolder> {
    private final Context mContext;
    private int type;

    public SonyColumnAdapter(Context context) {
        mContext = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sony_column, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SonyPeriodBean item = getItem(position);
        if (item == null) {
            return;
        }
        holder.name.setText(item.getName() != null ? item.getName() : item.getResourceName());
        Glide.with(mContext).load(item.getIcon())
                .placeholder(SonyStyleExtKt.getStyleDrawableResId(mContext, R.attr.play_img_track_default_icon))
                .into(holder.icon);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
