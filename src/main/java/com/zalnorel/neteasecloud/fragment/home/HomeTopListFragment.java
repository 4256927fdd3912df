/*
 * Shows chart playlists grouped into sections. On the first view creation, initView styles the
 * pull-to-refresh layout and requests up to 500 playlists from offset 0. The response is passed
 * through two steps: three playlists matched by title get a new category, and then every playlist
 * is put into a map keyed by category, with unknown categories placed under "OTHER". That map and
 * a fixed list of seven categories go to a newly built adapter. Subscription events that arrive
 * later are forwarded to that adapter so single playlist entries can update.
 */
package com.zalnorel.neteasecloud.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.MusicTopEntriesAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.bean.Category;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentHomeToplistBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * @Desc 网易云排行版
 */
public class HomeTopListFragment extends NeteaseBaseFragment {
    /**
     * Kept across view re-creation, so the view tree and the request in initView are built only
     * once per fragment instance.
     */
    private NeteaseFragmentHomeToplistBinding mBinding;
    /**
     * Null until the first list response arrives; onEvent uses this to ignore events that come
     * earlier.
     */
    private MusicTopEntriesAdapter musicTopEntriesAdapter;
    /**
     * Page size and start position passed to loadTopList. With offset 0 and limit 500, the whole
     * list is requested in one call, and nothing advances offset.
     */
    private int limit = 500;
    private int offset = 0;

