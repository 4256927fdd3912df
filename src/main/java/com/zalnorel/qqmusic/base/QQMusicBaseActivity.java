/*
 * Holds the shared setup for the music screens. On create it applies one of four themes chosen
 * from saved preferences, and it styles the status and navigation bars to match. After every
 * setContentView it pads the content root by the status bar height, unless the subclass reports
 * itself a child page. A main-looper Handler forwards messages to the overridable handleMessage
 * hook, and scroll-to-alpha helpers read the shared titleLayoutHeight. A sticky QQMusicEvent whose
 * message is "0" removes itself and finishes the screen.
 */
package com.zalnorel.qqmusic.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.bean.QQMusicEvent;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class QQMusicBaseActivity extends BaseActivity {
    /**
     * Bound to the main looper, so messages posted from any thread are handled on the UI thread
     * through the handleMessage hook below.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            QQMusicBaseActivity.this.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeStyle();
    }

    @Override
    protected void setThemeStyle() {
        // The checks run in order light, dark, black, so if more than one preference were set the
        // first match wins; the default theme is used when none is set.
        if (SPUtil.isLightTheme(this)) {
            setTheme(R.style.QQMusicThemeLight);
        } else if (SPUtil.isDarkTheme(this)) {
            setTheme(R.style.QQMusicThemeDark);
        } else if (SPUtil.isBlackTheme(this)) {
            setTheme(R.style.QQMusicThemeBlack);
        } else {
            setTheme(R.style.QQMusicThemeDefault);
        }
    }

    @Override
    public boolean getFuntionTheme() {
        return true;
    }

    public abstract boolean isChildPage();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The padding listener is attached only after the content is set, because
        // setLayoutViewPadding reads the first child of android.R.id.content.
        setLayoutViewPadding();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setLayoutViewPadding();
    }

    @Override
    protected void initStatusBar() {
        // bg_color stays the navigation colour for the black and default themes; light uses white
        // and dark uses play_nav_color.
        int navColor = R.color.bg_color;
        if (SPUtil.isLightTheme(this)) {
            navColor = R.color.white;
        } else if (SPUtil.isDarkTheme(this)) {
            navColor = R.color.play_nav_color;
        }
        boolean isLight = SPUtil.isLightTheme(this);
        // The black theme always uses light status bar icons; the other themes use dark icons only
        // for the light theme.
        if (SPUtil.isBlackTheme(this)) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(false)
                    .navigationBarColor(navColor)
                    .navigationBarDarkIcon(isLight)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(isLight)
                    .navigationBarColor(navColor)
                    .navigationBarDarkIcon(isLight)
                    .init();
        }
    }

    public void setLayoutViewPadding() {
        // Child pages keep their own padding untouched.
        if (isChildPage()) {
            return;
        }
        ViewGroup parent = findViewById(android.R.id.content);
        View mFrameLayout = parent.getChildAt(0);
        if (mFrameLayout != null) {
            ViewCompat.setOnApplyWindowInsetsListener(mFrameLayout, (v, insets) -> {
                int systemBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                int systemBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                // Left and right padding are kept, top becomes the status bar inset and bottom is
                // forced to 0; returning the insets lets child views still receive them.
                v.setPadding(v.getPaddingLeft(), systemBarTop, v.getPaddingRight(), 0);
                return insets;
            });
            // Asks for a fresh inset pass so the listener runs now instead of waiting for the next
            // system change.
            mFrameLayout.requestApplyInsets();
        }
    }

    @Override
    protected boolean isDestroyUnregisterEventBus() {
        return true;
    }

    /**
     * isSuc picks success or failure and isColl picks collect or cancel-collect; for example
     * (true, false) shows box_cancel_collect_success.
     */
    public void collectToast(boolean isSuc, boolean isColl) {
        if (isSuc) {
            if (isColl)
                toast(getString(R.string.box_collect_success));
            else
                toast(getString(R.string.box_cancel_collect_success));
        } else {
            if (isColl)
                toast(getString(R.string.box_collect_fail));
            else
                toast(getString(R.string.box_cancel_collect_fail));
        }
    }

    @Override
    public void toast(int str) {
        ToastUtil.showToast(this, str);
    }

    @Override
    public void toast(String str) {
        ToastUtil.showToast(this, str);
    }

    /**
     * Looks up the platform dimension by name; an id of 0 means it was not found, and 0 is
     * returned.
     */
    public int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0; //如果未获取到，设置默认高度
    }

    protected int titleLayoutHeight;

    /**
     * A linear ramp from 0 to 1 over titleLayoutHeight; with height 200, scrollY 50 gives 0.25. If
     * the height is 0, any positive scrollY takes the second branch, so there is no division by
     * zero.
     */
    protected float calculateAlpha(int scrollY) {
        if (scrollY <= 0) {
            return 0f;
        } else if (scrollY >= titleLayoutHeight) {
            return 1f;
        } else {
            return (float) scrollY / titleLayoutHeight;
        }
    }

    /**
     * The same ramp capped at 0.5; with height 200, scrollY 100 gives 0.25.
     */
    protected float calculateAlpha2(int scrollY) {
        if (scrollY <= 0) {
            return 0f;
        } else if (scrollY >= titleLayoutHeight) {
            return 0.5f;
        } else {
            return (float) scrollY / titleLayoutHeight * 0.5f;
        }
    }

    // 通过颜色分量创建带透明度的颜色
    protected int getAlphaColor(float alpha, int color) {
        // 确保alpha在0到1之间
        alpha = Math.max(0, Math.min(1, alpha));
        // 提取RGB分量
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // The clamped alpha is scaled to 0–255 and rounded, e.g. 0.25 gives 64; the input colour's
        // own alpha is discarded.
        return Color.argb(Math.round(alpha * 255), red, green, blue);
    }

    /**
     * Sticky delivery means an event posted before this screen registered still arrives; removing
     * it stops later screens from reacting to the same event again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBecomeMember(QQMusicEvent event) {
        String target = "0";
        if (TextUtils.equals(event.getMessage(), target)) {
            EventBus.getDefault().removeStickyEvent(event);
            finish();
        }
    }

    /**
     * Empty by default; subclasses override it to receive mHandler messages.
     */
    protected void handleMessage(Message msg) {

    }
}
