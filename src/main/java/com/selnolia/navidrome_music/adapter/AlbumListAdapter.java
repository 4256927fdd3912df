/*
 * Binds album entries to a RecyclerView grid, where each item shows the album title, the artist
 * and a cover loaded by album id. The type given to the constructor picks one of two item layouts
 * when views are created. Both layouts are read through the same holder, so each must contain the
 * ids coverImage, title and info.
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
import com.selnolia.navidrome_musicapi.bean.AlbumListBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class AlbumListAdapter extends BaseRecyclerAdapter<AlbumListBean.AlbumBean, AlbumListAdapter.AlbumListViewHolder> {
    private Context mContext;
    /**
     * Chooses the item layout: 1 selects the favourite-album layout, and any other value (0
     * included) keeps the default album grid layout.
     */
    private int type = 0;

    public AlbumListAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public AlbumListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int resId = R.layout.navidrome_item_album_grid;
        if (type == 1) resId = R.layout.navidrome_item_favor_album_grid_v2;
        return new AlbumListViewHolder(LayoutInflater.from(mContext).inflate(resId, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AlbumListBean.AlbumBean bean = getItem(position);
        holder.title.setText(bean.getTitle());
        holder.info.setText(bean.getArtist());
        // Resets the cover to the empty-track drawable before loading, so a reused holder starts
        // from a fixed image rather than the last album it showed.
        holder.coverImage.setImageResource(R.drawable.navidrome_empty_track);
        // Resolves the album theme attribute to a resource id. That id is then handed to
        // ImageUtils.loadCoverArt along with the album id.
        int carAttr = ThemeManager.getInstance().getResourceId(mContext, R.attr.navidrome_my_collection_album);
        ImageUtils.loadCoverArt(bean.getId(),holder.coverImage,carAttr);
    }

    public static class AlbumListViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView title;
        TextView info;

        public AlbumListViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.coverImage);
            title = itemView.findViewById(R.id.title);
            info = itemView.findViewById(R.id.info);
        }
    }
}
