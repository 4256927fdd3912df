/*
 * Shows artists as a grid of cover image plus name, and chooses once per adapter, through
 * fromFavor, between the favourite item layout and the regular one.
 */
package com.zalnorel.neteasecloud.adapter.artist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteasecloud.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class ArtistGridAdapter extends BaseRecyclerAdapter<Artist, ArtistGridAdapter.ArtistGridViewHolder> {


    /**
     * Leaves fromFavor false, so rows use the regular grid layout.
     */
    public ArtistGridAdapter(Context context) {
        this.context = context;
    }

    private Context context;
    private boolean fromFavor = false;

    public ArtistGridAdapter(Context context, boolean fromFavor) {
        this.context = context;
        this.fromFavor = fromFavor;
    }

    @Override
    public ArtistGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // fromFavor is fixed at construction, so every row of one adapter gets the same layout and
        // viewType is not consulted.
        return new ArtistGridViewHolder(LayoutInflater.from(context).inflate(fromFavor ? R.layout.netease_item_artist_favorite_grid : R.layout.netease_item_artist_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ArtistGridViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Artist artist = getItem(position);
        // Glide shows the placeholder drawable until the cover URL has loaded, so while loading, a
        // recycled cell shows the placeholder rather than the previous artist's picture.
        GlideApp.with(context).load(artist.getCoverImgUrl()).placeholder(R.drawable.wyy_img_placeholder).into(holder.coverImage);
        holder.title.setText(artist.getName());
    }

    static class ArtistGridViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView title;

        public ArtistGridViewHolder(View itemView) {
            super(itemView);
            this.coverImage = itemView.findViewById(R.id.coverImage);
            this.title = itemView.findViewById(R.id.title);
        }
    }
}
