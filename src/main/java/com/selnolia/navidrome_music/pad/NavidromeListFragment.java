/*
 * Shows one grid of Navidrome content. The "type" argument passed through newInstance chooses what
 * it holds: playlists, an album list, starred albums or artists, or the albums of one artist.
 * initView reads the arguments, builds the adapter and click behaviour for that type and sets up
 * pull-to-refresh. loadData then calls the matching request, whose callback fills the adapter and
 * shows or hides the no-data view. The fragment registers with EventBus in initView and
 * unregisters in onDestroy. While registered and resumed it reloads playlists on each
 * PlaylistRefreshEvent, and star/unstar keep isLike in step with the like icon.
 */
package com.selnolia.navidrome_music.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.activity.NavidromeDetailsActivity;
import com.selnolia.navidrome_music.adapter.AlbumListAdapter;
import com.selnolia.navidrome_music.adapter.favor.AlbumFavorListAdapter;
import com.selnolia.navidrome_music.adapter.favor.ArtistsFavorListAdapter;
import com.selnolia.navidrome_music.adapter.playlist.PlaylistAdapter;
import com.selnolia.navidrome_music.base.NavidromeBaseFragment;
import com.selnolia.navidrome_music.bean.PlaylistRefreshEvent;
import com.selnolia.navidrome_music.databinding.FragmentNavidromeListBinding;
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

