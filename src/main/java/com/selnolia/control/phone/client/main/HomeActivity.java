/*
 * Drives the controller's main screen for one connected player device. At launch it either
 * connects to the address passed in the "spec" extra or loads straight away for the device the app
 * already holds. Loading runs as a chain: onConnected calls initList, which reads and applies the
 * online-service config (cached copy first, then a download on a worker thread). preInitView then
 * asks the device which servers it supports and always ends in initDataView on the main thread,
 * which saves the service tags and calls initView to inflate the layout and place the content
 * fragment. Phone or portrait mode uses a single module fragment; tablet landscape adds a playback
 * fragment and an expandable side menu whose selection lives in static fields of
 * PadExpandableListAdapter and is saved per device on destroy. A repeating task polls music and
 * video state, and a remote descriptor check can offer an APK update.
 */
package com.selnolia.control.phone.client.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.bean.AmazonEvent;
import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.MusicFloatingFunc;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.tool.VideoFloatingFunc;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.mylibrary.utils.UpgradeUtil;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.zalnorel.tuneinapi.config.TuneinConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.kelin.apkUpdater.ApkUpdater;
import com.kelin.apkUpdater.UpdateHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.file.FileActivity;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.client.adapter.PadExpandableListAdapter;
import com.selnolia.control.phone.client.adapter.PluginAdapter;
import com.selnolia.control.phone.client.bean.MenuBean;
import com.selnolia.control.phone.client.bean.PluginInfo;
import com.selnolia.control.phone.client.bean.UpdateApkInfo;
import com.selnolia.control.phone.client.dialog.AddDevicePopWindow;
import com.selnolia.control.phone.client.dialog.DeviceListPopWindow;
import com.selnolia.control.phone.client.dialog.DevicePowerDialog;
import com.selnolia.control.phone.client.fragment.DeviceFragment;
import com.selnolia.control.phone.client.fragment.ModuleFragment;
import com.selnolia.control.phone.client.fragment.ModuleFragmentLand;
import com.selnolia.control.phone.client.fragment.viewmodule.LandFragmentVM;
import com.selnolia.control.phone.client.receiver.AppWifiReceiver;
import com.selnolia.control.phone.client.receiver.HomeKeyRecevier;
import com.selnolia.control.phone.tool.ConnectionTool;
import com.selnolia.control.phone.client.tool.LandMenuManager;
import com.selnolia.control.phone.database.ZcpDeviceDao;
import com.selnolia.control.phone.mediastylenotification.MediaStyleMusicExtKt;
import com.selnolia.control.phone.mediastylenotification.NotificationUtil;
import com.selnolia.control.phone.module.allsearch.AllSearchActivity;
import com.selnolia.control.phone.module.apps.activity.AppsActivity;
import com.selnolia.control.phone.module.control.activity.ControlActivity;
import com.selnolia.control.phone.module.control.dialog.MouseControlDialog;
import com.selnolia.control.phone.module.dsp.activity.DspActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicPlayingActivity;
import com.selnolia.control.phone.module.music.activity.MusicPlayingLandActivity;
import com.selnolia.control.phone.module.music.fragment.PadPlaybackFragmentLand;
import com.selnolia.control.phone.module.music.fragment.PlaybackFragment;
import com.selnolia.control.phone.module.music.utils.AlbumBgdTransformation;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;
import com.selnolia.control.phone.module.poster.main.PosterActivity;
import com.selnolia.control.phone.module.setting.Api.Api;
import com.selnolia.control.phone.module.setting.Api.Constant;
import com.selnolia.control.phone.module.setting.activity.SourceInActivity;
import com.zalnorel.mylibrary.baserx.RxSchedulers;
import com.zalnorel.mylibrary.baserx.RxSubscriber;
import com.selnolia.control.phone.module.setting.bean.SourceListBean;
import com.selnolia.control.phone.module.share.ShareActivity;
import com.selnolia.control.phone.module.video.activity.Video2Activity;
import com.selnolia.control.phone.module.video.bean.VideoStatus;
import com.zalnorel.mylibrary.api.OnlineApi;
import com.selnolia.control.phone.online.dialog.OnlineMusicDisplayDialog;
import com.zalnorel.mylibrary.dialog.ProgressDialog;
import com.selnolia.control.phone.online.hotmix.land.HotMixMainFragment;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.SwitchFragmentHelper;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.control.phone.tool.Utils;
import com.selnolia.sonymusiclibrary.api.SonyApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import jcifs.util.Base64;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.garrotec.tool.Toolc;
import org.garrotec.tool.net.HttpRequestBuilder;
import org.garrotec.tool.others.TaskTimer;

import rx.functions.Func1;

/**
 * Listens for plugin taps, view clicks, add-device popup choices, connection results from
 * ConnectionTool and device picks from DeviceFragment; each callback is implemented further down.
 */
