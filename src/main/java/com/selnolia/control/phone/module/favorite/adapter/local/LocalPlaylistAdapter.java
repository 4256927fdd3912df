/*
 * Binds SongList rows for a local playlist list, showing each playlist's name and a cover. An
 * entry whose id is -100 shows the themed add-playlist icon instead of a cover. Every other entry
 * loads its cover from an image path on the device returned by the fragment, with a themed default
 * icon until the image arrives.
 */
package com.selnolia.control.phone.module.favorite.adapter.local;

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
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class LocalPlaylistAdapter extends BaseRecyclerAdapter<SongList, LocalPlaylistAdapter.LocalSongListViewHolder> {

    private Context context;
    private BaseFragment fragment;
    private MusicImageLoader imageLoader;

    public LocalPlaylistAdapter(Context context, BaseFragment fragment) {
        this.context = context;
        this.fragment = fragment;

        this.imageLoader = MusicImageLoader.create(fragment);
    }

    @NonNull
    @Override
    public LocalSongListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocalSongListViewHolder(LayoutInflater.from(context).inflate(R.layout.favorite_item_local_album_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LocalSongListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SongList songList = getItem(position);
        holder.title.setText(songList.getName());
        // Id -100 marks the add entry, which gets a static themed icon and triggers no image load.
        if(songList.getId() == -100){
            holder.coverImage.setImageResource(ThemeManager.getInstance().getResourceId(context, R.attr.play_home_playlist_add));
        } else {

            int resourceId = ThemeManager.getInstance().getResourceId(holder.itemView.getContext(),
                    R.attr.play_img_playlist_default_icon);

            // For example, id 42 gives
            // "/SelnoliaMusicControl/v2/getImage?id=42&musicType=8&type=8&target=8". The same value 8
            // fills all three type parameters.
            String path = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s",
                    songList.getId(), 8, 8, 8);
            // Utils.toUrl combines the fragment's current device with the path. Both Glide caches
            // are skipped, so the cover is requested from the device on every bind and a changed
            // cover appears on the next bind.
            String url = Utils.toUrl(fragment.getDevice(), path);
            Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(resourceId)
                    .centerCrop()
                    .into(holder.coverImage);
        }
    }

    /**
     * Looks up the cover, title and subtitle views once per inflated row.
     */
    public static class LocalSongListViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverImage;
        private TextView title;
        private TextView subtitle;

        public LocalSongListViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.coverImage);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
        }
    }

}
