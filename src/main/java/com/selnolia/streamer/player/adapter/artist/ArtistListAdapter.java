/*
 * Binds artists into list rows showing a name and a cover loaded through ImageUtils for the stored
 * device. Names carry a search-key highlight while a key is set. Focus changes switch the title
 * between selected white and unselected white80. A flag passed at construction is kept alongside
 * the device. The section lookup, update and delete methods act on the BaseMusicAdapter list and
 * keep the RecyclerView in step.
 */
package com.selnolia.streamer.player.adapter.artist;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.tools.DisplayUtil;
import com.selnolia.streamer.player.tools.ImageUtils;

import java.util.List;

public class ArtistListAdapter extends BaseMusicAdapter<ArtistInfo, ArtistListAdapter.ArtistListViewHolder> {
    private final Context context;
    /**
     * An empty key means names are shown as plain text.
     */
    private String searchKey = "";
    private ZcpDevice device;
    private boolean isAllArtist;

    public ArtistListAdapter(Context context, ZcpDevice device, boolean isAllArtist) {
        this.context = context;
        this.device = device;
        this.isAllArtist = isAllArtist;
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void setHighLight(String keyName) {
        this.searchKey = keyName;
    }

    @Override
    public ArtistListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ArtistListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_artist_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ArtistListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ArtistInfo info = getItem(position);
        String name = info.getName();
        // Null and empty keys both take the plain branch, because TextUtils.isEmpty accepts null.
        if (TextUtils.isEmpty(searchKey)) {
            holder.title.setText(name);
        } else {
            SpannableString spannableString = DisplayUtil.highLight(context, name, searchKey, R.color.theme_color, 0, 0);
            holder.title.setText(spannableString);
        }
        ImageUtils.loadArtistCover(context, device, holder.icon, info);
        // The adapter position is kept as the item view's tag for code that receives only the
        // view.
        holder.itemView.setTag(position);
    }

    @Override
    protected void onItemFocusChange(View v, ArtistListAdapter.ArtistListViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(v, holder, hasFocus);
        holder.title.setSelected(hasFocus);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置.
     */
    public int getPositionForSection(int section) {
        // Returns the first index whose name, upper-cased, starts with the char whose value is
        // section, or -1; e.g. section 'Z' (90) with no name starting in z gives -1. An empty name
        // would fail at charAt(0).
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getName().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public void updateArtist(ArtistInfo musicAlbum, RecyclerView recyclerView) {
        List<ArtistInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            // The first entry with the same id is replaced and the loop ends.
            if (list.get(i).getId() == musicAlbum.getId()) {
                list.set(i, musicAlbum);
                // findViewHolderForAdapterPosition yields null for rows not laid out, and those
                // rows are left to normal rebinding.
                ArtistListViewHolder holder = (ArtistListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    onBindViewHolder(holder, i);
                }
                break;
            }
        }
    }

    public void deleteArtist(ArtistInfo musicAlbum) {
        List<ArtistInfo> list = getList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == musicAlbum.getId()) {
                // The index passed to notifyItemRemoved is the entry's position before removal.
                list.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        // The list goes back to the base adapter whether or not an entry was removed.
        setListWithoutRefresh(list);
    }

    /**
     * Caches the title and cover views of item_artist_list.
     */
    static class ArtistListViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;

        public ArtistListViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            icon = view.findViewById(R.id.icon);
        }
    }
}
