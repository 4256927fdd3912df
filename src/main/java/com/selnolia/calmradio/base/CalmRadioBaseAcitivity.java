/*
 * Base for this module's screens. onCreate builds one toast builder that both toast overloads
 * reuse, so toast must not be called before onCreate. setThemeStyle picks a CalmRadio theme from
 * the SPUtil preferences. initStatusBar makes the status bar transparent and takes the navigation
 * colour and icon shade from those same preferences. Subclasses must provide initView.
 */
package com.selnolia.calmradio.base;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.selnolia.calmradio.R;

import org.garrotec.tool.others.SelnoliaToast;

public abstract class CalmRadioBaseAcitivity extends BaseActivity {
    private SelnoliaToast.Build toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toast = new SelnoliaToast.Build(this).setTextSize(16);
    }

    @Override
    public void toast(int string) {
        toast.setMessage(string).show();
    }

    @Override
    public void toast(String str) {
        toast.setMessage(str).show();
    }
    
    /**
     * Splits the measured width with integer division, e.g. 1080 px over 4 items gives 270. Before
     * layout the width is 0, so the result is 0, and a needItems of 0 throws ArithmeticException.
     */
    public int getItemWidth(RecyclerView recyclerView, int needItems) {
        int w = recyclerView.getMeasuredWidth();
        return w / needItems;
    }

    /**
     * A size above 7 from getPhoneSize counts as a tablet; any exception is printed and treated as
     * a phone.
     */
    public boolean isPad() {
        try {
            return OrientationUtil.getPhoneSize(this) > 7;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    protected void setThemeStyle() {
        // The stored theme applies only when isApplyTheme is set. The checks run light, dark,
        // black in that order, so the first match wins and anything else gets the default theme.
        if (SPUtil.isApplyTheme()) {
            if (SPUtil.isLightTheme(this)) {
                setTheme(R.style.CalmRadioThemeLight);
            } else if (SPUtil.isDarkTheme(this)) {
                setTheme(R.style.CalmRadioThemeDark);
            } else if (SPUtil.isBlackTheme(this)) {
                setTheme(R.style.CalmRadioThemeBlack);
            } else {
                setTheme(R.style.CalmRadioThemeDefault);
            }
        } else {
            setTheme(R.style.CalmRadioThemeDefault);
        }
    }

    @Override
    protected void initStatusBar() {
        // The light theme gets dark status-bar text and dark navigation icons on a white bar.
        // Other themes get light icons over bg_color, and the dark theme ends with play_nav_color.
        boolean isDarkFont = SPUtil.isLightTheme(this);
        int navColor = R.color.bg_color;
        if (isDarkFont) {
            navColor = R.color.white;
        }

        if (SPUtil.isDarkTheme(this)) {
            navColor = R.color.play_ui_dark_title_bg_color;
            navColor = R.color.play_nav_color;
        }

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(isDarkFont)
                .navigationBarColor(navColor)
                .navigationBarDarkIcon(isDarkFont)
                .init();
    }

    @Override
    public boolean getFuntionTheme() {
        return true;
    }

    public abstract void initView();
}
