/*
 * Shows a SoundCloud account's liked tracks, liked playlists, own tracks and own playlists as
 * grouped sections in one vertical list. Loading starts lazily the first time the fragment becomes
 * menu-visible, or on pull-to-refresh. It runs as a chain of Retrofit callbacks: login info, then
 * user info in parallel with liked tracks, then liked playlists, own tracks and own playlists.
 * Each list step appends a section only when it is non-empty, and calls the next step on success
 * or failure alike. Adapter clicks either start playback, open activities, or swap fragments
 * depending on orientation, while MusicManager pushes playback state into the adapter between
 * resume and detach.
 */
package com.selnolia.control.phone.module.favorite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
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
import com.selnolia.control.phone.module.favorite.adapter.soundcloud.SoundCloudFavoriteAdapter;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;
import com.selnolia.control.phone.module.favorite.bean.SoundCloudResult;
import com.selnolia.soundcloud.SoundThemeStyleUtils;
import com.selnolia.soundcloud.activity.SoundListActivity;
import com.selnolia.soundcloud.activity.SoundPlaylistActivity;
import com.selnolia.soundcloud.fragment.SoundListHomeFragment;
import com.selnolia.soundcloud.fragment.SoundPlaylistFragment;
import com.selnolia.soundcloudapi.SoundUserManager;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.api.SoundCloudPlayApi;
import com.selnolia.soundcloudapi.bean.SoundBaseBean;
import com.selnolia.soundcloudapi.bean.SoundMusicServerLoginInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackQuery;
import com.selnolia.soundcloudapi.bean.SoundUserInfo;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's click listener, so the adapter reports track, playlist and "more"
 * clicks back to this fragment.
 */
public class SoundCloudFavoriteFragment extends BaseFragment implements SoundCloudFavoriteAdapter.OnFavorItemClickListener {

    /**
     * Created in onCreateView; every network callback below writes to it, so those callbacks rely
     * on the view having been inflated.
     */
    private FragmentFavoriteChildBinding mBinding;
    /**
     * Holds the sections in the order the callback chain appends them; a refresh clears it first.
     */
    private SoundCloudFavoriteAdapter adapter;
    /**
     * Set once the liked-tracks step finishes, whether it succeeded or failed, so later visibility
     * changes do not start another load; pull-to-refresh is then the only way to reload.
     */
    private boolean isLoadData = false;
    /**
     * Blocks a second lazy load while one is in flight; it is cleared only when the login request
     * fails, and after any response isLoadData is the flag that blocks reloading.
     */
    private boolean isLoading = false;

    /**
     * Hands the given manager to the base class before the fragment is returned, so the fragment
     * is ready without further setup calls.
     */
    public static SoundCloudFavoriteFragment newInstance(FragmentManager fragmentManager) {
        SoundCloudFavoriteFragment fragment = new SoundCloudFavoriteFragment();
        fragment.set_fragmentManager(fragmentManager);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applies the SoundCloud theme to the host activity before inflation, so the inflated
        // views pick it up.
        SoundThemeStyleUtils.setThemeStyle(getLifecycleActivity());
        // The layout is inflated without the container, and its root becomes the fragment's view.
        mBinding = FragmentFavoriteChildBinding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detaching before attaching leaves exactly one registration, even when onResume runs
        // again without an onDetach in between.
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistration happens only here, not on pause, so state updates keep arriving while the
        // fragment is paused but still attached.
        MusicManager.getInstance().detach(this);
    }

    /**
     * Receives playback state from MusicManager, stores it globally and forwards it to the
     * adapter; the null check covers a state that arrives before initView has created the adapter.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (adapter != null) {
            adapter.setMusicState(state);
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Pagers call this when the page becomes current; the first time it does, the load runs
        // behind the progress bar.
        if (menuVisible) {
            if (!isLoadData && !isLoading) {
                isLoading = true;
                mBinding.progressBar.setVisibility(View.VISIBLE);
                refreshData();
            }
        }
    }

    /**
     * Builds the list and the refresh layout; the header hides its last-updated time, and the
     * load-more footer is configured but disabled.
     */
    private void initView() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.refreshLayout.setVisibility(View.VISIBLE);
        adapter = new SoundCloudFavoriteAdapter(getContext(), getDevice());
        adapter.setOnFavorItemClickListener(this);
        mBinding.contentlist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.contentlist.setAdapter(adapter);

