/*
 * Drives a D-pad-controlled now-playing screen: it inflates the transport and action buttons,
 * draws them from the MusicState held by MusicManager, and turns clicks and keys into MusicManager
 * async commands, source-specific menus and favorite requests. The fragment registers with
 * MusicManager in onAttach and unregisters in onDetach; onCreateView draws once from the current
 * state, and onStateChanged redraws whenever the inherited isUpdateView flag is set. The fields
 * mMusicState, mZalnoRelPlayInfo and mMusic hold the latest state, and onClick, favorite and
 * barSeek read them. Before a focused control is hidden or disabled, focus moves to the play/pause
 * button, and the parent activity remembers the last focused control so focus can be restored.
 */
package com.selnolia.control.phone.tv.detail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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
import androidx.fragment.app.FragmentTransaction;

import com.zalnorel.applemusic.dialog.AppleMusicMenuDialog;
import com.zalnorel.applemusic.dialog.AppleMusicMenuLoaderDialog;
import com.zalnorel.applemusic.dialog.DialogInfo;
import com.zalnorel.applemusic.dialog.OnLoaderDialogListener;
import com.zalnorel.mylibrary.bean.FollowDTO;
import com.zalnorel.mylibrary.bean.rb.FavorBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicbean.WebMusicType;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteasecloud.dialog.NeteaseMusicDialog;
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
import com.selnolia.control.phone.module.music.dialog.StreamQualitySettingDialog;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.control.phone.tv.dialog.MusicNewPlayQueueDialog;
import com.selnolia.custom.widget.WLoadingView;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.control.phone.online.dialog.OnlineTrackActionsListDialog;
import com.selnolia.sonymusic.dialog.OnDialogClickListener;
import com.selnolia.sonymusic.dialog.SonyTrackMenuDialog;
import com.selnolia.sonymusic.utils.CheckGradeUtil;
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi;
import com.selnolia.sonymusiclibrary.devicebean.SonyDeviceBase;
import com.selnolia.soundcloud.dialog.SoundTrackMenuDialog2;
import com.selnolia.streamer.player.tools.MusicUtil;
import com.selnolia.streamer.player.tools.Utils;
import com.selnolia.streamer.player.tools.WebMusicUtils;
import com.selnolia.tv_kkbox.dialog.KKBoxTrackMenuDialog;
import com.selnolia.util.SelnoliaMusic;

import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Callback;

/**
 * Acts as the single click, key, touch and seekbar-focus listener for its own controls; onClick
 * and onKey branch on view id or key code instead of using a separate listener per view.
 */
public class DetailMainNewFragment extends BaseDetailFragment implements View.OnClickListener, View.OnTouchListener, View.OnKeyListener, View.OnFocusChangeListener {

    private View mView;
    private ProgressBar progressBar;
    private ImageView last;
    private ImageView playOrPause;
    private ImageView disconnectBT;
    private WLoadingView loading;
    private TextView isLive;
    private ImageView sourceFrom;
    private ImageView sourceIcon;
    private ImageView next;
    private ImageView queue;
    private ImageView mScore;
    private ImageView mComment;
    private ImageView favorite;
    private ImageView dsp;
    private ImageView eq;
    private ImageView spectrum;
    private ImageView more;
    private ImageView vu;
    private ImageView model;
    private ImageView bluetooth;
    private ImageView channelChange;
    private ImageView searchLyrics;
    private ImageView chooseStream;
    private ImageView mLmsPage;
    private TextView position;
    private TextView duration;
    /**
     * Container around the seekbar; it takes D-pad focus for the bar and onStateChanged makes it
     * visible on every render.
     */
    private View mRlSeekbar;

    /**
     * Main-thread handler used only for the delayed focus request in onViewCreated; onDestroyView
     * clears its queue so that runnable cannot fire after the views are gone.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Last play state the play/pause icon was drawn for; outside the loading case onStateChanged
     * redraws the icon only when the reported state differs from this.
     */
    private boolean isPlaying = false;
    /**
     * Last VU mode seen by onStateChanged: set true when the play info reports VU mode on, reset
     * to false otherwise.
     */
    public boolean isVuMode;

    /**
     * Text source label, shown in place of sourceIcon when no icon applies; the render code
     * toggles the two together.
     */
    private LinearLayout sourceTitleLayout;

    /**
     * Shows the play type subtitle; initSourceFromTitle writes it on every render, using an empty
     * string when the subtitle is null.
     */
    private TextView comeSubview = null;
    /**
     * Play info from the most recent render; onClick does nothing while it is null, and barSeek
     * and updateTime read it to choose their time source.
     */
    private MusicState.ZalnoRelPlayInfoBean mZalnoRelPlayInfo = null;

    /**
     * Play type seen on the previous render, starting at 5; a different value resets the inherited
     * cover image fields before the cover is drawn again.
     */
    public int lastPlayType = 5;
    /**
     * Mode passed to newInstance; onCreate reads it back from the arguments.
     */
    public int detailMode = 0;//default detail mode

    private LinearLayout panel;
    private View mBack;


    private View playControlLayout;
    private View leftLayout;
    private View rightLayout;

    /**
     * Mirrors the stored lyrics preference; the lyrics button flips it and onStateChanged passes
     * it to initDetailLyricsMode.
     */
    private boolean isShowLyrics = false;
    /**
     * Display mode of the child fragment currently in detail_container. Starting at -1, which no
     * computed mode equals, makes the first initDetailLyricsMode call always commit a fragment.
     */
    private int displayMode = -1;
    private ImageView changeTheme;

    /**
     * SACD area from the last HDMI volume data read by channelChangeControl; the channel button
     * sends 0 when this is 1 and 1 for any other value, including the initial -1.
     */
    private int sacdArea = -1;

    /**
     * Stores the mode both in the arguments bundle and in the field; only the bundle copy survives
     * a system re-creation of the fragment, and onCreate reads it back from there.
     */
    public static DetailMainNewFragment newInstance(int mode) {
        DetailMainNewFragment fragment = new DetailMainNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        fragment.setArguments(bundle);
        fragment.setDetailMode(mode);
        return fragment;
    }

