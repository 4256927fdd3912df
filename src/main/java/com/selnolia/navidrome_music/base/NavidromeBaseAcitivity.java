/*
 * Abstract base activity for the Navidrome screens. It picks one of four themes from the saved
 * preference and sets the system bars through ImmersionBar to match. It provides helpers for
 * fading a header by scroll, tinting a header from a blurred image in the light theme, reading the
 * status-bar height and showing toasts. mHandler posts to the main thread and is emptied in
 * onDestroy. Subclasses must implement initView.
 */
package com.selnolia.navidrome_music.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.selnolia.navidrome_music.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

public abstract class NavidromeBaseAcitivity extends BaseActivity {
    /**
     * Scroll distance for the header fade, which subclasses are expected to set and which stays 0
     * otherwise.
     */
    protected int thresholdHeight;
    /**
     * Main-thread handler whose pending callbacks are all removed in onDestroy, so posted work
     * does not run on a finished activity.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checks run light, dark, then black, and the first match wins, with the default theme
        // otherwise; the theme must be set before any layout is inflated.
        if (SPUtil.isLightTheme(this)) {
            setTheme(R.style.Navidrome_ThemeLight);
        } else if (SPUtil.isDarkTheme(this)) {
            setTheme(R.style.Navidrome_ThemeDark);
        } else if (SPUtil.isBlackTheme(this)) {
            setTheme(R.style.Navidrome_ThemeBlack);
        } else {
            setTheme(R.style.Navidrome_ThemeDefault);
        }
    }

    @Override
    protected void initStatusBar() {
            // These are colour resource ids, not colour values: white in the light theme,
            // play_nav_color in dark, bg_color in black and default.
            int navigationColor = R.color.bg_color;
            if (SPUtil.isLightTheme(this)) {
                navigationColor = R.color.white;
            }else if (SPUtil.isDarkTheme(this)){
                navigationColor = R.color.play_nav_color;
            }
            boolean isLightTheme = SPUtil.isLightTheme(this);
            // In the black theme the status bar always gets light icons; other themes use dark
            // icons only in the light theme.
            if (SPUtil.isBlackTheme(this)) {
                ImmersionBar.with(this)
                        .fitsSystemWindows(false)
                        .statusBarDarkFont(false)
                        .navigationBarColor(navigationColor)
                        .navigationBarDarkIcon(isLightTheme)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .fitsSystemWindows(false)
                        .statusBarDarkFont(isLightTheme)
                        .navigationBarColor(navigationColor)
                        .navigationBarDarkIcon(isLightTheme)
                        .init();
            }
    }

    /**
     * 计算透明度
     */
    protected float calculateAlpha(int scrollY){
        // Alpha rises linearly to 1 over 1.5 × thresholdHeight. For example, with a threshold of
        // 200, scrollY 150 gives 0.5 and 300 or more gives 1. With a threshold of 0, any positive
        // scroll gives 1.
        if(scrollY <= 0){
            return 0;
        }

        if(scrollY >= thresholdHeight * 1.5){
            return 1f;
        }

        return ((float) scrollY) / (float) (thresholdHeight * 1.5);
    }

    protected void setLightBackground(String imgUrl, ImageView header) {
        // Only the light theme gets the tinted header; other themes leave the header background as
        // it is.
        if (SPUtil.isLightTheme(this)) {
            GlideApp.with(this)
                    .load(imgUrl)
                    .transform(new BlurTransformation(15, 50))
                    .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The cast requires the loaded drawable to be a bitmap drawable. The
                            // gradient runs from the dark vibrant colour through a get20Color form
                            // of the light vibrant colour to the theme background.
                            ImageUtils.getColorFromImage(((BitmapDrawable) resource).getBitmap(), ((lightVibrantSwatch, darkVibrantSwatch) -> {
                                header.setBackground(ImageUtils.getGradientDrawable(new int[]{
                                        darkVibrantSwatch,
                                        ImageUtils.get20Color(lightVibrantSwatch),
                                        ThemeManager.getInstance().getColor(NavidromeBaseAcitivity.this, R.attr.play_bg_color)
                                }));
                            }));
                        }

                        // Left empty, so the header keeps the last background set when the load is
                        // cleared.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * 计算透明度的颜色
     */
    protected int getAlphaColor(float alpha, int color) {
        // Alpha is clamped to 0..1 and scaled to 0..255, so 0.5 gives round(127.5) = 128, and the
        // colour's own alpha is discarded.
        return Color.argb(Math.round((Math.max(0f,Math.min(1f,alpha))) * 255),
                Color.red(color),
                Color.green(color),
                Color.blue(color));
    }

    public int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        // Looks up the platform's status_bar_height dimension by name and returns 0 if the
        // resource does not exist.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }


    protected  void showToast(int resId) {
        ToastUtil.showToast(this, getString(resId));
    }

    protected  void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Clears queued work before the base teardown runs.
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean getFuntionTheme() {
        return true;
    }

    public abstract void initView();
}
