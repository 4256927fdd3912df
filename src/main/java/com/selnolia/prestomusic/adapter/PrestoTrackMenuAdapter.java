package com.selnolia.prestomusic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.prestoapi.bean.PrestoMenuItem;
import com.selnolia.prestomusic.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Rows of the Presto track and album menus: the item's icon and title. Clicks go to the listener
 * set with setOnItemClickListener.
 */
public class PrestoTrackMenuAdapter extends BaseRecyclerAdapter<PrestoMenuItem, PrestoTrackMenuAdapter.ViewHolder> {

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PrestoMenuItem item = getItem(position);
        holder.icon.setImageResource(item.getIcon());
        holder.name.setText(item.getTitle());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private final TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }
}
