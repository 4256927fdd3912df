/*
 * Shows one of three lists, chosen by an integer type passed through the arguments, and loads it
 * through a LoaderManager loader whose id is that same type. onViewCreated sets up the refresh
 * layout, list layout and adapter, then calls getData. onLoadFinished destroys the loader,
 * replaces or appends the adapter list, keeps the paging cursor and turns refresh and load-more
 * on. Item clicks and actions open detail, category or "more" screens: as activities in portrait,
 * or as fragments in the parent's container in landscape. From onStart to onStop the fragment is
 * attached to MusicManager, and it redraws the play state of episodes nested in the list item
 * whose id is 5.
 */
package com.zalnorel.spreaker.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.adapter.common.OnItemActionListener;
import com.zalnorel.mylibrary.adapter.common.OnItemClickListener;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerBaseFragment;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.Result;
import com.zalnorel.spreaker.common.SpreakerAdapter;
import com.zalnorel.spreaker.common.vo.CategoryVo;
import com.zalnorel.spreaker.common.vo.EpisodeVo;
import com.zalnorel.spreaker.common.vo.ListVo;
import com.zalnorel.spreaker.common.vo.ShowVo;
import com.zalnorel.spreaker.databinding.SpreakerMainFragmentListBinding;
import com.zalnorel.spreaker.dialog.DialogInfo;
import com.zalnorel.spreaker.dialog.SpreakerEpisodeMenuBottomDialog;
import com.zalnorel.spreaker.dialog.SpreakerEpisodeMenuDialog;
import com.zalnorel.spreaker.ui.category.CategoryActivity;
import com.zalnorel.spreaker.ui.category.CategoryFragment;
import com.zalnorel.spreaker.ui.detail.DetailActivity;
import com.zalnorel.spreaker.ui.detail.DetailFragment;
import com.zalnorel.spreaker.ui.more.MoreActivity;
import com.zalnorel.spreaker.ui.more.MoreFragment;
import com.zalnorel.spreaker.util.PlayUtils;
import com.zalnorel.spreaker.util.ScreenUtils;
import com.zalnorel.spreaker.util.ViewUtils;
import com.zalnorel.spreaker.util.SelnoliaMusicUtils;
import com.zalnorel.spreaker.view.CommonItemDecoration;
import com.zalnorel.spreakerapi.SPUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.ArrayList;
import java.util.List;

