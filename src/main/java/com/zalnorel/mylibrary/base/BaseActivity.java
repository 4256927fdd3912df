/*
 * Gives every screen of the app shared setup and behaviour. Before creation it applies the app
 * language and pins the font scale at 1.0. onCreate then sets the window background and theme,
 * registers with EventBus, calls the subclass hook initialize() and styles the status and
 * navigation bars, with later bar styling overriding earlier settings. By default the EventBus
 * subscription ends in onPause and is renewed in onResume, which may also show the remote-mouse
 * floating window when a device is available. The class also shares a main-thread Handler for
 * retrying list focus, a CompositeDisposable cleared in onDestroy, a permission flow spread over
 * checkPermissions, onRequestPermissionsResult and onActivityResult, forwarding of volume keys to
 * a connected device, and a ConfirmDialog that sends the user's answer to a music message back to
 * the device on a worker thread.
 */
package com.zalnorel.mylibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.AmazonEvent;
import com.zalnorel.mylibrary.bean.AppsBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.dialog.DialogFactory;
import com.zalnorel.mylibrary.dialog.FloatingWindowPermissionsDialog;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
import com.zalnorel.mylibrary.remotemvp.ControlView;
import com.zalnorel.mylibrary.tool.LocaleHelper;
import com.zalnorel.mylibrary.tool.RemoteFloatingFunc;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基础类
 */
public abstract class BaseActivity extends FragmentActivity implements ControlView {

    /**
     * Static, so all activity instances share it; it holds the request id of the last message that
     * was toasted, and onEvent ignores a later message carrying the same id.
     */
    public static long musicMsgReqestId;
    /**
     * The last non-null device this activity saw; getDevice falls back to it when neither App nor
     * SPUtil has one.
     */
    private ZcpDevice mDevice;

    @Override
    protected void attachBaseContext(Context newBase) {
        // 设置全局语言
        LocaleHelper.applyAppLanguage(newBase);
        // The locale is applied to newBase before it is attached. The font override runs after
        // super so the base context exists, and it must stay ahead of any resource access on this
        // activity, since ContextThemeWrapper rejects applyOverrideConfiguration once its
        // resources have been created.
        super.attachBaseContext(newBase);
        // 禁止应用级字体缩放
        overrideFontScale(newBase);
    }

    /**
     * 禁止应用字体缩放
     */
    private void overrideFontScale(Context context) {
        if (context == null) return;
        // Copies the current configuration so that only fontScale changes; a system text size of
        // 1.3 is therefore rendered at 1.0 while locale and density stay as they were.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.fontScale = 1.0f;   // 强制 1.0
        applyOverrideConfiguration(config);
    }


    public App getApp() {
        return (App) getApplication();
    }

    /**
     * Tries the App's device first, then the one stored through SPUtil, then the cached mDevice;
     * each non-null hit refreshes mDevice, so null is returned only when all three are null.
     */
    public ZcpDevice getDevice() {
        ZcpDevice device = getApp().getDevice();
        if (device != null) {
            mDevice = device;
        } else {
            device = SPUtil.getDevice(this.getApplicationContext());
            if (device != null) {
                mDevice = device;
                return device;
            }
        }
        return mDevice;
    }

    /**
     * Moves focus to a RecyclerView row that may not be laid out yet by rescheduling itself on
     * mHandler until a view holder exists for the position.
     */
    private class FocusRunnable implements Runnable {
        private RecyclerView mRecyclerView;
        private final int position;
        // 尝试次数
        private int times = 0;

        FocusRunnable(RecyclerView mRecyclerView, int position) {
            this.mRecyclerView = mRecyclerView;
            this.position = position;
        }

        @Override
        public void run() {
            mRecyclerView.scrollToPosition(position);
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
            // Stops early when the row already has focus, so a repeated post does not call
            // requestFocus again.
            if (viewHolder != null && viewHolder.itemView.isFocused()) {
                return;
            }
            if (viewHolder != null) {
                viewHolder.itemView.requestFocus();
            } else {
                // The counter is compared before it is incremented, so misses with times 0 to 19
                // repost after 10 ms (20 retries, roughly 200 ms). The 21st miss posts a fresh
                // runnable for position 0, which starts its own count.
                if (times++ < 20) {
                    mHandler.postDelayed(this, 10);
                } else {
                    mHandler.post(new FocusRunnable(mRecyclerView, 0));
                }
            }
        }
    }

