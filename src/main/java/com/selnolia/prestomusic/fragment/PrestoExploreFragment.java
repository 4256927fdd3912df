/*
 * Shows explore categories fetched from the Presto data API as a vertical list inside a
 * pull-to-refresh layout. Creating the view builds a hidden refresh header, wires the refresh
 * callbacks, attaches the adapter and starts the first request at once. Pulling down or a call to
 * currentFresh repeats the same request. The asynchronous callback hides the progress bar, ends
 * the refresh animation, and then either fills the list or swaps in the empty view. Each non-null
 * payload group becomes one titled section, so the adapter gets between zero and five sections in
 * a fixed order.
 */
package com.selnolia.prestomusic.fragment;

import android.os.Bundle;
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
import com.selnolia.prestoapi.bean.PrestoHomeExplore;
import com.selnolia.prestoapi.bean.PrestoHomeExploreList;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoHomeExploreListAdapter;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.FragmentPrestoExploreBinding;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoExploreFragment extends PrestoBaseFragment {

    /**
     * Set in onCreateView and used by every method and network callback here, so none of them may
     * run before the view is created.
     */
    private FragmentPrestoExploreBinding binding;
    private PrestoHomeExploreListAdapter mAdapter;
    /**
     * Kept in a field so the state listener below can switch its visibility; it starts out GONE so
     * the header shows only during a pull or refresh.
     */
    private ClassicsHeader classicsHeader;

    public static PrestoExploreFragment newInstance() {
        return new PrestoExploreFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView reads views from the binding, so it must run after this inflate.
        binding = FragmentPrestoExploreBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    private void initView() {
        classicsHeader = new ClassicsHeader(getContext());
        // Turns off the header's last-update time text.
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setVisibility(View.GONE);
        binding.refreshLayout.setRefreshHeader(classicsHeader);
        // Only pull-down refresh is offered, because this screen sends no paging request.
        binding.refreshLayout.setEnableLoadMore(false);
        // A pull that reaches refresh reloads data through the same method as the first load.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getExploreData();
            }
        });
        // Of these callbacks only onStateChanged does any work; it ties the header's visibility to
        // the refresh state.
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
                // States from the start of a pull through Refreshing show the header, and None,
                // RefreshFinish and LoadFinish hide it; any other state leaves the visibility
                // unchanged.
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
        // The adapter is created once per view; each later load replaces its list.
        mAdapter = new PrestoHomeExploreListAdapter();
        binding.exploreRecycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        binding.exploreRecycler.setAdapter(mAdapter);
        // The first load starts here, before onCreateView returns the root view.
        getExploreData();
    }

    /**
     * Shows the progress bar, queues the request and returns at once. Every call starts a new
     * request and no earlier one is cancelled, so whichever response arrives last decides what is
     * shown.
     */
    public void getExploreData() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        PrestoDataApi.getInstance(requireContext()).getHomeExplore().enqueue(new Callback<PrestoHomeExplore>() {
            @Override
            public void onResponse(Call<PrestoHomeExplore> call, Response<PrestoHomeExplore> response) {
                // The spinner and the refresh animation stop on any HTTP response, including error
                // codes. For those Retrofit's body() is null, so the empty view is shown.
                binding.pbLoad.setVisibility(View.GONE);
                binding.refreshLayout.finishRefresh();
                PrestoHomeExplore explore = response.body();
                // A null body or a missing payload leaves the adapter's old list in place but
                // hides it behind the empty view.
                if (explore != null && explore.getPayload() != null) {
                    showData(explore.getPayload());
                    binding.exploreRecycler.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                } else {
                    binding.exploreRecycler.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<PrestoHomeExplore> call, Throwable t) {
                binding.pbLoad.setVisibility(View.GONE);
                binding.exploreRecycler.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * A group is skipped only when it is null; a non-null empty group still gets a section. Each
     * group keeps its own number, so with artists null the sections carry 0, 2, 3, 4.
     */
    private void showData(PrestoHomeExplore.Payload payload){
        List<PrestoHomeExploreList> list = new ArrayList<>();
        if (payload.getComposers() != null) {
            list.add(new PrestoHomeExploreList(0, getString(R.string.presto_album_composers), payload.getComposers()));
        }
        if (payload.getArtists() != null) {
            list.add(new PrestoHomeExploreList(1, getString(R.string.presto_album_artist), payload.getArtists()));
        }
        if (payload.getLabels() != null) {
            list.add(new PrestoHomeExploreList(2, getString(R.string.presto_album_label), payload.getLabels()));
        }
        if (payload.getClassicalGenres() != null) {
            list.add(new PrestoHomeExploreList(3, getString(R.string.presto_album_classical_genre), payload.getClassicalGenres()));
        }
        if (payload.getJazzGenres() != null) {
            list.add(new PrestoHomeExploreList(4, getString(R.string.presto_album_jazz_genre), payload.getJazzGenres()));
        }
        // Replaces the whole adapter list rather than appending to it.
        mAdapter.setList(list);
    }

    /**
     * Runs the base class behaviour first, then reloads the explore data.
     */
    @Override
    public void currentFresh() {
        super.currentFresh();
        getExploreData();
    }
}
