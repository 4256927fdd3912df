/*
 * Shows ArtistInfo items as grid cells with the artist's name and an image view forced into an
 * oval shape. Index-letter lookup here uses the upper-cased first character of the display name,
 * not a pinyin name. Callers can replace an artist by id, rebinding it in place when its cell is
 * visible, or remove one by id with a single-item notification.
 */
package com.selnolia.streamer.player.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;

import java.util.List;

/**
 * 艺术家
 */
public class HomeArtistGridAdapter extends BaseMusicAdapter<ArtistInfo, HomeArtistGridAdapter.ArtistGridViewHolder> {

    private final Context context;

    public HomeArtistGridAdapter(Context context){
        this.context = context;
    }

    @Override
    public ArtistGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArtistGridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_entries_artist_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ArtistGridViewHolder holder, int position) {
        // The base binding runs before the title, shape and tag are applied.
        super.onBindViewHolder(holder, position);
        ArtistInfo model = getItem(position);
        holder.title.setText(model.getName());
        // The oval shape is set on every bind, so a recycled cell always shows the round image.
        holder.image.setOval(true);
        // Records the position this cell was bound at on its view.
        holder.itemView.setTag(position);
    }

    /**
     * Returns the first index whose upper-cased name initial equals section as a char code, or -1
     * when none does; for example, 77 ('M') matches the name "mahler" through "MAHLER". Names must
     * be non-null and non-empty, since charAt(0) is unguarded.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            ArtistInfo info = getItem(i);
            String name = info.getName();
            char up = name.toUpperCase().charAt(0);
            if (up == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 刷新某一个条目
     * @param artistInfo
     */
    public void updateArtist(ArtistInfo artistInfo, RecyclerView mRecyclerView){
        List<ArtistInfo> mList = getList();
        int i = 0;
        for (; i < mList.size(); i++) {
            // Artists are matched by id, and only the first match is replaced.
            if(mList.get(i).getId() == artistInfo.getId()){
                mList.set(i, artistInfo);
                // Only a holder attached at position i is rebound directly; an off-screen cell is
                // not redrawn here.
                ArtistGridViewHolder holder = (ArtistGridViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    onBindViewHolder(holder, i);
                }
                break;
            }
        }
    }

    /**
     * 删除某个艺术家
     * @param artistInfo
     */
    public void deleteArtist(ArtistInfo artistInfo){
        List<ArtistInfo> mList = getList();
        int i = 0;
        for (; i < mList.size(); i++) {
            // Removes the first artist with that id and notifies that position; with no match,
            // nothing is removed or notified.
            if(mList.get(i).getId() == artistInfo.getId()){
                mList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        // Hands the list back through setListWithoutRefresh whether or not an artist was removed.
        setListWithoutRefresh(mList);
    }

    /**
     * Finds the title and rounded image views once per inflated cell.
     */
    static class ArtistGridViewHolder extends RecyclerView.ViewHolder{

        private TextView title;
        private RoundedImageView image;

        private ArtistGridViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
        }
    }

}
