/*
 * Shows the user's laut.fm favourite stations as a single section in a pull-to-refresh list. The
 * favourites are requested the first time the page becomes visible and again on every pull. Each
 * successful reply replaces the list with one "station" section built by
 * StationDataUtils.getMineStationList, and the no-result view is shown when that list is empty.
 * Taps open the station home page or a station's details: as a new activity when
 * OrientationUtil.getOrientation() is true, and otherwise as a fragment through switchFragment.
 */
package com.selnolia.control.phone.module.favorite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.FragmentFavoriteChildBinding;
import com.selnolia.control.phone.module.favorite.adapter.lautfm.LautfmListContentAdapter;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;
import com.selnolia.control.phone.module.favorite.bean.LautFmResult;
import com.selnolia.lautfm.activity.LAutFmStationHomeActivity;
import com.selnolia.lautfm.activity.LautStationDetailsActivity;
import com.selnolia.lautfm.bean.LautStationBean;
import com.selnolia.lautfm.bean.StationRecordBean;
import com.selnolia.lautfm.fragment.StationDetailsFragment;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.lautfm.pad.LAutFmStationHomeFragment;
import com.selnolia.lautfm.utils.StationDataUtils;

import java.util.List;

/**
 * Receives both the section's "more" tap and the tap on a single station from the adapter.
 */
public class LautFmFavoriteFragment extends BaseFragment implements LautfmListContentAdapter.onFavoriteItemMoreListener, LautfmListContentAdapter.onFavorItemClickListener{
    private FragmentFavoriteChildBinding mBinding;
    private LautfmListContentAdapter mLautfmListContentAdapter;
    /**
     * Set after the first reply, whether success or error, so later visibility changes do not
     * request again; pull to refresh still does.
     */
    private boolean isLoadData = false;
    /**
     * Builds the page and hands the given FragmentManager to the base class before returning it.
     */
    public static LautFmFavoriteFragment newInstance(FragmentManager fragmentManager) {
        LautFmFavoriteFragment fragment = new LautFmFavoriteFragment();
        fragment.set_fragmentManager(fragmentManager);
        return fragment;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentFavoriteChildBinding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }

    private void initView(){
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.refreshLayout.setVisibility(View.VISIBLE);
        // requireActivity() throws when the fragment is not attached; initView runs from
        // onCreateView, when it is attached.
        mLautfmListContentAdapter = new LautfmListContentAdapter(requireActivity());
        mBinding.contentlist.setLayoutManager(new LinearLayoutManager( getContext(),RecyclerView.VERTICAL,false));
        mBinding.contentlist.setAdapter(mLautfmListContentAdapter);
        mLautfmListContentAdapter.setOnFavoriteItemMoreListener(this);
        mLautfmListContentAdapter.setOnFavorItemClickListener(this);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext());
        mClassicsHeader.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(mClassicsHeader);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the spinner at once and reloads. onSuccess and onError call finishRefresh
                // again, which also covers loads started from setMenuVisibility.
                refreshLayout.finishRefresh();
                refreshData();
            }
        });
        // Load-more is turned off and marked as finished; the listener only closes the footer.
        mBinding.refreshLayout.setNoMoreData(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void setMenuVisibility(final boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Menu visibility is the signal that this page is being shown; only visible calls made
        // before the first reply start a load.
        if (menuVisible) {
            if (!isLoadData) {
                refreshData();
            }
        }
    }

    private void refreshData() {
        LAutFmApiUtils.getInstance().getLAutFmFavoriteList(new RequestCallback<StationRecordBean>() {
            @Override
            public void onSuccess(StationRecordBean result) {
                mBinding.refreshLayout.finishRefresh();
                isLoadData = true;
                // The reply can come after the page has left its activity, and getString needs it.
                if (getContext() == null) return;
                // Clearing first makes each reply replace the single section instead of adding
                // another one after it.
                mLautfmListContentAdapter.getList().clear();
                List<LautStationBean> mineStationList = StationDataUtils.getMineStationList(result.getData());
                // The section is added even when it holds no stations; in that case the no-result
                // view below hides the list.
                FavoriteRootInfo rootInfo = new FavoriteRootInfo("station", getString(R.string.station_favorite),34);
                LautFmResult lautFmResult = new LautFmResult();
                lautFmResult.setStationBeanList(mineStationList);
                rootInfo.setLautFmResult(lautFmResult);
                mLautfmListContentAdapter.add(rootInfo);
                if (mineStationList.size() == 0) {
                    mBinding.noResult.setVisibility(View.VISIBLE);
                    mBinding.contentlist.setVisibility(View.GONE);
                }else {
                    mBinding.noResult.setVisibility(View.GONE);
                    mBinding.contentlist.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mBinding.refreshLayout.finishRefresh();
                isLoadData = true;
            }
        });
    }

    @Override
    public void onMoreItemClick() {
        if (OrientationUtil.getOrientation()) {
            Intent intent = new Intent(getContext(), LAutFmStationHomeActivity.class);
            // Both forms open the station home at position 2: as the "currentPosition" extra here,
            // and as the second argument of newInstance below.
            intent.putExtra("currentPosition",2);
            startActivity(intent);
        } else {
            switchFragment(LAutFmStationHomeFragment.newInstance(true,2));
        }
    }

    @Override
    public void onItemClick(LautStationBean bean,int pos) {
        if (OrientationUtil.getOrientation()) {
            Intent intent = new Intent(getContext(), LautStationDetailsActivity.class);
            intent.putExtra("stationName", bean.getName());
            startActivity(intent);
        } else {
            switchFragment(StationDetailsFragment.newInstance(bean.getName()));
        }
    }
}
