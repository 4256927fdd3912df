/*
 * Shows a list of Category sections, each with a title and a nested grid of playlists taken from
 * playlistMap by the section's category key. Every bind creates a fresh TopPlaylistGridAdapter for
 * the row and records it in mAdapterMap under its position. updateTopPlaylist walks that map to
 * pass a changed playlist to each grid. Tapping a playlist opens its detail as an activity when
 * the context is NeteaseCloudActivity, or otherwise as a fragment handed to onItemClickListener.
 */
package com.zalnorel.neteasecloud.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.activity.NeteaseCloudActivity;
import com.zalnorel.neteasecloud.activity.playlist.NeteasePlaylistDetailActivity;
import com.zalnorel.neteasecloud.adapter.playlist.TopPlaylistGridAdapter;
import com.zalnorel.neteasecloud.bean.Category;
import com.zalnorel.neteasecloud.fragment.netease.NeteasePlaylistDetailFragment;
import com.zalnorel.neteasecloud.util.Utils;
import com.selnolia.view.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class MusicTopEntriesAdapter extends BaseRecyclerAdapter<Category, MusicTopEntriesAdapter.MusicTopEntriesViewHolder> {
    /**
     * Grid spacing in pixels, taken from a dimension resource when getOrientation is true and from
     * 10 dp otherwise.
     */
    private int padding10;
    private Context context;
    private Map<Integer, BaseRecyclerAdapter> mAdapterMap = new HashMap<>();
    private Map<String, List<Playlist>> playlistMap = new HashMap<>();
    private HiresContentEntriesAdapter.OnItemClickListener onItemClickListener;

    public MusicTopEntriesAdapter(Context context) {
        this.context = context;
        if (OrientationUtil.getOrientation()) {
            padding10 = Utils.getDisplayPixelSize(context, R.dimen.sw_10dp);
        } else {
            padding10 = Utils.getDpSize(context, 10);
        }
    }

    /**
     * Replaces the map read at bind time; rows already bound keep their lists until they are
     * rebound.
     */
    public void setTopPlaylistData(Map<String, List<Playlist>> playlistMap) {
        this.playlistMap = playlistMap;
    }

    /**
     * Checks positions 0 to getItemCount()-1. A position never bound has no entry, and its null
     * fails the instanceof test.
     */
    public void updateTopPlaylist(Playlist playlist) {
        for (int i = 0; i < getItemCount(); i++) {
            BaseRecyclerAdapter baseRecyclerAdapter = mAdapterMap.get(i);
            if (baseRecyclerAdapter instanceof TopPlaylistGridAdapter) {
                ((TopPlaylistGridAdapter) baseRecyclerAdapter).updatePlaylist(playlist);
            }
        }
    }

    @Override
    public MusicTopEntriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicTopEntriesViewHolder(LayoutInflater.from(context).inflate(R.layout.netease_item_toplist_entries, parent, false));
    }

    @Override
    public void onBindViewHolder(MusicTopEntriesViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Category data = getItem(position);
        holder.title.setText(data.getTitle());
        TopPlaylistGridAdapter topPlaylistGridAdapter = new TopPlaylistGridAdapter(context);
        // Columns: 3 when getOrientation is true, else 6 when getPhoneSize is above 9, else 5. The
        // getPhoneSize call requires the context to be an Activity.
        int count = 5;
        if (OrientationUtil.getOrientation()) {
            count = 3;
        } else if (OrientationUtil.getPhoneSize((Activity) context) > 9) {
            count = 6;
        }
        holder.list.setLayoutManager(new GridLayoutManager(context, count, RecyclerView.VERTICAL, false));
        // Added only once per RecyclerView, because recycled holders keep their decorations and
        // another add would stack the spacing.
        if (holder.list.getItemDecorationCount() == 0) {
            holder.list.addItemDecoration(new SpaceItemDecoration(0, padding10, 0, padding10));
        }
        holder.list.setAdapter(topPlaylistGridAdapter);
        mAdapterMap.put(position, topPlaylistGridAdapter);
        List<Playlist> playlists = playlistMap.get(data.getCategory());
        // A missing or empty list leaves the new grid with no list set.
        if (playlists != null && !playlists.isEmpty()) {
            topPlaylistGridAdapter.setList(playlists);
        }
        topPlaylistGridAdapter.setOnItemClickListener((view, list, pos) -> {
            Playlist playlist = list.get(pos);
            // The intent carries the playlist and isTopList=true. In any other host, a tap does
            // nothing unless a listener is set.
            if (context instanceof NeteaseCloudActivity) {
                Intent intent = new Intent(context, NeteasePlaylistDetailActivity.class);
                intent.putExtra("playlist", playlist);
                intent.putExtra("isTopList", true);
                context.startActivity(intent);
            } else {
                if (onItemClickListener != null) {
                    NeteasePlaylistDetailFragment fragment = NeteasePlaylistDetailFragment.newInstance(playlist);
                    onItemClickListener.onClick(fragment);
                }
            }
        });
    }

    public void setOnItemClickListener(HiresContentEntriesAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class MusicTopEntriesViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView list;

        public MusicTopEntriesViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            list = itemView.findViewById(R.id.list);
        }
    }
}
