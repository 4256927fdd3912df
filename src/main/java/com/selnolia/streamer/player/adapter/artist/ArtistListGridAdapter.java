/*
 * Shows artists in item_artist_list_grid cells with the plain name and a cover loaded through
 * ImageUtils for the stored device. Unlike the other artist adapters here, it never highlights a
 * search key. Focus changes toggle the title's selected state and colour. The list operations find
 * a letter's first index, rebind a changed artist's visible cell, and remove an artist with a
 * removal notice to the RecyclerView.
 */
package com.selnolia.streamer.player.adapter.artist;

import android.content.Context;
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
import com.selnolia.streamer.player.tools.ImageUtils;

import java.util.List;

public class ArtistListGridAdapter extends BaseMusicAdapter<ArtistInfo, ArtistListGridAdapter.ArtistListGridViewHolder> {

    private final Context context;
    private ZcpDevice device;

    public ArtistListGridAdapter(Context context, ZcpDevice device) {
        this.context = context;
        this.device = device;
    }

    @Override
    public ArtistListGridViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ArtistListGridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_artist_list_grid, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ArtistListGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ArtistInfo info = getItem(position);
        String name = info.getName();
        // The name is set as-is, with no search highlighting.
        holder.title.setText(name);
        ImageUtils.loadArtistCover(context, device, holder.icon, info);
        // Tags the view with the position it was bound at.
        holder.itemView.setTag(position);
    }

    @Override
    protected void onItemFocusChange(View v, ArtistListGridAdapter.ArtistListGridViewHolder holder, boolean hasFocus) {
        // Gaining focus turns the title white and selected; losing it sets white80 and clears
        // selection.
        super.onItemFocusChange(v, holder, hasFocus);
        holder.title.setSelected(hasFocus);
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置.
     */
    public int getPositionForSection(int section) {
        // First match wins; e.g. names "abba", "ACDC" with section 'A' (65) give 0. Returns -1
        // when no name starts with that letter.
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
            // Only the first artist with an equal id is replaced.
            if (list.get(i).getId() == musicAlbum.getId()) {
                list.set(i, musicAlbum);
                ArtistListGridAdapter.ArtistListGridViewHolder holder = (ArtistListGridAdapter.ArtistListGridViewHolder)
                        recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    // A visible cell is redrawn directly; others take the new entry when bound
                    // later.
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
                // Removing shifts later entries down by one, which notifyItemRemoved(i) reports as
                // one removal.
                list.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        // The edited list is handed back to the base adapter even if nothing matched.
        setListWithoutRefresh(list);
    }

    /**
     * Holds the title and cover views from item_artist_list_grid.
     */
    static class ArtistListGridViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView icon;

        public ArtistListGridViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            icon = view.findViewById(R.id.icon);
        }
    }
}
