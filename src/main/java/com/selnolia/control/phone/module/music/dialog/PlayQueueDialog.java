/*
 * Shows the device's current play queue, plus any history queues as extra tabs, in a bottom dialog
 * that loads entries from MusicManager's async API 100 at a time. The dialog attaches itself to
 * MusicManager in onCreate and detaches in dismiss, and the @MusicView methods take the replies to
 * its requests. On newer device apps the path is onStateChanged, then getPlayQueueTab, then
 * onPlayQueueTab, which rebuilds the tabs and selects the first one. Selecting a tab sets fileName
 * and isHistory and calls refresh, and the reply lands in onPlayQueue, which fills the adapter and
 * scrolls to the playing song. The fields mTotal, isFirstLoad, isHistory and fileName are shared
 * by refresh, loadMore, onPlayQueue and the tab listener.
 */
package com.selnolia.control.phone.module.music.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.MusicQueueTabs;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
import com.selnolia.control.phone.module.music.adapter.QueueAdapter;
import com.selnolia.control.phone.module.music.utils.MusicUtils;
import com.selnolia.control.phone.module.music.utils.PlayHelper;
import com.selnolia.control.phone.tool.ItemTouchHelperCallback;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.sonymusic.dialog.OnDialogClickListener;
import com.selnolia.sonymusic.utils.CheckGradeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.garrotec.tool.recycle.ExpandableAdapter;

public class PlayQueueDialog extends BaseThemeBottomDialog implements View.OnClickListener {
    private ImageView mBlurView;
    private TextView mCount;
    private XTabLayout tabLayout;
    private ImageView mAddToSongList;
    private RecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mPlayMode;
    private ImageView mPlayModeIcon;
    private ImageView mClearPlayQueue;
    private RelativeLayout dialogSearchProgress;
    private RelativeLayout emptyLayout;
    private QueueAdapter mAdapter;
    private MusicState mState;
    /**
     * Total entry count from the last onPlayQueue reply, or -1 while unknown. The -1 value stops
     * loadMore from requesting anything and stops updateIconState from marking the list as fully
     * loaded.
     */
    private int mTotal = -1;
    private long mTotalDuration = 0;
    /**
     * Set by refresh and cleared only after onPlayQueue has scrolled to the playing song in the
     * current-queue tab. In a history tab it stays true, so every later page repeats the search
     * for the playing song.
     */
    private boolean isFirstLoad = true;
    private ImageView showMode;
    private ItemTouchHelperCallback helperCallback;
    /**
     * Kept for getFragment and for opening AddToSongListDialog from the add button.
     */
    private Fragment fragment;
    private ZcpDevice device;
    /**
     * Either 0 or 1. The show_mode button toggles it, it is saved under "play_queue_show_mode",
     * and it picks both the button icon and the adapter's display mode.
     */
    private int showModeState = 0;
    /**
     * The last state.getUpdateQueue() value that caused a tab request. Starting at -1 means the
     * first state whose counter differs from -1 triggers a request.
     */
    private long updateQueue = -1;
    /**
     * Tag of the selected tab. It is the empty string for the current-play tab, which keeps
     * isHistory false, and a history file name for the other tabs.
     */
    private String fileName = "";
    private boolean isHistory = false;

    /**
     * Main-looper handler for delayed UI work. dismiss clears every callback it has pending.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns null when the stored fragment is not an OnlineBaseFragment, so callers must check
     * the result.
     */
    public OnlineBaseFragment getFragment() {
        if (this.fragment != null && (this.fragment instanceof OnlineBaseFragment)) {
            return (OnlineBaseFragment) fragment;
        }
        return null;
    }

    /**
     * Both constructors store the same two fields. When the argument's static type is
     * OnlineBaseFragment, Java picks the more specific overload below.
     */
    public PlayQueueDialog(@NonNull Context context, ZcpDevice device, Fragment fragment) {
        super(context, R.style.BottomDialog);
        this.fragment=fragment;
        this.device=device;
    }

