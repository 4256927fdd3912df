/*
 * Binds album items to one TV row layout showing the album name and a combined artist and
 * release-date line, and restyles each row as focus moves onto or off it. onCreateViewHolder
 * inflates the row and its holder looks up the views once; onBindViewHolder then fills them from
 * the base adapter's items. updateAlbum and deleteAlbum find an item by album id, edit the item
 * list and refresh only that row. getPositionForSection maps an index letter to the first row
 * whose pinyin name starts with it.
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

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;

import java.util.List;

public class AlbumGenreTvAdapter extends BaseMusicAdapter<AlbumInfo, AlbumGenreTvAdapter.AlbumGridViewHolder> {
    private final Context context;

    public AlbumGenreTvAdapter(Context context) {
        this.context = context;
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
        String name = item.getName();
        holder.tv_album_name.setText(name);
        // Records the position at bind time on the row view.
        holder.itemView.setTag(position);

        // 艺人
        String artist = item.getArtist();

        // 专辑时间
        String pubDate = item.getPubDate();

        // TextUtils.isEmpty treats null and "" alike, so the second line is hidden only when both
        // values are missing. Otherwise exactly one of the three branches below sets its text:
        // artist "A" with date "1999" gives "A  •  1999", the date alone gives "1999", and the
        // artist alone gives "A".
        if (TextUtils.isEmpty(artist) && TextUtils.isEmpty(pubDate)) {
            holder.tv_date.setVisibility(View.GONE);
        } else {
            holder.tv_date.setVisibility(View.VISIBLE);
            // 艺人和专辑时间都存在
            if (!TextUtils.isEmpty(artist) && !TextUtils.isEmpty(pubDate)) {
                holder.tv_date.setText(artist + "  •  " + pubDate);
            }
            // 只存在专辑时间
            if (TextUtils.isEmpty(artist) && !TextUtils.isEmpty(pubDate)) {
                holder.tv_date.setText(pubDate);
            }
            // 只存在艺人
            if (TextUtils.isEmpty(pubDate) && !TextUtils.isEmpty(artist)) {
                holder.tv_date.setText(artist);
            }
        }
    }

    @Override
    protected void onItemFocusChange(View view, AlbumGridViewHolder holder, boolean hasFocus) {
        // The name is selected and the colour and arrow are set for both focus states, so a
        // recycled holder never keeps the look of its previous row.
        super.onItemFocusChange(view, holder, hasFocus);
        holder.tv_album_name.setSelected(hasFocus);
        holder.tv_album_name.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        holder.iv_more.setImageResource(hasFocus ? R.drawable.internal_artist_details_arrow_f : R.drawable.internal_artist_details_arrow_d);
    }

    /**
     * A linear scan that returns the first row whose upper-cased pinyin name starts with the given
     * character code, or -1 when none does. For example, section 'B' matches a name beginning
     * "bei". Every item needs a non-empty pinyin name, because its first character is read without
     * a check.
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

    public static class AlbumGridViewHolder extends RecyclerView.ViewHolder {
        TextView tv_album_name;
        TextView tv_date;
        RoundedImageView image;
        ImageView iv_more;


        public AlbumGridViewHolder(View itemView) {
            super(itemView);
            tv_album_name = itemView.findViewById(R.id.tv_album_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            image = itemView.findViewById(R.id.image);
            iv_more = itemView.findViewById(R.id.iv_more);
        }
    }

    /**
     * 更新专辑列表
     */
    public void updateAlbum(AlbumInfo albumInfo, RecyclerView recyclerView) {
        // Replaces the first item with the same id. If that row is laid out, it is rebound in
        // place rather than notified. A row that is off screen picks up the new item the next time
        // it is bound.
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
        // Removes the first item with the same id and animates only that row out. The edited list
        // is then passed to setListWithoutRefresh, which runs even when no id matched.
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
