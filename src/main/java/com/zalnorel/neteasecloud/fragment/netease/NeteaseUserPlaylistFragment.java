package com.zalnorel.neteasecloud.fragment.netease;

import android.os.Bundle;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.MultiPlaylists;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.playlist.PlaylistGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The user's own playlists (type 1) or collected ones (type 2), the fragment form of
 * NeteaseUserPlaylistActivity; the title shows count.
 */
public class NeteaseUserPlaylistFragment extends NeteasePagedListFragment<Playlist, MultiPlaylists> {

    public static NeteaseUserPlaylistFragment newInstance(int type, long count) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("count", count);
        NeteaseUserPlaylistFragment fragment = new NeteaseUserPlaylistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int type() {
        return getArguments() == null ? 1 : getArguments().getInt("type", 1);
    }

    @Override
    protected String getTitle() {
        long count = getArguments() == null ? 0 : getArguments().getLong("count");
        return String.format(getString(type() == 1 ? R.string.netease_create_playlist_title : R.string.netease_favor_playlist_title), count);
    }

    @Override
    protected BaseRecyclerAdapter<Playlist, ?> createAdapter() {
        // As the activity: list type 2 for own playlists, 3 for collected ones.
        return new PlaylistGridAdapter(requireContext(), type() == 1 ? 2 : 3);
    }

    @Override
    protected void request(int limit, int offset, NeteaseCloudApiCallback<ApiResult<MultiPlaylists>> callback) {
        if (type() == 1) {
            NeteaseApi.getInstance(requireContext()).getMyPlaylistApiModel().loadMyCreatePlaylist(callback, limit, offset);
        } else {
            NeteaseApi.getInstance(requireContext()).getMyPlaylistApiModel().loadMySubedPlaylist(callback, limit, offset);
        }
    }

    /**
     * As the activity: the user's liked-songs playlist (special type 5) has its own entry on the
     * user tab, so the own playlists leave it out.
     */
    @Override
    protected List<Playlist> records(MultiPlaylists page) {
        List<Playlist> list = new ArrayList<>();
        if (page.getRecords() != null) {
            for (Playlist playlist : page.getRecords()) {
                if (type() != 1 || playlist.getSpecialType() != 5) {
                    list.add(playlist);
                }
            }
        }
        return list;
    }

    @Override
    protected boolean hasMore(MultiPlaylists page, List<Playlist> records) {
        return offset + limit < page.getRecordCount();
    }

    @Override
    protected void onItemClick(Playlist item) {
        switchFragment(NeteasePlaylistDetailFragment.newInstance(item, type(), null, false).setFragmentManager(getMFragmentManager()));
    }
}
