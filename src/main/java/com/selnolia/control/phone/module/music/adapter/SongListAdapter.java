/*
 * Shows a list of playlists with name, track count and a cover image fetched from the connected
 * device through the fragment's device. Removal and renaming change entries in place and notify
 * single rows so RecyclerView animates them. The layout is picked from isPlay when rows are
 * created, so setIsPlay must be called before the first views are inflated.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SongListAdapter extends BaseRecyclerAdapter<SongList, SongListAdapter.SongListViewHolder> {

    private BaseFragment fragment;
    private boolean isPlay = false;
    /**
     * Twenty density-independent pixels converted to pixels, for example 60 at density 3; height
     * equals width.
     */
    private final int width, height;
    public SongListAdapter(BaseFragment fragmentP) {
        this.fragment = fragmentP;

        width = (int) (fragment.getResources().getDisplayMetrics().density *20);
        height = width;
    }

    /**
     * Builds a copy without every entry whose id matches; pos ends as the index of the last match.
     * When at least one matched, the copy is stored without a full refresh, so only the removal at
     * pos is animated.
     */
    public void remove(SongList item){
        List<SongList> list = getList();
        List<SongList> copy = new ArrayList<>();
        int pos = -1;
        for (int i = 0; i < list.size(); i++) {
            SongList songList = list.get(i);
            if (songList.getId() == item.getId()){
                pos =i;
            }else {
                copy.add(songList);
            }
        }
        if (pos != -1){
            setListWithoutRefresh(copy);
            notifyItemRemoved(pos);
        }
    }

    /**
     * Changes the name on the first entry with this id and rebinds only that row; with no match,
     * nothing happens.
     */
    public void rename(int id,String newName){
        List<SongList> list = getList();
        for (int i = 0; i < list.size(); i++) {
            SongList songList = list.get(i);
            if (songList.getId() == id){
                songList.setName(newName);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    @NonNull
    @Override
    public SongListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // isPlay is read only here, so changing it later does not affect rows already created.
        return new SongListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(isPlay?R.layout.play_local_item_song_list:R.layout.item_song_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SongListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SongList item = getItem(position);
        holder.title.setText(item.getName());
        Context context = holder.itemView.getContext();
        holder.subTitle.setText(context.getString(R.string.music_single_size,item.getM3uMusicSize()));
        String url="";
        // For id -100 no cover URL is built, so Glide gets an empty string and shows the themed
        // placeholder.
        if (item.getId() !=-100){
            String url1 = "/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s";
            url =String.format(url1,item.getId(), 8,
                    8,8);
            // The relative path is made absolute for the fragment's current device.
            url = Utils.toUrl(fragment.getDevice(),url);
        }
        // Caching is disabled, so the cover is fetched from the device again on every bind.
        Glide.with(holder.iconLayout).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .placeholder(ThemeManager.getInstance().getResourceId(context,R.attr.play_img_playlist_default_icon))
                .centerCrop()
                .into(holder.iconLayout);
        // Stores the bound adapter position as the row view's tag.
        holder.itemView.setTag(position);
    }

    class SongListViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconLayout;
        private TextView title, subTitle;

        private SongListViewHolder(@NonNull View itemView) {
            super(itemView);
            iconLayout = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.sheet_name);
            subTitle = itemView.findViewById(R.id.sheet_size);
        }
    }
}
