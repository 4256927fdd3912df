/*
 * Shows the playback detail for an input source on a TV-style screen and turns D-pad and clicks
 * into MusicManager commands. The fragment registers with MusicManager while attached, and each
 * MusicState passed to onStateChanged redraws the source icon and subtitle, the transport buttons,
 * the volume text, the decode badge and the output sample rate. Button focus is tracked on the
 * parent activity through onFocusChange, and requestFocus reads that record back after a short
 * delay once the view exists. When a transport button is hidden, the setters first move focus to
 * the queue button, which this class never hides.
 */
package com.selnolia.control.phone.tv.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.Utils;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tv.dialog.MusicNewPlayQueueDialog;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.streamer.player.tools.MusicUtil;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

public class DetailInputTvFragment extends BaseDetailTVFragment implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    private View mView;
    private TextView comeSubview = null;

    /**
     * Play-info bean from the most recent state. It is replaced on every onStateChanged call and
     * is never null after the first one.
     */
    private MusicState.ZalnoRelPlayInfoBean mZalnoRelPlayInfo = null;
    private Music mMusic = null;
    private ImageView sourceFrom;
    private View outputLayout, volumeLayout, inputInfoLayout;
    private ImageView spectrum;
    private ImageView vu;
    private ImageView last;
    private ImageView next;
    private ImageView queue;
    private ImageView eq;
    private ImageView dsp;
    /**
     * The icon of this button is driven by the isPlaying field below, not read back from the view.
     */
    private ImageView playOrPause;
    /**
     * Last play state reflected in the play/pause icon. onStateChanged compares it with the
     * reported state so the image is only reset when it changes.
     */
    private boolean isPlaying;
    /**
     * Main-looper handler for delayed focus work; its callbacks are cleared in onDestroyView.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView decodeText;
    private ImageView decodeIcon;
    private TextView output_info;
    private TextView tvVolume;
    private TextView tvDbVolume;
    /**
     * Icon string most recently handed to Glide. It lets onStateChanged skip reloading an
     * unchanged icon, and it is reset to null when the icon goes empty, so the same icon loads
     * again when it returns.
     */
    private String iconUrl = null;



    private boolean isDsdOut;
    private View mBack;
    private boolean isVolumeLock;
    private int mMargin;
    private View leftLayout;
    private View rightLayout;

    public static DetailInputTvFragment newInstance() {
        return new DetailInputTvFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registers this fragment with MusicManager. The matching detach in onDetach ends the
        // registration, so the two must stay paired.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent; the caller attaches the returned view.
        mView = inflater.inflate(R.layout.fragment_detail_input_tv, null, false);
        sourceFrom = mView.findViewById(R.id.source_from);
        comeSubview = mView.findViewById(R.id.souce_subtitle);
        decodeIcon = mView.findViewById(R.id.iv_output_decode);
        decodeText = mView.findViewById(R.id.decodeText);
        output_info = mView.findViewById(R.id.tv_output_info);
        tvVolume = mView.findViewById(R.id.tv_volume);
        tvDbVolume = mView.findViewById(R.id.tv_volume_db);


        spectrum = mView.findViewById(R.id.spectrum);
        dsp = mView.findViewById(R.id.dsp);
        eq = mView.findViewById(R.id.eq);
        vu = mView.findViewById(R.id.play_vu);
        outputLayout = mView.findViewById(R.id.outputLayout);
        volumeLayout = mView.findViewById(R.id.volumeLayout);
        inputInfoLayout = mView.findViewById(R.id.inputInfoLayout);
        playOrPause = mView.findViewById(R.id.play_or_pause);
        leftLayout = mView.findViewById(R.id.leftLayout);
        rightLayout = mView.findViewById(R.id.rightLayout);
        last = mView.findViewById(R.id.last);
        next = mView.findViewById(R.id.next);
        queue = mView.findViewById(R.id.queue);
        // Each control gets the same click, key and focus handler, so onClick, onKey and
        // onFocusChange dispatch on view id.
        setUpListener(dsp);
        setUpListener(eq);
        setUpListener(spectrum);
        setUpListener(vu);
        setUpListener(playOrPause);
        setUpListener(last);
        setUpListener(next);
        setUpListener(queue);
        isPlaying = false;
        // Seeds the screen from the manager's current state so it is filled in before any new
        // state arrives; onStateChanged writes this same state back to the manager.
        mMusicState = MusicManager.getInstance().getMusicState();
        mMusic = mMusicState.getPlayingMusic();
        onStateChanged(mMusicState);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus is restored after 200 ms rather than at once. onDestroyView removes this runnable,
        // so it cannot run against a destroyed view.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestFocus();
            }
        }, 200);
    }

    /**
     * Restores focus to the view in this layout whose id matches the activity's last focused view.
     * If there is none, no match, or the match refuses focus, it uses play/pause and then the
     * queue button. Any exception also falls back to play/pause.
     */
    public void requestFocus(){
        try {
            View focusView = getParentActiviy().getLastFocusView();
            if (focusView == null) {
                if(!playOrPause.requestFocus()) {
                    queue.requestFocus();
                }
            } else {
                // The stored view can come from another view tree, so the match is made by id
                // within this layout.
                View view = mView.findViewById(focusView.getId());
                if(view!=null) {
                    if(!view.requestFocus() && !playOrPause.requestFocus()) {
                        queue.requestFocus();
                    }
                } else if(!playOrPause.requestFocus()) {
                    queue.requestFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            playOrPause.requestFocus();
        }
    }

    private void setUpListener(View view) {
        view.setOnClickListener(this);
        view.setOnKeyListener(this);
        view.setOnFocusChangeListener(this);
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.dsp) {

        }else if(id == R.id.spectrum) {
            // Spectrum sends display value 1 and the VU button sends 0 through the same call. Both
            // confirm with a toast right after sending, without waiting for a result.
            MusicManager.getAsync().changVUDisplay(1);
            ZalnorelTool.toast(getContext(), R.string.operate_success);
        }else if(id == R.id.eq) {

        }else if(id == R.id.play_vu) {
            MusicManager.getAsync().changVUDisplay(0);
            ZalnorelTool.toast(getContext(), R.string.operate_success);
        }else if(id == R.id.play_or_pause) {
            MusicManager.getInstance().async().playOrPause();
        }else if(id == R.id.last) {
            MusicManager.getInstance().async().last();
        }else if(id == R.id.next) {
            MusicManager.getInstance().async().next();
        }else if(id == R.id.queue) {
            // The queue dialog receives this fragment and the current device; onMenuKeyPressed
            // opens the same dialog.
            new MusicNewPlayQueueDialog(getLifecycleActivity(), this, getDevice()).show();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // Passing null removes every pending callback, including the delayed requestFocus.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        // Stores the incoming state as the manager's current one before redrawing.
        MusicManager.getInstance().setMusicState(musicState);
        String icon;
        boolean isCanChangePlayStatus;
        boolean isPlayStatus;
        boolean isInfo;
        boolean isLast;
        boolean isNext;
        mZalnoRelPlayInfo = musicState.getZalnoRelPlayInfo();
        mMusic = musicState.getPlayingMusic();
        MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayOutputInfoBean outputInfo = mZalnoRelPlayInfo.getZalnoRelPlayOutputInfo();
        icon = mZalnoRelPlayInfo.getIcon();
        // An empty or null icon hides the source image and clears the cache.
        if(TextUtils.isEmpty(icon)) {
            sourceFrom.setVisibility(View.GONE);
            iconUrl = null;
        } else {
            sourceFrom.setVisibility(View.VISIBLE);
        }
        // A new icon loads only when it differs from the cached one. Strings starting with "http"
        // load as they are; anything else is turned into a URL for the current device by
        // Utils.toUrl. Either way the image is cropped square.
        if (icon != null && (iconUrl == null || !iconUrl.equals(icon))) {
            if(icon.startsWith("http")) {
                Glide.with(getLifecycleActivity()).load(icon).transform(new CropSquareTransformation()).into(sourceFrom);
            } else {
                String url = Utils.toUrl(getDevice(), icon);
                Glide.with(getLifecycleActivity()).load(url).transform(new CropSquareTransformation()).into(sourceFrom);
            }
            iconUrl = icon;
        }
        int playType = mZalnoRelPlayInfo.getPlayTypeX();
        isCanChangePlayStatus = mZalnoRelPlayInfo.isIsCanChangePlayStatus();
        // When the play state cannot be changed, the icon and the isPlaying field keep their old
        // values and the button is hidden below.
        if (isCanChangePlayStatus) {
            isPlayStatus = mZalnoRelPlayInfo.isPlaying();
            // State 1 or play status 3 forces the pause icon and marks the isPlaying field as playing.
            // Otherwise the icon changes only when the reported status differs from the field.
            if (musicState.getState() == 1 || mZalnoRelPlayInfo.getPlayStatus() == 3) {
                isPlaying = true;
                playOrPause.setImageResource(R.drawable.audio_detail_pause_selector);
            } else if (isPlayStatus != isPlaying) {
                isPlaying = isPlayStatus;
                playOrPause.setImageResource(isPlayStatus ? R.drawable.audio_detail_pause_selector : R.drawable.audio_detail_play_selector);
            }
        }
        // Visibility, focusability and enabled state of play/pause, last and next all follow the
        // capability flags of the play-info bean.
        setPlayOrPauseView(isCanChangePlayStatus);

        isInfo = mZalnoRelPlayInfo.isOutInfoEnabel();
        isLast = mZalnoRelPlayInfo.isIsCanLastPlay();
        setLastView(isLast);
        isNext = mZalnoRelPlayInfo.isIsCanNextPlay();
        setNextView(isNext);
        // Local music and play types 6 and 7 show a blank subtitle; every other source shows its
        // subtitle text, or blank when it has none.
        if (mZalnoRelPlayInfo.isLocalMusic()) {
            comeSubview.setText("");
        } else if (playType == 6) {
            comeSubview.setText("");
        } else if (playType == 7) {
            comeSubview.setText("");
        } else {
            initSourceFromTitle(mZalnoRelPlayInfo);
        }
        updateVolume(musicState);
        outputLayout.setVisibility(isInfo?View.VISIBLE:View.GONE);
        // When the volume block is gone, the input info block is scaled to 1.4 to fill the space.
        // Otherwise it is reset to 1, so a later state that shows the volume undoes the
        // enlargement.
        if(volumeLayout.getVisibility() == View.GONE) {
            inputInfoLayout.setScaleX(1.4f);
            inputInfoLayout.setScaleY(1.4f);
        } else {
            inputInfoLayout.setScaleX(1f);
            inputInfoLayout.setScaleY(1f);
        }

        // This local shadows the field; the decode badge below uses the bean's current playing
        // flag, not the icon state.
        boolean isPlaying = mZalnoRelPlayInfo.isPlaying();

        int mqaType = outputInfo.getOutPutMqaType();
        int outPutSampleRate = outputInfo.getOutPutSampleRate();
        // The badge shows only with a positive output sample rate. MQA type 1, type 2 and any
        // other positive type each have their own icon while playing. When paused, every one of
        // them falls back to the text "PCM".
        if (outPutSampleRate > 0) {
            if (mqaType == 1) {
                if(isPlaying) {
                    decodeText.setVisibility(View.GONE);
                    decodeIcon.setVisibility(View.VISIBLE);
                    decodeIcon.setImageResource(R.drawable.music_decod_mqa_mqa);
                } else {
                    decodeText.setVisibility(View.VISIBLE);
                    decodeIcon.setVisibility(View.GONE);
                    decodeText.setText("PCM");
                }
            } else if (mqaType == 2) {
                if(isPlaying) {
                    decodeText.setVisibility(View.GONE);
                    decodeIcon.setVisibility(View.VISIBLE);
                    decodeIcon.setImageResource(R.drawable.music_decod_mqa_sduio);
                } else {
                    decodeText.setVisibility(View.VISIBLE);
                    decodeIcon.setVisibility(View.GONE);
                    decodeText.setText("PCM");
                }
            } else if (mqaType > 0) {
                if(isPlaying) {
                    decodeText.setVisibility(View.GONE);
                    decodeIcon.setVisibility(View.VISIBLE);
                    decodeIcon.setImageResource(R.drawable.music_decod_mqa_ofs);
                } else {
                    decodeText.setVisibility(View.VISIBLE);
                    decodeIcon.setVisibility(View.GONE);
                    decodeText.setText("PCM");
                }
            } else {
                // A non-MQA decoder name is shown as text only when mDecoderIconMap has it as a
                // key. Null, blank or unknown names show "PCM".
                String formate = outputInfo.getOutPutDecodec();
                decodeIcon.setVisibility(View.GONE);
                decodeText.setText("");
                decodeText.setVisibility(View.VISIBLE);
                if (formate == null || formate.trim().isEmpty()) {
                    decodeText.setText("PCM");
                } else {
                    if (mDecoderIconMap.containsKey(formate)) {
                        decodeText.setText(formate);
                    } else {
                        decodeText.setText("PCM");
                    }
                }
            }
        } else {
            decodeIcon.setVisibility(View.GONE);
            decodeText.setVisibility(View.GONE);
        }
        // For example, a rate of 0 hides the output text and clears it; any positive rate shows it
        // formatted by MusicUtil.formatSampleRateNew.
        if (outPutSampleRate > 0) {
            output_info.setVisibility(View.VISIBLE);
            output_info.setText(MusicUtil.formatSampleRateNew(outPutSampleRate));
        } else {
            output_info.setVisibility(View.GONE);
            output_info.setText("");
        }
        // Kept last, so mMusicState holds the state this call has just drawn.
        mMusicState = musicState;
    }

    private void setNextView(boolean next) {
        // Focus moves to the queue button before a focused control is hidden, so D-pad input still
        // has a visible target. The same step appears in setLastView and setPlayOrPauseView.
        if(!next && this.next.isFocused()) {
            queue.requestFocus();
        }
        this.next.setVisibility(next ? View.VISIBLE : View.GONE);
        this.next.setFocusable(next);
        this.next.setEnabled(next);
    }

    private void setLastView(boolean last) {
        if(!last && this.last.isFocused()) {
            queue.requestFocus();
        }
        this.last.setVisibility(last ? View.VISIBLE : View.GONE);
        this.last.setFocusable(last);
        this.last.setEnabled(last);
    }

    private void setPlayOrPauseView(boolean playOrPause) {
        if(!playOrPause && this.playOrPause.isFocused()) {
            queue.requestFocus();
        }
        this.playOrPause.setVisibility(playOrPause ? View.VISIBLE : View.GONE);
        this.playOrPause.setFocusable(playOrPause);
        this.playOrPause.setEnabled(playOrPause);
    }

    /**
     * A negative spectrum mode dims the button to 0.2 alpha and makes it unfocusable. Modes 0, 1
     * and 2 each choose an icon; any other non-negative mode keeps the current image while staying
     * enabled. The button itself is always visible.
     */
    private void setSpectrumView(MusicState musicState) {
        int displayMode = musicState.getSpDisplayMode();
        boolean enable = true;
        if (displayMode < 0) {
            enable = false;
        }
        switch (displayMode) {
            case 2:
                spectrum.setImageResource(R.drawable.musicplay_icon_pinpu_quit);
                break;
            case 1:
                spectrum.setImageResource(R.drawable.musicplay_icon_pinpu_big);
                break;
            case 0:
                spectrum.setImageResource(R.drawable.audio_detail_pinpu_selector);
                break;
        }
        // Before the spectrum button is disabled, focus goes to play/pause rather than to the
        // queue.
        if(!enable && spectrum.isFocused()) {
            playOrPause.requestFocus();
        }
        spectrum.setVisibility(View.VISIBLE);
        spectrum.setAlpha(enable ? 1f : 0.2f);
        spectrum.setFocusable(enable);
        spectrum.setEnabled(enable);
    }

    /**
     * The VU threshold is one lower than the spectrum one. For example, mode -1 shows the info
     * icon and stays enabled, while -2 or lower dims and disables the button.
     */
    private void setVuView(MusicState musicState) {
        int displayMode = musicState.getVuDisplayMode();
        boolean enable = true;
        if (displayMode < -1) {
            enable = false;
        }
        switch (displayMode) {
            case 2:
                vu.setImageResource(R.drawable.musicplay_icon_vu_quit);
                break;
            case 1:
                vu.setImageResource(R.drawable.musicplay_icon_vu_big);
                break;
            case 0:
                vu.setImageResource(R.drawable.audio_detail_vu_selector);
                break;
            case -1:
                vu.setImageResource(R.drawable.audio_detail_info_selector);
                break;
        }
        if(!enable && vu.isFocused()) {
            playOrPause.requestFocus();
        }
        vu.setVisibility(View.VISIBLE);
        vu.setAlpha(enable ? 1f : 0.2f);
        vu.setFocusable(enable);
        vu.setEnabled(enable);
    }

    private void initSourceFromTitle(MusicState.ZalnoRelPlayInfoBean data) {
        if (data.getPlayTypeSubtitle() != null) {
            comeSubview.setText(data.getPlayTypeSubtitle());
        } else {
            comeSubview.setText("");
        }
    }


    /**
     * Only the lock flag, DSD-out flag, margin and display string are kept from the volume data;
     * any exception while reading it is printed and leaves the views unchanged.
     */
    private void updateVolume(MusicState musicState) {
        MusicState.VolumeDataBean volumeGroupBeanListBean = musicState.getVolumeData();
        if (volumeGroupBeanListBean != null) {
            try {
                volumeGroupBeanListBean.getMaxVolume();
                volumeGroupBeanListBean.getCurrenttVolume();
                volumeGroupBeanListBean.getMinVolume();
                mMargin = volumeGroupBeanListBean.getMMargin();
                volumeGroupBeanListBean.isIsMute();
                isVolumeLock = volumeGroupBeanListBean.isIsLock();
                isDsdOut = volumeGroupBeanListBean.isDsdOut();
                String display = volumeGroupBeanListBean.getDisplay();
                // A display string containing "dB" shows the number with the dB label. For
                // example, "-30dB" becomes "-30" with the label visible, while "50" stays "50"
                // with the label hidden. An empty string shows "0" with the label.
                if (!TextUtils.isEmpty(display)) {
                    if(!display.contains("dB")) {
                        tvDbVolume.setVisibility(View.GONE);
                    } else {
                        tvDbVolume.setVisibility(View.VISIBLE);
                    }
                    tvVolume.setText(display.replaceAll("dB",""));
                } else {
                    tvVolume.setText("0");
                    tvDbVolume.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled. Returning true consumes the key, and false lets
        // default focus search move on.
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    // Left is consumed only when the focused control is the leftmost view of
                    // leftLayout, which keeps focus from leaving the screen on that side. Right
                    // does the same with the rightmost view of rightLayout, and Up is always
                    // consumed.
                    View view = com.selnolia.streamer.player.tools.Utils.findLeftMostView((ViewGroup) leftLayout);
                    if(view!=null) {
                        return v.getId() == view.getId();
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    View view = com.selnolia.streamer.player.tools.Utils.findRightMostViewGroup((ViewGroup) rightLayout);
                    if(view!=null) {
                        return v.getId() == view.getId();
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_UP:{
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            // Records the newly focused control on the parent activity; requestFocus reads it back
            // to restore focus.
            getParentActiviy().setLastFocusView(v);
        }
    }

    public void onMenuKeyPressed() {
        new MusicNewPlayQueueDialog(getLifecycleActivity(), this, getDevice()).show();
    }
}
