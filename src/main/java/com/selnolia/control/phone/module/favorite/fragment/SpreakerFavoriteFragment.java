/*
 * Builds a library page for the user id stored in SPUtils, with up to three sections: liked
 * episodes, followed shows and the user's own shows. A loader sends three requests in parallel on
 * a background thread and waits for all of them. It turns each non-empty response into a ListVo
 * section whose id (5, 3 or 2) later decides where a tap on that section leads. Pull-to-refresh is
 * enabled only after the first result arrives, and it reruns the load by re-creating the loader.
 * Playback events from MusicManager update the play marker on liked episodes through partial row
 * refreshes. Taps open detail or "more" pages, as activities in portrait and as fragments added on
 * top of this page in landscape.
 */
package com.selnolia.control.phone.module.favorite.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.adapter.common.OnItemActionListener;
import com.zalnorel.mylibrary.adapter.common.OnItemClickListener;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.PageData;
import com.zalnorel.spreaker.common.vo.EpisodeVo;
import com.zalnorel.spreaker.common.vo.ListVo;
import com.zalnorel.spreaker.common.vo.ShowVo;
import com.zalnorel.spreaker.databinding.SpreakerFavoriteFragmentBinding;
import com.zalnorel.spreaker.dialog.DialogInfo;
import com.zalnorel.spreaker.dialog.SpreakerEpisodeMenuBottomDialog;
import com.zalnorel.spreaker.dialog.SpreakerEpisodeMenuDialog;
import com.zalnorel.spreaker.ui.detail.DetailActivity;
import com.zalnorel.spreaker.ui.detail.DetailFragment;
import com.zalnorel.spreaker.ui.favorite.SpreakerParentFragment;
import com.zalnorel.spreaker.ui.more.MoreActivity;
import com.zalnorel.spreaker.ui.more.MoreFragment;
import com.zalnorel.spreaker.util.PlayUtils;
import com.zalnorel.spreaker.util.ScreenUtils;
import com.zalnorel.spreaker.util.ViewUtils;
import com.zalnorel.spreaker.util.SelnoliaMusicUtils;
import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.SpreakerUtils;
import com.zalnorel.spreakerapi.bean.Episode;
import com.zalnorel.spreakerapi.bean.Root;
import com.zalnorel.spreakerapi.bean.Show;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.favorite.adapter.spreaker.SpreakerFavoriteAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.garrotec.tool.net.UriParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Spreaker收藏页面
 */

