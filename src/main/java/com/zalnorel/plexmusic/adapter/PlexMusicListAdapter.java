package com.zalnorel.plexmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.plexapi.bean.dto.MetadataDTO;
import com.zalnorel.plexmusic.R;
import com.zalnorel.plexmusic.utils.PlexMediaTool;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Track rows. MODE_ALBUM (the tracks of one album) numbers the rows; MODE_LIST shows each
 * track's artist and album. The track the device plays (its Plex id) is shown in the accent colour.
 */
public class PlexMusicListAdapter extends BaseRecyclerAdapter<MetadataDTO, PlexMusicListAdapter.ViewHolder> {
    public static final int MODE_LIST = 0;
    public static final int MODE_ALBUM = 1;

    private final Context mContext;
    private final int mode;
    private String playingRatingKey;

    public PlexMusicListAdapter(Context context, int mode) {
        this.mContext = context;
        this.mode = mode;
    }

    /** Marks the track the device plays now, when it plays one from Plex. */
    public void setMusicState(MusicState state) {
        String key = null;
        if (state != null) {
            Music music = state.getPlayingMusic();
            if (music != null && music.isPlexMusic()) {
                key = music.getPlexMusicId();
            }
        }
        if (key == null ? playingRatingKey != null : !key.equals(playingRatingKey)) {
            playingRatingKey = key;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_plex_music_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MetadataDTO item = getItem(position);
        holder.title.setText(item.getTitle());
        if (mode == MODE_ALBUM) {
            holder.index.setVisibility(View.VISIBLE);
            holder.index.setText(String.valueOf(position + 1));
            holder.subtitle.setText(item.getGrandparentTitle());
        } else {
            holder.index.setVisibility(View.GONE);
            String artist = item.getGrandparentTitle() == null ? "" : item.getGrandparentTitle();
            String album = item.getParentTitle() == null ? "" : item.getParentTitle();
            holder.subtitle.setText(artist.isEmpty() || album.isEmpty() ? artist + album : artist + " - " + album);
        }
        holder.duration.setText(item.getDuration() > 0 ? PlexMediaTool.formatDuration(item.getDuration()) : "");
        boolean playing = item.getRatingKey() != null && item.getRatingKey().equals(playingRatingKey);
        holder.itemView.setSelected(playing);
        holder.title.setTextColor(playing ? mContext.getResources().getColor(R.color.plex_accent)
                : ThemeManager.getInstance().getColor(mContext, R.attr.play_color80));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView index;
        final TextView title;
        final TextView subtitle;
        final TextView duration;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            index = itemView.findViewById(R.id.plex_track_index);
            title = itemView.findViewById(R.id.plex_track_title);
            subtitle = itemView.findViewById(R.id.plex_track_subtitle);
            duration = itemView.findViewById(R.id.plex_track_duration);
        }
    }
}
