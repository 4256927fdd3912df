/*
 * A phone-side now-playing screen for a remote audio device: it draws the current MusicState and
 * sends the user's playback, seek, favourite and volume actions back to the device. initView binds
 * the views and listeners, then renders any state MusicManager already holds through onState, the
 * single render path that also stores the state in mState for the click and seek handlers. User
 * actions go out through MusicManager.getAsync(), or through ControlPresenter key commands for the
 * volume buttons. The flags mSeekBarIsTouching and isCanChangeProgress stop incoming states from
 * moving the two seek bars while the user drags them, and iconUrl keeps unchanged album art from
 * being reloaded. The small album layout rotates while the fragment is resumed or VU mode is
 * shown, and stops on pause or when the large art is shown.
 */
package com.selnolia.control.phone.module.music.fragment.details;

import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.fragment.ModuleFragment;
import com.selnolia.control.phone.client.fragment.ModuleFragmentLand;
import com.selnolia.control.phone.module.music.activity.ImageActivity;
import com.selnolia.control.phone.module.music.activity.LMSNetActivity;
import com.selnolia.control.phone.module.music.bean.ShowPlayQueueBean;
import com.selnolia.control.phone.module.music.dialog.PlayQueueDialog;
import com.selnolia.control.phone.module.music.utils.CornerTransform;
import com.selnolia.control.phone.module.music.utils.MusicUtils;
import com.selnolia.control.phone.module.music.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

import org.garrotec.tool.anim.AnimationHelper;

/**
 * 播放界面
 */
