/*
 * Base activity that picks the Plex theme from stored preferences, sets up a transparent status
 * bar and themed navigation bar, and binds the activity to Mvp from onCreate to onDestroy.
 * Subclasses show and hide their loading indicator by sending the two message codes to mHandler.
 * They also get helpers that fade a title bar in as content scrolls: calculateAlpha turns a scroll
 * offset into an alpha, and getAlphaColor applies that alpha to a color. In the light theme only,
 * setLightBackground paints a header with a gradient taken from a blurred cover image.
 */
package com.zalnorel.plexmusic.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.plexmusic.R;
import com.zalnorel.plexmusic.bean.PlexEvent;
import com.zalnorel.plexmusic.image.GlideUtils;
import com.gyf.immersionbar.ImmersionBar;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.garrotec.mvp.Mvp;

/**
 * 基类
 */
public abstract class PlexBaseActivity extends BaseActivity {
    /**
     * Subclasses send these two codes to mHandler to switch the loading indicator; the values only
     * need to differ from each other.
     */
    protected static final int LOAD_DATA_SUC = 1000;
    protected static final int SHOW_LOAD_PROGRESS = 1001;

    protected ProgressBar mProgressBar;
    protected boolean isLoad = false;
    protected int titleLayoutHeight;

    /**
     * Runs on the main looper, so messages sent from background loading threads are handled on the
     * UI thread, where mProgressBar may be touched. isLoad follows the indicator: true while it is
     * shown and false after LOAD_DATA_SUC. The subclass must assign mProgressBar before either
     * message is handled.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_DATA_SUC:
                    isLoad = false;
                    mProgressBar.setVisibility(View.GONE);
                    break;
                case SHOW_LOAD_PROGRESS:
                    isLoad = true;
                    mProgressBar.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate and released by Mvp.unBind in onDestroy, so the binding lasts
        // for the whole activity lifetime.
        Mvp.bind(this);
    }

    public abstract void initView();

    protected void showToast(int res_id) {
        ToastUtil.showToast(this, getString(res_id));
    }

    protected void showToast(String value) {
        ToastUtil.showToast(this, value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Mvp.unBind(this);
    }

    @Override
    protected void setThemeStyle() {
        // The stored theme choice is used only when getOrientation returns true. Light is checked
        // first, then dark, then black, and any other case falls back to the default style.
        if (OrientationUtil.getOrientation()) {
            if (SPUtil.isLightTheme(this)) {
                setTheme(R.style.PlexThemeLight);
            } else if (SPUtil.isDarkTheme(this)) {
                setTheme(R.style.PlexThemeDark);
            } else if (SPUtil.isBlackTheme(this)) {
                setTheme(R.style.PlexThemeBlack);
            } else {
                setTheme(R.style.PlexThemeDefault);
            }
        } else {
            setTheme(R.style.PlexThemeDefault);
        }
    }

    @Override
    protected void initStatusBar(){
        boolean isLightTheme = SPUtil.isLightTheme(this);
        // bgColor holds a color resource id, not a color value. Each later line overrides the one
        // before, so the dark check wins if both flags were set, while the font and icon colors
        // still follow only the light flag.
        int bgColor = R.color.bg_color;
        bgColor = isLightTheme ? R.color.white : bgColor;
        bgColor = SPUtil.isDarkTheme(this) ? R.color.play_nav_color : bgColor;

        ImmersionBar.with(this)
                .fitsSystemWindows(false) // 使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(isLightTheme) //状态栏字体是深色，不写默认为亮色
                .navigationBarColor(bgColor)
                .navigationBarDarkIcon(isLightTheme)//导航栏图标是深色，不写默认为亮色
                .init(); //必须调用方可应用以上所配置的参数
    }

    /**
     * Subclasses override this to react to a PlexEvent; the base version does nothing.
     */
    @Subscribe
    public void onEvent(final PlexEvent event) {
    }

    @Override
    public boolean getFuntionTheme() {
        return true;
    }


    /**
     * Does nothing unless the light theme is active. An empty thumb leaves bUrl empty, so errorId
     * is loaded instead. The blurred image is never shown itself. Once it is ready, two colors are
     * taken from its bitmap, and header gets a three-stop gradient: the second color, a variant of
     * the first from get20Color, and the theme's play_bg_color.
     */
    protected void setLightBackground(Context context, String thumb, final ImageView header, int errorId) {
        Object bUrl = "";
        if (!TextUtils.isEmpty(thumb)) {
            bUrl = GlideUtils.getLoadImageUrl(context, thumb);
        }
        if (SPUtil.isLightTheme(this)) {
            Object finalBUrl = bUrl;
            GlideApp.with(this)
                    .load(TextUtils.isEmpty((String) finalBUrl) ? errorId : finalBUrl)
                    .placeholder(errorId)
                    .transform(new BlurTransformation(15, 50)) // 模糊效果
                    .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            ImageUtils.getColorFromImage(bitmap, (color1, color2) -> {
                                Drawable drawable = ImageUtils.getGradientDrawable(new int[]{
                                        color2,
                                        ImageUtils.get20Color(color1),
                                        ThemeManager.getInstance().getColor(PlexBaseActivity.this, R.attr.play_bg_color)});
                                header.setBackground(drawable);
                            });
                        }

                        // Nothing is reset here, so header keeps its last gradient after the
                        // request is cleared.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * Alpha rises linearly from 0 at scrollY 0 to 1 at 1.5 times titleLayoutHeight. Example: with
     * a height of 100 the limit is 150, so scrollY 60 gives 60 / 150 = 0.4. While
     * titleLayoutHeight is still 0, any positive scroll returns 1, so the division never runs with
     * a zero divisor.
     */
    protected float calculateAlpha(int scrollY) {
        if (scrollY <= 0) {
            return 0f; // 完全透明
        } else if (scrollY >= titleLayoutHeight * 1.5) {
            return 1f; // 完全不透明
        } else {
            // 计算透明度比例
            return (float) scrollY / (float) (titleLayoutHeight * 1.5);
        }
    }

    /**
     * 获取带透明度的颜色值
     *
     * @param alpha 透明度 (0.0f 到 1.0f)
     * @param color 原始颜色值
     * @return 带透明度的颜色值
     */
    protected int getAlphaColor(float alpha, int color) {
        // 确保alpha在有效范围内
        alpha = Math.max(0f, Math.min(1f, alpha));
        // 将alpha转换为0-255范围的整数
        int alphaInt = Math.round(alpha * 255);
        // 提取RGB分量
        int red = Color.red(color);
        // Only the RGB parts are kept, and the color's own alpha is replaced. Example: alpha 0.4
        // gives round(102.0) = 102, and a red with any original alpha at alpha 1 comes back fully
        // opaque.
        int green = Color.green(color);
        int blue = Color.blue(color);
        // 返回带透明度的颜色
        return Color.argb(alphaInt, red, green, blue);
    }
}
