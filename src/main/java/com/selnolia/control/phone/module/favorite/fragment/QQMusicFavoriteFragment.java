/*
 * Shows the user's QQ Music favorites as one vertical list of up to five sections: liked tracks,
 * created playlists, collected playlists, albums and artists. On resume, and until one full load
 * succeeds, refreshData starts QQMusicFavoriteDataLoader. The loader makes blocking API calls off
 * the main thread and packs each non-empty section into a QQMusicLoadResult. onLoadFinished
 * destroys the loader, turns that result into FavoriteRootInfo rows and hands them to
 * QQMusicFavoriteContentAdapter. The adapter calls back into this fragment for taps and "more"
 * clicks, which open an activity or switch to a pad fragment depending on
 * OrientationUtil.getOrientation(). Playback state from MusicManager is forwarded to the adapter.
 */
package com.selnolia.control.phone.module.favorite.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.qqmusic.activity.QQMusicAlbumActivity;
import com.zalnorel.qqmusic.activity.QQMusicArtistActivity;
import com.zalnorel.qqmusic.activity.QQMusicFolderActivity;
import com.zalnorel.qqmusic.activity.QQMusicListActivity;
import com.zalnorel.qqmusic.dialog.QQAllSearchClickListener;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicCreateFolderDialog;
import com.zalnorel.qqmusic.pad.QQPadAlbumFragment;
import com.zalnorel.qqmusic.pad.QQPadArtistFragment;
import com.zalnorel.qqmusic.pad.QQPadFolderFragment;
import com.zalnorel.qqmusic.pad.QQPadListFragment;
import com.zalnorel.qqmusic.util.QQMusicPlayTool;
import com.zalnorel.qqmusic.util.QQMusicVipUtils;
import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.qqmusic.openapisdk.model.Album;
import com.tencent.qqmusic.openapisdk.model.Folder;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.tencent.qqmusic.openapisdk.model.SongInfo;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.FragmentFavoriteChildBinding;
import com.selnolia.control.phone.module.favorite.adapter.qqmusic.QQMusicFavoriteContentAdapter;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;
import com.selnolia.control.phone.module.favorite.bean.QQMusicResult;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own adapter listener, loader callback and search-click listener, so every user
 * action and load result comes back through the methods below.
 */