public class MainListFragment extends SpreakerBaseFragment implements LoaderManager.LoaderCallbacks<Result>,
        OnRefreshListener, OnLoadMoreListener, OnItemClickListener<SpreakerItemVo>, OnItemActionListener<SpreakerItemVo> {
    /**
     * Keys for the loader argument bundle that getData and loadMore build and onCreateLoader
     * reads.
     */
    public static final String KEY_TYPE = "type";
    public static final String KEY_APPEND_DATA = "appendData";
    public static final String KEY_LAST_ID = "lastId";
    /**
     * Read from the arguments in onAttach; only 1, 2 and 3 are handled by onCreateLoader, and the
     * value also serves as the loader id.
     */
    private int mType;
    /**
     * Paging cursor taken from the last Result, and sent by loadMore so the next page continues
     * after it.
     */
    private long mLastId;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private SpreakerAdapter mAdapter;
    private View mEmptyView;
    private ProgressBar mProgressBar;

    /**
     * The type goes into the arguments rather than a field, so onAttach can read it again when the
     * system recreates the fragment.
     */
    public static Fragment newInstance(int type) {
        MainListFragment fragment = new MainListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getArguments is dereferenced without a check, so the fragment must be created through
        // newInstance.
        mType = getArguments().getInt(KEY_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SpreakerMainFragmentListBinding binding = SpreakerMainFragmentListBinding.inflate(inflater, container, false);
        mSmartRefreshLayout = binding.smartRefreshLayout;
        mRecyclerView = binding.recyclerView;
        mEmptyView = binding.includeEmpty.layoutEmpty;
        mProgressBar = binding.includeLoading.progressBar;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ClassicsHeader header = new ClassicsHeader(requireContext());
        header.setEnableLastTime(false);
        mSmartRefreshLayout.setRefreshHeader(header);

        ClassicsFooter footer = new ClassicsFooter(requireContext());
        // A zero finish duration makes the footer close as soon as finishLoadMore runs in
        // onLoadFinished.
        footer.setFinishDuration(0);

        if (ScreenUtils.isVertical()) {
            // In portrait, the footer start is inset by the theme's
            // play_music_detail_margin_bottom, and a listener fades the footer.
            int playBottom = (int) ThemeManager.getInstance().getDimenId(requireContext(), R.attr.play_music_detail_margin_bottom);
            mSmartRefreshLayout.setFooterInsetStartPx(playBottom);
            mSmartRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
                @Override
                public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset,
                                           int footerHeight, int maxDragHeight) {
                    super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight);
                    // fade the footer in as it is pulled out
                    View view = footer.getView();
                    // For example, an offset of 30 px on a 60 px footer gives alpha 0.5, and a
                    // fully revealed footer gives 1.
                    view.setAlpha((float) offset / footerHeight);
                }
            });
        }

        mSmartRefreshLayout.setRefreshFooter(footer);
        // Both gestures stay off until the first onLoadFinished, which enables refresh and sets
        // load-more from hasMore.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        // Content stays scrollable and clickable while a page is loading.
        mSmartRefreshLayout.setDisableContentWhenLoading(false);
        mSmartRefreshLayout.setEnableOverScrollDrag(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);

        // Type 2 uses portrait padding with a single column and 10 dp dividers; landscape uses 20
        // dp side padding and a three-column grid with 10 dp spacing.
        if (mType == 2) {
            if (ScreenUtils.isVertical()) {
                mRecyclerView.setPadding(Utils.dip2px(requireContext(), 15), Utils.dip2px(requireContext(), 10),
                        Utils.dip2px(requireContext(), 15), mRecyclerView.getPaddingBottom());
                mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                mRecyclerView.addItemDecoration(ViewUtils.getVerticalItemDivider(requireContext(), 10));
            } else {
                mRecyclerView.setPadding(Utils.dip2px(requireContext(), 20), mRecyclerView.getPaddingTop(),
                        Utils.dip2px(requireContext(), 20), mRecyclerView.getPaddingBottom());
                mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
                CommonItemDecoration decoration = CommonItemDecoration.builder().type(500)
                        .prop(Utils.dip2px(requireContext(), 10), Utils.dip2px(requireContext(), 10), false, false)
                        .buildType().build();
                mRecyclerView.addItemDecoration(decoration);
            }
        } else {
            // All other types use one column with 20 dp dividers.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            mRecyclerView.addItemDecoration(ViewUtils.getVerticalItemDivider(requireContext(), 20));
        }

        mAdapter = new SpreakerAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemActionListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The spinner stays visible until onLoadFinished hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with detach in onStop, so @MusicView callbacks can't reach a stopped fragment.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Play changes made while the fragment was stopped, and so detached, are applied here.
        refreshPlayState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Catches up on play changes skipped while hidden.
        if (!hidden && mAdapter != null) {
            refreshPlayState();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void switchFragment(Fragment fragment) {
        // Without a parent fragment nothing is shown.
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            return;
        }

        // The target is added to the container of the parent's manager and the parent is hidden
        // rather than replaced; the back stack entry lets Back remove the target and show the
        // parent again.
        parentFragment.getParentFragmentManager()
                .beginTransaction()
                .add(R.id.fragmentContainerView, fragment)
                .hide(parentFragment)
                .addToBackStack(null)
                .commit();
    }

    @NonNull
    @Override
    public Loader<Result> onCreateLoader(int id, @Nullable Bundle args) {
        // args is never null here, because getData and loadMore always pass a bundle to
        // initLoader.
        boolean appendData = args.getBoolean(KEY_APPEND_DATA);
        long lastId = args.getLong(KEY_LAST_ID);
        if (mType == 1) {
            // Only the type 1 loader gets the append flag and cursor; the type 2 and 3 loaders are
            // built without them.
            return new DiscoverLoader(requireContext(), appendData, lastId, 6);
        } else if (mType == 2) {
            return new MainCategoriesLoader(requireContext());
        } else if (mType == 3) {
            return new FavoriteLoader(requireContext());
        }
        // Any type other than 1, 2 or 3 fails here.
        throw new RuntimeException();
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Result> loader, Result data) {
        // initLoader reuses an existing loader with the same id and ignores new arguments, so
        // destroying it here makes the next getData or loadMore build a fresh loader with its own
        // bundle.
        LoaderManager.getInstance(this).destroyLoader(mType);
        // When the load fails, the adapter keeps its items, but the code below still ends the
        // gestures and takes the cursor and hasMore from the failed Result.
        if (data.isSuccess()) {
            if (data.isAppendData()) {
                mAdapter.addList(data.getList());
            } else {
                mAdapter.setList(data.getList());
            }
        }

        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }

        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadMore();
        }

        // Kept for loadMore; a replacing load resets it from the new first page.
        mLastId = data.getLastId();
        mSmartRefreshLayout.setEnableLoadMore(data.hasMore());
        // Checked after the merge, so a failed refresh over existing items still hides the empty
        // view.
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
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

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onItemClick(View v, List<SpreakerItemVo> list, int position) {
        // Shows and categories open their screens, as an activity in portrait or through
        // switchFragment in landscape. A click on an episode pauses it if it is the one playing,
        // and otherwise plays it for the stored user id, which defaults to 0.
        SpreakerItemVo p = list.get(position);
        if (p instanceof ShowVo) {
            long id = ((ShowVo) p).getShow().getShowId();
            if (ScreenUtils.isVertical()) {
                DetailActivity.startShowDetailActivity(requireContext(), id);
            } else {
                switchFragment(DetailFragment.newDetailFragment(id));
            }
        } else if (p instanceof CategoryVo) {
            CategoryVo itemVo = (CategoryVo) p;
            if (ScreenUtils.isVertical()) {
                CategoryActivity.startMoreCategory(requireContext(), itemVo.getCategory());
            } else {
                switchFragment(CategoryFragment.newInstance(itemVo.getCategory()));
            }
        } else if (p instanceof EpisodeVo) {
            EpisodeVo itemVo = (EpisodeVo) p;
            long userId = SPUtils.getUserId(requireContext(), 0L);
            if (PlayUtils.isPlaying(itemVo.getEpisode().getEpisodeId())) {
                PlayUtils.pause();
            } else {
                PlayUtils.playUserLikeEpisode(userId, itemVo.getEpisode());
            }
        }
    }

    @Override
    public void onItemAction(View v, List<SpreakerItemVo> list, int position, int action, Object data) {
        // Action 2 on a ListVo opens that section's full list. Type 1 passes the section title and
        // id, while type 3 maps ids 2, 3 and 5 to user shows, favorite shows and liked episodes,
        // and other ids do nothing. Action 1 on an episode opens the menu dialog, and other
        // actions are ignored.
        SpreakerItemVo p = list.get(position);
        if (action == 2) {
            if (p instanceof ListVo) {
                ListVo itemVo = (ListVo) p;
                long id = itemVo.getId();
                if (mType == 1) {
                    if (ScreenUtils.isVertical()) {
                        MoreActivity.startMoreShow(requireContext(), itemVo.getTitle(), id);
                    } else {
                        switchFragment(MoreFragment.newMoreShowFragment(itemVo.getTitle(), id));
                    }
                } else if (mType == 3) {
                    if (itemVo.getId() == 2L) {
                        if (ScreenUtils.isVertical()) {
                            MoreActivity.startMoreUserShow(requireContext());
                        } else {
                            switchFragment(MoreFragment.newMoreUserShowFragment());
                        }
                    } else if (itemVo.getId() == 3L) {
                        if (ScreenUtils.isVertical()) {
                            MoreActivity.startMoreUserFavoriteShow(requireContext());
                        } else {
                            switchFragment(MoreFragment.newMoreUserFavoriteShowFragment());
                        }
                    } else if (itemVo.getId() == 5L) {
                        if (ScreenUtils.isVertical()) {
                            DetailActivity.startUserLikeEpisodesActivity(requireContext());
                        } else {
                            switchFragment(DetailFragment.newUserLikeEpisodesFragment());
                        }
                    }
                }
            }
        } else if (action == 1) {
            if (p instanceof EpisodeVo) {
                showMenuDialog((EpisodeVo) p);
            }
        }
    }

    @MusicView
    public void onStateChanged(MusicState newMusicState) {
        // The new state goes to MusicManager before the change check, so the stored state stays
        // current even when the redraw is skipped.
        MusicManager.getInstance().setMusicState(newMusicState);
        if (isNotChange(newMusicState)) {
            return;
        }

        // A hidden fragment skips the redraw; onResume and onHiddenChanged run refreshPlayState
        // again when the fragment resumes or is shown.
        if (isHidden()) {
            return;
        }

        refreshPlayState();
    }

    @MusicView
    public void onSpreakerUserChanged(int dataType) {
        // A callback that arrives before the view exists is dropped, because getData needs the
        // adapter and views.
        if (mAdapter == null) {
            return;
        }

        // Only dataType 3 causes a reload; getData loads from the start and replaces the list,
        // with the spinner shown until onLoadFinished.
        if (dataType == 3) {
            mProgressBar.setVisibility(View.VISIBLE);
            getData();
        }
    }

    private void refreshPlayState() {
        // Scans the top-level items for the ListVo with id 5 and sends it a partial update
        // payload. The payload's "refreshBundles" list holds one bundle per nested episode
        // position to redraw, so the row can rebind only those children.
        List<SpreakerItemVo> list = mAdapter.getList();
        if (list == null || list.isEmpty()) {
            return;
        }

        // Each matching item gets its own notifyItemChanged call with a payload, even when no
        // nested episode changed.
        for (int i = 0; i < list.size(); i++) {
            SpreakerItemVo p = list.get(i);
            if (p instanceof ListVo) {
                ListVo listVo = (ListVo) p;
                if (5L == listVo.getId()) {
                    Bundle bundle = new Bundle();
                    ArrayList<Bundle> refreshBundles = new ArrayList<>();
                    bundle.putParcelableArrayList("refreshBundles", refreshBundles);
                    refreshPlayState(refreshBundles, listVo.getItemVoList());
                    mAdapter.notifyItemChanged(i, bundle);
                }
            }
        }
    }

    /**
     * Sets the play flags on each nested EpisodeVo and adds a bundle for each position whose
     * display must change. For example, if episode 1 was marked before and episode 2 is playing
     * now, bundles for positions 1 and 2 are added and episode 0 is left out.
     */
    private void refreshPlayState(ArrayList<Bundle> refreshBundles, List<SpreakerItemVo> list) {
        String currentPlayId = SelnoliaMusicUtils.getCurrentMusicPlayId();
        int currentState = SelnoliaMusicUtils.getCurrentMusicState();
        for (int i = 0; i < list.size(); i++) {
            SpreakerItemVo p = list.get(i);
            if (p instanceof EpisodeVo) {
                EpisodeVo episodeVo = (EpisodeVo) p;
                // The current play id is a string, so the episode id is compared in its string
                // form.
                if (currentPlayId.equals(String.valueOf(episodeVo.getEpisode().getEpisodeId()))) {
                    episodeVo.setShowPlayState(true);
                    // The current episode always gets a bundle, because its animation can change
                    // between playing and paused even when its marker stays.
                    episodeVo.setPlayAnim(SelnoliaMusicUtils.isPlaying(currentState));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refreshPlayState", true);
                    bundle.putInt("refreshPosition", i);
                    refreshBundles.add(bundle);
                } else {
                    // Other episodes get a bundle only if they had been marked, which keeps the
                    // payload to rows that really change.
                    boolean showPlayState = episodeVo.isShowPlayState();
                    episodeVo.setShowPlayState(false);
                    episodeVo.setPlayAnim(false);
                    if (showPlayState) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("refreshPlayState", true);
                        bundle.putInt("refreshPosition", i);
                        refreshBundles.add(bundle);
                    }
                }
            }
        }
    }

    /**
     * Starts a load from the beginning that replaces the list; it is used for the first load,
     * pull-to-refresh and user changes.
     */
    private void getData() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_APPEND_DATA, false);
        bundle.putLong(KEY_LAST_ID, 0);
        LoaderManager.getInstance(this).initLoader(mType, bundle, this);
    }

    /**
     * Asks for the page after mLastId and appends it; onLoadFinished then ends the footer's
     * loading state.
     */
    private void loadMore() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(MainListFragment.KEY_APPEND_DATA, true);
        bundle.putLong(MainListFragment.KEY_LAST_ID, mLastId);
        LoaderManager.getInstance(this).initLoader(mType, bundle, this);
    }

    /**
     * The dialog gets the episode through DialogInfo: SpreakerEpisodeMenuBottomDialog in portrait,
     * SpreakerEpisodeMenuDialog in landscape.
     */
    private void showMenuDialog(EpisodeVo itemVo) {
        DialogInfo info = new DialogInfo();
        info.setEpisode(itemVo.getEpisode());
        if (ScreenUtils.isVertical()) {
            SpreakerEpisodeMenuBottomDialog bottomDialog = new SpreakerEpisodeMenuBottomDialog(requireContext(), info);
            bottomDialog.show();
        } else {
            new SpreakerEpisodeMenuDialog(requireContext(), info).show();
        }
    }
}
