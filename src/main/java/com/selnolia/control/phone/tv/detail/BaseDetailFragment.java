/*
 * Base fragment for the music play detail screen: it loads album art or a source icon into a cover
 * view and an optional blurred background, and tints the seek bar from the cover's palette. Glide
 * calls back into onResourceReady for cover loads, which extracts a color asynchronously and
 * applies it with setSeekBarColor. SeekBarTool handles touch drags and D-pad left/right stepping,
 * sends seeks through the overridable barSeek hook, and pauses refreshing through isRefreshUi
 * until 1.5 s after a seek. Subclasses supply the views, mSeekTool and the empty hooks; all
 * delayed work runs on the main-thread handler and is cleared in onDetach.
 */
package com.selnolia.control.phone.tv.detail;

import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.bean.BehaviourBean;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.module.music.utils.MusicUtils;
import com.selnolia.control.phone.tv.activity.MusicPlayDetailActivity;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.util.ImageUtil;
import com.selnolia.util.ImageUtils;

import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.garrotec.tool.anim.AnimationHelper;

public class BaseDetailFragment extends BaseFragment implements RequestListener<Drawable> {

    /**
     * Main-thread handler for the delayed seek and refresh-resume tasks; onDetach removes
     * everything queued on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set false while the user drags or steps the bar and back to true once a seek settles; in
     * this class only startSeekTimer and stopSeekTimer change it.
     */
    protected boolean isRefreshUi = true;
    protected View noPlayInfoLayout;
    /**
     * Static, so it is filled by the first fragment's onCreate and shared by every later instance;
     * keys are upper-case codec names and HashMap lookups are case-sensitive.
     */
    public static HashMap<String, Integer> mDecoderIconMap = new HashMap<String, Integer>();

    /**
     * Taken from the MusicManager singleton in onCreate; the local-music branch of
     * initAlbumCoverOrBg compares incoming states against it.
     */
    protected MusicState mMusicState = null;

    protected SeekBarTool mSeekTool;
    protected ImageView albumBlurBg;//模糊的背景
    protected RoundedImageView iv_album;
    private ObjectAnimator mCoverAnimation;
    protected RelativeLayout coverLayout;
    protected SeekBar mSeekBar;
    protected String mImageUrl = null;//网络地址
    /**
     * True only between onResume and onPause.
     */
    public boolean isUpdateView = false;

    protected Music mMusic = null;//正在播放
    protected boolean isLocalImageLoaded = false;
    protected boolean isNeteaseCloudMusic = false;//播放网易云圆形专辑封面
    protected int playMusicType = -1;
    protected boolean isFirstLoad = true;//是否首次加载

    @Override
    public void onResume() {
        super.onResume();
        isUpdateView = true;
    }

    /**
     * The host must be a MusicPlayDetailActivity, otherwise the cast throws ClassCastException.
     */
    protected   MusicPlayDetailActivity getParentActiviy() {
        return (MusicPlayDetailActivity) getLifecycleActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        isUpdateView = false;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMusicState = MusicManager.getInstance().getMusicState();
        // The size check keeps the shared static map from being rebuilt on every fragment
        // creation.
        if (mDecoderIconMap.size() == 0) {
            init();
        }
    }

    private void init() {
        // Clearing first means a repeated call rebuilds the same entries instead of mixing in
        // stale ones.
        mDecoderIconMap.clear();
        mDecoderIconMap.put("PCM", R.drawable.music_decod_pcm);
        mDecoderIconMap.put("AAC", R.drawable.music_decod_aac);

        mDecoderIconMap.put("DSD64", R.drawable.music_decod_dsd64);
        mDecoderIconMap.put("DSD128", R.drawable.music_decod_dsd128);
        mDecoderIconMap.put("DSD256", R.drawable.music_decod_dsd256);

        mDecoderIconMap.put("DOP64", R.drawable.music_decod_dop64);
        mDecoderIconMap.put("DOP128", R.drawable.music_decod_dop128);
        mDecoderIconMap.put("DOP256", R.drawable.music_decod_dop256);

        mDecoderIconMap.put("DSD512", R.drawable.music_decod_dsd512);

        // 蓝牙编码
        mDecoderIconMap.put("SBC", R.drawable.music_decod_sbc);
        mDecoderIconMap.put("LDAC", R.drawable.music_decod_ldac);
        mDecoderIconMap.put("APTX", R.drawable.music_decod_aptx);
        mDecoderIconMap.put("APTXHD", R.drawable.music_decod_aptxhd);

        // 解码
        mDecoderIconMap.put("ATMOS", R.drawable.music_decod_atmos);
        mDecoderIconMap.put("DTS", R.drawable.music_decod_dts);
    }

