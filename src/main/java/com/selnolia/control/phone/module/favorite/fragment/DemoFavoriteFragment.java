/*
 * Shows a list of favorite groups (tracks, albums, playlists, artists) and marks which favorite
 * track is playing. onViewCreated builds the adapter and calls start(), which shows the progress
 * bar and runs LoadAllGroupDataTask on a thread pool. The task sends MainHandler a start message,
 * then one Result per group, then a stop message, and these arrive at handleStartRefresh,
 * handleGroupResult and handleStopRefresh. Between onResume and onPause the fragment is attached
 * to MusicManager. Each onStateChanged passes through isNotChange, which remembers the last state,
 * and then refreshPlayState sends partial-update payloads for the tracks group to the adapter.
 */
package com.selnolia.control.phone.module.favorite.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.valbedex.androidx.adapter.OnItemActionListener;
import com.valbedex.androidx.adapter.OnItemClickListener;
import com.valbedex.androidx.async.TidySafeHandler;
import com.valbedex.androidx.async.TidySafeTask;
import com.valbedex.androidx.util.TidyRecyclerViewUtils;
import com.valbedex.androidx.util.TidyThreadUtils;
import com.valbedex.androidx.util.TidySelnoliaUtils;
import com.valbedex.androidx.view.FocusLinearLayoutManager;
import com.valbedex.androidx.view.FocusRecyclerView;
import com.selnolia.control.phone.databinding.FavoriteHomeListFragmentBinding;
import com.selnolia.control.phone.module.favorite.adapter.FavoriteAdapter;
import com.selnolia.control.phone.module.favorite.adapter.vo.FavoriteAlbumVo;
import com.selnolia.control.phone.module.favorite.adapter.vo.FavoriteArtistVo;
import com.selnolia.control.phone.module.favorite.adapter.vo.FavoriteGroupVo;
import com.selnolia.control.phone.module.favorite.adapter.vo.FavoritePlaylistVo;
import com.selnolia.control.phone.module.favorite.adapter.vo.FavoriteTrackVo;
import com.selnolia.control.phone.module.favorite.adapter.vo.FavoriteViewAllVo;
import com.selnolia.control.phone.module.favorite.adapter.vo.FavoriteVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The view fields, the adapter and the handler are shared by the lifecycle callbacks, the handler
 * callbacks and the play-state refresh, so every method that touches them must run after
 * onViewCreated.
 */
public class DemoFavoriteFragment extends Fragment {
    private static final String TAG = "DemoFavoriteFragment";

    /**
     * The three view fields are bound in onCreateView, and start and handleStopRefresh switch
     * their visibility.
     */
    private FocusRecyclerView mRecyclerView;
    private View mEmptyView;
    private ProgressBar mProgressBar;

    /**
     * The adapter is null until onViewCreated, which is why onHiddenChanged checks it before
     * refreshing.
     */
    private FavoriteAdapter mAdapter;
    private MainHandler mMainHandler;

