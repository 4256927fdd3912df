/*
 * Shows the song part of a search result, plays a song when one is tapped, and mirrors playback
 * state into the list. Search results come through the default EventBus, which the fragment is
 * registered on from onCreate to onDestroy. onEvent caches the latest SearchResultEvent and, when
 * a view exists, converts each SongBean to a NavidroSongBean with MapperUtil, because the adapter
 * works on that type. Playback state reaches onStateChanged, which passes it on to MusicManager
 * and the adapter; the fragment attaches to MusicManager in initView and detaches in onDestroy.
 * onCreateView rebuilds the adapter before replaying the cached event.
 */
package com.selnolia.navidrome_music.fragment.search;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.adapter.NavidromeSongAdapter;
import com.selnolia.navidrome_music.base.NavidromeBaseFragment;
import com.selnolia.navidrome_music.bean.SearchResultEvent;
import com.selnolia.navidrome_music.databinding.FragmentNavidromeSearchListBinding;
import com.selnolia.navidrome_music.utils.NavidromePlayUtils;
import com.selnolia.navidrome_music.utils.Utils;
import com.selnolia.navidrome_musicapi.bean.NavidroSongBean;
import com.selnolia.navidrome_musicapi.bean.SearchResultBean;
import com.selnolia.navidrome_musicapi.help.MapperUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * AtName: SearchMusicListFragment
 * Describe: 搜索音乐
 */

public class SearchMusicListFragment extends NavidromeBaseFragment implements OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener<NavidroSongBean> {
    private FragmentNavidromeSearchListBinding mBinding;
    private NavidromeSongAdapter mMusicListAdapter;
    /**
     * Latest search event, replayed onto a new view; null until one arrives.
     */
    private SearchResultEvent mLastEvent;

    public SearchMusicListFragment() {
    }

    public static SearchMusicListFragment newInstance() {
        return new SearchMusicListFragment();
    }

    public static SearchMusicListFragment newInstance(FragmentManager fragmentManager) {
        SearchMusicListFragment fragments = new SearchMusicListFragment();
        fragments.setFragmentManager(fragmentManager);
        return fragments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded against a second registration, which EventBus would refuse with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentNavidromeSearchListBinding.inflate(getLayoutInflater());
        initView();
        // Must follow initView, which creates the adapter and views that onEvent fills.
        if (mLastEvent != null) {
            onEvent(mLastEvent);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is not cleared here, so onStateChanged can still reach it after the view is
        // gone. initView replaces it when the next view is created.
        mBinding = null;
    }

    private void initView() {
        // Attached on every view creation, but detached only once, in onDestroy.
        MusicManager.getInstance().attach(this);
        ClassicsHeader header = new ClassicsHeader(requireContext());
        header.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(header);
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setEnableRefresh(false);
        // The adapter receives this fragment's switchFragment as a callback and the stored
        // fragment manager, so it can open fragments itself.
        mMusicListAdapter = new NavidromeSongAdapter(requireContext(), 0, this::switchFragment, getMFragmentManager());
        // The top padding (sw_10dp) and bottom padding (sw_80dp) are dimension resources converted
        // to pixels for the current display.
        int padding = Utils.getDisplayPixelSize(requireContext(), R.dimen.sw_10dp);
        mBinding.musicList.setPadding(0, padding, 0, Utils.getDisplayPixelSize(requireContext(), R.dimen.sw_80dp));
        mBinding.musicList.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        mBinding.musicList.setAdapter(mMusicListAdapter);
        mMusicListAdapter.setOnItemClickListener(this);
    }

    /**
     * Empty, because refresh and load-more are disabled in initView.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Runs on the main thread. The event is kept before the view check so the newest search is the
     * one replayed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchResultEvent event) {
        Log.d("SearchMusicListFragment", "歌曲onEvent: " + event);
        mLastEvent = event;
        if (mBinding == null) {
            return;
        }
        List<SearchResultBean.SongBean> songs = event.getData().getSong();
        // For example, 4 songs give a list of 4 mapped beans. The adapter's play state is reset
        // before the new list is set.
        if (songs != null && !songs.isEmpty()) {
            List<NavidroSongBean> list = new ArrayList<>();
            for (SearchResultBean.SongBean song : songs) {
                list.add(MapperUtil.mapToNavidroSong(song));
            }
            mMusicListAdapter.resetPlayState();
            mMusicListAdapter.setList(list);
            mBinding.noData.setVisibility(View.GONE);
            mBinding.musicList.setVisibility(View.VISIBLE);
        } else {
            // A null or empty song list hides the list and shows noData.
            mBinding.musicList.setVisibility(View.GONE);
            mBinding.noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, List<NavidroSongBean> data, int position) {
        NavidroSongBean bean = data.get(position);
        // Plays by song id only; the remaining arguments are fixed for this screen.
        NavidromePlayUtils.playSong(requireContext(), bean.getId(), 4, null, false);
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // Writes the state back to MusicManager first and then to the adapter. The null check
        // covers calls made before initView has created the adapter.
        MusicManager.getInstance().setMusicState(state);
        if (mMusicListAdapter != null) {
            mMusicListAdapter.setMusicState(state);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the MusicManager attachment made in initView; the EventBus unregister follows.
        MusicManager.getInstance().detach(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