    public void setDetailMode(int mode) {
        this.detailMode = mode;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment rebuilt by the system goes through the no-argument constructor, so without
        // this read detailMode would fall back to 0.
        if (getArguments() != null) {
            detailMode = getArguments().getInt("mode");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registers this fragment with MusicManager; the matching detach call is in onDetach, so
        // the two must stay paired.
        MusicManager.getInstance().attach(this);
    }

    /**
     * Restores focus after the view is built. The parent activity remembers the last focused
     * control, and the view with the same id is looked up in this layout because the remembered
     * view may belong to an earlier view hierarchy. Play/pause gets focus when nothing was
     * remembered, no view has that id, the view refuses focus, or any step throws.
     */
    public void requestFocus() {
        try {
            View lastFocusView = getParentActiviy().getLastFocusView();
            if (lastFocusView == null) {
                playOrPause.requestFocus();
            } else {
                int id = lastFocusView.getId();
                View findView = mView.findViewById(id);
                if (findView != null) {
                    if (!findView.requestFocus()) {
                        playOrPause.requestFocus();
                    }
                } else {
                    playOrPause.requestFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            playOrPause.requestFocus();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.mView = inflater.inflate(R.layout.fragment_detail_main, null, false);

        progressBar = mView.findViewById(R.id.progressBar);
        last = mView.findViewById(R.id.last);
        playOrPause = mView.findViewById(R.id.play_or_pause);

        // The loading spinner is styled once here; onStateChanged only toggles its visibility.
        loading = mView.findViewById(R.id.loading);
        loading.setBarColor(getLifecycleActivity().getResources().getColor(R.color.white50));
        loading.setBarWidth(5);
        loading.setRimWidth(2);
        loading.setCircleRadius(85);

        sourceFrom = mView.findViewById(R.id.source_from);

        comeSubview = mView.findViewById(R.id.souce_subtitle);

        sourceTitleLayout = mView.findViewById(R.id.sourceTitleLayout);

        sourceIcon = mView.findViewById(R.id.sourceIcon);

        next = mView.findViewById(R.id.next);
        queue = mView.findViewById(R.id.queue);
        disconnectBT = mView.findViewById(R.id.disconnectBT);
        mScore = mView.findViewById(R.id.score);
        mComment = mView.findViewById(R.id.comment);

        favorite = mView.findViewById(R.id.favorite);
        dsp = mView.findViewById(R.id.dsp);
        eq = mView.findViewById(R.id.eq);
        spectrum = mView.findViewById(R.id.spectrum);
        more = mView.findViewById(R.id.more);
        channelChange = mView.findViewById(R.id.channel_change);

        vu = mView.findViewById(R.id.play_vu);
        bluetooth = mView.findViewById(R.id.bluetooth);
        model = mView.findViewById(R.id.model);
        // mSeekBar, albumBlurBg and the music fields assigned below are not declared in this class
        // and come from BaseDetailFragment.
        mSeekBar = mView.findViewById(R.id.progress);
        position = mView.findViewById(R.id.position);
        duration = mView.findViewById(R.id.duration);

        albumBlurBg = mView.findViewById(R.id.albumBlurBg);

        searchLyrics = mView.findViewById(R.id.searchLyrics);
        mRlSeekbar = mView.findViewById(R.id.rl_seekbar);
        mBack = mView.findViewById(R.id.back);

        playControlLayout = mView.findViewById(R.id.ll_control);
        leftLayout = mView.findViewById(R.id.leftLayout);
        rightLayout = mView.findViewById(R.id.rightLayout);
        chooseStream = mView.findViewById(R.id.chooseStream);

        panel = mView.findViewById(R.id.panel);
        mLmsPage = mView.findViewById(R.id.lmsPage);
        changeTheme = mView.findViewById(R.id.changeTheme);

        isLive = mView.findViewById(R.id.isLive);

        // The panel and the seekbar share onTouch, which swallows touches while the seekbar is
        // disabled.
        panel.setOnTouchListener(this);
        mSeekBar.setOnTouchListener(this);

        // Each control goes through setUpListener so clicks, D-pad keys and last-focus tracking
        // behave the same for all of them; the seekbar container gets its focus handling
        // separately below.
        setUpListener(last);
        setUpListener(playOrPause);
        setUpListener(next);
        setUpListener(channelChange);
        setUpListener(queue);
        setUpListener(disconnectBT);
        setUpListener(mScore);
        setUpListener(mComment);
        setUpListener(favorite);
        setUpListener(dsp);
        setUpListener(eq);
        setUpListener(spectrum);
        setUpListener(more);
        setUpListener(model);
        setUpListener(searchLyrics);
        setUpListener(vu);
        setUpListener(bluetooth);
        setUpListener(sourceTitleLayout);
        setUpListener(sourceIcon);
        setUpListener(chooseStream);
        setUpListener(mLmsPage);
        setUpListener(mBack);
        setUpListener(changeTheme);

        // The current state is read before anything is drawn, because initDetailLyricsMode and
        // onStateChanged below read these fields; moving those calls above this block would leave
        // them reading nulls.
        mMusicState = MusicManager.getInstance().getMusicState();
        isNeteaseCloudMusic = isNeteaseCloudMusicUI();
        mZalnoRelPlayInfo = mMusicState.getZalnoRelPlayInfo();
        mMusic = mMusicState.getPlayingMusic();

        // The lyrics toggle is a stored preference, so the icon is set to match it before the
        // first render.
        isShowLyrics = SelnoliaMusic.isShowLyrics(getLifecycleActivity());
        searchLyrics.setImageResource(isShowLyrics ? R.drawable.audio_detail_lyrics_on_selector : R.drawable.audio_detail_lyrics_off_selector);

        // isFirst is false here, so the child fragment is placed with replace, which also works
        // while the container is still empty.
        initDetailLyricsMode(mMusicState, mZalnoRelPlayInfo, isShowLyrics, false);

        // Draws the whole screen once from the snapshot, through the same path later state changes
        // take.
        onStateChanged(mMusicState);
        mSeekTool = new SeekBarTool(mRlSeekbar, mSeekBar);
        // Focus changes on the seekbar container go to this fragment's onFocusChange, which
        // restyles the time labels and the bar height.
        mRlSeekbar.setOnFocusChangeListener(this);

        // Sets the loop-mode icon again, because onStateChanged draws it only when isUpdateView is
        // set.
        updatePlayMode(mMusicState.getLoopModel(), false);

        return mView;
    }

    /**
     * Wires a control to onClick and onKey, and reports it to the parent activity whenever it
     * gains focus; requestFocus and focusPlayBarView later read that record.
     */
    private void setUpListener(View view) {
        view.setOnClickListener(this);
        view.setOnKeyListener(this);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    getParentActiviy().setLastFocusView(v);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mImageUrl = null;
        // Focus is restored 200 ms after view creation on the main handler; onDestroyView removes
        // this runnable if the view is destroyed first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestFocus();
            }
        }, 200);
    }


    /**
     * Keeps D-pad focus inside the control row: left is consumed only on the leftmost view of
     * leftLayout and right only on the rightmost view of rightLayout, so focus cannot walk off
     * either end. Page up skips forward and page down skips back when those buttons are enabled,
     * without consuming the key. Any other key, and left or right when no edge view is found,
     * returns false.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean enable = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                View findLeftMostView = Utils.findLeftMostView((ViewGroup) leftLayout);
                if (findLeftMostView != null) {
                    // For example, left on the leftmost button returns true and the key stops
                    // here; left on any other button returns false and normal focus search moves
                    // left.
                    return v.getId() == findLeftMostView.getId();
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                View findRightMostView = Utils.findRightMostView((ViewGroup) rightLayout);
                if (findRightMostView != null) {
                    return v.getId() == findRightMostView.getId();
                }
            } else if (keyCode == KeyEvent.KEYCODE_PAGE_UP) {
                // The enabled state set by setNextView and setLastView gates the page keys just as
                // it gates the buttons themselves.
                if (next.isEnabled()) {
                    MusicManager.getInstance().async().next();
                }
            } else if (keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
                if (last.isEnabled()) {
                    MusicManager.getInstance().async().last();
                }
            }
        }
        return enable;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the seekbar container uses this listener; the other controls get their own focus
        // listener from setUpListener. Focus brightens and bolds both time labels.
        if (v.getId() == R.id.rl_seekbar) {
            position.setTextColor(hasFocus ? ContextCompat.getColor(getParentActiviy(), R.color.white) : ContextCompat.getColor(getParentActiviy(), R.color.white60));
            position.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            duration.setTextColor(hasFocus ? ContextCompat.getColor(getParentActiviy(), R.color.white) : ContextCompat.getColor(getParentActiviy(), R.color.white60));
            duration.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // setMaxHeight and setMinHeight exist on ProgressBar only from API 29, so older
            // devices keep a fixed bar height; on newer ones the bar grows from 8 dp to 11 dp
            // while focused.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mSeekBar.setMaxHeight(hasFocus ?
                        Utils.dp2px(getParentActiviy(), 11) :
                        Utils.dp2px(getParentActiviy(), 8));
                mSeekBar.setMinHeight(hasFocus ?
                        Utils.dp2px(getParentActiviy(), 11) :
                        Utils.dp2px(getParentActiviy(), 8));
            }
        }
    }

    /**
     * Unlike requestFocus, this refocuses the remembered view itself rather than looking it up by
     * id, and falls back to play/pause when there is none, it refuses focus, or anything throws.
     */
    @Override
    protected void focusPlayBarView() {
        try {
            View lastFocusView = getParentActiviy().getLastFocusView();
            if (lastFocusView == null) {
                playOrPause.requestFocus();
            } else {
                if (!lastFocusView.requestFocus()) {
                    playOrPause.requestFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            playOrPause.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        // Until play info has been rendered no button does anything, including ones that would not
        // need it.
        if (mZalnoRelPlayInfo == null) return;

        int i = v.getId();
        if (i == R.id.play_or_pause) {
            MusicManager.getAsync().playOrPause();
        } else if (i == R.id.last) {
            MusicManager.getAsync().last();
        } else if (i == R.id.dsp) {

        } else if (i == R.id.spectrum) {
            MusicManager.getAsync().changVUDisplay(1);
            ZalnorelTool.toast(getContext(), R.string.operate_success);

        } else if (i == R.id.eq) {

        } else if (i == R.id.next) {
            // A skip-limit info message attached to the playing music blocks the skip: its
            // description is shown and no next command is sent. It takes both an id containing
            // skip-limit and a type equal to info.
            Music.MessageBean s = null;
            if (mMusicState.getPlayingMusic() != null) {
                s = mMusicState.getPlayingMusic().getAmazonMusicMsg();
            }
            if (s != null && s.getIdX().contains("skip-limit") && s.getType().equals("info")) {
                ZalnorelTool.toast(getContext(), s.getDescription());
            } else {
                MusicManager.getAsync().next();
            }
        } else if (i == R.id.queue) {
            // Opens the queue dialog for the current device; onMenuKeyPressed opens the same
            // dialog.
            new MusicNewPlayQueueDialog(getLifecycleActivity(), this, getDevice()).show();
        } else if (i == R.id.favorite) {
            favorite();
        } else if (i == R.id.searchLyrics) {
            // The toggle only stores the preference and swaps the icon; the child display fragment
            // follows on the next onStateChanged, which passes the new flag to
            // initDetailLyricsMode.
            isShowLyrics = !isShowLyrics;
            SelnoliaMusic.setShowLyrics(getLifecycleActivity(), isShowLyrics);
            searchLyrics.setImageResource(isShowLyrics ? R.drawable.audio_detail_lyrics_on_selector : R.drawable.audio_detail_lyrics_off_selector);
        } else if (i == R.id.model) {
            int loopModel = mMusicState.getLoopModel();
            // Cycles the four loop modes in order; for example mode 3 becomes (3 + 1) % 4 = 0. The
            // icon is updated locally before the command is sent, so it changes at once.
            loopModel = (loopModel + 1) % 4;//loop 0, single loop 1, random 2, list play 3
            updatePlayMode(loopModel, false);
            MusicManager.getAsync().setLoopModel(loopModel);
            toast(R.string.operate_success);

        } else if (i == R.id.play_vu) {
            MusicManager.getAsync().changVUDisplay(0);
            ZalnorelTool.toast(getContext(), R.string.operate_success);

        } else if (i == R.id.bluetooth) {

        } else if (i == R.id.chooseStream) {
            // Stream quality needs a playing track with a non-empty stream id; without one the
            // click is dropped, with a toast only when nothing is playing.
            if (isNoMusic()) {
                return;
            }
            String streamId = mMusic.getStreamId();
            if (TextUtils.isEmpty(streamId)) {
                return;
            }
            new StreamQualitySettingDialog(getContext(), getDevice(), streamId).show();
        } else if (i == R.id.channel_change) {
            if (isNoMusic()) {
                return;
            }
            // Requests the other SACD area; the icon is not changed here but by
            // channelChangeControl when the resulting state arrives.
            MusicManager.getAsync().setSacdPreferred(sacdArea == 1 ? 0 : 1);

        } else if (i == R.id.more) {
            if (isNoMusic()) {
                return;
            }
            if (mMusic.isNeteaseCloudSong()) {
                // The track details are fetched synchronously, so the fetch runs on a pool thread.
                // The dialog is shown back on the UI thread, and only when details came back while
                // the page is still added.
                ThreadPoolFactory.getInstance().getThreadPool().execute(() -> {
                    MusicInfo musicInfo = NeteaseApi.getInstance(getLifecycleActivity()).getSongApiModel().fetchMusicInfoDetailSync(mMusic.getNeteaseSongId());
                    if (musicInfo != null && isAdded()) {
                        requireActivity().runOnUiThread(() -> new NeteaseMusicDialog(getContext(), getDevice(), musicInfo, true).show());
                    }
                });
            } else if (mMusic.isSoundCloudMusic()) {
                new SoundTrackMenuDialog2(getLifecycleActivity()).setTrackId(mMusic.getSoundCloudMusicId()).show();
            } else if (mMusic.isRadioParadiseMusic()) {
            } else if (mMusic.isKkBoxMusic()) {
                new KKBoxTrackMenuDialog(getLifecycleActivity()).setTrackId(mMusic.getKkBoxMusicId()).show();
            } else if (mMusic.isSonyMusic()) {
                new SonyTrackMenuDialog(getLifecycleActivity()).setMusicInfo(mMusic).setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isConfirm, String... args) {

                    }
                }).show();
            } else if (mMusic.isAppleMusic()) {
                // The menu loader takes a play id and an item id: the play id is the catalog id,
                // while the item id is the library song id for library tracks and the catalog id
                // otherwise. The three hide flags trim play and queue entries from the menu.
                DialogInfo mInfo = new DialogInfo();
                mInfo.setPlayId(mMusic.getAppleMusicId());
                mInfo.setId(mMusic.isLibrary() ? mMusic.getLibrarySongId() : mMusic.getAppleMusicId());
                mInfo.setCoverUrl(mMusic.getAlbumArt());
                mInfo.setDescription(mMusic.getArtist() + " - " + mMusic.getAlbum());
                mInfo.setSongName(mMusic.getTitle());
                mInfo.setLibrary(mMusic.isLibrary());
                mInfo.setShowArtist(true);
                mInfo.setShowAlbum(true);
                mInfo.setHideNowPlay(true);
                mInfo.setHideNextPlay(true);
                mInfo.setHideAddToPlayQueueLasPlay(true);
                AppleMusicMenuLoaderDialog dialog = new AppleMusicMenuLoaderDialog(requireContext(), mInfo);
                // The loader dialog fetches the menu data first; on success a second menu dialog
                // opens with that data, a null result opens nothing, and an error dismisses the
                // loader.
                dialog.setListener(new OnLoaderDialogListener<DialogInfo>() {
                    @Override
                    public void onLoadFinished(Dialog dialog, DialogInfo data) {
                        if (data == null) {
                            return;
                        }
                        new AppleMusicMenuDialog(DetailMainNewFragment.this.requireContext(), data).show();
                    }

                    @Override
                    public void onException(Dialog dialog, Exception exception) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else if (mMusic.isAirableMusic()) {
                // The actions dialog for this source needs the track URL, so no menu opens when it
                // is empty.
                String url = mMusic.getTrackUrl();
                if (!TextUtils.isEmpty(url)) {
                    new OnlineTrackActionsListDialog(getContext(),
                            getDevice(),
                            mMusic.getTitle(),
                            mMusic.getArtist(),
                            mMusic.getAlbumArt(),
                            url,
                            false,
                            new OnlineTrackActionsListDialog.OnSelectListener() {
                                @Override
                                public void onEdit(String trackId) {

                                }

                                @Override
                                public void onSelected(String playlistId, int host, int bean) {

                                }
                            }).setType(0).show();
                }
            }

        }
    }

    /**
     * Returns true, after a toast, when the state has no playing music, so callers can simply
     * return; it checks mMusicState rather than mMusic.
     */
    private boolean isNoMusic() {
        if (mMusicState.getPlayingMusic() == null) {
            ZalnorelTool.toast(getContext(), R.string.music_no_play);
            return true;
        }
        return false;
    }

    /**
     * Toggles the favorite flag of the playing track. Web music sends the toggled value, !isFavor,
     * to the service for its source type; some branches return right after their request, while
     * the rest, and all non-web music, fall through to MusicManager favor and a success toast. For
     * example a track with isFavor true sends favor=false.
     */
    private void favorite() {
        if (isNoMusic()) {
            return;
        }
        // The playing track is preferred over the playing music when the state has one.
        Music music = mMusicState.getPlayingTrack();
        if (music == null) {
            music = mMusicState.getPlayingMusic();
        }
        if (music.isWebMusic()) {
            if (WebMusicType.isRBStation(music.getSourceType())) {
                progressBar.setVisibility(View.VISIBLE);
                // The endpoint is resolved against the current device, and %s formats the boolean
                // as true or false; this branch returns without calling MusicManager favor.
                OkGo.<String>get(com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/favorRBStation?id=%s&favor=%s", music.getStationId(), !music.isFavor())))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // The reply's station bean is posted on the default EventBus so
                                // subscribers elsewhere can update that station; the spinner is
                                // hidden once any reply or error arrives.
                                FavorBean favorBean = new Gson().fromJson(s, FavorBean.class);
                                RBHomeListDetailBean.DataRadioStation dataRadioStation = favorBean.getDataRadioStation();
                                if (dataRadioStation != null) {
                                    EventBus.getDefault().post(dataRadioStation);
                                }
                                progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                return;
            } else if (WebMusicType.isNeteaseCloudMusic(music.getSourceType())) {
                // The request's callbacks do no work, and the early return skips both the
                // MusicManager favor call and the success toast.
                OkGo.<String>get(com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(),
                                String.format("/SelnoliaMusicControl/v2/favorNeteaseCloudSong?neteaseSongId=%s&favor=%s",
                                        music.getNeteaseSongId(), !music.isFavor())))
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                            }

                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                            }
                        });
                return;
            } else if (WebMusicType.isSoundCloudMusic(music.getSourceType())) {
                // Here the spinner is shown from onBefore, as the request starts, rather than
                // before execute is called.
                OkGo.<String>get(com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(),
                                String.format("/SelnoliaMusicControl/v2/favorMusicServiceMusic?tag=soundcloud&songId=%s&favor=%s",
                                        music.getSoundCloudMusicId(), !music.isFavor())))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                progressBar.setVisibility(View.GONE);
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
                return;
            } else if (WebMusicType.isCalmRadio(music.getSourceType())) {
                // This branch and the next ones down to the last else enqueue their service call
                // and still fall through to MusicManager favor below, so the local state is
                // toggled without waiting for the reply.
                progressBar.setVisibility(View.VISIBLE);
                CalmRadioApi api = CalmRadioApi.getInstance(getContext());
                api.favorMusicServiceMusic(music.getCalmRadioChannelId(), !music.isFavor()).enqueue(new Callback<CalmRadioBaseBean>() {
                    @Override
                    public void onResponse(@NonNull retrofit2.Call<CalmRadioBaseBean> call, @NonNull retrofit2.Response<CalmRadioBaseBean> response) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<CalmRadioBaseBean> call, @NonNull Throwable t) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            } else if (WebMusicType.isKKBoxMusic(music.getSourceType())) {
                progressBar.setVisibility(View.VISIBLE);
                KKBoxDeviceApi deviceApi = KKBoxDeviceApi.getInstance(getContext());
                deviceApi.favorMusicServiceMusic(music.getKkBoxMusicId(), !music.isFavor()).enqueue(new Callback<BoxDeviceBase>() {
                    @Override
                    public void onResponse(@NonNull retrofit2.Call<BoxDeviceBase> call, @NonNull retrofit2.Response<BoxDeviceBase> response) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(@NonNull retrofit2.Call<BoxDeviceBase> call, @NonNull Throwable t) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            } else if (WebMusicType.isSonyMusic(music.getSourceType())) {
                // When the login check fails the click ends here, with no request and no local
                // toggle.
                if (!CheckGradeUtil.isLoginAndDialog(getContext())) {
                    return;
                }
                progressBar.setVisibility(View.VISIBLE);
                SonyDeviceApi deviceApi = SonyDeviceApi.getInstance(getContext());
                deviceApi.sonyFavoriteItemOrCancelSync(music.getSonyMusicId(), !music.isFavor(), new AbsCallback<SonyDeviceBase>() {
                    @Override
                    public void onSuccess(SonyDeviceBase data, Call call, okhttp3.Response response) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public SonyDeviceBase convertSuccess(okhttp3.Response response) throws Exception {
                        return new Gson().fromJson(response.body().string(), SonyDeviceBase.class);
                    }
                });
            } else if (WebMusicType.isTuneinRadio(music.getSourceType())) {
                // This source has no plain toggle: the track's follow data opens a menu, and the
                // follow URL picked there is sent with the guide id. The follow bean is copied
                // into the other library's FollowDTO class by a JSON round trip, which maps fields
                // by their JSON names. Nothing opens when the follow data is absent, and the
                // branch returns without a local toggle.
                try {
                    String tuneinGuideId = music.getTuneinGuideId();
                    FollowDTO follow = music.getTuneinFollow();
                    if (follow != null) {
                        String json = new Gson().toJson(follow);
                        com.zalnorel.tuneinapi.bean.FollowDTO followDTO = new Gson().fromJson(json, com.zalnorel.tuneinapi.bean.FollowDTO.class);
                        if (followDTO != null) {
                            new TuneinFollowMenuDialog(getLifecycleActivity(), followDTO, new TuneinFollowMenuDialog.OnTuneinFollowMenuListener() {
                                @Override
                                public void onFollowMenuItemUrlClick(String url) {
                                    try {
                                        // The follow URL is URL-encoded as UTF-8 because it
                                        // travels inside a query parameter; an encoding failure is
                                        // caught and only printed.
                                        OkGo.<String>get(com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/favorMusicServiceMusic?tag=%s&songId=%s&followUrl=%s", "tuneInradio", tuneinGuideId, URLEncoder.encode(url, "UTF-8"))))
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else if (WebMusicType.isLautFmStation(music.getSourceType())) {
                progressBar.setVisibility(View.VISIBLE);
                // The station id comes from the track path and the title from its FM name; if
                // either is empty the spinner is hidden and nothing is sent or toggled.
                String stationId = music.getPath();
                String title = music.getFmName();
                if (TextUtils.isEmpty(stationId) || TextUtils.isEmpty(title)) {
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                LAutFmApiUtils.getInstance().getLAutFmFavoriteOrCancel(stationId, title, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String error) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            } else if (WebMusicType.isSpreaker(music.getSourceType())) {
                // Sent asynchronously with no spinner and no callback here.
                SelnoliaApi.setEpisodeLikeStateAsync(music.getSpreakerEpisodeId(), !music.isFavor());
            } else if (WebMusicType.isHotMixMusic(music.getSourceType())) {
                progressBar.setVisibility(View.VISIBLE);
                OkGo.<String>get(com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/favoriteHotMixRadio?id=" + music.getId() + "&isFavorite=" + !music.isFavor()))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            } else {
                // Web sources with no branch above get a toast and no favor change.
                ZalnorelTool.toast(getLifecycleActivity(), R.string.msg_favor_temp_music);
                return;
            }
        }
        // Reached for non-web music and for the web branches that do not return early; it toggles
        // the flag through MusicManager and reports success without waiting for any network reply
        // above.
        MusicManager.getAsync().favor(music, !music.isFavor());
        toast(R.string.operate_success);
    }

    /**
     * Score 0 shows the empty-favor icon; any other value, negative included, shows the favored
     * icon.
     */
    private void setRPMusicScoreView(int score) {
        if (score == 0) {
            mScore.setImageResource(R.drawable.audio_detail_favor_selector);
        } else {
            mScore.setImageResource(R.drawable.audio_detail_favored_selector);
        }
    }

    // Stream tag of the current web music source, or an empty string.
    private String getAirableStreamTag() {
        // Music that is not web music, and web source types not listed below, both yield an empty
        // string.
        if (mMusic.isWebMusic()) {
            switch (mMusic.getSourceType()) {
                case 9:
                    return "tidal";
                case 10:
                    return "qobuz";
                case 12:
                    return "highresaudio";
                case 11:
                    return "amazon";
                case 17:
                    return "deezer";
                case 20:
                    return "idagio";
                default:
                    return "";
            }
        }
        return "";
    }

    /**
     * Ends the MusicManager registration made in onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        MusicManager.getInstance().detach(this);
    }

    /**
     * Removes the delayed focus runnable so it cannot run against views that are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Sets the elapsed time, and for play type sub 3 shows the time left as a minus-prefixed
     * string instead of the total. For example duration 200000 ms at position 50000 ms formats
     * 150000 ms and prefixes a minus sign; an empty formatted result clears the label.
     */
    @Override
    protected void updateTime(int currentPosition, int durationX) {
        position.setText(MusicUtil.millSecondToTime(currentPosition));

        if (mZalnoRelPlayInfo != null && mZalnoRelPlayInfo.getPlayTypeSub() == 3) {
            String remainingString = MusicUtil.millSecondToTime(durationX - currentPosition);
            if (!TextUtils.isEmpty(remainingString)) {
                duration.setText(String.format("-%s", remainingString));
            } else {
                duration.setText("");
            }
        } else {
            duration.setText(MusicUtil.millSecondToTime(durationX));
        }
    }

    /**
     * Turns a seekbar position into milliseconds. When the play info is not local music the play
     * info duration is scaled by cur / max, for example 240000 ms at cur 30 of max 120 gives 60000
     * ms; otherwise the state duration is scaled, and nothing is sent while the state is 0. The
     * local int named duration shadows the TextView field, and any exception is printed and the
     * seek dropped.
     */
    @Override
    protected void barSeek(float cur, float max) {
        try {
            if (mZalnoRelPlayInfo == null) {
                return;
            }
            if (!mZalnoRelPlayInfo.isLocalMusic()) {
                int duration = (int) (mZalnoRelPlayInfo.getDurationX() * (cur / max));
                MusicManager.getInstance().async().seek(duration);
                return;
            }

            if (mMusicState.getState() != 0) {
                int duration = (int) (mMusicState.getDuration() * (cur / max));
                MusicManager.getInstance().async().seek(duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps loop modes 0 to 3 to their icons; any other value gets the same loop icon as 0.
     */
    private void updatePlayMode(int loopModel, boolean isToast) {
        int drawableId;
        switch (loopModel) {
            case 1:
                drawableId = R.drawable.audio_detail_mode_single_loop_selector;
                break;
            case 2:
                drawableId = R.drawable.audio_detail_mode_shuffleplay_selector;
                break;
            case 3:
                drawableId = R.drawable.audio_detail_mode_listplay_selector;
                break;
            case 0:
            default:
                drawableId = R.drawable.audio_detail_mode_loop_selector;
                break;
        }
        model.setImageResource(drawableId);
        if (isToast) {
            ZalnorelTool.toast(getContext(), getString(0));
        }
    }

    /**
     * Chooses the child display fragment: mode 1 needs local play info, lyrics turned on, and
     * either web music passing the mMusic cloud-song check or non-web audio or local music;
     * everything else is mode 0. For example local non-web audio with lyrics on gives 1, and a
     * second call with the same inputs returns before committing. Any exception, such as a missing
     * playing track, is printed and leaves the current child fragment in place.
     */
    private void initDetailLyricsMode(MusicState musicState, MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfoBean, boolean isShowLyrics, boolean isFirst) {
        try {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            Music music = musicState.getPlayingMusic();

            int zalnoRelPlayMode = 0;
            if (zalnoRelPlayInfoBean.isLocalMusic()) {
                if (music.isWebMusic()) {
                    if (mMusic.isNeteaseCloudSong()) {
                        zalnoRelPlayMode = 1;
                    }
                } else {
                    if (music.isAudioMusic() || music.isLocalMusic()) {
                        zalnoRelPlayMode = 1;
                    }
                }
            }
            if (!isShowLyrics) {
                zalnoRelPlayMode = 0;
            }
            // Unchanged modes return here, so the child fragment is not rebuilt on every state
            // update.
            if (displayMode == zalnoRelPlayMode) {
                return;
            }
            displayMode = zalnoRelPlayMode;
            DetailDisplayModeFragment detailDisplayModeFragment = DetailDisplayModeFragment.newInstance(zalnoRelPlayMode);
            if (isFirst) {
                ft.add(R.id.detail_container, detailDisplayModeFragment).commit();
            } else {
                ft.replace(R.id.detail_container, detailDisplayModeFragment).commit();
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
     * Publishes the received state to MusicManager, then draws only when the inherited
     * isUpdateView flag is set; mMusicState is replaced at the very end whether or not anything
     * was drawn. Drawing runs in steps: lyrics toggle, loop icon and child fragment, then seekbar
     * and time labels, play/pause and spinner, previous/next, queue, score and comment, source
     * icon or title with the play-mode, stream, favorite and more buttons, the channel button, and
     * the cover. Later steps can override earlier ones, so their order matters.
     */
    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);

        if (isUpdateView) {
            MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = musicState.getZalnoRelPlayInfo();

            mZalnoRelPlayInfo = zalnoRelPlayInfo;
            // mMusicState still holds the state from before this call while drawing, because it is
            // assigned only at the end, so the fallbacks below that read its duration and position
            // use those values; on the first render from onCreateView it is the same object.
            mMusic = musicState.getPlayingMusic();

            boolean isCanShowSeekBar = zalnoRelPlayInfo.isIsCanShowSeekBar();
            boolean isCanSeek = zalnoRelPlayInfo.isIsCanSeek();
            boolean isShowCurrentPosition = zalnoRelPlayInfo.isIShowCurrentPosition();
            boolean isShowDuration = zalnoRelPlayInfo.isIShowDuration();
            boolean isCanChangePlayStatus = zalnoRelPlayInfo.isIsCanChangePlayStatus();
            boolean isCanLastPlay = zalnoRelPlayInfo.isIsCanLastPlay();
            boolean isCanNextPlay = zalnoRelPlayInfo.isIsCanNextPlay();
            zalnoRelPlayInfo.isIShowVu();
            boolean isVuMode = zalnoRelPlayInfo.isIsVuMode();

            int playTypeX = zalnoRelPlayInfo.getPlayTypeX();
            int loopModel = musicState.getLoopModel();
            zalnoRelPlayInfo.getZalnoRelPlayOutputInfo();

            setSearchLyricsView(musicState);
            updatePlayMode(loopModel, false);
            initDetailLyricsMode(musicState, mZalnoRelPlayInfo, isShowLyrics, false);

            // For local play of these two station types the seekbar and both time labels are
            // hidden regardless of the play info flags.
            if (zalnoRelPlayInfo.isLocalMusic() && mMusic.isWebMusic()) {
                if (mMusic.isRadioParadiseMusic() || mMusic.isLautFmStation()) {
                    isCanShowSeekBar = false;
                    isShowCurrentPosition = false;
                    isShowDuration = false;
                }
            }

            // A new play type resets the inherited cover fields before initAlbumCoverOrBg runs at
            // the end of this method.
            if (playTypeX != lastPlayType) {
                lastPlayType = playTypeX;
                isLocalImageLoaded = false;
                mImageUrl = null;
            }

            // Both paths hide the back button; only the cached VU flag differs.
            if (isVuMode) {
                if (isVuMode != this.isVuMode) {
                    this.isVuMode = isVuMode;
                    mBack.setVisibility(View.GONE);
                }
            } else {
                this.isVuMode = false;
                mBack.setVisibility(View.GONE);
            }

            if (isCanShowSeekBar) {
                mSeekBar.setVisibility(View.VISIBLE);
                int durationX = zalnoRelPlayInfo.getDurationX();
                // Local play with a zero play info duration falls back to the state duration; for
                // example durationX 0 and state duration 180000 give a max of 180000. Progress is
                // written only when the inherited isRefreshUi flag is set.
                int max = (zalnoRelPlayInfo.isLocalMusic() && durationX == 0) ? mMusicState.getDuration() : durationX;
                mSeekBar.setMax(max);
                if (isRefreshUi) {
                    int currentPosition = zalnoRelPlayInfo.getCurrentPosition();
                    currentPosition = (zalnoRelPlayInfo.isLocalMusic() && currentPosition == 0) ? mMusicState.getPosition() : currentPosition;
                    mSeekBar.setProgress(currentPosition);
                }

                // live not allow drag seekbar
                if (mMusic.isWebMusic() && mMusic.isTuneinRadioLive()) {
                    isCanSeek = false;
                }

                // 1. not allow isCanSeek == false for SeekBar
                // 2. current focused view on it will jump to isCanSeek view
                if (!isCanSeek && mSeekBar.isFocused()) {
                    playOrPause.requestFocus();
                }
                // CD music disables the bar again further down, after this line, so for CD tracks
                // that later setting wins.
                mSeekBar.setEnabled(isCanSeek);
            } else {
                if (mSeekBar.isFocused()) {
                    playOrPause.requestFocus();
                }
                // INVISIBLE keeps the bar's layout space, unlike the GONE used for most other
                // controls.
                mSeekBar.setVisibility(View.INVISIBLE);
            }

            if (isShowCurrentPosition) {
                // A live station under local play never shows elapsed time.
                if (zalnoRelPlayInfo.isLocalMusic() && mMusic.isTuneinRadioLive()) {
                    isShowCurrentPosition = false;
                } else {
                    if (isRefreshUi) {
                        int currentPosition = zalnoRelPlayInfo.getCurrentPosition();
                        currentPosition = (zalnoRelPlayInfo.isLocalMusic() && currentPosition == 0) ? mMusicState.getPosition() : currentPosition;
                        position.setText(MusicUtil.millSecondToTime(currentPosition));
                    }
                }
            }
            position.setVisibility(isShowCurrentPosition ? View.VISIBLE : View.GONE);

            if (isShowDuration) {
                // Play type sub 3 shows the time left; if that formats to an empty string the
                // label is hidden as well as cleared.
                if (zalnoRelPlayInfo.getPlayTypeSub() == 3) {
                    String remainingString = MusicUtil.millSecondToTime(zalnoRelPlayInfo.getDurationX() - zalnoRelPlayInfo.getCurrentPosition());
                    if (!TextUtils.isEmpty(remainingString)) {
                        duration.setText(String.format("-%s", remainingString));
                    } else {
                        duration.setText("");
                        isShowDuration = false;
                    }
                } else {
                    // Other play types show the total with the same zero-duration fallback as the
                    // seekbar max, except live stations under local play, which hide it.
                    if (zalnoRelPlayInfo.isLocalMusic() && mMusic.isTuneinRadioLive()) {
                        isShowDuration = false;
                    } else {
                        int durationX = zalnoRelPlayInfo.getDurationX();
                        durationX = (zalnoRelPlayInfo.isLocalMusic() && durationX == 0) ? mMusicState.getDuration() : durationX;
                        duration.setText(MusicUtil.millSecondToTime(durationX));
                    }
                }
            }
            duration.setVisibility(isShowDuration ? View.VISIBLE : View.GONE);
            if (zalnoRelPlayInfo.isLocalMusic() && mMusic.isTuneinRadioLive()) {
                isLive.setVisibility(View.VISIBLE);
            } else {
                isLive.setVisibility(View.GONE);
            }

            if (isCanChangePlayStatus) {
                playOrPause.setVisibility(View.VISIBLE);
                boolean isPlaying = zalnoRelPlayInfo.isPlaying();
                // State 1 or play status 3 shows the spinner with the pause icon and leaves the
                // cached isPlaying unchanged; otherwise the icon is redrawn only when the play
                // state differs from the cache.
                if (musicState.getState() == 1 ||
                        zalnoRelPlayInfo.getPlayStatus() == 3) {
                    loading.setVisibility(View.VISIBLE);
                    playOrPause.setImageResource(R.drawable.audio_detail_pause_selector);
                } else {
                    loading.setVisibility(View.GONE);
                    if (isPlaying != this.isPlaying) {
                        this.isPlaying = isPlaying;
                        playOrPause.setImageResource(isPlaying ? R.drawable.audio_detail_pause_selector : R.drawable.audio_detail_play_selector);
                    }
                }
            } else {
                loading.setVisibility(View.GONE);
                playOrPause.setVisibility(View.GONE);
            }

            // These apply the play info flags; the branches below may call them again, and the
            // last call wins.
            setLastView(isCanLastPlay);
            setNextView(isCanNextPlay);
            queue.setImageResource(R.drawable.audio_detail_queue_selector);

            boolean isShowPlayQueue = false;
            boolean isShowScore = false;
            boolean isShowComment = false;
            // Under local play, web music shows the queue except for isRadioParadiseMusic tracks
            // and disables previous for private FM, those tracks, calm-radio tracks without a
            // previous track, and the two station types; non-web local music shows queue and
            // previous. Otherwise previous is enabled, and the queue shows only for play type 6 or
            // for play type 7 with the LMS flag.
            if (zalnoRelPlayInfo.isLocalMusic()) {
                if (mMusic.isWebMusic()) {
                    isShowPlayQueue = true;
                    setLastView(!mMusic.isNeteasePrivateFM() && !mMusic.isRadioParadiseMusic() && (!mMusic.isCalmRadio() || mMusic.isHasLastPlay()) && !mMusic.isTuneinRadio() && !mMusic.isLautFmStation());

                    if (mMusic.isRadioParadiseMusic()) {
                        isShowScore = true;
                        isShowComment = true;
                        String rpSongId = mMusic.getRpSongId();
                        // A song id of "0" hides score and comment, but the score icon is still
                        // set from the track's score.
                        if (rpSongId.equals("0")) {
                            isShowScore = false;
                            isShowComment = false;
                        }
                        setRPMusicScoreView(mMusic.getRpScore());
                    } else {
                        // For these three station types the next button follows the track's own
                        // has-next flag instead of the play info.
                        if (mMusic.isCalmRadio() || mMusic.isTuneinRadio() || mMusic.isLautFmStation()) {
                            setNextView(mMusic.isHasNextPlay());
                        }
                    }

                    if (mMusic.isRadioParadiseMusic()) {
                        isShowPlayQueue = false;
                    }

                } else {
                    isShowPlayQueue = true;
                    setLastView(true);
                }

                // Under local play the LMS page button is hidden, after focus leaves it, unless
                // the inherited isNeteaseCloudMusic flag is set, in which case its visibility is
                // left alone.
                if (!isNeteaseCloudMusic) {
                    if (mLmsPage.isFocused()) {
                        playOrPause.requestFocus();
                    }
                    mLmsPage.setVisibility(View.GONE);
                }

            } else {
                setLastView(true);

                boolean isLMS = playTypeX == 7 && zalnoRelPlayInfo.isLMS();
                isShowPlayQueue = isLMS || playTypeX == 6;

                if (!isNeteaseCloudMusic) {
                    if (!isLMS && mLmsPage.isFocused()) {
                        playOrPause.requestFocus();
                    }
                    mLmsPage.setVisibility(isLMS ? View.VISIBLE : View.GONE);
                }

                // Hidden directly here; setScoreView and setCommentView below hide them again with
                // their focus check, since both flags stay false on this path.
                mComment.setVisibility(View.GONE);
                mScore.setVisibility(View.GONE);
            }
            setPlayQueueView(isShowPlayQueue);
            setScoreView(isShowScore);
            setCommentView(isShowComment);

            // The seekbar container and panel are shown on every render; source type 24 hides the
            // panel again below.
            mRlSeekbar.setVisibility(View.VISIBLE);
            panel.setVisibility(View.VISIBLE);

            initSourceFromTitle(zalnoRelPlayInfo);

            boolean isShowFavorite = false;
            boolean isShowMore = false;
            boolean isShowChooseStream = false;

            if (zalnoRelPlayInfo.isLocalMusic()) {

                if (mMusic.isWebMusic()) {
                    sourceTitleLayout.setVisibility(View.GONE);
                    sourceIcon.setVisibility(View.VISIBLE);

                    // The helper's result decides, in the default case below, whether the text
                    // title replaces the icon.
                    boolean flag = WebMusicUtils.setWebMusicSourceFromIcon(mMusic, sourceIcon);

                    // Decides per source type which of favorite and more to show; types not listed
                    // keep both hidden. Type 24 also hides the whole panel and shows favorite only
                    // when getCalmVip is above 0.
                    switch (mMusic.getSourceType()) {
                        case 3:
                        case 9:
                        case 10:
                        case 31:
                            isShowMore = true;
                            break;
                        case 12:
                        case 17:
                            isShowMore = !mMusic.isMix();
                            break;
                        case 18:
                            if (mMusic.isNeteaseCloudSong()){
                                isShowMore = true;
                                isShowFavorite = true;
                            }
                            break;
                        case 19:
                        case 28:
                        case 34:
                            isShowFavorite = true;
                            break;
                        case 22:
                        case 26:
                        case 27:
                            isShowFavorite = true;
                            isShowMore = true;
                            break;
                        case 24:
                            isShowFavorite = mMusic.getCalmVip() > 0;
                            panel.setVisibility(View.GONE);
                            break;
                        default:
                            if (!flag) {
                                initSourceTitleLayout(zalnoRelPlayInfo);
                            }
                            break;
                    }

                    // Loop-mode cycling is allowed for web music unless it is a mix or one of the
                    // listed radio or station types; disallowed means dimmed and unfocusable, not
                    // hidden.
                    boolean isSupportPlayMode = !mMusic.isMix() &&
                            !mMusic.isRadioParadiseMusic() &&
                            !(mMusic.isNeteasePrivateFM() || mMusic.isCalmRadio()) &&
                            !mMusic.isTuneinRadio() &&
                            !mMusic.isLautFmStation();
                    setPlayModeView(isSupportPlayMode);

                    // Stream choice shows for the listed sources, or when getCalmVip is above 0;
                    // onClick still requires a stream id before opening the dialog.
                    isShowChooseStream = mMusic.isAirableMusic() ||
                            mMusic.isRadioParadiseMusic() ||
                            mMusic.isNeteaseCloudSong() ||
                            mMusic.getCalmVip() > 0 ||
                            mMusic.isKkBoxMusic() ||
                            mMusic.isTuneinRadio();

                } else {
                    if (mMusic.isCDMusic()) {
                        setPlayModeView(true);
                        sourceIcon.setVisibility(View.VISIBLE);
                        sourceTitleLayout.setVisibility(View.GONE);
                        sourceIcon.setImageResource(R.drawable.musicplay_nav_cd);
                        // This runs after the seekbar step set its enabled state, so CD tracks
                        // cannot be sought whatever isCanSeek said, and onTouch answers their
                        // touches with a toast.
                        mSeekBar.setEnabled(false); //cd disable seek
                    } else {
                        // Other non-web local music shows favorite only for audio music, and shows
                        // neither the source icon nor the title.
                        isShowFavorite = mMusic.isAudioMusic();
                        setPlayModeView(true);
                        sourceIcon.setVisibility(View.GONE);
                        sourceTitleLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Play type 6 shows an icon chosen by the sub type, with the title layout for
                // unknown sub types; play type 7 picks one of two icons by the LMS flag; any other
                // non-local type shows the title layout. The play-mode button is dimmed in all
                // three.
                if (playTypeX == 6) {
                    setPlayModeView(false, true);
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
                } else if (playTypeX == 7) {

                    setPlayModeView(false);

                    sourceTitleLayout.setVisibility(View.GONE);
                    sourceIcon.setVisibility(View.VISIBLE);
                    int resId = zalnoRelPlayInfo.isLMS() ? R.drawable.musicplay_nav_squeezelite : R.drawable.musicplay_nav_dlna;
                    sourceIcon.setImageResource(resId);
                } else {
                    setPlayModeView(false);
                    initSourceTitleLayout(zalnoRelPlayInfo);
                }
            }

            setChooseStreamView(isShowChooseStream);
            setFavoriteView(isShowFavorite);
            // The favorite icon follows the music's favor flag, treating a null music as not
            // favored.
            boolean isFavor = mMusic != null && mMusic.isFavor();
            favorite.setImageResource(isFavor ? R.drawable.audio_detail_favored_selector : R.drawable.audio_detail_favor_selector);
            setMoreView(isShowMore);

            // Evaluated on every render, so the channel button disappears as soon as its
            // conditions stop holding.
            channelChangeControl(musicState);

            initAlbumCoverOrBg(musicState, albumBlurBg, true);
        }
        mMusicState = musicState;
    }

    /**
     * The lyrics toggle is shown only when the state reports lyrics; focus moves off it before it
     * disappears.
     */
    private void setSearchLyricsView(MusicState musicState) {
        boolean hasLyric = musicState.isHasLyric();
        if (!hasLyric && searchLyrics.isFocused()) {
            playOrPause.requestFocus();
        }

        searchLyrics.setVisibility(hasLyric ? View.VISIBLE : View.GONE);
    }

    /**
     * The channel button needs a playing track, play type 5, a positive getChannels_second and
     * volume data tagged HDMI; the icon then shows the SACD area, with 1 drawing one icon and any
     * other value the other. Any other case or an exception hides the button, and sacdArea keeps
     * its last value.
     */
    private void channelChangeControl(MusicState mState) {
        try {
            // This local mMusic shadows the field, so the check reads the given state's track.
            Music mMusic = mState.getPlayingMusic();
            int playType = mState.getZalnoRelPlayInfo().getPlayTypeX();
            if (mMusic != null && playType == 5 && mMusic.getChannels_second() > 0) {
                MusicState.VolumeDataBean volume = mState.getVolumeData();
                if (volume != null && volume.getVolumeTag() != null && volume.getVolumeTag().equals("HDMI")) {
                    sacdArea = volume.getSacdArea();
                    setChannelChangeVisible(true);
                    channelChange.setImageResource(sacdArea == 1 ? R.drawable.audio_detail_dsd51_selector : R.drawable.audio_detail_dsd20_selector);
                } else {
                    setChannelChangeVisible(false);
                }
            } else {
                setChannelChangeVisible(false);
            }
        } catch (Exception e) {
            setChannelChangeVisible(false);
            e.printStackTrace();
        }
    }

    public void setChannelChangeVisible(boolean visible) {
        channelChange.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Disabled for negative modes; modes 0 to 2 choose the icon and any other value leaves the
     * previous image. The button stays visible, dimmed to 0.2 alpha and unfocusable while
     * disabled.
     */
    private void setSpectrumView(MusicState musicState) {
        int displayMode = musicState.getSpDisplayMode();
        boolean enable = displayMode >= 0;
        switch (displayMode) {
            case 0:
                spectrum.setImageResource(R.drawable.audio_detail_pinpu_selector);
                break;
            case 1:
                spectrum.setImageResource(R.drawable.musicplay_icon_pinpu_big);
                break;
            case 2:
                spectrum.setImageResource(R.drawable.musicplay_icon_pinpu_quit);
                break;
        }
        if (!enable && spectrum.isFocused()) {
            playOrPause.requestFocus();
        }
        spectrum.setVisibility(View.VISIBLE);
        spectrum.setAlpha(enable ? 1.0f : 0.2f);
        spectrum.setFocusable(enable);
        spectrum.setEnabled(enable);
    }

    /**
     * Same scheme as the spectrum button, but -1 is a valid mode with its own icon, so only values
     * below -1 disable it; for example -2 dims it.
     */
    private void setVuView(MusicState musicState) {
        int displayMode = musicState.getVuDisplayMode();
        boolean enable = displayMode >= -1;
        switch (displayMode) {
            case -1:
                vu.setImageResource(R.drawable.audio_detail_info_selector);
                break;
            case 0:
                vu.setImageResource(R.drawable.audio_detail_vu_selector);
                break;
            case 1:
                vu.setImageResource(R.drawable.musicplay_icon_vu_big);
                break;
            case 2:
                vu.setImageResource(R.drawable.musicplay_icon_vu_quit);
                break;
        }
        if (!enable && vu.isFocused()) {
            playOrPause.requestFocus();
        }
        vu.setVisibility(View.VISIBLE);
        vu.setAlpha(enable ? 1.0f : 0.2f);
        vu.setFocusable(enable);
        vu.setEnabled(enable);
    }

    /**
     * Shorthand for the form with isCast false.
     */
    private void setPlayModeView(boolean enable) {
        setPlayModeView(enable, false);
    }

    /**
     * Dims the loop-mode button instead of hiding it, so the row keeps its layout; focus moves to
     * play/pause first when the button is losing focusability.
     */
    private void setPlayModeView(boolean enable, boolean isCast) {
        if (!enable && model.isFocused()) {
            playOrPause.requestFocus();
        }

        model.setVisibility(View.VISIBLE);
        model.setAlpha(enable ? 1.0f : 0.2f);
        model.setFocusable(enable);
        model.setEnabled(enable);
    }

    /**
     * Previous and next are never hidden, only dimmed and made unfocusable and unclickable, and
     * the page keys in onKey check isEnabled, so they follow the same state.
     */
    private void setNextView(boolean enable) {
        if (!enable && next.isFocused()) {
            playOrPause.requestFocus();
        }
        next.setVisibility(View.VISIBLE);
        next.setAlpha(enable ? 1.0f : 0.2f);
        next.setFocusable(enable);
        next.setEnabled(enable);
    }

    /**
     * Same rules as the next button; focus moves to play/pause before the button turns
     * unfocusable.
     */
    private void setLastView(boolean enable) {
        if (!enable && last.isFocused()) {
            playOrPause.requestFocus();
        }
        last.setVisibility(View.VISIBLE);
        last.setAlpha(enable ? 1.0f : 0.2f);
        last.setFocusable(enable);
        last.setEnabled(enable);
    }

    /**
     * Unlike the transport buttons, the optional actions from here on are removed with GONE, and
     * each moves focus to play/pause before it disappears.
     */
    private void setChooseStreamView(boolean visible) {
        if (!visible && chooseStream.isFocused()) {
            playOrPause.requestFocus();
        }
        chooseStream.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setFavoriteView(boolean visible) {
        if (!visible && favorite.isFocused()) {
            playOrPause.requestFocus();
        }
        favorite.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setMoreView(boolean visible) {
        if (!visible && more.isFocused()) {
            playOrPause.requestFocus();
        }
        more.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setPlayQueueView(boolean visible) {
        if (!visible && queue.isFocused()) {
            playOrPause.requestFocus();
        }
        queue.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setScoreView(boolean visible) {
        if (!visible && mScore.isFocused()) {
            playOrPause.requestFocus();
        }
        mScore.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setCommentView(boolean visible) {
        if (!visible && mComment.isFocused()) {
            playOrPause.requestFocus();
        }
        mComment.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the text source title in place of the icon; the two are alternatives and every render
     * leaves one of them in its chosen state.
     */
    private void initSourceTitleLayout(MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfoBean) {
        sourceIcon.setVisibility(View.GONE);
        sourceTitleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A null subtitle clears the label so an earlier track's subtitle is not left behind.
     */
    private void initSourceFromTitle(MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfoBean) {
        if (zalnoRelPlayInfoBean.getPlayTypeSubtitle() != null) {
            comeSubview.setText(zalnoRelPlayInfoBean.getPlayTypeSubtitle());
        } else {
            comeSubview.setText("");
        }
    }

    /**
     * Applies to the panel and the seekbar: while the seekbar is disabled, down, move and scroll
     * events are consumed with a not-supported toast, so dragging a locked bar does nothing; a
     * toast is requested for each such event, moves included. With an enabled bar it returns false
     * and the touch is handled normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_SCROLL) {
            if (!mSeekBar.isEnabled()) {
                // ignore touch event: not support.
                ZalnorelTool.toast(getContext(), getString(R.string.msg_song_not_support_operation));
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the same queue dialog as the queue button, but without onClick's check for rendered
     * play info.
     */
    public void onMenuKeyPressed() {
        new MusicNewPlayQueueDialog(getLifecycleActivity(), this, getDevice()).show();
    }
}
