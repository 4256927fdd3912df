/*
 * Base activity for the screens. It owns a Handler whose pending callbacks are dropped on destroy,
 * and it sets a transparent status bar with a theme-dependent navigation bar color. In the light
 * theme it builds a gradient background from a blurred cover image, and it turns a scroll offset
 * into a toolbar alpha. Favorite and play requests go through KKBoxDeviceApi; the result of a
 * favorite request goes to the favoriteCallback hook and is shown in a toast.
 */
package com.selnolia.tv_kkbox.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;
import com.selnolia.tv_kkbox.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxBaseActivity extends BaseActivity {
    protected Handler uiHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-argument Handler uses the looper of the thread running onCreate, which is the
        // main thread.
        uiHandler = new Handler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending runnable and message posted to uiHandler, so none of them run
        // after the activity is destroyed.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean getFuntionTheme() {
        return true;
    }

    @Override
    protected void setThemeStyle() {

    }

    @Override
    protected void initStatusBar() {

        // The navigation bar color starts as bg_color and becomes white in the light theme. In the
        // dark theme the second assignment wins, so the color ends as play_nav_color, and the dark
        // check runs last if both theme flags are set.
        int color = com.zalnorel.mylibrary.R.color.bg_color;
        boolean isLightTheme = SPUtil.isLightTheme(this);
        if (isLightTheme) {
            color = com.zalnorel.mylibrary.R.color.white;
        }
        boolean isDark = SPUtil.isDarkTheme(this);
        if (isDark) {
            color = com.zalnorel.mylibrary.R.color.bg_color_dark;
            color = com.zalnorel.mylibrary.R.color.play_nav_color;
        }
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(com.zalnorel.mylibrary.R.color.transparent)
                .statusBarDarkFont(isLightTheme)
                .navigationBarColor(color)
                .init();
    }

    /**
     * Subclasses set this value; calculateAlpha treats 1.5 times it as the scroll distance for
     * full opacity.
     */
    protected float toolbarHeight;

    protected void setLightBackground(String url, ImageView header) {
        boolean isLightTheme = SPUtil.isLightTheme(this);
        if (isLightTheme) {
            // Blurs the cover with radius 15 and sampling 50. It then takes two colors from the
            // bitmap and sets a three-stop gradient on header: the second color, a derived tone of
            // the first, then the theme's play_bg_color.
            Glide.with(this)
                    .load(url)
                    .placeholder(R.drawable.kkbox_placeholder)
                    .transform(new BlurTransformation(15, 50))
                    .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            ImageUtils.getColorFromImage(bitmap, (color1, color2) -> {
                                int colorStart = ImageUtils.get20Color(color1);
                                int colorCenter = color2;
                                int colorEnd = ThemeManager.getInstance().getColor(KKBoxBaseActivity.this, R.attr.play_bg_color);

                                int[] colorG = {colorCenter, colorStart, colorEnd};
                                Drawable drawable1 = ImageUtils.getGradientDrawable(colorG);
                                header.setBackground(drawable1);
                            });
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    protected float calculateAlpha(int scrollY) {

        // For example, a toolbarHeight of 100 and a scrollY of 75 give 75 / 150 = 0.5. With a
        // toolbarHeight of 0, any scrollY above 0 returns 1.
        if (scrollY <= 0) {
            return 0.0f;
        } else if (scrollY >= toolbarHeight * 1.5) {
            return 1.0f;
        } else {
            return (float) scrollY / (float) (toolbarHeight * 1.5);
        }
    }

    protected int getAlphaColor(float fromAlpha, int color) {
        // The alpha is clamped to 0..1 before being scaled to 0..255, e.g. 0.5 gives round(127.5)
        // = 128.
        return Color.argb(
                Math.round(Math.max(0.0f, Math.min(1.0f, fromAlpha)) * 255.0f), //Alpha
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        );
    }

    public void favoriteOrCancelKKBoxItem(int type, String id, boolean isFav){
        KKBoxDeviceApi.getInstance(KKBoxBaseActivity.this).favoriteOrCancelKKBoxItem(type,id,isFav).enqueue(new Callback<BoxDeviceBase>() {
            @Override
            public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
                // Retrofit gives a null body for non-2xx responses, so only a successful response
                // with a body counts as success; isFav picks the success or failure message.
                BoxDeviceBase result = response.body();
                if (result != null) {
                    favoriteCallback(true);
                    toast(isFav?R.string.box_collect_success:R.string.box_cancel_collect_success);
                } else {
                    favoriteCallback(false);
                    toast(isFav?R.string.box_collect_fail:R.string.box_cancel_collect_fail);
                }
            }

            @Override
            public void onFailure(Call<BoxDeviceBase> call, Throwable t) {
                favoriteCallback(false);
                toast(isFav?R.string.box_collect_fail:R.string.box_cancel_collect_fail);
            }
        });
    }

    /**
     * Empty hook that subclasses override to react to the favorite result.
     */
    protected void favoriteCallback(boolean success){

    }

    public void playMusic(int mode, String itemId, boolean isChange, boolean isShuffle, String trackId){
        // The request is queued and its response or failure is ignored.
        KKBoxDeviceApi.getInstance(KKBoxBaseActivity.this)
                .playKKBoxMusic(mode, itemId, isChange, isShuffle, trackId)
                .enqueue(new Callback<BoxDeviceBase>() {
                    @Override
                    public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
                    }

                    @Override
                    public void onFailure(Call<BoxDeviceBase> call, Throwable t) {
                    }
                });
    }

}
