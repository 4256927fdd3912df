/*
 * Shows one station's weekly schedule: a horizontal row of seven day tags above a list of the
 * shows airing on the selected day. The full schedule is fetched once when the view is created and
 * kept in memory, and choosing a tag only filters that stored list again without a new request.
 * The selected day starts at today's weekday and is kept in indexPosition, which the tag row, the
 * scroll target and each filtering of a fresh load all read.
 */
package com.selnolia.lautfm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.lautfm.adapter.StationPlaylistInfoAdapter;
import com.selnolia.lautfm.adapter.StationTagAdapter;
import com.selnolia.lautfm.bean.PlayListTag;
import com.selnolia.lautfm.bean.StationPlaylistBean;
import com.selnolia.lautfm.bean.StationPlaylistInfoBean;
import com.selnolia.lautfm.databinding.FragmentStationPlaylistBinding;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.lautfm.view.CenterLinearLayoutManager;
import com.zalnorel.mylibrary.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class StationPlaylistFragment extends BaseStationFragment implements RequestCallback<List<StationPlaylistBean>>, BaseRecyclerAdapter.OnItemClickListener<PlayListTag> {
    /**
     * Whole schedule from the last successful load; every day filter runs over this list.
     */
    private List<StationPlaylistBean> mStationPlaylistBeanList = new ArrayList<>();
    private List<StationPlaylistInfoBean> mStationPlaylistInfoBeans = new ArrayList<>();
    private String mName;
    private FragmentStationPlaylistBinding mBinding;
    private StationTagAdapter mStationTagAdapter;
    private StationPlaylistInfoAdapter mPlaylistInfoAdapter;
    /**
     * Index into DAYS of the selected tag, set first by getCurrentDay and then by tag clicks.
     */
    private int indexPosition = 0;
    private CenterLinearLayoutManager mCenterLinearLayoutManager;

    /**
     * These strings are both the tag labels and the values matched against each airtime's day, so
     * the two must stay in the same spelling.
     */
    private static final String[] DAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    public static StationPlaylistFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("name", name);
        StationPlaylistFragment fragment = new StationPlaylistFragment();
        fragment.setName(name);
        fragment.setArguments(args);
        return fragment;
    }

    public void setName(String name) {
        mName = name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentStationPlaylistBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        if (getArguments() != null) {
            mName = getArguments().getString("name");
            LAutFmApiUtils.getInstance().getStationPlaylistList(mName, this);
        }
        // Called for its side effect of setting indexPosition to today, which must happen before
        // the tag selection and the scroll below read it.
        getCurrentDay();
        mCenterLinearLayoutManager = new CenterLinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);
        mBinding.tabList.setLayoutManager(mCenterLinearLayoutManager);
        mStationTagAdapter = new StationTagAdapter(requireActivity());
        mBinding.tabList.addItemDecoration(new SpaceItemDecoration(requireActivity(), 0, 0, 0, 15));
        mBinding.tabList.setAdapter(mStationTagAdapter);
        // One tag per entry of DAYS in the same order, so a tag's position equals its index in
        // DAYS.
        List<PlayListTag> list = new ArrayList<>();
        for (String day : DAYS) {
            list.add(new PlayListTag(day));
        }
        mStationTagAdapter.setList(list);
        mStationTagAdapter.setSelectPosition(indexPosition);
        mStationTagAdapter.setOnItemClickListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        mPlaylistInfoAdapter = new StationPlaylistInfoAdapter(requireActivity());
        mBinding.recyclerView.setAdapter(mPlaylistInfoAdapter);
        // Scrolls the tag row so today's tag comes into view when the page opens.
        mCenterLinearLayoutManager.smoothScrollToPosition(mBinding.tabList, new RecyclerView.State(), 0, indexPosition);
    }


    @Override
    public void onSuccess(List<StationPlaylistBean> result) {
        mStationPlaylistBeanList.clear();
        mStationPlaylistBeanList = result;
        // Marked visible first, then loadPlaylistInfo sets the final state from the selected day's
        // entry count.
        mBinding.noDataLayout.setVisibility(View.VISIBLE);
        // Every load shows the schedule of the currently selected tab.
        String day = DAYS[indexPosition];
        loadPlaylistInfo(day);

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onItemClick(View view, List<PlayListTag> list, int position) {
        // Tapping the already selected tag does nothing, so the list is not rebuilt.
        if (position == mStationTagAdapter.getSelectPosition()) return;
        mStationTagAdapter.setSelectPosition(position);
        PlayListTag bean = list.get(position);
        // The tag's name is the DAYS string, so it filters the stored schedule directly.
        loadPlaylistInfo(bean.getName());
        // The scroll runs from the old index to the new one, and indexPosition is updated after it
        // so later loads use the new day.
        if (position != indexPosition) {
            mCenterLinearLayoutManager.smoothScrollToPosition(mBinding.tabList, new RecyclerView.State(), indexPosition, position);
            indexPosition = position;
        }
    }

    private void loadPlaylistInfo(String day) {
        List<StationPlaylistInfoBean> dayAirtimes = convertToInfoBean(mStationPlaylistBeanList, day);
        // The empty view shows only when the chosen day has no airtimes.
        mBinding.noDataLayout.setVisibility(dayAirtimes.size() > 0 ? View.GONE : View.VISIBLE);
        mPlaylistInfoAdapter.setList(dayAirtimes);
    }

    /**
     * Makes one entry for every airtime whose day matches, so a show airing twice that day appears
     * twice; e.g. a show with Mon 8, Mon 20 and Tue 8 gives two entries for "mon", at hours 8 and
     * 20.
     */
    public List<StationPlaylistInfoBean> convertToInfoBean(List<StationPlaylistBean> stationPlaylistBeans, String day) {
        List<StationPlaylistInfoBean> resultList = new ArrayList<>();
        for (StationPlaylistBean playlistBean : stationPlaylistBeans) {
            for (StationPlaylistBean.AirtimesBean airtimesBean : playlistBean.getAirtimes()) {
                // The match ignores case, so "mon" and "Mon" both select Monday airtimes.
                if (airtimesBean.getDay().equalsIgnoreCase(day)) {
                    StationPlaylistInfoBean infoBean = new StationPlaylistInfoBean();
                    infoBean.setName(playlistBean.getName());
                    infoBean.setDescription(playlistBean.getDescription());
                    infoBean.setHour(airtimesBean.getHour());
                    resultList.add(infoBean);
                }
            }
        }
        // Entries are ordered by hour ascending whatever their order in the response, giving a
        // timeline for the day.
        Collections.sort(resultList, (t1, t2) -> Integer.compare(t1.getHour(), t2.getHour()));
        return resultList;
    }

    public String getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar counts from Sunday = 1, DAYS starts on Monday
        indexPosition = (dayOfWeek + 5) % 7;
        return DAYS[indexPosition];
    }
}
