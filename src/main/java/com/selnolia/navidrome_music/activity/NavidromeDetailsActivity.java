/*
 * Shows a song list for one of four sources picked by the "type" extra: random discovery songs,
 * starred songs, an album or a playlist. initView reads the extras, wires the listeners, sets up
 * the header and adapter for that type and starts the matching loader. Each loader's callback maps
 * the API entries into NavidroSongBean rows for the shared adapter, loads the cover and blurred
 * background, and calls setNoData to switch the play buttons on or off. Play, shuffle and row taps
 * all pass playType and mPlaylistId to NavidromePlayUtils.playSong. The MusicManager attachment
 * and EventBus registration made in onCreate are undone in onDestroy; playback state and playlist
 * refreshes come in through onStateChanged and onEvent.
 */
package com.selnolia.navidrome_music.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.DensityUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.adapter.NavidromeSongAdapter;
import com.selnolia.navidrome_music.base.NavidromeBaseAcitivity;
import com.selnolia.navidrome_music.bean.PlaylistRefreshEvent;
import com.selnolia.navidrome_music.databinding.ActivityNavidromeDetailsListBinding;
import com.selnolia.navidrome_music.utils.ImageUtils;
import com.selnolia.navidrome_music.utils.NavidromePlayUtils;
import com.selnolia.navidrome_musicapi.bean.AlbumInfoBean;
import com.selnolia.navidrome_musicapi.bean.NavidroSongBean;
import com.selnolia.navidrome_musicapi.bean.PlaylistInfoBean;
import com.selnolia.navidrome_musicapi.bean.RandomSongBean;
import com.selnolia.navidrome_musicapi.bean.StarredBean;
import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.help.MapperUtil;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class NavidromeDetailsActivity extends NavidromeBaseAcitivity implements View.OnClickListener, View.OnTouchListener, BaseRecyclerAdapter.OnItemClickListener<NavidroSongBean> {
    /**
     * Holds one of "details_discover", "details_track_favorite", "details_album" or
     * "details_playlist"; it must be non-null because initView calls type.equals on it, and any
     * other value starts no loader and leaves playType at 0.
     */
    private String type;
    private ActivityNavidromeDetailsListBinding mBinding;
    private String id;
    private NavidromeSongAdapter mSongAdapter;
    /**
     * Mirrors the album's starred state; it changes only after star or unstar succeeds, so onClick
     * always picks the call from the last confirmed state.
     */
    private boolean isLike = false;
    /**
     * Passed to playSong: 0 for discover, 1 for favorite songs, 2 for an album, 3 for a playlist.
     */
    private int playType = 0;
    /**
     * Stays empty except on playlist screens, where loadPlaylistDetail copies the id from the
     * response.
     */
    private String mPlaylistId = "";

    /**
     * id is the album or playlist id used by the detail, star and delete requests; the discover
     * and favorite loaders ignore it.
     */
    public static void start(Context context, String type, String id) {
        Intent starter = new Intent(context, NavidromeDetailsActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityNavidromeDetailsListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Attaching makes the @MusicView method onStateChanged receive playback state; onDestroy
        // detaches.
        MusicManager.getInstance().attach(this);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivLike.setOnClickListener(this);
        mBinding.ivDelete.setOnClickListener(this);
        mBinding.llPlay.setOnClickListener(this);
        mBinding.llShufflePlay.setOnClickListener(this);
        mBinding.llPlay.setOnTouchListener(this);
        mBinding.llShufflePlay.setOnTouchListener(this);
        mBinding.descriptionLayout.setOnClickListener(this);
        mBinding.ivMenu.setOnClickListener(this);
        setStatusBar();
        // Albums get -1 and every other type gets 0 here; the playlist branch then overrides this
        // with setType(2).
        mSongAdapter = new NavidromeSongAdapter(this, type.equals("details_album") ? -1 : 0, null, getSupportFragmentManager());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.recyclerView.setAdapter(mSongAdapter);
        mSongAdapter.setOnItemClickListener(this);
        switch (type) {
            case "details_discover":
                mBinding.ivLike.setVisibility(View.GONE);
                mBinding.descriptionLayout.setVisibility(View.GONE);
                mBinding.tvTitle.setText(getString(R.string.navidrome_discover));
                loadDiscoverSong();
                playType = 0;
                break;

            case "details_track_favorite":
                mBinding.ivLike.setVisibility(View.GONE);
                mBinding.descriptionLayout.setVisibility(View.GONE);
                mBinding.tvTitle.setText(getString(R.string.navidrome_favorites_song));
                loadSong();
                playType = 1;
                break;

            case "details_album":
                mBinding.ivLike.setVisibility(View.VISIBLE);
                mBinding.descriptionLayout.setVisibility(View.VISIBLE);
                loadAlbumDetail();
                playType = 2;
                break;

            case "details_playlist":
                // The adapter type is switched before the async load, so it is already set when
                // the playlist rows arrive.
                mSongAdapter.setType(2);
                mBinding.ivLike.setVisibility(View.GONE);
                mBinding.ivDelete.setVisibility(View.VISIBLE);
                mBinding.descriptionLayout.setVisibility(View.VISIBLE);
                playType = 3;
                loadPlaylistDetail();
                break;
        }
    }

    /**
     * Asks for 100 random songs with every other filter empty, then maps each one into a row.
     * onError does nothing, so the no-data label and the button states stay as they were.
     */
    private void loadDiscoverSong() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getRandomSongs("100", "", "", "", ""), new ApiCallback<RandomSongBean>() {
            @Override
            public void onSuccess(RandomSongBean result) {
                List<NavidroSongBean> list = new ArrayList<>();
                if (result != null) {
                    List<RandomSongBean.SongBean> song = result.getSong();
                    if (song != null && !song.isEmpty()) {
                        for (RandomSongBean.SongBean songBean : song) {
                            NavidroSongBean naviSong = MapperUtil.mapToNavidroSong(songBean);
                            list.add(naviSong);
                        }
                    }
                    // setBackground(List, int) reads list.get(0), so the cover is set only when at
                    // least one song came back.
                    if (!list.isEmpty()) {
                        int resourceId = ThemeManager.getInstance().getResourceId(NavidromeDetailsActivity.this, R.attr.navidrome_my_collection_song);
                        setBackground(list, resourceId);
                    }
                }
                // Runs even for a null result, so the adapter is cleared to an empty list and
                // setNoData(true) follows.
                mSongAdapter.setList(list);
                setNoData(mSongAdapter.getItemCount() == 0);
            }

            @Override
            public void onError(String error) {
            }
        });
    }


    /**
     * Also runs again from onEvent whenever a PlaylistRefreshEvent arrives; each run rebuilds the
     * list from scratch and replaces the adapter contents.
     */
    private void loadPlaylistDetail() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getPlaylistDetail(id), new ApiCallback<PlaylistInfoBean>() {
            @Override
            public void onSuccess(PlaylistInfoBean result) {
                if (result != null) {
                    mPlaylistId = result.getId();
                    mBinding.tvTitle.setText(result.getName());
                    // The description line shows the playlist's creation value as the server
                    // returns it.
                    mBinding.tvDescription.setText(result.getCreated());
                    int resourceId = ThemeManager.getInstance().getResourceId(NavidromeDetailsActivity.this, R.attr.navidrome_my_collection_playlist);
                    setBackground(result.getId(), resourceId);
                    List<PlaylistInfoBean.EntryBean> songBeans = result.getEntry();
                    List<NavidroSongBean> list = new ArrayList<>();
                    if (songBeans != null && !songBeans.isEmpty()) {
                        for (PlaylistInfoBean.EntryBean songBean : songBeans) {
                            NavidroSongBean naviSong = MapperUtil.mapToNavidroSong(songBean);
                            list.add(naviSong);
                        }
                        // The whole playlist bean goes to the adapter only when the playlist has
                        // entries.
                        mSongAdapter.setPlaylistInfoBean(result);
                    }
                    mSongAdapter.setList(list);
                    setNoData(mSongAdapter.getItemCount() == 0);
                } else {
                    setNoData(true);
                }

            }

            @Override
            public void onError(String error) {
                // A failed request shows the no-data label and disables both play buttons, but it
                // does not clear the rows already in the adapter.
                setNoData(true);
            }
        });
    }

    private void loadAlbumDetail() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getAlbumDetail(id), new ApiCallback<AlbumInfoBean>() {
            @Override
            public void onSuccess(AlbumInfoBean result) {
                if (result != null) {
                    mBinding.tvTitle.setText(result.getName());
                    mBinding.tvDescription.setText(result.getArtist());
                    // Any non-null starred value counts as liked and sets the heart's selected
                    // state.
                    isLike = result.getStarred() != null;
                    mBinding.ivLike.setSelected(isLike);
                    int resourceId = ThemeManager.getInstance().getResourceId(NavidromeDetailsActivity.this, R.attr.navidrome_my_collection_album);
                    setBackground(result.getId(), resourceId);
                    List<AlbumInfoBean.SongBean> songBeans = result.getSong();
                    List<NavidroSongBean> list = new ArrayList<>();
                    if (songBeans != null && !songBeans.isEmpty()) {
                        for (AlbumInfoBean.SongBean songBean : songBeans) {
                            NavidroSongBean naviSong = MapperUtil.mapToNavidroSong(songBean);
                            list.add(naviSong);
                        }
                    }
                    mSongAdapter.setList(list);
                    setNoData(mSongAdapter.getItemCount() == 0);
                } else {
                    setNoData(true);
                }

            }

            @Override
            public void onError(String error) {
                setNoData(true);
            }
        });
    }

    /**
     * Shows or hides the empty label and disables or enables play and shuffle together, so neither
     * button can fire on an empty list; onClick also checks for emptiness.
     */
    private void setNoData(boolean isShow) {
        mBinding.tvNoData.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mBinding.llPlay.setEnabled(!isShow);
        mBinding.llShufflePlay.setEnabled(!isShow);
    }

    /**
     * Loads the starred songs. A null or empty response leaves the adapter untouched, and the item
     * count check at the end then decides whether the empty state shows.
     */
    private void loadSong() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getStarred(), new ApiCallback<StarredBean>() {
            @Override
            public void onSuccess(StarredBean result) {
                if (result == null || result.getSong() == null || result.getSong().isEmpty()) {
                } else {
                    List<StarredBean.SongBean> songBeans = result.getSong();
                    List<NavidroSongBean> list = new ArrayList<>();
                    if (songBeans != null && !songBeans.isEmpty()) {
                        for (StarredBean.SongBean songBean : songBeans) {
                            NavidroSongBean naviSong = MapperUtil.mapToNavidroSong(songBean);
                            list.add(naviSong);
                        }
                        mSongAdapter.setList(list);
                        int resourceId = ThemeManager.getInstance().getResourceId(NavidromeDetailsActivity.this, R.attr.navidrome_my_collection_song);
                        setBackground(list, resourceId);
                    }
                }
                // Runs on both branches, so an empty response on first load shows the no-data
                // label and disables the play buttons.
                setNoData(mSongAdapter.getItemCount() == 0);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Precondition: the list is non-empty. The first song's id supplies the cover art, the blurred
     * background URL and the header tint for screens that have no album or playlist id of their
     * own.
     */
    private void setBackground(List<NavidroSongBean> list, int resourceId) {
        ImageUtils.loadCoverArt(list.get(0).getId(), mBinding.ivCover, resourceId);
        String url = ImageUtils.getCoverArtUrl(list.get(0).getId());
        ImageUtils.loadVagueBg(this, url, mBinding.ivBg);
        setLightBackground(url, mBinding.header);
    }

    /**
     * The parameter hides the field id. Album and playlist screens pass the id from the response
     * here instead of the intent extra.
     */
    private void setBackground(String id, int resourceId) {
        ImageUtils.loadCoverArt(id, mBinding.ivCover, resourceId);
        String url = ImageUtils.getCoverArtUrl(id);
        ImageUtils.loadVagueBg(this, url, mBinding.ivBg);
        setLightBackground(url, mBinding.header);
    }

    /**
     * Pads the title bar by the status bar height plus 5dp on top and 5dp below, so the title sits
     * under the status bar.
     */
    private void setStatusBar() {
        int height = getStatusBarHeight(this);
        mBinding.titleLayout.setPadding(0, DensityUtil.dp2px(this, 5) + height, 0, DensityUtil.dp2px(this, 5));
        // post defers the read until after layout; reading getHeight() here, before the view is
        // measured, would give 0.
        mBinding.titleLayout.post(() -> thresholdHeight = mBinding.titleLayout.getHeight());
        // On the light theme the delete icon is tinted black.
        if (SPUtil.isLightTheme(this)) {
            mBinding.ivDelete.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
        }
        mBinding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            // The attribute is resolved once when the listener is created; it yields a color
            // resource id, and getColor turns it into a color on each scroll.
            final int color = ThemeManager.getInstance().getResourceId(NavidromeDetailsActivity.this, R.attr.play_bg_color);

            @Override
            public void onScrollChanged() {
                // The same alpha value, worked out from the scroll offset, drives both the title
                // bar background and the second title, so they fade in and out together.
                int scrollY = mBinding.scrollView.getScrollY();
                float calculateAlpha = calculateAlpha(scrollY);
                mBinding.titleLayout.setBackgroundColor(getAlphaColor(calculateAlpha, getResources().getColor(color)));
                mBinding.tvTitle2.setAlpha(calculateAlpha);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.ivBack.getId()) {
            finish();
        } else if (v.getId() == mBinding.ivDelete.getId()) {
            showDeleteDialog();
        } else if (v.getId() == mBinding.ivLike.getId()) {
            // isLike reflects the last successful star or unstar, so the heart acts as a toggle.
            if (isLike) {
                unstar();
            } else {
                star();
            }
        } else if (v.getId() == mBinding.llPlay.getId()) {
            List<NavidroSongBean> list = mSongAdapter.getList();
            if (list != null && !list.isEmpty()) {
                // Plays in list order from the first song, with shuffle off.
                NavidromePlayUtils.playSong(this, list.get(0).getId(), playType, mPlaylistId, false);
            }
        } else if (v.getId() == mBinding.llShufflePlay.getId()) {
            List<NavidroSongBean> list = mSongAdapter.getList();
            if (list != null && !list.isEmpty()) {
                // Picks a start index in [0, size); for example, with 100 songs it is 0 to 99.
                // Playback then starts there with shuffle on.
                int index = new Random().nextInt(list.size());
                NavidromePlayUtils.playSong(this, list.get(index).getId(), playType, mPlaylistId, true);
            }
        }
    }

    /**
     * Only the album branch makes ivLike visible, so id here is the album id; isLike and the heart
     * change only after the server confirms.
     */
    private void star() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().star(id), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                toast(getString(R.string.box_collect_success));
                isLike = true;
                mBinding.ivLike.setSelected(true);
            }

            @Override
            public void onError(String error) {
                toast(error);
            }
        });
    }

    private void unstar() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().unstar(id), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                toast(getString(R.string.box_cancel_collect_success));
                isLike = false;
                mBinding.ivLike.setSelected(false);
            }

            @Override
            public void onError(String error) {
                toast(error);
            }
        });
    }

    /**
     * After the user confirms, deletes the playlist given by the id extra and closes the screen on
     * success; on failure it shows the error and stays open.
     */
    private void showDeleteDialog() {
        new ConfirmDialog<>(this).setTip(R.string.tip)
                .setMessage(getString(R.string.navidrome_delete_playlist_tips))
                .setOnConfirmListener((v, b) -> {
                    NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().deletePlaylist(id), new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            ToastUtil.showToast(NavidromeDetailsActivity.this, getString(R.string.navidrome_delete_playlist_success));
                            finish();
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtil.showToast(NavidromeDetailsActivity.this, error);
                        }
                    });
                }).show();
    }

    /**
     * Starts playback at the tapped row with shuffle off, using the list that the adapter passes
     * in.
     */
    @Override
    public void onItemClick(View view, List<NavidroSongBean> list, int position) {
        NavidromePlayUtils.playSong(this, list.get(position).getId(), playType, mPlaylistId, false);
    }


    /**
     * Mirrors onCreate: detaches from MusicManager and unregisters from EventBus so neither keeps
     * calling into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the state in MusicManager and forwards it to the adapter. The null check covers a
     * callback that arrives after attach in onCreate but before initView has created the adapter.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (mSongAdapter != null) {
            mSongAdapter.setMusicState(musicState);
        }
    }

    /**
     * Runs on the main thread because it may reload views; only playlist screens reload, and all
     * other types ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaylistRefreshEvent event) {
        if ("details_playlist".equals(type)) {
            loadPlaylistDetail();
        }
    }

    /**
     * Returning false leaves the event unconsumed, so the click listeners on the play layouts
     * still fire.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
