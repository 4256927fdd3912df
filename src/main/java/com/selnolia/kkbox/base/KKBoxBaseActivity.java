/*
 * Base activity for the box screens, handling theming, toolbar fading and requests to the box
 * device. The theme style is picked from saved preferences in `setThemeStyle`, and `initStatusBar`
 * draws under a transparent status bar with a navigation bar colour chosen the same way.
 * Subclasses get helpers for a blurred header background in the light theme and for fading colours
 * as the user scrolls. They also get `KKBoxDeviceApi` calls to favourite or play items; favourite
 * results come back through the overridable `favoriteCallback`.
 */
package com.selnolia.kkbox.base;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.util.ThemeUtil;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;

import jp.wasabeef.glide.transformations.BlurTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxBaseActivity extends BaseActivity {
    protected float toolbarHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initStatusBar() {
        boolean isLightMode = SPUtil.isLightTheme(this);
        // Light theme uses white and other themes use `bg_color`, but the dark theme overrides
        // that with `play_nav_color`.
        int bgColor = isLightMode ? com.zalnorel.mylibrary.R.color.white : com.zalnorel.mylibrary.R.color.bg_color;
        if (SPUtil.isDarkTheme(this)) {
            bgColor = com.zalnorel.mylibrary.R.color.play_nav_color;
        }
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(com.zalnorel.mylibrary.R.color.transparent)
                .statusBarDarkFont(isLightMode)
                .navigationBarColor(bgColor)
                .navigationBarDarkIcon(isLightMode)
                .init();
    }

    @Override
    protected void setThemeStyle() {
        // Because `getFuntionTheme` returns true here, only `SPUtil.isApplyTheme` decides this
        // unless a subclass overrides it. The black theme shares the dark style.
        if (!SPUtil.isApplyTheme() || !getFuntionTheme()) {
            setTheme(R.style.Box_ThemeDefault);
        } else {
            if (SPUtil.isLightTheme(this)) {
                setTheme(R.style.Box_ThemeLight);
            } else if (SPUtil.isDarkTheme(this)) {
                setTheme(R.style.Box_ThemeDark);
            }else if (SPUtil.isBlackTheme(this)) {
                setTheme(R.style.Box_ThemeDark);
            } else {
                setTheme(R.style.Box_ThemeDefault);
            }
        }
    }

    protected void setLightBackground(String url, ImageView header) {
        // Does nothing outside the light theme, so the header keeps whatever background it already
        // has.
        if (SPUtil.isLightTheme(this)) {
            GlideApp.with(this)
                    .load(url)
                    .placeholder(ThemeUtil.getPlaceholder(this))
                    .transform(new BlurTransformation(15, 50))
                    .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            // Requires the loaded drawable to be a `BitmapDrawable`; any other
                            // drawable type throws `ClassCastException` here.
                            ImageUtils.getColorFromImage(((BitmapDrawable) drawable).getBitmap(), (pixelBright, pixelDark) -> {
                                // The gradient runs from the image's dark colour, through a
                                // variant of its bright colour, to the theme's play background
                                // colour.
                                header.setBackground(ImageUtils.getGradientDrawable(new int[]{pixelDark, ImageUtils.get20Color(pixelBright), ThemeManager.getInstance().getColor(KKBoxBaseActivity.this, R.attr.play_bg_color)}));
                            });
                        }

                        // Left empty, so the header keeps the last gradient it was given.
                        @Override
                        public void onLoadCleared(@Nullable Drawable drawable) {
                        }
                    });
        }
    }


    //计算滚动透明度
    protected float calculateAlpha(int scrollY) {
        // Alpha rises linearly from 0 to 1 over 1.5 toolbar heights. With `toolbarHeight` 100, a
        // `scrollY` of 75 gives 0.5 and 150 or more gives 1. If a subclass never sets
        // `toolbarHeight`, it stays 0 and any positive scroll returns 1.
        if (scrollY <= 0) return 0f;
        if (scrollY >= toolbarHeight * 1.5) return 1f;
        return (float) scrollY / (float) (toolbarHeight * 1.5);
    }

    //获取带透明度的原始颜色，alpha 0-1 映射为 0-255
    protected int getAlphaColor(float alpha, int originColor) {
        // Alpha is clamped to 0..1 and then rounded, so 0.5 gives 128. The original colour's alpha
        // is discarded.
        return Color.argb(Math.round(Math.min(1f, Math.max(0f, alpha)) * 255), Color.red(originColor), Color.green(originColor), Color.blue(originColor));
    }


    public void favoriteOrCancelKKBoxItem(int mode, String id, boolean isFavourite) {
        KKBoxDeviceApi.getInstance(this).favoriteOrCancelKKBoxItem(mode, id, isFavourite).enqueue(new Callback<BoxDeviceBase>() {
            @Override
            public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
                // Success is judged only by a non-null body, which Retrofit returns only for
                // successful HTTP responses; the body's contents are not checked.
                BoxDeviceBase body = response.body();
                if (body != null) {
                    favoriteCallback(true);
                    // On Android, Retrofit delivers callbacks on the main thread, so the toast and
                    // `favoriteCallback` run there.
                    toast(isFavourite ? R.string.box_collect_success : R.string.box_cancel_collect_success);
                } else {
                    favoriteCallback(false);
                    toast(isFavourite ? R.string.box_collect_fail : R.string.box_cancel_collect_fail);
                }
            }

            @Override
            public void onFailure(Call<BoxDeviceBase> call, Throwable t) {
                favoriteCallback(false);
                toast(isFavourite ? R.string.box_collect_fail : R.string.box_cancel_collect_fail);
            }
        });
    }

    public void playMusic(int mode, String id, boolean isChange, boolean isShuffle, String trackId) {
        // Both callbacks are empty, so callers get no result or error from the play request.
        KKBoxDeviceApi.getInstance(this).playKKBoxMusic(mode, id, isChange, isShuffle, trackId).enqueue(new Callback<BoxDeviceBase>() {
            @Override
            public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
            }

            @Override
            public void onFailure(Call<BoxDeviceBase> call, Throwable t) {
            }
        });
    }

    /**
     * No-op hook. Subclasses override it to update their favourite icon after the request
     * finishes.
     */
    protected void favoriteCallback(boolean isSuccess) {
    }

    @Override
    public boolean getFuntionTheme() {
        return true;
    }
}
