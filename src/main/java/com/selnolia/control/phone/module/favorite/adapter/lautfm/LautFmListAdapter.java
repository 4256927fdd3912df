package com.selnolia.control.phone.module.favorite.adapter.lautfm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.lautfm.bean.LautStationBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * One row of the Laut.fm favourites: the favourite stations side by side, each its picture and
 * name.
 */
public class LautFmListAdapter extends BaseRecyclerAdapter<LautStationBean, LautFmListAdapter.StationViewHolder> {
    private final Context context;

    public LautFmListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StationViewHolder(LayoutInflater.from(context).inflate(R.layout.favorite_item_lautfm_station, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StationViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LautStationBean station = getItem(position);
        holder.title.setText(station.getDisplay_name() != null ? station.getDisplay_name() : station.getName());
        int placeholderRes = ThemeManager.getInstance().getResourceId(context, R.attr.laut_placeholder);
        Glide.with(context).load(station.getImageUrl()).placeholder(placeholderRes).error(placeholderRes).centerCrop().into(holder.icon);
    }

    static class StationViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        StationViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }
    }
}