    public static DemoFavoriteFragment newInstance() {
        return new DemoFavoriteFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is made once per fragment instance, so it already exists when start() passes
        // it to the task and it outlives any single view.
        mMainHandler = new MainHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        FavoriteHomeListFragmentBinding binding = FavoriteHomeListFragmentBinding.inflate(inflater, container, false);
        mRecyclerView = binding.recyclerView;
        mEmptyView = binding.includeEmpty.layoutEmpty;
        mProgressBar = binding.includeLoading.progressBar;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setFocusable(false);
        mRecyclerView.setLayoutManager(new FocusLinearLayoutManager(requireContext()));
        // Adds a vertical divider built with a size argument of 20f between rows.
        mRecyclerView.addItemDecoration(TidyRecyclerViewUtils.newVerticalItemDivider(requireContext(), 20f));
        mAdapter = new FavoriteAdapter();
        // Both listener fields are set by field initializers at construction, so they are non-null
        // here.
        mAdapter.setOnInnerItemClickListener(mOnInnerItemClickListener);
        mAdapter.setOnInnerItemActionListener(mOnInnerItemActionListener);
        mRecyclerView.setAdapter(mAdapter);

        //异步加载
        start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing before attaching catches up on any playback change that happened while
        // paused, because onStateChanged is only delivered while attached.
        refreshPlayState();

        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Detaching here matches the attach in onResume, so no state callbacks reach a paused
        // fragment.
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Changes skipped while hidden are applied when the fragment is shown again.
        if (!hidden && mAdapter != null) {
            refreshPlayState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any start, result or stop messages still queued, so they do not reach handlers
        // that use this view's adapter and widgets.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    void handleStartRefresh() {
        // Clearing first means a reload does not append new groups after the groups from an
        // earlier load.
        mAdapter.clearList();
    }

    void handleGroupResult(Result result) {
        // Unsuccessful results are skipped. Successful groups end up in send order: tracks,
        // albums, playlists, artists.
        if (result.isSuccess()) {
            // The first successful result sets the list, and each later one is appended to it.
            if (mAdapter.getList() == null) {
                mAdapter.setList(result.getList());
            } else {
                mAdapter.addList(result.getList());
            }
        }
    }

    void handleStopRefresh() {
        // Runs after all results. If every group was skipped, the adapter reports 0 items and the
        // empty view is shown.
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    @MusicView
    public void onStateChanged(MusicState newMusicState) {
        // The manager stores the new state before the checks below, so it keeps the latest state
        // even when the UI refresh is skipped.
        MusicManager.getInstance().setMusicState(newMusicState);

        //判断状态是否有变化:如果播放的歌曲id以及状态没有变化,则不需要去刷新界面
        if (isNotChange(newMusicState)) {
            return;
        }

        // isNotChange has already recorded the new state, and onHiddenChanged refreshes from the
        // current play id when the fragment is shown again.
        if (isHidden()) {
            return;
        }

        refreshPlayState();
    }

    private void start() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The task talks to the fragment only through mMainHandler, so every UI change happens in
        // the handler callbacks.
        TidyThreadUtils.getPool().execute(new LoadAllGroupDataTask(requireContext(), mMainHandler));
    }

    /**
     * Routes a click by the id of the item's group. These ids are the strings set in the task's
     * request methods.
     */
    OnItemClickListener<FavoriteVo> mOnInnerItemClickListener = new OnItemClickListener<FavoriteVo>() {
        @Override
        public void onItemClick(View v, List<FavoriteVo> list, int position) {
            FavoriteVo vo = list.get(position);
            Object obj = vo.getObj();
            String id = vo.getGroupVo().getId();
            if ("tracks".equals(id)) {
                onTrackClick(obj);
            } else if ("albums".equals(id)) {
                onAlbumClick(obj);
            } else if ("playlists".equals(id)) {
                onPlaylistClick(obj);
            } else if ("artists".equals(id)) {
                onArtistClick(obj);
            }
        }
    };

    OnItemActionListener<FavoriteVo> mOnInnerItemActionListener = new OnItemActionListener<FavoriteVo>() {
        @Override
        public void onItemAction(View v, List<FavoriteVo> list, int position, int actionCode, Object extra) {
            FavoriteVo vo = list.get(position);
            // Action code 2 opens the group's view-all and code 3 opens the track menu. Other
            // codes are ignored.
            if (actionCode == 2) {
                onViewAllClick(vo.getGroupVo());
            } else if (actionCode == 3) {
                Object obj = vo.getObj();
                onTrackMenu(obj);
            }
        }
    };

    private void onTrackClick(Object track) {

    }

    private void onAlbumClick(Object album) {

    }

    private void onPlaylistClick(Object playlist) {

    }

    private void onArtistClick(Object artist) {

    }

    private void onTrackMenu(Object track) {

    }

    private void onViewAllClick(FavoriteGroupVo groupVo) {
        String id = groupVo.getId();
        if ("tracks".equals(id)) {
        } else if ("albums".equals(id)) {
        } else if ("playlists".equals(id)) {
        } else if ("artists".equals(id)) {
        }
    }

    /**
     * For each group whose id is "tracks", builds a payload Bundle holding a "refreshBundles" list
     * of per-row changes and notifies adapter position i with it, so only the affected rows are
     * rebound.
     */
    private void refreshPlayState() {
        List<FavoriteGroupVo> list = mAdapter.getList();
        // Nothing is loaded yet, so there are no rows to update.
        if (list == null || list.isEmpty()) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            FavoriteGroupVo vo = list.get(i);
            if ("tracks".equals(vo.getId())) {
                Bundle bundle = new Bundle();
                ArrayList<Bundle> refreshBundles = new ArrayList<>();
                bundle.putParcelableArrayList("refreshBundles", refreshBundles);
                refreshPlayState(refreshBundles, vo.getItemVoList());
                mAdapter.notifyItemChanged(i, bundle);
            }
        }
    }