public class SpreakerFavoriteFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<SpreakerFavoriteFragment.Result>, OnRefreshListener
        , OnItemClickListener<SpreakerItemVo>, OnItemActionListener<SpreakerItemVo> {
    private static final String TAG = "SpreakerFavoriteFragmen";
    /**
     * Arguments key for the container id, so the id survives when the system re-creates the
     * fragment and mLayoutId falls back to 0.
     */
    private static final String ARG_LAYOUT_ID = "layoutId";
    /**
     * Loader id shared by initLoader in getData and destroyLoader in onLoadFinished; the two must
     * match for refreshes to start a new load.
     */
    public static final int LOADER = 1001;
    private int mLayoutId;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private SpreakerFavoriteAdapter mAdapter;
    private ProgressBar mProgressBar;
    private FragmentManager mFragmentManager;
    /**
     * Last playback state seen by isNotChange, used to drop repeated events that change neither
     * the episode nor its state.
     */
    private MusicState mMusicState;

    /**
     * The manager is held only in a field, while the layout id also goes into the arguments, so
     * only the layout id is restored after re-creation.
     */
    public static SpreakerFavoriteFragment newInstance(int layoutId, FragmentManager fragmentManager) {
        SpreakerFavoriteFragment fragment = new SpreakerFavoriteFragment();
        fragment.mLayoutId = layoutId;
        fragment.mFragmentManager = fragmentManager;
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT_ID, layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is not kept; only the four views the page updates are stored in fields.
        SpreakerFavoriteFragmentBinding binding = SpreakerFavoriteFragmentBinding.inflate(inflater, container, false);
        mSmartRefreshLayout = binding.smartRefreshLayout;
        mRecyclerView = binding.recyclerView;
        mEmptyView = binding.layoutEmpty;
        mProgressBar = binding.progressBar;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ClassicsHeader classicsHeader = new ClassicsHeader(requireContext());
        classicsHeader.setEnableLastTime(false);
        mSmartRefreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(requireContext());
        classicsFooter.setFinishDuration(0);
        mSmartRefreshLayout.setRefreshFooter(classicsFooter);
        // Refresh stays off until onLoadFinished turns it on, so the user cannot start a second
        // load while the first is still running; load-more is never enabled here.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setDisableContentWhenLoading(false);
        mSmartRefreshLayout.setEnableOverScrollDrag(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        mSmartRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(requireContext()));
        mAdapter = new SpreakerFavoriteAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemActionListener(this);
        // Both orientations currently add the same 20f divider.
        if(ScreenUtils.isVertical()) {
            mRecyclerView.addItemDecoration(ViewUtils.getVerticalItemDivider(requireContext(), 20f));
        } else {
            mRecyclerView.addItemDecoration(ViewUtils.getVerticalItemDivider(requireContext(), 20f));
        }
        mRecyclerView.setAdapter(mAdapter);
        // The spinner stays visible until onLoadFinished hides it, whether or not any section
        // arrived.
        mProgressBar.setVisibility(View.VISIBLE);
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings markers up to date with anything that played while the page was paused and
        // detached from MusicManager.
        refreshPlayState();
        // Registration is paired with the detach in onPause, so play-state events reach this page
        // only while it is resumed.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onStateChanged skips work while hidden, so showing the page again redraws the markers
        // once.
        if (!hidden) refreshPlayState();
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

    @NonNull
    @Override
    public Loader<Result> onCreateLoader(int id, @Nullable Bundle args) {
        // The limit of 10 applies only to the followed-shows request; the liked-episodes and
        // own-shows requests are fixed at 5 items.
        return new LibraryLoader(requireContext(), 10);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Result> loader, Result data) {
        // initLoader would reuse an existing loader and hand back its old result, so the loader is
        // destroyed here. This lets the next getData, for example from pull-to-refresh, create a
        // new loader that loads again.
        LoaderManager.getInstance(this).destroyLoader(LOADER);
        // loadInBackground never sets success to false, so the list is replaced on every load,
        // even with an empty one when all three requests fail.
        if (data.isSuccess()) {
            mAdapter.setList(data.getList());
        }
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        // Example: if none of the three requests returned items, the list is empty, getItemCount
        // is 0 and the empty view is shown.
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // Turns pull-to-refresh on after the first completed load; later loads leave it on.
        mSmartRefreshLayout.setEnableRefresh(true);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Result> loader) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * Tapping a show opens its detail, tapping an episode toggles its playback, and tapping a
     * section (ListVo) opens the full list that matches its id.
     */
    @Override
    public void onItemClick(View view, List<SpreakerItemVo> list, int position) {
        SpreakerItemVo spreakerItemVo = list.get(position);
        if (spreakerItemVo instanceof ShowVo) {
            long showId = ((ShowVo) spreakerItemVo).getShow().getShowId();
            if (ScreenUtils.isVertical()) {
                DetailActivity.startShowDetailActivity(requireContext(), showId);
            } else {
                switchFragment(DetailFragment.newDetailFragment(showId));
            }
        } else if (spreakerItemVo instanceof EpisodeVo) {
            EpisodeVo episodeVo = (EpisodeVo) spreakerItemVo;
            // Tapping the episode that is playing pauses it. Any other episode starts playing as a
            // liked episode of the stored user, or of user 0 if no id is stored.
            if (PlayUtils.isPlaying(episodeVo.getEpisode().getEpisodeId())) {
                PlayUtils.pause();
            } else {
                PlayUtils.playUserLikeEpisode(SPUtils.getUserId(requireContext(), 0L), episodeVo.getEpisode());
            }
        } else if (spreakerItemVo instanceof ListVo) {
            long id = ((ListVo) spreakerItemVo).getId();
            // Ids 5, 3 and 2 match the ids loadInBackground gives the liked-episodes,
            // followed-shows and own-shows sections. Any other id does nothing.
            if (id == 5) {
                if (ScreenUtils.isVertical()) {
                    MoreActivity.startMoreUserLikeEpisode(requireContext());
                } else {
                    switchFragment(MoreFragment.newMoreUserLikeEpisodeFragment());
                }
            } else if (id == 3) {
                if (ScreenUtils.isVertical()) {
                    MoreActivity.startMoreUserFavoriteShow(requireContext());
                } else {
                    switchFragment(MoreFragment.newMoreUserFavoriteShowFragment());
                }
            } else if (id == 2) {
                if (ScreenUtils.isVertical()) {
                    MoreActivity.startMoreUserShow(requireContext());
                } else {
                    switchFragment(MoreFragment.newMoreUserShowFragment());
                }
            }
        }
    }

    /**
     * Only episode rows react. Action 1 opens the item menu, action 3 toggles playback the same
     * way as a tap, and action 4 appends the episode to the end of the play queue. Other actions,
     * and any action on show or section rows, are ignored.
     */
    @Override
    public void onItemAction(View view, List<SpreakerItemVo> list, int position, int action, Object data) {
        SpreakerItemVo spreakerItemVo = list.get(position);
        if (action == 1) {
            if (spreakerItemVo instanceof EpisodeVo) {
                showItemMenuDialog(((EpisodeVo) spreakerItemVo).getEpisode());
            }
        } else if (action == 3) {
            if (spreakerItemVo instanceof EpisodeVo) {
                EpisodeVo episodeVo = (EpisodeVo) spreakerItemVo;
                if (PlayUtils.isPlaying(episodeVo.getEpisode().getEpisodeId())) {
                    PlayUtils.pause();
                } else {
                    PlayUtils.playUserLikeEpisode(SPUtils.getUserId(requireContext(), 0L), episodeVo.getEpisode());
                }
            }
        } else if (action == 4) {
            if (spreakerItemVo instanceof EpisodeVo) {
                PlayUtils.addToPlayQueueEnd(((EpisodeVo) spreakerItemVo).getEpisode());
            }
        }
    }

    /**
     * The state is handed to MusicManager before the duplicate check, so it is stored even when
     * this page redraws nothing.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (isNotChange(musicState)) {
            return;
        }
        // A hidden page skips the redraw; onHiddenChanged catches up when the page is shown again.
        if (isHidden()) return;
        refreshPlayState();
    }

    private void getData() {
        // Avoids starting a loader once the fragment is detached from its activity.
        if (isDetached()) {
            return;
        }
        LoaderManager.getInstance(this).initLoader(LOADER, null, this);
    }

    @Override
    public void switchFragment(Fragment fragment) {
        // add keeps this page underneath the new one, and the back stack entry lets Back remove it
        // again. The fragment is placed in the layoutId given to newInstance, in the manager given
        // there, or in the manager holding this page once the system has recreated it.
        FragmentManager fragmentManager = mFragmentManager != null ? mFragmentManager : getParentFragmentManager();
        // Example: after re-creation mLayoutId is 0, and if arguments exist the saved id is read
        // from them. If there are no arguments, 0 is used as it is.
        int layoutId = mLayoutId != 0 || getArguments() == null ? mLayoutId : getArguments().getInt(ARG_LAYOUT_ID);
        fragmentManager.beginTransaction()
                .add(layoutId, SpreakerParentFragment.wrapFragment(fragment))
                .addToBackStack(null)
                .commit();
    }

    /**
     * The menu enables the add-to-queue entry; portrait shows a bottom-sheet dialog and landscape
     * shows the other dialog type.
     */
    private void showItemMenuDialog(Episode episode) {
        DialogInfo info = new DialogInfo();
        info.setEpisode(episode);
        info.setShowSpreakerAddToQueue(true);
        if (ScreenUtils.isVertical()) {
            new SpreakerEpisodeMenuBottomDialog(requireContext(), info).show();
        } else {
            new SpreakerEpisodeMenuDialog(requireContext(), info).show();
        }
    }

    /**
     * Returns true only when both the previous and the new state have a playing item with the same
     * episode id and the same state value. The new state is stored in every case. The first call,
     * or a missing playing item on either side, counts as a change. Example: pausing the same
     * episode changes the state, so this returns false and the markers are redrawn. Synchronized
     * because events and other callers may arrive on different threads.
     */
    protected synchronized boolean isNotChange(MusicState music) {
        if (mMusicState == null) {
            mMusicState = music;
            return false;
        }
        Music playingMusic = mMusicState.getPlayingMusic();
        Music newPlayingMusic = music.getPlayingMusic();
        if (playingMusic != null && newPlayingMusic != null) {
            boolean id = TextUtils.equals(playingMusic.getSpreakerEpisodeId(), newPlayingMusic.getSpreakerEpisodeId());
            boolean isState = mMusicState.getState() == music.getState();

            if (id && isState) {
                mMusicState = music;
                return true;
            } else {
                mMusicState = music;
                return false;
            }
        } else {
            mMusicState = music;
            return false;
        }
    }

    private void refreshPlayState() {
        // Does nothing before the first load has filled the adapter.
        List<SpreakerItemVo> shows = mAdapter.getList();
        if (shows == null || shows.isEmpty()) return;
        for (int i = 0; i < shows.size(); i++) {
            SpreakerItemVo spreakerItemVo = shows.get(i);
            if (spreakerItemVo instanceof ListVo) {
                ListVo list = (ListVo) spreakerItemVo;
                // Only the liked-episodes section (id 5) holds episodes with a play marker, so
                // other sections are not touched.
                if (5 == list.getId()) {
                    Bundle bundle = new Bundle();
                    ArrayList<Bundle> bundles = new ArrayList<>();
                    // The list is filled by the call below before notifyItemChanged, so the
                    // adapter receives one payload listing every inner position that changed.
                    bundle.putParcelableArrayList("refreshBundles", bundles);
                    List<SpreakerItemVo> itemVoList = list.getItemVoList();
                    refreshPlayState(bundles, itemVoList);
                    // Passing a payload asks the adapter to update the row in place rather than
                    // fully rebind the whole section.
                    mAdapter.notifyItemChanged(i, bundle);
                }
            }
        }
    }

    /**
     * Sets the play marker on the episode whose id matches the current play id and clears it on
     * all others. A payload is added for the playing episode, and for any other episode only if
     * its marker was on before. Example: with the marker on position 4 and playback now at
     * position 2, payloads are added for positions 2 and 4 and none for the rest.
     */
    private void refreshPlayState(ArrayList<Bundle> bundles, List<SpreakerItemVo> itemVoList) {
        String currentMusicPlayId = SelnoliaMusicUtils.getCurrentMusicPlayId();
        int currentMusicState = SelnoliaMusicUtils.getCurrentMusicState();

        for (int j = 0; j < itemVoList.size(); j++) {
            SpreakerItemVo itemVo = itemVoList.get(j);
            if (itemVo instanceof EpisodeVo) {
                EpisodeVo episodeVo = (EpisodeVo) itemVo;
                // The episode id is compared as a string because the current play id is a string.
                if (currentMusicPlayId.equals(String.valueOf(episodeVo.getEpisode().getEpisodeId()))) {
                    episodeVo.setShowPlayState(true);
                    // The marker stays on for a paused episode; only the animation follows whether
                    // the state counts as playing.
                    episodeVo.setPlayAnim(SelnoliaMusicUtils.isPlaying(currentMusicState));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refreshPlayState", true);
                    bundle.putInt("refreshPosition", j);
                    bundles.add(bundle);
                } else {
                    boolean showPlayState = episodeVo.isShowPlayState();
                    episodeVo.setShowPlayState(false);
                    episodeVo.setPlayAnim(false);
                    if (showPlayState) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("refreshPlayState", true);
                        bundle.putInt("refreshPosition", j);
                        bundles.add(bundle);
                    }
                }
            }
        }
    }

    /**
     * Load outcome passed from the background thread to onLoadFinished. The list holds the
     * sections in display order.
     */
    static class Result {
        private boolean success;
        private List<SpreakerItemVo> list;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public List<SpreakerItemVo> getList() {
            return list;
        }

        public void setList(List<SpreakerItemVo> list) {
            this.list = list;
        }
    }

    /**
     * Each instance is used for a single load, because onLoadFinished destroys it after delivery;
     * the three Root fields therefore hold only that load's responses.
     */
    static class LibraryLoader extends AsyncTaskLoader<Result> {
        private final int mLimit;

        /**
         * These fields are written on Retrofit callback threads and read after the latch opens.
         * The countDown before each await return makes those writes visible to the loader thread.
         */
        private Root<Episode> mLikesRoot;
        private Root<Show> mFavoriteShowRoot;
        private Root<Show> mUserShowRoot;

        public LibraryLoader(@NonNull Context context, int limit) {
            super(context);
            mLimit = limit;
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            // Loads on every start instead of returning a cached result; there is no stored result
            // to deliver.
            forceLoad();
        }

        @Override
        public Result loadInBackground() {
            Result result = new Result();
            List<SpreakerItemVo> spreakerItemVos = new ArrayList<>();
            result.setSuccess(true);
            result.setList(spreakerItemVos);
            // A user id of 0 is used when none is stored; the requests are still sent.
            long userId = SPUtils.getUserId(getContext(), 0L);
            // Wait until all three requests have finished
            CountDownLatch countDownLatch = new CountDownLatch(3);
            Call<Root<Episode>> userLikeEpisodeList = SpreakerApi.getUserLikeEpisodeList(userId, null, 5);
            userLikeEpisodeList.enqueue(new Callback<Root<Episode>>() {
                @Override
                public void onResponse(Call<Root<Episode>> call, Response<Root<Episode>> response) {
                    mLikesRoot = response.body();
                    countDownLatch.countDown();
                }

                @Override
                public void onFailure(Call<Root<Episode>> call, Throwable t) {
                    countDownLatch.countDown();
                }
            });
            Call<Root<Show>> userFavoriteShowList = SpreakerApi.getUserFavoriteShowList(userId, null, mLimit);
            userFavoriteShowList.enqueue(new Callback<Root<Show>>() {
                @Override
                public void onResponse(Call<Root<Show>> call, Response<Root<Show>> response) {
                    mFavoriteShowRoot = response.body();
                    countDownLatch.countDown();
                }

                @Override
                public void onFailure(Call<Root<Show>> call, Throwable t) {
                    countDownLatch.countDown();
                }
            });
            Call<Root<Show>> userShowList = SpreakerApi.getUserShowList(userId, null, 5);
            userShowList.enqueue(new Callback<Root<Show>>() {
                @Override
                public void onResponse(Call<Root<Show>> call, Response<Root<Show>> response) {
                    mUserShowRoot = response.body();
                    countDownLatch.countDown();
                }

                @Override
                public void onFailure(Call<Root<Show>> call, Throwable t) {
                    countDownLatch.countDown();
                }
            });
            try {
                // If the thread is interrupted, the wait ends early and the sections are built
                // from whatever responses have arrived so far.
                countDownLatch.await();
            } catch (InterruptedException ignored) {
            }
            // Sections are added in a fixed order: liked episodes, followed shows, own shows. A
            // section with no items is left out entirely.
            if (mLikesRoot != null) {
                PageData<Episode> pageData = getEpisodePageData(mLikesRoot);
                if (pageData != null) {
                    List<Episode> list = pageData.getList();
                    // The current play state is read once here, so the first render already marks
                    // the episode that is playing.
                    String currentMusicPlayId = SelnoliaMusicUtils.getCurrentMusicPlayId();
                    int currentMusicState = SelnoliaMusicUtils.getCurrentMusicState();
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat inputFormat = SpreakerUtils.getInputFormat();
                    SimpleDateFormat outputFormat = SpreakerUtils.getOutputFormat();
                    List<SpreakerItemVo> episodeVos = new ArrayList<>();
                    for (Episode episode : list) {
                        EpisodeVo episodeVo = new EpisodeVo();
                        episodeVo.setViewType(110);
                        episodeVo.setCoverUrl(episode.getImageUrl());
                        episodeVo.setTitle(episode.getTitle());
                        episodeVo.setShowMenu(true);
                        episodeVo.setEpisode(episode);
                        if (currentMusicPlayId.equals(String.valueOf(episode.getEpisodeId()))) {
                            episodeVo.setShowPlayState(true);
                            episodeVo.setPlayAnim(SelnoliaMusicUtils.isPlaying(currentMusicState));
                        }

                        // The calendar and both date formats are created once and reused for every
                        // episode in the loop.
                        episodeVo.setDescription(SpreakerUtils.covertEpisodeDescription(calendar, inputFormat, outputFormat, episode));
                        episodeVos.add(episodeVo);
                    }
                    ListVo listVo = new ListVo();
                    listVo.setId(5);
                    listVo.setViewType(2);
                    // The "more" flag comes from whether the response had a next-page URL.
                    listVo.setShowMore(pageData.hasMore());
                    listVo.setTitle(getContext().getString(R.string.spreaker_user_likes));
                    listVo.setItemVoList(episodeVos);
                    spreakerItemVos.add(listVo);
                }
            }
            if (mFavoriteShowRoot != null) {
                PageData<Show> pageData = getShowPageData(mFavoriteShowRoot);
                if (pageData != null) {
                    List<Show> list = pageData.getList();
                    List<SpreakerItemVo> showVos = new ArrayList<>();
                    for (Show show : list) {
                        ShowVo showVo = new ShowVo();
                        showVo.setViewType(101);
                        showVo.setCoverUrl(show.getImageOriginalUrl());
                        showVo.setTitle(show.getTitle());
                        showVo.setDescription(show.getDescription());
                        showVo.setShow(show);
                        showVos.add(showVo);
                    }
                    ListVo listVo = new ListVo();
                    listVo.setId(3);
                    listVo.setViewType(1);
                    listVo.setShowMore(pageData.hasMore());
                    listVo.setTitle(getContext().getString(R.string.spreaker_user_following));
                    listVo.setItemVoList(showVos);
                    spreakerItemVos.add(listVo);
                }
            }
            if (mUserShowRoot != null) {
                PageData<Show> pageData = getShowPageData(mUserShowRoot);
                if (pageData != null) {
                    List<Show> list = pageData.getList();
                    List<SpreakerItemVo> showVos = new ArrayList<>();
                    for (Show show : list) {
                        ShowVo showVo = new ShowVo();
                        showVo.setViewType(101);
                        showVo.setCoverUrl(show.getImageOriginalUrl());
                        showVo.setTitle(show.getTitle());
                        showVo.setDescription(show.getDescription());
                        showVo.setShow(show);
                        showVos.add(showVo);
                    }
                    ListVo listVo = new ListVo();
                    listVo.setId(2);
                    listVo.setViewType(1);
                    listVo.setShowMore(pageData.hasMore());
                    listVo.setTitle(getContext().getString(R.string.spreaker_user_podcasts));
                    listVo.setItemVoList(showVos);
                    spreakerItemVos.add(listVo);
                }
            }
            return result;
        }

        /**
         * Returns null for a missing root or an empty item list, which tells the caller to leave
         * the section out. A non-empty next URL sets hasMore and takes lastId from its last_id
         * parameter; for example, a next URL carrying last_id=40 gives lastId 40.
         */
        private static PageData<Episode> getEpisodePageData(Root<Episode> root) {
            if (root == null) {
                return null;
            }
            Root.Response<Episode> response = root.getResponse();
            List<Episode> items = response.getItems();
            PageData<Episode> pageData = null;
            if (items != null && !items.isEmpty()) {
                pageData = new PageData<>();
                pageData.setList(items);
                if (!TextUtils.isEmpty(response.getNextUrl())) {
                    pageData.setHasMore(true);
                    pageData.setLastId(new UriParams(response.getNextUrl()).getLong("last_id"));
                }
            }
            return pageData;
        }

        /**
         * Applies the same rules as getEpisodePageData to show lists: null for a missing root or
         * no items, and hasMore with lastId when a next URL exists.
         */
        private static PageData<Show> getShowPageData(Root<Show> root) {
            if (root == null) {
                return null;
            }
            Root.Response<Show> response = root.getResponse();
            List<Show> items = response.getItems();
            PageData<Show> pageData = null;
            if (items != null && !items.isEmpty()) {
                pageData = new PageData<>();
                pageData.setList(items);
                if (!TextUtils.isEmpty(response.getNextUrl())) {
                    pageData.setHasMore(true);
                    pageData.setLastId(new UriParams(response.getNextUrl()).getLong("last_id"));
                }
            }
            return pageData;
        }
    }
}
