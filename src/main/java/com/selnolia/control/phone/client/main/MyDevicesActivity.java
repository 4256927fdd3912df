/*
 * Lists the saved devices, keeps their reachability current and connects to the one the user
 * picks, with a control menu for booting, power keys, renaming and deleting. Database reads and
 * network probes run on pool threads, and their results reach the activity through MainHandler as
 * TidyRunnables that receive the activity. A connection attempt goes through intoDevice: a
 * reachability check, then ConnectionTool.connect. If the check fails, one round of network
 * discovery follows before a boot dialog or a failure toast. A successful connection is stored as
 * the start device, and musicStateChecker then waits for a music state before opening the player
 * screen.
 */
package com.selnolia.control.phone.client.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.MutableLiveData;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.valbedex.androidx.adapter.OnItemActionListener;
import com.valbedex.androidx.adapter.OnItemClickListener;
import com.valbedex.androidx.async.TidySafeHandler;
import com.valbedex.androidx.async.TidySafeTask;
import com.valbedex.androidx.dialog.TidyConfirmDialog;
import com.valbedex.androidx.dialog.TidyEditDialog;
import com.valbedex.androidx.util.TidyOkGoUtils;
import com.valbedex.androidx.util.TidyRecyclerViewUtils;
import com.valbedex.androidx.util.TidyThreadUtils;
import com.valbedex.androidx.util.TidySelnoliaUtils;
import com.valbedex.androidx.view.FocusLinearLayoutManager;
import com.valbedex.androidx.view.FocusRecyclerView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.adapter.HomeDeviceAdapter2;
import com.selnolia.control.phone.client.dialog.DeviceControlDialog;
import com.selnolia.control.phone.client.discover.DiscoverManager;
import com.selnolia.control.phone.client.discover.DiscoveryListener;
import com.selnolia.control.phone.client.fragment.DeviceFragment;
import com.selnolia.control.phone.tool.ConnectionTool;
import com.selnolia.control.phone.database.ZcpDeviceDao;
import com.selnolia.control.phone.module.apps.task.TaskPoolExecutor;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.control.phone.tool.Utils;
import com.selnolia.control.phone.tv.activity.MusicPlayDetailActivity;
import com.selnolia.evtool.ZalnorelTool;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;

import org.garrotec.tool.Toolc;

public class MyDevicesActivity extends BaseActivity implements OnItemClickListener<ZcpDevice>, OnItemActionListener<ZcpDevice>, ConnectionTool.OnZcpConnectionListener {

    private FocusRecyclerView devicesList;
    private HomeDeviceAdapter2 mAdapter;
    private MainHandler mMainHandler;
    ContentLoadingProgressBar progressBar;

    /**
     * Main-looper handler for the progress bar, stopDiscovery, the 2-second discovery timeout and
     * musicStateChecker. intoDevice and onDestroy clear everything queued on it at once.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    private DiscoverManager mDiscoverManager;

    /**
     * Last accepted tap time, shared by the debounce in onItemClick and in onItemAction action 1,
     * so a row tap and an add tap within 500 ms of each other also block one another.
     */
    long clickTime = 0;

    /**
     * Path prefix for remote key events; sendKey appends the key name after "Key.", so
     * "PowerOn.Reboot" becomes "...sendkey?key=Key.PowerOn.Reboot".
     */
    String KEY = "/SelnoliaControlCenter/RemoteControl/sendkey?key=Key.";

    /**
     * Limits rediscovery to one round per user click: onItemClick sets it false, and the first
     * failed check in intoDevice sets it true.
     */
    boolean isReConnect = false;

