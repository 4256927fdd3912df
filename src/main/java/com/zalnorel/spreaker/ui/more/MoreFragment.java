/*
 * Shows one paged list in a screen with a back button, pull-to-refresh, load-more and an empty
 * view. The list is either a grid of shows (types 1, 2 and 3) or a list of liked episodes (type
 * 5). Each fetch goes through one loader id: getData asks for the first page and loadMore asks for
 * the page after mLastId. onLoadFinished fills the adapter, stores the next cursor and destroys
 * the loader so that the next request builds a new one. Rows that hold episodes are kept in step
 * with the player through the MusicManager callbacks and refreshPlayState.
 */
package com.zalnorel.spreaker.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.zalnorel.spreaker.common.vo.EpisodeVo;
import com.zalnorel.spreaker.common.vo.ShowVo;
import com.zalnorel.spreaker.databinding.SpreakerMoreFragmentBinding;
import com.zalnorel.spreaker.dialog.DialogInfo;
import com.zalnorel.spreaker.dialog.SpreakerEpisodeMenuBottomDialog;
import com.zalnorel.spreaker.dialog.SpreakerEpisodeMenuDialog;
import com.zalnorel.spreaker.ui.detail.DetailActivity;
import com.zalnorel.spreaker.ui.detail.DetailFragment;
import com.zalnorel.spreaker.util.PlayUtils;
import com.zalnorel.spreaker.util.ScreenUtils;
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

import java.util.List;

public class MoreFragment extends SpreakerBaseFragment implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<Result>, OnRefreshListener, OnLoadMoreListener, OnItemClickListener<SpreakerItemVo>, OnItemActionListener<SpreakerItemVo> {

    /**
     * Argument keys are public; KEY_LAST_ID is also read from the loader args Bundle.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_LIST_ID = "listId";
    public static final String KEY_TYPE = "type";
    public static final String KEY_LAST_ID = "lastId";

    /**
     * Loader argument that tells the loader, and then the Result, whether the page is added to the
     * list or replaces it.
     */
    private static final String KEY_APPEND_DATA = "appendData";

    /**
     * One id is shared by refresh and load-more, so only one fetch runs at a time.
     */
    private static final int LOADER_DATA = 1;

    private View mBackView;
    private TextView mTitleTextView;
    private String mTitle;
    private int mType;
    private long mListId;
    private View mEmptyView;
    private ProgressBar mProgressBar;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private SpreakerAdapter mAdapter;

    /**
     * Cursor for the next page; it is updated only when a loaded page reports more data.
     */
    private long mLastId;

    public static Fragment newMoreShowFragment(String title, long listId) {
        return newInstance(title, 1, listId);
    }

    public static Fragment newMoreUserShowFragment() {
        return newInstance(null, 2, 0);
    }

    public static Fragment newMoreUserFavoriteShowFragment() {
        return newInstance(null, 3, 0);
    }

    public static Fragment newMoreUserLikeEpisodeFragment() {
        return newInstance(null, 5, 0);
    }

