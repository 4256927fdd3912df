/*
 * Base screen for the Sony pages, built on a shared base activity. It chooses the Sony theme from
 * stored settings and sets up the system bars to match. It helps fade in a title bar as the page
 * scrolls, and in the light theme it builds a header gradient from a blurred image. It also asks
 * the device API whether an item is a favorite, adds or removes favorites, and starts playback.
 * The Gson-parsed replies to favorite requests go to empty hooks that subclasses override.
 */
package com.selnolia.sonymusic.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.dialog.OnDialogClickListener;
import com.selnolia.sonymusic.dialog.SonyLoginDialog;
import com.selnolia.sonymusic.dialog.SonyQuestionDialog;
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi;
import com.selnolia.sonymusiclibrary.devicebean.SonyDeviceBase;
import com.selnolia.sonymusiclibrary.utils.SPUtil;
import com.selnolia.tv_kkbox.util.ToastUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;
import okhttp3.Response;

public class SonyBaseActivity extends BaseActivity {
    protected int titleLayoutHeight;

    @Override
    protected void setThemeStyle() {
        // The checks run in order and the first match wins: light, dark, black, then the default
        // theme.
        if (com.zalnorel.mylibrary.utils.SPUtil.isLightTheme(this)) {
            setTheme(R.style.SonyThemeLight);
        } else if (com.zalnorel.mylibrary.utils.SPUtil.isDarkTheme(this)){
            setTheme(R.style.SonyThemeDark);
        } else if (com.zalnorel.mylibrary.utils.SPUtil.isBlackTheme(this)){
            setTheme(R.style.SonyThemeBlack);
        }else{
            setTheme(R.style.SonyThemeDefault);
        }
    }

    @Override
    protected void initStatusBar() {
        // In the light theme the bars get dark icons and font and a white navigation bar; the
        // status bar is always transparent and is drawn under.
        boolean playLightTheme = com.zalnorel.mylibrary.utils.SPUtil.isLightTheme(this);
        int navBackgroundColor = R.color.bg_color;
        if (playLightTheme) {
            navBackgroundColor = R.color.white;
        }
        if (com.zalnorel.mylibrary.utils.SPUtil.isDarkTheme(this)) {
            navBackgroundColor = R.color.bg_color_dark;
            navBackgroundColor = R.color.play_nav_color;
        }
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(playLightTheme)
                .navigationBarColor(navBackgroundColor)
                .navigationBarDarkIcon(playLightTheme)
                .init();
    }

    @Override
    public boolean getFuntionTheme() {
        return true;
    }

