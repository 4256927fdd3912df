/*
 * Backs the TV music detail screens: it reads the shared MusicState, keeps a process-wide map from
 * decoder names to badge drawables, and turns D-pad left/right presses into seek-bar moves.
 * SeekBarTool changes progress locally on each key-down. On key-up it either seeks at once (held
 * or repeated keys) or after 500 ms (a single tap), and 1.5 s after a seek it sets isRefreshUi
 * back to true. Subclasses do the real work through the empty hooks barSeek, updateTime,
 * resetHideRunable and focusPlayBarView, and mSeekBar and mSeekTool must be assigned before
 * resetSeekBar is called.
 */
package com.selnolia.control.phone.tv.detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.zalnorel.mylibrary.bean.BehaviourBean;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.tv.activity.MusicPlayDetailActivity;

import java.util.HashMap;

public class BaseDetailTVFragment extends BaseFragment {

    /**
     * Static, so every instance shares it; only the first onCreate that finds it empty fills it.
     */
    public static HashMap<String, Integer> mDecoderIconMap = new HashMap<>();
    /**
     * Main-looper handler that runs the delayed seeks and the timer restarts; onDetach clears it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set false while the user is stepping the bar and set true again 1.5 s after the seek is
     * sent.
     */
    protected boolean isRefreshUi = true;
    protected ImageView albumBlurBg;
    protected String mImageUrl = null;
    /**
     * True only between onResume and onPause.
     */
    public boolean isUpdateView = false;

    /**
     * Precondition: the host activity must be a MusicPlayDetailActivity, otherwise the cast
     * throws.
     */
    protected MusicPlayDetailActivity getParentActiviy() {
        return (MusicPlayDetailActivity) getLifecycleActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        isUpdateView = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isUpdateView = false;
    }

    protected MusicState mMusicState;

