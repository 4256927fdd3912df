package com.selnolia.control.phone.online.emby.adapter;

import com.selnolia.control.phone.online.emby.bean.EmbyFavoriteItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.online.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The rows of the Emby "Mine" page (recently played, favourite songs, artists, albums, playlists), each with its count.
 */
public class EmbyFavoriteAdapter extends BaseRecyclerAdapter<EmbyFavoriteItem, EmbyFavoriteAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emby_favorite, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EmbyFavoriteItem item = getItem(position);
        holder.icon.setImageResource(item.getIcon());
        holder.text.setText(item.getName());
        holder.info.setText(item.getCount());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView text;
        final TextView info;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            text = itemView.findViewById(R.id.text);
            info = itemView.findViewById(R.id.info);
        }
    }
}
