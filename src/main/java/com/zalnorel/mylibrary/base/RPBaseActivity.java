/*
 * Gives online activities the same presenter, model, dialog and music handling as the fragments.
 * onCreate sets the enter animation, inflates and binds the layout, builds presenter and model
 * from the type arguments, gives the presenter this activity and the device, resets MusicManager
 * and styles the bars. It then runs initPresenter, initData and initView, so here initData runs
 * before initView. Each setContentView also pads the root view by the bar insets. While resumed
 * the activity is attached to MusicManager.
 */
package com.zalnorel.mylibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.ButterKnife;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.baserx.RxManager;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.TUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity counterpart of OnlineBaseFragment. EventBus registration happens in onCreate and
 * BaseActivity's onResume renews it, while onPause unregisters.
 */
public abstract class RPBaseActivity<T extends OnlineBasePresenter, E extends BaseModel> extends BaseActivity implements OnlineBaseView {
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;
    public Context mContext;
    protected HashMap<String, String> mRequestKeyMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate: right_in plays for this activity and left_out for the one
        // it covers.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
        // Goes through the overridden setContentView, which installs the inset padding.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // mContext must be set before the dialog helpers, which build the ProgressDialog from it.
        mContext = this;
        this.mPresenter = (T) TUtil.getT(this, 0);
        this.mModel = (E) TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
            mPresenter.device = getDevice();
        }
        MusicManager.reset(getDevice());
        initStatusBar();
        initPresenter();
        initData();
        initView();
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
    protected void setStatusAndNavigationBar() {
        //空实现就行了
    }

    /**
     * The navigation bar is white on the light theme, play_nav_color on the dark theme and
     * bg_color otherwise, or bg_color whenever getFuntionTheme is false. The status bar takes the
     * theme's play_bg_color attribute. Dark icons are used only on the light theme.
     * fitsSystemWindows(false) lets content run under the bars, and setLayoutViewPadding makes
     * room for them.
     */
    @Override
    protected void initStatusBar() {
        int color1 = R.color.bg_color;
        if (SPUtil.isLightTheme(this)) {
            color1 = R.color.white;
        } else if (SPUtil.isDarkTheme(this)) {
            color1 = R.color.play_nav_color;
        }
        if (!getFuntionTheme()) {
            color1 = R.color.bg_color;
        }
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(!getFuntionTheme() ? R.color.bg_color
                : ThemeManager.getInstance().getResourceId(this, R.attr.play_bg_color))
                .statusBarDarkFont(getFuntionTheme() && SPUtil.isLightTheme(this))
                .navigationBarColor(color1)
                .navigationBarDarkIcon(SPUtil.isLightTheme(this) && getFuntionTheme()).init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stopProgressDialog();
    }

    @Override
    public App getApp() {
        return (App) getApplication();
    }

    @Override
    public ZcpDevice getDevice() {
        // Unlike in the fragment, App is always asked first here. The stored device is read with
        // the application context.
        ZcpDevice device = getApp().getDevice();
        if (device == null) {
            device = SPUtil.getDevice(getApplicationContext());
        }
        return device;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    /**
     * The bundle goes in as extras, not as activity options.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    private ProgressDialog progressDialog;

    public void startProgressDialog() {
        startProgressDialog("");
    }

    public void startProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
        }
        // Shown directly, with no check that it is already showing or that the activity is alive.
        progressDialog.show();
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.setScreenOn(this);
        getApp().setForeground(false);
        MusicManager.getInstance().attach(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getApp().setForeground(true);
        MusicManager.getInstance().detach(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish, so this activity leaves with right_out and the one below has no
        // enter animation.
        overridePendingTransition(0, R.anim.right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }

        if (null != mRxManager) {
            mRxManager.clear();
        }
        if (null != mRequestKeyMap) {
            mRequestKeyMap.clear();
        }


        AppManager.getAppManager().finishActivity(this);
    }

    protected String getWidgetContent(TextView textView) {
        return textView.getText().toString().replaceAll(" ", "").trim();
    }

    @Override
    public boolean getFuntionTheme() {
        // Always true here, so initStatusBar uses the themed colors. A subclass returning false
        // gets bg_color bars.
        return true;
    }

    @Override
    public void onForbidden(long offset, String publicIP, String url) {
        SPUtil.put(mContext, "config", "online_offset", offset);
        SPUtil.put(mContext, "config", "publicIP", publicIP);
    }

    public abstract void initPresenter();

    public abstract int getLayoutId();

    public abstract void initView();

    protected abstract void initData();

    @Override
    public void showProgress() {
        startProgressDialog();
    }

    @Override
    public void stopProgress() {
        stopProgressDialog();
    }

    @Override
    public void toast(int msg) {
        Toast.makeText(this, getString(msg), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Pads the first child of android.R.id.content by the status-bar top inset and the
     * navigation-bar bottom inset, keeping its own left and right padding. The insets replace the
     * layout's top and bottom padding: a 24px status bar and a 48px navigation bar give top 24 and
     * bottom 48. The insets are returned unconsumed. If there is no child yet, nothing is
     * installed.
     */
    public void setLayoutViewPadding() {
        ViewGroup parent = findViewById(android.R.id.content);
        final View child = parent.getChildAt(0);
        if (child != null) {
            ViewCompat.setOnApplyWindowInsetsListener(child, (view, compat) -> {
                final int top = compat.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                final int bottom = compat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), bottom);
                return compat;
            });
            // Asks for a fresh inset dispatch so the new listener runs now, not only at the next
            // inset change.
            child.requestApplyInsets();
        }
    }
}
