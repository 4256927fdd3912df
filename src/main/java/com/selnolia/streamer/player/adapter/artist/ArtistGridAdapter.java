/*
 * Fills grid cells with an artist's name and a cover image, which ImageUtils loads using the
 * device given at construction. While a search key is set, names are drawn with that key tinted by
 * DisplayUtil.highLight. Focus changes restyle the cell. The remaining methods work on the list
 * kept by BaseMusicAdapter: they find a letter's first position, swap in an updated artist, or
 * remove one.
 */
package com.selnolia.streamer.player.adapter.artist;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.tools.DisplayUtil;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.util.AnimationUtil;

import java.util.List;

public class ArtistGridAdapter extends BaseMusicAdapter<ArtistInfo, ArtistGridAdapter.ArtistGridViewHolder> {

    private final Context context;
    /**
     * Starts empty, so names show without highlighting until setHighLight gets a non-empty key.
     */
    private String searchKey = "";
    private ZcpDevice device;

    public ArtistGridAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    /**
     * Only stores the key; cells already on screen keep their old text until they are bound again.
     */
    public void setHighLight(String keyName) {
        this.searchKey = keyName;
    }

    @Override
    public ArtistGridViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ArtistGridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_artist_grid, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ArtistGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ArtistInfo info = getItem(position);
        String name = info.getName();
        // TextUtils.isEmpty treats null and "" alike, so either value turns highlighting off.
        if (TextUtils.isEmpty(searchKey)) {
            holder.title.setText(name);
        } else {
            SpannableString spannableString = DisplayUtil.highLight(context, name, searchKey, R.color.theme_color, 0, 0);
            holder.title.setText(spannableString);
        }
        ImageUtils.loadArtistCover(context, device, holder.icon, info);
        // Stores the bound position on the item view, so code holding only the view can map it
        // back to an entry.
        holder.itemView.setTag(position);
    }

    @Override
    protected void onItemFocusChange(View v, ArtistGridAdapter.ArtistGridViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        holder.title.setSelected(hasFocus);
        holder.title.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        holder.focus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        AnimationUtil.showGridOvalItemAnimation(holder.itemView, hasFocus);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置.
     */
    public int getPositionForSection(int section) {
        // Scans from index 0 and returns the first match, or -1; e.g. section 66 ('B') matches
        // "beatles" because "BEATLES".charAt(0) is 'B'. Names must be non-empty for charAt(0).
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getName().toUpperCase().charAt(0) == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Replaces the first entry whose id matches. Only a cell the RecyclerView currently holds is
     * rebound, with no notify call; other cells pick up the data when next bound.
     */
    public void updateArtist(ArtistInfo musicAlbum, RecyclerView recyclerView) {
        List<ArtistInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == musicAlbum.getId()) {
                list.set(i, musicAlbum);
                ArtistGridAdapter.ArtistGridViewHolder holder = (ArtistGridAdapter.ArtistGridViewHolder)
                        recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    onBindViewHolder(holder, i);
                }
                break;
            }
        }
    }

    /**
     * notifyItemRemoved gets the index the entry had before removal; the list is passed back even
     * when nothing matched.
     */
    public void deleteArtist(ArtistInfo musicAlbum) {
        List<ArtistInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == musicAlbum.getId()) {
                list.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        setListWithoutRefresh(list);
    }

    /**
     * Caches the title, cover and focus overlay views of item_artist_grid once per holder.
     */
    static class ArtistGridViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        RoundedImageView icon;
        View focus;

        public ArtistGridViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            icon = view.findViewById(R.id.icon);
            focus = view.findViewById(R.id.focus);
        }
    }
}
