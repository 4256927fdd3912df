/*
 * Builds a favorites screen for a Sony music service as a list of up to four sections: favorite
 * tracks, albums, playlists, and the user's own playlists. A load first calls getLoginInfo on a
 * NetworkExecutor thread. It then goes through mHandler on the main thread, which runs one request
 * per section. Each favorites callback posts the next message code, so the requests run strictly
 * one after another, and sections reach the adapter in that fixed order. Clicks from the adapter
 * play a track, open a track menu, or open a detail screen. That screen is an activity or an
 * in-place fragment, depending on OrientationUtil. The fragment also receives playback state from
 * MusicManager while it is attached.
 */
package com.selnolia.control.phone.module.favorite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.FragmentFavoriteChildBinding;
import com.selnolia.control.phone.module.favorite.adapter.sony.SonyFavoriteAdapter;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;
import com.selnolia.control.phone.module.favorite.bean.SonyResult;
import com.selnolia.sonymusic.activity.SonyListActivity;
import com.selnolia.sonymusic.activity.SonyPlaylistActivity;
import com.selnolia.sonymusic.dialog.OnDialogClickListener;
import com.selnolia.sonymusic.dialog.SonyTrackMenuDialog;
import com.selnolia.sonymusic.pad.SonyAlbumFragment;
import com.selnolia.sonymusic.pad.SonyListAcFragment;
import com.selnolia.sonymusic.pad.SonyPlayListAcFragment;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi;
import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean;
import com.selnolia.sonymusiclibrary.bean.SonyBaseBean;
import com.selnolia.sonymusiclibrary.bean.SonyFavoriteQuery;
import com.selnolia.sonymusiclibrary.bean.SonyMyPlaylistPage;
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistBean;
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean;
import com.selnolia.sonymusiclibrary.devicebean.SonyDeviceBase;
import com.selnolia.sonymusiclibrary.utils.NetworkExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registered as the adapter's click listener in initView, and attached to MusicManager as a state
 * receiver between onResume and onDetach.
 */
public class SonyFavoriteFragment extends BaseFragment implements SonyFavoriteAdapter.OnFavorItemClickListener {
    private FragmentFavoriteChildBinding mBinding;
    private SonyFavoriteAdapter adapter;
    /**
     * Becomes true once any favorites request returns successfully, so setMenuVisibility starts
     * the automatic load only until one response has arrived.
     */
    private boolean isLoadData = false;

    /**
     * Section headings read from R.array.sony_my_tags and picked by section index 0 to 3. A
     * heading falls back to an empty string when the array is shorter than that index.
     */
    private List<String> titles = new ArrayList<>();

    public SonyFavoriteFragment() {
    }
    /**
     * Passes the given FragmentManager to the base class setter before returning the new fragment.
     */
    public static SonyFavoriteFragment newInstance(FragmentManager fragmentManager) {
        SonyFavoriteFragment fragment = new SonyFavoriteFragment();
        fragment.set_fragmentManager(fragmentManager);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own getLayoutInflater instead of the inflater parameter,
        // and without attaching to container, because the framework adds the returned root itself.
        mBinding = FragmentFavoriteChildBinding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detaching first keeps a repeated onResume from attaching this fragment again on top of
        // an earlier attachment.
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The only place the fragment detaches, so it keeps receiving state while paused or
        // stopped.
        MusicManager.getInstance().detach(this);
    }

