/*
 * Lists the devices saved in the local database and opens the screen for the one the user picks,
 * or the last used one once per process. onCreate fixes the orientation, picks a list or a
 * three-column grid, and wires the adapter, its menus and a remote config fetch. onResume reloads
 * the list on a worker thread, sorts it by last connect time, then probes each host to update its
 * online flag. intoDevice branches on device type: type 3 saves the MAC and opens a Bluetooth
 * screen, while type 1 probes the network on a worker thread. If that probe fails, it runs one
 * two-second discovery, then offers a remote boot or shows a toast. All UI updates go back through
 * the main-thread handler or view posts.
 */
package com.selnolia.control.phone.client.main;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.dialog.SuppressibleConfirmDialog;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.client.adapter.HomeDeviceItemAdapter;
import com.selnolia.control.phone.client.bean.AddDeviceBean;
import com.selnolia.control.phone.client.dialog.DeviceControlDialog;
import com.selnolia.control.phone.client.discover.DiscoverManager;
import com.selnolia.control.phone.client.discover.DiscoveryListener;
import com.selnolia.control.phone.client.fragment.DeviceFragment;
import com.selnolia.control.phone.database.ZcpDeviceDao;
import com.selnolia.control.phone.mediastylenotification.MediaStyleMusicExtKt;
import com.selnolia.control.phone.module.apps.task.TaskPoolExecutor;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.selnolia.control.phone.newui.device.dac.DacDeviceActivity;
import com.selnolia.control.phone.tool.ConnectionTool;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.control.phone.tool.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;

import okhttp3.Call;
import okhttp3.Response;

import org.garrotec.tool.Toolc;
import org.garrotec.widget.old.SnapRecyclerView;

public class MainActivity extends BaseThemeActivity {

