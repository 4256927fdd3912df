/*
 * Shows a scrolling list for one of two screens, chosen by the type argument: 6 loads a show's
 * episodes through ShowDetailLoader with the show id, and 5 loads the user's liked episodes
 * through UserLikeEpisodeLoader. Data comes through a single loader id. getData fetches the first
 * page and loadMore appends the next page from the saved last id, while onLoadFinished fills the
 * adapter, tracks paging and turns the pull gestures on. Play and follow markers on list items are
 * kept in step with player callbacks from MusicManager, which the fragment is attached to between
 * onCreateView and onDestroyView. Tapping an episode toggles playback, and the follow state is
 * changed on a worker thread whose result is posted back to the main thread.
 */
package com.zalnorel.spreaker.ui.detail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.adapter.common.OnItemActionListener;
import com.zalnorel.mylibrary.adapter.common.OnItemClickListener;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerBaseFragment;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.SpreakerAdapter;
import com.zalnorel.spreaker.common.vo.EpisodeVo;
import com.zalnorel.spreaker.common.vo.HeaderItemVo;
import com.zalnorel.spreaker.databinding.SpreakerDetailFragmentBinding;
import com.zalnorel.spreaker.dialog.DialogInfo;
import com.zalnorel.spreaker.dialog.SpreakerEpisodeMenuBottomDialog;
import com.zalnorel.spreaker.dialog.SpreakerEpisodeMenuDialog;
import com.zalnorel.spreaker.ui.description.DescriptionActivity;
import com.zalnorel.spreaker.ui.description.DescriptionFragment;
import com.zalnorel.spreaker.util.PlayUtils;
import com.zalnorel.spreaker.util.ScreenUtils;
import com.zalnorel.spreaker.util.SelnoliaMusicUtils;
import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.bean.Episode;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.List;

