/*
 * Shows the compact playback bar. MusicState pushes arrive in onStateChanged, which checks on a
 * worker thread whether a video is playing and then posts every view change back to the UI thread.
 * getLayoutId picks one of two layouts through isNewUI: the old one has a rotating album image, a
 * progress ring and a round queue button, while the new one shows device name, volume and
 * signal-source icons and tints the background from album colours. Taps go through onClick to
 * MusicManager's async commands or to other screens, and onTouch only dims pressed buttons. The
 * fragment attaches to MusicManager on resume and listens for device-change events while attached.
 */
package com.selnolia.control.phone.module.music.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.BehaviourBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.WebMusicType;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.AnimatorUtil;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.view.VolumePopupWindow;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.main.HomeActivity;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.selnolia.control.phone.module.apps.view.CircleProgressView;
import com.selnolia.control.phone.module.control.activity.SourceInOutputActivity;
import com.selnolia.control.phone.module.music.activity.LMSNetActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.control.phone.module.music.activity.MusicPlayingLandActivity;
import com.selnolia.control.phone.module.music.bean.ShowPlayQueueBean;
import com.selnolia.control.phone.module.music.dialog.PlayQueueDialog;
import com.selnolia.control.phone.module.music.utils.AlbumBgdTransformation;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.module.music.utils.MusicUtils;
import com.selnolia.control.phone.module.video.bean.AggregationOfFile;
import com.selnolia.control.phone.module.video.bean.VideoStatus;
import com.selnolia.control.phone.newui.eventbus.DeviceChangedEvent;
import com.selnolia.control.phone.newui.eventbus.HomeEventBus;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.control.phone.tool.ToastUtil;

import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.anim.AnimationHelper;

/**
 * The fragment is both the click and the touch listener for its own buttons, so a single onClick
 * switch and a single onTouch chain, both keyed on view id, cover every control it wires in
 * initView.
 */
public class PlaybackFragment extends OnlineBaseFragment implements View.OnClickListener, View.OnTouchListener {

    private ImageView mControlAlbum;
    private ImageView mPlayOrPause;
    private ImageView mNext, video_control_album;
    private CircleProgressView progress;
    private TextView mTitle, mArtist;
    private ImageView mLoopModel;
    private ImageView mQueue;
    private ImageView mRoundQueue;
    private String backgroundUrl;
    private RoundedImageView background;
    private int backgroundId = -1;
    private View videoIconLayout;
    private LinearLayout content_device_info, mContentDeviceVol;
    private ImageView source_from_out, source_from_in, source_from_arrow, iv_volume;
    private LinearLayout source_from_rl;
    private TextView tv_deviceName;
    private TextView mTvDeviceVol;
    private View mView_round;
    private String mCurrentDeviceName;
    private RelativeLayout icon_layout;
    private RelativeLayout ll_background;
    /**
     * Shown only in the Music-object branch of onStateChanged and only for the old layout; every
     * other branch hides it.
     */
    private ImageView cd_view;
    /**
     * Last state whose album art was applied in the Music-object branch of onStateChanged. onClick
     * falls back to it when MusicManager has no state, and fills it from MusicManager when it is
     * still null.
     */
    private MusicState mState;
    /**
     * Starts at -1 so that, unless getPlayTypeX itself returns -1, the first Music-object update
     * sees a changed type and loads the album art even when MusicUtils.compare reports no
     * difference.
     */
    private int currentPlayTypeX = -1;
    /**
     * Bound to the main looper so the background loaders in setLocalMusicBackground and setPoster
     * can return to the UI thread. onDetach drops whatever is still queued on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        // isNewUI is assigned only here, and initView, onStateChanged and the animation methods
        // all read it to decide which views exist. Until this method has run the field keeps its
        // default of false, so the old-layout paths would be taken.
        isNewUI = SPUtil.isNewUI(requireContext());
        if (isNewUI) {
            return R.layout.fragment_playback_play;//播放栏新UI，
        } else {
            return R.layout.fragment_playback_p;//播放栏老版本
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        // Every lookup sits in one try block, so a view missing from the chosen layout raises an
        // exception that is printed and ends the remaining lookups and listener setup. The state
        // replay after the block still runs.
        try {
            icon_layout = mView.findViewById(R.id.icon_layout);
            ll_background = mView.findViewById(R.id.ll_background);
            background = mView.findViewById(R.id.background);
            videoIconLayout = mView.findViewById(R.id.video_icon_layout);
            video_control_album = mView.findViewById(R.id.video_control_album);
            mTitle = mView.findViewById(R.id.title);
            mArtist = mView.findViewById(R.id.artist);
            progress = mView.findViewById(R.id.progress);
            cd_view = mView.findViewById(R.id.cd_view);
            // A TextView set to marquee ellipsizing scrolls only while selected, so this lets long
            // titles scroll if the layout uses that mode. setTextSize selects it again after
            // replacing the text.
            mTitle.setSelected(true);
            mControlAlbum = mView.findViewById(R.id.music_control_album);
            // The old-layout album image spins while music plays. Starting at 0 gives
            // startAlbumAnim a known base angle.
            mControlAlbum.setRotation(0);
            mPlayOrPause = mView.findViewById(R.id.play_or_pause);
            mLoopModel = mView.findViewById(R.id.model);
            mLoopModel.setOnClickListener(this);
            mNext = mView.findViewById(R.id.next);
            mNext.setOnClickListener(this);
            mPlayOrPause.setOnClickListener(this);
            // The previous-track button exists only in some layouts, so it is looked up and wired
            // only when found. onStateChanged checks for it the same way before touching it.
            if (mView.findViewById(R.id.last) != null)
                mView.findViewById(R.id.last).setOnClickListener(this);
            mView.findViewById(R.id.next).setOnClickListener(this);
            mQueue = mView.findViewById(R.id.play_queue);
            mQueue.setOnClickListener(this);
            mQueue.setOnTouchListener(this);
            mNext.setOnTouchListener(this);
            mPlayOrPause.setOnTouchListener(this);
            // Each layout has its own extra views. The old one adds the round queue button. The
            // new one adds the volume, device-name and signal-source views and makes the device
            // info row visible. Fields for the other layout stay null, which is why later code
            // tests isNewUI before using them.
            if (!isNewUI) {
                mRoundQueue = mView.findViewById(R.id.round_play_queue);
                mRoundQueue.setOnClickListener(this);
            } else {
                iv_volume = mView.findViewById(R.id.iv_volume);
                mContentDeviceVol = mView.findViewById(R.id.content_device_vol);
                mTvDeviceVol = mView.findViewById(R.id.tv_device_vol);
                mView_round = mView.findViewById(R.id.view_round);
                tv_deviceName = mView.findViewById(R.id.tv_deviceName);
                content_device_info = mView.findViewById(R.id.content_device_info);

                source_from_out = mView.findViewById(R.id.source_from_out);
                source_from_in = mView.findViewById(R.id.source_from_in);
                source_from_arrow = mView.findViewById(R.id.source_from_arrow);
                source_from_rl = mView.findViewById(R.id.source_from_layout);

                content_device_info.setVisibility(View.VISIBLE);
                icon_layout.setBackgroundResource(R.drawable.shape_playback_bar_iv_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replays the state MusicManager already holds so the bar is filled at once instead of
        // staying blank until the next push arrives.
        if (MusicManager.getInstance().getMusicState() != null) {
            onStateChanged(MusicManager.getInstance().getMusicState());
        }

    }

    /**
     * Copies the current device's name into the new-layout label and keeps it in
     * mCurrentDeviceName. It is called on every new-layout state update and on every
     * DeviceChangedEvent.
     */
    private void setDeviceInfo() {
        mCurrentDeviceName = getDevice().getDeviceName();
        tv_deviceName.setText(mCurrentDeviceName);
    }


