/*
 * Shows a device's play queue in a full-screen dialog whose content slides in from the end edge,
 * and lets the user play, remove or reorder its tracks with keys or by drag. Requests go out
 * through MusicManager.getAsync() and their answers come back to the @MusicView methods once the
 * dialog is attached, chiefly onPlayQueue for pages of 100 rows and onStateChanged for playback
 * changes. mTotal, isLoading and isFirstLoad coordinate paging. isAnimating and isFirstLoad hold
 * back list focus until the first pages and the slide-in are done. The background colour comes
 * from the current cover through Palette, and the first such colour is what starts the slide-in
 * animation.
 */
package com.selnolia.control.phone.tv.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.tool.PlayHelper;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.AnimationUtil;
import com.zalnorel.mylibrary.utils.DensityUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.valbedex.androidx.view.FocusLinearLayoutManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.MusicqueueDialogQueueNewBinding;
import com.zalnorel.mylibrary.image.MusicImageLoader;
import com.selnolia.control.phone.tv.adapter.MusicPlayQueueAdapter;
import com.selnolia.custom.sound.SelnoliaHomeKeyTool;
import com.selnolia.dialog.TipsDialog;
import com.selnolia.streamer.player.bean.MenuInfo;
import com.selnolia.streamer.player.dialog.BottomMenuDialog;
import com.selnolia.streamer.player.tools.ItemTouchHelperCallback;
import com.selnolia.util.ImageUtil;
import com.selnolia.util.ImageUtils;

import java.util.Collections;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * Acts as its own click, item-click, item-focus and item-key listener, so every row event from the
 * adapter is handled in the methods below.
 */