        ClassicsHeader header = new ClassicsHeader(getContext());
        header.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(header);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));

        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The pull animation ends at once, and the list is emptied so the chain re-adds
                // every section instead of appending duplicates after the old ones.
                refreshlayout.finishRefresh();
                adapter.setList(new ArrayList<>());
                refreshData();
            }
        });
        // Every section arrives in a single pass, so paging is turned off and the list is marked
        // as having no more data.
        mBinding.refreshLayout.setNoMoreData(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Only closes the footer, because load more is disabled and there is never a next
                // page.
                refreshlayout.finishLoadMore();
            }
        });
    }

    /***********************************获取数据*********************************/

    private void refreshData() {
        // Refresh stays disabled until the last step of the chain re-enables it, so a second pull
        // cannot start an overlapping chain that would add each section twice.
        mBinding.refreshLayout.setEnableRefresh(false);
        getLoginInfo();
    }

    /**
     * 获取登录信息
     */
    private void getLoginInfo() {
        // The token is saved only for a body with status 200, but any HTTP response continues the
        // chain; only a transport failure stops it, clearing isLoading and re-enabling refresh.
        SoundCloudPlayApi.getInstance(getContext()).getMusicServicePlatformLoginInfo(false).enqueue(new Callback<SoundMusicServerLoginInfo>() {
            @Override
            public void onResponse(Call<SoundMusicServerLoginInfo> call, Response<SoundMusicServerLoginInfo> response) {
                SoundMusicServerLoginInfo info = response.body();
                if (info != null && info.getStatus() == 200) {
                    // The response can arrive after the fragment is detached, when getContext
                    // returns null, so the token is saved only while a context exists.
                    if (getContext() != null) {
                        SoundUserManager.getInstance(getContext()).saveLoginToken(info.getData());
                    }
                }
                // User info is fetched in parallel and never awaited; the liked-tracks request
                // starts right away, regardless of its outcome.
                getSoundUserInfo();
                getFavoriteTracks();
            }

            @Override
            public void onFailure(Call<SoundMusicServerLoginInfo> call, Throwable throwable) {
                isLoading = false;
                mBinding.refreshLayout.setEnableRefresh(true);
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getSoundUserInfo() {
        SoundCloudApi.getInstance(getContext()).getUserInfo().enqueue(new Callback<SoundUserInfo>() {
            @Override
            public void onResponse(Call<SoundUserInfo> call, Response<SoundUserInfo> response) {
                SoundUserInfo info = response.body();
                if (info != null) {
                    // Stores the profile only for a non-null body; a failed request is ignored and
                    // does not affect the list.
                    SoundUserManager.getInstance(getContext()).saveUserInfo(info);
                }
            }

            @Override
            public void onFailure(Call<SoundUserInfo> call, Throwable throwable) {

            }
        });
    }

    /**
     * 获取喜欢的歌曲
     */
    private void getFavoriteTracks() {
        SoundCloudApi.getInstance(getContext()).getUserLikeTracks(5).enqueue(new Callback<SoundTrackQuery>() {
            @Override
            public void onResponse(Call<SoundTrackQuery> call, Response<SoundTrackQuery> response) {
                SoundTrackQuery query = response.body();
                // Adds the section only when the collection has at least one track, and only while
                // the fragment still has a context for getString.
                if (query != null && query.getCollection().size() > 0) {
                    if (getContext() != null) {
                        FavoriteRootInfo rootInfo = new FavoriteRootInfo("tracks", getString(R.string.sound_liked_tracks), 22);
                        SoundCloudResult result = new SoundCloudResult();
                        result.setTracks(query.getCollection());
                        rootInfo.setSoundCloudResult(result);
                        // Sections are appended in call order, so the list reads liked tracks,
                        // liked playlists, my tracks, my playlists; an empty or failed step simply
                        // leaves its section out.
                        adapter.add(rootInfo);
                    }
                }
                // The spinner hides after this first list step; the later sections appear without
                // it.
                mBinding.progressBar.setVisibility(View.GONE);
                isLoadData = true;
                getFavoritePlaylists();
            }

            @Override
            public void onFailure(Call<SoundTrackQuery> call, Throwable throwable) {
                mBinding.progressBar.setVisibility(View.GONE);
                // Failure takes the same path as success, so the remaining steps still run and the
                // load counts as done.
                isLoadData = true;
                getFavoritePlaylists();
            }
        });
    }

    /**
     * 获取喜欢的歌单
     */
    private void getFavoritePlaylists() {
        SoundCloudApi.getInstance(getContext()).getUserLikePlaylists(10).enqueue(new Callback<SoundTrackQuery>() {
            @Override
            public void onResponse(Call<SoundTrackQuery> call, Response<SoundTrackQuery> response) {
                SoundTrackQuery query = response.body();
                // Same pattern as liked tracks, but the collection is stored as playlists so the
                // adapter renders it as a playlist section.
                if (query != null && query.getCollection().size() > 0) {
                    if (getContext() != null) {
                        FavoriteRootInfo rootInfo = new FavoriteRootInfo("playlists", getString(R.string.sound_liked_palylist), 22);
                        SoundCloudResult result = new SoundCloudResult();
                        result.setPlaylists(query.getCollection());
                        rootInfo.setSoundCloudResult(result);
                        adapter.add(rootInfo);
                    }
                }

                // Called on both paths, so one failed request never stops the sections after it.
                getMyTracks();
            }

            @Override
            public void onFailure(Call<SoundTrackQuery> call, Throwable throwable) {
                getMyTracks();
            }
        });
    }

    /**
     * 获取我发布的歌曲
     */
    private void getMyTracks() {
        SoundCloudApi.getInstance(getContext()).getUserTracks(5).enqueue(new Callback<SoundTrackQuery>() {
            @Override
            public void onResponse(Call<SoundTrackQuery> call, Response<SoundTrackQuery> response) {
                SoundTrackQuery query = response.body();
                if (query != null && query.getCollection().size() > 0) {
                    if (getContext() != null) {
                        FavoriteRootInfo rootInfo = new FavoriteRootInfo("my_tracks", getString(R.string.sound_my_tracks), 22);
                        SoundCloudResult result = new SoundCloudResult();
                        // The collection is stored as the user's own tracks, which makes this the
                        // third possible section.
                        result.setMyTracks(query.getCollection());
                        rootInfo.setSoundCloudResult(result);
                        adapter.add(rootInfo);
                    }
                }

                // Continues to the final step whether or not this section was added.
                getMyPlaylists();
            }

            @Override
            public void onFailure(Call<SoundTrackQuery> call, Throwable throwable) {
                getMyPlaylists();
            }
        });
    }

    /**
     * 获取我发布的歌单
     */
    private void getMyPlaylists() {
        SoundCloudApi.getInstance(getContext()).getUserPlaylists(10).enqueue(new Callback<SoundTrackQuery>() {
            @Override
            public void onResponse(Call<SoundTrackQuery> call, Response<SoundTrackQuery> response) {
                SoundTrackQuery query = response.body();
                if (query != null && query.getCollection().size() > 0) {
                    if (getContext() != null) {
                        FavoriteRootInfo rootInfo = new FavoriteRootInfo("my_playlists", getString(R.string.sound_my_palylist), 22);
                        SoundCloudResult result = new SoundCloudResult();
                        result.setMyPlaylists(query.getCollection());
                        rootInfo.setSoundCloudResult(result);
                        // Last section of the chain; it is appended only when non-empty, like the
                        // others.
                        adapter.add(rootInfo);
                    }
                }
                // End of the chain: refresh is re-enabled on success and on failure, allowing the
                // next pull.
                mBinding.refreshLayout.setEnableRefresh(true);
            }

            @Override
            public void onFailure(Call<SoundTrackQuery> call, Throwable throwable) {
                mBinding.refreshLayout.setEnableRefresh(true);
            }
        });
    }

    /***********************************点击*******************************/

    @Override
    public void onMusicItemClick(SoundTrackInfo track, int index, boolean isSubMenu) {
        // Sub-menu clicks are ignored here; index 0 plays with type 3 and index 2 with type 4, the
        // same type values onMoreClick uses for its cases 0 and 2, and any other index does
        // nothing.
        if (!isSubMenu) {
            if (index == 0) {
                playMusic(false, false, track, 3);
            } else if (index == 2) {
                playMusic(false, false, track, 4);
            }
        }
    }

    @Override
    public void onPlaylistItemClick(SoundTrackInfo track, int recyclerIndex, Fragment fragment) {
        // A null fragment opens a playlist activity with the track id as a string, its title, its
        // like flag and type 9; otherwise the adapter-supplied fragment is shown in place.
        if (fragment == null) {
            getContext().startActivity(new Intent(getContext(), SoundPlaylistActivity.class)
                    .putExtra("playlistId", track.getId() + "")
                    .putExtra("title", track.getTitle())
                    .putExtra("isLike", track.getUserFavorite())
                    .putExtra("type", 9));
        }else {
            switchFragment(fragment);
        }
    }

    @Override
    public void onMoreClick(FavoriteRootInfo rootInfo, int index) {
        // Both branches use the same index-to-type mapping: 0 gives 3, 1 gives 5, 2 gives 4, 3
        // gives 6. For example, index 1 opens the liked-playlist list either as a
        // SoundListActivity with extras or as a SoundListHomeFragment with the same values as
        // arguments.
        if (OrientationUtil.getOrientation()) {
            switch (index) {
                case 0:
                    startActivity(new Intent(getContext(), SoundPlaylistActivity.class).putExtra("type", 3));
                    break;
                case 1:
                    startActivity(new Intent(getContext(), SoundListActivity.class)
                            .putExtra("type", 5)
                            .putExtra("title", getString(R.string.sound_liked_palylist)));
                    break;
                case 2:
                    startActivity(new Intent(getContext(), SoundPlaylistActivity.class).putExtra("type", 4));
                    break;
                case 3:
                    startActivity(new Intent(getContext(), SoundListActivity.class)
                            .putExtra("type", 6)
                            .putExtra("title", getString(R.string.sound_my_palylist)));
                    break;
                default:
                    break;
            }
        } else {
            switch (index) {
                case 0:
                    switchFragment(SoundPlaylistFragment.newInstance(3, "", "", false));
                    break;
                case 1:
                    // Carries type and title as arguments, mirroring the extras of the activity
                    // branch for index 1.
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", 5);
                    bundle2.putString("title", getString(R.string.sound_liked_palylist));
                    SoundListHomeFragment fragment2 = new SoundListHomeFragment();
                    fragment2.setArguments(bundle2);
                    switchFragment(fragment2);
                    break;
                case 2:
                    switchFragment(SoundPlaylistFragment.newInstance(4, "", "", false));
                    break;
                case 3:
                    // Same as index 1, but with type 6 and the own-playlists title.
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("title", getString(R.string.sound_my_palylist));
                    bundle4.putInt("type", 6);
                    SoundListHomeFragment fragment4 = new SoundListHomeFragment();
                    fragment4.setArguments(bundle4);
                    switchFragment(fragment4);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 播放音乐
     */
    private void playMusic(boolean isContinue, boolean isClick, SoundTrackInfo trackInfo, int type) {
        // Stays null for any type other than 3 or 4, and then no request is sent.
        Call<SoundBaseBean> call = null;
        switch (type) {
            case 3: {
                // The fragment's type does not pass through unchanged: type 3 sends 3 and type 4
                // sends 2 as the first argument, and the track id is turned into a string by
                // concatenation.
                call = SoundCloudPlayApi.getInstance(getContext()).playSoundCloudMusic(3, "-1", isContinue, isClick, trackInfo.getId() + "");
            } break;
            case 4: {
                call = SoundCloudPlayApi.getInstance(getContext()).playSoundCloudMusic(2, "-1", isContinue, isClick, trackInfo.getId() + "");
            }
            break;
        }
        if (call != null) {
            // The result is ignored both ways; the list only changes when a new state arrives
            // through onStateChanged.
            call.enqueue(new Callback<SoundBaseBean>() {
                @Override
                public void onResponse(Call<SoundBaseBean> call, Response<SoundBaseBean> response) {

                }

                @Override
                public void onFailure(Call<SoundBaseBean> call, Throwable throwable) {

                }
            });
        }
    }

}
