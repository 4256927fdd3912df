/*
 * Base activity for settings screens that draws edge to edge and then pads the content back inside
 * the system bars. onCreate turns off system-window fitting and styles the bars through
 * ImmersionBar. Both setContentView overrides then install a one-shot insets listener on the
 * layout's root child, which uses the status and navigation bar heights as top and bottom padding.
 * setThemeStyle maps the saved theme preference to a style for subclasses.
 */
package com.selnolia.control.phone.module.setting.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.selnolia.control.phone.R;

public class BaseSettingThemeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口不拉伸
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

    /**
     * This must run after super.setContentView, since it reads the first child of
     * android.R.id.content. If there is no child, nothing is padded.
     */
    private void setLayoutViewPadding() {
        //获取内容布局中的第一个View
        View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (childAt != null) {
            ViewCompat.setOnApplyWindowInsetsListener(childAt, (v, insets) -> {
                //获取系统窗口插入（即状态栏、底部导航栏的高度）
                int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                int navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                //将状态栏、导航栏的高度设置为顶部、底部的padding
                v.setPadding(v.getPaddingLeft(), statusBarHeight, v.getPaddingRight(), navigationBarHeight);
                // Removing the listener makes the padding apply once, so later inset dispatches
                // leave it as first set.
                ViewCompat.setOnApplyWindowInsetsListener(v, null);
                //表示这个窗体插入的监听不需要进行消费
                return insets;
            });
        }
    }

    /**
     * setTheme only affects views inflated after the call, so call this before setContentView.
     * ThemeDefault is used when no theme is applied or no preference matches.
     */
    protected void setThemeStyle() {
        if (SPUtil.isApplyTheme()) {
            if (SPUtil.isLightTheme(this)) {
                setTheme(R.style.ThemeLight);
            } else if (SPUtil.isDarkTheme(this)) {
                setTheme(R.style.ThemeDark);
            } else if (SPUtil.isBlackTheme(this)) {
                setTheme(R.style.ThemeBlack);
            } else {
                setTheme(R.style.ThemeDefault);
            }
        } else {
            setTheme(R.style.ThemeDefault);
        }
    }

    /**
     * A light theme gives a white navigation bar with dark icons and dark status bar text. A dark
     * theme overrides the bar colour with play_nav_color. The status bar stays transparent in
     * every case.
     */
    protected void initStatusBar() {
        boolean isLightTheme = SPUtil.isLightTheme(this);
        int barColor = isLightTheme ? R.color.white : R.color.bg_color;
        if (SPUtil.isDarkTheme(this)) {
            barColor = R.color.play_nav_color;
        }
        ImmersionBar.with(this).
                fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(isLightTheme)
                .navigationBarColor(barColor)
                .navigationBarDarkIcon(isLightTheme)
                .init();
    }
}
