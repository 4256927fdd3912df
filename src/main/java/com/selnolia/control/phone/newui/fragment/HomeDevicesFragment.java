/*
 * Shows the saved devices from the local database in a list, either a single vertical list or a
 * three-column staggered grid, and handles taps, menu actions, renames and deletes for each
 * device. loadDevices reads every row on a pool thread and sorts the rows by connect time, newest
 * first. It hands that list to the adapter on the UI thread, then probes each host and posts each
 * device's open state as it is found. intoDevice opens type 3 devices in the Bluetooth activity.
 * For type 1 devices it checks the connection off the main thread and, on a first failure, runs a
 * two-second discovery pass before falling back to a remote-boot dialog or an error toast. Power
 * commands and renames go out as HTTP GET requests built from the device host and port. mHandler,
 * isReConnect and mReDiscover are shared by these paths, and onDestroy clears the handler and
 * stops discovery.
 */
package com.selnolia.control.phone.newui.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalnorel.bluetooth.activity.BluetoothMainActivity;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.base.dialog.ConfirmDialog;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.client.adapter.HomeDeviceItemAdapter;
import com.selnolia.control.phone.client.bean.AddDeviceBean;
import com.selnolia.control.phone.client.dialog.DeviceControlDialog;
import com.selnolia.control.phone.client.discover.DiscoverManager;
import com.selnolia.control.phone.client.discover.DiscoveryListener;
import com.selnolia.control.phone.client.fragment.DeviceFragment;
import com.selnolia.control.phone.client.main.AddDeviceListActivity;
import com.selnolia.control.phone.client.main.AddDeviceListLandActivity;
import com.selnolia.control.phone.database.ZcpDeviceDao;
import com.selnolia.control.phone.module.apps.task.TaskPoolExecutor;
import com.selnolia.control.phone.tool.ConnectionTool;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.control.phone.tool.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.Call;
import okhttp3.Response;

import org.garrotec.tool.Toolc;
import org.garrotec.widget.old.SnapRecyclerView;

public class HomeDevicesFragment extends BaseFragment {

    /**
     * Intent extra key carrying the device MAC address to the Bluetooth activity started in
     * intoDevice.
     */
    public static String EXTRA_DEVICE_ADDRESS = "device_address";     //蓝牙mac
    /**
     * Intent extra key carrying the device name to the same Bluetooth activity.
     */
    public  static String EXTRA_DEVICE_NAME = "device_name";          //蓝牙名称
    private View mView;
    private SnapRecyclerView devicesList;
    /**
     * Bound to the main looper, so runnables posted from pool threads can touch views. Both
     * intoDevice and onDestroy drop all of its pending callbacks at once.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private ContentLoadingProgressBar progressBar;

    /**
     * Time in milliseconds of the last accepted item click. A later click arriving within 500 ms
     * of it is ignored.
     */
    long clickTime = 0;
    private View itemView;
    private ImageView btAddDevice;
    /**
     * Parsed device config from the request in initView. It stays null until that request
     * succeeds, and the request is only issued while it is null.
     */
    private AddDeviceBean addDeviceBean;
    /**
     * Path and query prefix for the key endpoint. sendKey appends the command directly after
     * "Key.", so "PowerOn.Reboot" yields "...?key=Key.PowerOn.Reboot".
     */
    String KEY = "/SelnoliaControlCenter/RemoteControl/sendkey?key=Key.";
    private HomeDeviceItemAdapter homeDeviceItemAdapter;
    private ConfirmDialog<Object> mBootDialog;
    /**
     * True once intoDevice has started a rediscovery for the current attempt, so a second connect
     * failure goes straight to the boot dialog or toast. Each item click resets it to false.
     */
    private boolean isReConnect = false;
    /**
     * Most recent discovery started for reconnecting, kept so stopReDiscover can end it when a
     * connect result arrives or the fragment is destroyed.
     */
    private DiscoverManager mReDiscover;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_devices, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;
        devicesList = (SnapRecyclerView) view.findViewById(R.id.devices_list);
        progressBar = mView.findViewById(R.id.progress);
        btAddDevice = mView.findViewById(R.id.bt_add_device);
        btAddDevice.setOnClickListener(view1 -> {

        });
        progressBar.hide();
        // The callback named menu opens a DeviceControlDialog for the tapped item. Its actions are
        // handled by onMenuClickListener.
        homeDeviceItemAdapter = new HomeDeviceItemAdapter(new HomeDeviceItemAdapter.OnDeleteListener() {
            @Override
            public void menu(ZcpDevice item) {
                DeviceControlDialog deviceMenuDialog = new DeviceControlDialog(getContext(),item,true);
                deviceMenuDialog.setOnMenuClickListener(onMenuClickListener);
                deviceMenuDialog.show();
            }
        });

