/*
 * Lists playlists in rows, in one of two modes fixed at construction. In add mode, row 0 is a
 * create-playlist entry with its own layout, and each later row k shows playlist k-1, so the count
 * is size+1. Otherwise row k shows playlist k, and both view types share one row layout. Focus
 * changes only text selection and colors, and every playlist row uses the same placeholder icon.
 */
package com.selnolia.streamer.player.adapter.playlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.selnolia.streamer.player.R;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 用于显示播放列表的RecyclerView适配器
 * 继承自BaseRecyclerAdapter，泛型参数为SongList和PlaylistViewHolder
 */
public class PlaylistListAdapter extends BaseRecyclerAdapter<SongList, PlaylistListAdapter.PlaylistViewHolder> {
    /**
     * Decides the item count, the layouts and the index offset used in binding.
     */
    private final boolean isAddPlaylist;
    private final Context context;
    private final ZcpDevice device;
    private OnItemMenuListener onItemMenuListener;

    /**
     * 构造函数
     *
     * @param context       上下文对象，用于访问资源
     * @param device        ZCP设备对象
     * @param isAddPlaylist 是否为添加播放列表模式
     */
    public PlaylistListAdapter(Context context, ZcpDevice device, boolean isAddPlaylist) {
        this.context = context;
        this.isAddPlaylist = isAddPlaylist;
        this.device = device;
    }

    /**
     * 设置菜单项点击监听器
     *
     * @param onItemMenuListener 菜单项点击监听器
     */
    public void setOnItemMenuListener(OnItemMenuListener onItemMenuListener) {
        this.onItemMenuListener = onItemMenuListener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 playlists give 4 rows in add mode and 3 rows otherwise.
        if (isAddPlaylist) {
            return getList().size() + 1;
        } else {
            return getList().size();
        }
    }

    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isAddPlaylist) {
            // viewType 0 comes only from position 0, so in add mode the title layout is used for
            // the create row alone.
            if (viewType == 0) {
                return new PlaylistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_to_playlist_title, parent, false));
            } else {
                return new PlaylistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_to_playlist_list, parent, false));
            }
        }
        // Outside add mode both view types use this layout.
        return new PlaylistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // songCount and songList stay 0 and null for the create row, and the later check keeps
        // them from being read there.
        long songCount = 0;
        SongList songList = null;
        if (isAddPlaylist) {
            if (position > 0) {
                // The shift by one skips the create row: row 2 binds playlist index 1.
                songList = getItem(position - 1);
                songCount = getItem(position - 1).getM3uMusicSize();
            } else {
                holder.title.setText(context.getString(R.string.song_sheet_create));
                // The create row shows only a title, so its subtitle is hidden.
                holder.subtitle.setVisibility(View.GONE);
            }
        } else {
            songList = getItem(position);
            songCount = getItem(position).getM3uMusicSize();
        }
        // True for every playlist row in either mode; false only for the create row in add mode.
        if (!isAddPlaylist || position > 0) {
            holder.title.setText(songList.getName());
            holder.icon.setImageResource(R.drawable.internal_placeholder_track);
            holder.subtitle.setVisibility(View.VISIBLE);
            // With 8 tracks the text is "8 " followed by the audio_tracks string.
            holder.subtitle.setText(String.format("%d %s", songCount, context.getString(R.string.audio_tracks)));
        }
        // In add mode the tag is one more than the list index of the bound playlist.
        holder.itemView.setTag(position);
    }

    @Override
    protected void onItemFocusChange(View v, PlaylistViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        // Unlike the grid adapter, focus here changes neither the typeface nor any animation.
        holder.title.setSelected(hasFocus);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        holder.subtitle.setTextColor(context.getResources().getColor(hasFocus ? R.color.white60 : R.color.white40));
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, as in the grid adapter.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0 in both modes, but only add mode gives it a separate layout.
        return position == 0 ? 0 : 1;
    }

    /**
     * 菜单项点击事件接口
     */
    public interface OnItemMenuListener {
        /**
         * 当菜单项被点击时调用
         *
         * @param view      被点击的视图
         * @param songLists 歌曲列表数据
         * @param index     被点击项索引
         */
        void onItemMenuClick(View view, List<SongList> songLists, int index);
    }

    /**
     * 播放列表项的ViewHolder
     */
    static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        // 视图元素引用
        ImageView icon;
        TextView title, subtitle;

        /**
         * 构造函数
         *
         * @param itemView 项的根视图
         */
        public PlaylistViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
        }
    }
}
