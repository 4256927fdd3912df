/*
 * Base activity for Spreaker screens that applies the saved app theme and styles the system bars.
 * onCreate sets the theme before super.onCreate, then runs ImmersionBar setup, then draws edge to
 * edge with a transparent status bar, a theme-based navigation bar colour and matching icon
 * contrast. setStatusAndNavigationBar runs second, so its direct window calls follow
 * ImmersionBar's init. The content root gets bottom padding equal to the navigation bar height so
 * content stays above it. Subclasses can override getFuntionTheme to return false, which forces
 * bg_color and dark-background icons.
 */
package com.zalnorel.spreaker.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;

public abstract class SpreakerBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the activity and every layout inflated
        // later use it.
        setTheme();
        super.onCreate(savedInstanceState);
        setStatusBar();
        setStatusAndNavigationBar();
    }

    protected void setStatusAndNavigationBar() {
        Window window = getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);

        window.setStatusBarColor(Color.TRANSPARENT);

        //设置导航栏颜色
        int barColor = R.color.bg_color;
        // Light uses white, dark uses play_nav_color, and black or default keep bg_color.
        if (SPUtil.isLightTheme(this)) {
            barColor = R.color.white;
        } else if (SPUtil.isDarkTheme(this)) {
            barColor = R.color.play_nav_color;
        }
        // When getFuntionTheme returns false the theme choice is dropped and bg_color is used.
        barColor = getFuntionTheme() ? barColor : R.color.bg_color;
        window.setNavigationBarColor(ContextCompat.getColor(this, barColor));
        //设置背景能够移动到虚拟按键下面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
        }
        //主要用来判断Light主题还是黑色主题
        //黑色主题导航栏中的图标颜色为白色
        //Light主题导航栏中的图标颜色为黑色
        boolean isLight = SPUtil.isLightTheme(this) && getFuntionTheme();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        controller.setAppearanceLightNavigationBars(isLight);
        controller.setAppearanceLightStatusBars(isLight);

        View rootView = findViewById(android.R.id.content);
        if (rootView != null) {
            // Bottom padding is replaced, not added, so repeated inset passes do not build up;
            // e.g. a 48 px navigation bar gives 48 px bottom padding each time, and left, top and
            // right keep their values.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) ->  {
                //状态栏高度
                Insets statusBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
                //导航栏高度
                Insets navigationBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                //设置背景能够移动到虚拟按键下面
                v.setPadding(v.getPaddingLeft(), v.getPaddingTop(),
                        v.getPaddingRight(), navigationBars.bottom);

                // The insets are returned unconsumed so child views can still read them.
                return windowInsets;
            });
        }
    }

    /**
     * Maps the saved theme to a style, checking light, dark and black in that order and using the
     * default style when none matches.
     */
    protected void setTheme() {
        if (SPUtil.isLightTheme(this)) {
            setTheme(com.zalnorel.spreaker.R.style.SpreakerLightTheme);
        } else if (SPUtil.isDarkTheme(this)) {
            setTheme(com.zalnorel.spreaker.R.style.SpreakerDarkTheme);
        } else if (SPUtil.isBlackTheme(this)) {
            setTheme(com.zalnorel.spreaker.R.style.SpreakerBlackTheme);
        } else {
            setTheme(com.zalnorel.spreaker.R.style.SpreakerDefaultTheme);
        }
    }

    protected void setStatusBar() {
        // The colour is read from a theme attribute, so this needs setTheme to have run first.
        int navBarColor = ThemeManager.getInstance().getColor(this, com.zalnorel.spreaker.R.attr.spreaker_nav_bar_color);
        boolean isLight = SPUtil.isLightTheme(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(isLight)
                .navigationBarColorInt(navBarColor)
                .navigationBarDarkIcon(isLight)
                .init();
    }
    /**
     * Hook for subclasses; true keeps the theme-based bar colours.
     */
    public boolean getFuntionTheme() {
        return true;
    }
}
