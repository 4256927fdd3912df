/*
 * Shows a grid of top podcasts fetched from the API and opens a podcast's details page when one is
 * tapped. The initial load, a pull-down refresh and a tap on the retry button all run the same
 * fetch, getTopPodcast. A tapped item's id drives a second lookup, and the first result of that
 * lookup, plus the list item's description, becomes the arguments of a PodcastDetailsFragment. The
 * binding and the adapter are created in onCreateView before any request starts, because every
 * response callback writes to them.
 */
package com.selnolia.podcastui.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.adapter.PodcastHomeAdapter;
import com.selnolia.podcastui.bean.PodcastInfoBean;
import com.selnolia.podcastui.bean.TopPodcastListBean;
import com.selnolia.podcastui.databinding.FragmentPodcastHomeBinding;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.net.RxHelper;
import com.selnolia.podcastui.view.ListMultiPurposeListener;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The fragment itself is the item-click listener for the adapter and the click listener for the
 * retry button.
 */
public class PodcastHomeFragment extends PodcastBaseFragment implements BaseRecyclerAdapter.OnItemClickListener<TopPodcastListBean>, View.OnClickListener {
    private FragmentPodcastHomeBinding mBinding;
    private PodcastHomeAdapter mTopPodcastAdapter;

    public static PodcastHomeFragment newInstance() {
        return new PodcastHomeFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated without attaching to the container. initView must run before
        // initData, because the fetch started there fills the adapter that initView creates.
        mBinding = FragmentPodcastHomeBinding.inflate(inflater, container, false);
        initView();
        initData();
        return mBinding.getRoot();
    }

    /**
     * Only pull-down refresh does anything: it reloads the top list. Load-more is disabled in
     * initView and hasMore returns false, so the list is never paged.
     */
    private ListMultiPurposeListener mMultiPurposeListener = new ListMultiPurposeListener() {
        @Override
        public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

        }

        @Override
        public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

        }

        @Override
        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

        }

        @Override
        protected void onRefresh() {
            getTopPodcast();
        }

        @Override
        protected void onLoadMore() {

        }

        @Override
        protected boolean hasMore() {
            return false;
        }
    };

    private void initView() {
        mTopPodcastAdapter = new PodcastHomeAdapter(getLifecycleActivity());
        // When getOrientation is true, the column count comes from getPhoneSize. For example, a
        // value of 8 fails "< 7", passes "< 9" and gives 5 columns, and any value of 12 or more
        // gives 7. Otherwise the grid always has 5 columns.
        if (OrientationUtil.getOrientation()){
            int spanCount = 5; // 默认值
            if (OrientationUtil.getPhoneSize(requireActivity()) < 7) { spanCount = 3; }
            else if(OrientationUtil.getPhoneSize(requireActivity()) < 9){ spanCount = 5; }
            else if(OrientationUtil.getPhoneSize(requireActivity()) < 12){ spanCount = 6; }
            else { spanCount = 7; }
            mBinding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount, RecyclerView.VERTICAL, false));
        }else {
            mBinding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 5, RecyclerView.VERTICAL, false));
        }
        mTopPodcastAdapter.setOnItemClickListener(this);
        mBinding.recyclerView.setAdapter(mTopPodcastAdapter);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnMultiListener(mMultiPurposeListener);
    }

    private void initData() {
        mBinding.retry.setOnClickListener(this);
        getTopPodcast();
    }

    /**
     * The returned list replaces the adapter contents. RxHelper switches the request to the I/O
     * thread and the result back to the main thread, tied to the activity.
     */
    private void getTopPodcast() {
        PodcastRetrofitUtil.getInstance().getApiService()
                .getTopPodcast()
                .compose(RxHelper.observableIO2Main(getLifecycleActivity()))
                .subscribe(new BaseObserver<List<TopPodcastListBean>>(getLifecycleActivity(),true) {
                    @Override
                    public void onSuccess(List<TopPodcastListBean> topPodcastListBeans) {
                        // The refresh is finished first in both callbacks so the header stops
                        // spinning whatever the outcome.
                        mBinding.refreshLayout.finishRefresh(true);
                        // An empty list shows the no-data layout and returns early, so setList is
                        // not called and the adapter keeps whatever it showed before.
                        mBinding.noDataLayout.setVisibility(topPodcastListBeans.size() > 0 ? View.GONE : View.VISIBLE);
                        if (topPodcastListBeans.size() == 0) return;
                        mTopPodcastAdapter.setList(topPodcastListBeans);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mBinding.refreshLayout.finishRefresh(true);
                        // On failure the no-data layout and the retry button both become visible;
                        // tapping retry calls getTopPodcast again through onClick.
                        mBinding.noDataLayout.setVisibility(View.VISIBLE);
                        mBinding.retry.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 列表项点击：查询播客信息并打开详情页。
     */
    @Override
    public void onItemClick(View view, List<TopPodcastListBean> data, int position) {
        // The item's numeric id is sent as a string to the lookup request.
        int imId = data.get(position).getImId();
        Log.d("tyh","推荐播客信息 id=========="+imId);
        PodcastRetrofitUtil.getInstance().getApiService()
                .getTopPodcastInfo(String.valueOf(imId))
                .compose(RxHelper.observableIO2Main(requireActivity()))
                .subscribe(new BaseObserver<PodcastInfoBean>(requireActivity(),true) {
                    @Override
                    public void onSuccess(PodcastInfoBean podcastInfoBean) {
                        // Only the first lookup result is used. The feed URL, title and artwork
                        // come from the lookup, while the description comes from the tapped list
                        // item, and "form" is always "onlinePodcast" here.
                        if (podcastInfoBean != null) {
                            List<PodcastInfoBean.ResultsBean> results = podcastInfoBean.getResults();
                            if (results != null && results.size() > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("feedUrl", results.get(0).getFeedUrl());
                                bundle.putString("title", results.get(0).getTrackName());
                                bundle.putString("imageUrl", results.get(0).getArtworkUrl600());
                                bundle.putString("description",data.get(position).getDescription());
                                bundle.putString("form","onlinePodcast");
                                PodcastDetailsFragment podcastDetailsFragment = new PodcastDetailsFragment();
                                podcastDetailsFragment.setArguments(bundle);
                                // The details fragment gets the parent fragment manager before
                                // switchFragment shows it.
                                podcastDetailsFragment.setFragmentManager(getParentFragmentManager());
                                switchFragment(podcastDetailsFragment);
                            } else {
                                // A lookup with no results and a null response body both end with
                                // the same "no data" toast.
                                ToastUtil.showToast(getLifecycleActivity(), getString(R.string.podcast_top_no_data));
                            }
                        }else {
                            ToastUtil.showToast(getLifecycleActivity(), getString(R.string.podcast_top_no_data));
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // A failed lookup is only logged; the user sees no message.
                        Log.d("tyh","错误日志========="+errorMsg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the retry view is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.retry) {
            getTopPodcast();
        }
    }
}