public class MusicNewPlayQueueDialog extends Dialog implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<Music>, BaseRecyclerAdapter.OnItemFocusChangeListener<Music>, BaseRecyclerAdapter.OnItemKeyListener<Music> {
    private MusicqueueDialogQueueNewBinding mBinding;
    private MusicPlayQueueAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private ZcpDevice mDevice;
    /**
     * Kept as a field because getData resets its swipe and drag flags on every reload.
     */
    private ItemTouchHelperCallback helperCallback;
    private boolean isEditMode = false;
    /**
     * Display mode read from shared preferences in onCreate and passed to the adapter; 0 when no
     * value is stored.
     */
    private int displayMode = 0;
    private int fromPosition = -1;
    private int toPosition = -1;
    private MusicState mState;
    /**
     * Main-looper handler, so the focus requests it posts run on the UI thread even when posted
     * from a callback.
     */
    protected Handler mFocusHandler = new Handler(Looper.getMainLooper());
    private boolean isNeedFocusList = true;
    private SelnoliaHomeKeyTool selnoliaHomeKeyTool = null;
    /**
     * Last updateQueue value seen in a MusicState; -1 until onCreate copies it from the current
     * state.
     */
    private long updateQueue = -1;
    /**
     * Total queue size reported by the device; refresh sets it to -1 so that loadMore asks for
     * nothing until the first page arrives.
     */
    private int mTotal = 0;
    /**
     * True while the first load is paging towards the playing track; setListFocus does nothing
     * while it is set.
     */
    private boolean isFirstLoad = true;
    /**
     * Blocks the scroll listener from sending a second page request while one is pending;
     * onPlayQueue clears it.
     */
    private boolean isLoading = false;
    private BaseFragment fragment;
    private MusicState.ZalnoRelPlayInfoBean currentZalnoRelPlayInfo;
    private Context context;
    private String iconUrl = null;
    private Drawable bgDrawable = null;
    private static final long ANIMATION_DURATION = 300; 
    /**
     * Set for the length of either slide animation; dismiss and setListFocus both check it.
     */
    private boolean isAnimating = false;
    /**
     * Set only when the slide-out finishes, so the next dismiss call closes the window instead of
     * animating again.
     */
    private boolean isClose = false;
    private int resultStart = 0;
    /**
     * Keeps the menu tip to one showing per dialog instance, however many rows take focus.
     */
    private boolean showTips = false;
    private String fileName;
    private TipsDialog tipsDialog = null;
    /**
     * Applies R.style.AppTheme to the passed context itself, so later views and dialogs built from
     * that context use that theme as well.
     */
    public MusicNewPlayQueueDialog(@NonNull Context context, BaseFragment fragment, ZcpDevice device) {
        super(context, R.style.QueueDialog);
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

    /**
     * Builds the views, adapter and drag helper first, because the state handling and getData at
     * the end use mAdapter and helperCallback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MusicqueueDialogQueueNewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mState = MusicManager.getInstance().getMusicState();

        homeKey();
        initQueueDialogWindow();
        setMaskBg();
        mBinding.title.setText(getContext().getString(R.string.play_queue));
        ((SimpleItemAnimator) mBinding.list.getItemAnimator()).setSupportsChangeAnimations(false);
        mLayoutManager = new FocusLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mBinding.list.setLayoutManager(mLayoutManager);
        // The value is cast to Integer, so it must be stored as an int under the
        // play_queue_show_mode key.
        displayMode = (Integer) SPUtil.get(getContext(), "default_setting", "play_queue_show_mode", 0);

        mAdapter = new MusicPlayQueueAdapter(getContext(), fragment, mDevice, mBinding.list);
        mAdapter.setLayoutId(R.layout.musicqueue_queue_item_cover_new);
        mAdapter.setDisplayMode(displayMode);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemKeyListener(this);
        mAdapter.setOnItemFocusChangeListener(this);

        // Drag reordering is on and swipe is off; getData sets the same two flags again on each
        // reload.
        helperCallback = new ItemTouchHelperCallback(mAdapter);
        helperCallback.setSwipeEnable(false);
        helperCallback.setDragEnable(true);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(helperCallback);
        itemTouchHelper.attachToRecyclerView(mBinding.list);

        mBinding.list.setAdapter(mAdapter);
        // Paging trigger: when the row count minus the last visible position is 30 or less, the
        // next page is requested. For example, with 100 rows loaded and row 75 the last one
        // visible, 100 - 75 = 25, so a request is sent. This never happens in edit mode or while a
        // request is pending.
        mBinding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int totalCount = linearLayoutManager.getItemCount();
                    int position = linearLayoutManager.findLastVisibleItemPosition();
                    final boolean editMode = mAdapter.isEditMode();
                    if(!editMode && !isLoading){
                        if (totalCount - position <= 30) {
                            isLoading = true;
                            loadMore();
                        }
                    }
                }
            }
        });
        // Attach before the first request so the @MusicView callbacks for its results reach this
        // dialog (an answer can come before the window is attached).
        MusicManager.getInstance().attach(this);
        updateQueue = mState.getUpdateQueue();
        currentZalnoRelPlayInfo = mState.getZalnoRelPlayInfo();
        // For a non-local source, play types other than 6, 7 and 8 show an empty count and the
        // tips text instead of the list. Local sources, and those three types, go straight to
        // onStateChanged so the playing track is marked and the background loads.
        int type = mState.getPlayType();
        if (!currentZalnoRelPlayInfo.isLocalMusic()) {
            if (type != 6 && type != 7 && type != 8) {
                mBinding.count.setText(String.format("(%d)", 0));
                mBinding.list.setVisibility(View.GONE);
                mBinding.tvQueueTips.setVisibility(View.VISIBLE);
            } else {
                onStateChanged(MusicManager.getInstance().getMusicState());
            }
        } else {
            onStateChanged(MusicManager.getInstance().getMusicState());
        }
        mBinding.cancel.setOnClickListener(this);
        // Always runs, so even in the empty-looking branch above a first page is requested, and
        // refresh hides the tips until it arrives.
        getData();
    }

    /**
     * Pins the window to the end edge at full size; the visible panel is contentLayout, which the
     * slide animations move.
     */
    private void initQueueDialogWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity =  Gravity.END;

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            // 设置窗口属性
            window.setAttributes(lp);
        }
    }

    /**
     * Starts a load from the top. isFirstLoad makes onPlayQueue keep paging until the playing
     * track is present. mTotal of -1 stops loadMore until the reply brings the real total.
     */
    private void refresh() {
        isFirstLoad = true;
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.tvQueueTips.setVisibility(View.GONE);
        mTotal = -1;
        MusicManager.getAsync().getPlayQueue(0, 100);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        }
    }

    /**
     * In edit mode, any click only saves the new order and leaves edit mode. Otherwise, a cloud
     * song without its play flag shows a toast chosen by fee value 4, then by the VIP flag, then a
     * general message. Any other track is played from the queue and the dialog closes.
     */
    @Override
    public void onItemClick(View view, List<Music> data, int position) {
        if (mAdapter.isEditMode()) {
            cancelQueueSort();
        } else {
            Music music = data.get(position);
            if (music.isNeteaseCloudSong() && !music.isPlayFlag()) {

                if (music.getSongFee() == 4) {
                    ToastUtil.showToast(getContext(), R.string.no_pay_digital_album);
                } else if (music.isVipPlayFlag()) {
                    ToastUtil.showToast(getContext(), R.string.netease_vip_canplay);
                } else {
                    ToastUtil.showToast(getContext(), R.string.netease_msg_not_play);
                }
            } else { //播放音乐
                PlayHelper.helper(music).playQueue();
                dismiss();
            }
        }

    }

    /**
     * Saves the order first, then clears edit mode with position -1, so the sort is stored before
     * the adapter leaves edit mode.
     */
    private void cancelQueueSort() {
        mAdapter.saveMusicQueueSort();
        mAdapter.setEditMode(-1, false);
    }


    /**
     * Moves the row locally and sends the same move to the device. The layout manager state is
     * saved before the move and restored after it, so the list keeps its scroll position rather
     * than jumping to follow the moved row.
     */
    private void startMoveQueueSort(int fromPosition, int toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        Parcelable recyclerViewState = mLayoutManager.onSaveInstanceState();
        mAdapter.onMove(fromPosition, toPosition);
        MusicManager.getAsync().playQueueDragSort(fromPosition, toPosition);
        mLayoutManager.onRestoreInstanceState(recyclerViewState);
    }

    @Override
    public boolean onItemKey(View view, int keyCode, KeyEvent event, List<Music> data, int position) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU: {
                    if (mAdapter.isEditMode()) {
                        cancelQueueSort();
                    } else {
                        // Opens the per-track menu for the focused row. Menu type 30 puts that row
                        // into edit mode and type 5 asks the device to remove the track. The menu
                        // closes after either choice.
                        BottomQueueTrackDialog bottomQueueTrackDialog = new BottomQueueTrackDialog(getContext(), mDevice, data.get(position));
                        bottomQueueTrackDialog.setOnMenuListener(new BottomMenuDialog.OnMenuListener() {
                            @Override
                            public void onMenu(MenuInfo menu) {
                                switch (menu.getType()) {
                                    case 30:
                                        mAdapter.setEditMode(position, true);
                                        break;
                                    case 5:
                                        // Only the request is sent here; the row itself is removed
                                        // when the device answers through removePlayQueue.
                                        MusicManager.getAsync().removePlayQueue(data.get(position).getId());
                                        break;
                                }
                                if (bottomQueueTrackDialog.isShowing()) {
                                    bottomQueueTrackDialog.dismiss();
                                }
                            }
                        });
                        bottomQueueTrackDialog.show();
                    }
                    break;
                }

                // In edit mode, up moves the item one place towards the top. At row 0 nothing
                // moves and the key is not consumed.
                case KeyEvent.KEYCODE_DPAD_UP: {
                    if (mAdapter.isEditMode()) {
                        if (position > 0) {
                            startMoveQueueSort(position, position - 1);
                            return true;
                        }
                    }
                    break;
                }

                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    if (mAdapter.isEditMode()) {
                        // Stops at the last row, since moving it down one place would leave the
                        // list.
                        if (position < mAdapter.getItemCount() - 1) {
                            startMoveQueueSort(position, position + 1);
                            return true;
                        }
                    }
                    break;
                }

                // Left and right are always consumed, so focus cannot leave the list sideways.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    return true;
                }
                // Back first leaves edit mode, saving the order. Only a back press outside edit
                // mode closes the dialog, through onBackPressed and the slide-out.
                case KeyEvent.KEYCODE_BACK: {
                    if (mAdapter.isEditMode()) {
                        cancelQueueSort();
                    } else {
                        onBackPressed();
                    }
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * The listener calls dismiss, so pressing home also plays the slide-out; onDetachedFromWindow
     * releases the tool.
     */
    private void homeKey() {
        selnoliaHomeKeyTool = new SelnoliaHomeKeyTool(getContext(), new SelnoliaHomeKeyTool.HomeKeyListener() {
            @Override
            public void homeKey() {
                dismiss();
            }
        });
    }

    /**
     * Requests the 100 rows that follow the ones already loaded, and only while fewer rows than
     * mTotal are present.
     */
    private void loadMore() {
        if (mAdapter.getItemCount() < mTotal) {
            MusicManager.getAsync().getPlayQueue(mAdapter.getItemCount(), 100);
        }
    }

    /**
     * Unregisters from MusicManager so that results arriving after close do not reach this
     * dialog's views.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MusicManager.getInstance().detach(this);
        if (selnoliaHomeKeyTool != null) {
            selnoliaHomeKeyTool.release();
        }
    }

    /**
     * Focus is posted with a delay, so it is applied after the list has laid out the rows that
     * setList or addAll has just added.
     */
    public void delayRequestFocusList(int position, int time) {
        mFocusHandler.postDelayed(new FocusRunnable(position), time);
    }

    public void delayRequestFocusList(final int position) {
        mFocusHandler.postDelayed(new FocusRunnable(position), 50);
    }

    /**
     * Focuses a row by adapter position through the list view's postFocusAdapterPosition.
     */
    private class FocusRunnable implements Runnable {
        private final int position;

        FocusRunnable(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            Log.i("2333", "FocusRunnable run postFocusAdapterPosition=============");
            mBinding.list.postFocusAdapterPosition(position);
        }
    }

    /**
     * Any row gaining focus tries to show the menu tip; showMenuTips shows it only once.
     */
    @Override
    public void onItemFocusChange(View view, boolean hasFocus, List<Music> data, int position) {

        if (hasFocus){
            showMenuTips();
        }
    }

    private void showMenuTips() {
        if (!showTips) {
            dismissMenuTips();
            // Any earlier tip is dismissed before a new TipsDialog is built with the
            // show_playqueue_change_tips_count key.
            tipsDialog = new TipsDialog.Builder(context,"show_playqueue_change_tips_count")
                    .setTipsContent(context.getString(R.string.audio_press_menu_tips))
                    .setType(0).build();
            tipsDialog.show();
            showTips = true;
        }
    }

    private void dismissMenuTips(){
        if (tipsDialog!=null && tipsDialog.isShowing()){
            tipsDialog.dismiss();
        }
    }

    /**
     * Refreshes a single row's data in place; null updates are ignored.
     */
    @MusicView
    public void updateMusicInfo(Music music) {
        if (music != null) {
            mAdapter.updateMusic(music, mBinding.list);
        }
    }

    /**
     * Answer to a removal request: lowers the shown total by one and drops the row with that id
     * from the adapter.
     */
    @MusicView
    public void removePlayQueue(long id) {
        mTotal--;
        mBinding.count.setText(String.format("(%s)", mTotal));
        mAdapter.deleteMusic(id);
    }

    @MusicView
    public void onPlayQueue(long totalDuration, boolean canAddPlaylist, ListResult<Music> result) {
        isLoading = false;
        mBinding.progressBar.setVisibility(View.GONE);
        List<Music> list = result.getList();
        if (list == null) {
            list = Collections.emptyList();
        }
        mTotal = result.getTotal();
        mBinding.count.setText(String.format("(%s)", mTotal));
        if (result.getStart() == 0) {
            mAdapter.setList(list);
        } else {
            mAdapter.addAll(list);
        }
        updateIconState();
        // During the first load, paging continues until the playing track is in the list, all rows
        // are loaded, or 1000 rows are loaded. At 100 per page, that is at most 10 requests.
        if (isFirstLoad) {
            // Example: with 1200 tracks and the playing one at row 350, four pages load (400 rows)
            // before paging stops. If the playing track is not found, paging runs up to 1000 rows.
            if (mAdapter.getItemCount() < 1000) {
                if (!isHasCurrentPlayMusic() && mAdapter.getItemCount() < mTotal) {
                    isLoading = true;
                    loadMore();
                } else {
                    isFirstLoad = false;
                }
            } else {
                isFirstLoad = false;
            }
        }
        // Stored from each result, though nothing else in this class reads it.
        resultStart = result.getStart();
        // Called on every page, but it does nothing while the first load is still paging or the
        // slide-in is running.
        setListFocus();
    }

    /**
     * Moves focus to the point view first, so no list row holds focus while the adapter marks the
     * playing track. Focus then goes to the selected row after a delay, or to row 0 when nothing
     * is selected.
     */
    public void setListFocus() {
        if (isAnimating) return;
        if (isFirstLoad) return;
        if (!mAdapter.getList().isEmpty()) {
            mBinding.point.requestFocus();
            mAdapter.setPlayQueuePlayingMusic(mState.getPlayingMusic());

            delayRequestFocusList(mAdapter.getSelectedPosition() != -1 ? mAdapter.getSelectedPosition() : 0);
        }
    }

    /**
     * Matches by id only, and only among the rows loaded so far, so a playing track further down
     * the queue counts as absent until its page arrives.
     */
    public boolean isHasCurrentPlayMusic() {
        if (mState == null) {
            return false;
        }
        Music currentMusic = mState.getPlayingMusic();
        if (currentMusic != null) {
            List<Music> currentList = mAdapter.getList();
            for (int i = 0; i < currentList.size(); i++) {
                if (currentList.get(i).getId() == currentMusic.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the tips text instead of the list whenever the adapter has no rows.
     */
    public void updateIconState() {
        if (mAdapter.getItemCount() == 0) {
            mBinding.tvQueueTips.setVisibility(View.VISIBLE);
            mBinding.list.setVisibility(View.GONE);
        } else {
            mBinding.tvQueueTips.setVisibility(View.GONE);
            mBinding.list.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Last state that changed the playing track or index; onStateChanged compares new states with
     * it.
     */
    public MusicState lastState = null;

    /**
     * True only when there is a previous state with the same track index and a playing track with
     * the same id and type. A null track on either side counts as changed, so the marking and
     * background still refresh.
     */
    public boolean isNotChanged(MusicState state) {
        if (lastState == null) return false;
        if (lastState.getTrackIndex() != state.getTrackIndex()) return false;
        Music lastMusic = lastState.getPlayingMusic();
        Music currentMusic = state.getPlayingMusic();
        return currentMusic != null && lastMusic != null && (currentMusic.getId() == lastMusic.getId() && currentMusic.getType() == lastMusic.getType());
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // Stores the state back in MusicManager, so getMusicState returns the latest value to
        // other readers.
        mState = state;
        MusicManager.getInstance().setMusicState(mState);
        // A state whose updateQueue value differs from the last one seen reloads the queue.
        if (updateQueue!=mState.getUpdateQueue()){
            updateQueue = mState.getUpdateQueue();
            getData();
        }
        // The adapter gets every state, even an unchanged one, so per-row state stays current. The
        // focus move and background reload below happen only when the track changes.
        mAdapter.setMusicState(state);
        if (isNotChanged(state)) return;
        lastState = state;
        mAdapter.setPlayQueuePlayingMusic(state.getPlayingMusic());
        delayRequestFocusList(mAdapter.getSelectedPosition());
        setBg(lastState);
    }

    /**
     * Local music with empty album art goes through MusicImageLoader. Local music with album art
     * goes straight to Glide by URL. A remote source uses its icon, and an icon that does not
     * start with http is first made into a URL for the device. Success and failure both feed the
     * colour step, with the placeholder track drawable as the error image.
     */
    private void setBg(MusicState state) {
        Music currentMusic = state.getPlayingMusic();
        MusicState.ZalnoRelPlayInfoBean info = state.getZalnoRelPlayInfo();
        if (info.isLocalMusic()) {
            if (currentMusic != null && TextUtils.isEmpty(currentMusic.getAlbumArt())) {
                MusicImageLoader.create(context, SPUtil.getDevice(context))
                        .music(currentMusic)
                        .loadAlbum()
                        .error(R.drawable.internal_placeholder_track)
                        .placeholder(R.drawable.internal_placeholder_track)
                        .centerCrop()
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                genrateCoverAlbumBlurBg(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                genrateCoverAlbumBlurBg(errorDrawable);
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            } else {
                Glide.with(context)
                        .load(currentMusic != null ? currentMusic.getAlbumArt() : null)
                        .error(R.drawable.internal_placeholder_track)
                        .placeholder(R.drawable.internal_placeholder_track)
                        .centerCrop()
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                genrateCoverAlbumBlurBg(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                genrateCoverAlbumBlurBg(errorDrawable);
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }

        } else {
            String icon = info.getIcon();
            if (icon == null) {
                // With no icon the background stays as it is; there is nothing to load.
                return;
            }
            if (iconUrl == null || !iconUrl.equals(icon)) {
                if (!icon.startsWith("http")){
                    icon = Utils.toUrl(SPUtil.getDevice(context), icon);
                }
                Glide.with(context).load(icon)
                        .error(R.drawable.internal_placeholder_track)
                        .placeholder(R.drawable.internal_placeholder_track)
                        .centerCrop()
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                genrateCoverAlbumBlurBg(resource);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                genrateCoverAlbumBlurBg(errorDrawable);
                                super.onLoadFailed(errorDrawable);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        }
    }
    /**
     * 根据封面提取的颜色生成渐变背景
     */
    private void genrateCoverAlbumBlurBg(Drawable drawable) {
        // Turns the cover into a bitmap, picks its colour, and fills ivBg with a gradient from
        // transparent to that colour. The first gradient is set directly and starts the slide-in.
        // Later ones switch from the previous drawable through AnimationUtil.switchDrawable.
        Bitmap bitmap = ImageUtil.drawableToBitmap(drawable);
        if (bitmap != null) {
            getCoverColorFromImage(bitmap, new OnColorExactListener() {
                @Override
                public void onColorExact(int color) {
                    // White is also the marker for "no swatch found" in getCoverColorFromImage, so
                    // it is replaced with a fixed colour rather than used for the gradient.
                    if (color==Color.WHITE){
                        color = Color.parseColor("#adb1b6");
                    }
                    Drawable bg2 = ImageUtils.getGradientLeftRightDrawable(new int[]{Color.TRANSPARENT,ImageUtils.get50Color(color),ImageUtils.get99Color(color),color,color});
                    if (bgDrawable!=null){
                        AnimationUtil.switchDrawable(mBinding.ivBg,bgDrawable,bg2);
                    }else {
                        mBinding.ivBg.setBackground(bg2);
                        startSlideInAnimation();
                    }
                    bgDrawable = bg2;

                }
            });
        }
    }

    /**
     * Palette generates asynchronously and calls the listener from its callback, not before this
     * method returns. Any exception while starting generation is printed, and in that case the
     * listener is never called.
     */
    public static void getCoverColorFromImage(@Nullable Bitmap bitmap, OnColorExactListener listener) {
        try {
            Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(@Nullable Palette palette) {
                    if (palette != null) {
                        // Each getter returns its argument when that swatch is missing, so white
                        // passes down the chain: light vibrant, light muted, dominant, dark
                        // vibrant, dark muted. A genuinely white swatch is treated as missing too.
                        int color = Color.WHITE;
                        color = palette.getLightVibrantColor(color);
                        if (color==Color.WHITE){
                            color = palette.getLightMutedColor(color);
                        }
                        if (color==Color.WHITE){
                            color = palette.getDominantColor(color);
                        }
                        if (color==Color.WHITE){
                            color = palette.getDarkVibrantColor(color);
                        }
                        if (color==Color.WHITE){
                            color = palette.getDarkMutedColor(color);
                        }

                        if (listener != null) {
                            listener.onColorExact(color);
                        }
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fixed black gradient over the cover colour, from transparent up to the 50 variant of black,
     * so the text stays readable whatever the cover colour.
     */
    public void setMaskBg(){
        Drawable bg3 = ImageUtils.getGradientLeftRightDrawable(new int[]{Color.TRANSPARENT,ImageUtils.get25Color(Color.BLACK),ImageUtils.get49Color(Color.BLACK),ImageUtils.get50Color(Color.BLACK),ImageUtils.get50Color(Color.BLACK)});
        mBinding.ivMask.setBackground(bg3);
    }

    /**
     * Resets the adapter to the current, removable queue and restores drag-only sorting before
     * reloading from the top.
     */
    public void getData() {
        mAdapter.setCanRemoveQueue(true);
        mAdapter.setIsCurrent(true);
        isNeedFocusList = true;
        helperCallback.setSwipeEnable(false);
        helperCallback.setDragEnable(true);
        refresh();
    }

    @Override
    public void dismiss() {
        if (isClose || isAnimating) {
            super.dismiss();
        } else {
            startSlideOutAnimation();
        }
    }

    /**
     * 开始滑入动画
     */
    private void startSlideInAnimation() {
        // Starts contentLayout one content width off towards the end edge and slides it to 0 over
        // 300 ms. When it ends, focus is placed only if no row is selected yet, since setListFocus
        // skipped its work while the animation ran.
        if (isAnimating) return;

        isAnimating = true;
        mBinding.contentLayout.setTranslationX(getContentWidth());
        mBinding.contentLayout.setVisibility(View.VISIBLE);

        ObjectAnimator animator = ObjectAnimator.ofFloat(
                mBinding.contentLayout,
                "translationX",
                getContentWidth(),
                0f
        );

        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                if (mAdapter.getSelectedPosition() == -1) {
                    setListFocus();
                }
            }
        });

        animator.start();
    }

    /**
     * 开始滑出动画
     */
    private void startSlideOutAnimation() {
        // Slides contentLayout from 0 out by one content width. The end listener calls dismiss
        // again with isClose set, which then closes the window.
        if (isAnimating) return;

        isAnimating = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                mBinding.contentLayout,
                "translationX",
                0f,
                getContentWidth()
        );

        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                isClose = true;
                dismiss();
            }
        });

        animator.start();
    }

    /**
     * 获取屏幕宽度
     */
    private int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取内容宽度
     */
    private int getContentWidth() {
        // Slide distance for both animations: 640 dp converted to pixels for this context's
        // density.
        return DensityUtil.dp2px(context,640);
    }


    /**
     * Receives the single colour picked by getCoverColorFromImage.
     */
    public interface OnColorExactListener{
        public void onColorExact(int color);
    }
}
