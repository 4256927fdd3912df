/*
 * Shows a remote device's current play queue, and the saved history queues offered as extra tabs,
 * as a paged list with pull-to-refresh and load-more. refresh() and loadMore() ask MusicManager
 * for pages of 100 items, and the replies come back to the @MusicView callbacks once initView()
 * has attached the fragment. mTotal, isHistory, fileName and isFirstLoad are shared between the
 * requests and those callbacks. On newer devices a state change fetches the queue tabs, and
 * selecting a tab triggers the actual load. initRefreshLayout() has to run before the touch helper
 * and setAdapter, because it is what creates mAdapter.
 */
package com.selnolia.control.phone.module.music.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.androidkun.xtablayout.XTabLayout;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.MusicQueueTabs;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
import com.selnolia.control.phone.module.music.adapter.QueueAdapterV2;
import com.selnolia.control.phone.module.music.dialog.AddToSongListDialog;
import com.selnolia.control.phone.module.music.utils.MusicUtils;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.online.rp.view.MyEventRecyclerView;
import com.selnolia.control.phone.tool.ItemTouchHelperCallback;
import com.selnolia.control.phone.tool.ThreadPoolFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.garrotec.tool.recycle.ExpandableAdapter;

public class PlayQueueFragment extends BaseFragment implements View.OnClickListener {
    private TextView mPlayMode;
    private TextView mCount;
    private ImageView mPlayModeIcon;
    private ImageView mClearPlayQueue;
    private ImageView showMode;
    private ImageView mAddToSongList;
    private ImageView emptyReminds;
    private MyEventRecyclerView recyclerView;
    private QueueAdapterV2 mAdapter;
    private MusicState mState;
    /**
     * Total item count reported by the last page reply. It stays -1 until a page has answered,
     * which keeps loadMore() and the no-more-data check inactive.
     */
    private int mTotal = -1;
    private long mTotalDuration = 0;
    /**
     * While true, onPlayQueue tries to scroll the playing song into view. It is cleared once the
     * song has been found and scrolled to in the current queue.
     */
    private boolean isFirstLoad = true;
    /**
     * Either 0 or 1; it picks the cover icon and the adapter's row style. The value is persisted
     * in preferences and read back in initView().
     */
    private int showModeState = 0;
    private TextView cancel;
    private SmartRefreshLayout mRefreshLayout;
    private View mView;
    private ZcpDevice device;
    /**
     * Last update stamp seen in a MusicState. The queue tabs are fetched again only when the stamp
     * differs, so the first state always fetches unless its stamp is also -1.
     */
    private long updateQueue = -1;
    private XTabLayout tabLayout;
    /**
     * Tag of the selected tab. An empty value means the live queue, and any other value names a
     * history queue file.
     */
    private String fileName = "";
    private boolean isHistory = false;
    /**
     * Runs work on the main thread. setPlayQueueNumberText posts here so the text is set on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private FrameLayout dialogSearchProgress;
    private ItemTouchHelperCallback helperCallback;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clear_play_queue) {
            new ConfirmDialog<>(getContext())
                    .setMessage(R.string.msg_clear_play_queue)
                    .setOnConfirmListener((dialog, data) -> {
                        // The clear request is sent asynchronously, and the list, count and empty
                        // hint are reset locally right away without waiting for the device to
                        // reply.
                        MusicManager.getAsync().clearPlayQueue();
                        mAdapter.setGroups(new ArrayList<>());
                        mCount.setText("");
                        emptyReminds.setVisibility(View.VISIBLE);
                    })
                    .show();
        } else if (v.getId() == R.id.add_to_song_list) {
            AddToSongListDialog addToSongListDialog = new AddToSongListDialog(this);
            addToSongListDialog.show();
        } else if (v.getId() == R.id.show_mode) {
            // Flips between the two display modes. It is saved under
            // "default_setting"/"play_queue_show_mode" so that initView restores the choice next
            // time.
            if (showModeState == 0) {
                showModeState = 1;
            } else {
                showModeState = 0;
            }
            SPUtil.put(getContext(), "default_setting", "play_queue_show_mode", showModeState);
            showMode.setImageResource(showModeState == 0 ? R.drawable.music_queue_cover_d : R.drawable.music_queue_cover_s);
            mAdapter.setShowMode(showModeState);
        } else if (v.getId() != R.id.cancel) {
            // Any other clicked view except cancel advances the loop mode through three values.
            // For example, mode 2 becomes (2 + 1) % 3 = 0. mState must be non-null here.
            MusicManager.getAsync().setLoopModel((mState.getLoopModel() + 1) % 3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and nothing attached. initView() then reads every child from
        // mView, so mView must be assigned first.
        mView = inflater.inflate(R.layout.fragment_play_queue, null, false);
        initView();
        return mView.getRootView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Balances the attach in initView() so that the MusicManager callbacks stop reaching this
        // fragment once it is detached.
        MusicManager.getInstance().detach(this);
    }

    private void initView() {
        // Devices whose manufacturer string contains the checked value keep an opaque navigation
        // bar. On all others the bar is made transparent, and the bottom padding equal to its
        // height keeps the list from sliding under it.
        if (Build.MANUFACTURER.contains("LENOVO")) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.transparent)
                    .transparentNavigationBar()
                    .statusBarDarkFont(false)
                    .init();
            float height = ImmersionBar.getNavigationBarHeight(getLifecycleActivity());
            RelativeLayout mainLayout = mView.findViewById(R.id.mainLayout);
            if (mainLayout != null) {
                mainLayout.setPadding(0, 0, 0, (int) height);
            }
        }
        device = getDevice();
        emptyReminds = mView.findViewById(R.id.empty_reminds);
        // The shared state may still be null at this point. onStateChanged replaces it later.
        mState = MusicManager.getInstance().getMusicState();
        emptyReminds = mView.findViewById(R.id.empty_reminds);
        tabLayout = mView.findViewById(R.id.tab_layout);
        mCount = mView.findViewById(R.id.count);
        showMode = mView.findViewById(R.id.show_mode);
        mAddToSongList = mView.findViewById(R.id.add_to_song_list);
        mPlayMode = mView.findViewById(R.id.play_mode);
        mPlayModeIcon = mView.findViewById(R.id.play_mode_icon);
        mClearPlayQueue = mView.findViewById(R.id.clear_play_queue);
        mClearPlayQueue.setVisibility(SupportedFeaturesUtil.isCanRemoveAllPlayQueue(getContext()) ? View.VISIBLE : View.GONE);
        dialogSearchProgress = mView.findViewById(R.id.dialog_search_progress);
        mAddToSongList.setOnClickListener(this);
        showMode.setOnClickListener(this);
        // The loading overlay consumes every touch, so the list cannot be scrolled or tapped while
        // a page request is pending.
        dialogSearchProgress.setOnTouchListener((v, event) -> true);
        mClearPlayQueue.setOnClickListener(this);
        // Restores the persisted display mode, defaulting to 0, before the adapter is created in
        // initRefreshLayout().
        Object showModeValue = SPUtil.get(requireContext(), "default_setting", "play_queue_show_mode", 0);
        if (showModeValue != null) {
            showModeState = (int) showModeValue;
        }
        showMode.setImageResource(showModeState == 0 ? R.drawable.music_queue_cover_d : R.drawable.music_queue_cover_s);
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                recyclerView.scrollToPosition(0);
                // The tag carries the queue file name: "" for the current-play tab, added by
                // onPlayQueueTab, and a history file name for the others. History tabs turn off
                // clearing, swiping and dragging before the reload starts.
                fileName = (String) tab.getTag();
                isHistory = !TextUtils.isEmpty(fileName);
                mAdapter.setIsHistory(isHistory);
                mClearPlayQueue.setVisibility(!isHistory && SupportedFeaturesUtil.isCanRemoveAllPlayQueue(getContext()) ? View.VISIBLE : View.GONE);
                // helperCallback exists only when drag support was enabled in initView, hence the
                // null check.
                if (helperCallback != null) {
                    helperCallback.setSwipeEnable(!isHistory);
                    helperCallback.setDragEnable(!isHistory);
                }
                refresh();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        recyclerView = mView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.queue_list_divider));
        recyclerView.addItemDecoration(itemDecoration);
        // Must come before the touch helper and setAdapter, since it builds mAdapter.
        initRefreshLayout();
        // Swipe and drag reordering are wired up only when a state is already known and the device
        // reports that the feature is supported.
        if (MusicManager.getInstance().getMusicState() != null && SupportedFeaturesUtil.isDropQueueList(getContext())) {
            helperCallback = new ItemTouchHelperCallback(mAdapter);
            helperCallback.setSwipeEnable(true);
            helperCallback.setDragEnable(true);
            ItemTouchHelper touchHelper = new ItemTouchHelper(helperCallback);
            touchHelper.attachToRecyclerView(recyclerView);
        }
        recyclerView.setAdapter(mAdapter);
        // From here on, MusicManager delivers the @MusicView replies, such as onPlayQueue, onSongs
        // and onPlayQueueTab, to this fragment.
        MusicManager.getInstance().attach(this);
        // Devices with app code up to 135 load the queue directly instead of through queue tabs
        if (device != null && device.getAppCode() <= 135) {
            refresh();
        } else {
            // On newer devices no direct load happens. onStateChanged fetches the tabs, and
            // selecting a tab calls refresh().
            onStateChanged(MusicManager.getInstance().getMusicState());
        }
    }

    private void refresh() {
        // Resets paging so that the next reply replaces the list from offset 0. mTotal = -1 blocks
        // loadMore until that reply arrives.
        isFirstLoad = true;
        mRefreshLayout.setNoMoreData(false);
        emptyReminds.setVisibility(View.GONE);
        dialogSearchProgress.setVisibility(View.VISIBLE);
        mTotal = -1;
        if (isHistory) {
            MusicManager.getAsync().getPlayHistoryQueue(fileName, 0, 100);
        } else {
            MusicManager.getAsync().getPlayQueue(0, 100);
        }
    }

    private void loadMore() {
        // mTotal is -1 until the first page answers, so nothing loads before then. The next offset
        // is the adapter's group count.
        if (mAdapter.getGroupCount() < mTotal) {
            dialogSearchProgress.setVisibility(View.VISIBLE);
            if (isHistory) {
                MusicManager.getAsync().getPlayHistoryQueue(fileName, mAdapter.getGroupCount(), 100);
            } else {
                MusicManager.getAsync().getPlayQueue(mAdapter.getGroupCount(), 100);
            }
        }
    }

    private void initRefreshLayout() {
        mRefreshLayout = mView.findViewById(R.id.refresh_layout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        classicsFooter.setSpinnerStyle(SpinnerStyle.Scale);
        classicsFooter.setTextSizeTitle(14);
        mRefreshLayout.setRefreshFooter(classicsFooter);

        // The adapter is handed the refresh layout and the device, and it starts in the persisted
        // show mode.
        mAdapter = new QueueAdapterV2(this, requireContext(), mRefreshLayout, device);
        mAdapter.setShowMode(showModeState);
        mAdapter.setOnItemClickListener(mOnItemClickListener);

        mRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
                // The footer is closed as soon as the request is sent. Progress is shown by
                // dialogSearchProgress until onPlayQueue hides it.
                mRefreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
                // Like load-more, the header is dismissed right away, and the reload result
                // arrives later through onPlayQueue.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // The header and footer are hidden when idle and shown only during their own pull
                // gesture, so neither is left visible between gestures.
                switch (newState) {
                    case None:
                    case RefreshFinish:
                    case LoadFinish:
                        classicsHeader.setVisibility(View.INVISIBLE);
                        classicsFooter.setVisibility(View.INVISIBLE);
                        break;
                    case PullDownToRefresh:
                    case ReleaseToRefresh:
                    case Refreshing:
                        classicsHeader.setVisibility(View.VISIBLE);
                        break;
                    case PullUpToLoad:
                    case ReleaseToLoad:
                    case Loading:
                        classicsFooter.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * childPos == -1 marks a tap on a group row, and any other value is a song inside an expanded
     * list group.
     */
    private ExpandableAdapter.OnGroupItemClickListener mOnItemClickListener = new ExpandableAdapter.OnGroupItemClickListener() {
        @Override
        public void onItemClick(View v, int pos, int groupPos, int childPos) {
            Music music = (Music) mAdapter.getGroup(groupPos);
            // History items are played by their position in the named history file. Cloud-flagged
            // songs whose play flag is false show a toast instead, with fee code 4, the VIP flag
            // or neither choosing which message.
            if (isHistory) {
                if (music.isNeteaseCloudSong() && !music.isPlayFlag()) {
                    if (music.getSongFee() == 4) {
                        ToastUtil.showToast(getContext(), R.string.no_pay_digital_album);
                    } else if (music.isVipPlayFlag()) {
                        ToastUtil.showToast(getContext(), R.string.netease_vip_canplay);
                    } else {
                        ToastUtil.showToast(getContext(), R.string.netease_msg_not_play);
                    }
                } else {
                    MusicManager.getAsync().playMusicQueue(groupPos, music.getType(), music.getId(), fileName);
                }
                return;
            }
            // A plain song plays directly, while a list group toggles its expansion.
            if (childPos == -1) {
                if (!music.isList()) {
                    if (music.isNeteaseCloudSong() && !music.isPlayFlag()) {
                        if (music.getSongFee() == 4) {
                            ToastUtil.showToast(getContext(), R.string.no_pay_digital_album);
                        } else if (music.isVipPlayFlag()) {
                            ToastUtil.showToast(getContext(), R.string.netease_vip_canplay);
                        } else {
                            ToastUtil.showToast(getContext(), R.string.netease_msg_not_play);
                        }
                    } else {
                        PlayHelper.helper(music).playQueue();
                    }
                    return;
                }
                if (mAdapter.isGroupExpanded(groupPos)) {
                    mAdapter.collapseGroup(groupPos);
                } else {
                    // When expandGroup returns false, the songs are requested by group position,
                    // and onSongs fills that group's children when they arrive.
                    if (!mAdapter.expandGroup(groupPos)) {
                        MusicManager.getAsync().getSongs(
                                groupPos,
                                music.getType(),
                                music.getId());
                    }
                }
            } else {
                // Plays the tapped child song in the context of its parent list item.
                PlayHelper.helper(music, (Music) mAdapter.getChild(groupPos, childPos)).playQueue();
            }
        }
    };

