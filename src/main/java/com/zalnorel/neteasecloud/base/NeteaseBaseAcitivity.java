/*
 * Sets up the shared base activity for these screens: it picks one of four themes and matching
 * system-bar colors from the stored theme settings, and offers helpers for D-pad focus, toasts and
 * scroll-driven fading. In the light theme only, setLightBackground blurs a remote image, takes
 * two colors from it and paints a header with a gradient built from them. Subclasses set
 * thresholdHeight, then pass scroll offsets through calculateAlpha and feed the result to
 * getAlphaColor. Work posted to mHandler runs on the main thread and is dropped in onDestroy.
 */
package com.zalnorel.neteasecloud.base;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;
import com.selnolia.util.ImageUtils;
import com.gyf.immersionbar.ImmersionBar;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.Subscribe;

public abstract class NeteaseBaseAcitivity extends BaseActivity {

    /**
     * Bound to the main looper, so posted runnables can touch views; they are cleared in
     * onDestroy.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Not set here; subclasses assign it before calling calculateAlpha, which fades over 1.5 times
     * this height.
     */
    protected int thresholdHeight;
    public abstract void initView();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light is checked first, so if several theme flags were true the earliest branch wins;
        // with none set the default theme is used.
        if (SPUtil.isLightTheme(this)) {
            setTheme(com.zalnorel.neteasecloud.R.style.Netease_ThemeLight);
        } else if (SPUtil.isDarkTheme(this)) {
            setTheme(com.zalnorel.neteasecloud.R.style.Netease_ThemeDark);
        } else if (SPUtil.isBlackTheme(this)) {
            setTheme(com.zalnorel.neteasecloud.R.style.Netease_ThemeBlack);
        } else {
            setTheme(com.zalnorel.neteasecloud.R.style.Netease_ThemeDefault);
        }
    }

    @Subscribe
    public void onEvent(NeteaseEvent event) {

    }

    /**
     * Makes a button reachable with the D-pad (TV remotes): focusable, and dimmed while focused so
     * the focus can be seen.
     */
    protected void setFocus(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        // Uses 0.6 alpha while focused and full opacity otherwise; this replaces any focus
        // listener the view already had.
        view.setOnFocusChangeListener((v, hasFocus) -> v.setAlpha(hasFocus ? 0.6f : 1f));
    }

    @Override
    protected void initStatusBar() {
        // Navigation bar color: white for light, play_nav_color for dark, and bg_color for both
        // the black and default themes.
        int color = com.zalnorel.neteasecloud.R.color.bg_color;
        if (SPUtil.isLightTheme(this)) {
            color = com.zalnorel.neteasecloud.R.color.white;
        } else if (SPUtil.isDarkTheme(this)) {
            color = com.zalnorel.neteasecloud.R.color.play_nav_color;
        }
        boolean light = SPUtil.isLightTheme(this);
        // The black theme always gets light status-bar text; the other themes get dark text only
        // when light, and dark navigation icons follow the light flag in every case.
        if (SPUtil.isBlackTheme(this)) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(false)
                    .navigationBarColor(color)
                    .navigationBarDarkIcon(light)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(light)
                    .navigationBarColor(color)
                    .navigationBarDarkIcon(light)
                    .init();
        }
    }

    @Override
    public boolean getFuntionTheme() {
        return true;
    }

    /**
     * Does nothing outside the light theme, leaving the header's background as it is.
     */
    protected void setLightBackground(String imgUrl, ImageView header) {
        if (SPUtil.isLightTheme(this)) {
            GlideApp.with(this)
                    .load(imgUrl)
                    .placeholder(com.zalnorel.neteasecloud.R.drawable.wyy_img_placeholder)
                    .transform(new BlurTransformation(15, 50))
                    .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The cast assumes Glide delivers a bitmap-backed drawable; the two
                            // colors arrive through a callback rather than as a return value.
                            ImageUtils.getColorFromImage(((BitmapDrawable) resource).getBitmap(), (firstColor, secondColor) -> {
                                // The gradient runs from secondColor, through the value get20Color
                                // derives from firstColor, to the theme's play_bg_color, so the
                                // header blends into the page background.
                                GradientDrawable drawable = (GradientDrawable) ImageUtils.getGradientDrawable(new int[]{secondColor, com.zalnorel.mylibrary.utils.ImageUtils.get20Color(firstColor), ThemeManager.getInstance().getColor(NeteaseBaseAcitivity.this, com.zalnorel.neteasecloud.R.attr.play_bg_color)});
                                header.setBackground(drawable);
                            });

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    /**
     * Maps scroll to 0..1 over 1.5 × thresholdHeight; e.g. threshold 200 and scroll 150 gives 150
     * / 300 = 0.5. With thresholdHeight 0, any positive scroll returns 1.
     */
    protected float calculateAlpha(int computedScrollY) {
        if (computedScrollY <= 0) {
            return 0;
        } else if (computedScrollY >= 1.5 * thresholdHeight) {
            return 1;
        }
        return (float) computedScrollY / (1.5f * thresholdHeight);
    }

    protected int getAlphaColor(float progress, int color) {
        // Clamps progress to 0..1 and then replaces the color's own alpha; e.g. 0.5 gives
        // round(127.5) = 128.
        progress = Math.max(0f, Math.min(1f, progress));
        int alpha = Math.round(progress * 255f);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    protected void showToast(@StringRes int redId) {
        ToastUtil.showToast(this, getString(redId));
    }

    protected void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Drops pending posts before the activity goes, so delayed runnables don't touch destroyed
        // views.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
