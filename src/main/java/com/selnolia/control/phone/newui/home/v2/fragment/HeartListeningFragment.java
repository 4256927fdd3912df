/*
 * Screen for a streaming radio mode: it starts playback on the device over HTTP and mirrors the
 * current track from the shared MusicManager state. The fragment registers with MusicManager in
 * onAttach and unregisters in onDestroy, and state updates arrive in onStateChanged. A track
 * change updates the title and artist and calls setBackgroundColor. That method loads the album
 * art on an io thread, then setImageBackground shows it in the album view and tints the background
 * with a gradient taken from the image's colors. The next button calls playMusic, throttled so
 * repeated taps within one second send one request.
 */
package com.selnolia.control.phone.newui.home.v2.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.spreakerapi.selnolia.SelnoliaApi;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.FragmentHeartListenBinding;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.streamer.player.view.MarqueeTextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 心动电台界面适配
 */
public class HeartListeningFragment extends BaseFragment {

    private FragmentHeartListenBinding mBinding;
    private Music mPlayingMusic;
    private String mMusicTitle = "";
    private MusicState mState = new MusicState();
    private ImageView mAlbum_img;
    private ImageView mNext_play;
    private RelativeLayout mMainLayout;
    private ImageView mTitle_back;
    private ImageView source_from;
    private TextView mTv_artist;
    private MarqueeTextView mTv_title;
    private ImageView background;
    private Disposable mDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so the views are wired up only the first
        // time; later calls return the same root.
        if (mBinding == null) {
            mBinding = FragmentHeartListenBinding.inflate(inflater, container, false);
            initView();
        }
        return mBinding.getRoot();
    }

    public void initView() {
        mTv_title = mBinding.tvTitle;
        mTv_artist = mBinding.tvArtist;
        mTitle_back = mBinding.titleBack;
        mNext_play = mBinding.nextPlay;
        mAlbum_img = mBinding.albumImg;
        source_from = mBinding.sourceFrom;
        background = mBinding.background;
        mMainLayout = mBinding.mainLayout;
        // A selected TextView is needed for the marquee to scroll.
        mTv_title.setSelected(true);
        setNavigationBar();
        initData();
        setupClickListener();
    }

    /**
     * If the manager is already playing this radio stream, the screen shows that state as it is.
     * Otherwise the background is set to a flat gray and playback is requested at once.
     */
    protected void initData() {
        mState = MusicManager.getInstance().getMusicState();
        if (mState != null && mState.isStreamHeartListen()) {
            onStateChanged(mState);
        } else {
            String colorString = "#a7a7a7";
            int color = Color.parseColor(colorString);
            background.setBackgroundColor(ImageUtils.get80Color(color));
            playMusic();
        }
        // These listeners are temporary: initView calls setupClickListener right after this, which
        // replaces both.
        mNext_play.setOnClickListener(v -> playMusic());
        mTitle_back.setOnClickListener(v -> requireActivity().finish());
    }

    private void setupClickListener() {
        mTitle_back.setOnClickListener(v -> requireActivity().finish());
        // Subscribing runs the create block at once, so the throttled listener replaces the plain
        // one from initData. throttleFirst lets the first tap through and drops the others for one
        // second. The subscription is disposed in onDestroy.
        mDisposable = Observable.create(emitter -> mNext_play.setOnClickListener(view -> {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(view);
                    }
                }))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> playMusic());
    }

    private void setNavigationBar() {
        // On phones, and on non-phone devices whose manufacturer string does not contain LENOVO,
        // the navigation bar is made transparent and the layout gets bottom padding equal to its
        // height so content is not drawn under it.
        if (OrientationUtil.isPhone(getLifecycleActivity())) {
            ImmersionBar
                    .with(this)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.transparent)
                    .transparentNavigationBar()
                    .statusBarDarkFont(false)
                    .init();


            float height = ImmersionBar.getNavigationBarHeight(getLifecycleActivity());
            mMainLayout.setPadding(0, 0, 0, (int) height);
        } else {
            // This branch keeps the default navigation bar, so no bottom padding is added.
            if (Build.MANUFACTURER.contains("LENOVO")) {
                ImmersionBar
                        .with(this)
                        .fitsSystemWindows(false)
                        .statusBarColor(R.color.transparent)
                        .statusBarDarkFont(false)
                        .init();
            } else {
                ImmersionBar
                        .with(this)
                        .fitsSystemWindows(false)
                        .statusBarColor(R.color.transparent)
                        .transparentNavigationBar()
                        .statusBarDarkFont(false)
                        .init();
                float height = ImmersionBar.getNavigationBarHeight(getLifecycleActivity());
                mMainLayout.setPadding(0, 0, 0, (int) height);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first.
        MusicManager.reset(getDevice());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the attach in onAttach. The button subscription is disposed here too, so
        // throttled taps stop starting playback.
        MusicManager.getInstance().detach(this);
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        MusicManager.getInstance().attach(this);
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // Views change only for the radio stream, but mState is always replaced below so playMusic
        // re-renders the latest state.
        if (state.isStreamHeartListen()) {
            mPlayingMusic = state.getPlayingMusic();
            MusicState.ZalnoRelPlayInfoBean zalnoRelPlayInfo = state.getZalnoRelPlayInfo();
            int playType = zalnoRelPlayInfo.getPlayTypeX();
            if (mPlayingMusic != null) {
                String musicTitle = mPlayingMusic.getTitle();
                // Compares titles so repeated updates for the same track do not reload the artwork
                // or recompute the background colors.
                if (!TextUtils.equals(mMusicTitle, musicTitle)) {
                    setBackgroundColor(mPlayingMusic);
                    mMusicTitle = musicTitle;
                    mTv_title.setText(mPlayingMusic.getTitle());
                    mTv_artist.setText(mPlayingMusic.getArtist());
                }
                // The source icon shows only when the track has one, VU mode is off and the play
                // type is not 4; in every other case it is hidden but keeps its space.
                if (mPlayingMusic.getFormIcon() != null && !zalnoRelPlayInfo.isIsVuMode() && playType != 4) {
                    source_from.setVisibility(View.VISIBLE);
                    String formIcon;
                    // Absolute http or https addresses are loaded as given; other values are
                    // treated as device-relative and turned into a URL for the current device.
                    if (mPlayingMusic.getFormIcon().startsWith("http")) {
                        formIcon = mPlayingMusic.getFormIcon();
                    } else {
                        formIcon = Utils.toUrl(getDevice(), mPlayingMusic.getFormIcon());
                    }
                    Glide.with(this)
                            .load(formIcon)
                            .into(source_from);
                } else {
                    source_from.setVisibility(View.INVISIBLE);
                }
            }
        }
        mState = state;
    }


    //开始播放电台
    private void playMusic() {
        // Asks the device to start the radio list; the answer only carries a status, so the view
        // is refreshed from the last stored state, not from this response.
        OkGo.get(SelnoliaApi.toUrl(getDevice(), "/ZidooMusicControl/v2/playStreamingHeartListeningMusicList"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Skips the callback once the fragment has been detached, since
                            // getString and the toast need a host.
                            if (isDetached()) return;
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            if (status == 200) {
                                // Status 200 means playback was accepted; any other status shows
                                // the no-tracks message.
                                onStateChanged(mState);
                                ToastUtil.showToast(getLifecycleActivity(), getString(R.string.operate_success));
                            } else {
                                ToastUtil.showToast(getLifecycleActivity(), getString(R.string.tidal_no_tracks_to_play));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.d("tyh", "播放失败");
                    }
                });
    }

    /**
     * 处理背景颜色
     */
    public void setBackgroundColor(Music music) {
        // combineLatest over two single-value sources emits exactly one pair, so the function runs
        // once per call, on the io thread set by subscribeOn.
        Observable.combineLatest(Observable.just(background), Observable.just(music),
                        (imageView, musicData) -> {
                            Bitmap bitmap = null;
                            try {
                                // Tracks without an album art URL go through MusicImageLoader with
                                // a default image on error; others are fetched by Glide. Both
                                // calls block on get(), which is why the work runs on io.
                                if (TextUtils.isEmpty(musicData.getAlbumArt())) {
                                    bitmap = MusicImageLoader
                                            .create(this)
                                            .music(music)
                                            .error(R.drawable.music_track_default)
                                            .loadAlbum()
                                            .getBitmap()
                                            .get();
                                } else {
                                    bitmap = Glide.with(requireActivity())
                                            .asBitmap()
                                            .load(musicData.getAlbumArt())
                                            .error(R.drawable.music_track_default)
                                            .submit().get();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // If both loads fail the bitmap stays null. RxJava 3 does not allow
                            // null values, so the stream then ends in onError instead of onNext.
                            return bitmap;
                        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Bitmap bitmap) {
                        try {
                            // For URL art the bitmap is only a check that the image loads;
                            // setImageBackground loads the URL again so Glide shows it in the
                            // album view.
                            if (TextUtils.isEmpty(music.getAlbumArt())) {
                                setImageBackground(requireActivity(), bitmap);
                            } else {
                                setImageBackground(requireActivity(), music.getAlbumArt());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The gray fallback is applied only when getOrientation() is true;
                        // otherwise the background keeps whatever it had.
                        if (OrientationUtil.getOrientation()) {
                            String colorString = "#a7a7a7";
                            int color = Color.parseColor(colorString);
                            background.setBackgroundColor(ImageUtils.get80Color(color));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取图片对应的颜色
     */
    private void setImageBackground(FragmentActivity activity, Object path) {
        // The image goes into the album view, and its colors become the background tint.
        Glide.with(this)
                .load(path)
                .placeholder(R.drawable.music_track_default)
                .centerCrop()
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, @NonNull Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        Bitmap bitmap = ImageUtils.drawableToBitmap(resource);
                        if (bitmap != null) {
                            // The extracted color is used twice, at 80 and at 50 strength, to
                            // build a two-stop gradient; the color50 value passed to the callback
                            // is not used.
                            ImageUtils.getColorFromImage(bitmap, (color, color50) -> {
                                int[] colors = new int[]{ImageUtils.get80Color(color), ImageUtils.get50Color(color)};
                                Drawable drawable = ImageUtils.getGradientDrawable(colors);
                                background.setBackground(drawable);
                                // The animator starts by itself on the next frame and fades the
                                // background to full opacity over 1500 ms.
                                background.animate()
                                        .alpha(1)
                                        .setDuration(1500)
                                        .setInterpolator(new DecelerateInterpolator());


                            });
                        }
                        // Returning false lets Glide still put the image into the album view after
                        // the colors are taken.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        // On failure the placeholder stays and the background is left as it was.
                        return false;
                    }
                })
                .into(mAlbum_img);
    }
}
