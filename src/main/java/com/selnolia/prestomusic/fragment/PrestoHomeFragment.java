/*
 * Shows the home feed fetched from the Presto data API in a pull-to-refresh list. The flow matches
 * the explore screen: the view is built, the refresh header is wired to appear only while pulling
 * or refreshing, and the first request starts at once. Pull-down and currentFresh call the same
 * loader. A response with a payload goes straight to the adapter's setData; otherwise the empty
 * view replaces the list, and failures are also logged.
 */
package com.selnolia.prestomusic.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.bean.PrestoHomeBean;
import com.selnolia.prestomusic.adapter.PrestoHomeAdapter;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.FragmentPrestoHomeBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoHomeFragment extends PrestoBaseFragment {

    /**
     * Assigned in onCreateView; the network callbacks dereference it when they run.
     */
    private FragmentPrestoHomeBinding binding;
    private PrestoHomeAdapter homeAdapter;
    /**
     * Starts hidden; onStateChanged shows it only during a pull or refresh.
     */
    private ClassicsHeader classicsHeader;

    public static PrestoHomeFragment newInstance() {
        return new PrestoHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPrestoHomeBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    private void initView() {
        classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setVisibility(View.GONE);
        binding.refreshLayout.setRefreshHeader(classicsHeader);
        // Only pull-down refresh is offered.
        binding.refreshLayout.setEnableLoadMore(false);
        // A completed pull reloads the feed through getHomeData.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getHomeData();
            }
        });
        binding.refreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Pulling and refreshing states show the header, and finished or idle states hide
                // it; any other state leaves it as it is.
                switch (newState) {
                    case PullDownToRefresh:
                    case ReleaseToRefresh:
                    case Refreshing:
                        if (classicsHeader != null) {
                            classicsHeader.setVisibility(View.VISIBLE);
                        }
                        break;
                    case None:
                    case RefreshFinish:
                    case LoadFinish:
                        if (classicsHeader != null) {
                            classicsHeader.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        });
        // The layout manager is set before the adapter, and both are set before the first load.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        homeAdapter = new PrestoHomeAdapter();
        binding.recyclerView.setAdapter(homeAdapter);
        // The first load starts here, before onCreateView returns the root view.
        getHomeData();
    }

    /**
     * Asynchronous: it shows the spinner, queues the call and returns. Repeated calls are not
     * cancelled, so the last response wins.
     */
    public void getHomeData() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        PrestoDataApi.getInstance(requireContext()).getHome().enqueue(new Callback<PrestoHomeBean>() {
            @Override
            public void onResponse(Call<PrestoHomeBean> call, Response<PrestoHomeBean> response) {
                binding.pbLoad.setVisibility(View.GONE);
                // Runs for every HTTP response; for error codes body() is null and the empty view
                // is shown.
                binding.refreshLayout.finishRefresh();
                PrestoHomeBean bean = response.body();
                if (bean != null && bean.getPayload() != null) {
                    // The whole payload object is handed to the adapter in one call.
                    homeAdapter.setData(bean.getPayload());
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                } else {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<PrestoHomeBean> call, Throwable t) {
                binding.pbLoad.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.refreshLayout.finishRefresh();
                // The failure is only logged; the screen shows the empty view, and a new pull can
                // retry.
                Log.i("2333", "getHomeData onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Calls the base class behaviour, then reloads the feed.
     */
    @Override
    public void currentFresh() {
        super.currentFresh();
        getHomeData();
    }
}
