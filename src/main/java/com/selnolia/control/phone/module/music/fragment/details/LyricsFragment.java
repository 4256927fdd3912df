/*
 * Shows the lyrics of the track playing on a remote device, kept in step with playback, together
 * with transport, volume, favourite and per-service menu controls. onState turns each MusicState
 * into control updates and stores it in mMusicState, the last seen state that loadLyric and the
 * click handlers also read. Lyrics flow from loadLyric to loadLyrics, which starts an LrcLoader
 * thread after a delay; the thread downloads the lyric file from the device, caches and parses it,
 * and hands it to MyManyLrcView, which updateProgress and setPlayOrPause then drive. An EventBus
 * event supplies the online entry used by the like, dislike and web music buttons.
 */
package com.selnolia.control.phone.module.music.fragment.details;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.applemusic.common.DialogParentFragment;
import com.zalnorel.applemusic.dialog.AppleMusicMenuDialog;
import com.zalnorel.applemusic.dialog.AppleMusicMenuLoaderDialog;
import com.zalnorel.applemusic.dialog.DialogInfo;
import com.zalnorel.applemusic.dialog.OnLoaderDialogListener;
import com.zalnorel.aurumix.dialog.OpenVipDialog;
import com.zalnorel.mylibrary.base.OnlineBaseFragment;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.BehaviourBean;
import com.zalnorel.mylibrary.bean.FollowDTO;
import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.OnlineWebLoginUrlBean;
import com.zalnorel.mylibrary.bean.TidalLoginBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.bean.rb.FavorBean;
import com.zalnorel.mylibrary.bean.rb.RBHomeListDetailBean;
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
import com.zalnorel.spreakerapi.selnolia.SelnoliaApi;
import com.zalnorel.tunein.dialog.TuneinFollowMenuDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.calmradioapi.api.CalmRadioApi;
import com.selnolia.calmradioapi.bean.CalmRadioBaseBean;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.main.HomeActivity;
import com.selnolia.control.phone.module.music.activity.LMSNetActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.control.phone.module.music.dialog.BottomLocalSongDialog;
import com.selnolia.control.phone.module.music.dialog.PlayQueueDialog;
import com.selnolia.control.phone.module.music.utils.LrcFileReader;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.module.music.utils.MusicUtils;
import com.selnolia.streamer.player.view.MyManyLrcView;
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
import com.selnolia.kkbox.dialog.KKBoxTrackMenuDialog;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;
import com.selnolia.sonymusic.dialog.SonyTrackMenuDialog;
import com.selnolia.sonymusic.utils.CheckGradeUtil;
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi;
import com.selnolia.sonymusiclibrary.devicebean.SonyDeviceBase;
import com.selnolia.soundcloud.dialog.SoundTrackMenuDialog2;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Callback;

/**
 * Implements OnlineContract.OnlineIView so the presenter can report button results back through
 * onClickButton. The fragment is the click listener for every control wired in initView, and the
 * touch listener for play/pause and next only.
 */
public class LyricsFragment extends OnlineBaseFragment<OnlinePresenter, OnlineModel> implements OnlineContract.OnlineIView, View.OnClickListener,View.OnTouchListener {
    /**
     * The current lyric download thread. loadLyrics replaces it each time, and cancelLoadLyrics
     * clears it only when the thread is still running.
     */
    private LrcLoader      mLyricsLoader = null;
    /**
     * The delayed start posted on mLrcView by loadLyrics. It is kept so that a newer call can
     * remove it before posting its own, so when several requests arrive within 2.5 s only the
     * latest one starts a thread.
     */
    private Runnable mStartLoaderRunnable;
    private ImageView mLike,mDislike,mFavorite,mAddToSongList;
    private ImageView  mMenu,mLoopModel, mLast, mPlayOrPause, mNext, mQueue;
    private LinearLayout mVolumeLayout;
    private TextView mTv_volum;
    private ImageView mVolume_icon, mVolume_down, mVolume_up;
    private SeekBar mVolume_seek;
    /**
     * Starts as an empty MusicState so compare and the click handlers have a non-null state before
     * the first update arrives.
     */
    private MusicState mMusicState = new MusicState();
    /**
     * Both flags come from the device volume data in onState. They are read only to show a toast
     * when the user starts dragging the volume bar; they do not block the drag.
     */
    private boolean isVolumeLock;
    private boolean isDsdOut;


    private TextView tv_no_lyric,mTitle,mArtist,mAlbum;
    private ImageView mWebMusic;
    private ProgressBar pbLoad;
    private RoundedImageView icon;

    private final static int STATE_NO_MUSIC       = 0;
    private final static int STATE_LOADING_LYRICS = 2;
    private final static int STATE_LOAD_SUCCESS   = 3;
    private final static int STATE_LOAD_FAIL      = -1;
    /**
     * Moves from NO_MUSIC on a track change (loadLyric) to LOADING when the thread runs, then to
     * LOAD_SUCCESS or LOAD_FAIL after parsing. Only LOAD_SUCCESS lets updateProgress and
     * setPlayOrPause move the lyric view.
     */
    private       int     mState                  = STATE_NO_MUSIC;
    /**
     * Changed only by setPlayOrPause; updateProgress plays lyrics only while this is true.
     */
    private       boolean mIsPlaying              = false;
    public        boolean isRefresh;
    /**
     * Last playback position passed to updateProgress. setPlayOrPause seeks to it on resume, and
     * loadLyric resets it to 0 on a track change.
     */
    private       int     mPosition               = -1;
    /**
     * False while the user's finger is on the volume bar, so incoming states do not move the thumb
     * during a drag.
     */
    private boolean isCanChangeProgress = true;
    private MyManyLrcView mLrcView;
    /**
     * Written by onState for every state and by updateImage. mMusic below changes only when
     * compare reports a difference, and it is the copy that the menu, add-to-list and web music
     * actions read.
     */
    private Music music;
    /**
     * Device volume step size. Seek bar positions are device volume divided by it, and user
     * positions are multiplied by it before they are sent.
     */
    private int mMargin;
    private VolumeRunnable mVolumeRunnable;
    private TextView tvSubscribeToVip;
    private boolean isWebMusic;
    private Music mMusic;
    /**
     * Latest online entry received through onEvent. The web music button does nothing until one
     * has arrived.
     */
    private OnlineRootBean.ContentBean.EntriesBean mOnlineContextBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initData() {
        try {
            // 替换歌词库的读取器列表，加入自定义的LRC读取器
            Field[] kfields = LyricsIOUtils.class.getDeclaredFields();
            // Every declared field of LyricsIOUtils is assigned statically (target null) a list
            // holding the three library readers plus the app's LrcFileReader. A field that rejects
            // the assignment throws, which ends the loop; the exception is printed and later
            // fields keep their values.
            for (Field f : kfields) {
                f.setAccessible(true);
                // A new list is built per field, so no two fields share one list instance.
                List list = new ArrayList<>();
                list.add(new HrcLyricsFileReader());
                list.add(new KscLyricsFileReader());
                list.add(new KrcLyricsFileReader());
                list.add(new LrcFileReader());
                f.set(null, list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void initPresenter() {
        // Binds this view and the model to the presenter before any clickButton call; results then
        // return through onClickButton.
        mPresenter.setVM(this,mModel);
    }
    @Override
    public void initView() {
        // Guarded because onStart registers as well, and EventBus throws if the same subscriber is
        // registered twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        isRefresh = true;
        mTitle = mView.findViewById(R.id.music_title);
        mArtist = mView.findViewById(R.id.artist);
        mAlbum = mView.findViewById(R.id.album);
        mWebMusic = mView.findViewById(R.id.web_music);

        mLike = mView.findViewById(R.id.like);
        mDislike = mView.findViewById(R.id.dislike);
        mFavorite = mView.findViewById(R.id.favorite);
        mAddToSongList = mView.findViewById(R.id.add_to_song_list);
        mMenu = mView.findViewById(R.id.more);
        mLoopModel = mView.findViewById(R.id.model);//播放模式
        mLast = mView.findViewById(R.id.last);//上一曲
        mPlayOrPause = mView.findViewById(R.id.play_or_pause);//暂停播放
        mNext = mView.findViewById(R.id.next);//下一曲
        mQueue = mView.findViewById(R.id.queue);
        mVolumeLayout = mView.findViewById(R.id.volume_layout);
        mTv_volum = mView.findViewById(R.id.tv_volum);
        mVolume_icon = mView.findViewById(R.id.volume_icon);//静音
        mVolume_seek = mView.findViewById(R.id.volume_seek);//音量进度
        mVolume_down = mView.findViewById(R.id.volume_down);//音量减
        mVolume_up = mView.findViewById(R.id.volume_up);//音量加

        mLrcView = mView.findViewById(R.id.lyrics_view);
        pbLoad = mView.findViewById(R.id.pb_load);
        icon = mView.findViewById(R.id.icon);
        tv_no_lyric = mView.findViewById(R.id.tv_no_lyric);
        tvSubscribeToVip = mView.findViewById(R.id.tv_subscribe_to_vip);
        mLast.setOnClickListener(LyricsFragment.this);
        mNext.setOnClickListener(LyricsFragment.this);
        mPlayOrPause.setOnClickListener(LyricsFragment.this);
        mLoopModel.setOnClickListener(LyricsFragment.this);
        mMenu.setOnClickListener(LyricsFragment.this);
        mQueue.setOnClickListener(LyricsFragment.this);
        mVolume_icon.setOnClickListener(LyricsFragment.this);
        mVolume_up.setOnClickListener(LyricsFragment.this);
        mAddToSongList.setOnClickListener(LyricsFragment.this);
        mLike.setOnClickListener(LyricsFragment.this);
        mDislike.setOnClickListener(LyricsFragment.this);
        mFavorite.setOnClickListener(LyricsFragment.this);
        mVolume_down.setOnClickListener(LyricsFragment.this);
        mPlayOrPause.setOnTouchListener(LyricsFragment.this);
        mNext.setOnTouchListener(LyricsFragment.this);

        mWebMusic.setOnClickListener(LyricsFragment.this);
        tvSubscribeToVip.setOnClickListener(LyricsFragment.this);

        mVolume_seek.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // Normal lines use the parsed colour and the highlighted line uses R.color.white; both
        // arrays hold three entries of the same colour.
        mLrcView.setPaintColor(new int[]{Color.parseColor("#4DFFFFFF") ,Color.parseColor("#4DFFFFFF") ,Color.parseColor("#4DFFFFFF")});
        mLrcView.setPaintHLColor(new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.white)});
        MusicState state = MusicManager.getInstance().getMusicState();
        mLrcView.setDefText("");
        mLrcView.setTouchAble(false);
        // Sizes scale with the activity's display density. At density 3 the text is 54 px for both
        // sizes and the line spacing set below is 90 px.
        float density= requireActivity().getResources().getDisplayMetrics().density;
        // The center-show flag is the inverse of OrientationUtil.getOrientation(), the same flag
        // that picks activity or fragment navigation in onClick.
        mLrcView.setCenterShow(!OrientationUtil.getOrientation());
        mLrcView.setSize((int) (18 * density), (int) (18 * density));

        // 设置行间距
        mLrcView.setSpaceLineHeight(30 * density);

        // The listener removes itself on its first call, so the max width is set once, after the
        // view's first layout pass.
        mLrcView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                mLrcView.getViewTreeObserver().removeOnGlobalLayoutListener(this); // 确保只执行一次

                // Uses the system density rather than the activity's value read above. At density
                // 3 the width is 855 px.
                mLrcView.setTextMaxWidth(Resources.getSystem().getDisplayMetrics().density * 285);
            }
        });


