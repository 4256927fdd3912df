/*
 * Shows devices of one model found by network discovery, leaving out hosts already in the stored
 * connection history. Each pull-to-refresh creates a DiscoverManager, loads the history on a
 * background thread, and stops discovery after 10 s. Discovery callbacks rebuild the shown list,
 * and DeviceHandler drives the scanning and "no device" hints through delayed messages. Tapping a
 * device passes it to OnZcpDeviceListener. The add menu offers a QR scan, a rescan, or manual IP
 * entry through ConnectionTool, whose results go to the host activity. onCreateView must run
 * before research, because it sets mAdapter and srl_refresh.
 */
package com.selnolia.control.phone.client.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.utils.StatusBarUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.client.adapter.DeviceAdapter;
import com.selnolia.control.phone.client.dialog.AddDevicePopWindow;
import com.selnolia.control.phone.client.dialog.DeviceControlDialog;
import com.selnolia.control.phone.client.discover.DiscoverManager;
import com.selnolia.control.phone.client.discover.DiscoveryListener;
import com.selnolia.control.phone.client.main.CaptureActivity;
import com.selnolia.control.phone.client.main.DeviceActivity;
import com.selnolia.control.phone.client.main.HomeActivity;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.selnolia.control.phone.tool.ConnectionTool;
import com.selnolia.control.phone.module.apps.task.TaskPoolExecutor;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.Utils;
import com.selnolia.control.phone.tool.WakeThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.garrotec.tool.Toolc;

