/*
 * Shows the artist part of a search result in a vertical list and opens that artist's listing when
 * a row is tapped. It subscribes to the same SearchResultEvent type as the album and song
 * fragments and reads only getArtist() from it. Registration on the default EventBus lasts from
 * onCreate to onDestroy, longer than the view. An event that arrives without a view is therefore
 * cached in mLastEvent and replayed by onCreateView after initView. A tap either launches
 * NavidromeListActivity or switches to a NavidromeListFragment, depending on
 * OrientationUtil.getOrientation().
 */
package com.selnolia.navidrome_music.fragment.search;

import android.content.Intent;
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
import com.selnolia.navidrome_music.activity.NavidromeListActivity;
import com.selnolia.navidrome_music.adapter.search.SearchArtistListAdapter;
import com.selnolia.navidrome_music.base.NavidromeBaseFragment;
import com.selnolia.navidrome_music.bean.SearchResultEvent;
import com.selnolia.navidrome_music.databinding.FragmentNavidromeSearchListBinding;
import com.selnolia.navidrome_music.pad.NavidromeListFragment;
import com.selnolia.navidrome_musicapi.bean.SearchResultBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * AtName: SearchArtistListFragment
 * Describe: 搜索艺术家
 */

public class SearchArtistListFragment extends NavidromeBaseFragment implements BaseRecyclerAdapter.OnItemClickListener<SearchResultBean.ArtistBean>, OnRefreshListener {
    private FragmentNavidromeSearchListBinding mBinding;
    private SearchArtistListAdapter mSearchArtistListAdapter;
    /**
     * Most recent search event, replayed when a new view is created; null until the first event
     * arrives.
     */
    private SearchResultEvent mLastEvent;

    public SearchArtistListFragment() {
    }

    public static SearchArtistListFragment newInstance() {
        return new SearchArtistListFragment();
    }

    /**
     * Stores the given manager through the base class setter so the base class's navigation can
     * use it.
     */
    public static SearchArtistListFragment newInstance(FragmentManager fm) {
        SearchArtistListFragment fragment = new SearchArtistListFragment();
        fragment.setFragmentManager(fm);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so a repeated onCreate on the same instance does not register twice, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentNavidromeSearchListBinding.inflate(getLayoutInflater());
        initView();
        // The replay happens only after initView, since onEvent needs the adapter and views that
        // initView creates.
        if (mLastEvent != null) {
            onEvent(mLastEvent);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is cleared here. The adapter stays until initView replaces it on the
        // next onCreateView, and the binding check in onEvent keeps it from being updated while
        // there is no view.
        mBinding = null;
    }

    /**
     * Refresh and load-more are both disabled after the header and footer are set, so the list
     * content comes only from onEvent.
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
        mSearchArtistListAdapter = new SearchArtistListAdapter(requireContext());
        mBinding.musicList.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), RecyclerView.VERTICAL, false));
        mBinding.musicList.setAdapter(mSearchArtistListAdapter);
        mSearchArtistListAdapter.setOnItemClickListener(this);
    }

    /**
     * Empty because refreshing is turned off in initView.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Delivered on the main thread because it updates views. The event is recorded first, so even
     * when the view is gone the latest result is the one replayed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchResultEvent event) {
        Log.d("SearchArtistListFragment", "艺术家onEvent: " + event);
        mLastEvent = event;
        if (mBinding == null) {
            return;
        }
        List<SearchResultBean.ArtistBean> list = event.getData().getArtist();
        // A null or empty artist list shows noData. A non-empty one, say 3 artists, replaces the
        // adapter list and shows musicList.
        if (list != null && !list.isEmpty()) {
            mSearchArtistListAdapter.setList(list);
            mBinding.noData.setVisibility(View.GONE);
            mBinding.musicList.setVisibility(View.VISIBLE);
        } else {
            mBinding.musicList.setVisibility(View.GONE);
            mBinding.noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, List<SearchResultBean.ArtistBean> data, int position) {
        SearchResultBean.ArtistBean artistBean = data.get(position);
        // The activity path sends only the type "artist_all" and the id as extras, while the
        // fragment path also passes the artist name.
        if (OrientationUtil.getOrientation()) {
            Intent intent = new Intent(getContext(), NavidromeListActivity.class);
            intent.putExtra("type", "artist_all");
            intent.putExtra("id", artistBean.getId());
            startActivity(intent);
        } else {
            NavidromeListFragment fragment = NavidromeListFragment.newInstance("artist_all", artistBean.getName(), artistBean.getId());
            switchFragment(fragment);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed fragment stops receiving
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
