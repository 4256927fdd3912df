/*
 * Shows the album part of a search result in a vertical list and opens album details when a row is
 * tapped. The fragment stays subscribed to the default EventBus from onCreate to onDestroy, which
 * outlasts its view, so a SearchResultEvent can arrive while no view exists. In that case onEvent
 * only caches the event in mLastEvent, and onCreateView replays it after initView has rebuilt the
 * adapter. A tap either starts a details activity or switches to a details fragment, chosen by the
 * boolean from OrientationUtil.getOrientation().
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

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.navidrome_music.activity.NavidromeDetailsActivity;
import com.selnolia.navidrome_music.adapter.search.SearchAlbumListAdapter;
import com.selnolia.navidrome_music.base.NavidromeBaseFragment;
import com.selnolia.navidrome_music.bean.SearchResultEvent;
import com.selnolia.navidrome_music.databinding.FragmentNavidromeSearchListBinding;
import com.selnolia.navidrome_music.pad.NavidromeDetailsFragment;
import com.selnolia.navidrome_musicapi.bean.SearchResultBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * AtName: SearchAlbumListFragment
 * Describe: 搜索专辑
 */

public class SearchAlbumListFragment extends NavidromeBaseFragment implements BaseRecyclerAdapter.OnItemClickListener<SearchResultBean.AlbumBean>, OnRefreshListener {
    private FragmentNavidromeSearchListBinding mBinding;
    private SearchAlbumListAdapter mSearchAlbumListAdapter;
    /**
     * Latest search result received, kept even while there is no view so it can be shown when the
     * view is rebuilt; null until the first event.
     */
    private SearchResultEvent mLastEvent;

    public SearchAlbumListFragment() {
    }

    public static SearchAlbumListFragment newInstance() {
        return new SearchAlbumListFragment();
    }

    /**
     * Creates the fragment and hands the manager to the base class, which getMFragmentManager
     * later returns when a details fragment is opened.
     */
    public static SearchAlbumListFragment newInstance(FragmentManager fragment) {
        SearchAlbumListFragment fragments = new SearchAlbumListFragment();
        fragments.setFragmentManager(fragment);
        return fragments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check prevents a second registration if onCreate runs again on the same instance,
        // since EventBus throws when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentNavidromeSearchListBinding.inflate(getLayoutInflater());
        // initView must run before the replay below, because onEvent writes into the adapter and
        // the binding's views that initView sets up.
        initView();
        if (mLastEvent != null) {
            onEvent(mLastEvent);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both references are cleared so the destroyed view is not held. onEvent checks only
        // mBinding, but the adapter is rebuilt in initView together with the binding, so a null
        // adapter is never reached.
        mBinding = null;
        mSearchAlbumListAdapter = null;
    }

    /**
     * The pull-to-refresh header and footer are installed, but refresh and load-more are both
     * switched off, so the list changes only through onEvent. The adapter reports taps back to
     * this fragment.
     */
    private void initView() {
        ClassicsHeader header = new ClassicsHeader(requireContext());
        header.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(header);
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setEnableRefresh(false);
        mSearchAlbumListAdapter = new SearchAlbumListAdapter(requireContext());
        mBinding.musicList.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        mBinding.musicList.setAdapter(mSearchAlbumListAdapter);
        mSearchAlbumListAdapter.setOnItemClickListener(this);
    }

    /**
     * Required by OnRefreshListener and left empty, since refresh is disabled in initView.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Runs on the main thread because it touches views. The event is stored before the view check
     * so the newest result wins: if two events arrive while the view is gone, only the second is
     * replayed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchResultEvent event) {
        Log.d("SearchAlbumListFragment", "专辑onEvent: " + event);
        mLastEvent = event;
        if (mBinding == null) {
            return;
        }
        List<SearchResultBean.AlbumBean> album = event.getData().getAlbum();
        // A null or empty album list shows the noData view instead of the list. Otherwise, for
        // example, 5 albums replace the adapter contents and the list becomes visible.
        if (album != null && !album.isEmpty()) {
            mSearchAlbumListAdapter.setList(album);
            mBinding.noData.setVisibility(View.GONE);
            mBinding.musicList.setVisibility(View.VISIBLE);
        } else {
            mBinding.musicList.setVisibility(View.GONE);
            mBinding.noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, List<SearchResultBean.AlbumBean> data, int position) {
        SearchResultBean.AlbumBean albumBean = data.get(position);
        // The boolean from OrientationUtil picks the navigation path. Both paths pass the key
        // "details_album" and the album id, and the fragment path also uses the stored fragment
        // manager.
        if (OrientationUtil.getOrientation()) {
            NavidromeDetailsActivity.start(requireContext(), "details_album", albumBean.getId());
        } else {
            NavidromeDetailsFragment fragment = NavidromeDetailsFragment.start(getMFragmentManager(), "details_album", albumBean.getId());
            switchFragment(fragment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate, so after this no further search events reach the
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