    public PlayQueueDialog(@NonNull Context context, ZcpDevice device, @NonNull OnlineBaseFragment fragment) {
        super(context, R.style.BottomDialog);
        this.fragment=fragment;
        this.device=device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_play_queue);
        findViewById(R.id.cancel_layout).setOnClickListener(view -> dismiss());
        // A snapshot taken at creation; onStateChanged replaces it with each new state.
        mState = MusicManager.getInstance().getMusicState();
        mBlurView = (ImageView) findViewById(R.id.blurview);
        tabLayout = findViewById(R.id.tab_layout);
        mCount = (TextView) findViewById(R.id.count);
        showMode = (ImageView) findViewById(R.id.show_mode);
        mAddToSongList = (ImageView) findViewById(R.id.add_to_song_list);
        mPlayMode = (TextView) findViewById(R.id.play_mode);
        mPlayModeIcon = (ImageView) findViewById(R.id.play_mode_icon);
        mClearPlayQueue = (ImageView) findViewById(R.id.clear_play_queue);
        // This first visibility check only covers start-up. The tab listener and updateIconState
        // decide again once the tab and the entry count are known.
        if (!SupportedFeaturesUtil.isCanRemoveAllPlayQueue(getContext())) {
            mClearPlayQueue.setVisibility(View.GONE);
        } else {
            mClearPlayQueue.setVisibility(View.VISIBLE);
        }
        dialogSearchProgress = (RelativeLayout) findViewById(R.id.dialog_search_progress);
        emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);

        mAddToSongList.setOnClickListener(this);
        showMode.setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        // Swallow touches while the loading overlay is shown
        dialogSearchProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mClearPlayQueue.setOnClickListener(this);
        // Falls back to 0 when nothing is saved. The cast assumes the stored value is an Integer.
        Object showState = SPUtil.get(getContext(), "default_setting", "play_queue_show_mode", 0);
        if (showState != null) {
            showModeState = (int) showState;
        }
        ThemeManager.getInstance().setImageResource(showMode, showModeState == 0 ? R.attr.playqueue_iv_cover_d : R.attr.playqueue_iv_cover_s);
        // Tabs exist only after onPlayQueueTab adds them, so this listener never runs before
        // recyclerView and mAdapter are assigned below. Each selection resets the scroll and hides
        // clear and add-to-list in history tabs. It also turns off swipe and drag there, because
        // history entries cannot be reordered or removed, and then reloads from entry 0.
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                recyclerView.scrollToPosition(0);
                fileName = (String) tab.getTag();
                isHistory = !TextUtils.isEmpty(fileName);
                mAdapter.setIsHistory(isHistory);
                mClearPlayQueue.setVisibility(!isHistory && SupportedFeaturesUtil.isCanRemoveAllPlayQueue(getContext()) ? View.VISIBLE : View.GONE);
                mAddToSongList.setVisibility(isHistory ? View.GONE : View.VISIBLE);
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

        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_queue_divider_line));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Must run before the drag helper is built and setAdapter is called, because this call
        // creates mAdapter; otherwise both would get null.
        initRefreshLayout();
        // Swipe-to-remove and drag-to-reorder are attached only when a music state exists and the
        // device supports reordering, so helperCallback can stay null.
        if (MusicManager.getInstance().getMusicState() != null && SupportedFeaturesUtil.isDropQueueList(getContext())) {
            helperCallback = new ItemTouchHelperCallback(mAdapter);
            helperCallback.setSwipeEnable(true);
            helperCallback.setDragEnable(true);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(helperCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
        recyclerView.setAdapter(mAdapter);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // When getOrientation() is true the dialog is a full-width sheet pinned to the bottom.
            // Otherwise it wraps its content, and the dim is removed a few lines below.
            if (OrientationUtil.getOrientation()) {
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            if (!OrientationUtil.getOrientation()) {
                window.setDimAmount(0f);
            }
            window.setAttributes(attributes);
        }
        // Attaching comes before the first request below so that its reply reaches this dialog.
        MusicManager.getInstance().attach(this);
        // Older device apps (app code 135 or lower) have no queue tabs, so load the queue directly
        if (device != null && device.getAppCode() <= 135) {
            refresh();
        } else {
            // On newer apps this call requests the tab list, and selecting the first tab then
            // performs the first refresh.
            onStateChanged(MusicManager.getInstance().getMusicState());
        }
        // Touching outside cancels the dialog only when getOrientation() is false, which is the
        // wrap-content layout.
        setCanceledOnTouchOutside(!OrientationUtil.getOrientation());
    }

    /**
     * Builds the pull-to-refresh header, the load-more footer and the adapter. Both pull gestures
     * finish their spinner right after sending the request, so only the dialogSearchProgress
     * overlay shows that loading is under way.
     */
    private void initRefreshLayout() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        final ClassicsHeader classicsHeader = new ClassicsHeader(getContext());
        classicsHeader.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(classicsHeader);
        final ClassicsFooter classicsFooter = new ClassicsFooter(getContext());
        classicsFooter.setSpinnerStyle(SpinnerStyle.Scale).setTextSizeTitle(14);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        mAdapter = new QueueAdapter(this, mRefreshLayout, device);
        mAdapter.setShowMode(showModeState);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
                mRefreshLayout.finishLoadMore();
            }
        });
        // Of these callbacks, only onStateChanged does anything. It hides both header and footer
        // once the layout is idle or finished, shows the header during pull-down states and shows
        // the footer during pull-up states.
        mRefreshLayout.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                switch (newState) {
                    case None:
                    case RefreshFinish:
                    case LoadFinish:
                        classicsHeader.setVisibility(View.INVISIBLE);
                        classicsFooter.setVisibility(View.INVISIBLE);
                        break;
                    case Refreshing:
                    case ReleaseToRefresh:
                    case PullDownToRefresh:
                        classicsHeader.setVisibility(View.VISIBLE);
                        break;
                    case Loading:
                    case ReleaseToLoad:
                    case PullUpToLoad:
                        classicsFooter.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * Resets paging before asking for the first page of 100. Setting mTotal to -1 blocks loadMore
     * until the reply arrives, setNoMoreData(false) allows loading again, and isFirstLoad brings
     * back the jump to the playing song. The request goes to the selected history file or to the
     * current queue.
     */
    private void refresh() {
        isFirstLoad = true;
        dialogSearchProgress.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        mRefreshLayout.setNoMoreData(false);
        mTotal = -1;
        if (isHistory) {
            MusicManager.getAsync().getPlayHistoryQueue(fileName, 0, 100);
        } else {
            MusicManager.getAsync().getPlayQueue(0, 100);
        }
    }

    /**
     * The next page starts at the current group count, 100 entries at a time. For example, with 100
     * entries loaded and a total of 250, this requests start 100. While mTotal is -1 (total unknown),
     * nothing is requested.
     */
    private void loadMore() {
        Log.i("2333", "onPlayQueue mAdapter.getItemCount(): " + mAdapter.getItemCount());
        if (mAdapter.getGroupCount() < mTotal) {
            dialogSearchProgress.setVisibility(View.VISIBLE);
            if (isHistory) {
                MusicManager.getAsync().getPlayHistoryQueue(fileName, mAdapter.getGroupCount(), 100);
            } else {
                MusicManager.getAsync().getPlayQueue(mAdapter.getGroupCount(), 100);
            }
        }

    }

    /**
     * Callbacks are cleared first so that the delayed tab request from an item click does not run
     * after closing. The MQA requests posted in onPlayQueue use their own Handler and are not
     * cleared here. Detaching stops further replies, and the adapter is then released.
     */
    @Override
    public void dismiss() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.dismiss();
        MusicManager.getInstance().detach(this);
        mAdapter.release();
    }


    /**
     * Jumps to a pool thread and straight back to the main thread, so the text is always set on
     * the UI thread. With a duration the format string gets the size and a duration text; without
     * one the result is, for example, "(42)" for duration 0 and size 42. Any exception is logged
     * and leaves the old text in place.
     */
    public void setPlayQueueNumberText(long duration, int size) {
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (duration > 0) {
                                String s = MusicUtils.getDurationText(getContext(), duration);
                                mCount.setText(String.format(getContext().getString(R.string.play_queue_duration_text), size, s));
                            } else {
                                mCount.setText(String.format("(%d)", size));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });

    }

    /**
     * Takes each page that refresh or loadMore asked for. The total from every reply replaces
     * mTotal and redraws the count text. A null list counts as empty.
     */
    @MusicView
    public void onPlayQueue(long totalDuration, boolean collectionShow, ListResult<Music> result) {
        dialogSearchProgress.setVisibility(View.GONE);
        mAddToSongList.setVisibility(collectionShow ? View.VISIBLE : View.GONE);
        List<Music> list = result.getList();
        if (list == null) {
            list = Collections.emptyList();
        }
        Log.i("2333", "onPlayQueue list size: " + list.size());
        int total = result.getTotal();
        mTotal = total;
        mTotalDuration = totalDuration;
        setPlayQueueNumberText(totalDuration, total);
        // Start 0 means a fresh load, so it replaces the groups and clears the selection; any
        // later start appends.
        if (result.getStart() == 0) {
            mAdapter.setSelectPos(-1);
            mAdapter.setGroups(list);
        } else {
            mAdapter.addGroups(list);
        }
        // For every entry whose type is not 1, it asks for the MQA flag 100 ms later, on a
        // separate main-thread Handler.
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
        // This branch is for a first load with 1 to 999 entries. If the playing song is not among
        // the loaded groups yet, it loads the next page and returns, and each reply repeats the
        // search until the song is found or loadMore runs out of entries to request.
        if (isFirstLoad && mTotal > 0 && mTotal < 1000) {
            try {
                Music playingMusic = mState.getPlayingMusic();
                boolean has = false;
                int selectIndex = -1;
                if (playingMusic != null) {
                    List<Music> groupList = mAdapter.getGroupList();
                    for (int i = 0; i < groupList.size(); i++) {
                        if (groupList.get(i).getId() == playingMusic.getId()) {
                            selectIndex = i;
                            has = true;
                            break;
                        }
                    }
                    if (!has) {
                        loadMore();
                        return;
                    }
                    if (!isHistory) {
                        isFirstLoad = false;
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // Puts the playing row about five rows below the top. For example, index
                        // 12 scrolls row 7 to the top with offset 0, while indexes 0 to 5 just
                        // scroll to the top.
                        if (selectIndex > 5) {
                            layoutManager.scrollToPositionWithOffset(selectIndex - 5, 0);
                        } else {
                            layoutManager.scrollToPosition(0);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isFirstLoad && mTotal > 0) {
            try {
                Music playingMusic = mState.getPlayingMusic();
                boolean has = false;
                int selectIndex = -1;
                if (playingMusic != null) {
                    List<Music> groupList = mAdapter.getGroupList();
                    for (int i = 0; i < groupList.size(); i++) {
                        if (groupList.get(i).getId() == playingMusic.getId()) {
                            selectIndex = i;
                            has = true;
                            break;
                        }
                    }
                    if (!has) {
                        return;
                    }
                    if (!isHistory) {
                        isFirstLoad = false;
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (selectIndex > 5) {
                            layoutManager.scrollToPositionWithOffset(selectIndex - 5, 0);
                        } else {
                            layoutManager.scrollToPosition(0);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Redraws the count text with the new duration and keeps the entry count from the last page.
     */
    @MusicView
    public void onPlayQueueDurationChange(long duration) {
        mTotalDuration = duration;
        setPlayQueueNumberText(duration, mTotal);
    }

    /**
     * Marks the list as having no more data once every reported entry is loaded. An empty list
     * shows the empty view and always hides the clear button. Show-mode stays visible only in a
     * history tab.
     */
    public void updateIconState() {
        if (mTotal != -1 && mAdapter.getGroupCount() == mTotal) {
            mRefreshLayout.setNoMoreData(true);
        }
        if (mAdapter.getGroupCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            if (isHistory) {
                showMode.setVisibility(View.VISIBLE);
            } else {
                showMode.setVisibility(View.GONE);
            }
            mClearPlayQueue.setVisibility(View.GONE);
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

    /**
     * Updates the count and the adapter locally instead of reloading. A history tab redraws "(n)"
     * directly. The current queue asks for a new queue duration and leaves the count text as it is
     * here.
     */
    @MusicView
    public void removePlayQueue(long id) {
        --mTotal;
        mAdapter.deleteMusic(id);
        if (isHistory) {
            mCount.setText(String.format("(%s)", mTotal));
        } else {
            MusicManager.getAsync().updatePlayQueueDuration(0, 5);
        }
    }

    /**
     * Fills the children of a list entry. It takes the reply to the getSongs request made when an
     * entry whose children are not loaded is expanded.
     */
    @MusicView
    public void onSongs(int groupPosition, List<Music> songs) {
        mAdapter.setChild(groupPosition, songs);
    }

    /**
     * Ignores null. Otherwise it stores the state in MusicManager and here, and passes it to the
     * adapter. On apps with a code above 135, the tabs are requested again only when the state's
     * update counter changes, so repeated states with the same counter leave the tabs alone.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        if (state == null) {
            return;
        }
        MusicManager.getInstance().setMusicState(state);
        mState = state;
        if (updateQueue != state.getUpdateQueue()) {
            if (device != null && (device.getAppCode() > 135)) {
                updateQueue = mState.getUpdateQueue();
                MusicManager.getAsync().getPlayQueueTab();
            }
        }
        mAdapter.setMusicState(state);
    }


    /**
     * Handles clicks on queue rows. In a history tab every playable click goes through
     * playMusicQueue with the group position and fileName. In the current queue, child rows and
     * single entries are played through PlayHelper, and list entries expand or collapse.
     */
    private ExpandableAdapter.OnGroupItemClickListener mOnItemClickListener = new ExpandableAdapter.OnGroupItemClickListener() {
        @Override
        public void onItemClick(View v, int position, int groupPosition, final int childPosition) {
            final Music music = mAdapter.getGroup(groupPosition);
            if (isHistory) {
                // For entries that pass this first type check, a true isPlayFlag falls through to
                // the playMusicQueue call below. Otherwise the entry does not play, and one of
                // three toasts is chosen by song fee and the VIP flag.
                if (music.isNeteaseCloudSong()) {
                    if (music.isPlayFlag()) {
                    } else {
                        if (music.getSongFee() == 4) {
                            ToastUtil.showToast(getContext(), R.string.no_pay_digital_album);
                        } else if (music.isVipPlayFlag()) {
                            ToastUtil.showToast(getContext(), R.string.netease_vip_canplay);
                        } else {
                            ToastUtil.showToast(getContext(), R.string.netease_msg_not_play);
                        }
                        return;
                    }
                } else if (music.isSonyMusic()) {
                    // Entries in this branch play only if the CheckGradeUtil dialog reports
                    // isSelect; otherwise nothing is sent.
                    CheckGradeUtil.checkGrade2(getContext(), music, new OnDialogClickListener() {
                        @Override
                        public void onClick(boolean isSelect, String... msg) {
                            if (isSelect) {
                                MusicManager.getAsync().playMusicQueue(groupPosition, music.getType(), music.getId(), fileName);
                            }
                        }
                    });
                    return;
                }
                MusicManager.getAsync().playMusicQueue(groupPosition, music.getType(), music.getId(), fileName);
                return;
            }
            // A childPosition other than -1 means a song inside an expanded list entry. It is
            // played with its parent through PlayHelper.
            if (childPosition != -1) {
                PlayHelper.helper(music, mAdapter.getChild(groupPosition, childPosition)).playQueue();
                return;
            }
            if (music.isList()) {
                if (mAdapter.isGroupExpanded(groupPosition)) {
                    mAdapter.collapseGroup(groupPosition);
                } else {
                    // When expandGroup returns false, the children are requested, and the reply
                    // fills them through onSongs.
                    if (!mAdapter.expandGroup(groupPosition)) {
                        MusicManager.getAsync().getSongs(groupPosition, music.getType(), music.getId());
                    }
                }
            } else {
                // Applies the same play-flag and toast rule as the history branch before playing a
                // single entry.
                if (music.isNeteaseCloudSong() && !music.isPlayFlag()) {
                    if (music.getSongFee() == 4) {
                        ToastUtil.showToast(getContext(), R.string.no_pay_digital_album);
                    } else if (music.isVipPlayFlag()) {
                        ToastUtil.showToast(getContext(), R.string.netease_vip_canplay);
                    } else {
                        ToastUtil.showToast(getContext(), R.string.netease_msg_not_play);
                    }
                    return;
                }
                PlayHelper.helper(music).playQueue();
                // For online-app entries, the tabs are requested again 500 ms after playback
                // starts, through mHandler, so dismiss can cancel the request.
                if (music.isOnlineAppMusic()) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MusicManager.getAsync().getPlayQueueTab();
                        }
                    }, 500);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.clear_play_queue) {
            // After confirmation it asks the device to clear the queue. It then empties the list,
            // the count and the empty view right away, without waiting for a reply.
            new ConfirmDialog(getContext()).setMessage(R.string.msg_clear_play_queue).setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConform(View v, Object object) {
                    MusicManager.getAsync().clearPlayQueue();
                    mAdapter.setGroups(new ArrayList<Music>());
                    mCount.setText("");
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }).show();
        } else if (v.getId() == R.id.add_to_song_list) {
            new AddToSongListDialog(fragment).show();
        } else if (v.getId() == R.id.show_mode) {
            if (showModeState == 0) {
                showModeState = 1;
            } else {
                showModeState = 0;
            }
            SPUtil.put(getContext(), "default_setting", "play_queue_show_mode", showModeState);
            ThemeManager.getInstance().setImageResource(showMode, showModeState == 0 ? R.attr.playqueue_iv_cover_d : R.attr.playqueue_iv_cover_s);
            mAdapter.setShowMode(showModeState);
        } else if (v.getId() == R.id.cancel) {
            dismiss();
        } else {
            // Steps the loop model through 0, 1 and 2 in turn. For example, 2 becomes (2 + 1) % 3
            // = 0. This needs mState to be non-null.
            MusicManager.getAsync().setLoopModel((mState.getLoopModel() + 1) % 3);
        }
    }

    /**
     * Sends the volume keys to the device as "VolumeUp" or "VolumeDown" and consumes them, because
     * volumeDownUp always returns true. The phone's own volume is therefore left alone while the
     * dialog is open, and every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    if (volumeDownUp("VolumeUp")) {
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (volumeDownUp("VolumeDown")) {
                        return true;
                    }
                    break;

                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the key to the App's current device, not to the device given to this dialog.
     */
    private boolean volumeDownUp(String key) {
        new ControlPresenter(((App) getContext().getApplicationContext()).getDevice()).controlKey(key);
        return true;
    }

    /**
     * Rebuilds the tabs from scratch. The first is the current-play tab, tagged "". Then comes one
     * tab per history entry, tagged with its file name. Selecting tab 0 fires the tab listener,
     * which sets isHistory to false and calls refresh. If anything fails along the way, the
     * exception is logged and the tab bar may be left partly built.
     */
    @MusicView
    public void onPlayQueueTab(MusicQueueTabs musicQueueTabs) {
        try {
            tabLayout.removeAllTabs();
            XTabLayout.Tab xTab = tabLayout.newTab().setText(getContext().getString(R.string.current_play)).setTag("");
            tabLayout.addTab(xTab);
            if (musicQueueTabs != null && musicQueueTabs.getData().size() != 0) {
                for (MusicQueueTabs.Tab tab : musicQueueTabs.getData()) {
                    xTab = tabLayout.newTab().setText(tab.getTitle()).setTag(tab.getFileName());
                    tabLayout.addTab(xTab);
                }
            }
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.getTabAt(0).select();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
