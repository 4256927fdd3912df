/*
 * Binds album entries to grid cells with a title, an artist line, a cover, a favourite toggle and
 * a "more" button. Clicks on the two buttons go to the base adapter's item menu listener, with the
 * current list and the row's live position. Focus changes recolour the two text lines. updateAlbum
 * and deleteAlbum edit the base adapter's list in place and refresh only the affected row.
 * getPositionForSection finds the first album whose pinyin name starts with a given letter.
 */
package com.selnolia.streamer.player.adapter.album;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.tools.ImageUtils;

import java.util.List;

public class AlbumListGridAdapter extends BaseMusicAdapter<AlbumInfo, AlbumListGridAdapter.AlbumListGridViewHolder> {
    private final Context context;
    private ZcpDevice device;
    /**
     * Stays -1 until setSort is called. Only the values 2 and 3 change the artist line in
     * onBindViewHolder.
     */
    private int sort = -1;

    public AlbumListGridAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    /**
     * Nothing is refreshed here, so rows already bound keep their old artist text until they are
     * bound again.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public AlbumListGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumListGridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album_list_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumListGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AlbumInfo item = getItem(position);
        String albumName = item.getName();
        holder.title.setText(albumName);
        String artist = item.getArtist();
        String pubDate = item.getPubDate();
        if (sort == 2 || sort == 3) {
            //排序为2或3时，有发行日期就在艺术家名称后附加日期，否则只显示艺术家名称
            if (!TextUtils.isEmpty(pubDate)) {
                // For example, artist A with pubDate P is shown as "A  ·  P", with two spaces on
                // each side of the dot.
                holder.artist.setText(String.format("%s  ·  %s", artist, pubDate));
            } else {
                holder.artist.setText(artist);
            }
        } else {
            holder.artist.setText(artist);
        }
        ImageUtils.loadAlbumCover(context, device, holder.icon, item);
        // Tags the row view with its position at bind time, so code that only has the view can
        // read the index back.
        holder.itemView.setTag(position);

        holder.more.setOnClickListener(v -> {
            if (onItemMenuListener != null) {
                // Reads the position at click time rather than capturing position, because rows
                // can shift after binding, for example after deleteAlbum. The range check drops -1
                // (no position) and indexes past the current list size.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
                    onItemMenuListener.onItemMenuClick(v, getList(), adapterPosition);
                }
            }
        });

        // Set on every bind because holders are recycled. Without it, a reused row would keep the
        // previous album's favourite icon.
        holder.favor.setImageResource(item.isFavor() ? R.drawable.music_ic_shoucang02_selected : R.drawable.music_ic_shoucang02_default);
        holder.favor.setOnClickListener(v -> {
            if (onItemMenuListener != null) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < getItemCount()) {
                    onItemMenuListener.onItemFavorClick(v, getList(), adapterPosition);
                }
            }
        });
    }

    @Override
    protected void onItemFocusChange(View view, AlbumListGridViewHolder viewHolder, boolean hasFocus) {
        super.onItemFocusChange(view, viewHolder, hasFocus);
        viewHolder.title.setSelected(hasFocus);
        // A focused row gets a white title and a white60 artist line. An unfocused row goes back
        // to white80 and white40.
        viewHolder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        viewHolder.artist.setSelected(hasFocus);
        viewHolder.artist.setTextColor(context.getResources().getColor(hasFocus ? R.color.white60 : R.color.white40));
    }

    /**
     * 根据字母位置得到列表要结授的位置
     */
    public int getPositionForSection(int section) {
        // A linear scan where the first match wins. The char is compared with the int section by
        // its code. For example, section 'B' (66) matches the pinyin name "beijing", because
        // upper-casing gives 'B'. Returns -1 when no album matches.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = getItem(i).getPinyinName();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public void updateAlbum(AlbumInfo albumInfo, RecyclerView recyclerView) {
        List<AlbumInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            // Only the first album with the same id is replaced. Rebinding the holder directly
            // refreshes the visible row at once. The holder is null when the row is off screen,
            // and then the new data appears the next time RecyclerView binds that position.
            if (list.get(i).getId() == albumInfo.getId()) {
                list.set(i, albumInfo);
                AlbumListGridViewHolder holder = (AlbumListGridViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    this.onBindViewHolder(holder, i);
                }
                break;
            }
        }
    }

    public void deleteAlbum(AlbumInfo albumInfo) {
        List<AlbumInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == albumInfo.getId()) {
                // The row is removed from the list and notifyItemRemoved is given the same index,
                // so the removal matches the data. The list is handed back afterwards even when no
                // id matched.
                list.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        setListWithoutRefresh(list);
    }

    /**
     * Looks up the child views once per inflated layout, so binding does not search the view tree
     * again.
     */
    static class AlbumListGridViewHolder extends RecyclerView.ViewHolder {

        TextView title, artist;
        ImageView icon, more, favor;

        public AlbumListGridViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            icon = itemView.findViewById(R.id.icon);
            more = itemView.findViewById(R.id.more);
            favor = itemView.findViewById(R.id.favor);
        }
    }
}
