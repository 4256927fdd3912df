/*
 * Lists stations either for one genre, paged from the server 30 at a time, or from the recently
 * played records, chosen by the "type" argument. Pull-to-refresh restarts from offset 0. The next
 * page loads when a near-end row attaches, using offset, mTotal and focusPosition, which it shares
 * with the success callback. Tapping a row opens station details through the base class, and play
 * starts a stream and redraws that row. Deleting a recent record asks for confirmation first, and
 * player state from MusicManager is forwarded to the adapter.
 */
package com.selnolia.lautfm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.lautfm.R;
import com.selnolia.lautfm.adapter.StationsListAdapter;
import com.selnolia.lautfm.bean.LautStationBean;
import com.selnolia.lautfm.bean.StationGenresListBean;
import com.selnolia.lautfm.bean.StationRecordBean;
import com.selnolia.lautfm.databinding.FragmentGenresStationBinding;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.lautfm.utils.RefreshUtils;
import com.selnolia.lautfm.utils.StationDataUtils;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class GenresStationListFragment extends BaseStationFragment implements OnRefreshListener,
        BaseRecyclerAdapter.OnItemClickListener<LautStationBean>, RequestCallback<StationGenresListBean>,
        View.OnClickListener, StationsListAdapter.OnItemMenuListener<LautStationBean> {
    private FragmentGenresStationBinding mBinding;
    private StationsListAdapter mStationsAdapter;
    private String mName;
    private String type;
    /**
     * Holds the server's total count for the genre, or -1 for recent records, which turns paging
     * off.
     */
    private int mTotal = 0;
    /**
     * Server offset of the next page; 0 means the next genre response replaces the list instead of
     * appending.
     */
    private int offset = 0;
    /**
     * Highest tag+1 seen by the attach listener, so each row starts at most one page load until a
     * refresh resets it.
     */
    private int focusPosition;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentGenresStationBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        offset = 0;
        mBinding.titleBack.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mName = bundle.getString("name");
            type = bundle.getString("type");
            mBinding.tvTitle.setText(mName);
        }
        RefreshUtils.setRefreshClassics(requireActivity(), mBinding.swipeRefresh);
        mBinding.swipeRefresh.setOnRefreshListener(this);

        // The orientation check picks either a single column or a two-column grid.
        if (OrientationUtil.getOrientation()) {
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
            mBinding.recyclerView.setLayoutManager(mLinearLayoutManager);
        } else {
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(requireActivity(), 2, GridLayoutManager.VERTICAL, false);
            mBinding.recyclerView.setLayoutManager(mGridLayoutManager);
        }
        mBinding.recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);
        mStationsAdapter = new StationsListAdapter(requireActivity());
        mBinding.recyclerView.setAdapter(mStationsAdapter);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // Without change animations a row does not cross-fade when notifyItemChanged redraws it
        // after play or a state update.
        animator.setSupportsChangeAnimations(false);
        mBinding.recyclerView.setItemAnimator(animator);
        mStationsAdapter.setOnItemMenuListener(this);
        mStationsAdapter.setOnItemClickListener(this);

        mBinding.progressBar.setVisibility(View.VISIBLE);
        loadData();
    }

    private void loadData() {
        switch (type) {
            case "genres":
                mBinding.swipeRefresh.setEnableLoadMore(true);
                loadGenresStation();
                break;
            case "recently":
                // With mTotal at -1 any item count reaches it, so load more ends after each
                // success and the attach listener never pages.
                mTotal = -1;
                mBinding.swipeRefresh.setEnableLoadMore(false);
                loadFavorStation();
                break;
        }
    }

    private void loadFavorStation() {
        LAutFmApiUtils.getInstance().getLAutFmRecordsList(new RequestCallback<StationRecordBean>() {
            @Override
            public void onSuccess(StationRecordBean result) {
                mBinding.swipeRefresh.finishRefresh();
                List<StationRecordBean.DataBean> data = result.getData();
                mBinding.progressBar.setVisibility(View.GONE);
                List<LautStationBean> stationsList = StationDataUtils.getMineStationList(data);
                mStationsAdapter.setList(stationsList);
                if (mStationsAdapter.getItemCount() >= mTotal) {
                    mBinding.swipeRefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(String errorMessage) {
                mBinding.swipeRefresh.finishRefresh();
                mBinding.progressBar.setVisibility(View.GONE);
                mBinding.noDataLayout.setVisibility(mStationsAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void loadGenresStation() {
        // Asks for 30 stations starting at offset; the answer arrives in onSuccess or onError of
        // this class.
        LAutFmApiUtils.getInstance().getStationsByGenre(mName, 30, offset, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting both makes the next response replace the list and lets the attach listener
        // trigger again from the top.
        focusPosition = 0;
        offset = 0;
        loadData();
    }

    @Override
    public void onItemClick(View view, List<LautStationBean> list, int position) {
        // Gives the details screen this fragment's manager so it opens in the same container
        // chain.
        switchFragment(StationDetailsFragment.newInstance(list.get(position).getName()).setFragmentManager(getMFragmentManager()));
    }

    @Override
    public void onSuccess(StationGenresListBean result) {
        mTotal = result.getTotal();
        List<StationGenresListBean.ItemsBean> stationsList = result.getItems();
        mBinding.progressBar.setVisibility(View.GONE);
        List<LautStationBean> listBeanList = StationDataUtils.getGenresStationList(stationsList);
        // This check must run before offset is overwritten below. A load at offset 0 replaces the
        // list and ends the refresh, and later pages append and end the load more. For example,
        // after a first page whose next_offset is 30, the next request asks for offset 30 and its
        // items are appended.
        if (offset > 0) {
            mStationsAdapter.addAll(listBeanList);
            mBinding.swipeRefresh.finishLoadMore();
        } else {
            mStationsAdapter.setList(listBeanList);
            mBinding.swipeRefresh.finishRefresh();
        }
        offset = result.getNext_offset();
        mBinding.noDataLayout.setVisibility(mStationsAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        // With a total of 45, the first page leaves 30 items and more can still load. The second
        // page brings the count to 45 and marks no more data.
        if (mStationsAdapter.getItemCount() >= mTotal) {
            mBinding.swipeRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onError(String error) {
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.swipeRefresh.finishRefresh();
        // Both finish calls run because the failed request may have been either a refresh or a
        // page load.
        mBinding.swipeRefresh.finishLoadMore();
        mBinding.noDataLayout.setVisibility(mStationsAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        remove();
    }

    @Override
    public void onItemFavorClick(View view, List<LautStationBean> list, int position) {
    }

    @Override
    public void onItemPlayClick(View view, List<LautStationBean> list, int position) {
        String url = list.get(position).getStream_url();
        String name = list.get(position).getName();
        mBinding.progressBar.setVisibility(View.VISIBLE);
        LAutFmApiUtils.getInstance().playLAutFmStation(url, name, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mBinding.progressBar.setVisibility(View.GONE);
                // The "payload" value reaches the adapter's payload bind, so only that row is
                // updated. position is the index captured at tap time.
                mStationsAdapter.notifyItemChanged(position, "payload");
            }

            @Override
            public void onError(String error) {
                mBinding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onItemDelete(View view, List<LautStationBean> list, int position) {
        // Only recent records can be deleted; for genre lists the menu action does nothing.
        if ("recently".equals(type)) {
            new ConfirmDialog<>(requireActivity()).setTip(R.string.tip)
                    .setMessage(R.string.station_tv_deleted)
                    .setOnConfirmListener((view1, data) -> {
                        String url = list.get(position).getStream_url();
                        String name = list.get(position).getName();
                        mBinding.progressBar.setVisibility(View.VISIBLE);
                        LAutFmApiUtils.getInstance().deleteLAutFmRecords(url, name, new RequestCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                mBinding.progressBar.setVisibility(View.GONE);
                                // The row is removed only after the server confirms. The no-data
                                // layout shows once the last record is gone.
                                mStationsAdapter.removeItem(position);
                                mBinding.noDataLayout.setVisibility(mStationsAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                            }

                            @Override
                            public void onError(String error) {
                                mBinding.progressBar.setVisibility(View.GONE);
                            }
                        });
                    }).show();
        }
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (mStationsAdapter != null) {
            mStationsAdapter.setMusicState(state);
        }
    }

    // Loads the next page once the last loaded item is attached
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // Paging is considered only while the server total exceeds the number of loaded items.
            if (mTotal > mStationsAdapter.getItemCount()) {
                // The view's tag is read as its item index, and position is the index after it. A
                // load starts only when that equals the last index, so with 30 items the row
                // tagged 28 triggers it. focusPosition stops rows that re-attach while scrolling
                // back from repeating the request.
                int position = (int) view.getTag() + 1;
                if (focusPosition < position) {
                    focusPosition = position;
                    if (view.getTag() != null) {
                        if ((mStationsAdapter.getItemCount() - 1) == position) {
                            mBinding.progressBar.setVisibility(View.VISIBLE);
                            loadGenresStation();
                        }
                    }
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
        }
    };
}
