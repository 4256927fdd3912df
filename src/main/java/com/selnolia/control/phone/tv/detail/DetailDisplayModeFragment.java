/*
 * Shows the playing track's details in one of two layouts: mode 0 shows audio and output info, and
 * mode 1 adds a lyrics view synced to playback. The fragment attaches to MusicManager and receives
 * MusicState updates in onStateChanged. Each update refreshes the title, artist, album, format
 * chips, decoder icon and output sample rate, and forwards play state and position to the lyrics
 * view. When MusicUtils.compare gives a positive result, openLyrics clears the lyrics view and,
 * 500 ms later, loadLyric starts an LrcLoader thread. That thread downloads lyrics from the device
 * over HTTP into the cache directory, parses them and hands the result to the main thread.
 * onDetach detaches from MusicManager, cancels the loader and drops pending handler callbacks.
 */
package com.selnolia.control.phone.tv.detail;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.utils.LrcFileReader;
import com.selnolia.control.phone.module.music.utils.MusicUtils;
import com.selnolia.streamer.player.tools.MusicUtil;
import com.selnolia.streamer.player.tools.Utils;
import com.selnolia.streamer.player.view.MarqueeTextView;
import com.selnolia.streamer.player.view.MyManyLrcView;
import com.selnolia.util.DensityUtil;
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
import java.util.ArrayList;
import java.util.Locale;

import org.garrotec.tool.anim.AnimationHelper;

public class DetailDisplayModeFragment extends BaseDetailFragment {
    /**
     * Lyric load states kept in mState; progress and play/pause only reach mLrcView when mState is
     * STATE_LOAD_SUCCESS.
     */
    private static final int STATE_NO_MUSIC = 0;
    private static final int STATE_LOADING_LYRICS = 2;
    private static final int STATE_LOAD_SUCCESS = 3;
    private static final int STATE_LOAD_FAIL = -1;

    /**
     * Milliseconds. A new position this close to the last one passed to play() pauses the lyrics
     * instead of playing: with last 10000 and new 10030 the gap is 30, so pause() is called.
     */
    private static final int PROGRESS_THRESHOLD = 50;
    private LinearLayout audioInfoLayout;
    private ViewGroup outputInfoLayout;
    private ImageView decodecIcon;
    private MarqueeTextView tv_album;
    private TextView output_info;
    private TextView replayGain;
    private MyManyLrcView mLrcView; //歌词

    private TextView quality;
    private MarqueeTextView tv_title;
    private MarqueeTextView tv_subtitle;

    private LinearLayout tvInfoLayout;
    private Music mMusic = null;
    private LrcLoader mLyricsLoader = null;

    /**
     * Latest play-info bean, refreshed by onStateChanged and read by setDetail to decide whether
     * to show replay gain.
     */
    private MusicState.ZalnoRelPlayInfoBean mZalnoRelPlayInfo = null;
    /**
     * Once true, setDetail skips the whole replay-gain block for the rest of this fragment's life.
     * It is set either when the gain is shown or when the output MQA type is positive.
     */
    private boolean isLoadGain = false;

    /**
     * Main-looper handler used for the lyric reveal and the replay-gain hide; onDetach clears
     * everything posted to it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Baseline for replay-gain timing, in the same units as getCurrentPosition. It is 0 if
     * playback was running when the view was built, otherwise the paused position at that moment.
     */
    private int playTimeSecond = 0;
    /**
     * 0 inflates the info layout; any other value inflates the lyrics layout, but only 1 binds
     * mLrcView.
     */
    public int displayMode = 0;

    private boolean isLoadLyrics = false;

    /**
     * The first reveal of the lyrics view fades in after a delay; later reveals are immediate.
     */
    private boolean isFirstInit = true;
    private ImageView icon;
    private int mState = STATE_NO_MUSIC;
    private boolean mIsPlaying = false;
    /**
     * Last position seen by updateProgress. setPlayOrPause seeks here on resume, and it is reset
     * to 0 when a new track's lyrics start loading.
     */
    private int mPosition = -1;
    /**
     * Position last passed to mLrcView.play(); -1 means nothing has been played yet.
     */
    private int mLastTime = -1;
    /**
     * State for which lyrics were last requested; loadLyric compares each new state against it.
     */
    public MusicState lyricState;
    /**
     * The mode is stored both in the arguments, so onCreate reads it again after recreation, and
     * directly through setDetailMode.
     */
    public static DetailDisplayModeFragment newInstance(int displayMode) {
        DetailDisplayModeFragment fragment = new DetailDisplayModeFragment();
        Bundle args = new Bundle();
        args.putInt("mode", displayMode);
        fragment.setArguments(args);
        fragment.setDetailMode(displayMode);
        return fragment;
    }