public class NavidromeListFragment extends NavidromeBaseFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * Created in onCreateView before initView runs; every view access, including the ones in
     * request callbacks, goes through it.
     */
    private FragmentNavidromeListBinding mBinding;
    /**
     * Only the adapters for the current type are created in initView; the others stay null, so
     * code that touches an adapter must run only in the matching mode.
     */
    private AlbumListAdapter mAlbumListAdapter;
    private PlaylistAdapter mPlaylistAdapter;
    /**
     * Shared by the "album_favorite" and "artist_all" modes, because getArtist maps artist albums
     * into the starred album type this adapter shows.
     */
    private AlbumFavorListAdapter mAlbumFavorListAdapter;
    private ArtistsFavorListAdapter mArtistsFavorListAdapter;
    /**
     * Column count for every grid, set in initView before any layout manager is built.
     */
    private int mGridNum;
    /**
     * Chooses both the setup branch in initView and the request in loadData; a value matching no
     * case leaves the list without an adapter and loads nothing.
     */
    private String type;
    private String title;
    /**
     * For "artist_all" this is the artist id that getArtist, star and unstar send to the server.
     */
    private String id;
    /**
     * Starred state of the shown artist. getArtist sets it from whether getStarred() is non-null,
     * star/unstar update it on success, and onClick reads it to choose which request to send.
     */
    private boolean isLike;

    public static NavidromeListFragment newInstance(String type, String title, String id) {
        NavidromeListFragment fragment = new NavidromeListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("title", title);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same arguments as the other factory, plus the FragmentManager handed to setFragmentManager;
     * the "artist_favorite" click uses this factory to open an artist's album list.
     */
    public static NavidromeListFragment newInstance(String type, String title, String id, FragmentManager fragmentManager) {
        NavidromeListFragment fragment = new NavidromeListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("title", title);
        args.putString("id", id);
        fragment.setArguments(args);
        fragment.setFragmentManager(fragmentManager);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and no parent; initView needs the binding, so
        // it runs before the root is returned.
        mBinding = FragmentNavidromeListBinding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // The guard matters because onCreateView can run again on the same instance, and EventBus
        // throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // OrientationUtil.getPhoneSize returning 10 gives 6 columns; 9 or less gives 5.
        mGridNum = OrientationUtil.getPhoneSize(requireActivity()) > 9 ? 6 : 5;
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivAdd.setOnClickListener(this);
        mBinding.ivLike.setOnClickListener(this);
        // Arguments are copied into fields before the switch, because the switch and later
        // loadData calls depend on type.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            title = getArguments().getString("title");
            id = getArguments().getString("id");
        }
        switch (type) {
            case "playlist_create":
                loadPlaylist();
                break;
            case "frequent":
            case "newest":
            case "recent":
                mBinding.tvTitle.setText(title);
                mBinding.ivAdd.setVisibility(View.GONE);
                mAlbumListAdapter = new AlbumListAdapter(requireContext(), 1);
                mBinding.list.setLayoutManager(new GridLayoutManager(requireContext(), mGridNum, RecyclerView.VERTICAL, false));
                mBinding.list.setAdapter(mAlbumListAdapter);
                // Orientation decides the target: getOrientation() true opens
                // NavidromeDetailsActivity, false swaps in NavidromeDetailsFragment. Only this
                // branch also passes the album bean along.
                mAlbumListAdapter.setOnItemClickListener((v, data, position) -> {
                    AlbumListBean.AlbumBean albumBean = data.get(position);
                    if (OrientationUtil.getOrientation()) {
                        NavidromeDetailsActivity.start(getContext(), "details_album", albumBean.getId());
                    } else {
                        NavidromeDetailsFragment fragment = NavidromeDetailsFragment.start(getMFragmentManager(), "details_album", albumBean.getId(), albumBean);
                        switchFragment(fragment);
                    }
                });
                break;
            // Unlike the other modes, a click on a starred album switches to the details fragment
            // without checking orientation.
            case "album_favorite":
                mBinding.tvTitle.setText(getString(R.string.navidrome_favorites_album));
                mBinding.ivAdd.setVisibility(View.GONE);
                mAlbumFavorListAdapter = new AlbumFavorListAdapter(requireContext());
                mBinding.list.setLayoutManager(new GridLayoutManager(requireContext(), mGridNum, RecyclerView.VERTICAL, false));
                mBinding.list.setAdapter(mAlbumFavorListAdapter);
                mAlbumFavorListAdapter.setOnItemClickListener((v, data, position) -> {
                    StarredBean.AlbumBean albumBean = data.get(position);
                    NavidromeDetailsFragment fragment = NavidromeDetailsFragment.start(getMFragmentManager(), "details_album", albumBean.getId());
                    switchFragment(fragment);
                });
                break;
            // The title stays unset here; getArtist fills it with the artist's name and shows the
            // like icon once the details arrive.
            case "artist_all":
                mBinding.ivAdd.setVisibility(View.GONE);
                mAlbumFavorListAdapter = new AlbumFavorListAdapter(requireContext());
                mBinding.list.setLayoutManager(new GridLayoutManager(requireContext(), mGridNum, RecyclerView.VERTICAL, false));
                mBinding.list.setAdapter(mAlbumFavorListAdapter);
                mAlbumFavorListAdapter.setOnItemClickListener((v, data, position) -> {
                    StarredBean.AlbumBean albumBean = data.get(position);
                    if (OrientationUtil.getOrientation()) {
                        NavidromeDetailsActivity.start(getContext(), "details_album", albumBean.getId());
                    } else {
                        NavidromeDetailsFragment fragment = NavidromeDetailsFragment.start(getMFragmentManager(), "details_album", albumBean.getId());
                        switchFragment(fragment);
                    }
                });
                break;
            case "artist_favorite":
                mBinding.tvTitle.setText(getString(R.string.navidrome_favorites_artist));
                mBinding.ivAdd.setVisibility(View.GONE);
                mArtistsFavorListAdapter = new ArtistsFavorListAdapter(requireContext());
                mBinding.list.setLayoutManager(new GridLayoutManager(requireContext(), mGridNum, RecyclerView.VERTICAL, false));
                mBinding.list.setAdapter(mArtistsFavorListAdapter);
                // A starred artist opens another instance of this fragment in "artist_all" mode
                // for that artist's id.
                mArtistsFavorListAdapter.setOnItemClickListener((v, data, position) -> {
                    StarredBean.ArtistBean artistBean = data.get(position);
                    NavidromeListFragment fragment = NavidromeListFragment.newInstance("artist_all", "", id = artistBean.getId(), getMFragmentManager());
                    switchFragment(fragment);
                });
                break;
        }
        // Last-refresh time is hidden, and load-more is turned off, so only a pull-down triggers
        // onRefresh.
        ClassicsHeader classicsHeader = new ClassicsHeader(requireContext());
        classicsHeader.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(classicsHeader);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setEnableLoadMore(false);
        // First load, run after the adapter for this type exists, because the callbacks write into
        // it.
        loadData();
    }

    /**
     * Shared by initView and onRefresh, so a refresh repeats exactly the request used for the
     * first load.
     */
    private void loadData() {
        switch (type) {
            case "playlist_create":
                getPlaylist();
                break;
            case "frequent":
            case "newest":
            case "recent":
                getAlbum();
                break;
            case "artist_favorite":
            case "album_favorite":
                getFavorData();
                break;
            case "artist_all":
                getArtist();
                break;
        }
    }

    /**
     * Playlist mode is the only mode that shows the add button; onClick depends on this, since it
     * reads mPlaylistAdapter when that button is tapped.
     */
    private void loadPlaylist() {
        mBinding.tvTitle.setText(getString(R.string.navidrome_playlists));
        mBinding.ivAdd.setVisibility(View.VISIBLE);
        mPlaylistAdapter = new PlaylistAdapter(requireContext());
        mBinding.list.setLayoutManager(new GridLayoutManager(requireContext(), mGridNum, RecyclerView.VERTICAL, false));
        mBinding.list.setAdapter(mPlaylistAdapter);
        // A long press opens CreatePlaylistDialog with the adapter's whole current list and the
        // pressed playlist.
        mPlaylistAdapter.setOnItemLongClickListener((v, data, position) -> {
            PlaylistsBean.PlaylistBean playlistBean = data.get(position);
            new CreatePlaylistDialog(requireContext(), mPlaylistAdapter.getList(), playlistBean).show();
            return false;
        });
        mPlaylistAdapter.setOnItemClickListener((v, data, position) -> {
            PlaylistsBean.PlaylistBean playlistBean = data.get(position);
            if (OrientationUtil.getOrientation()) {
                NavidromeDetailsActivity.start(requireContext(), "details_playlist", playlistBean.getId());
            } else {
                NavidromeDetailsFragment fragment = NavidromeDetailsFragment.start(getMFragmentManager(), "details_playlist", playlistBean.getId());
                switchFragment(fragment);
            }
        });
    }

    /**
     * Asks for confirmation first. After the server deletes the playlist, the entry is removed
     * from the adapter by id rather than by reloading the list.
     */
    private void deletePlaylist(PlaylistsBean.PlaylistBean playlistBean) {
        new ConfirmDialog<>(requireContext()).setTip(R.string.tip).setMessage(getString(R.string.navidrome_delete_playlist_tips))
                .setOnConfirmListener((v, data) -> NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().deletePlaylist(playlistBean.getId()), new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showToast(requireContext(), getString(R.string.navidrome_delete_playlist_success));
                        mPlaylistAdapter.deletePlaylist(playlistBean.getId());
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showToast(requireContext(), error);
                    }
                })).show();
    }

    /**
     * The fragment's type is sent as the album-list type, so "frequent", "newest" and "recent"
     * each get their own list from the same call.
     */
    private void getAlbum() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getAlbumList(type, "20", "0", "", "", "", ""), new ApiCallback<AlbumListBean>() {
            @Override
            public void onSuccess(AlbumListBean data) {
                // A null response, a null album list or an empty album list all show the no-data
                // view.
                if (null != data && data.getAlbum() != null && !data.getAlbum().isEmpty()) {
                    List<AlbumListBean.AlbumBean> list = data.getAlbum();
                    mAlbumListAdapter.setList(list);
                    mBinding.noData.setVisibility(View.GONE);
                } else {
                    mBinding.noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
                // The callback can arrive after the fragment has detached; without a context
                // toast() cannot show anything, so it returns.
                if (getContext() == null) {
                    return;
                }
                toast(error);
            }
        });
    }

    /**
     * Loads one artist's details and fills the title, the like state and the album grid.
     */
    private void getArtist() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getArtistDetail(id), new ApiCallback<ArtistInfoBean>() {
            @Override
            public void onSuccess(ArtistInfoBean data) {
                if (data != null) {
                    mBinding.tvTitle.setText(data.getName());
                    mBinding.ivLike.setVisibility(View.VISIBLE);
                    String starred = data.getStarred();
                    isLike = starred != null;
                    mBinding.ivLike.setSelected(isLike);
                    List<ArtistInfoBean.AlbumBean> list = data.getAlbum();
                    if (list != null && !list.isEmpty()) {
                        List<StarredBean.AlbumBean> albumBeanList = new ArrayList<>();
                        for (ArtistInfoBean.AlbumBean albumBean : list) {
                            // Each ArtistInfoBean album is mapped into StarredBean.AlbumBean by
                            // MapperUtil so the favourites adapter can display it.
                            StarredBean.AlbumBean albumBean1 = MapperUtil.mapTo(albumBean, StarredBean.AlbumBean.class);
                            albumBeanList.add(albumBean1);
                        }
                        mAlbumFavorListAdapter.setList(albumBeanList);
                        mBinding.noData.setVisibility(View.GONE);
                    } else {
                        mBinding.noData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (getContext() == null) {
                    return;
                }
                toast(error);
            }
        });
    }

    /**
     * onEvent can call this in any mode, and mPlaylistAdapter exists only in playlist mode, hence
     * the null check before setList.
     */
    private void getPlaylist() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getPlaylists(""), new ApiCallback<PlaylistsBean>() {
            @Override
            public void onSuccess(PlaylistsBean data) {
                if (null != data && data.getPlaylist() != null && !data.getPlaylist().isEmpty()) {
                    if (mPlaylistAdapter != null) {
                        mPlaylistAdapter.setList(data.getPlaylist());
                    }
                    mBinding.noData.setVisibility(View.GONE);
                } else {
                    mBinding.noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * The progress bar stays visible until one of the two callbacks hides it.
     */
    private void getFavorData() {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().getStarred(), new ApiCallback<StarredBean>() {
            @Override
            public void onSuccess(StarredBean data) {
                mBinding.progressBar.setVisibility(View.GONE);
                if (data != null) {
                    if (type.equals("album_favorite")) {
                        // The adapter is cleared before the new list is applied, so albums that
                        // are no longer starred do not stay on screen when the server returns an
                        // empty list.
                        mAlbumFavorListAdapter.setList(Collections.emptyList());
                        List<StarredBean.AlbumBean> list = data.getAlbum();
                        if (list != null && !list.isEmpty()) {
                            mAlbumFavorListAdapter.setList(list);
                            mBinding.noData.setVisibility(View.GONE);
                        } else {
                            mBinding.noData.setVisibility(View.VISIBLE);
                        }
                    }
                    // The artist branch clears the adapter in the same way; the type check picks
                    // which of the two starred lists the response feeds.
                    if (type.equals("artist_favorite")) {
                        List<StarredBean.ArtistBean> list = data.getArtist();
                        mArtistsFavorListAdapter.setList(Collections.emptyList());
                        if (list != null && !list.isEmpty()) {
                            mArtistsFavorListAdapter.setList(list);
                            mBinding.noData.setVisibility(View.GONE);
                        } else {
                            mBinding.noData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                mBinding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by comparing view ids with the binding's views.
        if (v.getId() == mBinding.ivBack.getId()) {
            remove();
        } else if (v.getId() == mBinding.ivAdd.getId()) {
            // Reached only in playlist mode, since initView hides ivAdd in every other branch.
            new CreatePlaylistDialog(requireContext(), mPlaylistAdapter.getList()).show();
        } else if (v.getId() == mBinding.ivLike.getId()) {
            if (isLike) {
                unstar();
            } else {
                star();
            }
        }
    }

    /**
     * Starts the reload and ends the refresh animation at once, without waiting for the request to
     * finish.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
        refreshLayout.finishRefresh();
    }

    /**
     * On success, records the artist as starred and selects the like icon; the context check skips
     * both if the fragment has detached.
     */
    private void star() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().star(id), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (getContext() == null) {
                    return;
                }
                toast(getString(R.string.box_collect_success));
                isLike = true;
                mBinding.ivLike.setSelected(true);
            }

            @Override
            public void onError(String error) {
                if (getContext() == null) {
                    return;
                }
                toast(error);
            }
        });
    }

    /**
     * Mirror of star(): on success it clears isLike and deselects the icon.
     */
    private void unstar() {
        NavidromeApiManager.request(NavidromeApiClient.getInstance().getApiService().unstar(id), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (getContext() == null) {
                    return;
                }
                toast(getString(R.string.box_cancel_collect_success));
                isLike = false;
                mBinding.ivLike.setSelected(false);
            }

            @Override
            public void onError(String error) {
                if (getContext() == null) {
                    return;
                }
                toast(error);
            }
        });
    }

    /**
     * Delivered on the main thread so the adapter can be updated directly; events that arrive
     * while the fragment is not resumed trigger no reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaylistRefreshEvent event) {
        if (isResumed()) {
            getPlaylist();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus holds no reference to the fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
