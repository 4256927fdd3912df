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

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The chart playlists of one category of the charts page: cover and name.
 */
public class TopPlaylistGridAdapter extends BaseRecyclerAdapter<Playlist, TopPlaylistGridAdapter.TopPlaylistViewHolder> {

    private Context context;

    public TopPlaylistGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Puts the changed playlist in place of the one with its id and redraws that row only.
     */
    public void updatePlaylist(Playlist playlist) {
        List<Playlist> list = getList();
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getId().equals(playlist.getId())) {
                list.set(i, playlist);
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public TopPlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopPlaylistViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_toplist_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(TopPlaylistViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Playlist playlist = getItem(position);
        holder.title.setText(playlist.getName());
        GlideApp.with(context).load(playlist.getCoverImgUrl()).placeholder(R.drawable.wyy_img_placeholder).into(holder.coverImage);
    }

    static class TopPlaylistViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView coverImage;

        public TopPlaylistViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            coverImage = view.findViewById(R.id.coverImage);
        }
    }
}
