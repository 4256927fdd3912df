package com.zalnorel.neteasecloud.adapter.playlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteasecloud.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The user's own playlists to add a song to: cover, name and track count.
 */
public class ChoosePlaylistListAdapter extends BaseRecyclerAdapter<Playlist, ChoosePlaylistListAdapter.ChoosePlaylistViewHolder> {

    private Context context;

    public ChoosePlaylistListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ChoosePlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChoosePlaylistViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_choose_playlist, parent, false));
    }

    @Override
    public void onBindViewHolder(ChoosePlaylistViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Playlist playlist = getItem(position);
        holder.title.setText(playlist.getName());
        holder.info.setText(String.format(context.getString(R.string.netease_track_count), playlist.getTrackCount()));
        GlideApp.with(context).load(playlist.getCoverImgUrl()).placeholder(R.drawable.wyy_img_placeholder).into(holder.coverImage);
    }

    static class ChoosePlaylistViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView info;
        private ImageView coverImage;

        public ChoosePlaylistViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            info = view.findViewById(R.id.info);
            coverImage = view.findViewById(R.id.coverImage);
        }
    }
}