    private void initView() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.refreshLayout.setVisibility(View.VISIBLE);
        // The adapter is built with getDevice() from the base class and is shared by every section
        // callback below.
        adapter = new SonyFavoriteAdapter(getContext(), getDevice());
        adapter.setOnFavorItemClickListener(this);
        mBinding.contentlist.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.contentlist.setAdapter(adapter);
        ClassicsHeader header = new ClassicsHeader(getContext());
        header.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(header);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Closes the pull-down spinner at once, so only progressBar shows the reload. The
                // list is cleared first because the load chain appends every section again with
                // adapter.add.
                refreshlayout.finishRefresh();
                adapter.setList(new ArrayList<>());
                refreshData();
            }
        });
        // Load-more is switched off because each section shows a single fixed-size first page. The
        // load-more listener only closes the footer if it is ever triggered.
        mBinding.refreshLayout.setNoMoreData(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
        titles = Arrays.asList(getResources().getStringArray(R.array.sony_my_tags));
    }

    /**
     * Used as the signal that this page has become visible. Loading starts only on the first
     * visible call before any data has arrived, and the progress bar is shown right away.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible && !isLoadData) {
            mBinding.progressBar.setVisibility(View.VISIBLE);
            refreshData();
        }
    }

    /**
     * Every reload, whether from a pull-to-refresh or the first visible call, enters the chain
     * here.
     */
    private void refreshData() {
        getLoginInfo();
    }

    /**
     * getLoginInfo(true) runs on the executor thread. Message 0 is sent only after it returns, so
     * the favorites requests always start after the login-info call has finished.
     */
    private void getLoginInfo() {
        NetworkExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SonyDeviceApi.getInstance(getContext()).getLoginInfo(true);
                mHandler.sendEmptyMessage(0);
            }
        });
    }
    // Loads the sections one after another: tracks, albums, playlists, then own playlists
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.what is the section step. Each successful favorites callback sends position + 1,
            // giving 0, 1, 2, 3. Step 3 loads the own playlists and sends nothing further, which
            // ends the chain. Step 0 checks getContext because the worker thread may finish after
            // the fragment has left its host.
            switch (msg.what) {
                case 0:
                    if (getContext() != null) {
                        mBinding.progressBar.setVisibility(View.VISIBLE);
                        getFavoriteItems(0, "track");
                    }
                    break;
                case 1:
                    getFavoriteItems(1, "album");
                    break;
                case 2:
                    getFavoriteItems(2, "playlist");
                    break;
                case 3:
                    getMyPlaylists();
                    break;
            }
        }
    };

    /**
     * Requests page 0 of one favorite type, with 5 items for "track" and 10 for the others.
     * position is the handler step that asked for it, and it is used to post the next step. Only
     * onSuccess moves the chain on, because this callback overrides no error method.
     */
    private void getFavoriteItems(int position, String dataType) {
        SonyApi.getInstance(getContext()).getMembershipUserFavorite(this, dataType, 0,
                TextUtils.equals(dataType, "track") ? 5 : 10, false, new AbsCallback<SonyBaseBean<SonyFavoriteQuery>>() {
                    @Override
                    public void onSuccess(SonyBaseBean<SonyFavoriteQuery> data, Call call, Response response) {
                        // getContext is checked so no section is added once the fragment has no
                        // context. The next step is still posted below in that case.
                        if (data != null && data.getBody() != null && data.getBody().getFollowPage() != null && getContext() != null) {
                            SonyFavoriteQuery.FollowPage page = data.getBody().getFollowPage();
                            // dataType selects which sub-page of the follow page to read. Each
                            // branch wraps its list in a SonyResult under its own section key and
                            // title index.
                            switch (dataType) {
                                case "track":
                                    // Empty or missing sections are skipped, so the adapter only
                                    // ever holds sections that have content.
                                    if (page.getTrackFollowPage() != null && !page.getTrackFollowPage().getContent().isEmpty()) {
                                        FavoriteRootInfo info = new FavoriteRootInfo("tracks", titles.size() > 0 ? titles.get(0) : "", 27);
                                        SonyResult result = new SonyResult();
                                        result.setTracks(page.getTrackFollowPage().getContent());
                                        info.setSonyResult(result);
                                        adapter.add(info);
                                    }
                                    break;
                                case "album":
                                    if (page.getAlbumFollowPage() != null && !page.getAlbumFollowPage().getContent().isEmpty()) {
                                        FavoriteRootInfo info = new FavoriteRootInfo("albums", titles.size() > 1 ? titles.get(1) : "", 27);
                                        SonyResult result = new SonyResult();
                                        result.setAlbums(page.getAlbumFollowPage().getContent());
                                        info.setSonyResult(result);
                                        adapter.add(info);
                                    }
                                    break;
                                case "playlist":
                                    if (page.getPlaylistFollowPage() != null && !page.getPlaylistFollowPage().getContent().isEmpty()) {
                                        FavoriteRootInfo info = new FavoriteRootInfo("playlists", titles.size() > 2 ? titles.get(2) : "", 27);
                                        SonyResult result = new SonyResult();
                                        result.setPlaylists(page.getPlaylistFollowPage().getContent());
                                        info.setSonyResult(result);
                                        adapter.add(info);
                                    }
                                    break;
                            }
                        }
                        // Runs even when the section was skipped. For example, a track reply with
                        // no content still posts 1, and the album request then goes out.
                        mHandler.sendEmptyMessage(position + 1);
                        isLoadData = true;
                    }

                    @Override
                    public SonyBaseBean<SonyFavoriteQuery> convertSuccess(Response response) throws Exception {
                        // A TypeToken is needed because the generic
                        // SonyBaseBean<SonyFavoriteQuery> type is erased at runtime, and Gson
                        // needs the full parameterized type to fill in the body.
                        Type listType = new TypeToken<SonyBaseBean<SonyFavoriteQuery>>() {}.getType();
                        String json = response.body().string();
                        return new Gson().fromJson(json, listType);
                    }
                });
    }

    /**
     * The final step of the chain asks for page 0 with 10 of the user's own playlists. Whatever
     * the result, it hides the progress bar and decides whether the empty-result view shows.
     */
    private void getMyPlaylists() {
        SonyApi.getInstance(getContext()).showMyPlaylist(this, 0, 10, new AbsCallback<SonyBaseBean<SonyMyPlaylistPage>>() {
            @Override
            public void onSuccess(SonyBaseBean<SonyMyPlaylistPage> data, Call call, Response response) {
                if (data != null && data.getBody() != null && data.getBody().getUserPlaylistPage() != null && !data.getBody().getUserPlaylistPage().getContent().isEmpty() && getContext() != null) {
                    FavoriteRootInfo info = new FavoriteRootInfo("my_playlists", titles.size() > 3 ? titles.get(3) : "", 27);
                    SonyResult result = new SonyResult();
                    result.setMyPlaylists(data.getBody().getUserPlaylistPage().getContent());
                    info.setSonyResult(result);
                    adapter.add(info);
                }
                mBinding.progressBar.setVisibility(View.GONE);
                // noResult shows only if none of the four steps added a section. For example, if
                // tracks and albums came back empty and playlists had items, the count is 1 and
                // noResult stays hidden.
                mBinding.noResult.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public SonyBaseBean<SonyMyPlaylistPage> convertSuccess(Response response) throws Exception {
                Type listType = new TypeToken<SonyBaseBean<SonyMyPlaylistPage>>() {}.getType();
                String json = response.body().string();
                return new Gson().fromJson(json, listType);
            }
        });
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (adapter != null) {
            adapter.setMusicState(state);
        }
    }

    @Override
    public void onMusicItemClick(SonyTrackBean track, int position, boolean isMenu) {
        if (isMenu) {
            showMenuDialog(track);
        } else {
            playMusic(1, -1, false, false, track.getId());
        }
    }

    @Override
    public void onPlaylistItemClick(SonyPlaylistBean playlist, int position, Fragment fragment) {
        if (fragment != null) {
            switchFragment(fragment);
        }
    }

    @Override
    public void onAlbumItemClick(SonyAlbumBean.Album album, int position, Fragment fragment) {
        if (fragment != null) {
            switchFragment(fragment);
        }
    }

    @Override
    public void onMoreClick(FavoriteRootInfo info, int pos) {
        Intent intent = new Intent();
        intent.putExtra("title", info.getTitle());
        Bundle bundle = new Bundle();
        bundle.putString("title", info.getTitle());
        Fragment fragment = null;
        switch (pos) {
            case 0:
                intent.setClass(getContext(), SonyPlaylistActivity.class);
                intent.putExtra("type", 1);
                bundle.putInt("type", 1);
                fragment = new SonyPlayListAcFragment();
                break;
            case 1:
                intent.setClass(getContext(), SonyListActivity.class);
                intent.putExtra("type", 11);
                bundle.putInt("type", 11);
                fragment = new SonyListAcFragment();
                break;
            case 2:
                intent.setClass(getContext(), SonyListActivity.class);
                intent.putExtra("type", 12);
                bundle.putInt("type", 12);
                fragment = new SonyListAcFragment();
                break;
            case 3:
                intent.setClass(getContext(), SonyListActivity.class);
                intent.putExtra("type", 13);
                bundle.putInt("type", 13);
                fragment = new SonyListAcFragment();
                break;
        }
        // When getOrientation() is true the Intent starts an activity. Otherwise the chosen
        // fragment takes its arguments and is swapped in with switchFragment.
        if (OrientationUtil.getOrientation()) {
            startActivity(intent);
        } else {
            if (fragment != null) {
                fragment.setArguments(bundle);
                switchFragment(fragment);
            }
        }
    }

    /**
     * Sends a play command through SonyDeviceApi. A success toast appears only when the parsed
     * reply has status 200, and any other reply shows nothing.
     */
    private void playMusic(int type, int position, boolean isLoop, boolean isShuffle, int trackId) {
        SonyDeviceApi.getInstance(requireContext()).playSonyMusic(type, position, isLoop, isShuffle, trackId, new AbsCallback<SonyDeviceBase>() {
            @Override
            public void onSuccess(SonyDeviceBase data, Call call, Response response) {
                if (data != null && data.getStatus() == 200) {
                    ToastUtil.showToast(requireContext(), R.string.operate_success);
                }
            }

            @Override
            public SonyDeviceBase convertSuccess(Response response) throws Exception {
                // The reply type is not generic, so Gson can parse it with the plain class.
                return new Gson().fromJson(response.body().string(), SonyDeviceBase.class);
            }
        });
    }

    /**
     * The dialog reports its chosen action as string params, with the action code in params[0] and
     * an argument in params[1]. Code 5 opens an artist list fragment with type 21 and the artist
     * name as its title. Code 9 opens an album fragment with the album id parsed as an int. The
     * actions used here only run after a success and when the params are there.
     */
    private void showMenuDialog(SonyTrackBean track) {
        new SonyTrackMenuDialog(requireContext()).setSonyTrack(track, 1).setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onClick(boolean success, String... params) {
                // The try block catches a non-numeric action code or album id from
                // Integer.parseInt, along with any other exception from the fragment switch. Each
                // of these is only printed, and no navigation takes place.
                try {
                    if (success && params.length > 0) {
                        int type = Integer.parseInt(params[0]);
                        switch (type) {
                            case 2:
                                if (params.length > 1) {
                                    String artistId = params[1];
                                }
                                break;
                            case 5:
                                if (params.length > 1) {
                                    String artistName = params[1];
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("type", 21);
                                    bundle.putSerializable("title", artistName);
                                    SonyListAcFragment sonyListFragment = new SonyListAcFragment();
                                    sonyListFragment.setArguments(bundle);
                                    switchFragment(sonyListFragment);
                                }
                                break;
                            case 9:
                                if (params.length > 1) {
                                    int albumId = Integer.parseInt(params[1]);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("albumId", albumId);
                                    SonyAlbumFragment sonyAlbumFragment = new SonyAlbumFragment();
                                    sonyAlbumFragment.setArguments(bundle);
                                    switchFragment(sonyAlbumFragment);
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).show();
    }
}
