/*
 * Runs the main home screen for two kinds of device: network players reached through
 * ConnectionTool by a host string (spec), and Bluetooth DAC devices (deviceType 3) driven through
 * ConnectService, whose status and reply messages arrive on mHandler. initDevice picks the path:
 * an empty spec builds the tabs at once via initView, while a non-empty spec connects first and
 * builds them in onConnected or onConnectFail. initView fills the tab bar and a swipe-disabled
 * ViewPager2 with three DAC pages or five player pages; for a DAC it first runs initDacDeviceView,
 * which asks for permissions, starts ConnectService and builds the pages in its callback. DAC
 * replies are reassembled into JSON and routed by their "tag" field to whichever settings
 * fragments exist, while settings subpages are pushed onto fl_content with fragmentList mirroring
 * the back stack that onBackPressed unwinds. The activity also checks a remote file for app
 * updates and polls the playback state through mBallTask.
 */
package com.selnolia.control.phone.newui.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.androidkun.xtablayout.XTabLayout;
import com.zalnorel.bluetooth.activity.BluetoothLowCode;
import com.zalnorel.bluetooth.bean.SystemSettingBean;
import com.zalnorel.bluetooth.control.ConnectService;
import com.zalnorel.bluetooth.utils.SPUtils;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.bean.AmazonEvent;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.mylibrary.utils.UMEventTool;
import com.zalnorel.mylibrary.utils.UpgradeUtil;
import com.kelin.apkUpdater.ApkUpdater;
import com.kelin.apkUpdater.UpdateHelper;
import com.kelin.apkUpdater.bean.UpdateApkInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tool.ConnectionTool;
import com.selnolia.control.phone.database.ZcpDeviceDao;
import com.selnolia.control.phone.databinding.ActivityHomeV2Binding;
import com.selnolia.control.phone.mediastylenotification.MediaStyleMusicExtKt;
import com.selnolia.control.phone.mediastylenotification.NotificationUtil;
import com.selnolia.control.phone.module.allsearch.fragment.AllSearchFragment;
import com.selnolia.control.phone.module.music.fragment.PlaybackFragment;
import com.selnolia.control.phone.newui.adapter.FragmentHomeStateAdapter;
import com.selnolia.control.phone.newui.device.HomeDevicesFragment2;
import com.selnolia.control.phone.newui.device.dac.DacAboutFragment;
import com.selnolia.control.phone.newui.device.dac.DacAboutFragment2;
import com.selnolia.control.phone.newui.device.dac.DacHomeFragment;
import com.selnolia.control.phone.newui.device.dac.DacSettingFragment;
import com.selnolia.control.phone.newui.device.dac.DacSettingItemFragment;
import com.selnolia.control.phone.newui.device.dac.DacSettingKnobBrightnessFragment;
import com.selnolia.control.phone.newui.device.dac.DacSettingListFragment;
import com.selnolia.control.phone.newui.device.dac.DacSettingOffsetFragment;
import com.selnolia.control.phone.newui.device.dac.DacSettingScreenBrightnessFragment;
import com.selnolia.control.phone.newui.eventbus.CurrentDeviceOnlineEvent;
import com.selnolia.control.phone.newui.eventbus.DeviceChangedEvent;
import com.selnolia.control.phone.newui.eventbus.HomeEventBus;
import com.selnolia.control.phone.newui.eventbus.RefreshDeviceListEvent;
import com.selnolia.control.phone.newui.fragment.HomeMusicFragment;
import com.selnolia.control.phone.newui.fragment.HomeStreamFragment;
import com.selnolia.control.phone.newui.home.v2.fragment.HomeFragment;
import com.selnolia.control.phone.online.utils.StringUtils;
import com.selnolia.control.phone.tool.ThreadPoolFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.others.TaskTimer;

/**
 * Implements ConnectionTool.OnZcpConnectionListener to receive network connect results, and
 * BluetoothLowCode, whose overridden methods below let the DAC fragments open settings subpages,
 * send commands and read device data cached on this activity.
 */
