/*
 * Shows QQ Music Folder playlists as grid cells with a cover, a name and a track-count line that
 * may include the creator's name. When built with isAddPlaylist set to true, one extra cell is
 * appended after the folders. That cell shows a fixed create label and a themed add icon instead
 * of folder data. getItemCount and onBindViewHolder together keep that cell at the last position.
 */
package com.selnolia.control.phone.module.favorite.adapter.qqmusic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.tencent.qqmusic.openapisdk.model.Folder;
import com.tencent.qqmusic.openapisdk.model.FolderCreator;
import com.selnolia.control.phone.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Song Playlist grid adapter.
 */
public class QQMusicPlaylistGridAdapter extends BaseRecyclerAdapter<Folder, QQMusicPlaylistGridAdapter.QQPlaylistGridViewHolder> {

    private Context context;
    /**
     * Stays false with the single-argument constructor; only the two-argument constructor can turn
     * on the trailing create cell.
     */
    private boolean isAddPlaylist = false;

    public QQMusicPlaylistGridAdapter(Context context) {
        this.context = context;
    }

    public QQMusicPlaylistGridAdapter(Context context, boolean isAddPlaylist) {
        this.context = context;
        this.isAddPlaylist = isAddPlaylist;
    }

    @Override
    public int getItemCount() {
        // With three folders and isAddPlaylist set, the count is 4 and position 3 is the create
        // cell. getList() must not be null, because its size is read.
        if (isAddPlaylist) {
            return getList().size() + 1;
        }
        return getList().size();
    }

    @Override
    public QQMusicPlaylistGridAdapter.QQPlaylistGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.favorite_item_local_album_list, parent, false);
        return new QQMusicPlaylistGridAdapter.QQPlaylistGridViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(QQMusicPlaylistGridAdapter.QQPlaylistGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Checked before getItem, because the create cell's position is one past the last folder.
        if (isAddPlaylist && position == getItemCount() - 1) {//添加歌单
            holder.name.setText("创建歌单");
            // The subtitle is hidden and cleared because a recycled holder may still show a
            // folder's text.
            holder.info.setVisibility(View.GONE);
            holder.info.setText("");
            ThemeManager.getInstance().setImageResource(holder.coverImage, R.attr.play_add_to_playlist);
        } else {
            Folder data = getItem(position);
            holder.name.setText(data.getName());
            GlideApp.with(context).load(data.getPicUrl()).placeholder(ThemeManager.getInstance().getResourceId(context, R.attr.play_img_playlist_default_icon)).into(holder.coverImage);
            // Restored to visible because this holder may last have shown the create cell, which
            // hides it.
            holder.info.setVisibility(View.VISIBLE);
            String singerName = "";
            // A missing creator leaves the name empty, so only the track count is shown; otherwise
            // the name follows the count after a full-width comma.
            FolderCreator creator = data.getCreator();
            if (creator != null) {
                singerName = creator.getName();
            }
            if (TextUtils.isEmpty(singerName)) {
                holder.info.setText(String.format(context.getString(R.string.netease_track_count), data.getSongNum()));
            } else {
                holder.info.setText(String.format("%s，%s", String.format(context.getString(R.string.netease_track_count), data.getSongNum()), singerName));
            }
        }
    }

    public static class QQPlaylistGridViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView coverImage;
        public TextView info;

        public QQPlaylistGridViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.title);
            coverImage = view.findViewById(R.id.coverImage);
            info =  view.findViewById(R.id.subtitle);
        }
    }
}
