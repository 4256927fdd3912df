package com.zalnorel.applemusic.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.zalnorel.applemusic.R;
import com.zalnorel.mylibrary.utils.SPUtil;

/**
 * Base of the Apple Music activities: applies the theme of the chosen app theme before the views
 * are made, then the status bar (subclasses change it in setStatusBar).
 */
public class BaseAppleMusicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme();
        super.onCreate(savedInstanceState);
        setStatusBar();
    }

    protected void setTheme() {
        if (SPUtil.isLightTheme(this)) {
            setTheme(R.style.AppleMusicLightTheme);
        } else if (SPUtil.isDarkTheme(this)) {
            setTheme(R.style.AppleMusicDarkTheme);
        } else if (SPUtil.isBlackTheme(this)) {
            setTheme(R.style.AppleMusicBlackTheme);
        } else {
            setTheme(R.style.AppleMusicDefaultTheme);
        }
    }

    protected void setStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(SPUtil.isLightTheme(this))
                .init();
    }
}
