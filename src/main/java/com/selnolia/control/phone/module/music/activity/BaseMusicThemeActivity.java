/*
 * Base for music screens that draw edge to edge. onCreate turns off decor fitting and sets
 * transparent, theme-aware system bars, and setThemeStyle picks one of four app themes from saved
 * preferences. Each setContentView override adds an insets listener to the root layout. The
 * listener pads the bottom by the navigation bar height and clears the top padding, so content
 * runs under the status bar but stays above the navigation bar. Subclasses get this padding only
 * when they set content through these overrides.
 */
package com.selnolia.control.phone.module.music.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.selnolia.control.phone.R;

public class BaseMusicThemeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window draw behind the system bars, and setLayoutViewPadding then adds back
        // only the bottom inset.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        initStatusBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setLayoutViewPadding();
    }


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setLayoutViewPadding();
    }

    @Override
    protected void setThemeStyle() {
        // Uses the default theme when themes are off or no saved choice matches. Light is checked
        // first, so it wins if more than one check is true.
        if (SPUtil.isApplyTheme()){
            if (SPUtil.isLightTheme(this)){
                setTheme(R.style.app_ThemeLight);
            }else if (SPUtil.isDarkTheme(this)){
                setTheme(R.style.app_ThemeDark);
            }  else if (SPUtil.isBlackTheme(this)){
                setTheme(R.style.app_ThemeBlack);
            }else {
                setTheme(R.style.app_ThemeDefault);
            }
        }else {
            setTheme(R.style.app_ThemeDefault);
        }
    }

    @Override
    protected void setStatusAndNavigationBar(){

    }

    @Override
    protected void initStatusBar() {
        boolean isLight = SPUtil.isLightTheme(this);
        // A light theme gives a white navigation bar with dark icons, and a dark theme gives
        // play_nav_color. Anything else keeps bg_color. Dark is checked after light, so it
        // overrides light if both are true.
        int navigationColor = R.color.bg_color;
        if (isLight){
            navigationColor = R.color.white;
        }
        if (SPUtil.isDarkTheme(this)){
            navigationColor = R.color.play_nav_color;
        }
        ImmersionBar.with(this).fitsSystemWindows(false)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(isLight)
            .navigationBarColor(navigationColor)
            .navigationBarDarkIcon(isLight)
            .init();
    }

    protected void setLayoutViewPadding(){
        // The first child of android.R.id.content is the root of the layout just set. If it has no
        // child, no listener is added.
        ViewGroup contentView = findViewById(android.R.id.content);
        View mFrameLayout = contentView.getChildAt(0);
        if (mFrameLayout != null) {
            //给根视图设置OnApplyWindowInsetsListener
            ViewCompat.setOnApplyWindowInsetsListener(mFrameLayout, (view, windowInsets) -> {
                Insets statusInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
                int statusBarHeight = statusInsets.top;

                Insets bottomInset = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                int bottomNavBarHeight = bottomInset.bottom;

                // Top padding is forced to 0 so content starts under the transparent status bar.
                // For example, a 48 px navigation bar gives 48 px of bottom padding, while left
                // and right padding keep their values.
                view.setPadding(view.getPaddingLeft(),0, view.getPaddingRight(), bottomNavBarHeight);

                // Returns the insets unconsumed, so child views still receive them.
                return windowInsets;
            });
            // Asks for a fresh inset pass, so the listener runs now for this view and not only on
            // the next window change.
            mFrameLayout.requestApplyInsets();
        }
    }
}
