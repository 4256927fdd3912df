/*
 * Shows AlbumInfo items as grid cells, with the album name as the title and the artist as
 * secondary text. An integer type value set by callers is stored alongside the data. Callers can
 * find the first album for an index letter using pinyin names, and can replace or remove a single
 * album by id without resetting the whole list.
 */
package com.selnolia.streamer.player.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;

import java.util.List;

/**
 * 专辑网格列表
 */
public class HomeAlbumGridAdapter extends BaseMusicAdapter<AlbumInfo, HomeAlbumGridAdapter.AlbumGridViewHolder> {

    private final Context context;
    /**
     * Set and read back by callers; the binding here does not depend on it.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HomeAlbumGridAdapter(Context context){
        this.context = context;
    }

    @Override
    public AlbumGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumGridViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_entries_album_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumGridViewHolder holder, int position) {
        // The base binding runs before the texts and tag are set.
        super.onBindViewHolder(holder, position);
        AlbumInfo model = getItem(position);
        holder.title.setText(model.getName());
        // The info line shows the album's artist.
        holder.info.setText(model.getArtist());
        // Records the position this cell was bound at on its view.
        holder.itemView.setTag(position);
    }

    /**
     * Returns the first index whose upper-cased pinyin initial equals section as a char code, or
     * -1 when none does; for example, 76 ('L') matches a pinyin name of "lan". Pinyin names must
     * be non-null and non-empty, since charAt(0) is read without a check.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            AlbumInfo info = getItem(i);
            String name = info.getPinyinName();
            char up = name.toUpperCase().charAt(0);
            if (up == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 刷新某一个条目
     * @param albumInfo
     */
    public void updateAlbum(AlbumInfo albumInfo, RecyclerView mRecyclerView){
        List<AlbumInfo> mList = getList();
        int i = 0;
        for (; i < mList.size(); i++) {
            // Albums are matched by id, and only the first match is replaced.
            if(mList.get(i).getId() == albumInfo.getId()){
                mList.set(i, albumInfo);
                // Only a holder attached at position i is rebound directly; an off-screen cell is
                // not redrawn here.
                AlbumGridViewHolder holder = (AlbumGridViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    onBindViewHolder(holder, i);
                }
                break;
            }
        }
    }

    /**
     * 删除某个专辑
     * @param albumInfo
     */
    public void deleteAlbum(AlbumInfo albumInfo){
        List<AlbumInfo> mList = getList();
        int i = 0;
        for (; i < mList.size(); i++) {
            // Removes the first album with that id and notifies that single removal; with no
            // match, nothing changes and no notification is sent.
            if(mList.get(i).getId() == albumInfo.getId()){
                mList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        // Called in every case, including when no album matched.
        setListWithoutRefresh(mList);
    }

    /**
     * Finds the title, info and image views once per inflated cell.
     */
    static class AlbumGridViewHolder extends RecyclerView.ViewHolder{

        private TextView title, info;
        private ImageView image;

        private AlbumGridViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            info = itemView.findViewById(R.id.info);
            image = itemView.findViewById(R.id.image);
        }
    }

}
