/*
 * Shows a device's favorites as a list of sections, the device's song lists plus a "create" entry
 * and up to five recently played tracks, all fetched over HTTP from the device. A load starts when
 * the fragment's menu becomes visible, on pull-to-refresh, or after a song list is created.
 * refreshData debounces through a main-thread handler, bumps a generation counter and clears the
 * adapter, then requests the song lists; that request's onAfter chains the recent-tracks request.
 * Both success callbacks drop any response whose captured generation no longer matches, so results
 * of an older refresh never reach the cleared list. Item clicks start playback, open MusicActivity
 * or push a fragment, depending on the hosting activity.
 */
package com.selnolia.control.phone.module.favorite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.client.main.HomeActivity;
import com.selnolia.control.phone.databinding.FragmentFavoriteChildBinding;
import com.selnolia.control.phone.module.favorite.FavoriteMainActivity;
import com.selnolia.control.phone.module.favorite.adapter.local.LocalFavoriteContentAdapter;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;
import com.selnolia.control.phone.module.favorite.bean.LocalMusicResult;
import com.selnolia.control.phone.module.favorite.bean.LocalResult;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.fragment.PlayListFragment;
import com.selnolia.control.phone.module.music.fragment.sub.RecentPlayFragment;
import com.selnolia.control.phone.module.music.fragment.sub.SongListFragment;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.tool.SPUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as both listeners of its own adapter, so section "more" clicks and item clicks in every
 * section come back here.
 */
