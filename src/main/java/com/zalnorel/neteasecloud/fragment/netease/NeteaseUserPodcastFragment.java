package com.zalnorel.neteasecloud.fragment.netease;

import android.content.Intent;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.MyCollectPodcast;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.activity.podcast.NeteasePodcastDetailActivity;
import com.zalnorel.neteasecloud.activity.podcast.NeteaseUserPodcastAcitivity;
import com.zalnorel.neteasecloud.adapter.podcast.PodcastGridAdapter;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The podcasts the user collected. The API pages by cursor: the next page asks with the cursor
 * the last one gave.
 */
public class NeteaseUserPodcastFragment extends NeteasePagedListFragment<Podcast, MyCollectPodcast> {

    private String cursor = "";

    @Override
    protected String getTitle() {
        return getString(R.string.netease_favor_podcast);
    }

    @Override
    protected BaseRecyclerAdapter<Podcast, ?> createAdapter() {
        return new PodcastGridAdapter(requireContext(), 0, true);
    }

    @Override
    protected void request(int limit, int offset, NeteaseCloudApiCallback<ApiResult<MyCollectPodcast>> callback) {
        if (offset == 0) {
            cursor = "";
        }
        NeteaseApi.getInstance(requireContext()).getPodCastApiModel().getMyCollectPodcast(callback, cursor, limit);
    }

    @Override
    protected List<Podcast> records(MyCollectPodcast page) {
        cursor = page.getCursor();
        return page.getRecords();
    }

    @Override
    protected boolean hasMore(MyCollectPodcast page, List<Podcast> records) {
        return page.isHasMore();
    }

    @Override
    protected void onItemClick(Podcast item) {
        if (requireActivity() instanceof NeteaseUserPodcastAcitivity) {
            Intent intent = new Intent(requireContext(), NeteasePodcastDetailActivity.class);
            intent.putExtra("podcast", item);
            startActivity(intent);
        } else {
            switchFragment(NeteasePodcastDetailFragment.newInstance(item).setFragmentManager(getMFragmentManager()));
        }
    }
}