    public static HomeTopListFragment newInstance() {
        return new HomeTopListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and initializes. Later calls return the same root view, so
        // the refresh setup and the network request are not repeated.
        if (mBinding == null) {
            mBinding = NeteaseFragmentHomeToplistBinding.inflate(inflater, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    private void initView() {
        // The header and footer need the activity, and the theme color lookup needs a context.
        // Without them setup stops, and because mBinding is already set, a later onCreateView does
        // not run initView again.
        if (getContext() == null || getLifecycleActivity() == null) {
            return;
        }
        ClassicsHeader header = new ClassicsHeader(getLifecycleActivity());
        header.setEnableLastTime(false); // 不显示上次刷新的时间
        header.setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color));
        mBinding.refreshLayout.setRefreshHeader(header);
        // Load-more is switched off; the footer and load-more listener below are configured, but
        // the list arrives in a single request.
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getLifecycleActivity()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14)
                .setAccentColor(ThemeManager.getInstance().getColor(getContext(), R.attr.play_item_subtitle_color)));
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull only closes the header; the list is not requested again.
                refreshlayout.finishRefresh();
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            }
        });
        // 获取排行榜列表
        getNeteaseTopMusicList();
    }

    @Subscribe
    @Override
    public void onEvent(NeteaseEvent event) {
        // Events that arrive before the first response has built the adapter are dropped.
        if (musicTopEntriesAdapter == null) {
            return;
        }
        String msg = event.getMessage();
        // Subscribe and unsubscribe both pass the event's playlist to the same adapter method; any
        // other message is ignored.
        if (msg.equals("subscribePlaylist")) {
            Playlist playList = event.getPlaylist();
            musicTopEntriesAdapter.updateTopPlaylist(playList);
        } else if (msg.equals("unSubscribePlaylist")) {
            Playlist playList = event.getPlaylist();
            musicTopEntriesAdapter.updateTopPlaylist(playList);
        }
    }

    private void setTopPlaylistData(List<Playlist> playlistList) {
        // First pass: three playlists, matched by exact title, get their category overwritten (two
        // to FEATURE, one to MUSIC_STYLE) before grouping. They land in those sections whatever
        // category the server gave them.
        for (Playlist playlist : playlistList) {
            String playlistTitle = playlist.getName();
            if (playlistTitle.equals("\u4e91\u97f3\u4e50\u8bf4\u5531\u699c")) {
                playlist.setCategory("MUSIC_STYLE");
            } else if (playlistTitle.equals("\u9ed1\u80f6VIP\u7231\u641c\u699c")) {
                playlist.setCategory("FEATURE");
            } else if (playlistTitle.equals("\u9ed1\u80f6VIP\u70ed\u6b4c\u699c")) {
                playlist.setCategory("FEATURE");
            }
        }
        // Second pass: playlists are added to buckets by category, in list order. A category not
        // among the seven keys goes under OTHER, and so does null, because equals(null) is false.
        // For example, categories GLOBAL, GLOBAL, X give {GLOBAL=[p1,p2], OTHER=[p3]}. A category
        // with no playlists gets no map entry.
        List<Category> toplist = getToplistCategory();
        Map<String, List<Playlist>> topPlaylistHashMap = new HashMap<>();
        for (int i = 0; i < playlistList.size(); i++) {
            Playlist playlist = playlistList.get(i);
            String type = playlist.getCategory();
            if (!isContainsCategory(toplist, type)) {
                List<Playlist> newPlaylistList = topPlaylistHashMap.get("OTHER");
                if (newPlaylistList == null) {
                    List<Playlist> otherList = new ArrayList<>();
                    otherList.add(playlist);
                    topPlaylistHashMap.put("OTHER", otherList);
                } else {
                    newPlaylistList.add(playlist);
                    topPlaylistHashMap.put("OTHER", newPlaylistList);
                }
            } else {
                // 给子models列表添加数据
                List<Playlist> newPlaylistList = topPlaylistHashMap.get(type);
                if (newPlaylistList == null) {
                    List<Playlist> list = new ArrayList<>();
                    list.add(playlist);
                    topPlaylistHashMap.put(type, list);
                } else {
                    newPlaylistList.add(playlist);
                    topPlaylistHashMap.put(type, newPlaylistList);
                }
            }
        }
        // A fresh adapter is created for every response and attached with a vertical layout
        // manager. Its clicks supply a fragment, which is opened through switchFragment.
        musicTopEntriesAdapter = new MusicTopEntriesAdapter(getLifecycleActivity());
        musicTopEntriesAdapter.setOnItemClickListener(fragment -> {
            switchFragment(fragment);
        });
        mBinding.topList.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
        mBinding.topList.setAdapter(musicTopEntriesAdapter);
        // The playlist map is set first; setList then receives the categories in the order
        // getToplistCategory builds them.
        musicTopEntriesAdapter.setTopPlaylistData(topPlaylistHashMap);
        musicTopEntriesAdapter.setList(toplist);
    }

    /**
     * 判断该类型在排行榜是否存在
     */
    private boolean isContainsCategory(List<Category> modelList, String type) {
        // Linear scan comparing keys exactly; it returns false for an empty list or a null type.
        for (Category model : modelList) {
            if (model.getCategory().equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取网易云排行榜列表分类
     */
    private List<Category> getToplistCategory() {
        // Fixed at seven entries, each a category key plus a display title. OTHER is the same key
        // setTopPlaylistData uses for unmatched playlists.
        List<Category> items = new ArrayList<>();
        items.add(new Category("OFFICIAL", "\u5b98\u65b9\u699c"));
        items.add(new Category("FEATURE", "\u7cbe\u9009\u699c"));
        items.add(new Category("MUSIC_STYLE", "\u66f2\u98ce\u699c"));
        items.add(new Category("GLOBAL", "\u5168\u7403\u699c"));
        items.add(new Category("LANGUAGE", "\u8bed\u79cd\u699c"));
        items.add(new Category("MORE", "\u7279\u8272\u699c"));
        items.add(new Category("OTHER", "\u5176\u4ed6\u699c\u5355"));
        return items;
    }

    /**
     * 获取网易云排行榜列表
     */
    private void getNeteaseTopMusicList() {
        // onStart shows the progress bar and onCompleted hides it. The data of a non-null result
        // is grouped and displayed; a null result builds no list.
        NeteaseApi.getInstance(getLifecycleActivity()).getRecommendApiModel().loadTopList(new NeteaseCloudApiCallback<ApiResult<List<Playlist>>>() {
            @Override
            public void onNext(ApiResult<List<Playlist>> listApiResult) {
                if (listApiResult != null) {
                    setTopPlaylistData(listApiResult.getData());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mBinding.progressBar.setVisibility(View.GONE);
            }
        }, limit, offset);
    }
}