    /**
     * Does nothing outside the light theme. In the light theme the blurred image is only used to
     * pick colors, and the header gets a gradient of the primary color, a color derived from the
     * dominant color, and the theme background.
     */
    protected void setLightBackground(String imgUrl, ImageView header) {
        if (com.zalnorel.mylibrary.utils.SPUtil.isLightTheme(this)) {
            CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    ImageUtils.getColorFromImage(((BitmapDrawable) (resource)).getBitmap(),
                            (dominantColor, primaryColor) -> {
                                int color = ImageUtils.get20Color(dominantColor);
                                int[] colors = {primaryColor, color, ThemeManager.getInstance().getColor(SonyBaseActivity.this, R.attr.play_bg_color)};
                                header.setBackground(ImageUtils.getGradientDrawable(colors));
                            });
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            };
            GlideApp.with(SonyBaseActivity.this)
                    .load(imgUrl)
                    .placeholder(R.drawable.sony_placeholder2)
                    .transform(new BlurTransformation(15, 50))
                    .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                    .into(target);
        }
    }

    /**
     * Reads the platform status_bar_height dimension by name and returns 0 if the platform has no
     * such resource.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources()
                    .getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Alpha rises linearly over one and a half title heights. Example: a height of 100 gives a
     * limit of 150, so scrollY 75 gives 0.5 and scrollY 200 gives 1. With a height of 0, any
     * positive scroll returns 1 at once.
     */
    protected float calculateAlpha(int scrollY) {
        if (scrollY <= 0) {
            return 0;
        }
        if (scrollY >= titleLayoutHeight * 1.5) {
            return 1;
        }
        return (float) scrollY / (float) (titleLayoutHeight * 1.5);
    }

    /**
     * Swaps the alpha of the color and keeps its RGB; the color's own alpha is dropped. Example:
     * alpha 0.5 gives round(127.5), which is 128.
     */
    protected int getAlphaColor(float alpha, int color) {
        // 将 alpha 值限制在 0 到 1 的范围内
        alpha = Math.max(0, Math.min(1, alpha));

        // 计算 alpha 值对应的颜色分量
        int alphaValue = Math.round(alpha * 255);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // 返回计算后的颜色
        return Color.argb(alphaValue, red, green, blue);
    }

    //收藏/取消收藏回调
    protected void favoriteItemCallback(boolean favorite, boolean success) {

    }

    /**
     * The result goes to isFavoriteItemCallback, and a null parsed reply is reported as not a
     * favorite.
     */
    protected void isFavoriteItem(int type, int id) {
        SonyDeviceApi.getInstance(this)
                .sonyItemIsFavorite(type, id, new AbsCallback<SonyDeviceBase>() {
                    @Override
                    public void onSuccess(SonyDeviceBase response, Call call, Response response2) {
                        if (response != null) {
                            isFavoriteItemCallback(response.isFavorite());
                        } else {
                            isFavoriteItemCallback(false);
                        }
                    }

                    @Override
                    public SonyDeviceBase convertSuccess(Response response) throws Exception {
                        // The whole response body is read as a string and mapped onto
                        // SonyDeviceBase by Gson.
                        return new Gson().fromJson(response.body().string(), SonyDeviceBase.class);
                    }
                });
    }

    protected void isFavoriteItemCallback(boolean isFavorite) {

    }

    /**
     * The first hook argument tells which action ran (true for add, false for remove), and the
     * second is the reported success, false when the reply parsed to null.
     */
    protected void addFavoriteItem(int type, int id) {
        SonyDeviceApi.getInstance(this)
                .sonyFavoriteItemOrCancel(type, id, true, new AbsCallback<SonyDeviceBase>() {
                    @Override
                    public void onSuccess(SonyDeviceBase response, Call call, Response response2) {
                        if (response != null) {
                            favoriteItemCallback(true, response.isSuccess());
                        } else {
                            favoriteItemCallback(true, false);
                        }
                    }

                    @Override
                    public SonyDeviceBase convertSuccess(Response response) throws Exception {
                        return new Gson().fromJson(response.body().string(), SonyDeviceBase.class);
                    }
                });
    }

    /**
     * Same request as addFavoriteItem with the flag set to false, so the hook gets false as its
     * first argument.
     */
    protected void removeFavoriteItem(int type, int id) {
        SonyDeviceApi.getInstance(this)
                .sonyFavoriteItemOrCancel(type, id, false, new AbsCallback<SonyDeviceBase>() {
                    @Override
                    public void onSuccess(SonyDeviceBase response, Call call, Response response2) {
                        if (response != null) {
                            favoriteItemCallback(false, response.isSuccess());
                        } else {
                            favoriteItemCallback(false, false);
                        }
                    }

                    @Override
                    public SonyDeviceBase convertSuccess(Response response) throws Exception {
                        return new Gson().fromJson(response.body().string(), SonyDeviceBase.class);
                    }
                });
    }

    protected void showToast(String msg) {
        ToastUtils.toastLong(this, msg);
    }

    protected void showToast(int resId) {
        ToastUtils.toastLong(this, resId);
    }

    /**
     * Only confirming opens the login dialog; dismissing does nothing more.
     */
    @SuppressLint("CheckResult")
    public void showLoginDialog(Context context) {
        SonyQuestionDialog questionDialog = new SonyQuestionDialog(context);
        questionDialog.setTitleRes(R.string.sony_tip)
                .setContentRes(R.string.sony_current_no_login)
                .setConfirmRes(R.string.sony_to_login)
                .setConfirmGradeBg()
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean confirm, String... values) {
                        if(confirm){
                            SonyLoginDialog sonyLoginDialog = new SonyLoginDialog(context);
                            sonyLoginDialog.show();
                        }
                    }
                }).show();
    }

    /**
     * Besides returning the state, this opens the login prompt when the user is not logged in, so
     * callers can just return on false.
     */
    public boolean isLogin(){
        if(SPUtil.isLogin(this)){
            return true;
        }
        showLoginDialog(this);
        return false;
    }

    /**
     * A toast is shown only when the reply status is 200; other statuses and null replies give no
     * feedback.
     */
    public void playMusic(int mode, int itemId, boolean isChange, boolean isShuffle, int trackId) {
        SonyDeviceApi.getInstance(this).playSonyMusic(mode, itemId, isChange, isShuffle, trackId, new AbsCallback<SonyDeviceBase>() {

            @Override
            public void onSuccess(SonyDeviceBase response, Call call, Response response2) {
                if (response != null) {
                    if(response.getStatus() == 200){
                        ToastUtils.toastLong(SonyBaseActivity.this, com.zalnorel.mylibrary.R.string.operate_success);
                    }
                }
            }

            @Override
            public SonyDeviceBase convertSuccess(Response response) throws Exception {
                return new Gson().fromJson(response.body().string(), SonyDeviceBase.class);
            }
        });
    }
}
