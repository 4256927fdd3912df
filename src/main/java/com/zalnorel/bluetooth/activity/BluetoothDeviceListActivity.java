/*
 * Scans for nearby Bluetooth devices whose name contains the model string from the starting
 * intent, lists them, and on a tap stores the chosen device and opens the app's home screen.
 * onCreate sets up the pull-to-refresh list and a broadcast receiver, then requests permissions. A
 * grant calls autoRefresh, whose listener clears the list and calls doDiscovery. Scan results come
 * back through mReceiver, which filters by model and skips repeats using mDevicesList. The refresh
 * animation is closed either by the discovery-finished broadcast or by doDiscovery when discovery
 * cannot start, and the receiver registered in onCreate is unregistered in onDestroy.
 */
package com.zalnorel.bluetooth.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.bluetooth.R;
import com.zalnorel.bluetooth.adapter.DeviceItemAdapter;
import com.zalnorel.bluetooth.utils.SPUtils;
import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.StatusBarUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.selnolia.control.phone.database.ZcpDeviceDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BluetoothDeviceListActivity extends BaseThemeActivity {

    /**
     * Intent extras passed to the started home activity
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    /**
     * Both keys go into the home-activity intent: the address key holds the tapped device's MAC,
     * while the name key carries mModel rather than the name the device reported.
     */
    public static String EXTRA_DEVICE_NAME = "device_name";
    private BluetoothAdapter mBtAdapter;
    private DeviceItemAdapter mDeviceItemAdapter;
    private LinearLayout ll_tip;
    private TextView tip_no_device;
    private String mModel;
    private String mIcon;
    private SmartRefreshLayout refreshlayout;
    private final IntentFilter filter = new IntentFilter();
    /**
     * Devices added during the current scan, kept beside the adapter so mReceiver can drop a
     * repeated ACTION_FOUND for the same MAC and name; cleared at the start of each refresh.
     */
    private List<DeviceItemAdapter.DeviceBean> mDevicesList = new ArrayList<>();
    /**
     * Any entries here are put back into the list at the start of every refresh, before discovery
     * begins.
     */
    private List<DeviceItemAdapter.DeviceBean> mParingsList = new ArrayList<>();
    /**
     * Name filter used by isContains; onCreate replaces it with a one-element list holding the
     * intent's model string.
     */
    private List<String> mModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (OrientationUtil.isPhone(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        // The orientation is requested from OrientationUtil before super.onCreate, and the
        // following lines force the resource configuration to the same orientation so resources
        // are resolved for it.
        this.setRequestedOrientation(OrientationUtil.getOrientation() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.orientation = OrientationUtil.getOrientation() ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        resources.updateConfiguration(configuration, getResources().getDisplayMetrics());

        setContentView(R.layout.bluetooth_activity_device_list);
        View viewById = findViewById(R.id.title_layout);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this, getWindow());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewById.getLayoutParams();
        // Pushes the title bar down by the status bar height so it is not drawn underneath the
        // status bar.
        layoutParams.topMargin = statusBarHeight;
        viewById.setLayoutParams(layoutParams);
        // Preset to canceled, and no later call in this class changes it, so a caller waiting for
        // a result sees canceled whether the user backs out or picks a device.
        setResult(Activity.RESULT_CANCELED);

        SPUtils spUtils = new SPUtils(getApplicationContext());
        Intent intent1 = getIntent();
        String model = intent1.getStringExtra("model");
        mModel = model;
        mIcon = intent1.getStringExtra("icon");
        Glide.with(this).load(mIcon).into((ImageView) findViewById(R.id.icon));
        spUtils.getString("model");
        Log.i("zxs", "onCreate: modelDevice 已选择  " + model);
        // singletonList is fixed-size, so filtering on more models means replacing the whole list
        // rather than adding to it.
        mModelList = Collections.singletonList(model);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.scan);
        ll_tip = findViewById(R.id.ll_tip);
        tip_no_device = findViewById(R.id.tip_no_device);
        refreshlayout = findViewById(R.id.srl_refresh);
        ClassicsHeader inflate = (ClassicsHeader) LayoutInflater.from(this).inflate(R.layout.header_classic_header, null, false);
        inflate.setEnableLastTime(false);
        refreshlayout.setRefreshHeader(inflate);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Runs on every pull and on autoRefresh: empties the adapter, shows the tip area,
                // forgets the previous scan's devices, then restarts discovery.
                mDeviceItemAdapter.setData(new ArrayList<>());
                mDeviceItemAdapter.notifyDataSetChanged();
                ll_tip.setVisibility(View.VISIBLE);
                mDevicesList.clear();
                for (DeviceItemAdapter.DeviceBean bean : mParingsList) {
                    // Any carried-over entry means the list is not empty, so the tip area is
                    // hidden again.
                    ll_tip.setVisibility(View.GONE);
                    mDeviceItemAdapter.addItem(new DeviceItemAdapter.DeviceBean("" + bean.getName(), bean.getMac()));
                }
                // The no-device text stays hidden until the outcome of the new scan is known.
                tip_no_device.setVisibility(View.INVISIBLE);
                doDiscovery();
            }
        });
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDeviceItemAdapter = new DeviceItemAdapter();

        RecyclerView new_devices = findViewById(R.id.new_devices);
        new_devices.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        new_devices.setAdapter(mDeviceItemAdapter);
        mDeviceItemAdapter.setOnListItemListener(new DeviceItemAdapter.OnListItemListener() {
            @Override
            public void onClickItem(int position) {
                // Discovery is stopped before leaving; otherwise ACTION_FOUND broadcasts would
                // keep arriving until onDestroy cancels it.
                mBtAdapter.cancelDiscovery();
                String address = mDeviceItemAdapter.getData().get(position).getMac();
                String deviceName = mDeviceItemAdapter.getData().get(position).getName();
                try {
                    // device type 3 is a Bluetooth device
                    ZcpDevice mDeviceBt = DatabaseManager.getSession().getZcpDeviceDao().queryBuilder().where(ZcpDeviceDao.Properties.Type.eq(ZcpDevice.TYPE_DAC),
                            ZcpDeviceDao.Properties.Name.eq(mModel), ZcpDeviceDao.Properties.Mac.eq(address)).unique();

                    // A stored record with the same type, model name and MAC is reused, so repeat
                    // taps add no duplicates. Only when none exists is a new one inserted, with
                    // the MAC in both address arguments, the model as its rename, the reported
                    // device name and the current time.
                    if (mDeviceBt == null) {
                        mDeviceBt = new ZcpDevice(ZcpDevice.TYPE_DAC, mModel, address, address);
                        mDeviceBt.setReName(mModel);
                        mDeviceBt.setDeviceName(deviceName);
                        mDeviceBt.setConnectTime(System.currentTimeMillis());
                        if (!TextUtils.isEmpty(mIcon)) {
                            mDeviceBt.setIcon(mIcon);
                        }
                        DatabaseManager.getSession().getZcpDeviceDao().insert(mDeviceBt);
                    }

                    // The home activity is looked up by class name at runtime. If the lookup or
                    // the start throws, the exception is printed and the activity still finishes
                    // below.
                    if (SPUtil.isNewUI(BluetoothDeviceListActivity.this)) {
                        Intent intent = new Intent(BluetoothDeviceListActivity.this, Class.forName("com.selnolia.control.phone.newui.activity.HomeActivityV2"));
                        intent.putExtra("deviceType", 3);
                        intent.putExtra("restartType", 1);
                        intent.putExtra(EXTRA_DEVICE_ADDRESS, address);
                        intent.putExtra(EXTRA_DEVICE_NAME, mModel);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(BluetoothDeviceListActivity.this, Class.forName("com.selnolia.control.phone.client.main.MainActivity"))
                                .putExtra(EXTRA_DEVICE_ADDRESS, address)
                                .putExtra(EXTRA_DEVICE_NAME, mModel)
                                .putExtra("connectDevices", true);
                        // CLEAR_TOP closes the activities above an existing MainActivity in the
                        // task, so that instance comes to the front instead of a second copy
                        // stacking up.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Finishes after every tap, whether or not the start succeeded.
                finish();
            }
        });

        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered before any scan can start, so no ACTION_FOUND or DISCOVERY_FINISHED broadcast
        // is missed; paired with unregisterReceiver in onDestroy.
        registerReceiver(mReceiver, filter);
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        String[] strings;
        // From API 31 the runtime Bluetooth scan, connect and advertise permissions are requested
        // as well; older versions ask only for location, which discovery results need there.
        if (Build.VERSION.SDK_INT >= 31) {
            strings = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_SCAN};
        } else {
            strings = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }
        RxPermissions rxPermissions = new RxPermissions(BluetoothDeviceListActivity.this);
        // RxPermissions emits true only when every requested permission is granted. autoRefresh
        // then shows the header and fires onRefresh, which starts the first scan. Any denial
        // closes the screen.
        rxPermissions.request(strings).subscribe(aBoolean -> {
            if (aBoolean) {
                refreshlayout.autoRefresh();
            } else {
                finish();
            }
        });
    }

    @Override
    protected void setLayoutViewPadding() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getDefaultAdapter returns null on hardware without Bluetooth, hence the guard.
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }
        unregisterReceiver(mReceiver);
    }

    /**
     * Start device discover with the BluetoothAdapter
     */
    private void doDiscovery() {
        // If we're already discovering, stop it
        if (mBtAdapter.isDiscovering()) {
            // Cancelling first lets a refresh during a running scan start it over from the
            // beginning.
            mBtAdapter.cancelDiscovery();
        }

        // Request discover from BluetoothAdapter. If it cannot start (e.g. Bluetooth is off), no
        // finished broadcast will come, so end the refresh here.
        if (!mBtAdapter.startDiscovery()) {
            // No finished broadcast will come, so the header is closed as failed here, and the
            // no-device tip is shown when the list is still empty.
            refreshlayout.finishRefresh(false);
            if (mDeviceItemAdapter.getItemCount() == 0) {
                ll_tip.setVisibility(View.VISIBLE);
                tip_no_device.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles the two actions added to filter in onCreate: adding matching devices and closing the
     * refresh when the scan ends.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                Log.i("zxs", "onReceive: 蓝牙扫描到   " + device.getName());
                // A device is skipped only if both its MAC and its name match an entry from this
                // scan, so the same device reported twice appears once, while a new name for a
                // known MAC counts as a new entry.
                for (DeviceItemAdapter.DeviceBean bean : mDevicesList){
                    if (bean.getMac().equals(device.getAddress()) && bean.getName().equals(device.getName())){
                        return;
                    }
                }
                // Only named devices whose name contains the model are listed; for example, model
                // "X1" accepts "X1 Pro" but not "X2".
                if (device.getName() != null && isContains(mModelList,device.getName())) {
                    ll_tip.setVisibility(View.GONE);
                    mDeviceItemAdapter.addItem(new DeviceItemAdapter.DeviceBean("" + device.getName(), device.getAddress()));
                    mDevicesList.add(new DeviceItemAdapter.DeviceBean(device.getName(), device.getAddress()));
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // The refresh is closed as successful even when nothing matched; in that empty
                // case the no-device tip is shown instead.
                refreshlayout.finishRefresh(true);
                Toast.makeText(BluetoothDeviceListActivity.this,R.string.scan_over, Toast.LENGTH_SHORT).show();
                if (mDeviceItemAdapter.getItemCount() == 0){
                    ll_tip.setVisibility(View.VISIBLE);
                    tip_no_device.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Substring test: returns true as soon as name contains any entry of list, and false for an
     * empty list.
     */
    private boolean isContains(List<String> list,String name){
        for (String text : list){
            if (name.contains(text)) return true;
        }
        return false;
    }
}
