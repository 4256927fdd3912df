package com.selnolia.lautfm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.lautfm.R;
import com.selnolia.lautfm.bean.StationLastSongBean;
import com.selnolia.lautfm.utils.StationDataUtils;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The songs a station played last: the time it started, the title and the artist.
 */
public class StationLastInfoAdapter extends BaseRecyclerAdapter<StationLastSongBean, StationLastInfoAdapter.LastSongViewHolder> {

    private final Context mContext;

    public StationLastInfoAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public LastSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LastSongViewHolder(LayoutInflater.from(mContext).inflate(R.layout.laut_item_last_song, parent, false));
    }

    @Override
    public void onBindViewHolder(LastSongViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        StationLastSongBean song = getItem(position);
        holder.time.setText(StationDataUtils.extractTime(song.getStarted_at()));
        holder.title.setText(song.getTitle());
        holder.artist.setText(song.getArtist() != null ? song.getArtist().getName() : "");
    }

    static class LastSongViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView title;
        TextView artist;

        LastSongViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            title = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
        }
    }
}