public class QQMusicFavoriteFragment extends BaseFragment implements
        QQMusicFavoriteContentAdapter.onFavoriteItemMoreListener,
        QQMusicFavoriteContentAdapter.onFavorItemClickListener,
        LoaderManager.LoaderCallbacks<QQMusicFavoriteFragment.QQMusicFavoriteDataLoader.QQMusicLoadResult>,
        QQAllSearchClickListener {
    private static final String TAG = "QQMusicFavoriteFragment";
    private FragmentFavoriteChildBinding mBinding;
    public static final int COLLECTION_TRACK_COUNT = 5;
    public static final int COLLECTION_ALBUM_COUNT = 10;
    /**
     * Loader id used both to start and to destroy the favorites loader; the two calls must use the
     * same value.
     */
    public static final int LOADER = 4200;
    private QQMusicFavoriteContentAdapter contentAdapter;
    /**
     * Set only after a successful full (type -1) load, so each onResume retries the load until one
     * succeeds.
     */
    private boolean isLoadData = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Stores the given FragmentManager through set_fragmentManager before returning;
     * switchFragment calls below may depend on it.
     */
    public static QQMusicFavoriteFragment newInstance(FragmentManager fragmentManager) {
        QQMusicFavoriteFragment fragment = new QQMusicFavoriteFragment();
        fragment.set_fragmentManager(fragmentManager);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding outlives view recreation, so initView and its adapter and listeners are set
        // up once per fragment instance rather than on every onCreateView.
        if (mBinding == null) {
            mBinding = FragmentFavoriteChildBinding.inflate(inflater, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    /**
     * Wires the adapter to this fragment for all three listener types, then configures the
     * pull-to-refresh layout so that only pull-down refresh does anything.
     */
    private void initView() {
        mBinding.container.setVisibility(View.VISIBLE);
        mBinding.refreshLayout.setVisibility(View.VISIBLE);
        contentAdapter = new QQMusicFavoriteContentAdapter(getContext());
        contentAdapter.setOnFavoriteItemMoreListener(this);
        contentAdapter.setOnFavorItemClickListener(this);
        contentAdapter.setAllSearchClickListener(this);
        mBinding.contentlist.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.contentlist.setAdapter(contentAdapter);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getContext());
        mClassicsHeader.setEnableLastTime(false);
        mBinding.refreshLayout.setRefreshHeader(mClassicsHeader);
        mBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale)
                .setTextSizeTitle(14));
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The refresh header is closed at once; loading progress is shown by progressBar
                // in refreshData instead, and the new content arrives later in onLoadFinished.
                refreshlayout.finishRefresh();
                refreshData(-1);
            }
        });
        // Load-more is switched off and marked as having no more data, because every section loads
        // in one pass with fixed limits.
        mBinding.refreshLayout.setNoMoreData(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Only closes the footer; no paging is done here.
                refreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Detach runs before attach on every resume, and onDetach removes the registration again
        // when the fragment leaves its activity.
        MusicManager.getInstance().detach(this);
        MusicManager.getInstance().attach(this);
        if (!isLoadData) {
            refreshData(-1);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    /**
     * The type is passed to the loader in the bundle: -1 loads every section, 1 reloads only the
     * created-playlists section, as loadInBackground and onLoadFinished show.
     */
    private void refreshData(int type) {
        // Skips the load once the fragment is detached; without the isAdded check, LoaderManager
        // and mBinding could be used while the fragment is not attached.
        if (isDetached()) return;
        if (isAdded()) {
            mBinding.progressBar.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            // initLoader reuses an existing loader with the same id and ignores the new bundle.
            // The request only takes effect because onLoadFinished destroys the loader, so each
            // call here creates a fresh QQMusicFavoriteDataLoader with the current type.
            LoaderManager.getInstance(this).initLoader(LOADER, bundle, this);
        }
    }

    @Override
    public void onItemMoreClick(FavoriteRootInfo rootInfo, int position) {
        // Tags match those assigned in loadInBackground ("tracks", "create_playlists",
        // "playlists", "albums", "artists"); any other tag falls through and does nothing. Each
        // branch sends the same numeric type code and title to the activity or to the pad
        // fragment.
        switch (rootInfo.getTag()) {
            case "tracks": {
                if (OrientationUtil.getOrientation()) {
                    startActivity(new Intent(getContext(), QQMusicFolderActivity.class).putExtra("type", 3).putExtra("title", getString(R.string.qq_my_favorite_tracks)));
                } else {
                    switchFragment(QQPadFolderFragment.newInstance(3, "", getString(R.string.qq_my_favorite_tracks)));
                }
                break;
            }
            case "playlists": {
                if (OrientationUtil.getOrientation()) {
                    startActivity(new Intent(getContext(), QQMusicListActivity.class).putExtra("type", 5).putExtra("title", getString(R.string.qq_my_favorite_playlists)));
                } else {
                    switchFragment(QQPadListFragment.newInstance(5, getString(R.string.qq_my_favorite_playlists), true));
                }
                break;
            }
            case "create_playlists": {
                if (OrientationUtil.getOrientation()) {
                    startActivity(new Intent(getContext(), QQMusicListActivity.class).putExtra("type", 6).putExtra("title", getString(R.string.qq_my_create_playlists)));
                } else {
                    switchFragment(QQPadListFragment.newInstance(6, getString(R.string.qq_my_create_playlists), true));
                }
                break;
            }
            case "albums": {
                if (OrientationUtil.getOrientation()) {
                    startActivity(new Intent(getContext(), QQMusicListActivity.class).putExtra("type", 4).putExtra("title", getString(R.string.qq_my_favorite_albums)));
                } else {
                    switchFragment(QQPadListFragment.newInstance(4, getString(R.string.qq_my_favorite_albums), true));
                }
                break;
            }
            case "artists": {
                if (OrientationUtil.getOrientation()) {
                    startActivity(new Intent(getContext(), QQMusicListActivity.class).putExtra("type", 7).putExtra("title", getString(R.string.qq_tab_favor_singer)));
                } else {
                    switchFragment(QQPadListFragment.newInstance(7, getString(R.string.qq_tab_favor_singer), true));
                }
                break;
            }
        }
    }

    @Override
    public void onMusicItemClick(SongInfo songInfo, int position) {
        // When QQMusicVipUtils.showMsg reports true for this song, the method stops here and
        // nothing is played.
        if (QQMusicVipUtils.showMsg(getLifecycleActivity(), songInfo)) {
            return;
        }
        // Playback is started for the favorite song list with the tapped song; the -1 is passed
        // through unchanged.
        QQMusicPlayTool.playFavoriteSongList(getContext(), songInfo, -1);
    }

    @Override
    public void onPlaylistItemClick(List<Folder> list, int type, int position) {
        // Type 1 is the created-playlists row, whose list has one extra trailing item after the
        // folders. With 3 folders, positions 0 to 2 open a folder and position 3 opens the
        // create-folder dialog.
        if (type == 1) {
            // Checked before list.get(position), because position == list.size() would be out of
            // range for get.
            if (position == list.size()) {
                new QQMusicCreateFolderDialog(getLifecycleActivity()).setOnDialogClickListener(new QQDialogClickListener<String>() {
                    @Override
                    public void onClick(boolean isConfirm, String t) {
                        if (isConfirm) {
                            // Only a confirmed dialog creates a folder; the typed name is passed
                            // as is.
                            createFolder(t);
                        }
                    }
                }).show();
            } else {
                // Created folders open with type code 9, collected folders below with type code 8;
                // both pass the folder id.
                Folder folder = list.get(position);
                if (OrientationUtil.getOrientation()) {
                    startActivity(new Intent(getLifecycleActivity(), QQMusicFolderActivity.class).putExtra("folderId", folder.getId()).putExtra("type", 9));
                } else {
                    switchFragment(QQPadFolderFragment.newInstance(9, folder.getId(), "", true));
                }
            }
        } else {
            // Any type other than 1 is treated as a collected playlist and indexes the list
            // directly, so position must be within the list here.
            Folder folder = list.get(position);
            if (OrientationUtil.getOrientation()) {
                startActivity(new Intent(getLifecycleActivity(), QQMusicFolderActivity.class).putExtra("folderId", folder.getId()).putExtra("type", 8));
            } else {
                switchFragment(QQPadFolderFragment.newInstance(8, folder.getId(), "", true));
            }
        }
    }

    private void createFolder(String folderName) {
        // Runs asynchronously with Retrofit's enqueue; on Android the callbacks are delivered on
        // the main thread, which is why the binding views can be touched inside them.
        QQDeviceApi.getInstance(getContext()).createQQMusicFolder(folderName).enqueue(new retrofit2.Callback<OpenApiResponse<String>>() {
            @Override
            public void onResponse(@NonNull Call<OpenApiResponse<String>> call, @NonNull Response<OpenApiResponse<String>> response) {
                OpenApiResponse<String> body = response.body();
                if (body != null) {
                    String data = body.getData();
                    // A null body or empty data string means no refresh is started.
                    if (TextUtils.isEmpty(data)) {
                        return;
                    }
                    mBinding.progressBar.setVisibility(View.VISIBLE);
                    // autoRefresh fires the OnRefreshListener set in initView, which calls
                    // refreshData(-1) and so reloads every section, including the new folder.
                    mBinding.refreshLayout.autoRefresh();
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<String>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onArtistItemClick(Singer singer, int position) {
        // Same activity/fragment split as the other handlers: a true result from getOrientation
        // starts an activity, false replaces the current fragment.
        if (OrientationUtil.getOrientation()) {
            startActivity(new Intent(getLifecycleActivity(), QQMusicArtistActivity.class).putExtra("singer", singer));
        } else {
            switchFragment(QQPadArtistFragment.newInstance(singer, true));
        }
    }

    @Override
    public void onAlbumItemClick(Album album, int position) {
        if (OrientationUtil.getOrientation()) {
            startActivity(new Intent(getLifecycleActivity(), QQMusicAlbumActivity.class).putExtra("albumId", album.getId()).putExtra("albumType", album.getAlbumType()));
        } else {
            // The pad fragment needs a primitive type, so a null album type becomes 0, while the
            // activity path passes getAlbumType() unchanged.
            switchFragment(QQPadAlbumFragment.newInstance(album.getAlbumType() == null ? 0 : album.getAlbumType(), album.getId(), album.getMid(), true));
        }
    }

    @NonNull
    @Override
    public Loader<QQMusicFavoriteDataLoader.QQMusicLoadResult> onCreateLoader(int id, @Nullable Bundle args) {
        // Missing args fall back to -1, the full load; the limit is fixed at 10 items per folder
        // list, album list and singer list.
        int type = -1;
        if (args != null) {
            type = args.getInt("type");
        }
        return new QQMusicFavoriteDataLoader(requireContext(), type, 10);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<QQMusicFavoriteDataLoader.QQMusicLoadResult> loader, QQMusicFavoriteDataLoader.QQMusicLoadResult data) {
        // Destroying the loader here is what lets the next refreshData start a new load with fresh
        // args instead of redelivering this result.
        LoaderManager.getInstance(this).destroyLoader(LOADER);
        List<FavoriteRootInfo> infos = new ArrayList<>();
        // A failed load changes no rows; the empty-state view below still reflects whatever the
        // adapter already holds.
        if (data.isSuccess()) {
            int type = data.getType();
            // Rows are added in a fixed order: tracks, created playlists, collected playlists,
            // albums, artists. Sections that came back null are left out, so the list can have
            // anywhere from zero to five rows.
            if (type == -1) {
                FavoriteRootInfo favoriteTrack = data.getFavoriteTrack();
                if (favoriteTrack != null) {
                    infos.add(favoriteTrack);
                }
                FavoriteRootInfo createFolder = data.getCreateFolder();
                if (createFolder != null) {
                    infos.add(createFolder);
                }
                FavoriteRootInfo folder = data.getFavoriteFolder();
                if (folder != null) {
                    infos.add(folder);
                }
                FavoriteRootInfo album = data.getFavoriteAlbum();
                if (album != null) {
                    infos.add(album);
                }
                FavoriteRootInfo singer = data.getFavoriteSinger();
                if (singer != null) {
                    infos.add(singer);
                }
                contentAdapter.setList(infos);
                isLoadData = true;
            } else if (type == 1) {
                List<FavoriteRootInfo> list = contentAdapter.getList();
                int findIndex = -1;
                for (int i = 0; i < list.size(); i++) {
                    FavoriteRootInfo rootInfo = list.get(i);
                    if (rootInfo.getTag().equals("create_playlists")) {
                        findIndex = i;
                        // Replaces the row in the adapter's own list and then notifies just that
                        // position; if no "create_playlists" row exists, nothing changes.
                        list.set(i, data.getCreateFolder());
                        break;
                    }
                }
                if (findIndex != -1) {
                    contentAdapter.notifyItemChanged(findIndex);
                }
            }
        }
        // The empty view is shown only when the adapter has no rows after this result, for example
        // when the first load failed or every section was empty.
        mBinding.noResult.setVisibility(contentAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        mBinding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<QQMusicFavoriteDataLoader.QQMusicLoadResult> loader) {
    }

    /**
     * Receives playback state from MusicManager while this fragment is attached to it, stores it
     * back in the manager and passes it to the adapter.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        // State can arrive before onCreateView has built the adapter, hence the null check.
        if (contentAdapter != null) {
            contentAdapter.setMusicState(musicState);
        }
    }

    @Override
    public void onClickViewSinger(Singer singer) {
        // Reuses the artist-row handler; -1 is passed as the position because the click did not
        // come from a list row.
        onArtistItemClick(singer, -1);
    }

    @Override
    public void onClickViewAlbum(String albumId, String albumMid) {
        if (OrientationUtil.getOrientation()) {
            // Always passes album type 0; the id and mid are handed over exactly as received.
            startActivity(new Intent(getLifecycleActivity(), QQMusicAlbumActivity.class).putExtra("albumId", albumId).putExtra("albumMId", albumMid).putExtra("albumType", 0));
        } else {
            switchFragment(QQPadAlbumFragment.newInstance(0, albumId, albumMid));
        }
    }

    /**
     * Runs all favorites requests on a background thread and returns them as one
     * QQMusicLoadResult; mType picks which sections are fetched and mLimit caps the list sizes.
     */
    static class QQMusicFavoriteDataLoader extends AsyncTaskLoader<QQMusicFavoriteDataLoader.QQMusicLoadResult> {
        private final int mLimit;
        private final int mType;

        public QQMusicFavoriteDataLoader(@NonNull Context context, int type, int limit) {
            super(context);
            this.mLimit = limit;
            this.mType = type;
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            // Starts loading as soon as the loader is started; AsyncTaskLoader does not load on
            // its own otherwise.
            forceLoad();
        }

        @Override
        public QQMusicLoadResult loadInBackground() {
            // Begins with success false and type 0; they are set only after every request for this
            // type has finished without throwing.
            QQMusicLoadResult loadResult = new QQMusicLoadResult();
            try {
                if (mType == -1) {
                    // Each section uses a synchronous execute(), which is why this must run off
                    // the main thread. The liked-tracks request asks for 5 songs and does not use
                    // mLimit.
                    Response<OpenApiResponse<List<SongInfo>>> favorSongResponse = QQDeviceApi.getInstance(getContext()).getQMusicSongOfMyLikeFolder("", 5).execute();
                    if (favorSongResponse != null) {
                        OpenApiResponse<List<SongInfo>> result = favorSongResponse.body();
                        if (result != null) {
                            List<SongInfo> favorSongList = result.getData();
                            if (favorSongList != null && !favorSongList.isEmpty()) {
                                QQMusicResult qqMusicResult = new QQMusicResult();
                                qqMusicResult.setFavorSongList(favorSongList);
                                FavoriteRootInfo favoriteRootInfo = new FavoriteRootInfo("tracks", getContext().getString(R.string.qq_my_favorite_tracks), 42);
                                favoriteRootInfo.setQQMusicResult(qqMusicResult);
                                loadResult.setFavoriteTrack(favoriteRootInfo);
                            }
                        }
                    }
                }
                if (mType == -1 || mType == 1) {
                    Response<OpenApiResponse<List<Folder>>> createFolderResponse = QQDeviceApi.getInstance(getContext()).getQQMusicPersonalFolder(0, 10).execute();
                    if (createFolderResponse != null) {
                        OpenApiResponse<List<Folder>> result = createFolderResponse.body();
                        if (result != null) {
                            List<Folder> createFolderList = result.getData();
                            if (createFolderList != null && !createFolderList.isEmpty()) {
                                QQMusicResult qqMusicResult = new QQMusicResult();
                                // Trims the created folders to mLimit: with mLimit 10, a reply of
                                // 14 folders keeps the first 10 and a reply of 3 keeps all 3.
                                qqMusicResult.setCreateFolderList(createFolderList.subList(0, Math.min(createFolderList.size(), mLimit)));
                                FavoriteRootInfo favoriteRootInfo = new FavoriteRootInfo("create_playlists", getContext().getString(R.string.qq_my_create_playlists), 42);
                                favoriteRootInfo.setQQMusicResult(qqMusicResult);
                                loadResult.setCreateFolder(favoriteRootInfo);
                            }
                        }
                    }
                }
                if (mType == -1) {
                    Response<OpenApiResponse<List<Folder>>> favoriteFolderResponse = QQDeviceApi.getInstance(getContext()).getQQMusicCollectedFolder(0, 10).execute();
                    if (favoriteFolderResponse != null) {
                        OpenApiResponse<List<Folder>> result = favoriteFolderResponse.body();
                        if (result != null) {
                            List<Folder> favorFolderList = result.getData();
                            if (favorFolderList != null && !favorFolderList.isEmpty()) {
                                QQMusicResult qqMusicResult = new QQMusicResult();
                                qqMusicResult.setFavorFolderList(favorFolderList.subList(0, Math.min(favorFolderList.size(), mLimit)));
                                FavoriteRootInfo favoriteRootInfo = new FavoriteRootInfo("playlists", getContext().getString(R.string.qq_my_favorite_playlists), 42);
                                favoriteRootInfo.setQQMusicResult(qqMusicResult);
                                loadResult.setFavoriteFolder(favoriteRootInfo);
                            }
                        }
                    }
                }
                if (mType == -1) {
                    // Albums and singers pass mLimit to the request itself instead of trimming the
                    // reply.
                    Response<OpenApiResponse<List<Album>>> favoriteAlbumResponse = QQDeviceApi.getInstance(getContext()).getQQMusicCollectedAlbum(0, 0, mLimit).execute();
                    if (favoriteAlbumResponse != null) {
                        OpenApiResponse<List<Album>> result = favoriteAlbumResponse.body();
                        if (result != null) {
                            List<Album> favorAlbumList = result.getData();
                            if (favorAlbumList != null && !favorAlbumList.isEmpty()) {
                                QQMusicResult qqMusicResult = new QQMusicResult();
                                qqMusicResult.setFavorAlbumList(favorAlbumList);
                                FavoriteRootInfo favoriteRootInfo = new FavoriteRootInfo("albums", getContext().getString(R.string.qq_my_favorite_albums), 42);
                                favoriteRootInfo.setQQMusicResult(qqMusicResult);
                                loadResult.setFavoriteAlbum(favoriteRootInfo);
                            }
                        }
                    }
                }
                if (mType == -1) {
                    Response<OpenApiResponse<List<Singer>>> singerResponse = QQDeviceApi.getInstance(getContext()).getQQMusicCollectedSinger(0, mLimit).execute();
                    if (singerResponse != null) {
                        OpenApiResponse<List<Singer>> result = singerResponse.body();
                        if (result != null) {
                            List<Singer> favorSingerList = result.getData();
                            if (favorSingerList != null && !favorSingerList.isEmpty()) {
                                QQMusicResult qqMusicResult = new QQMusicResult();
                                qqMusicResult.setFavorSingerList(favorSingerList);
                                FavoriteRootInfo favoriteRootInfo = new FavoriteRootInfo("artists", getContext().getString(R.string.qq_tab_favor_singer), 42);
                                favoriteRootInfo.setQQMusicResult(qqMusicResult);
                                loadResult.setFavoriteSinger(favoriteRootInfo);
                            }
                        }
                    }
                }
                // Reached only when no request threw, so a result with success true always carries
                // the requested type.
                loadResult.setType(mType);
                loadResult.setSuccess(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return loadResult;
        }

        /**
         * Plain holder passed from the loader to onLoadFinished. Each section field stays null
         * when its request was skipped or returned no items.
         */
        static class QQMusicLoadResult {
            /**
             * Defaults to false; only a load that completes without an exception sets it.
             */
            private boolean success;

            private FavoriteRootInfo favoriteTrack;
            private FavoriteRootInfo createFolder;
            private FavoriteRootInfo favoriteFolder;
            private FavoriteRootInfo favoriteAlbum;
            private FavoriteRootInfo favoriteSinger;

            /**
             * Echoes the loader's mType so onLoadFinished knows whether to rebuild the list (-1)
             * or replace one row (1).
             */
            private int type;

            public boolean isSuccess() {
                return success;
            }

            public void setSuccess(boolean success) {
                this.success = success;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public FavoriteRootInfo getFavoriteTrack() {
                return favoriteTrack;
            }

            public void setFavoriteTrack(FavoriteRootInfo favoriteTrack) {
                this.favoriteTrack = favoriteTrack;
            }

            public FavoriteRootInfo getCreateFolder() {
                return createFolder;
            }

            public void setCreateFolder(FavoriteRootInfo createFolder) {
                this.createFolder = createFolder;
            }

            public FavoriteRootInfo getFavoriteFolder() {
                return favoriteFolder;
            }

            public void setFavoriteFolder(FavoriteRootInfo favoriteFolder) {
                this.favoriteFolder = favoriteFolder;
            }

            public FavoriteRootInfo getFavoriteAlbum() {
                return favoriteAlbum;
            }

            public void setFavoriteAlbum(FavoriteRootInfo favoriteAlbum) {
                this.favoriteAlbum = favoriteAlbum;
            }

            public FavoriteRootInfo getFavoriteSinger() {
                return favoriteSinger;
            }

            public void setFavoriteSinger(FavoriteRootInfo favoriteSinger) {
                this.favoriteSinger = favoriteSinger;
            }
        }
    }
}
