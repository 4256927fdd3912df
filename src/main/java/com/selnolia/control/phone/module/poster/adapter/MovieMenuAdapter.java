/*
 * Adapter for a simple icon-and-label menu list; each row is filled directly from one
 * MovieMenuInfo item and keeps no selection state.
 */
package com.selnolia.control.phone.module.poster.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.poster.bean.MovieMenuInfo;

/**
 * Shows a fixed menu of entries, each with a text label and an image taken from its MovieMenuInfo,
 * using the item_poster_movie_menu row layout.
 */
public class MovieMenuAdapter extends BaseRecyclerAdapter<MovieMenuInfo, MovieMenuAdapter.MovieMenuViewHolder> {

    @NonNull
    @Override
    public MovieMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_movie_menu, parent, false);
        return new MovieMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MovieMenuViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MovieMenuInfo item = getItem(position);
        holder.name.setText(item.getName());
        // getIcon is used as a drawable resource id, so it must refer to an existing drawable.
        holder.icon.setImageResource(item.getIcon());
    }

    public static class MovieMenuViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;

        public MovieMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }
}