    /**
     * Fills refreshBundles with one entry per row whose play state changed. It compares the
     * current local play id with each track object's hashCode. Example: if row 0 was showing the
     * animation and now row 3 matches, entries are added for 0 (cleared) and 3 (set).
     */
    private void refreshPlayState(ArrayList<Bundle> refreshBundles, List<FavoriteVo> list) {
        long id = TidySelnoliaUtils.getCurrentLocalPlayId();
        for (int j = 0; j < list.size(); j++) {
            FavoriteVo vo = list.get(j);
            if (vo instanceof FavoriteTrackVo) {
                FavoriteTrackVo trackVo = (FavoriteTrackVo) vo;
                // instanceof is false only for null, so this skips tracks with no object before
                // hashCode is called.
                if (!(trackVo.getObj() instanceof Object)) {
                    continue;
                }

                // The int hashCode is widened to long for this comparison, the same test used when
                // the items are built.
                if (id == trackVo.getObj().hashCode()) {
                    trackVo.setShowPlayAnim(true);
                    // The matched row always gets an entry because play and pause may have toggled
                    // even when the track did not change.
                    trackVo.setPlayAnim(TidySelnoliaUtils.isPlaying());
                    Bundle refresh = new Bundle();
                    refresh.putBoolean("refreshPlayState", true);
                    refresh.putInt("refreshPosition", j);
                    refreshBundles.add(refresh);
                } else {
                    // Read before the reset, so only rows that were showing the animation are sent
                    // for rebinding.
                    boolean lastSelected = trackVo.showPlayAnim();
                    trackVo.setShowPlayAnim(false);
                    trackVo.setPlayAnim(false);
                    if (lastSelected) {
                        Bundle refresh = new Bundle();
                        refresh.putBoolean("refreshPlayState", true);
                        refresh.putInt("refreshPosition", j);
                        refreshBundles.add(refresh);
                    }
                }
            }
        }
    }

    /**
     * The last state seen by isNotChange. Only that method reads or writes it.
     */
    private MusicState mMusicState;

    /**
     * Returns true only when both the old and the new state have a playing Music with equal ids
     * (TextUtils.equals counts two nulls as equal) and equal getState. Every path stores newState,
     * so the next call compares against it. The first call always returns false.
     */
    private synchronized boolean isNotChange(MusicState newState) {
        if (mMusicState == null) {
            mMusicState = newState;
            return false;
        }

        Music pm = mMusicState.getPlayingMusic();
        Music nm = newState.getPlayingMusic();
        // If either state has no playing music, the comparison cannot be made and the state counts
        // as changed.
        if (pm == null || nm == null) {
            mMusicState = newState;
            return false;
        }

        boolean sameMusicId = TextUtils.equals(pm.getAppleMusicId(), nm.getAppleMusicId());
        boolean sameState = mMusicState.getState() == newState.getState();
        if (sameMusicId && sameState) {
            mMusicState = newState;
            return true;
        }

        mMusicState = newState;
        return false;
    }

    /**
     * Dispatches the task's three message codes to the fragment passed to the constructor, which
     * safeHandleMessage receives as lifecycleOwner.
     */
    static class MainHandler extends TidySafeHandler<DemoFavoriteFragment> {
        public static final int MSG_REFRESH_START = 1;
        public static final int MSG_LOAD_RESULT = 2;
        public static final int MSG_REFRESH_STOP = 3;

        public MainHandler(DemoFavoriteFragment weak) {
            super(weak);
        }

        @Override
        public void safeHandleMessage(DemoFavoriteFragment lifecycleOwner, Message msg) {
            if (msg.what == MSG_REFRESH_START) {
                lifecycleOwner.handleStartRefresh();
            } else if (msg.what == MSG_LOAD_RESULT) {
                // Only sendGroupResult puts an object on MSG_LOAD_RESULT, so the cast always sees
                // a Result.
                Result result = (Result) msg.obj;
                lifecycleOwner.handleGroupResult(result);
            } else if (msg.what == MSG_REFRESH_STOP) {
                lifecycleOwner.handleStopRefresh();
            }
        }

