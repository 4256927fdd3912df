/*
 * Shows the user's KKBox favourites as up to four titled sections in a pull-to-refresh list and
 * handles taps on them. The first time the page becomes visible it starts one chain of
 * asynchronous calls: it fetches and saves a login token, reads the account URL to save a
 * territory, and then requests favourite tracks, albums, playlists and the user's own playlists
 * one after another. Each step starts only from the callback of the step before it. A section is
 * added only when its reply holds at least one item, so sections keep that order and empty ones
 * are left out. Music state pushed by MusicManager is passed on to the adapter.
 */
package com.selnolia.control.phone.module.favorite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.selnolia.control.phone.module.favorite.adapter.kkbox.KKBoxFavoriteAdapter;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;
import com.selnolia.control.phone.module.favorite.bean.KKBoxResult;
import com.selnolia.kkbox.activity.KKBoxListActivity;
import com.selnolia.kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.kkbox.dialog.KKBoxTrackMenuDialog;
import com.selnolia.kkbox.dialog.OnDialogClickListener;
import com.selnolia.kkbox.fragment.pad.KKBoxListFragment;
import com.selnolia.kkbox.fragment.pad.KKBoxPlayListFragment;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxAlbum;
import com.selnolia.kkboxapi.bean.BoxAlbumQuery;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;
import com.selnolia.kkboxapi.bean.BoxDeviceToken;
import com.selnolia.kkboxapi.bean.BoxPlaylist;
import com.selnolia.kkboxapi.bean.BoxPlaylistQuery;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.kkboxapi.bean.BoxTrackQuery;
import com.selnolia.kkboxapi.bean.BoxUser;
import com.selnolia.kkboxapi.config.KKBoxConfig;
import com.selnolia.kkboxapi.util.AreaCodeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's click callbacks, so every tap in the list arrives in one of the
 * on...Click methods below.
 */
public class KKBoxFavoriteFragment extends BaseFragment implements KKBoxFavoriteAdapter.OnFavorItemClickListener {
    /**
     * Set in onCreateView and read by every network callback to update the progress bar and the
     * list.
     */
    private FragmentFavoriteChildBinding mBinding;
    /**
     * Becomes true once the favourite-tracks request has answered, whether it succeeded or failed.
     * After that, setMenuVisibility no longer starts the chain, though pull to refresh still
     * reloads.
     */
    private boolean isLoadData = false;
    /**
     * Set when the chain starts and cleared only when the token step fails. A failed start can
     * therefore be retried on a later visibility change, while after a successful start isLoadData
     * blocks further starts.
     */
    private boolean isLoading = false;
    private KKBoxFavoriteAdapter adapter;
    /**
     * Section titles in the order tracks, albums, playlists, my playlists; each request falls back
     * to an empty title if its index is missing.
     */
    private List<String> musicTitles = new ArrayList<>();

