/*
 * Base fragment that loads the connected device, collects RxJava disposables, listens on the
 * default EventBus, checks runtime permissions and answers AmazonEvent messages with a toast or a
 * Yes/No dialog. EventBus registration starts in onStart and ends in onPause or onDestroy,
 * depending on isDestroyUnregisterEventBus, which subclasses may override. checkPermissions asks
 * only for ungranted permissions, and onRequestPermissionsResult routes the outcome to
 * onPermissionRequestSuccess, onPermissionRequestFail or onShowDialogTipUserGoToAppSetting. Dialog
 * answers go through sendDeviceData, which calls the device on a new thread and clears isBackData
 * two seconds later.
 */
package com.zalnorel.mylibrary.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.AmazonEvent;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.remotemvp.ControlPresenter;
import com.zalnorel.mylibrary.remotemvp.ControlView;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseFragment extends Fragment implements ControlView {

    // The callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * Last device seen; getDevice keeps it when both the App and SPUtil return null, so it can
     * answer with an earlier device or null.
     */
    private ZcpDevice mDevice;
    /**
     * Cleared in onDestroy, so every subscription added through addDisposable is disposed when the
     * fragment is destroyed.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Passed to requestPermissions; onRequestPermissionsResult never compares it, so results for
     * any request code go through the same checks.
     */
    private static final int PERMISSION_REQUEST_CODE = 135;
    /**
     * Holds the full list from the latest checkPermissions call, including permissions that were
     * already granted.
     */
    private String[] mRequestPermissions = null;
    private static final int GO_TO_SYSTEM_SETTING_REQUEST_CODE = 134;
    /**
     * Static, so it is shared by every BaseFragment instance; onEvent drops a message whose
     * request id equals it, and it is set only after a station skip-limit toast.
     */
    public static long musicMsgReqestId;//当前返回的id

    /**
     * Created lazily by showAmaDialog and reused for later messages; onEvent dismisses it when an
     * event carries no message.
     */
    public ConfirmDialog mConfirmDialog = null;
    /**
     * True while a message is being handled or answered; onEvent ignores new messages until it is
     * false again, which happens on a null message or two seconds after sendDeviceData.
     */
    public boolean isBackData = false;

    public App getApp() {
        return (App) App.context;
    }

    /**
     * Prefers the App's device, falls back to the one saved by SPUtil, and caches whichever is
     * found in mDevice; with both null the previous mDevice is returned.
     */
    public ZcpDevice getDevice() {
        // 加载设备信息
        ZcpDevice device = getApp().getDevice();
        if (device != null) {
            mDevice = device;
        } else {
            device = SPUtil.getDevice(App.context);
            if (device != null) {
                mDevice = device;
                return mDevice;
            }
        }
        return mDevice;
    }

    public void toast(int res) {
        Toast.makeText(this.requireContext(), getString(res), Toast.LENGTH_SHORT).show();
    }

    public void toast(String s) {
        Toast.makeText(this.requireContext(), s, Toast.LENGTH_SHORT).show();
    }

    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }
    public CompositeDisposable getCompositeDisposable(){
        return mCompositeDisposable;
    }

    public void switchFragmentState() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refreshes the cache from the App only, with no SPUtil fallback, so mDevice may become
        // null here.
        mDevice = getApp().getDevice();
    }

    /**
     * 沉浸栏
     */
    protected void initStatusBar() {
        // Light theme gives white bars and dark theme its own status and nav colors, but when
        // SPUtil.isApplyTheme is false both fall back to bg_color; e.g. dark theme with theming
        // off ends with bg_color for both bars.
        int statusBarColor=R.color.bg_color;
        if(SPUtil.isLightTheme(getLifecycleActivity())){
            statusBarColor=R.color.white;
        }
        int navBarColor=statusBarColor;
        if(SPUtil.isDarkTheme(getLifecycleActivity())){
            statusBarColor = R.color.play_ui_dark_title_bg_color;
            navBarColor=R.color.play_nav_color;
        }
        boolean isApplyTheme=SPUtil.isApplyTheme();
        if(!isApplyTheme){
            statusBarColor=R.color.bg_color;
            navBarColor=statusBarColor;
        }
        // fitsSystemWindows(true) pads the content below the bars; dark status text is used only
        // for the light theme.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(statusBarColor)
                //暗部字体
                .statusBarDarkFont(SPUtil.isLightTheme(getLifecycleActivity()))
                .navigationBarColor(navBarColor)
                .init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids registering twice when onStart runs again after a pause
        // that did not unregister, which is the case when isDestroyUnregisterEventBus returns
        // true.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        getApp().setForeground(true);
        // By default the subscriber is dropped on every pause, so events posted while paused are
        // not delivered; subclasses returning true stay registered until onDestroy.
        if (!isDestroyUnregisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Override to return true to keep EventBus events arriving between onPause and onDestroy.
     */
    protected boolean isDestroyUnregisterEventBus() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        getApp().setForeground(false);
        //保持屏幕常亮
        Utils.setScreenOn(requireContext());
    }

    public void installApk(boolean silentInstall) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
        // Unregisters here only for subclasses that chose destroy-time unregistering; the others
        // were removed in onPause.
        if (isDestroyUnregisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onMessage(int resId) {

    }

    protected String getSpliceUrl(ZcpDevice device, String cmd) {
        StringBuffer sb = new StringBuffer("http://");
        sb.append(device.getHost());
        sb.append(":");
        sb.append(device.getPort());
        sb.append(cmd);
        return sb.toString();
    }

    //    改写checkPermissions方法，进行实时权限检查
    protected void checkPermissions(String... permissions) {
        mRequestPermissions = permissions;
//        检测所有权限是否已经授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needRequestPermissionList = new ArrayList<>();
            // Only permissions not yet granted are requested; if all are granted, or below Android
            // M, onPermissionRequestSuccess runs at once with no system prompt.
            for (String permission : permissions) {
                if (requireContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    needRequestPermissionList.add(permission);
                }
            }
            if (!needRequestPermissionList.isEmpty()) {
                requestPermissions(needRequestPermissionList.toArray(new String[0]), PERMISSION_REQUEST_CODE);
            } else {
                onPermissionRequestSuccess();
            }
        } else {
            onPermissionRequestSuccess();
        }
    }

    /**
     * Empty hook, called when every requested permission is granted.
     */
    protected void onPermissionRequestSuccess() {

    }

    protected void onPermissionRequestFail() {
        // Shown when a denied permission can no longer be asked for from the prompt; the only
        // button just dismisses, and setCancelable(false) blocks dismissal by back press.
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.permission_denied)
                .setMessage(R.string.msg_permission_denied)
                .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(false)
                .show();

    }

    /**
     * 改写onRequestPermissionsResult方法，进行权限请求结果的二次确认。如果检测到有权限缺失，弹窗提示
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Below Android M none of the hooks run here and only super is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needRequestPermissionList = new ArrayList<>();
            // Pairs each permission with the grant result at the same index and keeps the denied
            // ones.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    needRequestPermissionList.add(permissions[i]);
                }
            }
            if (!needRequestPermissionList.isEmpty()) {
                boolean neverAskAgain = false;
                for (String permission : needRequestPermissionList) {
                    // shouldShowRequestPermissionRationale returning false after a denial means
                    // the user chose not to be asked again, so one such permission is enough to
                    // take the fail path.
                    if (!shouldShowRequestPermissionRationale(permission)) {
                        neverAskAgain = true;
                        break;
                    }
                }

                if (neverAskAgain) {
                    onPermissionRequestFail();
                } else {
                    // Every denied permission can still be asked again, so the subclass hook
                    // decides whether to call showDialogTipUserGoToAppSetting.
                    onShowDialogTipUserGoToAppSetting();
                }

            } else {
                onPermissionRequestSuccess();
            }
        }
        // super runs after the hooks, so the base Fragment handling comes last.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void onShowDialogTipUserGoToAppSetting() {

    }

    /**
     * 弹窗提示用户前往应用设置页面开启权限
     */
    protected void showDialogTipUserGoToAppSetting(int titleRes, int msgRes) {
        new AlertDialog.Builder(requireContext())
                .setTitle(titleRes)
                .setMessage(msgRes)
                .setPositiveButton(R.string.turn_on_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens this app's system settings page before the dialog closes.
                        goToAppSetting();
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 跳转至权限列表页面进行手动处理
     */
    void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI names this app, so the settings screen opens its own details page.
        Uri uri = Uri.fromParts("package", requireContext().getPackageName(), null);
        intent.setData(uri);
        // The result returns to onActivityResult with request code 134, which only forwards to
        // super, so permissions are not checked again on return.
        startActivityForResult(intent, GO_TO_SYSTEM_SETTING_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void remove() {
        // getFragmentManager is null once the fragment is detached, and the removal is then
        // skipped; commitNow applies it at once with R.anim.right_out as the exit animation.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.right_out)
                    .remove(BaseFragment.this)
                    .commitNow();
        }
    }

    protected void removeFragment() {
        // Same removal as remove, without an exit animation.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(BaseFragment.this)
                    .commitNow();
        }
    }

    //Vol begin
    private boolean volumeDownUp(String key) {
        // Sends the key only when the App is connected and the vol_control preference, true by
        // default, is on; the return value tells whether it was sent.
        if (!getApp().isConnected()) {
            return false;
        }
        SharedPreferences sp = this.requireContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        if (!sp.getBoolean("vol_control", true)) {
            return false;
        }
        // A new ControlPresenter is built with the current device for each key.
        ControlPresenter controlPresenter = new ControlPresenter(getDevice());
        controlPresenter.controlKey(key);

        return true;
    }

    @Subscribe
    public void onEvent(Object messageBean) {

    }

    @Subscribe
    public void onEvent(AmazonEvent event) {
        // A null message closes any open dialog and opens handling for the next message.
        Music.MessageBean messageBean = event.getMessageBean();
        if (messageBean == null) {
            isBackData = false;
            if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
                mConfirmDialog.dismiss();
            }
        } else {
            if (!isBackData) {
                // A message is handled only when none is pending and its request id differs from
                // musicMsgReqestId; isBackData is then set so later messages are ignored.
                if (!(musicMsgReqestId == messageBean.getReqestId())) {
                    isBackData = true;
                    // Info messages whose id contains skip-limit become a toast only when the id
                    // also contains station; any other message opens the Yes/No dialog.
                    if (messageBean.getIdX().contains("skip-limit") && messageBean.getType().equals("info")) {
                        // For a skip-limit message isBackData stays true until a null message
                        // arrives, since no dialog answer resets it.
                        try {
                            if (messageBean.getIdX().contains("station") && messageBean.getType().equals("info")) {
                                toast(messageBean.getDescription());
                                musicMsgReqestId = messageBean.getReqestId();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showAmaDialog(messageBean);
                    }

                }
            }
        }
    }

    public void showAmaDialog(Music.MessageBean messageBean) {
        Log.i("zxs", "showAmaDialog: ");
        // The dialog and its listeners are built once; later messages only replace the tip and
        // message text.
        if (null == mConfirmDialog) {
            mConfirmDialog = new ConfirmDialog(requireContext());
            mConfirmDialog.setmConfiglTitle("Yes");
            mConfirmDialog.setmCaneclTitle("No");
            mConfirmDialog.setmMaxLing(2);
            mConfirmDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConform(View v, Object o) {
                    Log.v("bob", "OK");
                    // Both answers keep isBackData true until sendDeviceData resets it after the
                    // request and the two-second pause.
                    isBackData = true;
                    sendDeviceData(true);

                }
            });
            mConfirmDialog.setOnZCancelListener(new ConfirmDialog.OnZCancelListener() {
                @Override
                public void onCancel(View v, Object o) {
                    Log.v("bob", "cenecl");
                    isBackData = true;
                    sendDeviceData(false);
                }
            });

        }
        mConfirmDialog.setCanceledOnTouchOutside(false);
        mConfirmDialog.setTip(messageBean.getTitle()).setMessage(messageBean.getDescription());
        // An already visible dialog is not shown again, so a new message updates it in place.
        if (!mConfirmDialog.isShowing())
            mConfirmDialog.show();

    }

    /**
     * 发送给设备
     */
    private void sendDeviceData(boolean longValue) {
        // The request to the device runs on a new thread, so the call to get() does not hold up
        // the main thread; the boolean is passed with a path holding a %s placeholder for
        // resumePlay.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.v("bob", "sendDeviceData -- start");
                    Utils.build(getDevice(), "/SelnoliaMusicControl/v2/resumePlayAmazonMusicOnDevice?resumePlay=%s", longValue).get();
                    Log.v("bob", "sendDeviceData --- end");
                    // The pause keeps new messages ignored briefly after an answer; if the request
                    // throws, the sleep and reset are skipped and isBackData stays true.
                    Thread.sleep(2000);
                    isBackData = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
