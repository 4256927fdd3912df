package com.zalnorel.neteasecloud.fragment.search;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteaseapi.bean.SearchPodcastResult;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.activity.podcast.NeteasePodcastDetailActivity;
import com.zalnorel.neteasecloud.adapter.podcast.PodcastGridAdapter;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The podcasts found; a tapped one opens the podcast screen.
 */
public class SearchPodcastFragment extends SearchResultFragment<Podcast, SearchPodcastResult> {

    public static SearchPodcastFragment newInstance() {
        return new SearchPodcastFragment();
    }

    @Override
    protected BaseRecyclerAdapter<Podcast, ?> createAdapter() {
        return new PodcastGridAdapter(requireContext());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(requireContext(), 3);
    }

    @Override
    protected void request(String keyword, int limit, int offset, NeteaseCloudApiCallback<ApiResult<SearchPodcastResult>> callback) {
        NeteaseApi.getInstance(requireContext()).getSearchApiModel().searchPodcast(callback, keyword, limit, offset);
    }

    @Override
    protected List<Podcast> records(SearchPodcastResult result) {
        return result.getRecords();
    }

    @Override
    protected void onItemClick(Podcast item, int position) {
        Intent intent = new Intent(requireContext(), NeteasePodcastDetailActivity.class);
        intent.putExtra("podcast", item);
        startActivity(intent);
    }
}
