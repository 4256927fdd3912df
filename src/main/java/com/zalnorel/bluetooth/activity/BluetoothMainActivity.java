/*
 * Runs the Bluetooth control screen for a DAC-type device. It checks for an adapter and requests
 * location and Bluetooth permissions. It then creates a ConnectService that reports back through
 * mHandler, and reconnects either to the address passed in the launch intent or to the last saved
 * device. Fragments are stacked into R.id.fl_content, and fragmentList mirrors that back stack so
 * onBackPressed can pop one page or finish. mHandler rebuilds JSON replies that arrive in pieces
 * and routes each one by its "tag" field to whichever fragment exists, while a BroadcastReceiver
 * keeps the tip text in step with the Bluetooth switch and two HTTP fetches store a model file and
 * check for app updates.
 */
package com.zalnorel.bluetooth.activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BLUETOOTH_ADVERTISE;
import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;

import android.app.Activity;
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
import androidx.fragment.app.FragmentTransaction;

import com.zalnorel.bluetooth.R;
import com.zalnorel.bluetooth.bean.SystemSettingBean;
import com.zalnorel.bluetooth.control.ConnectService;
import com.zalnorel.bluetooth.fragment.AboutFragment;
import com.zalnorel.bluetooth.fragment.HomeFragment;
import com.zalnorel.bluetooth.fragment.SettingFragment;
import com.zalnorel.bluetooth.fragment.SettingItemFragment;
import com.zalnorel.bluetooth.fragment.SettingListFragment;
import com.zalnorel.bluetooth.utils.SPUtils;
import com.zalnorel.bluetooth.utils.SelnoliaBluetoothUtils;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.UpgradeUtil;
import com.kelin.apkUpdater.ApkUpdater;
import com.kelin.apkUpdater.UpdateHelper;
import com.kelin.apkUpdater.bean.UpdateApkInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.selnolia.control.phone.database.ZcpDeviceDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothMainActivity extends BaseThemeActivity implements BluetoothLowCode {
    private ProgressBar mProgress;
    private TextView mTip;
    private LinearLayout mTipLl;
    private ImageView mTipIv;
    private HomeFragment mHomeFragment;
    private SettingFragment mSettingFragment;
    private SettingItemFragment mSettingItemFragment;
    private SettingListFragment mSettingListFragment;
    private AboutFragment mAboutFragment;
    private BluetoothAdapter mBluetoothAdapter;
    private SPUtils spUtils;
    private ApkUpdater apkUpdater;
    /**
     * Starts as the name passed in the launch intent and is replaced when MESSAGE_DEVICE_NAME
     * arrives. Together with address, it keys the database row written on a successful connection.
     */
    private String mConnectedDeviceName = null;
    /**
     * Created lazily by setupChat, and only on the Bluetooth-enabled paths. Fragments reach this
     * same instance through getConnectService. It is released in onDestroy and on the final back
     * press.
     */
    public ConnectService mConnectService = null;
    /**
     * Mirrors the fragments pushed onto the back stack, in push order, so the last element is the
     * page on top. The enter methods read it to avoid pushing the same type twice in a row, and
     * onBackPressed drops one entry per pop.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Lets the delayed connectLastDevice run at most once per activity instance; the delayed
     * runnable sets it to false after it fires.
     */
    private boolean isInit = true;
    /**
     * Shared with fragments through getSettingList and setSettingList; the setter swaps in the
     * caller's list reference rather than filling this one.
     */
    public List<SystemSettingBean.SettingsBean.CsettingsBean> csettingsBeans = new ArrayList<>();
    public static final int REQUEST_CONNECT_DEVICE = 1;
    public static final int REQUEST_ENABLE_BT = 2;

    /**
     * Bundle key under which MESSAGE_DEVICE_NAME carries the connected device's name.
     */
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";
    private BluetoothMonitorReceiver bleListenerReceiver =null;

    /**
     * MAC address of the target device. It comes from the launch intent or a device-list result,
     * and is saved to preferences once a connection succeeds.
     */
    private String address;

    /**
     * These three values are filled only through setDacDeviceInfo and are handed back out by the
     * matching getters.
     */
    public String mVersion;
    public String mMode;
    public String mLa;

    /**
     * Cache of the last raw getMainSouceList and getManOutput replies, so fragments created later
     * can read them through the getters without asking the device again.
     */
    public String mSourceInListString;
    public String mSourceOutListString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On phones, portrait is requested and then locked, but the unconditional call below
        // requests an orientation again from OrientationUtil, so that later call decides the final
        // value.
        if (OrientationUtil.isPhone(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        setRequestedOrientation(OrientationUtil.getOrientation() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.bluetooth_activity_main);

        mProgress = findViewById(R.id.progress);
        mTip = findViewById(R.id.tip_no_device);
        mTipIv = findViewById(R.id.iv_tip);
        mTipLl = findViewById(R.id.ll_tip);

        // A null adapter means the hardware has no Bluetooth. The activity finishes before the
        // service or the receiver is created, and onDestroy's null checks cover that path.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // If the adapter is null, then Bluetooth is not supported
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, getString(R.string.bluetooth_enable), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // spUtils must exist before getModelData starts, because its background thread writes into
        // it.
        spUtils = new SPUtils(getApplicationContext());
        getModelData();

        String[] permissions;
        // From Android 12 (API S), Bluetooth connect, scan and advertise are runtime permissions
        // of their own; older versions only need location access for device discovery.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, BLUETOOTH_CONNECT, BLUETOOTH_ADVERTISE, BLUETOOTH_SCAN};
        } else {
            permissions = new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
        }

        // With Bluetooth off, only the home page and the open-Bluetooth tip are shown. No
        // permission request or connection attempt is made on this path.
        if (!mBluetoothAdapter.isEnabled()) { // 蓝牙未开启，提示用户开启蓝牙
            mTip.setText(R.string.please_start_ble);
            ThemeManager.getInstance().setImageResource(mTipIv, R.attr.bluetooth_iv_open_bt);
            enterHomeFragment(true);
        } else { // 蓝牙已开启，申请权限后尝试连接
            mTip.setText(R.string.no_device_connect_tip);
            ThemeManager.getInstance().setImageResource(mTipIv, R.drawable.no_device);
            // The service is created before the permission result arrives, so both the granted
            // callback and the intent-based connect further down can use it.
            if (mConnectService == null)
                setupChat();
            // RxPermissions combines the results here, emitting true only when every requested
            // permission is granted.
            new RxPermissions(this).request(permissions).subscribe(granted -> {
                if (granted) {
                    enterHomeFragment(true);
                    if (mConnectService != null) {
                        // 尝试连接上一次连接的设备
                        if (mConnectService.getState() == ConnectService.STATE_NONE) {
                            mConnectService.start();
                            if (isInit) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mConnectService.connectLastDevice();
                                        isInit = false;
                                    }
                                }, 500);
                            }
                        }
                    }
                } else {
                    // A refused permission makes the app clear its own data through the package
                    // manager command and close.
                    clearAppUserData(getPackageName());
                    finish();
                }
            });
        }

        // 注册蓝牙广播
        bleListenerReceiver = new BluetoothMonitorReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(bleListenerReceiver, filter);

        // Both extras come from BluetoothDeviceListActivity and can be absent when the activity is
        // launched without them.
        address = getIntent().getStringExtra(BluetoothDeviceListActivity.EXTRA_DEVICE_ADDRESS);
        mConnectedDeviceName = getIntent().getStringExtra(BluetoothDeviceListActivity.EXTRA_DEVICE_NAME);
        if (mBluetoothAdapter != null) {
            // A service exists only when Bluetooth was enabled. The stop, start, connect sequence
            // is the one used here, in onStart and in onActivityResult whenever a specific device
            // is targeted.
            if (mConnectService != null) {
                BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                mConnectService.stop();
                mConnectService.start();
                mConnectService.connect(device);
            }
        }
        // The update check runs only when UpgradeUtil reports false for the given store check and
        // no updater has been built yet. It also sets App.UPDATE_VISIBILITY before starting the
        // request.
        if (!UpgradeUtil.isGooglePlayStoreInstalled(this, "F24BF1E3B307BDB413512F6117C623E1DFB68C2A") && apkUpdater == null) {
            App.UPDATE_VISIBILITY = true;
            checkUpdate();
        }
    }

    /**
     * Builds the shell command "pm clear " followed by the package name and runs it through
     * execRuntimeProcess, returning that method's result.
     */
    public static Process clearAppUserData(String packageName) {
        return execRuntimeProcess("pm clear " + packageName);
    }

    /**
     * Returns the started Process, or null when Runtime.exec throws IOException; the exception is
     * only printed.
     */
    public static Process execRuntimeProcess(String commond) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(commond);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return process;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so the tip and image match
        // the current adapter state; with Bluetooth off nothing else happens.
        if (!mBluetoothAdapter.isEnabled()) {
            mTip.setText(R.string.please_start_ble);
            ThemeManager.getInstance().setImageResource(mTipIv, R.attr.bluetooth_iv_open_bt);
        } else {
            mTip.setText(R.string.no_device_connect_tip);
            ThemeManager.getInstance().setImageResource(mTipIv, R.drawable.no_device);
            enterHomeFragment(true);
            if (mConnectService == null) {
                setupChat();
            }
            if (mBluetoothAdapter != null) {
                if (mConnectService != null) {
                    // A service whose state is numerically below STATE_CONNECTING is restarted and
                    // pointed at address. One that is already connecting or connected is left
                    // alone.
                    if (mConnectService.getState() < ConnectService.STATE_CONNECTING) {
                        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                        mConnectService.stop();
                        mConnectService.start();
                        mConnectService.connect(device);
                    }
                }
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

    @Override
    public synchronized void onDestroy() {
        // The connection is released before the receiver is unregistered. Both checks matter
        // because the early finish in onCreate leaves them null.
        if (mConnectService != null)
            mConnectService.release();

        if (bleListenerReceiver != null)
            unregisterReceiver(bleListenerReceiver);
        super.onDestroy();
    }

    private void ensureDiscoverable() {
        // Unless the adapter is already connectable and discoverable, the system dialog is asked
        // to make the device discoverable for 300 seconds.
        if (mBluetoothAdapter.getScanMode() !=
                BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
            Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
            discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
            startActivity(discoverableIntent);
        }
    }

    /**
     * Sends a message.
     *
     * @param message A string of text to send.
     */
    private void sendMessage(String message) {
        // Check that we're actually connected before trying anything
        if (mConnectService.getState() != ConnectService.STATE_CONNECTED) {
            // Sending requires STATE_CONNECTED; otherwise the user sees a toast and nothing is
            // written.
            Toast.makeText(this, R.string.not_connected, Toast.LENGTH_SHORT).show();
            return;
        }

        // Check that there's actually something to send
        if (message.length() > 0) {
            // Get the message bytes and tell the ConnectService to write
            byte[] send = message.getBytes();
            mConnectService.write(send);
        }
    }

    @Override
    public void enterSettingItemFragment(String title, String tag) {
        // Returns without pushing if a SettingItemFragment is already on top. A new instance is
        // created on each push, so mSettingItemFragment always names the newest one.
        if (fragmentList.size() > 0 && (fragmentList.get(fragmentList.size() - 1) instanceof SettingItemFragment)) {
            return;
        }
        mSettingItemFragment = new SettingItemFragment(title, tag);
        // The four animations are, in order, enter and exit for the push and enter and exit for
        // the pop when back is pressed.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
        transaction.replace(R.id.fl_content, mSettingItemFragment);
        transaction.addToBackStack("SettingItemFragment");
        // commit() only schedules the transaction, so fragmentList is updated at once while the
        // fragment swap itself runs later on the main thread.
        transaction.commit();
        fragmentList.add(mSettingItemFragment);
    }

    /**
     * Part of BluetoothLowCode; no fragment is opened for this page.
     */
    @Override
    public void enterKnobBrightnessFragment(String title, String tag) {

    }

    /**
     * Part of BluetoothLowCode; no fragment is opened for this page.
     */
    @Override
    public void enterLeftRightBalanceFragment(String title, String tag) {

    }

    /**
     * Part of BluetoothLowCode; no fragment is opened for this page.
     */
    @Override
    public void enterScreenBrightnessFragment(String title, String tag) {

    }

    @Override
    public void enterSettingFragment() {
        if (fragmentList.size() > 0 && (fragmentList.get(fragmentList.size() - 1) instanceof SettingFragment)) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
        // Unlike the other pages, one SettingFragment instance is reused, so mSettingFragment
        // stays valid for routing getSettings and setLAList replies.
        if (mSettingFragment == null)
            mSettingFragment = SettingFragment.newInstance();
        transaction.replace(R.id.fl_content, mSettingFragment);
        transaction.addToBackStack("SettingFragment");
        transaction.commit();
        fragmentList.add(mSettingFragment);
    }

    @Override
    public void enterSettingListFragmentWithTag(String title, String tag) {
        if (fragmentList.size() > 0 && (fragmentList.get(fragmentList.size() - 1) instanceof SettingListFragment)) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
        mSettingListFragment = new SettingListFragment(false, title, tag);
        transaction.replace(R.id.fl_content, mSettingListFragment);
        // The back-stack name carries the tag, so a tag of "la" gives the entry
        // "SettingFragmentTagla".
        transaction.addToBackStack("SettingFragmentTag" + tag);
        transaction.commit();
        fragmentList.add(mSettingListFragment);
    }

    @Override
    public void enterAboutFragment(String title, String tag) {

        if (fragmentList.size() > 0 && (fragmentList.get(fragmentList.size() - 1) instanceof AboutFragment)) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out);
        mAboutFragment = new AboutFragment(title, tag);
        transaction.replace(R.id.fl_content, mAboutFragment);
        transaction.addToBackStack("AboutFragment");
        transaction.commit();
        fragmentList.add(mAboutFragment);
    }

    public void enterHomeFragment(boolean init) {
        // Once anything has been pushed, this only refreshes the home page and returns; the home
        // page is pushed only while fragmentList is empty.
        if (fragmentList.size() > 0) {
            mHomeFragment.refresh();
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();

        } else {
            // 刷新页面状态
            mHomeFragment.refresh();
        }
        transaction.replace(R.id.fl_content, mHomeFragment);
        transaction.addToBackStack("HomeFragment");
        transaction.commit();
        fragmentList.add(mHomeFragment);
    }

    @Override
    public void onBackPressed() {
        try {
            // While connected with more than one page stacked, back pops one fragment and drops
            // the matching list entry. With one page or fewer, it clears the list, releases the
            // service, finishes, and still reaches super.onBackPressed.
            if (mConnectService != null && mConnectService.getState() == ConnectService.STATE_CONNECTED) {
                if (fragmentList.size() > 1) {
                    getSupportFragmentManager().popBackStack();
                    fragmentList.remove(fragmentList.size() - 1);
                    return;
                } else {
                    fragmentList.clear();
                    mConnectService.release();
                    finish();
                }
            } else {
                // When no connection is up, back closes the activity at once, whatever pages are
                // stacked.
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    private void setupChat() {
        // The service is given mHandler, so every state change, read and write it reports comes
        // back through handleMessage below.
        mConnectService = new ConnectService(this, mHandler);
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * activity, the main thread, which the view updates below rely on.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ConnectService.MESSAGE_STATE_CHANGE:
                    switch (msg.arg1) {
                        case ConnectService.STATE_CONNECTED:
                            // All connected-state work, including the database save and the
                            // getHttpUrl request, runs only once the home fragment exists.
                            if (mHomeFragment != null) {
                                mProgress.setVisibility(View.GONE);
                                mTipLl.setVisibility(View.GONE);
                                mHomeFragment.showDevice(true);
                                if (StringUtils.isNotBlank(address)) {
                                    Log.i("zxs", "handleMessage: 连接成功，保存设备  " + mConnectedDeviceName + "   " + address);
                                    // The lookup matches type, name and MAC together, so the same
                                    // MAC under a different name gets a new row. unique() returns
                                    // null when no row matches, which leads to the insert branch.
                                    ZcpDevice zcpDevice = DatabaseManager.getSession().getZcpDeviceDao().queryBuilder().where(ZcpDeviceDao.Properties.Type.eq(ZcpDevice.TYPE_DAC), ZcpDeviceDao.Properties.Name.eq(mConnectedDeviceName), ZcpDeviceDao.Properties.Mac.eq(address)).unique();
                                    if (zcpDevice == null) {
                                        zcpDevice = new ZcpDevice(ZcpDevice.TYPE_DAC, mConnectedDeviceName, address, address);
                                        zcpDevice.setConnectTime(System.currentTimeMillis());
                                        DatabaseManager.getSession().getZcpDeviceDao().insert(zcpDevice);
                                    } else {
                                        zcpDevice.setConnectTime(System.currentTimeMillis());
                                        DatabaseManager.getSession().getZcpDeviceDao().update(zcpDevice);
                                    }
                                    // The address is stored in preferences under
                                    // ConnectService.spName.
                                    spUtils.put(ConnectService.spName, address);
                                }
                                // Asks the device for its HTTP URL; the reply comes back as a
                                // MESSAGE_READ with tag getHttpUrl and is saved under
                                // imageHttpUrl.
                                mConnectService.writeCMD("getHttpUrl");
                            }
                            break;
                        case ConnectService.STATE_CONNECTING:
                            if (mHomeFragment != null) {
                                mProgress.setVisibility(View.VISIBLE);
                                mTipLl.setVisibility(View.GONE);
                            }
                            break;
                        case ConnectService.STATE_LISTEN:
                        case ConnectService.STATE_NONE:
                            // Both the listen and the idle state bring back the home page. If
                            // pages are already stacked, enterHomeFragment only refreshes it, and
                            // the device view is then hidden.
                            enterHomeFragment(false);
                            if (mHomeFragment != null) {
                                mHomeFragment.showDevice(false);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case ConnectService.MESSAGE_WRITE:
                    // Writes are only logged, decoded as text with the default charset.
                    byte[] writeBuf = (byte[]) msg.obj;
                    Log.i("zxs", "handleMessage: 发送命令 " + new String(writeBuf));
                    break;
                case ConnectService.MESSAGE_READ: {
                    try {
                        byte[] readBuf = (byte[]) msg.obj;
                        // arg1 is the number of valid bytes in the buffer, so only that prefix is
                        // decoded.
                        String readMessage = new String(readBuf, 0, msg.arg1);
                        JSONObject data = null;
                        try {
                            data = new JSONObject(readMessage);
                            // A chunk that parses on its own clears the carry-over buffer, so any
                            // pending partial text is dropped at that point.
                            splitString = "";
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // 数据被拆分，拼接后再解析
                            splitString += readMessage;
                            try {
                                readMessage = splitString;
                                data = new JSONObject(splitString);
                                splitString = "";
                            } catch (JSONException j) {
                                j.printStackTrace();
                                // The joined text is still incomplete, so it is kept in
                                // splitString for the next chunk and nothing is routed.
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(splitString)) {
                            return;
                        }
                        // getString throws JSONException when there is no tag, and the outer catch
                        // swallows it. Each known tag goes to one target, and the source-list
                        // replies are cached only while the home fragment exists.
                        String tag = data.getString("tag");
                        if (tag.equals("getHttpUrl")) {
                            String httpurl = data.getString("httpurl");
                            spUtils.put(ConnectService.imageHttpUrl, httpurl);
                        } else if (tag.equals("getSettings")) {
                            if (mSettingFragment != null)
                                mSettingFragment.setData(readMessage);
                        } else if (tag.equals("getDacInfo")) {
                            if (mHomeFragment != null)
                                mHomeFragment.setData(readMessage);
                        } else if (tag.equals("getManOutput")) {
                            if (mHomeFragment != null) {
                                mSourceOutListString = readMessage;
                                mHomeFragment.setManOutput(readMessage);
                            }
                        } else if (tag.equals("getMainSouceList")) {
                            if (mHomeFragment != null) {
                                mSourceInListString=readMessage;
                                mHomeFragment.setSouceInList(readMessage);
                            }
                        }else if (tag.equals("setLAList")) {
                            if (mSettingFragment != null) {
                                mSettingFragment.initData();
                            }
                        }else {
                            // Any other tag is passed as the same text to each item, list and
                            // about fragment that has been created.
                            if (mSettingItemFragment != null)
                                mSettingItemFragment.setData(readMessage);
                            if (mSettingListFragment != null)
                                mSettingListFragment.setData(readMessage);
                            if (mAboutFragment != null)
                                mAboutFragment.setData(readMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
                case ConnectService.MESSAGE_DEVICE_NAME:
                    // save the connected device's name
                    mConnectedDeviceName = msg.getData().getString(DEVICE_NAME);
                    Toast.makeText(getApplicationContext(), getString(R.string.connect_to) + " " + mConnectedDeviceName, Toast.LENGTH_SHORT).show();
                    break;
                case ConnectService.MESSAGE_TOAST:// 隐藏进度条，显示提示
                    // The message payload is ignored here and no toast is shown; the progress bar
                    // and the tip layout simply swap visibility.
                    mProgress.setVisibility(View.GONE);
                    mTipLl.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    /**
     * Holds the text of JSON chunks that have not yet formed a complete object. Only handleMessage
     * reads or writes it, on the handler's thread.
     */
    private String splitString="";

    @Override
    public void onActivityResult(int requesstCode, int resultCode, Intent data) {
        super.onActivityResult(requesstCode, resultCode, data);
        // Only REQUEST_CONNECT_DEVICE is handled. Other codes, including 123 from the
        // install-permission dialog, reach only super.
        switch (requesstCode) {
            case REQUEST_CONNECT_DEVICE:
                if (resultCode == Activity.RESULT_OK) {
                    // Get the device MAC address
                    address = data.getExtras().getString(BluetoothDeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    // Get the BluetoothDevice object
                    BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
                    // Attempt to connect to the device
                    mConnectService.stop();
                    mConnectService.start();
                    mConnectService.connect(device);
                    Log.i("lgh", "连接设备");
                }
                break;
        }
    }

    /**
     * Fetches model.txt with a blocking OkHttp call on a plain background thread, from the URL
     * that host() returns. The body is stored under "model" only on a successful response; any
     * failure is ignored and the earlier stored value stays.
     */
    private void getModelData() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(SelnoliaBluetoothUtils.host("http://apidl.vendor.example") + "/dac/model.txt").build();
                // try-with-resources closes the response, and with it the body stream, after
                // string() has read it.
                try (Response response = client.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        String string = response.body().string();
                        spUtils.put("model", string);
                    }
                } catch (Exception e) {
                }
            }
        });
        thread.start();
    }


    // 检查更新
    private void checkUpdate() {
        // The timestamp query parameter makes every request URL distinct. The reply is a JSON
        // descriptor handled in onSuccess.
        OkGo.get(SelnoliaBluetoothUtils.host("https://dl.vendor.example") + "/dac/app/vendor_app_update_v2.txt?t=" + System.currentTimeMillis()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject data = new JSONObject(s);
                    int code = data.getInt("code");
                    // Processing continues only when code is 200, "enble" is true and UpgradeUtil
                    // reports versionCode as higher than the installed version; otherwise it
                    // returns quietly.
                    if (code == 200) {
                        boolean enble = data.getBoolean("enble");
                        if (!enble) {
                            return;
                        }
                        String string = data.getString("downloadUrl");
                        String md5 = data.getString("md5");
                        int versionCode = data.getInt("versionCode");
                        boolean b = UpgradeUtil.moreHigherVersion(BluetoothMainActivity.this, versionCode);
                        if (!b) {
                            return;
                        }
                        String versionName = data.getString("versionName");
                        // The value is discarded, but a missing or non-integer showTime still
                        // throws, which aborts the update through the catch below.
                        data.getInt("showTime");
                        String updateMsg = data.getString("updateMsg");
                        // For Chinese locales, updateMsg_zh replaces updateMsg when present; every
                        // other locale keeps the default text.
                        boolean zh = Locale.getDefault().getLanguage().startsWith("zh");
                        Log.i("zxs", "onSuccess: isZH = " + zh);
                        if (zh) {
                            if (data.has("updateMsg_zh"))
                                updateMsg = data.getString("updateMsg_zh");
                        }

                        // The updater is built once, so its dialog texts come from the first
                        // descriptor that passed the checks.
                        if (apkUpdater == null) {
                            apkUpdater = new ApkUpdater.Builder(BluetoothMainActivity.this, new ApkUpdater.PermissionChecker() {
                                @Override
                                public void checkInstallPermission(String packageName, ApkUpdater.PermissionResult listener) {
                                    // Shown when the updater needs install permission. OK opens
                                    // the system unknown-sources screen for this package with
                                    // request code 123, Cancel only dismisses, and the dialog
                                    // cannot be cancelled any other way.
                                    new AlertDialog.Builder(BluetoothMainActivity.this)
                                            .setTitle(com.zalnorel.mylibrary.R.string.permission_denied)
                                            .setMessage(com.zalnorel.mylibrary.R.string.allow_install_apk)
                                            .setPositiveButton(com.zalnorel.mylibrary.R.string.ok, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    Uri packageURI = Uri.parse("package:" + getPackageName());
                                                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                                    startActivityForResult(intent, 123);
                                                }
                                            })
                                            .setNegativeButton(com.zalnorel.mylibrary.R.string.cancel, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).setCancelable(false)
                                            .show();
                                }
                            })
                                    .setDownloadDialogTitle(BluetoothMainActivity.this.getString(R.string.found_new_version))
                                    .setAuthority("com.selnolia.control.phone.fileProvider")
                                    .setDownloadDialogMessage(updateMsg)
                                    .setCheckWiFiState(false)// Set whether to check the network connection status
                                    .setNotifyTitle(BluetoothMainActivity.this.getString(R.string.download_update))// Set the title that is displayed in the notification bar while downloading
                                    .setCheckDialogTitle(BluetoothMainActivity.this.getString(R.string.found_new_version))// Set dialog box title for new version checking
                                    .setCheckDialogSubTitle(versionName)// Set the content of the version information in the version check dialog box
                                    .builder();// Create the ApkUpdater object according to the configuration

                        }
                        UpdateApkInfo updateApkInfo = new UpdateApkInfo();
                        updateApkInfo.setVersionCode(versionCode);
                        updateApkInfo.setVersionName(versionName);
                        updateApkInfo.setDownloadUrl(string);
                        updateApkInfo.setUpdateMsg(updateMsg);
                        updateApkInfo.setMd5(md5);
                        // A version listed in the updater's skip list stops here; the match is a
                        // substring test on the stored text.
                        String skipVersions = UpdateHelper.getSkipVersions(BluetoothMainActivity.this);
                        if (skipVersions != null && skipVersions.contains("" + versionCode)) {
                            Log.i("zxs", "checkUpdate: 跳过这个版本");
                            return;
                        }
                        // The check is posted to mHandler so it runs on the main-thread looper.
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

    @Override
    public ConnectService getConnectService() {
        // Returns null until setupChat has run, which happens only on the Bluetooth-enabled paths.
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
    public String getIcon() {
        // Always returns null; this screen provides no icon.
        return null;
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
        // Reads the live state from the service, so it needs mConnectService to be set.
        return mConnectService.getState();
    }

    @Override
    public void setDacDeviceInfo(String mode, String version, String la) {
        // Fragments report these values; the matching getters return them to other fragments.
        mMode = mode;
        mVersion = version;
        mLa = la;
    }

    @Override
    public void writeCMD(String cmd) {
        // A command is dropped silently when no service exists, such as while Bluetooth was off at
        // start.
        if (mConnectService == null) return;
        mConnectService.writeCMD(cmd);
    }


    public class BluetoothMonitorReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    //蓝牙开关状态变化
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // The default of 0 matches none of the handled states, so an intent
                        // without the extra changes nothing.
                        int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (blueState) {
                            case BluetoothAdapter.STATE_TURNING_ON:        // 蓝牙正在开启
                                break;
                            case BluetoothAdapter.STATE_ON:                 // 蓝牙已开启
                                // On and off only swap the tip text, and only once the home
                                // fragment exists. The tip image is not changed and no
                                // reconnection starts from here.
                                if (mHomeFragment != null) {
                                    mTip.setText(R.string.no_device_connect_tip);

                                }
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:       // 蓝牙正在关闭
                                break;
                            case BluetoothAdapter.STATE_OFF:                // 蓝牙已关闭
                                if (mHomeFragment != null) {
                                    mTip.setText(R.string.please_start_ble);
                                }
                                break;
                        }
                        break;
                }
            }
        }
    }
}