    /**
     * Chooses between the two layouts and their views. It is written in getLayoutId and only read
     * everywhere else.
     */
    protected boolean isNewUI = false;

    @Override
    public void onResume() {
        super.onResume();
        // Resets MusicManager for the current device and then attaches this fragment. The matching
        // detach happens in onDestroy, not in a pause callback, so the attachment also lasts while
        // the fragment is paused.
        MusicManager.reset(getDevice());
        MusicManager.getInstance().attach(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide's memory cache is shared by the whole app, so this clears cached images for every
        // screen, not only for this bar.
        Glide.get(getContext()).clearMemory();
        MusicManager.getInstance().detach(this);
    }


    /**
     * The album rotation animator for the old layout. A non-null value means a rotation is
     * running, and startAlbumAnim uses that to avoid starting a second one.
     */
    private ObjectAnimator mAlbumAnimation;


    /**
     * Entry point for every state push and for the replay in initView. The work is split in three
     * steps: store the state, decide between video and music mode on a worker thread, then post
     * the matching view updates to the UI thread. All later steps read isNewUI and the views bound
     * in initView.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        // Stored before any async work so that onClick, which reads MusicManager first, sees the
        // newest state even while this update is still in progress.
        MusicManager.getInstance().setMusicState(state);
        // The video check below is a blocking device call, so it runs on the pool thread. Every
        // view change is then sent back through post.
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = state.getZalnoRelPlayInfo();
                try {
                    // The video status is requested only when there is no play info or the music
                    // is not playing. A playing track always skips straight to music mode.
                    if (zalnoRelPlayInfo == null || !zalnoRelPlayInfo.isPlaying()) {
                        // A synchronous call to the device path /SelnoliaVideoPlay/getPlayStatus
                        // whose response is turned into a VideoStatus. A null result, a null video
                        // or any exception leads to music mode.
                        VideoStatus videoState = Utils.build(getDevice(), "/SelnoliaVideoPlay/getPlayStatus").getRespose().toObject(VideoStatus.class);
                        if (videoState != null && videoState.getVideo() != null) {
                            // Video mode hides play/pause, next and both queue buttons, shows the
                            // video icon, fills the title and audio info, and loads the poster
                            // through setPoster. It also replaces the bar's click action.
                            mTitle.post(new Runnable() {
                                @Override
                                public void run() {
                                    videoIconLayout.setVisibility(View.VISIBLE);
                                    mPlayOrPause.setVisibility(View.GONE);
                                    mNext.setVisibility(View.GONE);
                                    mQueue.setVisibility(View.GONE);
                                    if (!isNewUI) {
                                        mRoundQueue.setVisibility(View.GONE);
                                    }
                                    mTitle.setText(videoState.getVideo().getTitle());
                                    mArtist.setText(videoState.getVideo().getAudioInfo());
                                    setPoster(videoState.getVideo().getPath());
                                    // The new layout takes taps on its background container and
                                    // the old one on the whole fragment view. The music branch
                                    // later reassigns this same listener, so the most recent
                                    // update decides what a tap opens.
                                    View anchor = isNewUI ? ll_background : mView;
                                    anchor.setOnClickListener(clicked -> {
                                        try {
                                            int[] detailAnchorLocation = new int[2];
                                            clicked.getLocationOnScreen(detailAnchorLocation);
                                            // The listener is set on anchor, so clicked and anchor
                                            // are the same view. Both calls write the same screen
                                            // position into the array, and its x and y are sent
                                            // with the view's size as the fromX, fromY, fromWidth
                                            // and fromHeight extras.
                                            anchor.getLocationOnScreen(detailAnchorLocation);
                                            int x = detailAnchorLocation[0];
                                            int y = detailAnchorLocation[1];
                                            int width = clicked.getWidth();
                                            int height = clicked.getHeight();
                                            // 使用反射获取Video2Activity的Class对象
                                            Class<?> video2ActivityClass = Class.forName("com.selnolia.control.phone.module.video.activity.Video2Activity");
                                            // The activity class is loaded by name at runtime. If
                                            // it cannot be found, the exception is only printed
                                            // and the tap opens nothing.
                                            Intent intent = new Intent(mContext, video2ActivityClass);
                                            intent.putExtra("fromX", x);
                                            intent.putExtra("fromY", y);
                                            intent.putExtra("fromWidth", width);
                                            intent.putExtra("fromHeight", height);
                                            mContext.startActivity(intent);
                                        } catch (ClassNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    });
                                    // Tells the hosting HomeActivity that a video is showing. The
                                    // music path below sends false in the same way, and any other
                                    // host activity is not told.
                                    if (getLifecycleActivity() != null && getLifecycleActivity() instanceof HomeActivity) {
                                        ((HomeActivity) getLifecycleActivity()).isVideo(true);
                                    }
                                }
                            });
                            // Returning here skips all of the music-mode updates, so while a video
                            // shows, the music controls keep their hidden state until a later push
                            // brings music back.
                            return;
                        }
                    }
                } catch (Exception e) {
                    // A failed video check is only printed, and control falls through to music
                    // mode as though no video were playing.
                    e.printStackTrace();
                }
                // Music mode starts by hiding the video icon. INVISIBLE keeps its space in the
                // layout, unlike the GONE used for the buttons in video mode.
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        videoIconLayout.setVisibility(View.INVISIBLE);
                    }
                });
                // This runs on the pool thread, not inside a post, unlike the view updates around
                // it.
                if (getLifecycleActivity() != null && getLifecycleActivity() instanceof HomeActivity) {
                    ((HomeActivity) getLifecycleActivity()).isVideo(false);
                }
                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        View anchor = isNewUI ? ll_background : mView;
                        // In music mode a tap opens the playing screen with SHOW_DETAIL and the
                        // anchor's screen bounds. MusicPlayingActivity is chosen when
                        // OrientationUtil.getOrientation() is true and MusicPlayingLandActivity
                        // otherwise. FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of
                        // that activity in the task forward instead of stacking a new one.
                        anchor.setOnClickListener(clicked -> {
                            int[] detailAnchorLocation = new int[2];
                            clicked.getLocationOnScreen(detailAnchorLocation);
                            anchor.getLocationOnScreen(detailAnchorLocation);
                            int x = detailAnchorLocation[0];
                            int y = detailAnchorLocation[1];
                            int width = clicked.getWidth();
                            int height = clicked.getHeight();
                            getContext().startActivity(new Intent(getContext(), OrientationUtil.getOrientation() ? MusicPlayingActivity.class : MusicPlayingLandActivity.class).putExtra("SHOW_DETAIL",true).putExtra("fromX", x).putExtra("fromY", y).putExtra("fromWidth", width).putExtra("fromHeight", height).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                        });
                    }
                });

                mView.post(new Runnable() {
                    @Override
                    public void run() {
                        // All of the music-mode view updates share this try block, so an exception
                        // in any branch is printed and ends the rest of this update, including the
                        // loop-mode, progress and play/pause updates at its end.
                        try {
                            if (isNewUI) {
                                // The volume, signal-source and device-name views exist only in
                                // the new layout.
                                changeInOut(state);//切换信号源
                                setDeviceInfo();
                            }
                            Music playingMusic = state.getPlayingMusic();
                            // Stays 0 when there is no play info. That sends the update to the
                            // Music-object branch below, because the text branches both need play
                            // info.
                            int playTypeX = 0;
                            if (zalnoRelPlayInfo != null) {
                                // 获取播放类型
                                playTypeX = zalnoRelPlayInfo.getPlayTypeX();

                                boolean isShowProgress = zalnoRelPlayInfo.isIsCanShowSeekBar();
                                boolean isPlayOrPause = zalnoRelPlayInfo.isIsCanChangePlayStatus();
                                boolean isNext = zalnoRelPlayInfo.isIsCanNextPlay();
                                // The previous button is hidden when the play info forbids it, and
                                // also when the playing music's source type passes
                                // WebMusicType.isRPStation, whatever the play info says.
                                boolean isLast = zalnoRelPlayInfo.isIsCanLastPlay() && !(playingMusic != null && WebMusicType.isRPStation(playingMusic.getSourceType()));

                                // The progress ring exists only in the old layout.
                                if (!isNewUI)
                                    progress.setVisibility(isShowProgress ? View.VISIBLE : View.INVISIBLE);
                                mNext.setVisibility(isNext ? View.VISIBLE : View.INVISIBLE);
                                if (mView.findViewById(R.id.last) != null) {
                                    mView.findViewById(R.id.last).setVisibility(isLast ? View.VISIBLE : View.INVISIBLE);
                                    mView.findViewById(R.id.last).setAlpha(isLast ? 1f : 0.2f);
                                }
                                mPlayOrPause.setVisibility(isPlayOrPause ? View.VISIBLE : View.INVISIBLE);

                            }

                            if (zalnoRelPlayInfo != null) {
                                // MusicUtils.isShowPlayQueue decides whether a queue button shows
                                // and whether the round one is used. The round button exists only
                                // in the old layout and only when getOrientation() is true. In
                                // every other case the square button takes its place or both are
                                // hidden.
                                ShowPlayQueueBean showPlayQueue = MusicUtils.isShowPlayQueue(getDevice(), zalnoRelPlayInfo, state);
                                if (OrientationUtil.getOrientation()) {
                                    if (mQueue != null)
                                        if (isNewUI)
                                            mQueue.setVisibility(showPlayQueue.isVis() ? View.VISIBLE : View.GONE);
                                        else {
                                            mQueue.setVisibility(showPlayQueue.isVis() && !showPlayQueue.isRound() ? View.VISIBLE : View.GONE);
                                            mRoundQueue.setVisibility(showPlayQueue.isVis() && showPlayQueue.isRound() ? View.VISIBLE : View.GONE);
                                        }
                                } else {
                                    if (mQueue != null)
                                        if (isNewUI)
                                            mQueue.setVisibility(showPlayQueue.isVis() ? View.VISIBLE : View.GONE);
                                        else {
                                            mQueue.setVisibility(showPlayQueue.isVis() ? View.VISIBLE : View.GONE);
                                            mRoundQueue.setVisibility(View.GONE);
                                        }
                                }
                            }

                            // First of three text and art branches: play info present, not in VU
                            // mode, and playTypeX not 5. It takes text and icon from the play
                            // info. The VU branch follows, and everything else, including a
                            // missing play info, falls to the Music-object branch.
                            if (zalnoRelPlayInfo != null && !zalnoRelPlayInfo.isIsVuMode() && playTypeX != 5) {
                                //处理文字
                                String playTypeSubtitle = zalnoRelPlayInfo.getPlayTypeSubtitle();
                                MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean zalnoRelPlayAudioInfo = zalnoRelPlayInfo.getZalnoRelPlayAudioInfo();
                                if (zalnoRelPlayAudioInfo != null) {
                                    String songName = zalnoRelPlayAudioInfo.getSongName();
                                    String artistName = zalnoRelPlayAudioInfo.getArtistName();
                                    // The title is rewritten only when the song name differs from
                                    // what is shown. In the new layout with an artist, setTextSize
                                    // shows "song - artist", which never equals the bare song
                                    // name, so that method does its own equality check to avoid
                                    // rebuilding the spans on each push.
                                    if (songName != null && !songName.equals(mTitle.getText().toString())) {
                                        if (!TextUtils.isEmpty(artistName)) {
                                            if (isNewUI) {
                                                setTextSize(songName, artistName);
                                            } else {
                                                mTitle.setText(songName);
                                            }
                                        } else {
                                            mTitle.setText(songName);
                                        }
                                    }
                                    if (!TextUtils.equals(artistName, mArtist.getText().toString())) {
                                        mArtist.setText(artistName);
                                        // In this branch the artist is stored but hidden. With the
                                        // new layout and a non-empty artist it already appears
                                        // inside the title span.
                                        mArtist.setVisibility(View.GONE);
                                    }

                                } else {
                                    // With no audio info the subtitle from the play info becomes
                                    // the title. equals is called on it directly, so a null
                                    // subtitle throws and is caught by the outer catch.
                                    if (!playTypeSubtitle.equals(mTitle.getText().toString())) {
                                        mTitle.setText(playTypeSubtitle);
                                    }
                                    mArtist.setText("");
                                    mArtist.setVisibility(View.GONE);
                                }

                                //处理图片问题
                                String icon = zalnoRelPlayInfo.getIcon();
                                String onlineIcon = zalnoRelPlayInfo.getOnlineIcon();
                                if (!TextUtils.isEmpty(onlineIcon)) {
                                    icon = onlineIcon;
                                }
                                if (!TextUtils.isEmpty(icon)) {
                                    if (icon.startsWith("http")) {
                                        if (isNewUI) {
                                            // The new layout loads the icon through
                                            // setBarBackground, which also tints the bar from the
                                            // image's colour. The old layout only loads the album
                                            // image.
                                            setBarBackground(icon);
                                        } else {
                                            Glide.with(PlaybackFragment.this).load(icon).centerCrop().into(mControlAlbum);
                                        }
                                    } else {
                                        String url = Utils.toUrl(getDevice(), icon);
                                        if (isNewUI) {
                                            setBarBackground(url);
                                        } else {
                                            Glide.with(PlaybackFragment.this).load(url).centerCrop().into(mControlAlbum);
                                        }
                                    }
                                } else {
                                    // With no icon, the theme's track placeholder is shown.
                                    // playTypeX 4 then replaces it with a fixed drawable after
                                    // filling the text from the Bluetooth input info.
                                    ThemeManager.getInstance().setImageResource(mControlAlbum, R.attr.rb_img_track_bg);
                                    //处理具体类型的图片
                                    if (playTypeX == 4) {
                                        // The Bluetooth info is used without a null check, so a
                                        // missing bean throws into the outer catch.
                                        MusicState.ZalnoRelBtInInfoBean zalnoRelBtInInfo = zalnoRelPlayInfo.getZalnoRelBtInInfo();
                                        String connectBTName = zalnoRelBtInInfo.getConnectBTName();
                                        // A play status of 0 or an empty connected name shows the
                                        // no-device tip with the local name as the artist.
                                        // Otherwise the audio title is shown, or the connected
                                        // device name when that title is empty.
                                        if (zalnoRelBtInInfo.getPlayStaus() == 0 || TextUtils.isEmpty(connectBTName)) {
                                            mTitle.setText(R.string.no_device_connect_tip);
                                            mArtist.setText(zalnoRelBtInInfo.getLocalBtName());
                                        } else {
                                            //设置蓝牙
                                            if (TextUtils.isEmpty(zalnoRelBtInInfo.getAudioTitle())) {
                                                mTitle.setText(connectBTName);
                                                mArtist.setText(zalnoRelBtInInfo.getAudioArtist());
                                            } else {
                                                mTitle.setText(zalnoRelBtInInfo.getAudioTitle());
                                                mArtist.setText(zalnoRelBtInInfo.getAudioArtist());
                                            }
                                        }
                                        mArtist.setVisibility(View.VISIBLE);
                                        mControlAlbum.setImageResource(R.drawable.input_ic_blue);
                                    }
                                }
                                // The disc graphic never shows in the play-info branch.
                                cd_view.setVisibility(View.GONE);
                            } else if (zalnoRelPlayInfo != null && zalnoRelPlayInfo.isIsVuMode()) {
                                // VU mode uses the same play-info text, except that the artist
                                // stays visible and the subtitle fallback is used only when the
                                // song name is empty. The icon rules are the same as above, but
                                // there is no placeholder when the icon is empty.
                                MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean zalnoRelPlayAudioInfo = zalnoRelPlayInfo.getZalnoRelPlayAudioInfo();
                                if (zalnoRelPlayAudioInfo != null && !TextUtils.isEmpty(zalnoRelPlayAudioInfo.getSongName())) {
                                    String songName = zalnoRelPlayAudioInfo.getSongName();
                                    if (!songName.equals(mTitle.getText().toString())) {
                                        mTitle.setText(songName);
                                    }

                                    String artistName = zalnoRelPlayAudioInfo.getArtistName();
                                    if (!TextUtils.equals(artistName, mArtist.getText().toString())) {
                                        mArtist.setText(artistName);
                                        mArtist.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Here too the subtitle is dereferenced without a null check.
                                    String playTypeSubtitle = zalnoRelPlayInfo.getPlayTypeSubtitle();
                                    if (!playTypeSubtitle.equals(mTitle.getText().toString())) {
                                        mTitle.setText(playTypeSubtitle);
                                    }
                                    mArtist.setText("");
                                    mArtist.setVisibility(View.GONE);
                                    cd_view.setVisibility(View.GONE);
                                }

                                //处理图片问题
                                String icon = zalnoRelPlayInfo.getIcon();
                                String onlineIcon = zalnoRelPlayInfo.getOnlineIcon();
                                if (!TextUtils.isEmpty(onlineIcon)) {
                                    icon = onlineIcon;
                                }
                                if (!TextUtils.isEmpty(icon)) {
                                    if (icon.startsWith("http")) {
                                        if (isNewUI) {
                                            setBarBackground(icon);
                                        } else {
                                            Glide.with(PlaybackFragment.this).load(icon).centerCrop().into(mControlAlbum);
                                        }
                                    } else {
                                        String url = Utils.toUrl(getDevice(), icon);
                                        if (isNewUI) {
                                            setBarBackground(url);
                                        } else {
                                            Glide.with(PlaybackFragment.this).load(url).centerCrop().into(mControlAlbum);
                                        }
                                    }
                                }
                            } else {
                                // Music-object branch, taken when there is no play info or when
                                // playTypeX is 5 outside VU mode. Text comes from setupTitleInfo,
                                // and album art is reloaded only when the state or the play type
                                // changes.
                                cd_view.setVisibility(isNewUI ? View.GONE : View.VISIBLE);
                                mArtist.setVisibility(View.VISIBLE);
                                // MusicUtils.compare checks the last applied state against this
                                // one. Only a result of 1 or more, or a change of playTypeX, lets
                                // the art block below run, so repeated pushes for the same track
                                // keep the current image.
                                int compare = MusicUtils.compare(mState, state);
                                setupTitleInfo(mTitle, mArtist, state);
                                if (compare >= 1 || currentPlayTypeX != playTypeX) {
                                    // mState moves forward only when art is applied, so the next
                                    // comparison is made against the last state that actually
                                    // changed the image.
                                    mState = state;
                                    currentPlayTypeX = playTypeX;
                                    if (playingMusic == null) {
                                        mControlAlbum.setImageResource(R.drawable.img_album_bg);
                                        // Returning here leaves the loop mode, progress and
                                        // play/pause icon as they were for this update.
                                        return;
                                    }
                                    // A new track restarts the spin from 0 degrees. stopAlbumAnim
                                    // leaves the angle wherever it stopped.
                                    mControlAlbum.setRotation(0);
                                    // Without an album-art URL, the image comes from
                                    // MusicImageLoader. When getOrientation() is true the bar's
                                    // own background is set too: the new layout tints it through
                                    // setLocalMusicBackground and the old one draws a transformed
                                    // album image. Otherwise the host activity sets its own
                                    // background from the music.
                                    if (TextUtils.isEmpty(playingMusic.getAlbumArt())) {
                                        MusicImageLoader.create(PlaybackFragment.this)
                                                .music(playingMusic)
                                                .placeholder(ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.rb_img_track_bg))
                                                .error(ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.rb_img_track_bg))
                                                .loadAlbum()
                                                .centerCrop()
                                                .into(mControlAlbum);

                                        if (OrientationUtil.getOrientation()) {
                                            // backgroundId is only ever written with -1.
                                            backgroundId = -1;
                                            if (isNewUI) {
                                                setLocalMusicBackground(playingMusic);
                                            } else {
                                                MusicImageLoader.create(PlaybackFragment.this)
                                                        .music(playingMusic)
                                                        .placeholder(R.drawable.shape_playback_bar)
                                                        .error(R.drawable.shape_playback_bar)
                                                        .loadAlbum()
                                                        .transform(new AlbumBgdTransformation(getLifecycleActivity()))
                                                        .into(background);
                                            }
                                        } else {
                                            // requireActivity throws if the fragment is no longer
                                            // attached, and the outer catch absorbs that. Hosts
                                            // other than the two home activities get no
                                            // background.
                                            if (requireActivity() instanceof HomeActivity) {
                                                ((HomeActivity) requireActivity()).setBackground(playingMusic);
                                            } else if (requireActivity() instanceof HomeLandActivity) {
                                                ((HomeLandActivity) requireActivity()).setBackground(playingMusic);
                                            }
                                        }
                                    } else {
                                        if (OrientationUtil.getOrientation()) {
                                            if (isNewUI) {
                                                // In the new layout the album art is loaded into the
                                                // album view through setBarBackground, which also
                                                // tints the bar background. The old layout loads it
                                                // twice, once cropped for the album image and once
                                                // transformed for the background view.
                                                setBarBackground(playingMusic.getAlbumArt());
                                            } else {
                                                Glide.with(PlaybackFragment.this).load(playingMusic.getAlbumArt()).placeholder(R.drawable.img_album_bg).error(R.drawable.img_album_bg)
                                                        .centerCrop()
                                                        .into(mControlAlbum);
                                                Glide.with(PlaybackFragment.this).load(playingMusic.getAlbumArt())
                                                        .placeholder(R.drawable.shape_home_device).error(R.drawable.shape_home_device)
                                                        .transform(new AlbumBgdTransformation(getLifecycleActivity()))
                                                        .into(background);
                                            }
                                        } else {
                                            Glide.with(PlaybackFragment.this).load(playingMusic.getAlbumArt()).placeholder(R.drawable.img_album_bg).error(R.drawable.img_album_bg)
                                                    .centerCrop()
                                                    .into(mControlAlbum);
                                            if (requireActivity() instanceof HomeActivity) {
                                                ((HomeActivity) requireActivity()).setBackground(playingMusic.getAlbumArt());
                                            } else if (requireActivity() instanceof HomeLandActivity) {
                                                ((HomeLandActivity) requireActivity()).setBackground(playingMusic.getAlbumArt());
                                            }
                                        }
                                    }
                                }
                                // The behaviour rules below apply only to music with type 3 and a
                                // source type of 9 or more. Every other track has play/pause and
                                // next fully enabled.
                                if (playingMusic != null && playingMusic.getType() == 3 && playingMusic.getSourceType() >= 9) {
                                    // Gson returns null for a null JSON string, which leads to the
                                    // else branch. Malformed JSON throws into the outer catch
                                    // instead.
                                    BehaviourBean behaviour = new Gson().fromJson(playingMusic.getBehaviour(), BehaviourBean.class);
                                    if (behaviour != null) {
                                        behaviour.getSeek();
                                        BehaviourBean.SkipBean skip = behaviour.getSkip();
                                        boolean pause = behaviour.isPause();
                                        behaviour.isStop();

                                        // The play/pause button is enabled and opaque only when
                                        // the behaviour allows pausing. Otherwise it is disabled
                                        // and drawn at 0.3 alpha.
                                        if (pause) {
                                            mPlayOrPause.setEnabled(true);
                                            mPlayOrPause.setAlpha(1f);
                                        } else {
                                            mPlayOrPause.setEnabled(false);
                                            mPlayOrPause.setAlpha(0.3f);
                                        }

                                        // With no skip rules, next stays enabled. With skip rules,
                                        // only forward skipping decides whether it is enabled.
                                        if (skip != null) {
                                            if (skip.isForward()) {
                                                mNext.setEnabled(true);
                                                mNext.setAlpha(1f);
                                            } else {
                                                mNext.setEnabled(false);
                                                mNext.setAlpha(0.3f);
                                            }
                                        } else {
                                            mNext.setEnabled(true);
                                            mNext.setAlpha(1f);
                                        }
                                    } else {
                                        mPlayOrPause.setEnabled(true);
                                        mPlayOrPause.setAlpha(1f);

                                        // Without behaviour data, next is disabled for source
                                        // types that pass WebMusicType.isTuneinRadio.
                                        if (WebMusicType.isTuneinRadio(playingMusic.getSourceType())) {
                                            mNext.setEnabled(false);
                                            mNext.setAlpha(0.3f);
                                        } else {
                                            mNext.setEnabled(true);
                                            mNext.setAlpha(1f);
                                        }
                                    }
                                } else {
                                    mPlayOrPause.setEnabled(true);
                                    mPlayOrPause.setAlpha(1f);
                                    mNext.setEnabled(true);
                                    mNext.setAlpha(1f);
                                }
                            }
                            // The loop-mode button shows only when getOrientation() is false. LMS
                            // playback replaces its icon with a fixed one, and a tap on it then
                            // opens the LMS web page in onClick. Otherwise the icon follows the
                            // loop model. Visibility is first set from isHasPlayMode, and LMS
                            // forces it visible.
                            if (!OrientationUtil.getOrientation()) {
                                mLoopModel.setVisibility(state.isHasPlayMode() ? View.VISIBLE : View.INVISIBLE);
                                if (zalnoRelPlayInfo != null && zalnoRelPlayInfo.isLMS()) {
                                    mLoopModel.setVisibility(View.VISIBLE);
                                    mLoopModel.setImageResource(R.drawable.musicplay_icon_pinpu);
                                } else {
                                    updateModel(state.getLoopModel());
                                }
                            } else {
                                mLoopModel.setVisibility(View.GONE);
                            }
                            // Written on every completed update, so the change check in the
                            // Music-object branch compares with the previous update's type even
                            // when that update came from another branch.
                            currentPlayTypeX = playTypeX;
                            // The cast applies to the position before the division, so
                            // floating-point division is used. For example, position 30000 and
                            // duration 120000 give 0.25.
                            float progressF = (float) state.getPosition() / state.getDuration();
                            if (!isNewUI)
                                progress.setProgress(progressF);
                            // A missing play info counts as not playing, so the pause icon and the
                            // spin appear only when the play info says playing.
                            setPlayOrPause(zalnoRelPlayInfo != null && zalnoRelPlayInfo.isPlaying());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });


    }

    /**
     * Tints the new layout's background from the colour of a local track's album art, without
     * showing the art in this bar. The bitmap is fetched on a pool thread, and colour extraction
     * and the colour switch run after posting back to the main handler.
     */
    private void setLocalMusicBackground(Music music) {
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // get() blocks until the image is loaded, which is why this runs on the pool
                    // thread. A failure is caught and printed, and the background then keeps its
                    // current colour.
                    Bitmap bitmap = MusicImageLoader.create(PlaybackFragment.this)
                            .music(music)
                            .error(ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.rb_img_track_bg))
                            .loadAlbum()
                            .getBitmap().get();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The post may run after the fragment has left its activity, and
                            // Glide.with on a detached fragment throws, so the work runs only
                            // while the fragment is added.
                            if (isAdded()) {
                                Glide.with(PlaybackFragment.this).load(bitmap).centerCrop().into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                                        if (bitmap != null) {
                                            ImageUtils.getPlayColorFromImage(bitmap, (color, hightColor) -> {
                                                // Masking drops the alpha byte, and %06X pads to six
                                                // hex digits. For example, 0x80336699 becomes
                                                // "#336699", which parseColor reads as the opaque
                                                // 0xFF336699.
                                                String takeColorAfter = String.format("#%06X", (0xFFFFFF & color));
                                                // -1 means no colour has been applied yet. The first
                                                // colour becomes both the start and the end of the
                                                // switch, so there is no fade from an unrelated
                                                // colour. Under the light theme the background image
                                                // is also cleared at that point.
                                                if (takeColor == -1) {
                                                    takeColor = Color.parseColor(takeColorAfter);
                                                    if (SPUtil.isLightTheme(mContext)) {
                                                        background.setImageDrawable(null);
                                                    }
                                                }
                                                AnimatorUtil.switchColor(background, takeColor, Color.parseColor(takeColorAfter), 8);
                                                takeColor = Color.parseColor(takeColorAfter);
                                            });
                                        }
                                    }

                                    // The drawable is used only to extract a colour and is not
                                    // held after onResourceReady, so there is nothing to release
                                    // when the load is cleared.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The last colour applied to the background, shared by setLocalMusicBackground and
     * setBarBackground. Each switch starts from it and then stores the new colour, so consecutive
     * tracks fade from one to the next.
     */
    private int takeColor = -1;

    /**
     * Loads album art into the album view and, once the image is ready, extracts its colour and
     * switches the background to that colour. It uses the same takeColor sequence as
     * setLocalMusicBackground. dontAnimate shows the image at once without a fade.
     */
    private void setBarBackground(String albumArt) {
        Glide.with(this).load(albumArt)
                .placeholder(ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.rb_img_track_bg))
                .error(ThemeManager.getInstance().getResourceId(getLifecycleActivity(), R.attr.rb_img_track_bg))
                .centerCrop()
                .dontAnimate()
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on as usual and put the error drawable
                        // into the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                        if (bitmap != null) {
                            ImageUtils.getPlayColorFromImage(bitmap, (color, hightColor) -> {
                                String takeColorAfter = String.format("#%06X", (0xFFFFFF & color));
                                if (takeColor == -1) {
                                    takeColor = Color.parseColor(takeColorAfter);
                                    if (SPUtil.isLightTheme(mContext)) {
                                        background.setImageDrawable(null);
                                    }
                                }
                                AnimatorUtil.switchColor(background, takeColor, Color.parseColor(takeColorAfter), 8);
                                takeColor = Color.parseColor(takeColorAfter);
                            });
                        }

