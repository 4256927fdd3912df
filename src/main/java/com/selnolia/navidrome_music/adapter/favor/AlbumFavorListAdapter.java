/*
 * Feeds a RecyclerView grid of starred albums. Each row inflates the favor album grid layout,
 * shows the album's name and artist, and asks ImageUtils to load cover art for the album id,
 * passing a resource id taken from the current theme. Items are read with getItem from the list
 * held by BaseRecyclerAdapter, so data must be set on the base class before rows are bound.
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

public class AlbumFavorListAdapter extends BaseRecyclerAdapter<StarredBean.AlbumBean, AlbumFavorListAdapter.AlbumListViewHolder> {

    /**
     * Context given at construction, used both to inflate rows and to resolve the theme attribute
     * on every bind.
     */
    private Context mContext;

    public AlbumFavorListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public AlbumListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.navidrome_item_favor_album_grid_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        StarredBean.AlbumBean albumBean = getItem(position);
        holder.title.setText(albumBean.getName());
        holder.info.setText(albumBean.getArtist());
        // Looked up on every bind rather than cached, so rows bound later use whatever
        // ThemeManager returns at that time.
        int resourceId = ThemeManager.getInstance().getResourceId(mContext, R.attr.navidrome_my_collection_album);
        ImageUtils.loadCoverArt(albumBean.getId(), holder.coverImage,resourceId);
    }

    public static class AlbumListViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView title;
        TextView info;

        public AlbumListViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.coverImage);
            title = itemView.findViewById(R.id.title);
            info = itemView.findViewById(R.id.info);
        }
    }
}