    public void setDetailMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.displayMode = getArguments().getInt("mode");
        }
        // Replaces the lyric-format readers inside LyricsIOUtils: every declared field gets its
        // own new list of the three library readers plus this app's LrcFileReader. set(null, …)
        // only works on static fields. The first exception stops the loop and is only printed, so
        // any remaining fields keep their old values.
        try {
            final Field[] declaredFields = LyricsIOUtils.class.getDeclaredFields();
            for (Field declaredField : declaredFields) {
                declaredField.setAccessible(true);
                ArrayList lyricsList = new ArrayList<>();
                lyricsList.add(new HrcLyricsFileReader());
                lyricsList.add(new KscLyricsFileReader());
                lyricsList.add(new KrcLyricsFileReader());
                lyricsList.add(new LrcFileReader());
                declaredField.set(null, lyricsList);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Mode 0 picks the info layout; every other mode picks the lyrics layout.
        int layout = this.displayMode == 0 ? R.layout.fragment_detail_container_info : R.layout.fragment_detail_container_lyrics;
        View view = inflater.inflate(layout, null, false);
        outputInfoLayout = view.findViewById(R.id.output_info_layout);
        audioInfoLayout = view.findViewById(R.id.audioInfoLayout);
        iv_album = view.findViewById(R.id.iv_album);
        icon = view.findViewById(R.id.icon);
        quality = view.findViewById(R.id.quality);

        tv_title = view.findViewById(R.id.tv_title);
        tv_subtitle = view.findViewById(R.id.tv_subtitle);
        tv_album = view.findViewById(R.id.tv_album);

        decodecIcon = view.findViewById(R.id.output_decodde);
        output_info = view.findViewById(R.id.output_info);
        replayGain = view.findViewById(R.id.replayGain);

        coverLayout = view.findViewById(R.id.coverLayout);
        noPlayInfoLayout = view.findViewById(R.id.noPlayInfoLayout);
        tvInfoLayout = view.findViewById(R.id.tvInfoLayout);

        // Seeds the state before the first onStateChanged call, so that call has a stored state to
        // compare against and the views can be filled at creation.
        mMusicState = MusicManager.getInstance().getMusicState();
        mMusic = mMusicState.getPlayingMusic();
        mZalnoRelPlayInfo = mMusicState.getZalnoRelPlayInfo();

        isNeteaseCloudMusic = isNeteaseCloudMusicUI();
        onStateChanged(mMusicState);

        // Replay-gain baseline: if paused at 20000, setDetail shows the gain once the position
        // passes 23000; if playing, playTimeSecond is 0 and the gain appears after 1500.
        if (mZalnoRelPlayInfo != null) {
            if (mZalnoRelPlayInfo.isPlaying()) {
                playTimeSecond = 0;
            } else {
                playTimeSecond = mZalnoRelPlayInfo.getCurrentPosition();
            }
        }
        // A TextView marquee only scrolls while the view is selected.
        tv_title.setSelected(true);
        // In any other mode mLrcView stays null, and every lyric method returns early or does
        // nothing.
        if (displayMode == 1) {
            mLrcView = view.findViewById(R.id.lyrics);
            initLrcView();
        }
        return view;
    }

    /**
     * 歌词view初始化
     */
    private void initLrcView() {
        // Normal lyric lines are half-transparent white and the highlighted line is opaque white.
        // Sizes scale with density: at density 2 the text is 72 px and the line spacing is 106 px.
        mLrcView.setPaintColor(new int[]{Color.parseColor("#80FFFFFF"), Color.parseColor("#80FFFFFF"), Color.parseColor("#80FFFFFF")});
        mLrcView.setPaintLineColor(Color.BLUE);
        mLrcView.setPaintHLColor(new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")});
        mLrcView.setDefText(getString(R.string.detail_no_lyrics));
        float density = requireActivity().getResources().getDisplayMetrics().density;
        mLrcView.setSize((int) (36 * density), (int) (36 * density));  //文字大小
        mLrcView.setSpaceLineHeight(53 * density);                     //行间距
        mLrcView.setTypeFace(Typeface.DEFAULT_BOLD);                   //加粗
        mLrcView.setCenterShow(true);                                  //居中

        // The maximum text width is applied once, after the first layout, because the listener
        // removes itself on its first callback; at density 2 this is 1360 px.
        mLrcView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLrcView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mLrcView.setTextMaxWidth(density * 680);
            }
        });
        // With a track playing, lyrics load after the delay in openLyrics; otherwise the view is
        // hidden and emptied.
        if(mMusicState.getPlayingMusic() != null){
            openLyrics();
        }else{
            closeLyrics();
        }
    }
    /**
     * Reads the newest state from MusicManager when it runs, not the state that scheduled it, so a
     * track change inside the 500 ms delay loads the newest track.
     */
    Runnable loadLrcRunnable = new Runnable() {
        @Override
        public void run() {
            MusicState musicState = MusicManager.getInstance().getMusicState();
            if (musicState == null) return;
            Log.i("lgh", "开始加载");
            loadLyric(musicState);
        }
    };
    public void loadLyricsText(boolean isLoading) {
    }

    /**
     * 打开歌词
     */
    private void openLyrics() {
        // Mode 0 has no lyrics view, so nothing is scheduled.
        if(displayMode == 0){
            return;
        }
        if (mLrcView != null) {
            mLrcView.initLrcData();
            // The view stays hidden until the loader calls setLrcViewAnimation, whether or not
            // lyrics were found.
            mLrcView.setVisibility(View.INVISIBLE);
        }
        if (mLrcView != null) {
            mLrcView.postDelayed(loadLrcRunnable, 500);
        }
    }

    /**
     * 关闭歌词
     */
    private void closeLyrics() {
        // Hides the view and empties it; no loader is started.
        if (mLrcView != null) {
            mLrcView.setVisibility(View.INVISIBLE);
            mLrcView.initLrcData();
        }
    }

    /**
     * Called from onStateChanged in mode 1 when no music is playing.
     */
    protected void clearInfos() {
        if (mLrcView != null) {
            mLrcView.initLrcData();
        }
    }

    /**
     * 歌词加载
     */
    public void loadLyric(MusicState state) {
        // Requires a bound lyrics view, so this does nothing in mode 0.
        if (mLrcView == null || state == null)
            return;
        // On a positive comparison it cancels any running loader, clears the view and starts
        // loading for the new track. lyricState is updated on every call, so the next comparison
        // is always against the most recent state.
        if (MusicUtils.compare(lyricState, state) > 0) {
            resetLyrics();
            mState = STATE_NO_MUSIC;
            mPosition = 0;
            if (state.getPlayingMusic() != null) {
                loadLyrics(state);
            }
        }
        lyricState = state;
    }

    /**
     * 进度更新
     */
    public void updateProgress(int ms) {
        // Progress arrives from onStateChanged on every update, even before lyrics are loaded.
        if (mLrcView == null)
            return;
        try {
            if (mIsPlaying && mState == STATE_LOAD_SUCCESS) {
                // Small steps do not update mLastTime, so they add up. From mLastTime 5000,
                // positions 5040 and 5045 both pause; 5060 exceeds 50 and calls play(5060), which
                // becomes the new mLastTime.
                if (mLastTime != -1 && Math.abs(ms - mLastTime) <= PROGRESS_THRESHOLD) {
                    mLrcView.pause();
                } else {
                    mLrcView.play(ms);
                    mLastTime = ms;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recorded even when lyrics are not loaded, so a later resume seeks to the newest
        // position.
        mPosition = ms;
    }

    /**
     * 歌词加载
     */
    public void loadLyrics(MusicState state) {
        // The loader is created here but started from the view's message queue on the UI thread.
        // If by then it is still unstarted it is started; otherwise a fresh loader for the same
        // state replaces it. mLyricsLoader is the identity the loader checks before applying its
        // result.
        mLyricsLoader = new LrcLoader(state);
        if (mLrcView != null) {
            mLrcView.post(new Runnable() {
                @Override
                public void run() {
                    if (mLyricsLoader != null && mLyricsLoader.getState() == Thread.State.NEW) {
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
     * 重置歌词
     */
    public void resetLyrics() {
        // Dereferences mLrcView directly; its only caller, loadLyric, has already checked it.
        cancelLoadLyrics();
        mLrcView.initLrcData();
    }

    /**
     * 取消加载加词
     */
    private void cancelLoadLyrics() {
        // Only a running loader is cancelled and dropped. An unstarted one stays in the field
        // until loadLyrics overwrites it.
        if (mLyricsLoader != null && mLyricsLoader.isAlive()) {
            Log.i("zxs", "cancelLoadLyrics: 取消加载歌词");
            mLyricsLoader.cancel();
            mLyricsLoader = null;
        }
    }
    /**
     * Acts only when the playing flag actually changes. With lyrics loaded, resuming seeks to
     * mPosition and pausing pauses the view.
     */
    public void setPlayOrPause(boolean isPlayer) {
        if (mLrcView == null)
            return;
        if (mIsPlaying == isPlayer)
            return;
        mIsPlaying = isPlayer;
        if (mState == STATE_LOAD_SUCCESS) {
            if (mIsPlaying) {
                mLrcView.seekto(mPosition);
            } else {
                mLrcView.pause();
            }
        }
    }

    /**
     * Called from the loader thread, so both branches move to the main thread through mHandler.
     * The first call fades alpha from 0 to 1 over 500 ms after 400 ms, making the view visible as
     * the fade starts.
     */
    private void setLrcViewAnimation() {
        if (this.mLrcView == null) return;
        if (isFirstInit) {
            isFirstInit = false;
            this.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationHelper.create(mLrcView).alpha(0 , 1).setDuration(500).setInterpolator(new DecelerateInterpolator()).autoCancel().whenStart(new AnimationHelper.OnAnimationListener() {
                        @Override
                        public void onAnimation(View target, Animator animation) {
                            mLrcView.setVisibility(View.VISIBLE);
                        }
                    }).start();
                }
            }, 400);
        } else {
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLrcView.setAlpha(1);
                    mLrcView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Does nothing while the fragment is not visible or music is null, so the previous text and
     * chips stay in place.
     */
    protected void setDetail(Music music) {
        if (!isVisible()) return;
        if (music == null) return;
        tv_title.setText(music.getTitle());
        String channel = music.getArtist();
        if (TextUtils.isEmpty(channel)) {
            tv_subtitle.setText("");
            tv_subtitle.setVisibility(View.GONE);
        } else {
            tv_subtitle.setText(channel);
            tv_subtitle.setVisibility(View.VISIBLE);
        }
        String album = music.getAlbum();
        if (TextUtils.isEmpty(album)) {
            tv_album.setText("");
            tv_album.setVisibility(View.GONE);
        } else {
            tv_album.setText(album);
            tv_album.setVisibility(View.VISIBLE);
        }
        // Assumes getDisplayExtension() is non-null, since it is upper-cased before any check.
        String extension = music.getDisplayExtension().toUpperCase(Locale.ROOT);
        String sampleRate = music.getSampleRate();
        String channels = music.getChannels();
        String bitrate = music.getBitrate();
        String bit = music.getBits();
        String decoder = music.getCodec();
        tvInfoLayout.removeAllViews();


        boolean isTidalMaxQuality = false;
        // An "MQA" extension is dropped from the chip text.
        if(!TextUtils.isEmpty(extension) && extension.equals("MQA")){
            extension = "";
        }
        // A web track from that source with audio quality "highres" is marked max quality. For
        // example, "FLAC" becomes "MAX · FLAC" and an empty extension becomes "MAX", and the chip
        // gets bold max-quality styling.
        if (music.isWebMusic() && music.isTidalMusic() && music.getAudioQuality().equals("highres")) {
           if(TextUtils.isEmpty(extension)){
                extension = "MAX";
            }else{
                extension = "MAX \u00b7 " + extension;
           }
            isTidalMaxQuality = true;
        }
        // A codec string other than "null" wins and is shown with spaces removed, e.g. "AAC LC"
        // becomes "AACLC", without max-quality styling. Otherwise the extension chip is shown only
        // when the sample rate is non-empty and not "0 kHz".
        if (decoder != null && !decoder.equals("null")) {
            addOutputInfo(decoder.replaceAll(" ", ""));
        }else{
            if (!TextUtils.isEmpty(sampleRate) && !sampleRate.equals("0 kHz")) {
                addOutputInfo(extension , isTidalMaxQuality);
            }
        }
        // Chips follow in a fixed order: sample rate, channels, bitrate, bits. The strings "0 kHz"
        // and "0 Bbps" count as absent, and addOutputInfo also skips empty strings.
        if (sampleRate != null && !sampleRate.equals("0 kHz")) {
            addOutputInfo(sampleRate);
        }
        if (channels != null) {
            addOutputInfo(channels);
        }
        if (bitrate != null && !bitrate.equals("0 Bbps")) {
            addOutputInfo(bitrate);
        }
        if (!TextUtils.isEmpty(bit)) {
            addOutputInfo(bit);
        }

        // Replay gain is considered only while playing, with output info present and an output
        // sample rate above 0; otherwise the label is hidden.
        if (!this.isLoadGain && this.mZalnoRelPlayInfo != null) {
            if (this.mZalnoRelPlayInfo.isPlaying()) {
                MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayOutputInfoBean outputInfo = this.mZalnoRelPlayInfo.getZalnoRelPlayOutputInfo();
                if (outputInfo != null) {
                    int currentPosition = this.mZalnoRelPlayInfo.getCurrentPosition();
                    if (outputInfo.getOutPutSampleRate() <= 0) {
                        this.replayGain.setText("");
                        this.replayGain.setVisibility(View.GONE);
                    } else if ((currentPosition > 1500 && this.playTimeSecond == 0) || (currentPosition - this.playTimeSecond > 3000 && this.playTimeSecond > 0)) {
                        // A positive output MQA type marks gain as done without showing it and
                        // returns early, which also skips the icon update at the end of this
                        // method.
                        if (outputInfo.getOutPutMqaType() <= 0) {
                            String gain = this.mMusic.getReplayGain();
                            if (!TextUtils.isEmpty(gain)) {
                                // The flag is set before the fade so later updates do not restart
                                // it, and any pending hide from an earlier showing is removed.
                                this.isLoadGain = true;
                                this.mHandler.removeCallbacks(this.replayGainRunnable);
                                this.replayGain.setText(gain);
                                this.replayGain.setVisibility(View.VISIBLE);
                                this.replayGain.clearAnimation();
                                this.replayGain.setAlpha(0);
                                // Fades in over 1 s, then schedules replayGainRunnable to hide the
                                // label after 5 s. A cancelled fade removes that scheduled hide.
                                this.replayGain.animate().alpha(0).alpha(1).setDuration(1000).setListener(new Animator.AnimatorListener() {
                                    public void onAnimationStart(Animator animation) {
                                    }

                                    public void onAnimationEnd(Animator animation) {
                                        DetailDisplayModeFragment.this.replayGain.setAlpha(1);
                                        DetailDisplayModeFragment.this.mHandler.postDelayed(DetailDisplayModeFragment.this.replayGainRunnable, 5000);
                                    }

                                    public void onAnimationCancel(Animator animation) {
                                        DetailDisplayModeFragment.this.mHandler.removeCallbacks(DetailDisplayModeFragment.this.replayGainRunnable);
                                    }

                                    public void onAnimationRepeat(Animator animation) {
                                    }
                                }).start();
                            } else {
                                this.replayGain.setText("");
                                this.replayGain.setVisibility(View.GONE);
                            }
                        } else {
                            this.isLoadGain = true;
                            return;
                        }
                    } else {
                        this.replayGain.setText("");
                        this.replayGain.setVisibility(View.GONE);
                    }
                }
            }
        }
        setSonyMusicIcon(music);
    }

    /**
     * Shows the icon only for a web track from this source whose sample rate is above 44.1 or
     * whose bit depth is above 16. "48 kHz" parses to 48.0 and shows it; "44.1 kHz" with "16"
     * hides it. A non-numeric value throws, which is printed, and the icon keeps its previous
     * visibility.
     */
    public void setSonyMusicIcon(Music music) {
        try {
            boolean find = false;
            if (music != null && music.isWebMusic() && music.isSonyMusic()) {
                String sampleRate = music.getSampleRate();
                String bit = music.getBits();
                float rate = 0.0F;
                if (!TextUtils.isEmpty(sampleRate)) {
                    sampleRate = sampleRate.replace("kHz", "").trim();
                    rate = Float.parseFloat(sampleRate);
                }
                int bits = 0;
                if (!TextUtils.isEmpty(bit)) {
                    bits = Integer.parseInt(bit);
                }
                if ((double)rate > 44.1D || bits > 16) {
                    find = true;
                }
            }

            this.icon.setVisibility(find ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fades the replay-gain label out over 1 s, then clears its text and removes it from the
     * layout.
     */
    Runnable replayGainRunnable = new Runnable() {
        @Override
        public void run() {
            if (replayGain != null) {
                replayGain.clearAnimation();
                replayGain.animate().alpha(1).alpha(0).setDuration(1000).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        replayGain.setText("");
                        replayGain.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }
        }
    };

    /**
     * Rounds the cover to 6 dp or makes it square. It only applies when the flag checked first is
     * false and the view is a RoundedImageView.
     */
    private void setCoverImage(boolean round) {
        if (!isNeteaseCloudMusic && iv_album != null) {
            if (iv_album instanceof RoundedImageView) {
                ((RoundedImageView) iv_album).setCornerRadius(round ? DensityUtil.dp2px(getContext(), 6) : 0);
            }
        }
    }

    private void addOutputInfo(String msg) {
        addOutputInfo(msg , false);
    }

    /**
     * Builds one chip in tvInfoLayout. Mode 0 uses 18 sp text, 6 dp by 2 dp padding and an 8 dp
     * end margin; other modes use 14 sp, 5 dp by 1 dp and 6 dp. Max-quality chips are bold with
     * their own background and color; all others use the default typeface and the white60 color.
     */
    private void addOutputInfo(String msg, boolean isTidalMaxQuality) {
        if (TextUtils.isEmpty(msg)) return;
        int dp10 = Utils.dp2px(getContext(), displayMode == 0 ? 6 : 5);
        int dot5 = Utils.dp2px(getContext(), displayMode == 0 ? 2 : 1);

        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, displayMode == 0 ? 18 : 14);
        textView.setText(msg);
        textView.setSingleLine(true);
        textView.setPadding(dp10, dot5, dp10, dot5);
        textView.setBackgroundResource(isTidalMaxQuality ? R.drawable.audio_shape_music_format_tidal:R.drawable.audio_detail_output_info_bg);
        textView.setTypeface(isTidalMaxQuality ? Typeface.DEFAULT_BOLD:Typeface.DEFAULT);
        textView.setTextColor(isTidalMaxQuality ?ContextCompat.getColor(getContext(), R.color.tital_color):ContextCompat.getColor(getContext(), R.color.white60));

        int dp8 = Utils.dp2px(getContext(), displayMode == 0 ? 8 : 6);
        LinearLayout.LayoutParams textViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewLp.setMarginEnd(dp8);
        textView.setLayoutParams(textViewLp);
        tvInfoLayout.addView(textView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
        releaseLrcView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * loadLrcRunnable is posted on the view rather than on mHandler, so it has to be removed from
     * the view separately.
     */
    public void releaseLrcView() {
        cancelLoadLyrics();
        if (mLrcView != null) {
            mLrcView.removeCallbacks(loadLrcRunnable);
            mLrcView.release();
        }
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (!this.isUpdateView) {
            this.mMusicState = musicState;
            return;
        }
        // A positive comparison against the previous state reopens lyrics and also forces the
        // cover layout to rebuild further down.
        int compare = MusicUtils.compare(mMusicState, musicState);
        if (compare > 0) {
            openLyrics();
        }
        MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfoBean = musicState.getZalnoRelPlayInfo();
        this.mZalnoRelPlayInfo = zalnoRelPlayInfoBean;
        Music music = musicState.getPlayingMusic();
        this.mMusic = music;
        // Only mode 1 holds lyrics to clear.
        if (music == null && displayMode == 1) {
            clearInfos();
        }
        boolean iShowAlbumIcon = zalnoRelPlayInfoBean.isIShowAlbumIcon();
        boolean canChangePlayStatus = zalnoRelPlayInfoBean.isIsCanChangePlayStatus();
        MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean audioInfo = zalnoRelPlayInfoBean.getZalnoRelPlayAudioInfo();
        MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayOutputInfoBean outputInfo = zalnoRelPlayInfoBean.getZalnoRelPlayOutputInfo();
        int playType = zalnoRelPlayInfoBean.getPlayTypeX();
        // Play state is applied before progress, so a resume first seeks to the previous mPosition
        // and then updateProgress plays the new position.
        setPlayOrPause(zalnoRelPlayInfoBean.isPlaying());
        updateProgress(musicState.getPosition());
        // Square corners only for a local-music state whose track is a web track from either of
        // the two checked sources; every other case gets rounded corners.
        if (zalnoRelPlayInfoBean.isLocalMusic()) {
            if (this.mMusic != null && this.mMusic.isWebMusic()) {
                setCoverImage(!this.mMusic.isSonyMusic() && !this.mMusic.isPrestoMusic());
            } else {
                setCoverImage(true);
            }
        } else {
            setCoverImage(true);
        }

        // sourceType stays -1 for non-local states, is 0 for local non-web tracks, and is the
        // track's own source type for web tracks. The cover layout is rebuilt only when this value
        // differs from playMusicType or the comparison was positive.
        boolean isNeteaseCloudMusic = false;
        boolean isSonyOrPresto = false;
        int sourceType = -1;
        if (zalnoRelPlayInfoBean.isLocalMusic()) {
            if (this.mMusic != null && this.mMusic.isWebMusic()) {
                isNeteaseCloudMusic = this.mMusic.isNeteaseCloudMusic();
                isSonyOrPresto = this.mMusic.isSonyMusic() || this.mMusic.isPrestoMusic();
                sourceType = this.mMusic.getSourceType();
            } else {
                isNeteaseCloudMusic = false;
                isSonyOrPresto = false;
                sourceType = 0;
            }
        }
        if (sourceType != playMusicType || compare > 0) {
            this.isNeteaseCloudMusic = isNeteaseCloudMusic;
            playMusicType = sourceType;
            setAlbumCoverLayout(isNeteaseCloudMusic, displayMode, isSonyOrPresto);
        }

        // The cover animates only when the status can change, getState() is not 1, getPlayStatus()
        // is not 3, and the bean reports playing.
        if (canChangePlayStatus) {
            boolean playStatus = zalnoRelPlayInfoBean.isPlaying();
            if (musicState.getState() == 1){
                this.setPlayOrPauseCoverAnimation(false);
            } else if (zalnoRelPlayInfoBean.getPlayStatus() == 3) {
                this.setPlayOrPauseCoverAnimation(false);
            } else {
                this.setPlayOrPauseCoverAnimation(playStatus);
            }
        } else {
            this.setPlayOrPauseCoverAnimation(false);
        }

        initAlbumCoverOrBg(musicState , iv_album , false);
        // INVISIBLE keeps the album view's space in the layout, unlike GONE.
        iv_album.setVisibility(iShowAlbumIcon ? View.VISIBLE : View.INVISIBLE);
        // Local-music states take their text from the Music object through setDetail; other states
        // take it from the audio-info bean.
        if (zalnoRelPlayInfoBean.isLocalMusic()) {
            if (mMusic != null) {
                audioInfoLayout.setVisibility(View.VISIBLE);
                outputInfoLayout.setVisibility(View.VISIBLE);
                setDetail(mMusic);
            } else {
                // A local state with no track clears all text and chips and hides both info
                // blocks.
                tv_title.setText("");
                tv_subtitle.setText("");
                tvInfoLayout.removeAllViews();
                tv_album.setText("");

                output_info.setText("");
                output_info.setVisibility(View.GONE);

                audioInfoLayout.setVisibility(View.GONE);
                outputInfoLayout.setVisibility(View.GONE);
            }
        } else {
            audioInfoLayout.setVisibility(View.VISIBLE);
            outputInfoLayout.setVisibility(View.VISIBLE);
            String songName = audioInfo.getSongName();
            if (!TextUtils.isEmpty(songName)) {
                tv_title.setText(songName);
            } else {
                tv_title.setText("");
            }
            String channel = audioInfo.getArtistName();
            if (!TextUtils.isEmpty(channel)) {
                tv_subtitle.setText(channel);
                tv_subtitle.setVisibility(View.VISIBLE);
            } else {
                tv_subtitle.setText("");
                tv_subtitle.setVisibility(View.GONE);
            }
            String album = audioInfo.getAlbumName();
            if (!TextUtils.isEmpty(album)) {
                tv_album.setText(album);
                tv_album.setVisibility(View.VISIBLE);
            } else {
                tv_album.setText("");
                tv_album.setVisibility(View.GONE);
            }
            tvInfoLayout.removeAllViews();
            String decoder = audioInfo.getAudioDecodec();
            if (!TextUtils.isEmpty(decoder)) {
                // With playType 6, sub type 2, decoder "FLAC" and a rate of at least 96000, the
                // first chip becomes "MAX · FLAC" with max-quality styling; at 48000 it stays
                // plain "FLAC". The rate, "N ch" and "N bit" chips follow, each only when its
                // value is above 0.
                int rate = audioInfo.getAudioSampleRate();
                boolean isTidalMaxQuality = false;
                if (playType == 6 && zalnoRelPlayInfoBean.getPlayTypeSub() == 2 && decoder.equals("FLAC") && rate >= 96000) {
                    isTidalMaxQuality = true;
                    decoder = "MAX \u00b7 "+decoder;
                }
                addOutputInfo(decoder, isTidalMaxQuality);
                if (rate > 0) {
                    addOutputInfo(MusicUtil.formatSampleRate(rate));
                }
                int channelCount = audioInfo.getAudioChannels();
                if (channelCount > 0) {
                    addOutputInfo(channelCount + " ch");
                }
                int bitsCount = audioInfo.getAudioBitsPerSample();
                if (bitsCount > 0) {
                    addOutputInfo(bitsCount + " bit");
                }
            } else {
                // Without a decoder name, rate and channel chips appear together only when both
                // are positive.
                int rate = audioInfo.getAudioSampleRate();
                int channelCount = audioInfo.getAudioChannels();
                if (rate > 0 && channelCount > 0) {
                    addOutputInfo(MusicUtil.formatSampleRate(rate));
                    addOutputInfo(channelCount + " ch");
                }
            }
        }

        // Output MQA types 1, 2 and any other positive value each pick their own MQA icon while
        // playing, and the PCM icon while paused.
        int mqa = outputInfo.getOutPutMqaType();
        boolean isPlay = zalnoRelPlayInfoBean.isPlaying();
        if (mqa == 1) {
            if (isPlay) {
                decodecIcon.setImageResource(R.drawable.music_decod_mqa_mqa);
            } else {
                decodecIcon.setImageResource(R.drawable.music_decod_pcm);
            }
        } else if (mqa == 2) {
            if (isPlay) {
                decodecIcon.setImageResource(R.drawable.music_decod_mqa_sduio);
            } else {
                decodecIcon.setImageResource(R.drawable.music_decod_pcm);
            }
        } else if (mqa > 0) {
            if (isPlay) {
                decodecIcon.setImageResource(R.drawable.music_decod_mqa_ofs);
            } else {
                decodecIcon.setImageResource(R.drawable.music_decod_pcm);
            }
        } else {
            // The icon is cleared first, so an empty or unknown output decoder name leaves no
            // icon; only names found in mDecoderIconMap set one.
            String decoder = outputInfo.getOutPutDecodec();
            decodecIcon.setImageBitmap(null);
            if (decoder != null && decoder.trim().length() > 0 && mDecoderIconMap.containsKey(decoder)) {
                int decoderIcon = mDecoderIconMap.get(decoder);
                decodecIcon.setImageResource(decoderIcon);
            }
        }

        // Shows the output sample rate only when it is above 0.
        int rate = outputInfo.getOutPutSampleRate();
        if (rate > 0) {
            output_info.setVisibility(View.VISIBLE);
            output_info.setText(MusicUtil.formatSampleRate(outputInfo.getOutPutSampleRate()));
        } else {
            output_info.setVisibility(View.GONE);
            output_info.setText("");
        }

        // A local state with no track clears the icon and the rate text, overriding whatever was
        // set above.
        if (zalnoRelPlayInfoBean.isLocalMusic() && mMusic == null) {
            decodecIcon.setImageBitmap(null);
            output_info.setText("");
        }
        // Stored last, so the next comparison uses this state as the previous one.
        this.mMusicState = musicState;
    }

    /**
     * One background load of lyrics for a single state. cancel is volatile because the UI thread
     * writes it while this thread reads it.
     */
    private class LrcLoader extends Thread {
        private MusicState state;
        private volatile boolean cancel = false;

        private LrcLoader(MusicState state) {
            this.state = state;
        }

        @Override
        public void run() {
            if (state == null)
                return;
            File downloadFile = null;
            FileOutputStream fos = null;
            Log.i("lgh", "开始加载歌词");
            // The loading state is set on this thread; success or failure is later set on the main
            // thread.
            mState = STATE_LOADING_LYRICS;
            Music music = state.getPlayingMusic();
            Music playingTrack = state.getPlayingTrack();
            // Request path carrying track id, type, duration and track number (0 when there is no
            // playing track). music is non-null because loadLyric only starts a load when
            // getPlayingMusic() is non-null for this same state.
            String file = String.format("/SelnoliaMusicControl/v2/getLyric?id=%s" +
                            "&type=%s&duration=%s&number=%s", music.getId(), music.getType(),
                    state.getDuration(), playingTrack == null ? 0 : playingTrack.getNumber());
            try {
                ZcpDevice zcpDevice = getDevice();
                // Targets the connected device over plain HTTP at its host and port.
                String url = String.format("http://%s:%s%s", zcpDevice.getHost(), zcpDevice.getPort(), file);
                // A failed mkdirs is only logged; opening the file then fails inside the download
                // try and is printed.
                File path = new File(requireActivity().getCacheDir() , "lyric");
                if (!path.exists()) {
                    if (!path.mkdirs()) {
                        Log.w("lgh", "create lyric cache dir fail!");
                    }
                }
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    URL u = new URL(url);
                    conn = (HttpURLConnection) u.openConnection();
                    // Connect and read each time out after 20 s.
                    conn.setConnectTimeout(20 * 1000);
                    conn.setReadTimeout(20 * 1000);
                    // Any status other than 200 leaves downloadFile null, which is then handled as
                    // no lyrics.
                    if (conn.getResponseCode() == 200) {
                        is = conn.getInputStream();
                        // The first chunk read decides the file name: text starting with "krc" is
                        // saved as temp.krc, anything else as temp.lrc. Every load reuses the same
                        // name and overwrites the previous file.
                        byte[] buffer = new byte[1024 * 1024];
                        int l;
                        boolean isFirst = true;
                        while ((l = is.read(buffer)) != -1) {
                            if (isFirst) {
                                String temp = new String(buffer, 0, l);
                                if (temp.startsWith("krc")) {
                                    downloadFile = new File(path, "temp.krc");
                                } else {
                                    downloadFile = new File(path, "temp.lrc");
                                }
                                fos = new FileOutputStream(downloadFile);
                                isFirst = false;
                            }
                            fos.write(buffer, 0, l);

                        }
                        // Writes are flushed and closed here; an empty body never creates a file,
                        // so downloadFile stays null.
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                // A cancel during download skips parsing but still reveals the view.
                if (cancel) {
                    setLrcViewAnimation();
                    return;
                }
                // The cached file is parsed with LyricsReader, whose format readers are the ones
                // installed through reflection in onCreate.
                if (downloadFile != null) {
                    final LyricsReader reader = new LyricsReader();
                    Log.i("lgh", "lyricFile:" + downloadFile.getPath());
                    reader.loadLrc(downloadFile);
                    if (cancel) {
                        setLrcViewAnimation();
                        return;
                    }
                    // Only a non-empty parse counts as success. Progress and play/pause reach the
                    // view only in STATE_LOAD_SUCCESS. The result is applied on the main thread,
                    // and only by the current, uncancelled loader.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Guards against a newer loader having replaced this one after the
                            // result was posted.
                            if (cancel || mLyricsLoader != LrcLoader.this) {
                                return;
                            }
                            if (reader.getLrcLineInfos() != null && !reader.getLrcLineInfos().isEmpty()) {
                                mState = STATE_LOAD_SUCCESS;
                                mLrcView.setLyricsReader(reader);
                            } else {
                                loadLyricsText(false);
                                mState = STATE_LOAD_FAIL;
                            }
                        }
                    });
                    // setLrcViewAnimation posts to the same main-looper handler after the result
                    // runnable, so the view becomes visible only after the lyrics are applied or
                    // rejected.
                    setLrcViewAnimation();
                } else {
                    // No file (non-200, empty body or I/O error) still reveals the view, which
                    // then shows its default no-lyrics text.
                    loadLyricsText(false);
                    setLrcViewAnimation();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sets the flag that run() checks after download and after parsing, and interrupts the
         * thread.
         */
        void cancel() {
            try {
                cancel = true;
                interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
