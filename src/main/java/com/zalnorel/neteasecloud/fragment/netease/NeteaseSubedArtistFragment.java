package com.zalnorel.neteasecloud.fragment.netease;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.SearchArtistsResult;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.artist.ArtistGridAdapter;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The artists the user follows, the fragment form of NeteaseSubedArtistActivity.
 */
public class NeteaseSubedArtistFragment extends NeteasePagedListFragment<Artist, SearchArtistsResult> {

    @Override
    protected String getTitle() {
        return getString(R.string.netease_favor_artists);
    }

    @Override
    protected BaseRecyclerAdapter<Artist, ?> createAdapter() {
        return new ArtistGridAdapter(requireContext(), true);
    }

    @Override
    protected void request(int limit, int offset, NeteaseCloudApiCallback<ApiResult<SearchArtistsResult>> callback) {
        NeteaseApi.getInstance(requireContext()).getArtistApiModel().querySubscribedArtistList(callback, limit, offset);
    }

    @Override
    protected List<Artist> records(SearchArtistsResult page) {
        return page.getRecords();
    }

    @Override
    protected boolean hasMore(SearchArtistsResult page, List<Artist> records) {
        return offset + limit < page.getRecordCount();
    }

    @Override
    protected void onItemClick(Artist item) {
        switchFragment(NeteaseArtistDetailFragment.newInstance(item).setFragmentManager(getMFragmentManager()));
    }
}
