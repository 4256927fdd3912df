/*
 * Lists the server's internet radio stations in a pull-to-refresh list and lets the user play, add
 * or edit them. initView wires the refresh header, adapter and listeners, then triggers the first
 * fetch. getRadioStations is the single load path. It is called on start, on pull-down, and from
 * the refresh listener of the NaviRadioDialog opened by a long press or the edit button. A tap
 * plays the station by id, and the add button opens CreateRadioStationDialog.
 */
package com.selnolia.navidrome_music.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.adapter.RadioStationAdapter;
import com.selnolia.navidrome_music.base.NavidromeBaseFragment;
import com.selnolia.navidrome_music.databinding.FragmentNavidromeRadioBinding;
import com.selnolia.navidrome_music.dialog.CreateRadioStationDialog;
import com.selnolia.navidrome_music.dialog.NaviRadioDialog;
import com.selnolia.navidrome_music.utils.NavidromePlayUtils;
import com.selnolia.navidrome_musicapi.bean.RadioStationsBean;
import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiManager;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * RadioStation页面
 */
public class HomeRadioStationFragment extends NavidromeBaseFragment implements OnRefreshListener,
        BaseRecyclerAdapter.OnItemClickListener<RadioStationsBean.InternetRadioStationBean>, View.OnClickListener,
        BaseRecyclerAdapter.OnItemLongClickListener<RadioStationsBean.InternetRadioStationBean>,
        RadioStationAdapter.OnRadioEditClickListener {

    private FragmentNavidromeRadioBinding mBinding;
    /**
     * Created in initView; the success callback of getRadioStations writes each fetched list into
     * it.
     */
    private RadioStationAdapter mRadioStationAdapter;

    public static HomeRadioStationFragment newInstance() {
        return new HomeRadioStationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentNavidromeRadioBinding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // The header hides the last-refresh time and takes its accent colour from the theme's
        // subtitle colour attribute.
        ClassicsHeader header = new ClassicsHeader(requireActivity());
        header.setEnableLastTime(false);
        header.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
        mBinding.refreshLayout.setRefreshHeader(header);
        // The whole station list comes from one request with no paging, so only pull-down refresh
        // is enabled.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(this);
        mRadioStationAdapter = new RadioStationAdapter(requireActivity());
        mBinding.musicList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        mBinding.musicList.setAdapter(mRadioStationAdapter);
        mRadioStationAdapter.setOnItemClickListener(this);
        mRadioStationAdapter.setOnItemLongClickListener(this);
        mBinding.add.setOnClickListener(this);
        mRadioStationAdapter.setOnRadioEditClickListener(this);
        // The first fetch is issued after the adapter is attached, so the callback always has an
        // adapter to fill.
        getRadioStations();
    }

    private void getRadioStations() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getRadioStationList(),
                new ApiCallback<RadioStationsBean>() {
                    @Override
                    public void onSuccess(RadioStationsBean data) {
                        // A null response or null station list only shows the empty view and
                        // leaves the adapter's previous rows. An empty list replaces the rows and
                        // also shows the empty view; for example, 3 stations hide it.
                        if (data != null && data.getInternetRadioStation() != null) {
                            List<RadioStationsBean.InternetRadioStationBean> list = data.getInternetRadioStation();
                            mRadioStationAdapter.setList(list);
                            mBinding.noData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            mBinding.noData.setVisibility(View.VISIBLE);
                        }
                    }

                    // A failed request changes nothing, so the current rows and empty-view state
                    // stay as they were.
                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getRadioStations();
        // The refresh indicator is stopped right after the request is issued, not when the
        // response arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onItemClick(View view, List<RadioStationsBean.InternetRadioStationBean> list, int position) {
        // Skips playback once the fragment has no context, since playRadio needs one.
        if (getContext() == null) return;
        NavidromePlayUtils.playRadio(getContext(), list.get(position).getId());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add) {
            new CreateRadioStationDialog(requireActivity()).show();
        }
    }

    @Override
    public boolean onItemLongClick(View view, List<RadioStationsBean.InternetRadioStationBean> list, int position) {
        // The dialog receives the station bean at this position, and its refresh listener reloads
        // the whole list through getRadioStations.
        new NaviRadioDialog(requireActivity(), list.get(position))
                .setFreshListener(this::getRadioStations)
                .show();
        return false;
    }

    @Override
    public void onEditClick(RadioStationsBean.InternetRadioStationBean bean, int position) {
        // The edit button opens the same dialog as a long press, with the same reload hook.
        new NaviRadioDialog(requireActivity(), bean)
                .setFreshListener(this::getRadioStations)
                .show();
    }
}