        // landMenuListener handles rename and delete requests raised by the adapter. Its rename
        // only updates the local record and does not notify the device.
        homeDeviceItemAdapter.setOnMenuListener(landMenuListener);
        // A true orientation result selects a plain vertical list. Otherwise a three-column
        // staggered grid is used, and only that branch adds the spacing decoration, which depends
        // on the grid manager.
        if (OrientationUtil.getOrientation()) {
            devicesList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
        } else {
            int space = getResources().getDimensionPixelSize(R.dimen.sw_20dp);
            devicesList.addItemDecoration(new SpaceItemDecoration(space));
            devicesList.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        }
        devicesList.setAdapter(homeDeviceItemAdapter);
        // Must run after the adapter is created, because initView registers the item click
        // listener on it.
        initView();
        Log.d("fy---", "onCreate: ");
        loadDevices(homeDeviceItemAdapter);

    }

    private void goToDevice() {
            String uuid = (String)SPUtil.get(getContext(),"config","startDevice","");
        if (!TextUtils.isEmpty(uuid)){
            ZcpDevice zcpDevice = DatabaseManager.getSession().getZcpDeviceDao().queryBuilder().where(ZcpDeviceDao.Properties.Uuid.eq(uuid)).unique();
            if (zcpDevice != null){
                intoDevice(zcpDevice);
            }
        }
    }

    /**
     * Gives each item a right offset of half the space and a bottom offset of the full space, and
     * items in the first row also get a top offset. For example, with a space of 20 px and 3
     * spans, positions 0 to 2 get top 20, right 10 and bottom 20, while position 3 gets right 10
     * and bottom 20. The cast below only holds because this decoration is added solely with a
     * StaggeredGridLayoutManager.
     */
    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        public SpaceItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 在这里可以设置item的间距
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            int position = parent.getChildAdapterPosition(view); // item position
            outRect.right =  space / 2;
            // The first spanCount adapter positions are treated as the top row.
            if (position < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;

        }
    }

    @Override
    protected String getSpliceUrl(ZcpDevice zcpDevice, String value) {
        return "http://" + zcpDevice.getHost() + ":" + zcpDevice.getPort() + value;
    }
    /**
     * Actions chosen in DeviceControlDialog. The power actions send a key request and do not wait
     * for or check its result.
     */
    DeviceControlDialog.OnMenuClickListener onMenuClickListener = new DeviceControlDialog.OnMenuClickListener() {
        @Override
        public void open(ZcpDevice item) {
           DeviceFragment.bootDevice(item);
        }

        @Override
        public void restart(ZcpDevice item) {
              sendKey("PowerOn.Reboot",item);
        }

        @Override
        public void shutDown(ZcpDevice item) {
            sendKey("PowerOn.Poweroff",item);
        }

        @Override
        public void sleep(ZcpDevice item) {
            sendKey("PowerOn.Standby",item);
        }

        // Builds the URL on a TaskPoolExecutor thread so the network call stays off the UI thread.
        // For example, restart produces getSpliceUrl(device, KEY) followed by "PowerOn.Reboot".
        private void sendKey(String com,ZcpDevice zcpDevice){
            TaskPoolExecutor.run(new Runnable() {
                @Override
                public void run() {
                    String url = getSpliceUrl(zcpDevice, KEY) + com;
                    Utils.connect(url);
                }
            });
        }

        @Override
        public void connect(ZcpDevice item) {
            intoDevice(item);
        }

        @Override
        public void clearHistory(ZcpDevice item) {
            // Runs on a new thread so the database read and delete stay off the UI thread. The
            // device is matched by id, only the first match is deleted, and the list is then
            // reloaded.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<ZcpDevice> zcpDeviceList = DatabaseManager.getSession().getZcpDeviceDao().loadAll();
                    Long id = item.getId();
                    for (ZcpDevice zcpDevice : zcpDeviceList) {
                        if (zcpDevice.getId().equals(id)) {
                            DatabaseManager.getSession().getZcpDeviceDao().delete(zcpDevice);
                            break;
                        }
                    }
                    loadDevices(homeDeviceItemAdapter);
                }
            }).start();
        }

        @Override
        public void reName(ZcpDevice zcpDevice) {
            String startworkspace = zcpDevice.getDeviceName();
            EditDialog<ZcpDevice>  editDialog = new EditDialog(getContext(),zcpDevice).setTitleRes(R.string.rename).setText(startworkspace).setOnEditListener(new EditDialog.OnEditListener<ZcpDevice>() {
                @Override
                public boolean onEdit(ZcpDevice object, String text) {
                    if (TextUtils.isEmpty(text)) {
                        ToastUtil.showToast(getContext(), R.string.msg_device_name_empty);
                        return false;
                    }
                    zcpDevice.setReName(text);
                    DatabaseManager.getSession().getZcpDeviceDao().update(zcpDevice);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            deviceRename(zcpDevice.getHost(),text);
                        }
                    }).start();
                    loadDevices(homeDeviceItemAdapter);
                    return true;
                }
            });
            editDialog.show();
        }

        // URL-encodes the name as UTF-8 so spaces and non-ASCII text survive the query; for
        // example, "Living Room" becomes "Living+Room". The request uses App.ZCP_PORT rather than
        // the device's stored port and a 3 second connect timeout. The response body is closed,
        // and any failure is silently dropped.
        private void deviceRename(String host, String name) {
            String newName;
            try {
                newName = URLEncoder.encode(name, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return;
            }
            String requestUrl = "http://" + host + ":" + App.ZCP_PORT + "/SystemSettings/geneicSettings/setDeviceName?name=" + newName;
            try {
                OkGo.get(requestUrl).connTimeOut(3000).execute().body().close();
            } catch (Exception ignored) {

            }
        }
    };


    HomeDeviceItemAdapter.OnMenuListener landMenuListener = new HomeDeviceItemAdapter.OnMenuListener() {

        @Override
        public void rename(ZcpDevice zcpDevice){
            String startworkspace = zcpDevice.getDeviceName();
            EditDialog<ZcpDevice>  editDialog = new EditDialog(getContext(),zcpDevice).setTitleRes(R.string.rename).setText(startworkspace).setOnEditListener(new EditDialog.OnEditListener<ZcpDevice>() {
                @Override
                public boolean onEdit(ZcpDevice object, String text) {
                    if (TextUtils.isEmpty(text)) {
                        ToastUtil.showToast(getContext(), R.string.msg_device_name_empty);
                        return false;
                    }
                    zcpDevice.setReName(text);
                    DatabaseManager.getSession().getZcpDeviceDao().update(zcpDevice);

                    loadDevices(homeDeviceItemAdapter);
                    return true;
                }
            });
            editDialog.show();
        }

        @Override
        public void delete(ZcpDevice zcpDevice) {

            // Builds and shows the dialog on the main thread. On confirm, the row whose id matches
            // the confirmed object is deleted and the list is reloaded.
            mHandler.post(() -> {
                ConfirmDialog<ZcpDevice> dialog = new ConfirmDialog<ZcpDevice>(getContext())
                        .setInfo(zcpDevice).setTip(zcpDevice.getDeviceName())
                        .setMessage(getString(R.string.tips_delete_device))
                        .setOnConfirmListener((view12, object) -> {
                            List<ZcpDevice> zcpDeviceList = DatabaseManager.getSession().getZcpDeviceDao().loadAll();
                            Long id = object.getId();
                            for (ZcpDevice zcpDevice1 : zcpDeviceList) {
                                if (zcpDevice1.getId().equals(id)) {
                                    DatabaseManager.getSession().getZcpDeviceDao().delete(zcpDevice1);
                                    break;
                                }
                            }
                            loadDevices(homeDeviceItemAdapter);
                        });
                dialog.show();
            });

        }
    };

    private void initView() {
        // A position equal to list.size() lies one past the last device and opens the add-device
        // screen, but only while a network connection is present. Any other position connects to
        // that device.
        homeDeviceItemAdapter.setOnItemClickListener((view, list, position) -> {
            if (System.currentTimeMillis() - clickTime < 500) return;
            clickTime = System.currentTimeMillis();
            this.itemView = view;
            boolean netConnected = Toolc.isNetConnected(getContext());
            if (position == list.size()) {
                if (netConnected) {
                    startActivity(new Intent(getContext(), OrientationUtil.getOrientation() ?AddDeviceListActivity.class:AddDeviceListLandActivity.class));
                } else {
                    ToastUtil.showToast(getContext(),R.string.no_net);
                }
            } else {
                ZcpDevice zcpDevice = list.get(position);
                // Reset here so each user tap allows exactly one rediscovery attempt inside
                // intoDevice.
                isReConnect = false;
                intoDevice(zcpDevice);

            }
        });
        // The device config is fetched only while addDeviceBean is null. The timestamp parameter
        // makes each URL unique so a cached response is not reused. The raw JSON is kept in
        // preferences under "zalnorel_devices".
        if (addDeviceBean == null) {
            OkGo.get(com.selnolia.control.phone.tool.Utils.host("http://config.vendor.example") + "/dmp/config/devices_v3.txt?t=" + System.currentTimeMillis())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // Any non-successful response is only logged, so addDeviceBean stays
                            // null.
                            if (response.isSuccessful()) {
                                SPUtil.putString(getContext(), "config", "zalnorel_devices", s);
                                addDeviceBean = new Gson().fromJson(s, AddDeviceBean.class);
                                // The callback may not run on the main thread, so the adapter
                                // refresh is posted to mHandler.
                                mHandler.post(() -> homeDeviceItemAdapter.notifyDataSetChanged());
                            } else
                                Log.d("2333", "onSuccess: error" + response.message());

                        }
                    });
        }

    }
    /**
     * Type 3 opens the Bluetooth screen and type 1 opens a network connection attempt. Any other
     * type does nothing.
     */
    private void intoDevice(ZcpDevice zcpDevice) {
        int type = zcpDevice.getType();
        if (type == 3) {
            // getDefaultAdapter returns null when the phone has no Bluetooth hardware, and that
            // case only shows a toast.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                Intent bluetoothIntent = new Intent(getContext(), BluetoothMainActivity.class)
                        .putExtra(EXTRA_DEVICE_ADDRESS, zcpDevice.getMac())
                        .putExtra(EXTRA_DEVICE_NAME, zcpDevice.getName());
                bluetoothIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(bluetoothIntent);
                // The uuid is remembered under "startDevice" only after the activity has been
                // launched.
                SPUtil.put(getContext(),"config","startDevice",zcpDevice.getUuid());
            } else {
                ToastUtil.showToast(getContext(),R.string.please_start_ble);
            }

        } else if (type == 1) {
            // Shows the spinner on the main thread before the blocking connection check starts on
            // the pool.
            mHandler.post(() -> {
                progressBar.show();
            });
            //do network linking

            ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on a pool thread, so it may block while the device is checked.
                    boolean connect = ConnectionTool.isConnect(zcpDevice,getContext());
                    // Drops every pending runnable on mHandler, including the 2-second rediscovery
                    // timeout of an earlier attempt, so a stale timeout cannot report failure
                    // after this result. The discovery itself is then stopped on the main thread.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.post(() -> stopReDiscover());
                    if (connect) {
                        // On success, after 500 ms the spinner is hidden, a toast shows the host,
                        // and the uuid is stored as the start device.
                        mHandler.postDelayed(() -> {
                            progressBar.post(() -> {
                                progressBar.hide();
                            });
                            Log.d("23331", "intoDevice: "+zcpDevice.isNewphone());
                            ToastUtil.showToast(
                                    getContext(),
                                    String.format(getString(R.string.home_device_connect_device_meta), zcpDevice.getHost()));

                            SPUtil.put(getContext(),"config","startDevice",zcpDevice.getUuid());
                        }, 500);
                    } else {
                        mHandler.post(() -> {
                            // First failure in this attempt: discover devices on the local network
                            // and wait for the same device to appear.
                            if (!isReConnect){
                                isReConnect = true;
                                progressBar.show();
                                //reConnect
                                DiscoverManager mDiscover = mReDiscover = new DiscoverManager(getContext());
                                mDiscover.setDiscoveryListener(new DiscoveryListener() {
                                    @Override
                                    public void onDeviceAdded(ZcpDevice device) {
                                        // Matches on uuid and re-enters intoDevice with the
                                        // discovered record instead of the stored one. Because
                                        // isReConnect is already true, a further failure goes
                                        // straight to the boot dialog or toast.
                                        if (device.getUuid().equals(zcpDevice.getUuid())) {
                                            progressBar.hide();
                                            mDiscover.stop();
                                            intoDevice(device);
                                        }
                                    }

                                    @Override
                                    public void onDeviceRemoved(ZcpDevice device) {

                                    }
                                });
                                mDiscover.joinGroup();

                                // If discovery is still running after 2 s, the device was not
                                // found. Discovery is stopped, and then a closed device that
                                // supports remote boot gets the boot dialog, while any other
                                // device gets a failure toast.
                                mHandler.postDelayed(() -> {
                                    progressBar.hide();
                                    if (!mDiscover.isStop()) {
                                        mDiscover.stop();
                                        // The open flag used here is the one set by the host probe
                                        // in loadDevices.
                                        if (!zcpDevice.isOpen()&&zcpDevice.getAbleRemoteBoot()){
                                            showBootDialog(zcpDevice);
                                        }else {
                                            ToastUtil.showToast(getContext(), R.string.unable_link_device);
                                        }
                                    }
                                }, 2000);
                            }else {
                                progressBar.hide();
                                if (!zcpDevice.isOpen()&&zcpDevice.getAbleRemoteBoot()){
                                    showBootDialog(zcpDevice);
                                }else {
                                    ToastUtil.showToast(getContext(), R.string.unable_link_device);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Reads the field once into a local, and stops that discovery only if it exists and is still
     * running.
     */
    private void stopReDiscover() {
        DiscoverManager discover = mReDiscover;
        if (discover != null && !discover.isStop()) {
            discover.stop();
        }
    }

    private void showBootDialog(ZcpDevice zcpDevice) {
        // The dialog is kept in mBootDialog. Confirming it asks DeviceFragment to boot this
        // device.
        mBootDialog = new ConfirmDialog<>(getContext()).setTip("")
                .setMessage(String.format(getString(R.string.net_boot_tip), getString(R.string.selnolia_player)))
                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                    @Override
                    public void onConform(View view, Object object) {
                        DeviceFragment.bootDevice(zcpDevice);
                    }
                }).setRightButton(R.string.net_boot);
        mBootDialog.show();
    }

    /**
     * Takes the adapter as a parameter, and all database and network work runs on the thread pool.
     */
    private void loadDevices(HomeDeviceItemAdapter homeDeviceItemAdapter) {
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ZcpDevice> zcpDeviceList = DatabaseManager.getSession().getZcpDeviceDao().loadAll();
                    // Newest connection first; for example, connect times 100, 300 and 200 give
                    // the order 300, 200, 100. The sorted list holds the same objects as
                    // zcpDeviceList, so the setOpen calls below change the records the adapter
                    // already shows.
                    List<ZcpDevice> resultList = zcpDeviceList.stream().sorted(Comparator.comparingLong(ZcpDevice::getConnectTime).reversed()).collect(Collectors.toList());
                    // The list is posted before probing, so devices appear without waiting for the
                    // per-host checks.
                    devicesList.post(() -> {
                        homeDeviceItemAdapter.setList(resultList);
                    });

                    for (ZcpDevice zcpDevice : zcpDeviceList) {
                        // Records without a host are not probed and keep their current open flag.
                        if (zcpDevice.getHost() != null) {
                            zcpDevice.setOpen(Utils.isConnect(zcpDevice.getHost(), zcpDevice.getPort()));
                            // Each device is updated on the UI thread as soon as its own probe
                            // finishes.
                            devicesList.post(() -> {
                                homeDeviceItemAdapter.updateDevice(zcpDevice);
                            });
                        }
                    }
                } catch (Exception e) {
                    // An exception stops the remaining probes, but a list already posted stays on
                    // screen.
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending delayed work, such as the 500 ms success toast and the 2 s discovery
        // timeout, so none of it runs after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        stopReDiscover();
    }
}
