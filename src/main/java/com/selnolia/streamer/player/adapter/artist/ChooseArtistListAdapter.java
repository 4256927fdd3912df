/*
 * Lists artists by name alone in item_choose_artist_list rows, without cover loading, device or
 * focus styling. Each bind sets the title text and tags the row view with its position.
 */
package com.selnolia.streamer.player.adapter.artist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;

public class ChooseArtistListAdapter extends BaseMusicAdapter<ArtistInfo, ChooseArtistListAdapter.ChooseArtistListViewHolder> {
    private final Context context;
    /**
     * Set by setHighLight but not read when binding, so names always show unhighlighted.
     */
    private String searchKey = "";

    public ChooseArtistListAdapter(Context context) {
        this.context = context;
    }

    public void setHighLight(String keyName) {
        this.searchKey = keyName;
    }

    @Override
    public ChooseArtistListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ChooseArtistListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choose_artist_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ChooseArtistListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ArtistInfo info = getItem(position);
        String name = info.getName();
        // Only the name is bound; the icon view is looked up in the holder but never filled here.
        holder.title.setText(name);
        // The position tag lets code holding the row view find the chosen artist.
        holder.itemView.setTag(position);
    }

    /**
     * Caches the title and icon views of item_choose_artist_list.
     */
    static class ChooseArtistListViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;

        public ChooseArtistListViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            icon = view.findViewById(R.id.icon);
        }
    }
}