public class InputPlayingFragment extends OnlineBaseFragment implements View.OnClickListener {
    private final static String TAG = "PlayingFragment";
    private RoundedImageView mAlbumImgBg;
    private View mAlbumImage;
    private View mAlbumImageBig;
    private LinearLayout mInfoLayout;
    private LinearLayout mInfoLayoutSmall;
    private LinearLayout mInfo;
    private SeekBar seek;
    private ImageView favorite;
    private ImageView output_decodde;
    private ImageView output_decodde_small;
    private TextView output_info_small;
    private TextView output_info;
    private TextView position;
    private TextView duration;
    private TextView mAlbum;
    private TextView mArtist;
    private RoundedImageView mAlbumImg;
    private SquareImageView mAlbumImgBig;
    private TextView mTitle;
    private ImageView last;
    private ImageView play_or_pause;
    private ImageView lmsNet;
    private ImageView next;
    private ImageView queue;
    private ImageView qualityLabel;
    /**
     * Icon string last handed to Glide; onState compares each new icon with it so the same art is
     * not reloaded on every state update, and resets it to null when it shows a placeholder or the
     * Bluetooth icon so the next real icon loads.
     */
    private String iconUrl = null;
    private ImageView volume_icon;
    private TextView tv_volum;
    private SeekBar volume_seek;
    /**
     * False while the user drags the volume bar, so onState leaves volume_seek's max and progress
     * alone until the drag ends.
     */
    private boolean isCanChangeProgress = true;
    private LinearLayout mVolumeLayout;
    /**
     * Gates startAlbumAnim; it is only ever set here, to true, so every call to startAlbumAnim
     * starts a rotation.
     */
    private boolean isOval = true;
    /**
     * Volume step size from the latest state; the volume bar counts steps, not device units.
     * Example: max 100, current 35, margin 5 gives a bar max of 20 and progress 7, and dragging to
     * 8 sends 8 * 5 = 40.
     */
    private int mMargin;
    /**
     * The running rotation animator; non-null only between startAlbumAnim and stopAlbumAnim.
     */
    private ObjectAnimator mAlbumAnimation;
    /**
     * The most recently scheduled volume send; kept so a newer drag position can cancel it before
     * it runs.
     */
    private VolumeRunnable mVolumeRunnable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_input_playing;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        output_decodde = mView.findViewById(R.id.output_decodde);
        output_decodde_small = mView.findViewById(R.id.output_decodde_small);
        output_info = mView.findViewById(R.id.output_info);
        output_info_small = mView.findViewById(R.id.output_info_small);
        mTitle = mView.findViewById(R.id.music_title);
        mArtist = mView.findViewById(R.id.artist);
        mAlbum = mView.findViewById(R.id.album);
        mAlbumImg = mView.findViewById(R.id.album_img);
        mAlbumImgBig = mView.findViewById(R.id.album_img_big);
        // Tapping the large art opens ImageActivity only for online info with a non-empty online
        // icon; other states do nothing.
        mAlbumImgBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mState stays null until the first onState, so a tap before any state arrives is
                // ignored.
                if (mState == null) {
                    return;
                }
                MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = mState.getZalnoRelPlayInfo();
                if (zalnoRelPlayInfo.isOnlineInfo()) {
                    String onlineIcon = zalnoRelPlayInfo.getOnlineIcon();
                    if (TextUtils.isEmpty(onlineIcon)) {
                        return;
                    }
                    // Icons that do not start with "http" are treated as paths on the device and
                    // turned into a full URL with Utils.toUrl.
                    if (!onlineIcon.startsWith("http")) {
                        onlineIcon = Utils.toUrl(getDevice(), onlineIcon);
                    }
                    Intent intent = new Intent(getContext(), ImageActivity.class);
                    intent.putExtra("onlineIcon", onlineIcon);
                    // The shared-element transition uses the image's transitionName, so the opened
                    // activity can animate from this view.
                    ActivityOptions aop = ActivityOptions.makeSceneTransitionAnimation(getLifecycleActivity(), mAlbumImgBig, mAlbumImgBig.getTransitionName());
                    startActivity(intent, aop.toBundle());
                }
            }
        });
        mAlbumImgBg = mView.findViewById(R.id.album_img_bg);
        last = mView.findViewById(R.id.last);
        mInfo = mView.findViewById(R.id.info);
        seek = mView.findViewById(R.id.seek);
        position = mView.findViewById(R.id.position);
        duration = mView.findViewById(R.id.duration);
        mAlbumImage = mView.findViewById(R.id.album_layout);
        mAlbumImageBig = mView.findViewById(R.id.album_layout_big);
        favorite = mView.findViewById(R.id.favorite);
        last.setOnClickListener(this);
        favorite.setOnClickListener(this);
        play_or_pause = mView.findViewById(R.id.play_or_pause);
        play_or_pause.setOnClickListener(this);
        next = mView.findViewById(R.id.next);
        volume_seek = mView.findViewById(R.id.volume_seek);
        volume_icon = mView.findViewById(R.id.volume_icon);
        tv_volum = mView.findViewById(R.id.tv_volum);
        volume_seek.setOnSeekBarChangeListener(onSeekBarChangeListener);
        seek.setOnSeekBarChangeListener(onSeekChangeListener);
        next.setOnClickListener(this);
        output_info = mView.findViewById(R.id.output_info);
        mInfoLayout = mView.findViewById(R.id.info_layout);
        mInfoLayoutSmall = mView.findViewById(R.id.info_layout_small);
        mVolumeLayout = mView.findViewById(R.id.volume_layout);
        //队列播放
        queue = mView.findViewById(R.id.queue);
        queue.setOnClickListener(this);
        //lms网络收听
        lmsNet = mView.findViewById(R.id.lms_net);
        lmsNet.setOnClickListener(this);
        qualityLabel = mView.findViewById(R.id.qualityLabel);
        mView.findViewById(R.id.volume_down).setOnClickListener(this);
        mView.findViewById(R.id.volume_up).setOnClickListener(this);
        // Renders the state MusicManager already holds, so the screen is filled before the next
        // update; this must run after every view above is bound, because onState uses them all.
        MusicState state = MusicManager.getInstance().getMusicState();
        if (state != null) {
            onState(state);
        }
    }


    public void reset() {
        if (mView == null) {
        }
    }

    /**
     * Returns whatever title text is shown, which is empty when no song name is present.
     */
    public String getTitle() {
        return mTitle.getText().toString();
    }
    /**
     * Last state passed to onState; read by the art click, the seek listener, isNoMusic and the
     * favourite and LMS buttons.
     */
    private MusicState mState;

    @Override
    public void onState(final MusicState state) {
        try {
            // A null title means initView has not run yet; the state is then dropped without being
            // stored.
            if (mTitle == null) {
                return;
            }
            mState = state;
            MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = state.getZalnoRelPlayInfo();
            boolean isCanLastPlay = zalnoRelPlayInfo.isIsCanLastPlay();
            boolean isCanNextPlay = zalnoRelPlayInfo.isIsCanNextPlay();
            boolean isCanShowSeekBar = zalnoRelPlayInfo.isIsCanShowSeekBar();
            boolean isCanChangePlayStatus = zalnoRelPlayInfo.isIsCanChangePlayStatus();
            boolean isShowCurrentPosition = zalnoRelPlayInfo.isIShowCurrentPosition();
            boolean isShowDuration = zalnoRelPlayInfo.isIShowDuration();
            boolean isShowOutPutInfo = zalnoRelPlayInfo.isOutInfoEnabel();
            boolean isShowPlayQueue = state.isHasPlayQueue();
            // Output info goes into the large layout when there is no seek bar and into the small
            // one when there is; with output info disabled, neither is shown.
            mInfoLayout.setVisibility(isShowOutPutInfo&&!isCanShowSeekBar ? View.VISIBLE : View.GONE);
            mInfoLayoutSmall.setVisibility(isShowOutPutInfo&&isCanShowSeekBar ? View.VISIBLE : View.GONE);
            seek.setVisibility(isCanShowSeekBar ? View.VISIBLE : View.GONE);
            position.setVisibility(isShowCurrentPosition ? View.VISIBLE : View.GONE);
            duration.setVisibility(isShowDuration ? View.VISIBLE : View.GONE);
            ShowPlayQueueBean showPlayQueue = MusicUtils.isShowPlayQueue(true, getDevice(), zalnoRelPlayInfo, state);
            // The queue button is INVISIBLE rather than GONE when hidden, so it keeps its space in
            // the row.
            queue.setVisibility(OrientationUtil.getOrientation()&&showPlayQueue.isVis() ? View.VISIBLE : View.INVISIBLE);
            boolean volumeEnable = state.getVolumeData().isVolumeEnable();
            mVolumeLayout.setVisibility(volumeEnable ? View.VISIBLE : View.GONE);
            // Position and duration are not updated during a drag, so incoming positions do not
            // move the thumb from under the user's finger; both values are in milliseconds, as
            // they go through millSecondToTime.
            if (isCanShowSeekBar && !mSeekBarIsTouching) {
                seek.setMax(zalnoRelPlayInfo.getDurationX());
                seek.setProgress(zalnoRelPlayInfo.getCurrentPosition());
                position.setText(com.selnolia.control.phone.tool.Utils.millSecondToTime(zalnoRelPlayInfo.getCurrentPosition()));
                // A zero or negative duration shows a blank label rather than a formatted zero.
                if (zalnoRelPlayInfo.getDurationX() <= 0) {
                    duration.setText("");
                } else {
                    duration.setText(com.selnolia.control.phone.tool.Utils.millSecondToTime(zalnoRelPlayInfo.getDurationX()));
                }
            }
            if (zalnoRelPlayInfo.getPlayTypeX() == 4) {
                //蓝牙输入
                MusicState.ZalnoRelBtInInfoBean zalnoRelBtInInfo = zalnoRelPlayInfo.getZalnoRelBtInInfo();
                String connectBTName = zalnoRelBtInInfo.getConnectBTName();
                // With play status 0 or no connected device name, the title shows the no-device
                // tip and the artist line shows the local Bluetooth name.
                if (zalnoRelBtInInfo.getPlayStaus() == 0 || TextUtils.isEmpty(connectBTName)) {
                    mTitle.setText(R.string.no_device_connect_tip);
                    mArtist.setText(zalnoRelBtInInfo.getLocalBtName());
                    mAlbum.setText("");
                } else {
                    mTitle.setText(zalnoRelBtInInfo.getAudioTitle());
                    mArtist.setText(zalnoRelBtInInfo.getAudioArtist());
                    mAlbum.setText(zalnoRelBtInInfo.getAudioAlbum());
                }
                mAlbumImgBg.setVisibility(View.GONE);
                stopAlbumAnim();
                mArtist.setVisibility(View.VISIBLE);
                mAlbum.setVisibility(View.VISIBLE);
                mAlbumImgBig.setImageResource(R.drawable.input_ic_blue);
                mAlbumImageBig.setVisibility(View.VISIBLE);
                mAlbumImage.setVisibility(View.GONE);
                // Clearing the cached URL makes sure the album art is loaded again when the source
                // leaves Bluetooth input.
                this.iconUrl = null;
            }else {
                // VU mode without online info shows the small rotating album layout on its
                // background; every other case shows the large art and stops the rotation.
                if (zalnoRelPlayInfo.isIsVuMode() && !zalnoRelPlayInfo.isOnlineInfo()) {
                    mAlbumImgBg.setVisibility(View.VISIBLE);
                    mAlbumImage.setVisibility(View.VISIBLE);
                    mAlbumImageBig.setVisibility(View.GONE);
                    startAlbumAnim();
                } else {
                    mAlbumImgBg.setVisibility(View.GONE);
                    mAlbumImage.setVisibility(View.GONE);
                    mAlbumImageBig.setVisibility(View.VISIBLE);
                    stopAlbumAnim();
                }
                MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean zalnoRelPlayAudioInfo = zalnoRelPlayInfo.getZalnoRelPlayAudioInfo();
                // A non-empty song name fills the text fields; otherwise title, artist and album
                // are blanked and hidden together with the quality label.
                if (zalnoRelPlayAudioInfo != null && !TextUtils.isEmpty(zalnoRelPlayAudioInfo.getSongName())) {
                    String songName = zalnoRelPlayAudioInfo.getSongName();
                    // Text is set only when it differs, so an unchanged title is not reset on
                    // every update.
                    if (!songName.equals(mTitle.getText().toString())) {
                        mTitle.setText(songName);
                    }
                    String artistName = zalnoRelPlayAudioInfo.getArtistName();
                    // TextUtils.equals is used here because the artist name may be null.
                    if (!TextUtils.equals(artistName, mArtist.getText().toString())) {
                        mArtist.setText(artistName);
                        mArtist.setVisibility(View.VISIBLE);
                    }
                    String albumName = zalnoRelPlayAudioInfo.getAlbumName();
                    if (!albumName.equals(mAlbum.getText().toString())) {
                        mAlbum.setText(albumName);
                        mAlbum.setVisibility(View.VISIBLE);
                    }
                    String qualityIcon = zalnoRelPlayAudioInfo.getQualityIcon();
                    setQualityLabel(qualityIcon);
                } else {
                    mTitle.setText("");
                    mArtist.setText("");
                    mAlbum.setText("");
                    mArtist.setVisibility(View.GONE);
                    mAlbum.setVisibility(View.GONE);
                    qualityLabel.setVisibility(View.GONE);
                }
                if (mAlbumImg != null) {
                    String icon = zalnoRelPlayInfo.getIcon();
                    String onlineIcon = zalnoRelPlayInfo.getOnlineIcon();
                    // A non-empty online icon takes precedence over the plain icon.
                    if (!TextUtils.isEmpty(onlineIcon)) {
                        icon = onlineIcon;
                    }
                    // With no icon at all, both image views show the track placeholder and the
                    // cache is cleared.
                    if (TextUtils.isEmpty(icon)) {
                        mAlbumImg.setImageResource(R.drawable.img_track_bg);
                        mAlbumImgBig.setImageResource(R.drawable.img_track_bg);
                        iconUrl = null;
                    }
                    // The target view depends on the layout chosen earlier in this call: the small
                    // round image gets a square crop, and the large image gets CornerTransform
                    // with radius 20; both fall back to img_album_bg if the load fails.
                    if (!TextUtils.isEmpty(icon) && (iconUrl == null || !icon.equals(iconUrl))) {
                        if (icon.startsWith("http")) {
                            Log.i(TAG, "onState: icon = " + icon);
                            if (mAlbumImageBig.getVisibility()==View.GONE){
                                Glide.with(mAlbumImg).load(icon).error(R.drawable.img_album_bg).transform(new CropSquareTransformation()).into(mAlbumImg);
                            }else {
                                Glide.with(mAlbumImgBig).load(icon).error(R.drawable.img_album_bg).transform(new CornerTransform(getContext(),20)).into(mAlbumImgBig);
                            }
                        } else {
                            String url = Utils.toUrl(getDevice(), icon);
                            if (mAlbumImageBig.getVisibility()==View.GONE){
                                Glide.with(mAlbumImg).load(url).error(R.drawable.img_album_bg).transform(new CropSquareTransformation()).into(mAlbumImg);
                            }else {
                                Glide.with(mAlbumImgBig).load(url).error(R.drawable.img_album_bg).transform(new CornerTransform(getContext(),20)).into(mAlbumImgBig);
                            }
                        }
                        iconUrl = icon;
                    }
                }
                // In VU mode without online info the audio detail chips are removed; otherwise
                // they are rebuilt from the audio info.
                if (zalnoRelPlayInfo.isIsVuMode() && !zalnoRelPlayInfo.isOnlineInfo()) {
                    mInfo.removeAllViews();
                } else {
                    setupInfo(zalnoRelPlayAudioInfo);
                }
            }


            last.setVisibility(isCanLastPlay ? View.VISIBLE : View.INVISIBLE);
            play_or_pause.setVisibility(isCanChangePlayStatus ? View.VISIBLE : View.INVISIBLE);
            next.setVisibility(isCanNextPlay ? View.VISIBLE : View.INVISIBLE);

            // The favourite button exists only for states flagged isQQ, and its icon follows the
            // song's favour flag.
            if (zalnoRelPlayInfo.isQQ()) {
                favorite.setVisibility(View.VISIBLE);
                MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean zalnoRelPlayAudioInfo = zalnoRelPlayInfo.getZalnoRelPlayAudioInfo();
                if (zalnoRelPlayAudioInfo != null) {
                    favorite.setImageResource(zalnoRelPlayAudioInfo.isFavor() ? R.drawable.st_favorited : R.drawable.st_favorite);
                }
            } else {
                favorite.setVisibility(View.GONE);
            }
            // The volume block has its own try, so an exception while reading volume data skips
            // only the volume widgets and the rest of the screen is still drawn.
            try {
                MusicState.VolumeDataBean volumeData = state.getVolumeData();
                int maxVolume = volumeData.getMaxVolume();
                int currenttVolume = volumeData.getCurrenttVolume();
                mMargin = volumeData.getMMargin();
                boolean isMute = volumeData.isIsMute();
                String display = volumeData.getDisplay();
                tv_volum.setText(display);
                if (isCanChangeProgress) {
                    volume_seek.setMax(maxVolume / mMargin);
                    volume_seek.setProgress(currenttVolume / mMargin);
                }
                volume_icon.setImageResource(isMute ? R.drawable.musicplay_volume_off : R.drawable.musicplay_volume_on);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Decoder badge: MQA types 1, 2 and any other positive value each have their own icon
            // while playing and fall back to the PCM icon when paused; type 0 or below is resolved
            // from the decoder name.
            MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayOutputInfoBean zalnoRelPlayOutputInfo = zalnoRelPlayInfo.getZalnoRelPlayOutputInfo();
            boolean playing = zalnoRelPlayInfo.isPlaying();
            int outPutMqaType = zalnoRelPlayOutputInfo.getOutPutMqaType();
            if (outPutMqaType == 1) {
                // MQA 音流
                if (playing) {
                    output_decodde.setImageResource(R.drawable.music_decod_mqa_mqa);
                    output_decodde_small.setImageResource(R.drawable.music_decod_mqa_mqa);
                } else {
                    output_decodde.setImageResource(R.drawable.music_decod_pcm);
                    output_decodde_small.setImageResource(R.drawable.music_decod_pcm);
                }
            } else if (outPutMqaType == 2) {
                //MQA 工作室
                if (playing) {
                    output_decodde.setImageResource(R.drawable.music_decod_mqa_sduio);
                    output_decodde_small.setImageResource(R.drawable.music_decod_mqa_sduio);
                } else {
                    output_decodde.setImageResource(R.drawable.music_decod_pcm);
                    output_decodde_small.setImageResource(R.drawable.music_decod_pcm);
                }
            } else if (outPutMqaType > 0) {
                // 其他MQA
                if (playing) {
                    output_decodde.setImageResource(R.drawable.music_decod_mqa_ofs);
                    output_decodde_small.setImageResource(R.drawable.music_decod_mqa_ofs);
                } else {
                    output_decodde.setImageResource(R.drawable.music_decod_pcm);
                    output_decodde_small.setImageResource(R.drawable.music_decod_pcm);
                }
            } else {
                String outPutDecodec = zalnoRelPlayInfo.getZalnoRelPlayOutputInfo().getOutPutDecodec();
                int i = R.drawable.music_decod_pcm;
                // The decoder name is looked up in the icon map of ModuleFragment or
                // ModuleFragmentLand, depending on the orientation flag; a blank or unknown name
                // keeps the PCM icon.
                if (outPutDecodec != null && outPutDecodec.trim().length() > 0) {
                    //根据本地编码音效表进行匹配
                    if (OrientationUtil.getOrientation()){
                        if (ModuleFragment.mDecoderIconMap.containsKey(outPutDecodec)) {
                            i = ModuleFragment.mDecoderIconMap.get(outPutDecodec);
                        }
                    }else {
                        if (ModuleFragmentLand.mDecoderIconMap.containsKey(outPutDecodec)) {
                            i = ModuleFragmentLand.mDecoderIconMap.get(outPutDecodec);
                        }
                    }

                }
                output_decodde.setImageResource(i);
                output_decodde_small.setImageResource(i);
            }
            // A positive output sample rate is formatted; zero or negative shows the fixed "44.1
            // kHz" text.
            if (zalnoRelPlayOutputInfo.getOutPutSampleRate() > 0) {
                output_info.setText(com.selnolia.control.phone.tool.Utils.formatSampleRate(zalnoRelPlayOutputInfo.getOutPutSampleRate()));
                output_info_small.setText(com.selnolia.control.phone.tool.Utils.formatSampleRate(zalnoRelPlayOutputInfo.getOutPutSampleRate()));
            } else {
                output_info.setText("44.1 kHz");
                output_info_small.setText("44.1 kHz");
            }
            if (zalnoRelPlayOutputInfo.getOutPutSampleRate() > 0) {
                output_info.setText(com.selnolia.control.phone.tool.Utils.formatSampleRate(zalnoRelPlayOutputInfo.getOutPutSampleRate()));
                output_info_small.setText(com.selnolia.control.phone.tool.Utils.formatSampleRate(zalnoRelPlayOutputInfo.getOutPutSampleRate()));
            } else {
                output_info.setText("44.1 kHz");
                output_info_small.setText("44.1 kHz");
            }
            // State codes 0 and 4 show the play icon and 1 to 3 show the pause icon; any other
            // code leaves the icon as it was.
            switch (state.getState()) {
                case 0:
                case 4:
                    setPlayOrPause(false);
                    break;
                case 1:
                case 2:
                case 3:
                    setPlayOrPause(true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the try, so the LMS button is updated even when the rendering above
        // threw.
        if (mState.getZalnoRelPlayInfo() != null) {
            lmsNet.setVisibility(mState.getZalnoRelPlayInfo().isLMS() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Loads the quality badge from a device URL, with wrap-content width, a fixed height from
     * sw_17dp and FIT_START so the badge is aligned to the start; an empty icon hides it.
     */
    private void setQualityLabel(String qualityIcon) {
        if (!TextUtils.isEmpty(qualityIcon)) {
            String url = Utils.toUrl(getDevice(), qualityIcon);
            ViewGroup.LayoutParams lp = qualityLabel.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = getResources().getDimensionPixelSize(R.dimen.sw_17dp);
            lp.height = height;
            qualityLabel.setLayoutParams(lp);
            qualityLabel.setScaleType(ImageView.ScaleType.FIT_START);
            GlideApp.with(getLifecycleActivity()).load(url).into(qualityLabel);
            qualityLabel.setVisibility(View.VISIBLE);
        } else {
            qualityLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the audio detail chips in the order decoder, sample rate, channels, bits. The
     * decoder name is upper-cased, and any count or rate of zero or less is left out. Example:
     * "flac", 2 channels, 24 bits and rate 0 give the chips "FLAC", "2 ch" and "24 bit".
     */
    private void setupInfo(MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean zalnoRelPlayAudioInfoBean) {
        try {
            String audioDecodec = zalnoRelPlayAudioInfoBean.getAudioDecodec();
            if (!TextUtils.isEmpty(audioDecodec)) {
                audioDecodec = audioDecodec.toUpperCase();
            }
            String channelString = "";
            if (zalnoRelPlayAudioInfoBean.getAudioChannels() > 0) {
                channelString = zalnoRelPlayAudioInfoBean.getAudioChannels() + " ch";
            }
            String bitString = "";
            if (zalnoRelPlayAudioInfoBean.getAudioBitsPerSample() > 0) {
                bitString = zalnoRelPlayAudioInfoBean.getAudioBitsPerSample() + " bit";
            }
            String mSampleRate = "";
            if (zalnoRelPlayAudioInfoBean.getAudioSampleRate() > 0) {
                mSampleRate = com.selnolia.control.phone.tool.Utils.formatSampleRate(zalnoRelPlayAudioInfoBean.getAudioSampleRate());
            }

            List<String> list = spendString(audioDecodec, mSampleRate, channelString, bitString);
            mInfo.removeAllViews();
            for (String key : list) {
                if (!TextUtils.isEmpty(key)) {
                    // Each chip is inflated without a parent and added to mInfo in list order.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_info, null, false);
                    TextView value = view.findViewById(R.id.name);
                    value.setText(key);
                    mInfo.addView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Collects its arguments in order, dropping any that are null or empty.
     */
    private List<String> spendString(String... strings) {
        List<String> list = new ArrayList<String>();
        for (String string : strings) {
            if (!TextUtils.isEmpty(string)) {
                list.add(string);
            }
        }
        return list;
    }

    /**
     * True between start and stop of a drag on the progress bar; while it is true, onState does
     * not touch the bar or its labels.
     */
    private boolean mSeekBarIsTouching = false;
    /**
     * 播放设置
     *
     * @param isPlaying 是否正在播放
     */
    private void setPlayOrPause(boolean isPlaying) {
        if (isPlaying) {
            play_or_pause.setImageResource(R.drawable.st_pause);
        } else {
            play_or_pause.setImageResource(R.drawable.st_play);
        }
    }

    /**
     * Shows a toast and returns true when the current state has no playing music; callers then
     * abort. It reads mState directly.
     */
    private boolean isNoMusic() {
        if (mState.getPlayingMusic() == null) {
            toast(R.string.music_no_play);
            return true;
        }
        return false;
    }

    SeekBar.OnSeekBarChangeListener onSeekChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mSeekBarIsTouching = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The flag is cleared before the no-music check, so state updates resume even when no
            // seek is sent.
            mSeekBarIsTouching = false;
            if (isNoMusic()) {
                return;
            }
            int duration = mState.getDuration();
            if (duration > 0) {
                float progress = seekBar.getProgress();
                float max = seekBar.getMax();
                // Float division keeps the fraction; with ints, anything below max would truncate
                // to 0. Example: progress 30000 of max 120000 with duration 120000 gives 0.25, and
                // seeks to 30000.
                float value = progress / max;
                int time = (int) (duration * value);
                MusicManager.getAsync().seek(time);
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }
    };

    @Override
    public void onClick(View view) {
        // Transport actions go through MusicManager.getAsync(); the volume buttons instead send
        // "VolumeDown" or "VolumeUp" through a new ControlPresenter on each click.
        switch (view.getId()) {
            case R.id.favorite:
                if (isNoMusic()) {
                    return;
                }
                MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = mState.getZalnoRelPlayInfo();
                // The success toast appears once the favour request is issued, and only for QQ
                // sources.
                if (zalnoRelPlayInfo != null && zalnoRelPlayInfo.isQQ()) {
                    MusicManager.getAsync().favorQQMusic();
                    toast(R.string.operate_success);
                }
                break;
            case R.id.last:
                MusicManager.getAsync().last();
                break;
            case R.id.next:
                MusicManager.getAsync().next();
                break;
            case R.id.play_or_pause:
                MusicManager.getAsync().playOrPause();
                break;
            case R.id.queue:
                // The queue dialog gets this fragment as well as the activity and the device.
                new PlayQueueDialog(requireActivity(), getDevice(), this).show();
                break;
            case R.id.lms_net:
                MusicState.ZalnoRelPlayInfoBean playInfo = mState.getZalnoRelPlayInfo();
                Intent intent = new Intent(mContext, LMSNetActivity.class);
                // The LMS web URL from the current play info is passed to LMSNetActivity under the
                // key "url".
                intent.putExtra("url", playInfo.getLmsWebUrl());
                startActivity(intent);
                break;
            case R.id.volume_down:
                new ControlPresenter(getDevice()).controlKey("VolumeDown");
                break;
            case R.id.volume_up:
                new ControlPresenter(getDevice()).controlKey("VolumeUp");
                break;
            default:
                break;
        }
    }

    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags send volume. Each change cancels the pending send and schedules a
            // new one 50 ms later, so a fast drag sends just the position where it pauses,
            // converted back to device units by multiplying by mMargin.
            if (fromUser) {
                if (mVolumeRunnable != null) {
                    mHandler.removeCallbacks(mVolumeRunnable);
                }
                mVolumeRunnable = new VolumeRunnable(progress*mMargin);
                mHandler.postDelayed(mVolumeRunnable,50);
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops onState from overwriting the bar while the finger is on it.
            isCanChangeProgress = false;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isCanChangeProgress = true;
        }
    };

    /**
     * The rotation starts on each resume whichever album layout is visible; onState stops it again
     * when the large art is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        startAlbumAnim();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAlbumAnim();
    }

    /**
     * 初始化动画，在onResume时开启，在onPause时关闭
     */
    public void startAlbumAnim() {
        if (isOval) {
            float rotation = mAlbumImage.getRotation();
            mAlbumAnimation = AnimationHelper.create(mAlbumImage)
                    .ofFloat("rotation", rotation, rotation + 360)
                    .setRepeatCount(Animation.INFINITE)
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(50000)
                    .setAutoCancel(true)
                    .start();
        }
    }

    /**
     * Does nothing unless a rotation was started. It snaps the layout back to 0 degrees with a
     * zero-length animation, then cancels the stored animator and clears it so the next start
     * builds a new one.
     */
    public void stopAlbumAnim() {
        if (mAlbumAnimation != null) {
            AnimationHelper.create(mAlbumImage)
                    .ofFloat("rotation", 0)
                    .setRepeatCount(0)
                    .setDuration(0)
                    .setAutoCancel(true)
                    .start();
            mAlbumAnimation.cancel();
            mAlbumAnimation = null;
        }
    }
    /**
     * Holds an absolute device volume, already multiplied by the step size, and sends it through
     * MusicManager when mHandler runs it.
     */
    class VolumeRunnable implements Runnable{
        int volume;

        public VolumeRunnable(int volume) {
            this.volume = volume;
        }

        @Override
        public void run() {
            MusicManager.getAsync().setDevicesVolume(volume);
        }
    }
}
