/*
 * Runs the control screen for a Bluetooth DAC. It checks for an adapter and requests runtime
 * permissions, then creates a ConnectService that reports back through mHandler and connects to
 * the address passed in the intent or to the last device. mHandler turns the service's messages
 * into UI changes and sends each received JSON reply to a fragment chosen by its "tag" field. The
 * enter*Fragment methods push screens onto the fragment back stack and into fragmentList in step,
 * and onBackPressed pops both together. Background HTTP requests save a model text to preferences
 * and may offer an app update. The overridden getters at the end expose the connection and cached
 * device strings.
 */
package com.selnolia.control.phone.newui.device.dac;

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
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnorel.bluetooth.activity.BluetoothDeviceListActivity;
import com.zalnorel.bluetooth.activity.BluetoothLowCode;
import com.zalnorel.bluetooth.bean.SystemSettingBean;
import com.zalnorel.bluetooth.control.ConnectService;
import com.zalnorel.bluetooth.utils.SPUtils;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.UpgradeUtil;
import com.kelin.apkUpdater.ApkUpdater;
import com.kelin.apkUpdater.UpdateHelper;
import com.kelin.apkUpdater.bean.UpdateApkInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.database.ZcpDeviceDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DacDeviceActivity extends BaseThemeActivity implements BluetoothLowCode {
    private static final String TAG = "DacDeviceActivity";
    public static final String TOAST = "toast";
    /**
     * Bundle key that mHandler reads the device name from in message 4.
     */
    public static final String DEVICE_NAME = "device_name";
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Starts as the intent's name extra, is replaced on message 4, and is part of the lookup key
     * when a connected device is saved to the database.
     */
    private String mConnectedDeviceName;
    /**
     * Stays null until setupChat runs; when the adapter is off at creation, onCreate never creates
     * it.
     */
    public ConnectService mConnectService;
    private Fragment mAboutFragment;
    private DacHomeFragment mHomeFragment;
    private ProgressBar mProgress;
    private TextView mTip;
    private ImageView mTipIv;
    private LinearLayout mTipLl;
    private SPUtils spUtils;
    private DacSettingListFragment mSettingListFragment;
    private DacSettingFragment mSettingFragment;
    private DacSettingItemFragment mSettingItemFragment;
    /**
     * Mirrors the fragment back stack: each enter* method appends after committing, and
     * onBackPressed removes the last entry when it pops. Its last element is compared against to
     * block pushing the same screen type twice in a row.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Makes connectLastDevice run at most once: the delayed runnable clears it after the first
     * automatic reconnect.
     */
    private boolean isInit = true;
    /**
     * MAC address used with getRemoteDevice. It comes from the intent, is replaced by a device
     * picked in onActivityResult, and is saved on a successful connection.
     */
    private String address;
    /**
     * Replaced as a reference by setSettingList, not copied, so the caller's list and this field
     * are the same object afterwards.
     */
    public List<SystemSettingBean.SettingsBean.CsettingsBean> csettingsBeans = new ArrayList<>();
    private BluetoothMonitorReceiver bleListenerReceiver = null;
    private DacSettingOffsetFragment mLRBalanceFragment;
    private DacSettingKnobBrightnessFragment mKnobBrightnessFragment;
    private DacSettingScreenBrightnessFragment mScreenBrightnessFragment;
    public String mVersion;
    public String mLa;
    public String mMode;
    /**
     * Raw JSON of the last input-source reply; it is cached only while the home fragment exists.
     */
    public String mSourceInListString;
    public String mSourceOutListString;
    public static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;
    /**
     * Collects a JSON reply that arrives split across several reads. It is emptied whenever any
     * parse succeeds.
     */
    private String splitString = "";
    /**
     * Built on the first qualifying update response and reused afterwards, so its dialog texts
     * come from that first response.
     */
    private ApkUpdater apkUpdater;
    public String icon;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On phones portrait is requested and then locked, but the request on the next statement
        // runs on every device and replaces it with portrait or landscape from OrientationUtil.
        super.onCreate(savedInstanceState);
        if (OrientationUtil.isPhone(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        setRequestedOrientation(OrientationUtil.getOrientation() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        setContentView(R.layout.bluetooth_activity_main);

        mProgress = (ProgressBar) this.findViewById(R.id.progress);
        mTip = (TextView) this.findViewById(R.id.tip_no_device);
        mTipIv = (ImageView) this.findViewById(R.id.iv_tip);
        mTipLl = (LinearLayout) this.findViewById(R.id.ll_tip);

        // getDefaultAdapter gives null on hardware without Bluetooth; the early return keeps every
        // later statement from touching a null adapter, and it also leaves the receiver
        // unregistered, which onDestroy allows for.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, getString(R.string.bluetooth_enable), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // spUtils must exist before getModelData starts, because its background thread writes the
        // downloaded model into it.
        spUtils = new SPUtils(this.getApplicationContext());
        icon = getIntent().getStringExtra("icon");
        getModelData();

        String[] permissions;
        // From Android 12 (API S) the Bluetooth connect, advertise and scan permissions are
        // runtime permissions; older releases only need the location pair here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_SCAN
            };
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }

        // With the adapter off, only the enable-Bluetooth prompt and the home screen are shown; no
        // service is created and no permissions are requested. The receiver later changes only the
        // tip text.
        if (!mBluetoothAdapter.isEnabled()) {
            mTip.setText(R.string.please_start_ble);
            ThemeManager.getInstance().setImageResource(mTipIv, R.attr.bluetooth_iv_open_bt);
            enterHomeFragment(true);
        } else {
            mTip.setText(R.string.no_device_connect_tip);
            ThemeManager.getInstance().setImageResource(mTipIv, R.drawable.no_device);

            // Created before the permission request so that mConnectService is non-null for the
            // intent-address connect block further down.
            if (mConnectService == null) setupChat();
            // On grant the service is ensured, home is shown and, if the service is idle, it is
            // started and the last device is reconnected after 500 ms on mHandler. On denial the
            // app's data is cleared through a pm clear shell command and the activity finishes.
            new RxPermissions(this).request(permissions)
                    .subscribe((granted -> {
                        if (granted) {
                            if (mConnectService == null) setupChat();
                            enterHomeFragment(true);
                            // state 0: idle
                            if (mConnectService != null && mConnectService.getState() == 0) {
                                mConnectService.start();
                                if (isInit){
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mConnectService.connectLastDevice();
                                            isInit = false;
                                        }
                                    }, 500);
                                }
                            }
                        }else {
                            clearAppUserData(getPackageName());
                            finish();
                        }
                    }));
        }

        // Registers for adapter state changes and for ACL connect and disconnect, but onReceive
        // acts only on state changes; the receiver is unregistered in onDestroy.
        bleListenerReceiver = new BluetoothMonitorReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
        intentFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
        registerReceiver(bleListenerReceiver, intentFilter);

        address = getIntent().getStringExtra(BluetoothDeviceListActivity.EXTRA_DEVICE_ADDRESS);
        mConnectedDeviceName = getIntent().getStringExtra(BluetoothDeviceListActivity.EXTRA_DEVICE_NAME);
        // Connects to the address from the intent. stop() before start() resets the service first;
        // address must be a valid MAC, since getRemoteDevice rejects malformed ones.
        if (mBluetoothAdapter != null && mConnectService != null) {
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            mConnectService.stop();
            mConnectService.start();
            mConnectService.connect(device);
        }
        // The update check runs only when UpgradeUtil reports no Play Store install for the given
        // fingerprint and no updater exists yet; it also raises App.UPDATE_VISIBILITY.
        if (!UpgradeUtil.isGooglePlayStoreInstalled(this, "F24BF1E3B307BDB413512F6117C623E1DFB68C2A") 
            && apkUpdater == null){
            App.UPDATE_VISIBILITY = true;
            checkUpdate();
        }
    }

    /**
     * Picks the theme from the saved preference: light if set, else dark, else the default style.
     */
    @Override
    protected void setThemeStyle() {
        if (SPUtil.isLightTheme(this)){
            this.setTheme(R.style.app_ThemeLight);
        }else if (SPUtil.isDarkTheme(this)){
            this.setTheme(R.style.app_ThemeDark);
        }else {
            this.setTheme(R.style.app_ThemeDefault);
        }
    }

    /**
     * Builds "pm clear" plus the package name and runs it through execRuntimeProcess; the result
     * is that Process, or null if it could not be started.
     */
    public static Process clearAppUserData(String pkgName){
        return execRuntimeProcess("pm clear " + pkgName);
    }

    /**
     * Starts the command and returns at once without waiting for it. An IOException is printed and
     * yields null, so callers must expect a null Process.
     */
    public static Process execRuntimeProcess(String cmd){
        Process p = null;
        try {
            p = Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return p;
    }

    /**
     * Runs on every return to the foreground. With Bluetooth on it shows home, ensures the service
     * and reconnects to address when the state is below 2; for example state 0 triggers stop,
     * start and connect, while a connected state 3 is left alone.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!mBluetoothAdapter.isEnabled()) {
            mTip.setText(R.string.please_start_ble);
            ThemeManager.getInstance().setImageResource(mTipIv, R.attr.bluetooth_iv_open_bt);
        } else {
            mTip.setText(R.string.no_device_connect_tip);
            ThemeManager.getInstance().setImageResource(mTipIv, R.drawable.no_device);
            enterHomeFragment(true);
            if (mConnectService == null) setupChat();
            // states below 2 are neither connecting nor connected
            if (mBluetoothAdapter != null && mConnectService != null &&
                    mConnectService.getState() < 2) {
                BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                mConnectService.stop();
                mConnectService.start();
                mConnectService.connect(device);
            }
        }
    }

    @Override
    public synchronized void onResume() {
        super.onResume();
    }

    @Override
    public synchronized void onPause() {
        super.onPause();
    }

    @Override
    public synchronized void onStop() {
        super.onStop();
    }

    /**
     * The service is released first; the null check on the receiver covers the early return in
     * onCreate that skips registration.
     */
    @Override
    public synchronized void onDestroy() {
        if (mConnectService != null) mConnectService.release();
        if (bleListenerReceiver != null) unregisterReceiver(bleListenerReceiver);
        super.onDestroy();
    }

    /**
     * Asks the system to make this device discoverable for 300 seconds, unless it is already
     * connectable and discoverable.
     */
    private void ensureDiscoverable() {
        if (mBluetoothAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
            Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
            discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
            startActivity(discoverableIntent);
        }
    }

    /**
     * Shows a toast and sends nothing unless the service reports state 3. An empty message is
     * skipped, and text is encoded with the platform default charset.
     */
    private void sendMessage(String message) {
        // state 3: connected
        if (mConnectService.getState() != 3) {
            Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();
            return;
        }

        if (message.length() > 0) {
            byte[] send = message.getBytes();
            mConnectService.write(send);
        }
    }

    /**
     * Each enter* method uses the same pattern: it returns early when the top of fragmentList is
     * already that type, then replaces fl_content with slide animations (enter, exit, pop-enter,
     * pop-exit), adds a named back-stack entry and appends to fragmentList.
     */
    @Override
    public void enterSettingItemFragment(String title, String tag) {
        if (fragmentList.size() > 0 && fragmentList.get(fragmentList.size() - 1) instanceof DacSettingItemFragment) {
            return;
        }
        // A new instance replaces the field every time, so mHandler's routing always targets the
        // most recently opened item screen.
        mSettingItemFragment = new DacSettingItemFragment(title, tag);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in
                        , R.anim.slide_left_out
                        , R.anim.slide_left_in
                        , R.anim.slide_right_out);
        fragmentTransaction.replace(R.id.fl_content, mSettingItemFragment);
        fragmentTransaction.addToBackStack("SettingItemFragment");
        fragmentTransaction.commit();
        fragmentList.add(mSettingItemFragment);
    }

    @Override
    public void enterSettingFragment() {
        if (fragmentList.size() > 0 && fragmentList.get(fragmentList.size() - 1) instanceof DacSettingFragment) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in
                        , R.anim.slide_left_out
                        , R.anim.slide_left_in
                        , R.anim.slide_right_out);
        // Unlike the other screens, the settings fragment is created once and reused on later
        // visits.
        if (mSettingFragment == null){
            mSettingFragment = DacSettingFragment.newInstance();
        }
        fragmentTransaction.replace(R.id.fl_content, mSettingFragment);
        fragmentTransaction.addToBackStack("SettingFragment");
        fragmentTransaction.commit();
        fragmentList.add(mSettingFragment);
    }

    @Override
    public void enterSettingListFragmentWithTag(String title, String tag) {
        if (fragmentList.size() > 0 && fragmentList.get(fragmentList.size() - 1) instanceof DacSettingListFragment) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in
                        , R.anim.slide_left_out
                        , R.anim.slide_left_in
                        , R.anim.slide_right_out);
        mSettingListFragment = new DacSettingListFragment(false, title, tag);
        fragmentTransaction.replace(R.id.fl_content, mSettingListFragment);
        // The back-stack name includes the tag, so tag "a" gives the entry name
        // "SettingFragmentTaga".
        fragmentTransaction.addToBackStack("SettingFragmentTag" + tag);
        fragmentTransaction.commit();
        fragmentList.add(mSettingListFragment);
    }

    @Override
    public void enterAboutFragment(String title, String tag) {
        // Either about type on top blocks a new push, so the two about screens cannot stack on
        // each other.
        if (fragmentList.size() > 0 && fragmentList.get(fragmentList.size() - 1) instanceof DacAboutFragment) {
            return;
        }
        if (fragmentList.size() > 0 && fragmentList.get(fragmentList.size() - 1) instanceof DacAboutFragment2) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in
                        , R.anim.slide_left_out
                        , R.anim.slide_left_in
                        , R.anim.slide_right_out);
        // Only the exact tag "getNewAboutList" selects DacAboutFragment2; any other tag, including
        // null, gives DacAboutFragment.
        if("getNewAboutList".equals(tag)){
            mAboutFragment = new DacAboutFragment2(title, tag);
        }else {
            mAboutFragment = new DacAboutFragment(title, tag);
        }
        fragmentTransaction.replace(R.id.fl_content, mAboutFragment);
        fragmentTransaction.addToBackStack("AboutFragment");
        fragmentTransaction.commit();
        fragmentList.add(mAboutFragment);
    }

    @Override
    public void enterLeftRightBalanceFragment(String title, String tag) {
        if (fragmentList.size() > 0 && fragmentList.get(fragmentList.size() - 1) instanceof DacSettingOffsetFragment) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in
                        , R.anim.slide_left_out
                        , R.anim.slide_left_in
                        , R.anim.slide_right_out);
        // These factories take tag first and title second, the reverse of this method's parameter
        // order.
        mLRBalanceFragment = DacSettingOffsetFragment.newInstance(tag, title);
        fragmentTransaction.replace(R.id.fl_content, mLRBalanceFragment);
        fragmentTransaction.addToBackStack("LRBalanceFragment");
        fragmentTransaction.commit();
        fragmentList.add(mLRBalanceFragment);
    }

    @Override
    public void enterKnobBrightnessFragment(String title, String tag) {
        if (fragmentList.size() > 0 && fragmentList.get(fragmentList.size() - 1) instanceof DacSettingKnobBrightnessFragment) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in
                        , R.anim.slide_left_out
                        , R.anim.slide_left_in
                        , R.anim.slide_right_out);
        mKnobBrightnessFragment = DacSettingKnobBrightnessFragment.newInstance(tag, title);
        fragmentTransaction.replace(R.id.fl_content, mKnobBrightnessFragment);
        fragmentTransaction.addToBackStack("KnobBrightnessFragment");
        fragmentTransaction.commit();
        fragmentList.add(mKnobBrightnessFragment);
    }

    @Override
    public void enterScreenBrightnessFragment(String title, String tag) {
        if (fragmentList.size() > 0 && fragmentList.get(fragmentList.size() - 1) instanceof DacSettingScreenBrightnessFragment) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in
                        , R.anim.slide_left_out
                        , R.anim.slide_left_in
                        , R.anim.slide_right_out);
        mScreenBrightnessFragment = DacSettingScreenBrightnessFragment.newInstance(tag, title);
        fragmentTransaction.replace(R.id.fl_content, mScreenBrightnessFragment);
        fragmentTransaction.addToBackStack("ScreenBrightnessFragment");
        fragmentTransaction.commit();
        fragmentList.add(mScreenBrightnessFragment);
    }

    /**
     * Once fragmentList holds anything, only the existing home fragment is refreshed and nothing
     * is pushed, which requires mHomeFragment to have been created already. Otherwise home is
     * created or refreshed and pushed as the first entry.
     */
    public void enterHomeFragment(boolean isInit) {
        if (fragmentList.size() > 0) {
            mHomeFragment.refresh();
            return;
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        if (mHomeFragment == null) {
            mHomeFragment = new DacHomeFragment();
        } else {
            mHomeFragment.refresh();
        }
        fragmentTransaction.replace(R.id.fl_content, mHomeFragment);
        fragmentTransaction.addToBackStack("HomeFragment");
        fragmentTransaction.commit();
        fragmentList.add(mHomeFragment);
    }

    public class BluetoothMonitorReceiver extends BroadcastReceiver {
        /**
         * Reads the adapter state extra, defaulting to 0, which falls to the default branch. Off
         * restores the enable prompt and on restores the no-device tip, both only once the home
         * fragment exists; the tip image is not changed.
         */
        @Override
        public void onReceive(Context paramContext, Intent paramIntent) {
            String str = paramIntent.getAction();
            if (str != null){
                switch (str){
                    case   BluetoothAdapter.ACTION_STATE_CHANGED:
                        switch (paramIntent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0)) {
                            default:
                                break;
                            case BluetoothAdapter.STATE_OFF:
                                if (mHomeFragment != null) {
                                    mTip.setText(R.string.please_start_ble);
                                }
                                break;
                            case BluetoothAdapter.STATE_ON:
                                if (mHomeFragment != null) {
                                    mTip.setText(R.string.no_device_connect_tip);
                                }
                                break;
                        }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // state 3: connected
            if (mConnectService == null || mConnectService.getState() != 3) {
                finish();
                return;
            }
            if (fragmentList.size() > 1) {
                getSupportFragmentManager().popBackStack();
                fragmentList.remove(fragmentList.size() - 1);
                return;
            } else {
                fragmentList.clear();
                mConnectService.release();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    /**
     * Hands mHandler to the new service so its events come back here; callers only invoke it while
     * mConnectService is null, so no live service is replaced.
     */
    private void setupChat() {
        mConnectService = new ConnectService(this, mHandler);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so every
     * service event is handled on the main thread where views can be changed.
     */
    private final Handler mHandler = new Handler() {
        // msg.what selects the event: 1 is a state change with the state in arg1, 3 is a written
        // command, 2 is received data with the byte count in arg1, 4 carries the device name, and
        // 5 shows the no-device tip.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // connection state changed
                    switch (msg.arg1) {
                        case 3: // connected
                            // Connected: hide progress and tip, show the device, save it, then ask
                            // for the image URL. Everything is skipped when the home fragment is
                            // missing.
                            if (mHomeFragment != null) {
                                mProgress.setVisibility(View.GONE);
                                mTipLl.setVisibility(View.GONE);
                                mHomeFragment.showDevice(true);
                                if (!TextUtils.isEmpty(address)){
                                    Log.i("zxs", "handleMessage: 连接成功，保存设备  " + mConnectedDeviceName + "   " + address);

                                    // Looks up the row with type 3, this name and this MAC,
                                    // expecting at most one. The first connection inserts a row
                                    // with the connect time; later connections only update the
                                    // time. The address is also stored under
                                    // ConnectService.spName.
                                    ZcpDevice bluetoothDevice = DatabaseManager.getSession().getZcpDeviceDao().queryBuilder()
                                            .where(ZcpDeviceDao.Properties.Type.eq(3),
                                                    ZcpDeviceDao.Properties.Name.eq(mConnectedDeviceName),
                                                    ZcpDeviceDao.Properties.Mac.eq(address))
                                            .unique();
                                    if (bluetoothDevice == null) {
                                        bluetoothDevice = new ZcpDevice(3, mConnectedDeviceName, address, address);
                                        bluetoothDevice.setConnectTime(System.currentTimeMillis());
                                        DatabaseManager.getSession().getZcpDeviceDao().insert(bluetoothDevice);
                                    } else {
                                        bluetoothDevice.setConnectTime(System.currentTimeMillis());
                                        DatabaseManager.getSession().getZcpDeviceDao().update(bluetoothDevice);
                                    }
                                    spUtils.put(ConnectService.spName, address);
                                }
                                mConnectService.writeCMD("getHttpUrl");
                            }
                            break;
                        case 2: // connecting
                            if (mHomeFragment != null) {
                                mProgress.setVisibility(View.VISIBLE);
                                mTipLl.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                        case 0:
                            // States 0 and 1 return to the home screen (a refresh once screens
                            // exist) and hide the device view.
                            enterHomeFragment(false);
                            if (mHomeFragment != null) {
                                mHomeFragment.showDevice(false);
                            }
                            break;
                    }
                    break;
                case 3: // command written
                    // Decodes the written bytes with the default charset only for logging.
                    byte[] writeBuf = (byte[]) msg.obj;
                    String writeMessage = new String(writeBuf);
                    Log.i("zxs", "handleMessage: 发送命令 " + writeMessage);
                    break;
                case 2: // data received
                    try {
                        byte[] readBuf = (byte[]) msg.obj;
                        // Only the first arg1 bytes of the buffer belong to this read.
                        String readMessage = new String(readBuf, 0, msg.arg1);
                        Log.d(TAG, "handleMessage: json=" + readMessage);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(readMessage);
                            // A reply that parses alone also discards any partial text still held
                            // in splitString.
                            splitString = "";
                        } catch (JSONException exception) {
                            // incomplete JSON: append it and retry with the accumulated text
                            exception.printStackTrace();
                            // Example: the chunk {"tag":"getDa fails twice and is kept, then the
                            // chunk cInfo"} fails alone, is appended, and the joined text parses.
                            // readMessage becomes that joined text, so the handlers get the whole
                            // JSON.
                            splitString += readMessage;
                            readMessage = splitString;
                            try {
                                jsonObject = new JSONObject(splitString);
                                splitString = "";
                            } catch (JSONException exception1) {
                                exception1.printStackTrace();
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(splitString)) {
                            return;
                        }
                        // A reply without "tag" throws JSONException, which the outer catch prints
                        // and then drops the message.
                        String tag = jsonObject.getString("tag");
                        if (tag.equals("getHttpUrl")) {
                            Log.d(TAG, "handleMessage: getHttpUrl=" + readMessage);
                            // Saves the "httpurl" value under ConnectService.imageHttpUrl in
                            // preferences.
                            spUtils.put(ConnectService.imageHttpUrl, jsonObject.getString("httpurl"));

                        } else if (tag.equals("getSettings")) {
                            if (mSettingFragment != null)
                                mSettingFragment.setData(readMessage);
                        } else if (tag.equals("getDacInfo")) {
                            Log.d(TAG, "handleMessage: getDacInfo=" + readMessage);
                            if (mHomeFragment != null)
                                mHomeFragment.setData(readMessage);
                        } else if (tag.equals("getManOutput")) {
                            Log.d(TAG, "handleMessage: getManOutput=" + readMessage);
                            if (mHomeFragment != null) {
                                // The raw reply is cached for getSourceOutListString as well as
                                // passed to the home screen.
                                mSourceOutListString = readMessage;
                                mHomeFragment.setSouceOutList(readMessage);
                            }
                        } else if (tag.equals("getMainSouceList")) {
                            Log.d(TAG, "handleMessage: getMainSouceList=" + readMessage);
                            if (mHomeFragment != null) {
                                mSourceInListString = readMessage;
                                mHomeFragment.setSouceInList(readMessage);
                            }
                        } else if (tag.equals("setLAList")) {
                            Log.d(TAG, "handleMessage: setLAList=" + readMessage);
                            if (mSettingFragment != null)
                                mSettingFragment.initData();
                        } else if (tag.equals("getBalance")) {
                            if (mLRBalanceFragment != null) mLRBalanceFragment.setData(readMessage);
                        } else if (tag.equals("getKnobBri")) {
                            if (mKnobBrightnessFragment != null) mKnobBrightnessFragment.setData(readMessage);
                        } else if (tag.equals("getScreenBri")) {
                            if (mScreenBrightnessFragment != null) mScreenBrightnessFragment.setData(readMessage);
                        } else {
                            // Any other tag is given to each item, list and about fragment that
                            // has been created, whichever screen is on top; the about field is
                            // cast to whichever of the two types it holds.
                            Log.d(TAG, "handleMessage: " + tag + "=" + readMessage);
                            if (mSettingItemFragment != null) mSettingItemFragment.setData(readMessage);
                            if (mSettingListFragment != null) mSettingListFragment.setData(readMessage);
                            if (mAboutFragment instanceof DacAboutFragment) {
                                ((DacAboutFragment) mAboutFragment).setData(readMessage);
                            } else if (mAboutFragment instanceof DacAboutFragment2) {
                                ((DacAboutFragment2) mAboutFragment).setData(readMessage);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4: // device name
                    // The name from the bundle is replaced by the stored name when getDevice
                    // returns a ZcpDevice, and the result is shown in a toast.
                    mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
                    ZcpDevice bluetoothDeviceList = getDevice();
                    if (null != bluetoothDeviceList) {
                        mConnectedDeviceName = bluetoothDeviceList.getDeviceName();
                    }
                    Toast.makeText(getApplicationContext(), getString(R.string.connect_to) + " "
                            + mConnectedDeviceName, Toast.LENGTH_SHORT).show();
                    break;
                case 5: // show the no-device tip
                    mProgress.setVisibility(View.GONE);
                    mTipLl.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requesstCode, int resultCode, Intent data) {
        super.onActivityResult(requesstCode, resultCode, data);
        switch (requesstCode) {
            case REQUEST_CONNECT_DEVICE:
                if (resultCode == RESULT_OK) {
                    address = data.getExtras().getString(BluetoothDeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                    mConnectService.stop();
                    mConnectService.start();
                    mConnectService.connect(device);
                    Log.i("lgh", "连接设备");
                }
                break;
        }
    }

    /**
     * Runs the blocking OkHttp call on its own thread, since Android forbids network access on the
     * main thread. try-with-resources closes the response, and only a successful response body is
     * stored under "model".
     */
    private void getModelData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(com.selnolia.control.phone.tool.Utils.host("http://apidl.vendor-one.example") + "/dac/model.txt")
                        .build();
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        String responseData = response.body().string();
                        spUtils.put("model", responseData);
                    }
                } catch (Exception e) {
                    // 未获取到正确model时不保存
                }
            }
        }).start();
    }

    /**
     * The current time in the query string gives each request a new URL, which avoids a cached
     * copy of the update file.
     */
    private void checkUpdate(){
        OkGo.get(com.selnolia.control.phone.tool.Utils.host("http://dl.vendor-two.example") + "/dac/app/app_update_v2.txt?t=" + System.currentTimeMillis())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The flow goes ahead only when "code" is 200, "enble" is true and
                            // UpgradeUtil says versionCode is higher than the installed one. Any
                            // missing field, "showTime" included, throws and ends the check in the
                            // catch.
                            int code = jsonObject.getInt("code");
                            if(code == 200){
                                boolean enble = jsonObject.getBoolean("enble");
                                if(enble){
                                    String downloadUrl = jsonObject.getString("downloadUrl");
                                    String md5 = jsonObject.getString("md5");
                                    int versionCode = jsonObject.getInt("versionCode");
                                    if (!UpgradeUtil.moreHigherVersion(DacDeviceActivity.this, versionCode)) {
                                        return;
                                    }
                                    String versionName = jsonObject.getString("versionName");
                                    jsonObject.getInt("showTime");
                                    String updateMsg = jsonObject.getString("updateMsg");
                                    // For a Chinese locale "updateMsg_zh" replaces the message if
                                    // present; otherwise the default "updateMsg" is kept.
                                    boolean isZH = Locale.getDefault().getLanguage().startsWith("zh");
                                    Log.i("zxs", "onSuccess: isZH = " + isZH);
                                    if(isZH){
                                        if(jsonObject.has("updateMsg_zh")){
                                            updateMsg = jsonObject.getString("updateMsg_zh");
                                        }
                                    }
                                    if (apkUpdater == null) {
                                        apkUpdater = new ApkUpdater.Builder(DacDeviceActivity.this, new ApkUpdater.PermissionChecker() {
                                            @Override
                                            public void checkInstallPermission(String s, ApkUpdater.PermissionResult permissionResult) {
                                                new AlertDialog.Builder(DacDeviceActivity.this)
                                                        .setTitle(R.string.permission_denied)
                                                        .setMessage(R.string.allow_install_apk)
                                                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                                Uri packageURI = Uri.parse("package:" + getPackageName());
                                                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                                                startActivityForResult(intent, 123);
                                                            }
                                                        })
                                                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        })
                                                        .setCancelable(false)
                                                        .show();
                                            }
                                        })
                                                .setDownloadDialogTitle(getString(R.string.found_new_version))
                                                .setAuthority("com.selnolia.control.phone.fileProvider")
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
                                    String skipVersions = UpdateHelper.getSkipVersions(DacDeviceActivity.this);
                                    // Returns early when the saved skip-versions text contains the
                                    // version code as a substring.
                                    if(skipVersions != null && skipVersions.contains("" + versionCode)){
                                        Log.i("zxs", "checkUpdate: 跳过这个版本");
                                        return;
                                    }
                                    // Posting to mHandler runs the check on the main looper, where
                                    // the updater's dialogs can be shown.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            apkUpdater.check(updateApkInfo);
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public ConnectService getConnectService() {
        return mConnectService;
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

    /**
     * Reads the state directly from the service, so it must not be called before mConnectService
     * is created.
     */
    @Override
    public int getActivityState() {
        return mConnectService.getState();
    }

    @Override
    public String getIcon() {
        return icon;
    }

    /**
     * Caches the three strings for getMode, getVersion and getLa.
     */
    @Override
    public void setDacDeviceInfo(String mode, String version, String la) {
        mMode = mode;
        mVersion = version;
        mLa = la;
    }

    @Override
    public void writeCMD(String s) {
        if (mConnectService == null) return;
        mConnectService.writeCMD(s);
    }
}
