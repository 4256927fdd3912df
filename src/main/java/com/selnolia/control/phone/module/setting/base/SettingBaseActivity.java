package com.selnolia.control.phone.module.setting.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.base.AppManager;
import com.zalnorel.mylibrary.base.BaseModel;
import com.zalnorel.mylibrary.baserx.RxManager;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
import com.zalnorel.mylibrary.remotemvp.ControlView;
import com.zalnorel.mylibrary.tool.LocaleHelper;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tool.TUtil;
import com.selnolia.control.phone.tool.Utils;

/**
 * Base of the device settings screens (the activity counterpart of SettingBaseFragment): the
 * presenter and model come from the subclass's type arguments, then initPresenter, initView and
 * initData run in that order. A subclass whose getLayoutId is 0 sets its own content view (a
 * binding) in initView. The phone's volume keys go to the device unless "vol_control" is off.
 */
@SuppressWarnings("deprecation")
public abstract class SettingBaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity implements ControlView {
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;
    public Context mContext;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    private ControlPresenter presenter;

    @Override
    protected void attachBaseContext(Context newBase) {
        LocaleHelper.applyAppLanguage(newBase);
        super.attachBaseContext(newBase);
        Configuration configuration = newBase.getResources().getConfiguration();
        configuration.fontScale = 1;
        applyOverrideConfiguration(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setThemeStyle();
        mRxManager = new RxManager();
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        mContext = this;
        this.mPresenter = (T) TUtil.getT(this, 0);
        this.mModel = (E) TUtil.getT(this, 1);
        if (this.mPresenter != null) {
            this.mPresenter.mContext = this;
        }
        initPresenter();
        // The screens read their intent extras in initData, and initView uses them.
        initData();
        initView();
        initStatusBar();
    }

    /**
     * The settings screens follow the app's chosen theme; a subclass may pick another.
     */
    protected void setThemeStyle() {
        if (SPUtil.isApplyTheme()) {
            if (SPUtil.isLightTheme(this)) {
                setTheme(R.style.app_ThemeLight);
            } else if (SPUtil.isDarkTheme(this)) {
                setTheme(R.style.app_ThemeDark);
            } else if (SPUtil.isBlackTheme(this)) {
                setTheme(R.style.app_ThemeBlack);
            } else {
                setTheme(R.style.app_ThemeDefault);
            }
        } else {
            setTheme(R.style.app_ThemeDefault);
        }
    }

    protected void initStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.getInstance().getResourceId(this, R.attr.bg_color))
                .statusBarDarkFont(SPUtil.isLightTheme(this))
                .init();
    }

    public abstract int getLayoutId();

    protected abstract void initData();

    public abstract void initView();

    public abstract void initPresenter();

    @Override
    public void onMessage(int message) {
    }

    public App getApp() {
        return (App) getApplication();
    }

    public ZcpDevice getDevice() {
        ZcpDevice device = getApp().getDevice();
        if (device == null) {
            device = SPUtil.getDevice(getApplicationContext());
        }
        return device;
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.setScreenOn(this);
        getApp().setForeground(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getApp().setForeground(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
        AppManager.getAppManager().finishActivity(this);
        if (presenter != null) {
            presenter.detachView(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        if (sp.getBoolean("vol_control", true)) {
            presenter = new ControlPresenter(getApp().getDevice());
            presenter.attachView(this);
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                presenter.controlKey("VolumeUp");
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                presenter.controlKey("VolumeDown");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
