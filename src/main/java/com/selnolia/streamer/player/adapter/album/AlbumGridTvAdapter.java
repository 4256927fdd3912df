/*
 * Binds album items into TV grid cells showing a title, which can be highlighted by a search key,
 * and the artist. Focus changes animate and restyle each cell. The cell layout is fixed, and the
 * search key set through setHighLight only affects cells bound after it changes. updateAlbum and
 * deleteAlbum locate an item by album id and refresh only that cell. getPositionForSection maps an
 * index letter to a row, and item ids are simply row positions.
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

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.tools.DisplayUtil;
import com.selnolia.util.AnimationUtil;

import java.util.List;

public class AlbumGridTvAdapter extends BaseMusicAdapter<AlbumInfo, AlbumGridTvAdapter.AlbumGridViewHolder> {
    private final Context context;
    /**
     * "" means no highlighting. Any other value is passed to DisplayUtil.highLight as the term to
     * mark.
     */
    private String searchKey = "";

    public AlbumGridTvAdapter(Context context) {
        this.context = context;
    }

    public void setHighLight(String keyName) {
        this.searchKey = keyName;
    }


    @NonNull
    @Override
    public AlbumGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumGridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album_grid_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AlbumInfo item = getItem(position);
        String name = item.getName();
        // With a key such as "ab", the matching part of the title is coloured with the theme
        // colour. Otherwise the name is shown as is.
        if (TextUtils.isEmpty(searchKey)) {
            holder.title.setText(name);
        } else {
            SpannableString spannableString;
            spannableString = DisplayUtil.highLight(context, name, searchKey, R.color.theme_color, 0, 0);
            holder.title.setText(spannableString);
        }
        String artist = item.getArtist();
        holder.artist.setText(artist);
        // Stores the position as of this bind on the cell view.
        holder.itemView.setTag(position);
    }

    @Override
    protected void onItemFocusChange(View view, AlbumGridViewHolder holder, boolean hasFocus) {
        // The grid animation runs before the text styling. Both focus states set every property,
        // so recycled cells never keep stale styling.
        super.onItemFocusChange(view, holder, hasFocus);
        AnimationUtil.showGridRectangleItemAnimation(holder.itemView, hasFocus);

        holder.title.setSelected(hasFocus);
        holder.artist.setSelected(hasFocus);
        holder.title.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        holder.artist.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.artist.setTextColor(context.getResources().getColor(hasFocus ? R.color.white60 : R.color.white40));
        holder.focus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    /**
     * A linear scan for the first row whose upper-cased pinyin initial equals the section code,
     * for example 'M' for "mei". It returns -1 when no row matches, and expects non-empty pinyin
     * names.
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
        RoundedImageView icon;
        View focus;
        ImageView more;
        ImageView favor;


        public AlbumGridViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            artist = itemView.findViewById(R.id.artist);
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
        // Replaces the first item whose id matches. If its cell is attached, it is rebound in
        // place without notifying the adapter. Otherwise the new item appears at its next bind.
        List<AlbumInfo> listData = getList();
        for (int i = 0; i < listData.size(); i++) {
            AlbumInfo data = listData.get(i);
            if (data.getId() == albumInfo.getId()) {
                listData.set(i, albumInfo);
                AlbumGridTvAdapter.AlbumGridViewHolder holder = (AlbumGridTvAdapter.AlbumGridViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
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
        // Removes the first match with a single-item removal notice. setListWithoutRefresh then
        // receives the list whether or not a match was found.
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

    /**
     * Ids follow the row position rather than the album, so an album that moves to another row
     * also gets a different id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
