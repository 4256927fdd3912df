/*
 * Shows the now-playing detail screen for a TV-style layout and redraws it from each MusicState
 * that MusicManager delivers. The fragment registers with MusicManager in onAttach and unregisters
 * in onDetach. onCreateView binds the views, reads the current state and runs onStateChanged once,
 * so the screen is filled before any push arrives. onStateChanged picks the source badge, cover
 * shape and cover animation, then builds the title, artist, album and a row of format chips,
 * either from the local Music (through setDetail) or from the remote play-info bean, and ends with
 * the decoder icon and output rate. addOutputInfo creates every chip, and barSeek turns a
 * progress-bar fraction into a seek.
 */
package com.selnolia.control.phone.tv.detail;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.utils.MusicUtils;
import com.selnolia.control.phone.tv.dialog.BottomPlayControlDialog;
import com.selnolia.streamer.player.tools.MusicUtil;
import com.selnolia.streamer.player.tools.Utils;
import com.selnolia.streamer.player.tools.WebMusicUtils;
import com.selnolia.streamer.player.view.MarqueeTextView;
import com.selnolia.streamer.player.view.MyManyLrcView;
import com.selnolia.util.DensityUtil;
import com.selnolia.util.SelnoliaMusic;

import java.util.Locale;

public class DetailMainTvNewFragment extends BaseDetailFragment implements View.OnClickListener, View.OnTouchListener, View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * Bound to the main looper; onDestroyView drops everything still queued on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private static final int PROGRESS_THRESHOLD = 50;
    private boolean isPlaying = false;
    private TextView comeSubview = null;
    private MusicState.ZalnoRelPlayInfoBean mZalnoRelPlayInfo = null;
    /**
     * Play type seen by the last redraw. When an incoming state carries a different type,
     * onStateChanged clears isLocalImageLoaded and mImageUrl so the cover is fetched again.
     * Starting at 5 means the first state with any other type also triggers that reset.
     */
    public int lastPlayType = 5;
    /**
     * Filled from the "mode" argument. A value of 1 gives each chip padding and a background
     * drawable; 0 leaves chips plain with white50 text.
     */
    public int detailMode = 0;
    private boolean isShowLyrics = false;
    private LinearLayout audioInfoLayout;
    private ViewGroup outputInfoLayout;
    private LinearLayout sourceTitleLayout;
    private ImageView sourceIcon;
    private ProgressBar progressBar;
    private MyManyLrcView mLrcView;
    private View mView;
    private ImageView icon;
    private TextView quality;
    private MarqueeTextView tv_title;
    private MarqueeTextView tv_subtitle;
    private TextView output_info;
    private ImageView decodecIcon;
    private MarqueeTextView tv_album;
    private LinearLayout tvInfoLayout;
    /**
     * Either 0 or 1, and only initDetailLyricsMode changes it (1 when lyrics are shown). It sets
     * chip text size, padding and margin, and "·" separators are inserted only while it is 0.
     */
    private int displayMode = 0;
    private Music mMusic = null;
    private int playTimeSecond = 0;
    private boolean isLoadLyrics = false;
    private boolean isFirstInit = true;

    private boolean mIsPlaying = false;

    private int mPosition = -1;
    private int mLastTime = -1;


    /**
     * The mode goes both into the arguments and into the field. The arguments survive recreation
     * by the framework, and onCreate reads the value back from them.
     */
    public static DetailMainTvNewFragment newInstance(int mode) {
        DetailMainTvNewFragment mainTvNewFragment = new DetailMainTvNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        mainTvNewFragment.setArguments(bundle);
        mainTvNewFragment.setDetailMode(mode);
        return mainTvNewFragment;
    }

    public void setDetailMode(int detailMode) {
        this.detailMode = detailMode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 when the key is absent, so a fragment built without newInstance
        // gets detailMode 0.
        if (getArguments() != null) {
            detailMode = getArguments().getInt("mode");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registers for state pushes from MusicManager; detach in onDetach is the matching call,
        // so the two must stay paired.
        MusicManager.getInstance().attach(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_detail_main_tv_1, container, false);
        progressBar = mView.findViewById(R.id.progressBar);
        comeSubview = mView.findViewById(R.id.souce_subtitle);
        sourceTitleLayout = mView.findViewById(R.id.sourceTitleLayout);
        sourceIcon = mView.findViewById(R.id.sourceIcon);
        albumBlurBg = mView.findViewById(R.id.albumBlurBg);
        outputInfoLayout = mView.findViewById(R.id.output_info_layout);
        audioInfoLayout = mView.findViewById(R.id.audioInfoLayout);

        iv_album = mView.findViewById(R.id.iv_album);
        icon = mView.findViewById(R.id.icon);
        quality = mView.findViewById(R.id.quality);
        tv_title = mView.findViewById(R.id.tv_title);
        tv_subtitle = mView.findViewById(R.id.tv_subtitle);
        tv_album = mView.findViewById(R.id.tv_album);
        decodecIcon = mView.findViewById(R.id.output_decodde);
        output_info = mView.findViewById(R.id.output_info);
        noPlayInfoLayout = mView.findViewById(R.id.noPlayInfoLayout);
        this.tvInfoLayout = mView.findViewById(R.id.tvInfoLayout);

        // Only the source title layout and the source icon get click, key and focus listeners.
        setUpListener(sourceTitleLayout);
        setUpListener(sourceIcon);


        // Read straight from MusicManager so the first redraw does not wait for a push.
        // mMusicState must be set before onStateChanged, because that method compares it with the
        // incoming state.
        mMusicState = MusicManager.getInstance().getMusicState();
        mMusic = mMusicState.getPlayingMusic();
        mZalnoRelPlayInfo = mMusicState.getZalnoRelPlayInfo();
        // Cached before the first redraw, because setCoverImage does nothing while
        // isNeteaseCloudMusic is true.
        isNeteaseCloudMusic = isNeteaseCloudMusicUI();
        isShowLyrics = SelnoliaMusic.isShowLyrics(getLifecycleActivity());
        onStateChanged(mMusicState);
        return mView;
    }

    private void setUpListener(View view) {
        view.setOnClickListener(this);
        view.setOnKeyListener(this);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Passes each newly focused view to the parent activity's setLastFocusView.
                    getParentActiviy().setLastFocusView(v);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the onStateChanged call made in onCreateView, so the image URL set during
        // that first redraw is cleared again here.
        mImageUrl = null;
    }

    @Override
    protected void focusPlayBarView() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token makes removeCallbacksAndMessages drop every pending runnable and message on
        // this handler.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Seeks to duration × progress / max. For example, a duration of 240000 with progress 30 of
     * 100 seeks to 72000. Remote play uses getDurationX from the play info. Local play uses
     * mMusicState.getDuration and only seeks when getState() is not 0. With max 0 the float
     * division yields NaN (cast to 0) or Infinity (cast to Integer.MAX_VALUE). Any exception is
     * printed and swallowed.
     */
    @Override
    protected void barSeek(float progress, float max) {
        try {
            if (mZalnoRelPlayInfo == null) return;
            if (!mZalnoRelPlayInfo.isLocalMusic()) {
                int seekPosition = (int) (mZalnoRelPlayInfo.getDurationX() * (progress / max));
                MusicManager musicManager = MusicManager.getInstance();
                musicManager.async().seek(seekPosition);
            } else {
                if (mMusicState.getState() != 0) {
                    int seekPosition = (int) (mMusicState.getDuration() * (progress / max));
                    MusicManager musicManager = MusicManager.getInstance();
                    musicManager.async().seek(seekPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * Lyrics are possible only when the play info is local. Web music uses isNeteaseCloudSong of
     * the field mMusic, with a null result counting as false through Boolean.TRUE.equals. Audio
     * and local music always qualify. If getPlayingMusic returns null, the call below throws, the
     * catch swallows it, and displayMode stays as it was.
     */
    private void initDetailLyricsMode(MusicState mMusicState, MusicState.ZalnoRelPlayInfoBean mZalnoRelPlayInfo, boolean isShowLyrics, boolean isFirst) {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Music mMusic = mMusicState.getPlayingMusic();
            boolean enableLyrics = false;
            if (mZalnoRelPlayInfo.isLocalMusic()) {
                if (mMusic.isWebMusic()) {
                    enableLyrics = Boolean.TRUE.equals(this.mMusic.isNeteaseCloudSong());
                } else if (mMusic.isAudioMusic()) {
                    enableLyrics = true;

                } else if (mMusic.isLocalMusic()) {
                    enableLyrics = true;
                }
            }

            // lyrics mode only when lyrics are available and enabled
            int mode = enableLyrics && isShowLyrics ? 1 : 0;
            // No transaction is committed when the mode is unchanged, so the child fragment that
            // is already shown stays in place.
            if (displayMode == mode) {
                return;
            }
            displayMode = mode;
            DetailDisplayModeFragment fragment = DetailDisplayModeFragment.newInstance(displayMode);
            // The first call adds the DetailDisplayModeFragment to detail_container, and later
            // calls replace it. For example, with displayMode 0, local audio and isShowLyrics
            // true, mode becomes 1 and a mode-1 fragment replaces the current one.
            if (isFirst) {
                fragmentTransaction.add(R.id.detail_container, fragment).commit();
            } else {
                fragmentTransaction.replace(R.id.detail_container, fragment).commit();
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

    /**
     * Hands the state to MusicManager first and redraws only when isUpdateView is set. Whether or
     * not a redraw happens, mMusicState is overwritten only at the end, so during the redraw it
     * still holds the previous state.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (isUpdateView) {
            MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = state.getZalnoRelPlayInfo();
            mZalnoRelPlayInfo = zalnoRelPlayInfo;
            mMusic = state.getPlayingMusic();

            int mPlayType = zalnoRelPlayInfo.getPlayTypeX();
            // A change of play type resets the cover cache so the next initAlbumCoverOrBg loads
            // the image again.
            if (mPlayType != lastPlayType) {
                lastPlayType = mPlayType;
                isLocalImageLoaded = false;
                mImageUrl = null;
            }
            initSourceFromTitle(zalnoRelPlayInfo);
            if (zalnoRelPlayInfo.isLocalMusic()) {//播放的是手机本地音频
                if (mMusic != null && mMusic.isWebMusic()) {
                    // setCoverImage(true) gives 6dp rounded corners and false gives square
                    // corners, so covers for isSonyMusic or isPrestoMusic songs stay square. When
                    // WebMusicUtils finds no icon for the song, the text title layout is shown
                    // instead.
                    setCoverImage(!mMusic.isSonyMusic() && !mMusic.isPrestoMusic());
                    sourceTitleLayout.setVisibility(View.GONE);
                    sourceIcon.setVisibility(View.VISIBLE);
                    if (!WebMusicUtils.setWebMusicSourceFromIcon(mMusic, sourceIcon)) {
                        initSourceTitleLayout(zalnoRelPlayInfo);
                    }
                } else if (mMusic != null && mMusic.isCDMusic()) {
                    setCoverImage(true);
                    sourceIcon.setVisibility(View.VISIBLE);
                    sourceTitleLayout.setVisibility(View.GONE);
                    sourceIcon.setImageResource(R.drawable.musicplay_nav_cd);
                } else {
                    setCoverImage(true);
                    sourceTitleLayout.setVisibility(View.GONE);
                }
            } else {//播放的是流媒体音频
                // Streamed play always gets rounded corners. With type 6 the sub-type picks one of
                // four badge drawables, and any other sub-type falls back to the title layout.
                // With type 7, isLMS chooses between musicplay_nav_squeezelite and
                // musicplay_nav_dlna.
                setCoverImage(true);
                if (mPlayType == 6) {
                    sourceTitleLayout.setVisibility(View.GONE);
                    sourceIcon.setVisibility(View.VISIBLE);
                    switch (zalnoRelPlayInfo.getPlayTypeSub()) {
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
                        default:
                            initSourceTitleLayout(zalnoRelPlayInfo);
                            break;
                    }
                } else if (mPlayType == 7) {
                    sourceTitleLayout.setVisibility(View.GONE);
                    sourceIcon.setVisibility(View.VISIBLE);
                    boolean isSqueezeLite = zalnoRelPlayInfo.isLMS();
                    if (isSqueezeLite) {
                        sourceIcon.setImageResource(R.drawable.musicplay_nav_squeezelite);
                    } else {
                        sourceIcon.setImageResource(R.drawable.musicplay_nav_dlna);
                    }
                } else {
                    initSourceTitleLayout(zalnoRelPlayInfo);

                }
            }

            // currentPlayMusicType is -1 for remote play, 0 for local non-web music, and
            // getSourceType() for web music. The album cover layout is rebuilt when this type
            // changes or when compare reports a positive difference. For example, going from a
            // local file (0) to remote play (-1) rebuilds the layout even when diff is 0.
            int diff = MusicUtils.compare(mMusicState, state);
            int currentPlayMusicType = -1;
            boolean isSonyOrPresto = false;
            boolean neteaseCloudMusic = false;
            boolean isLocalMusic = zalnoRelPlayInfo.isLocalMusic();
            if (isLocalMusic) {

                if (mMusic != null && mMusic.isWebMusic()) {
                    neteaseCloudMusic = mMusic.isNeteaseCloudMusic();
                    isSonyOrPresto = mMusic.isSonyMusic() || mMusic.isPrestoMusic();
                    currentPlayMusicType = mMusic.getSourceType();
                } else {
                    currentPlayMusicType = 0;
                }
            }
            if (currentPlayMusicType != playMusicType || diff > 0) {
                isNeteaseCloudMusic = neteaseCloudMusic;
                playMusicType = currentPlayMusicType;
                setAlbumCoverLayout(neteaseCloudMusic, displayMode, isSonyOrPresto);
            }


            // If the play status cannot be changed, the cover animation is held paused. Otherwise,
            // state.getState() == 1 or getPlayStatus() == 3 forces it paused even while
            // isPlaying() is true.
            boolean canpause = zalnoRelPlayInfo.isIsCanChangePlayStatus();
            if (canpause) {
                boolean isPlaying = zalnoRelPlayInfo.isPlaying();
                if (state.getState() == 1 || zalnoRelPlayInfo.getPlayStatus() == 3) {
                    isPlaying = false;
                }

                setPlayOrPauseCoverAnimation(isPlaying);
            } else {
                setPlayOrPauseCoverAnimation(false);
            }
            // The same state feeds both iv_album and albumBlurBg, and only the background call
            // passes true.
            initAlbumCoverOrBg(state, iv_album, false);
            initAlbumCoverOrBg(state, albumBlurBg, true);


            boolean mIShowAlbumIcon = zalnoRelPlayInfo.isIShowAlbumIcon();
            // INVISIBLE keeps the cover's space in the layout, so the text around it does not
            // shift.
            iv_album.setVisibility(mIShowAlbumIcon ? View.VISIBLE : View.INVISIBLE);
            if (zalnoRelPlayInfo.isLocalMusic()) {//本地播放
                if (mMusic != null) {
                    audioInfoLayout.setVisibility(View.VISIBLE);
                    outputInfoLayout.setVisibility(View.VISIBLE);
                    setDetail(mMusic);
                } else {
                    // With no local music, every text is cleared and both info layouts are hidden,
                    // which also leaves no stale chips behind.
                    tv_title.setText("");
                    tv_subtitle.setText("");
                    tvInfoLayout.removeAllViews();
                    if (tv_album != null)
                        tv_album.setText("");
                    output_info.setText("");
                    output_info.setVisibility(View.GONE);
                    audioInfoLayout.setVisibility(View.GONE);
                    outputInfoLayout.setVisibility(View.GONE);
                }

            } else {  //非本地播放
                MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean mZalnoRelPlayAudioInfo = zalnoRelPlayInfo.getZalnoRelPlayAudioInfo();
                audioInfoLayout.setVisibility(View.VISIBLE);
                outputInfoLayout.setVisibility(View.VISIBLE);
                // An empty song name clears the title but keeps it visible, whereas an empty
                // artist or album also hides its view.
                String musicName = mZalnoRelPlayAudioInfo.getSongName();
                if (!TextUtils.isEmpty(musicName)) {
                    tv_title.setText(musicName);
                } else {
                    tv_title.setText("");
                }
                String artistName = mZalnoRelPlayAudioInfo.getArtistName();
                if (!TextUtils.isEmpty(artistName)) {
                    tv_subtitle.setText(artistName);
                    tv_subtitle.setVisibility(View.VISIBLE);
                } else {
                    tv_subtitle.setText("");
                    tv_subtitle.setVisibility(View.GONE);

                }
                if (tv_album != null) {
                    String album = mZalnoRelPlayAudioInfo.getAlbumName();
                    if (!TextUtils.isEmpty(album)) {
                        tv_album.setText(album);
                        tv_album.setVisibility(View.VISIBLE);
                    } else {
                        tv_album.setText("");
                        tv_album.setVisibility(View.GONE);
                    }
                }

                // Chips are rebuilt from scratch on every redraw, so children never pile up.
                tvInfoLayout.removeAllViews();
                String decode = mZalnoRelPlayAudioInfo.getAudioDecodec();
                if (!TextUtils.isEmpty(decode)) {
                    int audioSampleRate = mZalnoRelPlayAudioInfo.getAudioSampleRate();
                    boolean isTidalMax = false;
                    // isTidalMax needs play type 6, sub-type 2, a codec of exactly "FLAC" and a
                    // rate of at least 96000. For example, FLAC at 192000 Hz, 2 channels and 24
                    // bits in displayMode 0 yields the chips "MAX · FLAC", "·",
                    // formatSampleRate(192000), "·", "2 ch", "·", "24 bit".
                    if (mPlayType == 6 && zalnoRelPlayInfo.getPlayTypeSub() == 2 && decode.equals("FLAC") && audioSampleRate >= 96000) {
                        isTidalMax = true;
                    }
                    if (isTidalMax) {
                        decode = "MAX" + " · " + decode;
                    }
                    addOutputInfo(decode, isTidalMax);
                    if (audioSampleRate > 0) {
                        // The separator is added only in displayMode 0 and only when a chip
                        // already exists, so the row never starts with a dot.
                        if (displayMode == 0 && tvInfoLayout.getChildCount() > 0) {
                            addOutputInfo("·");
                        }
                        addOutputInfo(MusicUtil.formatSampleRate(audioSampleRate));
                    }
                    int channels = mZalnoRelPlayAudioInfo.getAudioChannels();
                    if (channels > 0) {
                        if (displayMode == 0 && tvInfoLayout.getChildCount() > 0) {
                            addOutputInfo("·");
                        }
                        addOutputInfo(channels + " ch");
                    }
                    int bitDepth = mZalnoRelPlayAudioInfo.getAudioBitsPerSample();
                    if (bitDepth > 0) {
                        if (displayMode == 0 && tvInfoLayout.getChildCount() > 0) {
                            addOutputInfo("·");
                        }
                        addOutputInfo(bitDepth + " bit");
                    }
                } else {
                    // Without a codec name, the rate and channel chips appear only when both
                    // values are positive, and this branch adds no bit-depth chip.
                    int audioSampleRate = mZalnoRelPlayAudioInfo.getAudioSampleRate();
                    int channels = mZalnoRelPlayAudioInfo.getAudioChannels();
                    if (audioSampleRate > 0 && channels > 0) {
                        addOutputInfo(MusicUtil.formatSampleRate(audioSampleRate));
                        if (displayMode == 0 && tvInfoLayout.getChildCount() > 0) {
                            addOutputInfo("·");
                        }
                        addOutputInfo(channels + " ch");
                    }
                }
            }
            MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayOutputInfoBean mZalnoRelPlayOutputInfo = zalnoRelPlayInfo.getZalnoRelPlayOutputInfo();
            // Each positive outPutMqaType (1, 2, or any other positive value) picks its own
            // drawable while playing and shows music_decod_pcm while not playing.
            int outPutMqaType = mZalnoRelPlayOutputInfo.getOutPutMqaType();
            boolean isPlaying = zalnoRelPlayInfo.isPlaying();
            if (outPutMqaType == 1) {
                if (isPlaying) {
                    decodecIcon.setImageResource(R.drawable.music_decod_mqa_mqa);
                } else {
                    decodecIcon.setImageResource(R.drawable.music_decod_pcm);
                }
            } else if (outPutMqaType == 2) {
                if (isPlaying) {
                    decodecIcon.setImageResource(R.drawable.music_decod_mqa_sduio);
                } else {
                    decodecIcon.setImageResource(R.drawable.music_decod_pcm);
                }
            } else if (outPutMqaType > 0) {
                if (isPlaying) {
                    decodecIcon.setImageResource(R.drawable.music_decod_mqa_ofs);
                } else {
                    decodecIcon.setImageResource(R.drawable.music_decod_pcm);
                }
            } else {
                String outPutDecodec = mZalnoRelPlayOutputInfo.getOutPutDecodec();
                // The icon is cleared first, so a codec that is blank, null or missing from
                // mDecoderIconMap leaves it empty. The lookup needs an exact string match.
                decodecIcon.setImageBitmap(null);
                if (outPutDecodec != null && !outPutDecodec.trim().isEmpty() && mDecoderIconMap.containsKey(outPutDecodec)) {
                    int res = mDecoderIconMap.get(outPutDecodec);
                    decodecIcon.setImageResource(res);
                }

            }

            // A rate of 0 or less hides the output text instead of showing a zero rate.
            if (mZalnoRelPlayOutputInfo.getOutPutSampleRate() > 0) {
                output_info.setVisibility(View.VISIBLE);
                output_info.setText(MusicUtil.formatSampleRate(mZalnoRelPlayOutputInfo.getOutPutSampleRate()));
            } else {
                output_info.setVisibility(View.GONE);
                output_info.setText("");
            }

            if (zalnoRelPlayInfo.isLocalMusic()) {
                // Local play with no music clears the icon and output text again, because the
                // output-info branches above may have set them.
                if (mMusic == null) {
                    decodecIcon.setImageBitmap(null);
                    output_info.setText("");
                }
            }
        }
        // Stored after the redraw so the next compare sees this state as the old one.
        mMusicState = state;
    }


    private void initSourceTitleLayout(MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo) {
        // The icon and the text title layout are toggled as a pair here, so exactly one of them is
        // visible after this call.
        sourceIcon.setVisibility(View.GONE);
        sourceTitleLayout.setVisibility(View.VISIBLE);
    }

    private void initSourceFromTitle(MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo) {
        // A null subtitle becomes empty text, so the previous source's subtitle does not stay on
        // screen.
        if (zalnoRelPlayInfo.getPlayTypeSubtitle() != null) {
            comeSubview.setText(zalnoRelPlayInfo.getPlayTypeSubtitle());
        } else {
            comeSubview.setText("");
        }
    }


    private void setCoverImage(boolean isCircle) {
        if (isNeteaseCloudMusic || iv_album == null) {
            return;
        }
        // A true isCircle gives a 6dp corner radius and false gives 0.
        iv_album.setCornerRadius(isCircle ? DensityUtil.dp2px(getContext(), 6) : 0F);
    }


    /**
     * The fields are filled whenever the fragment's view has been inflated, so the first
     * onStateChanged call made from onCreateView already shows the local-music text.
     */
    protected void setDetail(Music music) {
        if (mView == null || music == null) return;
        tv_title.setText(music.getTitle());
        String artist = music.getArtist();
        if (TextUtils.isEmpty(artist)) {
            tv_subtitle.setText("");
            tv_subtitle.setVisibility(View.GONE);
        } else {
            tv_subtitle.setText(artist);
            tv_subtitle.setVisibility(View.VISIBLE);
        }
        if (tv_album != null) {
            String album = music.getAlbum();
            if (TextUtils.isEmpty(album)) {
                tv_album.setText("");
                tv_album.setVisibility(View.GONE);
            } else {
                tv_album.setText(album);
                tv_album.setVisibility(View.VISIBLE);
            }
        }

        // Locale.ROOT keeps the upper-casing independent of the device language. An "MQA"
        // extension is then blanked so no format chip shows it.
        String format = music.getDisplayExtension().toUpperCase(Locale.ROOT);
        String sr = music.getSampleRate();
        String ch = music.getChannels();
        String rt = music.getBitrate();
        String bits = music.getBits();
        String codec = music.getCodec();
        tvInfoLayout.removeAllViews();
        if (!TextUtils.isEmpty(format) && format.equals("MQA")) {
            format = "";
        }
        boolean isTidalMax = false;
        // Web music for which isTidalMusic is true and whose quality is "highres" gets "MAX"
        // prepended, and the chip is styled as isTidalMax. An empty format becomes just "MAX".
        if (music.isWebMusic() && music.isTidalMusic() && music.getAudioQuality().equals("highres")) {
            format = TextUtils.isEmpty(format) ? "MAX" : "MAX" + " · " + format;
            isTidalMax = true;
        }
        // A codec chip takes priority, with spaces removed and the literal "null" treated as
        // absent. Without a codec, the format chip appears only when the sample rate is present
        // and not "0 kHz".
        if (codec != null && !codec.equals("null")) {
            addOutputInfo(codec.replaceAll(" ", ""));
        } else if (!TextUtils.isEmpty(sr) && !sr.equals("0 kHz")) {
            addOutputInfo(format, isTidalMax);
        }


        // Each later chip is preceded by a separator in displayMode 0. For example, with no codec,
        // format "FLAC", rate "96 kHz", channels "2", no bitrate and bits "24", the row reads FLAC
        // · 96 kHz · 2 · 24.
        if (sr != null && !sr.equals("0 kHz")) {
            if (displayMode == 0 && tvInfoLayout.getChildCount() > 0) {
                addOutputInfo("·");
            }
            addOutputInfo(sr);
        }
        if (ch != null) {
            if (displayMode == 0 && tvInfoLayout.getChildCount() > 0) {
                addOutputInfo("·");
            }
            addOutputInfo(ch);
        }
        // A bitrate text of "0 Bbps" is skipped, just as "0 kHz" is skipped for the rate.
        if (rt != null && !rt.equals("0 Bbps")) {
            if (displayMode == 0 && tvInfoLayout.getChildCount() > 0) {
                addOutputInfo("·");
            }
            addOutputInfo(rt);
        }
        if (!TextUtils.isEmpty(bits)) {

            if (displayMode == 0 && tvInfoLayout.getChildCount() > 0) {
                addOutputInfo("·");
            }
            addOutputInfo(bits);
        }
        setSonyMusicIcon(music);
    }

    /**
     * Only web music for which isSonyMusic is true can show the icon. "kHz" is stripped from the
     * rate before it is parsed as a float, and getBits is parsed as an int. The icon shows when
     * the rate is above 44.1 or the bits are above 16: "96 kHz" shows it, while "44.1 kHz" with
     * "16" hides it. A parse failure skips setVisibility, so the icon keeps its previous state.
     */
    public void setSonyMusicIcon(Music music) {
        boolean isSonyMusic = false;
        try {
            if (music != null && music.isWebMusic() && music.isSonyMusic()) {
                String samplingRate = music.getSampleRate();
                String bitRate = music.getBits();
                float sampleRate = 0;
                int bitrate = 0;
                if (!TextUtils.isEmpty(samplingRate)) {
                    samplingRate = samplingRate.replace("kHz", "").trim();
                    sampleRate = Float.parseFloat(samplingRate);
                }
                if (!TextUtils.isEmpty(bitRate)) {
                    bitrate = Integer.parseInt(bitRate);
                }
                isSonyMusic = sampleRate > 44.1 || bitrate > 16;
            }
            icon.setVisibility(isSonyMusic ? View.VISIBLE : View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain chip, never styled as isTidalMax.
     */
    private void addOutputInfo(String path) {
        addOutputInfo(path, false);
    }

    private void addOutputInfo(String path, boolean isTidalMax) {
        // Empty text adds nothing, so the child count used for separators counts only real chips.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // In displayMode 0 a chip gets 6dp/2dp padding, an 8dp end margin and 16sp text; in
        // displayMode 1 it gets 5dp/1dp, 6dp and 18sp.
        int paddingH = Utils.dp2px(getContext(), displayMode == 0 ? 6 : 5);
        int paddingV = Utils.dp2px(getContext(), displayMode == 0 ? 2 : 1);
        int marginRight = Utils.dp2px(getContext(), displayMode == 0 ? 8 : 6);
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, displayMode == 0 ? 16 : 18);
        textView.setText(path);
        textView.setSingleLine(true);
        // Padding and a background appear only when detailMode is 1, and an isTidalMax chip gets
        // its own background drawable.
        if (detailMode == 1) {
            textView.setPadding(paddingH, paddingV, paddingH, paddingV);
            textView.setBackgroundResource(isTidalMax ? R.drawable.audio_shape_music_format_tidal : R.drawable.audio_detail_output_info_bg);
        }
        textView.setTypeface(isTidalMax ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // isTidalMax chips are bold and use tital_color. Other chips use white50 when detailMode
        // is 0 and white60 otherwise.
        textView.setTextColor(isTidalMax ? ContextCompat.getColor(getContext(), R.color.tital_color) : ContextCompat.getColor(getContext(), detailMode == 0 ? R.color.white50 : R.color.white60));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMarginEnd places the gap after each chip in both left-to-right and right-to-left
        // layouts.
        params.setMarginEnd(marginRight);
        textView.setLayoutParams(params);
        tvInfoLayout.addView(textView);

    }

    /**
     * The menu key opens a BottomPlayControlDialog built from the current activity and
     * getDevice().
     */
    public void onMenuKeyPressed() {
        BottomPlayControlDialog bottomDialog = new BottomPlayControlDialog(getLifecycleActivity(), getDevice());
        bottomDialog.show();
    }

}
