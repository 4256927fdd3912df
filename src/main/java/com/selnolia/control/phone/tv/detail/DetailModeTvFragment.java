/*
 * Drives a TV playback-detail screen whose layout is picked by detailMode (0 to 4). It shows the
 * current track, album art over a blurred backdrop, progress, output format and, in mode 3, timed
 * lyrics. Music state arrives through onStateChanged once onAttach has registered the fragment
 * with MusicManager; each update redraws button availability, source icon, favourite and play-mode
 * controls and progress, then stores the state in mMusicState so the next update can be compared
 * with it. A main-looper handler owns timed work: hiding the control bar 8 seconds after the last
 * key, showing lyrics after a delay and debouncing volume changes. Lyrics are fetched on an
 * LrcLoader thread and handed back to the main thread only while that loader is still the current
 * one.
 */
package com.selnolia.control.phone.tv.detail;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.bean.FollowDTO;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.bean.rb.FavorBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.WebMusicType;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.AnimationUtil;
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
import com.selnolia.control.phone.module.music.utils.LrcFileReader;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.module.music.utils.MusicUtils;
import com.selnolia.control.phone.tv.api.lrclib.LrcLibApi;
import com.selnolia.control.phone.tv.api.lrclib.bean.LyricInfo;
import com.selnolia.control.phone.tv.dialog.MusicNewPlayQueueDialog;
import com.selnolia.control.phone.tv.view.PlayControlViewInfo;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.sonymusic.utils.CheckGradeUtil;
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi;
import com.selnolia.sonymusiclibrary.devicebean.SonyDeviceBase;
import com.selnolia.streamer.player.tools.MusicUtil;
import com.selnolia.streamer.player.tools.WebMusicUtils;
import com.selnolia.streamer.player.view.ColorProgressView;
import com.selnolia.streamer.player.view.ZalnorelLrcView;
import com.selnolia.streamer.player.view.MarqueeTextView;
import com.selnolia.streamer.player.view.VerticalSeekBarView;
import com.selnolia.util.DensityUtil;
import com.selnolia.util.ImageUtil;
import com.selnolia.util.ImageUtils;
import com.selnolia.util.SelnoliaMusic;
import com.zlm.hp.lyrics.LyricsReader;
import com.zlm.hp.lyrics.formats.hrc.HrcLyricsFileReader;
import com.zlm.hp.lyrics.formats.krc.KrcLyricsFileReader;
import com.zlm.hp.lyrics.formats.ksc.KscLyricsFileReader;
import com.zlm.hp.lyrics.utils.LyricsIOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.garrotec.tool.anim.AnimationHelper;

import retrofit2.Callback;

/**
 * 播放详情界面
 */