public class DeviceFragment extends BaseFragment implements DiscoveryListener,
        AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Discovered devices are listed only when their name equals this value; icon and gif are image
     * sources given to Glide.
     */
    private String model;
    private String icon;
    private String gif;
    private DeviceAdapter mAdapter;
    private DiscoverManager mDiscover;
    private OnZcpDeviceListener mOnZcpDeviceListener;
    private OnZcpDeviceChangeListener mOnZcpDeviceChangeListener;
    /**
     * Created while the fragment is constructed, so it is bound to that thread's Looper.
     */
    private DeviceHandler mHandler = new DeviceHandler();
    private SmartRefreshLayout srl_refresh;
    /**
     * Cleared and refilled on every onDeviceAdded, then handed to the adapter.
     */
    ArrayList<ZcpDevice> newDevices = new ArrayList<>();
    private ImageView tipImageView;
    private View newDeviceView;
    private ConnectionTool mConnectionTool = null;
    /**
     * URL path that getSpliceUrl combines with a device; the key name is appended, e.g.
     * "...sendkey?key=Key.PowerOn.Reboot".
     */
    String KEY = "/SelnoliaControlCenter/RemoteControl/sendkey?key=Key.";
    /**
     * Assigned from the background thread in loadDevices and read in onDeviceAdded to exclude
     * known hosts.
     */
    private List<ZcpDevice> devicesHistory;
    /**
     * Snapshot of the discovery list, taken on each onDeviceAdded.
     */
    private ArrayList<ZcpDevice> copyZcpDevices = new ArrayList<>();
    /**
     * Actions from the device menu: open wakes the device by MAC, and the power actions send a key
     * request through TaskPoolExecutor so the request runs off the calling thread.
     */
    DeviceControlDialog.OnMenuClickListener onMenuClickListener = new DeviceControlDialog.OnMenuClickListener() {
        @Override
        public void open(ZcpDevice zcpDevice) {
            bootDevice(zcpDevice);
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
            connectDevice(zcpDevice);
        }

        @Override
        public void reName(ZcpDevice zcpDevice) {

        }

        @Override
        public void clearHistory(final ZcpDevice zcpDevice) {
            // Loads every stored device on a new thread and deletes those whose id matches; a null
            // id deletes nothing.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<ZcpDevice> devices = DatabaseManager.getSession().getZcpDeviceDao().loadAll();
                    Long id = zcpDevice.getId();
                    for (ZcpDevice device : devices) {
                        if (id != null && id.equals(device.getId())) {
                            DatabaseManager.getSession().getZcpDeviceDao().delete(device);
                        }
                    }
                }
            }).start();
            research();
        }
    };

    /**
     * Keeps the values in the fragment arguments, so they are read again in onCreate when the
     * fragment is recreated.
     */
    public static DeviceFragment newInstance(String model, String icon, String gif) {
        Bundle args = new Bundle();
        args.putString("model", model);
        args.putString("icon", icon);
        args.putString("gif", gif);
        DeviceFragment fragment = new DeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, model, icon and gif stay null.
        if (getArguments() != null) {
            model = getArguments().getString("model");
            icon = getArguments().getString("icon");
            gif = getArguments().getString("gif");
        }
    }

    @Override
    public void onClick(View v) {
        // Menu offsets are given in dp and scaled by density, e.g. at density 2 the menu shifts
        // -240 px across and 18 px down.
        float density = getResources().getDisplayMetrics().density;
        AddDevicePopWindow popWindow = new AddDevicePopWindow(getContext(), 2, true);
        popWindow.setOnAddDeviceListener(new AddDevicePopWindow.OnAddDeviceListener() {

            @Override
            public void onAddDeviceItemClick(int index) {
                // Menu item 0 opens the QR scanner, item 1 rescans and item 2 asks for an address
                // by hand.
                switch (index) {
                    case 0:
                        Intent intent = new Intent(getContext(), CaptureActivity.class);
                        startActivityForResult(intent, 0);
                        break;
                    case 1:
                        research();
                        break;
                    case 2:
                        new EditDialog<>(getContext())
                                .setTitleRes(R.string.add_manually)
                                .setHint(R.string.hint_addr)
                                .setInputType(InputType.TYPE_CLASS_PHONE)
                                .setOnEditListener(new EditDialog.OnEditListener<Object>() {
                                    @Override
                                    public boolean onEdit(Object bean, String content) {
                                        boolean status = false;
                                        if (Utils.isIpAddress(content)) {
                                            status = true;
                                            connect(content);
                                        } else {
                                            toast(R.string.msg_ip_invalid);
                                        }
                                        return status;
                                    }
                                })
                                .show();
                        break;
                }
            }
        });
        popWindow.showAsDropDown(v, (int) (-120 * density), (int) (9 * density));
    }

    public void setOnZcpDeviceListener(OnZcpDeviceListener zcpDeviceListener) {
        this.mOnZcpDeviceListener = zcpDeviceListener;
    }

    public void setOnZcpDeviceChangeListener(OnZcpDeviceChangeListener zcpDeviceChangeListener) {
        this.mOnZcpDeviceChangeListener = zcpDeviceChangeListener;
    }

    /**
     * Restarts discovery from an empty list. autoRefresh triggers onRefresh, which creates a new
     * DiscoverManager. Messages 0 and 2 are SCAN_NOW and NO_ONE; onDeviceAdded calls reset, which
     * cancels the pending NO_ONE once any device arrives.
     */
    public void research() {
        // Ends any refresh in progress before a new one starts 200 ms later.
        srl_refresh.finishRefresh(true);
        mHandler.reset();
        mAdapter.setDevices(new ArrayList<>(0));
        if (mDiscover != null) {
            mDiscover.stop();
        }

        srl_refresh.autoRefresh(200);
        mHandler.sendEmptyMessage(0);
        mHandler.sendEmptyMessageDelayed(2, 6000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_device, container, false);
        Activity activity = requireActivity();

        View contentLayout = root.findViewById(R.id.contentLayout);
        boolean isLandscape = OrientationUtil.getOrientation();
        // In landscape the content is pushed below the status bar plus a fixed dimension.
        if (isLandscape) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity, activity.getWindow());
            int padding = getResources().getDimensionPixelSize(R.dimen.sw_44dp) + statusBarHeight;
            contentLayout.setPadding(0, padding, 0, 0);
        }
        ListView devicesView = root.findViewById(R.id.gv_device);

        mAdapter = new DeviceAdapter(activity, false, new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, List list, int position) {
                ZcpDevice mDevice = mAdapter.getItem(position);
                // Stopping discovery and sending STOP ends the spinner and cancels the pending "no
                // device" hint before the device is handed on.
                if (mDiscover != null && !mDiscover.isStop()) {
                    mDiscover.stop();
                    mHandler.sendEmptyMessage(DeviceHandler.STOP);
                }
                connectDevice(mDevice);
            }
        });

        devicesView.setAdapter(mAdapter);
        TextView reminds = root.findViewById(R.id.reminds);
        tipImageView = root.findViewById(R.id.ing);
        Button scan_qr = root.findViewById(R.id.scan_qr);
        scan_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getLifecycleActivity(), CaptureActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        Log.i("zxs", "DeviceFragment - onCreateView: gif = " + gif);
        Glide.with(getContext()).asGif().load(gif).into(tipImageView);
        newDeviceView = root.findViewById(R.id.ll_new_device);
        srl_refresh = root.findViewById(R.id.srl_refresh);
        LinearLayout tip_layout = root.findViewById(R.id.tip_layout);
        // The handler needs these views before it handles any message, so they are set before
        // SCAN_NOW (800 ms) and NO_ONE (6 s) are queued.
        mHandler.setReminds(reminds, tipImageView, srl_refresh, scan_qr, tip_layout);
        mHandler.sendEmptyMessageDelayed(DeviceHandler.SCAN_NOW, 800);
        mHandler.sendEmptyMessageDelayed(DeviceHandler.NO_ONE, 6000);

        ClassicsHeader header = (ClassicsHeader) LayoutInflater.from(getContext()).inflate(R.layout.header_classic_header, null, false);
        header.setEnableLastTime(false);
        srl_refresh.setRefreshHeader(header);
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Discovery starts only with a network connection; otherwise the refresh ends at
                // once and the empty hint is shown.
                if (Toolc.isNetConnected(getContext())) {
                    mDiscover = new DiscoverManager(activity);
                    mDiscover.setDiscoveryListener(DeviceFragment.this);
                    mDiscover.joinGroup();
                    loadDevices();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reads mDiscover when it fires, so it acts on the newest manager; if
                            // that manager was already stopped, nothing happens.
                            if (!mDiscover.isStop()) {
                                mDiscover.stop();
                                // 再次搜索后无任何设备
                                if (mAdapter.getCount() == 0) {
                                    mHandler.sendEmptyMessage(DeviceHandler.NO_ONE);
                                }
                                mHandler.sendEmptyMessage(DeviceHandler.STOP);
                            }
                        }
                    }, 10000);
                } else {
                    srl_refresh.finishRefresh(true);
                    if (mAdapter.getCount() == 0) {
                        mHandler.sendEmptyMessage(DeviceHandler.NO_ONE);
                    }
                }
            }
        });
        Glide.with(this).load(icon).into((ImageView) root.findViewById(R.id.icon));
        // The first automatic refresh starts the first discovery run.
        srl_refresh.autoRefresh();
        return root;
    }

    @Override
    public void onDeviceAdded(ZcpDevice device) {
        // Cancels pending scan and "no device" messages and hides the hints, since a device has
        // appeared.
        mHandler.reset();
        List<ZcpDevice> devices = mDiscover.getDevices();
        copyZcpDevices.clear();
        copyZcpDevices.addAll(devices);
        // The shown list is rebuilt from the whole discovery list each time, not only from the
        // added device.
        if (newDevices != null) {
            newDevices.clear();
        }
        try {
            // Locks the discovery list while iterating, so code that locks the same list cannot
            // change it during the loop.
            synchronized (devices) {
                for (ZcpDevice newDevice : devices) {
                    boolean isKonwn = false;
                    try {

                        for (ZcpDevice device1 : devicesHistory) {
                            try {
                                if (device1.getType() != 1) {
                                    continue;
                                }

                                String fieldValue1 = device1.getHost();
                                String fieldValue = newDevice.getHost();
                                if (fieldValue1 == null) {
                                    continue;
                                }
                                if (fieldValue1.equals(fieldValue)) {
                                    isKonwn = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (!isKonwn && newDevice.getName().equals(model)) {
                            newDevice.setOpen(true);
                            newDevices.add(newDevice);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener gets the size of the filtered list.
        if (mOnZcpDeviceChangeListener != null) {
            mOnZcpDeviceChangeListener.onDeviceSizeChange(newDevices.size());
        }
        mAdapter.setDevices(newDevices);
    }

    @Override
    public void onDeviceRemoved(ZcpDevice device) {
        // Replaces the list with the manager's current devices; an empty result shows the "no
        // device" hint.
        mAdapter.setDevices(mDiscover.getDevices());
        if (mAdapter.getCount() == 0) {
            mHandler.sendEmptyMessage(DeviceHandler.NO_ONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        connectDevice(mAdapter.getItem(position));
    }

    /**
     * Sends a wake request for the device's MAC on its own thread.
     */
    public static void bootDevice(ZcpDevice device) {
        new WakeThread(device.getMac()).start();
    }

    private void connectDevice(ZcpDevice device) {
        // setOnZcpDeviceListener must be called before any device is tapped.
        mOnZcpDeviceListener.onDevice(device);
    }

    private void connect(final String content) {
        // Created once and then reused. Its callbacks are forwarded to the host activity when it
        // is a HomeActivity, HomeLandActivity or DeviceActivity; any other host gets nothing.
        if (mConnectionTool == null) {
            mConnectionTool = new ConnectionTool(getContext());
            mConnectionTool.setOnZcpConnectionListener(new ConnectionTool.OnZcpConnectionListener() {
                @Override
                public void onConnected(ZcpDevice device, boolean auto) {
                    if (getLifecycleActivity() instanceof HomeActivity) {
                        ((HomeActivity) getLifecycleActivity()).onConnected(device, auto);
                    } else if (getLifecycleActivity() instanceof HomeLandActivity) {
                        ((HomeLandActivity) getLifecycleActivity()).onConnected(device, auto);
                    }else if (getLifecycleActivity() instanceof DeviceActivity){
                        ((DeviceActivity) getLifecycleActivity()).onConnected(device, auto);
                    }
                }

                @Override
                public void onConnectFail(boolean auto, boolean isOffline) {
                    if (getLifecycleActivity() instanceof HomeActivity) {
                        ((HomeActivity) getLifecycleActivity()).onConnectFail(auto, isOffline);
                    } else if (getLifecycleActivity() instanceof HomeLandActivity) {
                        ((HomeLandActivity) getLifecycleActivity()).onConnectFail(auto, isOffline);
                    }else if (getLifecycleActivity() instanceof DeviceActivity){
                        ((DeviceActivity) getLifecycleActivity()).onConnectFail(auto, isOffline);
                    }
                }

                @Override
                public void onCancelConnect() {
                    if (getLifecycleActivity() instanceof HomeActivity) {
                        ((HomeActivity) getLifecycleActivity()).onCancelConnect();
                    } else if (getLifecycleActivity() instanceof HomeLandActivity) {
                        ((HomeLandActivity) getLifecycleActivity()).onCancelConnect();
                    }else if (getLifecycleActivity() instanceof DeviceActivity){
                        ((DeviceActivity) getLifecycleActivity()).onCancelConnect();
                    }
                }
            });
        }
        mConnectionTool.connect(content, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops discovery, ends the refresh, cancels any connection and clears the queued hint
        // messages, so nothing updates views after the fragment leaves its activity.
        if (mDiscover != null) {
            mDiscover.stop();
        }
        if (srl_refresh != null) {
            srl_refresh.finishRefresh(true);
        }
        if (mConnectionTool != null) {
            mConnectionTool.cancel();
        }
        mHandler.reset();
    }

    private void loadDevices() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                Log.i("zxs", "run: loadDevices ");
                devicesHistory = DatabaseManager.getSession().getZcpDeviceDao().loadAll();
                // Sorts by connect time, newest first. It compares the sign of the long difference
                // instead of casting it to int, so large gaps cannot overflow: times 100 and 300
                // give 300-100 > 0, so 300 comes first.
                Collections.sort(devicesHistory, new Comparator<ZcpDevice>() {
                    @Override
                    public int compare(ZcpDevice o1, ZcpDevice o2) {
                        long result = o2.getConnectTime() - o1.getConnectTime();
                        if (result > 0) {
                            return 1;
                        } else if (result < 0) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
                // Posts the result to the handler's thread. With null new devices the runnable
                // only clears the app's current device when the history is empty.
                mHandler.post(new SetupListRunnable(devicesHistory, null));
            }
        }).start();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Drives the hint views. SCAN_NOW shows the scanning text, SCANNING re-posts itself every 400
     * ms until NO_ONE, STOP or reset removes it, NO_ONE shows the empty state and STOP only ends
     * the refresh.
     */
    class DeviceHandler extends Handler {
        private TextView reminds;
        private ImageView ing;
        private SmartRefreshLayout srl_refresh;
        private Button scan_qr;
        private LinearLayout tip_layout;

        static final int SCAN_NOW = 0;
        static final int SCANNING = 1;
        static final int NO_ONE = 2;
        static final int STOP = 3;

        private int number = 0;

        void setReminds(TextView reminds, ImageView ing, SmartRefreshLayout srl_refresh, Button scan_qr, LinearLayout tip_layout) {
            this.reminds = reminds;
            this.ing = ing;
            this.srl_refresh = srl_refresh;
            this.scan_qr = scan_qr;
            this.tip_layout = tip_layout;

        }

        /**
         * Removes SCAN_NOW, SCANNING and NO_ONE but not STOP. The null checks allow it to run
         * before setReminds has supplied the views.
         */
        void reset() {
            removeMessages(SCAN_NOW);
            removeMessages(SCANNING);
            removeMessages(NO_ONE);
            if (reminds != null) reminds.setVisibility(View.GONE);
            if (ing != null) ing.setVisibility(View.GONE);
            if (scan_qr != null) scan_qr.setVisibility(View.GONE);
            if (scan_qr != null) tip_layout.setVisibility(View.GONE);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCAN_NOW:
                    reminds.setVisibility(View.VISIBLE);
                    reminds.setText(R.string.scanning_device);
                    number = 0;
                    sendEmptyMessageDelayed(SCANNING, 400);
                    break;
                case SCANNING:
                    reminds.setVisibility(View.VISIBLE);
                    reminds.setText(R.string.scanning_device);
                    sendEmptyMessageDelayed(SCANNING, 400);
                    break;
                case NO_ONE:
                    // 取消扫描中的重复发送
                    removeMessages(SCANNING);
                    ing.setVisibility(View.VISIBLE);
                    scan_qr.setVisibility(View.VISIBLE);
                    tip_layout.setVisibility(View.VISIBLE);
                    reminds.setVisibility(View.VISIBLE);
                    reminds.setText(R.string.no_device);
                    srl_refresh.finishRefresh(true);
                    // Tells the listener that zero devices are shown.
                    if (mOnZcpDeviceChangeListener != null) {
                        mOnZcpDeviceChangeListener.onDeviceSizeChange(0);
                    }
                    break;
                case STOP:
                    // Leaves the current hint text in place and only cancels the follow-up
                    // messages and ends the spinner.
                    removeMessages(SCANNING);
                    removeMessages(NO_ONE);
                    srl_refresh.finishRefresh(true);
                    break;

            }
            super.handleMessage(msg);
        }
    }

    private class SetupListRunnable implements Runnable {

        private List<ZcpDevice> devices;
        private List<ZcpDevice> newDevices;

        private SetupListRunnable(List<ZcpDevice> devices, List<ZcpDevice> newDevices) {
            this.devices = devices;
            this.newDevices = newDevices;
        }

        @Override
        public void run() {
            // With no stored devices, the app's current device is cleared.
            if (devices.size() <= 0) {
                App app = ((App) getContext().getApplicationContext());
                app.mDevice = null;
            }

            if (newDevices != null) {
                // Gives the adapter its own copy of the list, so later changes to the passed list
                // do not reach it.
                mAdapter.setDevices(new ArrayList<ZcpDevice>(newDevices));
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public interface OnZcpDeviceListener {
        /**
         * Receives the device the user chose to connect to.
         */
        void onDevice(ZcpDevice device);
    }

    public interface OnZcpDeviceChangeListener {
        /**
         * Receives the count of shown devices, or 0 when the "no device" state appears.
         */
        void onDeviceSizeChange(int size);
    }
}