    public void setPlayQueueNumberText(long duration, final int total) {
        // Hops to a pool thread and then straight back to the main handler, so the TextView is
        // always updated on the UI thread. Any exception is printed rather than thrown.
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (duration > 0) {
                                String durationText = MusicUtils.getDurationText(getContext(), duration);
                                mCount.setText(String.format(getContext().getString(R.string.play_queue_duration_text), total, durationText));
                            } else {
                                // Without a duration only the count is shown, for example total 42
                                // gives "(42)".
                                mCount.setText(String.format("(%d)", total));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    @MusicView
    public void onPlayQueue(long duration, boolean addToPlaylist, ListResult<Music> result) {
        // The page has arrived, so the blocking overlay is removed. The add-to-song-list button
        // follows the reply's flag.
        dialogSearchProgress.setVisibility(View.GONE);
        mAddToSongList.setVisibility(addToPlaylist ? View.VISIBLE : View.GONE);
        List<Music> list = result.getList();
        if (list == null) {
            list = Collections.emptyList();
        }
        mTotal = result.getTotal();
        mTotalDuration = duration;
        setPlayQueueNumberText(duration, mTotal);
        // A page starting at 0 replaces the whole list and clears the selection, while later pages
        // are appended after the existing groups.
        if (result.getStart() == 0) {
            mAdapter.setSelectPos(-1);
            mAdapter.setGroups(list);
        } else {
            mAdapter.addGroups(list);
        }

        // Every item whose type is not 1 gets its own MQA query, posted 100 ms later on the main
        // thread.
        for (Music music : list) {
            if (music.getType() != 1) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MusicManager.getAsync().getHistoryMusicIsMQA(music.getId());
                    }
                }, 100);
            }
        }

        updateIconState();
        // For queues under 1000 items, if the playing song is not in the loaded pages, the next
        // page is requested and the method returns. This repeats until the song is found or every
        // page is loaded. For example, with the song at index 230 of 300, offsets 0, 100 and 200
        // are loaded and then row 225 is scrolled to the top.
        if (isFirstLoad && 0 < mTotal && mTotal < 1000) {
            boolean isFind = false;
            try {
                Music music = mState.getPlayingMusic();
                if (music != null) {
                    int pos = -1;
                    List<Music> playQueueList = mAdapter.getGroupList();
                    for (int i = 0; i < playQueueList.size(); i++) {
                        if (playQueueList.get(i).getId() == music.getId()) {
                            pos = i;
                            isFind = true;
                            break;
                        }
                    }
                    if (!isFind) {
                        loadMore();
                        return;
                    }
                    if (!isHistory) {
                        isFirstLoad = false;
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // Putting pos - 5 at the top leaves five earlier rows visible above the
                        // playing song. Positions 0 to 5 just scroll to the top.
                        if (pos > 5) {
                            linearLayoutManager.scrollToPositionWithOffset(pos - 5, 0);
                        } else {
                            linearLayoutManager.scrollToPosition(0);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (isFirstLoad && 0 < mTotal) {
            boolean isFind = false;
            try {
                Music music = mState.getPlayingMusic();
                if (music != null) {
                    int pos = -1;
                    List<Music> playQueueList = mAdapter.getGroupList();
                    for (int i = 0; i < playQueueList.size(); i++) {
                        if (playQueueList.get(i).getId() == music.getId()) {
                            pos = i;
                            isFind = true;
                            break;
                        }
                    }
                    if (isFind && !isHistory) {
                        isFirstLoad = false;
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (pos > 5) {
                            linearLayoutManager.scrollToPositionWithOffset(pos - 5, 0);
                        } else {
                            linearLayoutManager.scrollToPosition(0);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @MusicView
    public void onPlayQueueDurationChange(long duration) {
        // Updates only the duration part of the header; the count comes from the last known
        // mTotal.
        mTotalDuration = duration;
        setPlayQueueNumberText(duration, mTotal);
    }

    public void updateIconState() {
        if (mTotal != -1) {
            // Once every reported item is loaded, load-more is switched off. refresh() turns it
            // back on.
            if (mAdapter.getGroupCount() == mTotal) {
                mRefreshLayout.setNoMoreData(true);
            }
        }
        // An empty list shows the hint and hides the clear button. The show-mode button stays
        // visible only on history tabs.
        if (mAdapter.getGroupCount() == 0) {
            emptyReminds.setVisibility(View.VISIBLE);
            if (isHistory) {
                showMode.setVisibility(View.VISIBLE);
            } else {
                showMode.setVisibility(View.GONE);
            }
            mClearPlayQueue.setVisibility(View.GONE);
            return;
        } else {
            showMode.setVisibility(View.VISIBLE);
            if (!isHistory && SupportedFeaturesUtil.isCanRemoveAllPlayQueue(getContext())) {
                mClearPlayQueue.setVisibility(View.VISIBLE);
            }
        }
    }

    @MusicView
    public void updateMusicInfo(Music music) {
        if (music != null) {
            mAdapter.updateMusicInfo(music);
        }
    }

    @MusicView
    public void removePlayQueue(long id) {
        // The count is adjusted locally. A history tab reformats the count itself, while the
        // current queue asks the device for an updated duration instead.
        mTotal--;
        mAdapter.deleteMusic(id);
        if (isHistory) {
            mCount.setText(String.format("(%s)", mTotal));
        } else {
            MusicManager.getAsync().updatePlayQueueDuration(0, 5);
        }
    }

    @MusicView
    public void onSongs(int pos, List<Music> list) {
        // Fills the children of the group whose expansion triggered the getSongs request in the
        // item click handler.
        mAdapter.setChild(pos, list);
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        if (state == null) {
            return;
        }
        // The state is stored in MusicManager as well, so that other readers of getMusicState()
        // see the same value.
        MusicManager.getInstance().setMusicState(state);
        mState = state;
        // Tabs are fetched again only when the queue's update stamp changes, and only for devices
        // above app code 135. Older devices load the queue directly in initView.
        if (state != null && updateQueue != state.getUpdateQueue() && device != null && device.getAppCode() > 135) {
            updateQueue = mState.getUpdateQueue();
            MusicManager.getAsync().getPlayQueueTab();
        }
        mAdapter.setMusicState(state);
    }

    private boolean volumeDownUp(String storeKey) {
        // Sends the given key through a ControlPresenter built for the application's current
        // device. The method always returns true.
        new ControlPresenter(((App) getContext().getApplicationContext()).getDevice()).controlKey(storeKey);
        return true;
    }

    @MusicView
    public void onPlayQueueTab(MusicQueueTabs tabs) {
        try {
            // The tabs are rebuilt from scratch: the current-play tab with an empty tag first,
            // then one tab per history entry, tagged with its file name.
            tabLayout.removeAllTabs();
            XTabLayout.Tab tab0 = tabLayout.newTab();
            tab0.setText(getContext().getString(R.string.current_play));
            tab0.setTag("");
            tabLayout.addTab(tab0);
            if (tabs != null && tabs.getData().size() != 0) {
                for (MusicQueueTabs.Tab tab : tabs.getData()) {
                    XTabLayout.Tab newTab = tabLayout.newTab();
                    newTab.setText(tab.getTitle());
                    newTab.setTag(tab.getFileName());
                    tabLayout.addTab(newTab);
                }
            }
            tabLayout.setVisibility(View.VISIBLE);
            // Leaves the current-play tab selected, so the tab listener switches out of history
            // mode and reloads the live queue.
            tabLayout.getTabAt(0).select();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBackground(Music music) {
    }

}
