/*
 * Feeds a RecyclerView grid of starred artists, the artist counterpart of the album favourites
 * adapter. Rows inflate the favor artist grid layout, show only the artist name, and have
 * ImageUtils load an image keyed by the artist id together with a themed resource id. Items are
 * read with getItem from the list held by BaseRecyclerAdapter.
 */
package com.selnolia.navidrome_music.adapter.favor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.utils.ImageUtils;
import com.selnolia.navidrome_musicapi.bean.StarredBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class ArtistsFavorListAdapter extends BaseRecyclerAdapter<StarredBean.ArtistBean, ArtistsFavorListAdapter.AlbumListViewHolder> {

    private Context mContext;

    public ArtistsFavorListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public AlbumListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.navidrome_item_favor_artist_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        StarredBean.ArtistBean artistBean = getItem(position);
        holder.title.setText(artistBean.getName());
        // The collection-artist theme attribute is resolved on each bind and passed with the
        // artist id, in the same way the album grid passes its own attribute.
        int resourceId = ThemeManager.getInstance().getResourceId(mContext, R.attr.navidrome_my_collection_artist);
        ImageUtils.loadCoverArt(artistBean.getId(), holder.coverImage,resourceId);
    }

    /**
     * Despite its name this holder serves artist rows. It keeps only the image and title views, so
     * onBindViewHolder fills no second text line.
     */
    public static class AlbumListViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView title;

        public AlbumListViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.coverImage);
            title = itemView.findViewById(R.id.title);
        }
    }
}