    /**
     * Passes no background view, so callers must use isLoadBG false, because every background
     * branch reads albumBlurBg.
     */
    protected void initAlbumCoverOrBg(MusicState musicState, ImageView mAlbumImage, boolean isLoadBG) {
        initAlbumCoverOrBg(musicState, mAlbumImage, null, isLoadBG);
    }

    protected void initAlbumCoverOrBg(MusicState musicState, ImageView mAlbumImage, ImageView albumBlurBg, boolean isLoadBG) {
        Music music = musicState.getPlayingMusic();
        MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = musicState.getZalnoRelPlayInfo();
        int playType = musicState.getPlayType();
        if (zalnoRelPlayInfo.isLocalMusic()) {
            // A comparison result of zero or less skips the reload, except on the first load,
            // which isFirstLoad lets through once.
            int compare = MusicUtils.compare(mMusicState, musicState);
            //同一首歌曲不需要再次刷新图片
            if (compare <= 0 && !isFirstLoad) {
                return;
            }
            isFirstLoad = false;
            // Without an album art URL the music object itself goes to MusicImageLoader; otherwise
            // Glide loads the URL string directly.
            if (TextUtils.isEmpty(music.getAlbumArt())) {
                if (isLoadBG) {
                    // A copy of the current background serves as placeholder, so the old image
                    // stays visible and cross-fades into the new blurred one instead of flashing
                    // blank.
                    Drawable preDrawable = ImageUtils.copyDrawable(albumBlurBg.getDrawable());
                    MusicImageLoader.create(BaseDetailFragment.this)
                            .music(music)
                            .loadAlbum()
                            .placeholder(preDrawable)
                            .error(R.drawable.internal_placeholder_track)
                            .centerCrop()
                            .transform(new BlurTransformation(15, 50))
                            .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                            .into(albumBlurBg);

                    Drawable preCoverDrawable = ImageUtils.copyDrawable(mAlbumImage.getDrawable());
                    // Only cover loads register this fragment as listener, so the seek bar tint
                    // follows the cover, never the blurred background.
                    MusicImageLoader.create(BaseDetailFragment.this)
                            .music(music)
                            .loadAlbum()
                            .placeholder(preCoverDrawable)
                            .error(R.drawable.internal_placeholder_track)
                            .centerCrop()
                            .listener(BaseDetailFragment.this)
                            .into(mAlbumImage);
                } else {
                    MusicImageLoader.create(BaseDetailFragment.this)
                            .music(music)
                            .loadAlbum()
                            .error(R.drawable.internal_placeholder_track)
                            .centerCrop()
                            .listener(BaseDetailFragment.this)
                            .into(mAlbumImage);
                }
            } else {
                if (isLoadBG) {
                    Drawable preDrawable = ImageUtils.copyDrawable(albumBlurBg.getDrawable());
                    GlideApp.with(mAlbumImage)
                            .load(music.getAlbumArt())
                            .placeholder(preDrawable)
                            .error(R.drawable.internal_placeholder_track)
                            .centerCrop()
                            .transform(new BlurTransformation(15, 50))
                            .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                            .into(albumBlurBg);

                    Drawable preCoverDrawable = ImageUtils.copyDrawable(mAlbumImage.getDrawable());
                    GlideApp.with(mAlbumImage)
                            .load(music.getAlbumArt())
                            .placeholder(preCoverDrawable)
                            .error(R.drawable.internal_placeholder_track)
                            .centerCrop()
                            .addListener(BaseDetailFragment.this)
                            .into(mAlbumImage);

                } else {
                    GlideApp.with(mAlbumImage)
                            .load(music.getAlbumArt())
                            .error(R.drawable.internal_placeholder_track)
                            .centerCrop()
                            .addListener(BaseDetailFragment.this)
                            .into(mAlbumImage);
                }

            }
        } else {
            // Play type 4 shows a fixed input icon and touches neither the background nor iconUrl.
            if (playType == 4) {
                mAlbumImage.setImageResource(R.drawable.music_bt_input_default);
            } else {
                String iconUrl = zalnoRelPlayInfo.getIcon();
                // A null icon leaves both views as they are.
                if (iconUrl != null) {
                    // Reloads only when the reported icon differs from the last value stored in
                    // iconUrl.
                    if (this.iconUrl == null || !this.iconUrl.equals(iconUrl)) {
                        if (!iconUrl.startsWith("http")) {
                            // Icons not starting with http are resolved against the current device
                            // by Utils.toUrl.
                            iconUrl = Utils.toUrl(getDevice(), iconUrl);
                        }
                        if (isLoadBG) {
                            Drawable preDrawable = ImageUtils.copyDrawable(albumBlurBg.getDrawable());
                            Glide.with(mAlbumImage)
                                    .load(iconUrl)
                                    .placeholder(preDrawable)
                                    .error(R.drawable.internal_placeholder_track)
                                    .centerCrop()
                                    .transform(new BlurTransformation(15, 50))
                                    .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                                    .into(albumBlurBg);

                            Drawable preCoverDrawable = ImageUtils.copyDrawable(mAlbumImage.getDrawable());
                            Glide.with(mAlbumImage)
                                    .load(iconUrl)
                                    .placeholder(preCoverDrawable)
                                    .error(R.drawable.internal_placeholder_track)
                                    .centerCrop()
                                    .listener(BaseDetailFragment.this)
                                    .into(mAlbumImage);
                        } else {
                            Glide.with(mAlbumImage)
                                    .load(iconUrl)
                                    .error(R.drawable.internal_placeholder_track)
                                    .centerCrop()
                                    .listener(BaseDetailFragment.this)
                                    .into(mAlbumImage);
                        }
                        // The value stored is the URL after any conversion above.
                        this.iconUrl = iconUrl;
                    }
                }
            }
        }
    }

