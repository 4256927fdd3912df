/*
 * Shows the user's music library as a vertical list of sections (songs, albums, playlists,
 * recently added, artists), built by a background loader that sends five library requests at once
 * and waits for all of them. The loaded sections go to the adapter, and item taps, "more" taps and
 * menu taps route to a new activity when AppleUtils.isVertical() holds, or else to a page added
 * over this one through switchFragment. While resumed, the fragment is attached to MusicManager,
 * and each music state that differs from the last one re-marks which song row shows the play
 * indicator. Pull-to-refresh stays off until the first load finishes, and after that a pull reruns
 * the loader.
 */
package com.selnolia.control.phone.module.favorite.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.ItemAdapter;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.common.vo.DataListVo;
import com.zalnorel.applemusic.databinding.ApplemusicFavoriteFragmentBinding;
import com.zalnorel.applemusic.dialog.AppleMusicMenuBottomDialog;
import com.zalnorel.applemusic.dialog.AppleMusicMenuDialog;
import com.zalnorel.applemusic.dialog.DialogInfo;
import com.zalnorel.applemusic.favorite.AppleMusicParentFragment;
import com.zalnorel.applemusic.ui.detail.DetailActivity;
import com.zalnorel.applemusic.ui.detail.DetailFragmentFactory;
import com.zalnorel.applemusic.ui.more.MoreActivity;
import com.zalnorel.applemusic.ui.more.MoreFragmentFactory;
import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.bean.AttributesDto;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.PlayParamsDto;
import com.zalnorel.applemusicapi.bean.RootDto;
import com.zalnorel.applemusicapi.selnolia.SelnoliaApi;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.favorite.adapter.applemusic.AppleMusicFavoriteAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own loader callback, refresh listener and listener for all three adapter
 * events, so every list interaction and load result arrives in methods of this class.
 */
