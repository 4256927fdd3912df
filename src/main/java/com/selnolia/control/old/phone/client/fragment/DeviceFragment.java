/*
 * Shows two device lists: devices saved in the database (the history), each probed for
 * reachability on a background thread, and devices found by DiscoverManager whose MAC is not in
 * the history. DeviceHandler shows an animated "scanning" status and switches it to a "no device"
 * message 6 seconds later, unless a discovery event cancels that first. Tapping a new device
 * passes it to the registered OnZcpDeviceListener. Tapping a history device opens a control dialog
 * that can wake it, send power keys, connect or delete its record. The add menu offers a QR scan,
 * a rescan or manual IP entry through ConnectionTool, whose results go to the host activity.
 */
package com.selnolia.control.old.phone.client.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.selnolia.control.old.phone.R;
import com.zalnorel.mylibrary.base.BaseFragment;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.client.adapter.DeviceAdapter;
import com.selnolia.control.phone.client.dialog.AddDevicePopWindow;
import com.selnolia.control.phone.client.dialog.DeviceControlDialog;
import com.selnolia.control.phone.client.discover.DiscoverManager;
import com.selnolia.control.phone.client.discover.DiscoveryListener;
import com.selnolia.control.phone.client.main.CaptureActivity;
import com.selnolia.control.phone.client.main.DeviceActivity;
import com.selnolia.control.phone.client.main.HomeActivity;
import com.selnolia.control.phone.tool.ConnectionTool;
import com.selnolia.control.phone.module.apps.task.TaskPoolExecutor;
import com.zalnorel.mylibrary.tool.Utils;
import com.selnolia.control.phone.tool.WakeThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.garrotec.tool.others.TaskTimer;