public class HomeActivity extends BaseActivity implements PluginAdapter.OnPluginListener, View.OnClickListener,
        AddDevicePopWindow.OnAddDeviceListener, ConnectionTool.OnZcpConnectionListener, DeviceFragment.OnZcpDeviceListener {

    /**
     * Fragment currently placed in R.id.content: a DeviceFragment tagged "device" in device-list
     * mode, or a ModuleFragment otherwise. When initView only refreshes, it calls initList on this
     * instance.
     */
    private Fragment fragment;
    protected ImageView playing;
    /**
     * Set only on the tablet-landscape path, in initLandFragment.
     */
    private LandFragmentVM landFragmentVM;
    protected View shufflePlayLayout;
    private ProgressDialog progressDialog;
    private final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Raised by the display dialog's change callback and read and cleared on dismiss, so a reload
     * runs only when something in the dialog actually changed.
     */
    private boolean musicServerChange;
    private PadExpandableListAdapter listAdapter;
    private MusicFloatingFunc musicFloatingFunc;
    private VideoFloatingFunc videoFloatingFunc;
    /**
     * Updated through isVideo(boolean); while true, a tap on the eq button is ignored.
     */
    private boolean isVideo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The update check runs only when the store check fails and no updater exists yet.
        // UPDATE_VISIBILITY is raised before the request goes out.
        if (!UpgradeUtil.isGooglePlayStoreInstalled(this, "F24BF1E3B307BDB413512F6117C623E1DFB68C2A") && apkUpdater == null) {
            App.UPDATE_VISIBILITY = true;
            checkUpdate();
        }
        // Resets the music manager for the current device before any connection or loading starts.
        MusicManager.reset(getDevice());
        // A VIEW intent carries a shared file. Only its path is kept here; installShareApk hands
        // it to ShareActivity after the first connection completes.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())){
            mIsShareApk = true;
            sharePath = getIntent().getData().getPath();
        }
        // With a "spec" extra the screen connects first (auto = true) and loading waits for
        // onConnected. Without one it loads at once in device-list mode, and preInitView does
        // nothing if no device is held.
        String sn = getIntent().getStringExtra("spec");
        mode = getIntent().getStringExtra("model");
        icon = getIntent().getStringExtra("icon");
        Log.i("tracelog", "onCreate: spec = " + sn);
        String auto = getSharedPreferences("config",MODE_PRIVATE).getString("auto", null);
        String agreement = getSharedPreferences("config",MODE_PRIVATE).getString("agreement", null);
        if (sn == null) {
            preInitView(true);
        } else {
            connect(sn, true);
        }
        IntentFilter wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Registered here and unregistered in onDestroy, and the same holds for mInnerReceiver.
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // the two sides must stay paired.
        registerReceiver(mWifiReceiver, wifiFilter);

        mInnerReceiver = new HomeKeyRecevier(getApp());
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The overload that takes flags exists from API 26. Here it declares the
        // close-system-dialogs receiver exported; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mInnerReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mInnerReceiver, intentFilter);
        }
        // One progress dialog is shared by the settings tap, shuffle play and the display-list
        // reload. Each path shows it and dismisses it in its callbacks.
        progressDialog = new ProgressDialog(this);
    }

    private void initOrientation(){
        setRequestedOrientation(OrientationUtil.getOrientation() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.orientation = OrientationUtil.getOrientation() ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        resources.updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    private ApkUpdater apkUpdater;
    /**
     * Requests the update descriptor with a current-time query value so caches cannot return an
     * old copy. The reply must carry code 200 and a true "enble" flag, and UpgradeUtil must
     * confirm its versionCode is higher than the installed one; otherwise nothing is shown. Any
     * missing key or bad JSON lands in the catch and ends the check quietly.
     */
    private void checkUpdate(){
        OkGo.get(com.selnolia.control.phone.tool.Utils.host("https://dl.vendor.example") + "/dac/app/app_update_v2.txt?t=" + System.currentTimeMillis())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (code == 200 && jsonObject.getBoolean("enble")) {
                                String downloadUrl = jsonObject.getString("downloadUrl");
                                String md5 = jsonObject.getString("md5");
                                int versionCode = jsonObject.getInt("versionCode");
                                if (!UpgradeUtil.moreHigherVersion(HomeActivity.this,versionCode)) {
                                    return;
                                }
                                String versionName = jsonObject.getString("versionName");
                                int showTime = jsonObject.getInt("showTime");
                                String updateMsg = jsonObject.getString("updateMsg");
                                Locale locale = Locale.getDefault();
                                String language = locale.getLanguage();
                                // When the device language starts with "zh" and the reply has
                                // "updateMsg_zh", that text replaces updateMsg in both the dialog
                                // and the info object.
                                if (language.startsWith("zh")) {
                                    if (jsonObject.has("updateMsg_zh")) {
                                        updateMsg = jsonObject.getString("updateMsg_zh");
                                    }
                                }
                                // The updater is built once per activity and reused when
                                // installApk re-runs the check. Its dialog titles and the message
                                // come from the first reply that builds it.
                                if (apkUpdater == null){
                                    apkUpdater = new ApkUpdater.Builder(HomeActivity.this, new ApkUpdater.PermissionChecker() {
                                        @Override
                                        public void checkInstallPermission(String path, ApkUpdater.PermissionResult result) {
                                            // Called by the updater when install permission is
                                            // missing. OK opens the unknown-sources settings page
                                            // for this package with request code 123; Cancel only
                                            // closes the dialog.
                                            alertDialog = new AlertDialog.Builder(HomeActivity.this)
                                                    .setTitle(R.string.permission_denied)
                                                    .setMessage(R.string.allow_install_apk)
                                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            Uri packageURI = Uri.parse("package:" + getPackageName());
                                                            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                                            startActivityForResult(intent, 123);
                                                        }
                                                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    }).setCancelable(false).show();
                                        }
                                    }).setDownloadDialogTitle(getString(R.string.found_new_version)).setAuthority(getString(R.string.authority)).setDownloadDialogMessage(updateMsg).setCheckWiFiState(false).setNotifyTitle(getString(R.string.download_update)).setCheckDialogTitle(getString(R.string.found_new_version)).setCheckDialogSubTitle(versionName).builder();
                                }
                                UpdateApkInfo info = new UpdateApkInfo();
                                info.setVersionCode(versionCode);
                                info.setVersionName(versionName);
                                info.setDownloadUrl(downloadUrl);
                                info.setUpdateMsg(updateMsg);
                                info.setMd5(md5);

                                // Stops if the updater library's skip-version text contains this
                                // version code as a decimal string, so a version the user skipped
                                // is not offered again.
                                String skipVersions = UpdateHelper.getSkipVersions(HomeActivity.this);
                                if (skipVersions != null && skipVersions.contains(""+versionCode)) {
                                    Log.i("tracelog", "checkUpdate: 跳过这个版本");
                                    return;
                                }
                                // apkUpdater.check is posted to the main looper because it shows
                                // dialogs and the network callback may run elsewhere.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        apkUpdater.check(info);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private AlertDialog alertDialog;
    @Override
    public void installApk(boolean allow) {
        if (!allow) {
            alertDialog = new AlertDialog.Builder(HomeActivity.this).setTitle(R.string.permission_denied)
                    .setMessage(R.string.msg_permission_denied)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCancelable(false).show();
        } else {
            checkUpdate();
        }
    }

    private boolean isGooglePlayInstall() {
        boolean install = false;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.android.vending", 0);
            if(packageInfo!= null) {
                install = true;
            } else {
                install = false;
            }
        }catch (Exception e) {

        }
        return install;
    }

    @Override
    protected void initStatusBar() {
        // Nav bar colour is white on the light theme, play_nav_color on the dark theme and
        // bg_color otherwise. getFuntionTheme in this class returns true, so that theme-based
        // colour is kept; the status bar stays transparent with dark icons only on the light
        // theme.
        boolean lightTheme = SPUtil.isLightTheme(this);
        int nav = lightTheme ? R.color.white : SPUtil.isDarkTheme(this) ? R.color.play_nav_color : R.color.bg_color;
        if (getFuntionTheme()) {
            nav = lightTheme ? R.color.white : SPUtil.isDarkTheme(this) ? R.color.play_nav_color : R.color.bg_color;
        } else {
            nav = R.color.bg_color;
        }
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(lightTheme)
                .navigationBarColor(nav)
                .navigationBarDarkIcon(lightTheme)
                .init();
    }

    private boolean mIsFloating = false;//是否处于悬浮状态
    /**
     * Set once when the layout is inflated, so setContentView runs at most once per activity
     * instance even though initView is called on every reload.
     */
    private boolean mIsViewInitialised = false;
    /**
     * mIsViewAdded records that a content fragment has been placed, and mIsDeviceShow whether that
     * fragment is the device list. Together they let initView refresh in place instead of
     * replacing the fragment.
     */
    private boolean mIsViewAdded       = false;
    private boolean mIsDeviceShow      = false;
    private boolean isSeeAlbumArtist = false;
    private boolean isSeeComposer = false;
    private boolean isSeeYear = false;

    private ConnectionTool     mConnectionTool    = null;
    private HomeKeyRecevier    mInnerReceiver;
    /**
     * Set by onActivityResult when a returned intent has no "result" extra, and cleared when one
     * has it. While it is set, every onResume on a connected app reloads the data.
     */
    private boolean            mIsRequestInit     = false;
    private boolean            mIsShareApk        = false;
    private String sharePath = "";
    private String mode, icon;
    /**
     * Server list from getSupportServer. Only a code-200 reply replaces it, so after a failure it
     * keeps the previous value, or null on first load; initDataView and the land menu both read
     * it.
     */
    private JSONArray data;
    /**
     * Runs on the main looper. Only CHECK_AMAZON_ACCOUNT gets handling here: the MusicState in
     * msg.obj, when present, goes to showMsg. Every message then reaches super.handleMessage.
     */
    private class MyHandler extends Handler {

        static final int MUSIC_BALL_SHOW = 1;
        static final int MUSIC_BALL_GONE = 2;
        static final int VIDEO_BALL_SHOW = 3;
        static final int VIDEO_BALL_GONE = 4;
        static final int CHECK_AMAZON_ACCOUNT = 5;

        MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (CHECK_AMAZON_ACCOUNT == msg.what) {
                // A failing cast or showMsg error is caught so one bad poll result does not crash
                // the main thread.
                try {
                    MusicState musicState = null;
                    if (msg.obj != null) {
                        musicState = (MusicState) msg.obj;
                    }
                    showMsg(musicState);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Main-looper handler used for posts from network and pool threads. onDestroy removes all its
     * callbacks and messages, so pending posts do not run on a finished activity.
     */
    private Handler mHandler = new MyHandler(Looper.getMainLooper());

    /**
     * Cleared and refilled in place by each initDataView, and passed to a newly created
     * ModuleFragment in initView.
     */
    private ArrayList<OnlineConfigBean.DataBean.ContentsBean> supportMusicServiceContentList = new ArrayList<>();

    private AppWifiReceiver mWifiReceiver = new AppWifiReceiver() {
        // Supplies the dialog AppWifiReceiver shows when Wi-Fi is off; confirming opens the system
        // Wi-Fi settings.
        @Override
        protected Dialog showDialog() {
            return new ConfirmDialog<>(HomeActivity.this)
                    .setTip(R.string.tip_wifi_disable)
                    .setMessage(R.string.msg_wifi_disable)
                    .setRightButton(R.string.go_to_set_up)
                    .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                        @Override
                        public void onConform(View view, Object data) {
                            startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                        }
                    });
        }
    };

    /**
     * Does nothing without a device. Otherwise it asks the device which servers it supports and,
     * on every outcome (code 200, another code, a parse failure or a network error), posts
     * initDataView to the main looper, so the screen is built even when the list can't be read.
     * isCheck passes through unchanged: true builds the device-list mode.
     */
    private void preInitView(boolean isCheck) {
        if (getDevice() == null) return;
        OkGo.get(getSpliceUrl(getDevice(), "/ZidooMusicControl/v2/getSupportServer")).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // Only a code-200 reply updates the shared array; other codes leave the
                        // previous one in place.
                        data = jsonObject.getJSONArray("data");
                        Log.d(TAG, "onSuccess: " + s);
                    } else {
                        Log.d(TAG, "onSuccess: getSupportServer error");
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            initDataView(isCheck);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // A malformed reply still continues the chain, with the old data.
                    new Handler(Looper.getMainLooper()).post(() -> initDataView(isCheck));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.d(TAG, "onSuccess: getSupportServer error");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        initDataView(isCheck);
                    }
                });
            }
        });
    }

    private void initDataView(boolean isCheck) {
        // A server-list reply that comes after this screen was destroyed (a rotation while it
        // loads) sets nothing up: the menu's shared helpers would keep its dead fragment manager.
        if (isDestroyed()) return;
        // On a phone or in portrait mode the media-style notification control starts only for
        // devices whose type is not 3, with the user's switch on and notifications enabled;
        // otherwise it is stopped. Errors here are printed and loading continues.
        ZcpDevice device = getDevice();
        if (device != null) {
            try {
                if (OrientationUtil.getOrientation() || OrientationUtil.isPhone(this)) {
                    if (device.getType() != 3
                            && SPUtil.getMediaStyleSwitchState(this) && NotificationUtil.isNotificationEnabled(this)) {
                        MediaStyleMusicExtKt.startMusicControl(this, () -> null);
                    } else {
                        MediaStyleMusicExtKt.stopMusicControl(this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Builds the service entries from the device's server array, which may be null after a
        // failed request. The same list backs ModuleFragment and the saved tag and name strings.
        List<OnlineConfigBean.DataBean.ContentsBean> contentsBeans = OnlineUtils.initMusicData(this, data);
        supportMusicServiceContentList.clear();
        supportMusicServiceContentList.addAll(contentsBeans);
        // Collects tags and display names into two comma-joined strings kept in the same order. An
        // entry counts when its parentTag is non-empty and either equals "musicservice" or the
        // entry's own tag is one of the two cloud tags. Example: entries a (parent
        // "musicservice"), baiducloud (another parent) and c (another parent) give "a,baiducloud".
        StringBuilder sb = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (OnlineConfigBean.DataBean.ContentsBean contentsBean : contentsBeans) {
            String parentTag = contentsBean.getParentTag();
            String tag = contentsBean.getTag();
            if (!TextUtils.isEmpty(parentTag) && (parentTag.equals("musicservice") || tag.equals("baiducloud") || tag.equals("aliyuncloud"))){
                String name = contentsBean.getName();
                // The separator is added only once sb already holds text, so the first matching
                // tag is written without a leading comma.
                if ((TextUtils.isEmpty(sb.toString()))) {
                    sb.append(tag);
                    names.append(name);
                } else {
                    sb.append(",").append(tag);
                    names.append(",").append(name);
                }
            }
        }

        SPUtil.saveOnlineTags(this, sb.toString());
        SPUtil.saveOnlineNames(this, names.toString());

        // Attaches this activity to the music manager on each build; onDestroy detaches it.
        MusicManager.getInstance().attach(this);
        if (OrientationUtil.getOrientation() || OrientationUtil.isPhone(this)) {
            initView(isCheck);
        } else {
            initView(isCheck);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.music_control_tag, new PadPlaybackFragmentLand(), "music_control_tag")
                    .addToBackStack("single")
                    .commitAllowingStateLoss();
            initLandFragment();
        }
    }

    private void initLandFragment() {
        // The three feature flags read below feed the menu builder, so they must be set before
        // initLandMenuView. Any exception, such as a missing view, is printed and leaves the menu
        // unbuilt.
        landFragmentVM = new ViewModelProvider(this).get(LandFragmentVM.class);
        try {
            isSeeAlbumArtist = SupportedFeaturesUtil.isAlbumArtist(this);
            isSeeComposer = SupportedFeaturesUtil.isSeeComposer(this, getDevice());
            isSeeYear = SupportedFeaturesUtil.isSeeYear(this);

            shufflePlayLayout = findViewById(R.id.shufflePlayLayout);
            playing = findViewById(R.id.playing);
            shufflePlayLayout.setOnClickListener(this);

            initLandMenuView(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * fragmentHelper switches the top-level menu pages and childFragmentHelper switches the
     * online-service pages. Both are released through LandMenuManager.destroy in onDestroy and in
     * the rebuild runnable.
     */
    private SwitchFragmentHelper fragmentHelper;
    private SwitchFragmentHelper childFragmentHelper;
    private void initLandMenuView(JSONArray data) {
        ZcpDevice device = getDevice();
        // Builds one row of online entries per menu group. The music-server row also seeds
        // childFragmentHelper and is used to filter child clicks.
        onlineList = LandMenuManager.initMusicData(this, data, isSeeAlbumArtist, isSeeComposer, isSeeYear);

        SwitchFragmentHelper.init(getSupportFragmentManager());
        ExpandableListView menuList = findViewById(R.id.menu_list);
        ArrayList<MenuBean> dataList = LandMenuManager.initListData(device);
        fragmentHelper = LandMenuManager.getMenuFragments(isSeeAlbumArtist, isSeeComposer, isSeeYear, device);
        childFragmentHelper = LandMenuManager.initChildHelper(this, getSupportFragmentManager(), onlineList.get(PadExpandableListAdapter.getMusicServerPos(device)));
        // Restores the selection saved for this device. With nothing saved, the default is child 1
        // of the local-music group. The selection fields are static on the adapter, so they
        // outlive this activity instance.
        int[] pos = SPUtil.getPadPos(this, device);
        if (pos == null) {
            PadExpandableListAdapter.lastSelectedGroup = PadExpandableListAdapter.getLocalMusicPos(device);
            PadExpandableListAdapter.lastSelectedChild = 1;
        } else {
            PadExpandableListAdapter.lastSelectedGroup = pos[0];
            PadExpandableListAdapter.lastSelectedChild = pos[1];
        }

        listAdapter = new PadExpandableListAdapter(dataList, onlineList, this, device);
        // Tapping the already selected cell is consumed with no change. Otherwise the selection is
        // stored and the list redrawn. For local music the page index is the group's base plus the
        // child, so with a base of 2 and child 3 page 5 opens. Server children go through
        // onMusicItemClick.
        menuList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            if (PadExpandableListAdapter.lastSelectedGroup == groupPosition && PadExpandableListAdapter.lastSelectedChild == childPosition) {
                return true;
            }
            PadExpandableListAdapter.lastSelectedGroup = groupPosition;
            PadExpandableListAdapter.lastSelectedChild = childPosition;
            listAdapter.notifyDataSetChanged();

            if (PadExpandableListAdapter.isLocalMusic(groupPosition, device)) {
                int position = PadExpandableListAdapter.getLocalMusicPos(device) + childPosition;
                fragmentHelper.switchFragment(position, R.id.fragment_container);
            }
            if (PadExpandableListAdapter.isMusicServer(groupPosition, device)) {
                onMusicItemClick(v, data, onlineList.get(PadExpandableListAdapter.getMusicServerPos(device)), childPosition);
            }
            return true;
        });
        // Groups with children return false without selecting anything, so the list expands or
        // collapses them as usual. Any other group becomes the selection with child -1 and opens
        // its page position; it also returns false.
        menuList.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            int position = dataList.get(groupPosition).getPosition();
            if (groupPosition == PadExpandableListAdapter.getLocalMusicPos(device)
                    || groupPosition == PadExpandableListAdapter.getMusicServerPos(device)) {
                return false;
            }
            if (PadExpandableListAdapter.lastSelectedGroup != groupPosition) {
                PadExpandableListAdapter.lastSelectedGroup = groupPosition;
                PadExpandableListAdapter.lastSelectedChild = -1;
                listAdapter.notifyDataSetChanged();
                fragmentHelper.switchFragment(position, R.id.fragment_container);
            }
            return false;
        });

        listAdapter.setOnlineButtonListener(v -> {
            showConfigDisplayListDialog();
        });
        menuList.setAdapter(listAdapter);

        // Only groups that have children are expanded to show the restored child.
        if (PadExpandableListAdapter.lastSelectedGroup == PadExpandableListAdapter.getLocalMusicPos(device)
                || PadExpandableListAdapter.lastSelectedGroup == PadExpandableListAdapter.getMusicServerPos(device)) {
            menuList.expandGroup(PadExpandableListAdapter.lastSelectedGroup);
        }

        // Reopens the restored page: child -1 uses the group's own page position, a local-music
        // child uses the same base-plus-child rule as a click, and a server child is an index into
        // childFragmentHelper.
        if (PadExpandableListAdapter.lastSelectedChild == -1) {
            int position = dataList.get(PadExpandableListAdapter.lastSelectedGroup).getPosition();
            fragmentHelper.switchFragment(position, R.id.fragment_container);
        } else if (PadExpandableListAdapter.isLocalMusic(PadExpandableListAdapter.lastSelectedGroup, device)) {
            int position = PadExpandableListAdapter.lastSelectedChild + PadExpandableListAdapter.getLocalMusicPos(device);
            fragmentHelper.switchFragment(position, R.id.fragment_container);
        } else if (PadExpandableListAdapter.lastSelectedGroup == PadExpandableListAdapter.getMusicServerPos(device)){
            childFragmentHelper.switchFragment(PadExpandableListAdapter.lastSelectedChild, R.id.fragment_container);
        }
    }

    public interface OnInitListLoadListener{
        void onInitCompleted();
    }

    /**
     * Without music-service support, the listener is called at once on the caller's thread. With
     * it, the cached config is applied synchronously first, then a pool thread downloads a fresh
     * config, refreshes the display list, applies the new config and stores the device's supported
     * features. The listener then runs on that pool thread, so callers must post anything that
     * touches views.
     */
    public void initList(OnInitListLoadListener listener) {
        try {
            if (getDevice() != null && getDevice().isAbleMusicService()) {
                String onlineConfig = com.selnolia.control.phone.tool.SPUtil.getString(this, "config", "onlineConfig", "");
                try {
                    if (!TextUtils.isEmpty(onlineConfig)) {
                        // The stored text has a five-character prefix that is dropped before
                        // Base64 decoding and JSON parsing, the same handling as the fresh
                        // download below.
                        onlineConfig = onlineConfig.substring(5);
                        byte[] encode2 = Base64.decode(onlineConfig);
                        onlineConfig = new String(encode2);
                        onlineConfigBean = new Gson().fromJson(onlineConfig, OnlineConfigBean.class);
                        initMusicServiceConfig(onlineConfigBean);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                ThreadPoolFactory.getInstance().getThreadPool().execute(() -> {
                    try {
                        ZcpDevice device = getDevice();
                        String deviceUrl = device.getConfigUrl();
                        // A config URL provided by the device wins; an empty one falls back to the
                        // default file. A current-time query value avoids cached copies.
                        if (TextUtils.isEmpty(deviceUrl))  deviceUrl = com.selnolia.control.phone.tool.Utils.host("https://music.vendor.example") + "/dmp/config/musicservice_dmp_new.txt";
                        String config = Toolc.httpGet(deviceUrl + "?t=" + System.currentTimeMillis());
                        // An empty reply ends the task here, before the listener call at the
                        // bottom.
                        if (TextUtils.isEmpty(config)) return;
                        // The still-encoded text is cached so the next initList can apply it
                        // before any network access.
                        com.selnolia.control.phone.tool.SPUtil.putString(this, "config", "onlineConfig", config);
                        try {
                            // A failure to fetch the display list is caught on its own and does
                            // not stop the config from being applied.
                            String displayResult = Toolc.httpGet(getSpliceUrl(getDevice(), "/ZidooMusicControl/v2/getDisplayMusicServerTagList"));
                            if (!TextUtils.isEmpty(displayResult)) {
                                OnlineUtils.setOnlineDisplayList(this, displayResult);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        config = config.substring(5);
                        byte[] encode = Base64.decode(config);
                        config = new String(encode);
                        onlineConfigBean = new Gson().fromJson(config, OnlineConfigBean.class);
                        initMusicServiceConfig(onlineConfigBean);

                        try {
                            // Blocking OkGo call, acceptable on this pool thread. The features
                            // array is stored as JSON text, and "none" is stored when the text is
                            // empty or anything fails, so readers can tell a missing answer from
                            // one that is merely old.
                            Response execute = OkGo.get(com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/getDeviceSupportedFeatures")).execute();
                            JSONObject json = new JSONObject(execute.body().string());
                            JSONArray data = json.getJSONArray("data");
                            String string = data.toString();
                            if (TextUtils.isEmpty(string)) {
                                com.selnolia.control.phone.tool.SPUtil.putString(this, "config", "SupportedFeatures", "none");
                            } else {
                                com.selnolia.control.phone.tool.SPUtil.putString(this, "config", "SupportedFeatures", string);
                            }
                        } catch (Exception e) {
                            com.selnolia.control.phone.tool.SPUtil.putString(this, "config", "SupportedFeatures", "none");
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached after any exception caught above, except for the empty-config
                    // return.
                    if (listener != null)
                        listener.onInitCompleted();
                });
            } else if (listener != null) {
                listener.onInitCompleted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built by LandMenuManager in initLandMenuView and indexed by menu group position.
     */
    ArrayList<ArrayList<OnlineConfigBean.DataBean.ContentsBean>> onlineList;
    private OnlineConfigBean onlineConfigBean;
    /**
     * Handles only the first enabled data entry tagged "musicservice" and stops after it. For each
     * content entry, the tag selects which preferences or library settings receive its URLs or
     * credentials. Tags not listed are ignored.
     */
    private void initMusicServiceConfig(OnlineConfigBean onlineConfigBean) {
        for (OnlineConfigBean.DataBean dataBean : onlineConfigBean.getData()) {
            if (dataBean.isEnble() && dataBean.getTag().equals("musicservice")) {
                for (OnlineConfigBean.DataBean.ContentsBean contentsBean : dataBean.getContents()) {
                    String tag = contentsBean.getTag();
                    switch (tag){
                        case "amazon":
                        case "highresaudio":
                        case "deezer":
                        case "qobuz":
                        case "tidal":
                        case "radio":
                        case "idagio":
                            // Base and root URLs are saved per tag. The shared API UUID is filled
                            // only while still empty, from the device's duuid with colons turned
                            // to hyphens, for example "aa:bb" to "aa-bb".
                            com.selnolia.control.phone.tool.SPUtil.setAirableBaseUrl(this,tag,contentsBean.getBaseurl());
                            com.selnolia.control.phone.tool.SPUtil.setAirableRootUrl(this,tag,contentsBean.getUrl());
                            if (TextUtils.isEmpty(OnlineApi.UUID)){
                                String duuid = getDevice().getDuuid();
                                if (!TextUtils.isEmpty(duuid)){
                                    OnlineApi.UUID = duuid.replaceAll(":", "-");
                                }
                            }
                            break;
                        case "neteasemusic":
                            String netEaseClientID = contentsBean.getClientID();
                            String netEaseSecretsID = contentsBean.getSecretsID();
                            String enkey = contentsBean.getEnkey();
                            // Client settings are written only when both the ID and the secret are
                            // non-empty, so a partial entry keeps any earlier values.
                            if (!TextUtils.isEmpty(netEaseClientID) && !TextUtils.isEmpty(netEaseSecretsID)) {
                                NeteaseCloudConfig.setNeteaseClientId(this, netEaseClientID);
                                NeteaseCloudConfig.setNeteaseClientSecret(this, netEaseSecretsID);
                                NeteaseCloudConfig.setNeteaseEnKey(this, enkey);
                            }
                            break;
                        case "tuneInradio":
                            boolean tuneinEncryption = contentsBean.isEncryption();
                            String tuneinClientID = contentsBean.getClientID();
                            String tuneinSecretsID = contentsBean.getSecretsID();
                            if (!TextUtils.isEmpty(tuneinClientID) && !TextUtils.isEmpty(tuneinSecretsID)) {
                                TuneinConfig.setTuneinEncryption(this, tuneinEncryption);
                                TuneinConfig.setTuneinClientId(this, tuneinClientID);
                                TuneinConfig.setTuneinClientSercret(this, tuneinSecretsID);
                            }
                            break;
                        case "sonymusic":
                            // The whole content entry goes to the API singleton for this tag.
                            SonyApi.getInstance(this).setConfig(contentsBean);
                            break;
                        case "soundcloud":
                            // Values are written as given, with no emptiness check, so an entry
                            // missing a field overwrites the earlier value.
                            com.selnolia.control.phone.tool.SPUtil.putString(this, "sound_cloud_api", "sound_cloud_api_client_id", contentsBean.getClientID());
                            com.selnolia.control.phone.tool.SPUtil.putString(this, "sound_cloud_api", "sound_cloud_api_client_secret", contentsBean.getSecretsID());
                            com.selnolia.control.phone.tool.SPUtil.putString(this, "sound_cloud_api", "sound_cloud_api_redirect_uri", contentsBean.getRedirectUrl());
                            break;
                    }
                }
                break;
            }
        }
    }

    private void initView(boolean isCheck){
        // First call only: the theme must be set before setContentView for the inflated views to
        // use it. Phone or portrait mode uses the themed portrait layout; landscape always uses
        // the default theme.
        if (!mIsViewInitialised) {
            mIsViewInitialised = true;
            if (OrientationUtil.getOrientation() || OrientationUtil.isPhone(this)) {
                if (SPUtil.isLightTheme(this)) {
                    setTheme(R.style.app_ThemeLight);
                } else if (SPUtil.isDarkTheme(this)){
                    setTheme(R.style.app_ThemeDark);
                } else if (SPUtil.isBlackTheme(this)){
                    setTheme(R.style.app_ThemeBlack);
                }else {
                    setTheme(R.style.app_ThemeDefault);
                }
                setContentView(R.layout.activity_home_p);
                // The search entry is shown only when the device's app code is at least 165; the
                // click handler is attached either way.
                if (getDevice().getAppCode() >= 165) {
                    findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
                }
                findViewById(R.id.search_layout).setOnClickListener(v -> startActivity(new Intent(this, AllSearchActivity.class)));
            } else {
                setTheme(R.style.app_ThemeDefault);
                setContentView(R.layout.activity_home_land);
            }
            findViewById(R.id.settings).setOnClickListener(this);
            findViewById(R.id.source).setOnClickListener(this);
            // The dsp and eq buttons exist in only some layouts. Each is shown when the device
            // reports that setting and the orientation flag is true.
            if (findViewById(R.id.dsp) != null) {
                findViewById(R.id.dsp).setOnClickListener(this);
                findViewById(R.id.dsp).setVisibility(getDevice().isHasDspSetting() && OrientationUtil.getOrientation() ? View.VISIBLE : View.GONE);
            }
            if (findViewById(R.id.eq) != null) {
                findViewById(R.id.eq).setOnClickListener(this);
                findViewById(R.id.eq).setVisibility(getDevice().isHasEqSetting() && OrientationUtil.getOrientation() ? View.VISIBLE : View.GONE);
            }
            findViewById(R.id.title).setOnClickListener(this);
            findViewById(R.id.back).setOnClickListener(this);
            findViewById(R.id.mouse).setOnClickListener(this);
        }

        // Outside device-list mode, the source button is shown only when the device returns a
        // non-empty DAC output list, and hidden on null data, a parse error or a request error.
        if (!isCheck) {
            Api.getInstance().getSourceList(this, Constant.getServiceUrl(this) + "/SystemSettings/dacSettings/getDacOutputList")
                    .map(new Func1<SourceListBean, SourceListBean>() {
                        @Override
                        public SourceListBean call(SourceListBean sourceListBean) {
                            return sourceListBean;
                        }
                    })
                    .compose(RxSchedulers.io_main())
                    .subscribe(new RxSubscriber<SourceListBean>(this) {
                        @Override
                        protected void _onNext(SourceListBean sourceListBean) {
                            try {
                                findViewById(R.id.source).setVisibility((sourceListBean.getData() == null || sourceListBean.getData().isEmpty()) ? View.GONE : View.VISIBLE);
                            } catch (Exception e) {
                                findViewById(R.id.source).setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            findViewById(R.id.source).setVisibility(View.GONE);
                        }
                    });

        }

        ZcpDevice device = getDevice();
        if (device == null) {
            ((TextView) findViewById(R.id.title)).setText(R.string.disconnected);
        } else {
            ((TextView) findViewById(R.id.title)).setText(device.getDeviceName());
        }
        checkDeviceHistory();

        // Same mode as last time, with a fragment already placed: only its list is refreshed. A
        // mode change, or the first call, places a new fragment instead.
        if (mIsViewAdded && mIsDeviceShow == isCheck) {
            if (fragment != null) {
                if (fragment instanceof ModuleFragment) {
                    ((ModuleFragment) fragment).initList();
                }
                if (fragment instanceof ModuleFragmentLand) {
                    ((ModuleFragmentLand) fragment).initList();
                }
            }
        } else {

            mIsViewAdded = true;
            FrameLayout content = findViewById(R.id.content);
            // Device-list mode shows DeviceFragment and stops the polling task.
            if (isCheck) {
                DeviceFragment deviceFragment = new DeviceFragment();
                deviceFragment.setOnZcpDeviceListener(this);
                this.fragment = deviceFragment;
                getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, "device").commitAllowingStateLoss();
                mBallTask.cancel();
            } else {
                // A ModuleFragment is placed only when the orientation flag is true; add is used
                // while the container is empty and replace otherwise. The polling task is started
                // in module mode in both orientations.
                if (OrientationUtil.getOrientation()) {
                    this.fragment = ModuleFragment.newInstance(mode, icon);
                    ((ModuleFragment) fragment).setSupportMusicServiceContentList(supportMusicServiceContentList);
                    if (content.getChildCount() == 0) {
                        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment, "module").commitAllowingStateLoss();
                    } else {
                        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, "module").commitAllowingStateLoss();
                    }
                }
                mBallTask.schedule(1000, 1000);
            }
        }
        // Recorded last so the next call compares against the mode just built.
        mIsDeviceShow = isCheck;
    }

    /**
     * Stores the flag the eq click checks and dims eq to 30% while video plays. The alpha change
     * is posted to the view, so it may be called from a non-UI thread.
     */
    public void isVideo(boolean isVideo) {
        this.isVideo = isVideo;
        if (OrientationUtil.getOrientation() && findViewById(R.id.eq) != null && OrientationUtil.getOrientation()) {
            findViewById(R.id.eq).post(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.eq).setAlpha(isVideo ? 0.3f : 1.0f);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // The reload happens only after an activity result flagged mIsRequestInit and while the
        // app still holds a connection.
        if (mIsRequestInit && getApp().isConnected()) {
            preInitView(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }

    @Override
    public void onDestroy() {
        // Tears down in order: pending handler work, the device MAC stored as the adapter's last
        // device, the children-lock time reset to 0, the polling task, music manager state, any
        // connection attempt, both receivers, and the app's device. It then saves the menu
        // selection, releases the helpers and closes any open update dialog.
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        mHandler.removeCallbacksAndMessages(null);
        ZcpDevice device = getDevice();
        if (device != null) {
            PadExpandableListAdapter.lastDevice = device.getMac();
        }
        getSharedPreferences("config", Context.MODE_PRIVATE).edit().putLong("children_lock_time", 0).apply();
        mBallTask.cancel();
        MusicManager.stop();
        MusicManager.getInstance().detach(this);
        if (mConnectionTool != null) {
            mConnectionTool.cancel();
        }

        unregisterReceiver(mWifiReceiver);
        unregisterReceiver(mInnerReceiver);
        if (getApp() != null) {
            getApp().setDevice(null);
        }
        savePos();
        LandMenuManager.destroy(fragmentHelper, childFragmentHelper);
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    private void savePos() {
        // Stores the static selection as {group, child} under the current device, in the form
        // initLandMenuView reads back.
        int[] pos = new int[2];
        pos[0] = PadExpandableListAdapter.lastSelectedGroup;
        pos[1] = PadExpandableListAdapter.lastSelectedChild;
        SPUtil.savePadPos(this, getDevice(), pos);
    }

    /**
     * On a pool thread, decides whether any saved device other than the current one exists. With
     * current uuid U1, a saved list [U1] gives false and [U1, U2] gives true; with no current
     * uuid, any saved device gives true. The result is posted to the main looper.
     */
    private void checkDeviceHistory() {
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                ZcpDevice device = getDevice();
                String uuid = null;
                if (device != null) uuid = device.getUuid();

                boolean show = false;
                // 查询设备
                List<ZcpDevice> deviceList = DatabaseManager.getSession().getZcpDeviceDao().loadAll();
                if (uuid != null) {
                    for (ZcpDevice deviceItem : deviceList) {
                        if (uuid.equals(deviceItem.getUuid())) {
                            continue;
                        }
                        show = true;
                        break;
                    }
                } else {
                    show = !deviceList.isEmpty();
                }
                mHandler.post(new HomeActivity.SetupDeviceDropdown(show));
            }
        });
    }

    public void setMenuVis(boolean show) {
    }


    /**
     * Carries the computed flag from the pool thread to the main looper.
     */
    private class SetupDeviceDropdown implements Runnable {

        private boolean show;

        private SetupDeviceDropdown(boolean show) {
            this.show = show;
        }

        @Override
        public void run() {
            setupDeviceDropdown(show);
        }
    }

    private void setupDeviceDropdown(boolean show) {
    }

    @Override
    public boolean getFuntionTheme() {
        return true;
    }

    @Override
    public void onPlugin(PluginInfo bean) {
        switch (bean.getDescribe()) {
            case R.string.music_describe:
                startActivity(new Intent(this, MusicActivity.class));
                break;
            case R.string.file_describe:
                startActivity(new Intent(this, FileActivity.class));
                break;
            case R.string.player_describe:
                startActivity(new Intent(this, Video2Activity.class));
                break;
            case R.string.remote_describe:
                startActivity(new Intent(this, ControlActivity.class));
                break;
            case R.string.poster_describe:
                startActivity(new Intent(this, PosterActivity.class));
                break;
            case R.string.apps_describe:
                startActivity(new Intent(this, AppsActivity.class));
                break;
            default:
                break;
        }
    }

    private void startAction(Class activity) {
        Intent intent = new Intent(this, activity);
        startActivityForResult(intent, 0);
    }

    /**
     * The connection tool is created on first use with this activity as its listener, then reused.
     * auto is true only for the launch-time connection from onCreate.
     */
    private void connect(String sn, boolean auto) {
        if (mConnectionTool == null) {
            mConnectionTool = new ConnectionTool(this);
            mConnectionTool.setOnZcpConnectionListener(this);
        }

        mConnectionTool.connect(sn, auto);
    }

    /**
     * Blocks repeated settings taps while a power-option request is in flight; both callbacks
     * clear it.
     */
    private boolean isClick = false;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings:
                if (isClick) return;
                isClick = true;
                progressDialog.show();
                // One-second timeouts keep the progress dialog short when the device is off.
                // Success opens the power dialog with the raw reply. Failure offers a network boot
                // only when the device supports remote boot and the activity is still alive.
                OkGo.get(com.zalnorel.mylibrary.tool.Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/getPowerOption"))
                        .connTimeOut(1000)
                        .readTimeOut(1000)
                        .writeTimeOut(1000)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String result, Call call, Response response) {
                                isClick = false;
                                progressDialog.dismiss();
                                new DevicePowerDialog(HomeActivity.this, getDevice(), result).show();
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                isClick = false;
                                progressDialog.dismiss();
                                if (getDevice().isAbleRemoteBoot() && !HomeActivity.this.isDestroyed()) {
                                    new ConfirmDialog<>(HomeActivity.this)
                                            .setTip("")
                                            .setMessage(String.format(HomeActivity.this.getString(R.string.net_boot_tip), HomeActivity.this.getString(R.string.selnolia_player)))
                                            .setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                                                @Override
                                                public void onConform(View v, Object o) {
                                                    DeviceFragment.bootDevice(getDevice());
                                                }
                                            }).setRightButton(R.string.net_boot).show();
                                }
                            }
                        });
                // Issued together with the request above, independently of its outcome.
                MusicManager.getAsync().getPowerOption();
                break;
            case R.id.back:
            case R.id.title:
                finish();
                break;
            case R.id.shufflePlayLayout:
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                playStreamHeartMusic();
                break;
            case R.id.source:
                startActivity(new Intent(this, SourceInActivity.class));
                break;
            case R.id.dsp:
                startActivity(new Intent(this, DspActivity.class));
                break;
            case R.id.eq:
                // Ignored while video plays, matching the dimmed button; otherwise the DSP screen
                // opens in non-DSP mode.
                if (isVideo) return;
                startActivity(new Intent(this, DspActivity.class).putExtra("isDSP", false));
                break;
            case R.id.mouse:
                new MouseControlDialog(this,getDevice()).show();
                break;

        }
    }

    private void playStreamHeartMusic() {
        // Asks the device to play a shuffled list. A destroyed activity returns before touching
        // the dialog. Status 200 opens the portrait or landscape playing screen with detail shown;
        // any other status shows a no-tracks toast. Network errors only dismiss the progress
        // dialog.
        OkGo.get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/playStreamingHeartListeningMusicList"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (isDestroyed()) {
                                return;
                            }
                            if (progressDialog.isShowing()){
                                progressDialog.dismiss();
                            }
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            if (status == 200) {
                                ToastUtil.showToast(HomeActivity.this, getString(R.string.msg_has_shuffle_play_tracks));
                                HomeActivity.this.startActivity(new Intent(HomeActivity.this, com.zalnorel.mylibrary.tool.OrientationUtil.getOrientation() ? MusicPlayingActivity.class : MusicPlayingLandActivity.class).putExtra("SHOW_DETAIL", true));
                            } else {
                                ToastUtil.showToast(HomeActivity.this,getString(R.string.tidal_no_tracks_to_play));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Device-list mode uses popup type 3 with a -120 dp x offset, and other modes type 0 with -88
     * dp. Offsets are dp times density, so at density 3 that gives -360 px across and 27 px down.
     */
    private void showMenuPop(View v) {
        float density = getResources().getDisplayMetrics().density;
        int type;
        float offset;
        if (mIsDeviceShow) {
            type = 3;
            offset = -120f;
        } else {
            type = 0;
            offset = -88f;
        }
        int xOff = (int) (offset * density);
        AddDevicePopWindow popWindow = new AddDevicePopWindow(this, type, mIsDeviceShow);
        popWindow.setOnAddDeviceListener(this);
        popWindow.showAsDropDown(v, xOff, (int) (density * 9));
    }

    private void showDeviceListPop(View v) {
        float density = getResources().getDisplayMetrics().density;
        DeviceListPopWindow popWindow = new DeviceListPopWindow(this, getDevice());
        // Picking the device already connected, matched by uuid, only repeats the success toast;
        // any other device starts a manual connect to its host.
        popWindow.setOnSavedDeviceListener(new DeviceListPopWindow.OnSavedDeviceListener() {
            @Override
            public void onSavedDeviceClick(ZcpDevice device) {
                ZcpDevice current = getApp().getDevice();
                if (current != null && current.getUuid() != null && current.getUuid().equals(device.getUuid())) {
                    toast(getString(R.string.connect_success, device.getHost()));
                } else {
                    connect(device.getHost(), false);
                }
            }

            @Override
            public void onClear() {
                setupDeviceDropdown(false);
            }
        });
        popWindow.showAsDropDown(v, (int) (20 * density), (int) (density * 4));
    }

    @Override
    public void onAddDeviceItemClick(int position) {
        // Item 0 opens the QR scanner with request code 0, which onActivityResult turns into an IP
        // address. Item 1 rescans in device-list mode or opens DeviceActivity with request code 1.
        // Item 2 asks for an address by hand.
        switch (position) {
            case 0:
                startActivityForResult(new Intent(this, CaptureActivity.class), 0);
                break;
            case 1:
                if (mIsDeviceShow) {
                    Fragment flist = getSupportFragmentManager().findFragmentByTag("device");
                    if (flist instanceof DeviceFragment) {
                        ((DeviceFragment) flist).research();
                    }
                } else {
                    startActivityForResult(new Intent(this, DeviceActivity.class), 1);
                }
                break;
            case 2:
                new EditDialog<>(this)
                        .setTitleRes(R.string.add_manually)
                        .setHint(R.string.hint_addr)
                        .setInputType(InputType.TYPE_CLASS_PHONE)
                        .setOnEditListener(new EditDialog.OnEditListener() {
                            @Override
                            public boolean onEdit(Object data, String name) {
                                // Returning false keeps the edit dialog open after an invalid
                                // address so the user can correct it.
                                if (Utils.isIpAddress(name)) {
                                    connect(name, false);
                                    return true;
                                } else {
                                    toast(R.string.msg_ip_invalid);
                                    return false;
                                }
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConnected(ZcpDevice device, boolean init) {
        // A device already saved with the same uuid is reused with its host updated, and the
        // freshly connected object is kept separately as my device. An unknown device is used as
        // received.
        ZcpDevice temp = (ZcpDevice) DatabaseManager.getSession().getZcpDeviceDao().queryBuilder().where(ZcpDeviceDao.Properties.Uuid.eq(device.getUuid())).unique();
        if (temp == null) {
            getApp().setDevice(device);
        } else {
            temp.setHost(device.getHost());
            getApp().setDevice(temp);
            getApp().setMyDevice(device);
        }
        // The listener may run on initList's pool thread. Both branches call preInitView, which
        // only starts a request and posts its view work to the main looper. Any shared file is
        // handled only on the launch-time connection.
        initList(new OnInitListLoadListener() {
            @Override
            public void onInitCompleted() {
                if (init) {
                    checkConfiguration();
                    installShareApk();
                } else {
                    preInitView(false);
                    toast(getString(R.string.connect_success, device.getHost()));
                }
            }
        });
    }

    private void checkConfiguration() {
        preInitView(false);
    }

    private void installShareApk() {
        // The flag is cleared first, so each shared intent opens ShareActivity at most once.
        if (mIsShareApk) {
            mIsShareApk = false;
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("path", sharePath);
            startActivity(intent);
        }
    }

    @Override
    public void onConnectFail(boolean init, boolean fail) {
        // Only a failed launch-time connection closes the screen; a failed later connect leaves
        // the current device in place.
        if (init) {
            finish();
        }
    }

    @Override
    public void onCancelConnect() {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only records the shared file; it is opened after the next launch-time connection
        // completes.
        if (Intent.ACTION_VIEW.equals(intent.getAction())){
            mIsShareApk = true;
            sharePath = intent.getData().getPath();
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data, and request code 11, go straight to the superclass.
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        if (requestCode == 11) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // A "result" extra marks a result that needs no reload and stops onResume from reloading.
        if (data.hasExtra("result")) {

            super.onActivityResult(requestCode, resultCode, data);
            mIsRequestInit = false;
            return;
        }
        mIsRequestInit = true;
        String sn = data.getStringExtra("spec");
        if (sn != null) {
            // Request code 0 is the QR scan: an IP is pulled from the scanned text, and a toast
            // reports text without one. Other request codes with a "spec" extra reload for the
            // current device.
            if (requestCode == 0) {
                String ip = Utils.findIpAddress(sn);
                if (ip == null) {
                    toast(R.string.msg_qr_code_invalid);
                } else {
                    connect(ip, false);
                }
            } else {
                preInitView(false);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Landscape back is handled by the last added fragment. A hot-mix page closes itself. A
        // fragment with its own back stack pops an entry if it has one. A non-menu fragment pops a
        // child or is removed with a slide-out animation. A menu page clears everything else above
        // the menu. Cases that don't return, including an exception, end in the exit confirmation.
        if (!OrientationUtil.getOrientation()) {
            try {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();

                Fragment fragment = fragments.get(fragments.size() - 1);
                if (fragment instanceof HotMixMainFragment) {
                    ((HotMixMainFragment) fragment).removeHotMixFragment();
                    return;
                } else if (LandMenuManager.hasBackStackFragment(fragment)){
                    if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        fragment.getChildFragmentManager().popBackStack();
                        return;
                    }
                } else if (!LandMenuManager.isMenuFragment(fragment)) {
                    if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        fragment.getChildFragmentManager().popBackStack();
                    } else {
                        getSupportFragmentManager()
                                .beginTransaction()
                                .setCustomAnimations(0, R.anim.right_out)
                                .remove(fragment)
                                .commit();
                    }
                    return;
                } else {
                    removeAllFragmentsRecursive(fragments.get(fragments.size() - 1).getFragmentManager());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Portrait closes both floating windows and the media notification control and
            // finishes without asking.
            if (musicFloatingFunc != null) {
                musicFloatingFunc.close(this);
                musicFloatingFunc = null;
            }
            if (videoFloatingFunc != null) {
                videoFloatingFunc.close(this);
                videoFloatingFunc = null;
            }
            MediaStyleMusicExtKt.stopMusicControl(this);
            finish();
            return;
        }
        new ConfirmDialog<>(this)
                .setMessage(R.string.exit_tip)
                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConform(View view, Object data) {
                        HomeActivity.this.finish();
                    }
                })
                .show();
        return;
    }

    /**
     * At each level only the last fragment is visited: its children are cleared first, depth
     * first, and then it is removed unless it is a menu page. commitNow applies each level before
     * the caller's transaction commits. An empty list does nothing.
     */
    private void removeAllFragmentsRecursive(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (!fragments.isEmpty()){
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (fragments.get(fragments.size() - 1) != null) {
                removeAllFragmentsRecursive(fragments.get(fragments.size() - 1).getChildFragmentManager());
                if (!LandMenuManager.isMenuFragment(fragments.get(fragments.size() - 1))) {
                    ft.remove(fragments.get(fragments.size() - 1));
                }
            }
            ft.commitNow();
        }
    }

    @Override
    public void onDevice(ZcpDevice device) {
        connect(device.getHost(), false);
    }

    /**
     * Each run polls the device's music state and, when enabled, its video status. Playing music
     * is always forwarded to the handler as CHECK_AMAZON_ACCOUNT, whatever the music preference.
     * Music gets SHOW only when enabled, its state is 2 or 3, no video is playing, and neither the
     * app is in the foreground nor a music screen on top. For example, state 3 with no video while
     * in the background sends MUSIC_BALL_SHOW and VIDEO_BALL_GONE.
     */
    private TaskTimer mBallTask = new TaskTimer() {
        @Override
        protected void onTask() {

            try {
                SharedPreferences config = HomeActivity.this.getSharedPreferences("config", Context.MODE_PRIVATE);
                boolean enableMusic = config.getBoolean("music_ball", true);
                boolean enableVideo = config.getBoolean("video_ball", true);

                HttpRequestBuilder builder = build("/ZidooMusicControl/v2/getState");
                MusicState musicState = builder.getRespose().toObject(MusicState.class);

                if (musicState != null && musicState.getPlayingMusic() != null) {
                    mHandler.obtainMessage(MyHandler.CHECK_AMAZON_ACCOUNT, musicState).sendToTarget();
                }

                // From here on a disabled music preference is treated as no music state, so only
                // GONE can be sent for music.
                if (!enableMusic) musicState = null;
                VideoStatus videoStatus = null;
                if (enableVideo) {
                    HttpRequestBuilder builder2 = build("/SelnoliaVideoPlay/getPlayStatus");
                    videoStatus = builder2.getRespose().toObject(VideoStatus.class);
                }

                if ((musicState ==null) || (videoStatus != null && videoStatus.getVideo() != null)) {
                    mHandler.sendEmptyMessage(MyHandler.MUSIC_BALL_GONE);
                } else {
                    int state = musicState.getState();
                    if (enableMusic && (state == 3 || state == 2)) {
                        if (getApp().getForeground() || Utils.isMusicActivityTopActivity(HomeActivity.this)) {
                            mHandler.sendEmptyMessage(MyHandler.MUSIC_BALL_GONE);
                        } else {
                            mHandler.sendEmptyMessage(MyHandler.MUSIC_BALL_SHOW);
                        }
                    } else {
                        mHandler.sendEmptyMessage(MyHandler.MUSIC_BALL_GONE);
                    }
                }

                // Video gets SHOW only when enabled, a video is present, and neither the app is in
                // the foreground nor a video screen on top.
                if (!enableVideo || videoStatus == null) {
                    mHandler.sendEmptyMessage(MyHandler.VIDEO_BALL_GONE);
                } else if (videoStatus.getVideo() == null) {
                    mHandler.sendEmptyMessage(MyHandler.VIDEO_BALL_GONE);
                } else {
                    if (getApp().getForeground() || Utils.isVideoActivityTopActivity(HomeActivity.this)) {
                        mHandler.sendEmptyMessage(MyHandler.VIDEO_BALL_GONE);
                    } else {
                        mHandler.sendEmptyMessage(MyHandler.VIDEO_BALL_SHOW);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private boolean isBackData = false;//是否需要回传数据

    private void sendDeviceData(boolean deviceVolume) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.v("synclog", "sendDeviceData -- start");
                    HttpRequestBuilder builder = build("/SelnoliaMusicControl/v2/resumePlayAmazonMusicOnDevice?resumePlay=%s", deviceVolume);
                    builder.get();
                    Log.v("synclog", "sendDeviceData --- end");
                    Thread.sleep(2000);
                    isBackData = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Posts an event carrying the playing track's message bean when it has one; a null state or
     * track does nothing.
     */
    private void showMsg(MusicState musicState) {
        if (musicState == null) return;
        try {
            Music music = musicState.getPlayingMusic();
            if (music != null) {
                Music.MessageBean amazonMusicMsg = music.getAmazonMusicMsg();
                if (amazonMusicMsg != null) {
                    EventBus.getDefault().post(new AmazonEvent("meg",amazonMusicMsg));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

    /**
     * Builds a request for the current device, with uri used as a format pattern for params.
     */
    public HttpRequestBuilder build(String uri, Object ...params) {

        return Utils.build(getDevice(), uri, params);
    }

    private ConfirmDialog mConfirmDialog = null;

    /**
     * Always switches to the UI thread. Tablet landscape loads the album art into
     * background_play_fragment through the playback fragment found by tag; other modes use the
     * fragment found by id and the background view. The same drawable covers loading and errors.
     */
    public void setBackground(Music music) {
        runOnUiThread(() -> {
            if (!OrientationUtil.getOrientation() && !OrientationUtil.isPhone(this)) {
                PadPlaybackFragmentLand fragment = (PadPlaybackFragmentLand) getSupportFragmentManager().findFragmentByTag("music_control_tag");
                ImageView  imageView= findViewById(R.id.background_play_fragment);
                MusicImageLoader.create(fragment).music(music)
                        .placeholder(R.drawable.shape_local_home_device)
                        .error(R.drawable.shape_local_home_device)
                        .loadAlbum().transform(new AlbumBgdTransformation(this)).into(imageView);
            } else {
                PlaybackFragment fragment = (PlaybackFragment) getSupportFragmentManager().findFragmentById(R.id.music_control_tag);
                ImageView  imageView= findViewById(R.id.background);
                MusicImageLoader.create(fragment).music(music)
                        .placeholder(R.drawable.shape_local_home_device)
                        .error(R.drawable.shape_local_home_device)
                        .loadAlbum().transform(new AlbumBgdTransformation(this)).into(imageView);
            }
        });
    }


    /**
     * Same view choice as the Music overload, loading an image path through Glide.
     */
    public void setBackground(String path) {
        runOnUiThread(() -> {
            if (!OrientationUtil.getOrientation() && !OrientationUtil.isPhone(this)) {
                ImageView imageView = findViewById(R.id.background_play_fragment);
                Glide.with(this).load(path)
                        .placeholder(R.drawable.shape_local_home_device)
                        .error(R.drawable.shape_local_home_device)
                        .transform(new AlbumBgdTransformation(this))
                        .into(imageView);
            } else {
                ImageView imageView = findViewById(R.id.background);
                Glide.with(this).load(path)
                        .placeholder(R.drawable.shape_local_home_device)
                        .error(R.drawable.shape_local_home_device)
                        .transform(new AlbumBgdTransformation(this))
                        .into(imageView);
            }
        });

    }

    /**
     * Title rows in the server group are headers and open nothing; other children are indexes into
     * childFragmentHelper.
     */
    private void onMusicItemClick(View view, JSONArray data, List<OnlineConfigBean.DataBean.ContentsBean> contentsBeans, int childPosition) {
        if (contentsBeans.get(childPosition).isTitle()) {
            return;
        }
        childFragmentHelper.switchFragment(childPosition, R.id.fragment_container);
    }

    /**
     * Rebuilds the menu after the service display list changes: removes every top-level fragment,
     * clears adapter data, saves the selection, releases both helpers and reloads through
     * preInitView. mIsViewInitialised stays true, so the layout is not inflated again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            FragmentManager fragmentManager = getSupportFragmentManager();
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            PadExpandableListAdapter.destroyData();
            savePos();
            LandMenuManager.destroy(fragmentHelper, childFragmentHelper);
            progressDialog.dismiss();
            preInitView(false);
        }
    };

    /**
     * Offers only the services that both the config lists and the device's server array include,
     * ordered by the saved display list. A failure to apply that list is printed and the dialog
     * still opens.
     */
    private void showConfigDisplayListDialog() {
        List<OnlineConfigBean.DataBean.ContentsBean> musicServiceList = OnlineUtils.getMusicServiceContentList(this, getDevice());
        List<OnlineConfigBean.DataBean.ContentsBean> musicServiceContentList = OnlineUtils.getSupportMusicServiceContentList(musicServiceList, data);
        try {
            OnlineUtils.configDisplayData(OnlineUtils.getOnlineDisplayList(this), musicServiceContentList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OnlineMusicDisplayDialog displayDialog = new OnlineMusicDisplayDialog(this, getDevice(), musicServiceContentList, new OnlineMusicDisplayDialog.OnChangeListener() {
            @Override
            public void change() {
                musicServerChange = true;
            }
        });
        displayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // After a change, the display list is fetched again and the rebuild runnable runs
                // whether or not that fetch succeeds.
                if (musicServerChange) {
                    musicServerChange = false;
                    progressDialog.show();
                    OkGo.get(getSpliceUrl(getDevice(),"/ZidooMusicControl/v2/getDisplayMusicServerTagList")).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String displayResult, Call call, Response response) {
                            if (!TextUtils.isEmpty(displayResult)) {
                                OnlineUtils.setOnlineDisplayList(HomeActivity.this, displayResult);
                            }
                            mHandler.post(runnable);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            mHandler.post(runnable);
                        }
                    });
                }
            }
        });
        displayDialog.show();
    }
}
