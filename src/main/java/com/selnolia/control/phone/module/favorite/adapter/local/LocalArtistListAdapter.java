/*
 * Binds ArtistInfo items to tiles with a name and a cover image. The same adapter serves both
 * artist rows and composer rows. A composer flag, off by default, decides whether images are
 * loaded as composer or as artist pictures, and both cases use the same fixed placeholder
 * drawable. The image loader is built once from the owning fragment and reused for every bind.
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

import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class LocalArtistListAdapter extends BaseRecyclerAdapter<ArtistInfo, LocalArtistListAdapter.LocalArtistViewHolder> {
    private Context context;
    private MusicImageLoader imageLoader;
    /**
     * Read on every bind. False means artist images are loaded.
     */
    private boolean isComposer = false;

    public LocalArtistListAdapter(Context context, BaseFragment fragment) {
        this.context = context;
        this.imageLoader = MusicImageLoader.create(fragment);
    }

    /**
     * Should be called before the items are bound. Nothing is refreshed here, so rows that are
     * already shown keep their images until they are bound again.
     */
    public void setComposer(boolean composer) {
        isComposer = composer;
    }

    @NonNull
    @Override
    public LocalArtistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LocalArtistViewHolder(LayoutInflater.from(context).inflate(R.layout.favorite_item_local_artist_list, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull LocalArtistViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ArtistInfo item = getItem(position);
        holder.title.setText(item.getName());
        // Both branches put the same fixed placeholder into the same view and differ only in how
        // the image is looked up.
        if (isComposer) {
            imageLoader.composer(item)
                    .loadComposer()
                    .placeholder(R.drawable.img_artist_bg)
                    .into(holder.coverImage);
        } else {
            imageLoader.artist(item)
                    .loadArtist()
                    .placeholder(R.drawable.img_artist_bg)
                    .into(holder.coverImage);
        }
    }

    /**
     * Finds the views of favorite_item_local_artist_list once. The subtitle is looked up but is
     * not set by this adapter.
     */
    public static class LocalArtistViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView title;
        private TextView subtitle;

        public LocalArtistViewHolder(@NonNull View itemView) {
            super(itemView);
            this.coverImage = (ImageView) itemView.findViewById(R.id.coverImage);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.subtitle = (TextView) itemView.findViewById(R.id.subtitle);
        }
    }

}
