/*
 * Shows the user's recently played and favourite stations in one list driven by MineAdapter. Both
 * lists are requested when the view is created and again on every pull-to-refresh, through two
 * independent calls whose responses may arrive in either order. Each success replaces only its own
 * section and then recomputes the empty state from the whole adapter. Music-state events are
 * passed straight to the adapter.
 */
package com.selnolia.lautfm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.lautfm.adapter.MineAdapter;
import com.selnolia.lautfm.bean.StationRecordBean;
import com.selnolia.lautfm.databinding.FragmentStationListBinding;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.lautfm.utils.RefreshUtils;
import com.selnolia.lautfm.utils.StationDataUtils;

import java.util.ArrayList;

public class MineFragment extends BaseStationFragment {

    private FragmentStationListBinding mBinding;
    private MineAdapter mMineAdapter;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentStationListBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // Only pull-to-refresh is used; neither list is paged.
        mBinding.refreshLayout.setEnableLoadMore(false);
        RefreshUtils.setRefreshClassics(requireActivity(), mBinding.refreshLayout);
        initAdapter();
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            getStationPlayRecordList();
            getStationFavoriteList();
        });
        getStationPlayRecordList();
        getStationFavoriteList();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        mBinding.list.setLayoutManager(manager);
        mMineAdapter = new MineAdapter(requireActivity());
        mBinding.list.setAdapter(mMineAdapter);
        // The adapter receives the fragment manager from getMFragmentManager.
        mMineAdapter.setFragmentManager(getMFragmentManager());
    }

    private void getStationFavoriteList() {
        LAutFmApiUtils.getInstance().getLAutFmFavoriteList(new RequestCallback<StationRecordBean>() {
            @Override
            public void onSuccess(StationRecordBean bean) {
                // Both callbacks call finishRefresh, so the indicator stops when whichever
                // response arrives first.
                mBinding.refreshLayout.finishRefresh();
                if (bean != null) {
                    mMineAdapter.setFavoriteList(StationDataUtils.getMineStationList(bean.getData()));
                } else {
                    mMineAdapter.setFavoriteList(new ArrayList<>());
                }
                // Decided by the adapter's isEmpty after this section is set, so each of the two
                // responses re-evaluates it.
                mBinding.noDataLayout.setVisibility(mMineAdapter.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String msg) {
                // On error the current sections stay as they were; only the refresh indicator
                // stops.
                mBinding.refreshLayout.finishRefresh();
            }
        });
    }

    private void getStationPlayRecordList() {
        LAutFmApiUtils.getInstance().getLAutFmRecordsList(new RequestCallback<StationRecordBean>() {
            @Override
            public void onSuccess(StationRecordBean bean) {
                mBinding.refreshLayout.finishRefresh();
                if (bean != null) {
                    mMineAdapter.setRecentList(StationDataUtils.getMineStationList(bean.getData()));
                } else {
                    mMineAdapter.setRecentList(new ArrayList<>());
                }
                mBinding.noDataLayout.setVisibility(mMineAdapter.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String msg) {
                mBinding.refreshLayout.finishRefresh();
            }
        });
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        if (mMineAdapter != null) {
            mMineAdapter.onStateChanged(state);
        }
    }
}
