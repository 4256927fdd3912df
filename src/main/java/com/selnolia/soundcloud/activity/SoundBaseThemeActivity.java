/*
 * Shared base for the sound screens: it applies the sound theme through SoundThemeStyleUtils and
 * sets up an edge-to-edge layout with a transparent status bar and a navigation bar colored from
 * the stored theme.
 */
package com.selnolia.soundcloud.activity;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.SoundThemeStyleUtils;

/**
 * description：This is the base activity for sound activity
 */
public class SoundBaseThemeActivity  extends BaseActivity {

    @Override
    protected void setThemeStyle() {
        SoundThemeStyleUtils.setThemeStyle(this);
    }

    @Override
    protected void initStatusBar() {
        // Light mode gives dark status-bar text, dark navigation icons and a white navigation bar;
        // otherwise the default background color is used.
        boolean isLightMode = SPUtil.isLightTheme(this);
        int navColorId = R.color.bg_color;
        if (isLightMode) {
            navColorId = R.color.white;
        }
        // Checked after the light test, so a stored dark theme wins if both checks report true.
        if (SPUtil.isDarkTheme(this)) {
            navColorId = R.color.play_ui_dark_title_bg_color;
            navColorId = R.color.play_nav_color;
        }
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(isLightMode)
                .navigationBarColor(navColorId)
                .navigationBarDarkIcon(isLightMode)
                .init();
    }

    @Override
    public boolean getFuntionTheme() {
        return true;
    }
}
