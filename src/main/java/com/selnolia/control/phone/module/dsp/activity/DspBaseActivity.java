/*
 * Base activity for the DSP screens that fixes the app language, a font scale of 1, portrait
 * orientation and one theme, then builds each screen in a set order. onCreate sets the layout from
 * getLayoutId, or from getLayout when that returns 0, binds views and creates the presenter and
 * model. It then calls initPresenter, initView and initData before styling the status bar. When
 * the "vol_control" preference is on, volume keys go to the device through a ControlPresenter
 * instead of changing the phone's volume. onDestroy releases the presenter, the Rx subscriptions,
 * the AppManager entry and any ControlPresenter.
 */
package com.selnolia.control.phone.module.dsp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.LocaleHelper;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
import com.zalnorel.mylibrary.remotemvp.ControlView;
import com.zalnorel.mylibrary.base.AppManager;
import com.zalnorel.mylibrary.base.BaseModel;
import com.selnolia.control.phone.module.setting.base.BasePresenter;
import com.zalnorel.mylibrary.baserx.RxManager;
import com.selnolia.control.phone.tool.TUtil;
import com.selnolia.control.phone.tool.Utils;

@SuppressWarnings("deprecation")
public abstract class DspBaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity implements ControlView {
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;
    public Context mContext;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 控制保存的延迟  单位毫秒
     */
    public int saveDelay = 1000;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language is applied to newBase before super attaches it, so the activity's resources
        // load in the chosen locale.
        LocaleHelper.applyAppLanguage(newBase);
        super.attachBaseContext(newBase);
        // applyOverrideConfiguration must run before resources are first used, so it is called
        // here rather than in onCreate, where it would throw.
        overrideFontScale(newBase);
    }

    /**
     * 设置为1倍大小，保证在不同机型中显示一致
     **/
    private void overrideFontScale(Context context) {
        if (context == null)
            return;
        Configuration configuration = context.getResources().getConfiguration();
        // This ignores the user's system font size, so text keeps the same size on every phone.
        configuration.fontScale = 1;
        applyOverrideConfiguration(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with app_ThemeDefault.
        setThemeStyle();
        mRxManager = new RxManager();
        // A nonzero resource id takes priority, and only an id of 0 makes the subclass supply a
        // ready View.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            setContentView(getLayout());
        }
        // Binding happens after setContentView so the bound views exist before initView runs.
        ButterKnife.bind(this);
        mContext = this;
        // The unchecked casts to T and E are not verified here, and a null presenter is allowed
        // both here and in onDestroy.
        this.mPresenter = (T) TUtil.getT(this, 0);
        this.mModel = (E) TUtil.getT(this, 1);
        if (this.mPresenter != null) {
            // The presenter gets this activity as its context before initPresenter and initView
            // can use it.
            this.mPresenter.mContext = this;
        }
        initPresenter();
        this.initView();
        this.initData();
        initStatusBar();
    }

    private void setThemeStyle() {
        setTheme(R.style.app_ThemeDefault);
    }

    protected void initStatusBar() {
        // The status bar takes its color from the theme attribute dsp_bg_color and uses light
        // icons because dark font is off.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.getInstance().getResourceId(this, R.attr.dsp_bg_color))
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The dialog is stopped whenever state is saved, and subclasses that override the empty
        // dialog methods get this call for free.
        stopProgressDialog();
    }

    public abstract int getLayoutId();

    public abstract View getLayout();

    protected abstract void initData();

    public abstract void initView();

    public abstract void initPresenter();

    @Override
    public void onMessage(int message) {

    }

    public void startProgressDialog() {
        this.startProgressDialog("");
    }

    public void startProgressDialog(String text) {
    }

    public void stopProgressDialog() {
    }

    public App getApp() {
        return (App) getApplication();
    }

    public ZcpDevice getDevice() {
        ZcpDevice device = getApp().getDevice();
        if (device == null) {
            // When the App holds no device, the copy stored through SPUtil is used instead.
            device = SPUtil.getDevice(getApplicationContext());
        }
        return device;
    }


    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivityForResult(Class<?> clz, int code) {
        startActivityForResult(clz, null, code);
    }

    public void startActivityForResult(Class<?> clz, Bundle bundle, int code) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        // Extras are copied only when a bundle is given, so passing null starts the activity with
        // a bare explicit intent.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, code);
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
        App app = getApp();
        app.setForeground(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        App app = getApp();
        app.setForeground(true);
    }

    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            this.mPresenter.onDestroy();
        }
        mRxManager.clear();
        AppManager.getAppManager().finishActivity(this);//弹出activity中内容
        // This field is set only after a key press with vol_control on, so it may still be null
        // here.
        if (presenter != null) {
            presenter.detachView(this);
        }
    }

    protected String getWidgetContent(TextView view) {
        // Only space characters are removed, and trim then strips other whitespace at the ends, so
        // "1 2\t" becomes "12".
        return view.getText().toString().replaceAll(" ", "").trim();
    }

    private ControlPresenter presenter;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        // A missing key counts as true, so volume control is on until the setting is saved as
        // false.
        boolean aBoolean = sp.getBoolean("vol_control", true);
        if (aBoolean) {
            // This uses the App's device directly, without the SPUtil fallback in getDevice, and a
            // new presenter is attached on each key press.
            presenter = new ControlPresenter(((App) getApplication()).getDevice());
            presenter.attachView(this);
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                presenter.controlKey("VolumeUp");
                // Returning true consumes the key, so the phone's own volume stays unchanged, and
                // any other key falls through to super.
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                presenter.controlKey("VolumeDown");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
