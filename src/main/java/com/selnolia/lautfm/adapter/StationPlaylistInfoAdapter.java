package com.selnolia.lautfm.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.lautfm.R;
import com.selnolia.lautfm.bean.StationPlaylistInfoBean;
import com.selnolia.lautfm.utils.StationDataUtils;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The shows of the chosen day: the hour each starts, its name and description.
 */
public class StationPlaylistInfoAdapter extends BaseRecyclerAdapter<StationPlaylistInfoBean, StationPlaylistInfoAdapter.PlaylistViewHolder> {

    private final FragmentActivity mContext;

    public StationPlaylistInfoAdapter(FragmentActivity context) {
        this.mContext = context;
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaylistViewHolder(LayoutInflater.from(mContext).inflate(R.layout.laut_item_playlist_info, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        StationPlaylistInfoBean show = getItem(position);
        holder.time.setText(StationDataUtils.convertToMinuteSecondFormat(show.getHour() * 3600));
        holder.title.setText(show.getName());
        holder.description.setText(show.getDescription());
    }

    static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView title;
        TextView description;

        PlaylistViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
        }
    }
}
