/*
 * Binds artist entries to a grid with one item layout, showing the artist name and an image loaded
 * by artist id. The theme attribute for artists is resolved on each bind. Its holder has the same
 * simple name as the one in AlbumListAdapter but is a separate class, and it looks up only
 * coverImage and title.
 */
package com.selnolia.navidrome_music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.utils.ImageUtils;
import com.selnolia.navidrome_musicapi.bean.ArtistsBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class ArtistsListAdapter extends BaseRecyclerAdapter<ArtistsBean.IndexBean.ArtistBean, ArtistsListAdapter.AlbumListViewHolder> {
    private Context mContext;

    public ArtistsListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public AlbumListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AlbumListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.navidrome_item_favor_artist_grid, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ArtistsBean.IndexBean.ArtistBean bean = getItem(position);
        holder.title.setText(bean.getName());
        // Resolves the artist theme attribute to a resource id on each bind. The id is passed with
        // the artist id to ImageUtils.loadCoverArt.
        int carAttr = ThemeManager.getInstance().getResourceId(mContext, R.attr.navidrome_my_collection_artist);
        ImageUtils.loadCoverArt(bean.getId(),holder.coverImage,carAttr);
    }

    /**
     * Holds the cover and name views of one artist item, found once per inflated view so binding
     * does no lookups.
     */
    public static class AlbumListViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView title;

        public AlbumListViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.coverImage);
            title = itemView.findViewById(R.id.title);
        }
    }
}
