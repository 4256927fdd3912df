/*
 * Shows artist entries in one fixed layout, setting the name and loading the artist picture
 * through an image loader created once from the fragment. Unlike ArtistAdapter, it always requests
 * artist images and has no layout or refresh flags.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;

public class ArtistInfoAdapter extends BaseRecyclerAdapter<ArtistInfo, ArtistInfoAdapter.ArtistInfoViewHolder> {
    private MusicImageLoader imageLoader;
    public ArtistInfoAdapter(OnlineBaseFragment fragment) {
        imageLoader = MusicImageLoader.create(fragment);
    }

    @Override
    public ArtistInfoViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new ArtistInfoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_artist_info_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ArtistInfoViewHolder holder, final int i) {
        super.onBindViewHolder(holder, i);
        final ArtistInfo item = getItem(i);
        holder.name.setText(item.getName());
        // The placeholder is taken from the current theme through the icon's context at each bind,
        // so it follows theme changes for rows bound later.
        imageLoader
                .artist(item)
                .loadArtist()
                .placeholder(ThemeManager.getInstance().getResourceId(holder.icon.getContext(),R.attr.play_img_artist_default_icon))
                .into(holder.icon);
    }

    class ArtistInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView icon;

        private ArtistInfoViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.artist_name);
            icon = view.findViewById(R.id.artist_portrait);
        }
    }
}
