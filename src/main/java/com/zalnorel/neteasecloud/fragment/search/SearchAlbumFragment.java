package com.zalnorel.neteasecloud.fragment.search;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.bean.MultiAlbumList;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.activity.album.NeteaseAlbumDetailActivity;
import com.zalnorel.neteasecloud.adapter.AlbumGridAdapter;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The albums found; a tapped one opens its detail screen.
 */
public class SearchAlbumFragment extends SearchResultFragment<Album, MultiAlbumList> {

    public static SearchAlbumFragment newInstance() {
        return new SearchAlbumFragment();
    }

    @Override
    protected BaseRecyclerAdapter<Album, ?> createAdapter() {
        return new AlbumGridAdapter(requireContext(), 0);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(requireContext(), 3);
    }

    @Override
    protected void request(String keyword, int limit, int offset, NeteaseCloudApiCallback<ApiResult<MultiAlbumList>> callback) {
        NeteaseApi.getInstance(requireContext()).getSearchApiModel().searchAlbum(callback, keyword, limit, offset);
    }

    @Override
    protected List<Album> records(MultiAlbumList result) {
        return result.getRecords();
    }

    @Override
    protected void onItemClick(Album item, int position) {
        Intent intent = new Intent(requireContext(), NeteaseAlbumDetailActivity.class);
        intent.putExtra("album", item);
        startActivity(intent);
    }
}