    private void genrateCoverAlbumBlurBg(Drawable resource) {
        Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
        if (bitmap != null) {
            ImageUtil.getColorFromImage(bitmap, new ImageUtil.ColorExtractionListener() {
                @Override
                public void onColorExtracted(int color, int color50) {
                    Drawable preDrawable = ImageUtils.copyDrawable(albumBlurBg.getDrawable());
                    int nowColor = color;
                    if (color == Color.WHITE) {
                        nowColor = Color.parseColor("#202124");
                    } else {
                        nowColor = ImageUtil.get30Color(color);
                    }
                    Drawable tmp = ImageUtils.createColorDrawable(nowColor);
                    GlideApp.with(getContext())
                            .load(tmp)
                            .placeholder(preDrawable)
                            .transform(new BlurTransformation(15, 50))
                            .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                            .into(albumBlurBg);
                }
            });
        }
    }

    /**
     * Returning false lets Glide go on to show the error drawable; the seek bar tint stays as it
     * was.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    /**
     * Returning false lets Glide still set the drawable into the target; the tint is worked out
     * alongside.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        //按封面颜色设置进度条颜色
        Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
        // With a bitmap the progress color arrives later from the asynchronous palette; without
        // one the progress turns white at once. In both cases the track background is
        // ImageUtils.get20Color of white.
        if (bitmap != null) {
            getCoverColorFromImage(bitmap, new OnColorExactListener(){
                @Override
                public void onColorExact(int colorValue) {
                    int colorValue20 = ImageUtils.get20Color(Color.WHITE);
                    setSeekBarColor(mSeekBar,  colorValue, colorValue20);
                }
            });
        }else{
            int colorValue20 = ImageUtils.get20Color(Color.WHITE);
            setSeekBarColor(mSeekBar,  Color.WHITE, colorValue20);
        }

        return false;
    }

    /**
     * 检查封面是否为亮色调
     * @param color
     * @return
     */
    public static boolean isColorLight(int color) {
        // 计算颜色的亮度 (Luminance)
        double luminance = ColorUtils.calculateLuminance(color);
        // 假设亮度超过0.7为亮色调
        return luminance > 0.7;
    }

    /**
     * Tints the filled part with progressColor and the unfilled track with backgroundColor; each
     * call replaces the previous tint lists.
     */
    public static void setSeekBarColor(SeekBar seekBar, int progressColor, int backgroundColor) {
        ColorStateList progressColorList = ColorStateList.valueOf(progressColor);
        ColorStateList backgroundColorList = ColorStateList.valueOf(backgroundColor);
        seekBar.setProgressTintList(progressColorList);
        seekBar.setProgressBackgroundTintList(backgroundColorList);
    }


