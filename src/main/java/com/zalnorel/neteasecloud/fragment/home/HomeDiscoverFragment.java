/*
 * Home discover page: a pull-to-refresh list whose adapter gets four fixed section entries built
 * locally, one of them titled with the nickname from the arguments. Clicks on a section's more
 * control and on playlist grid cells come back here and open another page of the host activity, a
 * new activity, or a detail fragment stacked with switchFragment. While resumed the fragment is
 * registered with MusicManager so that playback state and favourite changes reach the adapter, and
 * EventBus playlist subscription events refresh the recommended playlists.
 */
package com.zalnorel.neteasecloud.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.neteaseapi.bean.DiscoverItemBean;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.activity.NeteaseCloudActivity;
import com.zalnorel.neteasecloud.activity.NeteaseDailyTrackDetailActivity;
import com.zalnorel.neteasecloud.adapter.DiscoverEntriesAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentHomeDiscoverBinding;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseArtistFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseDailyTrackDetailFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseHiresContentFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteasePlaylistDetailFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteasePodcastAllCategoryFragment;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseScenceRadioFragment;
import com.zalnorel.neteasecloud.util.Utils;
import com.selnolia.view.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomeDiscoverFragment extends NeteaseBaseFragment {

    /**
     * Used by the more control of sections 1 and 3 only when the host activity is not a
     * NeteaseCloudActivity.
     */
    private MoreListener moreListener;
    private NeteaseFragmentHomeDiscoverBinding mBinding;
    private DiscoverEntriesAdapter discoverEntriesAdapter;
    /**
     * Read from the arguments in onCreate and passed to String.format for the type 3 section
     * title.
     */
    private String nickname;

    /**
     * Keeps the nickname in the argument bundle so that it is still there when the system
     * recreates the fragment.
     */
    public static HomeDiscoverFragment newInstance(String nickname) {
        Bundle args = new Bundle();
        args.putString("nickname", nickname);
        HomeDiscoverFragment fragment = new HomeDiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nickname = getArguments().getString("nickname");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so initView, and with it the first data
        // load, runs once per fragment instance.
        if (mBinding == null) {
            mBinding = NeteaseFragmentHomeDiscoverBinding.inflate(inflater, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detaching before attaching means a resume does not depend on an earlier registration
        // having been removed; onPause and onDetach detach again.
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    @Subscribe
    public void onEvent(NeteaseEvent event) {
        String message = event.getMessage();
        if (message.equals("subscribePlaylist")) {
            Playlist playlist = event.getPlaylist();
            discoverEntriesAdapter.updateRecommendPlaylist(playlist);
        } else if (message.equals("unSubscribePlaylist")) {
            Playlist playlist = event.getPlaylist();
            discoverEntriesAdapter.updateRecommendPlaylist(playlist);
        }

    }


    private void initView() {
        // Without a context or activity the header, footer and spacing cannot be built, so setup
        // and the data load are skipped while onCreateView still returns the inflated root.
        if (getContext() == null)
            return;
        if (getLifecycleActivity() == null)
            return;

        ClassicsHeader classicsHeader = new ClassicsHeader(getLifecycleActivity());
        classicsHeader.setEnableLastTime(false);
        classicsHeader.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
        mBinding.refreshLayout.setRefreshHeader(classicsHeader);
        // Load more is disabled and its listener is empty, so the footer is configured but only
        // pull-to-refresh is active.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getLifecycleActivity()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14.f)
                .setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color)));

        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // initData builds its list locally without a request, so the refresh is finished
                // as soon as it returns.
                initData();
                refreshLayout.finishRefresh();
            }
        });

        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });

        // When OrientationUtil.getOrientation() returns true the spacing comes from the sw_8dp
        // dimension resource, otherwise from 8dp converted by Utils; the value becomes the second
        // argument of SpaceItemDecoration.
        int padding = 0;
        if (OrientationUtil.getOrientation()) {
            padding = Utils.getDisplayPixelSize(getLifecycleActivity(), R.dimen.sw_8dp);
        } else {
            padding = Utils.getDpSize(getLifecycleActivity(), 8);
        }
        // Added here rather than in initData, so a refresh does not stack another decoration on
        // the list.
        mBinding.musicList.addItemDecoration(new SpaceItemDecoration(0, padding, 0, 0));

        initData();
    }

    private void initData() {
        // Each call, every refresh included, builds a new adapter and sets it on the list, so the
        // old adapter's music state is gone until the next state callback.
        discoverEntriesAdapter = new DiscoverEntriesAdapter(requireContext(), getDevice());
        discoverEntriesAdapter.setFragmentListener(this::switchFragment);
        mBinding.musicList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.musicList.setAdapter(discoverEntriesAdapter);

        // Entries are shown in the order 0, 1, 3, 2. The type number, not the position, decides
        // the click handling below, and type 0 has an empty title.
        List<DiscoverItemBean> list = new ArrayList<>();
        list.add(new DiscoverItemBean(0, ""));
        list.add(new DiscoverItemBean(1, getString(R.string.netease_recommend_playlist)));
        list.add(new DiscoverItemBean(3, String.format(getString(R.string.netease_radar_playlist), nickname)));
        list.add(new DiscoverItemBean(2, getString(R.string.netease_daily_recommend)));
        discoverEntriesAdapter.setList(list);
        discoverEntriesAdapter.setOnDiscoverEntriesMoreClickListener(bean -> {
            int type = bean.getType();
            // Types 3 and 1 share one branch: inside NeteaseCloudActivity they switch its view
            // pager to page 1, and elsewhere they call moreListener if one is set. Type 2 opens
            // the daily tracks as an activity inside NeteaseCloudActivity and as a stacked
            // fragment elsewhere. Type 0 does nothing.
            switch (type) {
                case 3:
                case 1: {
                    if (getLifecycleActivity() != null && getLifecycleActivity() instanceof NeteaseCloudActivity) {
                        ((NeteaseCloudActivity) requireActivity()).setSelectViewPagerItem(1);
                    } else {
                        if (moreListener != null) {
                            moreListener.more();
                        }
                    }
                }
                break;
                case 2:
                    FragmentActivity fragmentActivity = requireActivity();
                    if (fragmentActivity instanceof NeteaseCloudActivity){
                        Intent intent = new Intent(requireActivity(), NeteaseDailyTrackDetailActivity.class);
                        startActivity(intent);
                    }else{
                        switchFragment(new NeteaseDailyTrackDetailFragment());
                    }
                    break;
            }
        });


        // The grid type picks the page: 0 playlist detail (only for non-null data), 1 scene radio,
        // 2 artists, 3 podcast categories through newInstance(2), 4 hi-res content. Each child
        // gets this fragment's injected manager, which may be null; the child's switchFragment
        // then uses its parent manager.
        discoverEntriesAdapter.setPlaylistGridClickListener((data, type) -> {
            switch (type) {
                case 0:
                    if(data != null){
                        switchFragment(NeteasePlaylistDetailFragment.newInstance(data).setFragmentManager(getMFragmentManager()));
                    }
                    break;

                case 1:
                    switchFragment(new NeteaseScenceRadioFragment().setFragmentManager(getMFragmentManager()));
                    break;

                case 2:
                    switchFragment(new NeteaseArtistFragment().setFragmentManager(getMFragmentManager()));
                    break;

                case 4:
                    switchFragment(new NeteaseHiresContentFragment().setFragmentManager(getMFragmentManager()));
                    break;

                case 3:
                    switchFragment(NeteasePodcastAllCategoryFragment.newInstance(2).setFragmentManager(getMFragmentManager()));
                    break;
            }
        });
    }


    /**
     * A null listener is allowed; the more click then does nothing outside NeteaseCloudActivity.
     */
    public void setMoreListener(MoreListener moreListener) {
        this.moreListener = moreListener;
    }

    /**
     * Passes playback state to MusicManager and, once initData has run, to the adapter.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (discoverEntriesAdapter != null){
            discoverEntriesAdapter.setMusicState(musicState);
        }
    }
    @MusicView
    public void onNeteaseCloudMusicFavorChange(String songId, boolean isFavor) {
        if (discoverEntriesAdapter != null) {
            discoverEntriesAdapter.favorMusicInfo(songId, isFavor);
        }
    }

    /**
     * Has a single method, so a lambda can be passed to setMoreListener.
     */
    public interface MoreListener {
        void more();
    }
}