        public void sendStartRefreshList() {
            // obtainMessage reuses pooled Message objects, and sendToTarget queues the message on
            // this handler.
            obtainMessage(MSG_REFRESH_START).sendToTarget();
        }

        public void sendGroupResult(Result result) {
            obtainMessage(MSG_LOAD_RESULT, result).sendToTarget();
        }

        public void sendStopRefreshList() {
            obtainMessage(MSG_REFRESH_STOP).sendToTarget();
        }
    }

    /**
     * Holds one load's group list. The success flag comes from TaskResult through setSuccess and
     * isSuccess.
     */
    static class Result extends TidySafeTask.TaskResult {

        private List<FavoriteGroupVo> list;

        public List<FavoriteGroupVo> getList() {
            return list;
        }

        public void setList(List<FavoriteGroupVo> list) {
            this.list = list;
        }

    }

    /**
     * Runs on a pool thread and builds each group's view objects. LIMIT and LIMIT_TRACK are the
     * item counts at which a view-all entry is appended.
     */
    static class LoadAllGroupDataTask extends TidySafeTask<MainHandler> {
        public static final int LIMIT = 10;
        public static final int LIMIT_TRACK = 12;

        public LoadAllGroupDataTask(Context context, MainHandler handler) {
            super(context, handler);
        }

        @Override
        public void run() {
            // Sent first so the adapter is cleared before any group result, because one handler
            // handles its messages in the order they were sent.
            getHandler().sendStartRefreshList();

            //登录成功才能取收藏内容
            if (!requestLoginInfo()) {
                // The stop message is still sent on failure, so the progress bar is hidden and the
                // empty view is evaluated.
                getHandler().sendStopRefreshList();
                return;
            }

            // One result per group in a fixed order, which sets the order of the groups in the
            // list.
            getHandler().sendGroupResult(requestTrackResult());
            getHandler().sendGroupResult(requestAlbumResult());
            getHandler().sendGroupResult(requestPlaylistResult());
            getHandler().sendGroupResult(requestArtistResult());

            getHandler().sendStopRefreshList();
        }

        private boolean requestLoginInfo() {
            return true;
        }

        /*收藏的音轨*/
        private Result requestTrackResult() {
            // Starts without a list. The early return below leaves it that way and never calls
            // setSuccess.
            Result result = new Result();
            List<Object> objectList;
            objectList = new ArrayList<>();
            if (objectList == null || objectList.isEmpty()) {
                Log.w("DemoFavoriteFragment", "requestTrackResult: objectList == null || objectList.isEmpty()");
                return result;
            }

            FavoriteGroupVo groupVo = new FavoriteGroupVo();
            groupVo.setId("tracks");
            // Tracks use view type 1, while the other groups use 0.
            groupVo.setViewType(1);
            groupVo.setTitle("组名");
            List<FavoriteVo> itemList = new ArrayList<>();
            groupVo.setItemVoList(itemList);

            // Read once so every item is compared against the same id. playAnim gets the same
            // isPlaying value on every item, but only the matched item shows the animation.
            long currentPlayId = TidySelnoliaUtils.getCurrentLocalPlayId();
            for (Object object : objectList) {
                FavoriteTrackVo vo = new FavoriteTrackVo();
                vo.setGroupVo(groupVo);
                vo.setTitle("item标题");
                vo.setDesc("item描述");
                vo.setCoverUrl("item封面链接");
                vo.setPlaceholderResId(0);
                // Same hashCode match as refreshPlayState, so rows built here and rows refreshed
                // later agree.
                vo.setShowPlayAnim(currentPlayId == object.hashCode());
                vo.setPlayAnim(TidySelnoliaUtils.isPlaying());
                vo.setObj(object);
                itemList.add(vo);
            }

            // With 12 tracks a view-all entry becomes item 13. With 11, none is added.
            if (itemList.size() >= LIMIT_TRACK) {
                FavoriteViewAllVo vo = new FavoriteViewAllVo(103);
                vo.setGroupVo(groupVo);
                itemList.add(vo);
            }

            // Each Result holds exactly one group, so each successful message adds one group.
            List<FavoriteGroupVo> list = new ArrayList<>(1);
            list.add(groupVo);
            result.setList(list);
            result.setSuccess(true);
            return result;
        }

