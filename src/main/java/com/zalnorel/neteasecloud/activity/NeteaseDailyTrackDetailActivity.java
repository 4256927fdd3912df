/*
 * Shows the daily recommended song list with a cover header, and starts playback of that list on a
 * separate device. onCreate registers with MusicManager so the @MusicView methods get player
 * updates, then initView fires two independent requests: one for up to `limit` tracks and one for
 * the cover image, which is drawn both sharp and blurred. Scrolling fades the title bar by an
 * alpha from calculateAlpha. Play, shuffle and item taps all end in
 * playNeteaseDailyRecommendSongList, which sends an HTTP GET to the device. onDestroy removes the
 * registration made in onCreate.
 */
package com.zalnorel.neteasecloud.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.RecommendCover;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.MusicListAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityDailyTrackDetailBinding;
import com.selnolia.util.ImageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 每日推荐歌曲-歌曲详情
 */
public class NeteaseDailyTrackDetailActivity extends NeteaseBaseAcitivity implements View.OnClickListener, View.OnTouchListener, BaseRecyclerAdapter.OnItemClickListener<MusicInfo> {

    private NeteaseActivityDailyTrackDetailBinding mBinding;

    private MusicListAdapter musicListAdapter;

    /**
     * Number of tracks requested from loadDailyRecommendPlaylist.
     */
    private int limit = 20;

