/*
 * Shows playlists as grid entries, each with its name and its track count followed by the
 * audio_tracks string. It extends a generic recycler base that holds the list and supplies
 * getItem. A menu listener can be attached from outside through setOnItemMenuListener.
 */
package com.selnolia.streamer.player.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HomePlaylistAdapter extends BaseRecyclerAdapter<SongList, HomePlaylistAdapter.PlaylistViewHolder> {

    private Context context;
    private ZcpDevice device;
    private OnItemMenuListener onItemMenuListener;

    public HomePlaylistAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    public void setOnItemMenuListener(OnItemMenuListener onItemMenuListener) {
        this.onItemMenuListener = onItemMenuListener;
    }

    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlaylistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_entries_album_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SongList item = getItem(position);
        long num = getItem(position).getM3uMusicSize();
        holder.title.setText(item.getName());
        // %d formats the long count. For example, 12 gives "12 " followed by the localized
        // audio_tracks text.
        holder.info.setText(String.format("%d %s", num, context.getString(R.string.audio_tracks)));
        holder.itemView.setTag(position);
    }

    /**
     * Item ids equal positions, so an entry's id changes whenever entries before it are inserted
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        private TextView title, info;
        private RoundedImageView image;

        private PlaylistViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            info = itemView.findViewById(R.id.info);
            image = itemView.findViewById(R.id.image);
        }
    }

    /**
     * Callback for a playlist row's menu action, receiving the whole list and the row position.
     */
    public interface OnItemMenuListener {
        void onItemMenuClick(View v, List<SongList> list, int position);
    }
}
