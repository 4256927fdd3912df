/*
 * Lists the playlists a track can be added to, optionally preceded by a row for creating a new
 * playlist. When hasAdd is set, the row count grows by one, position 0 shows the create row and
 * every other position maps to list index position - 1. Otherwise positions map to list indexes
 * one to one. Each row scales up slightly while focused.
 */
package com.selnolia.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.SelectBean;
import com.zalnorel.online.R;
import com.selnolia.online.utils.OnlineUtils;
import com.selnolia.util.AnimationUtil;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineAddToplayListAdapter extends BaseRecyclerAdapter<SelectBean, OnlineAddToplayListAdapter.OnlineAddToPlayListViewHolder> {

    private Context context;
    private boolean hasAdd = false;

    public OnlineAddToplayListAdapter(Context context){
        this.context = context;
    }

    public void setHasAdd(boolean hasAdd){
        // Notifies no rows, so rows already bound keep their old positions until the list is
        // refreshed.
        this.hasAdd = hasAdd;
    }

    @Override
    public int getItemCount() {
        // With hasAdd, 3 playlists give 4 rows.
        return hasAdd ? getList().size() + 1 : getList().size();
    }

    @Override
    public OnlineAddToPlayListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.es_item_online_add_to_playlist, viewGroup, false);
        return new OnlineAddToPlayListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OnlineAddToPlayListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (hasAdd && position == 0) {
            // Cancels any Glide load still bound to this recycled cover, so a late playlist image
            // cannot replace the create icon.
            Glide.with(holder.itemView.getContext()).clear(holder.trackCover);
            holder.trackCover.setImageDrawable(null);
            holder.trackCover.setImageResource(R.drawable.tidal_pop_addplaylist_create);
            holder.title.setText(R.string.es_new_song_list);
            holder.num.setVisibility(View.GONE);
        } else {
            // Skips the create row: with hasAdd, position 1 shows list item 0.
            SelectBean playlist = getItem(hasAdd ? position - 1 : position);
            holder.title.setText(playlist.getTitle());
            // The cover image is picked from the playlist's images by
            // OnlineUtils.findDirectoryImage; the placeholder shows until it loads.
            Glide.with(holder.itemView.getContext()).load(OnlineUtils.findDirectoryImage(playlist.getImages(),500,false)).placeholder(R.drawable.tidal_placeholder_track).into(holder.trackCover);
            holder.num.setVisibility(View.GONE);
        }
        // Set on every bind; scales the row to 1.02 while focused and back to 1.0 after.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> AnimationUtil.showItemViewAnimation(v, hasFocus ? 1.02f : 1.0f, 1f, hasFocus));
    }

    class OnlineAddToPlayListViewHolder extends RecyclerView.ViewHolder {
        private ImageView trackCover;
        private TextView title;
        private TextView num;

        OnlineAddToPlayListViewHolder(View itemView) {
            super(itemView);
            trackCover = itemView.findViewById(R.id.trackCover);
            title = itemView.findViewById(R.id.trackName);
            num = itemView.findViewById(R.id.trackNum);
        }
    }
}
