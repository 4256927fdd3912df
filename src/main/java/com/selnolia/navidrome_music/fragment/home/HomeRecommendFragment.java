/*
 * Builds the home recommendation screen from five fixed sections: discover, favorites, most
 * played, recently played and recently added. Each section is a HomeItemBean typed 0 to 4 and
 * rendered by NavidromeHomeAdapter. onMoreItemClick maps a section's type to a destination. When
 * OrientationUtil.getOrientation() is true it starts an activity; otherwise it passes a fragment
 * to switchFragment. The adapter also receives switchFragment and the fragment manager for its own
 * navigation. The fragment attaches to MusicManager in initView and detaches in onDestroy. Between
 * those calls, states delivered to the @MusicView method are stored on the manager and forwarded
 * to the adapter.
 */
package com.selnolia.navidrome_music.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.activity.NavidromeDetailsActivity;
import com.selnolia.navidrome_music.activity.NavidromeListActivity;
import com.selnolia.navidrome_music.adapter.NavidromeHomeAdapter;
import com.selnolia.navidrome_music.base.NavidromeBaseFragment;
import com.selnolia.navidrome_music.bean.HomeItemBean;
import com.selnolia.navidrome_music.databinding.FragmentNavidMainBinding;
import com.selnolia.navidrome_music.pad.NavidromeDetailsFragment;
import com.selnolia.navidrome_music.pad.NavidromeListFragment;
import com.selnolia.navidrome_music.utils.Utils;
import com.selnolia.navidrome_music.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommend页面
 */
public class HomeRecommendFragment extends NavidromeBaseFragment implements OnRefreshListener,
        NavidromeHomeAdapter.OnHomeMoreClickListener{

    private FragmentNavidMainBinding mBinding;
    /**
     * Replaced by a new instance on every loadSong call, including each pull-to-refresh.
     */
    private NavidromeHomeAdapter mHomeAdapter;

    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentNavidMainBinding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // Registers this fragment to receive @MusicView callbacks. It must be balanced by the
        // detach in onDestroy.
        MusicManager.getInstance().attach(this);
        ClassicsHeader header = new ClassicsHeader(requireActivity());
        header.setEnableLastTime(false);
        header.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
        mBinding.refreshLayout.setRefreshHeader(header);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(this);
        // The true branch reads the sw_8dp dimension resource; the other converts a literal 8 dp.
        // Both branches yield a pixel value for the spacing decoration.
        int itemSpace = OrientationUtil.getOrientation() ? Utils.getDisplayPixelSize(getLifecycleActivity(), R.dimen.sw_8dp) :
                Utils.getDpSize(getLifecycleActivity(), 8);
        // The decoration is added once here, not in loadSong, so refreshes do not stack extra
        // spacing.
        mBinding.musicList.addItemDecoration(new SpaceItemDecoration(0, itemSpace, 0, 0));
        loadSong();
    }

    private void loadSong() {
        List<HomeItemBean> list = new ArrayList<>();
        // The type numbers must match the cases in onMoreItemClick. For example, type 3 here,
        // recently played, routes to the "recent" list.
        list.add(new HomeItemBean(0, getString(R.string.navidrome_discover)));
        list.add(new HomeItemBean(1, getString(R.string.navidrome_favorites)));
        list.add(new HomeItemBean(2, getString(R.string.navidrome_most_played)));
        list.add(new HomeItemBean(3, getString(R.string.navidrome_recently_played)));
        list.add(new HomeItemBean(4, getString(R.string.navidrome_recently_added)));
        // The adapter is built with getDevice(), so the same code can lay out rows per device.
        mHomeAdapter = new NavidromeHomeAdapter(requireActivity(), getDevice());
        mBinding.musicList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        mBinding.musicList.setAdapter(mHomeAdapter);
        mHomeAdapter.setList(list);
        mHomeAdapter.setOnHomeMoreClickListener(this);
        // The adapter receives the base class's switchFragment and the fragment manager, so taps
        // inside rows can navigate without an activity.
        mHomeAdapter.setPadListener(this::switchFragment, getMFragmentManager());
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadSong();
        // loadSong builds the list synchronously, so the refresh can be finished immediately
        // afterwards.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onMoreItemClick(HomeItemBean bean) {
        // A type outside 0 to 4 matches no case and does nothing. For example, type 2 opens the
        // "frequent" list titled with the most-played string.
        switch (bean.getType()) {
            case 0:
                // Types 0 and 1 open the details screen with a details key. Types 2 to 4 open the
                // list screen and pass the section's localized title as the second argument.
                if (OrientationUtil.getOrientation()) {
                    NavidromeDetailsActivity.start(requireActivity(), "details_discover", "");
                } else {
                    switchFragment(NavidromeDetailsFragment.start(getMFragmentManager(), "details_discover", ""));
                }
                break;
            case 1:
                if (OrientationUtil.getOrientation()) {
                    NavidromeDetailsActivity.start(requireActivity(), "details_track_favorite", "");
                } else {
                    switchFragment(NavidromeDetailsFragment.start(getMFragmentManager(), "details_track_favorite", ""));
                }
                break;
            case 2:
                if (OrientationUtil.getOrientation()) {
                    NavidromeListActivity.start(requireActivity(), "frequent", getString(R.string.navidrome_most_played));
                } else {
                    switchFragment(NavidromeListFragment.newInstance("frequent", getString(R.string.navidrome_most_played), ""));
                }
                break;
            case 3:
                if (OrientationUtil.getOrientation()) {
                    NavidromeListActivity.start(requireActivity(), "recent", getString(R.string.navidrome_recently_played));
                } else {
                    switchFragment(NavidromeListFragment.newInstance("recent", getString(R.string.navidrome_recently_played), ""));
                }
                break;
            case 4:
                if (OrientationUtil.getOrientation()) {
                    NavidromeListActivity.start(requireActivity(), "newest", getString(R.string.navidrome_recently_added));
                } else {
                    switchFragment(NavidromeListFragment.newInstance("newest", getString(R.string.navidrome_recently_added), ""));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops MusicManager from delivering state to a destroyed fragment.
        MusicManager.getInstance().detach(this);
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // The state is stored on the manager before the adapter update.
        MusicManager.getInstance().setMusicState(state);
        // mHomeAdapter is created in loadSong, after attach, so a state can arrive while it is
        // still null.
        if (mHomeAdapter != null) {
            mHomeAdapter.setMusicState(state);
        }
    }
}
