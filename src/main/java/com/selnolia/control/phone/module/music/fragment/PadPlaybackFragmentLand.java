/*
 * Shows a compact now-playing bar for a networked player and sends its commands. The bar is
 * redrawn from each pushed MusicState in onStateChanged, which sets the title, artist, artwork,
 * progress, volume row and which buttons are shown. Taps go out as MusicManager async calls,
 * ControlPresenter key presses or HTTP requests. mState keeps the last state that was fully
 * applied; onClick reads it, and the next state is compared against it. A worker thread sets
 * isVideo and swaps the root tap target between the music and video player screens. onResume
 * resets MusicManager to this device and attaches the fragment, and onDestroy detaches it.
 */
package com.selnolia.control.phone.module.music.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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
import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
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
 * One onClick handles every button, dispatching on view id; the volume slider has its own listener
 * field further down.
 */
public class PadPlaybackFragmentLand extends OnlineBaseFragment implements View.OnClickListener {

    /**
     * The view behind the bar; it takes the transformed album image only when
     * OrientationUtil.getOrientation() is true.
     */
    private ImageView background;
    private TextView mTitle;
    private TextView mArtist;
    private ImageView mControlAlbum;
    private ImageView mPlayOrPause;
    private ImageView mNext;
    private ImageView mLoopModel;
    private ImageView mQueue;
    private ImageView mRoundQueue;
    private ObjectAnimator mAlbumAnimation;
    private CircleProgressView progress;
    private ImageView cd_view;
    /**
     * The path whose poster was last requested; it starts empty so that the first real path starts
     * a fetch.
     */
    private String posterPath = "";
    /**
     * A worker thread writes this in onStateChanged and the main thread reads it there; while it
     * is true, incoming music states are not drawn.
     */
    private boolean isVideo = false;
    /**
     * The last state that got through onStateChanged; it stays null until then, and the album-less
     * return in that method skips updating it.
     */
    private MusicState mState;
    private ImageView volume_icon;
    /**
     * Device volume units per slider step. Incoming volumes are divided by it, and slider
     * positions are multiplied by it before they are sent.
     */
    private int mMargin;
    private SeekBar volume_seek;
    /**
     * The pending delayed volume send; keeping it lets a newer drag position cancel it.
     */
    private VolumeRunnable mVolumeRunnable;
    /**
     * Set to false while the user drags the volume slider, so pushed states don't move the thumb
     * under their finger.
     */
    private boolean isCanChangeProgress = true;
    /**
     * The play type that artwork was last loaded for. It starts at -1, which no state yields, so
     * the first music-branch state always loads artwork.
     */
    private int currentPlayTypeX = -1;
    private TextView tv_volum;
    private LinearLayout ll_volume;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pad_playback_land;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Tapping the root opens the playing screen, chosen by orientation, and passes the screen
        // position and size of the tapped view as extras; onStateChanged later replaces this
        // listener.
        mView.setOnClickListener(view -> {
            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            mView.getLocationOnScreen(viewLocation);

            int fromX = viewLocation[0];
            int fromY = viewLocation[1];
            int fromWidth = view.getWidth();
            int fromHeight = view.getHeight();
            Intent intent = new Intent(getContext(), OrientationUtil.getOrientation() ? MusicPlayingActivity.class : MusicPlayingLandActivity.class).putExtra("SHOW_DETAIL", true);

            intent.putExtra("fromX", fromX);
            intent.putExtra("fromY", fromY);
            intent.putExtra("fromWidth", fromWidth);
            intent.putExtra("fromHeight", fromHeight);

            // With SINGLE_TOP, an existing copy of the activity at the top of the task gets the
            // intent instead of a new instance being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getContext().startActivity(intent);
        });
        // If a lookup throws, the fields after it stay null and only a stack trace is logged.
        try {
            background = mView.findViewById(R.id.background);

            mTitle = mView.findViewById(R.id.title);
            mArtist = mView.findViewById(R.id.artist);
            progress = mView.findViewById(R.id.progress);
            cd_view = mView.findViewById(R.id.cd_view);

            mTitle.setSelected(true);

            mControlAlbum = mView.findViewById(R.id.music_control_album);
            // Resets the album rotation so that startAlbumAnim begins its turn from 0 degrees.
            mControlAlbum.setRotation(0);
            mPlayOrPause = mView.findViewById(R.id.play_or_pause);
            mLoopModel = mView.findViewById(R.id.model);
            mLoopModel.setOnClickListener(this);
            mNext = mView.findViewById(R.id.next);

            mPlayOrPause.setOnClickListener(this);
            mView.findViewById(R.id.last).setOnClickListener(this);
            mView.findViewById(R.id.next).setOnClickListener(this);

            mQueue = mView.findViewById(R.id.play_queue);
            mRoundQueue = mView.findViewById(R.id.round_play_queue);

            mQueue.setOnClickListener(this);
            mRoundQueue.setOnClickListener(this);

            volume_seek = mView.findViewById(R.id.volume_seek);
            volume_icon = mView.findViewById(R.id.volume_icon);
            tv_volum = mView.findViewById(R.id.tv_volum);

            mView.findViewById(R.id.volume_down).setOnClickListener(this);
            mView.findViewById(R.id.volume_up).setOnClickListener(this);
            volume_seek.setOnSeekBarChangeListener(onSeekBarChangeListener);

            ll_volume = mView.findViewById(R.id.ll_volume);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points the shared manager at this fragment's device before attaching, so commands and
        // states refer to the right player.
        MusicManager.reset(getDevice());
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attach in onResume; the fragment stops being registered only when it is
        // destroyed, not on pause.
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void showErrorTip(String msg) {

    }
    /**
     * Loads a video's poster into the album view. The path's file record is fetched on a pool
     * thread to get a movie id, then Glide requests the poster image by id on the main thread.
     */
    private void setPoster(String path){
        // Repeated states for the same path return here, so the network lookup runs once per
        // distinct path.
        if (posterPath.equals(path)){
            return;
        }
        // The path is recorded before the fetch starts, so a failed lookup is not tried again
        // until a different path arrives.
        posterPath = path;
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Captured on the worker thread so the posted Runnable can build the poster
                    // URL from the same device.
                    ZcpDevice device = getDevice();
                    // The path goes into a query string, so it is URL-encoded as UTF-8 first.
                    String encodedPath = URLEncoder.encode(path, "UTF-8");
                    String s1 = com.selnolia.control.phone.tool.Utils.connect(Utils.toUrl(getDevice(), "/SelnoliaPoster/v2/getAggregationOfFile?path=") + encodedPath);
                    AggregationOfFile file = new Gson().fromJson(s1, AggregationOfFile.class);
                    // A response without a movie, or one that does not parse, throws here; the
                    // catch below logs it and no poster is loaded.
                    int id = file.getMovie().getId();
                    // Glide and the view sizes are used on the main thread, so the result is
                    // handed to the fragment's handler.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            // Host and port come from the device; width and height are the album
                            // view's current size, so the poster is requested at the size it is
                            // shown.
                            Glide.with(getContext()).load(String.format("http://%s:%s/ZidooPoster/v2/getPoster?id=%s&w=%s&h=%s",
                                    device.getHost(),
                                    device.getPort(),
                                    id,
                                    mControlAlbum.getWidth(),
                                    mControlAlbum.getHeight())).into(mControlAlbum);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }
    /**
     * Applies a pushed player state to the bar. A background task asks the device whether a video
     * is playing, but it sets isVideo only after this method has moved on. The early return below
     * therefore sees the result of an earlier callback, not this one. setPlayOrPause runs outside
     * the try and treats a missing zalnoRelPlayInfo as not playing.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        // The manager gets the state first, so it is shared even when the rest of this method
        // stops early.
        MusicManager.getInstance().setMusicState(state);
        // Held in a local so both the worker Runnable and the main-thread code below read the same
        // snapshot.
        MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = state.getZalnoRelPlayInfo();
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // When the ZalnoRel info reports playing, the video check is skipped and isVideo
                // is cleared.
                if (zalnoRelPlayInfo != null && zalnoRelPlayInfo.isPlaying()) {
                    isVideo = false;
                    return;
                }
                // A blocking HTTP call, which is why this check runs on the pool thread and not
                // the main thread.
                VideoStatus videoState = Utils.build(getDevice(), "/SelnoliaVideoPlay/getPlayStatus").getRespose().toObject(VideoStatus.class);
                // A non-null video in the status means video is playing: the music controls are
                // hidden and the bar shows the video title, audio info and poster.
                if (videoState!=null&&videoState.getVideo()!=null){
                    isVideo = true;
                    // View changes are posted to the main thread through mTitle, since this code
                    // runs on a pool thread.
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
                            // While video plays, tapping the bar opens the video activity, loaded
                            // by class name; a missing class is only logged.
                            mView.setOnClickListener(view -> {
                                try {
                                    int[] viewLocation = new int[2];
                                    view.getLocationOnScreen(viewLocation);
                                    mView.getLocationOnScreen(viewLocation);

                                    int fromX = viewLocation[0];
                                    int fromY = viewLocation[1];
                                    int fromWidth = view.getWidth();
                                    int fromHeight = view.getHeight();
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
                    // Without video, the root tap goes back to the music playing screen, with the
                    // same extras as the listener set in initView.
                    mView.setOnClickListener(view -> {
                        int[] viewLocation = new int[2];
                        view.getLocationOnScreen(viewLocation);
                        mView.getLocationOnScreen(viewLocation);

                        int fromX = viewLocation[0];
                        int fromY = viewLocation[1];
                        int fromWidth = view.getWidth();
                        int fromHeight = view.getHeight();
                        Intent intent = new Intent(getContext(), OrientationUtil.getOrientation() ? MusicPlayingActivity.class : MusicPlayingLandActivity.class).putExtra("SHOW_DETAIL", true);

                        intent.putExtra("fromX", fromX);
                        intent.putExtra("fromY", fromY);
                        intent.putExtra("fromWidth", fromWidth);
                        intent.putExtra("fromHeight", fromHeight);

                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        getContext().startActivity(intent);
                    });
                    isVideo=false;
                }
            }
        });

        if (isVideo)return;
        try {

            // Volume is applied before the rest of the state; a zero step size in setVolumeData
            // throws, and the catch then skips the rest of this block.
            setVolumeData(state);

            // Stays 0 when there is no ZalnoRel info. The last branch compares this against
            // currentPlayTypeX.
            int playTypeX = 0;

            // The player's flags decide which transport buttons show. INVISIBLE keeps their layout
            // space, so the other buttons don't shift.
            if (zalnoRelPlayInfo != null) {
                playTypeX = zalnoRelPlayInfo.getPlayTypeX();

                boolean isCanShowSeekBar = zalnoRelPlayInfo.isIsCanShowSeekBar();
                boolean isCanChangePlayStatus = zalnoRelPlayInfo.isIsCanChangePlayStatus();
                boolean isCanNextPlay = zalnoRelPlayInfo.isIsCanNextPlay();
                boolean isCanLastPlay = zalnoRelPlayInfo.isIsCanLastPlay();
                // Previous is hidden for a station source even when the player allows it, so a
                // station never shows a previous button.
                if (isCanLastPlay && !(state.getPlayingMusic() != null && WebMusicType.isRPStation(state.getPlayingMusic().getSourceType()))) {
                    mView.findViewById(R.id.last).setVisibility(View.VISIBLE);
                } else {
                    mView.findViewById(R.id.last).setVisibility(View.INVISIBLE);
                }
                progress.setVisibility(isCanShowSeekBar ? View.VISIBLE : View.INVISIBLE);
                mNext.setVisibility(isCanNextPlay ? View.VISIBLE : View.INVISIBLE);
                mPlayOrPause.setVisibility(isCanChangePlayStatus ? View.VISIBLE : View.INVISIBLE);
            }
            // May be null; the third branch below checks it before loading artwork or reading its
            // behaviour.
            Music playingMusic = state.getPlayingMusic();

            if (zalnoRelPlayInfo != null) {
                // MusicUtils decides whether a queue button shows and which style, plain or round.
                ShowPlayQueueBean showPlayQueueBean = MusicUtils.isShowPlayQueue(getDevice(), zalnoRelPlayInfo, state);

                // When getOrientation() is true, one of the two styles shows, picked by isRound;
                // otherwise only the plain button can appear.
                if (OrientationUtil.getOrientation()){
                    mQueue.setVisibility(showPlayQueueBean.isVis()&&!showPlayQueueBean.isRound() ? View.VISIBLE : View.GONE);
                    mRoundQueue.setVisibility(showPlayQueueBean.isVis()&&showPlayQueueBean.isRound() ? View.VISIBLE : View.GONE);
                }else {
                    mQueue.setVisibility(showPlayQueueBean.isVis() ? View.VISIBLE : View.GONE);
                    mRoundQueue.setVisibility(View.GONE);
                }
            }

            // There are three branches. The first covers ZalnoRel info outside VU mode with
            // playTypeX other than 5. The second covers VU mode. The last covers absent ZalnoRel
            // info and playTypeX 5 outside VU mode, and it is the only one driven by playingMusic.
            if (zalnoRelPlayInfo != null && !zalnoRelPlayInfo.isIsVuMode() && playTypeX != 5) {
                String sub = zalnoRelPlayInfo.getPlayTypeSubtitle();
                MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean zalnoRelPlayAudioInfo = zalnoRelPlayInfo.getZalnoRelPlayAudioInfo();
                if (zalnoRelPlayAudioInfo != null) {
                    String songName = zalnoRelPlayAudioInfo.getSongName();
                    // songName is dereferenced, so a null song name throws, and the catch at the
                    // end skips loop mode and progress for this state.
                    if (!songName.equals(mTitle.getText().toString())) {
                        mTitle.setText(songName);
                    }
                    String artistName = zalnoRelPlayAudioInfo.getArtistName();
                    // TextUtils.equals accepts null, so a null artist is compared without
                    // throwing.
                    if (!TextUtils.equals(artistName, mArtist.getText().toString())) {
                        mArtist.setText(artistName);
                        mArtist.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no audio info, the play type subtitle becomes the title and the artist
                    // line is removed from the layout.
                    if (!sub.equals(mTitle.getText().toString())) {
                        mTitle.setText(sub);
                    }
                    mArtist.setText("");
                    mArtist.setVisibility(View.GONE);
                }
                // A non-empty online icon wins over the plain icon.
                String icon = zalnoRelPlayInfo.getIcon();
                String onlineIcon = zalnoRelPlayInfo.getOnlineIcon();
                if (!TextUtils.isEmpty(onlineIcon)) {
                    icon = onlineIcon;
                }
                if (!TextUtils.isEmpty(icon)) {
                    if (icon.startsWith("http")) {
                        Glide.with(mControlAlbum)
                                .load(icon)
                                .centerCrop()
                                .into(mControlAlbum);
                    } else {
                        String imageUrl = com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), icon);
                        Glide.with(mControlAlbum)
                                .load(imageUrl)
                                .centerInside()
                                .into(mControlAlbum);
                    }
                } else {
                    // With no icon at all, the default track image is set; play type 4 then takes
                    // its text and icon from the Bluetooth input info.
                    mControlAlbum.setImageResource(R.drawable.img_track_bg);
                    if (playTypeX == 4) {
                        MusicState.ZalnoRelBtInInfoBean zalnoRelBtInInfo = zalnoRelPlayInfo.getZalnoRelBtInInfo();
                        String connectBTName = zalnoRelBtInInfo.getConnectBTName();
                        // A play status of 0 or no connected device name shows the no-device tip
                        // with the local Bluetooth name; a connected device with no track title
                        // shows the device name as the title.
                        if (zalnoRelBtInInfo.getPlayStaus() == 0 || TextUtils.isEmpty(connectBTName)) {
                            mTitle.setText(R.string.no_device_connect_tip);
                            mArtist.setText(zalnoRelBtInInfo.getLocalBtName());
                        } else if (TextUtils.isEmpty(zalnoRelBtInInfo.getAudioTitle())) {
                            mTitle.setText(connectBTName);
                            mArtist.setText(zalnoRelBtInInfo.getAudioArtist());
                        } else {
                            mTitle.setText(zalnoRelBtInInfo.getAudioTitle());
                            mArtist.setText(zalnoRelBtInInfo.getAudioArtist());
                        }
                        mArtist.setVisibility(View.VISIBLE);
                        mControlAlbum.setImageResource(R.drawable.input_ic_blue);
                    }
                }

                // The CD decoration is hidden in this branch and shown again only by the
                // playing-music branch.
                cd_view.setVisibility(View.GONE);
            } else if (zalnoRelPlayInfo != null && zalnoRelPlayInfo.isIsVuMode()) {
                MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean zalnoRelPlayAudioInfo = zalnoRelPlayInfo.getZalnoRelPlayAudioInfo();
                // VU mode uses the song only when it has a non-empty name; otherwise the subtitle
                // is shown, as in the first branch.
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
                    String sub = zalnoRelPlayInfo.getPlayTypeSubtitle();
                    if (!sub.equals(mTitle.getText().toString())) {
                        mTitle.setText(sub);
                    }
                    mArtist.setText("");
                    mArtist.setVisibility(View.GONE);
                    cd_view.setVisibility(View.GONE);
                }

                String icon = zalnoRelPlayInfo.getIcon();
                String onlineIcon = zalnoRelPlayInfo.getOnlineIcon();
                if (!TextUtils.isEmpty(onlineIcon)) {
                    icon = onlineIcon;
                }

                // Unlike the first branch, an empty icon here leaves the album view as it was.
                if (!TextUtils.isEmpty(icon)) {
                    if (icon.startsWith("http")) {
                        Glide.with(mControlAlbum)
                                .load(icon)
                                .centerCrop()
                                .into(mControlAlbum);
                    } else {
                        String imageUrl = com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), icon);
                        Glide.with(mControlAlbum)
                                .load(imageUrl)
                                .centerInside()
                                .into(mControlAlbum);
                    }
                }
            } else {
                cd_view.setVisibility(View.VISIBLE);
                mArtist.setVisibility(View.VISIBLE);
                // Compared against the previous applied state before the title is refreshed; only
                // results above 1 count as a change that needs new artwork.
                int compare = MusicUtils.compare(mState, state);
                MusicUtils.setupTitleInfo(mTitle, mArtist, state);
                // Artwork reloads when the comparison says so or the play type changed. For
                // example, the first state after attach has playTypeX 0 against the starting -1,
                // so it always reloads.
                if (compare > 1 || currentPlayTypeX != playTypeX) {
                    currentPlayTypeX = playTypeX;
                    // This return leaves the whole method, so loop mode, progress, the play icon
                    // and mState keep their old values for this state.
                    if (playingMusic == null) {
                        mControlAlbum.setImageResource(R.drawable.img_album_bg);
                        return;
                    }
                    // A new track starts its album spin from 0 degrees.
                    mControlAlbum.setRotation(0);
                    if (TextUtils.isEmpty(playingMusic.getAlbumArt())) {
                        // With no album art URL, MusicImageLoader gets the album image from the
                        // music object, with the default album image as placeholder and error
                        // image.
                        MusicImageLoader.create(this)
                                .music(playingMusic)
                                .placeholder(R.drawable.img_album_bg)
                                .error(R.drawable.img_album_bg)
                                .loadAlbum()
                                .centerCrop()
                                .into(mControlAlbum);
                        // When getOrientation() is true the bar draws its own background;
                        // otherwise the background goes to the host activity, and hosts of other
                        // types get none.
                        if (OrientationUtil.getOrientation()) {
                            MusicImageLoader.create(this)
                                    .music(playingMusic)
                                    .error(R.drawable.shape_playback_bar)
                                    .loadAlbum()
                                    .transform(new AlbumBgdTransformation(getLifecycleActivity()))
                                    .into(background);
                        } else {
                            if (requireActivity() instanceof HomeActivity) {
                                ((HomeActivity) requireActivity()).setBackground(playingMusic);
                            } else if (requireActivity() instanceof HomeLandActivity) {
                                ((HomeLandActivity) requireActivity()).setBackground(playingMusic);
                            }
                        }
                    } else {
                        // With an album art URL, Glide loads it directly into both the album view
                        // and, when getOrientation() is true, the transformed background.
                        Glide.with(mControlAlbum)
                                .load(playingMusic.getAlbumArt())
                                .placeholder(R.drawable.img_album_bg)
                                .error(R.drawable.img_album_bg)
                                .centerCrop()
                                .into(mControlAlbum);
                        if (OrientationUtil.getOrientation()) {
                            Glide.with(mControlAlbum)
                                    .load(playingMusic.getAlbumArt())
                                    .placeholder(R.drawable.shape_home_device)
                                    .error(R.drawable.shape_home_device)
                                    .transform(new AlbumBgdTransformation(getLifecycleActivity()))
                                    .into(background);
                        } else {
                            if (requireActivity() instanceof HomeActivity) {
                                ((HomeActivity) requireActivity()).setBackground(playingMusic.getAlbumArt());
                            } else if (requireActivity() instanceof HomeLandActivity) {
                                ((HomeActivity) requireActivity()).setBackground(playingMusic.getAlbumArt());
                            }
                        }
                    }
                }

                // Only type 3 music with a source type of 9 or more carries a behaviour JSON that
                // can disable play/pause and next.
                if (playingMusic != null && playingMusic.getType() == 3 && playingMusic.getSourceType() >= 9) {
                    Gson gson = new Gson();
                    // Gson returns null for a null behaviour string, which leads to the branch
                    // that enables play/pause.
                    BehaviourBean behaviourBean = gson.fromJson(playingMusic.getBehaviour(), BehaviourBean.class);
                    if (behaviourBean != null) {
                        behaviourBean.getSeek();
                        //前进后退
                        BehaviourBean.SkipBean skip = behaviourBean.getSkip();
                        boolean pause = behaviourBean.isPause();
                        behaviourBean.isStop();
                        // When the behaviour reports that pause is allowed, play/pause is enabled;
                        // otherwise it is disabled and dimmed to 30% alpha.
                        if (pause) {
                            mPlayOrPause.setEnabled(true);
                            mPlayOrPause.setAlpha(1f);
                        } else {
                            mPlayOrPause.setEnabled(false);
                            mPlayOrPause.setAlpha(0.3f);
                        }
                        // Next is disabled only when a skip rule exists and forbids forward skips;
                        // with no skip rule it stays enabled.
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
                        // Without behaviour data, next is still disabled for a radio source that
                        // WebMusicType.isTuneinRadio reports, while play/pause stays enabled.
                        if (WebMusicType.isTuneinRadio(playingMusic.getSourceType())) {
                            mNext.setEnabled(false);
                            mNext.setAlpha(0.3f);
                        } else {
                            mNext.setEnabled(true);
                            mNext.setAlpha(1f);
                        }
                    }

                } else {
                    // Any other music resets both buttons to enabled and opaque, so restrictions
                    // from an earlier track don't carry over.
                    mPlayOrPause.setEnabled(true);
                    mPlayOrPause.setAlpha(1f);
                    mNext.setEnabled(true);
                    mNext.setAlpha(1f);
                }
            }

            // If zalnoRelPlayInfo is null, only the play mode flag decides the visibility.
            mLoopModel.setVisibility(state.isHasPlayMode() && (zalnoRelPlayInfo == null || !zalnoRelPlayInfo.isIsVuMode()
                    && zalnoRelPlayInfo.getPlayTypeX() != 4
                    && zalnoRelPlayInfo.getPlayTypeX() != 7
                    && zalnoRelPlayInfo.getPlayTypeX() != 6) ? View.VISIBLE : View.INVISIBLE);
            // LMS overrides the visibility computed above and always shows the button with a fixed
            // icon; onClick then opens the LMS web page instead of cycling modes.
            if (zalnoRelPlayInfo != null && zalnoRelPlayInfo.isLMS()) {
                mLoopModel.setVisibility(View.VISIBLE);
                mLoopModel.setImageResource(R.drawable.musicplay_icon_pinpu);
            } else {

                updateModel(state.getLoopModel());
            }
            // Recorded here as well so the next state's comparison sees this type even when the
            // artwork branch was not taken.
            currentPlayTypeX = playTypeX;

            // Float division gives the filled fraction, for example 30000 / 120000 = 0.25; a zero
            // duration gives NaN or Infinity rather than an exception.
            float hasRead = state.getPosition();
            float total = state.getDuration();
            float progress = hasRead / total;

            // The local progress shadows the field, so the view is reached through this.
            this.progress.setProgress(progress);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Outside the try, so the play icon and the album spin still follow the state after an
        // exception above.
        setPlayOrPause(zalnoRelPlayInfo != null && zalnoRelPlayInfo.isPlaying());

        // Saved last, so the comparison in the next call sees this state as the previous one.
        mState = state;
    }

    /**
     * Copies the volume block of a state into the volume row; a state without one leaves the row
     * untouched.
     */
    private void setVolumeData(MusicState musicState) {

        MusicState.VolumeDataBean volumeData = musicState.getVolumeData();
        if (volumeData != null) {
            int maxVolume = volumeData.getMaxVolume();
            int currenttVolume = volumeData.getCurrenttVolume();
            // The step is stored for the slider listener, which multiplies slider positions by it
            // to get device volume.
            mMargin = volumeData.getMMargin();
            boolean mute = volumeData.isIsMute();
            String display = volumeData.getDisplay();

            ll_volume.setVisibility(volumeData.isVolumeEnable() ? View.VISIBLE : View.INVISIBLE);
            tv_volum.setText(display);
            // Positions are in steps. For example, max 100, current 35 and margin 5 give a slider
            // max of 20 at position 7; integer division drops any remainder.
            if (isCanChangeProgress) {
                volume_seek.setMax(maxVolume / mMargin);
                volume_seek.setProgress(currenttVolume / mMargin);
            }
            volume_icon.setImageResource(mute ? R.drawable.app_control_icon_volume_off : R.drawable.app_control_icon_volume_on);
        }
    }

    /**
     * Maps loop modes 0 to 3 to icons; any other value leaves the current icon unchanged.
     */
    private void updateModel(int loopModel) {
        switch (loopModel) {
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
     * Spins the album once every 50 seconds, repeating forever, starting from its current angle;
     * the null check stops a second animator from starting while one runs.
     */
    private void startAlbumAnim() {
        if (mAlbumAnimation == null) {
            float rotation = mControlAlbum.getRotation();
            mAlbumAnimation = AnimationHelper.create(mControlAlbum)
                    .ofFloat("rotation", rotation, rotation + 360f)
                    .setRepeatCount(ValueAnimator.INFINITE)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(50000)
                    .setAutoCancel(true)
                    .start();
        }
    }

    /**
     * Cancelling and clearing the animator lets the next start continue from the angle where the
     * album stopped.
     */
    private void stopAlbumAnim() {
        if (mAlbumAnimation != null) {
            mAlbumAnimation.cancel();
            mAlbumAnimation = null;
        }
    }

    /**
     * The button shows the available action: a pause icon while playing and a play icon otherwise.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.music_control_tag:
                ((MusicActivity) requireActivity()).showDetails();
                break;
            case R.id.play_or_pause: {
                // The toggle is sent first; the event name below comes from the old state, so a
                // player that was playing reports "Pause".
                MusicManager.getAsync().playOrPause();
                if (mState != null) {
                    Music playingMusic = mState.getPlayingMusic();
                    MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = mState.getZalnoRelPlayInfo();
                    if (playingMusic != null && playingMusic.isAurumixMusic() && zalnoRelPlayInfo != null) {
                        sendAurumixPageClickEvent(zalnoRelPlayInfo.isPlaying() ? "Pause" : "Play");
                    }
                }
                break;
            }
            case R.id.play_queue:
            case R.id.round_play_queue: {
                // The dialog gets this fragment as well as the device.
                PlayQueueDialog playQueueDialog = new PlayQueueDialog(getContext(), getDevice(), this);
                playQueueDialog.show();

                // mState is null until the first state has arrived.
                Music playingMusic = mState != null ? mState.getPlayingMusic() : null;
                if (playingMusic != null && playingMusic.isAurumixMusic()) {
                    sendAurumixPageClickEvent("PlayQueue");
                }
                break;
            }
            case R.id.last:
                MusicManager.getAsync().last();
                break;
            case R.id.next:
                if (mState != null && mState.getPlayingMusic() != null) {
                    try {
                        // If the playing music carries an info message whose id contains
                        // "skip-limit", its description is shown instead of skipping; any
                        // exception while checking means no skip is sent.
                        Music.MessageBean amazonMusicMsg = mState.getPlayingMusic().getAmazonMusicMsg();
                        if (amazonMusicMsg != null && amazonMusicMsg.getIdX().contains("skip-limit") && amazonMusicMsg.getType().equals("info")) {
                            ToastUtil.showToast(getContext(), amazonMusicMsg.getDescription());
                        } else {
                            MusicManager.getAsync().next();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    MusicManager.getAsync().next();
                }
                break;
            case R.id.model: {
                MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = mState.getZalnoRelPlayInfo();
                if (zalnoRelPlayInfo != null && zalnoRelPlayInfo.isLMS()) {
                    Intent intent = new Intent(mContext, LMSNetActivity.class);
                    intent.putExtra("url", zalnoRelPlayInfo.getLmsWebUrl());
                    startActivity(intent);
                } else {
                    // Cycles the loop mode through 0 to 3, for example 3 becomes (3 + 1) % 4 = 0,
                    // which matches the four icons in updateModel.
                    MusicManager.getAsync().setLoopModel((mState.getLoopModel() + 1) % 4);
                    toast(R.string.operate_success);
                }
                break;
            }
            case R.id.volume_down:
                // A new ControlPresenter is made for each press, and the key name is sent to the
                // device.
                new ControlPresenter(getDevice()).controlKey("VolumeDown");
                break;
            case R.id.volume_up:
                new ControlPresenter(getDevice()).controlKey("VolumeUp");
                break;
        }
    }

    /**
     * Drag updates are debounced: each user move cancels the pending send and schedules a new one
     * 50 ms later, so only the last position in a burst is sent.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                if (mVolumeRunnable != null) mHandler.removeCallbacks(mVolumeRunnable);
                // The slider position is turned back into device volume, for example position 7
                // with margin 5 sends 35.
                mVolumeRunnable = new VolumeRunnable(progress * mMargin);
                mHandler.postDelayed(mVolumeRunnable, 50);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Pushed volumes stop moving the thumb until the touch ends.
            isCanChangeProgress = false;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isCanChangeProgress = true;
        }
    };

    /**
     * Holds one absolute device volume so that a delayed post sends the value from when it was
     * scheduled.
     */
    class VolumeRunnable implements Runnable {
        int volume;

        public VolumeRunnable(int volume) {
            this.volume = volume;
        }

        @Override
        public void run() {
            MusicManager.getAsync().setDevicesVolume(volume);
        }
    }

    /**
     * Reports a click on the playing page to the device. elemName is added to the query unencoded;
     * the callers pass only "Play", "Pause" and "PlayQueue".
     */
    private void sendAurumixPageClickEvent(String elemName) {
        OkGo.get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/sendAurumixPageClickEvent?pageName=MusicPlaying&elemName=" + elemName + "&type=0"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i(TAG, "onSuccess: " + s + "elemName:" + elemName);
                    }
                });
    }
}