    /**
     * Carries no data, so postValue(null) works only as a signal, and onResume sends it only while
     * an observer is active.
     */
    private final MutableLiveData<Unit> mediaStyleMusicLiveData = new MutableLiveData<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_devices);
        // Pairs with detach in onDestroy, and happens before init, which may start a connection at
        // once.
        MusicManager.getInstance().attach(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list picks up devices added, renamed or deleted on other
        // screens.
        loadDevices();
        if(mediaStyleMusicLiveData.hasActiveObservers()) {
            mediaStyleMusicLiveData.postValue(null);
        }
    }

    @MusicView
    public void onStateChanged(MusicState musicState) {
        MusicManager.getInstance().setMusicState(musicState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
        // Passing null drops every pending runnable on each handler, including a running
        // musicStateChecker loop and an unfinished 2-second discovery timeout.
        mHandler.removeCallbacksAndMessages(null);
        mMainHandler.removeCallbacksAndMessages(null);
        stopDiscovery();
    }

    /**
     * Safe to call repeatedly: it stops a running manager only once, then drops the reference so a
     * later call does nothing.
     */
    private void stopDiscovery() {
        if (mDiscoverManager != null && !mDiscoverManager.isStop()) {
            mDiscoverManager.stop();
        }
        mDiscoverManager = null;
    }

    @Override
    protected void setThemeStyle() {
        if (SPUtil.isLightTheme(this)) {
            setTheme(R.style.app_ThemeLight);
        } else if (SPUtil.isDarkTheme(this)) {
            setTheme(R.style.app_ThemeDark);
        } else if (SPUtil.isBlackTheme(this)) {
            setTheme(R.style.app_ThemeBlack);
        } else {
            setTheme(R.style.app_ThemeDefault);
        }
    }

    private void init() {
        devicesList = findViewById(R.id.devices_list);
        progressBar = findViewById(R.id.progress);
        progressBar.hide();
        // Adds a vertical divider sized 20 between rows.
        devicesList.addItemDecoration(TidyRecyclerViewUtils.newVerticalItemDivider(this, 20));
        devicesList.setLayoutManager(new FocusLinearLayoutManager(this));
        mAdapter = new HomeDeviceAdapter2();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemActionListener(this);
        devicesList.setAdapter(mAdapter);
        devicesList.setFocusable(false);

        mMainHandler = new MainHandler(this);

        Log.d("fy---", "onCreate: ");

        // When started with "connectDevices" set, the activity skips the user's choice and
        // reconnects to the last connected device.
        boolean isConnectDevices = getIntent().getBooleanExtra("connectDevices", false);
        if(isConnectDevices){
            goToDevice();
        }
    }

    private void goToDevice() {
        // Reads the uuid that onConnected saved under "config"/"startDevice". The empty default
        // means no device was ever connected, and then nothing happens.
        String udid = (String) SPUtil.get(this, "config", "startDevice", "");
        if (!TextUtils.isEmpty(udid)) {
            // greenDAO's unique() gives null when no row has this uuid, for example after the
            // device was deleted, and that case is skipped below.
            ZcpDevice zcpDevice = DatabaseManager.getSession().getZcpDeviceDao().queryBuilder().where(ZcpDeviceDao.Properties.Uuid.eq(udid)).unique();
            if (zcpDevice != null) {
                intoDevice(zcpDevice);
            }
        }
    }

    @Override
    public void onItemClick(View view, List<ZcpDevice> list, int position) {
        if (System.currentTimeMillis() - clickTime < 500) return;
        clickTime = System.currentTimeMillis();
        ZcpDevice device = list.get(position);
        isReConnect = false;
        intoDevice(device);
    }

    @Override
    public void onItemAction(View view, List<ZcpDevice> list, int position, int action, Object data) {
        if (action == 1) {
            if (System.currentTimeMillis() - clickTime < 500) return;
            clickTime = System.currentTimeMillis();
            if (!Toolc.isNetConnected(this)) {
                ToastUtil.showToast(this, R.string.no_net);
            }else {
                startActivity(new Intent(MyDevicesActivity.this, AddDeviceListActivity.class));
            }
        } else if (action == 2) {
            ZcpDevice zcpDevice = list.get(position);
            DeviceControlDialog deviceDialog = new DeviceControlDialog(this, zcpDevice, true);
            deviceDialog.setOnMenuClickListener(onMenuClickListener);
            deviceDialog.show();
        }
    }

    /**
     * Routes each dialog menu entry: open and clearHistory go to boot and delete, connect goes to
     * intoDevice, and the three power entries send key events.
     */
    DeviceControlDialog.OnMenuClickListener onMenuClickListener = new DeviceControlDialog.OnMenuClickListener() {
        @Override
        public void open(ZcpDevice zcpDevice) {
            DeviceFragment.bootDevice(zcpDevice);
        }

        @Override
        public void restart(ZcpDevice zcpDevice) {
            sendKey("PowerOn.Reboot", zcpDevice);
        }

        @Override
        public void shutDown(ZcpDevice zcpDevice) {
            sendKey("PowerOn.Poweroff", zcpDevice);
        }

        @Override
        public void sleep(ZcpDevice zcpDevice) {
            sendKey("PowerOn.Standby", zcpDevice);
        }

        // Sends the request on TaskPoolExecutor so the network call stays off the main thread. The
        // result of Utils.connect is not used.
        private void sendKey(final String key, final ZcpDevice zcpDevice) {
            TaskPoolExecutor.run(new Runnable() {
                @Override
                public void run() {
                    Utils.connect(getSpliceUrl(zcpDevice, KEY) + key);
                }
            });
        }

        @Override
        public void connect(ZcpDevice zcpDevice) {
            intoDevice(zcpDevice);
        }

        @Override
        public void clearHistory(ZcpDevice zcpDevice) {
            showRemoveDeviceDialog(zcpDevice);
        }

        @Override
        public void reName(ZcpDevice zcpDevice) {
            // Mended: the diamond inferred Builder<Object>, which the TidyOnConfirmListener<Void> below does not fit.
            new TidyEditDialog.Builder<Void>(MyDevicesActivity.this)
                    .setTitle(R.string.rename)
                    .setContent(zcpDevice.getDeviceName())
                    .setOnConfirmListener(new TidyEditDialog.TidyOnConfirmListener<Void>() {
                        @Override
                        public boolean onConfirm(TidyEditDialog<Void> dialog, String text, Void data) {
                            if (TextUtils.isEmpty(text)) {
                                ZalnorelTool.toast(MyDevicesActivity.this, R.string.msg_device_name_empty);
                                return false;
                            }
                            zcpDevice.setReName(text);
                            //更新zcp数据库设备名称
                            DatabaseManager.getSession().getZcpDeviceDao().update(zcpDevice);
                            // Gets mMainHandler so the result toast is shown through the activity.
                            MyDevicesActivity.RenameTask task = new MyDevicesActivity.RenameTask(MyDevicesActivity.this, mMainHandler, zcpDevice, text);
                            TidyThreadUtils.getPool().execute(task);
                            loadDevices();
                            return false;
                        }
                    })
                    .build().show();
        }
    };


    @Override
    protected String getSpliceUrl(ZcpDevice zcpDevice, String address) {
        final StringBuilder builder = new StringBuilder();
        builder.append("http://");
        builder.append(zcpDevice.getHost());
        builder.append(":");
        builder.append(zcpDevice.getPort());
        builder.append(address);
        return builder.toString();
    }

    /**
     * 展示删除单个设备dialog
     */
    private void showRemoveDeviceDialog(ZcpDevice zcpDevice) {
        // Mended: the diamond inferred Builder<Object>, which the TidyOnConfirmListener<Void> below does not fit.
        new TidyConfirmDialog.Builder<Void>(this)
                .setMessage(R.string.msg_delete_source)
                .setOnConfirmListener(new TidyConfirmDialog.TidyOnConfirmListener<Void>() {
                    @Override
                    public boolean onConfirm(TidyConfirmDialog<Void> dialog, Void data) {
                        // Deletes on a new thread, because loading and deleting from the database
                        // would otherwise block the UI.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Reloads all rows and matches by id, not by object identity, so
                                // the row is found even though zcpDevice may be a different
                                // instance. Only the first match is deleted.
                                List<ZcpDevice> dataList = DatabaseManager.getSession().getZcpDeviceDao().loadAll();
                                Long id = zcpDevice.getId();
                                for (ZcpDevice data : dataList) {
                                    if (data.getId().equals(id)) {
                                        DatabaseManager.getSession().getZcpDeviceDao().delete(data);
                                        break;
                                    }
                                }
                                // Only queues LoadAllDeviceTask on the pool, so calling it from
                                // this background thread is fine.
                                loadDevices();
                            }
                        }).start();
                        return false;
                    }
                }).build().show();
    }

    /**
     * Only type 1 devices are handled; any other type does nothing. The reachability check runs on
     * a pool thread, and every UI step is posted back through mHandler.
     */
    final void intoDevice(ZcpDevice sourceData) {
        switch (sourceData.getType()) {
            case 1:
                mHandler.post(() -> progressBar.show());
                ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        boolean f = com.selnolia.control.phone.tool.ConnectionTool.isConnect(sourceData, MyDevicesActivity.this);
                        // Clears mHandler before posting new steps. This cancels the 2-second
                        // timeout and any musicStateChecker left by an earlier attempt, so they
                        // cannot fire on top of this one.
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.post(() -> stopDiscovery());
                        if (f) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    connect(sourceData.getHost(), true);
                                }
                            });
                        } else {
                            // On a failed check, the first failure for a click starts one 2-second
                            // discovery; a second failure goes straight to the boot dialog or the
                            // toast.
                            mHandler.post(() -> {
                                if(!isReConnect){
                                    isReConnect = true;

                                    progressBar.show();
                                    // Rediscover the device on the network before giving up
                                    DiscoverManager manager = new DiscoverManager(MyDevicesActivity.this);
                                    mDiscoverManager = manager;
                                    manager.setDiscoveryListener(new DiscoveryListener() {
                                        @Override
                                        public void onDeviceAdded(ZcpDevice device) {
                                            // Matches by uuid because the device may have a new
                                            // address. Calling intoDevice with the discovered
                                            // record retries with its current host. isReConnect is
                                            // already true, so a failure there ends the attempt
                                            // without another discovery.
                                            if (device.getUuid().equals(sourceData.getUuid())) {
                                                progressBar.hide();
                                                manager.stop();
                                                intoDevice(device);
                                            }
                                        }

                                        @Override
                                        public void onDeviceRemoved(ZcpDevice device) {

                                        }
                                    });
                                    manager.joinGroup();
                                    // Runs when no match arrived within 2000 ms; a match would
                                    // already have stopped the manager. It then offers remote boot
                                    // when the device is known to be off and allows it, otherwise
                                    // it shows a toast.
                                    mHandler.postDelayed(() -> {
                                        progressBar.hide();
                                        if (!manager.isStop()) {
                                            manager.stop();
                                            // isOpen was set by the last LoadAllDeviceTask probe,
                                            // so it is as current as the last list load.
                                            if (!sourceData.isOpen() && sourceData.getAbleRemoteBoot()) {
                                                showBootDialog(sourceData);
                                            } else {
                                                ToastUtil.showToast(MyDevicesActivity.this, R.string.unable_link_device);
                                            }
                                        }
                                    }, 2000);
                                }else{
                                    progressBar.hide();
                                    if (!sourceData.isOpen() && sourceData.getAbleRemoteBoot()) {
                                        showBootDialog(sourceData);
                                    } else {
                                        ToastUtil.showToast(MyDevicesActivity.this, R.string.unable_link_device);
                                    }
                                }
                            });
                        }
                    }
                });
                break;
        }
    }

    /**
     * Creates ConnectionTool lazily on first use and registers this activity for its result
     * callbacks; force is passed through unchanged.
     */
    final void connect(String address, boolean force) {
        if (mConnectionTool == null) {
            mConnectionTool = new ConnectionTool(this);
            mConnectionTool.setOnZcpConnectionListener(this);
        }
        mConnectionTool.connect(address, force);
    }

    private ConnectionTool mConnectionTool = null;

    final void showBootDialog(ZcpDevice data) {
        // Mended: the diamond inferred Builder<Object>, which the TidyOnConfirmListener<ZcpDevice> below does not fit.
        new TidyConfirmDialog.Builder<ZcpDevice>(this)
                .setMessageGravity(Gravity.TOP | Gravity.START)
                .setMessage(String.format(getString(R.string.net_boot_tip), getString(R.string.selnolia_player)))
                .setConfirmText(R.string.net_boot)
                .setExtra(data).setOnConfirmListener(new TidyConfirmDialog.TidyOnConfirmListener<ZcpDevice>() {
                    @Override
                    public boolean onConfirm(TidyConfirmDialog<ZcpDevice> dialog, ZcpDevice data) {
                        DeviceFragment.bootDevice(data);
                        return false;
                    }
                }).build().show();
    }

    private void loadDevices() {
        // Each call queues a full reload; results arrive in handleList, then in updateDevice once
        // per reachable host.
        TidyThreadUtils.getPool().execute(new LoadAllDeviceTask(this, mMainHandler));
    }

    void handleList(List<ZcpDevice> list) {

        mAdapter.setList(list);
        devicesList.post(new Runnable() {
            @Override
            public void run() {
                if(!devicesList.hasFocus()){
                    devicesList.postFocusLayoutPosition(0);
                }
            }
        });
    }

    /**
     * Compares by reference, which works because the sorted list given to the adapter holds the
     * same objects that LoadAllDeviceTask probes. Payload 0 requests a partial rebind of that row;
     * it returns early when the adapter has no list yet.
     */
    void updateDevice(ZcpDevice device) {
        List<ZcpDevice> data = mAdapter.getList();
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            ZcpDevice zcpDevice = data.get(i);
            if (zcpDevice == device) {
                mAdapter.notifyItemChanged(i, 0);
            }
        }
    }

    @Override
    public void onConnected(ZcpDevice device, boolean force) {
        progressBar.post(() -> progressBar.hide());
        ZcpDevice ldev = DatabaseManager.getSession().getZcpDeviceDao().queryBuilder().where(ZcpDeviceDao.Properties.Uuid.eq(device.getUuid())).unique();
        if (ldev == null) {
            getApp().setDevice(device);
        } else {
            ldev.setHost(device.getHost());
            getApp().setDevice(ldev);
            getApp().setMyDevice(device);
        }
        // Saves the uuid that goToDevice reads on the next "connectDevices" start.
        SPUtil.put(MyDevicesActivity.this, "config", "startDevice", device.getUuid());
        MusicManager.reset(device);
        // Starts polling every 100 ms for a music state from the newly reset MusicManager.
        mHandler.postDelayed(musicStateChecker, 100);
    }

    @Override
    public void onConnectFail(boolean force, boolean show) {
        // Posted to the progress bar so hiding happens on the UI thread.
        progressBar.post(() -> progressBar.hide());
        ToastUtil.showToast(this, R.string.unable_link_device);
    }

    @Override
    public void onCancelConnect() {
        progressBar.post(() -> progressBar.hide());
    }

    /**
     * Re-posts itself every 100 ms until a state exists, then opens the player screen once. Only a
     * state, intoDevice or onDestroy ends the loop.
     */
    private Runnable musicStateChecker = new Runnable() {
        @Override
        public void run() {
            MusicState state = MusicManager.getInstance().getMusicState();
            if (state != null) {
                Intent intent = new Intent(MyDevicesActivity.this, MusicPlayDetailActivity.class);
                startActivity(intent);
                mHandler.removeCallbacks(this);
            } else {
                mHandler.postDelayed(this, 100);
            }
        }
    };
    public static String EXTRA_DEVICE_NAME = "device_name";
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    /**
     * URL-encodes the new name, so "Living Room" is sent as "Living+Room". It calls setDeviceName
     * on the device and shows success only for a successful HTTP response; an exception or any
     * other status shows failure.
     */
    static class RenameTask extends TidySafeTask<MyDevicesActivity.MainHandler> {
        private final ZcpDevice mZcpDevice;

        private final String mNewName;

        public RenameTask(Context context, MyDevicesActivity.MainHandler handler, ZcpDevice zcpDevice, String newName) {
            super(context, handler);
            mZcpDevice = zcpDevice;
            mNewName = newName;
        }

        @Override
        public void run() {
            String token;
            try {
                // UTF-8 is supported on every Java platform, so the catch below is a formality.
                token = URLEncoder.encode(mNewName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                fail();
                return;
            }
            // TidySelnoliaUtils.getBaseUrl supplies the device's base address, and the
            // setDeviceName path and encoded name are appended to it.
            String url = TidySelnoliaUtils.getBaseUrl(mZcpDevice) + "/SystemSettings/geneicSettings/setDeviceName?name=" + token;
            try {
                if (TidyOkGoUtils.get(url).execute().isSuccessful()) {
                    success();
                    return;
                }
            } catch (Exception ignored) {

            }
            fail();
        }

        private void success() {
            getHandler().post(new TidySafeHandler.TidyRunnable<MyDevicesActivity>() {
                @Override
                public void safeRun(MyDevicesActivity lifecycleOwner) {
                    ZalnorelTool.toast(lifecycleOwner, R.string.msg_operate_success);
                }
            });
        }

        private void fail() {
            getHandler().post(new TidySafeHandler.TidyRunnable<MyDevicesActivity>() {
                @Override
                public void safeRun(MyDevicesActivity lifecycleOwner) {
                    ZalnorelTool.toast(lifecycleOwner, R.string.msg_operate_fail);
                }
            });
        }
    }

    static class LoadAllDeviceTask extends TidySafeTask<MainHandler> {

        public LoadAllDeviceTask(Context context, MainHandler handler) {
            super(context, handler);
        }

        @Override
        public void run() {
            try {
                List<ZcpDevice> allDevice = DatabaseManager.getSession().getZcpDeviceDao().loadAll();
                // Sorting a copy leaves allDevice, which the probe loop walks, in its loaded
                // order, while both lists share the same device objects.
                List<ZcpDevice> allList = new ArrayList<>(allDevice);
                // Most recently connected first
                Collections.sort(allList, new Comparator<ZcpDevice>() {
                    @Override
                    public int compare(ZcpDevice left, ZcpDevice right) {
                        // Sorts descending by connect time, so 300 comes before 100. Long.compare
                        // avoids the overflow that subtracting two longs could cause.
                        return Long.compare(right.getConnectTime(), left.getConnectTime());
                    }
                });
                MainHandler mainHandler = getHandler();
                mainHandler.post(new TidySafeHandler.TidyRunnable<MyDevicesActivity>() {
                    @Override
                    public void safeRun(MyDevicesActivity lifecycleOwner) {
                        lifecycleOwner.handleList(allList);
                    }
                });

                for (ZcpDevice device : allDevice) {
                    // Devices with no host are not probed and keep their earlier open flag.
                    if (device.getHost() != null) {
                        // Updates the object shown in the adapter, so updateDevice only has to
                        // redraw that row.
                        device.setOpen(Utils.isConnect(device.getHost(), device.getPort()));
                        mainHandler.post(new TidySafeHandler.TidyRunnable<MyDevicesActivity>() {
                            @Override
                            public void safeRun(MyDevicesActivity lifecycleOwner) {
                                lifecycleOwner.updateDevice(device);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Messages sent to this handler are ignored; tasks post TidyRunnables to it, and these receive
     * the activity.
     */
    static class MainHandler extends TidySafeHandler<MyDevicesActivity> {

        public MainHandler(MyDevicesActivity lifecycleOwner) {
            super(lifecycleOwner);
        }

        @Override
        public void safeHandleMessage(MyDevicesActivity lifecycleOwner, Message msg) {

        }
    }

}