        // A selected TextView is what lets a marquee ellipsize scroll, so this keeps a long title
        // moving.
        mTitle.setSelected(true);

        // music is set only by onState and updateImage, so this replay happens only when one of
        // them ran before this view was created.
        if (state != null && music != null) {
            onState(state);
        }

        //页面开始时延迟加载歌词
        mLrcView.postDelayed(loadLrcRunnable,2500);
    }

    /**
     * Posted 2.5 s after initView. It pulls the current state from whichever known parent holds it
     * (DetailsFragment or InputParentPlayingFragment) and does nothing under any other parent.
     */
    Runnable loadLrcRunnable = new Runnable() {
        @Override
        public void run() {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof DetailsFragment) {
                DetailsFragment inputParentPlayingFragment = (DetailsFragment) parentFragment;
                loadLyric(inputParentPlayingFragment.getState());
                return;
            }
            if (parentFragment instanceof InputParentPlayingFragment) {
                InputParentPlayingFragment inputParentPlayingFragment = (InputParentPlayingFragment) parentFragment;
                loadLyric(inputParentPlayingFragment.getState());
               return;
            }


        }
    };
    @Override
    public void onState(MusicState state) {
        // mTitle is null until initView runs, so states that arrive before the view exists are
        // dropped and mMusicState is left unchanged.
        if(null==mTitle){
            return;
        }
        // Reassigned before any null check, so a state with no playing music clears this field.
        music = state.getPlayingMusic();
        Music playingTrack = state.getPlayingTrack();
        MusicState.VolumeDataBean volumeData = state.getVolumeData();
        if (volumeData!=null){
            try {
                int maxVolume = volumeData.getMaxVolume();
                int currenttVolume = volumeData.getCurrenttVolume();
                mMargin = volumeData.getMMargin();
                boolean isMute = volumeData.isIsMute();
                isVolumeLock = volumeData.isIsLock();
                isDsdOut = volumeData.isDsdOut();
                String display = volumeData.getDisplay();
                mTv_volum.setText(display);
                if (isCanChangeProgress) {
                    // Integer division by the step. With maxVolume 100, current 37 and step 5, the
                    // bar max is 20 and progress is 7. A step of 0 throws ArithmeticException,
                    // which the catch below absorbs.
                    mVolume_seek.setMax(maxVolume / mMargin);
                    mVolume_seek.setProgress(currenttVolume / mMargin);
                }
                // The mute icon is set after the seek bar so it still updates while the user is
                // dragging.
                mVolume_icon.setImageResource(isMute ? R.drawable.musicplay_volume_off : R.drawable.musicplay_volume_on);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = state.getZalnoRelPlayInfo();
        MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean zalnoRelPlayAudioInfo = null;

        boolean canLastPlay = false;
        boolean canNextPlay = false;
        boolean isCanChangePlayStatus = false;
        boolean isShowAlbumIcon = false;
        boolean isShowVu = false;
        boolean isVuMode = false;
        String playTypeSubtitle = "";
        boolean playing = false;
        MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayOutputInfoBean zalnoRelPlayOutputInfo = null;
        int playType = 0;

        // A null zalnoRelPlayInfo or music throws inside this try. The exception is caught and the
        // transport buttons keep their previous state.
        try {
            playType = zalnoRelPlayInfo.getPlayTypeX();
            isCanChangePlayStatus = zalnoRelPlayInfo.isIsCanChangePlayStatus();
            // The last button is also disabled for RP stations, regardless of what the device
            // reports.
            canLastPlay = zalnoRelPlayInfo.isIsCanLastPlay() && !WebMusicType.isRPStation(music.getSourceType());
            canNextPlay = zalnoRelPlayInfo.isIsCanNextPlay();
            isShowVu = zalnoRelPlayInfo.isIShowVu();
            isVuMode = zalnoRelPlayInfo.isIsVuMode();
            isShowAlbumIcon = zalnoRelPlayInfo.isIShowAlbumIcon();
            // Alphas are reset first so dimming from a previous track is cleared before the
            // per-service rules further down apply it again.
            mPlayOrPause.setAlpha(1f);
            mNext.setAlpha(1f);
            mLast.setAlpha(1f);
            mLast.setEnabled(canLastPlay);
            mLast.setAlpha(canLastPlay ? 1f : 0.2f);
            // INVISIBLE rather than GONE keeps the space, so the other transport buttons do not
            // shift when next or play/pause hide.
            mNext.setVisibility(canNextPlay ? View.VISIBLE : View.INVISIBLE);
            mPlayOrPause.setVisibility(isCanChangePlayStatus ? View.VISIBLE : View.INVISIBLE);
            mPlayOrPause.setEnabled(isCanChangePlayStatus);

            playTypeSubtitle = zalnoRelPlayInfo.getPlayTypeSubtitle();
            zalnoRelPlayOutputInfo = zalnoRelPlayInfo.getZalnoRelPlayOutputInfo();
            playing = zalnoRelPlayInfo.isPlaying();
            // Play type 4 takes its text from the ZalnoRelBtInInfo bean. A null bean throws here,
            // and the catch skips setPlayStatus.
            if (playType == 4) {
                MusicState.ZalnoRelBtInInfoBean zalnoRelBtInInfo = zalnoRelPlayInfo.getZalnoRelBtInInfo();
                String connectBTName = zalnoRelBtInInfo.getConnectBTName();

                    // With a non-zero play status and a connected name, the title is the audio
                    // title, or the connected device name when the title is empty. Otherwise the
                    // title shows the no-device tip and the artist line shows the local name.
                    if (zalnoRelBtInInfo.getPlayStaus() != 0 && !TextUtils.isEmpty(connectBTName)) {
                        if (TextUtils.isEmpty(zalnoRelBtInInfo.getAudioTitle())) {
                            mTitle.setText(connectBTName);
                            mArtist.setText(zalnoRelBtInInfo.getAudioArtist());
                            mAlbum.setText(zalnoRelBtInInfo.getAudioAlbum());
                        } else {
                            mTitle.setText(zalnoRelBtInInfo.getAudioTitle());
                            mArtist.setText(zalnoRelBtInInfo.getAudioArtist());
                            mAlbum.setText(zalnoRelBtInInfo.getAudioAlbum());
                        }
                    } else {
                        mTitle.setText(R.string.no_device_connect_tip);
                        mArtist.setText(zalnoRelBtInInfo.getLocalBtName());
                        mAlbum.setText("");
                    }
            }
            // Inside the try, so the play/pause icon keeps its old image when any earlier line
            // throws.
            setPlayStatus(playing);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Everything below needs a playing music, and returning here leaves mMusicState unchanged.
        Music playingMusic = state.getPlayingMusic();
        if (playingMusic == null)
            return;
        // This method can only hide the web music button. It becomes visible only in onEvent, for
        // non-Amazon online entries.
        if (playingMusic.getType() == 3) {
            if (!WebMusicType.isAirableMusic(playingMusic.getSourceType())){
                mWebMusic.setVisibility(View.GONE);
            }
        } else {
            mWebMusic.setVisibility(View.GONE);
        }

        // For types 2, 3 and 4 the favourite button depends on the source service, and
        // add-to-song-list is hidden. For all other types both buttons are shown.
        if (playingMusic.getType() == 3 || playingMusic.getType() == 2 || playingMusic.getType() == 4) {
            if (WebMusicType.isRBStation(playingMusic.getSourceType())){
                mFavorite.setVisibility(View.VISIBLE);
            }else if (WebMusicType.isNeteaseCloudMusic(playingMusic.getSourceType())){
                mFavorite.setVisibility(state.isHasFavor()?View.VISIBLE:View.GONE);
            }else if (WebMusicType.isSoundCloudMusic(playingMusic.getSourceType())){
                mFavorite.setVisibility(state.isHasFavor()?View.VISIBLE:View.GONE);
            }else if (WebMusicType.isTuneinRadio(playingMusic.getSourceType())){
                mFavorite.setVisibility(state.isHasFavor()?View.VISIBLE:View.GONE);
            }else if (WebMusicType.isLautFmStation(playingMusic.getSourceType())){
                mFavorite.setVisibility(state.isHasFavor()?View.VISIBLE:View.GONE);
            }else if (WebMusicType.isSpreaker(playingMusic.getSourceType())){
                mFavorite.setVisibility(state.isHasFavor()?View.VISIBLE:View.GONE);
            }else if (WebMusicType.isCalmRadio(playingMusic.getSourceType())){
                // Calm Radio shows the favourite only when getCalmVip() is above 0.
                boolean isVip = playingMusic.getCalmVip() > 0;
                mFavorite.setVisibility(isVip?View.VISIBLE:View.GONE);
            }else if (WebMusicType.isKKBoxMusic(playingMusic.getSourceType())){
                mFavorite.setVisibility(View.VISIBLE);
            }else if (WebMusicType.isSonyMusic(playingMusic.getSourceType())){
                mFavorite.setVisibility(View.VISIBLE);
            }
            else {
                mFavorite.setVisibility(View.GONE);
            }
            mAddToSongList.setVisibility(View.GONE);
        } else {
            mFavorite.setVisibility(View.VISIBLE);
            mAddToSongList.setVisibility(View.VISIBLE);
        }
        // QQ playback hides the menu. Otherwise it is shown only for services with a menu branch
        // in onClick, where source type 16 opens the RP detail screen.
        if(zalnoRelPlayInfo != null && zalnoRelPlayInfo.isQQ()){
            mMenu.setVisibility(View.GONE);
        }else {
            if (playingMusic.isNeteaseCloudSong() || playingMusic.isSoundCloudMusic()||playingMusic.getSourceType()==16
                    || playingMusic.isKkBoxMusic() || playingMusic.isSonyMusic() || playingMusic.isAppleMusic()) {
                mMenu.setVisibility(View.VISIBLE);
            } else {
                mMenu.setVisibility(View.GONE);
            }
        }
        // An open online actions dialog is given each new state so it can refresh itself.
        if (mOnlineTrackActionsListDialog != null) {
            mOnlineTrackActionsListDialog.onStateChanged(state);
        }
        // Computed before the null check, but an early return on the next line means mMusicState
        // keeps the older state, and the next call compares against that older state again.
        int i = MusicUtils.compare(mMusicState, state);
        if (zalnoRelPlayInfo == null)
            return;
        // Device-supplied audio info drives the text and artwork when the device is not in VU mode
        // and play type is not 5, or when it flags online info. Empty artist or album lines are
        // hidden, and favourite and add-to-list are hidden.
        if ((!zalnoRelPlayInfo.isIsVuMode() && playType != 5) || zalnoRelPlayInfo.isOnlineInfo()) {
            isWebMusic = true;
            zalnoRelPlayAudioInfo = zalnoRelPlayInfo.getZalnoRelPlayAudioInfo();
            String title = zalnoRelPlayAudioInfo.getSongName();
            String artist = zalnoRelPlayAudioInfo.getArtistName();
            String album = zalnoRelPlayAudioInfo.getAlbumName();
            mTitle.setText(title);
            if (!TextUtils.isEmpty(artist)) {
                mArtist.setText(artist);
                mArtist.setVisibility(View.VISIBLE);
            } else {
                mArtist.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(album)) {
                mAlbum.setText(album);
                mAlbum.setVisibility(View.VISIBLE);
            } else {
                mAlbum.setVisibility(View.GONE);
            }
            mAddToSongList.setVisibility(View.GONE);
            mFavorite.setVisibility(View.GONE);
            String icon = zalnoRelPlayInfo.getIcon();
            String onlineIcon = zalnoRelPlayInfo.getOnlineIcon();
            // A non-empty online icon takes priority over the device icon.
            if (!TextUtils.isEmpty(onlineIcon)){
                icon = onlineIcon;
            }
            // Relative icon paths are resolved against the device with Utils.toUrl. A null icon is
            // passed to Glide as is.
            if (icon != null && !icon.startsWith("http")){
                icon = Utils.toUrl(getDevice(), icon);
            }
            // this.icon is the view, because the local String icon shadows the field. Loading into
            // it also cancels any earlier request on that view.
            Glide.with(this.icon).load(icon).placeholder(R.drawable.img_album_bg).into(this.icon);

        }

        playingMusic.getReplayGain();
        // A positive compare result records mMusic and refreshes titles. Results above 1 also
        // reset like/dislike, reload artwork and menu state, and reapply the transport rules.
        if (i > 0) {
            mMusic = playingMusic;
            // Online info already set the title lines above, so setupTitleArtist is skipped for it
            // to avoid overwriting them.
            if (!zalnoRelPlayInfo.isOnlineInfo()){

                MusicUtils.setupTitleArtist(mTitle, mArtist, mAlbum, state);
            }
            if (i > 1) {
                // Like and dislike are hidden on every such change; onEvent or onClickButton shows
                // them again for Amazon entries.
                mLike.setVisibility(View.GONE);
                mDislike.setVisibility(View.GONE);

                mLike.setImageResource(R.drawable.st_like);
                mDislike.setImageResource(R.drawable.st_dislike);
                // This branch uses getIcon only, not the online icon preferred earlier, and the
                // request is tied to the activity rather than the view.
                if (zalnoRelPlayInfo.isQQ() || zalnoRelPlayInfo.isOnlineInfo()){
                    String icon = zalnoRelPlayInfo.getIcon();
                    if (icon != null && !icon.startsWith("http")){
                        icon = Utils.toUrl(getDevice(), icon);
                    }
                    Glide.with(requireActivity()).load(icon).placeholder(R.drawable.img_album_bg).into(this.icon);

                }else {

                    updateImage(playingMusic);
                }
                // Asks the device for the track's details; the reply arrives as a later state.
                MusicManager.getAsync().getMusicDetail(playingMusic);
                if (playingMusic.getSourceType()==16){
                    mMenu.setImageResource(R.drawable.st_detail_info);
                    // For source type 16 the menu becomes a detail button, enabled only when the
                    // RP song id is non-empty and not "0".
                    if (TextUtils.isEmpty(mMusic.getRpSongId())||mMusic.getRpSongId().equals("0")){
                        mMenu.setEnabled(false);
                        mMenu.setAlpha(0.2f);
                    }else {
                        mMenu.setEnabled(true);
                        mMenu.setAlpha(1f);
                    }
                }else {
                    mMenu.setImageResource(R.drawable.st_more);
                }
                // Airable tracks take their controls from the behaviour JSON. A null or empty
                // string makes Gson return null, which enables every control.
                if (playingMusic.getType()==3&&WebMusicType.isAirableMusic(playingMusic.getSourceType())){
                    mMenu.setEnabled(true);
                        mMenu.setAlpha(1f);
                    BehaviourBean behaviourBean = new Gson().fromJson(mMusic.getBehaviour(), BehaviourBean.class);
                    if (behaviourBean != null) {
                        BehaviourBean.SeekBean seek = behaviourBean.getSeek();
                        BehaviourBean.SkipBean skip = behaviourBean.getSkip();
                        boolean pause = behaviourBean.isPause();
                        boolean stop = behaviourBean.isStop();
                        // pause decides whether play/pause is usable; with pause false it is
                        // disabled and dimmed.
                        if (pause){
                            mPlayOrPause.setEnabled(true);
                            mPlayOrPause.setAlpha(1f);
                        }else {
                            mPlayOrPause.setEnabled(false);
                            mPlayOrPause.setAlpha(0.2f);
                        }
                        // The skip flags dim next but leave it enabled, while backward both
                        // enables and dims last. A missing skip object enables both.
                        if (skip!=null){
                            if (skip.isForward()){
                                mNext.setAlpha(1f);
                            }else {
                                mNext.setAlpha(0.2f);
                            }
                            if (skip.isBackward()){
                                mLast.setEnabled(true);
                                mLast.setAlpha(1f);
                            }else {
                                mLast.setEnabled(false);
                                mLast.setAlpha(0.2f);
                            }
                        }else {
                            mNext.setAlpha(1f);
                            mLast.setEnabled(true);
                            mLast.setAlpha(1f);
                        }
                    }else {
                        mPlayOrPause.setEnabled(true);
                        mPlayOrPause.setAlpha(1f);
                        mNext.setAlpha(1f);
                        mLast.setEnabled(true);
                        mLast.setAlpha(1f);
                    }
                }else {
                    // Non-Airable tracks get all transport buttons re-enabled here; the service
                    // rules that follow can disable last or next again.
                    mLike.setVisibility(View.GONE);
                    mDislike.setVisibility(View.GONE);

                    mPlayOrPause.setEnabled(true);
                    mPlayOrPause.setAlpha(1f);
                    mNext.setAlpha(1f);
                    mLast.setEnabled(true);
                    mLast.setAlpha(1f);
                }
            }
        }
        // These service rules run on every state, not only on track changes. For Netease in play
        // type 4 the last button is disabled.
        if (playingMusic.getType() == 3 && WebMusicType.isNeteaseCloudMusic(playingMusic.getSourceType())) {//网络网易云LA
            if (playingMusic.getNeteasePlayType()==4){
                mLast.setEnabled(false);
                mLast.setAlpha(0.2f);
            }else {
                mLast.setEnabled(true);
                mLast.setAlpha(1f);
            }
        }else if (playingMusic.getType() == 3 && (WebMusicType.isCalmRadio(playingMusic.getSourceType())||WebMusicType.isTuneinRadio(playingMusic.getSourceType())||WebMusicType.isLautFmStation(playingMusic.getSourceType()))) {
            if (playingMusic.isHasLastPlay()){
                mLast.setEnabled(true);
                mLast.setAlpha(1f);
            }else {
                mLast.setEnabled(false);
                mLast.setAlpha(0.2f);
            }
            if (playingMusic.isHasNextPlay()){
                mNext.setEnabled(true);
                mNext.setAlpha(1f);
            }else {
                mNext.setEnabled(false);
                mNext.setAlpha(0.2f);
            }
        }
        // In either heart-listen mode, a missing previous track disables last, overriding the
        // rules above.
        if (state.isHeartListen()||state.isStreamHeartListen()){
            //心动模式时，没有上一曲则不可点击
            if (!playingMusic.isHasLastPlay()){
                mLast.setEnabled(false);
                mLast.setAlpha(0.2f);
            }
        }
        // The playing track's flag is preferred; the playing music's flag is used only when there
        // is no track.
        boolean isFavor ;
        if (playingTrack != null) {
            isFavor = playingTrack.isFavor();
        } else {
            isFavor = playingMusic != null && playingMusic.isFavor();
        }
        // LMS playback turns the loop button into a web settings shortcut, which the model click
        // opens. Other players show the loop mode icon.
        if (zalnoRelPlayInfo.isLMS()){
            mLoopModel.setVisibility(View.VISIBLE);
            mLoopModel.setImageResource(R.drawable.musicplay_icon_pinpu);
        }else {
            updateModel(state.getLoopModel());
        }
        // QQ playback forces the favourite visible and takes its flag from the audio info when
        // present.
        if(zalnoRelPlayInfo.isQQ()){
            mFavorite.setVisibility(View.VISIBLE);
            zalnoRelPlayAudioInfo = zalnoRelPlayInfo.getZalnoRelPlayAudioInfo();
            if (zalnoRelPlayAudioInfo!=null){
                isFavor = zalnoRelPlayAudioInfo.isFavor();
            }
        }
        mFavorite.setImageResource(isFavor ? R.drawable.st_favorited : R.drawable.st_favorite);
        boolean isShowSubscribeToVip = false;
        // Aurumix tracks show the subscribe prompt unless the login info reports a pro or ultra
        // VIP.
        if (playingMusic.isAurumixMusic()){
            if (!(playingMusic.getAurumixLoginInfo().isProVip() || playingMusic.getAurumixLoginInfo().isUltraVip())){
                isShowSubscribeToVip = true;
            }
        }
        if (isShowSubscribeToVip){
            tvSubscribeToVip.setVisibility(View.VISIBLE);
        }else {
            tvSubscribeToVip.setVisibility(View.GONE);
        }


        // Stored last, so the comparisons in this call used the previous state.
        mMusicState = state;
    }
    /**
     * Set by onEvent for Amazon entries. When true, a dislike click also skips to the next track.
     */
    private boolean needNext;

    /**
     * Stores the music and loads its artwork. A null music gets the placeholder; an empty album
     * art URL goes through MusicImageLoader; otherwise Glide loads the URL directly.
     */
    private void updateImage(Music music) {
        this.music = music;
        if (music == null) {
            icon.setImageResource(R.drawable.img_album_bg);
        } else {
            if (TextUtils.isEmpty(music.getAlbumArt())) {

                MusicImageLoader.create(this)
                        .music(music)
                        .loadAlbum()
                        .placeholder(R.drawable.img_album_bg)
                        .error(R.drawable.img_album_bg)
                        .transform(new GlideRoundTransform(music.isSonyMusic() || music.isPrestoMusic() ? 0 : 5))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // On failure the load for a type 3 track is retried after 2 s
                                // without the rounded transform; exceptions in the retry are only
                                // printed.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (music.getType()==3){
                                                MusicImageLoader.create(LyricsFragment.this)
                                                        .music(music)
                                                        .loadAlbum()
                                                        .placeholder(R.drawable.img_album_bg)
                                                        .error(R.drawable.img_album_bg)
                                                        .centerCrop()
                                                        .into(icon);
                                            }
                                        }catch (Exception e1){
                                            e1.printStackTrace();
                                        }
                                    }
                                },2000);
                                // Returning false lets Glide still show the error drawable.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .centerCrop()
                        .into(icon);
            } else {
                Glide.with(requireActivity())
                        .load(music.getAlbumArt())
                        .placeholder(R.drawable.img_album_bg)
                        .error(R.drawable.img_album_bg)
                        .centerCrop()
                            .into(icon);

            }
        }
    }

    // 根据当前播放模式更新图标
    private void updateModel(int currentModel) {

        // Values 0 to 3 each pick an icon. Any other value leaves the current icon.
        switch (currentModel) {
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
        }
    }

    /**
     * Entry point for lyrics. When compare reports a change, the old load is cancelled, the view
     * is cleared, the state and position are reset, and a new load is queued if there is music.
     */
    public void loadLyric(MusicState musicState) {
        if (mLrcView == null || musicState == null)
            return;
        // Both onState and this method compare against mMusicState and then replace it, so
        // whichever runs second sees the state stored by the first.
        int i = MusicUtils.compare(mMusicState, musicState);
        if (i > 0) {
            resetLyrics();
            mState = STATE_NO_MUSIC;
            mPosition = 0;

            Music m = musicState.getPlayingMusic();
            if (m != null) {
                loadLyrics(musicState);
            }
        }
        // Stored even when nothing changed, and even when the new state has no music.
        mMusicState = musicState;
    }

    /**
     * Position most recently passed to mLrcView.play; -1 until the first play. Only updateProgress
     * writes it.
     */
    private int mLastTime = -1;

    public void updateProgress(int position) {
        if (mLrcView == null){
            return;
        }
        try {
            if (mIsPlaying && mState == STATE_LOAD_SUCCESS) {
                // Within PROGRESS_THRESHOLD of the last played position the view is paused;
                // further away it plays from the new position. With last 1000, a position of 1030
                // pauses and 1060 plays and stores 1060.
                if (mLastTime != -1 && Math.abs(position - mLastTime) <= PROGRESS_THRESHOLD) {
                    mLrcView.pause();
                } else {
                    mLrcView.play(position);
                    mLastTime = position;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // Recorded even when lyrics are not loaded, so a later resume in setPlayOrPause seeks to
        // the latest position.
        mPosition = position;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void loadLyrics(MusicState musicState) {  //开始加载歌词
        // Publishes the state to MusicManager before the delayed load starts.
        MusicManager.getInstance().setMusicState(musicState);
        // Created now but started only by the runnable below, so a view that is already gone
        // leaves the thread unstarted.
        mLyricsLoader = new LrcLoader(musicState);
        if (mLrcView != null) {
            mLrcView.removeCallbacks(mStartLoaderRunnable);
            mStartLoaderRunnable = new Runnable() {
                @Override
                public void run() {
                    // A thread still in NEW is started. Otherwise, for example when
                    // cancelLoadLyrics cleared it, a fresh loader is built for the same state.
                    if (mLyricsLoader != null && mLyricsLoader.getState() == Thread.State.NEW) {
                        mLyricsLoader.start();
                    } else {
                        mLyricsLoader = new LrcLoader(musicState);
                        mLyricsLoader.start();
                    }
                }
            };
            mLrcView.postDelayed(mStartLoaderRunnable, 2500);//延迟2.5秒开始加载
        }
    }

    /**
     * Expects mLrcView to be non-null; loadLyric checks this before calling.
     */
    public void resetLyrics() {
        cancelLoadLyrics();
        mLrcView.initLrcData();
    }

    public void loadLyricsText(boolean isLoading) {
        // Posted to mHandler because LrcLoader calls this from its background thread. getString
        // throws once the fragment is detached, and the catch absorbs it.
        mHandler.post(() -> {
            try {
                TextView textView = tv_no_lyric;
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    if (isLoading){
                        textView.setText(getString(R.string.tidal_refresh_is_loading));
                    }else {
                        textView.setText(getString(R.string.no_lyric));
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * Background thread that fetches one track's lyrics from the device, writes them to the cache
     * folder, parses them and passes the result to mLrcView.
     */
    private class LrcLoader extends Thread {

        private MusicState musicState = null;

        /**
         * Set by cancel(). run checks it only after the download and again after parsing, so a
         * download already in progress still finishes.
         */
        private boolean cancel;

        private LrcLoader(MusicState musicState) {
            cancel = false;
            this.musicState = musicState;
        }

        @Override
        public void run() {
            if (musicState == null)
                return;
            Log.i("lgh","开始加载歌词");
            // Written from this thread while updateProgress reads it elsewhere.
            mState = STATE_LOADING_LYRICS;
            InputStream inputStream = null;
            HttpURLConnection httpConn = null;
            FileOutputStream fileOutputStream = null;
            File cacheFile = null;

            Music m = musicState.getPlayingMusic();
            Music t = musicState.getPlayingTrack();
            // The query carries the playing music id and type, the state duration and the playing
            // track number, or 0 without a track. Id 42, type 1 and duration 215000 with no track
            // give "?id=42&type=1&duration=215000&number=0".
            String data = String.format("/SelnoliaMusicControl/v2/getLyric?id=%s&type=%s&duration=%s&number=%s", m.getId(), m.getType(), musicState.getDuration(),t == null ? 0 : t.getNumber());

            String url;
            File cahceDir;
            try {
                ZcpDevice device = getDevice();
                url = String.format("http://%s:%s%s", device.getHost(), device.getPort(), data);
                // requireActivity throws once the fragment is detached; the catch then ends the
                // load silently.
                cahceDir = new File(requireActivity().getCacheDir(), "lyric");
                if (!cahceDir.exists()) {
                    boolean mkdirs = cahceDir.mkdirs();
                    if (!mkdirs) {
                        Log.w("LyricsFragment", "create lyric cache dir fail!");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                URL u = new URL(url);
                httpConn = (HttpURLConnection) u.openConnection();
                httpConn.setConnectTimeout(20000);
                httpConn.setReadTimeout(20000);
                // A non-200 reply leaves cacheFile null, which leads to the "no lyric" text below.
                if (httpConn.getResponseCode() == 200) {
                    inputStream = httpConn.getInputStream();
                    // A 1 MB buffer, so a typical lyric file arrives in one or a few reads.
                    byte[] buffer = new byte[1024 * 1024];
                    int len;
                    boolean started = false;
                    while ((len = inputStream.read(buffer)) != -1) {
                        // 根据第一段数据决定缓存文件类型
                        if (!started) {
                            // Only the first chunk is checked, for a "krc" prefix. Either file
                            // name is fixed, so each load overwrites the previous cached file of
                            // that kind.
                            String startData = new String(buffer, 0, len);
                            if (startData.startsWith("krc")) {
                                cacheFile = new File(cahceDir, "temp.krc");
                            } else {
                                cacheFile = new File(cahceDir, "temp.lrc");
                            }
                            fileOutputStream = new FileOutputStream(cacheFile);
                            started = true;
                        }
                        fileOutputStream.write(buffer, 0, len);
                    }
                    // An empty body never creates the stream, so it stays null here.
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream may already be closed above; closing a FileOutputStream a second time
                // has no effect.
                try {
                    if (httpConn != null) {
                        httpConn.disconnect();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                // Cancelled loads stop before parsing or before touching the view, so a stale
                // track cannot replace newer lyrics.
                if (cancel) return;
                if (cacheFile != null) {
                    LyricsReader lyricsReader = new LyricsReader();
                    Log.i("lgh","lyricFile:"+cacheFile.getPath());
                    lyricsReader.loadLrc(cacheFile);
                    if (cancel) return;
                    // A file with no parsed lines counts as a failure: "no lyric" is shown and
                    // mState becomes LOAD_FAIL.
                    if (lyricsReader.getLrcLineInfos() != null && !lyricsReader.getLrcLineInfos().isEmpty()) {
                        mState = STATE_LOAD_SUCCESS;
                        mLrcView.setLyricsReader(lyricsReader);
                        // The text view change is posted to mHandler because this runs on the
                        // loader thread.
                        mHandler.post(() -> tv_no_lyric.setVisibility(View.GONE));
                    } else {
                        loadLyricsText(false);
                        mState = STATE_LOAD_FAIL;
                    }
                } else {
                    // Without a cache file, mState stays LOADING, so updateProgress does not play
                    // anything.
                    loadLyricsText(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        /**
         * Sets the flag and interrupts the thread; run does not itself check the interrupt status.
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

    /**
     * Only a running thread is cancelled and cleared. A loader still waiting for its delayed start
     * is left in place.
     */
    private void cancelLoadLyrics() {
        if (mLyricsLoader != null && mLyricsLoader.isAlive()) {
            Log.i("zxs", "cancelLoadLyrics: 取消加载歌词");
            mLyricsLoader.cancel();
            mLyricsLoader = null;
        }
    }

    /**
     * Acts only when status differs from mIsPlaying. If lyrics are loaded, resuming seeks to
     * mPosition and pausing pauses the view.
     */
    public void setPlayOrPause(boolean status) {
        if (!mIsPlaying == status) {
            mIsPlaying = status;
            if (mState == STATE_LOAD_SUCCESS) {
                if (status) {
                    mLrcView.seekto(mPosition);
                } else {
                    mLrcView.pause();
                }
            }
        }
    }

    /**
     * Switches only the button image; the playing state itself lives on the device.
     */
    private void setPlayStatus(boolean isPlaying) {
        if (isPlaying) {
            mPlayOrPause.setImageResource(R.drawable.musicplay_lyric_icon_pause);
        } else {
            mPlayOrPause.setImageResource(R.drawable.musicplay_lyric_icon_play);
        }
    }

    /**
     * Drops everything pending on mHandler, including image retries and text updates, before the
     * lyric work is released.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        release();
    }

    /**
     * Cancels a running loader and removes the initial delayed load before releasing the view.
     */
    public void release() {
        cancelLoadLyrics();
        if (mLrcView != null) {
            mLrcView.removeCallbacks(loadLrcRunnable);
            mLrcView.release();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dislike has no break. When needNext is set it first skips the track, then falls into
            // like and sends its own tagged URL.
            case R.id.dislike:
                if (needNext) {
                    MusicManager.getAsync().next();
                }
            case R.id.like:
                // The tag is the action URL stored by onEvent or onClickButton for the current
                // like status.
                String url= (String) v.getTag();
                mPresenter.clickButton(url);
                // The URL is recorded against "clickButton" in mRequestKeyMap, the same pairing
                // used everywhere clickButton is called here.
                mRequestKeyMap.put(url,"clickButton");
                break;
            case R.id.favorite:
                favorite();
                break;
            case R.id.last:
                MusicManager.getAsync().last();
                break;
            case R.id.model:
                MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = mMusicState.getZalnoRelPlayInfo();
                // For LMS the button opens the player's web page instead of changing the loop
                // mode.
                if (zalnoRelPlayInfo != null && zalnoRelPlayInfo.isLMS()) {
                    Intent intent = new Intent(mContext, LMSNetActivity.class);
                    intent.putExtra("url",zalnoRelPlayInfo.getLmsWebUrl());
                    startActivity(intent);
                    return;
                }

                // Cycles through the four loop modes, so 2 becomes 3 and 3 wraps to 0.
                MusicManager.getAsync().setLoopModel((mMusicState.getLoopModel() + 1) % 4);
                toast(R.string.operate_success);
                break;
            case R.id.more:
                if (mMusic != null && mMusic.isNeteaseCloudSong()) {
                    // Netease details are fetched on the thread pool and the dialog is shown on
                    // the UI thread. A null result shows nothing.
                    ThreadPoolFactory.getInstance().getThreadPool().execute(()->{
                        MusicInfo musicInfo = NeteaseApi.getInstance(getLifecycleActivity()).getSongApiModel().fetchMusicInfoDetailSync(mMusic.getNeteaseSongId());
                        if (musicInfo != null) {
                            requireActivity().runOnUiThread(() -> {
                                NeteaseMusicDialog dialog = new NeteaseMusicDialog(getContext(), getDevice(), musicInfo, true);
                                dialog.setFragmentListener(this::showFragment);
                                dialog.show();
                            });
                        }
                    });
                } else if (mMusic != null && mMusic.isSoundCloudMusic()) {
                    new SoundTrackMenuDialog2(getLifecycleActivity())
                            .setTrackId(mMusic.getSoundCloudMusicId())
                            .setFragmentListener(this::showFragment)
                            .show();
                }else if(mMusic != null && mMusic.getSourceType()== 16){
                    // The RP detail screen comes in two activity variants, chosen by
                    // OrientationUtil.getOrientation(), and opens single-top.
                    Intent intent =new Intent(getContext(), OrientationUtil.getOrientation()?RPMusicDetailDialogActivity.class:RPMusicDetailDialogLandActivity.class);
                    intent.putExtra("songId",mMusic.getRpSongId());
                    intent.putExtra("songName",mMusic.getTitle());
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else if (mMusic != null && mMusic.isKkBoxMusic()) {
                    new KKBoxTrackMenuDialog(getLifecycleActivity(), true)
                            .setTrackId(mMusic.getKkBoxMusicId())
                            .setFragmentListener(this::showFragment)
                            .show();
                } else if (mMusic != null && mMusic.isSonyMusic()) {
                    new SonyTrackMenuDialog(getLifecycleActivity()).setMusicInfo(mMusic).show();
                } else if (mMusic != null && mMusic.isAppleMusic()) {
                    DialogInfo dialogInfo = new DialogInfo();
                    dialogInfo.setPlayId(mMusic.getAppleMusicId());
                    // Library tracks use the library song id, others the catalogue id; the play id
                    // is always the catalogue id.
                    dialogInfo.setId(mMusic.isLibrary() ? mMusic.getLibrarySongId() : mMusic.getAppleMusicId());
                    dialogInfo.setCoverUrl(mMusic.getAlbumArt());
                    dialogInfo.setDescription(mMusic.getArtist() + " - " + mMusic.getAlbum());
                    dialogInfo.setSongName(mMusic.getTitle());
                    dialogInfo.setLibrary(mMusic.isLibrary());
                    dialogInfo.setShowArtist(true);
                    dialogInfo.setShowAlbum(true);
                    dialogInfo.setHideNowPlay(true);
                    dialogInfo.setHideNextPlay(true);
                    dialogInfo.setHideAddToPlayQueueLasPlay(true);
                    AppleMusicMenuLoaderDialog loaderDialog = new AppleMusicMenuLoaderDialog(requireContext(), dialogInfo);
                    loaderDialog.setListener(new OnLoaderDialogListener<DialogInfo>() {
                        @Override
                        public void onLoadFinished(Dialog dialog, DialogInfo result) {
                            if (result == null) {
                                return;
                            }
                            AppleMusicMenuDialog menuDialog = new AppleMusicMenuDialog(requireContext(), result);
                            // When getOrientation() is false, menu targets are wrapped with
                            // DialogParentFragment and shown through showFragment. Otherwise the
                            // dialog's default handling is used.
                            if (!OrientationUtil.getOrientation()) {
                                menuDialog.setToFragmentListener(fragment -> {
                                    Fragment wrapFragment = DialogParentFragment.wrapFragment(R.id.fragment_container_inside, fragment);
                                    showFragment(wrapFragment);
                                });
                            }
                            menuDialog.show();
                        }

                        @Override
                        public void onException(Dialog dialog, Exception e) {
                            // A load error closes the loader dialog without a menu.
                            Log.e(TAG, "AppleMusicMenuLoaderDialog onException: ", e);
                            dialog.dismiss();
                        }
                    });
                    loaderDialog.show();
                }
                break;
            case R.id.play_or_pause:
                MusicManager.getAsync().playOrPause();
                break;
            case R.id.next:
                Music.MessageBean MessageBean = null;
                if (mMusicState.getPlayingMusic() != null){
                    MessageBean = mMusicState.getPlayingMusic().getAmazonMusicMsg();
                }
                // An Amazon "skip-limit" info message replaces the skip with a toast showing its
                // description.
                if (MessageBean != null&&MessageBean.getIdX().contains("skip-limit")&& MessageBean.getType().equals("info")){
                     ToastUtil.showToast(getContext(),MessageBean.getDescription());
                }else {
                    MusicManager.getAsync().next();
                }
                break;
            case R.id.queue:
                PlayQueueDialog dialog = new PlayQueueDialog(requireActivity(), getDevice(), this);
                dialog.show();
                break;
            case R.id.close:
                if (requireActivity() instanceof MusicActivity) {
                    ((MusicActivity) requireActivity()).goneDetails();
                } else if (requireActivity() instanceof MusicPlayingActivity) {
                    ((MusicPlayingActivity) requireActivity()).goneDetails();
                } else if (requireActivity() instanceof HomeActivity) {
                }
                break;
            case R.id.volume_down:
                // Each press builds a new ControlPresenter for the current device and sends one
                // key command.
                ControlPresenter controlPresenter = new ControlPresenter(getDevice());
                controlPresenter.controlKey("VolumeDown");
                break;
            case R.id.volume_up:
                ControlPresenter controlPresenter2 = new ControlPresenter(getDevice());
                controlPresenter2.controlKey("VolumeUp");
                break;
            case R.id.add_to_song_list:
                if (isNoMusic()) return;
                // Type 3 tracks cannot be added to a local list, so only a toast is shown.
                if (mMusic.getType()==3){
                    toast(R.string.msg_favor_temp_music);
                }else {
                    FragmentManager fragmentManager = getParentFragmentManager();
                    LyricsFragment fragment = this;
                    BottomLocalSongDialog bottomAppleSongDialog = new BottomLocalSongDialog(requireActivity(), this, mMusicState.getPlayingMusic(), getDevice(), fragmentManager);
                    bottomAppleSongDialog.setFragmentListener(fragment::showFragment);
                    bottomAppleSongDialog.show();
                }
                break;
                case R.id.tv_subscribe_to_vip:
                    // Opens the Aurumix subscription dialog with source type "1".
                    OpenVipDialog openVipDialog = new OpenVipDialog();
                    openVipDialog.setVipSourceType(1+"");
                    openVipDialog.show(getChildFragmentManager());
                    break;
                case R.id.web_music:
                    // Needs a current track with a track URL and an online entry from onEvent. The
                    // copied entry carries the id, actions, description, artist and album.
                    if (mMusic != null && !TextUtils.isEmpty(mMusic.getTrackUrl()) && mOnlineContextBean != null) {
                        OnlineRootBean.ContentBean.EntriesBean bean = new OnlineRootBean.ContentBean.EntriesBean();
                    bean.setId(mOnlineContextBean.getId());
                    bean.setActionsBean(mOnlineContextBean.getActionsBean());
                    bean.setDescription(mOnlineContextBean.getDescription());
                        bean.setArtist(mOnlineContextBean.getArtist());
                        bean.setAlbum(mOnlineContextBean.getAlbum());
                        LyricsFragment fragment = this;
                    mOnlineTrackActionsListDialog = new OnlineTrackActionsListDialog(
                            getContext(),
                            getDevice(),
                            mOnlineContextBean.getTitle(),
                            OnlineUtils.findBestImage(mOnlineContextBean.getImages(), 500, true),
                            bean,
                            true,
                            new OnlineTrackActionsListDialog.OnSelectListener() {
                        @Override
                        public void onSelected(String url, int action, int playlistId) {
                            // Action 0 runs the given button URL, 1 opens the artist, 103 plays
                            // the entry's URL into the chosen playlist, and anything else opens
                            // the album.
                            if (action == 0) {
                                mPresenter.clickButton(url);
                                mRequestKeyMap.put(url, "clickButton");
                            } else if(action== 1){
                                if (OrientationUtil.getOrientation()) {
                                    Intent intent = new Intent(mContext, OnlineArtistActivity.class);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                } else {
                                    OnlineArtistFragment fragment = OnlineArtistFragment.newInstance(url, "");
                                    showFragment(fragment);
                                }
                            }else if(action== 103){
                                AirAbleOnlinePlayTool.playAirAbleMusicList(getLifecycleActivity(),"",mOnlineContextBean.getUrl(),playlistId);
                            }
                            else {
                                if (OrientationUtil.getOrientation()) {
                                    Intent intent = new Intent(mContext, OnlineAlbumActivity.class);
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                } else {
                                    OnlineAlbumFragment fragment1 = OnlineAlbumFragment.startOnlineAlbumFragment(url, "");
                                    showFragment(fragment1);
                                }
                            }
                        }

                        @Override
                        public void onEdit(String newName) {

                        }
                    });
                    // The pad listener sends fragments the dialog opens through showFragment.
                    mOnlineTrackActionsListDialog.setPadListener(fragment::showFragment);
                    mOnlineTrackActionsListDialog.show();
                }
                break;
        }
    }




    @Override
    public void onGetMusicInfo(OnlineRootBean.ContentBean.EntriesBean onlineAlbumButtonBean) {

    }

    /**
     * Handles the presenter's reply to clickButton. The message is shown first; a
     * playlist-selection reply opens the list picker, and an Amazon reply refreshes like/dislike.
     */
    @Override
    public void onClickButton(OnlineAlbumButtonBean onlineAlbumButtonBean) {
        showMessage(onlineAlbumButtonBean.getMessage());
        if (onlineAlbumButtonBean.getId().contains("playlist-selection")){
            List<OnlineAlbumButtonBean.FieldsBean> fields = onlineAlbumButtonBean.getFields();
            new OnlineAddToSongListDialog(getContext(), fields, new OnlineAddToSongListDialog.OnSelectListener() {
                @Override
                public void onEdit(String name) {
                    // Creating a list sends the name as a title parameter, so "My List" becomes
                    // "?title=My%20List".
                    String  url = onlineAlbumButtonBean.getUrl() + "?" + "title" + "=" + Uri.encode(name);
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }

                @Override
                public void onSelected(String id) {
                    // Picking a list sends its id as the playlist parameter, for example
                    // "?playlist=12".
                    String  url = onlineAlbumButtonBean.getUrl() + "?" + "playlist" + "=" + id;
                    mPresenter.clickButton(url);
                    mRequestKeyMap.put(url, "clickButton");
                }
            }).show();
        }else if (onlineAlbumButtonBean.getId().contains("amazon")){
            OnlineAlbumButtonBean.ContextBean context = onlineAlbumButtonBean.getContext();
            if (context!=null){
                ActionsBean actionsBean2 = context.getActions();
                if (actionsBean2!=null){
                    ActionsBean.LikeBean like = actionsBean2.getLike();
                    if (like!=null){
                        // A known status sets images and tags. When liked, like resets to neutral
                        // and dislike sends negative; when not liked, like sends positive and
                        // dislike resets to neutral. An unknown status uses positive and negative.
                        if (like.isStatus()!=null){
                            boolean likeStatus = (boolean) like.isStatus();
                            mLike.setImageResource(likeStatus?R.drawable.st_like_select:R.drawable.st_like);
                            mDislike.setImageResource(likeStatus?R.drawable.st_dislike:R.drawable.st_dislike_select);
                            if (likeStatus){
                                mLike.setTag(like.getActions().getNeutral().getUrl());
                                mDislike.setTag(like.getActions().getNegative().getUrl());
                            }else {
                                mLike.setTag(like.getActions().getPositive().getUrl());
                                mDislike.setTag(like.getActions().getNeutral().getUrl());
                            }
                        }else {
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

    /**
     * Dims play/pause or next to 0.5 while pressed and restores full alpha on release. Returning
     * false lets the click still fire.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (view.getId() == R.id.play_or_pause) {
                mPlayOrPause.setAlpha(0.5f);
            } else if (view.getId() == R.id.next) {
                mNext.setAlpha(0.5f);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (view.getId() == R.id.play_or_pause) {
                mPlayOrPause.setAlpha(1f);
            } else if (view.getId() == R.id.next) {
                mNext.setAlpha(1f);
            }
        }
        return false;
    }

    /**
     * Shows the "no music" toast as well as returning true, so callers only need to return.
     */
    private boolean isNoMusic() {
        if (mMusicState.getPlayingMusic() == null) {
            toast(R.string.music_no_play);
            return true;
        }
        return false;
    }

    /**
     * Position gap, in the units updateProgress receives, below which lyrics pause instead of
     * replaying.
     */
    private static final int PROGRESS_THRESHOLD = 50;

    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                if (mVolumeRunnable != null) {
                    mHandler.removeCallbacks(mVolumeRunnable);
                }
                // Only user drags send volume. Each change replaces the pending send, so only the
                // last value within 50 ms goes out, and bar position 7 with step 5 sends 35.
                mVolumeRunnable = new VolumeRunnable(progress * mMargin);
                mHandler.postDelayed(mVolumeRunnable, 50);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The lock and DSD warnings are toasts only; the drag still goes ahead and still sends
            // volume.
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

    /**
     * Carries one absolute device volume to send when it runs.
     */
    class VolumeRunnable implements Runnable {
        int volum;

        public VolumeRunnable(int volum) {
            this.volum = volum;
        }

        @Override
        public void run() {
            MusicManager.getAsync().setDevicesVolume(volum);
        }
    }

    /**
     * Toggles favourite for the playing track, or the playing music when there is no track. QQ,
     * some services and unknown sources return early; the rest end in MusicManager.favor with the
     * inverted flag.
     */
    private void favorite() {
        if (isNoMusic()) return;
        Music playingMusic = mMusicState.getPlayingTrack();
        if (playingMusic == null) {
            playingMusic = mMusicState.getPlayingMusic();
        }
        MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = mMusicState.getZalnoRelPlayInfo();
        // QQ playback uses its own favour call and skips the per-type logic.
        if (zalnoRelPlayInfo != null && zalnoRelPlayInfo.isQQ()){
            MusicManager.getAsync().favorQQMusic();
            toast(R.string.operate_success);
            return;
        }

        // Only these five types go through the service checks; any other type goes straight to the
        // local favor at the end.
        if (playingMusic.getType() == 4369 || playingMusic.getType() == 4354 || playingMusic.getType() == 4625 || playingMusic.getType() == 4610 || playingMusic.getType() == 3) {

            if (WebMusicType.isRBStation(playingMusic.getSourceType())){
                ProgressDialog progressDialog = new ProgressDialog(getContext());
                progressDialog.show();
                // The request sends the inverted flag, so a station that is not favoured is sent
                // favor=true. A returned station is posted on EventBus, and the progress dialog
                // closes either way.
                OkGo.<String>get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/favorRBStation?id=%s&favor=%s", playingMusic.getStationId(), !playingMusic.isFavor())))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                FavorBean favorBean = new Gson().fromJson(s, FavorBean.class);
                                RBHomeListDetailBean.DataRadioStation dataRadioStation = favorBean.getDataRadioStation();
                                if (dataRadioStation != null){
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
                // RB, Netease, SoundCloud and TuneIn return here, so the local favor call below
                // does not run for them.
                return;
            }else if (WebMusicType.isNeteaseCloudMusic(playingMusic.getSourceType())){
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
            }else if (WebMusicType.isSoundCloudMusic(playingMusic.getSourceType())){
                // The spinner is shown in onBefore and hidden on success or error.
                OkGo.<String>get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/favorMusicServiceMusic?tag=soundcloud&songId=%s&favor=%s", playingMusic.getSoundCloudMusicId(), !playingMusic.isFavor())))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                pbLoad.setVisibility(View.GONE);
                            }
                            @Override
                            public void onBefore(BaseRequest request) {
                                super.onBefore(request);
                                pbLoad.setVisibility(View.VISIBLE);
                            }
                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                pbLoad.setVisibility(View.GONE);
                            }
                        });
                return;
            }else if (WebMusicType.isCalmRadio(playingMusic.getSourceType())){
                // Calm Radio, KKBox, Sony, laut.fm and Spreaker send their own request and then
                // also fall through to the local favor call.
                pbLoad.setVisibility(View.VISIBLE);
                CalmRadioApi.getInstance(getContext()).favorMusicServiceMusic(playingMusic.getCalmRadioChannelId(),!playingMusic.isFavor()).enqueue(new Callback<CalmRadioBaseBean>() {
                    @Override
                    public void onResponse(retrofit2.Call<CalmRadioBaseBean> call, retrofit2.Response<CalmRadioBaseBean> response) {
                        pbLoad.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<CalmRadioBaseBean> call, Throwable throwable) {
                        pbLoad.setVisibility(View.GONE);
                    }
                });
            }else if (WebMusicType.isKKBoxMusic(playingMusic.getSourceType())){
                pbLoad.setVisibility(View.VISIBLE);
                KKBoxDeviceApi.getInstance(getContext()).favorMusicServiceMusic(playingMusic.getKkBoxMusicId(),!playingMusic.isFavor()).enqueue(new Callback<BoxDeviceBase>() {
                    @Override
                    public void onResponse(retrofit2.Call<BoxDeviceBase> call, retrofit2.Response<BoxDeviceBase> response) {
                        pbLoad.setVisibility(View.GONE);
                    }
                    @Override
                    public void onFailure(retrofit2.Call<BoxDeviceBase> call, Throwable throwable) {
                        pbLoad.setVisibility(View.GONE);
                    }
                });
            }else if (WebMusicType.isSonyMusic(playingMusic.getSourceType())){
                // Without a Sony login the method returns before any request or local change.
                if (!CheckGradeUtil.isLoginAndDialog(getContext())){
                    return;
                }
                pbLoad.setVisibility(View.VISIBLE);
                SonyDeviceApi.getInstance(getContext()).sonyFavoriteItemOrCancelSync(playingMusic.getSonyMusicId(),!playingMusic.isFavor(), new AbsCallback<SonyDeviceBase>() {
                    @Override
                    public void onSuccess(SonyDeviceBase deviceBase, Call call, Response response) {
                        pbLoad.setVisibility(View.GONE);
                    }
                    @Override
                    public SonyDeviceBase convertSuccess(Response response) throws Exception {
                        // The response body is parsed by hand with Gson into SonyDeviceBase.
                        SonyDeviceBase deviceBase = new Gson().fromJson(response.body().string(),SonyDeviceBase.class);
                        return deviceBase;
                    }
                });
            }else if (WebMusicType.isTuneinRadio(playingMusic.getSourceType())){
                try {

                    String tuneinGuideId = playingMusic.getTuneinGuideId();
                    FollowDTO followDTO = playingMusic.getTuneinFollow();
                    if (followDTO != null) {
                        // The follow data is copied between the two FollowDTO classes through a
                        // JSON round trip.
                        String json = new Gson().toJson(followDTO);
                        com.zalnorel.tuneinapi.bean.FollowDTO mFollowDTO = new Gson().fromJson(json, com.zalnorel.tuneinapi.bean.FollowDTO.class);
                        if (mFollowDTO != null) {
                            TuneinFollowMenuDialog mTuneinFollowMenuDialog = new TuneinFollowMenuDialog(getLifecycleActivity(),mFollowDTO,new TuneinFollowMenuDialog.OnTuneinFollowMenuListener(){

                                @Override
                                public void onFollowMenuItemUrlClick(String itemUrl) {
                                    try {
                                        // The chosen follow URL is URL-encoded before it goes into
                                        // the followUrl parameter.
                                        OkGo.<String>get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/favorMusicServiceMusic?tag=%s&songId=%s&followUrl=%s", "tuneInradio", tuneinGuideId, URLEncoder.encode(itemUrl,"UTF-8"))))
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                    }
                                                    @Override
                                                    public void onError(Call call, Response response, Exception e) {
                                                        super.onError(call, response, e);
                                                    }
                                                });
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });
                            mTuneinFollowMenuDialog.show();
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                return;
            }else if (WebMusicType.isLautFmStation(playingMusic.getSourceType())) {
                pbLoad.setVisibility(View.VISIBLE);
                String likeUrl = playingMusic.getPath();
                String fmName = playingMusic.getFmName();
                // A laut.fm track missing its path or station name hides the spinner and returns
                // without any favour change.
                if (TextUtils.isEmpty(likeUrl)||TextUtils.isEmpty(fmName)){
                    pbLoad.setVisibility(View.GONE);
                    return;
                }
               LAutFmApiUtils.getInstance().getLAutFmFavoriteOrCancel(likeUrl,fmName,new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        pbLoad.setVisibility(View.GONE);
                    }
                     @Override
                     public void onError(String errorMessage) {
                         pbLoad.setVisibility(View.GONE);
                     }
                 });
            }else if (WebMusicType.isSpreaker(playingMusic.getSourceType())) {
                SelnoliaApi.setEpisodeLikeStateAsync(playingMusic.getSpreakerEpisodeId(), !playingMusic.isFavor());
            }else {
                // Type 3 tracks from other services cannot be favoured; this toast is the only
                // result.
                toast(R.string.msg_favor_temp_music);
                return;
            }
        }
        // Updates favour through MusicManager with the inverse of the current flag.
        MusicManager.getAsync().favor(playingMusic, !playingMusic.isFavor());
        toast(R.string.operate_success);
    }

    /**
     * Adds the fragment to fragment_container_inner through the grandparent's FragmentManager,
     * then shows the activity's fragment_container_inside. Needs a parent fragment; commitNow adds
     * it before the container is made visible.
     */
    private void showFragment(Fragment fragment){
        // Online fragments are given the activity's FragmentManager for their own navigation.
        if (fragment instanceof OnlineBaseFragment) {
            ((OnlineBaseFragment)fragment).setFragmentManager(requireActivity().getSupportFragmentManager());
        }
        getParentFragment().getParentFragmentManager().beginTransaction()
                .add(R.id.fragment_container_inner,fragment)
                .commitNow();
        requireActivity().findViewById(R.id.fragment_container_inside).setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lyrics;
    }

    /**
     * Registers again when the fragment restarts, since onDestroy is where it unregisters.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Receives the online entry of the playing track on the main thread. Amazon entries set up
     * like/dislike and hide web music; other entries show the web music button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnlineRootBean.ContentBean.EntriesBean bean) {
        if (bean!=null){
            mOnlineContextBean = bean;
            // needNext starts true for Amazon and becomes false only when the status is known and
            // false.
            if (bean.getId().contains("amazon")){
                needNext = true;
                ActionsBean actionsBean1 = bean.getActionsBean();
                if (actionsBean1!=null){
                    ActionsBean.LikeBean like = actionsBean1.getLike();
                    if (like!=null){
                        // Same tag scheme as onClickButton: when liked, like resets to neutral and
                        // dislike sends negative; when not liked, like sends positive and dislike
                        // resets.
                        if (like.isStatus()!=null){
                            likeStatus = (boolean) like.isStatus();
                            mLike.setImageResource(likeStatus?R.drawable.st_like_select:R.drawable.st_like);
                            mDislike.setImageResource(likeStatus?R.drawable.st_dislike:R.drawable.st_dislike_select);
                            if (!likeStatus){
                                needNext = false;
                            }
                            if (likeStatus){
                                mLike.setTag(like.getActions().getNeutral().getUrl());
                                mDislike.setTag(like.getActions().getNegative().getUrl());
                            }else {
                                mLike.setTag(like.getActions().getPositive().getUrl());
                                mDislike.setTag(like.getActions().getNeutral().getUrl());
                            }
                        }else {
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
            }else {
                mWebMusic.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Set from Amazon entries in onEvent; used only to pick images and tags there.
     */
    private boolean likeStatus;
    /**
     * Set when web music opens an actions dialog, and given each new state in onState while it
     * exists.
     */
    private OnlineTrackActionsListDialog mOnlineTrackActionsListDialog;

    @Override
    public void onGetDirectoryContent(OnlineRootBean onlineBean) {

    }

    @Override
    public void onGetHomeDirectoryContent(int position, OnlineRootBean onlineRootBean) {

    }

    @Override
    public void onLogin(TidalLoginBean onlineLoginBean) {

    }
    @Override
    public void onGetLoginWebUrl(OnlineWebLoginUrlBean onlineWebLoginUrlBean) {

    }

    @Override
    public void onGetAccount(OnlineRootBean bean) {

    }

    @Override
    public void onGetDirectoryMoreContent(OnlineRootBean bean) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onQobuzLogin(TidalLoginBean tidalLoginBean) {

    }
}