    /**
     * Every factory ends here. The type selects both the loader and the layout, and listId is used
     * only by type 1.
     */
    public static Fragment newInstance(String title, int type, long listId) {
        final MoreFragment fragment = new MoreFragment();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putInt(KEY_TYPE, type);
        bundle.putLong(KEY_LIST_ID, listId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        final Bundle arguments = getArguments();

        // For types 2, 3 and 5 the passed title (null from their factories) is replaced with a
        // string resource. Type 1 keeps the title it was given.
        mTitle = arguments.getString(KEY_TITLE);
        mType = arguments.getInt(KEY_TYPE);
        if (mType == 2) {
            mTitle = context.getString(R.string.spreaker_user_podcasts);
        } else if (mType == 3) {
            mTitle = context.getString(R.string.spreaker_user_following);
        } else if (mType == 5) {
            mTitle = context.getString(R.string.spreaker_user_likes);
        }
        mListId = arguments.getLong(KEY_LIST_ID);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final SpreakerMoreFragmentBinding binding = SpreakerMoreFragmentBinding.inflate(inflater, container, false);
        mBackView = binding.layoutBack;
        mTitleTextView = binding.tvTitle;
        mRefreshLayout = binding.smartRefreshLayout;
        mRecyclerView = binding.recyclerView;
        mEmptyView = binding.includeEmpty.layoutEmpty;
        mProgressBar = binding.includeLoading.progressBar;
        // Registers for the @MusicView callbacks below; the registration is undone in
        // onDestroyView, matching the view's lifetime.
        MusicManager.getInstance().attach(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBackView.setOnClickListener(this);

        ClassicsHeader header = new ClassicsHeader(requireContext());
        header.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(header);

        final ClassicsFooter footer = new ClassicsFooter(requireContext());
        // A zero finish duration lets the footer go away at once when a page arrives.
        footer.setFinishDuration(0);
        mRefreshLayout.setRefreshFooter(footer);
        if (ScreenUtils.isVertical()) {
            int margin = (int) ThemeManager.getInstance().getDimenId(requireContext(), R.attr.play_music_detail_margin_bottom);
            mRefreshLayout.setFooterInsetStartPx(margin);
            // In portrait the footer fades in as it is dragged. For example, an offset of 30 px on
            // a 60 px footer gives alpha 0.5, and a full drag gives 1.
            mRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
                @Override
                public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                    super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight);
                    float invert = (float) offset / footerHeight;
                    footer.getView().setAlpha(invert);
                }
            });
        }
        mRefreshLayout.setDisableContentWhenLoading(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        // Both gestures start off. onLoadFinished turns refresh on after the first result and sets
        // load-more from hasMore.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mAdapter = new SpreakerAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemActionListener(this);

        mTitleTextView.setText(mTitle);
        if (mType == 5) {
            setRecyclerViewLayoutManagerForEpisodeType();
        } else {
            setRecyclerViewLayoutManagerForShowsType();
        }
        mRecyclerView.setAdapter(mAdapter);

        // The spinner stays visible until onLoadFinished hides it, whether the fetch succeeds or
        // fails.
        mProgressBar.setVisibility(View.VISIBLE);
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPlayState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment is shown again without a resume, so rows are resynced here too.
        if (!hidden && mAdapter != null) {
            refreshPlayState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onClick(View view) {
        // Portrait runs this screen in its own activity, so the activity is closed; landscape
        // stacks fragments, so one is popped.
        if (view.getId() == mBackView.getId()) {
            if (ScreenUtils.isVertical()) {
                requireActivity().finish();
            } else {
                popBackStack();
            }
        }
    }

    @NonNull
    @Override
    public Loader<Result> onCreateLoader(int id, @Nullable Bundle args) {
        // args is always a Bundle built by getData or loadMore. lastId is 0 when absent on a
        // first-page load, and the loaders ignore it unless they are appending.
        final boolean appendData = args.getBoolean(KEY_APPEND_DATA, false);
        final long lastId = args.getLong(KEY_LAST_ID);
        if (mType == 5) {
            return new UserLikeEpisodeLoader(requireContext(), appendData, lastId);
        } else {
            return new MoreShowLoader(requireContext(), mType, appendData, mListId, lastId);
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Result> loader, Result data) {
        // initLoader hands back an existing loader with the same id and ignores new args.
        // Destroying it here makes the next getData or loadMore create a fresh loader with its own
        // append flag and cursor.
        LoaderManager.getInstance(this).destroyLoader(LOADER_DATA);

        // A failed or empty result leaves the adapter untouched, so the rows already shown stay
        // and only the indicators are reset.
        if (data.isSuccess()) {
            if (data.isAppendData()) {
                mAdapter.addList(data.getList());
            } else {
                mAdapter.setList(data.getList());
            }

            if (data.hasMore()) {
                mLastId = data.getLastId();
            }
            // With no next page, load-more is switched off and mLastId keeps its old value, which
            // is harmless because loadMore cannot fire.
            mRefreshLayout.setEnableLoadMore(data.hasMore());
        }

        // Checked on every result, including failures, so a first load that fails shows the empty
        // view.
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore();
        }
        mRefreshLayout.setEnableRefresh(true);

        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Result> loader) {

    }

    @Override
    public void onItemClick(View view, List<SpreakerItemVo> data, int position) {
        // Only show rows react to a tap. Episode rows act through onItemAction.
        SpreakerItemVo vo = data.get(position);
        if (vo instanceof ShowVo) {
            onItemClickForShowType((ShowVo) vo);
        }
    }

    @Override
    public void onItemAction(View view, List<SpreakerItemVo> data, int position, int action, Object object) {
        SpreakerItemVo vo = data.get(position);
        if (vo instanceof EpisodeVo) {
            EpisodeVo episodeVo = (EpisodeVo) vo;
            // Action 1 opens the episode menu, action 3 toggles playback, and action 4 appends the
            // episode to the end of the play queue.
            if (action == 1) {
                showItemMenuDialog(episodeVo);
            } else if (action == 3) {
                // Type 6 plays the episode on its own. Type 5 plays it within the signed-in user's
                // liked list, with the user id falling back to 0 when none is stored.
                if (mType == 6) {
                    if (PlayUtils.isPlaying(episodeVo.getEpisode().getEpisodeId())) {
                        PlayUtils.pause();
                    } else {
                        PlayUtils.playShowEpisode(episodeVo.getEpisode());
                    }
                } else if (mType == 5) {
                    if (PlayUtils.isPlaying(episodeVo.getEpisode().getEpisodeId())) {
                        PlayUtils.pause();
                    } else {
                        PlayUtils.playUserLikeEpisode(SPUtils.getUserId(requireContext(), 0L), episodeVo.getEpisode());
                    }
                }
            } else if (action == 4) {
                PlayUtils.addToPlayQueueEnd(episodeVo.getEpisode());
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    @MusicView
    public void onStateChanged(MusicState newMusicState) {
        // The new state is stored before the early returns, so a hidden fragment still keeps the
        // shared state current and resyncs later in onHiddenChanged.
        MusicManager.getInstance().setMusicState(newMusicState);

        if (isNotChange(newMusicState)) {
            return;
        }

        if (isHidden()) {
            return;
        }

        refreshPlayState();
    }

    @MusicView
    public void onSpreakerUserChanged(int dataType) {
        // A null adapter means the view does not exist yet, and onViewCreated will load anyway.
        if (mAdapter == null) {
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        getData();
    }

    /**
     * Refresh and user-change reloads both come here and replace the whole list from the first
     * page.
     */
    private void getData() {
        Bundle args = new Bundle();
        args.putBoolean(KEY_APPEND_DATA, false);
        LoaderManager.getInstance(this).initLoader(LOADER_DATA, args, this);
    }

    /**
     * The cursor is read now and fixed into the args, so a later change to mLastId does not affect
     * this request.
     */
    private void loadMore() {
        Bundle args = new Bundle();
        args.putBoolean(KEY_APPEND_DATA, true);
        args.putLong(KEY_LAST_ID, mLastId);
        LoaderManager.getInstance(this).initLoader(LOADER_DATA, args, this);
    }

    private void setRecyclerViewLayoutManagerForEpisodeType() {
        if (ScreenUtils.isVertical()) {
            mRefreshLayout.setPadding(0, 0, 0, 0);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        } else {
            mRefreshLayout.setPadding(0, 0, 0, 0);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
    }

    private void setRecyclerViewLayoutManagerForShowsType() {
        if (ScreenUtils.isVertical()) {
            // Shows use a 3-column grid in portrait and a 6-column grid in landscape, with side
            // padding given in dp and converted to pixels.
            mRefreshLayout.setPadding(Utils.dip2px(requireContext(), 15F), 0, Utils.dip2px(requireContext(), 15F), 0);

            mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
            mRecyclerView.addItemDecoration(CommonItemDecoration.builder()
                    .type(102)
                    .prop(Utils.dip2px(requireContext(), 10F), Utils.dip2px(requireContext(), 13F), false, true)
                    .buildType()
                    .build()
            );
        } else {
            mRefreshLayout.setPadding(Utils.dip2px(requireContext(), 20F), 0, Utils.dip2px(requireContext(), 20F), 0);

            mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 6));
            mRecyclerView.addItemDecoration(CommonItemDecoration.builder()
                    .type(102)
                    .prop(Utils.dip2px(requireContext(), 10F), Utils.dip2px(requireContext(), 13F), false, true)
                    .buildType()
                    .build()
            );
        }
    }

    /**
     * The same DialogInfo is shown as a bottom sheet in portrait and as a regular dialog in
     * landscape.
     */
    private void showItemMenuDialog(EpisodeVo itemVo) {
        DialogInfo dialogInfo = new DialogInfo();
        dialogInfo.setEpisode(itemVo.getEpisode());
        if (ScreenUtils.isVertical()) {
            SpreakerEpisodeMenuBottomDialog dialog = new SpreakerEpisodeMenuBottomDialog(requireContext(), dialogInfo);
            dialog.show();
        } else {
            SpreakerEpisodeMenuDialog dialog = new SpreakerEpisodeMenuDialog(requireContext(), dialogInfo);
            dialog.show();
        }
    }

    /**
     * Walks every row and updates the play flags only on episode rows. A row is redrawn when it is
     * the current track, or when it was showing a play state that must now be cleared; other rows
     * are left alone.
     */
    private void refreshPlayState() {
        final List<SpreakerItemVo> list = mAdapter.getList();
        if (list == null || list.isEmpty()) {
            return;
        }

        final String currentPlayId = SelnoliaMusicUtils.getCurrentMusicPlayId();
        final int currentState = SelnoliaMusicUtils.getCurrentMusicState();
        for (int i = 0; i < list.size(); i++) {
            SpreakerItemVo vo = list.get(i);
            if (vo instanceof EpisodeVo) {
                EpisodeVo episodeVo = (EpisodeVo) vo;
                if (currentPlayId.equals(String.valueOf(episodeVo.getEpisode().getEpisodeId()))) {
                    episodeVo.setShowPlayState(true);
                    episodeVo.setPlayAnim(SelnoliaMusicUtils.isPlaying(currentState));

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refreshPlayState", true);
                    // The Bundle payload asks the adapter for a partial rebind, so the play state
                    // changes without a full rebind of the row.
                    mAdapter.notifyItemChanged(i, bundle);
                } else {
                    final boolean playState = episodeVo.isShowPlayState();
                    episodeVo.setShowPlayState(false);
                    episodeVo.setPlayAnim(false);

                    if (playState) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("refreshPlayState", true);
                        mAdapter.notifyItemChanged(i, bundle);
                    }
                }
            }
        }
    }

    private void onItemClickForShowType(ShowVo showVo) {
        // In portrait the show detail opens as a new activity; in landscape it replaces this
        // fragment through switchFragment.
        long showId = showVo.getShow().getShowId();
        if (ScreenUtils.isVertical()) {
            DetailActivity.startShowDetailActivity(requireContext(), showId);
        } else {
            switchFragment(DetailFragment.newDetailFragment(showId));
        }
    }

    private void onItemClickForEpisodeType(EpisodeVo episodeVo) {
        if (PlayUtils.isPlaying(episodeVo.getEpisode().getEpisodeId())) {
            PlayUtils.pause();
        } else {
            PlayUtils.playUserLikeEpisode(SPUtils.getUserId(requireContext(), 0L), episodeVo.getEpisode());
        }
    }
}
