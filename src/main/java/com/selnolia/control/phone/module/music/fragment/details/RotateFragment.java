/*
 * Renders the now-playing screen of a remote player and sends the user's controls back to it. Each
 * MusicState snapshot goes through onState, which refreshes volume, transport buttons, format
 * chips, cover, favorite and menu buttons and a replay-gain hint, then keeps the snapshot in
 * mState for the next comparison and for the click handlers. Clicks go through onClick to
 * MusicManager async calls, device HTTP endpoints sent with OkGo, or per-service menu dialogs
 * whose follow-up screens are added by showFragment. Presenter callbacks handle online track
 * actions, with mRequestKeyMap recording which presenter call each URL came from so onForbidden
 * can retry it. Handler-posted runnables debounce volume changes, hide the gain hint and re-check
 * membership after the VIP dialog closes.
 */
package com.selnolia.control.phone.module.music.fragment.details;

import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.applemusic.common.DialogParentFragment;
import com.zalnorel.applemusic.dialog.AppleMusicMenuBottomDialog;
import com.zalnorel.applemusic.dialog.AppleMusicMenuDialog;
import com.zalnorel.applemusic.dialog.AppleMusicMenuLoaderDialog;
import com.zalnorel.applemusic.dialog.DialogInfo;
import com.zalnorel.applemusic.dialog.OnLoaderDialogListener;
import com.zalnorel.aurumix.bean.SongFavorEventBusBean;
import com.zalnorel.aurumix.dialog.OpenVipDialog;
import com.zalnorel.aurumix.dialog.menu.ArmSongMenuDialog;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.BehaviourBean;
import com.zalnorel.mylibrary.bean.FollowDTO;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.OnlineWebLoginUrlBean;
import com.zalnorel.mylibrary.bean.TidalLoginBean;
import com.zalnorel.mylibrary.bean.rb.FavorBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.WebMusicType;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.AirAbleOnlinePlayTool;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteasecloud.dialog.NeteaseMusicDialog;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.dialog.QQAllSearchClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicTrackMenuDialog;
import com.zalnorel.qqmusic.pad.QQPadAlbumFragment;
import com.zalnorel.qqmusic.pad.QQPadArtistFragment;
import com.zalnorel.qqmusicapi.connect.bean.QQBaseResponse;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.zalnorel.spreakerapi.selnolia.SelnoliaApi;
import com.zalnorel.tunein.dialog.TuneinFollowMenuDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.selnolia.calmradioapi.api.CalmRadioApi;
import com.selnolia.calmradioapi.bean.CalmRadioBaseBean;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.fragment.ModuleFragment;
import com.selnolia.control.phone.client.fragment.ModuleFragmentLand;
import com.selnolia.control.phone.client.main.HomeActivity;
import com.selnolia.control.phone.module.music.activity.ImageActivity;
import com.selnolia.control.phone.module.music.activity.LMSNetActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.control.phone.module.music.bean.ShowPlayQueueBean;
import com.selnolia.control.phone.module.music.dialog.BottomLocalSongDialog;
import com.selnolia.control.phone.module.music.dialog.PlayQueueDialog;
import com.selnolia.control.phone.module.music.dialog.StreamQualitySettingDialog;
import com.selnolia.control.phone.module.music.utils.AnimationUtil;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.module.music.utils.MusicUtils;
import com.selnolia.control.phone.online.activity.OnlineAlbumActivity;
import com.selnolia.control.phone.online.activity.OnlineArtistActivity;
import com.zalnorel.mylibrary.contract.OnlineContract;
import com.selnolia.control.phone.online.dialog.OnlineAddToSongListDialog;
import com.selnolia.control.phone.online.dialog.OnlineTrackActionsListDialog;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.selnolia.control.phone.online.fragment.OnlineAlbumFragment;
import com.selnolia.control.phone.online.fragment.OnlineArtistFragment;
import com.zalnorel.mylibrary.model.OnlineModel;
import com.zalnorel.mylibrary.presenter.OnlinePresenter;
import com.selnolia.control.phone.online.rp.activity.RPMusicDetailDialogActivity;
import com.selnolia.control.phone.online.rp.activity.RPMusicDetailDialogLandActivity;
import com.selnolia.control.phone.tool.GlideRoundTransform;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.control.phone.tool.ToastUtil;
import com.selnolia.jriver.dialog.JRiverMenuListener;
import com.selnolia.jriver.dialog.JRiverTrackMenuDialog;
import com.selnolia.jriverapi.bean.JRiverItemBean;
import com.selnolia.kkbox.dialog.KKBoxTrackMenuDialog;
import com.selnolia.kkbox.fragment.pad.KKBoxBaseFragment;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.sonymusic.base.SonyBaseFragment;
import com.selnolia.sonymusic.dialog.OnDialogClickListener;
import com.selnolia.sonymusic.dialog.SonyTrackMenuDialog;
import com.selnolia.sonymusic.pad.SonyAlbumFragment;
import com.selnolia.sonymusic.pad.SonyListAcFragment;
import com.selnolia.sonymusic.utils.CheckGradeUtil;
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi;
import com.selnolia.sonymusiclibrary.devicebean.SonyDeviceBase;
import com.selnolia.soundcloud.dialog.SoundTrackMenuDialog2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.anim.AnimationHelper;

import retrofit2.Callback;

/**
 * Acts as the presenter's view through OnlineIView, as the click listener for every button
 * registered in initView, and as the SeekBar listener for the playback progress bar only; the
 * volume bar uses the separate onSeekBarChangeListener field.
 */
