/*
 * Binds each PrestoAlbumExplore.Composer to a row showing its name and, when present, its dates in
 * parentheses; list storage, getItem and item clicks come from BaseRecyclerAdapter, whose setList
 * and click listener PrestoAlbumExploreAdapter uses.
 */
package com.selnolia.prestomusic.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.prestoapi.bean.PrestoAlbumExplore;
import com.selnolia.prestomusic.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PrestoAlbumExploreItemAdapter extends BaseRecyclerAdapter<PrestoAlbumExplore.Composer, PrestoAlbumExploreItemAdapter.ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_presto_album_explore_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PrestoAlbumExplore.Composer composer = getItem(position);
        holder.tvName.setText(composer.getName());
        // Example: dates "X" show as "(X)", while empty or null dates hide the view with GONE so
        // the row collapses, as for items built by PrestoAlbumExploreAdapter with empty dates; the
        // else branch is needed because holders are recycled.
        if (!TextUtils.isEmpty(composer.getDates())) {
            holder.tvDate.setText("(" + composer.getDates() + ")");
            holder.tvDate.setVisibility(View.VISIBLE);
        } else {
            holder.tvDate.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the three row views once per holder so binding avoids repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvDate;
        private ImageView ivLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivLine = itemView.findViewById(R.id.iv_line);
        }
    }
}
