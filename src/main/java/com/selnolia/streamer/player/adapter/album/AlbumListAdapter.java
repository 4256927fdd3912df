/*
 * Binds album items into list rows showing a cover, a title that can be highlighted, and an artist
 * line. Depending on the sort, that line can also carry the release date. Menu and favourite taps
 * go to the base adapter's listener using the row's current position. setHighLight and setSort
 * only store values read by later binds. updateAlbum and deleteAlbum change the item list by album
 * id and refresh just the affected row, and getPositionForSection finds the first row for an index
 * letter.
 */
package com.selnolia.streamer.player.adapter.album;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.tools.DisplayUtil;
import com.selnolia.streamer.player.tools.ImageUtils;

import java.util.List;

public class AlbumListAdapter extends BaseMusicAdapter<AlbumInfo, AlbumListAdapter.AlbumListViewHolder> {
    private final Context context;
    private ZcpDevice device;
    private boolean isAllAlbum;
    /**
     * When empty, titles are plain text. When set, titles bound afterwards show the key
     * highlighted.
     */
    private String searchKey = "";
    /**
     * -1 by default. The values 2 and 3 add the release date to the artist line.
     */
    private int sort = -1;

    public AlbumListAdapter(Context context, ZcpDevice device, boolean isAllAlbum) {
        this.context = context;
        this.device = device;
        this.isAllAlbum = isAllAlbum;
    }

    public void setHighLight(String keyName) {
        this.searchKey = keyName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @NonNull
    @Override
    public AlbumListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AlbumInfo item = getItem(position);
        String name = item.getName();
        if (TextUtils.isEmpty(searchKey)) {
            holder.title.setText(name);
        } else {
            SpannableString spannableString = DisplayUtil.highLight(context, name, searchKey, R.color.theme_color, 0, 0);
            holder.title.setText(spannableString);
        }
        String artist = item.getArtist();

        String pubDate = item.getPubDate();

        // With sort 2 or 3 and a date present, artist "A" and date "1999" produce "A  ·  1999".
        // With no date, or with any other sort, only the artist is shown.
        if (sort == 2 || sort == 3) {
            if (!TextUtils.isEmpty(pubDate)) {
                holder.artist.setText(String.format("%s  ·  %s", artist, pubDate));
            } else {
                holder.artist.setText(artist);
            }
        } else {
            holder.artist.setText(artist);
        }

        // The cover request uses both the device and the album item.
        ImageUtils.loadAlbumCover(context, device, holder.icon, item);
        holder.itemView.setTag(position);
        // The adapter position is looked up when the tap happens, so it stays correct after rows
        // move. Taps while the row has no position (-1) or is out of range are ignored.
        holder.more.setOnClickListener(v -> {
            if (onItemMenuListener != null) {
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition >= 0 && currentPosition < getItemCount()) {
                    onItemMenuListener.onItemMenuClick(v, getList(), currentPosition);
                }
            }
        });
        // 设置收藏状态
        holder.favor.setImageResource(item.isFavor() ? R.drawable.music_ic_shoucang02_selected : R.drawable.music_ic_shoucang02_default);
        // Uses the same position check as the menu tap. The icon above shows the favourite state
        // as of this bind.
        holder.favor.setOnClickListener(v -> {
            if (onItemMenuListener != null) {
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition >= 0 && currentPosition < getItemCount()) {
                    onItemMenuListener.onItemFavorClick(v, getList(), currentPosition);
                }
            }
        });
    }

    @Override
    protected void onItemFocusChange(View view, AlbumListViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(view, holder, hasFocus);
        // Both focus states set the selection and both colours, so a recycled row never keeps a
        // previous look.
        holder.title.setSelected(hasFocus);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        holder.artist.setTextColor(context.getResources().getColor(hasFocus ? R.color.white60 : R.color.white40));

    }

    /**
     * Returns the first row whose upper-cased pinyin initial equals the section character, or -1.
     * An empty pinyin name cannot be handled, since charAt(0) is read directly.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            AlbumInfo sortModel = getItem(i);
            char firstChar = sortModel.getPinyinName().toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    static class AlbumListViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView artist;
        ImageView icon;
        ImageView more;
        ImageView favor;


        public AlbumListViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            icon = itemView.findViewById(R.id.icon);
            more = itemView.findViewById(R.id.more);
            favor = itemView.findViewById(R.id.favor);
        }
    }

    /**
     * 更新专辑列表
     */
    public void updateAlbum(AlbumInfo albumInfo, RecyclerView recyclerView) {
        // Replaces the first item with the same id, then rebinds its row only if that row is
        // attached. Rows that are off screen show the new data when they are next bound.
        List<AlbumInfo> listData = getList();
        for (int i = 0; i < listData.size(); i++) {
            AlbumInfo data = listData.get(i);
            if (data.getId() == albumInfo.getId()) {
                listData.set(i, albumInfo);
                AlbumListAdapter.AlbumListViewHolder holder = (AlbumListAdapter.AlbumListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    onBindViewHolder(holder, i);
                }
                break;
            }
        }
    }

    /**
     * 删除专辑列表
     */
    public void deleteAlbum(AlbumInfo albumInfo) {
        // Removes the first item with the same id and notifies only that removal.
        // setListWithoutRefresh runs afterwards whether or not anything matched.
        List<AlbumInfo> listData = getList();
        for (int i = 0; i < listData.size(); i++) {
            AlbumInfo data = listData.get(i);
            if (data.getId() == albumInfo.getId()) {
                listData.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        setListWithoutRefresh(listData);
    }
}
