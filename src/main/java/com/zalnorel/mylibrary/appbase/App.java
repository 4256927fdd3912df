/*
 * Holds process-wide state in an Application subclass: the current device, the floating balls for
 * music, video, mouse and home, and the startup setup of the database, the HTTP client and the
 * router. onCreate must run before anything else, because it sets the static context that the
 * static preference helpers read and it initializes the database that setDevice writes to.
 * setDevice saves the chosen device to preferences, updates the auto-connect key, writes a
 * database record through a TaskThread and resets the music manager. A lifecycle callback hides
 * the home ball when an activity pauses and shows it again on resume, and it closes the video or
 * music ball when that player screen comes to the front.
 */
package com.zalnorel.mylibrary.appbase;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.dialog.DialogFactory;
import com.zalnorel.mylibrary.dialog.FloatingWindowPermissionsDialog;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.task.TaskThread;
import com.zalnorel.mylibrary.tool.MusicFloatingFunc;
import com.zalnorel.mylibrary.tool.MyHttpLoggingInterceptor;
import com.zalnorel.mylibrary.tool.RemoteFloatingFunc;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.tool.VideoFloatingFunc;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.selnolia.control.phone.database.ZcpDeviceDao;

import java.util.Stack;
import java.util.logging.Level;

public class App extends Application {
    /**
     * The string constants below act as keys; in this class CONFIG names the preferences file, and
     * AUTO_CONNECTION, FLOATING_WINDOW and MOUSE_FLOATING are keys inside that file.
     */
    public static final int ZCP_PORT = 9529;
    public static final String MUSIC_DIR_TRACK_VIEWPORT = "music_dir_track_viewport";
    public static final String VIDEO_TITLE = "video_title";
    public static final String CHILDREN_LOCK_TIME = "children_lock_time";
    public static final String ACTIVITY_START = "start";
    public static final String APP_VIBRATOR = "vibrator";
    public static final String APP_VOL_CONTROL = "vol_control";
    public static final String AUTO_CONNECTION = "auto";
    public static final String KEEP_SCREEN_ON = "keep_screen_on";
    public static final String CONFIG = "config";
    public static final String UUID = "uuid";
    public static final String FLOATING_WINDOW = "floating_window";
    public static final String CONNECT_SPEC = "spec";
    public static final String MUSIC_BALL = "music_ball";
    public static final String VIDEO_BALL = "video_ball";
    public static final String MOUSE_FLOATING = "mouse_float";
    public static final String AGREEMENT = "agreement";

    /**
     * Set in onCreate; the static isMouseFloating and setMouseFloating read it, so they cannot
     * work before onCreate has run.
     */
    public static Context context;
    public static Fragment lastFragment;
    public static boolean UPDATE_VISIBILITY = false;
    public final Stack<Activity> mActivityStack = new Stack<>();
    private boolean isForeground;
    /**
     * Static, yet it is written through the instance setters; isConnected checks only this field
     * and never the saved preferences.
     */
    public static ZcpDevice mDevice;

