package com.zalnorel.neteasecloud.fragment.podcast;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.activity.podcast.NeteasePodcastDetailActivity;
import com.zalnorel.neteasecloud.adapter.podcast.PodcastGridAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentListBinding;
import com.zalnorel.neteasecloud.fragment.netease.NeteasePodcastDetailFragment;

import java.util.List;

/**
 * Podcasts like this one (the second page of the podcast screen). A tapped podcast opens its
 * screen: as an activity from NeteasePodcastDetailActivity, as a fragment elsewhere.
 */
public class PodcastRecommendFragment extends NeteaseBaseFragment {

    private NeteaseFragmentListBinding mBinding;

    public static PodcastRecommendFragment newInstance(Podcast podcast) {
        Bundle args = new Bundle();
        args.putSerializable("podcast", podcast);
        PodcastRecommendFragment fragment = new PodcastRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NeteaseFragmentListBinding.inflate(inflater, container, false);
        mBinding.titleLayout.getRoot().setVisibility(View.GONE);
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setEnableLoadMore(false);
        PodcastGridAdapter adapter = new PodcastGridAdapter(requireContext());
        adapter.setOnItemClickListener((view, datas, position) -> {
            Podcast podcast = datas.get(position);
            if (requireActivity() instanceof NeteasePodcastDetailActivity) {
                Intent intent = new Intent(requireContext(), NeteasePodcastDetailActivity.class);
                intent.putExtra("podcast", podcast);
                startActivity(intent);
            } else {
                switchFragment(NeteasePodcastDetailFragment.newInstance(podcast));
            }
        });
        mBinding.list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        mBinding.list.setAdapter(adapter);
        Podcast podcast = getArguments() == null ? null : (Podcast) getArguments().getSerializable("podcast");
        if (podcast != null) {
            mBinding.progressBar.setVisibility(View.VISIBLE);
            NeteaseApi.getInstance(requireContext()).getPodCastApiModel().getSimilarRecommendPodcast(new NeteaseCloudApiCallback<ApiResult<List<Podcast>>>() {
                @Override
                public void onNext(ApiResult<List<Podcast>> result) {
                    if (mBinding == null) {
                        return;
                    }
                    mBinding.progressBar.setVisibility(View.GONE);
                    List<Podcast> podcasts = result.getData();
                    boolean empty = podcasts == null || podcasts.isEmpty();
                    mBinding.noResult.setVisibility(empty ? View.VISIBLE : View.GONE);
                    if (!empty) {
                        adapter.setList(podcasts);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (mBinding != null) {
                        mBinding.progressBar.setVisibility(View.GONE);
                    }
                }
            }, 20, podcast.getId());
        }
        return mBinding.getRoot();
    }
}
