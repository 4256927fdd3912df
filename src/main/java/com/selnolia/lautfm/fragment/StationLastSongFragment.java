/*
 * Shows the songs recently played on one station in a pull-to-refresh list. The station name is
 * read from the arguments in initView, which starts the first fetch, and each pull repeats the
 * same request with the stored name. Both outcomes end the refresh animation, and a success hands
 * the whole result to the adapter.
 */
package com.selnolia.lautfm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.lautfm.adapter.StationLastInfoAdapter;
import com.selnolia.lautfm.bean.StationLastSongBean;
import com.selnolia.lautfm.databinding.FragmentLastSongListBinding;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.lautfm.utils.RefreshUtils;

import java.util.List;

/**
 * Serves as both the song-list request callback and the refresh listener, so the first fetch and
 * every pull report back to the same two methods.
 */
public class StationLastSongFragment extends BaseStationFragment implements RequestCallback<List<StationLastSongBean>>, OnRefreshListener {

    private String mName;
    private FragmentLastSongListBinding mBinding;
    private StationLastInfoAdapter mStationLastInfoAdapter;

    /**
     * The name is both set directly and put into the arguments; initView overwrites the field from
     * the arguments, which are what the framework keeps on re-creation.
     */
    public static StationLastSongFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("name", name);
        StationLastSongFragment fragment = new StationLastSongFragment();
        fragment.setName(name);
        fragment.setArguments(args);
        return fragment;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentLastSongListBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        if (getArguments() != null) {
            mName = getArguments().getString("name");
            LAutFmApiUtils.getInstance().getStationLastSongList(mName, this);
        }
        // Only pull-to-refresh is used, since the whole list comes back in one request with no
        // paging.
        mBinding.swipeRefresh.setEnableLoadMore(false);
        RefreshUtils.setRefreshClassics(getContext(), mBinding.swipeRefresh);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        mStationLastInfoAdapter = new StationLastInfoAdapter(requireContext());
        mBinding.recyclerView.setAdapter(mStationLastInfoAdapter);
        mBinding.swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onSuccess(List<StationLastSongBean> result) {
        // finishRefresh is called on both outcomes so the pull indicator never stays spinning
        // after a response.
        mBinding.swipeRefresh.finishRefresh();
        mStationLastInfoAdapter.setList(result);
    }

    @Override
    public void onError(String error) {
        mBinding.swipeRefresh.finishRefresh();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Repeats the initial request with the stored name; the result replaces the list in
        // onSuccess.
        LAutFmApiUtils.getInstance().getStationLastSongList(mName, this);
    }
}