    /**
     * Intent extra keys that the legacy Bluetooth screen reads for the device MAC and display
     * name.
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    public static String EXTRA_DEVICE_NAME = "device_name";

    private SnapRecyclerView devicesList;
    private ContentLoadingProgressBar progressBar;
    private HomeDeviceItemAdapter homeDeviceItemAdapter;
    /**
     * Created while the activity is constructed on the main thread, so posted work runs on the UI
     * thread; it is cleared of all callbacks when a connect probe finishes and again in onDestroy.
     */
    private Handler mHandler = new Handler();
    /**
     * Time of the last accepted list click, used to drop taps that arrive within 500 ms of it.
     */
    long clickTime = 0;
    /**
     * Path and query prefix for the remote-key endpoint; sendKey appends a key name such as
     * PowerOn.Reboot after the host and port base.
     */
    String KEY = "/SelnoliaControlCenter/RemoteControl/sendkey?key=Key.";
    private ImageView btRotation;
    private ImageView btSetting;
    /**
     * Set once a failed type-1 probe has started its discovery retry, so a second failure goes
     * straight to the boot dialog or toast; only a list click resets it.
     */
    private boolean isReConnect = false;
    private final MutableLiveData<Unit> mediaStyleMusicLiveData = new MutableLiveData<>();
    /**
     * Static, so the automatic jump to the saved start device happens only on the first onCreate
     * in the process, not after recreate() or a later launch.
     */
    public static boolean isFirstConnect = true;//第一次进首页
    /**
     * Parsed device catalogue from the remote config; the fetch in initView runs only while this
     * is still null.
     */
    private AddDeviceBean addDeviceBean;
    private boolean mIsAutoConnect = true;
    /**
     * Last discovery started by a failed connect, kept so onDestroy can stop it if it is still
     * running.
     */
    private DiscoverManager mPendingDiscover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Phones always store orientation value 0; tablets get value 1 only when nothing has been
        // stored yet (value -1), so a user's earlier choice survives.
        if (OrientationUtil.isPhone(MainActivity.this)){
            OrientationUtil.setOrientation(0);
        } else {
            if (OrientationUtil.getOrientationValue() == -1) {
                OrientationUtil.setOrientation(1);
            }
        }
        // Applied before super.onCreate and setContentView so the first layout inflates in the
        // final orientation; getOrientation() true means portrait.
        setRequestedOrientation(OrientationUtil.getOrientation() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        devicesList = findViewById(R.id.devices_list);
        progressBar = findViewById(R.id.progress);
        btRotation = findViewById(R.id.bt_rotating);
        btSetting = findViewById(R.id.bt_setting);
        // The rotate button is hidden only on a phone in portrait; the settings button is shown in
        // any portrait session.
        if (OrientationUtil.isPhone(this)){
            if (OrientationUtil.getOrientation()){
                btRotation.setVisibility(View.GONE);
            }
        }
        if (OrientationUtil.getOrientation()){
            btSetting.setVisibility(View.VISIBLE);
        }
        btSetting.setOnClickListener(v->{
            startActivity(new Intent(this, HomeSettingActivity.class));
        });
        // The button icon is turned 90 degrees in portrait, so it hints at the orientation a tap
        // will switch to.
        btRotation.setRotation(OrientationUtil.getOrientation() ? 90 : 0);
        btRotation.setOnClickListener(v -> {

            // Stores 1 when the screen is portrait and 0 otherwise, then requests the matching
            // orientation at once.
            OrientationUtil.setOrientation(OrientationUtil.getOrientation() ? 1 : 0);
            setRequestedOrientation(OrientationUtil.getOrientation() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // After 300 ms, the new UI in landscape restarts at WelcomeActivity, and every other
            // case rebuilds this activity so onCreate redoes the layout choice.
            mHandler.postDelayed(() -> {
                if (SPUtil.isNewUI(this) && !OrientationUtil.getOrientation()) {
                    startActivity(new Intent(this, WelcomeActivity.class));
                } else {
                    recreate();
                }
            }, 300);
        });
        // The spinner stays hidden until intoDevice starts a type-1 connect.
        progressBar.hide();

        // Tapping an item opens DeviceControlDialog, whose menu actions are handled by
        // onMenuClickListener.
        homeDeviceItemAdapter =
                new HomeDeviceItemAdapter(item -> {
                    DeviceControlDialog dialog = new DeviceControlDialog(MainActivity.this, item, true);
                    dialog.setOnMenuClickListener(onMenuClickListener);
                    dialog.show();
                });
        // landMenuListener handles the rename and delete actions that the adapter raises itself.
        homeDeviceItemAdapter.setOnMenuListener(landMenuListener);
        // Portrait uses a single vertical list; landscape uses a three-column staggered grid, and
        // only the grid gets SpaceItemDecoration, which casts the layout manager to
        // StaggeredGridLayoutManager.
        if (OrientationUtil.getOrientation()) {
            devicesList.setLayoutManager(new LinearLayoutManager(MainActivity.this,// 上下文
                    LinearLayoutManager.VERTICAL,
                    false));// 是否反转布局
        } else {
            int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.sw_20dp);
            devicesList.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            devicesList.setLayoutManager(layoutManager);
        }
        devicesList.setAdapter(homeDeviceItemAdapter);
        initView();
        Log.d("fy---","onCreate: " );
        // Everything below runs once per process; the flag is cleared before goToDevice so a
        // recreate during navigation cannot trigger it again.
        if (!isFirstConnect) return;
        isFirstConnect = false;

        // Launches that came from settings or that ask for a connect screen skip the automatic
        // jump to the saved start device.
        if (getIntent().getBooleanExtra("fromSetting", false) || getIntent().getBooleanExtra("connectDevices", false)) {
            // noop
        } else {
            goToDevice();
        }
    }

    @Override
    protected void setThemeStyle() {
        // Checks run in a fixed order, light then dark then black, and the first match wins; if
        // none match, the default theme is used.
        if (SPUtil.isLightTheme(this)){
            setTheme(R.style.app_ThemeLight);
        }else if (SPUtil.isDarkTheme(this)) {
            setTheme(R.style.app_ThemeDark);
        }else if (SPUtil.isBlackTheme(this)) {
            setTheme(R.style.app_ThemeBlack);
        } else {
            setTheme(R.style.app_ThemeDefault);
        }
    }

    /**
     * Reads the saved startDevice preference and, if it is set, looks up one device whose Uuid
     * column equals it; an empty value or no matching row does nothing.
     */
    private void goToDevice() {
        String startDevice = (String) SPUtil.get(this, "config", "startDevice", "");
        if (!TextUtils.isEmpty(startDevice)) {
            ZcpDevice scp = (ZcpDevice) DatabaseManager.getSession().getZcpDeviceDao().queryBuilder()
                    .where(ZcpDeviceDao.Properties.Uuid.eq(startDevice))
                    .limit(1)
                    .unique();
            if (scp != null) {
                intoDevice(scp);
            }
        }
    }

