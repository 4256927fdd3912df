/*
 * Base activity that draws edge to edge and themes itself from SPUtil settings. onCreate turns off
 * decor fitting and sets a transparent status bar through ImmersionBar, and each setContentView
 * then pads the first child of the content view by the status and navigation bar insets so it
 * stays clear of the bars. setThemeStyle picks the style and stores a ContextThemeWrapper for
 * ThemeManager; subclasses returning false from getFuntionTheme always get ThemeDefault.
 */
package com.zalnorel.mylibrary.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;

public class BaseThemeActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸栏处理
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        initStatusBar();
    }

    @Override
    protected void setStatusAndNavigationBar() {
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        setLayoutViewPadding();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setLayoutViewPadding();
    }


    protected void setLayoutViewPadding() {
        ViewGroup contentViewGroup = findViewById(android.R.id.content);
        // Only the first child of android.R.id.content gets padding; with no child nothing is
        // changed.
        final View contentView = contentViewGroup.getChildAt(0);

        if (contentView != null) {
            //处理沉浸式设置间隙
            ViewCompat.setOnApplyWindowInsetsListener(contentView, (v, windowInsetsCompat) -> {
                Insets mInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars());
                int statusBarHeight = mInsets.top;
                Insets naVI = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
                int navigationHeight = naVI.bottom;
                // Left and right padding keep their values while top and bottom are replaced on
                // each inset pass, so top or bottom padding from the layout is overwritten.
                v.setPadding(v.getPaddingLeft(), statusBarHeight, v.getPaddingRight(), navigationHeight);
                return windowInsetsCompat;
            });
            // Asks for an inset pass now so the listener runs for the layout just set.
            contentView.requestApplyInsets();
        }
    }

    @Override
    protected void setThemeStyle() {

        boolean isApplyTheme=SPUtil.isApplyTheme();
        // A saved theme applies only when theming is on and getFuntionTheme is true; the checks
        // run light, dark, black, and the first match wins.
        if(isApplyTheme&&getFuntionTheme()){
            if(SPUtil.isLightTheme(this)){
                setTheme(R.style.ThemeLight);
            }else if(SPUtil.isDarkTheme(this)){
                setTheme(R.style.ThemeDark);
            }else if(SPUtil.isBlackTheme(this)){
                setTheme(R.style.ThemeBlack);
            }else {
                setTheme(R.style.ThemeDefault);
            }
        }else {
            setTheme(R.style.ThemeDefault);
        }
        // ThemeManager reads the chosen theme through it in landscape
        ThemeManager.wrapper = new ContextThemeWrapper(getApplicationContext(), getTheme());
    }

    /**
     * 沉浸栏
     */

    protected void initStatusBar() {
        // Only navBarColor reaches ImmersionBar: white for the light theme, play_nav_color for the
        // dark theme, bg_color otherwise.
        int statusBarColor=R.color.bg_color;
        if(SPUtil.isLightTheme(this)){
            statusBarColor=R.color.white;
        }
        int navBarColor=statusBarColor;
        if(SPUtil.isDarkTheme(this)){
            statusBarColor = R.color.bg_color_dark;
            navBarColor=R.color.play_nav_color;

        }
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                //暗部字体
                .statusBarDarkFont(SPUtil.isLightTheme(this))
                .navigationBarColor(navBarColor)
                .navigationBarDarkIcon(SPUtil.isLightTheme(this))
                .init();
    }
    /**
     * Override to return false to force ThemeDefault whatever theme is saved.
     */
    public boolean getFuntionTheme(){
        return true;
    }
}
