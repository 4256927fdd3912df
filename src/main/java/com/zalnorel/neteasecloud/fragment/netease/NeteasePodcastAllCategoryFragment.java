package com.zalnorel.neteasecloud.fragment.netease;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteaseapi.bean.PodcastCategoryList;
import com.zalnorel.neteaseapi.bean.PodcastCategoryTag;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.activity.podcast.NeteasePodcastAllCategoryActivity;
import com.zalnorel.neteasecloud.activity.podcast.NeteasePodcastDetailActivity;
import com.zalnorel.neteasecloud.adapter.podcast.PodcastCategoryFirstListAdapter;
import com.zalnorel.neteasecloud.adapter.podcast.PodcastCategorySecondAdapter;
import com.zalnorel.neteasecloud.adapter.podcast.PodcastGridAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityAllPodcastBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The podcast categories: first-level categories down the side, the chosen one's second level
 * across the top, its podcasts in a grid. type 0 starts at the first category, 1 at radio drama,
 * 2 at audio books (found by name).
 */
public class NeteasePodcastAllCategoryFragment extends NeteaseBaseFragment {

    private NeteaseActivityAllPodcastBinding mBinding;
    private PodcastCategoryFirstListAdapter firstAdapter;
    private PodcastCategorySecondAdapter secondAdapter;
    private PodcastGridAdapter podcastAdapter;
    private final List<Podcast> podcasts = new ArrayList<>();
    private PodcastCategoryTag firstCategory;
    private PodcastCategoryTag secondCategory;
    private int limit = 30;
    private int offset = 0;
    private int podcastRequest = 0;

    public static NeteasePodcastAllCategoryFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        NeteasePodcastAllCategoryFragment fragment = new NeteasePodcastAllCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NeteaseActivityAllPodcastBinding.inflate(inflater, container, false);
        mBinding.back.setOnClickListener(v -> remove());
        firstAdapter = new PodcastCategoryFirstListAdapter(requireContext());
        firstAdapter.setOnItemClickListener((view, datas, position) -> selectFirst(datas.get(position), position));
        mBinding.catagoryList.setLayoutManager(new LinearLayoutManager(requireContext()));
        mBinding.catagoryList.setAdapter(firstAdapter);
        secondAdapter = new PodcastCategorySecondAdapter(requireContext());
        secondAdapter.setOnItemClickListener((view, datas, position) -> {
            secondAdapter.setSelectPosition(position);
            secondCategory = datas.get(position);
            offset = 0;
            loadPodcasts();
        });
        mBinding.secondCatagoryList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        mBinding.secondCatagoryList.setAdapter(secondAdapter);
        podcastAdapter = new PodcastGridAdapter(requireContext());
        podcastAdapter.setOnItemClickListener((view, datas, position) -> {
            Podcast podcast = datas.get(position);
            if (requireActivity() instanceof NeteasePodcastAllCategoryActivity) {
                Intent intent = new Intent(requireContext(), NeteasePodcastDetailActivity.class);
                intent.putExtra("podcast", podcast);
                startActivity(intent);
            } else {
                switchFragment(NeteasePodcastDetailFragment.newInstance(podcast).setFragmentManager(getMFragmentManager()));
            }
        });
        mBinding.podcastList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        mBinding.podcastList.setAdapter(podcastAdapter);
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (podcasts.size() >= offset + limit) {
                offset = offset + limit;
                loadPodcasts();
            }
            refreshLayout.finishLoadMore();
        });
        loadFirstCategories();
        return mBinding.getRoot();
    }

    private void loadFirstCategories() {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        NeteaseApi.getInstance(requireContext()).getPodCastApiModel().getCategoryPodcastTop(new NeteaseCloudApiCallback<ApiResult<List<PodcastCategoryTag>>>() {
            @Override
            public void onNext(ApiResult<List<PodcastCategoryTag>> result) {
                if (mBinding == null) {
                    return;
                }
                mBinding.progressBar.setVisibility(View.GONE);
                List<PodcastCategoryTag> tags = result.getData();
                if (tags == null || tags.isEmpty()) {
                    return;
                }
                firstAdapter.setList(tags);
                int type = getArguments() == null ? 0 : getArguments().getInt("type");
                String wanted = type == 1 ? getString(R.string.netease_podcast_radio_drama)
                        : type == 2 ? getString(R.string.netease_podcast_audio_book) : null;
                int index = 0;
                for (int i = 0; wanted != null && i < tags.size(); i++) {
                    if (wanted.equals(tags.get(i).getName())) {
                        index = i;
                    }
                }
                selectFirst(tags.get(index), index);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mBinding != null) {
                    mBinding.progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    private void selectFirst(PodcastCategoryTag tag, int position) {
        firstAdapter.setSelectPosition(position);
        firstCategory = tag;
        secondCategory = null;
        mBinding.parentTitle.setText(tag.getName());
        offset = 0;
        loadPodcasts();
        NeteaseApi.getInstance(requireContext()).getPodCastApiModel().getCategoryPodcastSecond(new NeteaseCloudApiCallback<ApiResult<List<PodcastCategoryTag>>>() {
            @Override
            public void onNext(ApiResult<List<PodcastCategoryTag>> result) {
                if (mBinding == null) {
                    return;
                }
                List<PodcastCategoryTag> tags = result.getData();
                secondAdapter.setList(tags == null ? new ArrayList<>() : tags);
                secondAdapter.setSelectPosition(-1);
            }
        }, tag.getId());
    }

    /**
     * The podcasts of the chosen second-level category (categoryType 2), or of the first level
     * (1) while none is chosen.
     */
    private void loadPodcasts() {
        if (firstCategory == null) {
            return;
        }
        int requestOffset = offset;
        int request = requestOffset == 0 ? ++podcastRequest : podcastRequest;
        int categoryType = secondCategory == null ? 1 : 2;
        long categoryId = secondCategory == null ? firstCategory.getId() : secondCategory.getId();
        NeteaseApi.getInstance(requireContext()).getPodCastApiModel().getCategoryPodcast(new NeteaseCloudApiCallback<ApiResult<PodcastCategoryList>>() {
            @Override
            public void onNext(ApiResult<PodcastCategoryList> result) {
                if (mBinding == null || request != podcastRequest) {
                    return;
                }
                if (requestOffset == 0) {
                    podcasts.clear();
                }
                if (result.getData() != null && result.getData().getList() != null) {
                    podcasts.addAll(result.getData().getList());
                }
                podcastAdapter.setList(new ArrayList<>(podcasts));
            }
        }, limit, requestOffset, categoryType, categoryId);
    }
}
