/*
 * Shows one Android screen that lists albums, playlists or starred artists from a Navidrome
 * server, choosing both its layout and its data source from the "type" string in the launching
 * Intent. initView reads the extras, builds only the adapter matching that type, sets up
 * pull-to-refresh and calls loadData, which sends one request per type; each callback fills its
 * adapter and toggles the empty-state view. The fields type, id, isLike and the adapters are
 * shared between setup, click handlers and async callbacks. EventBus registration in onCreate and
 * removal in onDestroy let a PlaylistRefreshEvent reload the playlist grid, and in the artist view
 * a like button stars or unstars the artist id.
 */
package com.selnolia.navidrome_music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.adapter.AlbumListAdapter;
import com.selnolia.navidrome_music.adapter.favor.AlbumFavorListAdapter;
import com.selnolia.navidrome_music.adapter.favor.ArtistsFavorListAdapter;
import com.selnolia.navidrome_music.adapter.playlist.PlaylistAdapter;
import com.selnolia.navidrome_music.base.NavidromeBaseAcitivity;
import com.selnolia.navidrome_music.bean.PlaylistRefreshEvent;
import com.selnolia.navidrome_music.databinding.ActivityNavidromeListBinding;
import com.selnolia.navidrome_music.dialog.CreatePlaylistDialog;
import com.selnolia.navidrome_musicapi.bean.AlbumListBean;
import com.selnolia.navidrome_musicapi.bean.ArtistInfoBean;
import com.selnolia.navidrome_musicapi.bean.PlaylistsBean;
import com.selnolia.navidrome_musicapi.bean.StarredBean;
import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.help.MapperUtil;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiClient;
import com.selnolia.navidrome_musicapi.navidromeapi.NavidromeApiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavidromeListActivity extends NavidromeBaseAcitivity implements View.OnClickListener, OnRefreshListener {
    private ActivityNavidromeListBinding mBinding;
    /**
     * Screen mode from the "type" extra, one of frequent, recent, newest, playlist_create,
     * album_favorite, artist_favorite or artist_all; it must be non-null because switching on a
     * null String throws NullPointerException.
     */
    private String type;
    /**
     * Artist id from the "id" extra, used by getArtist, star and unstar; the favourite-artist
     * click handler also overwrites it.
     */
    private String id;
    private String title;
    /**
     * Only the adapter that matches type is created, so the others stay null and the callbacks
     * touch only the one for the current mode.
     */
    private AlbumListAdapter mAlbumListAdapter;
    private PlaylistAdapter mPlaylistAdapter;
    private AlbumFavorListAdapter mAlbumFavorListAdapter;
    private ArtistsFavorListAdapter mArtistsFavorListAdapter;
    // 是否收藏
    private boolean isLike;

    /**
     * Puts only type and title in the Intent, so it fits the modes that need no id; artist_all is
     * launched with its own Intent that also carries "id".
     */
    public static void start(Context context, String type, String title) {
        Intent intent = new Intent(context, NavidromeListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityNavidromeListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after setContentView because initView and everything it calls read views through
        // mBinding.
        initView();
    }

    @Override
    public void initView() {
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivAdd.setOnClickListener(this);
        mBinding.ivLike.setOnClickListener(this);
        // Extras are read before the switch since both the switch and loadData depend on type and
        // id.
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        switch (type) {
            // Frequent, recent and newest share one grid and one request; the type string itself
            // is later sent to the server as the album-list kind.
            case "frequent":
            case "recent":
            case "newest":
                mBinding.tvTitle.setText(title);
                mBinding.ivAdd.setVisibility(View.GONE);
                mAlbumListAdapter = new AlbumListAdapter(this, 1);
                mBinding.list.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
                mBinding.list.setAdapter(mAlbumListAdapter);
                mAlbumListAdapter.setOnItemClickListener((view1, item, position) ->
                        NavidromeDetailsActivity.start(this, "details_album", item.get(position).getId()));
                break;
            // Playlist mode is set up in loadPlaylist, which is also the only branch that leaves
            // the add button visible.
            case "playlist_create":
                loadPlaylist();
                break;
            case "album_favorite":
                mBinding.tvTitle.setText(getString(R.string.navidrome_favorites_album));
                mBinding.ivAdd.setVisibility(View.GONE);
                mAlbumFavorListAdapter = new AlbumFavorListAdapter(this);
                mBinding.list.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
                mBinding.list.setAdapter(mAlbumFavorListAdapter);
                mAlbumFavorListAdapter.setOnItemClickListener((view1, item, position) ->
                        NavidromeDetailsActivity.start(this, "details_album", item.get(position).getId()));
                break;
            case "artist_favorite":
                mBinding.tvTitle.setText(getString(R.string.navidrome_favorites_artist));
                mBinding.ivAdd.setVisibility(View.GONE);
                mArtistsFavorListAdapter = new ArtistsFavorListAdapter(this);
                mBinding.list.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
                mBinding.list.setAdapter(mArtistsFavorListAdapter);
                // Tapping a favourite artist opens a new instance of this activity in artist_all
                // mode with that artist's id, so the artist's albums appear on a separate screen.
                mArtistsFavorListAdapter.setOnItemClickListener((view1, item, position) -> {
                    id = item.get(position).getId();
                    Intent intent = new Intent(this, NavidromeListActivity.class);
                    intent.putExtra("type", "artist_all");
                    intent.putExtra("id", id);
                    startActivity(intent);
                });
                break;
            // No title is set here; getArtist fills it with the artist name from the response and
            // reveals the like button.
            case "artist_all":
                mBinding.ivAdd.setVisibility(View.GONE);
                mAlbumFavorListAdapter = new AlbumFavorListAdapter(this);
                mBinding.list.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
                mBinding.list.setAdapter(mAlbumFavorListAdapter);
                mAlbumFavorListAdapter.setOnItemClickListener((view1, item, position) ->
                        NavidromeDetailsActivity.start(this, "details_album", item.get(position).getId()));
                break;
        }

        ClassicsHeader header = new ClassicsHeader(this);
        // Hides the last-refreshed time line in the pull-down header.
        header.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(header);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshListener(this);
        // With load-more off, pull-down is the only gesture that calls loadData again.
        mBinding.refreshLayout.setEnableLoadMore(false);
        // Initial fetch; it runs after the adapters exist because each callback writes into them.
        loadData();
    }

    private void loadPlaylist() {
        mBinding.tvTitle.setText(getString(R.string.navidrome_playlists));
        mBinding.ivAdd.setVisibility(View.VISIBLE);
        mPlaylistAdapter = new PlaylistAdapter(this);
        mBinding.list.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        mBinding.list.setAdapter(mPlaylistAdapter);

        // A long press opens CreatePlaylistDialog with the current list and the pressed playlist,
        // while the add button opens it without a playlist.
        mPlaylistAdapter.setOnItemLongClickListener((view, item, position) -> {
            PlaylistsBean.PlaylistBean bean = item.get(position);
            new CreatePlaylistDialog(this, mPlaylistAdapter.getList(), bean).show();
            return false;
        });
        mPlaylistAdapter.setOnItemClickListener((view, item, position) ->
                NavidromeDetailsActivity.start(this, "details_playlist", item.get(position).getId()));
    }

    /**
     * Picks the request for the current mode; a type not listed here sends no request and leaves
     * the list empty.
     */
    private void loadData() {
        switch (type) {
            case "frequent":
            case "recent":
            case "newest":
                getAlbum();
                break;
            case "playlist_create":
                getPlaylist();
                break;
            case "artist_all":
                getArtist();
                break;
            case "album_favorite":
            case "artist_favorite":
                getFavorData();
                break;
        }
    }

    /**
     * The delete request is sent only after the user confirms; on success the playlist is removed
     * from the adapter by id instead of reloading the whole list.
     */
    private void deletePlaylist(PlaylistsBean.PlaylistBean playlistBean) {
        new ConfirmDialog<>(this)
                .setTip(R.string.tip)
                .setMessage(getString(R.string.navidrome_delete_playlist_tips))
                .setOnConfirmListener((v, data) ->
                        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().deletePlaylist(playlistBean.getId()), new ApiCallback<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                ToastUtil.showToast(NavidromeListActivity.this, getString(R.string.navidrome_delete_playlist_success));
                                mPlaylistAdapter.deletePlaylist(playlistBean.getId());
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtil.showToast(NavidromeListActivity.this, msg);
                            }
                        })).show();
    }

    private void getAlbum() {
        // Each call replaces the grid with the first result page rather than appending, so a
        // refresh never duplicates albums.
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getAlbumList(type, "20", "0", "", "", "", ""), new ApiCallback<AlbumListBean>() {
            @Override
            public void onSuccess(AlbumListBean data) {
                // A null or empty response shows the empty view but leaves any albums already in
                // the adapter.
                if (data != null && data.getAlbum() != null && !data.getAlbum().isEmpty()) {
                    List<AlbumListBean.AlbumBean> album = data.getAlbum();
                    mAlbumListAdapter.setList(album);
                    mBinding.noData.setVisibility(View.GONE);
                } else {
                    mBinding.noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String msg) {
                toast(msg);
            }
        });
    }

    private void getArtist() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getArtistDetail(id), new ApiCallback<ArtistInfoBean>() {
            @Override
            public void onSuccess(ArtistInfoBean data) {
                // A null response leaves title, like button and grid unchanged.
                if (data != null) {
                    mBinding.tvTitle.setText(data.getName());
                    mBinding.ivLike.setVisibility(View.VISIBLE);

                    String starred = data.getStarred();
                    // Only whether starred is present matters: any non-null value marks the artist
                    // as liked and selects the heart icon.
                    isLike = (starred != null);
                    mBinding.ivLike.setSelected(isLike);
                    List<ArtistInfoBean.AlbumBean> album = data.getAlbum();
                    if (album != null && !album.isEmpty()) {
                        // Artist albums are mapped to StarredBean.AlbumBean because artist_all
                        // reuses the favourite-album adapter, which takes that bean type.
                        List<StarredBean.AlbumBean> list = new ArrayList<>();
                        for (ArtistInfoBean.AlbumBean bean : album) {
                            StarredBean.AlbumBean albumBean = MapperUtil.mapTo(bean, StarredBean.AlbumBean.class);
                            list.add(albumBean);
                        }
                        mAlbumFavorListAdapter.setList(list);
                        mBinding.noData.setVisibility(View.GONE);
                    } else {
                        mBinding.noData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                toast(msg);
            }
        });
    }

    private void getPlaylist() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getPlaylists(""), new ApiCallback<PlaylistsBean>() {
            @Override
            public void onSuccess(PlaylistsBean data) {
                if (data != null && data.getPlaylist() != null && !data.getPlaylist().isEmpty()) {
                    mPlaylistAdapter.setList(data.getPlaylist());
                    mBinding.noData.setVisibility(View.GONE);
                } else {
                    // The adapter is cleared on an empty response so that deleting the last
                    // playlist empties the grid; request errors are ignored here.
                    mPlaylistAdapter.setList(new ArrayList<>());
                    mBinding.noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void getFavorData() {
        // The progress bar is shown before the request and hidden in both callbacks.
        mBinding.progressBar.setVisibility(View.VISIBLE);
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getStarred(), new ApiCallback<StarredBean>() {
            @Override
            public void onSuccess(StarredBean data) {
                mBinding.progressBar.setVisibility(View.GONE);
                if (data != null) {
                    // One starred response carries both albums and artists; only the part matching
                    // type is used, since only that adapter exists.
                    if (type.equals("album_favorite")) {
                        // Clearing first means an empty response leaves an empty grid instead of
                        // the previous favourites.
                        mAlbumFavorListAdapter.setList(Collections.emptyList());
                        List<StarredBean.AlbumBean> album = data.getAlbum();
                        if (album != null && !album.isEmpty()) {
                            mAlbumFavorListAdapter.setList(album);
                            mBinding.noData.setVisibility(View.GONE);
                        } else {
                            mBinding.noData.setVisibility(View.VISIBLE);
                        }
                    }
                    if (type.equals("artist_favorite")) {
                        List<StarredBean.ArtistBean> artist = data.getArtist();
                        mArtistsFavorListAdapter.setList(Collections.emptyList());
                        if (artist != null && !artist.isEmpty()) {
                            mArtistsFavorListAdapter.setList(artist);
                            mBinding.noData.setVisibility(View.GONE);
                        } else {
                            mBinding.noData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                mBinding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by comparing view ids, since one listener serves the back, add and
        // like buttons.
        if (v.getId() == mBinding.ivBack.getId()) {
            finish();
        } else if (v.getId() == mBinding.ivAdd.getId()) {
            // The add button is visible only in playlist mode, where mPlaylistAdapter has been
            // created; the dialog gets the current list.
            new CreatePlaylistDialog(this, mPlaylistAdapter.getList()).show();
        }else if (v.getId() == mBinding.ivLike.getId()) {
            // isLike mirrors the server state, so one tap sends unstar when the artist is liked
            // and star otherwise.
            if (isLike) {
                unstar();
            } else {
                star();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // finishRefresh is called right after the request is sent, so the spinner closes before
        // the data arrives.
        loadData();
        refreshLayout.finishRefresh();
    }

    /**
     * Delivered on the main thread because the handler updates views. It reloads playlists
     * only when this screen shows playlists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaylistRefreshEvent event) {
        if ("playlist_create".equals(type)) {
            getPlaylist();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops PlaylistRefreshEvent from reaching an activity whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    private void star() {
        // isLike and the icon change only after the server accepts the request, so a failed call
        // leaves the button matching the server state.
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().star(id),
                new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        toast(getString(R.string.box_collect_success));
                        isLike = true;
                        mBinding.ivLike.setSelected(true);
                    }

                    @Override
                    public void onError(String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Mirrors star: the flag and the icon are cleared only on success, and errors are shown as a
     * toast.
     */
    private void unstar() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().unstar(id),
                new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        toast(getString(R.string.box_cancel_collect_success));
                        isLike = false;
                        mBinding.ivLike.setSelected(false);
                    }

                    @Override
                    public void onError(String msg) {
                        toast(msg);
                    }
                });
    }
}