public class HomeActivityV2 extends BaseThemeActivity implements ConnectionTool.OnZcpConnectionListener,
        BluetoothLowCode {
    private final static String TAG = "HomeActivityV2";

    private ActivityHomeV2Binding binding;
    /**
     * Created on first use by connect(), with this activity as its listener; stays null in
     * sessions that never connect to a network device.
     */
    private ConnectionTool mConnectionTool = null;
    /**
     * Stack of overlay fragments added by enterSublist on sublist_layout; exitSublist removes the
     * last one, and onBackPressed consults it only for non-DAC devices.
     */
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * Value of the KEY_RESTART_TYPE extra that makes onNewIntent rebuild the screen and jump to
     * the device list tab.
     */
    public static final int RESTART_TYPE_ADD_NEW_DEVICE = 1;

    public static final String KEY_RESTART_TYPE = "restartType";
    public static final String DEVICE_NAME = "device_name";
    public static final String CONNECT_STATE = "connect_state";

    /**
     * Seeded from the intent's device name in initDacDeviceView and overwritten by message 4; it
     * is used as the Name key when the connected DAC is saved to the database.
     */
    private String mConnectedDeviceName = null;
    /**
     * Created once by initConnectService with mHandler, so every status and data message of the
     * Bluetooth link is delivered to mHandler; stays null when no Bluetooth adapter exists.
     */
    public ConnectService mConnectService = null;

    /**
     * Mirrors the fragment back stack of the DAC settings pages in fl_content: each enter method
     * pushes, onBackPressed pops, and the top entry is checked so that opening the same page twice
     * in a row does not push a duplicate.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ProgressBar mProgress;
    private TextView mTip;
    private ImageView mTipIv;

    /**
     * Time of the last back press that showed the exit toast; exit() finishes only when the next
     * press comes within 2000 ms of it.
     */
    private long mLastBackTime;
    /**
     * True until the first delayed connectLastDevice runs, so the automatic reconnect to the last
     * DAC is scheduled at most once per activity even if permissions are granted again.
     */
    boolean isInit = true;

    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Shared with the settings fragments through getSettingList and setSettingList; setSettingList
     * replaces the reference rather than copying the list.
     */
    public List<SystemSettingBean.SettingsBean.CsettingsBean> csettingsBeans = new ArrayList<>();

    /**
     * DAC mode, version and LA values stored by setDacDeviceInfo and read back by the fragments
     * through the getters.
     */
    public String mVersion;
    public String mLa;
    public String mMode;
    /**
     * Raw JSON of the last output and input source lists, cached by mHandler so a fragment created
     * later can read them through getSourceOutListString and getSourceInListString.
     */
    public String mSourceOutListString;
    public String mSourceInListString;

    /**
     * Kept so mHandler can push incoming JSON to the matching page; each one is null until its
     * page is first created, and mHandler skips the null ones.
     */
    private DacHomeFragment mHomeFragment;
    private DacSettingFragment mSettingFragment;
    private DacSettingItemFragment mSettingItemFragment;
    private DacSettingListFragment mSettingListFragment;
    private Fragment mAboutFragment;
    private DacSettingOffsetFragment mLRBalanceFragment;
    private DacSettingKnobBrightnessFragment mKnobBrightnessFragment;
    private DacSettingScreenBrightnessFragment mScreenBrightnessFragment;

    /**
     * Registered in initDacDeviceView, which unregisters any previous instance first, and
     * unregistered again in onDestroy.
     */
    private BluetoothMonitorReceiver bleListenerReceiver = null;

    /**
     * Created in initDacDeviceView; mHandler and getModelData write to it, so it has to exist
     * before the Bluetooth service delivers messages.
     */
    private SPUtils spUtils;

    public String icon;
    /**
     * Network host of the current player handed to ConnectionTool; null for a DAC so that
     * initDevice skips the network connect.
     */
    private String spec;
    private String model;


    private String address;
    /**
     * Holds the text of reads that have not yet parsed as JSON; empty means nothing is pending.
     * Filled and cleared by message 2 in mHandler.
     */
    private String splitString = "";
    private FragmentHomeStateAdapter stateAdapter;
    /**
     * Whether the network player is connected; passed to HomeDevicesFragment2 whenever the pages
     * are built.
     */
    private boolean connected;
    private String deviceName;
    private String deviceAddress;
    /**
     * Set when a connect starts and consumed by onConnected: true opens the device list tab once
     * the connection succeeds.
     */
    private boolean isSelectDevice = false;
    /**
     * Bound to the main looper so a state polled by mBallTask is handled on the UI thread.
     */
    private Handler mEventHandler = new MyHandler(Looper.getMainLooper());
    private static boolean isLight;
    /**
     * Created once and re-attached to R.id.playback for network players; removed from the screen,
     * but kept in this field, when switching to a DAC.
     */
    private PlaybackFragment playbackFragment;
    // 3 is a Bluetooth (DAC) device
    private int deviceType;
    /**
     * Sets up the screen for the current device. With an empty spec no network connect is made and
     * the UI is built now, a DAC opening the device list only when it was changed and a player
     * always opening it. With a non-empty spec ConnectionTool connects and the UI is built later
     * in onConnected or onConnectFail, isChangeDevice then deciding whether the device list opens.
     */
    public void initDevice(String spec, boolean isChangeDevice) {
        try {
            // The media-style notification runs only for network players whose switch is on and
            // whose notifications are enabled; every other case stops it. Exceptions are swallowed
            // so the rest of the setup still runs.
            if (deviceType != 3 && SPUtil.getMediaStyleSwitchState(this)) {
                if (NotificationUtil.isNotificationEnabled(this)) {
                    MediaStyleMusicExtKt.startMusicControl(this, () -> null);
                } else {
                    MediaStyleMusicExtKt.stopMusicControl(this);
                }
            } else {
                MediaStyleMusicExtKt.stopMusicControl(HomeActivityV2.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(spec)) {
            isSelectDevice = true;
            showBottomView(connected);
            if (deviceType == 3) {
                initView(isChangeDevice);
            } else {
                initView(true);
            }
        } else {
            isSelectDevice = isChangeDevice;
            connect(spec, true);
        }

        // On first init the DAC address and name come from the launch intent; after changeDevice
        // they were already set from the chosen device and must not be overwritten.
        if (deviceType == 3) {
            if (!isChangeDevice) {
                deviceAddress = getIntent().getStringExtra("device_address");
                deviceName = getIntent().getStringExtra("device_name");
            }
            // A DAC has no playback bar, so the music control area is hidden and the playback
            // fragment detached.
            binding.musicControlTagLayout.setVisibility(View.GONE);
            if (playbackFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(playbackFragment).commit();
            }
        } else {
            // Both branches use replace on R.id.playback, so calling initDevice again reuses the
            // one PlaybackFragment instead of stacking a second one.
            if (playbackFragment == null) {
                playbackFragment = new PlaybackFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.playback, playbackFragment)
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.playback, playbackFragment)
                        .commit();
            }
        }

    }

    /**
     * Switches to another saved device. A DAC (type 3) takes its name and MAC and a null spec, so
     * initDevice builds the UI without a network connect; any other type takes its host as spec,
     * so initDevice reconnects to it.
     */
    public void changeDevice(ZcpDevice device) {
        deviceType = device.getType();
        if (deviceType == 3) {
            deviceName = device.getName();
            deviceAddress = device.getMac();
            spec = null;
        } else {
            icon = device.getIcon();
            model = device.getName();
            spec = device.getHost();
        }
        initDevice(spec, true);
    }

    // what: 1 state change, 2 data read, 3 command sent, 4 device name, 5 connection lost
    private final Handler mHandler = new Handler() {
        // ConnectService is handed this handler in initConnectService. The handler is created
        // while the activity is constructed on the main thread, so its messages are handled there.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // arg1: 0/1 none or error, 2 connecting, 3 connected
                    switch (msg.arg1) {
                        // Connected. Every step that needs mHomeFragment, including saving the
                        // device and the getHttpUrl request, is skipped when the DAC home page
                        // does not exist yet.
                        case 3:
                            isConnected = true;
                            if (mHomeFragment != null) {
                                mProgress.setVisibility(View.GONE);
                                binding.llTip.setVisibility(View.GONE);
                                mHomeFragment.showDevice(true);
                                if (StringUtils.isNotBlank(address)) {
                                    Log.i("dbg", "handleMessage: 连接成功，保存设备  " +  mConnectedDeviceName + "   " + address);
                                    // Looks up a saved DAC by type 3, name and MAC together. When
                                    // none matches, a new row with the current time is inserted;
                                    // otherwise only its connect time is refreshed. Either way the
                                    // row becomes the app's current device and the MAC is stored
                                    // under ConnectService.spName.
                                    ZcpDevice  zcpDevice = DatabaseManager.getSession().getZcpDeviceDao().queryBuilder().where(ZcpDeviceDao.Properties.Type.eq(3),
                                            ZcpDeviceDao.Properties.Name.eq(mConnectedDeviceName), ZcpDeviceDao.Properties.Mac.eq(address)).unique();
                                    if (zcpDevice == null) {
                                        ZcpDevice device4 = new ZcpDevice(3, mConnectedDeviceName, address, address);
                                        device4.setConnectTime(System.currentTimeMillis());
                                        DatabaseManager.getSession().getZcpDeviceDao().insert(device4);
                                        getApp().setDevice(device4);
                                    } else {
                                        zcpDevice.setConnectTime(System.currentTimeMillis());
                                        DatabaseManager.getSession().getZcpDeviceDao().update(zcpDevice);
                                        getApp().setDevice(zcpDevice);
                                    }
                                    spUtils.put(ConnectService.spName, address);
                                }
                                // Asks the device for its image URL; the reply comes back as
                                // message 2 with tag getHttpUrl and is stored in spUtils.
                                mConnectService.writeCMD("getHttpUrl");
                            }
                            if (mSettingFragment != null) {
                                mSettingFragment.showDevice(true);
                            }
                            showBottomView(true);
                            // Tells the device list page to reload so the newly saved DAC appears
                            // there.
                            HomeEventBus.getDefault().post(new RefreshDeviceListEvent());
                            break;
                        // Connecting: show the spinner and hide the no-device tip.
                        case 2:
                            if (mHomeFragment != null) {
                                mProgress.setVisibility(View.VISIBLE);
                                binding.llTip.setVisibility(View.GONE);
                            }
                            break;
                        // States 0 and 1 only mark the pages as not connected; the tip itself is
                        // updated by message 5.
                        case 0:
                        case 1:
                            if (mHomeFragment != null) {
                                mHomeFragment.showDevice(false);
                            }
                            if (mSettingFragment != null) {
                                mSettingFragment.showDevice(false);
                            }
                            break;
                    }
                    break;
                // Echo of a command that was already written; it is only logged.
                case 3:
                    final byte[] sendData = (byte[]) msg.obj;
                    Log.i("dbg", "handleMessage: 发送命令 " + new String(sendData));
                    break;
                // Data read: obj holds the byte buffer and arg1 the count of valid bytes. A reply
                // can arrive split over several reads, so text that fails to parse is kept in
                // splitString and each later read is appended until the whole parses. Example:
                // reads {"tag":"getBa and lance"} both fail alone; the second attempt parses the
                // joined text and clears the buffer. A read that parses on its own clears any
                // pending text.
                case 2:
                    try {
                        final byte[] readData = (byte[]) msg.obj;
                        // Only the first arg1 bytes are decoded, using the platform default
                        // charset, so leftover bytes in the buffer are ignored.
                        String json = new String(readData, 0, msg.arg1);
                        Log.d(TAG, "handleMessage: json=" + json);
                        JSONObject jsonObject;
                        try {
                            //发现是个单独的json
                            jsonObject = new JSONObject(json);
                            splitString = "";
                        } catch (JSONException e) {
                            e.printStackTrace();
                            //发现json被截断了，需要拼接起来
                            splitString += json;
                            // From here json holds the joined text, so the pages below receive the
                            // complete reply rather than the last piece.
                            json = splitString;
                            try {
                                //有可能无论怎么传，都传不完整（传不完整的情况很少）。这里会导致json异常，应该判断并丢弃。
                                jsonObject = new JSONObject(splitString);
                                splitString = "";
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                // Still incomplete: the buffer is kept and the next read is
                                // appended to it.
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(splitString)) {
                            return;
                        }

                        // The tag field selects the receiver; getString throws when it is missing,
                        // which the outer catch logs before dropping the reply.
                        String tag = jsonObject.getString("tag");
                        if (tag.equals("getHttpUrl")) {
                            // Stores the device's image base URL under
                            // ConnectService.imageHttpUrl.
                            spUtils.put(ConnectService.imageHttpUrl, jsonObject.getString("httpurl"));
                        } else if (tag.equals("getSettings")) {//系统设置
                            if (mSettingFragment != null) {
                                mSettingFragment.setData(json);
                            }
                        } else if (tag.equals("getDacInfo")) {
                            if (mHomeFragment != null) {
                                mHomeFragment.setData(json);
                            }
                        } else if (tag.equals("getManOutput")) {
                            if (mHomeFragment != null) {
                                mSourceOutListString = json;
                                mHomeFragment.setSouceOutList(json);
                            }
                        } else if (tag.equals("getMainSouceList")) {
                            if (mHomeFragment != null) {
                                mSourceInListString = json;
                                mHomeFragment.setSouceInList(json);
                            }
                        } else if (tag.equals("setLAList")) {
                            // The device acknowledged an LA list change, so the settings page
                            // reloads its data.
                            if (mSettingFragment != null) {
                                mSettingFragment.initData();
                            }
                        } else if (tag.equals("getBalance")) {
                            if (mLRBalanceFragment != null) {
                                mLRBalanceFragment.setData(json);
                            }
                        } else if (tag.equals("getKnobBri")) {
                            if (mKnobBrightnessFragment != null) {
                                mKnobBrightnessFragment.setData(json);
                            }
                        } else if (tag.equals("getScreenBri")) {
                            if (mScreenBrightnessFragment != null) {
                                mScreenBrightnessFragment.setData(json);
                            }
                        } else {
                            //设置
                            if (mSettingItemFragment != null) {
                                // Any other tag is a settings or about reply; the whole JSON is
                                // given to each of the item page, the list page and the about page
                                // that exists, the about page being either DacAboutFragment or
                                // DacAboutFragment2.
                                mSettingItemFragment.setData(json);
                            }
                            if (mSettingListFragment != null) {
                                mSettingListFragment.setData(json);
                            }
                            //关于
                            if (mAboutFragment instanceof DacAboutFragment) {
                                ((DacAboutFragment) mAboutFragment).setData(json);
                            } else if (mAboutFragment instanceof DacAboutFragment2) {
                                ((DacAboutFragment2) mAboutFragment).setData(json);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Device name message: the name from the bundle is replaced by the stored device
                // name when the app already has a current device, and the result is shown in a
                // toast.
                case 4:
                    // save the connected device's name
                    mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
                    ZcpDevice mZcpDevice = getDevice();
                    if(mZcpDevice != null) {
                        mConnectedDeviceName = mZcpDevice.getDeviceName();
                    }

                    Toast.makeText(getApplicationContext(), getString(R.string.connect_to)
                            + " " + mConnectedDeviceName, Toast.LENGTH_SHORT).show();
                    break;
                // Connection lost: for a DAC the tip shows unless the device list page (index 1)
                // is visible, the same rule that onPageSelected applies.
                case 5:
                    isConnected = false;
                    if (mHomeFragment != null) {
                        mHomeFragment.refresh();
                    }
                    mProgress.setVisibility(View.GONE);
                    if (deviceType == 3) {
                        if (binding.pagers.getCurrentItem() == 1) {
                            binding.llTip.setVisibility(View.GONE);
                        } else {
                            binding.llTip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.llTip.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Reads the device identity from the launch intent. deviceType 0 means the extra was absent,
     * so the app's current device decides instead, and for a DAC its MAC and name replace the
     * intent values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeV2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Phones are locked to portrait; onResume requests portrait again on every resume.
        if (OrientationUtil.isPhone(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }

        spec = getIntent().getStringExtra("spec");
        model = getIntent().getStringExtra("model");
        icon = getIntent().getStringExtra("icon");
        deviceType = getIntent().getIntExtra("deviceType", 0);
        connected = getIntent().getBooleanExtra(CONNECT_STATE, false);
        deviceAddress = getIntent().getStringExtra("device_address");
        deviceName = getIntent().getStringExtra("device_name");
        if (deviceType == 0) {
            ZcpDevice device = getDevice();
            if (device != null) {
                deviceType = device.getType();
                if (deviceType == 3) {
                    deviceAddress = device.getMac();
                    deviceName = device.getName();
                }
            }
        }
        // Builds the UI now or starts the network connect that builds it later; runs before the
        // HomeEventBus registration and the update check.
        initDevice(spec, false);

        HomeEventBus.getDefault().register(this);
        Log.d(TAG, "onCreate: ");
        // The self-update check runs only when UpgradeUtil.isGooglePlayStoreInstalled returns
        // false and no updater exists yet; App.UPDATE_VISIBILITY is set before it starts.
        if (!UpgradeUtil.isGooglePlayStoreInstalled(this, "F24BF1E3B307BDB413512F6117C623E1DFB68C2A")) {
            if (apkUpdater == null) {
                App.UPDATE_VISIBILITY = true;
                checkUpdate();
            }
        }
    }

    @Override
    protected void setThemeStyle() {
        // Theme precedence is light, then dark, then default. isLight is static, so its value is
        // shared across instances of this activity.
        isLight = SPUtil.isLightTheme(this);
        if (isLight) {
            this.setTheme(R.style.app_ThemeLight);
        } else if (SPUtil.isDarkTheme(this)) {
            this.setTheme(R.style.app_ThemeDark);
        } else {
            this.setTheme(R.style.app_ThemeDefault);
        }
    }

    @Override
    protected void onResume() {
        // Requested on every resume for all screen sizes, unlike the phone-only lock in onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onResume();
        // The black theme uses a fixed color resource; other themes resolve the attribute through
        // ThemeManager.
        if (SPUtil.isBlackTheme(this)) {
            binding.rootView.setBackgroundColor(getColor(R.color.bg_color));
        } else {
            ThemeManager.getInstance().setBackgroundResource(binding.rootView, R.attr.play_home_bg_color);
        }
    }

    /**
     * Called by initDacDeviceView when the DAC pages may be built: at once when Bluetooth is off,
     * or after permissions are granted.
     */
    public interface OnDacConnectInitListener {
        void onInitComplete();
    }

    /**
     * Prepares the Bluetooth side of a DAC session. Without a Bluetooth adapter the activity
     * finishes and the listener never runs. Otherwise it fetches the model list, asks for
     * permissions, starts ConnectService, listens for adapter state changes and connects to
     * deviceAddress.
     */
    public void initDacDeviceView(OnDacConnectInitListener onDacConnectInitListener) {
        mProgress = findViewById(R.id.progress);
        mTip = findViewById(R.id.tip_no_device);
        mTipIv = findViewById(R.id.iv_tip);

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, getString(R.string.bluetooth_enable), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        spUtils = new SPUtils(getApplicationContext());
        // Runs on its own thread and writes to spUtils, which is why spUtils is created just
        // before it.
        getModelData();

        String[] max;
        // Android 12 (API 31) and later need the runtime Bluetooth connect, advertise and scan
        // permissions in addition to location; older versions need only location for scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //搜索蓝牙
            max = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_SCAN,
            };
        } else {
            //搜索蓝牙
            max = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
        }

        // If BT is not on, show a tip to turn on the Bluetooth
        if (!mBluetoothAdapter.isEnabled()) {
            // Bluetooth is off: the pages are built anyway with a tip asking to turn it on, and
            // ConnectService is not created here.
            mTip.setText(R.string.please_start_ble);
            ThemeManager.getInstance().setImageResource(mTipIv, R.attr.bluetooth_iv_open_bt);
            if (onDacConnectInitListener != null) {
                onDacConnectInitListener.onInitComplete();
            }
        } else {
            mTip.setText(R.string.no_device_connect_tip);
            ThemeManager.getInstance().setImageResource(mTipIv, R.attr.bluetooth_iv_no_device);
            initConnectService();
            // request permission on the run
            RxPermissions rxPermissions = new RxPermissions(this);
            // The result arrives asynchronously. A grant builds the pages, starts the service when
            // its state is 0 and, on first use, reconnects to the last device after 500 ms; a
            // denial clears the app's user data and finishes.
            rxPermissions.request(max)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            // 有权限
                            initConnectService();
                            if (onDacConnectInitListener != null) {
                                onDacConnectInitListener.onInitComplete();
                            }
                            if (mConnectService != null) {
                                // Only if the state is none (0), do we know that we haven't started already
                                if (mConnectService.getState() == 0) {
                                    mConnectService.start();
                                    if (isInit) {
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // isInit is cleared only when the delayed reconnect
                                                // runs, not when it is scheduled.
                                                mConnectService.connectLastDevice();
                                                isInit = false;
                                            }
                                        }, 500);

                                    }

                                }
                            }
                        } else {
                            Utils.clearAppUserData(getPackageName());
                            finish();
                        }
                    });
        }

        // 蓝牙监听广播
        if (bleListenerReceiver != null) {
            // initDacDeviceView runs on each DAC initView, so the previous receiver is removed
            // first to keep a single one registered.
            unregisterReceiver(bleListenerReceiver);
        }
        bleListenerReceiver = new BluetoothMonitorReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // BluetoothMonitorReceiver acts only on the adapter state change; the ACL actions are
        // received but fall through its switch.
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(bleListenerReceiver, intentFilter);
        // The DAC address and name come from deviceAddress and deviceName, which onCreate,
        // onNewIntent or changeDevice set before this runs.
        address = deviceAddress;
        String name = deviceName;
        mConnectedDeviceName = name;
        if (mBluetoothAdapter != null) {
            if (mConnectService != null) {
                // getRemoteDevice needs a valid MAC string and throws IllegalArgumentException
                // otherwise. The service is stopped and started again so that the new connect
                // replaces any link already open.
                BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                // Call the ConnectService to connect to the device for auto connection or user pick device manually
                mConnectService.stop();
                mConnectService.start();
                mConnectService.connect(device);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The outcome is reported through onConnected or onConnectFail, which receive the same auto
     * flag.
     */
    private void connect(String spec, boolean auto) {
        if (mConnectionTool == null) {
            mConnectionTool = new ConnectionTool(this);
            mConnectionTool.setOnZcpConnectionListener(this);
        }
        mConnectionTool.connect(spec, auto);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Unlike onCreate, a missing deviceType defaults to 1 here, so an intent without the extra
        // is treated as a network player.
        int restartType = intent.getIntExtra(KEY_RESTART_TYPE, 0);
        deviceType = intent.getIntExtra("deviceType", 1);
        connected = intent.getBooleanExtra(CONNECT_STATE, false);
        // Only a new-device restart changes the screen: it rebuilds with an empty spec, so no
        // network connect happens and the device list tab opens, then handleAddNewDevice selects
        // that tab and posts a refresh. Other restart types only update deviceType and connected.
        if (restartType == RESTART_TYPE_ADD_NEW_DEVICE) {
            // 添加了新设备，切换到设备列表页面
            if (deviceType == 3) {
                deviceAddress = intent.getStringExtra("device_address");
                deviceName = intent.getStringExtra("device_name");
                initDevice("", true);
            } else {
                spec = intent.getStringExtra("spec");
                initDevice("", true);
            }
            handleAddNewDevice();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending connect and update callbacks are dropped first so none run against the destroyed
        // activity; the poll timer is cancelled for the same reason.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mBallTask.cancel();
        //蓝牙5.0设备
        if (deviceType == 3) {
            // Release the Bluetooth connection service
            if (mConnectService != null) {
                // The Bluetooth link is released only for a DAC session.
                mConnectService.release();
            }
        }
        // Unregister broadcast listeners
        if (bleListenerReceiver != null) {
            unregisterReceiver(bleListenerReceiver);
        }
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Unregistered after super.onDestroy; onCreate registered it after initDevice.
        HomeEventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(DeviceChangedEvent event) {
        // MAIN_ORDERED queues delivery on the main thread even when the event is posted from it,
        // so the tab update runs after the poster returns.
        handleChangedDevice(event.getDeviceCount());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(CurrentDeviceOnlineEvent event) {
        showBottomView(true);
    }

    /**
     * Rebuilds the tab bar and pages for the current deviceType; selectBle true opens the device
     * list tab. Existing tabs are removed first so repeated calls after device changes do not add
     * duplicates.
     */
    private void initView(boolean selectBle) {
        binding.contenLayout.setVisibility(View.VISIBLE);
        updateSettingList();
        binding.flContent.setVisibility(View.GONE);
        XTabLayout tab = binding.tab;
        if (tab.getTabCount() > 0) {
            tab.removeAllTabs();
        }
        //蓝牙5.0设备
        if (deviceType == 3) {
            // DAC order is home, device list, settings; player order is home, discovery, music,
            // device list, search. The page lists below follow the same order, because tab
            // position and pager item are used interchangeably.
            tab.addTab(setTab(getString(R.string.navigation_home), ThemeManager.getInstance().getResourceId(this, R.attr.play_tab_home)));
            tab.addTab(setTab(getString(R.string.device_list), ThemeManager.getInstance().getResourceId(this, R.attr.play_tab_device)));
            tab.addTab(setTab(getString(R.string.settings), ThemeManager.getInstance().getResourceId(this, R.attr.play_tab_setting)));
        } else {
            tab.addTab(setTab(getString(R.string.navigation_home), ThemeManager.getInstance().getResourceId(this, R.attr.play_tab_home)));
            tab.addTab(setTab(getString(R.string.discovery), ThemeManager.getInstance().getResourceId(this, R.attr.play_tab_found)));
            tab.addTab(setTab(getString(R.string.music), ThemeManager.getInstance().getResourceId(this, R.attr.play_tab_library)));
            tab.addTab(setTab(getString(R.string.device_list), ThemeManager.getInstance().getResourceId(this, R.attr.play_tab_device)));
            tab.addTab(setTab(getString(R.string.search), ThemeManager.getInstance().getResourceId(this, R.attr.play_tab_search)));
        }

        // ViewPager2's first child is its internal RecyclerView; a cache size equal to the tab
        // count keeps every page's view alive when switching tabs.
        RecyclerView recyclerView = (RecyclerView) binding.pagers.getChildAt(0);
        recyclerView.setItemViewCacheSize(tab.getTabCount());
        tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab view) {
                int position = view.getPosition();
                // Positions 2 and 4 send UMEventTool events; every selection moves the pager
                // without animation and saves the index that selectItem reads later.
                if (position == 2) {
                    UMEventTool.sentUMEventFunction(HomeActivityV2.this, "tab_music", "音乐库");
                } else if (position == 4) {
                    UMEventTool.sentUMEventFunction(HomeActivityV2.this, "tab_search", "搜索");
                }
                binding.pagers.setCurrentItem(position, false);
                SPUtil.setPlayLastIndex(HomeActivityV2.this, position);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });


        List<Fragment> list = new ArrayList<>();
        if (deviceType == 3) {
            showBottomView(true);
            // The DAC pages are built in the callback, so until it runs the pager keeps its
            // previous adapter. mHomeFragment and mSettingFragment are reused across rebuilds,
            // while the device list page is new each time.
            initDacDeviceView(new OnDacConnectInitListener() {
                @Override
                public void onInitComplete() {
                    if (mHomeFragment == null) {
                        mHomeFragment = new DacHomeFragment();
                    }
                    list.add(mHomeFragment);
                    list.add(HomeDevicesFragment2.newInstance(connected));
                    if (mSettingFragment == null) {
                        mSettingFragment = DacSettingFragment.newInstance();
                    }
                    list.add(mSettingFragment);

                    stateAdapter = new FragmentHomeStateAdapter(HomeActivityV2.this, list);
                    binding.pagers.setAdapter(stateAdapter);
                    // Swiping is disabled, so page changes come only from the tabs and from code.
                    binding.pagers.setUserInputEnabled(false);
                    binding.pagers.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            // Keeps the tab in step when code changes the page, and applies the
                            // DAC tip rule: hidden on the device list, otherwise shown while
                            // disconnected.
                            tab.getTabAt(position).select();
                            if (deviceType == 3) {
                                if (position == 1) {
                                    binding.llTip.setVisibility(View.GONE);
                                } else {
                                    binding.llTip.setVisibility(isConnected ? View.GONE : View.VISIBLE);
                                }
                            } else {
                                binding.llTip.setVisibility(View.GONE);
                            }
                        }

                    });
                    selectItem(selectBle);
                }
            });
        } else {
            binding.llTip.setVisibility(View.GONE);
            list.add(HomeFragment.newInstance(model, icon));
            list.add(new HomeStreamFragment());
            list.add(new HomeMusicFragment());
            list.add(HomeDevicesFragment2.newInstance(connected));
            list.add(new AllSearchFragment());

            stateAdapter = new FragmentHomeStateAdapter(this, list);
            // State saving is off for the player pager, so it does not restore a page on
            // recreation; selectItem chooses the page after the adapter is set.
            binding.pagers.setSaveEnabled(false);
            binding.pagers.setAdapter(stateAdapter);
            binding.pagers.setUserInputEnabled(false);
            binding.pagers.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    tab.getTabAt(position).select();
                }
            });
            selectItem(selectBle);
        }
        // Starts the repeating playback-state poll in mBallTask.
        mBallTask.schedule(1000, 1000);
    }

    /**
     * Builds a tab whose custom view is the play_item_tab layout showing the given title and icon
     * resource.
     */
    private XTabLayout.Tab setTab(String title, int res) {
        XTabLayout.Tab tab = binding.tab.newTab();
        @SuppressWarnings("all")
        View view = View.inflate(this, R.layout.play_item_tab, null);
        TextView tv_title = view.findViewById(R.id.title);
        ImageView ico = view.findViewById(R.id.icon);
        tv_title.setText(title);
        ico.setImageResource(res);
        tab.setCustomView(view);
        return tab;
    }

    /**
     * Picks the start page. A DAC opens home (0) and a player its last saved tab; selectBle
     * overrides this with the device list (1 for a DAC, 3 for a player). An index past the tab
     * count falls back to 0, for example a saved index 4 when only three tabs exist.
     */
    private void selectItem(boolean selectBle) {
        int index = deviceType == 3 ? 0 :  SPUtil.getPlayLastIndex(this);
        // When selecting a device, open the device list tab
        if (selectBle) {
            index = deviceType == 3 ? 1 :  3;
        }
        int count = binding.tab.getTabCount();
        if (index >= count) {
            index = 0;
        }
        binding.tab.getTabAt(index).select();
        binding.pagers.setCurrentItem(index, false);
    }

    /**
     * Hides the soft keyboard, slides the fragment in over sublist_layout and pushes it onto
     * fragments; commitAllowingStateLoss lets this run even after the state has been saved.
     */
    public void enterSublist(Fragment fragment) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.right_in, 0)
                .add(R.id.sublist_layout, fragment).commitAllowingStateLoss();
        fragments.add(fragment);
    }

    /**
     * Removes the most recent sublist fragment with the exit animation; with none left it falls
     * back to onBackPressed.
     */
    public void exitSublist() {
        if (!fragments.isEmpty()) {
            Fragment fragment = fragments.get(fragments.size() - 1);
            getSupportFragmentManager().beginTransaction().setCustomAnimations(0, R.anim.right_out)
                    .remove(fragment).commitAllowingStateLoss();
            fragments.remove(fragments.size() - 1);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // For a DAC, back walks the settings stack only while the service reports state 3
        // (connected); otherwise it goes straight to exit's double-press check. Exceptions also
        // end in exit.
        if (deviceType == 3) {
            try {
                if (mConnectService == null || mConnectService.getState() != 3) {
                    exit();
                    return;
                }
                // New UI: pop one page, then after 150 ms, once the pop has taken effect, show the
                // main pages again and refresh the settings list if the stack is empty.
                if (SPUtil.isNewUI(this) && !fragmentList.isEmpty()) {
                    getSupportFragmentManager().popBackStack();
                    fragmentList.remove(fragmentList.size() - 1);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed()) {
                                if (fragmentList.isEmpty()) {
                                    binding.contenLayout.setVisibility(View.VISIBLE);
                                    updateSettingList();
                                    binding.flContent.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, 150);
                    return;
                }
                // Old UI keeps the first settings page on the stack, so only deeper pages are
                // popped.
                if (!SPUtil.isNewUI(this) && fragmentList.size() > 1) {
                    getSupportFragmentManager().popBackStack();
                    fragmentList.remove(fragmentList.size() - 1);
                    return;
                }
                // Stack exhausted: the Bluetooth link is released and the press goes to exit.
                fragmentList.clear();
                mConnectService.release();
                exit();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
            exit();
        } else if (!fragments.isEmpty()) {
            exitSublist();
        } else {
            exit();
        }
    }

    private void updateSettingList() {
        if (mSettingFragment != null) {
            mSettingFragment.updateList();
        }
    }

    /**
     * Double-press exit: a press at 10000 ms shows the toast, a second at 11500 ms (1500 ms later)
     * finishes, while one at 12500 ms would show the toast again and restart the window.
     */
    public void exit() {
        if (System.currentTimeMillis() - mLastBackTime < 2000) {
            finish();
        } else {
            mLastBackTime = System.currentTimeMillis();
            ToastUtil.showToast(this, getString(R.string.applemusic_press_again_to_exit));
        }
    }

    /**
     * The device list is tab 3 for a player and tab 1 for a DAC; tab and pager are changed only
     * when they differ, then the list page is told to reload.
     */
    private void handleAddNewDevice() {
        Log.d(TAG, "handleAddNewDevice: ");
        // 添加了新设备，切换到设备列表页面
        int index = 3;
        if (deviceType == 3) {
            index = 1;
        }
        if (binding.tab.getSelectedTabPosition() != index) {
            XTabLayout.Tab tab = binding.tab.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
        }
        if (binding.pagers.getCurrentItem() != index) {
            binding.pagers.setCurrentItem(index, false);
        }
        HomeEventBus.getDefault().post(new RefreshDeviceListEvent());
    }

    /**
     * Called when the number of saved devices changes. With none, the bottom bar hides, tabs 0 and
     * 2 (plus 1 and 4 for a player) are greyed, and the device list page is forced. A DAC keeps
     * tab 1 enabled because it is its device list. Example: count 0 with a player disables tabs 0,
     * 1, 2 and 4 and selects tab 3.
     */
    private void handleChangedDevice(int deviceCount) {
        Log.d(TAG, "handleChangedDevice: deviceCount=" + deviceCount);
        if (deviceCount <= 0) {
            showBottomView(false);
        }
        boolean enable = deviceCount > 0;
        // No tabs exist until initView has run, so nothing more is done before then.
        if (binding.tab.getTabCount() == 0) {
            return;
        }
        enableTabView(binding.tab.getTabAt(0), enable);
        enableTabView(binding.tab.getTabAt(1), enable || deviceType == 3);
        enableTabView(binding.tab.getTabAt(2), enable);

        // 如果设备不存在，切换到设备列表Tab
        if (!enable) {
            int index = 3;
            if (deviceType == 3) {
                index = 1;
            }
            if (binding.tab.getSelectedTabPosition() != index) {
                XTabLayout.Tab tab = binding.tab.getTabAt(index);
                if (tab != null) {
                    tab.select();
                }
            }
            if (binding.pagers.getCurrentItem() != index) {
                binding.pagers.setCurrentItem(index, false);
            }
        }
        //蓝牙5.0设备不需要
        if (deviceType == 3) {
            return;
        }
        enableTabView(binding.tab.getTabAt(4), enable);
    }

    /**
     * Reads the private mView field of the XTabLayout tab by reflection to disable it and dim it
     * to half opacity; if the field is not found or not accessible the tab is left as it is.
     */
    private void enableTabView(XTabLayout.Tab tab, boolean enable) {
        if (tab == null) {
            return;
        }
        try {
            Field mViewField = tab.getClass().getDeclaredField("mView");
            mViewField.setAccessible(true);
            View mView = (View) mViewField.get(tab);
            if (mView != null) {
                mView.setEnabled(enable);
                mView.setAlpha(enable ? 1.0f : 0.5f);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // ignore
        }
    }

    /**
     * Network connect succeeded. A stored device with the same UUID keeps its saved record but
     * takes the new host, and the fresh device is also passed to setMyDevice; an unknown device is
     * used as it is. Supported features are then fetched and the UI built, opening the device list
     * when isSelectDevice is set.
     */
    @Override
    public void onConnected(ZcpDevice device, boolean auto) {
        connected = true;
        showBottomView(true);
        ZcpDevice tDevice = DatabaseManager.getSession().getZcpDeviceDao().queryBuilder()
                .where(ZcpDeviceDao.Properties.Uuid.eq(device.getUuid())).unique();
        if (tDevice == null) {
            getApp().setDevice(device);
        } else {
            tDevice.setHost(device.getHost());
            getApp().setDevice(tDevice);
            getApp().setMyDevice(device);
        }
        initSupportedFeatures();
        initView(isSelectDevice);
    }

    /**
     * A failed connect still builds the UI, on the device list tab, so another device can be
     * picked.
     */
    @Override
    public void onConnectFail(boolean auto, boolean isNotExist) {
        connected = false;
        initView(true);
    }

    @Override
    public void onCancelConnect() {

    }

    /**
     * Pushes the settings root onto fl_content, reusing a single instance. Unlike the other enter
     * methods it leaves the visibility of fl_content and contenLayout unchanged. The back stack
     * entry lets onBackPressed's popBackStack undo it, and fragmentList records it.
     */
    @Override
    public void enterSettingFragment() {
        //如果已经发到执行了就不会再刷新执行了
        if (!fragmentList.isEmpty() && fragmentList.get(fragmentList.size() - 1) instanceof DacSettingFragment) {
            return;
        }
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                        R.anim.slide_left_in, R.anim.slide_right_out);
        if (mSettingFragment == null) {
            mSettingFragment = DacSettingFragment.newInstance();

        }
        tran.replace(R.id.fl_content, mSettingFragment);
        tran.addToBackStack("SettingFragment");
        tran.commit();
        fragmentList.add(mSettingFragment);
    }

    /**
     * Like the enter methods after it, this ignores a repeat when the same page type is on top,
     * swaps the main pages for fl_content and creates a new page, storing it in its field so
     * mHandler routes replies to the newest instance.
     */
    @Override
    public void enterSettingItemFragment(String title, String tag) {
        //如果已经发到执行了就不会再刷新执行了
        if (!fragmentList.isEmpty() && fragmentList.get(fragmentList.size() - 1) instanceof DacSettingItemFragment) {
            return;
        }
        binding.flContent.setVisibility(View.VISIBLE);
        binding.contenLayout.setVisibility(View.GONE);

        mSettingItemFragment = new DacSettingItemFragment(title, tag);
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                        R.anim.slide_left_in, R.anim.slide_right_out);
        tran.replace(R.id.fl_content, mSettingItemFragment);
        tran.addToBackStack("SettingItemFragment");
        tran.commit();
        fragmentList.add(mSettingItemFragment);
    }

    @Override
    public void enterSettingListFragmentWithTag(String title, String tag) {
        //如果已经发到执行了就不会再刷新执行了
        if (!fragmentList.isEmpty() && fragmentList.get(fragmentList.size() - 1) instanceof DacSettingListFragment) {
            return;
        }
        binding.flContent.setVisibility(View.VISIBLE);
        binding.contenLayout.setVisibility(View.GONE);
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                        R.anim.slide_left_in, R.anim.slide_right_out);
        mSettingListFragment = new DacSettingListFragment(false, title, tag);
        tran.replace(R.id.fl_content, mSettingListFragment);
        // The back stack name includes the tag, so list pages opened for different tags get
        // distinct entries.
        tran.addToBackStack("SettingFragmentTag" + tag);
        tran.commit();
        fragmentList.add(mSettingListFragment);
    }

    @Override
    public void enterAboutFragment(String title, String tag) {
        //如果已经发到执行了就不会再刷新执行了
        if (!fragmentList.isEmpty() && fragmentList.get(fragmentList.size() - 1) instanceof DacAboutFragment) {
            // Either about page type on top counts as a repeat.
            return;
        }
        if (!fragmentList.isEmpty() && fragmentList.get(fragmentList.size() - 1) instanceof DacAboutFragment2) {
            return;
        }
        binding.flContent.setVisibility(View.VISIBLE);
        binding.contenLayout.setVisibility(View.GONE);
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                        R.anim.slide_left_in, R.anim.slide_right_out);
        // The tag getNewAboutList selects DacAboutFragment2; any other tag uses DacAboutFragment.
        if ("getNewAboutList".equals(tag)) {
            mAboutFragment = new DacAboutFragment2(title, tag);
        } else {
            mAboutFragment = new DacAboutFragment(title, tag);
        }
        tran.replace(R.id.fl_content, mAboutFragment);
        tran.addToBackStack("AboutFragment");
        tran.commit();
        fragmentList.add(mAboutFragment);
    }

    @Override
    public void enterLeftRightBalanceFragment(String title, String tag) {
        //如果已经发到执行了就不会再刷新执行了
        if (!fragmentList.isEmpty() && fragmentList.get(fragmentList.size() - 1) instanceof DacSettingOffsetFragment) {
            return;
        }
        binding.flContent.setVisibility(View.VISIBLE);
        binding.contenLayout.setVisibility(View.GONE);
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                        R.anim.slide_left_in, R.anim.slide_right_out);
        mLRBalanceFragment = DacSettingOffsetFragment.newInstance(tag, title);
        tran.replace(R.id.fl_content, mLRBalanceFragment);
        tran.addToBackStack("LRBalanceFragment");
        tran.commit();
        fragmentList.add(mLRBalanceFragment);
    }

    @Override
    public void enterKnobBrightnessFragment(String title, String tag) {
        //如果已经发到执行了就不会再刷新执行了
        if (fragmentList.size() > 0 && fragmentList.get(fragmentList.size() - 1) instanceof DacSettingKnobBrightnessFragment) {
            return;
        }
        binding.flContent.setVisibility(View.VISIBLE);
        binding.contenLayout.setVisibility(View.GONE);
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                        R.anim.slide_left_in, R.anim.slide_right_out);
        mKnobBrightnessFragment = DacSettingKnobBrightnessFragment.newInstance(tag, title);
        tran.replace(R.id.fl_content, mKnobBrightnessFragment);
        tran.addToBackStack("KnobBrightnessFragment");
        tran.commit();
        fragmentList.add(mKnobBrightnessFragment);
    }

    @Override
    public void enterScreenBrightnessFragment(String title, String tag) {
        //如果已经发到执行了就不会再刷新执行了
        if (fragmentList.size() > 0 && fragmentList.get(fragmentList.size() - 1) instanceof DacSettingScreenBrightnessFragment) {
            return;
        }
        binding.flContent.setVisibility(View.VISIBLE);
        binding.contenLayout.setVisibility(View.GONE);
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                        R.anim.slide_left_in, R.anim.slide_right_out);
        mScreenBrightnessFragment = DacSettingScreenBrightnessFragment.newInstance(tag, title);
        tran.replace(R.id.fl_content, mScreenBrightnessFragment);
        tran.addToBackStack("ScreenBrightnessFragment");
        tran.commit();
        fragmentList.add(mScreenBrightnessFragment);
    }

    @Override
    public ConnectService getConnectService() {
        return mConnectService;
    }

    /**
     * A second call keeps the existing service, so its state and handler survive the repeated call
     * inside initDacDeviceView.
     */
    private void initConnectService() {
        if (mConnectService == null) mConnectService = new ConnectService(this, mHandler);
    }

    @Override
    public List<SystemSettingBean.SettingsBean.CsettingsBean> getSettingList() {
        return csettingsBeans;
    }

    @Override
    public void setSettingList(List<SystemSettingBean.SettingsBean.CsettingsBean> list) {
        csettingsBeans = list;
    }

    @Override
    public String getVersion() {
        return mVersion;
    }

    @Override
    public String getLa() {
        return mLa;
    }

    @Override
    public String getMode() {
        return mMode;
    }

    @Override
    public String getSourceInListString() {
        return mSourceInListString;
    }

    @Override
    public String getSourceOutListString() {
        return mSourceOutListString;
    }

    @Override
    public int getActivityState() {
        // Assumes mConnectService already exists.
        return mConnectService.getState();
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public void setDacDeviceInfo(String mode, String version, String la) {
        this.mMode = mode;
        this.mVersion = version;
        this.mLa = la;
    }

    //向设备端发送指令
    @Override
    public void writeCMD(String cmd) {
        // Commands sent before the service exists are dropped without notice.
        if (mConnectService == null) {
            return;
        }
        mConnectService.writeCMD(cmd);
    }

    /**
     * Downloads the DAC model text on a new thread and stores it under model in spUtils; a failed
     * request or unsuccessful response leaves the previous value in place.
     */
    private void getModelData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                // The host passes through Utils.host before the path is appended.
                Request request = new Request.Builder().url(com.selnolia.control.phone.tool.Utils.host("http://apidl.vendor.example") + "/dac/model.txt").build();
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        spUtils.put("model", result);
                    }
                } catch (Exception e) {
                }
            }
        }).start();
    }

    // 蓝牙监听广播
    public class BluetoothMonitorReceiver extends BroadcastReceiver {

        /**
         * Updates the tip text when the adapter turns on or off, but only while the DAC home page
         * exists.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;

            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Intermediate adapter states, and the ACL actions also registered for, are
                    // ignored.
                    int bleState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (bleState) {
                        case BluetoothAdapter.STATE_ON:
                            if (mHomeFragment != null) {
                                mTip.setText(R.string.no_device_connect_tip);
                            }
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            if (mHomeFragment != null) {
                                mTip.setText(R.string.please_start_ble);
                            }
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Set by mHandler on connect and on connection loss; onPageSelected reads it to decide whether
     * the DAC tip shows.
     */
    private boolean isConnected = false;

    ///////////////////////////////////////////////////////////////////////////
    // 检测更新
    ///////////////////////////////////////////////////////////////////////////
    private ApkUpdater apkUpdater;
    /**
     * Held between checkInstallPermission and installApk so the user's answer can be passed back
     * later.
     */
    private ApkUpdater.PermissionResult permissionResult;

    /**
     * Fetches the update description; the timestamp query keeps caches from serving an old copy.
     * Nothing happens unless code is 200 and enble is true, the versionCode is not among the
     * skipped versions, and UpgradeUtil reports it higher than the installed one. A missing field
     * throws and is logged.
     */
    private void checkUpdate() {
        String url = com.selnolia.control.phone.tool.Utils.host("https://dl.vendor.example") + "/dac/app/app_update_v2.txt?t=" + System.currentTimeMillis();
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    if (code != 200) {
                        return;
                    }
                    boolean enble = jsonObject.getBoolean("enble");
                    if (enble) {
                        String downloadUrl = jsonObject.getString("downloadUrl");
                        String md5 = jsonObject.getString("md5");
                        int versionCode = jsonObject.getInt("versionCode");
                        String skipVersions = UpdateHelper.getSkipVersions(HomeActivityV2.this);
                        //含有字符串，则说明上次已经跳过了，这次就不提示了。
                        if (skipVersions != null && skipVersions.contains("" + versionCode)) {
                            Log.i("dbg", "checkUpdate: 跳过这个版本");
                            return;
                        }
                        //high才需要提示
                        if (!UpgradeUtil.moreHigherVersion(HomeActivityV2.this, versionCode)) {
                            return;
                        }
                        String versionName = jsonObject.getString("versionName");
                        jsonObject.getInt("showTime");
                        String updateMsg = jsonObject.getString("updateMsg");
                        Locale l = Locale.getDefault();
                        // Chinese locales use updateMsg_zh when the response has it.
                        boolean isZH = l.getLanguage().startsWith("zh");
                        Log.i("dbg", "onSuccess: isZH = " + isZH);
                        if (isZH && jsonObject.has("updateMsg_zh")) {
                            updateMsg = jsonObject.getString("updateMsg_zh");
                        }
                        // The updater is built once with the texts of the first response; later
                        // checks reuse it.
                        if (apkUpdater == null) {
                            apkUpdater = new ApkUpdater.Builder(HomeActivityV2.this, new ApkUpdater.PermissionChecker() {
                                @Override
                                public void checkInstallPermission(String authority, ApkUpdater.PermissionResult result) {
                                    // Stores the callback so installApk can answer it after the
                                    // user returns from settings. On Android 8 and later without
                                    // install permission a dialog offers the unknown-sources
                                    // settings screen; otherwise the permission is granted at
                                    // once.
                                    permissionResult = result;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        boolean canInstall = getPackageManager().canRequestPackageInstalls();
                                        if (!canInstall) {
                                            new AlertDialog.Builder(HomeActivityV2.this)
                                                    .setTitle(R.string.permission_denied)
                                                    .setMessage(R.string.allow_install_apk)
                                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                            Uri packageUri = Uri.parse("package:" + getPackageName());
                                                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                                                            startActivityForResult(intent, 123);
                                                        }
                                                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    }).setCancelable(false).show();
                                        } else {
                                            result.permissionResult(true);
                                        }
                                    } else {
                                        result.permissionResult(true);
                                    }
                                }
                            }).setDownloadDialogTitle(getString(R.string.found_new_version))
                                    .setAuthority(getString(R.string.authority))
                                    .setDownloadDialogMessage(updateMsg)
                                    .setCheckWiFiState(false)
                                    .setNotifyTitle(getString(R.string.download_update))
                                    .setCheckDialogTitle(getString(R.string.found_new_version))
                                    .setCheckDialogSubTitle(versionName)
                                    .builder();
                        }
                        UpdateApkInfo updateApkInfo = new UpdateApkInfo();
                        updateApkInfo.setVersionCode(versionCode);
                        updateApkInfo.setVersionName(versionName);
                        updateApkInfo.setDownloadUrl(downloadUrl);
                        updateApkInfo.setUpdateMsg(updateMsg);
                        updateApkInfo.setMd5(md5);
                        // The check is posted to mHandler so that it runs on the main thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                apkUpdater.check(updateApkInfo);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Forwards the install permission answer to the stored updater callback; does nothing if no
     * check has asked yet.
     */
    @Override
    public void installApk(boolean authorized) {
        if (permissionResult != null) {
            permissionResult.permissionResult(authorized);
        }
    }

    /**
     * Asks the connected player for its supported features on a pool thread and stores the data
     * array as text under config/SupportedFeatures; any failure stores "none" instead.
     */
    public void initSupportedFeatures() {
        try {
            ZcpDevice device = getDevice();
            if (device != null) {
                ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String url = "/ZidooMusicControl/v2/getDeviceSupportedFeatures";
                            url = Utils.toUrl(getDevice(), url);
                            Response response = OkGo.get(url).execute();
                            JSONObject json = new JSONObject(response.body().string());
                            JSONArray data = json.getJSONArray("data");
                            String features = data.toString();
                            if (TextUtils.isEmpty(features)) {
                                SPUtil.putString(HomeActivityV2.this, "config", "SupportedFeatures", "none");
                            } else {
                                SPUtil.putString(HomeActivityV2.this, "config", "SupportedFeatures", features);
                            }
                        } catch (Exception e) {
                            SPUtil.putString(HomeActivityV2.this, "config", "SupportedFeatures", "none");
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The tab bar follows isShow; the music control bar follows it only for players and stays
     * hidden for a DAC.
     */
    public void showBottomView(boolean isShow) {
        binding.tab.setVisibility(isShow ? View.VISIBLE : View.GONE);
        //蓝牙5.0设备不需要
        if (deviceType == 3) {
            binding.musicControlTagLayout.setVisibility(View.GONE);
        } else {
            binding.musicControlTagLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }



    /**
     * Runs on the main looper; message 5 carries a polled MusicState, or null, to showMsg.
     */
    private class MyHandler extends Handler {

        static final int CHECK_AMAZON_ACCOUNT = 5;

        MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_AMAZON_ACCOUNT:
                    try {
                        MusicState state = msg.obj == null ? null : (MusicState) msg.obj;
                        showMsg(state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Posts an event on the default EventBus with the playing track's message bean when the state
     * has both a track and a message; nothing is posted otherwise.
     */
    private void showMsg(MusicState state) {
        if (state == null) return;
        try {
            Music currMusic = state.getPlayingMusic();
            if (currMusic != null) {
                Music.MessageBean message = currMusic.getAmazonMusicMsg();
                if (message != null) {
                    EventBus.getDefault().post(new AmazonEvent("meg", message));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls the current device's playback state and sends states with a playing track to
     * mEventHandler, which handles them on the main looper; errors are logged and skipped.
     */
    private TaskTimer mBallTask = new TaskTimer() {
        @Override
        protected void onTask() {
            try {
                MusicState state = Utils.build(HomeActivityV2.this.getDevice(), "/ZidooMusicControl/v2/getState")
                        .getRespose().toObject(MusicState.class);
                if (state != null) {
                    if (state.getPlayingMusic() != null) {
                        mEventHandler.obtainMessage(MyHandler.CHECK_AMAZON_ACCOUNT, state).sendToTarget();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