public class DetailFragment extends SpreakerBaseFragment
        implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, LoaderManager.LoaderCallbacks<DetailResult>,
        OnItemClickListener<SpreakerItemVo>, OnItemActionListener<SpreakerItemVo> {

    public static final int LOADER_DATA = 1;

    public static final String KEY_TYPE = "type";
    public static final String KEY_ID = "id";
    public static final String KEY_LAST_ID = "lastId";
    private static final String KEY_APPEND_DATA = "appendData";

    /**
     * Screen kind from the arguments, 6 or 5; any other value makes onCreateLoader throw.
     */
    private int mType;
    private long mId;
    /**
     * Paging cursor sent with the next load-more request; it is updated only when a result reports
     * more pages.
     */
    private long mLastId;
    private long mUserId;
    /**
     * Follow state of the shown show, copied from each first-page result and after a successful
     * follow change, then pushed into the header item.
     */
    private boolean mFollowingShow;

    /**
     * Status bar height in pixels, measured in handleTopBar and used for the top bar height, the
     * refresh header and the header item's top padding.
     */
    private int mStatusBarHeight;

    private View mBackView;
    private View mMenuView;
    private TextView mTitleTextView;
    private ViewGroup mTopBarView;
    private ViewGroup mSubTopBarView;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private View mEmptyView;
    private ProgressBar mProgressBar;
    private SpreakerAdapter mAdapter;

    /**
     * Main-thread handler that receives results from SetShowLikeStateTask; its pending posts are
     * cleared in onDestroy.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static Fragment newDetailFragment(long showId) {
        return DetailFragment.newInstance(6, showId);
    }

    public static Fragment newUserLikeEpisodesFragment() {
        return DetailFragment.newInstance(5, 0);
    }

    /**
     * Type and id go into the arguments so they survive recreation; onAttach reads them back.
     */
    public static Fragment newInstance(int type, long id) {
        DetailFragment fragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putLong(KEY_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Expects the arguments set by newInstance.
        mType = getArguments().getInt(KEY_TYPE);
        mId = getArguments().getLong(KEY_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SpreakerDetailFragmentBinding binding = SpreakerDetailFragmentBinding.inflate(inflater, container, false);
        mTopBarView = binding.layoutTopBar;
        mSubTopBarView = binding.layoutSubTopBar;
        mTitleTextView = binding.tvTitle;
        mBackView = binding.layoutBack;
        mMenuView = binding.layoutMenu;
        mSmartRefreshLayout = binding.smartRefreshLayout;
        mRecyclerView = binding.recyclerView;
        mEmptyView = binding.includeEmpty.layoutEmpty;
        mProgressBar = binding.includeLoading.progressBar;
        // Registers for player callbacks; the matching detach is in onDestroyView.
        MusicManager.getInstance().attach(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBackView.setOnClickListener(this);
        mMenuView.setOnClickListener(this);

        // Runs first because it measures mStatusBarHeight, which the refresh header height below
        // and the header padding listener both use.
        handleTopBar();

        ClassicsHeader header = new ClassicsHeader(requireContext());
        // The header is tall enough to clear the status bar; for example, a 24 px status bar gives
        // a minimum height of 324 px.
        header.setMinimumHeight(mStatusBarHeight + 300);
        header.setEnableLastTime(false);
        mSmartRefreshLayout.setRefreshHeader(header);

        ClassicsFooter footer = new ClassicsFooter(requireContext());
        footer.setFinishDuration(0);
        mSmartRefreshLayout.setRefreshFooter(footer);
        if (ScreenUtils.isVertical()) {
            // In portrait the footer starts above a bottom inset taken from the theme and fades in
            // as it is dragged; at offset 50 of a 100 px footer its alpha is 0.5.
            int footerInsetStart = (int) ThemeManager.getInstance().getDimenId(requireContext(), R.attr.play_music_detail_margin_bottom);
            mSmartRefreshLayout.setFooterInsetStartPx(footerInsetStart);
            mSmartRefreshLayout.setOnMultiListener(new SimpleMultiListener() {

                @Override
                public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                    super.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight);
                    footer.getView().setAlpha((float) offset / footerHeight);
                }
            });
        }
        mSmartRefreshLayout.setDisableContentWhenLoading(false);
        mSmartRefreshLayout.setEnableOverScrollDrag(true);
        mSmartRefreshLayout.setEnableOverScrollBounce(true);
        // Pull-to-refresh and load-more stay off until the first result arrives; onLoadFinished
        // then turns refresh on and sets load-more from hasMore.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);

        mAdapter = new SpreakerAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemActionListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Push the header content below the status bar once, when it is first attached
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                View containingItemView = mRecyclerView.findContainingItemView(view);
                // Views outside an item, and items without the header content layout, are skipped,
                // so only the header item is padded.
                if (containingItemView == null) {
                    return;
                }
                View contentView = containingItemView.findViewById(R.id.layout_detailHeaderContent);
                if (contentView == null) {
                    return;
                }
                // The status bar height is added to the current padding, so a second run would
                // push the content down twice; removing the listener right after keeps it to one
                // pass.
                int newPaddingTop = contentView.getPaddingTop() + mStatusBarHeight;
                contentView.setPadding(contentView.getPaddingLeft(), newPaddingTop, contentView.getPaddingRight(), contentView.getPaddingBottom());
                mRecyclerView.removeOnChildAttachStateChangeListener(this);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {}
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Themed header color read once when the listener is created; only its alpha changes
            // while scrolling.
            final int color = ThemeManager.getInstance().getColor(requireContext(), R.attr.spreaker_detail_header_color);

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only position 0 drives the fade; once it has left the layout no holder is found
                // and the last alpha stays.
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(0);
                if (viewHolder == null) {
                    return;
                }
                View view = viewHolder.itemView;
                int height = view.getHeight();
                int offset = Math.abs(view.getTop());
                // Full opacity is reached after two thirds of the first item has scrolled away:
                // with height 400 and top -200, alpha is min(1, 1.5*200/400) = 0.75, and from top
                // -267 on it is 1.
                float alpha = Math.min(1, 1.5F * offset / height);
                mTopBarView.setBackgroundColor(getAlphaColor(alpha, color));
                mTitleTextView.setAlpha(alpha);
            }

            private int getAlphaColor(float alpha, int color) {
                // Clamped to 0..1 and then scaled to 0..255 for the ARGB alpha, so 0.75 becomes
                // 191, while the RGB of the theme color is kept.
                alpha = Math.max(0, Math.min(1, alpha));
                return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
            }
        });

        // Stays visible until the first onLoadFinished hides it.
        mProgressBar.setVisibility(View.VISIBLE);

        // Falls back to 0 when no user id is stored; the value is used for liked-episode playback
        // and for the follow requests.
        mUserId = SPUtils.getUserId(requireContext(), 0);

        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the adapter list is still empty, so both refreshes return without
        // doing any work.
        refreshFollowState();
        refreshPlayState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Catches up on play changes skipped while hidden behind a page opened from here.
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
    public void onDestroy() {
        super.onDestroy();
        // Drops any follow result still queued by SetShowLikeStateTask, so its callback does not
        // run after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mBackView.getId()) {
            // In portrait the fragment sits in its own DetailActivity, so back closes that
            // activity; otherwise the fragment is popped through the base class's popBackStack.
            if (ScreenUtils.isVertical()) {
                requireActivity().finish();
            } else {
                popBackStack();
            }
        } else if (view.getId() == mMenuView.getId()) {
            showMenuDialog();
        }
    }

    @NonNull
    @Override
    public Loader<DetailResult> onCreateLoader(int id, @Nullable Bundle args) {
        // args is always a bundle from getData or loadMore; the first-page bundle has no last id,
        // so lastId reads as 0.
        boolean appendData = args.getBoolean(KEY_APPEND_DATA, false);
        long lastId = args.getLong(KEY_LAST_ID);
        if (mType == 6) {
            return new ShowDetailLoader(requireContext(), appendData, mId, lastId);
        }
        if (mType == 5) {
            return new UserLikeEpisodeLoader(requireContext(), appendData, lastId);
        }
        // Types other than 6 and 5 have no loader.
        throw new IllegalArgumentException();
    }

    @Override
    public void onLoadFinished(@NonNull Loader<DetailResult> loader, DetailResult data) {
        // initLoader reuses an existing loader with the same id and ignores new arguments, so the
        // loader is destroyed here to let the next getData or loadMore build one from its own
        // bundle.
        LoaderManager.getInstance(this).destroyLoader(LOADER_DATA);
        if (data.isSuccess()) {
            // An appended page only extends the list; a first page also resets the follow state
            // and title and replaces the whole list.
            if (data.isAppendData()) {
                mAdapter.addList(data.getList());
            } else {
                mFollowingShow = data.isFollowing();
                refreshFollowState();
                mTitleTextView.setText(data.getTitle());
                mAdapter.setList(data.getList());
            }
            // When no more pages remain, mLastId keeps its old value, but load-more is turned off
            // so that value is not sent.
            if (data.hasMore()) {
                mLastId = data.getLastId();
            }
            mSmartRefreshLayout.setEnableLoadMore(data.hasMore());
        }
        // Visibility follows only the latest result, whether it was a first page or an appended
        // one.
        mEmptyView.setVisibility(data.isSuccess() ? View.GONE : View.VISIBLE);
        // Ends whichever gesture started this load; a gesture that is not in progress is left
        // alone.
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout.isLoading()) {
            mSmartRefreshLayout.finishLoadMore();
        }
        mSmartRefreshLayout.setEnableRefresh(true);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<DetailResult> loader) {}

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onItemClick(View view, List<SpreakerItemVo> list, int position) {
        // Only episode items respond to taps.
        SpreakerItemVo itemVo = list.get(position);
        if (!(itemVo instanceof EpisodeVo)) {
            return;
        }
        EpisodeVo episodeVo = (EpisodeVo) itemVo;
        // Tapping the episode that is playing pauses it; any other episode starts through the play
        // call for the current screen type, and the liked list also passes mUserId.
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
                PlayUtils.playUserLikeEpisode(mUserId, episodeVo.getEpisode());
            }
        }
    }

    @Override
    public void onItemAction(View view, List<SpreakerItemVo> list, int position, int action, Object e) {
        SpreakerItemVo itemVo = list.get(position);
        // Header actions: 6 opens the show description, as an activity in portrait or through
        // switchFragment otherwise, and 5 asks for the opposite of the current follow state.
        if (itemVo instanceof HeaderItemVo) {
            if (action == 6) {
                if (ScreenUtils.isVertical()) {
                    DescriptionActivity.startShowDescription(requireContext(), mId);
                } else {
                    Fragment fragment = DescriptionFragment.newShowDescriptionFragment(mId);
                    switchFragment(fragment);
                }
            } else if (action == 5) {
                // The request runs on a new thread, and SetShowLikeStateTask posts the outcome
                // back to the main thread.
                new Thread(new SetShowLikeStateTask(!mFollowingShow)).start();
            }
        } else if (itemVo instanceof EpisodeVo) {
            EpisodeVo episodeVo = (EpisodeVo) itemVo;
            // Episode actions: 1 opens the item menu, 3 toggles playback the same way as
            // onItemClick, and 4 appends the episode to the end of the play queue.
            if (action == 1) {
                showItemMenuDialog(episodeVo);
            } else if (action == 3) {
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
                        PlayUtils.playUserLikeEpisode(mUserId, episodeVo.getEpisode());
                    }
                }
            } else if (action == 4) {
                PlayUtils.addToPlayQueueEnd(episodeVo.getEpisode());
            }
        }
    }

    @MusicView
    public void onStateChanged(MusicState newMusicState) {
        // The new state is stored in MusicManager before any early return, so it is recorded even
        // when this view ignores it.
        MusicManager.getInstance().setMusicState(newMusicState);
        // When the base class's isNotChange reports no change, the list is left as it is.
        if (isNotChange(newMusicState)) {
            return;
        }
        // Skipped while hidden.
        if (isHidden()) {
            return;
        }
        refreshPlayState();
    }

    @MusicView
    public void onSpreakerUserChanged(int type) {
        // This can arrive after attach in onCreateView but before onViewCreated creates the
        // adapter, when there is no list to update.
        if (mAdapter == null) {
            return;
        }
        // Type 2 is the change that SetShowLikeStateTask reports after a follow update; here it
        // only rebinds the header from mFollowingShow.
        if (type == 2) {
            refreshFollowState();
        }
    }

    private void handleTopBar() {
        Window window = requireActivity().getWindow();
        mStatusBarHeight = ScreenUtils.getStatusBarHeight(requireContext(), window);
        // The top bar spans the status bar plus the sub bar: a 56 px sub bar with a 24 px status
        // bar makes it 80 px.
        int height = mSubTopBarView.getLayoutParams().height;
        ViewGroup.LayoutParams layoutParams = mTopBarView.getLayoutParams();
        layoutParams.height = height + mStatusBarHeight;
        mTopBarView.setLayoutParams(layoutParams);
    }

    private void getData() {
        Bundle bundle = new Bundle();
        // No last id is put, so the loader starts from the first page.
        bundle.putBoolean(KEY_APPEND_DATA, false);
        LoaderManager.getInstance(this).initLoader(LOADER_DATA, bundle, this);
    }

    private void loadMore() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_APPEND_DATA, true);
        // Carries the cursor saved from the previous result.
        bundle.putLong(KEY_LAST_ID, mLastId);
        LoaderManager.getInstance(this).initLoader(LOADER_DATA, bundle, this);
    }

    private void refreshFollowState() {
        List<SpreakerItemVo> list = mAdapter.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only the first header item is updated; the payload bundle reaches the adapter's partial
        // bind instead of a full rebind.
        for (int i = 0; i < list.size(); i++) {
            SpreakerItemVo itemVo = list.get(i);
            if (!(itemVo instanceof HeaderItemVo)) {
                continue;
            }
            ((HeaderItemVo) itemVo).setFollowing(mFollowingShow);
            Bundle bundle = new Bundle();
            bundle.putBoolean("refreshFollowState", true);
            mAdapter.notifyItemChanged(i, bundle);
            break;
        }
    }

    private void refreshPlayState() {
        List<SpreakerItemVo> list = mAdapter.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        // The current play id is compared with each episode id as text, so id 42 matches "42"; it
        // must not be null, because equals is called on it.
        String currentMusicPlayId = SelnoliaMusicUtils.getCurrentMusicPlayId();
        int currentMusicState = SelnoliaMusicUtils.getCurrentMusicState();
        for (int i = 0; i < list.size(); i++) {
            SpreakerItemVo itemVo = list.get(i);
            if (!(itemVo instanceof EpisodeVo)) {
                continue;
            }
            EpisodeVo episodeVo = (EpisodeVo) itemVo;
            // The matching episode is always rebound so its animation follows the play state;
            // other episodes are rebound only if they showed a marker before, which keeps rows
            // with no change from redrawing.
            if (currentMusicPlayId.equals(String.valueOf(episodeVo.getEpisode().getEpisodeId()))) {
                episodeVo.setShowPlayState(true);
                episodeVo.setPlayAnim(SelnoliaMusicUtils.isPlaying(currentMusicState));
                Bundle bundle = new Bundle();
                bundle.putBoolean("refreshPlayState", true);
                mAdapter.notifyItemChanged(i, bundle);
            } else {
                boolean oldState = episodeVo.isShowPlayState();
                episodeVo.setShowPlayState(false);
                episodeVo.setPlayAnim(false);
                if (oldState) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("refreshPlayState", true);
                    mAdapter.notifyItemChanged(i, bundle);
                }
            }

        }
    }

    /**
     * Starts liked-episode playback from the first list item, but only when that item is an
     * episode and the screen type is 5.
     */
    private void playAll() {
        List<SpreakerItemVo> list = mAdapter.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        SpreakerItemVo itemVo = list.get(0);
        if (!(itemVo instanceof EpisodeVo)) {
            return;
        }
        Episode episode = ((EpisodeVo) itemVo).getEpisode();
        if (mType == 5) {
            PlayUtils.playUserLikeEpisode(mUserId, episode);
        }
    }

    private void showMenuDialog() {

    }

    private void showItemMenuDialog(EpisodeVo itemVo) {
        DialogInfo dialogInfo = new DialogInfo();
        dialogInfo.setEpisode(itemVo.getEpisode());
        // Portrait uses SpreakerEpisodeMenuBottomDialog and other orientations use
        // SpreakerEpisodeMenuDialog; both receive the episode through DialogInfo.
        if (ScreenUtils.isVertical()) {
            SpreakerEpisodeMenuBottomDialog dialog = new SpreakerEpisodeMenuBottomDialog(requireContext(), dialogInfo);
            dialog.show();
        } else {
            SpreakerEpisodeMenuDialog dialog = new SpreakerEpisodeMenuDialog(requireContext(), dialogInfo);
            dialog.show();
        }
    }

    /**
     * Sends the follow or unfollow request for show mId as user mUserId off the main thread, then
     * applies the result on the main thread through mHandler.
     */
    class SetShowLikeStateTask implements Runnable {

        /**
         * Target follow state: true adds the show to favorites, false removes it.
         */
        private final boolean mValue;

        public SetShowLikeStateTask(boolean value) {
            this.mValue = value;
        }

        @Override
        public void run() {
            boolean success = mValue ?
                    SpreakerApi.addShowToFavorites(mUserId, mId)
                    : SpreakerApi.removeShowFromFavorites(mUserId, mId);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // On success the field and the header are updated and other MusicManager
                    // listeners are told with type 2; on failure a toast is shown and the state is
                    // kept.
                    if (success) {
                        mFollowingShow = mValue;
                        refreshFollowState();
                        MusicManager.getInstance().onSpreakerUserChanged(2);
                    } else {
                        ToastUtil.showToast(getContext(), getString(R.string.spreaker_action_failure));
                    }
                }
            });
        }
    }

}