    @Override
    protected String getSpliceUrl(ZcpDevice zcpDevice, String url) {
        return "http://" + zcpDevice.getHost() + ":" + zcpDevice.getPort() + url;
    }

    private void startPlayMain() {
        Intent in = new Intent(this, WelcomeActivity.class);
        startActivity(in);
    }

    private void initView() {
        // Positions 0 to size-1 are saved devices, and position size is the extra "add device"
        // cell, which opens the add screen matching the orientation, but only when a network is
        // up.
        homeDeviceItemAdapter.setOnItemClickListener((view, devices, position) -> {
            // Debounce: a second tap within 500 ms of the last accepted one is ignored, so one
            // double tap cannot start two connects.
            if (System.currentTimeMillis() - clickTime < 500) return;
            clickTime = System.currentTimeMillis();
            boolean state = Toolc.isNetConnected(MainActivity.this);
            if (position == devices.size()) {
                if (!state) {
                    ToastUtil.showToast(MainActivity.this, R.string.no_net);
                } else {
                    Intent f = new Intent(MainActivity.this, OrientationUtil.getOrientation() ? AddDeviceListActivity.class : AddDeviceListLandActivity.class);
                    startActivity(f);
                }
                return;
            }
            mIsAutoConnect = false;
            ZcpDevice device = devices.get(position);
            // A list tap always starts a fresh attempt, so a failed probe gets its one discovery
            // retry again.
            isReConnect = false;
            intoDevice(device);
        });
        if (addDeviceBean == null){
            // The timestamp query parameter makes each request URL unique, so no cache can return
            // an older copy of the file.
            OkGo.get(com.selnolia.control.phone.tool.Utils.host("http://config.vendor.example") + "/dmp/config/devices_v3.txt?t="+System.currentTimeMillis()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if(response.isSuccessful()){
                        // The raw JSON is saved to preferences before parsing, so the last fetched
                        // text is kept even if parsing throws.
                        SPUtil.putString(MainActivity.this,"config","zalnorel_devices",s);
                        addDeviceBean = new Gson().fromJson(s,AddDeviceBean.class);
                        // The adapter is refreshed through the main-thread handler so the list
                        // redraws once the catalogue has loaded.
                        mHandler.post(()->{
                            homeDeviceItemAdapter.notifyDataSetChanged();
                        });
                    }else {
                        Log.d("2333","onSuccess: error"+response.message());
                    }
                }
            });
        }



    }

    /**
     * Only types 3 and 1 are handled; a device of any other type does nothing when opened.
     */
    private void intoDevice(ZcpDevice zcpDevice) {
        int type = zcpDevice.getType();
        if (type == 3) {
            // getDefaultAdapter returns null on hardware without Bluetooth, and then the user is
            // only shown a toast.
            if (BluetoothAdapter.getDefaultAdapter() != null) {
                String mac = zcpDevice.getMac();
                if (!TextUtils.isEmpty(mac)) {
                    // Bluetooth devices are saved by MAC as the start device, while network
                    // devices are saved by UUID once connected.
                    SPUtil.put(this, "config", "startDevice", mac);
                }
                getApp().setDevice(zcpDevice);
                if (SPUtil.isNewUI(this)) {
                    Intent intent = new Intent(this, HomeActivityV2.class);
                    intent.putExtra("device_address", zcpDevice.getMac());
                    intent.putExtra("device_name", zcpDevice.getName());
                    intent.putExtra("deviceType", 3);
                    // CLEAR_TASK with NEW_TASK removes this activity and the rest of the task, so
                    // Back from the new home does not return to this list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // In portrait, the media-style music controls are stopped before the legacy
                    // Bluetooth screen opens.
                    if (OrientationUtil.getOrientation()) MediaStyleMusicExtKt.stopMusicControl(MainActivity.this);
                    Intent intent = new Intent(MainActivity.this, DacDeviceActivity.class)
                            .putExtra(EXTRA_DEVICE_ADDRESS, zcpDevice.getMac())
                            .putExtra(EXTRA_DEVICE_NAME, zcpDevice.getName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            } else {
                ToastUtil.showToast(this, R.string.please_start_ble);
            }
        } else if (type == 1) {
            // Posted rather than called directly; if the probe finishes first, the
            // removeCallbacksAndMessages call below drops this pending show.
            mHandler.post(() -> progressBar.show());
            ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Blocking reachability check, so it runs on the pool thread and never on the
                    // UI thread.
                    boolean isConnect = ConnectionTool.isConnect(zcpDevice, MainActivity.this);
                    // Drops every pending message on mHandler, including an unshown spinner post
                    // and an earlier discovery timeout, before this outcome is handled.
                    mHandler.removeCallbacksAndMessages(null);
                    if (isConnect) {
                        // On success, after 500 ms the spinner is hidden, the device UUID becomes
                        // the start device, and the new-UI home or the orientation-specific legacy
                        // home is opened.
                        mHandler.postDelayed(() -> {
                            progressBar.post(() -> progressBar.hide());
                            Log.d("23331","intoDevice: "+zcpDevice.isNewphone());
                            SPUtil.put(MainActivity.this, "config", "startDevice", zcpDevice.getUuid());
                            if(SPUtil.isNewUI(MainActivity.this)){//6.0界面
                                Intent intent = new Intent(MainActivity.this, HomeActivityV2.class);
                                intent.putExtra("connect_state",true);
                                intent.putExtra("icon",zcpDevice.getIcon());
                                intent.putExtra("model",zcpDevice.getName());
                                intent.putExtra("deviceType",1);
                                intent.putExtra("spec",zcpDevice.getHost());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(MainActivity.this, OrientationUtil.getOrientation() ? HomeActivity.class : HomeLandActivity.class);
                                intent.putExtra("icon", zcpDevice.getIcon());
                                intent.putExtra("model", zcpDevice.getName());
                                intent.putExtra("spec", zcpDevice.getHost());
                                startActivity(intent);
                            }
                        }, 500);
                    } else {
                        mHandler.post(() -> {
                            // First failure: discovery listens for the device for 2000 ms; a match
                            // with the same UUID stops it and calls intoDevice again with the
                            // discovered copy, which then skips this branch because isReConnect is
                            // already true.
                            if (!isReConnect) {
                                isReConnect = true;
                                progressBar.show();
                                DiscoverManager mDiscover = new DiscoverManager(MainActivity.this);
                                mDiscover.setDiscoveryListener(new DiscoveryListener() {
                                    @Override
                                    public void onDeviceAdded(ZcpDevice zcpDevice1) {
                                        if (zcpDevice1.getUuid().equals(zcpDevice.getUuid())) {
                                            progressBar.hide();
                                            mDiscover.stop();
                                            intoDevice(zcpDevice1);
                                        }
                                    }

                                    @Override
                                    public void onDeviceRemoved(ZcpDevice zcpDevice1) {

                                    }
                                });
                                // Kept so onDestroy can stop this discovery if the activity dies
                                // during the two-second window.
                                mPendingDiscover = mDiscover;
                                mDiscover.joinGroup();
                                // Timeout: if no match stopped discovery, it is stopped here, and
                                // a device that is not open but allows remote boot gets the boot
                                // dialog; any other case gets a "cannot connect" toast.
                                mHandler.postDelayed(() -> {
                                    progressBar.hide();
                                    if (!mDiscover.isStop()) {
                                        mDiscover.stop();

                                        if (!zcpDevice.isOpen() && zcpDevice.getAbleRemoteBoot()) {
                                            showBootDialog(zcpDevice);
                                        } else {
                                            ToastUtil.showToast(MainActivity.this, R.string.unable_link_device);
                                        }
                                    }
                                }, 2000);
                            } else {
                                // Later failures skip discovery and go straight to the boot offer
                                // or the toast.
                                progressBar.hide();
                                if (!zcpDevice.isOpen() && zcpDevice.getAbleRemoteBoot()) {
                                    showBootDialog(zcpDevice);
                                } else {
                                    ToastUtil.showToast(MainActivity.this, R.string.unable_link_device);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Returns without showing anything once the lifecycle has fallen below CREATED, that is after
     * the activity is destroyed; confirming hands the device to DeviceFragment.bootDevice.
     */
    private void showBootDialog(ZcpDevice zcpDevice) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        new com.zalnorel.mylibrary.dialog.ConfirmDialog<>(this)
                .setTip("")
                .setMessage(String.format(getString(R.string.net_boot_tip), getString(R.string.selnolia_player)))
                .setOnConfirmListener(new com.zalnorel.mylibrary.dialog.ConfirmDialog.OnConfirmListener<Object>() {
                    @Override
                    public void onConform(View v, Object o) {
                        DeviceFragment.bootDevice(zcpDevice);
                    }
                })
                .setRightButton(R.string.net_boot)
                .show();
    }

    private void showSuppressibleBootDialog(ZcpDevice zcpDevice) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        new SuppressibleConfirmDialog<>(this)
                .setTip("")
                .setMessage(String.format(getString(R.string.net_boot_tip), getString(R.string.selnolia_player)))
                .setOnConfirmListener(new SuppressibleConfirmDialog.OnConfirmListener<Object>() {
                    @Override
                    public void onConform(View v, Object o) {
                        DeviceFragment.bootDevice(zcpDevice);
                    }
                })
                .setOnCheckboxListener(new SuppressibleConfirmDialog.OnCheckboxListener() {
                    @Override
                    public void onSelected(View v, boolean selected) {
                        SPUtil.setShowWolDialog(getApplicationContext(), !selected);
                    }
                })
                .setRightButton(R.string.net_boot)
                .show();
    }

    /**
     * Runs on the pool thread: it loads all rows, posts a copy sorted by connectTime newest first
     * (a time of 200 lists before 100), then probes each device that has a host.
     */
    private void loadDevices(HomeDeviceItemAdapter adapter) {
        /**
         * 更新设备
         */
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ZcpDevice> devs = DatabaseManager.getSession().getZcpDeviceDao().loadAll();
                    List<ZcpDevice> data = new ArrayList<>(devs);
                    Collections.sort(data, new Comparator<ZcpDevice>() {
                        @Override
                        public int compare(ZcpDevice o1, ZcpDevice o2) {
                            // Arguments are reversed (o2 before o1) so the sort is descending;
                            // Long.compare avoids the overflow that subtracting two longs could
                            // cause.
                            return Long.compare(o2.getConnectTime(), o1.getConnectTime());
                        }
                    });
                    devicesList.post(() -> adapter.setList(data));
                    // The unsorted list is walked, but it holds the same objects as the sorted
                    // copy, so setOpen changes the items the adapter shows and each change is
                    // posted as its own update.
                    for (ZcpDevice device : devs) {
                        if (device.getHost() == null) {
                            continue;
                        }
                        // One blocking host and port probe per device, so the online flags appear
                        // one by one after the list itself.
                        boolean aBoolean = Utils.isConnect(device.getHost(), device.getPort());
                        device.setOpen(aBoolean);
                        devicesList.post(() -> adapter.updateDevice(device));
                    }
                } catch (Exception e) {
                    // Any database or probe failure is printed and swallowed; the list keeps
                    // whatever was last posted to it.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up devices added, renamed or deleted on other screens.
        loadDevices(homeDeviceItemAdapter);
        if (mediaStyleMusicLiveData.hasActiveObservers()) {
            mediaStyleMusicLiveData.postValue(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending spinner, navigation and timeout posts so none run against the destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        if (mPendingDiscover != null && !mPendingDiscover.isStop()) {
            mPendingDiscover.stop();
        }
    }

    /**
     * Handles menu actions from DeviceControlDialog: open boots the device, the three power
     * actions send remote keys, and the rest reconnect, delete or rename.
     */
    DeviceControlDialog.OnMenuClickListener onMenuClickListener = new DeviceControlDialog.OnMenuClickListener() {
        @Override
        public void open(ZcpDevice item) {
            DeviceFragment.bootDevice(item);
        }

        @Override
        public void restart(ZcpDevice item) {
            sendKey("PowerOn.Reboot", item);
        }

        @Override
        public void shutDown(ZcpDevice item) {
            sendKey("PowerOn.Poweroff", item);
        }

        @Override
        public void sleep(ZcpDevice item) {
            sendKey("PowerOn.Standby", item);
        }

        // Sends one GET request on the task pool to the device's base URL plus KEY plus the key
        // name; nothing handles the response.
        private void sendKey(final String key, final ZcpDevice item) {
            TaskPoolExecutor.run(new Runnable() {
                @Override
                public void run() {
                    String url = getSpliceUrl(item, KEY);
                    Utils.connect(url + key);
                }
            });
        }

        @Override
        public void connect(ZcpDevice zcpDevice) {
            intoDevice(zcpDevice);
        }

        // Deletes the row whose id equals the device id by scanning every row with Long.equals,
        // then reloads from the same worker thread, which posts its own UI updates.
        @Override
        public void clearHistory(ZcpDevice zcpDevice) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<ZcpDevice> zcpDevices = DatabaseManager.getSession().getZcpDeviceDao().loadAll();
                    Long deviceId = zcpDevice.getId();
                    for (ZcpDevice device : zcpDevices) {
                        if (device.getId().equals(deviceId)) {
                            DatabaseManager.getSession().getZcpDeviceDao().delete(device);
                            break;
                        }
                    }
                    loadDevices(homeDeviceItemAdapter);
                }
            }).start();
        }

        @Override
        public void reName(ZcpDevice zcpDevice) {
            // Rename writes the text to the captured device, not to the dialog's argument, then
            // updates the database and reloads; empty text shows a toast and onEdit returns false.
            String deviceName = zcpDevice.getDeviceName();
            new EditDialog<>(MainActivity.this, zcpDevice)
                    .setTitleRes(R.string.rename)
                    .setText(deviceName)
                    .setOnEditListener(new EditDialog.OnEditListener<ZcpDevice>() {
                        @Override
                        public boolean onEdit(ZcpDevice zcpDevice1, String text) {
                            if (TextUtils.isEmpty(text)) {
                                ToastUtil.showToast(MainActivity.this, R.string.msg_device_name_empty);
                                return false;
                            }
                            zcpDevice.setReName(text);
                            DatabaseManager.getSession().getZcpDeviceDao().update(zcpDevice);
                            loadDevices(homeDeviceItemAdapter);
                            return true;
                        }
                    }).show();
        }
    };

    /**
     * Adapter-level menu: rename behaves as in onMenuClickListener, and delete asks for
     * confirmation first.
     */
    HomeDeviceItemAdapter.OnMenuListener landMenuListener = new HomeDeviceItemAdapter.OnMenuListener() {
        @Override
        public void rename(ZcpDevice zcpDevice) {
            String deviceName = zcpDevice.getDeviceName();
            new EditDialog<>(MainActivity.this, zcpDevice)
                    .setTitleRes(R.string.rename)
                    .setText(deviceName)
                    .setOnEditListener(new EditDialog.OnEditListener<ZcpDevice>() {
                        @Override
                        public boolean onEdit(ZcpDevice zcpDevice1, String text) {
                            if (TextUtils.isEmpty(text)) {
                                ToastUtil.showToast(MainActivity.this, R.string.msg_device_name_empty);
                                return false;
                            }
                            zcpDevice.setReName(text);
                            DatabaseManager.getSession().getZcpDeviceDao().update(zcpDevice);
                            loadDevices(homeDeviceItemAdapter);
                            return true;
                        }
                    }).show();
        }

        @Override
        public void delete(ZcpDevice zcpDevice) {
            // The confirm dialog is built on the UI thread; the row is deleted only when the user
            // confirms, by the same id scan as clearHistory.
            runOnUiThread(() -> {
                new ConfirmDialog<ZcpDevice>(MainActivity.this)
                        .setInfo(zcpDevice)
                        .setTip(zcpDevice.getDeviceName())
                        .setMessage(getString(R.string.tips_delete_device))
                        .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<ZcpDevice>() {
                            @Override
                            public void onConform(View v, ZcpDevice zcpDevice) {
                                List<ZcpDevice> zcpDevices = DatabaseManager.getSession().getZcpDeviceDao().loadAll();
                                Long deviceId = zcpDevice.getId();
                                for (ZcpDevice device : zcpDevices) {
                                    if (device.getId().equals(deviceId)) {
                                        DatabaseManager.getSession().getZcpDeviceDao().delete(device);
                                        break;
                                    }
                                }
                                loadDevices(homeDeviceItemAdapter);
                            }
                        })
                        .show();
            });

        }
    };

    /**
     * Grid spacing for the landscape layout: every item gets half the space on its right and the
     * full space below it.
     */
    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int totalColumns = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // This is the adapter position, not a column index; it is compared with the span count
            // only to find the first row.
            int column = parent.getChildAdapterPosition(view);

            outRect.right = space / 2;
            // With 3 spans, positions 0, 1 and 2 also get top spacing equal to space, so the first
            // row is spaced from the top edge like the gaps between later rows.
            if (column < totalColumns) { // top row
                outRect.top = space;
            }

            outRect.bottom = space; // item bottom
        }
    }
}
