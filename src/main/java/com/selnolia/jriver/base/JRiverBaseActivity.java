/*
 * Shared activity behavior: each instance registers with MusicManager from onCreate until
 * onDestroy, picks a theme style and system-bar colors from the theme flags SPUtil reports, and
 * gives subclasses helpers for fading a title bar as content scrolls. calculateAlpha maps a scroll
 * offset to a 0–1 opacity scaled by toolbarHeight, and getAlphaColor applies that opacity to a
 * color. Under the light theme only, setLightBackground loads an image with Glide, blurs it,
 * extracts colors from its bitmap and paints a three-stop gradient behind the given header view.
 */
package com.selnolia.jriver.base;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class JRiverBaseActivity extends BaseActivity {

    /**
     * Scale for the fade in calculateAlpha; this class only reads it, so subclasses set it, and
     * while it stays 0 any positive scroll gives full opacity.
     */
    protected float toolbarHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the detach in onDestroy, so registration lasts exactly as long as the
        // activity.
        MusicManager.getInstance().attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }

    @Override
    protected void initStatusBar() {
        // The light theme asks for dark status-bar text and dark navigation icons so they contrast
        // with light backgrounds.
        boolean isLight = SPUtil.isLightTheme(this);
        int navColor = com.zalnorel.mylibrary.R.color.bg_color;
        if (isLight) {
            navColor= com.zalnorel.mylibrary.R.color.white;
        }
        // The dark check runs after the light one, so it takes precedence when both flags are set
        // and leaves play_nav_color as the navigation bar color.
        if (SPUtil.isDarkTheme(this)){
            navColor = com.zalnorel.mylibrary.R.color.bg_color_dark;
            navColor = com.zalnorel.mylibrary.R.color.play_nav_color;
        }
        // With a transparent status bar and fitsSystemWindows(false), content draws beneath the
        // status bar; init() applies the whole chain.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(com.zalnorel.mylibrary.R.color.transparent)
                .statusBarDarkFont(isLight)
                .navigationBarColor(navColor)
                .navigationBarDarkIcon(isLight)
                .init();
    }

    @Override
    protected void setThemeStyle() {
        // The theme flags count only when theming is applied and getFuntionTheme opts in;
        // otherwise ThemeDefault is used. The black theme shares ThemeDark.
        if (SPUtil.isApplyTheme()&&getFuntionTheme()){
            if (SPUtil.isLightTheme(this)){
                setTheme(com.selnolia.jriver.R.style.ThemeLight);
            } else if (SPUtil.isDarkTheme(this)){
                setTheme(com.selnolia.jriver.R.style.ThemeDark);
            } else if (SPUtil.isBlackTheme(this)){
                setTheme(com.selnolia.jriver.R.style.ThemeDark);
            } else {
                setTheme(com.selnolia.jriver.R.style.ThemeDefault);
            }
        } else {
            setTheme(com.selnolia.jriver.R.style.ThemeDefault);
        }
    }

    /**
     * Does nothing outside the light theme. The header is painted only after both the load and the
     * color extraction finish, so the change can come well after this returns.
     */
    protected void setLightBackground(String imgUrl,int placeholder, ImageView header){
        if (SPUtil.isLightTheme(this)){
            GlideApp.with(this).load(imgUrl)
                    .placeholder(placeholder)
                    .transform(new BlurTransformation(15,50))
                    .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The cast expects Glide to deliver a BitmapDrawable; any other
                            // drawable type throws ClassCastException here.
                            ImageUtils.getColorFromImage(((BitmapDrawable)resource).getBitmap(), (color,startColor) -> {
                                int color20Value = ImageUtils.get20Color(color);
                                // The gradient runs from the image's start color, through its
                                // 20-variant, to the theme's play_bg_color, so the header blends
                                // into the page below.
                                // Fault mended: ImageUtils.getGradientDrawable is declared to return
                                // Drawable (it builds a GradientDrawable); the cast says so here.
                                GradientDrawable drawable = (GradientDrawable) ImageUtils.getGradientDrawable(new int[]{
                                        startColor,
                                        color20Value,
                                        ThemeManager.getInstance().getColor(JRiverBaseActivity.this, com.selnolia.jriver.R.attr.play_bg_color)});
                                header.setBackground(drawable);
                            });
                        }
                        // Nothing needs releasing: the loaded drawable is only read for its colors
                        // and is never shown in a view.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * The fade is linear over 1.5 toolbar heights. With toolbarHeight 100 the span is 150, so
     * scrollY 75 gives 0.5, 150 or more gives 1, and 0 or less gives 0.
     */
    protected float calculateAlpha(int scrollY) {
        if (scrollY <= 0) {
            return 0f;
        }
        if (scrollY >= toolbarHeight * 1.5) {
            return 1f;
        }
        return ((float) scrollY / (float) (toolbarHeight * 1.5));
    }

    protected int getAlphaColor(float alpha, int color){
        // Alpha is clamped to 0..1 before scaling, so the channel stays within 0..255; for example
        // 0.5 becomes Math.round(127.5) = 128. The RGB channels come from color and its own alpha
        // is dropped.
        return Color.argb(Math.round(Math.max(0, Math.min(1, alpha)) * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Subclasses can return false to force ThemeDefault in setThemeStyle.
     */
    @Override
    public boolean getFuntionTheme() {
        return true;
    }
}
