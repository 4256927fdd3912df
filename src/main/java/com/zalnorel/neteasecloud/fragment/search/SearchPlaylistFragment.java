package com.zalnorel.neteasecloud.fragment.search;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.bean.MultiPlaylists;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.activity.playlist.NeteasePlaylistDetailActivity;
import com.zalnorel.neteasecloud.adapter.playlist.PlaylistGridAdapter;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The playlists found; a tapped one opens its detail screen.
 */
public class SearchPlaylistFragment extends SearchResultFragment<Playlist, MultiPlaylists> {

    public static SearchPlaylistFragment newInstance() {
        return new SearchPlaylistFragment();
    }

    @Override
    protected BaseRecyclerAdapter<Playlist, ?> createAdapter() {
        return new PlaylistGridAdapter(requireContext(), 1);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(requireContext(), 3);
    }

    @Override
    protected void request(String keyword, int limit, int offset, NeteaseCloudApiCallback<ApiResult<MultiPlaylists>> callback) {
        NeteaseApi.getInstance(requireContext()).getSearchApiModel().searchPlaylist(callback, keyword, limit, offset);
    }

    @Override
    protected List<Playlist> records(MultiPlaylists result) {
        return result.getRecords();
    }

    @Override
    protected void onItemClick(Playlist item, int position) {
        Intent intent = new Intent(requireContext(), NeteasePlaylistDetailActivity.class);
        intent.putExtra("playlist", item);
        startActivity(intent);
    }
}
