/*
 * Shows album entries in rows inflated from one fixed layout, setting name and artist and loading
 * the cover through an image loader created once in the constructor. There are no layout flags:
 * every row is bound the same way, and an empty artist hides its text view.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;

public class AlbumInfoAdapter extends BaseRecyclerAdapter<AlbumInfo, AlbumInfoAdapter.AlbumInfoViewHolder> {
    private MusicImageLoader imageLoader;
    public AlbumInfoAdapter(OnlineBaseFragment fragment) {
        imageLoader = MusicImageLoader.create(fragment);
    }

    @Override
    public AlbumInfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new AlbumInfoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_album_info_item, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(final AlbumInfoViewHolder holder, final int i) {
        super.onBindViewHolder(holder, i);
        final AlbumInfo item = getItem(i);
        holder.title.setText(item.getName());
        // A null or empty artist hides the view; the else branch must set VISIBLE again because a
        // recycled holder may still be GONE from an earlier row.
        if (TextUtils.isEmpty(item.getArtist())){
            holder.artist.setVisibility(View.GONE);
        }else{
            holder.artist.setVisibility(View.VISIBLE);
            holder.artist.setText(item.getArtist());
        }
        // The placeholder is looked up from the current theme through the icon's context on every
        // bind, so rows bound after a theme change use the new icon.
        imageLoader
                .album(item)
                .loadAlbum()
                .placeholder(ThemeManager.getInstance().getResourceId(holder.icon.getContext(),R.attr.play_img_album_default_icon))
                .into(holder.icon);
    }
    class AlbumInfoViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView artist;
        private AlbumInfoViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.album_portrait);
            title = (TextView) view.findViewById(R.id.album_name);
            artist = (TextView) view.findViewById(R.id.album_artist);
        }
    }
}
