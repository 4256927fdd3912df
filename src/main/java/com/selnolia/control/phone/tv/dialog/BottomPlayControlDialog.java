/*
 * Shows a full-screen, bottom-anchored panel of playback controls for a remote player.
 * MusicManager attaches the dialog while it is on a window and pushes each MusicState into
 * onStateChanged. That method sets the visibility, enablement and focus of most buttons, the seek
 * bar and the time labels, and reloads the gradient background only when the track changes. Clicks
 * and keys go to MusicManager.getAsync() or open per-source menu dialogs, and favorite() sends a
 * source-specific request. The inner SeekBarTool handles seeking and pauses progress refresh
 * through isRefreshUi until a delayed callback turns it back on.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.applemusic.dialog.AppleMusicMenuDialog;
import com.zalnorel.applemusic.dialog.AppleMusicMenuLoaderDialog;
import com.zalnorel.applemusic.dialog.DialogInfo;
import com.zalnorel.applemusic.dialog.OnLoaderDialogListener;
import com.zalnorel.mylibrary.bean.BehaviourBean;
import com.zalnorel.mylibrary.bean.FollowDTO;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.bean.rb.FavorBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicbean.WebMusicType;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.AnimationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteasecloud.dialog.NeteaseMusicDialog;
import com.zalnorel.spreakerapi.selnolia.SelnoliaApi;
import com.zalnorel.tunein.dialog.TuneinFollowMenuDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.selnolia.calmradioapi.api.CalmRadioApi;
import com.selnolia.calmradioapi.bean.CalmRadioBaseBean;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.dialog.StreamQualitySettingDialog;
import com.zalnorel.mylibrary.image.MusicImageLoader;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.custom.widget.WLoadingView;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.control.phone.online.dialog.OnlineTrackActionsListDialog;
import com.selnolia.sonymusic.dialog.OnDialogClickListener;
import com.selnolia.sonymusic.dialog.SonyTrackMenuDialog;
import com.selnolia.sonymusic.utils.CheckGradeUtil;
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi;
import com.selnolia.sonymusiclibrary.devicebean.SonyDeviceBase;
import com.selnolia.soundcloud.dialog.SoundTrackMenuDialog2;
import com.selnolia.streamer.player.databinding.DialogBottomPlayControlBinding;
import com.selnolia.streamer.player.tools.MusicUtil;
import com.selnolia.tv_kkbox.dialog.KKBoxTrackMenuDialog;
import com.selnolia.util.ImageUtil;
import com.selnolia.util.ImageUtils;
import com.selnolia.util.SelnoliaMusic;

import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BottomPlayControlDialog extends Dialog implements View.OnClickListener, View.OnKeyListener, View.OnTouchListener, View.OnFocusChangeListener {
    private Context context;
    /**
     * Bound to the main looper so runnables posted from the thread pool or by the seek logic touch
     * views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private DialogBottomPlayControlBinding mBinding;
    private ImageView last;
    private ImageView playOrPause;
    private ImageView next;
    private ImageView queue;
    private ImageView disconnectBT;
    private ImageView mLmsPage;
    private ImageView mScore;
    private ImageView mComment;
    private ImageView favorite;
    private ImageView more;
    private ImageView channelChange;
    private ImageView bluetooth;
    private ImageView chooseStream;
    private ImageView changeTheme;
    private ImageView model;
    private View rightLayout;
    private LinearLayout panel;

    /**
     * Play state that playOrPause's icon currently shows; onStateChanged compares the incoming
     * state with it and only swaps the icon when the two differ.
     */
    private boolean isPlaying = false;
    private WLoadingView loading;
    private MusicState.ZalnoRelPlayInfoBean mZalnoRelPlayInfo;
    private Music mMusic;

    public int lastPlayType = 5;
    public int detailMode = 0;

    private boolean isShowLyrics = false;
    private ImageView searchLyrics;
    private int displayMode = -1;
    /**
     * Starts at -1, so the first channel_change click sends 1 (-1 is not 1), and later clicks
     * alternate between 0 and 1.
     */
    private int sacdArea = -1;

    private MusicState mMusicState;
    private SeekBarTool mSeekTool;
    private View mLastFocusView;
    private View mRlSeekbar;
    private View playControlLayout;
    private View leftLayout;
    private ProgressBar progressBar;
    private SeekBar mSeekBar;
    private TextView mPosition;
    private TextView mDuration;
    /**
     * While false, onStateChanged leaves the seek bar progress and the position text alone, so an
     * in-progress drag or key seek is not overwritten by periodic state updates.
     */
    private boolean isRefreshUi = true;
    /**
     * setBg skips reloading the remote icon only when this is non-null and equal to the new icon
     * string.
     */
    private String iconUrl = null;

    /**
     * Previous gradient background; when one exists, the next gradient is switched in through
     * AnimationUtil.switchDrawable instead of being set directly.
     */
    private Drawable bgDrawable = null;

    /**
     * Last state for which setBg ran; isNotChanged compares each new state against it to avoid
     * reloading artwork for the same track.
     */
    public MusicState lastState = null;
    /**
     * Target device, used to build request URLs through Utils.toUrl and passed to the
     * stream-quality and track-action dialogs.
     */
    ZcpDevice device;

    /**
     * zcpDevice is kept for the requests and child dialogs; the PlayControlDialog style supplies
     * the window appearance.
     */
    public BottomPlayControlDialog(@NonNull Context context,ZcpDevice zcpDevice) {
        super(context, R.style.PlayControlDialog);
        this.context = context;
        device = zcpDevice;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers this dialog so MusicManager delivers state to the @MusicView method
        // onStateChanged; onDetachedFromWindow undoes this, so updates only arrive while the
        // dialog is attached.
        MusicManager.getInstance().attach(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogBottomPlayControlBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Bottom gravity plus MATCH_PARENT width and height make the window cover the screen
            // with content laid out from the bottom edge.
            layoutParams.gravity = Gravity.BOTTOM;//设置显示在底部
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            window.setAttributes(layoutParams);

        }

        last = mBinding.last;
        playOrPause = mBinding.playOrPause;
        loading = mBinding.loading;
        // Styles the loading ring that onStateChanged shows over playOrPause while the player is
        // buffering.
        loading.setBarColor(getContext().getResources().getColor(R.color.white50));
        loading.setBarWidth(5);
        loading.setRimWidth(2);
        loading.setCircleRadius(85);
        progressBar = mBinding.progressBar;
        next = mBinding.next;
        queue = mBinding.queue;
        disconnectBT = mBinding.disconnectBT;
        mScore = mBinding.score;
        mComment = mBinding.comment;
        favorite = mBinding.favorite;
        more = mBinding.more;
        channelChange = mBinding.channelChange;
        bluetooth = mBinding.bluetooth;
        model = mBinding.model;
        mSeekBar = mBinding.progress;
        mPosition = mBinding.position;
        mDuration = mBinding.duration;
        searchLyrics = mBinding.searchLyrics;
        mRlSeekbar = mBinding.rlSeekbar;
        playControlLayout = mBinding.llControl;
        leftLayout = mBinding.leftLayout;
        rightLayout = mBinding.rightLayout;
        chooseStream = mBinding.chooseStream;
        panel = mBinding.panel;
        mLmsPage = mBinding.lmsPage;
        changeTheme = mBinding.changeTheme;
        // Both the panel and the seek bar route touches to onTouch, which swallows them with a
        // toast whenever the seek bar is disabled.
        panel.setOnTouchListener(this);
        mSeekBar.setOnTouchListener(this);

        setUpListener(last);
        setUpListener(playOrPause);
        setUpListener(next);
        setUpListener(channelChange);
        setUpListener(queue);
        setUpListener(disconnectBT);
        setUpListener(mScore);
        setUpListener(mComment);
        setUpListener(favorite);
        setUpListener(more);
        setUpListener(model);
        setUpListener(searchLyrics);
        setUpListener(bluetooth);
        setUpListener(chooseStream);
        setUpListener(mLmsPage);
        setUpListener(changeTheme);

        // Reads the current state before the first onStateChanged call so the controls are correct
        // on first display instead of waiting for the next push.
        mMusicState = MusicManager.getInstance().getMusicState();
        mZalnoRelPlayInfo = mMusicState.getZalnoRelPlayInfo();
        mMusic = mMusicState.getPlayingMusic();
        isShowLyrics = SelnoliaMusic.isShowLyrics(getContext());
        searchLyrics.setImageResource(isShowLyrics ? R.drawable.audio_detail_lyrics_on_selector : R.drawable.audio_detail_lyrics_off_selector);
        // mSeekTool is still null at this point, so this first pass skips SeekBarTool.reset; the
        // seek tool only takes its max from later state updates.
        onStateChanged(mMusicState);
        mSeekTool = new SeekBarTool(mRlSeekbar, mSeekBar);
        // The listener is the dialog's own onFocusChange, which does nothing.
        mRlSeekbar.setOnFocusChangeListener(this);

        // Draws the loop-mode icon for the current mode without a toast.
        updatePlayMode(mMusicState.getLoopModel(), false);

        // Focus starts on the stored last-focus view if it accepts focus, otherwise on
        // playOrPause, so D-pad navigation has a starting point.
        focusPlayBarView();

    }

    /**
     * Sends clicks and keys of a control to this dialog; the focus listener set here is an empty
     * one and replaces any earlier focus listener on the view.
     */
    private void setUpListener(View view) {
        view.setOnClickListener(this);
        view.setOnKeyListener(this);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }

    /**
     * Called once from onCreate and then by MusicManager for every state. It writes the state back
     * to MusicManager, reads the capability flags from the play info, adjusts them per source,
     * then applies them to the views. Any control that is hidden or disabled while it holds focus
     * first hands focus to playOrPause, so D-pad focus never sits on an unusable view. Background
     * artwork is refreshed at the end only when isNotChanged reports a different track.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        MusicState.ZalnoRelPlayInfoBean zalnoRelInfo = state.getZalnoRelPlayInfo();

        mZalnoRelPlayInfo = zalnoRelInfo;
        mMusic = state.getPlayingMusic();

        boolean isCanShowSeekBar = zalnoRelInfo.isIsCanShowSeekBar();
        boolean isCanSeek = zalnoRelInfo.isIsCanSeek();
        boolean isIShowCurrentPosition = zalnoRelInfo.isIShowCurrentPosition();
        boolean isShowDuration = zalnoRelInfo.isIShowDuration();
        boolean isCanChangePlayStatus = zalnoRelInfo.isIsCanChangePlayStatus();
        boolean isCanLastPlayer = zalnoRelInfo.isIsCanLastPlay();
        boolean isCanNext = zalnoRelInfo.isIsCanNextPlay();
        zalnoRelInfo.isIShowVu();
        zalnoRelInfo.isIsVuMode();
        int playType = zalnoRelInfo.getPlayTypeX();
        int playMode = state.getLoopModel();

        zalnoRelInfo.getZalnoRelPlayOutputInfo();

        updatePlayMode(playMode, false);
        // Local web streams for which isRadioParadiseMusic or isLautFmStation is true have no
        // useful timeline, so the seek bar, position and duration are all forced off regardless of
        // the play info.
        if (mZalnoRelPlayInfo.isLocalMusic() && mMusic.isWebMusic() && (mMusic.isRadioParadiseMusic() || mMusic.isLautFmStation())) {
            isCanShowSeekBar = false;
            isIShowCurrentPosition = false;
            isShowDuration = false;
        }
        if (isCanShowSeekBar) {
            mSeekBar.setVisibility(View.VISIBLE);
            // For local playback a zero duration in the play info falls back to the state's
            // duration; for example durationX 0 and getDuration 240000 give a bar max of 240000.
            int maxX = zalnoRelInfo.getDurationX();
            if (zalnoRelInfo.isLocalMusic() && maxX == 0) {
                maxX = mMusicState.getDuration();
            }
            mSeekBar.setMax(maxX);
            // reset marks the seek tool valid only for a positive max; with max 0 it sets the bar
            // to 0 of 100 and onProgressChanged stops updating the labels.
            if (mSeekTool != null) {
                mSeekTool.reset(maxX);
            }
            // Progress is written only while isRefreshUi is true, so values arriving during a user
            // seek do not pull the thumb back.
            if (isRefreshUi) {
                int progress = zalnoRelInfo.getCurrentPosition();
                if (zalnoRelInfo.isLocalMusic() && progress == 0) {
                    progress = mMusicState.getPosition();
                }
                mSeekBar.setProgress(progress);
            }

            // Live stations for which isTuneinRadioLive is true show the bar but keep it disabled.
            if (mMusic.isWebMusic() && mMusic.isTuneinRadioLive()) {
                isCanSeek = false;
            }
            // Focus moves to playOrPause before the bar is disabled so the focused view does not
            // become unusable.
            if (!isCanSeek && mSeekBar.isFocused()) {
                playOrPause.requestFocus();
            }
            mSeekBar.setEnabled(isCanSeek);
        } else {
            if (mSeekBar.isFocused()) {
                playOrPause.requestFocus();
            }
            // INVISIBLE, not GONE, keeps the bar's space so the rest of the layout does not shift.
            mSeekBar.setVisibility(View.INVISIBLE);
        }

        if (isIShowCurrentPosition) {
            // For the same live stations the position label is hidden instead of showing a running
            // time.
            if (zalnoRelInfo.isLocalMusic() && mMusic.isTuneinRadioLive()) {
                isIShowCurrentPosition = false;
            } else {
                if (isRefreshUi) {
                    int progress = zalnoRelInfo.getCurrentPosition();
                    if (zalnoRelInfo.isLocalMusic() && progress == 0) {
                        progress = mMusicState.getPosition();
                    }
                    mPosition.setText(MusicUtil.millSecondToTime(progress));
                }
            }
        }
        mPosition.setVisibility(isIShowCurrentPosition ? View.VISIBLE : View.GONE);

        if (isShowDuration) {
            // Play type sub 3 shows remaining time with a leading minus: durationX 300000 and
            // position 120000 format the 180000 ms left as "-" plus that text; an empty formatted
            // value hides the label.
            if (zalnoRelInfo.getPlayTypeSub() == 3) {
                String lineinDuration = MusicUtil.millSecondToTime(zalnoRelInfo.getDurationX() - zalnoRelInfo.getCurrentPosition());
                if (!TextUtils.isEmpty(lineinDuration)) {
                    mDuration.setText(String.format("-%s", lineinDuration));
                } else {
                    mDuration.setText("");
                    isShowDuration = false;
                }
            } else if (zalnoRelInfo.isLocalMusic() && mMusic.isTuneinRadioLive()) {
                isShowDuration = false;
            } else {
                int durationX = zalnoRelInfo.getDurationX();
                // Same zero-duration fallback as the seek bar max so the label and the bar agree.
                if (zalnoRelInfo.isLocalMusic() && durationX == 0) {
                    durationX = mMusicState.getDuration();
                }
                mDuration.setText(MusicUtil.millSecondToTime(durationX));
            }
        }

        mDuration.setVisibility(isShowDuration ? View.VISIBLE : View.GONE);

        if (isCanChangePlayStatus) {
            playOrPause.setVisibility(View.VISIBLE);
            boolean isOnPlaying = zalnoRelInfo.isPlaying();
            // State 1 or play status 3 shows the spinner with the pause icon, and isPlaying is set
            // to match it, so a following paused state redraws the play icon.
            if (state.getState() == 1 || zalnoRelInfo.getPlayStatus() == 3) {
                isPlaying = true;
                loading.setVisibility(View.VISIBLE);
                playOrPause.setImageResource(R.drawable.audio_detail_pause_selector);
            } else {
                loading.setVisibility(View.GONE);

                // The icon is only swapped when the play state actually changes, avoiding a redraw
                // on every progress update.
                if (isOnPlaying != isPlaying) {
                    isPlaying = isOnPlaying;
                    playOrPause.setImageResource(isPlaying ? R.drawable.audio_detail_pause_selector : R.drawable.audio_detail_play_selector);
                }
            }
        } else {
            loading.setVisibility(View.GONE);
            playOrPause.setVisibility(View.GONE);
        }
        // Previous and next start from the play info flags; the source-specific branches below may
        // override them.
        setLastView(isCanLastPlayer);

        setNextView(isCanNext);
        queue.setImageResource(R.drawable.audio_detail_queue_selector);
        // The local boolean next shadows the next ImageView field for the rest of this method;
        // setNextView still works on the field.
        boolean queueView = true, scoreView = false, commentView = false, next = isCanNext;

        if (zalnoRelInfo.isLocalMusic()) {
            if (mMusic.isWebMusic()) {
                if (mMusic.isRadioParadiseMusic()) {
                    queueView = false;
                }
                // Previous is dimmed for the listed radio-style sources, and for isCalmRadio only
                // when isHasLastPlay is false.
                setLastView(!(mMusic.isNeteasePrivateFM() || mMusic.isRadioParadiseMusic() || (mMusic.isCalmRadio() && !mMusic.isHasLastPlay()) || mMusic.isTuneinRadio()
                        || mMusic.isLautFmStation()));
                if (mMusic.isRadioParadiseMusic()) {//天堂
                    String id = mMusic.getRpSongId();
                    // A song id of "0" hides score and comment; any other id shows both.
                    if (id.equals("0")) {
                        scoreView = false;
                        commentView = false;
                    } else {
                        scoreView = true;
                        commentView = true;
                    }
                } else if (mMusic.isCalmRadio() || mMusic.isTuneinRadio() || mMusic.isLautFmStation()) {
                    // These station-style sources enable next only when the music reports a
                    // following entry.
                    next = mMusic.isHasNextPlay();
                    setNextView(next);
                }
            } else {
                // Non-web local music always allows previous, next and the queue.
                setLastView(true);
                next = true;
                queueView = true;
            }
            if (mLmsPage.isFocused()) {
                playOrPause.requestFocus();
            }
            // The lms page button only applies to remote playback, so it is removed for local
            // music after moving focus off it.
            mLmsPage.setVisibility(View.GONE);

        } else {
            // Remote playback always enables previous; the queue is shown for play type 6 or for
            // play type 7 with isLMS, and only the latter shows the lms page button.
            next = true;
            queueView = true;

            setLastView(next);
            boolean isShow = playType == 7 && zalnoRelInfo.isLMS();
            queueView = isShow || playType == 6;
            if (!isShow && mLmsPage.isFocused()) {
                playOrPause.requestFocus();
            }
            mLmsPage.setVisibility(isShow ? View.VISIBLE : View.GONE);
            mComment.setVisibility(View.GONE);
            mScore.setVisibility(View.GONE);
        }
        setPlayQueueView(queueView);
        setScoreView(scoreView);
        setCommentView(commentView);

        // The seek row and panel are made visible on every update; the source switch below may
        // hide the panel again.
        mRlSeekbar.setVisibility(View.VISIBLE);
        panel.setVisibility(View.VISIBLE);
        boolean isFavor = false;
        if (mZalnoRelPlayInfo.isLocalMusic()) {
            if (mMusic.isWebMusic()) {
                // Source types 19, 22, 26, 27, 28 and 34 always show favorite, 18 only when
                // isNeteaseCloudSong, and 24 only when getCalmVip() > 0, which also hides the
                // panel; any other type hides favorite.
                switch (mMusic.getSourceType()) {
                    case 19:
                    case 22:
                    case 26:
                    case 27:
                    case 28:
                    case 34:
                        isFavor = true;
                        break;
                    case 18:
                        isFavor = mMusic.isNeteaseCloudSong();
                        break;
                    case 24:
                        isFavor = mMusic.getCalmVip() > 0;
                        panel.setVisibility(View.GONE);
                        break;
                    default:
                        isFavor = false;
                        break;
                }
                // Mix playback and the radio-style sources get a dimmed, disabled loop-mode button
                // because a play order does not apply to them.
                boolean showMode = true, isMix = mMusic.isMix();
                if (isMix || mMusic.isRadioParadiseMusic() || mMusic.isNeteasePrivateFM() || mMusic.isCalmRadio() || mMusic.isTuneinRadio() || mMusic.isLautFmStation()) {
                    showMode = false;
                }
                setPlayModeView(showMode);
                if (mMusic.isAirableMusic() || mMusic.isRadioParadiseMusic() || mMusic.isNeteaseCloudSong() || mMusic.getCalmVip() > 0 || mMusic.isKkBoxMusic() || mMusic.isTuneinRadio()) {
                }

            } else if (!mMusic.isCDMusic()) {
                isFavor = mMusic.isAudioMusic();
                setPlayModeView(true);
            } else {//cd禁用seekbar
                setPlayModeView(true);
                mSeekBar.setEnabled(false);
            }
        } else {
            // Remote playback always shows the loop-mode button dimmed and disabled, whatever the
            // play type.
            if (playType == 6) {
                setPlayModeView(false, true);
            } else if (playType == 7) {
                setPlayModeView(false);
            } else {
                setPlayModeView(false);
            }
        }
        // The visibility flag is reused afterwards to hold the track's favorite state, which picks
        // the filled or outline favorite icon.
        setFavoriteView(isFavor);
        isFavor = mMusic != null && mMusic.isFavor();
        mBinding.favorite.setImageResource(isFavor ? R.drawable.audio_detail_favored_selector : R.drawable.audio_detail_favor_selector);
        // Stored before the change check so clicks and seeks see the newest state even when the
        // background is not reloaded.
        mMusicState = state;
        if (isNotChanged(state)) {
            return;
        }
        lastState = state;

        setBg(state);

    }

    /**
     * Reports true only when a previous state exists, the track index matches, both playing musics
     * are non-null and their id and type match; a null music on either side counts as changed, so
     * the background is reloaded.
     */
    public boolean isNotChanged(MusicState info) {
        if (lastState == null) return false;
        if (lastState.getTrackIndex() != info.getTrackIndex()) return false;
        Music receiverMusic = lastState.getPlayingMusic();
        Music localMusic = info.getPlayingMusic();
        if (localMusic == null || receiverMusic == null) return false;
        return localMusic.getId() == receiverMusic.getId() && localMusic.getType() == receiverMusic.getType();
    }


    /**
     * Picks the artwork source: local music without an album art URL goes through the device-aware
     * MusicImageLoader, local music with a URL goes through Glide, and remote playback loads the
     * play info icon. Every successful load feeds genrateCoverAlbumBlurBg; onLoadCleared does
     * nothing because the gradient is kept separately in bgDrawable.
     */
    private void setBg(MusicState info) {
        Music music = info.getPlayingMusic();
        MusicState.ZalnoRelPlayInfoBean playInfo = info.getZalnoRelPlayInfo();
        if (playInfo.isLocalMusic()) {
            if (TextUtils.isEmpty(music.getAlbumArt())) {
                MusicImageLoader.create(context, SPUtil.getDevice(context))
                        .music(music)
                        .loadAlbum()
                        .error(com.selnolia.control.phone.R.drawable.internal_placeholder_track)
                        .centerCrop()
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                genrateCoverAlbumBlurBg(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            } else {
                Glide.with(context)
                        .load(music.getAlbumArt())
                        .error(com.selnolia.control.phone.R.drawable.internal_placeholder_track)
                        .centerCrop()
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                genrateCoverAlbumBlurBg(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }

        } else {
            String icon = playInfo.getIcon();
            if (icon != null && (iconUrl == null || !iconUrl.equals(icon))) {
                // Icons not starting with "http" are treated as device-relative paths and turned
                // into a full URL for the current device.
                if (!icon.startsWith("http")) {
                    icon = Utils.toUrl(SPUtil.getDevice(context), icon);
                }
                Glide.with(context).load(icon)
                        .error(com.selnolia.control.phone.R.drawable.internal_placeholder_track)
                        .centerCrop()
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                genrateCoverAlbumBlurBg(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }
    }

    /**
     * Converts the artwork to a bitmap, extracts a color from it, and builds a top-to-bottom
     * gradient from transparent through ImageUtils' 20 and 70 variants to the extracted color. A
     * null bitmap leaves the current background unchanged.
     */
    private void genrateCoverAlbumBlurBg(@NonNull Drawable resource) {
        Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
        if (bitmap != null) {
            ImageUtil.getColorFromImage(bitmap, new ImageUtil.ColorExtractionListener() {
                @Override
                public void onColorExtracted(int color, int color80) {
                    int[] colorChain = new int[]{Color.TRANSPARENT, ImageUtils.get20Color(color),
                            ImageUtils.get70Color(color), color};
                    Drawable mBackgroundDrawable = ImageUtils.getGradientTopBottomDrawable(colorChain);
                    // The first gradient is set directly; later ones are animated from the
                    // previous drawable, which is why bgDrawable is updated after each switch.
                    if (bgDrawable != null) {
                        AnimationUtil.switchDrawable(mBinding.backgroud, bgDrawable, mBackgroundDrawable);
                    } else {
                        mBinding.backgroud.setBackground(mBackgroundDrawable);
                    }
                    bgDrawable = mBackgroundDrawable;
                }
            });
        }
    }

    /**
     * Maps loop models 0 to 3 to the loop, single-loop, shuffle and list-play icons; any other
     * value keeps the loop icon. Every caller in this class passes false for isShowToast.
     */
    private void updatePlayMode(int model, boolean isShowToast) {
        int playheadImage = R.drawable.audio_detail_mode_loop_selector;
        switch (model) {
            case 0:
                playheadImage = R.drawable.audio_detail_mode_loop_selector;
                break;
            case 3:
                playheadImage = R.drawable.audio_detail_mode_listplay_selector;
                break;
            case 2:
                playheadImage = R.drawable.audio_detail_mode_shuffleplay_selector;
                break;
            case 1:
                playheadImage = R.drawable.audio_detail_mode_single_loop_selector;
                break;
        }
        this.model.setImageResource(playheadImage);
        if (isShowToast) {
            ZalnorelTool.toast(getContext(), context.getString(0));
        }
    }


    /**
     * Public hook for the owner of the dialog; onStateChanged never changes channelChange's
     * visibility.
     */
    public void setChannelChangeVisible(boolean show) {
        channelChange.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setPlayModeView(boolean show) {
        setPlayModeView(show, false);
    }

    /**
     * Keeps the button visible but dims it to 0.2 alpha and makes it unfocusable and disabled, so
     * the row layout never shifts; setNextView and setLastView follow the same pattern.
     */
    private void setPlayModeView(boolean show, boolean isMusicService) {
        if (!show && model.isFocused()) {
            playOrPause.requestFocus();
        }
        model.setVisibility(View.VISIBLE);
        model.setAlpha(show ? 1.0f : 0.2f);
        model.setFocusable(show);
        model.setEnabled(show);
    }

    private void setNextView(boolean show) {
        if (!show && next.isFocused()) {
            playOrPause.requestFocus();
        }
        next.setVisibility(View.VISIBLE);
        next.setAlpha(show ? 1.0f : 0.2f);
        next.setFocusable(show);
        next.setEnabled(show);
    }

    private void setLastView(boolean show) {
        if (!show && last.isFocused()) {
            playOrPause.requestFocus();
        }
        last.setVisibility(View.VISIBLE);
        last.setAlpha(show ? 1.0f : 0.2f);
        last.setFocusable(show);
        last.setEnabled(show);

    }

    /**
     * The helpers from here on remove their view with GONE instead of dimming it, after handing
     * focus to playOrPause if needed.
     */
    private void setChooseStreamView(boolean show) {
        if (!show && chooseStream.isFocused()) {
            playOrPause.requestFocus();
        }
        chooseStream.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setFavoriteView(boolean show) {
        if (!show && favorite.isFocused()) {
            playOrPause.requestFocus();
        }
        favorite.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setMoreView(boolean show) {
        if (!show && more.isFocused()) {
            playOrPause.requestFocus();
        }
        more.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setPlayQueueView(boolean show) {
        if (!show && queue.isFocused()) {
            playOrPause.requestFocus();
        }
        queue.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setScoreView(boolean show) {
        if (!show && mScore.isFocused()) {
            playOrPause.requestFocus();
        }
        mScore.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setCommentView(boolean show) {
        if (!show && mComment.isFocused()) {
            playOrPause.requestFocus();
        }
        mComment.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a toast and returns true when nothing is playing; click handlers return early on true
     * before reading mMusic.
     */
    private boolean isNoMusic() {
        if (mMusicState.getPlayingMusic() == null) {//无音乐播放
            ZalnorelTool.toast(getContext(), R.string.music_no_play);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a state with play info has been received.
        if (mZalnoRelPlayInfo == null) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.play_or_pause) {
            MusicManager.getAsync().playOrPause();
        } else if (viewId == R.id.last) {
            MusicManager.getAsync().last();
        } else if (viewId == R.id.spectrum) {
            MusicManager.getAsync().changVUDisplay(1);
            ZalnorelTool.toast(getContext(), R.string.operate_success);
        } else if (viewId == R.id.next) {
            // When the playing music carries an info message whose id contains "skip-limit", its
            // description is shown instead of skipping.
            Music.MessageBean message = null;
            if (mMusicState.getPlayingMusic() != null) {
                message = mMusicState.getPlayingMusic().getAmazonMusicMsg();
            }
            if (message != null && message.getIdX().contains("skip-limit") && message.getType().equals("info")) {
                ZalnorelTool.toast(getContext(), message.getDescription());
            } else {
                MusicManager.getAsync().next();
            }
        } else if (viewId == R.id.favorite) {
            favorite();
        } else if (viewId == R.id.searchLyrics) {
            // The lyrics toggle is saved with SelnoliaMusic.setShowLyrics, so onCreate restores it
            // the next time the dialog opens.
            isShowLyrics = !isShowLyrics;
            SelnoliaMusic.setShowLyrics(context, isShowLyrics);
            searchLyrics.setImageResource(isShowLyrics ? R.drawable.audio_detail_lyrics_on_selector : R.drawable.audio_detail_lyrics_off_selector);
        } else if (viewId == R.id.model) {
            // Cycles the loop model 0, 1, 2, 3 and back to 0 (for example 3 becomes (3 + 1) % 4 =
            // 0), draws the new icon at once and then sends it to the player.
            int mode = (mMusicState.getLoopModel() + 1) % 4;
            updatePlayMode(mode, false);
            MusicManager.getAsync().setLoopModel(mode);
            ZalnorelTool.toast(context, R.string.operate_success);
        } else if (viewId == R.id.play_vu) {
            MusicManager.getAsync().changVUDisplay(0);
            ZalnorelTool.toast(getContext(), R.string.operate_success);
        } else if (viewId == R.id.chooseStream) {
            //选择流
            if (isNoMusic()) {
                return;
            }
            // Without a stream id there is nothing to configure, so no dialog opens.
            String streamId = mMusic.getStreamId();
            if (TextUtils.isEmpty(streamId)) {
                return;
            }
            new StreamQualitySettingDialog(getContext(), device, streamId).show();
        } else if (viewId == R.id.channel_change) {
            if (isNoMusic()) {
                return;
            }
            sacdArea = sacdArea == 1 ? 0 : 1;
            MusicManager.getAsync().setSacdPreferred(sacdArea);
        } else if (viewId == R.id.more) {
            if (isNoMusic()) {
                return;
            }
            if (mMusic.isNeteaseCloudSong()) {
                // The song details are fetched synchronously on a pool thread, then the dialog is
                // posted to the main thread; a null result opens no dialog.
                ThreadPoolFactory.getInstance().getThreadPool().execute(() -> {
                    MusicInfo musicInfo = NeteaseApi.getInstance(context).getSongApiModel().fetchMusicInfoDetailSync(mMusic.getNeteaseSongId());
                    if (musicInfo != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                NeteaseMusicDialog dialog = new NeteaseMusicDialog(getContext(), device,musicInfo,true);
                                dialog.show();
                            }
                        });
                    }
                });
            } else if (mMusic.isSoundCloudMusic()) {
                new SoundTrackMenuDialog2(context).
                        setTrackId(mMusic.getSoundCloudMusicId()).show();
            } else if (mMusic.isRadioParadiseMusic()) {
                // 天堂电台无菜单
            } else {
                if (mMusic.isKkBoxMusic()) {
                    new KKBoxTrackMenuDialog(context)
                            .setTrackId(mMusic.getKkBoxMusicId())
                            .show();
                } else if (mMusic.isSonyMusic()) {
                    new SonyTrackMenuDialog(context)
                            .setMusicInfo(mMusic)
                            .setOnDialogClickListener(new OnDialogClickListener() {
                                @Override
                                public void onClick(boolean toShowMessage, String... strings) {

                                }
                            })
                            .show();
                } else if (mMusic.isAppleMusic()) {
                    // Library tracks use their library song id as the menu id while playback keeps
                    // the catalog id; now-play, next-play and add-to-queue entries are hidden.
                    DialogInfo dialogInfo = new DialogInfo();
                    dialogInfo.setPlayId(mMusic.getAppleMusicId());
                    dialogInfo.setId(mMusic.isLibrary() ? mMusic.getLibrarySongId() : mMusic.getAppleMusicId());
                    dialogInfo.setCoverUrl(mMusic.getAlbumArt());
                    dialogInfo.setDescription(mMusic.getArtist() + " - " + mMusic.getAlbum());
                    dialogInfo.setSongName(mMusic.getTitle());
                    dialogInfo.setLibrary(mMusic.isLibrary());
                    dialogInfo.setShowArtist(true);
                    dialogInfo.setShowAlbum(true);
                    dialogInfo.setHideNowPlay(true);
                    dialogInfo.setHideNextPlay(true);
                    dialogInfo.setHideAddToPlayQueueLasPlay(true);

                    // The loader dialog fetches data first; onLoadFinished opens the real menu
                    // with it, and onException dismisses the loader.
                    AppleMusicMenuLoaderDialog appleMusicMenuDialog = new AppleMusicMenuLoaderDialog(context, dialogInfo);
                    appleMusicMenuDialog.setListener(new OnLoaderDialogListener<DialogInfo>() {
                        @Override
                        public void onLoadFinished(Dialog dialog, DialogInfo data) {
                            if (data == null) {
                                return;
                            }
                            new AppleMusicMenuDialog(context, data).show();
                        }

                        @Override
                        public void onException(Dialog dialog, Exception e) {
                            dialog.dismiss();
                        }
                    });
                    appleMusicMenuDialog.show();
                } else if (mMusic.isAirableMusic()) {
                    // Without a track URL the track actions menu is not opened.
                    String toTv = mMusic.getTrackUrl();
                    if (TextUtils.isEmpty(toTv)) {
                        return;
                    }
                    new OnlineTrackActionsListDialog(getContext(), device, mMusic.getTitle(), mMusic.getArtist(),
                            mMusic.getAlbumArt(), toTv, false, new OnlineTrackActionsListDialog.OnSelectListener() {
                        @Override
                        public void onSelected(String id, int i, int musicList) {
                        }

                        @Override
                        public void onEdit(String playId) {
                        }
                    }).setType(0).show();
                }
            }
        }
    }


    /**
     * Prefers getPlayingTrack and falls back to getPlayingMusic. Each web source sends its own
     * request with the negated favor flag. Branches that end with return skip the shared
     * MusicManager favor call and its success toast; the isCalmRadio, isKKBoxMusic, isSonyMusic,
     * isLautFmStation, isSpreaker and isHotMixMusic branches fall through to it after starting
     * their request, as does all non-web music. The favorite icon itself is not flipped here; it
     * follows isFavor on the next state update.
     */
    private void favorite() {
        if (isNoMusic()) {
            return;
        }
        Music music = mMusicState.getPlayingTrack();
        music = music == null ? mMusicState.getPlayingMusic() : music;

        if (music.isWebMusic()) {
            if (WebMusicType.isRBStation(music.getSourceType())) {
                // The request asks the device to set the opposite of the current favor state; on
                // success the returned station is posted on the EventBus so other screens can
                // update it.
                String favorUrl = String.format("/SelnoliaMusicControl/v2/favorRBStation?id=%s&favor=%s", music.getStationId(), !music.isFavor());
                progressBar.setVisibility(View.VISIBLE);
                OkGo.<String>get(Utils.toUrl(device,favorUrl)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        FavorBean favorBean = new Gson().fromJson(s, FavorBean.class);
                        RBHomeListDetailBean.DataRadioStation dataRadioStation = favorBean.getDataRadioStation();
                        if (dataRadioStation != null) {
                            EventBus.getDefault().post(dataRadioStation);
                        }
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressBar.setVisibility(View.GONE);
                    }
                });
                return;

            } else if (WebMusicType.isNeteaseCloudMusic(music.getSourceType())) {
                // This request shows no progress bar and ignores its result.
                String s = String.format("/SelnoliaMusicControl/v2/favorNeteaseCloudSong?neteaseSongId=%s&favor=%s", music.getNeteaseSongId(), !music.isFavor());
                OkGo.<String>get(Utils.toUrl(device,s)).execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
                return;
            } else if (WebMusicType.isSoundCloudMusic(music.getSourceType())) {
                // The progress bar is shown in onBefore, right as the request starts, and hidden
                // on success or error.
                String s = String.format("/SelnoliaMusicControl/v2/favorMusicServiceMusic?tag=soundcloud&songId=%s&favor=%s", music.getSoundCloudMusicId(), !music.isFavor());
                OkGo.<String>get(Utils.toUrl(device,s))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);
                                progressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                return;
            } else if (WebMusicType.isCalmRadio(music.getSourceType())) {
                progressBar.setVisibility(View.VISIBLE);
                CalmRadioApi.getInstance(getContext())
                        .favorMusicServiceMusic(music.getCalmRadioChannelId(), !music.isFavor())
                        .enqueue(new retrofit2.Callback<CalmRadioBaseBean>() {
                            @Override
                            public void onResponse(retrofit2.Call<CalmRadioBaseBean> call, retrofit2.Response<CalmRadioBaseBean> response) {
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(retrofit2.Call<CalmRadioBaseBean> call, Throwable t) {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            } else if (WebMusicType.isKKBoxMusic(music.getSourceType())) {
                progressBar.setVisibility(View.VISIBLE);
                KKBoxDeviceApi.getInstance(getContext())
                        .favorMusicServiceMusic(music.getKkBoxMusicId(), !music.isFavor())
                        .enqueue(new retrofit2.Callback<BoxDeviceBase>() {
                            @Override
                            public void onResponse(retrofit2.Call<BoxDeviceBase> call, retrofit2.Response<BoxDeviceBase> response) {
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onFailure(retrofit2.Call<BoxDeviceBase> call, Throwable t) {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            } else if (WebMusicType.isSonyMusic(music.getSourceType())) {//索尼
                // When the login check fails it returns false and nothing is sent.
                if (!CheckGradeUtil.isLoginAndDialog(getContext())) {
                    return;
                }
                progressBar.setVisibility(View.VISIBLE);

                SonyDeviceApi.getInstance(getContext()).sonyFavoriteItemOrCancelSync(music.getSonyMusicId(), !music.isFavor(), new AbsCallback<SonyDeviceBase>() {
                    @Override
                    public void onSuccess(SonyDeviceBase data, Call call, Response response) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public SonyDeviceBase convertSuccess(Response response) throws Exception {
                        // The response body is parsed here with Gson into SonyDeviceBase before
                        // onSuccess runs.
                        return new Gson().fromJson(response.body().string(),SonyDeviceBase.class);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressBar.setVisibility(View.GONE);
                    }
                });

            } else if (WebMusicType.isTuneinRadio(music.getSourceType())) {
                // The follow bean is converted between the two FollowDTO classes by serializing it
                // to JSON and parsing it back. The menu item URL is URL-encoded as UTF-8 into the
                // followUrl parameter. Any exception is printed and the method still returns
                // without the shared favor call.
                try {
                    String tuneinGuideId = music.getTuneinGuideId();
                    FollowDTO bean = music.getTuneinFollow();
                    if (bean != null) {
                        String jsonBean = new Gson().toJson(bean);
                        com.zalnorel.tuneinapi.bean.FollowDTO bean1 = new Gson().fromJson(jsonBean, com.zalnorel.tuneinapi.bean.FollowDTO.class);
                        if (bean1 != null) {
                            TuneinFollowMenuDialog dialog = new TuneinFollowMenuDialog(context,bean1, new TuneinFollowMenuDialog.OnTuneinFollowMenuListener() {
                                @Override
                                public void onFollowMenuItemUrlClick(String url) {
                                    try {
                                        String postUrl="/SelnoliaMusicControl/v2/favorMusicServiceMusic?tag=%s&songId=%s&followUrl=%s";
                                        String followUrl = String.format(postUrl, "tuneInradio", tuneinGuideId, URLEncoder.encode(url, "UTF-8"));
                                        OkGo.<String>get(Utils.toUrl(device,followUrl)).execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Response response, Exception e) {
                                                super.onError(call, response, e);
                                            }

                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            dialog.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else if (WebMusicType.isLautFmStation(music.getSourceType())) {
                // Both the station path and its name are needed; if either is empty the progress
                // bar is hidden again and the method returns before the shared favor call.
                progressBar.setVisibility(View.VISIBLE);
                String getPostUrl = music.getPath();
                String id = music.getFmName();
                if (TextUtils.isEmpty(getPostUrl) || TextUtils.isEmpty(id)) {
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                LAutFmApiUtils.getInstance().getLAutFmFavoriteOrCancel(getPostUrl, id, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String playUrl) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            } else if (WebMusicType.isSpreaker(music.getSourceType())) {
                // Started asynchronously with no progress bar or result handling before the shared
                // favor call runs.
                SelnoliaApi.setEpisodeLikeStateAsync(music.getSpreakerEpisodeId(), !music.isFavor());
            } else if (WebMusicType.isHotMixMusic(music.getSourceType())) {
                progressBar.setVisibility(View.VISIBLE);

                // The music id and the negated favor flag go directly into the query string.
                String url = "/ZidooMusicControl/v2/favoriteHotMixRadio" + "?id=" + music.getId() + "&isFavorite=" + (!music.isFavor());
                OkGo.<String>get(Utils.toUrl(device,url))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            } else {
                // Any other web source cannot be favored from here, so only a message is shown.
                ZalnorelTool.toast(context, R.string.msg_favor_temp_music);
                return;
            }
        }
        // Shared favor call for non-web music and the fall-through web branches, followed by the
        // success toast.
        MusicManager.getAsync().favor(music, !music.isFavor());
        ZalnorelTool.toast(context, R.string.operate_success);


    }


    /**
     * For left and right, the key is consumed when the focused control is the outermost view of
     * its side layout, so focus cannot leave the control row; if no such view is found the key is
     * not consumed. Page up and page down call next and last only when those buttons are enabled,
     * and still return false.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                View leftMostView = com.selnolia.streamer.player.tools.Utils.findLeftMostView((ViewGroup) leftLayout);
                if (leftMostView != null) {
                    // Views are matched by id, so another view with the same id also counts as the
                    // edge.
                    return v.getId() == leftMostView.getId();
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                View rightMostView = com.selnolia.streamer.player.tools.Utils.findRightMostView((ViewGroup) rightLayout);
                if (rightMostView != null) {
                    return v.getId() == rightMostView.getId();
                }
            } else if (keyCode == KeyEvent.KEYCODE_PAGE_UP) {
                if (next.isEnabled()) {
                    MusicManager.getInstance().async().next();
                }
            } else if (keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
                if (last.isEnabled()) {
                    MusicManager.getInstance().async().last();
                }
            }
        }

        return false;
    }

    /**
     * Delayed seek used by SeekBarTool for a single key tap; it seeks to a fixed millisecond
     * position measured against the bar's current max, then turns progress refresh back on after
     * 1500 ms so the device's new position can arrive first.
     */
    private class SeekRunnable implements Runnable {
        private int milliseconds;

        SeekRunnable(int milliseconds) {
            this.milliseconds = milliseconds;
        }

        @Override
        public void run() {
            barSeek(milliseconds, mSeekBar.getMax());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startSeekTimer();
                }
            }, 1500);
        }
    }

    /**
     * focusPlayBarView tries this view before falling back to playOrPause.
     */
    public void setLastFocusView(View lastFocusView) {
        this.mLastFocusView = lastFocusView;
    }

    public View getLastFocusView() {
        return this.mLastFocusView;
    }

    /**
     * Falls back to playOrPause when no view is stored, when the stored view refuses focus, or
     * when requesting focus throws.
     */
    protected void focusPlayBarView() {
        try {
            View view = getLastFocusView();
            if (view == null) {
                playOrPause.requestFocus();
            } else {
                if (!view.requestFocus()) {
                    playOrPause.requestFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            playOrPause.requestFocus();
        }
    }

    /**
     * Turns a bar position into a seek target by scaling the fraction progress / duration. Remote
     * playback scales the play info duration: progress 30000 of 120000 is 0.25, and with durationX
     * 200000 that seeks to 50000. Local playback scales the state's duration and only seeks when
     * getState() is not 0. Float division keeps the fraction from truncating to 0.
     */
    protected void barSeek(float progress, float duration) {
        try {
            if (mZalnoRelPlayInfo == null) {
                return;
            }
            if (!mZalnoRelPlayInfo.isLocalMusic()) {
                int positionSeek = (int) (mZalnoRelPlayInfo.getDurationX() * (progress / duration));
                MusicManager.getInstance().async().seek(positionSeek);
                return;
            }

            if (mMusicState.getState() != 0) {
                int position = (int) (mMusicState.getDuration() * (progress / duration));
                MusicManager.getInstance().async().seek(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No timer is started; these two methods only switch isRefreshUi, which onStateChanged checks
     * before overwriting progress.
     */
    private void startSeekTimer() {
        isRefreshUi = true;
    }

    private void stopSeekTimer() {
        isRefreshUi = false;
    }

    /**
     * Called for every progress change while the seek tool is valid, so the labels follow a drag
     * or key seek before the device responds; play type sub 3 shows remaining time with a leading
     * minus, as in onStateChanged.
     */
    protected void updateTime(int progress, int max) {
        mPosition.setText(MusicUtil.millSecondToTime(progress));
        if (mZalnoRelPlayInfo != null && mZalnoRelPlayInfo.getPlayTypeSub() == 3) {
            String lineinDuration = MusicUtil.millSecondToTime(max - progress);
            if (!TextUtils.isEmpty(lineinDuration)) {
                mDuration.setText(String.format("-%s", lineinDuration));
            } else {
                mDuration.setText("");
            }
        } else {
            mDuration.setText(MusicUtil.millSecondToTime(max));
        }
    }

    /**
     * Down, move and scroll events are consumed with a toast while the seek bar is disabled, which
     * blocks both dragging and touches on the panel; other actions and every event while enabled
     * pass through.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_SCROLL) && !mSeekBar.isEnabled()) {
            ZalnorelTool.toast(getContext(), context.getString(R.string.msg_song_not_support_operation));
            return true;
        }
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean b) {

    }

    /**
     * Drives seeking. Key events come from the seek bar's container view and drag events from the
     * bar itself. valid is true only after a positive max. seekAdd and maxAdd hold the growing key
     * step in seconds, and downTimes counts key-down events since the last key-up so releaseUp can
     * tell a held key from a tap.
     */
    public class SeekBarTool implements SeekBar.OnSeekBarChangeListener, View.OnKeyListener {
        private SeekBar seekBar;
        private SeekRunnable seekRunnable = null;
        private boolean valid = false;
        private int seekAdd = 1;
        private int maxAdd = 1;
        private int downTimes = 0;

        SeekBarTool(@NonNull View view, @NonNull SeekBar seekBar) {
            this.seekBar = seekBar;
            view.setOnKeyListener(this);
            seekBar.setOnSeekBarChangeListener(this);
        }

        /**
         * A positive max makes the tool valid and updates the bar only if the max differs; a zero
         * or negative max, such as an unknown duration, marks it invalid and shows an empty bar of
         * 0 out of 100.
         */
        void reset(int max) {
            if (max > 0) {
                valid = true;
                if (max != this.seekBar.getMax()) {
                    this.seekBar.setMax(max);
                }
            } else {
                valid = false;
                this.seekBar.setProgress(0);
                this.seekBar.setMax(100);
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            if (valid) {
                updateTime(progress, seekBar.getMax());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Pauses state-driven progress updates so incoming states do not move the thumb under
            // the finger.
            stopSeekTimer();
        }

        /**
         * Mix tracks with a behaviour string must allow both backward and forward seeking, and the
         * listed radio-style sources never allow it. A rejected seek re-enables refresh at once so
         * the next state snaps the bar back; an accepted one seeks and re-enables refresh after
         * 1500 ms.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Music music = mMusicState.getPlayingMusic();
            if (music.isWebMusic()) {
                if (music.isMix()) {
                    String behaviourString = music.getBehaviour();
                    if (!TextUtils.isEmpty(behaviourString)) {
                        BehaviourBean behaviour = new Gson().fromJson(behaviourString, BehaviourBean.class);
                        if (behaviour != null) {
                            boolean backward = behaviour.getSeek().isBackward();
                            boolean forwar = behaviour.getSeek().isForward();
                            if (!backward || !forwar) {
                                ZalnorelTool.toast(getContext(), context.getString(R.string.msg_song_not_support_operation));
                                startSeekTimer();
                                return;
                            }
                        }
                    }
                } else {
                    if (music.isRadioParadiseMusic() || music.isRadioBrowser() || music.isLautFmStation()) {
                        ZalnorelTool.toast(getContext(), context.getString(R.string.msg_song_not_support_operation));
                        startSeekTimer();
                        return;
                    }
                }
            }
            barSeek(seekBar.getProgress(), seekBar.getMax());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startSeekTimer();
                }
            }, 1500);
        }

        /**
         * On key-down, left and right step the bar, down returns focus to the play controls, and
         * up is consumed so focus cannot move above the seek row. Key-up of left or right commits
         * the seek through releaseUp, and every key-up clears the press counter.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        seekKeyLeft();
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        seekKeyRight();
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_DOWN: {
                        focusPlayBarView();
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_UP: {
                        return true;
                    }
                    default:
                        return false;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    releaseUp();
                }
                resetTimes();
                return false;
            }
            return false;
        }

        /**
         * Caps the step at one second per 100 seconds of duration, with a minimum of 1: a max of
         * 3600000 ms gives 3600 / 100 = 36, while 60000 ms gives 0 and is raised to 1. This runs
         * only on release, so before the first release the cap is still 1.
         */
        private void resetAdd() {
            seekAdd = 1;
            maxAdd = Math.max(1, (seekBar.getMax() / 1000) / 100);
        }

        /**
         * Returns the current step, then grows it by a tenth plus one up to the cap; with cap 36
         * the returned steps run 1, 2, ..., 10, 12, 14 and so on until they reach 36.
         */
        private int add() {
            int seekAdd = this.seekAdd;
            this.seekAdd = Math.min(seekAdd + (seekAdd / 10) + 1, maxAdd);
            return seekAdd;
        }

        /**
         * More than one key-down before this key-up means the key was held, so it seeks right away
         * and re-enables refresh after 1500 ms. A single tap instead replaces any pending
         * SeekRunnable with one delayed 500 ms, so quick successive taps produce one seek to the
         * final position.
         */
        void releaseUp() {
            resetAdd();
            int progress = seekBar.getProgress();
            if (downTimes > 1) {
                barSeek(progress, seekBar.getMax());
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSeekTimer();
                    }
                }, 1500);
            } else {
                if (seekRunnable != null) {
                    mHandler.removeCallbacks(seekRunnable);
                }
                seekRunnable = new SeekRunnable(progress);
                mHandler.postDelayed(seekRunnable, 500);
            }

        }

        void resetTimes() {
            downTimes = 0;
        }


        /**
         * Mix tracks whose behaviour disallows backward seeking are refused with a toast before
         * anything moves.
         */
        void seekKeyLeft() {

            Music music = mMusicState.getPlayingMusic();
            if (music.isWebMusic() && music.isMix()) {
                String behaviour = music.getBehaviour();
                if (!TextUtils.isEmpty(behaviour)) {
                    BehaviourBean behaviourBean = new Gson().fromJson(behaviour, BehaviourBean.class);
                    if (behaviourBean != null && !behaviourBean.getSeek().isBackward()) {
                        ZalnorelTool.toast(context, R.string.msg_mix_not_support_feature);
                        return;
                    }
                }
            }

            downTimes += 1;
            // Works in whole seconds: progress 65400 ms gives second 65, and with a step of 3 the
            // target is (65 - 1) - (3 - 1) = 62, shown as 62000 ms; the result is clamped at 0.
            int curSecond = seekBar.getProgress() / 1000;
            int newProgress = (curSecond - 1) - (add() - 1);
            seekBar.setProgress(Math.max(newProgress * 1000, 0));
            // Refresh stays paused until the seek is committed on key release.
            stopSeekTimer();
        }

        void seekKeyRight() {
            Music music = mMusicState.getPlayingMusic();
            if (music.isWebMusic() && music.isMix()) {
                String behaviour = music.getBehaviour();
                if (!TextUtils.isEmpty(behaviour)) {
                    BehaviourBean behaviourBean = new Gson().fromJson(behaviour, BehaviourBean.class);
                    if (behaviourBean != null && !behaviourBean.getSeek().isForward()) {
                        ZalnorelTool.toast(context, R.string.msg_mix_not_support_feature);
                        return;
                    }
                }
            }

            downTimes += 1;
            int curSecond = seekBar.getProgress() / 1000;
            // Mirror of the left step: second 65 with step 3 gives (65 + 1) + (3 - 1) = 68;
            // SeekBar.setProgress clamps anything past the bar's max.
            int newProgress = (curSecond + 1) + (add() - 1);
            seekBar.setProgress(Math.max(newProgress * 1000, 0));

            stopSeekTimer();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops state delivery once the window is gone, pairing the attach in onAttachedToWindow.
        MusicManager.getInstance().detach(this);
    }

    /**
     * Guards both slide animations: while one runs, further show or dismiss animations are
     * skipped, so dismiss during the slide-in does nothing.
     */
    private boolean isAnimating = false;

    /**
     * The slide-in is set up before super.show; an already showing dialog only gets super.show.
     */
    @Override
    public void show() {
        if (!isShowing()) {
            startSlideInAnimation();
        }
        super.show();
    }

    /**
     * Does not close the window right away; the real dismiss runs when the slide-out ends, and a
     * dialog that is not showing is left alone.
     */
    @Override
    public void dismiss() {
        if (isShowing()) {
            startSlideOutAnimation();
        }
    }

    private void startSlideInAnimation() {
        if (isAnimating) {
            return;
        }

        isAnimating = true;

        final View contentView = findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }

        // The content starts one screen height below its place and slides up to 0 over 300 ms.
        contentView.setTranslationY(getScreenHeight());
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(contentView, "translationY",
                getScreenHeight(), 0);
        slideIn.setDuration(300);
        slideIn.setInterpolator(new AccelerateDecelerateInterpolator());
        slideIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
        });
        slideIn.start();
    }

    private void startSlideOutAnimation() {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        final View contentView = findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }

        ObjectAnimator slideOut = ObjectAnimator.ofFloat(contentView, "translationY",
                0, getScreenHeight());
        slideOut.setDuration(300);
        slideOut.setInterpolator(new AccelerateDecelerateInterpolator());
        slideOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                // Calls Dialog.dismiss directly, bypassing this class's override, which would only
                // start another slide-out.
                BottomPlayControlDialog.super.dismiss();
            }
        });
        slideOut.start();
    }

    /**
     * Full display height in pixels, used as the off-screen offset for both slides.
     */
    private int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
