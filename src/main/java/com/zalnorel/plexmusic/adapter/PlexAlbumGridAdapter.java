package com.zalnorel.plexmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.plexapi.bean.dto.MetadataDTO;
import com.zalnorel.plexmusic.R;
import com.zalnorel.plexmusic.image.GlideUtils;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Grid cells with a cover and a title: TYPE_ALBUM shows the album's artist under it, TYPE_ARTIST
 * nothing, TYPE_PLAYLIST the number of tracks.
 */
public class PlexAlbumGridAdapter extends BaseRecyclerAdapter<MetadataDTO, PlexAlbumGridAdapter.ViewHolder> {
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_ARTIST = 2;
    public static final int TYPE_PLAYLIST = 3;

    private final Context mContext;
    private final int type;

    public PlexAlbumGridAdapter(Context context, int type) {
        this.mContext = context;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_plex_album_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MetadataDTO item = getItem(position);
        holder.title.setText(item.getTitle());
        if (type == TYPE_ALBUM) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(item.getParentTitle());
        } else if (type == TYPE_PLAYLIST) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(String.format(mContext.getString(R.string.plex_artist_song_counts), item.getLeafCount()));
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }
        int placeholder = type == TYPE_ARTIST ? R.drawable.plex_music_artist_default : R.drawable.plex_music_album_default;
        if (item.getThumb() != null) {
            GlideUtils.loadImageByCache(mContext, item.getThumb(), placeholder, holder.cover);
        } else {
            holder.cover.setImageResource(placeholder);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView subtitle;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.plex_grid_cover);
            title = itemView.findViewById(R.id.plex_grid_title);
            subtitle = itemView.findViewById(R.id.plex_grid_subtitle);
        }
    }
}