                        // Returning false lets Glide still put the drawable into the album view;
                        // the listener only reads the colour.
                        return false;
                    }
                })
                .into(mControlAlbum);
    }

    /**
     * Loop models 0 to 3 map to four icons. Any other value leaves the current icon in place.
     */
    private void updateModel(int model) {
        switch (model) {
            case 0:
                mLoopModel.setImageResource(R.drawable.musicplay_icon_mode);
                break;
            case 1:
                mLoopModel.setImageResource(R.drawable.musicplay_icon_mode2);
                break;
            case 2:
                mLoopModel.setImageResource(R.drawable.musicplay_icon_mode3);
                break;
            case 3:
                mLoopModel.setImageResource(R.drawable.musicplay_icon_mode4);
                break;
        }
    }

    /**
     * Updates the new layout's volume row and signal-source icons from the state's volume data,
     * and hides the volume row when there is none. The listeners are set again on every push, so
     * each tap uses the device current at that push.
     */
    private void changeInOut(MusicState musicState) {
        MusicState.VolumeDataBean volumeData = musicState.getVolumeData();
        if (volumeData != null) {
            mContentDeviceVol.setVisibility(View.VISIBLE);
            String tv_vol = volumeData.getDisplay();
            String out = volumeData.getVolumeTag();
            String in = volumeData.getIntputTag();
            boolean mute_status = volumeData.isIsMute();

            mTvDeviceVol.setText(tv_vol);
            // A tap opens a volume popup for the current device, anchored at the tapped row.
            mContentDeviceVol.setOnClickListener(v -> new VolumePopupWindow(getLifecycleActivity(), getDevice()).show(v));

            ThemeManager.getInstance().setImageResource(iv_volume, mute_status ? R.attr.play_home_bar_vol_mute : R.attr.play_home_bar_vol);

            //设置信号源
            if (source_from_rl == null) {
                // Without the source layout the volume row is still filled, and only the source
                // icons are skipped.
                return;
            }

            if (!TextUtils.isEmpty(out)) {
                source_from_rl.setVisibility(View.VISIBLE);
                mView_round.setVisibility(View.VISIBLE);
                // Output tags are compared in lower case, so "HDMI" and "hdmi" pick the same icon.
                // There is no default, so an unknown tag leaves the previous icon showing while
                // the row stays visible.
                switch (out.toLowerCase()) {
                    case "hdmi":
                        //hdmi
                        ThemeManager.getInstance().setImageResource(source_from_out, R.attr.play_home_output_hdmi);
                        break;
                    case "hdmi2":
                        //hdmiaudio
                        ThemeManager.getInstance().setImageResource(source_from_out, R.attr.play_home_output_hdmiaudio);
                        break;
                    case "speaker":
                        ThemeManager.getInstance().setImageResource(source_from_out, R.attr.play_home_output_speaker);
                        break;
                    case "av":
                        //lr
                        ThemeManager.getInstance().setImageResource(source_from_out, R.attr.play_home_output_lr);
                        break;
                    case "iis":
                        //iis
                        ThemeManager.getInstance().setImageResource(source_from_out, R.attr.play_home_output_iis);
                        break;
                    case "xlrrca":
                        //xlrrca
                        ThemeManager.getInstance().setImageResource(source_from_out, R.attr.play_home_output_xlrrca);
                        break;
                    case "spdif":
                        //spdif
                        ThemeManager.getInstance().setImageResource(source_from_out, R.attr.play_home_output_spdif);
                        break;
                    case "coax":
                        //coax
                        ThemeManager.getInstance().setImageResource(source_from_out, R.attr.play_home_output_coax);
                        break;
                    case "xlr":
                        //xlr
                        ThemeManager.getInstance().setImageResource(source_from_out, R.attr.play_home_output_xlr);
                        break;
                    // Both tags use the same USB DAC icon.
                    case "usbdac":
                    case "usb":
                        //usb
                        ThemeManager.getInstance().setImageResource(source_from_out, R.attr.play_home_output_usbdac);
                        break;
                    case "rca":
                        ThemeManager.getInstance().setImageResource(source_from_out, R.attr.play_home_output_rca);
                        break;
                }

                if (!TextUtils.isEmpty(in)) {
                    source_from_in.setVisibility(View.VISIBLE);
                    source_from_arrow.setVisibility(View.VISIBLE);
                    // Input tags are compared in lower case as well. "rca_a-line" and
                    // "rca_a-rca_a" share one icon. Any unknown tag hides the input icon and the
                    // arrow, leaving only the output icon.
                    switch (in.toLowerCase()) {
                        case "spdif-spdif":
                            ThemeManager.getInstance().setImageResource(source_from_in, R.attr.play_home_input_icon_optical);
                            break;
                        case "usb-usb":
                            //USB
                            ThemeManager.getInstance().setImageResource(source_from_in, R.attr.play_home_input_icon_usb);
                            break;
                        case "usb-usbb":
                            //USB
                            ThemeManager.getInstance().setImageResource(source_from_in, R.attr.play_home_input_icon_usb_b);
                            break;
                        case "xlr_a-xlr_a":
                            //XLR 平衡
                            ThemeManager.getInstance().setImageResource(source_from_in, R.attr.play_home_input_icon_xlr);
                            break;
                        case "rca_a-line":
                            //Line输入
                            ThemeManager.getInstance().setImageResource(source_from_in, R.attr.play_home_input_icon_rca);
                            break;
                        case "rca_a-rca_a":
                            //RCA 输入
                            ThemeManager.getInstance().setImageResource(source_from_in, R.attr.play_home_input_icon_rca);
                            break;
                        case "bt-bt":
                            //蓝牙
                            ThemeManager.getInstance().setImageResource(source_from_in, R.attr.play_home_input_icon_bt);
                            break;
                        case "spdif1-spdif":
                            ThemeManager.getInstance().setImageResource(source_from_in, R.attr.play_home_input_icon_optical2);
                            break;
                        case "earc-earc":
                            ThemeManager.getInstance().setImageResource(source_from_in, R.attr.play_home_input_icon_arc);
                            break;
                        case "rca-rca":
                            ThemeManager.getInstance().setImageResource(source_from_in, R.attr.play_home_input_icon_coaxial);
                            break;
                        case "rca0-rca":
                            ThemeManager.getInstance().setImageResource(source_from_in, R.attr.play_home_input_icon_coaxial2);
                            break;
                        case "rca_a2-rca_a":
                            ThemeManager.getInstance().setImageResource(source_from_in, R.attr.play_home_input_icon_rca2);
                            break;
                        case "rca_a2-phono":
                            ThemeManager.getInstance().setImageResource(source_from_in, R.attr.play_home_input_icon_phono);
                            break;
                        case "xmos-xmos":
                            ThemeManager.getInstance().setImageResource(source_from_in, R.attr.play_home_input_icon_internal);
                            break;
                        default:
                            source_from_in.setVisibility(View.GONE);
                            source_from_arrow.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    source_from_in.setVisibility(View.GONE);
                    source_from_arrow.setVisibility(View.GONE);
                }
            } else {
                source_from_rl.setVisibility(View.GONE);
                // INVISIBLE keeps the dot's space in the row, while the source layout itself is
                // removed.
                mView_round.setVisibility(View.INVISIBLE);
            }
            // Opening the source screen works only when getOrientation() is true, and never from
            // inside that screen, so it does not open on top of itself.
            source_from_rl.setOnClickListener(v -> {
                if (OrientationUtil.getOrientation()) {
                    if (!(requireActivity() instanceof SourceInOutputActivity)) {
                        Intent signInOut = new Intent(requireActivity(), SourceInOutputActivity.class);
                        startActivity(signInOut);
                    }
                }

            });
        } else {
            mContentDeviceVol.setVisibility(View.GONE);
        }
    }

    /**
     * Old layout only. It starts a linear spin of 360 degrees every 50000 ms, repeated without end
     * (repeat count -1), beginning at the current angle so a paused disc continues from where it
     * stopped. While an animator exists, further calls do nothing.
     */
    private void startAlbumAnim() {
        if (!isNewUI) {
            if (mAlbumAnimation == null) {
                float rotation = mControlAlbum.getRotation();
                mAlbumAnimation = AnimationHelper.create(mControlAlbum)
                        .ofFloat("rotation", rotation, rotation + 360)
                        .setRepeatCount(-1)
                        .setInterpolator(new LinearInterpolator())
                        .setDuration(50000)
                        .setAutoCancel(true).start();
            }
        }
    }

    /**
     * Cancelling leaves the image at its current angle, and clearing the field lets the next start
     * build a new animator from that angle.
     */
    private void stopAlbumAnim() {
        if (!isNewUI) {
            if (mAlbumAnimation != null) {
                mAlbumAnimation.cancel();
                mAlbumAnimation = null;
            }
        }
    }

    /**
     * While playing, the button shows the pause icon and the old layout's disc spins. Otherwise it
     * shows the play icon. Each layout reads its own theme attribute for the icon.
     */
    private void setPlayOrPause(boolean isPlay) {
        if (isPlay) {
            startAlbumAnim();
            mPlayOrPause.setImageResource(isNewUI ?
                    ThemeManager.getInstance().getResourceId(mContext, R.attr.play_bar_pause) :
                    ThemeManager.getInstance().getResourceId(mContext, R.attr.play_bar_pause_old));
        } else {
            stopAlbumAnim();
            mPlayOrPause.setImageResource(isNewUI ?
                    ThemeManager.getInstance().getResourceId(mContext, R.attr.play_bar_play) :
                    ThemeManager.getInstance().getResourceId(mContext, R.attr.play_bar_play_old));
        }
    }

    /**
     * Most commands go through MusicManager's async interface and do not update the view
     * themselves. The bar changes only when the next state push arrives in onStateChanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Assumes the host is a MusicActivity. Under any other host the cast throws.
            case R.id.music_control_tag:
                ((MusicActivity) requireActivity()).showDetails();
                break;
            case R.id.play_queue:
            case R.id.round_play_queue:
                // The queue dialog opens first. Reporting the click is extra work in its own try
                // block, so a missing state cannot stop the dialog from opening.
                new PlayQueueDialog(getContext(), getDevice(), this).show();
                try {
                    if (mState == null)
                        mState = MusicManager.getInstance().getMusicState();
                    Music playingMusic = mState.getPlayingMusic();
                    if (playingMusic != null && playingMusic.isAurumixMusic()) {
                        sendAurumixPageClickEvent("PlayQueue");
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.play_or_pause:
                // Only the toggle is sent. The icon and the spin change later, when the new state
                // is pushed.
                MusicManager.getAsync().playOrPause();
                // The latest pushed state is still from before the toggle. A track that was playing
                // therefore reports "Pause", and a paused one reports "Play".
                MusicState playState = MusicManager.getInstance().getMusicState() != null ? MusicManager.getInstance().getMusicState() : mState;
                if (playState != null) {
                    Music playingMusic = playState.getPlayingMusic();
                    MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = playState.getZalnoRelPlayInfo();
                    if (playingMusic != null && playingMusic.isAurumixMusic() && zalnoRelPlayInfo != null) {
                        sendAurumixPageClickEvent(zalnoRelPlayInfo.isPlaying() ? "Pause" : "Play");
                    }
                }
                break;
            case R.id.model:
                if (mState == null)
                    mState = MusicManager.getInstance().getMusicState();
                // If both MusicManager and mState have no state, modelState is null, and the next
                // line throws out of onClick.
                MusicState modelState = MusicManager.getInstance().getMusicState() != null ? MusicManager.getInstance().getMusicState() : mState;
                MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = modelState.getZalnoRelPlayInfo();
                if (zalnoRelPlayInfo != null && zalnoRelPlayInfo.isLMS()) {
                    Intent intent = new Intent(mContext, LMSNetActivity.class);
                    intent.putExtra("url", zalnoRelPlayInfo.getLmsWebUrl());
                    startActivity(intent);
                } else {
                    // Cycles through the four loop models, for example 1 becomes 2 and 3 wraps to
                    // 0. The success toast appears as soon as the command is sent, not after the
                    // device confirms it.
                    MusicManager.getAsync().setLoopModel((modelState.getLoopModel() + 1) % 4);
                    toast(R.string.operate_success);
                }
                break;
            case R.id.next:
                if (mState != null && mState.getPlayingMusic() != null) {
                    try {
                        Music playingMusic = mState.getPlayingMusic();
                        Music.MessageBean amazonMusicMsg = playingMusic.getAmazonMusicMsg();
                        // An info message whose id contains "skip-limit" turns the tap into a
                        // toast with its description. The break leaves the switch, so next is not
                        // sent. The type check calls equals on getType directly, so a null type
                        // throws into the catch and next is skipped too.
                        if (amazonMusicMsg != null && amazonMusicMsg.getIdX().contains("skip-limit") && amazonMusicMsg.getType().equals("info")) {
                            ToastUtil.showToast(getContext(), amazonMusicMsg.getDescription());
                            break;
                        }
                        MusicManager.getAsync().next();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    MusicManager.getAsync().next();
                }
                break;
            case R.id.last:
                MusicManager.getAsync().last();
                break;
        }
    }

    /**
     * The path of the poster last requested. It starts empty, so the first non-empty video path
     * triggers a load.
     */
    private String posterPath = "";

    /**
     * Skips repeated pushes of the same video path. Otherwise it resolves the file to a movie id
     * on a pool thread and loads that movie's poster on the main handler. The path is recorded
     * before the request, so a failed request is not retried for the same path.
     */
    private void setPoster(String dataSource) {
        if (posterPath.equals(dataSource)) {
            return;
        }
        posterPath = dataSource;
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ZcpDevice device = getDevice();
                    // The path is URL-encoded so that separators and spaces survive as one query
                    // parameter.
                    String path = URLEncoder.encode(dataSource, "UTF-8");
                    String url = Utils.toUrl(getDevice(), "/SelnoliaPoster/v2/getAggregationOfFile?path=") +
                            path;
                    String json = com.selnolia.control.phone.tool.Utils.connect(url);
                    AggregationOfFile aggregationOfFile = new Gson().fromJson(json, AggregationOfFile.class);
                    // A response without a movie throws here, so the poster is simply not loaded.
                    int id = aggregationOfFile.getMovie().getId();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                // The poster is requested at the album view's current width and
                                // height, which are 0 if that view has not been laid out yet.
                                Glide.with(PlaybackFragment.this).load(String.format("http://%s:%s/ZidooPoster/v2/getPoster?id=%s&w=%s&h=%s",
                                        device.getHost(), device.getPort(), id, mControlAlbum.getWidth(), mControlAlbum.getHeight())).into(video_control_album);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fills the title and subtitle from the playing Music object. Music with no title shows the
     * no-info tip and hides the subtitle. With the new layout and an artist, the combined title
     * goes through setTextSize, which always writes mTitle, not the title parameter.
     */
    public void setupTitleInfo(TextView title, TextView subtitle, MusicState state) {
        Music music = state.getPlayingMusic();
        if (music != null && !TextUtils.isEmpty(music.getTitle())) {
            subtitle.setVisibility(View.VISIBLE);
            if (!music.getTitle().equals(title.getText().toString())) {
                if (!TextUtils.isEmpty(music.getArtist())) {
                    if (isNewUI) {
                        setTextSize(music.getTitle(), music.getArtist());
                    } else {
                        title.setText(music.getTitle());
                    }
                } else {
                    title.setText(music.getTitle());
                }
            }
            // MusicUtils.setupInfo writes the subtitle text, and the subtitle is then hidden if
            // that text came out empty.
            MusicUtils.setupInfo(subtitle, music, true, true);
            subtitle.setVisibility(subtitle.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
        } else {
            title.setText(R.string.no_play_info_tips);
            subtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a single marquee title "title - artist" with the title at 14sp in the title colour,
     * the separator in the info colour at the default size, and the artist at 11sp in the info
     * colour. For example, "Song" and "Band" give "Song - Band": 0 to 4 is the title, 4 to 7 the
     * separator, 7 to 11 the artist.
     */
    private void setTextSize(String title, String artist) {
        try {
            String str = TextUtils.isEmpty(artist) ? title : title + " - " + artist;
            // Returns early when the same text is already shown, so repeated pushes neither
            // rebuild the spans nor restart the marquee.
            if (TextUtils.equals(mTitle.getText(), str)) {
                return;
            }
            SpannableString span = new SpannableString(str);
            // 一级内容的字体大小
            int textSize1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, mContext.getResources()
                    .getDisplayMetrics());
            int fentIndex = title.length();
            span.setSpan(new AbsoluteSizeSpan(textSize1, false), 0, fentIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int color1 = ThemeManager.getInstance().getColor(mContext,R.attr.play_bar_music_title_color);
            span.setSpan(new ForegroundColorSpan(color1), 0, fentIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int textSize2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, mContext.getResources()
                    .getDisplayMetrics());
            // The separator " - " is three characters long, so the artist begins three characters
            // after the title ends. Callers pass a non-empty artist, so the range from here to the
            // end is the artist text.
            int sentIndex = fentIndex + 3;
            int length = str.length();
            span.setSpan(new AbsoluteSizeSpan(textSize2, false), sentIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int color2 = ThemeManager.getInstance().getColor(mContext,R.attr.play_bar_music_info_color);
            span.setSpan(new ForegroundColorSpan(color2), sentIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(color2), fentIndex, sentIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitle.setText(span);
            mTitle.setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dims a button while it is pressed and restores it on release or cancel. Returning false lets
     * the normal click still reach onClick. Only the play/pause, next and queue buttons have this
     * listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.play_or_pause) {
                mPlayOrPause.setAlpha(0.4f);
            } else if (v.getId() == R.id.next) {
                mNext.setAlpha(0.4f);
            } else if (v.getId() == R.id.play_queue) {
                mQueue.setAlpha(0.4f);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (v.getId() == R.id.play_or_pause) {
                mPlayOrPause.setAlpha(1.0f);
            } else if (v.getId() == R.id.next) {
                mNext.setAlpha(1.0f);
            } else if (v.getId() == R.id.play_queue) {
                mQueue.setAlpha(1.0f);
            }
        }
        return false;
    }

    /**
     * Sends a fire-and-forget request naming the tapped element on the MusicPlaying page. Only
     * success is logged, and elemName is added to the URL as given.
     */
    private void sendAurumixPageClickEvent(String elemName) {
        OkGo.get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/sendAurumixPageClickEvent?pageName=MusicPlaying&elemName=" + elemName + "&type=0")).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i(TAG, "onSuccess: " + s + "elemName:" + elemName);
            }
        });

    }

    /**
     * 生命周期方法
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered while attached and unregistered in onDetach, so device-change events reach
        // onEvent only between those two calls.
        HomeEventBus.getDefault().register(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onDetach() {
        // Drops poster and background callbacks still queued on mHandler, so they do not run after
        // detach. Callbacks posted through the views are not affected.
        mHandler.removeCallbacksAndMessages(null);
        super.onDetach();
        HomeEventBus.getDefault().unregister(this);
    }


    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * eventbus 设备变化时，通知界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(DeviceChangedEvent event) {
        // Runs on the main thread in posting order and refreshes the device name label for the
        // current device.
        Log.d(TAG, "onEvent: " + event.getDeviceCount());
        setDeviceInfo();
    }

}
