package com.selnolia.control.phone.module.music.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The songs list sorted by artist (the songs and favourite songs pages, sorts 4 and above): the
 * songs under a header row per artist, in the order the device sent them. The song playing now is
 * marked; a tap on a song reports it.
 */
public class MusicAdapterV3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SONG = 1;

    public interface OnAdapterV3ItemClickListener {
        void onItemClick(Music music);
    }

    /**
     * The page's sort; the songs are grouped by artist for each of the sorts this list serves.
     */
    private int type;
    private final Map<String, List<Music>> groups = new LinkedHashMap<>();
    /**
     * The rows: a String is a header, a Music a song.
     */
    private final List<Object> rows = new ArrayList<>();
    private long playingId = -1;
    private OnAdapterV3ItemClickListener listener;

    public MusicAdapterV3(BaseFragment fragment, int type) {
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnAdapterV3ItemClickListener(OnAdapterV3ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The first page of songs: the groups are built anew.
     */
    public void setMap(List<Music> list) {
        groups.clear();
        addMap(list);
    }

    /**
     * A further page: its songs join their artist's group (a new artist adds a group at the end).
     */
    public void addMap(List<Music> list) {
        if (list != null) {
            for (Music music : list) {
                String key = music.getArtist() == null ? "" : music.getArtist();
                List<Music> group = groups.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(key, group);
                }
                group.add(music);
            }
        }
        rebuild();
    }

    public void clear() {
        groups.clear();
        rebuild();
    }

    public void setMusicState(MusicState state) {
        Music playing = state == null ? null : state.getPlayingMusic();
        long id = playing == null ? -1 : playing.getId();
        if (id != playingId) {
            playingId = id;
            notifyDataSetChanged();
        }
    }

    private void rebuild() {
        rows.clear();
        for (Map.Entry<String, List<Music>> entry : groups.entrySet()) {
            rows.add(entry.getKey());
            rows.addAll(entry.getValue());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_HEADER : TYPE_SONG;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_music_group_header, parent, false));
        }
        return new SongViewHolder(inflater.inflate(R.layout.item_music_v3, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).title.setText((String) row);
            return;
        }
        Music music = (Music) row;
        SongViewHolder song = (SongViewHolder) holder;
        song.title.setText(music.getTitle());
        song.subtitle.setText(music.getAlbum());
        song.title.setSelected(music.getId() == playingId);
        song.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(music);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    static class SongViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;

        SongViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.subtitle);
        }
    }
}