    /**
     * The palette is generated asynchronously and the listener runs from Palette's callback, after
     * this method returns. Candidates are tried as light vibrant, light muted, vibrant, muted,
     * each only while the value is still the white default, and a result isColorLight calls light
     * is then replaced by the dominant color. Example: with no light swatches but a vibrant one of
     * luminance 0.3, that vibrant color is delivered; with every swatch missing, white has
     * luminance 1.0, so the dominant color is used. A null palette, or an exception printed while
     * starting, leaves the listener uncalled.
     */
    public static void getCoverColorFromImage(Bitmap bmp, OnColorExactListener onColorExactListener) {
        try {
            Palette.from(bmp).generate(new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(Palette palette) {
                    if (palette != null) {
                        int defaultColor = Color.WHITE;
                        int colorValue = palette.getLightVibrantColor(defaultColor);
                        if (colorValue == defaultColor) {
                            colorValue = palette.getLightMutedColor(colorValue);
                        }
                        if (colorValue == defaultColor) {
                            colorValue = palette.getVibrantColor(colorValue);
                        }
                        if (colorValue == defaultColor) {
                            colorValue = palette.getMutedColor(colorValue);
                        }
                        if (isColorLight(colorValue)) {
                            colorValue = palette.getDominantColor(colorValue);
                        }
                        if (onColorExactListener != null)
                            onColorExactListener.onColorExact(colorValue);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public interface OnColorExactListener {
        void onColorExact(int colorValue);
    }

    /**
     * Generates the palette synchronously on the calling thread and returns the swatch with the
     * highest HSL lightness, hsl[2]; on a tie the earlier swatch wins, and an empty swatch list
     * yields defaultColor.
     */
    public static int getBrightestColor(Bitmap bitmap, int defaultColor) {
        Palette palette = Palette.from(bitmap).generate();

        // 获取所有可用的色彩样例
        List<Palette.Swatch> swatches = palette.getSwatches();

        // 选择亮度最高的颜色
        Palette.Swatch brightestSwatch = null;
        for (Palette.Swatch swatch : swatches) {
            float[] hsl = swatch.getHsl();
            if (brightestSwatch == null || hsl[2] > brightestSwatch.getHsl()[2]) {
                brightestSwatch = swatch;
            }
        }

        // 返回亮度最高的颜色
        return brightestSwatch != null ? brightestSwatch.getRgb() : defaultColor;
    }


    /**
     * Only flips isRefreshUi back to true; no timer is created. Seek paths call it at once when a
     * seek is refused, or 1.5 s after a seek is sent.
     */
    private void startSeekTimer() {
        isRefreshUi = true;
    }

    /**
     * Empty hook that subclasses override to show position and duration; SeekBarTool calls it on
     * every progress change while the duration is valid.
     */
    protected void updateTime(int seekProgress, int max) {

    }

    private void stopSeekTimer() {
        isRefreshUi = false;
    }

    /**
     * Empty hook that subclasses override to send the actual seek; progress and max are in the
     * seek bar's units, which reset sets from the duration.
     */
    protected void barSeek(float progress, float max) {

    };

    /**
     * Empty hook run when D-pad down is pressed on the seek bar layout.
     */
    protected void focusPlayBarView() {

    }

    /**
     * Requires the subclass to have created mSeekTool and onCreate to have set mMusicState.
     */
    protected void resetSeekBar() {
        mSeekTool.reset(mMusicState.getDuration());
        updateTime(mMusicState.getPosition(), mMusicState.getDuration());
    }

    //封面持续旋转
    private void startCoverAnimation() {
        if (mCoverAnimation == null) {
            float rotation = iv_album.getRotation();
            mCoverAnimation = AnimationHelper.create(iv_album)
                    .ofFloat("rotation", rotation, rotation + 360f)
                    .setRepeatCount(-1)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(20000)
                    .setAutoCancel(true)
                    .start();
        }
    }

    private void stopCoverAnimation() {
        if (mCoverAnimation != null) {
            mCoverAnimation.cancel();
            mCoverAnimation = null;
        }
    }

    /**
     * Binds one SeekBar and its layout: a touch drag seeks on release, and D-pad left/right steps
     * in whole seconds with a step that grows while the key is held.
     */
    public class SeekBarTool implements SeekBar.OnSeekBarChangeListener, View.OnKeyListener {

        private SeekBar seekBar;
        private SeekRunnable seekRunnable = null;
        /**
         * False when the duration is zero or negative, which keeps progress changes from reaching
         * updateTime.
         */
        private boolean valid = false;

        /**
         * Current step in seconds; add grows it on each key-down and resetAdd returns it to 1.
         */
        private int seekAdd = 1;

        /**
         * Cap for seekAdd; it keeps its initial 1 until the first key release calls resetAdd, so
         * steps stay at one second until then.
         */
        private int maxAdd = 1;

        /**
         * Counts key-down events, repeats included, since the last key-up; more than one means the
         * key was held.
         */
        private int downTimes = 0;

        SeekBarTool(View seekBarLayout, SeekBar seekBar1) {
            seekBar = seekBar1;

            seekBarLayout.setOnKeyListener(this);
            seekBar1.setOnSeekBarChangeListener(this);
        }

        /**
         * For a positive duration the max is set only when it changes; otherwise the bar is
         * zeroed, given a placeholder max of 100 and marked invalid.
         */
        void reset(int duration) {
            if (duration > 0) {
                valid = true;
                if (duration != seekBar.getMax()) {
                    seekBar.setMax(duration);
                }
            } else {
                valid = false;
                seekBar.setProgress(0);
                seekBar.setMax(100);
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (valid) {
                updateTime(progress, seekBar.getMax());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            stopSeekTimer();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Mix entries consult their JSON behaviour, and unless both backward and forward
            // seeking are allowed the drag is refused with a toast; empty behaviour text or a null
            // parse result allows the seek. The three radio station kinds always refuse. A refused
            // drag resumes refresh at once and sends no seek.
            Music playingMusic = mMusicState.getPlayingMusic();
            if (playingMusic.isWebMusic()) {
                if (playingMusic.isMix()) {
                    String behaviourStr = playingMusic.getBehaviour();
                    if (!TextUtils.isEmpty(behaviourStr)) {
                        BehaviourBean behaviourBean = new Gson().fromJson(behaviourStr, BehaviourBean.class);
                        if (behaviourBean != null) {
                            boolean seekBackward = behaviourBean.getSeek().isBackward();
                            boolean seekForward = behaviourBean.getSeek().isForward();
                            if (!(seekBackward && seekForward)) {
                                ZalnorelTool.toast(getContext(), getString(R.string.msg_song_not_support_operation));
                                startSeekTimer();
                                return;
                            }
                        }
                    }
                } else if (playingMusic.isRadioParadiseMusic() || playingMusic.isRadioBrowser()
                        || playingMusic.isLautFmStation()) {
                    ZalnorelTool.toast(getContext(), getString(R.string.msg_song_not_support_operation));
                    startSeekTimer();
                    return;
                }
            }
            // After the seek is sent, refresh stays paused for 1.5 s before startSeekTimer runs.
            barSeek(seekBar.getProgress(), seekBar.getMax());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startSeekTimer();
                }
            }, 1500);

        }


        /**
         * On key-down, up is consumed with no action, and down, left and right are consumed after
         * their action; any other key returns false. On key-up, left or right runs releaseUp first
         * and any key-up then clears downTimes, so releaseUp still sees the count.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return true;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        focusPlayBarView();
                        return true;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        seekKeyLeft();
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        seekKeyRight();
                        return true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    releaseUp();
                }
                resetTimes();
            }
            return false;
        }

        private void resetAdd() {
            seekAdd = 1;
            // Treating bar units as milliseconds, the cap is one percent of the max in seconds, at
            // least 1. Example: a max of 300000 gives 300000 / 1000 / 100 = 3.
            maxAdd = Math.max(1, seekBar.getMax() / 1000 / 100);
        }

        private int add() {
            // Returns the step, then grows it by a tenth plus one up to maxAdd. Example with
            // maxAdd 30: steps 1, 2, 3 up to 10, then 12, 14, 16, 18, 20, 23, 26, 29, 30, 30.
            int rst = seekAdd;
            seekAdd = Math.min(seekAdd + seekAdd / 10 + 1, maxAdd);
            return rst;
        }

        /**
         * A held key, with downTimes over 1, seeks at once and resumes refresh after 1.5 s. A
         * single press is debounced: the seek runs 500 ms later and a newer press cancels the
         * pending one. Example: three taps 200 ms apart send one seek, to the position after the
         * third tap.
         */
        void releaseUp() {
            //放开按钮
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
         * Mix entries whose behaviour forbids backward seeking show a toast and leave the bar,
         * downTimes and the step unchanged.
         */
        void seekKeyLeft() {
            Music playingMusic = mMusicState.getPlayingMusic();
            if (playingMusic.isWebMusic() && playingMusic.isMix()) {
                String behaviourStr = playingMusic.getBehaviour();
                if (!TextUtils.isEmpty(behaviourStr)) {
                    BehaviourBean behaviourBean = new Gson().fromJson(behaviourStr, BehaviourBean.class);
                    if (behaviourBean != null) {
                        if (!behaviourBean.getSeek().isBackward()) {
                            toast(R.string.msg_mix_not_support_feature);
                            return;
                        }
                    }
                }
            }
            ++downTimes;
            // Works in whole seconds: one second back plus add() - 1 more, so the total step is
            // add() seconds, with the sub-second remainder dropped and the result clamped at 0.
            // Example: progress 65400 with add() returning 3 gives 65 - 1 - 2 = 62, set as 62000.
            int progress = seekBar.getProgress() / 1000 - 1;
            progress = progress - (add() - 1);
            seekBar.setProgress(Math.max(progress * 1000, 0));
            // Refresh stays paused after a step; releaseUp or SeekRunnable resumes it after
            // seeking.
            stopSeekTimer();
        }

        void seekKeyRight() {
            Music playingMusic = mMusicState.getPlayingMusic();
            if (playingMusic.isWebMusic() && playingMusic.isMix()) {
                String behaviourStr = playingMusic.getBehaviour();
                if (!TextUtils.isEmpty(behaviourStr)) {
                    BehaviourBean behaviourBean = new Gson().fromJson(behaviourStr, BehaviourBean.class);
                    if (behaviourBean != null) {
                        if (!behaviourBean.getSeek().isForward()) {
                            toast(R.string.msg_mix_not_support_feature);
                            return;
                        }
                    }
                }
            }
            ++downTimes;
            // Mirrors seekKeyLeft forward; the upper end is left to SeekBar.setProgress, which
            // clamps to the max.
            int progress = seekBar.getProgress() / 1000 + 1;
            progress = progress + (add() - 1);
            seekBar.setProgress(Math.max(progress * 1000, 0));
            stopSeekTimer();
        }
    }

    /**
     * Carries the bar position captured at key release, so the debounced seek uses that value when
     * it runs.
     */
    private class SeekRunnable implements Runnable {

        private int milliseconds;

        SeekRunnable(int milliseconds) {
            this.milliseconds = milliseconds;
        }

        @Override
        public void run() {
            // Takes the max from the fragment's mSeekBar, not from SeekBarTool's own bar, so the
            // two must be the same view for the units to match.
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
     * Empty hook for subclasses to lay out the cover by source and quality.
     */
    protected void setAlbumCoverLayout(boolean isNetease, int sourceType, boolean isHigh) {

    }

    protected void setPlayOrPauseCoverAnimation(boolean pause) {

    }

    /**
     * True only when mMusicState is set, the play info marks local playback and the playing music
     * is web music; the result is then that music's own isNeteaseCloudMusic flag.
     */
    protected boolean isNeteaseCloudMusicUI() {
        if (mMusicState == null) {
            return false;
        }
        Music playingMusic = mMusicState.getPlayingMusic();
        MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = mMusicState.getZalnoRelPlayInfo();
        if (zalnoRelPlayInfo.isLocalMusic() && playingMusic.isWebMusic()) {
            return playingMusic.isNeteaseCloudMusic();
        }
        return false;
    }

    /**
     * Last icon URL loaded on the non-local branch of initAlbumCoverOrBg; it is null until then,
     * so the first non-null icon always loads.
     */
    protected String iconUrl = null;

    @Override
    public void onDetach() {
        // Removes every pending seek and refresh-resume task so none runs after the fragment is
        // detached.
        super.onDetach();
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
