/*
 * Binds AlbumInfo items to album tiles showing the album name, the artist line and a cover image.
 * The cover is loaded through a MusicImageLoader created once from the owning fragment. The
 * placeholder drawable is looked up from the current theme. Clicks are handled by the base
 * adapter's item click listener, which the favorite content adapter sets.
 */
package com.selnolia.control.phone.module.favorite.adapter.local;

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
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class LocalAlbumListAdapter extends BaseRecyclerAdapter<AlbumInfo, LocalAlbumListAdapter.LocalAlbumViewHolder> {
    private Context context;
    /**
     * Made once per adapter from the fragment passed in, and then shared by every bind.
     */
    private MusicImageLoader imageLoader;

    public LocalAlbumListAdapter(Context context, BaseFragment fragment) {
        this.context = context;
        this.imageLoader = MusicImageLoader.create(fragment);
    }

    @NonNull
    @Override
    public LocalAlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocalAlbumViewHolder(LayoutInflater.from(context).inflate(R.layout.favorite_item_local_album_list, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull LocalAlbumViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AlbumInfo item = getItem(position);
        holder.title.setText(item.getName());
        String artist = item.getArtist();
        // Setting empty text outright matters because holders are recycled. Without it, an album
        // with no artist would keep the artist text left by the row bound before it.
        if (TextUtils.isEmpty(artist)) {
            holder.subtitle.setText("");
        } else {
            holder.subtitle.setText(artist);
        }
        // The placeholder id is resolved from the theme attribute play_img_album_default_icon
        // using the cover view's own context, so it follows the active theme rather than a fixed
        // drawable.
        imageLoader.album(item)
                .loadAlbum()
                .placeholder(ThemeManager.getInstance().getResourceId(holder.coverImage.getContext(),R.attr.play_img_album_default_icon))
                .into(holder.coverImage);
    }

    /**
     * Holds the cover, title and subtitle views of favorite_item_local_album_list, found once when
     * the holder is created.
     */
    public static class LocalAlbumViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView title;
        private TextView subtitle;

        public LocalAlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            this.coverImage = (ImageView) itemView.findViewById(R.id.coverImage);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.subtitle = (TextView) itemView.findViewById(R.id.subtitle);
        }
    }

}
