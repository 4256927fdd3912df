/*
 * Base activity for the TuneIn screens that applies the stored theme choice. It picks a light,
 * dark or default style and paints the window background from theme attributes. It also colours
 * the navigation bar from theme attributes. Subclasses get toast helpers and an overridable
 * EventBus callback.
 */
package com.zalnorel.tunein.base;

import android.os.Bundle;
import android.util.Log;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.tunein.R;
import com.zalnorel.tunein.bean.TuneinEvent;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;

/**
 * TuneIn基类Activity
 */
public abstract class TuneinBaseAcitivity extends BaseActivity {
    private static final String TAG = "TuneinBaseActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The background comes from the tunein_bg attribute. If resolving or applying it throws,
        // the error is logged and onCreate still finishes.
        try {
            int windowBgResId = ThemeManager.getInstance().getResourceId(TuneinBaseAcitivity.this, R.attr.tunein_bg);
            getWindow().setBackgroundDrawableResource(windowBgResId);
        }catch (Exception e) {
            Log.e(TAG, "onCreate: ", e);
        }
    }

    /**
     * 根据当前主题设置对应的主题Style
     */
    @Override
    protected void setThemeStyle() {
        // The light check comes first, so it wins if both settings read true; if neither is true,
        // the default style is used.
        if (SPUtil.isLightTheme(TuneinBaseAcitivity.this)) {
            setTheme(R.style.TuneinLightTheme);
        } else if (SPUtil.isDarkTheme(TuneinBaseAcitivity.this)) {
            setTheme(R.style.TuneinDarkTheme);
        } else {
            setTheme(R.style.TuneinDefaultTheme);
        }
    }

    @Override
    protected void initStatusBar() {
        // Despite its name, this colour is applied to the navigation bar, not the status bar.
        int statusBarColorId = ThemeManager.getInstance().getColor(this, R.attr.tunein_nav_bar_color);
        // On the light theme, status bar text and navigation bar icons are drawn dark so they stay
        // visible on a light background.
        boolean isLightTheme = SPUtil.isLightTheme(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(isLightTheme)
                .navigationBarColorInt(statusBarColorId)
                .navigationBarDarkIcon(isLightTheme)
                .init();
    }

    @Override
    public boolean getFuntionTheme() {
        return true;
    }

    protected void showToast(int msgId) {
        String msg = getString(msgId);
        ToastUtil.showToast(TuneinBaseAcitivity.this, msg);
    }

    protected void showToast(String msg) {
        ToastUtil.showToast(TuneinBaseAcitivity.this, msg);
    }

    public abstract void initView();

    /**
     * EventBus事件回调，子类可重写
     */
    @Subscribe
    public void onEvent(TuneinEvent event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