    /**
     * Replaced, not merged, by setDailyRecommendMusicList. It stays empty until the list request
     * returns, so play and shuffle show a toast instead of playing.
     */
    private List<MusicInfo> musicInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NeteaseActivityDailyTrackDetailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Must stay paired with detach in onDestroy, or player callbacks keep reaching a finished
        // activity.
        MusicManager.getInstance().attach(this);
        initView();
    }

    @Override
    protected void initStatusBar() {
        // The navigation bar defaults to bg_color, becomes white for the light theme, and becomes
        // play_nav_color for the dark theme. The dark check runs last, so it wins if both checks
        // return true.
        boolean isLightTheme = SPUtil.isLightTheme(this);
        int navBgColor = R.color.bg_color;
        if(isLightTheme) navBgColor = R.color.white;
        if(SPUtil.isDarkTheme(this)) navBgColor = R.color.play_nav_color;

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(isLightTheme)
                .navigationBarColor(navBgColor)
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
        mBinding.shufflePlay.setOnClickListener(this);
        mBinding.play.setOnTouchListener(this);
        mBinding.shufflePlay.setOnTouchListener(this);
        musicListAdapter = new MusicListAdapter(this,getDevice(),2);
        mBinding.musicList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBinding.musicList.setAdapter(musicListAdapter);
        musicListAdapter.setOnItemClickListener(this);
        mBinding.titleView.setText("每日推荐");
        // post waits until layout, so getHeight returns the measured height instead of 0 before
        // thresholdHeight is set.
        mBinding.titleLayout.post(() -> thresholdHeight = mBinding.titleLayout.getHeight());

        // The two requests are independent, and either may finish first. The cover can therefore
        // appear before or after the track rows.
        getDailyRecommendMusicList();
        getDailyRecommendCover();

        // The background is picked once from the theme and captured as finalColor for the scroll
        // listener.
        int color = R.color.bg_color;
        if(SPUtil.isLightTheme(this)){
            color = R.color.bg_color_light;
        }else if (SPUtil.isDarkTheme(this)){
            color = R.color.bg_color_dark;
        }
        int finalColor = color;
        mBinding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = mBinding.scrollView.getScrollY();
                float mAlpha = calculateAlpha(scrollY);
                // The background resource is set again on every scroll event. The same alpha is
                // applied to both the bar and its title text.
                mBinding.titleLayout.setBackgroundResource(finalColor);
                mBinding.titleLayout.setAlpha(mAlpha);
                mBinding.titleView.setAlpha(mAlpha);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.back){
            finish();
        }else if(v.getId() == R.id.play){
            // Plays from the first track without shuffle, with playMode 3.
            if(!musicInfoList.isEmpty()){
                playNeteaseDailyRecommendSongList(musicInfoList.get(0).getId(),musicInfoList.get(0).getPlLevel(),false,3);
            }else{
                showToast(getString(R.string.netease_msg_not_play));
            }
        }else if(v.getId() == R.id.shufflePlay){
            if(!musicInfoList.isEmpty()){
                Random random = new Random();
                // nextInt(size) gives 0 to size-1, for example 0–19 for 20 tracks. The chosen
                // track is sent with the shuffle flag set and playMode 2.
                int randomNumber = random.nextInt(musicInfoList.size());
                playNeteaseDailyRecommendSongList(musicInfoList.get(randomNumber).getId(),musicInfoList.get(randomNumber).getPlLevel(),true,2);
            }else{
                showToast(getString(R.string.netease_msg_not_play));
            }
        }
    }

    private void setDailyRecommendMusicList(List<MusicInfo> list){
        // A null list becomes an empty one, so the isEmpty checks in onClick cannot throw. The
        // adapter is only updated for a non-empty list, so a null or empty response leaves the
        // earlier rows on screen.
        musicInfoList = list != null ? list : new ArrayList<>();
        if(list != null && !list.isEmpty()){
            musicListAdapter.setList(list);
        }
    }

    private void setDailyRecommendCover(RecommendCover data){
        if(data != null){
            // The size query is appended with "?". For example, an imgUrl ending in "a.jpg"
            // becomes "a.jpg?imageView&thumbnail=800y800".
            String coverUrlSize = data.getImgUrl()+"?imageView&thumbnail="+ 800 +"y"+ 800;
            GlideApp.with(this)
                    .load(coverUrlSize)
                    .placeholder(R.drawable.wyy_img_placeholder)
                    .into(mBinding.coverImage);

            // The same URL is loaded a second time for the fmBg backdrop, blurred with
            // BlurTransformation(15,50) and cross-faded in.
            GlideApp.with(this)
                    .load(coverUrlSize)
                    .placeholder(R.drawable.wyy_img_placeholder)
                    .transform(new BlurTransformation(15,50))
                    .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                    .into(mBinding.fmBg);
            setLightBackground(coverUrlSize,mBinding.header);
        }
    }

    @Override
    public void onItemClick(View view, List<MusicInfo> list, int pos) {
        MusicInfo musicInfo = list.get(pos);
        if (!musicInfo.isCanPlay()) {
            if (musicInfo.getSongFee() == 4) {
                ToastUtil.showToast(this, getString(R.string.no_pay_digital_album));
            } else if (musicInfo.isCanVipPlay()) {
                ToastUtil.showToast(this, getString(R.string.netease_vip_canplay));
            } else {
                ToastUtil.showToast(this, getString(R.string.netease_msg_not_play));
            }
            return;
        }
        playNeteaseDailyRecommendSongList(musicInfo.getId(),musicInfo.getPlLevel(),false,-1);
    }

    private void playNeteaseDailyRecommendSongList(String trackId,String plLevel,boolean isShufflePlay,int playMode) {
        // The query always uses playType=6 and isOpenDetail=true. The shuffle flag is written as
        // "true" or "false". Utils.toUrl then joins the path with the device address.
        String url = "/ZidooMusicControl/v2/playNeteaseCloudMusicList" + "?playType=6&songId=" + trackId +
                "&plLevel=" + plLevel + "&isShufflePlay=" + isShufflePlay + "&isOpenDetail=true" + "&playMode=" + playMode;
        OkGo.<String>get(Utils.toUrl(getDevice(), url)).execute(new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Only status -2 produces feedback, a toast of the server's message. Other
                    // statuses are ignored. A missing status or malformed JSON throws
                    // JSONException, which is only printed.
                    int status = jsonObject.getInt("status");
                    if (status == -2) {
                        String message = jsonObject.getString("message");
                        toast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.play) {
                mBinding.play.setAlpha(0.6f);
            } else if (v.getId() == R.id.shufflePlay) {
                mBinding.shufflePlay.setAlpha(0.6f);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (v.getId() == R.id.play) {
                mBinding.play.setAlpha(1f);
            } else if (v.getId() == R.id.shufflePlay) {
                mBinding.shufflePlay.setAlpha(1f);
            }
        }
        return false;
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
        if (musicListAdapter != null) {
            musicListAdapter.setMusicState(musicState);
        }
    }

    @MusicView
    public void onNeteaseCloudMusicFavorChange(String id, boolean favor) {
        if (musicListAdapter != null) {
            musicListAdapter.favorMusicInfo(id, favor);
        }
    }

    private void getDailyRecommendMusicList() {
        NeteaseCloudApiCallback<ApiResult<List<MusicInfo>>> neteaseCloudApiCallback = new NeteaseCloudApiCallback<ApiResult<List<MusicInfo>>>() {
            @Override
            public void onNext(ApiResult<List<MusicInfo>> listApiResult) {
                // A null result is ignored. A result with null data still reaches the setter,
                // which turns it into an empty list.
                if(listApiResult != null){
                    List<MusicInfo> list = listApiResult.getData();
                    setDailyRecommendMusicList(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };

        NeteaseApi.getInstance(this).getRecommendApiModel().loadDailyRecommendPlaylist(neteaseCloudApiCallback,limit);

    }

    public void getDailyRecommendCover() {
        NeteaseApi.getInstance(this).getRecommendApiModel().loadDailyRecommendCover(new NeteaseCloudApiCallback<ApiResult<RecommendCover>>() {
            @Override
            public void onNext(ApiResult<RecommendCover> recommendCoverApiResult) {
                if(recommendCoverApiResult != null){
                    setDailyRecommendCover(recommendCoverApiResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {super.onError(e);}
        });
    }
}
