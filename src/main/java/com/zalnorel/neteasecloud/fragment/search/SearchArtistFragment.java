package com.zalnorel.neteasecloud.fragment.search;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.SearchArtistsResult;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.activity.artist.NeteaseArtistDetailActivity;
import com.zalnorel.neteasecloud.adapter.artist.ArtistGridAdapter;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The artists found; a tapped one opens the artist screen.
 */
public class SearchArtistFragment extends SearchResultFragment<Artist, SearchArtistsResult> {

    public static SearchArtistFragment newInstance() {
        return new SearchArtistFragment();
    }

    @Override
    protected BaseRecyclerAdapter<Artist, ?> createAdapter() {
        return new ArtistGridAdapter(requireContext());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(requireContext(), 3);
    }

    @Override
    protected void request(String keyword, int limit, int offset, NeteaseCloudApiCallback<ApiResult<SearchArtistsResult>> callback) {
        NeteaseApi.getInstance(requireContext()).getSearchApiModel().searchArtist(callback, keyword, limit, offset);
    }

    @Override
    protected List<Artist> records(SearchArtistsResult result) {
        return result.getRecords();
    }

    @Override
    protected void onItemClick(Artist item, int position) {
        Intent intent = new Intent(requireContext(), NeteaseArtistDetailActivity.class);
        intent.putExtra("artist", item);
        startActivity(intent);
    }
}