public class DeviceFragment extends BaseFragment implements DiscoveryListener, AdapterView.OnItemClickListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private DeviceAdapter mAdapter;
    private DeviceAdapter mHistoryAdapter;
    private DiscoverManager mDiscover;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, normally
     * the main thread. Runnables posted from the loader threads therefore touch the adapters on
     * that thread.
     */
    private DeviceHandler mHandler = new DeviceHandler();
    /**
     * The same list instance is cleared and refilled on every onDeviceAdded and handed to mAdapter
     * each time.
     */
    ArrayList<ZcpDevice> newDevices = new ArrayList<>();
    private ConnectionTool mConnectionTool = null;
    private OnZcpDeviceListener mOnZcpDeviceListener;
    private View historyDeviceView;
    private View newDeviceView;
    /**
     * Null until the first loadDevices thread assigns it. Each reload replaces the reference,
     * while pingDevices changes the open flag of its entries in place.
     */
    private List<ZcpDevice> devicesHistory;
    /**
     * A key name is appended to the device URL plus this path, e.g. "PowerOn.Reboot" ends the
     * request with "sendkey?key=Key.PowerOn.Reboot".
     */
    String KEY = "/SelnoliaControlCenter/RemoteControl/sendkey?key=Key.";

    @Override
    public void onClick(View v) {
        Resources resources = getResources();
        float density = resources.getDisplayMetrics().density;
        AddDevicePopWindow addDevicePopWindow = new AddDevicePopWindow(getContext(),2,true);
        addDevicePopWindow.setOnAddDeviceListener(new AddDevicePopWindow.OnAddDeviceListener() {
            @Override
            public void onAddDeviceItemClick(int index) {
                // Menu index 0 starts the QR capture activity with request code 0, index 1
                // restarts discovery, and index 2 asks for an address typed by hand.
                switch (index){
                    case 0:
                        startActivityForResult(new Intent(getContext(), CaptureActivity.class), 0);
                        break;
                    case 1:
                        research();
                        break;
                    case 2:
                        new EditDialog<>(getContext())
                                .setTitleRes(R.string.old_app_add_manually)
                                .setHint(R.string.old_app_hint_addr)
                                .setInputType(InputType.TYPE_CLASS_PHONE)
                                .setOnEditListener(new EditDialog.OnEditListener<Object>() {
                                    @Override
                                    public boolean onEdit(Object data, String input) {
                                        // Only text that Utils.isIpAddress accepts is passed to
                                        // connect and answered with true; any other text gets a
                                        // toast and false.
                                        if (Utils.isIpAddress(input)) {
                                            connect(input);
                                            return true;
                                        }
                                        toast(R.string.old_app_msg_ip_invalid);
                                        return false;
                                    }
                                }).show();
                        break;
                }
            }
        });
        // The offsets are in dp, scaled to pixels by density: at density 2.0 the popup is shifted
        // by -240 px horizontally and 18 px vertically.
        addDevicePopWindow.showAsDropDown(v,(int)(-120 * density),(int)(9 * density));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both panes are hidden first and exactly one is shown again, so a checked id other than
        // the two known ones leaves both hidden.
        historyDeviceView.setVisibility(View.GONE);
        newDeviceView.setVisibility(View.GONE);
        FragmentActivity lifecycleActivity = getLifecycleActivity();
        // The host's menu is visible only on the new-device tab. Hosts other than DeviceActivity
        // and HomeActivity just get the pane switch.
        if (checkedId == R.id.rb_new_device){
            if (lifecycleActivity instanceof DeviceActivity){
                ((DeviceActivity) lifecycleActivity).setMenuVis(true);
            }else if (lifecycleActivity instanceof HomeActivity){
                ((HomeActivity) lifecycleActivity).setMenuVis(true);
            }
            newDeviceView.setVisibility(View.VISIBLE);
        }else if (checkedId == R.id.rb_history){
            if (lifecycleActivity instanceof DeviceActivity){
                ((DeviceActivity) lifecycleActivity).setMenuVis(false);
            }else if (lifecycleActivity instanceof HomeActivity){
                ((HomeActivity) lifecycleActivity).setMenuVis(false);
            }
            historyDeviceView.setVisibility(View.VISIBLE);
        }
    }

    public void setOnZcpDeviceListener(OnZcpDeviceListener listener) {
        mOnZcpDeviceListener = listener;
    }

    public void research() {
        // Pending status messages are cancelled first, so an old NO_ONE cannot fire in the middle
        // of the new scan.
        mHandler.reset();
        loadDevices();
        mAdapter.setDevices(new ArrayList<>(0));
        if (null != mDiscover) {
            // The previous manager is stopped before it is replaced, so only one discovery
            // instance reports to this fragment.
            mDiscover.stop();
        }
        mDiscover = new DiscoverManager(requireActivity());
        mDiscover.setDiscoveryListener(this);
        mDiscover.joinGroup();
        mHandler.sendEmptyMessage(0);
        // SCAN_NOW starts the dot animation at once. NO_ONE shows "no device" after 6000 ms unless
        // onDeviceAdded resets the handler first.
        mHandler.sendEmptyMessageDelayed(DeviceHandler.NO_ONE, 6000);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.old_app_fragment_device, container, false);
        FragmentActivity requireActivity = requireActivity();
        ListView gridView = view.findViewById(R.id.gv_device);
        ListView historyGridView = view.findViewById(R.id.gv_device_history);
        // Both adapters must exist before loadDevices, because its posted SetupListRunnable writes
        // to mHistoryAdapter.
        mAdapter = new DeviceAdapter(requireActivity, false);
        mHistoryAdapter = new DeviceAdapter(requireActivity, true);
        gridView.setOnItemClickListener(this);
        historyGridView.setOnItemClickListener(onHistoryItemClickListener);
        gridView.setAdapter(mAdapter);
        historyGridView.setAdapter(mHistoryAdapter);
        loadDevices();
        mDiscover = new DiscoverManager(requireActivity);
        mDiscover.setDiscoveryListener(this);
        mDiscover.joinGroup();
        TextView reminds = view.findViewById(R.id.reminds);
        TextView ing = view.findViewById(R.id.ing);
        view.findViewById(R.id.re_scan).setOnClickListener(this);
        newDeviceView = view.findViewById(R.id.ll_new_device);
        historyDeviceView = view.findViewById(R.id.ll_history_devices);
        RadioButton button = view.findViewById(R.id.rb_new_device);
        // Checked before the listener is set on the group, so onCheckedChanged does not run for
        // this initial state.
        button.setChecked(true);
        RadioGroup radioGroup = view.findViewById(R.id.rg_device);
        radioGroup.setOnCheckedChangeListener(this);

        // Must come before any message is handled, since handleMessage uses both text views
        // without a null check.
        mHandler.setReminds(reminds, ing);
        // The first scan message here is delayed 800 ms, unlike research, which sends it at once.
        mHandler.sendEmptyMessageDelayed(0, 800);
        mHandler.sendEmptyMessageDelayed(DeviceHandler.NO_ONE, 6000);
        return view;
    }

    @Override
    public void onDeviceAdded(ZcpDevice device) {
        // A discovered device cancels the pending NO_ONE and hides the scanning texts.
        mHandler.reset();
        ArrayList<ZcpDevice> devices = mDiscover.getDevices();
        // Keeps a snapshot of the full discovery list as of this event.
        copyZcpDevices.clear();
        copyZcpDevices.addAll(devices);
        ArrayList<ZcpDevice> newDevices = this.newDevices;
        if (newDevices != null) {
            newDevices.clear();
        }
        try {
            synchronized (Integer.valueOf(devices.hashCode())) {
                for (ZcpDevice zcpDevice : devices) {
                    boolean history = false;
                    // A device counts as history when any saved entry has an equal MAC. The inner
                    // loop does not break, so every entry is compared.
                    for (ZcpDevice device1 : devicesHistory) {
                        if (device1.getMac().equals(zcpDevice.getMac())) {
                            history = true;
                        }
                    }
                    if (!history) {
                        // Discovered devices are shown as open, since discovery itself has just
                        // reached them.
                        zcpDevice.setOpen(true);
                        this.newDevices.add(zcpDevice);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAdapter.setDevices(this.newDevices);
    }

    @Override
    public void onDeviceRemoved(ZcpDevice device) {
        // Unlike onDeviceAdded, this shows every discovered device, history ones included. An
        // empty result posts NO_ONE at once.
        mAdapter.setDevices(mDiscover.getDevices());
        if (mAdapter.getCount() == 0) {
            mHandler.sendEmptyMessage(DeviceHandler.NO_ONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Needs setOnZcpDeviceListener to have been called first, since connectDevice calls the
        // listener without checking it.
        connectDevice(mAdapter.getItem(position));
    }

    private void bootDevice(@NonNull ZcpDevice device) {
        // The wake is sent on its own thread, identified only by the device MAC.
        new WakeThread(device.getMac()).start();
    }

    private void connectDevice(@NonNull ZcpDevice device) {
        mOnZcpDeviceListener.onDevice(device);
    }

    private void connect(@NonNull final String ip) {
        // The tool and its listener are created once and reused by every later manual connect.
        if (mConnectionTool == null) {
            mConnectionTool = new ConnectionTool(getContext());
            mConnectionTool.setOnZcpConnectionListener(new ConnectionTool.OnZcpConnectionListener() {
                @Override
                public void onConnected(ZcpDevice device, boolean isEmpty) {
                    // Each callback is forwarded to whichever of the two host activity types is
                    // attached. Any other host gets nothing.
                    if (getLifecycleActivity() instanceof HomeActivity){
                        ((HomeActivity) getLifecycleActivity()).onConnected(device,isEmpty);
                    }else if (getLifecycleActivity() instanceof DeviceActivity){
                        ((DeviceActivity) getLifecycleActivity()).onConnected(device,isEmpty);
                    }
                }

                @Override
                public void onConnectFail(boolean noSessionId, boolean isDeviceFull) {
                    if (getLifecycleActivity() instanceof HomeActivity){
                        ((HomeActivity) getLifecycleActivity()).onConnectFail(noSessionId,isDeviceFull);
                    }else if (getLifecycleActivity() instanceof DeviceActivity){
                        ((DeviceActivity) getLifecycleActivity()).onConnectFail(noSessionId,isDeviceFull);
                    }
                }

                @Override
                public void onCancelConnect() {
                    if (getLifecycleActivity() instanceof HomeActivity){
                        ((HomeActivity) getLifecycleActivity()).onCancelConnect();
                    }else if (getLifecycleActivity() instanceof DeviceActivity){
                        ((DeviceActivity) getLifecycleActivity()).onCancelConnect();
                    }
                }
            });
        }
        mConnectionTool.connect(ip, false);
    }

    @Override
    public void onDetach() {
        // Stops discovery and any connection in progress, and drops queued status messages so none
        // runs after detach.
        super.onDetach();
        if (null != mDiscover) {
            mDiscover.stop();
        }
        if (mConnectionTool != null) {
            mConnectionTool.cancel();
        }
        mHandler.reset();
    }

    private void loadDevices() {
        // Runs on a new thread because the database read and a Utils.isConnect check per device
        // can block.
        new Thread(new Runnable() {
            @Override
            public void run() {
                devicesHistory = DatabaseManager.getSession().getZcpDeviceDao().loadAll();
                Collections.sort(devicesHistory,new Comparator<ZcpDevice>(){
                    @Override
                    public int compare(ZcpDevice zcpDevice, ZcpDevice t1) {
                        // The newest connection comes first. With times 100 and 200, compare(a, b)
                        // gives ts = 100 > 0 and returns 1, so b sorts before a. Returning the
                        // sign avoids casting a long difference to int.
                        long ts = t1.getConnectTime() - zcpDevice.getConnectTime();
                        if (ts > 0){
                            return 1;
                        }else if (ts < 0){
                            return -1;
                        }
                        return 0;
                    }
                });
                for ( ZcpDevice d : devicesHistory) {
                    String host = d.getHost();
                    int port = d.getPort();
                    String mac = d.getMac();
                    boolean online = Utils.isConnect(host, port);
                    // A history device counts as open only when it answers on its host and port
                    // and also has a non-empty MAC.
                    if (online && !Utils.isEmpty(mac)) {
                        d.setOpen(true);
                    } else {
                        d.setOpen(false);
                    }
                }
                // Posted to mHandler so the adapter changes on the handler's thread. Passing null
                // leaves the new-device list unchanged.
                mHandler.post(new SetupListRunnable(devicesHistory, null));
            }
        }).start();
    }
    /**
     * Like loadDevices, but without reloading or sorting, and without the MAC condition:
     * reachability alone sets the open flag.
     */
    private void pingDevices() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                 for ( ZcpDevice d : devicesHistory) {
                    String host = d.getHost();
                    int port = d.getPort();
                    boolean online = Utils.isConnect(host, port);
                    if (online ) {
                        d.setOpen(true);
                    } else {
                        d.setOpen(false);
                    }
                }
                mHandler.post(new SetupListRunnable(devicesHistory, null));
            }
        }).start();
    }

    AdapterView.OnItemClickListener onHistoryItemClickListener = new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            ZcpDevice device = mHistoryAdapter.getItem(position);
            // The dialog reports the user's choice back through onMenuClickListener.
            DeviceControlDialog deviceControlDialog = new DeviceControlDialog(getContext(),device,true);
            deviceControlDialog.setOnMenuClickListener(onMenuClickListener);
            deviceControlDialog.show();
        }
    };

    DeviceControlDialog.OnMenuClickListener onMenuClickListener = new DeviceControlDialog.OnMenuClickListener() {
        @Override
        public void open(ZcpDevice device) {
            bootDevice(device);
        }

        @Override
        public void restart(ZcpDevice device) {
            sendKey("PowerOn.Reboot",device);
        }

        @Override
        public void shutDown(ZcpDevice device) {
            sendKey("PowerOn.Poweroff",device);
        }

        @Override
        public void sleep(ZcpDevice device) {
            sendKey("PowerOn.Standby",device);
        }
        // Runs on TaskPoolExecutor so the blocking request stays off the calling thread.
        private void sendKey(final String key, final ZcpDevice device){
            TaskPoolExecutor.run(new Runnable() {
                @Override
                public void run() {
                    Utils.connect(getSpliceUrl(device,KEY)+key);
                }
            });
        }

        @Override
        public void connect(ZcpDevice device) {
            connectDevice(device);
        }

        @Override
        public void clearHistory(final ZcpDevice device) {
            // Deletes every stored record whose id equals the device's id. Objects.equals also
            // matches when both ids are null.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<ZcpDevice> zcpDevicesList = DatabaseManager.getSession().getZcpDeviceDao().loadAll();
                    Long id = device.getId();
                    for (ZcpDevice z:zcpDevicesList) {
                        if (Objects.equals(z.getId(), id)){
                            DatabaseManager.getSession().getZcpDeviceDao().delete(z);
                        }
                    }
                }
            }).start();
            // research itself calls loadDevices, so two loader threads are started here, and
            // neither waits for the delete thread.
            research();
            loadDevices();
        }
    };

    public interface OnZcpDeviceListener {
        void onDevice(@NonNull ZcpDevice device);
    }

    /**
     * Runs on mHandler's thread and updates one or both adapters from lists gathered by a
     * background thread.
     */
    private class SetupListRunnable implements Runnable {

        private List<ZcpDevice> devices;
        private List<ZcpDevice> newDevices;

        private SetupListRunnable(List<ZcpDevice> devices, List<ZcpDevice> newDevices) {
            this.devices = devices;
            this.newDevices = newDevices;
        }

        @Override
        public void run() {
            // An empty history also clears the static App.mDevice.
            if (devices.size() <= 0){
                App app = (App) getContext().getApplicationContext();
                App.mDevice = null;
            }
            // A fresh ArrayList keeps the adapter's list separate from devicesHistory, though the
            // ZcpDevice objects are shared.
            mHistoryAdapter.setDevices(new ArrayList<>(devices));
            if (newDevices != null){
                mAdapter.setDevices(new ArrayList<>(newDevices));
            }
        }

    }

    /**
     * A static nested class, so it keeps no reference to the fragment. It only drives the two
     * status views through the three message codes.
     */
    private static final class DeviceHandler extends Handler {
        static final int SCAN_NOW = 0;
        static final int SCANNING = 1;
        static final int NO_ONE = 2;
        private TextView reminds;
        private TextView ing;
        /**
         * Counts SCANNING ticks and sets how many dots are drawn.
         */
        private int number = 0;

        void setReminds(TextView reminds, TextView ing) {
            this.reminds = reminds;
            this.ing = ing;
        }

        void reset() {
            removeMessages(SCAN_NOW);
            removeMessages(SCANNING);
            removeMessages(NO_ONE);
            if (null != reminds) {
                reminds.setVisibility(View.GONE);
            }
            if (null != ing) {
                ing.setVisibility(View.GONE);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCAN_NOW:
                    reminds.setVisibility(View.VISIBLE);
                    reminds.setText(R.string.old_app_scanning_device);
                    ing.setVisibility(View.VISIBLE);
                    ing.setText("");
                    // The counter restarts with every new scan. Each SCANNING message re-posts
                    // itself every 400 ms until reset or NO_ONE removes it.
                    number = 0;
                    sendEmptyMessageDelayed(SCANNING, 400);
                    break;
                case SCANNING:
                    reminds.setVisibility(View.VISIBLE);
                    ing.setVisibility(View.VISIBLE);
                    reminds.setText(R.string.old_app_scanning_device);
                    // number % 4 cycles the dots: ticks 0, 1, 2, 3, 4 show "", ".", "..", "...",
                    // "" before the post-increment takes effect.
                    char[] str = new char[number++ % 4];
                    Arrays.fill(str, '.');
                    ing.setText(new String(str));
                    sendEmptyMessageDelayed(SCANNING, 400);
                    break;
                case NO_ONE:
                    // Removes the queued SCANNING message so the dot loop stops and the "no
                    // device" text stays.
                    removeMessages(SCANNING);
                    reminds.setVisibility(View.VISIBLE);
                    reminds.setText(R.string.old_app_no_device);
                    ing.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }

    }

    /**
     * The timer's task re-pings the history devices and refreshes their open state in the list.
     */
    TaskTimer taskTimer = new TaskTimer() {
        @Override
        protected void onTask() {
            pingDevices();
        }
    };

    @Override
    public void onResume() {
        // The timer is started here with 2000, 2000 and cancelled in onStop, so pings repeat only
        // between those two callbacks.
        taskTimer.schedule(2000,2000);
        super.onResume();
    }

    @Override
    public void onStop() {
        taskTimer.cancel();
        super.onStop();
    }

    private ArrayList<ZcpDevice> copyZcpDevices = new ArrayList<>();
}
