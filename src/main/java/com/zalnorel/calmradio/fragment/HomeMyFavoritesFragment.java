/*
 * Builds a TV-style grid that shows a recently played section and a favorites section, and pages
 * in more favorites as focus nears the end. The fragment starts GetListTask on a thread pool. The
 * task builds title and channel items, wraps them in a Result and posts it through MainHandler,
 * which hands it back to handleListResult on the handler's thread. Moving focus near the end of
 * the list starts GetMoreFavoriteChannelTask. That task uses the stored offset and appends its
 * Result in the same way. Playback state callbacks re-mark which channel item shows the playing
 * indicator.
 */
package com.zalnorel.calmradio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalnorel.calmradio.R;
import com.zalnorel.calmradio.activity.CalmRadioChannelDetailActivity;
import com.zalnorel.calmradio.adapter.CalmRadioMyFavoritesGridLayoutManager;
import com.zalnorel.calmradio.adapter.FavoritesAdapter;
import com.zalnorel.calmradio.adapter.vo.CalmRadioItemVo;
import com.zalnorel.calmradio.adapter.vo.ChannelVo;
import com.zalnorel.calmradio.adapter.vo.TitleVo;
import com.zalnorel.calmradio.base.CalmRadioBaseFragment;
import com.zalnorel.calmradio.databinding.CalmradioFragmentHomeFavoritesBinding;
import com.zalnorel.calmradio.view.SCommonItemDecoration;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.valbedex.androidx.adapter.OnItemClickListener;
import com.valbedex.androidx.adapter.OnItemFocusChangeListener;
import com.valbedex.androidx.async.TidySafeHandler;
import com.valbedex.androidx.async.TidySafeTask;
import com.valbedex.androidx.util.TidyThreadUtils;
import com.valbedex.androidx.view.FocusGridLayoutManager;
import com.valbedex.androidx.view.FocusRecyclerView;
import com.selnolia.calmradioapi.api.CalmRadioApi;
import com.selnolia.calmradioapi.bean.CalmRadioChannel;
import com.selnolia.calmradioapi.manager.CalmRadioManager;
import com.selnolia.library.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomeMyFavoritesFragment extends CalmRadioBaseFragment {

    /**
     * Created in onCreate, before any view exists, so every background task can post its Result
     * back to this fragment.
     */
    private MainHandler mHandler;

    private FocusRecyclerView mRecyclerView;
    private View mEmptyView;
    private ProgressBar mProgressBar;
    private FavoritesAdapter mAdapter;
    /**
     * Index of the next favorite to fetch. It counts only favorite channels, not titles or
     * recently played items.
     */
    private int mOffset;
    /**
     * True when the last favorites fetch returned a full page, so another page may exist.
     */
    private boolean mHasMore;
    /**
     * Guards against starting a second load-more request while one is still running. It is cleared
     * in handleListResult whether or not the request succeeded.
     */
    private boolean mIsLoadingMore;

    public static HomeMyFavoritesFragment newInstance() {
        return new HomeMyFavoritesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new MainHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CalmradioFragmentHomeFavoritesBinding binding = CalmradioFragmentHomeFavoritesBinding.inflate(inflater, container, false);
        mRecyclerView = binding.recyclerView;
        mEmptyView = binding.layoutEmpty;
        mProgressBar = binding.progressBar;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps up to 12 off-screen item views cached so they need not be rebound during focus
        // scrolling.
        mRecyclerView.setItemViewCacheSize(12);

        // Spacing is set per item view type, with dp values converted to pixels for the current
        // display.
        mRecyclerView.addItemDecoration(SCommonItemDecoration.builder()
                .type(2)
                .prop(0, Utils.dip2px(requireContext(), 28), false, false)
                .buildType()
                .type(3)
                .prop(Utils.dip2px(requireContext(), 5), Utils.dip2px(requireContext(), 10), true, true)
                .buildType()
                .build());

        FocusGridLayoutManager layoutManager = new CalmRadioMyFavoritesGridLayoutManager(requireContext(), 5);
        // The grid has 5 spans per row. Each item reports its own span count, so a title can
        // occupy a different width than a channel cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getList().get(position).getSpanSize();
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new FavoritesAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mAdapter.setOnItemFocusChangeListener(mOnItemFocusChangeListener);
        // Runs only after the adapter is attached, because handleListResult writes into mAdapter.
        setup();
    }

    /**
     * The shared MusicManager state is updated before the early returns, so a hidden fragment
     * still records the latest state. Only a visible fragment with a changed state refreshes its
     * items.
     */
    @MusicView
    public void onStateChanged(MusicState newMusicState) {
        MusicManager.getInstance().setMusicState(newMusicState);

        if (isNotChange(newMusicState)) {
            return;
        }

        if (isHidden()) {
            return;
        }

        refreshPlayState();
    }

    /**
     * Only channel items react to clicks and open the detail screen for their channel; title items
     * are ignored.
     */
    OnItemClickListener<CalmRadioItemVo> mOnItemClickListener = new OnItemClickListener<CalmRadioItemVo>() {
        @Override
        public void onItemClick(View v, List<CalmRadioItemVo> list, int position) {
            CalmRadioItemVo vo = list.get(position);
            if (vo instanceof ChannelVo) {
                ChannelVo channelVo = (ChannelVo) vo;
                CalmRadioChannelDetailActivity.startActivity(requireContext(), channelVo.getObj());
            }
        }
    };

    /**
     * Load-more is driven by focus changes instead of scroll events, and it fires whether focus
     * was gained or lost.
     */
    OnItemFocusChangeListener<CalmRadioItemVo> mOnItemFocusChangeListener = new OnItemFocusChangeListener<CalmRadioItemVo>() {
        @Override
        public void onFocusChange(View v, List<CalmRadioItemVo> list, int position, boolean focus) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
            if (gridLayoutManager == null) {
                return;
            }
            int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
            if (mIsLoadingMore) {
                return;
            }
            // A load starts only when the last visible position is within 15 of the end. For
            // example, with 40 items, position 25 or higher qualifies, since 25 >= 40 - 15.
            if (lastVisibleItemPosition < (mAdapter.getItemCount() - 15)) {
                return;
            }
            if (!mHasMore) {
                return;
            }
            // The flag is set before the task is submitted, so focus events that arrive during the
            // request return early.
            mIsLoadingMore = true;
            mProgressBar.setVisibility(View.VISIBLE);
            getMoreFavoriteChannels();
        }
    };

    /**
     * Initial load: fetches the full list on the pool thread and shows the progress bar until
     * handleListResult hides it.
     */
    private void setup() {
        mProgressBar.setVisibility(View.VISIBLE);
        TidyThreadUtils.getPool().execute(new GetListTask(requireContext(), mHandler));
    }

    /**
     * Passes the current mOffset by value, so the task requests the page that starts after the
     * favorites already shown.
     */
    private void getMoreFavoriteChannels() {
        mProgressBar.setVisibility(View.VISIBLE);
        TidyThreadUtils.getPool().execute(new GetMoreFavoriteChannelTask(requireContext(), mHandler, mOffset));
    }

    /**
     * Reads the playing id and music state once and applies them to every channel item. A channel
     * that appears in both the recent and favorites sections is marked in both places.
     */
    private void refreshPlayState() {
        List<CalmRadioItemVo> list = mAdapter.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        long playingId = CalmRadioManager.getInstance().getPlayingId();
        int currentMusicState = CalmRadioManager.getInstance().getCurrentMusicState();
        for (int i = 0; i < list.size(); i++) {
            CalmRadioItemVo vo = list.get(i);
            if (vo instanceof ChannelVo) {
                ChannelVo channelVo = (ChannelVo) vo;
                if (playingId == channelVo.getObj().getId()) {
                    channelVo.setShowPlayState(true);

                    channelVo.setPlayAnim(CalmRadioManager.isPlaying(currentMusicState));

                    // The payload 0 asks the adapter for a partial rebind instead of a full one.
                    mAdapter.notifyItemChanged(i, 0);
                } else {
                    boolean showPlay = channelVo.isShowPlayState();
                    channelVo.setShowPlayState(false);

                    channelVo.setPlayAnim(false);

                    // Rebinds a non-playing item only if it was showing the indicator before, so
                    // an ordinary refresh does not rebind every cell.
                    if (showPlay) {
                        mAdapter.notifyItemChanged(i, 0);
                    }
                }
            }
        }
    }

    /**
     * Runs on the handler's thread. On success it either appends the items or replaces the whole
     * list, then saves the paging cursor. On failure the list and cursor are left unchanged, but
     * the loading flag, empty view and progress bar are still updated.
     */
    public void handleListResult(Result result) {
        if (result.isSuccess()) {
            if (result.isAppend()) {
                mAdapter.addList(result.getList());
            } else {
                mAdapter.setList(result.getList());
            }
            mOffset = result.getOffset();
            mHasMore = result.hasMore();
        }
        mIsLoadingMore = false;
        // The empty view depends on the adapter's total item count, so it also stays visible after
        // a failed first load.
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Carries one fetch outcome to the UI thread: the items, whether to append or replace, the
     * next favorites offset and whether more pages may exist.
     */
    static class Result extends TidySafeTask.TaskResult {
        private List<CalmRadioItemVo> list;
        private boolean append;
        private int offset;
        private boolean hasMore;

        public List<CalmRadioItemVo> getList() {
            return list;
        }

        public void setList(List<CalmRadioItemVo> list) {
            this.list = list;
        }

        public boolean isAppend() {
            return append;
        }

        public void setAppend(boolean append) {
            this.append = append;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public boolean hasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }
    }

    /**
     * First-page loader. It produces the recently played title and up to 10 channels, then the
     * favorites title and up to 15 favorites. A section is omitted entirely when its fetch returns
     * null or empty.
     */
    static class GetListTask extends TidySafeTask<MainHandler> {
        private static final int FAVORITE_LIMIT = 15;

        public GetListTask(Context context, MainHandler obj) {
            super(context, obj);
        }

        @Override
        public void run() {
            Result result = new Result();
            // 最近播放
            List<CalmRadioChannel> lastList = CalmRadioApi.getInstance(getContext())
                    .getCalmRadioLastChannels2(0, 10);
            List<CalmRadioItemVo> list = new ArrayList<>();

            // One snapshot of the playback state is used for every item built in this run.
            long playingId = CalmRadioManager.getInstance().getPlayingId();
            int currentMusicState = CalmRadioManager.getInstance().getCurrentMusicState();

            if (lastList != null && !lastList.isEmpty()) {
                TitleVo lastTitle = new TitleVo();
                lastTitle.setTitle(getContext().getString(R.string.calmradio_palyed_channel));
                list.add(lastTitle);
                for (CalmRadioChannel channel : lastList) {
                    ChannelVo channelVo = new ChannelVo();
                    channelVo.setCoverUrl(CalmRadioApi.getChannelImageUrl(getContext(), channel));
                    channelVo.setTitle(channel.getTitle());
                    channelVo.setShowPlayState(playingId == channel.getId());
                    // The animation flag follows the global playing state for every item, while
                    // showPlayState decides whether the indicator is shown on this item at all.
                    channelVo.setPlayAnim(CalmRadioManager.isPlaying(currentMusicState));
                    channelVo.setObj(channel);
                    list.add(channelVo);
                }
            }

            // 收藏
            List<CalmRadioChannel> favoriteList = CalmRadioApi.getInstance(getContext())
                    .getCalmRadioFavoriteChannels2(0, FAVORITE_LIMIT);
            int favoriteSize = 0;
            if (favoriteList != null && !favoriteList.isEmpty()) {
                TitleVo favoriteTitle = new TitleVo();
                favoriteTitle.setTitle(getContext().getString(R.string.calmradio_my_favorite));
                list.add(favoriteTitle);
                for (CalmRadioChannel channel : favoriteList) {
                    ChannelVo channelVo = new ChannelVo();
                    channelVo.setCoverUrl(CalmRadioApi.getChannelImageUrl(getContext(), channel));
                    channelVo.setTitle(channel.getTitle());
                    channelVo.setShowPlayState(playingId == channel.getId());
                    channelVo.setPlayAnim(CalmRadioManager.isPlaying(currentMusicState));
                    channelVo.setObj(channel);
                    list.add(channelVo);
                    favoriteSize++;
                }
            }

            result.setSuccess(true);
            result.setList(list);
            // Only favorites count toward the offset. For example, 10 recent channels and 15
            // favorites give offset 15, so the next page starts at favorite 15.
            result.setOffset(favoriteSize);
            // A full first page of 15 means more favorites may exist. Fewer than 15 means the list
            // is complete and load-more stops.
            result.setHasMore(favoriteSize >= FAVORITE_LIMIT);
            getHandler().sendListResult(result);
        }
    }

    /**
     * Moves Results from pool threads onto the handler's thread and passes each one to its owning
     * fragment.
     */
    static class MainHandler extends TidySafeHandler<HomeMyFavoritesFragment> {
        public static final int MSG_GET_LIST = 1;
        public static final int MSG_GET_MORE_FAVORITE_CHANNEL = 2;

        public MainHandler(HomeMyFavoritesFragment obj) {
            super(obj);
        }

        @Override
        public void safeHandleMessage(HomeMyFavoritesFragment owner, Message msg) {
            // Both message codes are handled the same way; the Result's append flag is what
            // separates a full reload from a page append.
            if (msg.what == MSG_GET_LIST) {
                Result result = (Result) msg.obj;
                owner.handleListResult(result);
            } else if (msg.what == MSG_GET_MORE_FAVORITE_CHANNEL) {
                Result result = (Result) msg.obj;
                owner.handleListResult(result);
            }
        }

        /**
         * Both tasks post through this method with MSG_GET_LIST.
         */
        public void sendListResult(Result result) {
            obtainMessage(MSG_GET_LIST, result).sendToTarget();
        }
    }

    /**
     * Load-more task. It fetches up to 30 favorites starting at the given offset and returns them
     * to be appended, without title items.
     */
    static class GetMoreFavoriteChannelTask extends TidySafeTask<MainHandler> {

        private static final int FAVORITE_LIMIT = 30;
        private final int mOffset;

        public GetMoreFavoriteChannelTask(Context context, MainHandler obj, int offset) {
            super(context, obj);
            mOffset = offset;
        }

        @Override
        public void run() {
            Result result = new Result();
            result.setAppend(true);
            // The offset is set before the fetch so that a null response still carries the current
            // cursor.
            result.setOffset(mOffset);
            List<CalmRadioChannel> list = CalmRadioApi.getInstance(getContext())
                    .getCalmRadioFavoriteChannels2(mOffset, FAVORITE_LIMIT);
            // On a null response the result is posted without a list and without setSuccess(true),
            // so the adapter is left as it was while the loading flag is reset.
            if (list == null) {
                getHandler().sendListResult(result);
                return;
            }

            long playingId = CalmRadioManager.getInstance().getPlayingId();
            int currentMusicState = CalmRadioManager.getInstance().getCurrentMusicState();
            List<CalmRadioItemVo> newList = new ArrayList<>();
            for (CalmRadioChannel channel : list) {
                ChannelVo channelVo = new ChannelVo();
                channelVo.setCoverUrl(CalmRadioApi.getChannelImageUrl(getContext(), channel));
                channelVo.setTitle(channel.getTitle());
                channelVo.setShowPlayState(playingId == channel.getId());
                channelVo.setPlayAnim(CalmRadioManager.isPlaying(currentMusicState));
                channelVo.setObj(channel);
                newList.add(channelVo);
            }

            result.setSuccess(true);
            result.setList(newList);
            // Advances the cursor by the number of items received. For example, offset 15 plus 12
            // received gives 27, and because 12 < 30, hasMore becomes false.
            result.setOffset(mOffset + newList.size());
            result.setHasMore(newList.size() >= FAVORITE_LIMIT);
            getHandler().sendListResult(result);
        }
    }
}
