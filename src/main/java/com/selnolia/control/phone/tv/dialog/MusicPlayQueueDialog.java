/*
 * Shows a device's music play queue in a TV-style dialog, with one tab for the current queue and
 * one tab for each history queue. Every request goes out through MusicManager.getAsync(), and the
 * results come back into the @MusicView methods once onAttachedToWindow has registered the dialog.
 * A tab's tag decides which queue is loaded: an empty tag means the current queue, and any other
 * tag is a history file name. Pages of 100 rows are appended as the list scrolls. D-pad keys move
 * focus between the top buttons, the tab bar and the list, and focus changes are deferred through
 * mFocusHandler. An edit mode on the current queue lets rows be reordered with up and down.
 */
package com.selnolia.control.phone.tv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.androidkun.xtablayout.XTabLayout;
import com.zalnorel.mylibrary.bean.MusicQueueTabs;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.tool.PlayHelper;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.valbedex.androidx.view.FocusLinearLayoutManager;
import com.valbedex.androidx.view.FocusRecyclerView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.MusicqueueDialogQueueBinding;
import com.selnolia.control.phone.tv.adapter.MusicPlayQueueAdapter;
import com.selnolia.custom.sound.SelnoliaHomeKeyTool;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.library.Utils;
import com.selnolia.sonymusic.dialog.OnDialogClickListener;
import com.selnolia.sonymusic.utils.CheckGradeUtil;
import com.selnolia.streamer.player.bean.MenuInfo;
import com.selnolia.streamer.player.dialog.BottomMenuDialog;
import com.selnolia.streamer.player.dialog.ConfirmDialog;
import com.selnolia.streamer.player.tools.ItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class MusicPlayQueueDialog extends Dialog implements View.OnClickListener,
        BaseRecyclerAdapter.OnItemClickListener<Music>, BaseRecyclerAdapter.OnItemFocusChangeListener<Music>, XTabLayout.OnTabSelectedListener, BaseRecyclerAdapter.OnItemKeyListener<Music> {
    private MusicqueueDialogQueueBinding mBinding;
    private MusicPlayQueueAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Swipe is always disabled; drag is enabled only while the current-queue tab is selected (see
     * onTabSelected).
     */
    private ItemTouchHelperCallback helperCallback;

    /**
     * Adapter position of the list row that last gained focus, or -1 when none; it is reset to -1
     * on every tab selection.
     */
    private int mFocusPosition = -1;
    /**
     * A dialog-side edit flag that is only checked and cleared in onTabSelected; sorting itself is
     * driven by the adapter's own edit mode.
     */
    private boolean isEditMode = false;
    /**
     * Either 0 or 1, persisted under "default_setting"/"play_queue_show_mode"; 0 picks the
     * cover-display icon and 1 the cover-hide icon.
     */
    private int displayMode = 0;
    /**
     * True while the tab with an empty tag is selected; it picks the request used by refresh and
     * loadMore, and gates sorting, removal and menu handling.
     */
    private boolean isCurrent = true;


    /**
     * Runs on the main looper, because the delayed runnables it posts touch views.
     */
    protected Handler mFocusHandler = new Handler(Looper.getMainLooper());
    /**
     * When true, the next onPlayQueue result moves focus onto the playing or selected row; it is
     * cleared once used and set false when Back sends focus to the tab bar.
     */
    private boolean isNeedFocusList = true;

    private int fromPosition = -1;
    private int toPosition = -1;
    private SelnoliaHomeKeyTool selnoliaHomeKeyTool = null;
    /**
     * Mirrors whether a list row currently has focus; focusPlayQueueTab reads and clears it.
     */
    private boolean isFocusList = false;
    /**
     * The last update-queue counter seen in a MusicState; when the counter changes, onStateChanged
     * requests the tab list again.
     */
    private long updateQueue = -1;
    /**
     * The total row count reported by the latest page. refresh sets it to -1, so loadMore sends
     * nothing until the first page arrives, because the item count is never below -1.
     */
    private int mTotal = 0;
    /**
     * Stays true from refresh until the current queue's loaded pages contain the playing song, or
     * until paging for it stops.
     */
    private boolean isFirstLoad = true;
    /**
     * Blocks further scroll-triggered paging; only onPlayQueue clears it.
     */
    private boolean isLoading = false;
    //提示弹框
    private boolean showTips = false;
    private TipsDialog tipsDialog = null;
    //更新时需要记录状态
    public MusicState lastState = null;

    private BaseFragment fragment;
    private Context context;
    private MusicState mState;
    private MusicState.ZalnoRelPlayInfoBean currentZalnoRelPlayInfo;

    private ZcpDevice mDevice;

    /**
     * Tag of the selected tab; it is empty for the current queue and is passed as the history file
     * name in requests and in playMusicQueue.
     */
    private String fileName;

    /**
     * Applies AppTheme to the passed context itself, not only to the dialog, which uses the
     * DefaultDialog style.
     */
    public MusicPlayQueueDialog(Context context, BaseFragment fragment, ZcpDevice device) {
        super(context, R.style.DefaultDialog);
        context.setTheme(R.style.AppTheme);
        this.mDevice = device;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        MusicManager.getInstance().attach(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MusicqueueDialogQueueBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The state must be read before the play-info checks further down, which dereference it.
        mState = MusicManager.getInstance().getMusicState();
        homeKey();
        initQueueDialogWindow();

        RecyclerView.ItemAnimator animator = mBinding.list.getItemAnimator();
        // Throws if the list has no item animator; the cast on the next line also assumes a
        // SimpleItemAnimator.
        Objects.requireNonNull(animator);
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        mLayoutManager = new FocusLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mBinding.list.setLayoutManager(mLayoutManager);
        // Falls back to 0 when nothing has been stored yet.
        displayMode = (int) SPUtil.get(getContext(), "default_setting",
                "play_queue_show_mode", 0);
        mAdapter = new MusicPlayQueueAdapter(getContext(), fragment, mDevice, mBinding.list);
        mAdapter.setDisplayMode(displayMode);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemKeyListener(this);
        mAdapter.setOnItemFocusChangeListener(this);

        // The callback is kept in a field so that onTabSelected can turn dragging on and off per
        // tab.
        helperCallback = new ItemTouchHelperCallback(mAdapter);
        helperCallback.setSwipeEnable(false);
        helperCallback.setDragEnable(true);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(helperCallback);
        itemTouchHelper.attachToRecyclerView(mBinding.list);
        mBinding.list.setAdapter(mAdapter);
        // When focus runs off the top edge of the list while moving up, it goes to the tab bar
        // instead of leaving the dialog.
        mBinding.list.setOnInterceptEdgeListener(new FocusRecyclerView.OnInterceptEdgeListener() {
            @Override
            public void onInterceptEdge(View focused, View nextView, int direction) {
                if (direction == View.FOCUS_UP) {
                    mBinding.playQueueTab.requestFocus(direction);
                }
            }
        });

        // Pages in the next 100 rows once 30 or fewer rows remain past the last visible one. For
        // example, with 100 rows loaded and row 75 visible, the residue is 25, so loading starts.
        // isLoading is set before the call so that later scroll events wait.
        mBinding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    if (!isLoading) {
                        int residue = totalItemCount - lastVisibleItemPosition;
                        if (residue <= 30) {
                            isLoading = true;
                            loadMore();
                        }
                    }

                }
            }
        });
        mBinding.playQueueTab.setOnTabSelectedListener(this);

        // The queue is shown only for local music or play types 6, 7 and 8. Any other source gets
        // a tips-only view with no tabs, list, remove or display-mode button.
        currentZalnoRelPlayInfo = mState.getZalnoRelPlayInfo();
        int playType = mState.getPlayType();

        if (currentZalnoRelPlayInfo.isLocalMusic()
                || playType == 6
                || playType == 7
                || playType == 8) {
            //每次show 都使用onStateChanged同步一次状态
            onStateChanged(MusicManager.getInstance().getMusicState());
        } else {
            // Recording the counter here means a later onStateChanged reloads the tabs only if the
            // counter actually changes.
            updateQueue = mState.getUpdateQueue();
            mBinding.playQueueTab.setVisibility(View.GONE);
            mBinding.count.setText(String.format("(%d)", 0));
            mBinding.list.setVisibility(View.GONE);
            mBinding.tvQueueTips.setVisibility(View.VISIBLE);
            mBinding.remove.setVisibility(View.GONE);
            mBinding.displayMode.setVisibility(View.GONE);
        }

        mBinding.displayMode.setImageResource(displayMode == 0 ? R.drawable.musicqueue_queue_cover_display_selector : R.drawable.musicqueue_queue_cover_hide_selector);
        mBinding.cancel.setOnClickListener(this);
        mBinding.remove.setOnClickListener(this);
        mBinding.addPlayList.setOnClickListener(this);
        mBinding.displayMode.setOnClickListener(this);
    }

    /**
     * Sizes the root view in dp, not px. For example, at density 2.0 the 820×600 dp box becomes
     * 1640×1200 px.
     */
    private void initQueueDialogWindow() {
        float density = getContext().getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams lp = mBinding.rootView.getLayoutParams();
        lp.width = (int) (820 * density);
        lp.height = (int) (600 * density);
        mBinding.rootView.setLayoutParams(lp);
        mBinding.title.setText(getContext().getString(R.string.play_queue));
    }

    /**
     * Restarts the selected queue from its first 100 rows, showing the progress bar until
     * onPlayQueue answers. Setting isFirstLoad again re-enables the search for the playing song.
     */
    private void refresh() {
        isFirstLoad = true;
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.tvQueueTips.setVisibility(View.GONE);
        mTotal = -1;

        if (!isCurrent) {
            MusicManager.getAsync().getPlayHistoryQueue(fileName, 0, 100);
        } else {
            MusicManager.getAsync().getPlayQueue(0, 100);
        }
    }

    /**
     * Rebuilds the tab bar from the device's history-queue list and puts a "current play" tab with
     * an empty file name in front. Adding that tab as selected fires onTabSelected, which loads
     * the current queue. Any failure is caught and only printed.
     */
    @MusicView
    public void onPlayQueueTab(MusicQueueTabs event) {
        try {
            isNeedFocusList = true;
            List<MusicQueueTabs.Tab> tabs = event.getData();
            mBinding.playQueueTab.removeAllTabs();
            if (!tabs.isEmpty()) {
                // Both branches produce the same order: the current-play tab first, followed by
                // the history tabs.
                tabs.add(0, new MusicQueueTabs.Tab(context.getString(R.string.audio_current_play), ""));
            } else {
                tabs.add(new MusicQueueTabs.Tab(context.getString(R.string.audio_current_play), ""));
            }

            if (mBinding.playQueueTab.getTabCount() > 0) {
                mBinding.playQueueTab.removeAllTabs();
            }
            for (MusicQueueTabs.Tab value : tabs) {
                String title = value.getTitle();
                String fileName = value.getFileName();
                View v = LayoutInflater.from(context).inflate(R.layout.musicqueue_queue_item_tab,
                        mBinding.playQueueTab, false);
                TextView textView = v.findViewById(R.id.tv_title);
                textView.setText(title);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                params.rightMargin = Utils.dp2px(8);
                textView.setLayoutParams(params);
                XTabLayout.Tab tab = mBinding.playQueueTab.newTab().setCustomView(v);
                tab.setTag(fileName);
                if (TextUtils.isEmpty(fileName)) {
                    mBinding.playQueueTab.addTab(tab, true);
                } else {
                    mBinding.playQueueTab.addTab(tab);
                }
            }
            mBinding.playQueueTab.setVisibility(View.VISIBLE);
            // After half a second, the first tab is selected again, so the current queue ends up
            // selected once the rebuilt bar has settled.
            mFocusHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    XTabLayout.Tab tab = mBinding.playQueueTab.getTabAt(0);
                    if (tab != null) {
                        tab.select();
                    }
                }
            }, 500);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles D-pad down outside the list. From the top buttons it goes to the tab bar. From the
     * tab bar it goes to the remembered row, or row 0, and the key is swallowed when the adapter
     * is empty or the list is hidden.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (mBinding != null && mBinding.layoutTopButton.hasFocus()) {
                mBinding.playQueueTab.requestFocus(View.FOCUS_DOWN);
                return true;
            }
            if (mBinding != null && mBinding.playQueueTab.hasFocus()) {
                // Java evaluates this condition as (adapter present and empty) or (list not
                // visible).
                if (mAdapter != null && mAdapter.getItemCount() == 0 || mBinding.list.getVisibility() != View.VISIBLE) {
                    return true;
                }
            }

            if (mBinding != null && mBinding.playQueueTab.hasFocus()) {
                if (mAdapter != null && mAdapter.getItemCount() > 0 && mBinding.list.getVisibility() == View.VISIBLE) {

                    mBinding.list.postFocusAdapterPosition(mFocusPosition == -1 ? 0 : mFocusPosition);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.cancel) {
           dismiss();
        } else if (id == R.id.remove) {
            // Clears the queue on the device only after confirmation. The local list is emptied at
            // once instead of waiting for a reply.
            new ConfirmDialog<>(getContext(), context.getString(R.string.msg_clear_play_queue),
                    new ConfirmDialog.onDialogClickListener() {
                        @Override
                        public void onConfirm(View view, Object entry) {
                            MusicManager.getAsync().clearPlayQueue();
                            mAdapter.setList(new ArrayList<>());
                            mBinding.count.setText("");
                            mBinding.tvQueueTips.setVisibility(View.VISIBLE);
                        }
                    }).show();
        } else if (id == R.id.addPlayList) {
            // no action
        } else if (id == R.id.displayMode) {
            // Toggles between the two modes: 0 becomes 1, and 1 becomes 0. The value is persisted
            // so that the next dialog opens in the same mode.
            displayMode = (displayMode + 1) % 2;
            mBinding.displayMode.setImageResource(displayMode == 0 ? R.drawable.musicqueue_queue_cover_display_selector : R.drawable.musicqueue_queue_cover_hide_selector);
            SPUtil.put(getContext(), "default_setting", "play_queue_show_mode", displayMode);
            if (mAdapter != null) {
                mAdapter.setDisplayMode(displayMode);
            }
        }
    }

    /**
     * While sorting, a click only ends sorting. Otherwise, on a history tab the row is played by
     * position, type, id and file name. On the current tab it is played through PlayHelper. Cloud
     * songs without the play flag are refused on both kinds of tab, with a toast chosen by fee or
     * VIP flag.
     */
    @Override
    public void onItemClick(View view, List<Music> list, int position) {
        if (mAdapter.isEditMode()) {
            cancelQueueSort();
            return;
        }
        Music music = list.get(position);

        if (!isCurrent) {
            if (music.isNeteaseCloudSong()) {
                if (!music.isPlayFlag()) {
                    // A song fee of 4 shows the digital-album message; otherwise the VIP flag
                    // decides between the remaining two messages.
                    if (music.getSongFee() == 4) {
                        ToastUtil.showToast(getContext(), R.string.no_pay_digital_album);
                    } else if (music.isVipPlayFlag()) {
                        ToastUtil.showToast(getContext(), R.string.netease_vip_canplay);
                    } else {
                        ToastUtil.showToast(getContext(), R.string.netease_msg_not_play);
                    }
                    return;
                }
            }else if (music.isSonyMusic()){
                // This kind of song is played only when CheckGradeUtil.checkGrade2 reports a
                // positive result through its callback; the early return stops the direct play
                // below.
                CheckGradeUtil.checkGrade2(getContext(), music, new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean result,String... value) {
                        if (result){
                            MusicManager.getAsync().playMusicQueue(position, music.getType(), music.getId(), fileName);
                        }
                    }
                });
                return;
            }
            MusicManager.getAsync().playMusicQueue(position, music.getType(), music.getId(), fileName);
        } else {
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
        }

    }


    /**
     * Saves the new order, leaves edit mode with no row marked, and refocuses the last focused row
     * after 50 ms.
     */
    private void cancelQueueSort() {
        mAdapter.saveMusicQueueSort();
        mAdapter.setEditMode(-1, false);
        delayRequestFocusList(mFocusPosition);
    }

    /**
     * Swaps a row with its neighbour both locally and on the device. The layout manager's state is
     * saved before the move and restored after it, so the list does not jump. For example,
     * pressing up on row 3 moves row 3 to row 2.
     */
    private void startMoveQueueSort(int fromPosition, int toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        Parcelable parcelable = mLayoutManager.onSaveInstanceState();
        mAdapter.onMove(fromPosition, toPosition);
        MusicManager.getAsync().playQueueDragSort(fromPosition, toPosition);
        mLayoutManager.onRestoreInstanceState(parcelable);
    }

    /**
     * Only key-down events are handled. Left and right step through tabs and are always consumed,
     * even at either end. Up and down move a row while sorting the current queue; at the first or
     * last row they are not consumed, so normal focus movement applies. Menu and Back are
     * described below.
     */
    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, List<Music> list, int position) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                isNeedFocusList = true;
                int tabPosition = mBinding.playQueueTab.getSelectedTabPosition();
                if (tabPosition > 0) {
                    tabPosition--;
                    XTabLayout.Tab tab = mBinding.playQueueTab.getTabAt(tabPosition);
                    if (tab != null) {
                        tab.select();
                    }
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                isNeedFocusList = true;
                int tabPosition = mBinding.playQueueTab.getSelectedTabPosition();
                if (tabPosition < mBinding.playQueueTab.getTabCount() - 1) {
                    int nextPosition = tabPosition + 1;
                    XTabLayout.Tab tab = mBinding.playQueueTab.getTabAt(nextPosition);
                    if (tab != null) {
                        tab.select();
                    }
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && mAdapter.isEditMode() && isCurrent) {
                if (position > 0) {
                    startMoveQueueSort(position, position - 1);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && mAdapter.isEditMode() && isCurrent) {
                if (position < mAdapter.getItemCount() - 1) {
                    startMoveQueueSort(position, position + 1);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_MENU && isCurrent) {
                if (mAdapter.isEditMode()) {
                    cancelQueueSort();
                } else {
                    // Menu type 30 puts the adapter into edit mode at this row; type 5 asks the
                    // device to remove the song, and the row is deleted later in removePlayQueue.
                    BottomQueueTrackDialog dialog = new BottomQueueTrackDialog(getContext(), mDevice, list.get(position));
                    dialog.setOnMenuListener(new BottomMenuDialog.OnMenuListener() {
                        @Override
                        public void onMenu(MenuInfo menu) {
                            int type = menu.getType();
                            // 30: sort queue, 5: remove from queue
                            if (type == 30) {
                                mAdapter.setEditMode(position, true);
                            } else if (type == 5) {
                                MusicManager.getAsync().removePlayQueue(list.get(position).getId());
                            }
                        }
                    });
                    dialog.show();
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mAdapter.isEditMode()) {
                    cancelQueueSort();
                } else {
                    isNeedFocusList = false;
                    tabLayoutItemRequestFocus();
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Pressing the home key dismisses the dialog; the listener tool is released in
     * onDetachedFromWindow.
     */
    private void homeKey() {
        selnoliaHomeKeyTool = new SelnoliaHomeKeyTool(getContext(), new SelnoliaHomeKeyTool.HomeKeyListener() {
            @Override
            public void homeKey() {
                dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Requests the 100 rows that start at the current item count. For example, with 100 rows
     * loaded and a total of 250, it asks for start 100 and count 100. Nothing is sent once every
     * row is loaded, or while mTotal is -1.
     */
    private void loadMore() {
        int itemCount = mAdapter.getItemCount();
        if (itemCount < mTotal) {
            if (!isCurrent) {
                MusicManager.getAsync().getPlayHistoryQueue(fileName, mAdapter.getItemCount(), 100);
            } else {
                MusicManager.getAsync().getPlayQueue(mAdapter.getItemCount(), 100);
            }
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops result delivery to this dialog, so that a closed dialog no longer touches its
        // views.
        MusicManager.getInstance().detach(this);
        if (selnoliaHomeKeyTool != null) {
            selnoliaHomeKeyTool.release();
        }
    }

    /**
     * A deferred focus move. A negative position sends focus to the selected tab. If the tab bar
     * already has focus, the runnable does nothing, so a later list update does not pull the user
     * back into the list.
     */
    private class FocusRunnable implements Runnable {
        private final int position;

        FocusRunnable(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            if (position < 0) {
                tabLayoutItemRequestFocus();
                return;
            }
            if (mBinding.playQueueTab.hasFocus()) {
                return;
            }
            mBinding.list.postFocusAdapterPosition(position);
        }
    }

    public void delayRequestFocusList(int position, int delayMillis) {
        mFocusHandler.postDelayed(new FocusRunnable(position), delayMillis);
    }

    /**
     * Uses a fixed 50 ms delay, which gives the adapter time to bind the target row before focus
     * is requested.
     */
    public void delayRequestFocusList(int position) {
        mFocusHandler.postDelayed(new FocusRunnable(position), 50);
    }

    /**
     * Each focus change updates isFocusList, but only a gained focus records the position, so the
     * last focused row survives focus leaving the list.
     */
    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<Music> list, int position) {
        isFocusList = hasFocus;
        if (hasFocus) {
            mFocusPosition = position;
            showMenuTips();
        }
    }

    /**
     * Closes any tip dialog still showing before creating a new one, and showTips keeps the tip to
     * a single showing.
     */
    private void showMenuTips() {
        if (!showTips) {
            dismissMenuTips();
            tipsDialog = new TipsDialog.Builder(context, "show_playqueue_change_tips_count").setTipsContent(context.getString(R.string.audio_playqueue_tips)).setType(2).build();
            tipsDialog.show();
            showTips = true;
        }
    }

    private void dismissMenuTips() {
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.dismiss();
        }
    }

    /**
     * Lets a caller move focus from the list to the tab bar. It returns false when no row was
     * focused, so the caller can handle the key itself.
     */
    public boolean focusPlayQueueTab() {
        if (isFocusList) {
            isFocusList = false;
            tabLayoutItemRequestFocus();
            return true;
        }
        return false;
    }

    @Override
    public void dismiss() {
        // The tip dialog is closed first so that it does not outlive this dialog.
        dismissMenuTips();
        super.dismiss();
    }

    @MusicView
    public void updateMusicInfo(Music music) {
        if (music != null) {
            // The list is passed along so that the adapter can update the matching row.
            mAdapter.updateMusic(music, mBinding.list);
        }
    }

    /**
     * Keeps the count in step with the device without reloading. For example, a total of 10
     * becomes 9 and the label shows "(9)". Focus then returns to the same position, which now
     * holds the next row.
     */
    @MusicView
    public void removePlayQueue(long removeId) {
        mTotal--;
        mBinding.count.setText(String.format("(%s)", mTotal));
        mAdapter.deleteMusic(removeId);
        delayRequestFocusList(mFocusPosition);
    }

    @MusicView
    public void onPlayQueue(long totalDuration, boolean canAddPlaylist, ListResult<Music> playQueue) {
        isLoading = false;
        mBinding.progressBar.setVisibility(View.GONE);
        List<Music> list = playQueue.getList();
        if (list == null) {
            // A missing list is treated as an empty page, so the adapter is never given null.
            list = Collections.emptyList();
        }
        mTotal = playQueue.getTotal();
        mBinding.count.setText(String.format("(%s)", mTotal));
        if (playQueue.getStart() == 0) {
            mAdapter.setList(list);
        } else {
            mAdapter.addAll(list);
        }
        updateIconState();
        // A total of 0, or 1000 or more, skips the search for the playing song and ends the first
        // load at once.
        if (isFirstLoad && mTotal > 0 && mTotal < 1000) {
            //首次进来应该是完整的queue
            //如果当前播放的音乐不在队列中，加载下一页
            if (isCurrent) {
                if (!isHasCurrentPlayMusic() && mAdapter.getItemCount() < mTotal) {
                    isLoading = true;
                    loadMore();
                } else {
                    isFirstLoad = false;
                }
            }
        } else {
            //手动滚动，就不执行定位了，当然也不多次执行定位了
            if (isCurrent) isFirstLoad = false;
        }

        if (isCurrent && isFirstLoad) {
            //首次进来应该是完整的queue
            //如果当前播放的音乐不在队列中，加载下一页
            //所以此处可以过滤掉
        } else {
            // A non-empty list gets focus on a row; an empty list sends focus to the tab bar
            // instead.
            if (!mAdapter.getList().isEmpty()) {
                if (isCurrent) {
                    mBinding.point.requestFocus();//此处移除选中状态
                    mAdapter.setPlayQueuePlayingMusic(mState.getPlayingMusic());

                }
                if (isNeedFocusList) {
                    isNeedFocusList = false;
                    if (isCurrent) {
                        // Prefers the row the adapter marked as playing. If there is none, it
                        // falls back to mFocusPosition, and a value of -1 there makes
                        // FocusRunnable focus the tab bar.
                        int selectedPosition = mAdapter.getSelectedPosition();

                        delayRequestFocusList(selectedPosition != -1 ? selectedPosition : mFocusPosition);
                    } else {
                        delayRequestFocusList(mFocusPosition == -1 ? 0 : mFocusPosition);
                    }
                } else {
                    delayRequestFocusList(mFocusPosition == -1 ? 0 : mFocusPosition);
                }
            } else {
                tabLayoutItemRequestFocus();
            }

            // History tabs never show a playing marker, and their first page always starts
            // scrolled to the top.
            if (!isCurrent) {
                mAdapter.setPlayQueuePlayingMusic(null);
                //滚动到第一位
                if (playQueue.getStart() == 0) {
                    mLayoutManager.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * Scans the loaded rows for the playing song, comparing ids only and not types. It returns
     * false when there is no state or no playing song.
     */
    public boolean isHasCurrentPlayMusic() {
        if (mState == null) return false;
        Music currentPlayMusic = mState.getPlayingMusic();
        boolean hasPlayMusic = false;
        if (currentPlayMusic != null) {
            List<Music> list = mAdapter.getList();
            for (int i = 0; i < list.size(); ++i) {
                Music item = list.get(i);
                if (item.getId() == currentPlayMusic.getId()) {
                    hasPlayMusic = true;
                    break;
                }
            }
        }
        return hasPlayMusic;
    }

    /**
     * Matches the buttons and list to the row count. When the list is empty, the display-mode
     * button stays visible only on history tabs. The remove button is only ever shown here for the
     * current queue; onTabSelected hides it for history tabs.
     */
    public void updateIconState() {

        if (mAdapter.getItemCount() == 0) {
            mBinding.tvQueueTips.setVisibility(View.VISIBLE);
            if (isCurrent) {
                mBinding.displayMode.setVisibility(View.GONE);
            } else {
                mBinding.displayMode.setVisibility(View.VISIBLE);
            }
            mBinding.remove.setVisibility(View.GONE);
            mBinding.list.setVisibility(View.GONE);
        } else {
            mBinding.displayMode.setVisibility(View.VISIBLE);
            if (isCurrent) {
                mBinding.remove.setVisibility(View.VISIBLE);
            }
            mBinding.list.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when a previous state exists, the track index is equal, and both playing
     * songs are non-null with the same id and type. A first state, or a missing song, therefore
     * always counts as changed.
     */
    public boolean isNotChanged(MusicState state) {
        if (lastState == null) {
            return false;
        }
        if (lastState.getTrackIndex() != state.getTrackIndex()) {
            return false;
        }

        Music music = lastState.getPlayingMusic();
        Music nowMusic = state.getPlayingMusic();
        if (nowMusic != null && music != null && nowMusic.getId() == music.getId() && nowMusic.getType() == music.getType()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores each state, including in MusicManager. When the update-queue counter changes, the tab
     * list is requested again, which rebuilds the tabs and reloads the queue. When the playing
     * track changes on the current tab, the marker moves and focus follows it.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        mState = state;
        MusicManager.getInstance().setMusicState(state);
        if (updateQueue != mState.getUpdateQueue()) {
            updateQueue = mState.getUpdateQueue();
            MusicManager.getAsync().getPlayQueueTab();
        }

        if (!isNotChanged(state)) {
            if (isCurrent) {
                lastState = state;
                mAdapter.setPlayQueuePlayingMusic(state.getPlayingMusic());
                delayRequestFocusList(mAdapter.getSelectedPosition());
            }
        }

    }

    /**
     * Switches the list to the queue named by the tab's tag and reloads from the start. The
     * current tab allows removal and dragging. History tabs leave edit mode, disable dragging, and
     * hide the remove and add-to-playlist buttons.
     */
    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        fileName = (String) tab.getTag();
        currentZalnoRelPlayInfo = mState.getZalnoRelPlayInfo();
        mFocusPosition = -1;
        // Focus is parked on a neutral view first so that the list loses its highlighted row,
        // unless the user is navigating the tab bar itself.
        if (!mBinding.playQueueTab.hasFocus()) {
            mBinding.point.requestFocus();//此处避免移除选中状态
        }
        if (TextUtils.isEmpty(fileName)) {
            mAdapter.setCanRemoveQueue(true);
            mAdapter.setIsCurrent(true);
            isCurrent = true;
            helperCallback.setSwipeEnable(false);
            helperCallback.setDragEnable(true);
            refresh();
        } else {
            isCurrent = false;
            mAdapter.setIsCurrent(false);
            if (isEditMode || mAdapter.isEditMode()) {
                isEditMode = false;
                mAdapter.setEditMode(-1, false);
            }
            mAdapter.setCanRemoveQueue(false);
            mBinding.remove.setVisibility(View.GONE);
            mBinding.addPlayList.setVisibility(View.GONE);
            helperCallback.setSwipeEnable(false);
            helperCallback.setDragEnable(false);
            refresh();
        }
    }

    /**
     * Focuses the view that contains the selected tab's custom view. When there is no tab or no
     * custom view, focus goes to the neutral point view, and any exception is ignored.
     */
    private void tabLayoutItemRequestFocus() {
        try {
            XTabLayout tabLayout = mBinding.playQueueTab;
            XTabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
            if (tab == null) {
                mBinding.point.requestFocus();//此处移除选中状态
                return;
            }
            View customView = tab.getCustomView();
            if (customView == null) {
                mBinding.point.requestFocus();//此处移除选中状态
                return;
            }
            ((ViewGroup) customView.getParent()).requestFocus();
        } catch (Exception e) {

        }

    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }
}