    // 延迟获取焦点
    public void delayRequestFocusList(RecyclerView mRecyclerView, int position) {
        // Both branches post after 100 ms so the adapter has time to lay out rows; position 0
        // takes the same path as any other position.
        if (position == 0) {
            mHandler.postDelayed(new FocusRunnable(mRecyclerView, 0), 100);
        } else {
            mHandler.postDelayed(new FocusRunnable(mRecyclerView, position), 100);
        }
    }

    // 立马执行
    public void requestFocusList(RecyclerView mRecyclerView, int position) {
        // Still goes through the main looper queue, so the first attempt runs after the current
        // message has finished.
        mHandler.post(new FocusRunnable(mRecyclerView, position));
    }

    /**
     * Bound to the main looper, so FocusRunnable touches views on the UI thread; onDestroy removes
     * everything still queued on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 拦截点击事件，判断输入法要不要收回
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            // True only when the focused view is an EditText and the touch falls outside it, so
            // taps inside the field keep the keyboard open.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // v is non-null here because isShouldHideInput returns false for null.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Posts through runOnUiThread, so it can be called from a worker thread; the String overload
     * below creates the toast on the calling thread.
     */
    public void toast(final int stringRes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, getString(stringRes), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void toast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    /**
     * addDisposable collects subscriptions here, and onDestroy clears them so they stop when the
     * screen goes away.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 判断当前点击的位置是不是输入框
     *
     * @param v     当前得到焦点的View
     * @param event 事件
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Both positions are in window coordinates. For example, a field at left 100, top 200 that
        // is 300 wide and 50 high covers 100 to 400 by 200 to 250, so a touch at x 50 hides the
        // keyboard and one at (150, 220) does not. The comparisons are strict, so a touch exactly
        // on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 初始化界面
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window background is set before super.onCreate. initialize() runs after the theme is
        // chosen and EventBus is registered, so subclass layouts are inflated under the chosen
        // theme, and the two bar-styling calls after it can override bar colours a subclass set.
        setWindowBackground();
        super.onCreate(savedInstanceState);
        setThemeStyle();
        // Reads only the App's device, without the SPUtil fallback that getDevice uses.
        mDevice = getApp().getDevice();
        // onResume checks isRegistered before registering, so this first registration is not
        // repeated when the activity first resumes.
        EventBus.getDefault().register(this);
        initialize();
        initStatusBar();
        setStatusAndNavigationBar();
    }
    /**
     * 控制底部导航栏按钮图标 + 颜色 + 状态栏
     */
    protected void setStatusAndNavigationBar() {
        // The navigation colour defaults to bg_color, becomes white for the light theme or
        // play_nav_color for the dark one, and returns to bg_color whenever getFuntionTheme is
        // false. That method returns false in this class, so bg_color and light-appearance false
        // apply unless a subclass overrides it.
        Window window = getWindow();

        // 统一配置：状态栏和导航栏都使用边到边（Edge-to-Edge）模式
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // 透明状态栏（底部同理，通过导航栏颜色控制）
        window.setStatusBarColor(Color.TRANSPARENT);


        // 根据你的主题设置颜色
        int navColorRes = R.color.bg_color;
        if (SPUtil.isLightTheme(this)) {
            navColorRes = R.color.white;
        }else if (SPUtil.isDarkTheme(this)) {
            navColorRes = R.color.play_nav_color;
        }
        if (!getFuntionTheme()) {
            navColorRes = R.color.bg_color;
        }
        window.setNavigationBarColor(ContextCompat.getColor(this, navColorRes));
        // On API 30 and later the framework window is also told directly not to fit system
        // windows, matching the WindowCompat call above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
        }

        // 设置导航栏按钮图标颜色
        boolean isLightTheme = SPUtil.isLightTheme(this) && getFuntionTheme();
        // 获取 WindowInsetsController
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
        insetsController.setAppearanceLightNavigationBars(isLightTheme); // 导航栏按钮：浅色主题 深色，深色主题 浅色
        insetsController.setAppearanceLightStatusBars(isLightTheme);    // 状态栏图标：跟随主题适配

        // 处理内容区域的适配当系统栏隐藏时，Activity 内容会延伸到导航栏下方，导致界面被遮挡。需要动态调整应用内容布局的边距，以适应系统栏的位置
        View rootView = findViewById(android.R.id.content); // 父布局id
        if (rootView != null) {
            final int backgroundColorRes = navColorRes;
            // 监听系统窗口边衬的变化 监听器在每次边衬变化时都会重新执行
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) -> {
                // 获取系统栏（状态栏和导航栏）的边衬
                Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
                Insets navigationBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                // 为内容视图设置内边距，以适应当前系统栏的位置
                v.setPadding(
                        v.getPaddingLeft(),
                        v.getPaddingTop(),
                        v.getPaddingRight(),
                        navigationBars.bottom // 适配底部导航栏
                );
                // 统一设置背景色（与设置导航栏颜色一致，确保上下区域样式匹配）
                v.setBackgroundColor(ContextCompat.getColor(this, backgroundColorRes));
                // Returns the insets unconsumed, so child views still receive them.
                return windowInsets;
            });
        }
    }

    /**
     * 深色/黑色主题下设置窗口背景（播放页除外）
     */
    private void setWindowBackground() {
        // Dark and black themes both paint the window with bg_color. The check matches the simple
        // class name, so a subclass named MusicPlayingActivity or MusicPlayingLandActivity in any
        // package is skipped.
        if (SPUtil.isDarkTheme(this) && !getClass().getSimpleName().equals("MusicPlayingActivity")
                && !getClass().getSimpleName().equals("MusicPlayingLandActivity")) {
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.bg_color)));
            }
        } else if (SPUtil.isBlackTheme(this) && !getClass().getSimpleName().equals("MusicPlayingActivity")
                && !getClass().getSimpleName().equals("MusicPlayingLandActivity")) {
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.bg_color)));
            }
        }
    }

    protected void setThemeStyle() {
        // A stored theme is used only when SPUtil.isApplyTheme and getFuntionTheme are both true,
        // checked in the order light, dark, black; every other case falls back to ThemeDefault.
        if (SPUtil.isApplyTheme() && getFuntionTheme()) {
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
        // ThemeManager reads the chosen theme through it in landscape
        ThemeManager.wrapper = new ContextThemeWrapper(getApplicationContext(), getTheme());
    }

    /**
     * Configures bars through ImmersionBar using the same colour choice as
     * setStatusAndNavigationBar. The status bar colour is resolved from the theme attribute
     * play_bg_color through ThemeManager only when getFuntionTheme is true.
     */
    protected void initStatusBar() {
        int navColorRes = R.color.bg_color;
        if (SPUtil.isLightTheme(this)) {
            navColorRes = R.color.white;
        }else if (SPUtil.isDarkTheme(this)) {
            navColorRes = R.color.play_nav_color;
        }
        if (!getFuntionTheme()) {
            navColorRes = R.color.bg_color;
        }
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(getFuntionTheme() ? ThemeManager.getInstance().getResourceId(this, R.attr.play_bg_color) : R.color.bg_color)
                .statusBarDarkFont(getFuntionTheme() && SPUtil.isLightTheme(this))
                .navigationBarColor(navColorRes)
                .navigationBarDarkIcon(SPUtil.isLightTheme(this) && getFuntionTheme())
                .init();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The App flag is set to true on pause and false on resume, and showMouseFloat shows the
        // floating control only while the flag reads false.
        getApp().setForeground(true);
        // The floating mouse window is closed at every pause; onResume shows it again when
        // App.isMouseFloating() is true.
        if (getApp().getMouseFloatingFunc() != null) {
            getApp().getMouseFloatingFunc().close();
        }
        // By default the EventBus subscription ends at each pause and onResume renews it; subclasses that return
        // true from isDestroyUnregisterEventBus keep it until onDestroy instead.
        if (!isDestroyUnregisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        getApp().setForeground(false);
        // Pairs with the unregister in onPause; non-sticky events posted while paused are not
        // delivered to this activity.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Utils.setScreenOn(this);
        if (App.isMouseFloating()) {
            showMouseFloat();
        }
    }

    /**
     * Shows the floating control only when the App flag is false, the remote activity is not on
     * top, and a device exists with isNewphone true. With overlay permission, the window is
     * created once and stored in App, or the stored one is shown again. Without permission, the
     * user is prompted at most once per activity instance, and only while the "floating_window"
     * preference is false. In every other case an existing window is closed.
     */
    public void showMouseFloat() {
        RemoteFloatingFunc mouseFloatingFunc = getApp().getMouseFloatingFunc();
        if (!getApp().getForeground() && !Utils.isRemoteActivityTopActivity(this)) {
            if (getDevice() != null && getDevice().isNewphone()) {
                if (isCanBallShow(this)) {
                    if (mouseFloatingFunc == null) {
                        mouseFloatingFunc = new RemoteFloatingFunc();
                        mouseFloatingFunc.show(this, getWindow(), LayoutInflater.from(this).inflate(R.layout.float_mouse, null));
                        getApp().setMouseFloatingFunc(mouseFloatingFunc);
                    } else {
                        mouseFloatingFunc.show();
                    }
                } else {
                    if (!mIsFloating) {
                        SharedPreferences spf = getSharedPreferences("config", MODE_PRIVATE);
                        if (!spf.getBoolean("floating_window", false)) {
                            new FloatingWindowPermissionsDialog(this)
                                    .setTip(R.string.tip)
                                    .setMessage(R.string.remote_float_tip)
                                    .setFloatingWindowOnConfirmListener(new FloatingWindowPermissionsDialog.OnFloatingConfirmListener<AppsBean>() {
                                        @Override
                                        public void onConform(View v, AppsBean data) {
                                            //启动设置界面
                                            Intent intent = new Intent();
                                            // Opens this app's details page in system settings
                                            // with request code 1, which onActivityResult passes
                                            // straight to super.
                                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                                            intent.setData(uri);
                                            startActivityForResult(intent, 1);
                                        }
                                    }).show();
                        }
                        // Both branches set the flag, so after the first check this instance never
                        // prompts again, whether or not the dialog was shown.
                        mIsFloating = true;
                    } else {
                        mIsFloating = true;
                    }
                }
            }
        } else {
            if (mouseFloatingFunc != null) {
                mouseFloatingFunc.close();
            }
        }
        // Attaches a click handler whenever a floating window exists, including one that was just
        // closed; the handler opens the mouse-control dialog for the current device.
        if (mouseFloatingFunc != null) {
            mouseFloatingFunc.setListener(new RemoteFloatingFunc.OnShowListener() {
                @Override
                public void click() {
                    Dialog dialog = DialogFactory.createDialog(BaseActivity.this, getDevice(), "com.selnolia.control.phone.module.control.dialog.MouseControlDialog");
                    // A null dialog from the factory is skipped rather than shown.
                    if (dialog != null)
                        dialog.show();
                }
            });
        }
    }

    private boolean mIsFloating;

    /**
     * Below API 24 the overlay permission is not checked and true is returned.
     */
    public static Boolean isCanBallShow(Context context) {
        Boolean isCan = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            if (!Settings.canDrawOverlays(context)) {
                return false;
            }
        }
        return isCan;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposables are cleared and every pending Handler callback is removed, so a queued
        // FocusRunnable cannot touch a destroyed list.
        mCompositeDisposable.clear();
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        // In the default mode the subscription already ended in onPause, so only the opt-in mode
        // unregisters here.
        if (isDestroyUnregisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected String getSpliceUrl(ZcpDevice device, String url) {
        return "http://" + device.getHost() + ":" + device.getPort() + url;
    }

    /**
     * Stored by checkPermissions and checked again in onActivityResult after the user returns from
     * the settings page.
     */
    private String[] mRequestPermissions = null;

    private static final int PERMISSION_REQUEST_CODE = 135;

    /**
     * 请求权限
     *
     * @param permissions 权限列表
     */
    protected void checkPermissions(String... permissions) {
        // On API 23 and later, only permissions not yet granted are requested. If none are
        // missing, including an empty argument list, onPermissionRequestSuccess runs at once, and
        // older versions go straight to success.
        mRequestPermissions = permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needRequestPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (checkSelfPermission(permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    needRequestPermissions.add(permission);
                }
            }
            if (!needRequestPermissions.isEmpty()) {
                // 请求权限
                requestPermissions(needRequestPermissions.toArray(new String[0]),
                        PERMISSION_REQUEST_CODE);
            } else {
                onPermissionRequestSuccess();
            }
        } else {
            onPermissionRequestSuccess();
        }
    }

    /**
     * 权限请求成功后续操作
     */
    protected void onPermissionRequestSuccess() {
        // do nothing....
    }

    /**
     * 权限请求失败提示
     */
    protected void onPermissionRequestFail() {
        // The dialog cannot be cancelled, so the exit button is the only way out, and it finishes
        // the activity.
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_denied) // 标题
                .setMessage(R.string.msg_permission_denied) // 提示
                .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() { // 退出
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 显示权限申请失败去设置开启页面dialog
     */
    protected void onShowDialogTipUserGoToAppSetting() {
        // do nothing...
    }

    /**
     * amazon 消息反馈
     *
     * @param amazonEvent
     */
    @Subscribe
    public void onEvent(AmazonEvent amazonEvent) {
        // A null message resets isBackData and dismisses any open dialog. A non-null message is
        // handled only when isBackData is false and its request id differs from the last toasted
        // one, and isBackData is set first so later messages are held back. A "skip-limit" info is
        // toasted only if its idX also contains "station"; otherwise it shows nothing but still
        // leaves isBackData true. Every other message opens the confirm dialog.
        Music.MessageBean amazonMessageBean = amazonEvent.getMessageBean();
        if (amazonMessageBean == null) {
            isBackData = false;

            if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
                mConfirmDialog.dismiss();
            }
        } else {
            if (!isBackData && musicMsgReqestId != amazonMessageBean.getReqestId()) {
                isBackData = true;
                if (amazonMessageBean.getIdX().contains("skip-limit")
                        && amazonMessageBean.getType().equals("info")) {
                    try {
                        if (amazonMessageBean.getIdX().contains("station")
                                && amazonMessageBean.getType().equals("info")) {
                            toast(amazonMessageBean.getDescription());
                            musicMsgReqestId = amazonMessageBean.getReqestId();
                        }
                    } catch (Exception e) {
                        // Any exception inside the toast branch is printed and dropped, and
                        // isBackData stays true.
                        e.printStackTrace();
                    }
                } else {
                    showAmaDialog(amazonMessageBean);
                }
            }
        }
    }

    /**
     * Created lazily by showAmaDialog and reused for every later message while this activity
     * lives.
     */
    public ConfirmDialog mConfirmDialog = null;

    /**
     * Gate for onEvent: while it is true, new non-null messages are ignored until a null message
     * arrives or sendDeviceData resets it.
     */
    public boolean isBackData = false;

    /**
     * Subscribing to Object means, with EventBus's default event inheritance, that every posted
     * event also reaches this method; subclasses can override it to receive events of any type.
     */
    @Subscribe
    public void onEvent(Object o) {

    }

    /**
     * Listeners are attached only when the dialog is first built. Later calls just replace the
     * title and message, and show the dialog if it is hidden. Either button sets isBackData and
     * sends the user's choice.
     */
    public void showAmaDialog(final Music.MessageBean amazonMessageBean) {
        Log.i("zxs", "showAmaDialog: ");
        if (mConfirmDialog == null) {
            mConfirmDialog = new ConfirmDialog(BaseActivity.this);
            mConfirmDialog.setmConfiglTitle("Yes");
            mConfirmDialog.setmCaneclTitle("No");
            mConfirmDialog.setmMaxLing(2);
            mConfirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConform(View v, Object data) {
                    Log.v("bob", "OK");
                    isBackData = true;
                    sendDeviceData(true);
                }
            });
            mConfirmDialog.setOnZCancelListener(new ConfirmDialog.OnZCancelListener() {
                @Override
                public void onCancel(View v, Object data) {
                    Log.v("bob", "cenecl");
                    isBackData = true;
                    sendDeviceData(false);
                }
            });
        }
        mConfirmDialog.setCanceledOnTouchOutside(false);

        mConfirmDialog.setTip(amazonMessageBean.getTitle()).setMessage(amazonMessageBean.getDescription());
        if (!mConfirmDialog.isShowing()) {
            mConfirmDialog.show();
        }
    }

    /**
     * Runs on a new thread. isOk is formatted into %s as "true" or "false", and the result of
     * Utils.build is awaited with get() on that thread. isBackData is cleared only 2 s after the
     * call, so messages arriving during that window are ignored; if an exception is thrown first,
     * the flag stays true until a null message arrives.
     */
    private void sendDeviceData(final boolean isOk) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.v("bob", "sendDeviceData -- start");
                    Utils.build(getDevice(), "/SelnoliaMusicControl/v2/resumePlayAmazonMusicOnDevice?resumePlay=%s", isOk).get();
                    Log.v("bob", "sendDeviceData --- end");
                    Thread.sleep(2000);
                    isBackData = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onMessage(int msg) {

    }

    /**
     * 权限请求回调
     *
     * @param requestCode  请求码
     * @param permissions  权限列表
     * @param grantResults 权限请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked, so every permission result from this activity takes
        // this path. If any denied permission has shouldShowRequestPermissionRationale false, the
        // exit dialog appears; otherwise the settings hook runs. An empty result leads to
        // onPermissionRequestSuccess.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean denied = false;
            List<String> needRequestPermissions = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    needRequestPermissions.add(permissions[i]);
                }
            }
            if (!needRequestPermissions.isEmpty()) {
                // 判断是否有不再提示的被拒权限
                for (String permission : needRequestPermissions) {
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        denied = true;
                        break;
                    }
                }
                if (denied) {
                    // 权限被拒绝，提示失败
                    onPermissionRequestFail();
                } else {
                    onShowDialogTipUserGoToAppSetting();
                }
            } else {
                onPermissionRequestSuccess();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Links goToAppSetting to the recheck branch in onActivityResult.
     */
    private static final int GO_TO_SYSTEM_SETTING_REQUEST_CODE = 134;

    /**
     * 显示权限申请失败去设置开启页面dialog
     */
    protected void showDialogTipUserGoToAppSetting(int titleId, int messageId) {
        // The positive button opens the app settings page; the negative one finishes the activity.
        // The dialog cannot be dismissed any other way.
        new AlertDialog.Builder(this)
                .setTitle(titleId) // 标题
                .setMessage(messageId) // 提示
                .setPositiveButton(R.string.turn_on_now, new DialogInterface.OnClickListener() { // 前往设置打开开关
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() { // 取消关闭页面
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 跳转到权限设置界面
     */
    void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, GO_TO_SYSTEM_SETTING_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from settings rechecks the list stored by checkPermissions: the first missing
        // permission triggers onShowDialogTipUserGoToAppSetting, and success is reported only when
        // all are granted. Request code 123 reads canRequestPackageInstalls on API 26 and later
        // and passes it to installApk.
        if (requestCode == GO_TO_SYSTEM_SETTING_REQUEST_CODE) {
            // 从权限设置页面回来
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mRequestPermissions != null) {
                boolean allGranted = true;
                // Uses the list stored by checkPermissions; nothing is checked if none was
                // stored.
                for (String permission : mRequestPermissions) {
                    if (checkSelfPermission(permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        // 从设置页面回来发现还是没有被授予权限，再次提示
                        onShowDialogTipUserGoToAppSetting();
                        allGranted = false;
                        break;
                    }
                }
                // 权限都已经被授予
                if (allGranted) {
                    onPermissionRequestSuccess();
                }
            }
        } else if (requestCode == 123) {
            // 安装未知来源应用后
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean isInstallAllowed = getPackageManager().canRequestPackageInstalls();
                installApk(isInstallAllowed);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Subclass hook that receives whether installs from this app are allowed after the
     * unknown-sources settings screen closes.
     */
    public void installApk(boolean installAllowed) {
        //overwrite
    }

    /**
     * Returning true keeps the EventBus subscription through pauses and ends it in onDestroy
     * instead.
     */
    protected boolean isDestroyUnregisterEventBus() {
        return false;
    }

    /**
     * 音量键控制设备音量
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A volume key is consumed only when volumeDownUp forwards it; otherwise the default
        // handling changes the phone's own volume.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (volumeDownUp("VolumeDown")) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_VOLUME_UP:
                    if (volumeDownUp("VolumeUp")) {
                        return true;
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean volumeDownUp(String volKey) {
        // Forwards the key only while App reports a connection and the "vol_control" preference is
        // on (it defaults to true). A new ControlPresenter is built for the current device on each
        // press.
        if (getApp().isConnected()) {
            SharedPreferences spf = getSharedPreferences("config", Context.MODE_PRIVATE);
            boolean isVcontrol = spf.getBoolean("vol_control", true);
            if (isVcontrol) {
                new ControlPresenter(getDevice()).controlKey(volKey);
                return true;
            }
            return false;
        } else {
            return false;
        }
    }


    /**
     * Returns false here, which keeps the default theme and bg_color bars; subclasses return true
     * to use the stored theme.
     */
    public boolean getFuntionTheme(){
        return false;
    }

    /**
     * Called from onCreate after the theme is set and EventBus is registered; subclasses put their
     * view setup here.
     */
    protected void initialize() {
    }
}
