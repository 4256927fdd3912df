/*
 * Binds album entries to TV detail rows: album name, cover, a combined artist and year line that
 * hides when both are empty, and an arrow icon that changes drawable with focus. Unlike the grid
 * adapter, this one sets no click listeners of its own. updateAlbum and deleteAlbum change the
 * base adapter's list in place and refresh only the affected row. getPositionForSection gives the
 * first index whose pinyin name starts with a letter.
 */
package com.selnolia.streamer.player.adapter.album;

import android.content.Context;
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
import com.selnolia.streamer.player.tools.ImageUtils;

import java.util.List;

public class AlbumTvAdapter extends BaseMusicAdapter<AlbumInfo, AlbumTvAdapter.AlbumGridViewHolder> {
    private final Context context;
    private ZcpDevice device;

    public AlbumTvAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    @NonNull
    @Override
    public AlbumGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumGridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_detail_album_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AlbumInfo item = getItem(position);
        String albumName = item.getName();
        holder.tv_album_name.setText(albumName);
        ImageUtils.loadAlbumCover(context, device, holder.image, item);
        holder.itemView.setTag(position);
        String artist = item.getArtist();
        String year = item.getPubDate();
        // Both values give "A  •  Y", only a year gives Y, and only an artist gives A. Exactly one
        // of the three setText branches runs whenever the line is shown. VISIBLE is set again on
        // every bind because a recycled holder may have been left GONE.
        if (!TextUtils.isEmpty(artist) || !TextUtils.isEmpty(year)) {
            holder.tv_date.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(artist) && !TextUtils.isEmpty(year)) {
                holder.tv_date.setText(artist + "  •  " + year);
            }
            if (TextUtils.isEmpty(artist) && !TextUtils.isEmpty(year)) {
                holder.tv_date.setText(year);
            }
            if (TextUtils.isEmpty(year) && !TextUtils.isEmpty(artist)) {
                holder.tv_date.setText(artist);
            }
        } else {
            // Neither artist nor year is present, so the line is removed from layout rather than
            // left blank.
            holder.tv_date.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onItemFocusChange(View view, AlbumGridViewHolder viewHolder, boolean hasFocus) {
        super.onItemFocusChange(view, viewHolder, hasFocus);
        viewHolder.tv_album_name.setSelected(hasFocus);
        viewHolder.tv_album_name.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        // The arrow follows focus, showing the _f drawable when focused and the _d drawable
        // otherwise.
        viewHolder.iv_more.setImageResource(hasFocus?R.drawable.internal_artist_details_arrow_f:R.drawable.internal_artist_details_arrow_d);
    }

    /**
     * 根据字母位置得到列表要结授的位置
     */
    public int getPositionForSection(int section) {
        // The first album whose upper-cased pinyin name starts with the char code section is
        // returned. For example, 66 matches "beijing". Returns -1 when no album matches.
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
            // Only the first album with the same id is replaced. The holder is null for rows off
            // screen, and those pick up the new data on their next bind.
            if (list.get(i).getId() == albumInfo.getId()) {
                list.set(i, albumInfo);
                AlbumGridViewHolder holder = (AlbumGridViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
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
                // Removes the row and notifies the same index, so the removal shown matches the
                // list. The list is passed back even when no id matched.
                list.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        setListWithoutRefresh(list);
    }

    /**
     * Holds the row's views, looked up once when the layout is inflated.
     */
    public static class AlbumGridViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView image;
        TextView tv_album_name, tv_date;
        ImageView iv_more;

        public AlbumGridViewHolder(@NonNull View view) {
            super(view);
            tv_album_name = view.findViewById(R.id.tv_album_name);
            tv_date = view.findViewById(R.id.tv_date);
            image = view.findViewById(R.id.image);
            iv_more = view.findViewById(R.id.iv_more);
        }
    }
}