    public static ZcpDevice mTemDevice;
    private MusicFloatingFunc musicFloatingFunc;
    private VideoFloatingFunc videoFloatingFunc;
    private RemoteFloatingFunc remoteFloatingFunc, mouseFloatingFunc, homeFloatingFunc;
    /**
     * Set to true on the first permission check, so the permission dialog is offered at most once
     * while the process lives.
     */
    private boolean mIsFloating;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Must come before any setDevice call, because the task in setDevice asks DatabaseManager
        // for a session.
        DatabaseManager.init(this);
        initOkGo();
        musicFloatingFunc = new MusicFloatingFunc();
        videoFloatingFunc = new VideoFloatingFunc();
        registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        ARouter.init(this);
    }


    /**
     * Falls back to the device saved in preferences when none is in memory, but does not store it
     * in mDevice, so getDevice can return a device while isConnected still returns false.
     */
    public ZcpDevice getDevice() {
        if (mDevice == null) {
            ZcpDevice zcpDevice = SPUtil.getDevice(getApplicationContext());
            if (zcpDevice != null) return zcpDevice;
        }
        return mDevice;
    }
    public static void seTemDevice(ZcpDevice mDevices) {
        mTemDevice = mDevices;
    }

    /**
     * Same as setDevice but leaves out the auto-connect key and the database record.
     */
    public void setMyDevice(ZcpDevice device) {
        if (device != null) {
            SPUtil.putDevice(getApplicationContext(), device);
        }
        this.mDevice = device;
        // Called even when device is null, so clearing the device also resets the music manager.
        MusicManager.reset(device);
    }
    public void setDevice(ZcpDevice device) {
        if (device != null) {
            SPUtil.putDevice(getApplicationContext(), device);
        }
        this.mDevice = device;
        MusicManager.reset(device);
        if (device != null) {
            // The host is written only when it differs from the stored one; for example, with
            // nothing stored (null) and host A, A is saved, and a later call with A writes
            // nothing.
            final String autoDevice = getSharedPreferences(CONFIG, MODE_PRIVATE).getString(AUTO_CONNECTION, null);
            if (device.getHost() != null && !device.getHost().equals(autoDevice)) {
                getSharedPreferences(CONFIG, MODE_PRIVATE).edit().putString(AUTO_CONNECTION, device.getHost()).apply();
            }
            // The database upsert runs in a TaskThread instead of inline, and setDevice returns
            // right after start.
            new TaskThread<ZcpDevice>(device) {

                @Override
                protected void onRun(ZcpDevice dev) {
                    ZcpDeviceDao zcpDeviceDao = DatabaseManager.getSession().getZcpDeviceDao();
                    ZcpDevice zcpDevice = null;
                    try {
                        // Looks up the record by uuid; if the query throws, zcpDevice stays null
                        // and the device is inserted as a new row.
                        zcpDevice = zcpDeviceDao.queryBuilder().where(ZcpDeviceDao.Properties.Uuid.eq(dev.getUuid())).unique();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //更新连接时间
                    dev.setConnectTime(System.currentTimeMillis());
                    try {
                        if (zcpDevice == null) {
                            zcpDeviceDao.insert(dev);
                        } else {
                            // Copying the existing row id makes update overwrite that row instead
                            // of adding a second record with the same uuid.
                            dev.setId(zcpDevice.getId());
                            zcpDeviceDao.update(dev);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

    }

    public boolean isConnected() {
        return mDevice != null;
    }

    private Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Each check runs on every resume, so coming back to a player screen closes its ball
            // each time.
            if (videoFloatingFunc != null && Utils.isVideoActivityTopActivity(activity)) {
                //进入视频播放界面，关闭视频悬浮球
                videoFloatingFunc.close();
            }
            if (musicFloatingFunc != null && Utils.isMusicActivityTopActivity(activity)) {
                //进入音乐播放界面，关闭音乐悬浮球
                musicFloatingFunc.close();
            }
            // The device screen always hides the home ball; on any other screen it is shown only
            // when the preference allows it.
            if(Utils.isDeviceActivityTopActivity(activity)){
                //进入想连接界面不需要显示悬浮球
                hideHomeFloat();
            }else if(SPUtil.isShowHomeFloat(activity)){
                showHomeFloat(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Pausing always hides the home ball, and the next activity's resume shows it again,
            // so it follows the activity that is in front.
            hideHomeFloat();
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public MusicFloatingFunc getMusicFloatingFunc() {
        return musicFloatingFunc;
    }

    public VideoFloatingFunc getVideoFloatingFunc() {
        return videoFloatingFunc;
    }

    public void setMouseFloatingFunc(RemoteFloatingFunc mouseFloatingFunc) {
        this.mouseFloatingFunc = mouseFloatingFunc;
    }

    public RemoteFloatingFunc getMouseFloatingFunc() {
        return mouseFloatingFunc;
    }

    /**
     * 设置OKHttp相关
     */
    private void initOkGo() {
        //必须调用初始化
        OkGo.init(this);
        //以下都不是必须的，根据需要自行选择
        //log相关
        MyHttpLoggingInterceptor loggingInterceptor = new MyHttpLoggingInterceptor("zxs");
        loggingInterceptor.setPrintLevel(MyHttpLoggingInterceptor.Level.BODY);        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.WARNING);                                             //log颜色级别，决定了log在控制台显示的颜色
        try {
            OkGo.getInstance().setCacheMode(CacheMode.NO_CACHE).setCacheTime(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes every activity on the stack under its lock, most recent first, then clears the
     * device so isConnected returns false.
     */
    public void release() {
        synchronized (mActivityStack) {
            while (!mActivityStack.isEmpty()) {
                Activity activity = mActivityStack.pop();
                activity.finish();
            }
            mActivityStack.clear();
        }
        mDevice = null;
    }


    public static boolean isMouseFloating() {
        // Stored as a string: "1" means true, and anything else, including the default "0" when
        // the key is missing, means false.
        return SPUtil.getString(context, CONFIG, MOUSE_FLOATING, "0").equals("1");
    }

    public static void setMouseFloating(boolean isMouseFloat) {
        SPUtil.putString(context, CONFIG, MOUSE_FLOATING, isMouseFloat ? "1" : "0");
    }

    public void showMouseFloat(BaseActivity activity) {
        // Does nothing unless a device is known and isNewphone returns true for it.
        if(getDevice()!=null&&getDevice().isNewphone()) {
            if (!BaseActivity.isCanBallShow(this)) {
                // Without the overlay permission, prompt once to open the app settings
                if (!mIsFloating) {
                    // A stored true under FLOATING_WINDOW stops the dialog from showing, though
                    // mIsFloating is still set below.
                    boolean isDismiss = getSharedPreferences(CONFIG, MODE_PRIVATE).getBoolean(FLOATING_WINDOW, false);
                    if (!isDismiss) {
                        FloatingWindowPermissionsDialog<BaseActivity> dialog = new FloatingWindowPermissionsDialog<>(activity);
                        dialog.setTip(R.string.tip)
                                .setMessage(R.string.remote_float_tip)
                                .setFloatingWindowOnConfirmListener((dt, simpleBean) -> {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    // Request code 1, so the result comes back to this activity's
                                    // onActivityResult.
                                    activity.startActivityForResult(intent, 1);
                                }).show();
                    }
                    mIsFloating = true;
                } else {
                    mIsFloating = true;
                }
            } else {
                // The first call inflates the mouse layout and binds it to this activity's window;
                // later calls only show the existing ball again.
                if (mouseFloatingFunc == null) {
                    mouseFloatingFunc = new RemoteFloatingFunc();
                    mouseFloatingFunc.show(this, activity.getWindow(), LayoutInflater.from(this).inflate(R.layout.float_mouse, null));
                    setMouseFloatingFunc(mouseFloatingFunc);
                } else {
                    mouseFloatingFunc.show();
                }
                // The listener is replaced on every call, so a click uses the latest activity and
                // the current device.
                mouseFloatingFunc.setListener(new RemoteFloatingFunc.OnShowListener() {
                    @Override
                    public void click() {
                        // The dialog is created from a class name, and a null result is skipped
                        // rather than shown.
                        Dialog dialog = DialogFactory.createDialog(activity,getDevice(),"com.selnolia.control.phone.module.control.dialog.MouseControlDialog");

                        if(dialog!=null){
                            dialog.show();
                        }
                    }
                });
            }
        }
    }

    public void showHomeFloat(Activity activity) {
        // The click listener is set only here, when the ball is created, so it keeps the activity
        // passed on that first call.
        if (homeFloatingFunc == null) {
            homeFloatingFunc = new RemoteFloatingFunc();
            homeFloatingFunc.show(this, activity.getWindow(), LayoutInflater.from(this).inflate(R.layout.float_home, null));
            setHomeFloatingFunc(homeFloatingFunc);
            homeFloatingFunc.setListener(() -> {
                try {
                    String className = "com.selnolia.control.phone.client.main.HomeActivity";
                    // The new-UI preference switches the target to the V2 home activity class.
                    if(SPUtil.isNewUI(activity)){
                        className = "com.selnolia.control.phone.newui.activity.HomeActivityV2";
                    }
                    Class<?> clazz = Class.forName(className);
                    Intent intent = new Intent(activity,clazz);
                    // CLEAR_TOP brings an existing home instance to the front, and finishing the
                    // current activity drops it from the back stack before the slide-in animation
                    // plays.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.left_in,0);
                }catch (Exception e){
                    e.printStackTrace();
                }
            });
        } else {
            homeFloatingFunc.show();
        }
    }
    public void hideHomeFloat(){
        if(homeFloatingFunc!=null){
            homeFloatingFunc.close();
        }
    }

    public void hideMouseFloat(){
        if(mouseFloatingFunc!=null){
            mouseFloatingFunc.close();
        }
    }

    /**
     * Only stores the flag; callers outside this class decide when the app counts as foreground.
     */
    public void setForeground(boolean b) {
        isForeground = b;
    }

    public boolean getForeground() {
        return isForeground;
    }


    public RemoteFloatingFunc getHomeFloatingFunc() {
        return homeFloatingFunc;
    }

    public void setHomeFloatingFunc(RemoteFloatingFunc homeFloatingFunc) {
        this.homeFloatingFunc = homeFloatingFunc;
    }

}
