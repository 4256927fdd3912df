package com.selnolia.lautfm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selnolia.lautfm.R;
import com.selnolia.lautfm.bean.LautStationBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The strip of recently played stations on the "mine" page: logo and name.
 */
public class RecentAdapter extends BaseRecyclerAdapter<LautStationBean, RecentAdapter.RecentViewHolder> {

    private final Context mContext;

    public RecentAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.laut_item_recent_station, parent, false);
        return new RecentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecentViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LautStationBean station = getItem(position);
        holder.tv_title.setText(station.getDisplay_name());
        Glide.with(mContext).load(station.getImageUrl()).placeholder(R.drawable.laut_placeholder)
                .error(R.drawable.laut_placeholder).centerCrop().into(holder.icon);
    }

    static class RecentViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView tv_title;

        RecentViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