    protected Music mMusic = null;
    protected RoundedImageView iv_album;
    protected RelativeLayout coverLayout;
    protected View noPlayInfoLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMusicState = MusicManager.getInstance().getMusicState();
        if (mDecoderIconMap.size() == 0) {
            init();
        }
    }

    private void init() {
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
        mDecoderIconMap.put("SBC", R.drawable.music_decod_sbc);
        mDecoderIconMap.put("LDAC", R.drawable.music_decod_ldac);
        mDecoderIconMap.put("APTX", R.drawable.music_decod_aptx);
        mDecoderIconMap.put("APTXHD", R.drawable.music_decod_aptxhd);
        mDecoderIconMap.put("ATMOS", R.drawable.music_decod_atmos);
        mDecoderIconMap.put("DTS", R.drawable.music_decod_dts);
    }

    private void startSeekTimer() {
        isRefreshUi = true;
    }

    private void stopSeekTimer() {
        isRefreshUi = false;

    }

    protected void resetHideRunable(){

    }

    protected void updateTime(int get, int max) {

    }


    /**
     * Needs mSeekTool assigned; it syncs the bar range to the current duration before passing
     * position and duration to updateTime.
     */
    protected void resetSeekBar() {
        mSeekTool.reset(mMusicState.getDuration());
        updateTime(mMusicState.getPosition(), mMusicState.getDuration());
    }

    /**
     * Attaches itself as the key listener of the given parent view; progress values are
     * milliseconds, and each key-down moves them by whole seconds.
     */
    public class SeekBarTool implements View.OnKeyListener {
        private SeekBar seekBar;
        private SeekRunnable seekRunnable = null;
        private boolean valid = false;
        private int seekAdd = 1;
        private int maxAdd = 1;
        private int downTimes = 0;

        SeekBarTool(View parentView, SeekBar seekBar) {
            this.seekBar = seekBar;
            parentView.setOnKeyListener(this);
        }

        /**
         * A duration of zero or less parks the bar at 0 out of 100; a positive duration becomes
         * the max only when it differs, so repeated calls leave the bar alone.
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
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Runs on every key event, down or up, for any key.
            resetHideRunable();
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        seekKeyLeft();
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        seekKeyRight();
                        return true;
                    // Up and down are consumed here and handed to the subclass to move focus.
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        focusPlayBarView(view, keyCode);
                        return true;
                }
            } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    releaseUp();
                }
                resetTimes();
            }
            return false;
        }

        private void resetAdd() {
            seekAdd = 1;
            // The largest step is one second per 100 seconds of track, at least 1; for a 300000 ms
            // track that is 300000/1000/100 = 3. maxAdd starts at 1 and is first recomputed here
            // on a key-up.
            maxAdd = Math.max(1, seekBar.getMax() / 1000 / 100);
        }

        private int add() {
            int index = seekAdd;
            // Returns the current step and grows the next one by a tenth plus one, capped at
            // maxAdd; with maxAdd 3 the steps run 1, 2, 3, 3.
            seekAdd = Math.min(seekAdd + seekAdd / 10 + 1, maxAdd);
            return index;
        }

        //up处理
        void releaseUp() {
            //reset
            resetAdd();
            int progress = seekBar.getProgress();
            // downTimes counts key-downs since the last key-up, so a value above 1 means the key
            // was held or auto-repeated.
            if (downTimes > 1) {
                //多次跳转立马执行
                barSeek(progress, seekBar.getMax());
                //延迟1.5秒再执行ui变化
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSeekTimer();
                    }
                }, 1500);
            } else {
                //消除上次未完成的计时
                if (seekRunnable != null) {
                    // Quick taps replace each other's pending seek, so only the last position is
                    // sent, 500 ms after the final tap.
                    mHandler.removeCallbacks(seekRunnable);
                }
                seekRunnable = new SeekRunnable(progress);
                mHandler.postDelayed(seekRunnable, 500);
            }
        }

        //重置次数，用户没有连续操作的时候需要清零
        void resetTimes() {
            downTimes = 0;
        }

        //键向左
        void seekKeyLeft() {
            Music playingMusic = mMusicState.getPlayingMusic();
            if (playingMusic.isWebMusic()) {
                if (playingMusic.isMix()) {
                    String behaviour = playingMusic.getBehaviour();
                    if (!TextUtils.isEmpty(behaviour)) {
                        BehaviourBean behaviourBean = new Gson().fromJson(behaviour, BehaviourBean.class);
                        // For mixes, the item's behaviour JSON may forbid backward seeking; then a
                        // toast is shown and the press is not counted.
                        if (behaviourBean != null && !behaviourBean.getSeek().isBackward()) {
                            toast(R.string.msg_mix_not_support_feature);
                            return;
                        }
                    }
                }
            }
            downTimes++;
            //防止动画过大，添加速率限制
            int progress = seekBar.getProgress() / 1000 - 1 - (add() - 1);
            // Clamped at 0 so the bar can't go negative.
            seekBar.setProgress(Math.max(progress * 1000, 0));
            //点击的时候, 为了防止做ui抖动，先移除定时器
            stopSeekTimer();
        }

        //键向右
        void seekKeyRight() {
            Music playingMusic = mMusicState.getPlayingMusic();
            if (playingMusic.isWebMusic()) {
                if (playingMusic.isMix()) {
                    String behaviour = playingMusic.getBehaviour();
                    if (!TextUtils.isEmpty(behaviour)) {
                        BehaviourBean behaviourBean = new Gson().fromJson(behaviour, BehaviourBean.class);
                        if (behaviourBean != null && !behaviourBean.getSeek().isForward()) {
                            toast(R.string.msg_mix_not_support_feature);
                            return;
                        }
                    }
                }
            }
            downTimes++;
            //防止动画过大，添加速率限制
            int progress = seekBar.getProgress() / 1000 + 1 + (add() - 1);
            seekBar.setProgress(Math.max(progress * 1000, 0));
            //点击的时候, 为了防止做ui抖动，先移除定时器
            stopSeekTimer();
        }
    }

    /**
     * Hook for subclasses; the base does nothing.
     */
    protected void focusPlayBarView(View view, int keyCode) {

    }

    //调节进度的runnable
    private class SeekRunnable implements Runnable {

        /**
         * Target position in milliseconds, captured when the key was released.
         */
        private int milliseconds;

        //milliseconds为需要seek到的位置，毫秒
        SeekRunnable(int milliseconds) {
            this.milliseconds = milliseconds;
        }

        @Override
        public void run() {
            //真实的跳转到对应采样点
            barSeek(milliseconds, mSeekBar.getMax());
            // Same 1.5 s pause as the immediate path before isRefreshUi returns to true.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startSeekTimer();
                }
            }, 1500);
        }
    }

    protected SeekBar mSeekBar;
    protected SeekBarTool mSeekTool;

    /**
     * Hook that performs the actual seek; the base version does nothing.
     */
    protected void barSeek(float progress, float max) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mHandler != null) {
            // Drops pending seeks and timer restarts so none run after the fragment is detached.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    protected boolean isLocalImageLoaded = false;
}
