/*
 * Shows a compact now-playing card for a remote player device and turns taps on it into control
 * commands. Each state pushed through onStateChanged is cached in MusicManager. A pool thread
 * checks whether a video is playing instead, and if so the card switches to video mode. Otherwise
 * the UI thread redraws title, artist, cover, control visibility, loop-mode icon, progress and the
 * spinning-album animation. mState keeps the previous state, which is used for change detection
 * and by onClick. MusicManager is reset for the current device and attached in onResume, and
 * detached in onDestroy.
 */
package com.selnolia.control.phone.module.music.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.BehaviourBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.WebMusicType;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.Utils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.main.HomeActivity;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.selnolia.control.phone.module.apps.view.CircleProgressView;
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
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.control.phone.tool.ToastUtil;

import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Response;

import org.garrotec.tool.anim.AnimationHelper;

/**
 * Landscape playback bar fragment; its controls are wired to this class's onClick, and it keeps
 * the last applied MusicState so later updates and taps can be compared against it.
 */
public class PlaybackFragmentLand extends OnlineBaseFragment implements View.OnClickListener {

    private ImageView mPlayOrPause;
    private ImageView mControlAlbum;
    private ImageView mLoopModel;
    private ImageView mQueue;
    private ImageView mRoundQueue;
    private TextView mTitle;
    private TextView mArtist;
    private ObjectAnimator mAlbumAnimation;
    /**
     * Last state applied by onStateChanged; it is null until the first update, and onClick reads
     * it to decide what to report or whether skipping is allowed.
     */
    private MusicState mState;
    private ImageView mNext;
    private CircleProgressView progress;
    private ImageView cd_view;
    private ImageView background;
    private int backgroundId = -1;
    private String backgroundUrl;
    /**
     * Play type last used to refresh the cover; starting at -1 makes the first state count as
     * changed even when its play type is 0.
     */
    private int currentPlayTypeX = -1;

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_playback_land;
    }

    @Override
    public void initView() {
        // Tapping anywhere on the card opens the full playing screen, picking the portrait or
        // landscape activity by OrientationUtil.getOrientation() (true selects
        // MusicPlayingActivity), and passes the card's screen position and size for the opening
        // transition.
        mView.setOnClickListener(v -> {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            mView.getLocationOnScreen(location);
            int fromX = location[0];
            int fromY = location[1];
            int fromWidth = v.getWidth();
            int fromHeight = v.getHeight();
                getContext().startActivity(new Intent(getContext(), OrientationUtil.getOrientation() ? MusicPlayingActivity.class : MusicPlayingLandActivity.class).putExtra("SHOW_DETAIL", true)
                        .putExtra("fromX", fromX)
                        .putExtra("fromY", fromY)
                        .putExtra("fromWidth", fromWidth)
                        .putExtra("fromHeight", fromHeight)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

        });

        // View lookups are wrapped so a layout missing one of these ids logs the error instead of
        // crashing initView; later code still expects these fields to be set.
        try {
            background = mView.findViewById(R.id.background);
            mTitle = mView.findViewById(R.id.title);
            mArtist = mView.findViewById(R.id.artist);
            progress = mView.findViewById(R.id.progress);
            cd_view = mView.findViewById(R.id.cd_view);
            // Selected state on the title keeps it eligible for scrolling long text.
            mTitle.setSelected(true);
            mControlAlbum = mView.findViewById(R.id.music_control_album);
            // Album art starts unrotated so the spin animation begins from zero.
            mControlAlbum.setRotation(0f);
            mPlayOrPause = mView.findViewById(R.id.play_or_pause);
            mLoopModel = mView.findViewById(R.id.model);
            mLoopModel.setOnClickListener(this);
            mNext = (ImageView) mView.findViewById(R.id.next);
            mPlayOrPause.setOnClickListener(this);
            mView.findViewById(R.id.last).setOnClickListener(this);
            mView.findViewById(R.id.next).setOnClickListener(this);
            mQueue = mView.findViewById(R.id.play_queue);
            mRoundQueue = mView.findViewById(R.id.round_play_queue);
            mQueue.setOnClickListener(this);
            mRoundQueue.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replays any state cached by an earlier instance so the card is filled in before the next
        // update arrives.
        if (MusicManager.getInstance().getMusicState() != null) {
            onStateChanged(MusicManager.getInstance().getMusicState());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The manager is pointed at the current device before this fragment registers, so the
        // updates it delivers concern that device.
        MusicManager.reset(getDevice());
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the manager stops calling onStateChanged on a destroyed fragment.
        MusicManager.getInstance().detach(this);
    }

    /**
     * Path of the last poster requested; setPoster compares against it so repeated video updates
     * do not refetch the same image.
     */
    private String posterPath = "";
    /**
     * Written by the pool thread and read on the UI thread, hence volatile; true while the device
     * reports a video instead of music.
     */
    private volatile boolean isVideo = false;
    /**
     * Loads a video poster in two steps: the file path is URL-encoded and sent to the device's
     * aggregation endpoint on a pool thread to get a movie id, then the image is loaded into the
     * album view on the main thread through mHandler, sized to that view's current width and
     * height. posterPath is recorded before the request, so a failed request is not retried for
     * the same path; any exception, including a null movie, is only logged.
     */
    private void setPoster(String path){
        if (posterPath.equals(path)) return;
        posterPath = path;
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final ZcpDevice device = getDevice();
                    // This local shadows the field and holds the URL-encoded form of the path.
                    String posterPath = URLEncoder.encode(path, "UTF-8");
                    String posterUrl = Utils.toUrl(getDevice(), "/SelnoliaPoster/v2/getAggregationOfFile?path=") + posterPath;
                    String result = com.selnolia.control.phone.tool.Utils.connect(posterUrl);
                    AggregationOfFile file = new Gson().fromJson(result, AggregationOfFile.class);
                    final int id = file.getMovie().getId();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(getContext()).load(String.format("http://%s:%s/ZidooPoster/v2/getPoster?id=%s&w=%s&h=%s", device.getHost(), device.getPort(), id, mControlAlbum.getWidth(), mControlAlbum.getHeight())).into(mControlAlbum);
                        }
                    });

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    @MusicView
    public void onStateChanged(final MusicState state) {
        // Caches the state in the manager so a newly created fragment can replay it in initView.
        MusicManager.getInstance().setMusicState(state);
        MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = state.getZalnoRelPlayInfo();

        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Only when nothing is playing on the music side is the device asked about video;
                // a null result or null video leads to the else branch, which restores the music
                // tap behaviour.
                if (zalnoRelPlayInfo == null || !zalnoRelPlayInfo.isPlaying()) {
                    final VideoStatus videoState = Utils.build(getDevice(), "/SelnoliaVideoPlay/getPlayStatus").getRespose().toObject(VideoStatus.class);
                    if (videoState != null && videoState.getVideo() != null) {
                        // In video mode all music controls are hidden, title and artist come from
                        // the video, the poster replaces the cover, and the card tap opens the
                        // video activity, which is looked up by class name at run time.
                        isVideo = true;
                        mTitle.post(new Runnable() {
                            @Override
                            public void run() {
                                mPlayOrPause.setVisibility(View.GONE);
                                mNext.setVisibility(View.GONE);
                                mQueue.setVisibility(View.GONE);
                                mRoundQueue.setVisibility(View.GONE);
                                mLoopModel.setVisibility(View.GONE);
                                mView.findViewById(R.id.last).setVisibility(View.GONE);
                                mTitle.setText(videoState.getVideo().getTitle());
                                mArtist.setText(videoState.getVideo().getAudioInfo());
                                setPoster(videoState.getVideo().getPath());
                                mView.setOnClickListener(v -> {
                                    try {
                                        int[] location = new int[2];
                                        v.getLocationOnScreen(location);
                                        mView.getLocationOnScreen(location);
                                        int fromX = location[0];
                                        int fromY = location[1];
                                        int fromWidth = v.getWidth();
                                        int fromHeight = v.getHeight();
                                        Intent intent = new Intent(mContext, Class.forName("com.selnolia.control.phone.module.video.activity.Video2Activity"));
                                        intent.putExtra("fromX", fromX);
                                        intent.putExtra("fromY", fromY);
                                        intent.putExtra("fromWidth", fromWidth);
                                        intent.putExtra("fromHeight", fromHeight);
                                        mContext.startActivity(intent);
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        });
                    }else {
                        mView.setOnClickListener(v -> {
                            int[] location = new int[2];
                            v.getLocationOnScreen(location);
                            mView.getLocationOnScreen(location);
                            int fromX = location[0];
                            int fromY = location[1];
                            int fromWidth = v.getWidth();
                            int fromHeight = v.getHeight();
                            getContext().startActivity(new Intent(getContext(), OrientationUtil.getOrientation() ? MusicPlayingActivity.class : MusicPlayingLandActivity.class).putExtra("SHOW_DETAIL", true)
                                    .putExtra("fromX", fromX)
                                    .putExtra("fromY", fromY)
                                    .putExtra("fromWidth", fromWidth)
                                    .putExtra("fromHeight", fromHeight)
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        });
                        // Cleared so that the next UI-thread pass draws the music view again.
                        isVideo = false;
                    }
                }
            }
        });
        // The check below reads the value stored by the previous probe, because the task submitted
        // just above may not have finished yet; an actively playing music state overrides it at
        // once.
        if (zalnoRelPlayInfo != null && zalnoRelPlayInfo.isPlaying()) isVideo = false;
        if (isVideo) return;
        try {
            // Stays 0 when there is no play info, which then takes the music branch below.
            int playTypeX = 0;
            if (zalnoRelPlayInfo != null) {
                playTypeX = zalnoRelPlayInfo.getPlayTypeX();
                boolean showProgress = zalnoRelPlayInfo.isIsCanShowSeekBar();
                boolean canChangePlayStatus = zalnoRelPlayInfo.isIsCanChangePlayStatus();
                boolean canShowNext = zalnoRelPlayInfo.isIsCanNextPlay();
                boolean canShowLast = zalnoRelPlayInfo.isIsCanLastPlay();
                // 判断当前歌曲 如果是电台不显示last按钮
                if (canShowLast && state.getPlayingMusic() != null && WebMusicType.isRPStation(state.getPlayingMusic().getSourceType())) {
                    canShowLast = false;
                }
                // INVISIBLE rather than GONE keeps each control's slot in the layout so the row
                // does not shift as buttons come and go.
                mView.findViewById(R.id.last).setVisibility(canShowLast ? View.VISIBLE : View.INVISIBLE);
                progress.setVisibility(showProgress ? View.VISIBLE : View.INVISIBLE);
                mNext.setVisibility(canShowNext ? View.VISIBLE : View.INVISIBLE);
                mPlayOrPause.setVisibility(canChangePlayStatus ? View.VISIBLE : View.INVISIBLE);
            }
            Music playingMusic = state.getPlayingMusic();
            if (zalnoRelPlayInfo != null) {
                // In portrait the queue entry is either the square or the round button, chosen by
                // isRound; in landscape only the square one can appear.
                ShowPlayQueueBean playQueueBean = MusicUtils.isShowPlayQueue(getDevice(), zalnoRelPlayInfo, state);
                if (OrientationUtil.getOrientation()){
                    mQueue.setVisibility(playQueueBean.isVis() && !playQueueBean.isRound() ? View.VISIBLE : View.GONE);
                    mRoundQueue.setVisibility(playQueueBean.isVis() && playQueueBean.isRound() ? View.VISIBLE : View.GONE);
                }else {
                    mQueue.setVisibility(playQueueBean.isVis() ? View.VISIBLE : View.GONE);
                    mRoundQueue.setVisibility(View.GONE);
                }
            }

            // The music branch runs when there is no play info or when not in VU mode with play
            // type 5; VU mode and every other play type fall to the else branch, so play info is
            // never null there.
            if (zalnoRelPlayInfo == null || (!zalnoRelPlayInfo.isIsVuMode() && playTypeX == 5)) {
                cd_view.setVisibility(View.VISIBLE);
                mArtist.setVisibility(View.VISIBLE);
                int res = MusicUtils.compare(mState, state);
                MusicUtils.setupTitleInfo(mTitle, mArtist, state);
                // Cover and background are reloaded only when MusicUtils.compare reports a
                // difference of 1 or more against the previous state, or when the play type
                // changed; otherwise Glide is not called again for the same track.
                if (res >= 1 || currentPlayTypeX != playTypeX) {
                    currentPlayTypeX = playTypeX;
                    // With no track the default cover is shown and the method returns, so the
                    // play/pause icon, loop mode, progress and mState keep their previous values.
                    if (playingMusic == null) {
                        mControlAlbum.setImageResource(R.drawable.img_album_bg);
                        return;
                    }
                    // The rotation is reset for the new cover so the spin restarts from upright.
                    mControlAlbum.setRotation(0f);
                    // Without a direct album-art URL, MusicImageLoader builds the cover from the
                    // track itself, with the default image as placeholder and fallback.
                    if (TextUtils.isEmpty(playingMusic.getAlbumArt())) {
                        MusicImageLoader.create(this)
                                .music(playingMusic)
                                .placeholder(R.drawable.img_album_bg)
                                .error(R.drawable.img_album_bg)
                                .loadAlbum()
                                .centerCrop().into(mControlAlbum);
                        // In portrait the card blurs the cover into its own background view;
                        // otherwise the host activity is asked to set a page background from the
                        // track.
                        if (OrientationUtil.getOrientation()) {
                            backgroundId = -1;
                            MusicImageLoader.create(this)
                                    .music(playingMusic)
                                    .error(R.drawable.shape_playback_bar)
                                    .loadAlbum()
                                    .transform(new AlbumBgdTransformation(getLifecycleActivity()))
                                    .into(background);
                        }else {
                                if (requireActivity() instanceof HomeActivity){
                                    ((HomeActivity) requireActivity()).setBackground(playingMusic);
                                }else if(this.requireActivity() instanceof HomeLandActivity){
                                    ((HomeLandActivity) requireActivity()).setBackground(playingMusic);
                                }
                            }
                    } else {
                        // With an album-art URL, Glide loads it directly into the cover and, in
                        // portrait, through AlbumBgdTransformation into the background.
                        Glide.with(mControlAlbum)
                                .load(playingMusic.getAlbumArt())
                                .placeholder(R.drawable.img_album_bg)
                                .error(R.drawable.img_album_bg)
                                .centerCrop().into(mControlAlbum);
                        if (OrientationUtil.getOrientation()) {
                            Glide.with(mControlAlbum)
                                    .load(playingMusic.getAlbumArt())
                                    .placeholder(R.drawable.shape_home_device)
                                    .error(R.drawable.shape_home_device)
                                    .transform(new AlbumBgdTransformation(getLifecycleActivity()))
                                    .into(background);
                        }else {
                                if (requireActivity() instanceof HomeActivity){
                                    ((HomeActivity) requireActivity()).setBackground(playingMusic.getAlbumArt());
                                }else if(this.requireActivity() instanceof HomeLandActivity){
                                    ((HomeActivity) requireActivity()).setBackground(playingMusic.getAlbumArt());
                                }
                            }

                    }
                }
                //亚马逊
                if (playingMusic.getType() == 3 && playingMusic.getSourceType() >= 9) {
                    // The track's behaviour JSON decides which controls work: the pause flag
                    // enables play/pause, and skip.forward enables next; if no skip object is
                    // present, next stays enabled. Disabled buttons are drawn at 0.3 alpha.
                    Gson gson = new Gson();
                    BehaviourBean behaviourBean = gson.fromJson(playingMusic.getBehaviour(), BehaviourBean.class);
                    if (behaviourBean != null) {
                        behaviourBean.getSeek();
                        BehaviourBean.SkipBean skip = behaviourBean.getSkip();
                        boolean pause = behaviourBean.isPause();
                        behaviourBean.isStop();
                        //是否可以暂停与播放
                        if (pause) {
                            mPlayOrPause.setEnabled(true);
                            mPlayOrPause.setAlpha(1f);
                        } else {
                            mPlayOrPause.setEnabled(false);
                            mPlayOrPause.setAlpha(0.3f);
                        }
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
                        // Without behaviour data, play/pause is enabled and next is disabled only
                        // for TuneIn radio sources.
                        mPlayOrPause.setEnabled(true);
                        mPlayOrPause.setAlpha(1f);
                        //电台类型下一首不可以点击
                        if (WebMusicType.isTuneinRadio(playingMusic.getSourceType())) {
                            mNext.setEnabled(false);
                            mNext.setAlpha(0.3f);
                        } else {
                            mNext.setEnabled(true);
                            mNext.setAlpha(1f);
                        }
                    }
                } else {
                    // Tracks of any other type always get both buttons enabled at full opacity.
                    mPlayOrPause.setEnabled(true);
                    mPlayOrPause.setAlpha(1f);
                    mNext.setEnabled(true);
                    mNext.setAlpha(1f);
                }
            } else {
                if (zalnoRelPlayInfo != null && zalnoRelPlayInfo.isIsVuMode()) {
                    // In VU mode the song name is shown when present; otherwise the play-type
                    // subtitle is shown, the artist is cleared and the disc view is hidden.
                    MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean audioInfo = zalnoRelPlayInfo.getZalnoRelPlayAudioInfo();
                    if (audioInfo != null && !TextUtils.isEmpty(audioInfo.getSongName())) {

                        String title = audioInfo.getSongName();
                        // Text is set only when it differs, so repeated updates with the same song
                        // do not reset the scrolling title.
                        if (!title.equals(mTitle.getText().toString()))
                            mTitle.setText(title);

                        String artist = audioInfo.getArtistName();
                        if (!TextUtils.equals(artist, mArtist.getText().toString())) {
                            mArtist.setText(artist);
                            mArtist.setVisibility(View.VISIBLE);
                        }
                    } else {
                        String playType = zalnoRelPlayInfo.getPlayTypeSubtitle();
                        if (!playType.equals(mTitle.getText().toString()))
                            mTitle.setText(playType);
                        mArtist.setText("");
                        mArtist.setVisibility(View.GONE);
                        //盒子不播放时页面隐藏
                        cd_view.setVisibility(View.GONE);
                    }
                    // The online icon wins over the local one. Values starting with http are
                    // loaded as-is and center-cropped; anything else is treated as a device path,
                    // resolved with Utils.toUrl and center-fitted.
                    String img = zalnoRelPlayInfo.getIcon();
                    String onlineIcon = zalnoRelPlayInfo.getOnlineIcon();
                    if (!TextUtils.isEmpty(onlineIcon)) {
                        img = onlineIcon;
                    }
                    if (!TextUtils.isEmpty(img)) {
                        if (img.startsWith("http")) {
                            Glide.with(mControlAlbum).load(img).centerCrop().into(mControlAlbum);
                        } else {
                            String url = Utils.toUrl(getDevice(), img);
                            Glide.with(mControlAlbum).load(url).centerInside().into(mControlAlbum);
                        }
                    }
                } else {
                    // Non-VU sources fall back to the play-type subtitle when there is no audio
                    // info, and use the default track image when there is no icon at all.
                    String playType = zalnoRelPlayInfo.getPlayTypeSubtitle();
                    MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean audioInfo = zalnoRelPlayInfo.getZalnoRelPlayAudioInfo();
                    if (audioInfo != null) {
                        String title = audioInfo.getSongName();
                        if (!title.equals(mTitle.getText().toString()))
                            mTitle.setText(title);

                        String artist = audioInfo.getArtistName();
                        if (!TextUtils.equals(artist, mArtist.getText().toString())) {
                            mArtist.setText(artist);
                            mArtist.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (!playType.equals(mTitle.getText().toString()))
                            mTitle.setText(playType);
                        mArtist.setText("");
                        mArtist.setVisibility(View.GONE);
                    }
                    String img = zalnoRelPlayInfo.getIcon();
                    String onlineIcon = zalnoRelPlayInfo.getOnlineIcon();
                    if (!TextUtils.isEmpty(onlineIcon)) {
                        img = onlineIcon;
                    }
                    if (!TextUtils.isEmpty(img)) {
                        if (img.startsWith("http")) {
                            Glide.with(mControlAlbum).load(img).centerCrop().into(mControlAlbum);
                        } else {
                            String url = Utils.toUrl(getDevice(), img);
                            Glide.with(mControlAlbum).load(url).centerInside().into(mControlAlbum);
                        }
                    } else {
                        mControlAlbum.setImageResource(R.drawable.img_track_bg);
                        // Bluetooth input
                        if (playTypeX == 4) {
                            MusicState.ZalnoRelBtInInfoBean bt = zalnoRelPlayInfo.getZalnoRelBtInInfo();
                            String connectName = bt.getConnectBTName();
                            if (bt.getPlayStaus() != 0 && !TextUtils.isEmpty(connectName)) {
                                if (TextUtils.isEmpty(bt.getAudioTitle())) {
                                    mTitle.setText(connectName);
                                    mArtist.setText(bt.getAudioArtist());
                                } else {
                                    mTitle.setText(bt.getAudioTitle());
                                    mArtist.setText(bt.getAudioArtist());
                                }
                            } else {
                                mTitle.setText(R.string.no_device_connect_tip);
                                mArtist.setText(bt.getLocalBtName());
                            }

                            mArtist.setVisibility(View.VISIBLE);

                            mControlAlbum.setImageResource(R.drawable.input_ic_blue);
                        }
                    }
                    // The spinning disc is hidden for every non-music source in this branch.
                    cd_view.setVisibility(View.GONE);
                }
            }
            // The loop button shows only if the state supports play modes and either there is no
            // play info or the player is not in VU mode with a play type other than 4, 6 or 7. For
            // example, Bluetooth input (type 4) hides it, but keeps its space.
            mLoopModel.setVisibility(state.isHasPlayMode() && (zalnoRelPlayInfo == null || (!zalnoRelPlayInfo.isIsVuMode() && (zalnoRelPlayInfo.getPlayTypeX() != 4 && zalnoRelPlayInfo.getPlayTypeX() != 7 && zalnoRelPlayInfo.getPlayTypeX() != 6))) ? View.VISIBLE : View.INVISIBLE);
            //LMS
            if (zalnoRelPlayInfo != null && zalnoRelPlayInfo.isLMS()){
                mLoopModel.setVisibility(View.VISIBLE);
                mLoopModel.setImageResource(R.drawable.musicplay_icon_pinpu);
            }else {
                updateModel(state.getLoopModel());
            }
            // Recorded on every successful pass, so the cover refresh condition above compares
            // with the last type drawn.
            currentPlayTypeX = playTypeX;
            // Progress is a fraction of duration; for example, 30000 of 120000 gives 0.25.
            float x = ((float) state.getPosition()) / state.getDuration();
            progress.setProgress(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 播放暂停按钮
        setPlayOrPause(zalnoRelPlayInfo != null && zalnoRelPlayInfo.isPlaying());
        // Stored last so that the next MusicUtils.compare call sees this state as the previous
        // one.
        mState = state;
    }

    /**
     * Maps loop-mode values 0 to 3 to their icons; any other value leaves the current icon
     * unchanged.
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
     * Starts one rotation animator only if none is running, so repeated playing updates do not
     * restart it. Each turn runs from the current angle through +360 degrees, linearly over 50
     * seconds, with a repeat count of -1.
     */
    private void startAlbumAnim() {
        if (mAlbumAnimation == null) {
            float model = mControlAlbum.getRotation();
            mAlbumAnimation = AnimationHelper.create(mControlAlbum)
                    .ofFloat("rotation", model, model + 360f).setRepeatCount(-1)
                    .setInterpolator(new LinearInterpolator()).setDuration(50_000).setAutoCancel(true).start();
        }
    }

    /**
     * Cancels and drops the animator so the next start creates a fresh one from wherever the cover
     * stopped.
     */
    private void stopAlbumAnim() {
        if (mAlbumAnimation != null) {
            mAlbumAnimation.cancel();
            mAlbumAnimation = null;
        }
    }

    /**
     * Keeps the icon and spin in step: playing shows the pause icon and spins the cover, and
     * anything else shows the play icon and stops it.
     */
    private void setPlayOrPause(boolean isPlay) {
        if (isPlay) {
            startAlbumAnim();
            mPlayOrPause.setImageResource(R.drawable.st_pause_small);
        } else {
            stopAlbumAnim();
            mPlayOrPause.setImageResource(R.drawable.st_play_small);
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Each button sends one command through MusicManager.getAsync(); some taps also report a
     * page-click event or open another screen.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.music_control_tag:
                ((MusicActivity) requireActivity()).showDetails();
                break;
            case R.id.play_or_pause:
                // The toggle is sent first; the event reported below is derived from mState, which
                // was stored before this toggle took effect. So a playing track reports "Pause"
                // and a paused one reports "Play".
                MusicManager.getAsync().playOrPause();
				
				if (mState != null) {
					final Music playingMusic = mState.getPlayingMusic();

                    MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfoBean = mState.getZalnoRelPlayInfo();
                    if (playingMusic != null && playingMusic.isAurumixMusic() && zalnoRelPlayInfoBean != null) {
                        String elemName = zalnoRelPlayInfoBean.isPlaying() ? "Pause" : "Play";
                        sendAurumixPageClickEvent(elemName);
                    }
				}

                break;
            case R.id.next: {
				
				if (mState != null && mState.getPlayingMusic() != null) {
					try {
						final Music playingMusic = mState.getPlayingMusic();
						
						Music.MessageBean msg = playingMusic.getAmazonMusicMsg();
						// A skip-limit info message on the track blocks the skip: its description
						// is shown as a toast, and return leaves onClick without sending next.
						if (msg != null && msg.getIdX().contains("skip-limit") && msg.getType().equals("info")) {
                            ToastUtil.showToast(getContext(), msg.getDescription());
                            return;
						}
						MusicManager.getAsync().next();
					} catch (Exception e) {
                        e.printStackTrace();
					}
				} else {
                    // With no known track the skip is sent unconditionally.
                    MusicManager.getAsync().next();
				}
			}
                break;
            case R.id.last:
                MusicManager.getAsync().last();
                break;
            case R.id.play_queue:
            case R.id.round_play_queue: {
                // The queue dialog gets the device and this fragment, and opening it is also
                // reported for Aurumix tracks.
                PlayQueueDialog playQueueDialog = new PlayQueueDialog(getContext(), getDevice(),this);
                playQueueDialog.show();

                Music playingMusic = mState != null ? mState.getPlayingMusic() : null;
                if (playingMusic != null && playingMusic.isAurumixMusic()) {
                    String elemName = "PlayQueue";
                    sendAurumixPageClickEvent(elemName);
                }
            }
                break;
            case R.id.model:
                MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = this.mState.getZalnoRelPlayInfo();
                if (zalnoRelPlayInfo != null && zalnoRelPlayInfo.isLMS()){
                    Intent intent = new Intent(mContext, LMSNetActivity.class);
                    intent.putExtra("url", zalnoRelPlayInfo.getLmsWebUrl());
                    startActivity(intent);
                }else {
                    // Cycles the loop mode through the four values updateModel knows; for example,
                    // 3 becomes (3 + 1) % 4 = 0. The new icon arrives with the next state update.
                    MusicManager.getAsync().setLoopModel((mState.getLoopModel() + 1) % 4);
                    toast(R.string.operate_success);
                }
                break;
        }
    }

    @Override
    public void showErrorTip(String error) {
    }

    private void sendAurumixPageClickEvent(String elemName) {
        // Builds a GET to the device's click-event endpoint with page name MusicPlaying and type
        // 0. elemName is appended unencoded, which suits the fixed "Play", "Pause" and "PlayQueue"
        // values passed here.
        String url = Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/sendAurumixPageClickEvent?pageName=MusicPlaying&elemName=" + elemName + "&type=0");
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.i(TAG, "onSuccess: " + s + "elemName:" + elemName);
            }
        });
    }
}