public class DetailModeTvFragment extends BaseDetailTVFragment implements View.OnClickListener, View.OnTouchListener, View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * Handler on the main looper, so runnables posted from the lyric thread or from network
     * callbacks touch views on the UI thread. onDestroyView clears everything queued on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Play state last drawn on playOrPause. onStateChanged redraws the icon only when the reported
     * playing flag differs from this, except when a state code forces the pause icon.
     */
    private boolean isPlaying = false;
    private View mRlSeekbar;

    /**
     * Latest play info taken from MusicState. onClick ignores every click while it is null, and
     * most of onStateChanged reads it after the new value is stored.
     */
    private MusicState.ZalnoRelPlayInfoBean mZalnoRelPlayInfo = null;

    /**
     * Play type seen in the previous update, starting at 5. When a different type arrives,
     * isLocalImageLoaded and mImageUrl are reset so the artwork is treated as new.
     */
    public int lastPlayType = 5;
    private ImageView changeTheme;
    private ImageView last;
    private ImageView playOrPause;
    private ImageView next;
    private ImageView queue;
    private ImageView model;
    private ImageView favorite;
    private ImageView mVolume;
    private View playControlLayout;
    private View seekBarLayout;
    /**
     * Holds the control-bar views found by initPlayControlView. Its model, favorite, volume and
     * seekBar stay null outside modes 1, 2 and 4, and its position, duration and seekBarLayout
     * stay null outside modes 1 and 2.
     */
    private PlayControlViewInfo mControlView;

    public boolean isVuMode;
    private ColorProgressView colorProgressView;
    private MarqueeTextView tv_title;
    private MarqueeTextView tv_subtitle;
    private View outputInfoLayout;
    private TextView decodeText;
    private ImageView decodeIcon;
    private TextView tv_sampleRate;
    private ImageView sourceIcon;
    private View audioInfoLayout;
    private TextView mPosition;
    private TextView mDuration;
    private TextView mBarPosition;
    private TextView mBarDuration;
    private TextView divider;
    /**
     * Set only in mode 3. Every lyric method returns early when it is null, so the lyric code is
     * inert in the other layouts.
     */
    private ZalnorelLrcView mLrcView;

    //界面类型。
    public int detailMode = 0;
    /**
     * Root of the inflated layout. requestFocus looks up the remembered focus view by id inside
     * it.
     */
    private View mView;

    /**
     * Spinner shown while a favourite request is in flight. Some source branches hide it in their
     * callbacks, and some never show it.
     */
    private ProgressBar progressBar;

    /**
     * Stores the mode both in the arguments bundle and in the field. onCreate reads the bundle
     * again, so a fragment that the framework recreates from its arguments keeps its layout mode.
     */
    public static DetailModeTvFragment newInstance(int detailMode) {
        DetailModeTvFragment fragment = new DetailModeTvFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", detailMode);
        fragment.setArguments(bundle);
        fragment.setDetailMode(detailMode);
        return fragment;
    }

    public void setDetailMode(int detailMode) {
        this.detailMode = detailMode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument overrides any value set earlier through setDetailMode.
        if (getArguments()!=null){
            detailMode = getArguments().getInt("mode");
        }
        // Reflection over LyricsIOUtils: for each declared field it builds a fresh list of four
        // readers (Hrc, Ksc, Krc and this app's LrcFileReader) and assigns it with a null target,
        // which Java accepts only for static fields. The try wraps the whole loop, so the first
        // exception stops it, is printed, and leaves the remaining fields as they were.
        try {
            Field[] declaredFields = LyricsIOUtils.class.getDeclaredFields();
            for (Field field : declaredFields) {
                field.setAccessible(true);
                ArrayList<Object> lyricsFileReaders = new ArrayList<>();
                lyricsFileReaders.add(new HrcLyricsFileReader());
                lyricsFileReaders.add(new KscLyricsFileReader());
                lyricsFileReaders.add(new KrcLyricsFileReader());
                lyricsFileReaders.add(new LrcFileReader());
                field.set(null, lyricsFileReaders);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers this fragment with MusicManager so the @MusicView method onStateChanged can
        // receive state. onDetach removes the registration, so the two calls must stay paired.
        MusicManager.getInstance().attach(this);
    }

    /**
     * Restores focus to the view the parent activity last recorded, matched by id inside this
     * fragment's view, so a view recorded from another layout maps to its counterpart here. It
     * falls back to playOrPause when nothing was recorded, the id is absent here, requestFocus
     * refuses, or anything throws.
     */
    public void requestFocus() {
        try {
            View lastFocusView = getParentActiviy().getLastFocusView();
            if (lastFocusView == null)
                playOrPause.requestFocus();
            else {
                View requestView = mView.findViewById(lastFocusView.getId());
                if (requestView != null) {
                    boolean b = requestView.requestFocus();
                    if (!b) playOrPause.requestFocus();
                } else
                    playOrPause.requestFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
            playOrPause.requestFocus();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Modes 0 to 4 each select one of five layouts. Every later findViewById depends on which
        // layout was inflated, and views the chosen layout lacks stay null.
        mView = inflater.inflate(detailMode == 0 ? R.layout.fragment_detail_main_new_1 : detailMode == 1 ? R.layout.fragment_detail_main_new_2 : detailMode == 2 ? R.layout.fragment_detail_main_new_3 : detailMode == 3 ? R.layout.fragment_detail_main_new_4 : detailMode == 4 ? R.layout.fragment_detail_main_new_5 : -1, null, false);
        progressBar = mView.findViewById(R.id.progressBar);
        // changeTheme comes from the parent activity, not from mView, and is shared by whichever
        // layout is showing.
        changeTheme = getParentActiviy().getChangeThemeView();
        // The control-bar views are copied into plain fields so the rest of the class can reach
        // them without going through mControlView.
        mControlView = initPlayControlView(mView.findViewById(R.id.control_layout));
        last = mControlView.last;
        playOrPause = mControlView.playOrPause;
        next = mControlView.next;
        queue = mControlView.queue;
        model = mControlView.model;
        favorite = mControlView.favorite;
        mVolume = mControlView.volume;
        seekBarLayout = mControlView.seekBarLayout;
        playControlLayout = mControlView.playControlLayout;

        //没有播放
        noPlayInfoLayout = mView.findViewById(R.id.noPlayInfoLayout);

        //音乐播放信息层
        audioInfoLayout = mView.findViewById(R.id.audioInfoLayout);

        //播放控制层
        if (getParentActiviy().isShowPlayControl()) {
            // If the activity reports the control bar as showing, the recorded focus is cleared
            // and the bar is shown at once without fading. That call also schedules the next
            // auto-hide.
            getParentActiviy().setLastFocusView(null);
            showPlayControlLayout(false);
        }

        colorProgressView = mView.findViewById(R.id.colorProgress);
        tv_title = mView.findViewById(R.id.tv_title);
        tv_subtitle = mView.findViewById(R.id.tv_subtitle);
        outputInfoLayout = mView.findViewById(R.id.outputInfoLayout);
        decodeText = mView.findViewById(R.id.outputDecode);
        decodeIcon = mView.findViewById(R.id.outputDecodeIcon);
        tv_sampleRate = mView.findViewById(R.id.sampleRate);
        sourceIcon = mView.findViewById(R.id.sourceIcon);

        // Mode 4 takes position, duration, divider and the seek bar from the main layout. Modes 1
        // and 2 take the main labels plus the bar's own labels and seek bar from the control
        // layout. Modes 0 and 3 leave all of them null, and setPositionAndDuration returns early
        // in those modes.
        if (detailMode == 4) {
            mPosition = mView.findViewById(R.id.position);
            mDuration = mView.findViewById(R.id.duration);
            divider = mView.findViewById(R.id.divider);
            mSeekBar = mView.findViewById(R.id.progress);
        } else if (detailMode == 1 || detailMode == 2) {
            mPosition = mView.findViewById(R.id.position);
            mDuration = mView.findViewById(R.id.duration);

            mBarPosition = mControlView.position;
            mBarDuration = mControlView.duration;
            mSeekBar = mControlView.seekBar;
        }

        // Sets the initial bar thickness: 6dp in mode 1 and 4dp in mode 2. setMaxHeight and
        // setMinHeight exist only from Android Q, so older releases change the height through
        // layout params instead. onFocusChange later switches between 8dp and 4dp.
        if (mSeekBar != null && (detailMode == 1 || detailMode == 2)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mSeekBar.setMaxHeight(detailMode == 1 ? DensityUtil.dp2px(getParentActiviy(), 6) : DensityUtil.dp2px(getParentActiviy(), 4));
                mSeekBar.setMinHeight(detailMode == 1 ? DensityUtil.dp2px(getParentActiviy(), 6) : DensityUtil.dp2px(getParentActiviy(), 4));
            } else {
                ViewGroup.LayoutParams layoutParams = mSeekBar.getLayoutParams();
                layoutParams.height = detailMode == 1 ? DensityUtil.dp2px(getParentActiviy(), 6) : DensityUtil.dp2px(getParentActiviy(), 4);
                mSeekBar.setLayoutParams(layoutParams);
            }
        }

        albumBlurBg = mView.findViewById(R.id.albumBlurBg);
        iv_album = mView.findViewById(R.id.iv_album);

        // Used without a null check, so every layout must contain rl_seekbar. Its focus changes,
        // and those of seekBarLayout, go to this fragment's onFocusChange to restyle the bar.
        mRlSeekbar = mView.findViewById(R.id.rl_seekbar);
        mRlSeekbar.setOnFocusChangeListener(this);
        if (seekBarLayout != null)
            seekBarLayout.setOnFocusChangeListener(this);
        if (colorProgressView != null) {
            // The progress view gets rounded ends only in modes 0 and 2, and its thumb radius is
            // set to 0.
            colorProgressView.setCornerRound(detailMode != 1 && detailMode != 3 && detailMode != 4);
            colorProgressView.setThumbRadius(0);
        }
        // onTouch returns false, so attaching it leaves the seek bar's own touch handling in
        // place.
        if (mSeekBar != null)
            mSeekBar.setOnTouchListener(this);

        // The four transport buttons and the theme button are wired in every mode. changeTheme is
        // included so key and focus handling also runs on it.
        setUpListener(last);
        setUpListener(playOrPause);
        setUpListener(next);
        setUpListener(queue);
        setUpListener(changeTheme);
        // favourite, model and volume are looked up only in these modes (see initPlayControlView).
        // In the other modes they are null, and setUpListener would fail on them.
        if (detailMode == 1 || detailMode == 2 || detailMode == 4) {
            setUpListener(favorite);
            setUpListener(model);
            setUpListener(mVolume);
        }

        // Seeds the screen from MusicManager's current state and runs onStateChanged once, so the
        // first frame already shows current playback. mMusicState is set to that same object
        // first.
        mMusicState = MusicManager.getInstance().getMusicState();
        mZalnoRelPlayInfo = mMusicState.getZalnoRelPlayInfo();
        mMusic = mMusicState.getPlayingMusic();
        onStateChanged(mMusicState);
        updatePlayMode(mMusicState.getLoopModel(), false);
        // SeekBarTool from the base class pairs the seek bar with its focusable container:
        // seekBarLayout in modes 1 and 2, and rl_seekbar otherwise. No tool is created when the
        // layout has no seek bar.
        if (mSeekBar != null){
            if (seekBarLayout != null)
                mSeekTool = new SeekBarTool(seekBarLayout, mSeekBar);
            else
                mSeekTool = new SeekBarTool(mRlSeekbar, mSeekBar);
        }
        // Only mode 3 has a lyric view. initLrcView styles it and starts or clears lyric loading
        // based on whether anything is playing.
        if(detailMode == 3) {
            mLrcView = (ZalnorelLrcView) mView.findViewById(R.id.lyrics);
            mLrcView.setCenterShow(false);
            initLrcView();
        }
        return mView;
    }

    /**
     * Collects the control-bar views from the given root. Optional views are looked up only in the
     * modes whose layouts have them, so callers must null-check the others before use.
     */
    private PlayControlViewInfo initPlayControlView(View rootView) {
        PlayControlViewInfo controlViewInfo = new PlayControlViewInfo();
        controlViewInfo.mRootView = rootView;
        controlViewInfo.playControlLayout = rootView.findViewById(R.id.playControlLayout);
        controlViewInfo.last = rootView.findViewById(R.id.last);
        controlViewInfo.playOrPause = rootView.findViewById(R.id.play_or_pause);
        controlViewInfo.next = rootView.findViewById(R.id.next);
        controlViewInfo.queue = rootView.findViewById(R.id.queue);

        if (detailMode == 1 || detailMode == 2 || detailMode == 4) {
            controlViewInfo.model = rootView.findViewById(R.id.model);
            controlViewInfo.favorite = rootView.findViewById(R.id.favorite);
            controlViewInfo.volume = rootView.findViewById(R.id.volume);
            controlViewInfo.seekBar = rootView.findViewById(R.id.progress);
            if (detailMode == 1 || detailMode == 2) {
                controlViewInfo.position = rootView.findViewById(R.id.barPosition);
                controlViewInfo.duration = rootView.findViewById(R.id.barDuration);
                controlViewInfo.seekBarLayout = rootView.findViewById(R.id.seekBarLayout);
            }
        }
        return controlViewInfo;
    }

    /**
     * Installs click, key and focus handling on one control. Focus on any view except changeTheme
     * is recorded in the parent activity for later requestFocus calls. Focus arriving on volume
     * opens the volume popup, and any other focus change, including volume losing focus, dismisses
     * it.
     */
    private void setUpListener(View view) {
        view.setOnClickListener(this);
        view.setOnKeyListener(this);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int viewId = v.getId();
                if (hasFocus && viewId != R.id.changeTheme) {
                    getParentActiviy().setLastFocusView(v);//设置焦点
                }

                if (hasFocus && viewId == R.id.volume) {
                    //弹出按钮调节
                    showVolumePopWindow();
                } else {
                    //隐藏弹出按钮调节
                    dismissVolumePop();
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the base class's cached image URL each time a view is created.
        mImageUrl = null;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        mHandler.removeCallbacks(hideControlRunable);
        mHandler.postDelayed(hideControlRunable, 8000);
        int viewId = v.getId();
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT)) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Up on changeTheme is consumed, keeping focus there. In modes 1, 2 and 4, up from
                // other controls falls through to the default search.
                if (viewId == R.id.changeTheme)
                    return true;
                else if (detailMode == 0 || detailMode == 3)
                    return changeTheme.requestFocus();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down from changeTheme returns to the default search in modes 1 and 2. In modes
                // 0, 3 and 4 it goes through focusPlayBarView, which restores the recorded view.
                // Down from any other control is consumed only in modes 0 and 3.
                if (viewId == R.id.changeTheme) {
                    if (detailMode == 1 || detailMode == 2)
                        return false;
                    else {
                        focusPlayBarView(v, keyCode);
                        return true;
                    }
                } else return detailMode == 0 || detailMode == 3;
            }
        }
        return false;
    }

    @Override
    protected void resetHideRunable() {
        mHandler.removeCallbacks(hideControlRunable);
        mHandler.postDelayed(hideControlRunable, 8000);
    }

    /**
     * The activity flag guards against hiding twice. Any delayed hide is removed and the hide is
     * posted to run next, not after 8 seconds.
     */
    public void hidePlayControlLayout() {
        //当前隐藏就不做隐藏操作。
        if (!getParentActiviy().isShowPlayControl()) return;
        mHandler.removeCallbacks(hideControlRunable);
        mHandler.post(hideControlRunable);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (id == R.id.rl_seekbar || id == R.id.seekBarLayout) {
            if (detailMode == 1 || detailMode == 2) {
                mBarPosition.setTextColor(hasFocus ? ContextCompat.getColor(getParentActiviy(), R.color.white) : ContextCompat.getColor(getParentActiviy(), R.color.white60));
                mBarDuration.setTextColor(hasFocus ? ContextCompat.getColor(getParentActiviy(), R.color.white) : ContextCompat.getColor(getParentActiviy(), R.color.white60));
            }
            if (mSeekBar != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mSeekBar.setMaxHeight(hasFocus ? DensityUtil.dp2px(getParentActiviy(), 8) : DensityUtil.dp2px(getParentActiviy(), 4));
                    mSeekBar.setMinHeight(hasFocus ? DensityUtil.dp2px(getParentActiviy(), 8) : DensityUtil.dp2px(getParentActiviy(), 4));
                } else {
                    ViewGroup.LayoutParams layoutParams = mSeekBar.getLayoutParams();
                    layoutParams.height = hasFocus ? DensityUtil.dp2px(getParentActiviy(), 8) : DensityUtil.dp2px(getParentActiviy(), 4);
                    mSeekBar.setLayoutParams(layoutParams);
                }
            }
        }
    }


    @Override
    protected void focusPlayBarView(View view, int keyCode) {
        try {
            int viewId = view.getId();
            if (detailMode == 1 || detailMode == 2) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    changeTheme.requestFocus();
                    return;
                }
            } else if (detailMode==4){
                if (viewId == R.id.rl_seekbar || viewId == R.id.seekBarLayout) {
                    if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
                        return;
                    }
                }
            }
            requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
            playOrPause.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        // No click does anything until at least one play info has arrived.
        if (mZalnoRelPlayInfo == null)
            return;
        int id = v.getId();
        if (id == R.id.play_or_pause) {//播放、暂停。
            MusicManager.getAsync().playOrPause();
        } else if (id == R.id.last) {//上一曲
            MusicManager.getAsync().last();
        } else if (id == R.id.next) {//下一曲
            // A next press is refused, with the message's description shown as a toast, when the
            // playing music carries an info-type message whose id contains "skip-limit". Otherwise
            // next is requested.
            Music.MessageBean amazonMusicMsg = null;
            if (mMusicState.getPlayingMusic() != null)
                amazonMusicMsg = mMusicState.getPlayingMusic().getAmazonMusicMsg();
            if (amazonMusicMsg != null && amazonMusicMsg.getIdX().contains("skip-limit") && amazonMusicMsg.getType().equals("info"))
                ZalnorelTool.toast(getContext(), amazonMusicMsg.getDescription());
            else MusicManager.getAsync().next();
        } else if (id == R.id.queue) {
            new MusicNewPlayQueueDialog(getLifecycleActivity(), this, getDevice()).show();
        } else if (id == R.id.model) {
            // Cycles loop modes 0→1→2→3→0; for example, from 3, (3 + 1) % 4 = 0. The icon is
            // updated locally before the async request, so it changes at once, and a toast names
            // the new mode.
            int loop = mMusicState.getLoopModel();
            int newLoop = (loop + 1) % 4;
            updatePlayMode(newLoop, false);
            MusicManager.getAsync().setLoopModel(newLoop);
            String toast = "";
            if (newLoop == 0) {
                toast = getString(R.string.loop_mode_list);
            } else if (newLoop == 1) {
                toast = getString(R.string.loop_mode_single_cycle);
            } else if (newLoop == 2) {
                toast = getString(R.string.loop_mode_shuffle);
            } else if (newLoop == 3) {
                toast = getString(R.string.loop_mode_list_over);
            }
            ZalnorelTool.toast(getLifecycleActivity(), toast);
        } else if (id == R.id.changeTheme) {
            // Advances to the next layout mode, wrapping 4 back to 0. The mode is saved through
            // SelnoliaMusic and the pending auto-hide is cancelled before the parent activity
            // swaps layouts.
            int mode = (detailMode + 1) % 5;
            SelnoliaMusic.setPlayDetailMode(getParentActiviy(), mode);
            mHandler.removeCallbacks(hideControlRunable);
            getParentActiviy().changeDetailMode();
        } else if (id == R.id.favorite) {
            favorite();
        }else if (id == R.id.volume){
            showVolumePopWindow();
        }
    }

    /**
     * Maps loop model 1, 2 and 3 to their icons, and any other value, 0 included, to the list-loop
     * icon. It returns early in modes 0 and 3, where model is null. Every call in this class
     * passes false for isToast.
     */
    private void updatePlayMode(int loopModel, boolean isToast) {
        if (model == null) return;
        int resId = R.drawable.audio_detail_mode_loop_selector;
        if (loopModel == 1) {
            resId = R.drawable.audio_detail_mode_single_loop_selector;
        } else if (loopModel == 2) {
            resId = R.drawable.audio_detail_mode_shuffleplay_selector;
        } else if (loopModel == 3) {
            resId = R.drawable.audio_detail_mode_listplay_selector;
        }
        model.setImageResource(resId);
        if (isToast) {
            ZalnorelTool.toast(getContext(), getString(0));
        }
    }

    /**
     * Toggles the favourite of what is playing, targeting the playing track when there is one and
     * the playing music otherwise. Each web branch sends the negation of isFavor and, on success,
     * toasts for that requested value. Nothing here changes the Music object's own flag.
     */
    private void favorite() {
        // Returns with a toast when nothing is playing. The fallback to getPlayingMusic below
        // relies on this check.
        if (isNoMusic()) return;
        Music playingMusic = mMusicState.getPlayingTrack();
        if(playingMusic == null) {
            playingMusic = mMusicState.getPlayingMusic();
        }
        if(playingMusic.isWebMusic()) {
            if(WebMusicType.isRBStation(playingMusic.getSourceType())) {
                progressBar.setVisibility(View.VISIBLE);
                boolean favor = !playingMusic.isFavor();
                // Request to the device endpoint built by Utils.toUrl. On success the body is
                // parsed as a FavorBean, and its station, when present, is posted on EventBus.
                OkGo.get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/favorRBStation?id=%s&favor=%s", playingMusic.getStationId(), favor)))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                Gson gson = new Gson();
                                FavorBean favorBean = gson.fromJson(s, FavorBean.class);
                                RBHomeListDetailBean.DataRadioStation dataRadioStation = favorBean.getDataRadioStation();
                                if(dataRadioStation != null) {
                                    EventBus.getDefault().post(dataRadioStation);
                                }
                                setFavoriteToast(favor);
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            } else if(WebMusicType.isNeteaseCloudMusic(playingMusic.getSourceType())) {
                // This branch shows no spinner. It only toasts on success.
                boolean favor = !playingMusic.isFavor();
                OkGo.get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/favorNeteaseCloudSong?neteaseSongId=%s&favor=%s", playingMusic.getNeteaseSongId(), favor)))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                setFavoriteToast(favor);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }
                        });
            } else if(WebMusicType.isSoundCloudMusic(playingMusic.getSourceType())) {
                boolean favor = !playingMusic.isFavor();
                // Here the spinner is shown in onBefore, right before the request goes out, and
                // hidden on success or error.
                OkGo.get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/favorMusicServiceMusic?tag=soundcloud&songId=%s&favor=%s", playingMusic.getSoundCloudMusicId(), favor)))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                progressBar.setVisibility(View.GONE);
                                setFavoriteToast(favor);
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
            }
            else if(WebMusicType.isCalmRadio(playingMusic.getSourceType())) {
                progressBar.setVisibility(View.VISIBLE);
                boolean isFavor = !playingMusic.isFavor();
                // Retrofit enqueue: onResponse clears the spinner and toasts, and onFailure only
                // clears the spinner.
                CalmRadioApi.getInstance(getContext()).favorMusicServiceMusic(playingMusic.getCalmRadioChannelId(), isFavor).enqueue(new Callback<CalmRadioBaseBean>() {
                    @Override
                    public void onResponse(retrofit2.Call<CalmRadioBaseBean> call, retrofit2.Response<CalmRadioBaseBean> response) {
                        progressBar.setVisibility(View.GONE);
                        setFavoriteToast(isFavor);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<CalmRadioBaseBean> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
            else if(WebMusicType.isKKBoxMusic(playingMusic.getSourceType())) {
                progressBar.setVisibility(View.VISIBLE);
                boolean isFavor = !playingMusic.isFavor();
                KKBoxDeviceApi.getInstance(getContext()).favorMusicServiceMusic(playingMusic.getKkBoxMusicId(), isFavor).enqueue(new Callback<BoxDeviceBase>() {
                    @Override
                    public void onResponse(retrofit2.Call<BoxDeviceBase> call, retrofit2.Response<BoxDeviceBase> response) {
                        progressBar.setVisibility(View.GONE);
                        setFavoriteToast(isFavor);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<BoxDeviceBase> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }

            else if (WebMusicType.isSonyMusic(playingMusic.getSourceType())) {
                // Proceeds only when CheckGradeUtil.isLoginAndDialog returns true. Otherwise
                // nothing is sent and no spinner appears.
                if(CheckGradeUtil.isLoginAndDialog(getContext())) {
                    progressBar.setVisibility(View.VISIBLE);
                    boolean isFavor = !playingMusic.isFavor();
                    SonyDeviceApi.getInstance(getContext()).sonyFavoriteItemOrCancelSync(playingMusic.getSonyMusicId(), isFavor,
                            new AbsCallback<SonyDeviceBase>() {
                                @Override
                                public void onSuccess(SonyDeviceBase s, Call call, Response response) {
                                    progressBar.setVisibility(View.GONE);
                                    setFavoriteToast(isFavor);
                                }

                                @Override
                                public SonyDeviceBase convertSuccess(Response response) throws Exception {
                                    return new Gson().fromJson(response.body().string(), SonyDeviceBase.class);
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                }
            }
            else if (WebMusicType.isTuneinRadio(playingMusic.getSourceType())) {
                try {
                    // The stored follow data is converted to the tuneinapi FollowDTO class by a
                    // Gson round trip, serialising and parsing again, so fields carry over by
                    // their JSON names. The dialog offers follow choices, and the chosen URL is
                    // URL-encoded as UTF-8 and sent as followUrl with the guide id as songId. This
                    // branch shows no spinner or toast.
                    String id = playingMusic.getTuneinGuideId();
                    FollowDTO tuneinFollow = playingMusic.getTuneinFollow();
                    if (tuneinFollow != null) {
                        String ugson = new Gson().toJson(tuneinFollow);
                        com.zalnorel.tuneinapi.bean.FollowDTO tuneFollowDTO = new Gson().fromJson(ugson, com.zalnorel.tuneinapi.bean.FollowDTO.class);
                        if (tuneFollowDTO != null) {
                            new TuneinFollowMenuDialog(getLifecycleActivity(), tuneFollowDTO, new TuneinFollowMenuDialog.OnTuneinFollowMenuListener() {
                                @Override
                                public void onFollowMenuItemUrlClick(String clickUrl) {
                                    try {
                                        OkGo.get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/favorMusicServiceMusic?tag=%s&songId=%s&followUrl=%s", "tuneInradio", id, URLEncoder.encode(clickUrl, "UTF-8"))))
                                                .execute(new StringCallback() {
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
                            }).show();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            //LautFm
            else if (WebMusicType.isLautFmStation(playingMusic.getSourceType())) {
                progressBar.setVisibility(View.VISIBLE);
                // The path serves as song id and the FM name as tag. If either is empty, the
                // spinner is hidden and nothing is sent.
                String songID = playingMusic.getPath();
                String tag = playingMusic.getFmName();
                if (TextUtils.isEmpty(songID) || TextUtils.isEmpty(tag)) {
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                LAutFmApiUtils.getInstance().getLAutFmFavoriteOrCancel(songID, tag, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
            //Spreaker
            else if (WebMusicType.isSpreaker(playingMusic.getSourceType())) {
                // Sent without waiting for a result, and with no spinner or toast.
                boolean favor = !playingMusic.isFavor();
                SelnoliaApi.setEpisodeLikeStateAsync(playingMusic.getSpreakerEpisodeId(), favor);
            }
            //hotmix
            else if (WebMusicType.isHotMixMusic(playingMusic.getSourceType())){
                progressBar.setVisibility(View.VISIBLE);
                boolean isFavorite = !playingMusic.isFavor();
                // The id and flag are concatenated straight into the query string.
                OkGo.get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/favoriteHotMixRadio?id="+playingMusic.getId()+"&isFavorite="+isFavorite)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        setFavoriteToast(isFavorite);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
            else {
                // Web sources not matched above get an informational toast instead of a request.
                ZalnorelTool.toast(getLifecycleActivity(), R.string.msg_favor_temp_music);
            }
        } else if(playingMusic.isAudioMusic()){
            // Local audio is favoured through MusicManager. The toast value is computed from
            // isFavor read after the request is queued.
            MusicManager.getAsync().favor(playingMusic, !playingMusic.isFavor());
            setFavoriteToast(!playingMusic.isFavor());
        }
    }

    private void setFavoriteToast(boolean favor) {
        // Posting to the main-looper handler lets callers use it from any thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ZalnorelTool.toast(getLifecycleActivity(), favor ? R.string.box_collect_success : R.string.box_cancel_collect_success);
            }
        });
    }

    /**
     * Shows a toast and returns true when nothing is playing.
     */
    private boolean isNoMusic() {
        if(mMusicState.getPlayingMusic() == null) {
            ZalnorelTool.toast(getContext(), R.string.music_no_play);
            return true;
        }
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onDestroyView() {
        // Drops the pending auto-hide and every other callback or message on mHandler, since a
        // null token matches all of them, before the views go away.
        if (mHandler != null) {
            mHandler.removeCallbacks(hideControlRunable);
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    protected void barSeek(float percent, float max) {
        try {
            if(mZalnoRelPlayInfo == null) {
                return;
            }
            if(!mZalnoRelPlayInfo.isLocalMusic()) {
                int progress = (int) (mZalnoRelPlayInfo.getDurationX() * (percent / max));
                MusicManager.getInstance().async().seek(progress);
                return;
            }
            if (mMusicState.getState() != 0) {
                int progress = (int) (mMusicState.getDuration() * (percent / max));
                MusicManager.getInstance().async().seek(progress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (isUpdateView) {
            updateVolumeInfo(state, false);
            // A positive result from MusicUtils.compare between the previous and the new state
            // triggers openLyrics, which only acts in mode 3.
            if(MusicUtils.compare(mMusicState, state) > 0) {
                openLyrics();
            }
            // mMusic still holds the previous music here. If there was none, mode 3 clears the
            // lyric view before the new data is applied.
            if (mMusic == null && detailMode == 3) {
                clearInfos();
            }
            MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = state.getZalnoRelPlayInfo();
            mZalnoRelPlayInfo = zalnoRelPlayInfo;
            mMusic = state.getPlayingMusic();
            // A change in play type invalidates the cached artwork state so the next image load is
            // not skipped.
            int curPlayType = zalnoRelPlayInfo.getPlayTypeX();
            if (curPlayType != lastPlayType) {
                lastPlayType = curPlayType;
                isLocalImageLoaded = false;
                mImageUrl = null;
            }

            // Capability flags reported by the device. Several are overridden below for particular
            // sources before they are applied.
            boolean isCanShowSeekBar = zalnoRelPlayInfo.isIsCanShowSeekBar();
            boolean isCanSeek = zalnoRelPlayInfo.isIsCanSeek();
            boolean iShowCurrentPosition = zalnoRelPlayInfo.isIShowCurrentPosition();
            boolean iShowDuration = zalnoRelPlayInfo.isIShowDuration();
            boolean isCanChangePlayStatus = zalnoRelPlayInfo.isIsCanChangePlayStatus();
            boolean isCanLastPlay = zalnoRelPlayInfo.isIsCanLastPlay();
            boolean isCanNextPlay = zalnoRelPlayInfo.isIsCanNextPlay();
            boolean iShowAlbumIcon = zalnoRelPlayInfo.isIShowAlbumIcon();
            boolean outInfoEnabel = zalnoRelPlayInfo.isOutInfoEnabel();
            int loopModel = state.getLoopModel();
            MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean zalnoRelPlayAudioInfo = zalnoRelPlayInfo.getZalnoRelPlayAudioInfo();

            updatePlayMode(loopModel, false);
            if (detailMode == 3) {
                setPlayOrPause(zalnoRelPlayInfo.isPlaying());
                updateProgress(state.getPosition());
            }

            // Local web streams of the isRadioParadiseMusic or isLautFmStation kind hide the seek
            // bar and both time labels, whatever the device reports.
            if (mZalnoRelPlayInfo.isLocalMusic() && mMusic != null && mMusic.isWebMusic() && (mMusic.isRadioParadiseMusic() || mMusic.isLautFmStation())) {//RadioParadise  LautFm
                isCanShowSeekBar = false;
                iShowCurrentPosition = false;
                iShowDuration = false;
            }

            // Artwork and mask colour are refreshed before visibility. initAlbumCoverOrBg itself
            // skips reloading when the state or icon is unchanged.
            initAlbumCoverOrBg(state, iv_album, albumBlurBg, true);

            iv_album.setVisibility(iShowAlbumIcon ? View.VISIBLE : View.INVISIBLE);

            // For local music, title and artist come from setDetail, and with no music the texts
            // are cleared and the block hidden. For external sources the names come from the audio
            // info, and an empty artist hides the subtitle.
            if (mZalnoRelPlayInfo.isLocalMusic()) {
                if (mMusic != null) {
                    audioInfoLayout.setVisibility(View.VISIBLE);
                    setDetail(mMusic, outInfoEnabel);
                } else {
                    tv_title.setText("");
                    tv_subtitle.setText("");
                    audioInfoLayout.setVisibility(View.GONE);
                }
            } else {
                audioInfoLayout.setVisibility(View.VISIBLE);
                String audioName = zalnoRelPlayAudioInfo.getSongName();
                if (!TextUtils.isEmpty(audioName)) {
                    tv_title.setText(audioName);
                } else tv_title.setText("");
                String extAudioName = zalnoRelPlayAudioInfo.getArtistName();
                if (!TextUtils.isEmpty(extAudioName)) {
                    tv_subtitle.setText(extAudioName);
                    tv_subtitle.setVisibility(View.VISIBLE);
                } else {
                    tv_subtitle.setText("");
                    tv_subtitle.setVisibility(View.GONE);
                }
            }

            if (curPlayType != lastPlayType) {
                lastPlayType = curPlayType;
                isLocalImageLoaded = false;
                mImageUrl = null;
            }
            // Seek bar: the max is durationX, which for local music falls back to the previous
            // state's duration when it is 0. Progress is written only while the base flag
            // isRefreshUi is set. colorProgressView mirrors the same max and progress.
            if (isCanShowSeekBar) {//进度条显示
                int durationX = zalnoRelPlayInfo.getDurationX();
                if (mZalnoRelPlayInfo.isLocalMusic() && durationX == 0) {
                    durationX = mMusicState.getDuration();
                }
                //刷新播放进度时才更新
                if (isRefreshUi) {
                    int currentPosition = zalnoRelPlayInfo.getCurrentPosition();
                    if (mZalnoRelPlayInfo.isLocalMusic() && currentPosition == 0) {
                        currentPosition = mMusicState.getPosition();
                    }
                    if (mSeekBar != null) {
                        mSeekBar.setProgress(currentPosition);
                    }
                    if (colorProgressView != null) {
                        colorProgressView.setProgress(currentPosition);
                    }
                }
                // Live streams reported by isTuneinRadioLive are never seekable, even if the
                // device allows seeking.
                if (mMusic.isWebMusic() && mMusic.isTuneinRadioLive())
                    isCanSeek = false;
                if (mSeekBar != null) {
                    mSeekBar.setVisibility(View.VISIBLE);
                    mSeekBar.setMax(durationX);
                    // Focus moves to playOrPause before the bar is disabled, so D-pad focus does
                    // not stay on a control that cannot act.
                    if (!isCanSeek && mSeekBar.isFocused())
                        playOrPause.requestFocus();
                    mSeekBar.setEnabled(isCanSeek);
                }
                if (colorProgressView != null) {
                    colorProgressView.setVisibility(View.VISIBLE);
                    colorProgressView.setMax(durationX);
                    if (!isCanSeek && colorProgressView.isFocused())
                        playOrPause.requestFocus();
                }
            } else {
                // Without a seek bar capability the bars become INVISIBLE, keeping their layout
                // space, after focus has been moved off them.
                if (mSeekBar != null) {
                    if (mSeekBar.isFocused())
                        playOrPause.requestFocus();
                    mSeekBar.setVisibility(View.INVISIBLE);
                }
                if (colorProgressView != null) {
                    if (colorProgressView.isFocused())
                        playOrPause.requestFocus();
                    colorProgressView.setVisibility(View.INVISIBLE);
                }
            }
            // The containers, unlike the bars, use GONE.
            if (mRlSeekbar != null)
                mRlSeekbar.setVisibility(isCanShowSeekBar ? View.VISIBLE : View.GONE);
            if(seekBarLayout != null) {
                seekBarLayout.setVisibility(isCanShowSeekBar ? View.VISIBLE : View.GONE);
            }

            setPositionAndDuration(zalnoRelPlayInfo, iShowCurrentPosition, iShowDuration);

            // The play/pause icon: getState() == 1 or getPlayStatus() == 3 forces the pause icon
            // and sets isPlaying to true. Otherwise the icon is redrawn only when the reported
            // flag differs from the cached isPlaying.
            if (isCanChangePlayStatus) {
                playOrPause.setVisibility(View.VISIBLE);
                boolean playing = zalnoRelPlayInfo.isPlaying();
                int state2 = state.getState();
                int stateX = zalnoRelPlayInfo.getPlayStatus();
                if ((state2 == 1) || stateX == 3) {
                    isPlaying = true;
                    playOrPause.setImageResource(R.drawable.tv_audio_detail_pause);
                } else {
                    if (playing != isPlaying) {
                        isPlaying = playing;
                        playOrPause.setImageResource((playing) ? R.drawable.tv_audio_detail_pause : R.drawable.tv_audio_detail_play);
                    }

                }
            } else {
                playOrPause.setVisibility(View.GONE);
            }
            // Baseline availability from the device flags. The branch below overrides last for
            // local playback and for external sources.
            setLastView(isCanLastPlay);
            setNextView(isCanNextPlay);

            queue.setImageResource(R.drawable.tv_audio_detail_queue);
            boolean isShowQueue = true;
            if (mZalnoRelPlayInfo.isLocalMusic()) {//本地音乐
                if (mMusic.isWebMusic()) {
                    // Last is disabled for isNeteasePrivateFM, isRadioParadiseMusic,
                    // isTuneinRadio, isLautFmStation, and for isCalmRadio without isHasLastPlay.
                    // Local non-web music and every external source always allow last, whatever
                    // isCanLastPlay said.
                    setLastView(!mMusic.isNeteasePrivateFM() && !mMusic.isRadioParadiseMusic() && (!mMusic.isCalmRadio() || mMusic.isHasLastPlay()) && !mMusic.isTuneinRadio() && !mMusic.isLautFmStation());
                    if(mMusic.isCalmRadio() || mMusic.isTuneinRadio() || mMusic.isLautFmStation()) {
                        setNextView(mMusic.isHasNextPlay());
                    }
                    if (mMusic.isRadioParadiseMusic()) {
                        isShowQueue = false;
                    }
                } else {
                    setLastView(true);
                }
            } else {//外部来源
                setLastView(true);
                // For external sources the queue shows only for play type 6, or for type 7 when
                // isLMS is true.
                isShowQueue = (curPlayType == 7 && mZalnoRelPlayInfo.isLMS()) || (curPlayType == 6);
            }
            setPlayQueueView(isShowQueue);

            // Source icon: local web music uses WebMusicUtils and hides the icon when that returns
            // false, and CD music gets its icon and a disabled seek bar. External type 6 picks an
            // icon by sub type 1 to 5 and hides it otherwise, and type 7 picks by the LMS, QQ and
            // QPlay flags, defaulting to the DLNA icon.
            if (mZalnoRelPlayInfo.isLocalMusic()) {
                if (mMusic.isWebMusic()) {
                    sourceIcon.setVisibility(View.VISIBLE);
                    if (!WebMusicUtils.setWebMusicSourceFromIcon(mMusic, sourceIcon))
                        initSourceTitleLayout(zalnoRelPlayInfo);
                } else if (mMusic.isCDMusic()) {
                    sourceIcon.setVisibility(View.VISIBLE);
                    sourceIcon.setImageResource(R.drawable.musicplay_nav_cd);
                    if (mSeekBar != null)
                        mSeekBar.setEnabled(false);
                } else {
                    sourceIcon.setVisibility(View.GONE);
                }
            } else {
                if (curPlayType == 6) {
                    sourceIcon.setVisibility(View.VISIBLE);
                    int subType = zalnoRelPlayInfo.getPlayTypeSub();
                    switch (subType) {
                        case 1:
                            sourceIcon.setImageResource(R.drawable.musicplay_nav_rooncnt);
                            break;
                        case 2:
                            sourceIcon.setImageResource(R.drawable.musicplay_nav_tidalcnt);
                            break;
                        case 3:
                            sourceIcon.setImageResource(R.drawable.musicplay_nav_airplay);
                            break;
                        case 4:
                            sourceIcon.setImageResource(R.drawable.musicplay_nav_spottfycnt);
                            break;
                        case 5:
                            sourceIcon.setImageResource(R.drawable.musicplay_nav_qobuzconnect);
                            break;
                        default:
                            initSourceTitleLayout(zalnoRelPlayInfo);
                    }
                } else if (curPlayType == 7) {
                    sourceIcon.setVisibility(View.VISIBLE);
                    if (mZalnoRelPlayInfo.isLMS())
                        sourceIcon.setImageResource(R.drawable.musicplay_nav_squeezelite);
                    else if (mZalnoRelPlayInfo.isQQ()) {
                        sourceIcon.setImageResource(R.drawable.musicplay_nav_qqmusic);
                    } else if (mZalnoRelPlayInfo.isQPlay()) {
                        sourceIcon.setImageResource(R.drawable.musicplay_nav_qplay);
                    } else
                        sourceIcon.setImageResource(R.drawable.musicplay_nav_dlna);
                } else {
                    initSourceTitleLayout(zalnoRelPlayInfo);
                }
            }

            // The favourite button is hidden unless a case below sets it. Web music shows it for
            // the listed source types, with their own conditions for 18 and 24; types 12 and 17
            // leave it hidden. Local non-web, non-CD music shows it when isAudioMusic, and
            // external sources never show it.
            boolean isShowFavorite = false;
            if (mZalnoRelPlayInfo.isLocalMusic()) {
                if (mMusic.isWebMusic()) {
                    switch (mMusic.getSourceType()) {
                        case 12:
                        case 17:
                            mMusic.isMix();
                            break;
                        case 18:
                            isShowFavorite = mMusic.isNeteaseCloudSong();
                            break;
                        case 24:
                            isShowFavorite =  mMusic.getCalmVip() > 0;
                            break;
                        case 19:
                        case 22:
                        case 26:
                        case 27:
                        case 28:
                        case 34:
                            isShowFavorite = true;
                            break;
                        default:
                            break;
                    }
                    // Play mode stays enabled unless the music is a mix or one of the listed
                    // stream kinds, in which case setPlayModeView dims it and makes it
                    // unfocusable.
                    boolean isShowPlayMode = !mMusic.isMix() && !mMusic.isRadioParadiseMusic() && !mMusic.isNeteasePrivateFM() && !mMusic.isCalmRadio() && !mMusic.isTuneinRadio() && !mMusic.isLautFmStation();
                    if (!mMusic.isAirableMusic() && !mMusic.isRadioParadiseMusic() && !mMusic.isNeteaseCloudSong() && mMusic.getCalmVip() <= 0 && !mMusic.isKkBoxMusic()) {
                        mMusic.isTuneinRadio();
                    }
                    setPlayModeView(isShowPlayMode);
                } else if (mMusic.isCDMusic()) {//cd播放
                    setPlayModeView(true);
                    if (mSeekBar != null)
                        mSeekBar.setEnabled(false);
                } else {//本地音乐
                    isShowFavorite = mMusic.isAudioMusic();
                    setPlayModeView(true);
                }
            } else {//外部来源
                // For external sources, type 6 hides the play-mode button entirely, while every
                // other type keeps it visible but dimmed.
                if (curPlayType == 6) {
                    setPlayModeView(false, true);
                } else if (curPlayType == 7) {
                    setPlayModeView(false);
                } else {
                    setPlayModeView(false);

                }
            }
            setFavoriteView(isShowFavorite);

            // Volume is shown whenever the layout has it. Its icon is updated separately in
            // updateVolumeInfo.
            if(mVolume != null) {
                mVolume.setVisibility(View.VISIBLE);
            }
            setOutputInfoData(zalnoRelPlayInfo);
        }

        mMusicState = state;
    }

    /**
     * The decode indicator is updated only in modes 1, 2 and 4, and only when both views exist.
     * With a positive sample rate, MQA types 1, 2 or any other positive value show the matching
     * icon while playing and the text "PCM" while paused. Type 0 or lower shows the decoder name
     * if mDecoderIconMap has it as a key, and "PCM" otherwise. A sample rate of 0 or lower hides
     * both views.
     */
    private void setOutputInfoData(MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo) {
        boolean outInfoEnabel = zalnoRelPlayInfo.isOutInfoEnabel();
        MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayOutputInfoBean zalnoRelPlayOutputInfo = zalnoRelPlayInfo.getZalnoRelPlayOutputInfo();
        int outPutMqaType = zalnoRelPlayOutputInfo.getOutPutMqaType();
        int outPutSampleRate = zalnoRelPlayOutputInfo.getOutPutSampleRate();
        boolean playing = zalnoRelPlayInfo.isPlaying();
        //赋值操作
        if (detailMode == 1 || detailMode == 2 || detailMode == 4) {
            if (decodeIcon != null && decodeText != null) {
                if (outPutSampleRate > 0) {
                    if (outPutMqaType == 1) {
                        if (playing) {
                            decodeText.setVisibility(View.GONE);
                            decodeIcon.setVisibility(View.VISIBLE);
                            decodeIcon.setImageResource(R.drawable.music_decod_mqa_mqa);
                        } else {
                            decodeText.setVisibility(View.VISIBLE);
                            decodeIcon.setVisibility(View.GONE);
                            decodeText.setText("PCM");
                        }
                    } else if (outPutMqaType == 2) {
                        if (playing) {
                            decodeText.setVisibility(View.GONE);
                            decodeIcon.setVisibility(View.VISIBLE);
                            decodeIcon.setImageResource(R.drawable.music_decod_mqa_sduio);
                        } else {
                            decodeText.setVisibility(View.VISIBLE);
                            decodeIcon.setVisibility(View.GONE);
                            decodeText.setText("PCM");
                        }
                    } else if (outPutMqaType > 0) {
                        if (playing) {
                            decodeText.setVisibility(View.GONE);
                            decodeIcon.setVisibility(View.VISIBLE);
                            decodeIcon.setImageResource(R.drawable.music_decod_mqa_ofs);
                        } else {
                            decodeText.setVisibility(View.VISIBLE);
                            decodeIcon.setVisibility(View.GONE);
                            decodeText.setText("PCM");
                        }
                    } else {
                        String outPutDecodec = zalnoRelPlayOutputInfo.getOutPutDecodec();
                        decodeIcon.setVisibility(View.GONE);
                        decodeText.setText("");
                        decodeText.setVisibility(View.VISIBLE);
                        if (outPutDecodec == null || outPutDecodec.trim().isEmpty()) {
                            decodeText.setText("PCM");
                        } else if (mDecoderIconMap.containsKey(outPutDecodec)) {
                            decodeText.setText(outPutDecodec);
                        } else {
                            decodeText.setText("PCM");
                        }
                    }
                } else {
                    decodeIcon.setVisibility(View.GONE);
                    decodeText.setVisibility(View.GONE);
                }
            }
        }
        // The sample-rate label shows the formatted text with every space removed.
        // outputInfoLayout is updated only when the rate is positive, so otherwise it keeps
        // whatever visibility it had.
        if (outPutSampleRate > 0) {
            outputInfoLayout.setVisibility(outInfoEnabel ? View.VISIBLE : View.INVISIBLE);
            tv_sampleRate.setVisibility(View.VISIBLE);
            tv_sampleRate.setText(MusicUtil.formatSampleRate(outPutSampleRate).replaceAll(" ", ""));
        } else {
            tv_sampleRate.setVisibility(View.INVISIBLE);
            tv_sampleRate.setText("");
        }
    }

    /**
     * The icon reflects mMusic.isFavor and treats null as not favoured. Hiding the button moves
     * focus to playOrPause first.
     */
    private void setFavoriteView(boolean isShowFavorite) {
        if (favorite == null) return;
        if (!isShowFavorite && favorite.isFocused()) {
            playOrPause.requestFocus();
        }
        boolean isFavorite = mMusic != null && mMusic.isFavor();
        favorite.setImageResource(isFavorite ? R.drawable.audio_detail_favored_selector : R.drawable.audio_detail_favor_selector);
        favorite.setVisibility(isShowFavorite ? View.VISIBLE : View.GONE);
    }

    private void setPlayModeView(boolean canChange) {
        setPlayModeView(canChange, false);
    }

    /**
     * The cast type hides the button. Otherwise it stays visible but, when it cannot change, it is
     * dimmed to 0.2 alpha and made unfocusable and disabled, with focus moved to playOrPause first
     * if it held it.
     */
    private void setPlayModeView(boolean canChange, boolean isCastType) {
        if (model == null) return;
        if (isCastType) {
            if (model.isFocused())
                playOrPause.requestFocus();
            model.setVisibility(View.GONE);
        } else {
            if (!canChange && model.isFocused()) {
                playOrPause.requestFocus();
            }
            model.setVisibility(View.VISIBLE);
            model.setAlpha(canChange ? 1f : 0.2f);
            model.setFocusable(canChange);
            model.setEnabled(canChange);
        }
    }

    /**
     * Modes 0 and 3 have no time labels. A local live stream hides both position and duration. Sub
     * type 3 shows remaining time: durationX 200000 and position 50000 give "-" plus
     * millSecondToTime(150000), and an empty result hides the duration. The divider shows only
     * when both labels show.
     */
    private void setPositionAndDuration(MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo, boolean iShowCurrentPosition, boolean isShowDuration) {
        if(detailMode == 0 || detailMode == 3) return;
        //显示播放时间 (当前进度 \总时长)
        if (iShowCurrentPosition) {
            if (mZalnoRelPlayInfo.isLocalMusic() && mMusic.isTuneinRadioLive()) {
                iShowCurrentPosition = false;
            } else {
                //刷新播放进度时才更新
                if (isRefreshUi) {
                    int currentPosition = zalnoRelPlayInfo.getCurrentPosition();
                    if (mZalnoRelPlayInfo.isLocalMusic() && currentPosition == 0) {
                        currentPosition = mMusicState.getPosition();
                    }
                    mPosition.setText(MusicUtil.millSecondToTime(currentPosition));
                    if (mBarPosition != null)
                        mBarPosition.setText(MusicUtil.millSecondToTime(currentPosition));
                }
            }
        }

        if (isShowDuration) {
            if (zalnoRelPlayInfo.getPlayTypeSub() == 3) {
                String durationTime = MusicUtil.millSecondToTime(zalnoRelPlayInfo.getDurationX() - zalnoRelPlayInfo.getCurrentPosition());
                if(!TextUtils.isEmpty(durationTime)) {
                    mDuration.setText(String.format("-%s", durationTime));
                    if (mBarDuration != null)
                        mBarDuration.setText(String.format("-%s", durationTime));
                } else {
                    mDuration.setText("");
                    if (mBarDuration != null)
                        mBarDuration.setText("");
                    isShowDuration = false;
                }
            } else {
                boolean mShowDuration = true;
                if (mZalnoRelPlayInfo.isLocalMusic() && mMusic.isTuneinRadioLive())
                    mShowDuration = false;
                if (mShowDuration) {
                    int duration = zalnoRelPlayInfo.getDurationX();
                    if (mZalnoRelPlayInfo.isLocalMusic() && duration == 0) {
                        duration = mMusicState.getDuration();
                    }
                    mDuration.setText(MusicUtil.millSecondToTime(duration));
                    if (mBarDuration != null)
                        mBarDuration.setText(MusicUtil.millSecondToTime(duration));
                } else
                    isShowDuration = false;
            }
        }

        if (divider != null)
            divider.setVisibility((isShowDuration && iShowCurrentPosition) ? View.VISIBLE : View.GONE);
        if (mPosition != null)
            mPosition.setVisibility(iShowCurrentPosition ? View.VISIBLE : View.GONE);
        if (mDuration != null)
            mDuration.setVisibility(isShowDuration ? View.VISIBLE : View.GONE);
        if (mBarPosition != null)
            mBarPosition.setVisibility(iShowCurrentPosition ? View.VISIBLE : View.GONE);
        if (mBarDuration != null)
            mBarDuration.setVisibility(isShowDuration ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing while the fragment is not visible. The title comes from the music, and an empty
     * artist hides the subtitle instead of leaving a blank line.
     */
    protected void setDetail(Music music, boolean outInfoEnabel) {
        if (!isVisible()) return;
        if (music != null) {
            tv_title.setText(music.getTitle());
            String subTitle = music.getArtist();

            if (TextUtils.isEmpty(subTitle)) {
                tv_subtitle.setText("");
                tv_subtitle.setVisibility(View.GONE);
            } else {
                tv_subtitle.setText(subTitle);
                tv_subtitle.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Next is dimmed rather than hidden, which keeps the layout stable. Focus moves to playOrPause
     * before it is made unfocusable, so the D-pad keeps a valid target.
     */
    private void setNextView(boolean canChange) {
        if (!canChange && next.isFocused())
            playOrPause.requestFocus();
        next.setVisibility(View.VISIBLE);
        next.setAlpha(canChange ? 1f : 0.2f);
        next.setFocusable(canChange);
        next.setEnabled(canChange);
    }

    /**
     * Same dim-and-refocus rule as setNextView, applied to last.
     */
    private void setLastView(boolean canChange) {
        if (!canChange && last.isFocused())
            playOrPause.requestFocus();
        last.setVisibility(View.VISIBLE);
        last.setAlpha(canChange ? 1f : 0.2f);
        last.setFocusable(canChange);
        last.setEnabled(canChange);
    }

    /**
     * Unlike last and next, the queue button is removed with GONE when not allowed.
     */
    private void setPlayQueueView(boolean canShow) {
        if (!canShow && queue.isFocused())
            playOrPause.requestFocus();
        queue.setVisibility(canShow ? View.VISIBLE : View.GONE);
    }

    private void initSourceTitleLayout(MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo) {
        sourceIcon.setVisibility(View.GONE);
    }

    /**
     * The menu key opens the same queue dialog as the queue button.
     */
    public void onMenuKeyPressed() {
        new MusicNewPlayQueueDialog(getLifecycleActivity(), this, getDevice()).show();
    }

    /**
     * With hasAlpha, fades the bar from 0.1 to 1 over 600 ms. At the start, focus goes to
     * changeTheme if the activity already marks the bar as shown and to playOrPause otherwise,
     * then the views are shown, the seek container becomes focusable and the flag is set. The hide
     * is scheduled 8 seconds after the fade ends. Without hasAlpha the same steps run at once, and
     * any queued hide is replaced.
     */
    public void showPlayControlLayout(boolean hasAlpha) {
        try {
            if(hasAlpha) {
                AnimationHelper.create(playControlLayout)
                        .ofFloat("alpha", 0.1f, 1.0f)
                        .whenStart(new AnimationHelper.OnAnimationListener() {
                            @Override
                            public void onAnimation(View view, Animator target) {
                                try {
                                    if (getParentActiviy().isShowPlayControl())
                                        changeTheme.requestFocus();
                                    else playOrPause.requestFocus();
                                    changeTheme.setVisibility(View.VISIBLE);
                                    playControlLayout.setVisibility(View.VISIBLE);
                                    setSeekBarLayoutFocusable(true);
                                    getParentActiviy().setShowPlayControl(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setDuration(600).setInterpolator(new DecelerateInterpolator())
                        .autoCancel()
                        .whenEnd(new AnimationHelper.OnAnimationListener() {
                            @Override
                            public void onAnimation(View view, Animator target) {
                                mHandler.postDelayed(hideControlRunable, 8000);
                            }
                        })
                        .start();
            }else{
                playControlLayout.clearAnimation();
                if (getParentActiviy().isShowPlayControl())
                    changeTheme.requestFocus();
                else
                    playOrPause.requestFocus();
                changeTheme.setVisibility(View.VISIBLE);
                playControlLayout.setAlpha(1.0f);
                playControlLayout.setVisibility(View.VISIBLE);
                setSeekBarLayoutFocusable(true);
                getParentActiviy().setShowPlayControl(true);
                mHandler.removeCallbacks(hideControlRunable);
                mHandler.postDelayed(hideControlRunable, 8000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers seekBarLayout and falls back to rl_seekbar. It is called with false when the bar
     * hides and true when it shows, so the hidden container cannot take D-pad focus.
     */
    private void setSeekBarLayoutFocusable(boolean isFocusable) {
        if (seekBarLayout != null)
            seekBarLayout.setFocusable(isFocusable);
        else if (mRlSeekbar != null)
            mRlSeekbar.setFocusable(isFocusable);
    }

    /**
     * Fades the control bar from 1 to 0.1 over 250 ms. When the fade ends, the bar is marked
     * hidden, the seek container loses focusability, and changeTheme and the bar are set to GONE.
     * Exceptions are only printed.
     */
    Runnable hideControlRunable = new Runnable() {
        @Override
        public void run() {
            try {
                AnimationHelper.create(playControlLayout)
                        .ofFloat("alpha", 1.0f, 0.1f)
                        .setDuration(250).setInterpolator(new DecelerateInterpolator())
                        .autoCancel()
                        .whenEnd(new AnimationHelper.OnAnimationListener() {
                            @Override
                            public void onAnimation(View view, Animator target) {
                                try {
                                    setSeekBarLayoutFocusable(false);
                                    getParentActiviy().setShowPlayControl(false);
                                    changeTheme.setVisibility(View.GONE);
                                    playControlLayout.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Forces the first local artwork load even when compare reports no change.
     */
    protected boolean isFirstLoad = true;

    /**
     * The last external icon URL loaded. A new load happens only when the device reports a
     * different value.
     */
    protected String iconUrl = null;
    /**
     * Loads the cover into mAlbumImage and, when isShowBg is true, a blurred copy into
     * albumBlurBg. For local music it reloads only when compare reports a change or on the first
     * load. External sources load the device icon, and play type 4 uses a fixed image.
     */
    protected void initAlbumCoverOrBg(MusicState state, ImageView mAlbumImage, ImageView albumBlurBg, boolean isShowBg) {
        Music playingMusic = state.getPlayingMusic();
        MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = state.getZalnoRelPlayInfo();
        int playType = state.getPlayType();
        if (zalnoRelPlayInfo.isLocalMusic()) {
            if (MusicUtils.compare(mMusicState, state) > 0 || isFirstLoad) {
                isFirstLoad = false;
                // isBigAlbumArt is true when getAlbumArtBig is empty. In that case
                // MusicImageLoader resolves the art from the music; otherwise the big-art URL is
                // loaded through GlideApp.
                boolean isBigAlbumArt = TextUtils.isEmpty(playingMusic.getAlbumArtBig());
                if (isBigAlbumArt) {
                    if (isShowBg) {
                        // The mask is tinted before loading, with the last extracted colour or
                        // grey when none exists yet, and genrateCoverAlbumBlurBg replaces it once
                        // the cover arrives.
                        if (lastColor != 0)
                            setMaskAndProgressBarColor(lastColor);
                        else setMaskAndProgressBarColor(Color.parseColor("#7e7e7e"));
                        // The placeholder is a copy of the current background, so the old image
                        // stays until the new one cross-fades in. BlurTransformation(10, 40)
                        // applies radius 10 at sampling 40, and an error shows plain black.
                        Drawable copyBgDrawable3 = ImageUtils.copyDrawable(albumBlurBg.getDrawable());
                        MusicImageLoader.create(this)
                                .music(playingMusic)
                                .loadAlbum()
                                .placeholder(copyBgDrawable3)
                                .error(new ColorDrawable(Color.BLACK))
                                .centerCrop()
                                .transform(new BlurTransformation(10, 40))
                                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                                .into(albumBlurBg);
                        Drawable copyDrawable = ImageUtils.copyDrawable(mAlbumImage.getDrawable());
                        // A CustomTarget is used so the loaded drawable both fills the album view
                        // and feeds palette extraction. On failure the track placeholder and grey
                        // are used.
                        MusicImageLoader.create(this)
                                .music(playingMusic)
                                .loadAlbum()
                                .placeholder(copyDrawable)
                                .centerCrop()
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        mAlbumImage.setImageDrawable(resource);
                                        genrateCoverAlbumBlurBg(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        mAlbumImage.setImageResource(R.drawable.internal_placeholder_track);
                                        setMaskAndProgressBarColor(Color.parseColor("#7e7e7e"));
                                    }

                                });
                    } else {
                        // Without a background only the album view is loaded, with the track
                        // placeholder on error.
                        MusicImageLoader.create(this)
                                .music(playingMusic)
                                .loadAlbum()
                                .error(R.drawable.internal_placeholder_track)
                                .centerCrop()
                                .into(mAlbumImage);
                    }
                } else {
                    if (isShowBg) {
                        if (lastColor != 0)
                            setMaskAndProgressBarColor(lastColor);
                        else setMaskAndProgressBarColor(Color.parseColor("#7e7e7e"));
                        // Same two loads as the branch above, but from the big-art URL.
                        Drawable copyBgDrawable2 = ImageUtils.copyDrawable(albumBlurBg.getDrawable());
                        GlideApp.with(mAlbumImage)
                                .load(playingMusic.getAlbumArtBig())
                                .placeholder(copyBgDrawable2)
                                .error(new ColorDrawable(Color.BLACK))
                                .centerCrop()
                                .transform(new BlurTransformation(10, 40))
                                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                                .into(albumBlurBg);
                        Drawable copyDrawable1 = ImageUtils.copyDrawable(mAlbumImage.getDrawable());
                        GlideApp.with(mAlbumImage)
                                .load(playingMusic.getAlbumArtBig())
                                .placeholder(copyDrawable1)
                                .centerCrop()
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        mAlbumImage.setImageDrawable(resource);
                                        genrateCoverAlbumBlurBg(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        mAlbumImage.setImageResource(R.drawable.internal_placeholder_track);
                                        setMaskAndProgressBarColor(Color.parseColor("#7e7e7e"));
                                    }
                                });
                    } else {
                        GlideApp.with(mAlbumImage)
                                .load(playingMusic.getAlbumArtBig())
                                .error(R.drawable.internal_placeholder_track)
                                .centerCrop()
                                .into(mAlbumImage);
                    }
                }
            }
        } else {
            if (playType == 4) {
                // Play type 4 always shows the fixed input image and loads nothing.
                mAlbumImage.setImageResource(R.drawable.music_bt_input_default);
            } else {
                String iconUrl = zalnoRelPlayInfo.getIcon();

                // Loads only when the device supplies an icon that differs from the last one. A
                // value that does not start with "http" is turned into a device URL by
                // Utils.toUrl.
                if(iconUrl != null && (this.iconUrl == null || !this.iconUrl.equals(iconUrl))) {

                    if(!iconUrl.startsWith("http")) {
                        iconUrl = Utils.toUrl(getDevice(), iconUrl);
                    }

                    if (isShowBg) {
                        if (lastColor != 0)
                            setMaskAndProgressBarColor(lastColor);
                        else setMaskAndProgressBarColor(Color.parseColor("#7e7e7e"));
                        Drawable copyBgDrawable = ImageUtils.copyDrawable(albumBlurBg.getDrawable());
                        Glide.with(mAlbumImage)
                                .load(iconUrl)
                                .placeholder(copyBgDrawable)
                                .error(new ColorDrawable(Color.BLACK))
                                .centerCrop()
                                .transform(new BlurTransformation(10, 40))
                                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                                .into(albumBlurBg);
                        Drawable drawable = ImageUtils.copyDrawable(mAlbumImage.getDrawable());
                        GlideApp.with(mAlbumImage)
                                .load(iconUrl)
                                .placeholder(drawable)
                                .centerCrop()
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        mAlbumImage.setImageDrawable(resource);
                                        genrateCoverAlbumBlurBg(resource);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        mAlbumImage.setImageResource(R.drawable.internal_placeholder_track);
                                        setMaskAndProgressBarColor(Color.parseColor("#7e7e7e"));
                                    }
                                });
                    } else {
                        Glide.with(mAlbumImage)
                                .load(iconUrl)
                                .error(R.drawable.internal_placeholder_track)
                                .centerCrop()
                                .into(mAlbumImage);
                    }
                    // The stored value is the URL after any Utils.toUrl conversion.
                    this.iconUrl = iconUrl;
                }
            }
        }
    }

    /**
     * Converts the cover to a bitmap for palette extraction. A null bitmap falls back to grey
     * straight away, and otherwise the colour arrives asynchronously through the listener.
     */
    private void genrateCoverAlbumBlurBg(Drawable resource) {
        Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
        if (bitmap != null) {
            getCoverColorFromImage(bitmap, new OnColorExactListener() {
                @Override
                public void onColorExact(int color) {
                    setMaskAndProgressBarColor(color);
                }
            });
        } else setMaskAndProgressBarColor(Color.parseColor("#7e7e7e"));
    }

    private Drawable bgDrawable = null;
    public int lastColor = 0;
    /**
     * Records lastColor for the initial tint of the next load. Modes 1 and 2 colour the progress
     * view with white tones regardless of the cover, and other modes use the cover colour over a
     * white background tone. Mode 3 also resets the lyric paint. The control bar gets a gradient
     * from the cover colour in mode 1, a black gradient in mode 2, and a transparent background
     * otherwise.
     */
    private void setMaskAndProgressBarColor(int color) {
        lastColor = color;
        if(detailMode == 1) {
            int color50Color = ImageUtils.get50Color(Color.WHITE);
            int color20Color = ImageUtils.get20Color(Color.WHITE);
            colorProgressView.setProgressColor(color50Color);
            colorProgressView.setBackgroundColorBar(color20Color);
        } else if(detailMode == 2) {
            int color80Color = ImageUtils.get80Color(Color.WHITE);
            int color20Color = ImageUtils.get20Color(Color.WHITE);
            colorProgressView.setProgressColor(color80Color);
            colorProgressView.setBackgroundColorBar(color20Color);
        } else if(colorProgressView != null) {
            int bgColor = ImageUtils.get20Color(Color.WHITE);
            colorProgressView.setProgressColor(color);
            colorProgressView.setBackgroundColorBar(bgColor);
        }
        if(detailMode == 3 && mLrcView != null) {
            int lRC_LINE_DEF = ImageUtils.get30Color(Color.WHITE);
            int[] lAST_DEF_LRC_COLOR = new int[] {lRC_LINE_DEF, lRC_LINE_DEF, lRC_LINE_DEF};
            mLrcView.setPaintColor(lAST_DEF_LRC_COLOR, true);
        }
        int[] colors = new int[0];
        if(detailMode == 1) {
            int color2 = ImageUtils.get20Color(color);
            int color8 = ImageUtils.get80Color(color);
            colors = new int[]{color2, color8, color};
        } else if(detailMode == 2) {
            int color4 = ImageUtils.get10Color(Color.BLACK);
            int color6 = ImageUtils.get50Color(Color.BLACK);
            colors = new int[]{color4, color6, Color.BLACK};
        }

        if(colors.length > 0) {
            Drawable drawable = ImageUtils.getGradientTopBottomDrawable(colors);
            // bgDrawable is null on the first call, so the gradient is set directly. Later calls
            // animate from the previous drawable with AnimationUtil.switchDrawable.
            if(bgDrawable != null) {
                AnimationUtil.switchDrawable(playControlLayout, bgDrawable, drawable);
            } else {
                playControlLayout.setBackground(drawable);
            }
            bgDrawable = drawable;
        } else {
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            playControlLayout.setBackground(colorDrawable);
            bgDrawable = colorDrawable;
        }

    }
    /**
     * Receives the colour picked from a cover bitmap.
     */
    public interface OnColorExactListener{
        void onColorExact(int color);
    }

    /**
     * Palette generation runs asynchronously. It tries light vibrant, light muted, dominant, dark
     * vibrant and dark muted in turn, each with the current colour as default, so the chain stops
     * at the first value that is not white. For example, with no light-vibrant swatch the white
     * default leads to the light-muted one. The listener is called only with a non-null palette.
     */
    public static void getCoverColorFromImage(Bitmap bitmap, OnColorExactListener listener) {
        try {
            Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(Palette palette) {
                    if (palette != null) {
                        // 获得颜色
                        int color = palette.getLightVibrantColor(Color.WHITE);
                        if (color == Color.WHITE) {
                            color = palette.getLightMutedColor(color);
                        }
                        if (color == Color.WHITE) {
                            color = palette.getDominantColor(color);
                        }
                        if (color == Color.WHITE) {
                            color = palette.getDarkVibrantColor(color);
                        }
                        if (color == Color.WHITE) {
                            color = palette.getDarkMutedColor(color);
                        }
                        if(listener != null) {
                            listener.onColorExact(color);
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Lines use semi-transparent white and the highlight is solid white. The view size is a 44dp
     * square and the line spacing 60dp. The 680dp text width is set after the first layout, when
     * the listener removes itself so it runs once. Loading then starts or is cleared depending on
     * whether music is playing.
     */
    private void initLrcView() {
        mLrcView.setPaintColor(new int[]{Color.parseColor("#80FFFFFF"), Color.parseColor("#80FFFFFF"), Color.parseColor("#80FFFFFF")});
        mLrcView.setPaintLineColor(Color.BLUE);
        mLrcView.setDefaultTextColor(Color.WHITE);
        mLrcView.setPaintHLColor(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")});
        mLrcView.setDefText(getString(R.string.detail_no_lyrics));
        float density = requireActivity().getResources().getDisplayMetrics().density;
        int width = (int) (44 * density);
        int height = width;
        mLrcView.setSize(width, height);
        mLrcView.setSpaceLineHeight(60 * density);
        Typeface mFace = Typeface.createFromAsset(getLifecycleActivity().getAssets(), "fonts/rubik_bold.ttf");
        mLrcView.setTypeFace(mFace);
        mLrcView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //注意在 OnGlobalLayoutListener 要即使 remove 掉，avoid listener leak
                mLrcView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float mWidth = density * 680;
                mLrcView.setTextMaxWidth(mWidth);
            }
        });
        if(mMusicState.getPlayingMusic() != null) {
            openLyrics();
        } else {
            closeLyrics();
        }
    }

    /**
     * Acts only in mode 3. It clears and hides the view, then runs loadLrcRunnable 500 ms later on
     * the view's queue. Each call posts another run, and loadLyric's compare check decides whether
     * any run actually reloads.
     */
    private void openLyrics() {
        if (detailMode == 3) {
            if (mLrcView != null) {
                mLrcView.initLrcData();
                mLrcView.setVisibility(View.INVISIBLE);
            }
            if(mLrcView != null) {
                mLrcView.postDelayed(loadLrcRunnable, 500);
            }
        }
    }

    public void loadLyricsText(boolean isError) {

    }

    /**
     * Hides the view and clears its data without touching a running loader.
     */
    private void closeLyrics() {
        if (mLrcView != null) {
            mLrcView.setVisibility(View.INVISIBLE);
            mLrcView.initLrcData();
        }
    }

    protected void clearInfos() {
        if (mLrcView != null) {
            mLrcView.initLrcData();
        }
    }

    /**
     * Reads MusicManager's state when it runs, not when it was posted, so a delayed run picks up
     * the newest state.
     */
    Runnable loadLrcRunnable = new Runnable() {
        @Override
        public void run() {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            if(musicState == null) {
                return;
            }
            Log.i("lgh", "开始加载");
            loadLyric(musicState);
        }
    };

    /**
     * Lyric load states kept in mState. PROGRESS_THRESHOLD is measured in the same units as the
     * progress passed to updateProgress.
     */
    private static final int STATE_NO_MUSIC = 0;
    private static final int STATE_LOADING_LYRICS = 2;
    private static final int STATE_LOAD_FAIL = -1;
    private static final int STATE_LOAD_SUCCESS = 3;
    private static final int PROGRESS_THRESHOLD = 50;

    /**
     * Runs on the main thread. A non-empty line list marks success and installs the reader, and an
     * empty one marks failure. Either way the view is then shown.
     */
    private void setLrcReader(LyricsReader lyricsReader) {
        if (lyricsReader.getLrcLineInfos() != null && !lyricsReader.getLrcLineInfos().isEmpty()) {
            mState = STATE_LOAD_SUCCESS;
            mLrcView.setLyricsReader(lyricsReader);
        } else {
            loadLyricsText(false);
            mState = STATE_LOAD_FAIL;
        }
        setLrcViewAnimation();
    }

    /**
     * The current loader. install checks identity against it so results from replaced loaders are
     * dropped. lyricState is the state last passed to loadLyric, and mLyricPosition the last
     * progress, used to seek when playback resumes.
     */
    private LrcLoader mLyricsLoader = null;
    public MusicState lyricState;
    private int mLyricPosition;

    /**
     * Reloads only when compare between lyricState and the new state is positive. It then cancels
     * any running loader, clears the view, resets the status and position, and loads again if
     * music is playing. lyricState is updated on every call.
     */
    public void loadLyric(MusicState state) {
        if (mLrcView == null || state == null) {
            return;
        }
        if(MusicUtils.compare(lyricState, state) > 0) {
            resetLyrics();
            mState = STATE_NO_MUSIC;
            mLyricPosition = 0;
            if(state.getPlayingMusic() != null) {
                loadLyrics(state);
            }
        }
        lyricState = state;
    }

    /**
     * Drives the view only while playing and after a successful load. With no earlier time, or a
     * jump of more than 50, it calls play and records the progress; otherwise it pauses. For
     * example, with mLastTime 10000, 10030 pauses and 10200 plays. The position is stored in every
     * case.
     */
    public void updateProgress(int progress) {
        if(mLrcView == null) {
            return;
        }
        try {
            if (mIsPlaying && mState == STATE_LOAD_SUCCESS) {
                if(mLastTime == -1 || Math.abs(progress - mLastTime) > PROGRESS_THRESHOLD) {
                    mLrcView.play(progress);
                    mLastTime = progress;
                } else {
                    mLrcView.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLyricPosition = progress;
    }

    /**
     * Creates the loader right away, so cancelLoadLyrics can reach it, and starts it on the view's
     * queue. If at that point the field no longer holds an unstarted thread, a new loader for the
     * same state is created and started.
     */
    public void loadLyrics(MusicState state) {
        mLyricsLoader = new LrcLoader(state);
        if(mLrcView != null) {
            mLrcView.post(new Runnable() {
                @Override
                public void run() {
                    if(mLyricsLoader != null && mLyricsLoader.getState() == Thread.State.NEW) {
                        mLyricsLoader.start();
                    } else {
                        mLyricsLoader = new LrcLoader(state);
                        mLyricsLoader.start();
                    }
                }
            });
        }
    }

    /**
     * Requires a non-null mLrcView; loadLyric checks that before calling.
     */
    public void resetLyrics() {
        cancelLoadLyrics();
        mLrcView.initLrcData();
    }

    /**
     * Only a running loader is cancelled and cleared. A loader created but not yet started stays
     * in the field.
     */
    private void cancelLoadLyrics() {
        if(mLyricsLoader != null && mLyricsLoader.isAlive()) {
            Log.i("zxs", "cancelLoadLyrics: 取消加载歌词");
            mLyricsLoader.cancel();
            mLyricsLoader = null;
        }
    }

    /**
     * One fetch per instance. cancel is volatile because the main thread sets it while this thread
     * reads it.
     */
    private class LrcLoader extends Thread {
        private volatile boolean cancel = false;
        private MusicState state;

        private LrcLoader(MusicState state) {
            this.state = state;
        }

        @Override
        public void run() {
            if(state == null) {
                return;
            }
            Log.i("lgh", "开始加载歌词");
            // mState is written from this background thread, while the main thread reads it in
            // updateProgress and setPlayOrPause.
            mState = STATE_LOADING_LYRICS;
            Music music = state.getPlayingMusic();
            Music playingTrack = state.getPlayingTrack();
            // The query carries the music id, type, the state's duration, and the track number, 0
            // when there is no track.
            String path = String.format("/SelnoliaMusicControl/v2/getLyric?id=%s&type=%s&duration=%s&number=%s", music.getId(), music.getType(), state.getDuration(), playingTrack == null ? 0 : playingTrack.getNumber());
            File lrcFile = null;
            try {
                ZcpDevice device = getDevice();
                // Plain HTTP to the device's host and port.
                String url = String.format("http://%s:%s%s", device.getHost(), device.getPort(), path);
                // Cache folder for downloaded lyrics. A failure to create it is only logged, and
                // the file write then fails inside the try.
                File dir = new File(requireActivity().getCacheDir(), "lyric");
                if (!dir.exists() && !dir.mkdirs()) {
                    Log.w("lgh", "create lyric cache dir fail!");
                }
                HttpURLConnection conn = null;
                FileOutputStream fos = null;
                InputStream is = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // 20-second connect and read timeouts.
                    conn.setConnectTimeout(20 * 1000);
                    conn.setReadTimeout(20 * 1000);
                    // A non-200 response leaves lrcFile null, which leads to the LrcLibApi search
                    // below.
                    if (conn.getResponseCode() == 200) {
                        is = conn.getInputStream();
                        // 1 MiB buffer. Only the first chunk read decides the file name, temp.krc
                        // when its text begins with "krc" and temp.lrc otherwise, so each load
                        // overwrites the same file. That chunk is decoded with the default charset
                        // only for this prefix check.
                        byte[] bf = new byte[1024 * 1024];
                        int len;
                        boolean bool = false;
                        while ((len = is.read(bf)) != -1) {
                            if (!bool) {
                                String string = new String(bf, 0, len);
                                if (string.startsWith("krc")) {
                                    lrcFile = new File(dir, "temp.krc");
                                } else {
                                    lrcFile = new File(dir, "temp.lrc");
                                }
                                fos = new FileOutputStream(lrcFile);
                                bool = true;
                            }
                            fos.write(bf, 0, len);
                        }
                        // Closed here on success. The finally block closes whatever is still open
                        // after an exception.
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                            fos = null;
                        }
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (conn != null) conn.disconnect();
                    if (is != null) try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Cancellation is checked after the download. A cancelled loader still makes the
                // view visible through setLrcViewAnimation.
                if (cancel) {
                    setLrcViewAnimation();
                    return;
                }
                LyricsReader lyricsReader = new LyricsReader();
                // A non-empty file is parsed. An empty file falls back to an LrcLibApi search by
                // title and artist, whose synced lyrics are saved to a file and parsed. The reader
                // is installed even if it ended up empty, and setLrcReader then records the
                // failure.
                if (lrcFile != null) {
                    if (lrcFile.length() > 0) {
                        Log.i("lgh", "lyricFile:"+lrcFile.getPath());
                        lyricsReader.loadLrc(lrcFile);
                    } else {
                        LyricInfo lyricInfo = LrcLibApi.searchLrcLibLyricList(music.getTitle(), music.getArtist());
                        if (lyricInfo != null) {
                            String lyricsInfo = lyricInfo.getSyncedLyrics();
                            if(!TextUtils.isEmpty(lyricsInfo)) {
                                lyricsReader.loadLrc(LrcLibApi.saveLyricsToFile(getContext(), lyricsInfo));
                            }
                        }
                    }
                    if(cancel) {
                        setLrcViewAnimation();
                        return;
                    }
                    install(lyricsReader);
                } else {
                    // With no downloaded file, the same search runs. Only a successful search
                    // installs a reader; otherwise the view is shown without lyrics.
                    LyricInfo lyricInfo = LrcLibApi.searchLrcLibLyricList(music.getTitle(), music.getArtist());
                    boolean isLoadSuccess = false;
                    if (lyricInfo != null) {
                        String lyricInfoX = lyricInfo.getSyncedLyrics();
                        if(!TextUtils.isEmpty(lyricInfoX)) {
                            lyricsReader.loadLrc(LrcLibApi.saveLyricsToFile(getContext(), lyricInfoX));
                            isLoadSuccess = true;
                        }
                    }

                    if(isLoadSuccess) {
                        if(cancel) {
                            setLrcViewAnimation();
                            return;
                        }
                        install(lyricsReader);
                    } else {
                        loadLyricsText(false);
                        setLrcViewAnimation();
                    }
                }
            } catch (Exception e) {
                // Exceptions are printed, and no further state change happens after them.
                e.printStackTrace();
            }

        }

        /**
         * The reader is applied on the main thread, and only by the current, uncancelled loader.
         */
        private void install(final LyricsReader lyricsReader) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A result from a cancelled or replaced loader is dropped, but the view is
                    // still made visible.
                    if (cancel || mLyricsLoader != LrcLoader.this) {
                        setLrcViewAnimation();
                        return;
                    }
                    setLrcReader(lyricsReader);
                }
            });
        }

        /**
         * Sets the flag that run() checks at its cancel points, then interrupts the thread.
         */
        void cancel() {
            try {
                cancel = true;
                this.interrupt();
            }catch (Exception  e){
                e.printStackTrace();
            }
        }
    }

    /**
     * mLastTime is -1 until the first play call. mIsPlaying is the playback flag as seen by the
     * lyric view.
     */
    private int mState = STATE_NO_MUSIC;
    private int mLastTime = -1;
    private boolean mIsPlaying = false;

    /**
     * Called on each state update in mode 3 and acts only when the flag changes. On resume it
     * seeks to mLyricPosition, and on pause it pauses, both only after a successful load.
     */
    public void setPlayOrPause(boolean playing) {
        if(mLrcView == null) return;
        if (mIsPlaying != playing) {
            mIsPlaying = playing;
            if (mState == STATE_LOAD_SUCCESS) {
                if (playing) {
                    mLrcView.seekto(mLyricPosition);
                } else {
                    mLrcView.pause();
                }
            }
        }
    }

    /**
     * True until the lyric view has been shown once, so only the first reveal is animated.
     */
    private boolean isFirstInit = true;

    /**
     * Posts through mHandler so the lyric thread can call it. The first call waits 400 ms, then
     * fades from 0 to 1 over 500 ms, making the view visible at the start of the fade. Later calls
     * show it at full alpha immediately.
     */
    private void setLrcViewAnimation() {
        if(mLrcView == null) return;
        if(isFirstInit) {
            isFirstInit = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //首次延迟 400ms 后淡入显示歌词
                    AnimationHelper.create(mLrcView).alpha(0f, 1f).setDuration(500)
                            .setInterpolator(new DecelerateInterpolator())
                            .autoCancel()
                            .whenStart(new AnimationHelper.OnAnimationListener() {
                                @Override
                                public void onAnimation(View view, Animator target) {
                                    mLrcView.setVisibility(View.VISIBLE);
                                }
                            }).start();
                }
            }, 400);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLrcView.setAlpha(1f);
                    mLrcView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * The volume popup and its views are rebuilt each time the popup opens.
     */
    private PopupWindow popupWindow;
    private VerticalSeekBarView verticalSeekBar;
    private TextView tvVolume;


    /**
     * Dismisses any showing popup and inflates a new one. If there is no state, it returns without
     * showing anything. The last constructor argument makes the popup focusable so it receives
     * keys, and a transparent background is set.
     */
    private void showVolumePopWindow()
    {
        if(popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
        }
        View popView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.dialog_volume_adjust_pop, null);
        verticalSeekBar = popView.findViewById(R.id.progress);
        tvVolume = popView.findViewById(R.id.tvVolume);
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if(musicState == null) return;
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        verticalSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        updateVolumeInfo(musicState, true);
        verticalSeekBar.setFocusable(true);
        verticalSeekBar.requestFocus();
        // Every key restarts the auto-hide. Up and down are refused with a toast when volume is
        // locked or output is DSD; otherwise the bar moves one step locally and VolumeUp or
        // VolumeDown is sent to the device. Left closes the popup and focuses the queue button,
        // and other keys fall through.
        verticalSeekBar.setOnKeyListener((v,keyCode,event)->{
            mHandler.removeCallbacks(hideControlRunable);
            mHandler.postDelayed(hideControlRunable, 8000);
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (isVolumeLock) {
                        toast(R.string.dmp_volmy_not_lock);
                        return true;
                    } else if (isDsdOut) {
                        toast(R.string.dmp_volmy_not_dsd);
                        return true;
                    }
                    this.verticalSeekBar.setProgress(this.verticalSeekBar.getProgress() + 1);
                    new ControlPresenter(getDevice()).controlKey("VolumeUp");
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (isVolumeLock) {
                        toast(R.string.dmp_volmy_not_lock);
                        return true;
                    } else if (isDsdOut) {
                        toast(R.string.dmp_volmy_not_dsd);
                        return true;
                    }
                    this.verticalSeekBar.setProgress(this.verticalSeekBar.getProgress() - 1);
                    new ControlPresenter(getDevice()).controlKey("VolumeDown");
                    return true;
                }else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
                    dismissVolumePop();
                    queue.requestFocus();
                    return true;
                }
            }
            return false;
        });
        // Anchored above the volume button with a 13dp gap.
        showPopupAbove(mVolume, popupWindow, DensityUtil.dp2px(getLifecycleActivity(),13));
    }

    /**
     * Skipped in modes 0 and 3, while the user drags (isCanChangeProgress false), or when volume
     * is disabled. Otherwise it updates mMargin, the lock and DSD flags and the mute icon. The
     * label updates on the first call or while the popup shows, and the bar range only on the
     * first call: max 100 with margin 2 gives a max of 50, and current 37 gives progress 18. A
     * margin of 0 throws, and the exception is caught and printed.
     */
    public void updateVolumeInfo(MusicState state, boolean isFirst) {
        if(detailMode == 0 || detailMode == 3) return;
        try {
            MusicState.VolumeDataBean volumeDataX = state.getVolumeData();
            if(volumeDataX == null) return;
            String volumeNameX = volumeDataX.getDisplay();

            if (isCanChangeProgress && volumeDataX.isVolumeEnable()) {//修改控制音量
                int maxVolume = volumeDataX.getMaxVolume();//音量显示最大值
                int currenttVolume = volumeDataX.getCurrenttVolume();
                this.mMargin = volumeDataX.getMMargin();
                boolean isMute = volumeDataX.isIsMute();
                isDsdOut = volumeDataX.isDsdOut();
                isVolumeLock = volumeDataX.isIsLock();
                if(mVolume != null)
                    mVolume.setImageResource(isMute ? R.drawable.audio_detail_volume_mute_selector
                        : R.drawable.audio_detail_volume_selector);
                if (!volumeDataX.isVolumeEnable()) return;

                if (isFirst || (popupWindow != null && popupWindow.isShowing())) {
                    if (tvVolume != null)
                        tvVolume.setText(volumeNameX);
                    if (isFirst && isCanChangeProgress) {// 第一次
                        if (this.verticalSeekBar != null) {
                            this.verticalSeekBar.setMax(maxVolume / mMargin);
                            this.verticalSeekBar.setProgress(currenttVolume / mMargin);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Measures the popup unconstrained to get its natural size, then centres it horizontally over
     * the anchor. For example, anchor x 500, width 60 and popup width 100 give showX 480; anchor y
     * 900, popup height 300 and offset 26 give showY 574.
     */
    public void showPopupAbove(final View anchor, PopupWindow popupWindow, int offset) {
        int[] location = new int[2];
        // 获取anchor在屏幕中的位置
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 获取popupWindow的尺寸
        int popupHeight = popupWindow.getContentView().getMeasuredHeight(); // popupWindow的高度
        int popupWidth = popupWindow.getContentView().getMeasuredWidth(); // popupWindow的宽度
        // 计算popupWindow的显示位置，在anchor上方
        int showX = x + (anchor.getWidth() - popupWidth) / 2; // 水平居中在anchor上方
        int showY = y - popupHeight - offset; // 垂直位置在anchor上方，加上偏移量
        // 显示popupWindow
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, showX, showY);
    }

    /**
     * Safe to call repeatedly, since only a non-null popup is dismissed.
     */
    private void dismissVolumePop()
    {
        if(popupWindow != null)
        {
            popupWindow.dismiss();
        }
    }

    /**
     * mMargin is the device volume per bar step. The lock and DSD flags are refreshed in
     * updateVolumeInfo. isCanChangeProgress is false between touch start and touch end.
     */
    private int mMargin;
    private boolean isVolumeLock = false;
    private boolean isDsdOut = false;
    private boolean isCanChangeProgress = true;
    /**
     * Debounces user moves: each change cancels the queued VolumeRunnable and queues a new one 50
     * ms later with the step scaled back to device units. For example, progress 18 with mMargin 2
     * sends 36.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
            if (fromUser) {
                if (mVolumeRunnable != null) {
                    mHandler.removeCallbacks(mVolumeRunnable);
                }
                mVolumeRunnable = new VolumeRunnable(i * mMargin);
                mHandler.postDelayed(mVolumeRunnable, 50);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
            // Touch start shows a toast when volume is locked or output is DSD, and pauses
            // updateVolumeInfo until the touch is released.
            if (isVolumeLock) {
                toast(R.string.dmp_volmy_not_lock);
            } else if (isDsdOut) {
                toast(R.string.dmp_volmy_not_dsd);
            }
            isCanChangeProgress = false;
        }


        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isCanChangeProgress = true;
        }
    };

    private VolumeRunnable mVolumeRunnable;

    /**
     * Carries an absolute device volume and sends it through MusicManager when run.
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

    @Override
    protected void updateTime(int time, int duration){

    }

    /**
     * Returning false means the touch is not consumed, so the seek bar handles it as usual.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


}