public class MyFavoriteFragment extends BaseFragment implements LocalFavoriteContentAdapter.onFavoriteItemMoreListener,
        LocalFavoriteContentAdapter.onFavorItemClickListener {


    /**
     * Kept across view recreation; onCreateView inflates only while this is null and otherwise
     * returns the same root.
     */
    private FragmentFavoriteChildBinding mBinding;
    /**
     * Read in setMenuVisibility; a load is triggered there only while this is false.
     */
    private boolean isLoadData = false;
    private LocalFavoriteContentAdapter contentAdapter;

    /**
     * Bound to the main looper so the delayed refresh runs on the UI thread; its queue is cleared
     * on each refresh and in onDetach.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Incremented at the start of each load; callbacks capture it at request time. Example:
     * refresh A sets it to 1, refresh B sets it to 2, and A's late response still carries 1, so it
     * is ignored.
     */
    private int loadGeneration = 0;

    /**
     * The stored manager is used by switchFragment and onSongListItemClick to add fragments to
     * fragment_container_inner; when it is null those paths fall back to the parent manager.
     */
    public static MyFavoriteFragment newInstance(FragmentManager fragmentManager) {
        MyFavoriteFragment fragment = new MyFavoriteFragment();
        fragment.set_fragmentManager(fragmentManager);
        return fragment;
    }

    /**
     * Album, artist and composer clicks are left without action in this fragment.
     */
    @Override
    public void onAlbumItemClick(AlbumInfo albumInfo, int position) {

    }

    @Override
    public void onArtistItemClick(ArtistInfo artistInfo, int position) {

    }

    @Override
    public void onComposerItemClick(ArtistInfo artistInfo, int position) {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Initialisation and registration with MusicManager happen only on the first inflation,
        // not each time the view is requested again.
        if (mBinding == null) {
            mBinding = FragmentFavoriteChildBinding.inflate(inflater, container, false);
            initView();
            MusicManager.getInstance().attach(this);
        }
        return mBinding.getRoot();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Menu visibility serves as the signal that this page is shown, so data is fetched when it
        // becomes visible rather than at creation.
        if (menuVisible && !isLoadData) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detaching first and then attaching re-registers this fragment with MusicManager on every
        // resume.
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
    }

    private void initView() {
        mBinding.refreshLayout.setVisibility(View.VISIBLE);
        // The adapter is told to play on the device and gets the device used for its own requests.
        contentAdapter = new LocalFavoriteContentAdapter(getLifecycleActivity(), this, getDevice());
        contentAdapter.setDevicePlay(true);
        contentAdapter.setOnFavoriteItemMoreListener(this);
        contentAdapter.setOnFavorItemClickListener(this);
        mBinding.contentlist.setLayoutManager(new LinearLayoutManager(getLifecycleActivity(), LinearLayoutManager.VERTICAL, false));
        mBinding.contentlist.setAdapter(contentAdapter);
        ClassicsHeader header = new ClassicsHeader(getLifecycleActivity());
        header.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(header);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getLifecycleActivity())
                .setSpinnerStyle(SpinnerStyle.Scale)
                .setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The spinner is closed at once; the actual data arrives later through the
                // asynchronous requests started by refreshData.
                refreshlayout.finishRefresh();
                refreshData();
            }
        });

        // Paging is off: the list shows only a fixed first page per section, and the load-more
        // listener merely closes its footer.
        mBinding.refreshLayout.setNoMoreData(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
    }

    private void refreshData() {
        // Calls while detached, not added or not visible are ignored.
        if (isDetached()) return;
        if (isAdded() && isVisible()) {
            // Dropping any pending run collapses calls made within 50 ms into one load.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Advancing the generation before clearing the list makes any request still in
                    // flight from a previous load discard its result.
                    loadGeneration++;
                    contentAdapter.setList(new ArrayList<>());
                    loadMySongLists();
                }
            }, 50);
        }
    }

    @Override
    public void onDetach() {
        // Removes a pending delayed refresh so it cannot run after the fragment leaves its
        // activity.
        super.onDetach();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Fetches the first five recently played tracks (start 0, count 5); the tag lets onDestroyView
     * cancel the request.
     */
    private void loadRecentlyPlayTracks() {
        if (isAdded()) {
            final int generation = loadGeneration;
            OkGo.<LocalMusicResult>get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/getRecentlyPlayedMusicList?start=%d&count=%d", 0, 5)))
                    .tag(this)
                    .execute(new AbsCallback<LocalMusicResult>() {
                        @Override
                        public LocalMusicResult convertSuccess(Response response) throws Exception {
                            // Parsing runs in the conversion step, so onSuccess receives an
                            // already built result object.
                            String s = response.body().string();
                            return new Gson().fromJson(s, LocalMusicResult.class);
                        }

                        @Override
                        public void onSuccess(LocalMusicResult musicListResult, Call call, Response response) {
                            if (isDetached()) return;
                            if (generation != loadGeneration) return;
                            try {
                                List<Music> musicList = musicListResult.getArray();
                                // A section is added only for a non-empty list, but checkAdapter
                                // runs either way so the empty view reflects the song list section
                                // too.
                                if (musicList != null && !musicList.isEmpty()) {
                                    // The tag "recently_play" is what toMusicFavoritePage matches
                                    // when this section's "more" is clicked.
                                    FavoriteRootInfo favoriteRootInfo = new FavoriteRootInfo("recently_play", getString(R.string.favorite_recently_tracks), 0);
                                    LocalResult localResult = new LocalResult();
                                    localResult.setRecentlyMusicList(musicList);
                                    favoriteRootInfo.setLocalResult(localResult);
                                    contentAdapter.add(favoriteRootInfo);
                                }
                                checkAdapter();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAfter(@Nullable LocalMusicResult t, @Nullable Exception e) {
                            super.onAfter(t, e);
                        }
                    });
        }
    }

    /**
     * Fetches the first ten song lists using the sort order saved in preferences.
     */
    private void loadMySongLists() {
        if (isAdded()) {
            int sort = SPUtil.getPlaylistSort(getLifecycleActivity());
            final int generation = loadGeneration;
            OkGo.<List<SongList>>get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/getSongListsV2?start=%s&count=%s&sort=%s", 0, 10, sort)))
                    .tag(this)
                    .execute(new AbsCallback<List<SongList>>() {
                        @Override
                        public List<SongList> convertSuccess(Response response) throws Exception {
                            String s = response.body().string();
                            return new Gson().fromJson(s, new TypeToken<List<SongList>>() {
                            }.getType());
                        }

                        @Override
                        public void onSuccess(List<SongList> songListList, Call call, Response response) {
                            if (isDetached()) return;
                            if (generation != loadGeneration) return;
                            try {
                                // A null body is treated as an empty list so the create entry
                                // still appears.
                                if (songListList == null) {
                                    songListList = new ArrayList<>();
                                }
                                // 新建歌单
                                SongList item = new SongList();
                                item.setName(getContext().getString(R.string.song_sheet_create));
                                // The id -100 marks this entry as the create action;
                                // onSongListItemClick checks it before any navigation.
                                item.setId(-100);
                                songListList.add(item);
                                // The tag "playlists" selects the song list page in
                                // toMusicFavoritePage.
                                FavoriteRootInfo rootInfo = new FavoriteRootInfo("playlists", getString(R.string.device_playlist), 0);
                                LocalResult localResult = new LocalResult();
                                localResult.setSongListList(songListList);
                                rootInfo.setLocalResult(localResult);
                                contentAdapter.add(rootInfo);
                                checkAdapter();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAfter(@Nullable List<SongList> t, @Nullable Exception e) {
                            super.onAfter(t, e);
                            // Runs after success or failure, so the recent tracks are requested
                            // once the song list request finishes, and only if no newer load has
                            // begun.
                            if (generation == loadGeneration) loadRecentlyPlayTracks();
                        }
                    });
        }
    }


    /**
     * Swaps the list for the no-result view whenever the adapter holds no section.
     */
    public void checkAdapter() {
        if (contentAdapter.getItemCount() == 0) {
            mBinding.noResult.setVisibility(View.VISIBLE);
            mBinding.contentlist.setVisibility(View.GONE);
        } else {
            mBinding.noResult.setVisibility(View.GONE);
            mBinding.contentlist.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Called through MusicManager; the state is stored there and forwarded to the adapter, guarded
     * in case no adapter exists yet.
     */
    @MusicView
    public void onStateChanged(MusicState result) {
        MusicManager.getInstance().setMusicState(result);
        if (contentAdapter != null) {
            contentAdapter.setMusicState(result);
        }
    }

    @Override
    public void onItemMoreClick(FavoriteRootInfo currentRootInfo, int position) {
        // The section's tag decides which full page opens.
        toMusicFavoritePage(currentRootInfo.getTag());
    }

    @Override
    public void onMusicItemClick(Music music, int parentPosition) {
        // Playback of a favorite uses the favorite-song sort saved in preferences.
        PlayHelper.helper(music).sort(SPUtil.getFavoriteSongSort(getLifecycleActivity()))
                .playFavorite();
    }

    @Override
    public void onSongListItemClick(SongList songList, int position) {
        // The create entry opens the name dialog instead of a song list.
        if (songList.getId() == -100) {
            addSongList();
            return;
        }
        // Inside FavoriteMainActivity the song list opens in MusicActivity; elsewhere a
        // SongListFragment is added over the inner container.
        if (requireActivity() instanceof FavoriteMainActivity) {
            Intent intent = new Intent(getLifecycleActivity(), MusicActivity.class);
            intent.putExtra("tag", "playlists");
            intent.putExtra("songlist", songList);
            intent.putExtra("fromFavor", true);
            intent.putExtra("isDevicePlay", true);
            startActivity(intent);
        } else {
            if (get_fragmentManager() == null) {
                getParentFragmentManager().beginTransaction()
                        .add(R.id.fragment_container_inner, SongListFragment.newInstance(songList, true).set_fragmentManager(get_fragmentManager()), "SongListFragment")
                        .commitAllowingStateLoss();
            } else {
                get_fragmentManager().beginTransaction()
                        .add(R.id.fragment_container_inner, SongListFragment.newInstance(songList, true).set_fragmentManager(get_fragmentManager()), "SongListFragment")
                        .commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onRecentlyMusicItemClick(Music music, int position) {
        PlayHelper.helper(music).playRecentMusic(true);
    }


    /**
     * In HomeActivity the tag picks a fragment, and tags other than the two listed do nothing; in
     * any other host MusicActivity is started with the tag.
     */
    private void toMusicFavoritePage(String tag) {
        if (requireActivity() instanceof HomeActivity) {
            switch (tag) {
                case "playlists":
                    switchFragment(PlayListFragment.newInstance(true).set_fragmentManager(get_fragmentManager()));
                    break;
                case "recently_play":
                    switchFragment(new RecentPlayFragment(true).set_fragmentManager(get_fragmentManager()));
                    break;
            }
        } else {
            Intent intent = new Intent(getLifecycleActivity(), MusicActivity.class);
            intent.putExtra("tag", tag);
            intent.putExtra("fromFavor", true);
            intent.putExtra("isDevicePlay", true);
            startActivity(intent);
        }
    }


    /**
     * Reply codes: 0 reloads the list so the new song list shows, -1 reports a duplicate name, and
     * 1 or any other value reports failure.
     */
    @MusicView
    public void onAddSongList(int reply, SongList songList) {
        switch (reply) {
            case 0:
                refreshData();
                break;
            case -1:
                toast(R.string.msg_song_list_exist);
                break;
            case 1:
            default:
                ToastUtil.showToast(getContext(), R.string.operate_fail);
                break;
        }
    }

    /**
     * The dialog caps input at 30 characters; empty or longer names are rejected with a toast and
     * false is returned, while a valid name is sent to MusicManager, whose reply comes back
     * through onAddSongList.
     */
    private void addSongList() {
        new EditDialog(requireActivity())
                .setTitleRes(R.string.song_sheet_create)
                .setCount(30)
                .setOnEditListener(new EditDialog.OnEditListener() {
                    @Override
                    public boolean onEdit(Object object, String res) {
                        if (res.isEmpty()) {
                            toast(R.string.msg_song_list_name_empty);
                            return false;
                        }
                        if (res.length() > 30) {
                            toast(R.string.cannot_exceed_fifteen_characters);
                            return false;
                        }
                        MusicManager.getAsync().addSongList(res);
                        return true;
                    }
                })
                .show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every request tagged with this fragment so callbacks do not run against a
        // destroyed view; the binding itself is kept.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void switchFragment(Fragment fragment) {
        if (get_fragmentManager() == null) {
            getParentFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                    .add(R.id.fragment_container, fragment, "SongListFragment")
                    .commitAllowingStateLoss();
        } else {
            get_fragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                    .add(R.id.fragment_container_inner, fragment, "SongListFragment")
                    .commitAllowingStateLoss();
        }
    }
}
