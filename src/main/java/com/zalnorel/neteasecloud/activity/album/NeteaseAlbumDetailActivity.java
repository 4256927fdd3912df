/*
 * Shows one album's cover, title, artists, release date and track list, and sends play requests
 * for it to a device over HTTP. The album passed in the "album" intent extra is drawn at once and
 * is then replaced by the server's detail response. The track list loads in parallel and becomes
 * the source for both the play button and per-row taps. The @MusicView methods push playback-state
 * and favorite changes into the track adapter, with the activity attached to MusicManager in
 * onCreate and detached in onDestroy.
 */
package com.zalnorel.neteasecloud.activity.album;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.util.DateUtils;
import com.zalnorel.neteaseapi.util.MusicUtil;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.activity.artist.NeteaseArtistDetailActivity;
import com.zalnorel.neteasecloud.adapter.MusicListAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityAlbumDetailBinding;
import com.zalnorel.neteasecloud.dialog.NeteaseAlbumDialog;
import com.zalnorel.neteasecloud.dialog.NeteaseChooseArtistDialog;
import com.selnolia.util.ImageUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class NeteaseAlbumDetailActivity extends NeteaseBaseAcitivity implements View.OnClickListener,
        View.OnTouchListener, BaseRecyclerAdapter.OnItemClickListener<MusicInfo> {

    private NeteaseActivityAlbumDetailBinding mBinding;
    private MusicListAdapter musicListAdapter;
    private Album mAlbum;
    private List<MusicInfo> musicInfoList = new ArrayList<>();
    /**
     * Filled on the first successful artist tap; later taps reuse it and skip the network query.
     */
    private List<Artist> artistDetailList = new ArrayList<>();

    /**
     * Set while the artist query runs so that repeated taps get a wait message instead of starting
     * a second query; volatile because the worker thread clears it.
     */
    private volatile boolean isLoadArtist = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NeteaseActivityAlbumDetailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Attaching happens before initView creates the adapter, so the @MusicView handlers must
        // cope with a null musicListAdapter.
        MusicManager.getInstance().attach(this);
        initView();
    }

    @Override
    protected void initStatusBar() {
        boolean isLightTheme = SPUtil.isLightTheme(this);
        int navBarColor = R.color.bg_color;
        if (isLightTheme) {
            navBarColor = R.color.white;
        }
        // Checked after the light theme, so the dark navigation color overrides white if both
        // flags are set; with neither, the bar keeps bg_color.
        if (SPUtil.isDarkTheme(this)) {
            int color = R.color.play_ui_dark_title_bg_color;
            navBarColor = R.color.play_nav_color;
        }
        // The status bar is transparent and not fitted to system windows, so content draws
        // underneath it; status font and navigation icons turn dark only in the light theme.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(isLightTheme)
                .navigationBarColor(navBarColor)
                .navigationBarDarkIcon(isLightTheme)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public void initView() {
        mBinding.back.setOnClickListener(this);
        mBinding.play.setOnClickListener(this);
        mBinding.artist.setOnClickListener(this);
        mBinding.more.setOnClickListener(this);
        mBinding.description.setOnClickListener(this);

        // Touch listeners only change opacity while the view is pressed; the clicks themselves are
        // handled in onClick.
        mBinding.play.setOnTouchListener(this);
        mBinding.description.setOnTouchListener(this);
        ZcpDevice device = getDevice();
        // The more button appears only for devices reporting an app code above 134: 135 shows it,
        // while 134 or a missing device hides it.
        if (device != null && device.getAppCode() > 134) {
            mBinding.more.setVisibility(View.VISIBLE);
        } else {
            mBinding.more.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        if (intent != null) {
            mAlbum = (Album) intent.getSerializableExtra("album");
            musicListAdapter = new MusicListAdapter(this, getDevice(), 1);
            musicListAdapter.setAlbumTrack(true);
            musicListAdapter.setAlbumDetail(true);
            mBinding.musicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mBinding.musicList.setAdapter(musicListAdapter);
            musicListAdapter.setOnItemClickListener(this);
            ClassicsHeader classicsHeader = new ClassicsHeader(this);
            classicsHeader.setEnableLastTime(false);
            mBinding.refreshLayout.setRefreshHeader(classicsHeader);
            mBinding.refreshLayout.setEnableRefresh(false);
            // Pull-to-refresh and load-more are both off, because the whole track list arrives in
            // one request.
            mBinding.refreshLayout.setEnableLoadMore(false);

            // The album from the intent is rendered first so the header isn't blank while
            // getAlbumDetail fetches the full record and renders it again.
            setAlbumDetailData(mAlbum);
            getAlbumDetail(mAlbum.getId());
            getAlbumTracks(mAlbum.getId());
        }
        mBinding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            // Resolved once when the listener is created, so every scroll event reuses the same
            // background resource.
            final int color = ThemeManager.getInstance().getResourceId(NeteaseAlbumDetailActivity.this, R.attr.play_bg_color);

            @Override
            public void onScrollChanged() {
                int scrollY = mBinding.scrollView.getScrollY();
                // The title bar background and the title text share one alpha computed from the
                // current vertical scroll offset.
                float alpha = calculateAlpha(scrollY);
                mBinding.titleLayout.setBackgroundResource(color);
                mBinding.titleLayout.setAlpha(alpha);
                mBinding.titleView.setAlpha(alpha);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back) {
            finish();
        } else if (viewId == R.id.play) {
            // Playback starts from the first loaded track with shuffle off and play mode 3; until
            // a non-empty track list has arrived, the user only gets a toast.
            if (musicInfoList != null && !musicInfoList.isEmpty()) {
                String playSongId = musicInfoList.get(0).getId();
                String plLevel = musicInfoList.get(0).getPlLevel();
                playNeteaseAlbumTracks(mAlbum.getId(), playSongId, plLevel, false, 3);
            } else {
                showToast(getString(R.string.msg_album_songs_not_play));
            }
        } else if (viewId == R.id.description) {
            Intent intent = new Intent(this, NeteaseAlbumDescribleActivity.class);
            intent.putExtra("album", mAlbum);
            startActivity(intent);
        } else if (viewId == R.id.artist) {
            if (isLoadArtist) {
                showToast("正在加载中，请稍后");
                return;
            }
            // The flag is set on the main thread before the worker starts, so a second tap that
            // arrives before the query ends is rejected.
            isLoadArtist = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<Artist> artistList = mAlbum.getArtists();
                    // Only the first successful load queries the server, sending all artist ids as
                    // one JSON array string through the synchronous API, which is why this runs on
                    // its own thread.
                    if (artistDetailList.isEmpty()) {
                        List<String> artistIds = new ArrayList<>();
                        for (Artist artist : artistList) {
                            artistIds.add(artist.getId());
                        }
                        ApiResult<List<Artist>> result = NeteaseApi.getInstance(NeteaseAlbumDetailActivity.this)
                                .getArtistApiModel().queryArtistListDetailSync(new Gson().toJson(artistIds));
                        if (result != null) {
                            artistDetailList = result.getData();
                        }
                    }
                    // Cleared before the UI post, so after an empty result nothing is shown and
                    // the user can tap again.
                    isLoadArtist = false;
                    if (!artistDetailList.isEmpty()) {
                        // Dialogs and activity starts must run on the main thread, so the result
                        // is posted through mHandler.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Several artists open a chooser dialog; exactly one opens that
                                // artist's detail page directly.
                                if (artistDetailList.size() > 1) {
                                    NeteaseChooseArtistDialog dialog = new NeteaseChooseArtistDialog(NeteaseAlbumDetailActivity.this, artistDetailList);
                                    dialog.show();
                                } else {
                                    Intent artistIntent = new Intent(NeteaseAlbumDetailActivity.this, NeteaseArtistDetailActivity.class);
                                    artistIntent.putExtra("artist", (Serializable) artistDetailList.get(0));
                                    startActivity(artistIntent);
                                }
                            }
                        });
                    }
                }
            }).start();

        } else if (viewId == R.id.more) {
            NeteaseAlbumDialog dialog = new NeteaseAlbumDialog(this, getDevice(), mAlbum);
            dialog.show();
        }
    }

    private void setAlbumDetailData(Album mAlbum) {
        // The same cover URL is loaded twice: sharp into the cover view, and blurred (radius 15,
        // sampling 50) with a cross-fade as the header background.
        GlideApp.with(this).load(mAlbum.getCoverImgUrl()).placeholder(R.drawable.wyy_img_placeholder).into(mBinding.albumCover);
        GlideApp.with(this).load(mAlbum.getCoverImgUrl())
                .placeholder(R.drawable.wyy_img_placeholder)
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(mBinding.albumBg);
        setLightBackground(mAlbum.getCoverImgUrl(), mBinding.header);
        mBinding.albumName.setText(mAlbum.getName());
        mBinding.titleView.setText(mAlbum.getName());
        // Posted so the height is read after layout; read directly during onCreate it would still
        // be 0.
        mBinding.titleLayout.post(() -> thresholdHeight = mBinding.titleLayout.getHeight());
        String artistName = MusicUtil.getArtistName(mAlbum.getArtists());
        // An empty artist name hides the artist row, which also removes the tap target for the
        // artist lookup.
        if (TextUtils.isEmpty(artistName)) {
            mBinding.artist.setVisibility(View.GONE);
        } else {
            mBinding.artist.setVisibility(View.VISIBLE);
            mBinding.artist.setText(artistName);
        }
        // The publish timestamp is shown as year-month-day.
        String publishTime = DateUtils.timeStampToDate(mAlbum.getPublishTime(), "yyyy-MM-dd");
        mBinding.publishTime.setText(publishTime);
    }

    private void setAlbumTracksData(List<MusicInfo> data) {
        // Stored even when null or empty, so the play button's emptiness check always reflects the
        // latest response.
        this.musicInfoList = data;
        if (data != null && !data.isEmpty()) {
            mBinding.noResult.setVisibility(View.GONE);
            mBinding.refreshLayout.setVisibility(View.VISIBLE);
            // The count is the size of the loaded list; for example, 12 tracks fill the format
            // string with 12.
            mBinding.trackCount.setText(String.format(getString(R.string.netease_playlist_track_count), data.size()));
            musicListAdapter.setList(data);
        } else {
            mBinding.noResult.setVisibility(View.VISIBLE);
            mBinding.refreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, List<MusicInfo> musicInfos, int position) {
        MusicInfo musicInfo = musicInfos.get(position);

        // Each unplayable track gets one toast and nothing is sent to the device: songFee 4 gets
        // the digital-album message, otherwise a VIP-playable track gets the VIP notice, and any
        // other gets the generic can't-play message.
        if (!musicInfo.isCanPlay()) {
            if (musicInfo.getSongFee() == 4) {
                ToastUtil.showToast(this, getString(R.string.no_pay_digital_album));
            } else if (musicInfo.isCanVipPlay()){
                ToastUtil.showToast(this, getString(R.string.netease_vip_canplay));
            } else {
                ToastUtil.showToast(this, getString(R.string.netease_msg_not_play));
            }
        } else {
            String plSongId = musicInfo.getId();
            String plLevel = musicInfo.getPlLevel();
            // A tapped track starts album playback at that song with play mode -1, unlike the play
            // button's mode 3.
            playNeteaseAlbumTracks(mAlbum.getId(), plSongId, plLevel, false, -1);
        }
    }

    private void playNeteaseAlbumTracks(String albumId, String plSongId, String plLevel, boolean shufflePlay, int playmode) {
        // The device receives playType=2 with the album id as listId, the starting song and its
        // level, the shuffle flag and the play mode.
        String urlPath = "/SelnoliaMusicControl/v2/playNeteaseCloudMusicList?playType=2" + "&listId=" + albumId + "&songId=" + plSongId
                + "&plLevel=" + plLevel + "&isShufflePlay=" + shufflePlay + "&isOpenDetail=true" + "&playMode=" + playmode;
        // The request URL is built for the current device; only a JSON reply with status -2
        // reaches the user, as a toast of its message, while other statuses are ignored and
        // unparseable bodies are only logged.
        OkGo.get(Utils.toUrl(getDevice(), urlPath)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    int status = object.getInt("status");
                    if (status == -2) {
                        String msg = object.getString("message");
                        toast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pressed views dim to 60% opacity and return to full on release or cancel; handling
        // cancel stops a view from staying dim when the gesture is taken away.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.play) {
                mBinding.play.setAlpha(0.6f);
            } else if (v.getId() == R.id.description) {
                mBinding.description.setAlpha(0.6f);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (v.getId() == R.id.play) {
                mBinding.play.setAlpha(1f);
            } else if (v.getId() == R.id.description) {
                mBinding.description.setAlpha(1f);
            }
        }
        // Returning false leaves the event unconsumed, so the normal click handling still fires.
        return false;
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        // The state is stored in MusicManager and passed on to the adapter so its rows can reflect
        // current playback.
        MusicManager.getInstance().setMusicState(musicState);
        if (musicListAdapter != null) {
            musicListAdapter.setMusicState(musicState);
        }
    }

    @MusicView
    public void onNeteaseCloudMusicFavorChange(String songId, boolean isFavor) {
        // Guarded because the adapter exists only once initView has found an intent.
        if (musicListAdapter != null) {
            musicListAdapter.favorMusicInfo(songId, isFavor);
        }
    }

    private void getAlbumDetail(String id) {
        NeteaseCloudApiCallback apiCallback = new NeteaseCloudApiCallback<ApiResult<Album>>() {
            @Override
            public void onNext(ApiResult<Album> response) {
                if (response != null) {
                    // The server record replaces the intent's album, so later play, artist, more
                    // and description taps use its fields; a null response keeps the old album.
                    mAlbum = response.getData();
                    setAlbumDetailData(mAlbum);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        NeteaseApi.getInstance(NeteaseAlbumDetailActivity.this).getAlbumApiModel().queryAlbumDetail(apiCallback, id);
    }

    private void getAlbumTracks(String id) {
        NeteaseCloudApiCallback apiCallback = new NeteaseCloudApiCallback<ApiResult<List<MusicInfo>>>() {
            @Override
            public void onNext(ApiResult<List<MusicInfo>> response) {
                if (response != null) {
                    List<MusicInfo> data = response.getData();
                    setAlbumTracksData(data);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The spinner shown in onStart is hidden when the request completes or fails.
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                super.onStart();
                mBinding.progressBar.setVisibility(View.VISIBLE);
            }
        };
        // Runs alongside getAlbumDetail; the two responses may arrive in either order because each
        // updates different views.
        NeteaseApi.getInstance(NeteaseAlbumDetailActivity.this).getAlbumApiModel().queryAlbumSongList(apiCallback, id);
    }
}