public class AppleMusicFavoriteFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<AppleMusicFavoriteFragment.Result>, OnRefreshListener,
        ItemAdapter.OnItemClickListener, ItemAdapter.OnItemMoreListener, ItemAdapter.OnItemMenuListener {
    /**
     * Loader id shared by getData, which starts the loader, and onLoadFinished, which destroys it.
     * Because of this, each load runs in a newly created LibraryLoader.
     */
    public static final int LOADER = 1001;
    private static final String TAG = "AppleMusicFavoriteFragm";
    /**
     * Argument key for the layout id. switchFragment reads it back when mLayoutId is 0, as it is
     * after the system recreates the fragment without newInstance.
     */
    private static final String ARG_LAYOUT_ID = "layoutId";

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private ProgressBar mProgressBar;

    /**
     * Id of the container view that switchFragment adds new pages into.
     */
    private int mLayoutId;
    /**
     * Only set by newInstance and not kept across recreation; when it is null, switchFragment
     * falls back to the parent fragment manager.
     */
    private FragmentManager mFragmentManager;

    private AppleMusicFavoriteAdapter mAdapter;

    /**
     * Last music state seen by isNotChange; it is null until the first state arrives, and that
     * first state is never treated as a duplicate.
     */
    private MusicState mMusicState;

    /**
     * The layout id and fragment manager are set here; the layout id is also kept in the
     * arguments, so it survives recreation. Navigation through switchFragment needs both.
     */
    public static AppleMusicFavoriteFragment newInstance(int id, FragmentManager fragmentManager) {
        AppleMusicFavoriteFragment fragment = new AppleMusicFavoriteFragment();
        fragment.mLayoutId = id;
        fragment.mFragmentManager = fragmentManager;
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned root view itself.
        ApplemusicFavoriteFragmentBinding binding = ApplemusicFavoriteFragmentBinding.inflate(inflater, container, false);
        mSmartRefreshLayout = binding.smartRefreshLayout;
        mRecyclerView = binding.recyclerView;
        mEmptyView = binding.layoutEmpty;
        mProgressBar = binding.progressBar;

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ClassicsHeader header = new ClassicsHeader(requireContext());
        // The header hides its last-refresh-time line, and the footer below finishes with no
        // delay.
        header.setEnableLastTime(false);
        mSmartRefreshLayout.setRefreshHeader(header);

        ClassicsFooter footer = new ClassicsFooter(requireContext());
        footer.setFinishDuration(0);
        mSmartRefreshLayout.setRefreshFooter(footer);

        // Refresh starts disabled and is only enabled in onLoadFinished, so a pull cannot begin
        // before the first result is shown. Load more stays off, because the loader always fetches
        // a fixed first page.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        // The list stays touchable while a refresh is running.
        mSmartRefreshLayout.setDisableContentWhenLoading(false);
        mSmartRefreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        mSmartRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        mSmartRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new AppleMusicFavoriteAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemMoreListener(this);
        mAdapter.setOnItemMenuListener(this);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable with the library's own vertical divider.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.applemusic__common__divider_v, null);
        itemDecoration.setDrawable(drawable);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAdapter);

        // Shown until onLoadFinished hides it, whether the load succeeded or failed.
        mProgressBar.setVisibility(View.VISIBLE);
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Play state may have changed while the fragment was paused, so the rows are re-marked
        // before attaching again. This attach is paired with the detach in onPause.
        refreshPlayState();
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onStateChanged ignores states while the fragment is hidden, so the rows catch up here
        // when it becomes visible again.
        if (!hidden) {
            refreshPlayState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Re-marks the play indicator in the songs section only, since only that section's rows carry
     * play state. The per-row changes are collected into a "refreshBundles" list and sent as a
     * notifyItemChanged payload for that section's position, so the adapter can rebind single rows
     * instead of the whole section. An empty or unset adapter list returns at once.
     */
    private void refreshPlayState() {
        List<BaseItemVo> list = mAdapter.getList();
        if (list == null || list.isEmpty()) return;

        for (int i = 0; i < list.size(); i++) {
            BaseItemVo vo = list.get(i);
            if (!(vo instanceof DataListVo)) continue;
            DataListVo v = (DataListVo) vo;
            if (!"library-songs".equals(v.getId())) continue;

            Bundle bundle = new Bundle();
            ArrayList<Bundle> bundles = new ArrayList<>();
            bundle.putParcelableArrayList("refreshBundles", bundles);
            refreshPlayState(bundles, v.getItemVoList());

            mAdapter.notifyItemChanged(i, bundle);
        }
    }

    /**
     * For each row whose play params are of kind "song", the row matching the current play id
     * turns its indicator on, with animation only if the current state counts as playing. Every
     * other row is turned off. A payload is added for the matching row every time, so a pause or
     * resume of the same song updates it. A payload is added for a non-matching row only if it was
     * showing before. Example: moving from row 2 to row 4 gives payloads for position 2, then
     * position 4. Rows in this section are all DataItemVo, as the loader builds them.
     */
    private void refreshPlayState(ArrayList<Bundle> bundles, List<BaseItemVo> list) {
        String currentPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
        int currentMusicState = AppleMusicManager.getInstance().getCurrentMusicState();

        for (int i = 0; i < list.size(); i++) {
            DataItemVo itemVo = (DataItemVo) list.get(i);

            DataDto dataDto = itemVo.getDataDto();
            AttributesDto attr = dataDto.getAttributes();
            PlayParamsDto playParams = attr.getPlayParams();
            if (playParams == null) continue;

            String kind = playParams.getKind();
            if ("song".equals(kind)) {
                String playId = itemVo.getPlayId();
                if (currentPlayId.equals(playId)) {
                    itemVo.setShowPlayState(true);
                    boolean isPlaying = AppleMusicManager.isPlaying(currentMusicState);
                    itemVo.setPlayAnim(isPlaying);

                    Bundle b = new Bundle();
                    b.putBoolean("refreshPlayState", true);
                    b.putInt("refreshPosition", i);
                    bundles.add(b);

                } else {
                    boolean showPlayState = itemVo.isShowPlayState();
                    itemVo.setShowPlayState(false);
                    itemVo.setPlayAnim(false);

                    if (showPlayState) {
                        Bundle b = new Bundle();
                        b.putBoolean("refreshPlayState", true);
                        b.putInt("refreshPosition", i);
                        bundles.add(b);
                    }
                }
            }
        }
    }

    /**
     * If a loader with this id still exists (a load is running), initLoader reuses it instead of
     * starting a second one. Otherwise onCreateLoader builds a new one.
     */
    private void getData() {
        if (isDetached()) {
            return;
        }

        LoaderManager.getInstance(this).initLoader(LOADER, null, this);
    }

    @Override
    public Loader<Result> onCreateLoader(int id, Bundle args) {
        // The limit of 10 applies to recently added, playlists and albums. Songs and artists use
        // their own fixed counts inside loadInBackground.
        return new LibraryLoader(requireContext(), 10);
    }

    @Override
    public void onLoadFinished(Loader<Result> loader, Result data) {
        // Destroying the loader before using its result means the next initLoader creates a new
        // loader instead of handing back this cached Result.
        LoaderManager.getInstance(this).destroyLoader(LOADER);

        // A failed load leaves the adapter's previous list in place. A failed refresh therefore
        // keeps the old sections, while a failed first load leaves the list empty and shows the
        // empty view.
        if (data.isSuccess()) {
            mAdapter.setList(data.getList());
        }
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }

        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        // From here on, a pull to refresh calls onRefresh, which reruns the loader.
        mSmartRefreshLayout.setEnableRefresh(true);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Nothing to release; the adapter keeps the list it was given.
     */
    @Override
    public void onLoaderReset(Loader<Result> loader) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }


    @Override
    public void onItemClick(View view, List<BaseItemVo> list, int position) {
        BaseItemVo vo = list.get(position);
        if (!(vo instanceof DataItemVo)) return;

        DataItemVo itemVo = (DataItemVo) vo;

        DataDto dataDto = itemVo.getDataDto();

        // The artist check uses the DTO type and comes before reading play params, so artist rows
        // navigate even though they are built without any play params check.
        if ("library-artists".equals(dataDto.getType())) {
            String id = itemVo.getDataDto().getId();
            if (AppleUtils.isVertical()) {
                DetailActivity.startArtistDetailActivity(requireContext(), id, true);
            } else {
                switchFragment(DetailFragmentFactory.newArtistDetailFragment(id, true));
            }
            return;
        }

        PlayParamsDto playParams = dataDto.getAttributes().getPlayParams();
        if (playParams == null) return;

        if ("playlist".equals(playParams.getKind())) {
            if (AppleUtils.isVertical()) {
                DetailActivity.startPlaylistDetailActivity(requireContext(), playParams.getId(), playParams.isLibrary());
            } else {
                switchFragment(DetailFragmentFactory.newPlaylistDetailFragment(playParams.getId(), playParams.isLibrary()));
            }
        } else if ("library-albums".equals(playParams.getKind())) {
            if (AppleUtils.isVertical()) {
                DetailActivity.startAlbumDetailActivity(requireContext(), playParams.getId(), playParams.isLibrary());
            } else {
                switchFragment(DetailFragmentFactory.newAlbumDetailFragment(playParams.getId(), playParams.isLibrary()));
            }
        } else if ("album".equals(playParams.getKind())) {
            if (AppleUtils.isVertical()) {
                DetailActivity.startAlbumDetailActivity(requireContext(), playParams.getId(), playParams.isLibrary());
            } else {
                switchFragment(DetailFragmentFactory.newAlbumDetailFragment(playParams.getId(), playParams.isLibrary()));
            }
        } else if ("song".equals(playParams.getKind())) {
            // play music
            SelnoliaApi.playAppleMusicSong(dataDto, "", 0, -1);
        }
    }

    @Override
    public void onItemMore(View view, List<BaseItemVo> list, int position) {
        BaseItemVo vo = list.get(position);
        if (!(vo instanceof DataListVo)) return;


        DataListVo dataListVo = (DataListVo) vo;

        String id = dataListVo.getId();
        if ("library-recentlyAdded".equals(id)) {
            // library-recentlyAdded
            if (AppleUtils.isVertical()) {
                MoreActivity.startLibraryRecentlyAddedActivity(requireContext());
            } else {
                switchFragment(MoreFragmentFactory.newLibraryRecentlyAddedFragment());
            }
        } else if ("library-playlists".equals(id)) {
            // library-playlists
            if (AppleUtils.isVertical()) {
                MoreActivity.startLibraryPlaylistActivity(requireContext());
            } else {
                switchFragment(MoreFragmentFactory.newLibraryPlaylistFragment());
            }
        } else if ("library-albums".equals(id)) {
            // library-albums
            if (AppleUtils.isVertical()) {
                MoreActivity.startLibraryAlbumActivity(requireContext());
            } else {
                switchFragment(MoreFragmentFactory.newLibraryAlbumFragment());
            }
        } else if ("library-songs".equals(id)) {
            // library-songs
            if (AppleUtils.isVertical()) {
                DetailActivity.startSongsDetailActivity(requireContext(), getString(R.string.applemusic_library_song));
            } else {
                switchFragment(DetailFragmentFactory.newSongsDetailFragment(getString(R.string.applemusic_library_song)));
            }
        } else if ("library-artists".equals(id)) {
            // library-artists
            if (AppleUtils.isVertical()) {
                MoreActivity.startLibraryArtistActivity(requireContext());
            } else {
                switchFragment(MoreFragmentFactory.newLibraryArtistFragment());
            }
        }
    }

    @Override
    public void onItemMenu(View view, List<BaseItemVo> list, int position) {
        BaseItemVo vo = list.get(position);
        if (!(vo instanceof DataItemVo)) return;

        DataItemVo itemVo = (DataItemVo) vo;
        DataDto dataDto = itemVo.getDataDto();
        AttributesDto attr = dataDto.getAttributes();
        PlayParamsDto playParams = attr.getPlayParams();
        if (playParams == null) {
            return;
        }
        if ("song".equals(playParams.getKind())) {
            showItemMenuDialog(itemVo);
        }
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);

        if (isNotChange(musicState)) return;

        if (isHidden()) return;

        refreshPlayState();
    }

    /**
     * Defaults to success false with a null list. Every early exit or exception in the loader
     * therefore returns a failure, and onLoadFinished reads the list only on success.
     */
    static class Result {
        private boolean success;
        private List<BaseItemVo> list;


        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public List<BaseItemVo> getList() {
            return list;
        }

        public void setList(List<BaseItemVo> list) {
            this.list = list;
        }
    }

    /**
     * The five response fields are written by the network callbacks and read by the loader thread
     * only after the latch has reached zero. A field left null means that request failed or
     * returned no body, and its section is left out.
     */
    static class LibraryLoader extends AsyncTaskLoader<Result> {
        private final int mLimit;
        private RootDto mRecentlyAdded;
        private RootDto mPlaylists;
        private RootDto mAlbums;
        private RootDto mArtist;
        private RootDto mSongs;

        public LibraryLoader(@NonNull Context context, int limit) {
            super(context);
            mLimit = limit;
        }

        /**
         * Starts a fresh load every time the loader is started, instead of returning a cached
         * result.
         */
        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            forceLoad();
        }

        @Nullable
        @Override
        public Result loadInBackground() {
            Result result = new Result();
            try {
                // If initialization fails, no requests are sent and the default failure Result is
                // returned.
                boolean init = AppleMusicApi.init();
                if (!init) {
                    Log.w(TAG, "loadInBackground: init fail");
                    return result;
                }
                // The count of 5 matches the five requests enqueued below. Each callback counts
                // down exactly once, on either response or failure, so await returns only after
                // all five have finished.
                CountDownLatch latch = new CountDownLatch(5);
                // recently added
                AppleMusicApi.getLibraryRecentlyAdded(mLimit, 0).enqueue(new Callback<RootDto>() {
                    @Override
                    public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                        // Retrofit's body() is null for an unsuccessful HTTP response, so such a
                        // response leaves this section's field null, just like a failure.
                        mRecentlyAdded = response.body();
                        latch.countDown();
                    }

                    @Override
                    public void onFailure(Call<RootDto> call, Throwable t) {
                        latch.countDown();
                    }
                });
                // playlist
                AppleMusicApi.getLibraryPlaylists(mLimit, 0).enqueue(new Callback<RootDto>() {
                    @Override
                    public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                        mPlaylists = response.body();
                        latch.countDown();
                    }

                    @Override
                    public void onFailure(Call<RootDto> call, Throwable t) {
                        latch.countDown();
                    }
                });
                // album
                AppleMusicApi.getLibraryAlbums(mLimit, 0).enqueue(new Callback<RootDto>() {
                    @Override
                    public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                        mAlbums = response.body();
                        latch.countDown();
                    }

                    @Override
                    public void onFailure(Call<RootDto> call, Throwable t) {
                        latch.countDown();
                    }
                });
                // song
                AppleMusicApi.getLibrarySongs(20, 0).enqueue(new Callback<RootDto>() {
                    @Override
                    public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                        mSongs = response.body();
                        latch.countDown();
                    }

                    @Override
                    public void onFailure(Call<RootDto> call, Throwable t) {
                        latch.countDown();
                    }
                });
                // artist
                AppleMusicApi.getLibraryArtists(5, 0).enqueue(new Callback<RootDto>() {
                    @Override
                    public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                        mArtist = response.body();
                        latch.countDown();
                    }

                    @Override
                    public void onFailure(Call<RootDto> call, Throwable t) {
                        latch.countDown();
                    }
                });


                try {
                    // If the wait is interrupted, building goes on with whichever fields have been
                    // set so far.
                    latch.await();
                } catch (InterruptedException e) {
                }

                // Sections are added in a fixed order (songs, albums, playlists, recently added,
                // artists), whatever order the responses arrived in.
                List<BaseItemVo> list = new ArrayList<>();


                if (mSongs != null) {
                    DataListVo vo = new DataListVo();
                    vo.setId("library-songs");
                    vo.setViewType(3);
                    vo.setItemVoList(new ArrayList<>());

                    List<DataDto> data = mSongs.getData();

                    String currentPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
                    int currentMusicState = AppleMusicManager.getInstance().getCurrentMusicState();
                    // Stops once five rows exist. Unsupported kinds and items with an empty play
                    // id are skipped without using up a slot. Example: if the first two of twenty
                    // songs are unsupported, the rows come from items three to seven.
                    for (int i = 0; i < data.size(); i++) {
                        if (vo.getItemVoList().size() >= 5)
                            break;

                        DataDto dto = data.get(i);
                        if (ApiUtils.isNotSupportKind(dto)) continue;

                        DataItemVo itemVo = new DataItemVo();
                        itemVo.setId(dto.getId());
                        String playId = ApiUtils.getPlayId(dto);
                        if (TextUtils.isEmpty(playId)) continue;
                        itemVo.setPlayId(playId);
                        itemVo.setLibrary(ApiUtils.isLibrary(dto));

                        itemVo.setViewType(21);
                        itemVo.setTitle(ApiUtils.getName(dto));
                        // The description joins the artist name and album name as "artist -
                        // album".
                        itemVo.setDescription(ApiUtils.getArtistName(dto) + " - " + ApiUtils.getAlbumName(dto));
                        itemVo.setCoverUrl(ApiUtils.getListItemCoverUrl(dto));

                        // The play indicator is set while building, so the current song is marked
                        // as soon as the list appears, without waiting for a state change.
                        boolean isPlaying = TextUtils.equals(playId, currentPlayId);
                        itemVo.setShowPlayState(isPlaying);
                        if (isPlaying) {
                            itemVo.setPlayAnim(AppleMusicManager.isPlaying(currentMusicState));
                        } else {
                            itemVo.setPlayAnim(false);
                        }
                        itemVo.setShowMenu("song".equals(ApiUtils.getKind(dto)));
                        itemVo.setDataDto(dto);

                        vo.getItemVoList().add(itemVo);
                    }

                    String title = getContext().getString(R.string.applemusic_library_song);
                    vo.setTitle(title);
                    // Unlike the other sections, which check for a next-page link, "more" here
                    // depends only on getting over five songs. Example: 6 returned gives true, 5
                    // gives false.
                    vo.setShowMore(data.size() > 5);
                    // Sections with no usable rows are dropped, so no header is shown without
                    // rows. The same rule applies to every section below.
                    if (!vo.getItemVoList().isEmpty()) {
                        list.add(vo);
                    }
                }


                if (mAlbums != null) {

                    DataListVo vo = new DataListVo();
                    vo.setId("library-albums");
                    vo.setViewType(1);
                    vo.setItemVoList(new ArrayList<>());
                    // Every supported album from the first page of up to ten becomes a grid row.
                    // "more" follows whether the response has a next-page link.
                    for (DataDto data : mAlbums.getData()) {
                        if (ApiUtils.isNotSupportKind(data)) continue;

                        DataItemVo itemVo = new DataItemVo();
                        itemVo.setViewType(10);
                        itemVo.setTitle(ApiUtils.getName(data));
                        itemVo.setDescription(ApiUtils.getArtistName(data));
                        itemVo.setCoverUrl(ApiUtils.getGridItemCoverUrl(data));
                        itemVo.setDataDto(data);

                        vo.getItemVoList().add(itemVo);
                    }
                    String title = getContext().getString(R.string.applemusic_library_album);
                    vo.setTitle(title);
                    vo.setShowMore(mAlbums.getNext() != null);
                    if (!vo.getItemVoList().isEmpty()) {
                        list.add(vo);
                    }
                }

                if (mPlaylists != null) {

                    DataListVo vo = new DataListVo();
                    vo.setId("library-playlists");
                    vo.setViewType(1);
                    vo.setItemVoList(new ArrayList<>());
                    for (DataDto data : mPlaylists.getData()) {
                        if (ApiUtils.isNotSupportKind(data)) continue;

                        DataItemVo itemVo = new DataItemVo();
                        itemVo.setViewType(10);
                        // Playlist titles may take two lines; the other grid sections keep the
                        // adapter default.
                        itemVo.setTitleMaxLine(2);
                        itemVo.setTitle(ApiUtils.getName(data));
                        itemVo.setDescription(ApiUtils.getArtistName(data));
                        itemVo.setCoverUrl(ApiUtils.getGridItemCoverUrl(data));
                        itemVo.setDataDto(data);

                        vo.getItemVoList().add(itemVo);
                    }
                    String title = getContext().getString(R.string.applemusic_library_playlist);
                    vo.setTitle(title);
                    vo.setShowMore(mPlaylists.getNext() != null);
                    if (!vo.getItemVoList().isEmpty()) {
                        list.add(vo);
                    }
                }

                if (mRecentlyAdded != null) {

                    DataListVo vo = new DataListVo();
                    vo.setId("library-recentlyAdded");
                    vo.setViewType(1);
                    vo.setItemVoList(new ArrayList<>());
                    for (DataDto data : mRecentlyAdded.getData()) {
                        if (ApiUtils.isNotSupportKind(data)) continue;

                        DataItemVo itemVo = new DataItemVo();
                        itemVo.setViewType(10);
                        itemVo.setCoverUrl(ApiUtils.getGridItemCoverUrl(data));
                        itemVo.setTitle(ApiUtils.getName(data));
                        itemVo.setDescription(ApiUtils.getArtistName(data));
                        itemVo.setDataDto(data);

                        vo.getItemVoList().add(itemVo);
                    }
                    String title = getContext().getString(R.string.applemusic_library_recently_added);
                    vo.setTitle(title);
                    vo.setShowMore(mRecentlyAdded.getNext() != null);
                    if (!vo.getItemVoList().isEmpty()) {
                        list.add(vo);
                    }
                }

                if (mArtist != null) {

                    DataListVo vo = new DataListVo();
                    vo.setId("library-artists");
                    vo.setViewType(3);
                    vo.setItemVoList(new ArrayList<>());
                    // Artists are not filtered by kind. They get their own row type, which has a
                    // cover and title but no description.
                    for (DataDto data : mArtist.getData()) {
                        DataItemVo itemVo = new DataItemVo();
                        itemVo.setViewType(23);
                        itemVo.setCoverUrl(ApiUtils.getGridItemCoverUrl(data));
                        itemVo.setTitle(ApiUtils.getName(data));
                        itemVo.setDataDto(data);

                        vo.getItemVoList().add(itemVo);
                    }
                    String title = getContext().getString(R.string.applemusic_library_artist);
                    vo.setTitle(title);
                    vo.setShowMore(mArtist.getNext() != null);
                    if (!vo.getItemVoList().isEmpty()) {
                        list.add(vo);
                    }
                }


                // Success is set only after every section is built. An exception anywhere above
                // skips this, so the result stays a failure with a null list.
                result.setSuccess(true);
                result.setList(list);
            } catch (Exception e) {
                Log.e(TAG, "LibraryLoader: ", e);
            }


            return result;
        }
    }

    @Override
    public void switchFragment(Fragment fragment) {
        // The new page is added, not replaced, and goes on the back stack. This fragment stays
        // underneath and is shown again on back. Once the system has recreated this page, the
        // manager holding it is used.
        FragmentManager fragmentManager = mFragmentManager != null ? mFragmentManager : getParentFragmentManager();
        // mLayoutId is 0 after recreation, so the id saved in the arguments is used. If there are
        // no arguments, the field's value is used as it is.
        int layoutId = mLayoutId != 0 || getArguments() == null ? mLayoutId : getArguments().getInt(ARG_LAYOUT_ID);
        fragmentManager.beginTransaction()
                .add(layoutId, AppleMusicParentFragment.wrapFragment(fragment))
                .addToBackStack(null)
                .commit();
    }

    /**
     * Copies the row's display and play data into the dialog info. Only the landscape dialog gets
     * a listener, so pages it opens are added through switchFragment into the same container. The
     * bottom dialog in vertical mode has no such hook.
     */
    private void showItemMenuDialog(DataItemVo itemVo) {
        DialogInfo info = new DialogInfo();
        info.setLibrary(itemVo.isLibrary());
        info.setPlayId(itemVo.getPlayId());
        info.setSongName(itemVo.getTitle());
        info.setDescription(itemVo.getDescription());
        info.setCoverUrl(itemVo.getCoverUrl());
        info.setShowArtist(true);
        info.setShowAlbum(true);
        info.setDataDto(itemVo.getDataDto());
        if (AppleUtils.isVertical()) {
            AppleMusicMenuBottomDialog dialog = new AppleMusicMenuBottomDialog(requireContext(), info);
            dialog.show();
        } else {
            AppleMusicMenuDialog dialog = new AppleMusicMenuDialog(requireContext(), info);
            dialog.setToFragmentListener(new AppleMusicMenuDialog.ToFragmentListener() {
                @Override
                public void toFragment(Fragment fragment) {
                    switchFragment(fragment);
                }
            });
            dialog.show();
        }
    }

    /**
     * Returns true only when both the stored state and the new state have playing music, with
     * equal ids and equal state values. It always stores the new state. Example: the same song
     * going from paused to playing has equal ids but different states, so it returns false and the
     * rows are refreshed. If either playing music is null, it returns false, so each such state
     * triggers a refresh. Being synchronized keeps the compare and the replace of mMusicState
     * together.
     */
    protected synchronized boolean isNotChange(MusicState musicState) {
        if (mMusicState == null) {
            mMusicState = musicState;
            return false;
        } else {
            Music oldMusic = mMusicState.getPlayingMusic();
            Music newMusic = musicState.getPlayingMusic();
            if (oldMusic != null && newMusic != null) {
                boolean equalsId = TextUtils.equals(oldMusic.getAppleMusicId(), newMusic.getAppleMusicId());
                boolean equalsState = mMusicState.getState() == musicState.getState();
                if (equalsId && equalsState) {
                    mMusicState = musicState;
                    return true;
                } else {
                    mMusicState = musicState;
                    return false;
                }
            } else {
                mMusicState = musicState;
                return false;
            }
        }
    }

}