    /**
     * Builds the page and hands the given FragmentManager to the base class before returning it.
     */
    public static KKBoxFavoriteFragment newInstance(FragmentManager fragmentManager) {
        KKBoxFavoriteFragment fragment = new KKBoxFavoriteFragment();
        fragment.set_fragmentManager(fragmentManager);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because the callbacks below reach the views through it.
        mBinding = FragmentFavoriteChildBinding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        KKBoxDeviceApi.setApiNull();
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.refreshLayout.setVisibility(View.VISIBLE);
        adapter = new KKBoxFavoriteAdapter(getContext(), getDevice());
        adapter.setOnFavorItemClickListener(this);
        mBinding.contentlist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.contentlist.setAdapter(adapter);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext());
        mClassicsHeader.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(mClassicsHeader);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                // Empties the list and restarts at the favourite-tracks step, skipping the token
                // and territory steps, so the later steps refill the sections in order. The
                // spinner closes at once and the progress bar shows the load instead.
                adapter.setList(new ArrayList<>());
                getFavoriteTracks();
            }
        });
        // Load-more is off and marked as finished; the listener only closes the footer if it is
        // ever triggered.
        mBinding.refreshLayout.setNoMoreData(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
        // Keeps entries 2 through 5 of the string array, so index 0 titles tracks, 1 albums, 2
        // playlists and 3 my playlists. subList returns a view of the array-backed list, not a
        // copy.
        musicTitles = Arrays.asList(getResources().getStringArray(R.array.box_all_music_titles)).subList(2, 6);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Detaches before attaching so that each resume registers the fragment afresh; onDetach
        // removes the registration when the fragment leaves its activity.
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void setMenuVisibility(final boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Menu visibility is the signal that this page is being shown. The first visible call
        // starts the chain, and the two flags prevent a second start while one is running or after
        // data has arrived.
        if (menuVisible && !isLoadData && !isLoading) {
            isLoading = true;
            mBinding.progressBar.setVisibility(View.VISIBLE);
            refreshData();
        }
    }

    private void refreshData() {
        getLoginInfo();
    }

    /**
     * First step of the chain. A reply with data saves the token and moves on to getNewTerritory.
     * An empty reply or a failure clears isLoading and hides the progress bar, which ends the
     * chain. Without a context the chain also stops, but isLoading stays set.
     */
    private void getLoginInfo() {
        KKBoxDeviceApi.getInstance(getContext()).getBoxToken(true).enqueue(new Callback<BoxDeviceToken>() {
            @Override
            public void onResponse(Call<BoxDeviceToken> call, Response<BoxDeviceToken> response) {
                BoxDeviceToken body = response.body();
                if (body != null && body.getData() != null) {
                    if (getContext() != null) {
                        KKBoxConfig.saveLoginToken(getContext(), body.getData());
                        getNewTerritory();
                    }
                } else {
                    isLoading = false;
                    mBinding.progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<BoxDeviceToken> call, Throwable t) {
                isLoading = false;
                mBinding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    public void getNewTerritory() {
        KKBoxDataApi.getInstance(getContext()).getMe().enqueue(new Callback<BoxUser>() {
            @Override
            public void onResponse(Call<BoxUser> call, Response<BoxUser> response) {
                BoxUser body = response.body();
                if (body != null) {
                    if (getContext() != null) {
                        String[] split = body.getUrl().split("/");
                        if (split.length > 3) {
                            String areaName = AreaCodeUtil.getAreaName(split[3]);
                            KKBoxConfig.saveKKBoxTerritory(getContext(), areaName);
                        }
                    }
                }
                getFavoriteTracks();
            }

            @Override
            public void onFailure(Call<BoxUser> call, Throwable t) {
                getFavoriteTracks();
            }
        });
    }

    /**
     * Third step, and also where pull to refresh enters the chain: it requests favourite tracks
     * with the arguments 0 and 5. The tag strings used here and in the later steps must match the
     * cases in onMoreClick.
     */
    private void getFavoriteTracks() {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        KKBoxDataApi.getInstance(getContext()).getFavoriteTracks(0, 5).enqueue(new Callback<BoxTrackQuery>() {
            @Override
            public void onResponse(Call<BoxTrackQuery> call, Response<BoxTrackQuery> response) {
                BoxTrackQuery query = response.body();
                if (query != null && query.getData() != null && query.getData().size() > 0) {
                    if (getContext() != null) {
                        FavoriteRootInfo trackInfo = new FavoriteRootInfo("tracks", musicTitles.size() > 0 ? musicTitles.get(0) : "", 26);
                        KKBoxResult kkboxResult = new KKBoxResult();
                        kkboxResult.setTracks(query.getData());
                        trackInfo.setKkboxResult(kkboxResult);
                        adapter.add(trackInfo);
                    }
                }
                // Albums are requested before the progress bar is hidden, so the bar covers only
                // the tracks request. isLoadData is set here even though three steps are still
                // pending.
                getFavoriteAlbums();
                mBinding.progressBar.setVisibility(View.GONE);
                isLoadData = true;
            }

            @Override
            public void onFailure(Call<BoxTrackQuery> call, Throwable t) {
                getFavoriteAlbums();
                mBinding.progressBar.setVisibility(View.GONE);
                isLoadData = true;
            }
        });
    }

    /**
     * Fourth step: follows the same pattern with the arguments 0 and 10 and adds an "albums"
     * section. Either reply moves on to favourite playlists.
     */
    private void getFavoriteAlbums() {
        KKBoxDataApi.getInstance(getContext()).getFavoriteAlbums(0, 10).enqueue(new Callback<BoxAlbumQuery>() {
            @Override
            public void onResponse(Call<BoxAlbumQuery> call, Response<BoxAlbumQuery> response) {
                BoxAlbumQuery query = response.body();
                if (query != null && query.getData() != null && query.getData().size() > 0) {
                    if (getContext() != null) {
                        FavoriteRootInfo trackInfo = new FavoriteRootInfo("albums", musicTitles.size() > 1 ? musicTitles.get(1) : "", 26);
                        KKBoxResult kkboxResult = new KKBoxResult();
                        kkboxResult.setAlbums(query.getData());
                        trackInfo.setKkboxResult(kkboxResult);
                        adapter.add(trackInfo);
                    }
                }
                getFavoritePlaylists();
            }

            @Override
            public void onFailure(Call<BoxAlbumQuery> call, Throwable t) {
                getFavoritePlaylists();
            }
        });
    }

    /**
     * Fifth step: adds a "playlists" section when there is data, then goes on to the user's own
     * playlists after success or failure.
     */
    private void getFavoritePlaylists() {
        KKBoxDataApi.getInstance(getContext()).getFavoritePlaylists(0, 10).enqueue(new Callback<BoxPlaylistQuery>() {
            @Override
            public void onResponse(Call<BoxPlaylistQuery> call, Response<BoxPlaylistQuery> response) {
                BoxPlaylistQuery query = response.body();
                if (query != null && query.getData() != null && query.getData().size() > 0) {
                    if (getContext() != null) {
                        FavoriteRootInfo trackInfo = new FavoriteRootInfo("playlists", musicTitles.size() > 2 ? musicTitles.get(2) : "", 26);
                        KKBoxResult kkboxResult = new KKBoxResult();
                        kkboxResult.setPlaylists(query.getData());
                        trackInfo.setKkboxResult(kkboxResult);
                        adapter.add(trackInfo);
                    }
                }
                getFavoriteMyPlaylists();
            }

            @Override
            public void onFailure(Call<BoxPlaylistQuery> call, Throwable t) {
                getFavoriteMyPlaylists();
            }
        });
    }

    /**
     * Last step: adds a "my_playlists" section when data is present. A failure ends the chain with
     * no section for it.
     */
    private void getFavoriteMyPlaylists() {
        KKBoxDataApi.getInstance(getContext()).getMyPlaylists(0, 10).enqueue(new Callback<BoxPlaylistQuery>() {
            @Override
            public void onResponse(Call<BoxPlaylistQuery> call, Response<BoxPlaylistQuery> response) {
                BoxPlaylistQuery query = response.body();
                if (query != null && query.getData() != null && query.getData().size() > 0) {
                    if (getContext() != null) {
                        FavoriteRootInfo trackInfo = new FavoriteRootInfo("my_playlists", musicTitles.size() > 3 ? musicTitles.get(3) : "", 26);
                        KKBoxResult kkboxResult = new KKBoxResult();
                        kkboxResult.setMyPlaylists(query.getData());
                        trackInfo.setKkboxResult(kkboxResult);
                        adapter.add(trackInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call<BoxPlaylistQuery> call, Throwable t) {
            }
        });
    }

    /**
     * Sends a play command to the device and ignores the outcome; both callbacks are empty, so
     * neither success nor failure reaches the screen.
     */
    public void playMusic(int type, String id, boolean isChange, boolean flatten, String trackId) {
        KKBoxDeviceApi.getInstance(getContext()).playKKBoxMusic(type, id, isChange, flatten, trackId).enqueue(new Callback<BoxDeviceBase>() {
            @Override
            public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
            }

            @Override
            public void onFailure(Call<BoxDeviceBase> call, Throwable t) {
            }
        });
    }

    /**
     * Opens the track menu with type 5 and the row position to remove. Any fragment the dialog
     * hands back is shown through switchFragment. Choice type 2 clears the track's explicitness
     * flag, type 1 sets it, and any other type leaves it unchanged.
     */
    public void showTrackMenuDialog(final BoxTrack track, int postion) {
        if (getContext() == null) return;
        new KKBoxTrackMenuDialog(getContext(), true).setBoxTrack(track, 5)
                .setRemovePosition(postion)
                .setFragmentListener(fragment -> switchFragment(fragment))
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isLeft, int type) {
                        if (type == 2) {
                            track.setExplicitness(false);
                        } else if (type == 1) {
                            track.setExplicitness(true);
                        }
                    }
                }).show();
    }

    @Override
    public void onMusicItemClick(BoxTrack track, int postion, boolean isMore) {
        if (isMore) {
            showTrackMenuDialog(track, postion);
        } else {
            playMusic(5, "", false, false, track.getId());
        }
    }

    @Override
    public void onPlaylistItemClick(BoxPlaylist playlist, int postion, Fragment fragment) {
        if (fragment != null) {
            switchFragment(fragment);
        }
    }

    @Override
    public void onAlbumItemClick(BoxAlbum album, int postion, Fragment fragment) {
        if (fragment != null) {
            switchFragment(fragment);
        }
    }

    @Override
    public void onMoreClick(FavoriteRootInfo favoriteRootInfo, int type) {
        switch (favoriteRootInfo.getTag()) {
            case "tracks":
                if (OrientationUtil.getOrientation()) {
                    startActivity(new Intent(getContext(), KKBoxPlayListActivity.class).putExtra("title", favoriteRootInfo.getTitle()).putExtra("type", 5));
                } else {
                    KKBoxPlayListFragment fragment = new KKBoxPlayListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", favoriteRootInfo.getTitle());
                    bundle.putInt("type", 5);
                    fragment.setArguments(bundle);
                    switchFragment(fragment);
                }
                break;
            case "albums":
                if (OrientationUtil.getOrientation()) {
                    startActivity(new Intent(getContext(), KKBoxListActivity.class).putExtra("title", favoriteRootInfo.getTitle()).putExtra("type", 30));
                } else {
                    KKBoxListFragment fragment = new KKBoxListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", favoriteRootInfo.getTitle());
                    bundle.putInt("type", 30);
                    fragment.setArguments(bundle);
                    switchFragment(fragment);
                }
                break;
            case "playlists":
                if (OrientationUtil.getOrientation()) {
                    startActivity(new Intent(getContext(), KKBoxListActivity.class).putExtra("title", favoriteRootInfo.getTitle()).putExtra("type", 31));
                } else {
                    KKBoxListFragment fragment = new KKBoxListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", favoriteRootInfo.getTitle());
                    bundle.putInt("type", 31);
                    fragment.setArguments(bundle);
                    switchFragment(fragment);
                }
                break;
            case "my_playlists":
                if (OrientationUtil.getOrientation()) {
                    startActivity(new Intent(getContext(), KKBoxListActivity.class).putExtra("title", favoriteRootInfo.getTitle()).putExtra("type", 32));
                } else {
                    KKBoxListFragment fragment = new KKBoxListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", favoriteRootInfo.getTitle());
                    bundle.putInt("type", 32);
                    fragment.setArguments(bundle);
                    switchFragment(fragment);
                }
                break;
        }
    }

    /**
     * Receives MusicManager's state updates while the fragment is attached, stores the state back
     * on the manager, and then passes it to the adapter. The null check covers an update that
     * arrives before initView has run.
     */
    @MusicView
    public void onStateChanged(@NonNull MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (adapter != null) {
            adapter.setMusicState(musicState);
        }
    }
}
