/*
 * Shows playlists as a grid of cover tiles followed by one extra tile for adding a new playlist.
 * Positions 0 to size-1 map straight to list indexes and take view type 1, while position size
 * takes view type 0, gets the add layout and is skipped during binding. Focus changes restyle the
 * tile text, toggle its focus overlay and run a grid animation. deletePlaylist and rename edit the
 * data and announce only the affected position, which matches the list index because the add tile
 * always sits last.
 */
package com.selnolia.streamer.player.adapter.playlist;

import android.content.Context;
import android.graphics.Typeface;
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
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 音乐播放列表网格适配器，展示用户的播放列表，最后一项为添加按钮。
 */
public class PlaylistGridAdapter extends BaseRecyclerAdapter<SongList, PlaylistGridAdapter.PlaylistGridViewHolder> {
    /**
     * Used to resolve strings and colors during binding and focus changes.
     */
    private Context context;
    /**
     * Passed with each playlist to ImageUtils when cover art is loaded.
     */
    private ZcpDevice device;
    private OnItemMenuListener onItemMenuListener;

    /**
     * 构造函数，初始化适配器的上下文和设备信息
     *
     * @param context 应用上下文
     * @param device  当前设备信息
     */
    public PlaylistGridAdapter(Context context, ZcpDevice device) {
        this.context = context;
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

    /**
     * With three playlists the count is 4, and with an empty list it is 1, so the add tile always
     * shows.
     */
    @Override
    public int getItemCount() {
        // 返回播放列表数量加上一个添加按钮的数量
        return getList().size() + 1;
    }

    /**
     * With three playlists, positions 0, 1 and 2 return 1 and position 3 returns 0; binding checks
     * for 1 to find playlist tiles.
     */
    @Override
    public int getItemViewType(int position) {
        // 判断是否为最后一个位置，如果是则返回特殊类型
        return position == getList().size() ? 0 : 1;
    }

    /**
     * Type 0 inflates the add layout and any other type the grid tile layout, and one holder class
     * serves both.
     */
    @NonNull
    @Override
    public PlaylistGridAdapter.PlaylistGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 根据视图类型加载不同的布局文件
        return new PlaylistGridViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.item_playlist_add : R.layout.item_playlist_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistGridAdapter.PlaylistGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // 如果是普通播放列表项,绑定播放列表数据
        if (getItemViewType(position) == 1) {
            long trackCount = getItem(position).getM3uMusicSize();
            SongList songList = getItem(position);
            holder.title.setText(songList.getName());
            // 加载播放列表封面
            ImageUtils.loadPlaylistCover(context, device, holder.icon, songList);
            holder.subtitle.setVisibility(View.VISIBLE);
            // With 12 tracks this gives "12 " followed by the audio_tracks string; %d accepts the
            // long count.
            holder.subtitle.setText(String.format("%d %s", trackCount, context.getString(R.string.audio_tracks)));
            // The tag holds the adapter position, which here equals the list index.
            holder.itemView.setTag(position);
        }
    }

    @Override
    protected void onItemFocusChange(View v, PlaylistGridAdapter.PlaylistGridViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        // 设置标题和副标题的选中状态和颜色
        holder.title.setSelected(hasFocus);
        // A focused tile gets bold white text and a brighter subtitle, and an unfocused one falls
        // back to default weight and dimmer colors.
        holder.title.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        holder.subtitle.setTextColor(context.getResources().getColor(hasFocus ? R.color.white60 : R.color.white40));
        holder.focus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

        // 应用焦点动画效果
        AnimationUtil.showGridRectangleItemAnimation(holder.itemView, hasFocus);

    }


    /**
     * 删除指定的播放列表
     *
     * @param bean 要删除的播放列表
     */
    public void deletePlaylist(SongList bean) {
        // 获取当前播放列表和目标删除项的索引
        List<SongList> songListList = getList();
        // Builds a new list without the matched playlist rather than removing from getList() while
        // looping; matches compare ids, not object identity.
        List<SongList> result = new ArrayList<>();
        // Stays -1 when no id matches, and then neither the list nor the adapter is touched.
        int index = -1;
        for (int i = 0; i < songListList.size(); i++) {
            SongList songList = songListList.get(i);
            if (songList.getId() == bean.getId()) {
                index = i;
                continue;
            }
            result.add(songList);
        }

        // 刷新列表数据并通知适配器更新
        if (index != -1) {
            // Example: ids [5, 7, 9] and deleting 7 give result [5, 9] and index 1, so only
            // position 1 is announced as removed and the add tile moves from 3 to 2.
            setListWithoutRefresh(result);
            notifyItemRemoved(index);
        }
    }

    /**
     * 重命名指定播放列表
     *
     * @param songlistId 播放列表ID
     * @param newName    新名称
     */
    public void rename(int songlistId, String newName) {
        List<SongList> songListList = getList();
        for (int i = 0; i < songListList.size(); i++) {
            SongList list = songListList.get(i);
            if (list.getId() == songlistId) {
                // Renames the shared SongList object in place, so no new list is set; only the
                // first id match changes, and an unknown id does nothing.
                list.setName(newName);
                // 通知适配器刷新显示
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items shift, for example after
        // deletePlaylist.
        return position;
    }

    /**
     * 定义播放列表菜单项点击事件接口
     */
    public interface OnItemMenuListener {
        /**
         * Receives the clicked view, the playlist data and the clicked index.
         */
        void onItemMenuClick(View view, List<SongList> songLists, int index);
    }

    /**
     * 播放列表网格ViewHolder类,用于绑定播放列表项的视图
     */
    static class PlaylistGridViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView icon;
        TextView title, subtitle;
        /**
         * The overlay that is shown only while the tile has focus.
         */
        View focus;

        /**
         * 构造函数初始化视图组件
         *
         * @param itemView 当前项的根视图
         */
        public PlaylistGridViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
            focus = itemView.findViewById(R.id.focus);
        }
    }
}