        /*收藏的专辑*/
        private Result requestAlbumResult() {
            Result result = new Result();
            List<Object> objectList;
            objectList = new ArrayList<>();
            if (objectList == null || objectList.isEmpty()) {
                Log.w("DemoFavoriteFragment", "requestTrackResult: objectList == null || objectList.isEmpty()");
                return result;
            }

            FavoriteGroupVo groupVo = new FavoriteGroupVo();
            // This id must equal the "albums" string the click listener tests.
            groupVo.setId("albums");
            groupVo.setViewType(0);
            groupVo.setTitle("组名");
            List<FavoriteVo> itemList = new ArrayList<>();
            groupVo.setItemVoList(itemList);

            for (Object object : objectList) {
                FavoriteAlbumVo vo = new FavoriteAlbumVo();
                vo.setGroupVo(groupVo);
                vo.setTitle("item标题");
                vo.setDesc("item描述");
                vo.setCoverUrl("item封面链接");
                vo.setPlaceholderResId(0);
                vo.setObj(object);
                itemList.add(vo);
            }

            // Albums use LIMIT: 10 albums get an 11th view-all entry.
            if (itemList.size() >= LIMIT) {
                FavoriteViewAllVo vo = new FavoriteViewAllVo(101);
                vo.setGroupVo(groupVo);
                itemList.add(vo);
            }

            List<FavoriteGroupVo> list = new ArrayList<>(1);
            list.add(groupVo);
            result.setList(list);
            result.setSuccess(true);
            return result;
        }

        /*收藏的歌单*/
        private Result requestPlaylistResult() {
            Result result = new Result();
            List<Object> objectList;
            objectList = new ArrayList<>();
            if (objectList == null || objectList.isEmpty()) {
                Log.w("DemoFavoriteFragment", "requestTrackResult: objectList == null || objectList.isEmpty()");
                return result;
            }

            FavoriteGroupVo groupVo = new FavoriteGroupVo();
            // This id must equal the "playlists" string the click listener tests.
            groupVo.setId("playlists");
            groupVo.setViewType(0);
            groupVo.setTitle("组名");
            List<FavoriteVo> itemList = new ArrayList<>();
            groupVo.setItemVoList(itemList);

            for (Object object : objectList) {
                FavoritePlaylistVo vo = new FavoritePlaylistVo();
                vo.setGroupVo(groupVo);
                vo.setTitle("item标题");
                vo.setDesc("item描述");
                vo.setCoverUrl("item封面链接");
                vo.setPlaceholderResId(0);
                vo.setObj(object);
                itemList.add(vo);
            }

            // Same threshold as albums, so 10 playlists get a view-all entry.
            if (itemList.size() >= LIMIT) {
                FavoriteViewAllVo vo = new FavoriteViewAllVo(101);
                vo.setGroupVo(groupVo);
                itemList.add(vo);
            }

            List<FavoriteGroupVo> list = new ArrayList<>(1);
            list.add(groupVo);
            result.setList(list);
            result.setSuccess(true);
            return result;
        }

        /*收藏的艺人*/
        private Result requestArtistResult() {
            Result result = new Result();
            List<Object> objectList;
            objectList = new ArrayList<>();
            if (objectList == null || objectList.isEmpty()) {
                Log.w("DemoFavoriteFragment", "requestTrackResult: objectList == null || objectList.isEmpty()");
                return result;
            }

            FavoriteGroupVo groupVo = new FavoriteGroupVo();
            // This id must equal the "artists" string the click listener tests.
            groupVo.setId("artists");
            groupVo.setViewType(0);
            groupVo.setTitle("组名");
            List<FavoriteVo> itemList = new ArrayList<>();
            groupVo.setItemVoList(itemList);

            for (Object object : objectList) {
                FavoriteArtistVo vo = new FavoriteArtistVo();
                vo.setGroupVo(groupVo);
                vo.setTitle("item标题");
                vo.setDesc("item描述");
                vo.setCoverUrl("item封面链接");
                vo.setPlaceholderResId(0);
                vo.setObj(object);
                itemList.add(vo);
            }

            // Same threshold and view-all code as albums, so 10 artists get a view-all entry.
            if (itemList.size() >= LIMIT) {
                FavoriteViewAllVo vo = new FavoriteViewAllVo(101);
                vo.setGroupVo(groupVo);
                itemList.add(vo);
            }

            List<FavoriteGroupVo> list = new ArrayList<>(1);
            list.add(groupVo);
            result.setList(list);
            result.setSuccess(true);
            return result;
        }

    }
}