public class RotateFragment extends OnlineBaseFragment<OnlinePresenter, OnlineModel> implements OnlineContract.OnlineIView, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private RoundedImageView mAlbumImage;
    private ProgressBar pbLoad;
    private ImageView volume_icon;
    private TextView tv_volum;
    private ImageView mAddToSongList, mMenu;
    private ImageView mLast;
    private ImageView mNext, mLike, mDislike;
    /**
     * Lock and DSD-output flags come from the last volume data in onState; they only produce a
     * toast when a volume drag starts and do not stop the drag.
     */
    private boolean isVolumeLock = false;
    private boolean isDsdOut = false;
    /**
     * The pending debounced volume request, kept so a newer drag position can cancel it before it
     * runs.
     */
    private VolumeRunnable mVolumeRunnable;

    private ImageView mPlayOrPause;
    private ImageView mLoopModel;
    private ImageView mFavorite;
    private ImageView mQueue;
    private ImageView mWebMusic;
    private LinearLayout mInfoLayout;
    /**
     * Current endless rotation of the cover, null when it is not running; stopAlbumAnim cancels it
     * and clears the reference.
     */
    private ObjectAnimator mAlbumAnimation = null;
    private TextView mTitle, mArtist, mAlbum;
    private LinearLayout mInfo;
    private ImageView qualityLabel;
    private ImageView output_decodde;
    private TextView output_info;
    private LinearLayout mVolumeLayout;
    private TextView mLiveTextView;
    private ViewGroup mTimeLayout;
    private TextView mPosition;
    private TextView mDuration;
    private SeekBar mSeekBar;
    /**
     * Handler on the thread that creates the fragment; every delayed task in this class (volume,
     * gain hint, VIP re-check, retries) is posted here.
     */
    private Handler mHandler = new Handler();
    /**
     * True while the user drags the progress bar, so onState stops moving the thumb under the
     * finger.
     */
    private boolean mSeekBarIsTouching = false;
    /**
     * Starts as an empty state so the click handlers and MusicUtils.compare have a value before
     * the first onState; it is replaced only at the end of the non-web path of onState.
     */
    private MusicState mState = new MusicState();
    /**
     * Track the details and menus refer to; set only when MusicUtils.compare reports a change, so
     * it can lag behind the field music.
     */
    private Music mMusic;
    /**
     * Kept after the web-music click opens it, so onState can forward each new state to the open
     * dialog.
     */
    private OnlineTrackActionsListDialog mOnlineTrackActionsListDialog;
    /**
     * Online entry from the last onGetMusicInfo; the web_music click does nothing while it is
     * null.
     */
    private OnlineRootBean.ContentBean.EntriesBean mOnlineContextBean;
    /**
     * Last web icon path drawn in the web branch of onState, so the same icon is not faded in
     * again on every state.
     */
    private String iconUrl;

    /**
     * Playing music from the latest state (or the last updateImage call); used by the cover click,
     * the VIP button and the retry inside updateImage.
     */
    private Music music;
    private SeekBar volume_seek;

    public static final int ONLINE_TIDAL_MUSIC = 0x09;

    public static final int ONLINE_QOBUZ_MUSIC = 0x0a;

    public static final int ONLINE_AMAZON_MUSIC = 0x0b;

    public static final int ONLINE_HIGHRES_AUDIO = 0x0c;
    /**
     * Volume step size from the device: the volume bar works in steps, and each step equals
     * mMargin raw volume units.
     */
    private int mMargin;
    /**
     * True only while onState is in its web branch; the cover click uses it to suppress the
     * full-size image screen.
     */
    private boolean isWebMusic;
    /**
     * When true, a dislike click also skips to the next track; onGetMusicInfo sets it for matching
     * entries and clears it when the like status is false.
     */
    private boolean needNext;
    private boolean likeStatus;
    /**
     * Counts forbidden replies since the last onResume; onForbidden stops retrying once it passes
     * 10.
     */
    private long errorCount;
    /**
     * False while the volume thumb is held, so onState does not overwrite the user's drag with the
     * device's value.
     */
    private boolean isCanChangeProgress = true;
    /**
     * Last replay-gain text shown, so the same gain string is not shown again; set to null when a
     * track has no gain.
     */
    private String mReplayGain = "";
    private TextView gain_info;
    /**
     * Id of the track the gain hint belongs to; -1 until the first non-web state, and a new id
     * restarts the gain logic.
     */
    private long mID = -1;
    /**
     * Set once the gain hint has been decided for the current track; gainFlagRunnable clears it
     * 200 ms after a track change.
     */
    private boolean isLoadedGain = false;
    /**
     * Start offset used when the page opens mid-track; -1 or 0 means positions are taken as they
     * are.
     */
    private int currentGainTime = -1;
    private boolean firstOpenDetail = true; //打开页面时记录原始播放时间，然后再判断时间是否重置
    /**
     * Listener for the volume bar only; it turns bar steps into raw volume and debounces the
     * device request.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {//判断是不是用户手动的滑动而不是程序自动设置的seekbar的位置，如果是用户拖动，就来改变音量。
                //手指在拖动seekbar时，对声音发出调节请求后，就停止对后续消息的响应，只响应最后一次。
                if (mVolumeRunnable != null) {
                    mHandler.removeCallbacks(mVolumeRunnable);
                }
                // Bar progress is in steps, so with mMargin 5 a drag to step 8 asks the device for
                // volume 40.
                mVolumeRunnable = new VolumeRunnable(progress * mMargin);
                // Only a position held for 50 ms without a newer one is sent, because each new
                // position cancels the pending request above.
                mHandler.postDelayed(mVolumeRunnable, 50);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Only a toast explains why the device may ignore the change; the drag itself still
            // goes on.
            if (isVolumeLock) {
                toast(R.string.dmp_volmy_not_lock);
            } else if (isDsdOut) {
                toast(R.string.dmp_volmy_not_dsd);
            }
            // Stops onState from resetting the thumb mid-drag; onStopTrackingTouch lets device
            // values through again.
            isCanChangeProgress = false;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isCanChangeProgress = true;
        }

    };
    /**
     * Set while the membership dialog opened on trial end is shown; cleared only when a later
     * state reports the trial as not ended.
     */
    private boolean isShowKuGouVipDialog = false;
    /**
     * Set while the membership dialog opened from the progress bar is shown; each of these three
     * flags stops the trial-end dialog from stacking another one.
     */
    private boolean isSeekBarShowVip = false;
    private boolean isCoverShowVip = false;
    /**
     * Membership flags cached when a membership dialog opens, compared with fresh values by
     * kugouVipChangeRunable.
     */
    private boolean isProVip = false;
    private boolean isUltraVip = false;
    /**
     * Run 2 s after a membership dialog closes: if the playing track's login info now reports a
     * different membership than was cached, the device is asked to replay the track, likely so the
     * new level applies.
     */
    public Runnable kugouVipChangeRunable = () -> {
        Music playingMusic = mState.getPlayingMusic();
        if (playingMusic != null) {
            Music.AurumixLoginInfo aurumixLoginInfo = playingMusic.getAurumixLoginInfo();
            if (aurumixLoginInfo != null) {
                boolean proVip = aurumixLoginInfo.isProVip();
                boolean ultraVip = aurumixLoginInfo.isUltraVip();
                // No request is sent when membership is unchanged, so closing the dialog without
                // buying leaves playback alone.
                if (ultraVip != isUltraVip || proVip != isProVip) {
                    try {
                        OkGo.get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/replayMusic"))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        // The cache is updated only when the replay request
                                        // succeeds, so after a failed request the next run still
                                        // sees a change and asks again.
                                        isUltraVip = ultraVip;
                                        isProVip = proVip;
                                    }
                                });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    private TextView tvSubscribeToVip;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rotate;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {
        // Wires presenter, view and model together before any presenter call, such as getMusicInfo
        // or clickButton, is made.
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {
        mAlbumImage = mView.findViewById(R.id.album_img);
        mAlbumImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until onState has supplied a track there is nothing to show full size.
                if (music == null) {
                    return;
                }
                // Tracks shown through the web branch of onState have no full-size cover screen.
                if (isWebMusic) {
                    return;
                }
                Intent intent;
                intent = new Intent(getContext(), ImageActivity.class);
                intent.putExtra("music", music);
                // Shared-element transition keyed by the cover's transition name, so ImageActivity
                // must use the same name for the image to animate across.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getLifecycleActivity(), mAlbumImage, mAlbumImage.getTransitionName());
                startActivity(intent, options.toBundle());
            }
        });
        pbLoad = mView.findViewById(R.id.pb_load);
        mTitle = mView.findViewById(R.id.music_title);
        // A TextView only scrolls a marquee while selected, so the title is selected once here.
        mTitle.setSelected(true);
        mArtist = mView.findViewById(R.id.artist);
        mAlbum = mView.findViewById(R.id.album);
        mInfo = mView.findViewById(R.id.info);
        qualityLabel = mView.findViewById(R.id.qualityLabel);
        qualityLabel.setOnClickListener(this);
        mVolumeLayout = mView.findViewById(R.id.volume_layout);
        mLiveTextView = mView.findViewById(R.id.tv_live);
        mTimeLayout = mView.findViewById(R.id.layout_time);
        mPosition = mView.findViewById(R.id.position);
        mDuration = mView.findViewById(R.id.duration);
        mSeekBar = mView.findViewById(R.id.seek);
        // Seeking stays disabled until onState finds a track that allows it.
        mSeekBar.setEnabled(false);
        // The fragment's own onStart/onStopTrackingTouch handle seeking; its onProgressChanged
        // does nothing.
        mSeekBar.setOnSeekBarChangeListener(this);

        mAddToSongList = mView.findViewById(R.id.add_to_song_list);
        mMenu = mView.findViewById(R.id.more);

        // setupListener both finds the view and registers this fragment as its click listener.
        mPlayOrPause = setupListener(mView, R.id.play_or_pause);
        // Play/pause stays disabled until onState reports that the play status can change.
        mPlayOrPause.setEnabled(false);
        mFavorite = setupListener(mView, R.id.favorite);
        mLoopModel = setupListener(mView, R.id.model);
        setupListener(mView, R.id.volume_down);
        setupListener(mView, R.id.volume_up);
        mQueue = setupListener(mView, R.id.queue);
        mWebMusic = setupListener(mView, R.id.web_music);
        mInfoLayout = setupListener(mView, R.id.info_layout);
        output_decodde = mView.findViewById(R.id.output_decodde);
        output_info = mView.findViewById(R.id.output_info);
        volume_seek = mView.findViewById(R.id.volume_seek);
        volume_icon = mView.findViewById(R.id.volume_icon);
        tv_volum = mView.findViewById(R.id.tv_volum);
        gain_info = mView.findViewById(R.id.gain_info);
        tvSubscribeToVip = mView.findViewById(R.id.tv_subscribe_to_vip);
        // The volume bar uses the field listener, not this fragment, so its progress changes
        // become volume requests.
        volume_seek.setOnSeekBarChangeListener(onSeekBarChangeListener);
        mLast = mView.findViewById(R.id.last);
        mNext = mView.findViewById(R.id.next);
        // Previous stays disabled until onState allows it.
        mLast.setEnabled(false);
        mLike = mView.findViewById(R.id.like);
        mLike.setOnClickListener(this);
        mDislike = mView.findViewById(R.id.dislike);
        mDislike.setOnClickListener(this);
        // mLast and mNext found above get their click listeners here by id.
        mView.findViewById(R.id.last).setOnClickListener(this);
        mView.findViewById(R.id.next).setOnClickListener(this);
        tvSubscribeToVip.setOnClickListener(this);

        mView.findViewById(R.id.add_to_song_list).setOnClickListener(this);

        mMenu.setOnClickListener(this);

        // music is set only by onState or updateImage, so this draws the current state only when
        // the view is built again after an earlier state.
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null && music != null) {
            onState(musicState);
            // Two source kinds get square corners; all others use the 8dp radius, matching
            // updateImage.
            mAlbumImage.setCornerRadius(music.isSonyMusic() || music.isPrestoMusic() ? 0f : getResources().getDimension(R.dimen.sw_8dp));
            mAlbumImage.setOval(false);
        }

    }

    /**
     * Opens the membership dialog when a trial playback of the track has ended, at most once per
     * trial end.
     */
    private void isKugouTrialPlayEnd(MusicState musicState) {
        if (musicState == null) {
            return;
        }
        Music playingMusic = musicState.getPlayingMusic();
        if (playingMusic != null && playingMusic.isAurumixMusic()) {
            if (playingMusic.isAurumixTrialPlayEnd()) {
                // Another membership dialog from this screen is already up, so none is stacked on
                // top.
                if (isShowKuGouVipDialog || isSeekBarShowVip || isCoverShowVip) {
                    return;
                }
                isShowKuGouVipDialog = true;
                Music.AurumixLoginInfo aurumixLoginInfo = playingMusic.getAurumixLoginInfo();
                if (aurumixLoginInfo != null) {
                    isProVip = aurumixLoginInfo.isProVip();
                    isUltraVip = aurumixLoginInfo.isUltraVip();
                }
                OpenVipDialog openVipDialog = new OpenVipDialog();
                openVipDialog.setVipSourceType("3");
                // Closing does not clear isShowKuGouVipDialog; it only schedules the membership
                // re-check 2 s later.
                openVipDialog.setOnDialogCloseListener(() -> mHandler.postDelayed(kugouVipChangeRunable, 2000));
                openVipDialog.show(getChildFragmentManager());
            } else {
                // Reset once the track plays normally again, so the next trial end can show the
                // dialog again.
                if (isShowKuGouVipDialog) {
                    isShowKuGouVipDialog = false;
                }
            }
        }
    }

    /**
     * Generic so the result can be assigned to ImageView or LinearLayout fields without a cast;
     * findViewById must find the id or the listener call throws.
     */
    private <T extends View> T setupListener(View layout, int id) {
        T view = layout.findViewById(id);
        view.setOnClickListener(this);
        return view;
    }

    /**
     * Applies one device snapshot: volume, transport controls, format info, favorite and menu
     * buttons, then either the web branch (which returns early) or the track branch, which ends by
     * storing the snapshot in mState.
     */
    @Override
    public void onState(MusicState musicState) {
        // Cleared on every state; only the web branch below sets it again.
        isWebMusic = false;
        // States that arrive before initView has run are ignored.
        if (mAlbumImage == null) {
            return;
        }
        isKugouTrialPlayEnd(musicState);
        MusicState.VolumeDataBean volumeDataBean = musicState.getVolumeData();
        if (volumeDataBean != null) {
            try {
                // With max 100, current 35 and mMargin 5, the bar gets max 20 and progress 7; an
                // mMargin of 0 throws here, is caught, and leaves the bar as it was.
                int max = volumeDataBean.getMaxVolume();
                int currentVolume = volumeDataBean.getCurrenttVolume();
                mMargin = volumeDataBean.getMMargin();
                boolean mute = volumeDataBean.isIsMute();
                isVolumeLock = volumeDataBean.isIsLock();
                isDsdOut = volumeDataBean.isDsdOut();
                String display = volumeDataBean.getDisplay();
                mVolumeLayout.setVisibility(volumeDataBean.isVolumeEnable() ? View.VISIBLE : View.GONE);
                tv_volum.setText(display);
                // Skipped while the user holds the volume thumb.
                if (isCanChangeProgress) {
                    volume_seek.setMax(max / mMargin);
                    volume_seek.setProgress(currentVolume / mMargin);
                }
                volume_icon.setImageResource(mute ? R.drawable.musicplay_volume_off : R.drawable.musicplay_volume_on);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Replaced on every state, before the try, so later handlers see the newest track even if
        // the block below fails.
        music = musicState.getPlayingMusic();
        Music playingTrack = musicState.getPlayingTrack();
        int playType = 0;
        MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = musicState.getZalnoRelPlayInfo();
        // A null play info or playing music makes a getter throw inside this try, so the whole
        // block of control visibility is skipped for that state and onState goes on below.
        try {
            playType = zalnoRelPlayInfo.getPlayTypeX();
            boolean isCanShowSeekBar = zalnoRelPlayInfo.isIsCanShowSeekBar();
            boolean iShowCurrentPosition = zalnoRelPlayInfo.isIShowCurrentPosition();
            boolean iShowDuration = zalnoRelPlayInfo.isIShowDuration();
            boolean isCanChangePlayStatus = zalnoRelPlayInfo.isIsCanChangePlayStatus();
            // Previous is also refused for one station kind, whatever the device reports.
            boolean isCanLastPlay = zalnoRelPlayInfo.isIsCanLastPlay() && !WebMusicType.isRPStation(music.getSourceType());
            boolean isCanNextPlay = zalnoRelPlayInfo.isIsCanNextPlay();
            int sourceType = music.getSourceType();
            // These getters are called without using their results.
            zalnoRelPlayInfo.isIShowVu();
            zalnoRelPlayInfo.isIsVuMode();
            zalnoRelPlayInfo.isIShowAlbumIcon();
            // Stations of these kinds show no seek bar, position or duration, whatever the device
            // flags say.
            if (WebMusicType.isRBStation(sourceType)
                    || WebMusicType.isLautFmStation(sourceType)
                    || WebMusicType.isHotMixMusic(sourceType) || WebMusicType.isBBCMusic(sourceType)) {
                isCanShowSeekBar = false;
                iShowCurrentPosition = false;
                iShowDuration = false;
            }
            // Alphas are reset here; the track branch later dims buttons again where its rules
            // disable them.
            mPlayOrPause.setAlpha(1f);
            mNext.setAlpha(1f);
            mLast.setAlpha(1f);
            mSeekBar.setAlpha(1f);
            mSeekBar.setVisibility(isCanShowSeekBar ? View.VISIBLE : View.INVISIBLE);
            mLast.setVisibility(isCanLastPlay ? View.VISIBLE : View.INVISIBLE);
            mLast.setEnabled(isCanLastPlay);
            mLast.setAlpha(isCanLastPlay ? 1f : 0.2f);
            mNext.setVisibility(isCanNextPlay ? View.VISIBLE : View.INVISIBLE);
            mPlayOrPause.setVisibility(isCanChangePlayStatus ? View.VISIBLE : View.INVISIBLE);
            mPlayOrPause.setEnabled(isCanChangePlayStatus);
            mDuration.setVisibility(iShowDuration ? View.VISIBLE : View.INVISIBLE);
            // Live tracks swap the time row for a live label.
            mLiveTextView.setVisibility(music.isLive() ? View.VISIBLE : View.GONE);
            mTimeLayout.setVisibility(music.isLive() ? View.GONE : View.VISIBLE);
            mPosition.setVisibility(iShowCurrentPosition ? View.VISIBLE : View.INVISIBLE);
            zalnoRelPlayInfo.getPlayTypeSubtitle();
            MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayOutputInfoBean zalnoRelPlayOutputInfo = zalnoRelPlayInfo.getZalnoRelPlayOutputInfo();
            boolean playing = zalnoRelPlayInfo.isPlaying();
            //蓝牙信息显示
            if (playType == 4) {
                MusicState.ZalnoRelBtInInfoBean zalnoRelBtInInfo = zalnoRelPlayInfo.getZalnoRelBtInInfo();
                String connectBTName = zalnoRelBtInInfo.getConnectBTName();
                // With play status 0 or no connected device name, the screen shows the no-device
                // tip and the local adapter name.
                if (zalnoRelBtInInfo.getPlayStaus() == 0 || TextUtils.isEmpty(connectBTName)) {
                    mTitle.setText(R.string.no_device_connect_tip);
                    mArtist.setText(zalnoRelBtInInfo.getLocalBtName());
                    mAlbum.setText("");
                } else {
                    // With no audio title, the connected device's name takes the title line.
                    if (TextUtils.isEmpty(zalnoRelBtInInfo.getAudioTitle())) {
                        mTitle.setText(connectBTName);
                        mArtist.setText(zalnoRelBtInInfo.getAudioArtist());
                        mAlbum.setText(zalnoRelBtInInfo.getAudioAlbum());
                    } else {
                        mTitle.setText(zalnoRelBtInInfo.getAudioTitle());
                        mArtist.setText(zalnoRelBtInInfo.getAudioArtist());
                        mAlbum.setText(zalnoRelBtInInfo.getAudioAlbum());
                    }
                }


                // Bluetooth input always shows a fixed input icon instead of a cover.
                mAlbumImage.setImageResource(R.drawable.input_ic_blue);
            }

            // Values 1, 2 and any other positive value pick three different decoder drawables
            // while playing; when paused all three show the PCM drawable.
            int outPutMqaType = zalnoRelPlayOutputInfo.getOutPutMqaType();
            if (outPutMqaType == 1) {
                if (playing) {
                    output_decodde.setImageResource(R.drawable.music_decod_mqa_mqa);
                } else {
                    output_decodde.setImageResource(R.drawable.music_decod_pcm);
                }
            } else if (outPutMqaType == 2) {
                if (playing) {
                    output_decodde.setImageResource(R.drawable.music_decod_mqa_sduio);
                } else {
                    output_decodde.setImageResource(R.drawable.music_decod_pcm);
                }
            } else if (outPutMqaType > 0) {
                if (playing) {
                    output_decodde.setImageResource(R.drawable.music_decod_mqa_ofs);
                } else {
                    output_decodde.setImageResource(R.drawable.music_decod_pcm);
                }
            } else {

                String outPutDecodec = zalnoRelPlayInfo.getZalnoRelPlayOutputInfo().getOutPutDecodec();
                // Default icon; it stays when the decoder name is blank or not in the lookup map.
                output_decodde.setImageResource(R.drawable.music_decod_pcm);
                if (outPutDecodec != null && !outPutDecodec.trim().isEmpty()) {
                    // Portrait and landscape hosts keep their own decoder-to-icon maps, picked by
                    // the orientation flag.
                    if (OrientationUtil.getOrientation()) {
                        if (ModuleFragment.mDecoderIconMap.containsKey(outPutDecodec)) {
                            output_decodde.setImageBitmap(null);
                            int id = ModuleFragment.mDecoderIconMap.get(outPutDecodec);
                            output_decodde.setImageResource(id);
                        }
                    } else {
                        if (ModuleFragmentLand.mDecoderIconMap.containsKey(outPutDecodec)) {
                            output_decodde.setImageBitmap(null);
                            int id = ModuleFragmentLand.mDecoderIconMap.get(outPutDecodec);
                            output_decodde.setImageResource(id);
                        }
                    }
                }
            }
            // The sample-rate row is hidden when the rate is 0 or less and for one source kind.
            if (zalnoRelPlayOutputInfo.getOutPutSampleRate() > 0 && !music.isSonyMusic()) {
                output_info.setText(com.selnolia.control.phone.tool.Utils.formatSampleRate(zalnoRelPlayOutputInfo.getOutPutSampleRate()));
                mInfoLayout.setVisibility(View.VISIBLE);
            } else {
                output_info.setText("");
                mInfoLayout.setVisibility(View.GONE);
            }
            // Runs only when nothing above threw, so a failed block leaves the old play/pause
            // icon.
            setPlayOrPause(playing);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Re-read so the rest does not depend on the try block having finished.
        Music playingMusic = musicState.getPlayingMusic();
        if (playingMusic == null) {
            return;
        }
        // The web-music button is only ever hidden here; onGetMusicInfo is what shows it again.
        if (playingMusic.getType() == 3) {
            if (!WebMusicType.isAirableMusic(playingMusic.getSourceType())) {
                mWebMusic.setVisibility(View.GONE);
            }
        } else {
            mWebMusic.setVisibility(View.GONE);
        }
        // Position is always written; duration is blanked when the device reports 0 or less.
        mPosition.setText(com.selnolia.control.phone.tool.Utils.millSecondToTime(musicState.getPosition()));
        if (musicState.getDuration() <= 0) {
            mDuration.setText("");
        } else {
            mDuration.setText(com.selnolia.control.phone.tool.Utils.millSecondToTime(musicState.getDuration()));
        }
        if (!mSeekBarIsTouching) {
            float progress = 0;
            // With position 90000 and duration 360000 the thumb goes to a quarter of the bar's
            // max; unknown duration puts it at 0.
            if (musicState.getPosition() >= 0 && musicState.getDuration() > 0) {
                progress = (float) musicState.getPosition() / musicState.getDuration();
            }
            mSeekBar.setProgress((int) (mSeekBar.getMax() * progress));
        }
        // For these track types the favorite button depends on the source kind and the add-to-list
        // button is hidden; other types show both.
        if (playingMusic.getType() == 3 || playingMusic.getType() == 2 || playingMusic.getType() == 4) {
            if (WebMusicType.isCalmRadio(playingMusic.getSourceType())) {
                // This source offers favorites only to subscribers, with getCalmVip() above 0.
                boolean canChange = playingMusic.getCalmVip() > 0;
                mFavorite.setVisibility(canChange ? View.VISIBLE : View.GONE);
            } else if (WebMusicType.isRBStation(playingMusic.getSourceType()) || WebMusicType.isKKBoxMusic(playingMusic.getSourceType()) || WebMusicType.isSonyMusic(playingMusic.getSourceType())) {
                mFavorite.setVisibility(View.VISIBLE);
            } else if (playingMusic.getSourceType() >= 18) {
                mFavorite.setVisibility(musicState.isHasFavor() ? View.VISIBLE : View.GONE);
            } else {
                mFavorite.setVisibility(View.GONE);
            }
            mAddToSongList.setVisibility(View.GONE);
        } else {
            mFavorite.setVisibility(View.VISIBLE);
            mAddToSongList.setVisibility(View.VISIBLE);
        }

        // Lists the source kinds with a more menu; the onClick more branch must handle each of
        // them, or the button does nothing.
        mMenu.setVisibility((playingMusic.isNeteaseCloudSong() || playingMusic.isSoundCloudMusic()
                || playingMusic.getSourceType() == 16 || playingMusic.isKkBoxMusic() || playingMusic.isSonyMusic()
                || playingMusic.isAppleMusic() || (playingMusic.isJRiverMusic() && playingMusic.isMore())
                || playingMusic.isAurumixMusic() || playingMusic.isQQMusic()) ? View.VISIBLE : View.GONE);
        // Keeps an open track actions dialog in step with playback.
        if (mOnlineTrackActionsListDialog != null) {
            mOnlineTrackActionsListDialog.onStateChanged(musicState);
        }
        // Format chips are rebuilt on every state; the web branch below rebuilds them again from
        // its own data.
        setupInfo(playingMusic);
        // Compared with the previous snapshot before mState is replaced: above 0 refreshes title
        // and cover, above 1 also resets the like buttons and asks for details.
        int change = MusicUtils.compare(mState, musicState);
        ShowPlayQueueBean showPlayQueueBean = MusicUtils.isShowPlayQueue(true, getDevice(), zalnoRelPlayInfo, musicState);
        mQueue.setVisibility(showPlayQueueBean.isVis() ? View.VISIBLE : View.INVISIBLE);

        if (zalnoRelPlayInfo == null) {
            return;
        }
        // Web branch: title, chips and cover come from the play info's audio info, and onState
        // returns before mState is assigned, so the next compare still uses the last track-branch
        // state.
        if (!zalnoRelPlayInfo.isIsVuMode() && playType != 5) {
            isWebMusic = true;
            MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean zalnoRelPlayAudioInfo = zalnoRelPlayInfo.getZalnoRelPlayAudioInfo();
            String songName = zalnoRelPlayAudioInfo.getSongName();
            String artistName = zalnoRelPlayAudioInfo.getArtistName();
            String albumName = zalnoRelPlayAudioInfo.getAlbumName();
            mTitle.setText(songName);
            mArtist.setText(artistName);
            mAlbum.setText(albumName);
            setQualityLabel(zalnoRelPlayAudioInfo.getQualityIcon());
            // For example FLAC, 96 kHz, 2 channels and 24 bits give chips FLAC, the formatted
            // rate, 2ch and 24bit; a null codec is dropped by spendString.
            List<String> stringList = spendString(zalnoRelPlayAudioInfo.getAudioDecodec(), com.selnolia.control.phone.tool.Utils.formatSampleRate(zalnoRelPlayAudioInfo.getAudioSampleRate()), zalnoRelPlayAudioInfo.getAudioChannels() + "ch", zalnoRelPlayAudioInfo.getAudioBitsPerSample() + "bit");
            mInfo.removeAllViews();
            for (String info : stringList) {
                if (!TextUtils.isEmpty(info)) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_info, null, false);
                    TextView name = view.findViewById(R.id.name);
                    name.setText(info);
                    mInfo.addView(view);
                }
            }

            // Web playback has no local list or favorite actions.
            mAddToSongList.setVisibility(View.GONE);
            mFavorite.setVisibility(View.GONE);
            // Icon paths are resolved against the device with Utils.toUrl; with no icon the
            // default cover is shown.
            if (!TextUtils.isEmpty(zalnoRelPlayInfo.getIcon())) {
                AnimationUtil.showViewAnimate(mContext, mAlbumImage, Utils.toUrl(getDevice(), zalnoRelPlayInfo.getIcon()), 1500);
            } else {
                mAlbumImage.setImageResource(R.drawable.img_album_bg);
            }
            if (mTitle != null) {
                // Written after the song name, so the title line ends up showing the play type
                // subtitle.
                mTitle.setText(zalnoRelPlayInfo.getPlayTypeSubtitle());
            }
            if (mAlbumImage != null) {
                String icon = zalnoRelPlayInfo.getIcon();
                // The icon is faded in again only when it differs from iconUrl; absolute http
                // addresses are used as they are.
                if (icon != null && (iconUrl == null || !iconUrl.equals(icon))) {

                    if (icon.startsWith("http")) {
                        AnimationUtil.showViewAnimate(mContext, mAlbumImage, icon, 1500);
                    } else {
                        String url =Utils.toUrl(getDevice(), icon);
                        AnimationUtil.showViewAnimate(mContext, mAlbumImage, url, 1500);
                    }
                    iconUrl = icon;
                }
            }
            return;
        } else {

            // Track branch: the loop button is shown only when the device reports a play mode.
            mLoopModel.setVisibility(musicState.isHasPlayMode() ? View.VISIBLE : View.INVISIBLE);
            // Seeking is off and dimmed for one station kind; later rules may change it again.
            mSeekBar.setEnabled(!WebMusicType.isRPStation(playingMusic.getSourceType()));
            mSeekBar.setAlpha(WebMusicType.isRPStation(playingMusic.getSourceType()) ? 0.2f : 1);
            String replayGain = playingMusic.getReplayGain();
            long id = playingMusic.getId();
            // A new track id clears the gain hint and, 200 ms later, lets it be decided again for
            // the new track.
            if (mID == -1 || id != mID) {
                mID = id;
                mHandler.removeCallbacks(gainInfoRunnable);
                gain_info.setText("");
                gain_info.setVisibility(View.GONE);
                mHandler.removeCallbacks(gainFlagRunnable);
                mHandler.postDelayed(gainFlagRunnable, 200);
            }
            int positionX = musicState.getPosition();
            // Only on the first state after opening: a paused-at-offset position over 1200 ms is
            // kept as the base, so the hint waits until playback has really gone on from there.
            if (firstOpenDetail) {
                firstOpenDetail = false;
                if (positionX > 1200 && musicState.getState() == 4) {
                    currentGainTime = positionX;
                }
            }
            // Example: base 30000, later position 31300 gives 1300, which passes 1200, so the base
            // is dropped and the hint can load in this same call.
            if (currentGainTime > 0 && musicState.getState() == 3) {
                positionX = positionX - currentGainTime;
                if (positionX > 1200) {
                    currentGainTime = -1;
                }
            }
            // The hint is decided once per track, when position passes 1200 ms in state 3; it
            // shows for 5 s and only if the text differs from the last shown gain.
            if (!isLoadedGain && positionX > 1200 && musicState.getState() == 3) {
                isLoadedGain = true;
                if (!TextUtils.isEmpty(replayGain)) {
                    if (mReplayGain == null || !replayGain.equals(mReplayGain)) {
                        mReplayGain = replayGain;
                        gain_info.setText(playingMusic.getReplayGain());
                        gain_info.setVisibility(View.VISIBLE);
                        mHandler.removeCallbacks(gainInfoRunnable);
                        mHandler.postDelayed(gainInfoRunnable, 5 * 1000);
                    }
                } else {
                    // No gain for this track hides the hint and forgets the last value, so a later
                    // track with the earlier gain shows it again.
                    mReplayGain = null;
                    mHandler.removeCallbacks(gainInfoRunnable);
                    gain_info.setText("");
                    gain_info.setVisibility(View.GONE);
                }
            }

            // mMusic follows only changed tracks, so menus and favorites act on the last reported
            // change.
            if (change > 0) {
                mMusic = playingMusic;

                // With online info, title and artist are left as they are here.
                if (!zalnoRelPlayInfo.isOnlineInfo()) {
                    MusicUtils.setupTitleArtist(mTitle, mArtist, mAlbum, musicState);
                }
                // The existing comment reads: this repeats the QQ play-details state, so should
                // the play state be taken from here; for such play info the cover is not redrawn
                // here.
                if (!zalnoRelPlayInfo.isQQ()) {
                    //与QQ播放详情状态重复了 取这里的播放状态么
                    updateImage(playingMusic);
                }

                // A larger change hides the like buttons until onGetMusicInfo supplies fresh
                // actions, and asks MusicManager for the track's details.
                if (change > 1) {
                    mLike.setVisibility(View.GONE);
                    mDislike.setVisibility(View.GONE);
                    mLike.setImageResource(R.drawable.st_like);
                    mDislike.setImageResource(R.drawable.st_dislike);
                    MusicManager.getAsync().getMusicDetail(playingMusic);
                    // Source type 16 swaps the menu icon for a details icon and disables it when
                    // the song id is empty or "0", since the details screen needs that id.
                    if (playingMusic.getSourceType() == 16) {
                        mMenu.setImageResource(R.drawable.st_detail_info);
                        if (TextUtils.isEmpty(mMusic.getRpSongId()) || mMusic.getRpSongId().equals("0")) {
                            mMenu.setEnabled(false);
                            mMenu.setAlpha(0.2f);
                        } else {
                            mMenu.setEnabled(true);
                            mMenu.setAlpha(1);
                        }
                    } else {
                        mMenu.setImageResource(R.drawable.st_more);
                    }
                    // Online web tracks ask the presenter for their entry, recording the URL as
                    // "getMusic" so onForbidden can retry it, and then read their behaviour JSON
                    // for allowed controls.
                    if (playingMusic.getType() == 3 && WebMusicType.isAirableMusic(playingMusic.getSourceType())) {
                        mMenu.setEnabled(true);
                        mMenu.setAlpha(1);
                        if (!TextUtils.isEmpty(mMusic.getTrackUrl())) {
                            mPresenter.getMusicInfo(mMusic.getTrackUrl());
                            mRequestKeyMap.put(mMusic.getTrackUrl(), "getMusic");
                        }

                        // The behaviour JSON sets pause, skip and seek permissions; when it yields
                        // no bean, every control is enabled as below.
                        BehaviourBean behaviour = new Gson().fromJson(mMusic.getBehaviour(), BehaviourBean.class);
                        if (behaviour != null) {
                            BehaviourBean.SeekBean seek = behaviour.getSeek();
                            BehaviourBean.SkipBean skip = behaviour.getSkip();
                            boolean pause = behaviour.isPause();
                            behaviour.isStop();
                            if (pause) {
                                mPlayOrPause.setEnabled(true);
                                mPlayOrPause.setAlpha(1f);
                            } else {
                                mPlayOrPause.setEnabled(false);
                                mPlayOrPause.setAlpha(0.2f);
                            }
                            // With no skip rules both skip directions are allowed; next is only
                            // dimmed, while previous is also disabled.
                            if (skip != null) {
                                if (skip.isForward()) {
                                    mNext.setAlpha(1f);
                                } else {
                                    mNext.setAlpha(0.2f);
                                }
                                if (skip.isBackward()) {
                                    mLast.setEnabled(true);
                                    mLast.setAlpha(1f);
                                } else {
                                    mLast.setEnabled(false);
                                    mLast.setAlpha(0.2f);
                                }
                            } else {
                                mNext.setAlpha(1f);
                                mLast.setEnabled(true);
                                mLast.setAlpha(1f);
                            }

                            // Seeking is allowed if either direction is allowed.
                            if (seek.isBackward() || seek.isForward()) {
                                mSeekBar.setEnabled(true);
                            } else {
                                mSeekBar.setEnabled(false);
                            }

                        } else {
                            mPlayOrPause.setEnabled(true);
                            mPlayOrPause.setAlpha(1f);
                            mNext.setAlpha(1f);
                            mLast.setEnabled(true);
                            mLast.setAlpha(1f);
                            mSeekBar.setEnabled(!WebMusicType.isRPStation(playingMusic.getSourceType()));
                            mSeekBar.setAlpha(WebMusicType.isRPStation(playingMusic.getSourceType()) ? 0.2f : 1);
                        }
                    } else {
                        // All other tracks get every transport control enabled and the like
                        // buttons hidden.
                        mLike.setVisibility(View.GONE);
                        mDislike.setVisibility(View.GONE);
                        mPlayOrPause.setEnabled(true);
                        mPlayOrPause.setAlpha(1f);
                        mNext.setAlpha(1f);
                        mLast.setEnabled(true);
                        mLast.setAlpha(1f);
                        mSeekBar.setEnabled(true);
                        mSeekBar.setAlpha(1);
                    }
                }
            }
            // Live streams cannot seek, so the thumb is reset and the bar disabled even if the
            // rules above enabled it.
            if (playingMusic.isLive() && mSeekBar.isEnabled()) {
                mSeekBar.setProgress(0);
                mSeekBar.setEnabled(false);
            }
            // For this source, play type 4 disables previous.
            if (playingMusic.getType() == 3 && WebMusicType.isNeteaseCloudMusic(playingMusic.getSourceType())) {
                int neteasePlayType = playingMusic.getNeteasePlayType();
                mLast.setEnabled(neteasePlayType != 4);
                mLast.setAlpha(neteasePlayType == 4 ? 0.2f : 1);
            } else if (playingMusic.getType() == 3) {
                mLast.setEnabled(playingMusic.isHasLastPlay());
                mLast.setAlpha(playingMusic.isHasLastPlay() ? 1 : 0.2f);
                mNext.setEnabled(playingMusic.isHasNextPlay());
                mNext.setAlpha(playingMusic.isHasNextPlay() ? 1 : 0.2f);
            }

            // In these listening modes previous stays off unless the track itself allows it.
            if ((musicState.isHeartListen() || musicState.isStreamHeartListen()) && !playingMusic.isHasLastPlay()) {
                mLast.setEnabled(false);
                mLast.setAlpha(0.2f);
            }
            //收藏
            boolean isFavor;
            // The favorite icon prefers the playing track's flag over the playing music's,
            // matching favorite(), which toggles the same object.
            if (playingTrack != null) {
                isFavor = playingTrack.isFavor();
            } else {
                isFavor = (playingMusic != null && playingMusic.isFavor());
            }
            // LMS shows a spectrum icon instead of the loop mode
            if (zalnoRelPlayInfo.isLMS()) {
                mLoopModel.setVisibility(View.VISIBLE);
                mLoopModel.setImageResource(R.drawable.musicplay_icon_pinpu);
            } else {
                updateModel(musicState.getLoopModel());
            }

            mFavorite.setImageResource(isFavor ? R.drawable.st_favorited : R.drawable.st_favorite);
            // The subscribe button shows for these tracks when neither membership level is active;
            // the login info must be present for these tracks.
            boolean isShowVip = playingMusic.isAurumixMusic() && !playingMusic.getAurumixLoginInfo().isProVip() && !playingMusic.getAurumixLoginInfo().isUltraVip();
            if (isShowVip) {
                tvSubscribeToVip.setVisibility(View.VISIBLE);
            } else {
                tvSubscribeToVip.setVisibility(View.GONE);
            }

        }
        // Stored only at the end of the track branch, which the next compare and every click
        // handler read.
        mState = musicState;
    }

    /**
     * Rebuilds the format chips from track metadata; any parse failure is caught and leaves the
     * chips built so far.
     */
    private void setupInfo(Music music) {

        try {
            setQualityLabel(music.getQualityIcon());
            mInfo.removeAllViews();
            String extension = music.getExtension();
            if (!TextUtils.isEmpty(extension)) {
                extension = extension.toUpperCase();
            }
            // A highres track of this kind gets a MAX chip, for example MAX·FLAC, and the
            // extension is cleared so it is not shown twice.
            if (music.isTidalMusic()) {
                if (music.getAudioQuality().equals("highres")) {
                    String max = TextUtils.isEmpty(extension) ? "MAX" : "MAX" + "·" + extension;
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_info_max, null, false);
                    TextView name = view.findViewById(R.id.name);
                    name.setText(max);
                    mInfo.addView(view);
                    extension = "";
                }
            } else if (music.isSonyMusic()) {
                String sampleRate = music.getSampleRate();
                String bits = music.getBits();
                float sampleRateNumber = 0;
                if (!TextUtils.isEmpty(sampleRate)) {
                    sampleRate = sampleRate.replace("kHz", "");
                    sampleRate = sampleRate.trim();
                    sampleRateNumber = Float.parseFloat(sampleRate);
                }
                int bits0 = 0;
                if (!TextUtils.isEmpty(bits)) {
                    bits = bits.replace("bit", "");
                    bits = bits.trim();
                    bits0 = Integer.parseInt(bits);
                }

                if (sampleRateNumber > 44.1 || bits0 > 16) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_image_info, null, false);
                    mInfo.addView(view);
                }
            }
            String channels = music.getChannels();
            String sampleRate = com.selnolia.control.phone.tool.Utils.formatSampleRate(music.getSampleRateNumber());
            // Empty values are dropped, so only known fields become chips, in the order extension,
            // rate, channels, bitrate, bits.
            List<String> stringList = spendString(extension, sampleRate, channels, music.getBitrate(), music.getBits());
            for (String info : stringList) {
                if (!TextUtils.isEmpty(info)) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_info, null, false);
                    TextView name = view.findViewById(R.id.name);
                    name.setText(info);
                    mInfo.addView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the quality badge from a device-relative icon path, sized to the dimension height with
     * content width and aligned left; an empty path hides the badge.
     */
    private void setQualityLabel(String qualityIcon) {
        if (!TextUtils.isEmpty(qualityIcon)) {
            String qualityIconUrl = Utils.toUrl(getDevice(), qualityIcon);
            ViewGroup.LayoutParams layoutParams = qualityLabel.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.sw_17dp);
            qualityLabel.setLayoutParams(layoutParams);
            qualityLabel.setScaleType(ImageView.ScaleType.FIT_START);

            GlideApp.with(getLifecycleActivity()).load(qualityIconUrl).into(qualityLabel);
            qualityLabel.setVisibility(View.VISIBLE);
        } else {
            qualityLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the non-empty strings in order; for example "FLAC", "", null, "320" gives FLAC and
     * 320.
     */
    private List<String> spendString(String... info) {
        List<String> list = new ArrayList<>();
        for (String s : info) {
            if (!TextUtils.isEmpty(s)) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * Only swaps the icon; the actual toggle happens in onClick.
     */
    private void setPlayOrPause(boolean isPlaying) {
        if (isPlaying) {
            mPlayOrPause.setImageResource(R.drawable.st_pause);
        } else {
            mPlayOrPause.setImageResource(R.drawable.st_play);
        }
    }

    /**
     * Loop modes 0 to 3 each have an icon; any other value leaves the current icon.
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
            default:
                break;
        }
    }

    /**
     * Draws the cover for a track and makes it the field music; rotation is reset to 0 so a new
     * cover starts upright.
     */
    private void updateImage(Music music) {
        mAlbumImage.setRotation(0);
        Music playingMusic = music;
        this.music = playingMusic;
        if (playingMusic == null) {
            mAlbumImage.setImageResource(R.drawable.img_album_bg);
        } else {
            mAlbumImage.setCornerRadius(playingMusic.isSonyMusic() || playingMusic.isPrestoMusic() ? 0f : getResources().getDimension(R.dimen.sw_8dp));
            mAlbumImage.setOval(false);
            // Without an album art URL the loader builds the image itself, with a rounded
            // transform matching the corner radius.
            if (TextUtils.isEmpty(playingMusic.getAlbumArt())) {
                MusicImageLoader.create(this).music(playingMusic).loadAlbum().placeholder(R.drawable.img_album_bg).error(R.drawable.img_album_bg).
                        transform(new GlideRoundTransform(playingMusic.isSonyMusic() || playingMusic.isPrestoMusic() ? 0 : 5))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // After a failure it retries once, 2 s later, without the rounded
                                // transform, reading the field music at run time, so it retries
                                // whatever track is current by then.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The retry is only made for type 3 tracks.
                                            if (music.getType() == 3) {
                                                MusicImageLoader.create(RotateFragment.this).music(music).loadAlbum()
                                                        .placeholder(R.drawable.img_album_bg)
                                                        .error(R.drawable.img_album_bg)
                                                        .centerCrop()
                                                        .into(mAlbumImage);
                                            }
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    }
                                }, 2000);

                                // Returning false lets the request still show its error drawable
                                // now.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                return false;
                            }
                        })
                        .centerCrop()
                        .into(mAlbumImage);
            } else {
                // A direct album art URL is loaded with the default cover as placeholder and error
                // image.
                Glide.with(mAlbumImage).load(playingMusic.getAlbumArt()).placeholder(R.drawable.img_album_bg).error(R.drawable.img_album_bg).centerCrop().into(mAlbumImage);
            }
        }
    }

    /**
     * One debounced volume request; holds a raw device volume already scaled by mMargin.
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
     * Progress is applied only when the drag ends, in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * Pauses onState's thumb updates while the user drags.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mSeekBarIsTouching = true;
    }

    /**
     * Turns the released thumb into a seek on the device, unless no track plays or a membership
     * dialog is needed instead.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mSeekBarIsTouching = false;
        if (isNoMusic() || mState == null)
            return;
        Music playingMusic = mState.getPlayingMusic();

        if (playingMusic != null && playingMusic.isAurumixMusic()) {
            int aurumixQuality = playingMusic.getAurumixQuality();
            // Quality -2 means seeking opens the membership dialog instead of seeking, with the
            // membership cached for the later re-check.
            if (aurumixQuality == -2) {
                isSeekBarShowVip = true;
                Music.AurumixLoginInfo aurumixLoginInfo = playingMusic.getAurumixLoginInfo();
                if (aurumixLoginInfo != null) {
                    isProVip = aurumixLoginInfo.isProVip();
                    isUltraVip = aurumixLoginInfo.isUltraVip();
                }
                OpenVipDialog openVipDialog = new OpenVipDialog();
                openVipDialog.setVipSourceType("3");
                openVipDialog.setOnDialogCloseListener(() -> {
                    isSeekBarShowVip = false;
                    mHandler.postDelayed(kugouVipChangeRunable, 2000);
                });
                openVipDialog.show(getChildFragmentManager());
                return;
            }
        }

        int duration = mState.getDuration();
        if (duration > 0) {
            // Example: duration 240000 ms and thumb at 500 of max 1000 seeks to 120000 ms; unknown
            // duration sends no seek.
            int progress = (int) (duration * ((float) seekBar.getProgress() / seekBar.getMax()));
            MusicManager.getAsync().seek(progress);
            if (mMusic != null) {
                if (mMusic.isAurumixMusic()) {
                    sendAurumixPageClickEvent("PlayProgressBar");
                }
            }

        }
    }

    /**
     * Shows a toast as a side effect whenever it returns true.
     */
    private boolean isNoMusic() {

        if (mState.getPlayingMusic() == null) {
            toast(R.string.music_no_play);
            return true;
        }
        return false;
    }

    /**
     * Only the gain-hiding runnable is removed here; other delayed tasks stay posted on mHandler.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mHandler.removeCallbacks(gainInfoRunnable);

    }

    /**
     * Spins the cover once every 50 s, endlessly and at constant speed, starting from the current
     * angle so it does not jump.
     */
    public void startAlbumAnim() {
        float rotation = mAlbumImage.getRotation();
        mAlbumAnimation = AnimationHelper.create(mAlbumImage).ofFloat("rotation", rotation, rotation + 360f).setRepeatCount(ObjectAnimator.INFINITE).setInterpolator(new LinearInterpolator()).setDuration(50 * 1000).setAutoCancel(true).start();
    }

    /**
     * Safe to call when no spin runs; clearing the reference marks the cover as still.
     */
    public void stopAlbumAnim() {
        if (mAlbumAnimation != null) {
            mAlbumAnimation.cancel();
            mAlbumAnimation = null;
        }
    }

    /**
     * Routes each button to a MusicManager call, a device request or a dialog; several cases send
     * a click event for one source kind.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.web_music:
                // Needs both a track URL and the entry from onGetMusicInfo.
                if (TextUtils.isEmpty(mMusic.getTrackUrl()) || mOnlineContextBean == null) {
                    return;
                }

                // A reduced copy of the entry with id, actions, description, artist and album goes
                // to the dialog, while title and image are passed separately.
                OnlineRootBean.ContentBean.EntriesBean onlineRootBean = new OnlineRootBean.ContentBean.EntriesBean();
                onlineRootBean.setId(mOnlineContextBean.getId());
                onlineRootBean.setActionsBean(mOnlineContextBean.getActionsBean());
                onlineRootBean.setDescription(mOnlineContextBean.getDescription());
                onlineRootBean.setArtist(mOnlineContextBean.getArtist());
                onlineRootBean.setAlbum(mOnlineContextBean.getAlbum());
                mOnlineTrackActionsListDialog = new OnlineTrackActionsListDialog(getContext(), getDevice(), mOnlineContextBean.getTitle(), OnlineUtils.findBestImage(mOnlineContextBean.getImages(), 500, true), onlineRootBean, true, new OnlineTrackActionsListDialog.OnSelectListener() {
                    @Override
                    public void onSelected(String id, int type, int playlistId) {
                        // Type 0 presses an action button and records the URL for retry; 1 opens
                        // the artist, 103 plays a playlist, and any other type opens the album.
                        if (type == 0) {
                            mPresenter.clickButton(id);
                            mRequestKeyMap.put(id, "clickButton");
                        } else if (type == 1) {
                            // When getOrientation() is true a new activity is started; otherwise
                            // the screen is added as a fragment through showFragment.
                            if (OrientationUtil.getOrientation()) {
                                Intent newsDetail = new Intent(mContext, OnlineArtistActivity.class);
                                newsDetail.putExtra("url", id);
                                startActivity(newsDetail);
                            } else {
                                OnlineArtistFragment onlineArtistFragment = OnlineArtistFragment.newInstance(id, "");
                                showFragment(onlineArtistFragment);
                            }
                        } else if (type == 103) {
                            AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(), "", mOnlineContextBean.getUrl(), playlistId);
                        } else {
                            if (OrientationUtil.getOrientation()) {
                                Intent newsDetail = new Intent(mContext, OnlineAlbumActivity.class);
                                newsDetail.putExtra("url", id);
                                startActivity(newsDetail);
                            } else {
                                OnlineAlbumFragment albumFragment = OnlineAlbumFragment.startOnlineAlbumFragment(id, "");
                                showFragment(albumFragment);
                            }

                        }
                    }

                    @Override
                    public void onEdit(String text) {

                    }
                });
                // Fragments opened from inside the dialog go through showFragment too.
                mOnlineTrackActionsListDialog.setPadListener(fragment -> showFragment(fragment));
                mOnlineTrackActionsListDialog.show();

                break;
            case R.id.play_or_pause:
                MusicManager.getAsync().playOrPause();
                if (mMusic != null) {
                    if (mMusic.isAurumixMusic()) {
                        if (mState != null && mState.getZalnoRelPlayInfo() != null) {
                            // mState still holds the state from before the toggle, so a track that
                            // was playing reports "Pause".
                            if (mState.getZalnoRelPlayInfo().isPlaying()) {
                                sendAurumixPageClickEvent("Pause");
                            } else {
                                sendAurumixPageClickEvent("Play");
                            }
                        }
                    }
                }
                break;

            case R.id.favorite:
                favorite();
                break;

            case R.id.like:
            case R.id.dislike:
                // Dislike also skips when onGetMusicInfo set needNext; the button tag is the
                // action URL last stored there or in onClickButton.
                if (v.getId() == R.id.dislike && needNext) {
                    MusicManager.getAsync().next();
                }
                String networkUrl = (String) v.getTag();
                mPresenter.clickButton(networkUrl);
                mRequestKeyMap.put(networkUrl, "clickButton");
                break;

            case R.id.model:
                // In LMS mode this button opens the LMS web page instead of changing the loop
                // mode.
                MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = mState.getZalnoRelPlayInfo();
                if (zalnoRelPlayInfo != null && zalnoRelPlayInfo.isLMS()) {
                    Intent intent = new Intent(mContext, LMSNetActivity.class);
                    intent.putExtra("url", zalnoRelPlayInfo.getLmsWebUrl());
                    startActivity(intent);

                } else {
                    // Cycles 0 to 3, for example 3 becomes 0; the toast shows before the device
                    // confirms.
                    int model = (mState.getLoopModel() + 1) % 4;
                    MusicManager.getAsync().setLoopModel(model);
                    toast(R.string.operate_success);
                    if (mMusic != null) {
                        if (mMusic.isAurumixMusic()) {
                            if (model == 1) {
                                sendAurumixPageClickEvent("CycleType");
                            }
                        }
                    }
                }
                break;

            case R.id.last:
                MusicManager.getAsync().last();
                if (mMusic != null) {
                    if (mMusic.isAurumixMusic()) {
                        sendAurumixPageClickEvent("PlayPrevious");
                    }
                }
                break;

            case R.id.next:
                final Music playingMusic = mState.getPlayingMusic();
                Music.MessageBean amazonMusicMsg = null;
                if (playingMusic != null) {
                    amazonMusicMsg = playingMusic.getAmazonMusicMsg();
                }
                // A skip-limit info message on the playing track shows its description instead of
                // skipping.
                boolean b = amazonMusicMsg != null && amazonMusicMsg.getIdX().contains("skip-limit") && amazonMusicMsg.getType().equals("info");
                if (b) {
                    ToastUtil.showToast(getContext(), amazonMusicMsg.getDescription());
                } else {
                    MusicManager.getAsync().next();
                }
                if (mMusic != null) {
                    if (mMusic.isAurumixMusic()) {
                        sendAurumixPageClickEvent("PlayNext");
                    }
                }
                break;

            case R.id.queue:
                // The queue dialog gets this fragment as well as the device.
                PlayQueueDialog playQueueActivity = new PlayQueueDialog(requireActivity(), getDevice(), this);
                playQueueActivity.show();
                if (mMusic != null) {
                    if (mMusic.isAurumixMusic()) {
                        sendAurumixPageClickEvent("PlayQueue");
                    }
                }
                break;
            case R.id.tv_subscribe_to_vip:
                if (music != null) {
                    Music.AurumixLoginInfo aurumixLoginInfo = music.getAurumixLoginInfo();
                    if (aurumixLoginInfo != null) {
                        isProVip = aurumixLoginInfo.isProVip();
                        isUltraVip = aurumixLoginInfo.isUltraVip();
                    }
                }
                // Membership is cached first so kugouVipChangeRunable can spot a change after the
                // dialog closes.
                isCoverShowVip = true;
                OpenVipDialog openVipDialog = new OpenVipDialog();
                openVipDialog.setVipSourceType("3");
                openVipDialog.setOnDialogCloseListener(() -> {
                    isCoverShowVip = false;
                    mHandler.postDelayed(kugouVipChangeRunable, 2000);
                });
                openVipDialog.show(getChildFragmentManager());

                break;
            case R.id.more://更多菜单选项
                if (mMusic != null && mMusic.isNeteaseCloudSong()) {
                    // The song details are fetched on a pool thread and the dialog is built back
                    // on the UI thread.
                    ThreadPoolFactory.getInstance().getThreadPool().execute(() -> {
                        try {
                        MusicInfo musicInfo = NeteaseApi.getInstance(getLifecycleActivity()).getSongApiModel().fetchMusicInfoDetailSync(mMusic.getNeteaseSongId());
                        if (musicInfo != null) {
                            requireActivity().runOnUiThread(() -> {
                                NeteaseMusicDialog neteaseMusicDialog = new NeteaseMusicDialog(getContext(), getDevice(), musicInfo, true);
                                neteaseMusicDialog.setFragmentListener(fragment -> showFragment(fragment));
                                neteaseMusicDialog.show();
                            });
                        }
                        } catch (IllegalStateException e) {
                            // requireActivity throws IllegalStateException once the fragment is
                            // detached, for example when the fetch ends after the screen closed.
                            e.printStackTrace();
                        }
                    });
                } else if (mMusic != null && mMusic.isSoundCloudMusic()) {
                    SoundTrackMenuDialog2 soundTrackMenuDialog = new SoundTrackMenuDialog2(getLifecycleActivity()).setTrackId(mMusic.getSoundCloudMusicId());
                    soundTrackMenuDialog.setFragmentListener(fragment -> showFragment(fragment));
                    soundTrackMenuDialog.show();
                } else if (mMusic != null && mMusic.getSourceType() == 16) {
                    Intent intent = new Intent(getContext(), OrientationUtil.getOrientation() ? RPMusicDetailDialogActivity.class : RPMusicDetailDialogLandActivity.class);
                    intent.putExtra("songId", mMusic.getRpSongId());
                    intent.putExtra("songName", mMusic.getTitle());
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else if (mMusic != null && mMusic.isKkBoxMusic()) {
                    // The true argument is passed as it stands to the dialog.
                    KKBoxTrackMenuDialog kkBoxTrackMenuDialog = new KKBoxTrackMenuDialog(getLifecycleActivity(), true).setTrackId(mMusic.getKkBoxMusicId());
                    kkBoxTrackMenuDialog.setFragmentListener(fragment -> showFragment(fragment));
                    kkBoxTrackMenuDialog.show();
                } else if (mMusic != null && mMusic.isSonyMusic()) {
                    new SonyTrackMenuDialog(getLifecycleActivity()).setMusicInfo(mMusic).setOnDialogClickListener(new OnDialogClickListener() {
                        @Override
                        public void onClick(boolean isok, String... package0) {
                            try {
                                if (isok && package0.length > 0) {
                                    // The first extra is a menu index: 5 opens an artist list
                                    // (type 21) titled by the second extra, and 9 opens the album
                                    // whose numeric id is the second extra.
                                    int typeIndex = Integer.parseInt(package0[0]);
                                    switch (typeIndex) {
                                        case 5:
                                            if (package0.length > 1) {
                                                String artistName = package0[1];
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("type", 21);
                                                bundle.putSerializable("title", artistName);
                                                SonyListAcFragment sonyListAcFragment = new SonyListAcFragment();
                                                sonyListAcFragment.setArguments(bundle);
                                                showFragment(sonyListAcFragment);
                                            }
                                            break;

                                        case 9:    //跳转专辑
                                            if (package0.length > 1) {
                                                int musicId = Integer.parseInt(package0[1]);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("albumId", musicId);
                                                SonyAlbumFragment sonyAlbumFragment = new SonyAlbumFragment();
                                                sonyAlbumFragment.setArguments(bundle);
                                                showFragment(sonyAlbumFragment);
                                            }
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).show();
                } else if (mMusic != null && mMusic.isAppleMusic()) {
                    DialogInfo dialogInfo = new DialogInfo();
                    dialogInfo.setPlayId(mMusic.getAppleMusicId());
                    // Library songs are opened by their library id, other songs by their catalog
                    // id; the play id is always the catalog id.
                    dialogInfo.setId(mMusic.isLibrary()? mMusic.getLibrarySongId() : mMusic.getAppleMusicId());
                    dialogInfo.setCoverUrl(mMusic.getAlbumArt());
                    dialogInfo.setDescription(mMusic.getArtist() + " - " + mMusic.getAlbum());
                    dialogInfo.setSongName(mMusic.getTitle());
                    dialogInfo.setLibrary(mMusic.isLibrary());
                    dialogInfo.setShowArtist(true);
                    dialogInfo.setShowAlbum(true);
                    dialogInfo.setHideNowPlay(true);
                    dialogInfo.setHideNextPlay(true);
                    dialogInfo.setHideAddToPlayQueueLasPlay(true);

                    AppleMusicMenuLoaderDialog dialog = new AppleMusicMenuLoaderDialog(requireContext(), dialogInfo);
                    dialog.setListener(new OnLoaderDialogListener<DialogInfo>() {
                        @Override
                        public void onLoadFinished(Dialog loaderDialog, DialogInfo result) {
                            if (result == null) {
                                return;
                            }
                            // When the details have loaded, a bottom sheet is shown if
                            // getOrientation() is true, otherwise a dialog that opens follow-up
                            // screens wrapped for the inner container.
                            if (OrientationUtil.getOrientation()) {
                                AppleMusicMenuBottomDialog appleMusicMenuDialog = new AppleMusicMenuBottomDialog(requireContext(), result);
                                appleMusicMenuDialog.show();
                            } else {
                                AppleMusicMenuDialog appleMusicMenuDialog = new AppleMusicMenuDialog(requireContext(), result);
                                if (!OrientationUtil.getOrientation()) {
                                    appleMusicMenuDialog.setToFragmentListener(fragment -> {
                                        Fragment wrapFragment = DialogParentFragment.wrapFragment(R.id.fragment_container_inside, fragment);
                                        showFragment(wrapFragment);
                                    });
                                }
                                appleMusicMenuDialog.show();
                            }
                        }

                        @Override
                        public void onException(Dialog loaderDialog, Exception exception) {
                            // On failure the loader dialog is closed and no menu is shown.
                            Log.e(TAG, "AppleMusicMenuLoaderDialog onException: ", exception);
                            loaderDialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (mMusic != null && mMusic.isJRiverMusic()) {
                    new JRiverTrackMenuDialog(mContext).setTrackInfo(mMusic)
                            .setMenuListener(new JRiverMenuListener() {
                                @Override
                                public void handleCompleted(int menuId, JRiverItemBean jRiverItemBean) {
                                    // Menu 33 copies the rating from the result into mMusic's
                                    // stars.
                                    if (menuId==33){
                                        mMusic.setStars(jRiverItemBean.getRating());
                                    }
                                }
                            })
                            .show();
                } else if (mMusic != null && mMusic.isAurumixMusic() ) {
                    // The click event is sent before the menu opens, even if no activity is
                    // attached.
                    sendAurumixPageClickEvent("More");
                    if (getLifecycleActivity() != null) {
                        ArmSongMenuDialog armSongMenuDialog = new ArmSongMenuDialog();
                        armSongMenuDialog.setPlayDetail(true);
                        armSongMenuDialog.setSongId(mMusic.getAurumixSongId());
                        // When getOrientation() is false the menu gets the activity's fragment
                        // manager and a callback into showFragment.
                        if (!OrientationUtil.getOrientation()) {
                            armSongMenuDialog.setFm(getLifecycleActivity().getSupportFragmentManager());
                            armSongMenuDialog.setShowFragment(new Function1<Fragment, Unit>() {
                                @Override
                                public Unit invoke(Fragment fragment) {
                                    showFragment(fragment);
                                    return null;
                                }
                            });
                        }
                        armSongMenuDialog.show(getLifecycleActivity().getSupportFragmentManager());
                    }
                } else if (mMusic != null && mMusic.isQQMusic()) {
                    // The search listener, set only when getOrientation() is false, opens artist
                    // and album screens as fragments.
                    QQMusicTrackMenuDialog dialog = new QQMusicTrackMenuDialog(getContext()).setWebMusic(mMusic);
                    if (!OrientationUtil.getOrientation()) {
                        dialog.setAllSearchListener(new QQAllSearchClickListener() {
                            @Override
                            public void onClickViewSinger(Singer singer) {
                                showFragment(QQPadArtistFragment.newInstance(singer));
                            }

                            @Override
                            public void onClickViewAlbum(String albumId, String albumMid) {
                                showFragment(QQPadAlbumFragment.newInstance(0, albumId, albumMid));
                            }
                        });
                    }
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                }
                break;

            // Hides the details pane in the two activities that host it; other hosts do nothing.
            case R.id.close:
                if (requireActivity() instanceof MusicActivity) {
                    ((MusicActivity) requireActivity()).goneDetails();
                } else if (requireActivity() instanceof MusicPlayingActivity) {
                    ((MusicPlayingActivity) requireActivity()).goneDetails();
                } else if (requireActivity() instanceof HomeActivity) {

                }
                break;

            case R.id.qualityLabel:
                if (isNoMusic()) {
                    return;
                }
                // Opens quality settings for the playing track's stream id.
                StreamQualitySettingDialog streamQualitySettingDialog = new StreamQualitySettingDialog(getContext(), getDevice(), mMusic.getStreamId());
                streamQualitySettingDialog.setFragmentListener(new StreamQualitySettingDialog.OnFragmentListener() {
                    @Override
                    public void returnFragment(Fragment fragment) {
                        showFragment(fragment);
                    }
                });
                streamQualitySettingDialog.show();
                break;

            case R.id.add_to_song_list:
                if (isNoMusic()) {
                    return;
                }

                // Type 3 tracks cannot be added to a list and get the same toast favorite() uses.
                if (mMusic.getType() == 3) {
                    toast(R.string.msg_favor_temp_music);
                    return;
                }

                // The dialog gets the parent manager for its own fragments and showFragment for
                // follow-up screens.
                FragmentManager fragmentManager = getParentFragmentManager();
                new BottomLocalSongDialog(requireActivity(), this, mState.getPlayingMusic(), getDevice(), fragmentManager)
                        .setFragmentListener(RotateFragment.this::showFragment)
                        .show();
                break;

            // Each press sends one key name to the device through a new ControlPresenter.
            case R.id.volume_down:
                new ControlPresenter(getDevice()).controlKey("VolumeDown");
                break;
            case R.id.volume_up:
                new ControlPresenter(getDevice()).controlKey("VolumeUp");
                break;
        }
    }


    /**
     * Toggles the favorite of the playing item: some sources use their own request only, others
     * also fall through to the generic MusicManager favor call at the end.
     */
    private void favorite() {
        if (isNoMusic()) {
            return;
        }

        // Same preference as the icon in onState, so the toggle uses the flag the user sees.
        Music playingMusic = mState.getPlayingTrack();
        if (playingMusic == null) {
            playingMusic = mState.getPlayingMusic();
        }
        // Only these five type values use the per-source branches; all other types go straight to
        // the generic favor call.
        if (playingMusic.getType() == 0x1111 || playingMusic.getType() == 0x1102 || playingMusic.getType() == 0x1211 || playingMusic.getType() == 0x1202 || playingMusic.getType() == 3) {
            if (WebMusicType.isRBStation(playingMusic.getSourceType())) {
                ProgressDialog progressDialog = new ProgressDialog(getContext());
                progressDialog.show();
                // The request sends the opposite of the current flag; a blocking progress dialog
                // stays until it ends.
                OkGo.<String>get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/favorRBStation?id=%s&favor=%s", playingMusic.getStationId(), !playingMusic.isFavor())))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // The returned station is posted on the EventBus so other screens
                                // can update their favorite state.
                                FavorBean rbFavorBean = new Gson().fromJson(s, FavorBean.class);
                                RBHomeListDetailBean.DataRadioStation dataRadioStation = rbFavorBean.getDataRadioStation();
                                if (dataRadioStation != null) {
                                    EventBus.getDefault().post(dataRadioStation);
                                }
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                progressDialog.dismiss();
                            }
                        });
                // Returns, so this kind never reaches the generic favor call or its success toast.
                return;
            } else if (WebMusicType.isNeteaseCloudMusic(playingMusic.getSourceType())) {
                OkGo.<String>get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/favorNeteaseCloudSong?neteaseSongId=%s&favor=%s", playingMusic.getNeteaseSongId(), !playingMusic.isFavor())))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }
                        });
                return;
            } else if (WebMusicType.isSoundCloudMusic(playingMusic.getSourceType())) {
                // The loading bar is shown when the request starts and hidden on success or error;
                // this kind also returns before the generic call.
                OkGo.<String>get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/favorMusicServiceMusic?tag=soundcloud&songId=%s&favor=%s", playingMusic.getSoundCloudMusicId(), !playingMusic.isFavor())))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                pbLoad.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                pbLoad.setVisibility(View.GONE);
                            }

                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);
                                pbLoad.setVisibility(View.VISIBLE);
                            }
                        });
                return;
            } else if (WebMusicType.isCalmRadio(playingMusic.getSourceType())) { // calm radio
                pbLoad.setVisibility(View.VISIBLE);
                CalmRadioApi.getInstance(getContext()).favorMusicServiceMusic(playingMusic.getCalmRadioChannelId(), !playingMusic.isFavor()).enqueue(new Callback<CalmRadioBaseBean>() {
                    @Override
                    public void onResponse(retrofit2.Call<CalmRadioBaseBean> call, retrofit2.Response<CalmRadioBaseBean> response) {
                        pbLoad.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<CalmRadioBaseBean> call, Throwable t) {
                        pbLoad.setVisibility(View.GONE);
                    }
                });
            } else if (WebMusicType.isKKBoxMusic(playingMusic.getSourceType())) { // kkbox
                pbLoad.setVisibility(View.VISIBLE);
                KKBoxDeviceApi.getInstance(getContext()).favorMusicServiceMusic(playingMusic.getKkBoxMusicId(), !playingMusic.isFavor()).enqueue(new Callback<BoxDeviceBase>() {
                    @Override
                    public void onResponse(retrofit2.Call<BoxDeviceBase> call, retrofit2.Response<BoxDeviceBase> response) {
                        pbLoad.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<BoxDeviceBase> call, Throwable t) {
                        pbLoad.setVisibility(View.GONE);
                    }
                });
            } else if (WebMusicType.isSonyMusic(playingMusic.getSourceType())) {
                // Without a login the method stops here and nothing is toggled.
                if (!CheckGradeUtil.isLoginAndDialog(getContext())) {
                    return;
                }
                pbLoad.setVisibility(View.VISIBLE);
                SonyDeviceApi.getInstance(getContext()).sonyFavoriteItemOrCancelSync(playingMusic.getSonyMusicId(), !playingMusic.isFavor(), new AbsCallback<SonyDeviceBase>() {
                    @Override
                    public SonyDeviceBase convertSuccess(Response response) throws Exception {
                        Gson gson = new Gson();
                        return gson.fromJson(response.body().string(), SonyDeviceBase.class);
                    }

                    @Override
                    public void onSuccess(SonyDeviceBase sonyMHFavoriteBeans, Call call, Response response) {
                        pbLoad.setVisibility(View.GONE);
                    }
                });
            } else if (WebMusicType.isTuneinRadio(playingMusic.getSourceType())) { //tunein

                try {

                    // The follow bean is copied into the dialog's bean type by a Gson round trip,
                    // so fields with the same names carry over.
                    String guideId = playingMusic.getTuneinGuideId();
                    FollowDTO follow = playingMusic.getTuneinFollow();
                    if (follow != null) {
                        String json = new Gson().toJson(follow);
                        com.zalnorel.tuneinapi.bean.FollowDTO followDTO = new Gson().fromJson(json, com.zalnorel.tuneinapi.bean.FollowDTO.class);
                        if (followDTO != null) {
                            TuneinFollowMenuDialog dialog = new TuneinFollowMenuDialog(getLifecycleActivity(), followDTO, new TuneinFollowMenuDialog.OnTuneinFollowMenuListener() {
                                @Override
                                public void onFollowMenuItemUrlClick(String followUrl) {
                                    try {
                                        // The chosen follow URL is URL-encoded in UTF-8 before it
                                        // goes into the query.
                                        OkGo.<String>get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/favorMusicServiceMusic?tag=%s&songId=%s&followUrl=%s", "tuneInradio", guideId, URLEncoder.encode(followUrl, "UTF-8"))))
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {

                                                    }

                                                    @Override
                                                    public void onError(Call call, Response response, Exception e) {
                                                        super.onError(call, response, e);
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
                // TuneIn favorites are handled only through the dialog, so this returns before the
                // generic favor call.
                return;
            } else if (WebMusicType.isLautFmStation(playingMusic.getSourceType())) {
                pbLoad.setVisibility(View.VISIBLE);
                String id = playingMusic.getPath();
                String fmId = playingMusic.getFmName();
                // Both the path and the station name are needed; if either is empty the spinner is
                // hidden and nothing is toggled.
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(fmId)) {
                    pbLoad.setVisibility(View.GONE);
                    return;
                }
                LAutFmApiUtils.getInstance().getLAutFmFavoriteOrCancel(id, fmId, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        pbLoad.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String s) {
                        pbLoad.setVisibility(View.GONE);
                    }
                });
            } else if (WebMusicType.isSpreaker(playingMusic.getSourceType())) {
                // Sent asynchronously with no progress shown; the generic call below still runs.
                SelnoliaApi.setEpisodeLikeStateAsync(playingMusic.getSpreakerEpisodeId(), !playingMusic.isFavor());
            } else if (WebMusicType.isHotMixMusic(playingMusic.getSourceType())) {
                pbLoad.setVisibility(View.VISIBLE);
                OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/favoriteHotMixRadio?id=" + playingMusic.getId() + "&isFavorite=" + !playingMusic.isFavor()))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                pbLoad.setVisibility(View.GONE);
                            }
                        });
            } else if (WebMusicType.isBBCMusic(playingMusic.getSourceType())) {
                pbLoad.setVisibility(View.VISIBLE);
                OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/favoriteBBCRadio?id=" + playingMusic.getId() + "&isFavorite=" + !playingMusic.isFavor()))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                pbLoad.setVisibility(View.GONE);
                            }
                        });
            } else if (WebMusicType.isAurumixMusic(playingMusic.getSourceType())) {
                // The event name follows the current flag: UnFav for a favored song, Fav
                // otherwise.
                if (playingMusic.isFavor()) {
                    sendAurumixPageClickEvent("UnFav");
                } else {
                    sendAurumixPageClickEvent("Fav");
                }
                pbLoad.setVisibility(View.VISIBLE);
                String songId = playingMusic.getAurumixSongId();
                boolean isFavorite = !playingMusic.isFavor();
                OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/favoriteAurumixSong?songId=" + playingMusic.getAurumixSongId() + "&isFavorite=" + isFavorite))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // songId and isFavorite are taken before the request, so the event
                                // reports the values that were sent.
                                EventBus.getDefault().post(new SongFavorEventBusBean(songId, isFavorite));
                                pbLoad.setVisibility(View.GONE);

                            }
                        });

            } else if (WebMusicType.isQQMusic(playingMusic.getSourceType())) {
                pbLoad.setVisibility(View.VISIBLE);
                // The song id is cast to long and wrapped with its mid in single-item lists; the
                // third list is empty.
                QQDeviceApi.getInstance(getContext()).operQQMusicSongOfMyLikeSongList(!playingMusic.isFavor(), Collections.singletonList((long) playingMusic.getQqmusicSongId()),
                        Collections.singletonList(playingMusic.getQqmusicSongMid()), new ArrayList<>()).enqueue(new Callback<QQBaseResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<QQBaseResponse> call, retrofit2.Response<QQBaseResponse> response) {
                        pbLoad.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<QQBaseResponse> call, Throwable t) {
                        pbLoad.setVisibility(View.GONE);
                    }
                });
            } else {
                toast(R.string.msg_favor_temp_music);
                return;
            }
        }
        // The generic toggle and success toast run before any async request above has finished.
        MusicManager.getAsync().favor(playingMusic, !playingMusic.isFavor());
        toast(R.string.operate_success);
    }

    /**
     * This screen has no login, account or directory views, so these presenter callbacks do
     * nothing.
     */
    @Override
    public void onLogin(TidalLoginBean tidalLoginBean) {

    }

    @Override
    public void onQobuzLogin(TidalLoginBean tidalLoginBean) {

    }

    @Override
    public void onGetAccount(OnlineRootBean onlineRootBean) {

    }

    @Override
    public void onGetLoginWebUrl(OnlineWebLoginUrlBean onlineWebLoginUrlBean) {
    }

    @Override
    public void onGetDirectoryContent(OnlineRootBean onlineRootBean) {

    }

    @Override
    public void onGetDirectoryMoreContent(OnlineRootBean onlineRootBean) {

    }

    @Override
    public void onGetHomeDirectoryContent(int type, OnlineRootBean onlineRootBean) {

    }

    /**
     * Result of getMusicInfo from onState; stores the entry for the web-music menu and sets up the
     * like buttons.
     */
    @Override
    public void onGetMusicInfo(OnlineRootBean.ContentBean.EntriesBean onlineContextBean) {
        mOnlineContextBean = onlineContextBean;
        // Posted sticky so that subscribers registered later still get it. EventBus takes no null,
        // so missing info posts nothing, and the null branch reads no id.
        if (mOnlineContextBean != null) {
            EventBus.getDefault().postSticky(mOnlineContextBean);
        }
        if (mOnlineContextBean == null) {
            if (onlineContextBean != null && onlineContextBean.getId().contains("playlist-selection")) {

            } else {

            }
        } else {
            // Entries whose id contains the substring tested here get like/dislike buttons and
            // hide the web-music button; all others show it.
            if (onlineContextBean.getId().contains("amazon")) {
                needNext = true;
                ActionsBean actionsBean = onlineContextBean.getActionsBean();
                if (actionsBean != null) {
                    ActionsBean.LikeBean like = actionsBean.getLike();
                    if (like != null) {
                        if (like.isStatus() != null) {
                            // Liked: like's tag is the neutral URL, which undoes it, and dislike's
                            // is the negative URL. Not liked: like's tag is positive and dislike's
                            // is neutral, and dislike no longer skips.
                            likeStatus = (boolean) like.isStatus();
                            mLike.setImageResource(likeStatus ? R.drawable.st_like_select : R.drawable.st_like);
                            mDislike.setImageResource(!likeStatus ? R.drawable.st_dislike_select : R.drawable.st_dislike);
                            if (!likeStatus) {
                                needNext = false;
                            }
                            if (likeStatus) {
                                mLike.setTag(like.getActions().getNeutral().getUrl());
                                mDislike.setTag(like.getActions().getNegative().getUrl());
                            } else {
                                mLike.setTag(like.getActions().getPositive().getUrl());
                                mDislike.setTag(like.getActions().getNeutral().getUrl());
                            }
                        } else {
                            mLike.setImageResource(R.drawable.st_like);
                            mDislike.setImageResource(R.drawable.st_dislike);
                            mLike.setTag(like.getActions().getPositive().getUrl());
                            mDislike.setTag(like.getActions().getNegative().getUrl());
                        }

                        mLike.setVisibility(View.VISIBLE);
                        mDislike.setVisibility(View.VISIBLE);
                    }
                }
                mWebMusic.setVisibility(View.GONE);
            } else {
                mWebMusic.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Result of a clickButton request: the message is always shown, then the button id picks the
     * follow-up.
     */
    @Override
    public void onClickButton(OnlineAlbumButtonBean buttonBean) {
        showMessage(buttonBean.getMessage());
        // A playlist picker follows; each choice sends another clickButton with the choice
        // appended to the button URL and records it for retry.
        if (buttonBean.getId().contains("playlist-selection")) {
            List<OnlineAlbumButtonBean.FieldsBean> fields = buttonBean.getFields();
            OnlineAddToSongListDialog onlineAddToSongListDialog = new OnlineAddToSongListDialog(getContext(), fields, new OnlineAddToSongListDialog.OnSelectListener() {
                @Override
                public void onEdit(String text) {
                    // The typed title is appended to the URL directly.
                    String playlistUrl = buttonBean.getUrl() + "?title=" + text;
                    mPresenter.clickButton(playlistUrl);
                    mRequestKeyMap.put(playlistUrl, "clickButton");
                }

                @Override
                public void onSelected(String id) {
                    String playlistUrl = buttonBean.getUrl() + "?playlist=" + id;
                    mPresenter.clickButton(playlistUrl);
                    mRequestKeyMap.put(playlistUrl, "clickButton");
                }
            });
            onlineAddToSongListDialog.show();
        } else if (buttonBean.getId().contains("amazon")) {
            OnlineAlbumButtonBean.ContextBean context = buttonBean.getContext();
            if (context != null) {
                ActionsBean actionsBean = context.getActions();
                if (actionsBean != null) {
                    ActionsBean.LikeBean like = actionsBean.getLike();
                    if (like != null) {
                        if (like.isStatus() != null) {
                            boolean status = (boolean) like.isStatus();
                            mLike.setImageResource(status ? R.drawable.st_like_select : R.drawable.st_like);
                            mDislike.setImageResource(!status ? R.drawable.st_dislike_select : R.drawable.st_dislike);
                            if (status) {
                                mLike.setTag(like.getActions().getNeutral().getUrl());
                                mDislike.setTag(like.getActions().getNegative().getUrl());
                            } else {
                                mLike.setTag(like.getActions().getPositive().getUrl());
                                mDislike.setTag(like.getActions().getNeutral().getUrl());
                            }
                        } else {
                            mLike.setImageResource(R.drawable.st_like);
                            mDislike.setImageResource(R.drawable.st_dislike);
                            mLike.setTag(like.getActions().getPositive().getUrl());
                            mDislike.setTag(like.getActions().getNegative().getUrl());
                        }

                        mLike.setVisibility(View.VISIBLE);
                        mDislike.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen allows up to 10 more forbidden retries.
        errorCount = 0;
    }

    @Override
    public void onForbidden(long id, String publicIp, String url) {
        super.onForbidden(id, publicIp, url);
        // The method name is read from the key map when the reply arrives, so a URL never recorded
        // there gets no retry.
        final String mothod = mRequestKeyMap.get(url);
        errorCount++;
        // The counter is raised first, so retries 1 to 10 run and the 11th reply onwards is
        // dropped.
        if (errorCount > 10) {
            return;
        }
        // Replays the recorded presenter call 200 ms later with the same URL.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(mothod)) {
                    switch (mothod) {
                        case "getHomeDirectoryContent":
                            mPresenter.getHomeDirectoryContent(0, url);
                            break;
                        case "getMusic":
                            mPresenter.getMusicInfo(url);
                            break;
                        case "clickButton":
                            mPresenter.clickButton(url);
                            break;
                    }
                }
            }
        }, 200);
    }

    /**
     * Besides the base removal, the inside container is hidden again when the host is
     * MusicPlayingActivity.
     */
    @Override
    public void remove() {
        super.remove();
        if (requireActivity() instanceof MusicPlayingActivity) {
            requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Pushes a screen from a menu dialog into the inner container; the fragment must be hosted in
     * a parent fragment whose manager owns that container.
     */
    private void showFragment(Fragment fragment) {
        // Each known base fragment type is given the activity's manager so its own navigation
        // works.
        if (fragment instanceof OnlineBaseFragment) {
            ((OnlineBaseFragment) fragment).setFragmentManager(requireActivity().getSupportFragmentManager());
        }
        if (fragment instanceof SonyBaseFragment) {
            ((SonyBaseFragment) fragment).setFm(requireActivity().getSupportFragmentManager());
        }
        if (fragment instanceof KKBoxBaseFragment) {
            ((KKBoxBaseFragment) fragment).setFm(requireActivity().getSupportFragmentManager());
        }
        if (fragment instanceof QQMusicBaseFragment) {
            ((QQMusicBaseFragment) fragment).setFragmentManager(requireActivity().getSupportFragmentManager());
        }
        // commitNow attaches the fragment before the container is made visible.
        getParentFragment().getParentFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container_inner, fragment)
                .commitNow();
        requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.VISIBLE);
    }

    /**
     * Reports a click on this page to the device; only success is logged.
     */
    private void sendAurumixPageClickEvent(String elemName) {
        OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/sendAurumixPageClickEvent?pageName=MusicPlaying&elemName=" + elemName + "&type=0"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.i(TAG, "onSuccess: " + s + "elemName:" + elemName);
                    }
                });
    }

    /**
     * Hides the replay-gain hint, posted 5 s after the hint appears.
     */
    Runnable gainInfoRunnable = new Runnable() {
        @Override
        public void run() {
            if (gain_info != null) {
                gain_info.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Posted 200 ms after a track change so the next states can decide the gain hint for the new
     * track.
     */
    Runnable gainFlagRunnable = new Runnable() {
        @Override
        public void run() {
            isLoadedGain = false;
        }
    };

}
