/*
 * Shows a paged list of stations fetched 20 at a time, with pull-to-refresh and further pages
 * loaded as the user scrolls. The fragment is the callback for its own station request.
 * loadStationsList sends the current offset, and onSuccess either replaces the adapter's list
 * (offset 0) or appends to it, then stores the server's next offset for the following call. The
 * child-attach listener fires that next call when the last row attaches and the reported total
 * exceeds what is loaded. Item clicks open a details fragment, play clicks start a stream, and
 * music-state events reach the adapter.
 */
package com.selnolia.lautfm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.lautfm.R;
import com.selnolia.lautfm.adapter.StationsListAdapter;
import com.selnolia.lautfm.bean.LautStationBean;
import com.selnolia.lautfm.bean.StationsBean;
import com.selnolia.lautfm.databinding.FragmentStationListBinding;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.lautfm.utils.RefreshUtils;
import com.selnolia.lautfm.utils.StationDataUtils;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class HotStationFragment extends BaseStationFragment implements
        BaseRecyclerAdapter.OnItemClickListener<LautStationBean>, View.OnClickListener,
        RequestCallback<StationsBean>, OnRefreshListener, StationsListAdapter.OnItemMenuListener<LautStationBean> {

    private FragmentStationListBinding mBinding;
    private StationsListAdapter mStationsAdapter;
    /**
     * Total station count from the latest response; more pages are requested only while it exceeds
     * the adapter's item count.
     */
    private int mTotal = 0;
    /**
     * Highest row position (tag plus one) seen so far, so a row that reattaches while scrolling
     * back does not request the same page again.
     */
    private int focusPosition;
    /**
     * Offset sent with the next request; 0 means the response replaces the list, and after each
     * success it takes the server's next_offset.
     */
    private int offset = 0;

    public static HotStationFragment newInstance() {
        return new HotStationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = FragmentStationListBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        RefreshUtils.setRefreshClassics(requireActivity(), mBinding.refreshLayout);
        // The layout's own load-more gesture is off because further pages are triggered by the
        // attach listener instead.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(this);
        // Single-column list when OrientationUtil.getOrientation() is true, otherwise a two-column
        // grid.
        if (OrientationUtil.getOrientation()) {
            LinearLayoutManager manager = new LinearLayoutManager(requireActivity(),
                    RecyclerView.VERTICAL, false);
            mBinding.list.setLayoutManager(manager);
        } else {
            GridLayoutManager manager = new GridLayoutManager(requireActivity(), 2, RecyclerView.VERTICAL, false);
            mBinding.list.setLayoutManager(manager);
        }
        mStationsAdapter = new StationsListAdapter(requireActivity());
        mBinding.list.setAdapter(mStationsAdapter);
        mStationsAdapter.setOnItemMenuListener(this);
        mBinding.list.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        mStationsAdapter.setOnItemClickListener(this);
        // The progress bar shown here is hidden again by onSuccess or onError.
        mBinding.progressBar.setVisibility(View.VISIBLE);
        loadStationsList();
        mBinding.retry.setOnClickListener(this);
    }

    private void loadStationsList() {
        LAutFmApiUtils.getInstance().getStations(20, offset, this);
    }


    @Override
    public void onItemClick(View itemView, List<LautStationBean> list, int position) {
        switchFragment(StationDetailsFragment.newInstance(list.get(position).getName()).setFragmentManager(getMFragmentManager()));
    }

    // Loads the next page once the last item becomes visible
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Example: with mTotal 100 and 20 items loaded, the row tagged 18 gives position 19,
            // which equals getItemCount() - 1, so page two is requested. focusPosition becomes 19,
            // and reattaching that row or an earlier one sends nothing.
            if (mTotal > mStationsAdapter.getItemCount()) {
                int position = (int) view.getTag() + 1;
                if (focusPosition < position) {
                    focusPosition = position;
                    if (view.getTag() != null && mStationsAdapter.getItemCount() - 1 == position) {
                        mBinding.progressBar.setVisibility(View.VISIBLE);
                        loadStationsList();
                    }
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    /**
     * A zero offset makes the next onSuccess replace the list instead of appending. Resetting
     * focusPosition lets the attach listener fire again for the new rows.
     */
    public void refresh() {
        focusPosition = 0;
        offset = 0;
        loadStationsList();
    }

    @Override
    public void onSuccess(StationsBean bean) {
        mBinding.progressBar.setVisibility(View.GONE);
        // offset is still the value used for this request here, since it is only overwritten
        // further down.
        mTotal = bean.getTotal();
        List<StationsBean.ItemsBean> items = bean.getItems();
        List<LautStationBean> list = StationDataUtils.getStationList(items);
        if (offset == 0) {
            mStationsAdapter.setList(list);
            mBinding.refreshLayout.finishRefresh();
        } else {
            mStationsAdapter.addAll(list);
            mBinding.refreshLayout.finishLoadMore();
        }
        offset = bean.getNext_offset();
        // Empty state follows the whole list, not only this page's items.
        mBinding.noDataLayout.setVisibility(mStationsAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        // Once the loaded count reaches the total, the refresh layout is told there is no more
        // data.
        if (mStationsAdapter.getItemCount() >= mTotal) {
            mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onError(String msg) {
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        // Rows already loaded stay visible after a failure; the empty layout appears only if the
        // adapter holds nothing, and retry is offered either way.
        mBinding.noDataLayout.setVisibility(mStationsAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        mBinding.retry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.retry) {
            mBinding.progressBar.setVisibility(View.VISIBLE);
            // Retry restarts from offset 0 rather than repeating the failed page.
            refresh();
        }
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // The state is stored in the MusicManager singleton first. The null check covers events
        // that arrive before initView has created the adapter.
        MusicManager.getInstance().setMusicState(state);
        if (mStationsAdapter != null) {
            mStationsAdapter.setMusicState(state);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onItemPlayClick(View itemView, List<LautStationBean> list, int position) {
        String streamUrl = list.get(position).getStream_url();
        String name = list.get(position).getName();
        mBinding.progressBar.setVisibility(View.VISIBLE);
        LAutFmApiUtils.getInstance().playLAutFmStation(streamUrl, name, new RequestCallback<String>() {
            @Override
            public void onSuccess(String str) {
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg) {
                mBinding.progressBar.setVisibility(View.GONE);
                // On failure only the clicked row is notified, with a payload, so it is rebound
                // partially instead of fully.
                mStationsAdapter.notifyItemChanged(position, "payload");
            }
        });
    }


    @Override
    public void onItemFavorClick(View itemView, List<LautStationBean> list, int position) {

    }

    @Override
    public void onItemDelete(View itemView, List<LautStationBean> list, int position) {

    }
}
