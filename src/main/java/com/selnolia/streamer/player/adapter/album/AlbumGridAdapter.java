/*
 * Binds album items into grid cells showing a cover, a title that can be highlighted by a search
 * key, the artist, and in some cases the release year. Per-row menu and favourite clicks are
 * forwarded to the base adapter's listener. The list type chosen at construction picks the cell
 * layout. The search key and sort value, set later, decide how the next bind draws the title and
 * year. updateAlbum and deleteAlbum edit the item list by album id and refresh only the affected
 * cell, and getPositionForSection maps an index letter to a row.
 */
package com.selnolia.streamer.player.adapter.album;

import android.content.Context;
import android.graphics.Typeface;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.tools.DisplayUtil;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.util.AnimationUtil;

import java.util.List;

public class AlbumGridAdapter extends BaseMusicAdapter<AlbumInfo, AlbumGridAdapter.AlbumGridViewHolder> {
    private final Context context;
    private ZcpDevice device;
    /**
     * An empty key means plain titles. A non-empty key makes titles use the highlighted form the
     * next time they are bound.
     */
    private String searchKey = "";
    /**
     * Picks the cell layout in onCreateViewHolder. Only type 0 lets the release year show.
     */
    private int listType;
    /**
     * -1 by default. Only the values 2 and 3 make the year visible.
     */
    private int sort = -1;

    public AlbumGridAdapter(Context context, ZcpDevice device, int type) {
        this.context = context;
        this.device = device;
        listType = type;
    }

    /**
     * Only stores the key. Cells already bound keep their old title until they are bound again.
     */
    public void setHighLight(String keyName) {
        this.searchKey = keyName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @NonNull
    @Override
    public AlbumGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only list types 0 and 1 map to a layout. Any other value leaves -1, which is not a
        // layout resource that inflate can use.
        int layoutId = -1;
        switch (listType) {
            case 0:
                layoutId = R.layout.item_album_grid;
                break;
            case 1:
                layoutId = R.layout.item_detail_album_grid;
                break;
        }

        return new AlbumGridViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AlbumInfo item = getItem(position);
        String name = item.getName();
        if (TextUtils.isEmpty(searchKey)) {
            holder.title.setText(name);
        } else {
            // Marks the search key inside the name in the theme colour.
            SpannableString spannableString = DisplayUtil.highLight(context, name, searchKey, R.color.theme_color, 0, 0);
            holder.title.setText(spannableString);
        }
        String artist = item.getArtist();

        String pubDate = item.getPubDate();

        // The year shows only with layout 0, sort 2 or 3, and a non-empty date. For example, list
        // type 1 with sort 2 hides it whatever the date is. Every branch sets visibility
        // explicitly, so a recycled cell never keeps an earlier state.
        if (listType == 0 && (sort == 2 || sort == 3)) {
            if (!TextUtils.isEmpty(pubDate)) {
                holder.year.setVisibility(View.VISIBLE);
                holder.year.setText(pubDate);
            } else {
                holder.year.setVisibility(View.GONE);
            }
        } else {
            holder.year.setVisibility(View.GONE);
        }

        holder.artist.setText(artist);

        // The device is passed along with the album, so cover loading can depend on both.
        ImageUtils.loadAlbumCover(context, device, holder.icon, item);

        holder.itemView.setTag(position);
        // The position is read when the click happens rather than captured at bind time, so it
        // follows later inserts and removals. The range check drops clicks while the cell has no
        // adapter position (-1) or lies past the end of the list.
        holder.more.setOnClickListener(v -> {
            if (onItemMenuListener != null) {
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition >= 0 && currentPosition < getItemCount()) {
                    onItemMenuListener.onItemMenuClick(v, getList(), currentPosition);
                }
            }
        });
        // 设置收藏状态
        holder.favor.setImageResource(item.isFavor() ? R.drawable.music_ic_shoucang_selected : R.drawable.music_ic_shoucang_default);

        // This guard matches the menu click. The favourite icon set just above reflects the item
        // as bound, not any change made by the listener.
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
    protected void onItemFocusChange(View view, AlbumGridViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(view, holder, hasFocus);
        // Selection, bold type, brighter colours, the focus overlay and the grid animation are all
        // set for both focus states, so recycled cells don't carry over a previous look.
        holder.title.setSelected(hasFocus);
        holder.artist.setSelected(hasFocus);
        holder.title.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        holder.artist.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.artist.setTextColor(context.getResources().getColor(hasFocus ? R.color.white60 : R.color.white40));
        holder.focus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        AnimationUtil.showGridRectangleItemAnimation(holder.itemView, hasFocus);
    }

    /**
     * Returns the first row whose upper-cased pinyin initial equals the section character code, or
     * -1. Every pinyin name must be non-empty, since charAt(0) is read without a check.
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

    static class AlbumGridViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView artist;
        TextView year;
        RoundedImageView icon;
        View focus;
        ImageView more;
        ImageView favor;


        public AlbumGridViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
            year = itemView.findViewById(R.id.year);
            icon = itemView.findViewById(R.id.icon);
            focus = itemView.findViewById(R.id.focus);
            more = itemView.findViewById(R.id.more);
            favor = itemView.findViewById(R.id.favor);
        }
    }


    /**
     * 更新专辑列表
     */
    public void updateAlbum(AlbumInfo albumInfo, RecyclerView recyclerView) {
        // Swaps in the item with the matching id and rebinds its cell directly if the cell is
        // currently attached. Off-screen cells get the new data on their next bind. Only the first
        // match is replaced.
        List<AlbumInfo> listData = getList();
        for (int i = 0; i < listData.size(); i++) {
            AlbumInfo data = listData.get(i);
            if (data.getId() == albumInfo.getId()) {
                listData.set(i, albumInfo);
                AlbumGridViewHolder holder = (AlbumGridViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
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
        // Drops the first matching item and notifies just that removal. The list is then handed
        // back through setListWithoutRefresh, even when nothing matched.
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
