/*
 * Shows playback details for an input source and turns button presses into playback commands,
 * using the shared MusicManager. The fragment registers with MusicManager in onAttach and
 * unregisters in onDetach. When the view is built it reads the current MusicState and draws it at
 * once through onStateChanged. That method then redraws the transport buttons, source icon or
 * title, volume text and decoder badge from each new state. Click, D-pad and focus listeners are
 * shared by all controls. Focus is restored 200 ms after the view exists, using the parent
 * activity's remembered last-focused view.
 */
package com.selnolia.control.phone.tv.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tv.dialog.MusicNewPlayQueueDialog;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.streamer.player.tools.MusicUtil;
import com.selnolia.streamer.player.tools.Utils;
import com.selnolia.streamer.player.tools.WebMusicUtils;

public class DetailInputNewFragment extends BaseDetailFragment implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {

    private ImageView vu, playOrPause, last, next, spectrum, dsp, eq, queue;
    private TextView tvVolume, output_info, tvDbVolume;
    private View mView;
    private View mBack, outputLayout, volumeLayout, inputinfo, leftLayout,rightLayout;
    private ImageView sourceFrom;
    private LinearLayout sourceTitleLayout;
    private ImageView sourceIcon;
    private ImageView decodecIcon;
    private TextView comeSubview = null;
    private int mMargin;
    private boolean isDsdOut;
    private boolean isVolumeLock;
    /**
     * Cached play state. onStateChanged compares against it so the play/pause drawable is only
     * swapped when the reported state actually differs.
     */
    private boolean isPlaying;
    private MusicState.ZalnoRelPlayInfoBean mZalnoRelPlayInfo = null;
    private Music mMusic = null;
    /**
     * Bound to the main looper so the delayed focus request runs on the UI thread. Its queue is
     * cleared in onDestroyView.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static DetailInputNewFragment newInstance() {
        DetailInputNewFragment instance = new DetailInputNewFragment();
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with detach in onDetach, so the fragment stays registered with MusicManager for
        // as long as it is attached.
        MusicManager.getInstance().attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout_ attributes are not resolved
        // against the container.
        mView = inflater.inflate(R.layout.fragment_detail_input, null, false);
        sourceFrom = mView.findViewById(R.id.source_from);
        comeSubview = mView.findViewById(R.id.souce_subtitle);
        sourceTitleLayout = mView.findViewById(R.id.sourceTitleLayout);
        sourceIcon = mView.findViewById(R.id.sourceIcon);
        decodecIcon = mView.findViewById(R.id.iv_output_decode);
        output_info = mView.findViewById(R.id.tv_output_info);
        tvVolume = mView.findViewById(R.id.tv_volume);
        tvDbVolume = mView.findViewById(R.id.tv_volume_db);
        spectrum = mView.findViewById(R.id.spectrum);
        dsp = mView.findViewById(R.id.dsp);
        eq = mView.findViewById(R.id.eq);
        vu = mView.findViewById(R.id.play_vu);
        mBack = mView.findViewById(R.id.back);
        outputLayout = mView.findViewById(R.id.outputLayout);
        volumeLayout = mView.findViewById(R.id.volumeLayout);
        inputinfo = mView.findViewById(R.id.inputinfoLayout);
        playOrPause = mView.findViewById(R.id.play_or_pause);
        leftLayout = mView.findViewById(R.id.leftLayout);
        rightLayout = mView.findViewById(R.id.rightLayout);
        last = mView.findViewById(R.id.last);
        next = mView.findViewById(R.id.next);
        queue = mView.findViewById(R.id.queue);
        mBack.setOnClickListener(this);
        sourceTitleLayout.setOnClickListener(this);
        setUpListener(dsp);
        setUpListener(eq);
        setUpListener(spectrum);
        setUpListener(vu);
        setUpListener(playOrPause);
        setUpListener(last);
        setUpListener(next);
        setUpListener(queue);
        // Reset before the first render. If the first state reports not playing, the flag already
        // matches, so no icon is set and the layout's default drawable stays.
        isPlaying = false;
        // Pulls the current state and renders it immediately, so the screen is filled before any
        // later state update arrives.
        mMusicState = MusicManager.getInstance().getMusicState();
        mMusic = mMusicState.getPlayingMusic();
        onStateChanged(mMusicState);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request is posted on mHandler rather than the view, so onDestroyView can cancel it
        // if the view goes away within the 200 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestFocus();
            }
        }, 200);
    }

    /**
     * Focus is tried in order: the view in this layout with the same id as the activity's
     * last-focused view, then play/pause, then queue. requestFocus returns false for a view that
     * is gone or not focusable, which happens when setPlayOrPauseView disabled it. Any exception,
     * for example from getParentActiviy, falls back to play/pause alone.
     */
    public void requestFocus() {
        try {
            View lastFocusView = getParentActiviy().getLastFocusView();
            if (lastFocusView == null) {
                if (!playOrPause.requestFocus()) {
                    queue.requestFocus();
                }
            } else {
                View findView = mView.findViewById(lastFocusView.getId());
                if (findView != null) {
                    if (!findView.requestFocus() && !playOrPause.requestFocus()) {
                        queue.requestFocus();
                    }
                } else if (!playOrPause.requestFocus()) {
                    queue.requestFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            playOrPause.requestFocus();
        }

    }

    /**
     * Every transport and display control gets the same three listeners, so clicks, edge handling
     * in onKey and last-focus tracking behave the same for all of them.
     */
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

    /**
     * Asks a service in another package to report the volume by sending the "querry" extra as
     * true. Failures to start the service are only logged.
     */
    private void startGetVolume() {
        try {
            Intent intent = new Intent("com.selnolia.adjustvolume.service.action");
            intent.setPackage("com.selnolia.adjustvolume");
            intent.putExtra("querry", true);
            getContext().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The back, dsp and eq branches are empty, so clicks
        // on them do nothing here.
        int i = v.getId();
        if (i == R.id.back) {
            // no action
        } else if (i == R.id.dsp) {
            // no action
        } else if (i == R.id.spectrum) {
            // Spectrum requests display mode 1 and the VU button requests mode 0. Both show the
            // success toast right after issuing the call.
            MusicManager.getAsync().changVUDisplay(1);
            ZalnorelTool.toast(getContext(), R.string.operate_success);
        } else if (i == R.id.eq) {
            // no action
        } else if (i == R.id.play_vu) {
            MusicManager.getAsync().changVUDisplay(0);
            ZalnorelTool.toast(getContext(), R.string.operate_success);
        } else if (i == R.id.play_or_pause) {
            MusicManager.getInstance().async().playOrPause();
        } else if (i == R.id.last) {
            MusicManager.getInstance().async().last();
        } else if (i == R.id.next) {
            MusicManager.getInstance().async().next();
        } else if (i == R.id.queue) {
            // Same dialog as onMenuKeyPressed, built with this fragment and the current device.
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
        // Drops the pending delayed requestFocus so it cannot run against a view that no longer
        // exists.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    @MusicView
    public void onStateChanged(MusicState mMusicState) {
        // Writes the incoming state back to MusicManager, keeping its copy in step with what this
        // screen draws.
        MusicManager.getInstance().setMusicState(mMusicState);
        MusicState.ZalnoRelPlayInfoBean mZalnoRelPlayInfo = mMusicState.getZalnoRelPlayInfo();
        this.mZalnoRelPlayInfo = mZalnoRelPlayInfo;
        this.mMusic = mMusicState.getPlayingMusic();
        // Both the play info and its output info are dereferenced without null checks, so a state
        // missing either throws here.
        MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayOutputInfoBean onSoloPlayOutputInfoBean = mZalnoRelPlayInfo.getZalnoRelPlayOutputInfo();
        int playType = mZalnoRelPlayInfo.getPlayTypeX();

        initSourceFromTitle(mZalnoRelPlayInfo);

        boolean isCanChangePlayStatus = mZalnoRelPlayInfo.isIsCanChangePlayStatus();
        if (isCanChangePlayStatus) {
            boolean music_isPlaying = mZalnoRelPlayInfo.isPlaying();
            // State 1 or play status 3 always shows the pause icon. The cached flag is set to
            // match it.
            if (mMusicState.getState() == 1 || mZalnoRelPlayInfo.getPlayStatus() == 3) {
                isPlaying = true;
                playOrPause.setImageResource(R.drawable.audio_detail_pause_selector);
            } else if (music_isPlaying != isPlaying) {
                isPlaying = music_isPlaying;
                playOrPause.setImageResource(music_isPlaying ? R.drawable.audio_detail_pause_selector : R.drawable.audio_detail_play_selector);
            }
        }
        // Runs after the icon update. Each setter moves focus to queue first if it is about to
        // hide the focused button.
        setPlayOrPauseView(isCanChangePlayStatus);
        setLastView(mZalnoRelPlayInfo.isIsCanLastPlay());
        setNextView(mZalnoRelPlayInfo.isIsCanNextPlay());
        if (mZalnoRelPlayInfo.isLocalMusic()) {
            // mMusic is assumed non-null for local music. Web tracks get a source icon from
            // WebMusicUtils, CD tracks a fixed CD icon, and other local tracks show neither icon
            // nor title.
            if (mMusic.isWebMusic()) {
                sourceTitleLayout.setVisibility(View.GONE);
                sourceIcon.setVisibility(View.VISIBLE);
                WebMusicUtils.setWebMusicSourceFromIcon(mMusic, sourceIcon);
            } else if (mMusic.isCDMusic()) {
                sourceTitleLayout.setVisibility(View.GONE);
                sourceIcon.setImageResource(R.drawable.musicplay_nav_cd);
                sourceIcon.setVisibility(View.VISIBLE);
            } else {
                sourceIcon.setVisibility(View.GONE);
                sourceTitleLayout.setVisibility(View.GONE);
            }
        } else {
            // Type 6 shows an icon picked by sub-type 1 to 4. Any other sub-type falls back to the
            // title layout, which also hides the icon again.
            if (playType == 6) {
                sourceTitleLayout.setVisibility(View.GONE);
                sourceIcon.setVisibility(View.VISIBLE);
                int playTypeSub = mZalnoRelPlayInfo.getPlayTypeSub();
                switch (playTypeSub) {
                    case 4:
                        sourceIcon.setImageResource(R.drawable.musicplay_nav_spottfycnt);
                        break;
                    case 2:
                        sourceIcon.setImageResource(R.drawable.musicplay_nav_tidalcnt);
                        break;
                    case 3:
                        sourceIcon.setImageResource(R.drawable.musicplay_nav_airplay);
                        break;
                    case 1:
                        sourceIcon.setImageResource(R.drawable.musicplay_nav_rooncnt);
                        break;
                    default:
                        initSourceTitleLayout(mZalnoRelPlayInfo);
                        break;
                }
            } else if (playType == 7) {
                // Type 7 hides the title but leaves sourceIcon's visibility as an earlier update
                // left it.
                sourceTitleLayout.setVisibility(View.GONE);
            } else {
                initSourceTitleLayout(mZalnoRelPlayInfo);
            }
        }
        updateVolume(mMusicState);
        outputLayout.setVisibility(mZalnoRelPlayInfo.isOutInfoEnabel() ? View.VISIBLE : View.GONE);
        // The scale is set in both branches because it persists on the view. When the volume block
        // is gone, the input info is enlarged to 1.4x, and it must be put back to 1 when the block
        // returns.
        if (volumeLayout.getVisibility() == View.GONE) {
            inputinfo.setScaleX(1.4f);
            inputinfo.setScaleY(1.4f);
        } else {
            inputinfo.setScaleX(1);
            inputinfo.setScaleY(1);
        }
        //输出解码相关
        //解码图标
        boolean playing = mZalnoRelPlayInfo.isPlaying();
        String outPutDecodec = null;
        MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayOutputInfoBean outputInfo = onSoloPlayOutputInfoBean;
        int outPutMqaType = outputInfo.getOutPutMqaType();
        // MQA types 1, 2 and any other positive value each get their own icon while playing. When
        // paused, all of them show the PCM icon. Zero or negative types fall through to the
        // decoder-name lookup.
        if (outPutMqaType == 1) {
            if (playing) {
                decodecIcon.setImageResource(R.drawable.music_decod_mqa_mqa);
            } else {
                decodecIcon.setImageResource(R.drawable.music_decod_pcm);
            }
        } else if (outPutMqaType == 2) {
            if (playing) {
                decodecIcon.setImageResource(R.drawable.music_decod_mqa_sduio);
            } else {
                decodecIcon.setImageResource(R.drawable.music_decod_pcm);
            }
        } else if (outPutMqaType > 0) {
            if (playing) {
                decodecIcon.setImageResource(R.drawable.music_decod_mqa_ofs);
            } else {
                decodecIcon.setImageResource(R.drawable.music_decod_pcm);
            }
        } else {
            outPutDecodec = outputInfo.getOutPutDecodec();
            // Cleared first, so a decoder name missing from the inherited icon map leaves the
            // badge empty rather than showing the previous icon.
            decodecIcon.setImageBitmap(null);
            if (outPutDecodec != null && outPutDecodec.trim().length() > 0) {
                if (mDecoderIconMap.containsKey(outPutDecodec)) {
                    int resId = mDecoderIconMap.get(outPutDecodec);
                    decodecIcon.setImageResource(resId);
                }
            } else if (mDecoderIconMap.containsKey("PCM")) {
                int resId = mDecoderIconMap.get("PCM");
                decodecIcon.setImageResource(resId);
            }
        }
        // A positive sample rate shows both the formatted rate and the decoder badge. A rate of
        // zero or below hides both, whatever icon was chosen above.
        if (outputInfo.getOutPutSampleRate() > 0) {
            output_info.setVisibility(View.VISIBLE);
            output_info.setText(MusicUtil.formatSampleRateNew(outputInfo.getOutPutSampleRate()));
            decodecIcon.setVisibility(View.VISIBLE);
        } else {
            output_info.setVisibility(View.GONE);
            output_info.setText("");
            decodecIcon.setVisibility(View.GONE);
        }
        // Stored last, after every view has been updated from this state.
        this.mMusicState = mMusicState;
    }

    private void setNextView(boolean enabel) {
        // Focus moves to queue before the button is hidden, so focus does not stay on a view that
        // becomes gone.
        if (!enabel && next.isFocused())
            queue.requestFocus();
        next.setVisibility(enabel ? View.VISIBLE : View.GONE);
        next.setFocusable(enabel);
        next.setEnabled(enabel);
    }

    private void setLastView(boolean enabel) {
        if (!enabel && last.isFocused()) {
            queue.requestFocus();
        }
        last.setVisibility(enabel ? View.VISIBLE : View.GONE);
        last.setFocusable(enabel);
        last.setEnabled(enabel);
    }

    private void setPlayOrPauseView(boolean enabel) {
        if (!enabel && playOrPause.isFocused())
            queue.requestFocus();
        playOrPause.setVisibility(enabel ? View.VISIBLE : View.GONE);
        playOrPause.setFocusable(enabel);
        playOrPause.setEnabled(enabel);
    }


    /**
     * Modes 0 to 2 choose an icon and keep the button enabled. A negative mode keeps the last
     * icon, dims the button to 20% and makes it unfocusable, moving focus to play/pause if it had
     * it.
     */
    private void setSpectrumView(MusicState musicState) {
        int spDisplayMode = musicState.getSpDisplayMode();
        boolean enable = spDisplayMode >= 0;
        switch (spDisplayMode) {
            case 2:
                spectrum.setImageResource(R.drawable.musicplay_icon_pinpu_quit);
                break;
            case 1:
                spectrum.setImageResource(R.drawable.musicplay_icon_pinpu_big);
                break;
            case 0:
                spectrum.setImageResource(R.drawable.audio_detail_pinpu_selector);
                break;
            default:
                break;
        }
        if (!enable && spectrum.isFocused()) {
            playOrPause.requestFocus();
        }
        spectrum.setVisibility(View.VISIBLE);
        spectrum.setAlpha(enable ? 1 : 0.2f);
        spectrum.setFocusable(enable);
        spectrum.setEnabled(enable);
    }

    private void setVuView(MusicState musicState) {
        int vuDisplayMode = musicState.getVuDisplayMode();
        // Uses -1 as the threshold instead of 0. Mode -1 shows the info icon and stays enabled,
        // and only modes below -1 dim the button.
        boolean enable = vuDisplayMode >= -1;
        switch (vuDisplayMode) {
            case -1:
                vu.setImageResource(R.drawable.audio_detail_info_selector);
                break;
            case 2:
                vu.setImageResource(R.drawable.musicplay_icon_vu_quit);
                break;
            case 1:
                vu.setImageResource(R.drawable.musicplay_icon_vu_big);
                break;
            case 0:
                vu.setImageResource(R.drawable.audio_detail_vu_selector);
                break;
            default:
                break;
        }
        if (!enable && vu.isFocused()) {
            playOrPause.requestFocus();
        }
        vu.setVisibility(View.VISIBLE);
        vu.setAlpha(enable ? 1 : 0.2f);
        vu.setFocusable(enable);
        vu.setEnabled(enable);
    }

    /**
     * Shows the title layout in place of the source icon.
     */
    private void initSourceTitleLayout(MusicState.ZalnoRelPlayInfoBean mZalnoRelPlayInfo) {
        sourceIcon.setVisibility(View.GONE);
        sourceTitleLayout.setVisibility(View.VISIBLE);
    }

    private void initSourceFromTitle(MusicState.ZalnoRelPlayInfoBean mZalnoRelPlayInfo) {
        // A null subtitle becomes empty text so the previous source's subtitle does not remain.
        if (mZalnoRelPlayInfo.getPlayTypeSubtitle() != null) {
            comeSubview.setText(mZalnoRelPlayInfo.getPlayTypeSubtitle());
        } else {
            comeSubview.setText("");
        }
    }

    private void updateVolume(MusicState mMusicState) {
        MusicState.VolumeDataBean mVolumeData = mMusicState.getVolumeData();
        // With no volume data the method returns early, leaving the previous volume text on
        // screen.
        if (mVolumeData == null) return;
        try {
            mVolumeData.getMaxVolume();
            mVolumeData.getCurrenttVolume();
            mVolumeData.getMinVolume();
            int marginDB = mVolumeData.getMMargin();
            mVolumeData.isIsMute();
            isVolumeLock = mVolumeData.isIsLock();
            mMargin = marginDB;
            isDsdOut = mVolumeData.isDsdOut();
            // The display string is used in place of the numeric getters. For "-20dB" the dB label
            // is shown and the number reads "-20". For "35" the label is hidden and the text reads
            // "35". An empty or null string shows "0" with the label visible.
            String volumeDisplay = mVolumeData.getDisplay();
            if (!TextUtils.isEmpty(volumeDisplay)) {
                tvDbVolume.setVisibility(volumeDisplay.contains("dB") ? View.VISIBLE : View.GONE);
                tvVolume.setText(volumeDisplay.replaceAll("dB", ""));
            } else {
                tvVolume.setText("0");
                tvDbVolume.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles key-down only. LEFT is consumed only on the left-most view found in leftLayout, and
     * RIGHT only on the right-most view found in rightLayout, so focus cannot leave past either
     * edge. UP is always consumed. DOWN, key-up events and null lookups return false and pass
     * through.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                View leftView = Utils.findLeftMostView((ViewGroup) leftLayout);
                if (leftView != null) {
                    return v.getId() == leftView.getId();
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                View rightView = Utils.findRightMostViewGroup((ViewGroup) rightLayout);
                if (rightView != null) {
                    return v.getId() == rightView.getId();
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return true;
            }
        }
        return false;
    }

    /**
     * Records each newly focused control in the parent activity, so requestFocus can restore it
     * when this view is created again.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            getParentActiviy().setLastFocusView(v);
    }


    /**
     * Opens the play queue dialog, the same as clicking the queue button.
     */
    public void onMenuKeyPressed() {
        new MusicNewPlayQueueDialog(getLifecycleActivity(), this, getDevice()).show();
    }
}
