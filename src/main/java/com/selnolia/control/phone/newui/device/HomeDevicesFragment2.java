/*
 * Shows the home device list and keeps each row's live state and controls. load() runs a
 * DevicesLoader on view creation, pull-to-refresh, RefreshDeviceListEvent, deletion or a changed
 * connection dialog, and onLoadFinished feeds the adapter, the fragment's device map and the
 * nested DeviceStateRefresher. Adapter callbacks turn taps into entering a device, menus, or
 * volume, mute, rename and power commands that the refresher runs as HTTP requests on its
 * scheduled pool. Row attach and detach start and stop per-device polling, whose results land in
 * the shared row beans and reach the adapter through OnDeviceCallback on the main thread.
 */
package com.selnolia.control.phone.newui.device;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalnorel.mylibrary.adapter.common.OnItemActionListener;
import com.zalnorel.mylibrary.adapter.common.OnItemAttachListener;
import com.zalnorel.mylibrary.adapter.common.OnItemClickListener;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.github.druk.rx2dnssd.BonjourService;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.client.bean.AddDeviceBean;
import com.selnolia.control.phone.client.discover.DiscoverManager;
import com.selnolia.control.phone.client.fragment.DeviceFragment;
import com.selnolia.control.phone.client.main.AddDeviceListActivity;
import com.selnolia.control.phone.client.main.AddDeviceListLandActivity;
import com.selnolia.control.phone.module.music.utils.MusicUtils;
import com.selnolia.control.phone.module.setting.activity.SystemSettingActivity;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.selnolia.control.phone.newui.device.adapter.DeviceAdapter;
import com.selnolia.control.phone.newui.device.bean.ZalnorelMultirRoomItem;
import com.selnolia.control.phone.newui.device.bean.HomeDevice;
import com.selnolia.control.phone.newui.device.bean.HomeSubDevice;
import com.selnolia.control.phone.newui.device.dialog.ConnectionDeviceDialog;
import com.selnolia.control.phone.newui.device.dialog.DeviceGroupMenuDialog;
import com.selnolia.control.phone.newui.device.dialog.DeviceMenuDialog;
import com.selnolia.control.phone.newui.device.dialog.OfflineMenuDialog;
import com.selnolia.control.phone.newui.eventbus.CurrentDeviceOnlineEvent;
import com.selnolia.control.phone.newui.eventbus.DeviceChangedEvent;
import com.selnolia.control.phone.newui.eventbus.HomeEventBus;
import com.selnolia.control.phone.newui.eventbus.RefreshDeviceListEvent;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.control.phone.tool.WakeThread;

import java.net.Inet4Address;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.net.util.Base64;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.garrotec.tool.Toolc;

/**
 * 主页，设备功能列表页
 */
public class HomeDevicesFragment2 extends Fragment implements OnRefreshListener,
        LoaderManager.LoaderCallbacks<DevicesLoader.Result>{

    // The callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        // getActivity() is null while the fragment is not attached, so callers that cast the
        // result to HomeActivityV2 and call into it rely on the fragment being attached to that
        // activity at the moment they run.
        return getActivity();
    }

    public static String EXTRA_DEVICE_NAME = "device_name";
    public static String EXTRA_DEVICE_ADDRESS = "device_address";
    private static final String TAG = "HomeDevicesFragment";
    /**
     * 参数键：是否已连接设备
     */
    public static final String KEY_CONNECT_STATE ="connectState";
    /**
     * Used in two places, both in milliseconds: the delay before the list reloads after the
     * connection dialog closes, and the connect timeout of the refresher's volume, mute, rename
     * and power requests.
     */
    private static final int TIMEOUT = 3000;

    private View mView;
    private View mTopLayout;
    ContentLoadingProgressBar progressBar;
    private View mTitleLayout;
    private ImageView btAddDevice;
    private ImageView btAddDevice2;
    private View itemView;
    /**
     * Bound to the main looper so pool threads in intoDevice can post dialog and activity calls
     * back to the UI thread; onDestroy clears everything still queued on it.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    private DeviceAdapter mAdapter;
    /**
     * Shared by addDevice and the row click handler, so a tap on either one blocks the other for
     * 500 ms. Example: a tap at 1000 ms sets it; a second tap at 1300 ms sees 300 < 500 and is
     * dropped.
     */
    long clickTime = 0;
    App mApp;
    private RecyclerView devicesList;
    String KEY = "/SelnoliaControlCenter/RemoteControl/sendkey?key=Key.";
    boolean isReConnect = false;
    DiscoverManager mDiscoverManager;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Holds the most recent dialog built by showBootDialog; each call replaces it with a new one.
     */
    private ConfirmDialog<Object> mBootDialog;
    /**
     * Stays null until the device config download in initView has been parsed; initView only
     * starts that download while it is null.
     */
    private AddDeviceBean addDeviceBean;
    private AppBarLayout mAppBarLayout;

    /**
     * Set by the connection dialog's listener each time something changes and consumed by that
     * dialog's dismiss listener, so any number of changes made in one dialog session lead to a
     * single delayed reload.
     */
    private boolean mNeedRefreshData;
    /**
     * Recreated in every onCreateView, because stop() in onDestroyView shuts down its executor and
     * leaves the old instance unable to run tasks.
     */
    private DeviceStateRefresher mStateRefresher;
    /**
     * 是否已连接设备
     */
    private boolean mConnected;

    /**
     * The connection flag travels in the arguments Bundle rather than a constructor, so the
     * framework's no-argument recreation of the fragment still finds it in onAttach.
     */
    public static Fragment newInstance(boolean hasDevice) {
        Fragment fragment = new HomeDevicesFragment2();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_CONNECT_STATE,hasDevice);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // When the fragment has no arguments this returns before mApp is set, so mApp stays null;
        // code that later uses it, such as mStateRefresher.start(mApp), getCurrentUUID and
        // intoDevice, expects the fragment to have been created through newInstance.
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments == null){
            return;
        }
        mConnected =arguments.getBoolean(KEY_CONNECT_STATE);
        mApp = (App) context.getApplicationContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The refresher is built and started before the layout is inflated so that it is ready
        // (mReady set) by the time setAdapter in onViewCreated leads to row attach callbacks;
        // refresh() ignores calls made before start(). onResume then resumes it, onPause pauses it
        // and onDestroyView stops it.
        mStateRefresher = new DeviceStateRefresher();
        mStateRefresher.setCallback(mDeviceCallback);
        mStateRefresher.start(mApp);
        return inflater.inflate(R.layout.fragment_home_devices, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order matters here: every listener is set on the adapter before setAdapter hands it
        // to the list, and the spinner is shown before load() so that onLoadFinished, which hides
        // it, always has something to hide.
        super.onViewCreated(view, savedInstanceState);
        mView =view;
        mTopLayout =view.findViewById(R.id.title_layout_v1);
        mAppBarLayout = mView.findViewById(R.id.appBarLayout);
        mTitleLayout = mView.findViewById(R.id.title_layout);
        mSmartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);
        devicesList = view.findViewById(R.id.devices_list);
        progressBar = view.findViewById(R.id.progress);
        btAddDevice = view.findViewById(R.id.bt_add_device);
        btAddDevice2 = view.findViewById(R.id.bt_add_device2);
        initStickyHeader();

        //2.指定标题
        ClassicsHeader header = new ClassicsHeader(requireContext());
        //3.指定最后一次更新时间
        header.setEnableLastTime(false);
        //4.设置刷新头部
        mSmartRefreshLayout.setRefreshHeader(header);

        mSmartRefreshLayout.setOnRefreshListener(this);
        // Rows are rebound with payloads about once a second by the polling callbacks; with no
        // item animator those updates redraw in place without running a change animation on every
        // poll.
        devicesList.setItemAnimator(null);

        btAddDevice.setOnClickListener(view1 -> addDevice());
        btAddDevice2.setOnClickListener(view1 -> addDevice());
        mAdapter = new DeviceAdapter();
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mAdapter.setOnItemActionListener(mOnItemActionListener);
        mAdapter.setOnItemAttachListener(mOnItemAttachListener);
        mAdapter.setOnSubItemActionListener(mOnSubItemActionListener);
        mAdapter.setOnSubItemAttachListener(mOnSubItemAttachListener);
        // The same orientation flag picks both the layout and, elsewhere, which add-device screen
        // opens: true gives a single vertical list, false gives a three-column staggered grid
        // whose gaps come from SpaceItemDecoration.
        if (OrientationUtil.getOrientation()){
            devicesList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        }else {
            int space = getResources().getDimensionPixelSize(R.dimen.sw_20dp);
            // The decoration is only added in this branch, which matters because
            // SpaceItemDecoration casts the layout manager to StaggeredGridLayoutManager.
            devicesList.addItemDecoration(new SpaceItemDecoration(space));
            devicesList.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
        }

        devicesList.setAdapter(mAdapter);
        initView();
        progressBar.setVisibility(View.VISIBLE);
        load();
    }

    /**
     * Fades the compact top bar in once the app bar has scrolled further than its own top padding
     * and fades it out again below that, swapping the visibility of the full title the other way
     * round. Example: with 48 px of padding, an offset of -60 gives 60 > 48, so the top bar is
     * shown and the title hidden.
     */
    private void initStickyHeader() {
        // AtomicInteger is used as a mutable holder that both anonymous classes can capture; until
        // the posted runnable has run after layout it reads 0, so any offset at all counts as
        // collapsed.
        final AtomicInteger mExpandViewHeight = new AtomicInteger(0);
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(mTopLayout, "alpha", 0f, 1f).setDuration(200);
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(mTopLayout, "alpha", 1f, 0f).setDuration(200);
        mAppBarLayout.post(new Runnable() {
            @Override
            public void run() {
                mExpandViewHeight.set(mAppBarLayout.getPaddingTop());
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) > mExpandViewHeight.get()) {
                    // The alpha and isRunning checks keep the 200 ms animation from being
                    // restarted on every offset callback, which arrive continuously while the user
                    // scrolls.
                    if (mTopLayout.getAlpha() == 0 && !showAnimator.isRunning()) {
                        showAnimator.start();
                    }
                    mTitleLayout.setVisibility(View.INVISIBLE);
                } else {
                    if (mTopLayout.getAlpha() == 1 && !hideAnimator.isRunning()) {
                        hideAnimator.start();
                    }
                    mTitleLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscriber only receives RefreshDeviceListEvent between this registration and the
        // unregister in onStop.
        HomeEventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts polling for every device row the attach callbacks recorded before the pause,
        // each with an immediate first poll.
        mStateRefresher.resume();
    }

    private void load() {
        // onLoadFinished destroys loader 0, so each call here creates a new DevicesLoader and runs
        // a fresh load; if the loader still existed, initLoader would reuse it and only redeliver
        // its last result.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    private void notifyChangedDevice(int deviceCount) {
        // Tells other screens how many devices the list now has; a count of 0 is posted for both
        // an empty list and a failed load.
        HomeEventBus.getDefault().post(new DeviceChangedEvent(deviceCount));
    }

    private void notifyChangedDevice(int deviceCount, String name) {
        HomeEventBus.getDefault().post(new DeviceChangedEvent(deviceCount, name));
    }

    private void addDevice() {
        // Debounced with the shared clickTime, then gated on a network check: without a connection
        // only a toast appears, otherwise the add-device screen for the current orientation opens.
        if (System.currentTimeMillis() - clickTime < 500) {
            return;
        }
        clickTime = System.currentTimeMillis();
        boolean connected = Toolc.isNetConnected(getContext());
        if (!connected) {
            ToastUtil.showToast(getContext(),R.string.no_net);
        } else {
            startActivity(new Intent(getContext(), OrientationUtil.getOrientation() ? AddDeviceListActivity.class : AddDeviceListLandActivity.class));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // pause() cancels the running poll futures but keeps the remembered rows, which is what
        // lets the next onResume restart them.
        mStateRefresher.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here means a refresh event posted while the fragment is stopped is not
        // delivered to this subscriber.
        HomeEventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The refresher is stopped with the view because its callbacks rebind the adapter that
        // belongs to this view; a new refresher is made if the view is created again.
        mStateRefresher.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the delayed reload posted after the connection dialog, and any pending adapter
        // update. A rediscovery whose timeout is dropped with them is stopped here.
        mHandler.removeCallbacksAndMessages(null);
        stopDiscovery();
    }

    /**
     * Does nothing harmful when no manager exists, and always drops the reference so a stopped
     * manager is not kept alive.
     */
    void stopDiscovery() {
        if (mDiscoverManager != null && !mDiscoverManager.isStop()) {
            mDiscoverManager.stop();
        }
        mDiscoverManager = null;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts the loader; onLoadFinished calls finishRefresh to end the pull-to-refresh
        // animation when the result arrives.
        load();
    }

    /**
     * 设备列表Adapter设置的点击事件
     */
    OnItemClickListener<HomeDevice> mOnItemClickListener = new OnItemClickListener<HomeDevice>() {
        @Override
        public void onItemClick(View v, List<HomeDevice> list, int position) {
            // The click path shares clickTime with addDevice, so a row tap within 500 ms of any
            // earlier tap, including the add button, is ignored.
            if (System.currentTimeMillis() - clickTime < 500) {
                return;
            }
            clickTime = System.currentTimeMillis();
            itemView = v;

            boolean connected = Toolc.isNetConnected(getContext());

            // A position equal to the list size lies one past the last device; it is handled as
            // the add-device entry, with the same network check and orientation choice as
            // addDevice.
            if (position == list.size()) {
                if (!connected) {
                    ToastUtil.showToast(getContext(),R.string.no_net);
                } else {
                    startActivity(new Intent(getContext(), OrientationUtil.getOrientation() ? AddDeviceListActivity.class : AddDeviceListLandActivity.class));
                }
                return;
            }


            // Any other position is a real device row: the reconnect flag is cleared and
            // intoDevice decides what to do from the device type.
            ZcpDevice device = list.get(position).getZcpDevice();
            isReConnect = false;
            intoDevice(device);
        }
    };

    /**
     * 按钮点击事件回调，这里会统一管理对于设备设置，比如调整音量、打开设置等
     */
    OnItemActionListener<HomeDevice> mOnItemActionListener = new OnItemActionListener<HomeDevice>() {
        @Override
        public void onItemAction(View view, List<HomeDevice> list, int position, int action, Object object) {
            // Dispatches on the adapter's numeric action codes, each labelled in the branches
            // below. For the set-volume and offset codes the extra object is cast to int, so the
            // adapter must pass an Integer there; any other type throws ClassCastException.
            // Loading sub-devices passes the current device's UUID so the new sub list can mark
            // which entry is the phone's own current device.
            HomeDevice deviceVo = list.get(position);
            if (action == 1) {
                // 连接设备
                showConnectDialog(deviceVo);
            } else if (action == 2) {
                // 静音
                setMute(deviceVo);
            } else if (action == 3) {
                // 设置音量
                int progress = (int) object;
                setVolume(deviceVo, progress);
            } else if (action == 8) {
                // 按音量偏移值设置音量
                int progress = (int) object;
                setVolumeOffset(deviceVo, progress);
            } else if (action == 9) {
                // 音量增
                mStateRefresher.volumeUp(deviceVo);
            } else if (action == 10) {
                // 音量减
                mStateRefresher.volumeDown(deviceVo);
            } else if (action == 4) {
                // 显示设备菜单
                showDeviceMenuDialog(deviceVo);
            } else if (action == 5) {
                // 加载子设备列表
                mStateRefresher.loadSubDevices(getCurrentUUID(), deviceVo);
            } else if (action == 6) {
                // 开机
                ZcpDevice zcpDevice = deviceVo.getZcpDevice();
                showWolDialog(zcpDevice.getMac());
            } else if (action == 11) {
                // 打开设置页面
                jumpSettingActivity(deviceVo.getZcpDevice());
            }
        }
    };

    /**
     * 子设备图标上按钮点击事件响应
     */
    OnItemActionListener<HomeSubDevice> mOnSubItemActionListener = new OnItemActionListener<HomeSubDevice>() {
        @Override
        public void onItemAction(View view, List<HomeSubDevice> list, int position, int action, Object object) {
            // The sub-device codes differ from the main list's: here mute is 1, volume 2, menu 3,
            // power-on 4, up 6, down 7 and settings 8. Power-on passes the sub-device's id to
            // showWolDialog in the place where the main list passes the device MAC.
            HomeSubDevice homeSubDevice = list.get(position);
            if (action == 1) {
                // 静音
                setMute(homeSubDevice);
            } else if (action == 2) {
                // 设置音量
                int progress = (int) object;
                setSubDeviceVolume(homeSubDevice, progress);
            } else if (action == 6) {
                // 音量增
                mStateRefresher.volumeUp(homeSubDevice);
            } else if (action == 7) {
                // 音量减
                mStateRefresher.volumeDown(homeSubDevice);
            } else if (action == 4) {
                // 开机
                showWolDialog(homeSubDevice.getId());
            } else if (action == 8) {
                // 打开子设备设置
                jumpSettingActivity(homeSubDevice.getZcpDevice());
            } else if (action == 3) {
                // 显示子设备菜单
                showSubDeviceMenuDialog(homeSubDevice);
            }
        }
    };

    /**
     * 列表项显示/移出的回调，负责启动或取消设备状态刷新
     */
    OnItemAttachListener<HomeDevice> mOnItemAttachListener = new OnItemAttachListener<HomeDevice>() {
        @Override
        public void onItemAttach(View view, boolean attach, HomeDevice deviceVo, Object object) {
            // Attach starts a poll for the row right away and then once per second after each poll
            // finishes; detach cancels it, so only rows on screen are polled.
            if (attach) {
                // 设备显示在当前窗格内，执行设备状态刷新
                mStateRefresher.refresh(deviceVo);
            } else {
                // 设备显示在当前窗格外，取消刷新
                mStateRefresher.cancel(deviceVo);
            }
        }
    };

    /**
     * 子设备列表项显示/移出的回调，负责启动或取消子设备状态刷新
     */
    OnItemAttachListener<HomeSubDevice> mOnSubItemAttachListener = new OnItemAttachListener<HomeSubDevice>() {
        @Override
        public void onItemAttach(View view, boolean attach, HomeSubDevice homeSubDevice, Object object) {
            // Same pattern for sub-device rows, polling their volume rather than full play state.
            if (attach) {
                // 子设备显示在当前窗格内，执行刷新
                mStateRefresher.refresh(homeSubDevice);
            } else {
                // 子设备显示在当前窗格外，取消刷新
                mStateRefresher.cancel(homeSubDevice);
            }
        }
    };

    /**
     * 设备状态刷新回调，在加载设备列表时会在此类中去刷新设备状态
     */
    private final OnDeviceCallback mDeviceCallback = new OnDeviceCallback() {
        @Override
        public void onFullRefreshDeviceState(String uuid) {
            // Called on the main thread through the refresher's handler. Every row whose id
            // matches is rebound in full with no payload, so a duplicated id gets each of its rows
            // updated.
            List<HomeDevice> list = mAdapter.getList();
            if (list == null || list.isEmpty()) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getId(), uuid)) {
                    mAdapter.notifyItemChanged(i);
                }
            }
        }

        /**
         * 刷新设备的连接状态
         * @param uuid id
         */
        @Override
        public void onRefreshDeviceState(String uuid) {
            // The payload carries a single boolean flag naming the part of the row to rebind, here
            // the connection state; the adapter's partial bind receives it instead of a full
            // rebind.
            Bundle payload = new Bundle();
            payload.putBoolean("refreshDevice", true);
            refreshItem(uuid, payload);
        }

        /**
         * 刷新设备的音量
         * @param uuid id
         */
        @Override
        public void onRefreshDeviceVolume(String uuid) {
            // Flags only the volume part of the row for rebinding, which the refresher uses after
            // volume reads and changes.
            Bundle payload = new Bundle();
            payload.putBoolean("refreshVolume", true);
            refreshItem(uuid, payload);
        }

        /**
         * 子设备列表刷新
         * @param uuid id
         */
        @Override
        public void onRefreshSubDevices(String uuid) {
            // Flags the row's embedded sub-device list for rebinding after GetSubDeviceList has
            // replaced it.
            Bundle payload = new Bundle();
            payload.putBoolean("refreshSubDeviceList", true);
            refreshItem(uuid, payload);
        }

        /**
         * 子设备刷新
         * @param uuid id
         */
        @Override
        public void onRefreshSubDeviceState(String uuid) {
            refreshSubDeviceState(uuid);
        }

        private void refreshItem(String uuid, Bundle payload) {
            // Linear scan by id; nothing happens before the first list has been set, when the
            // adapter list is null or empty.
            List<HomeDevice> list = mAdapter.getList();
            if (list == null || list.isEmpty()) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getId(), uuid)) {
                    mAdapter.notifyItemChanged(i, payload);
                }
            }
        }

        private void refreshSubDeviceState(String uuid) {
            // Finds the first main row whose sub list holds the id and rebinds only that row.
            // Example: an id at sub index 1 under row 2 gives notifyItemChanged(2, payload) with
            // refreshBundles holding one bundle {refreshState: true, refreshPosition: 1}. The
            // method returns at the first match, so an id under two rows updates only the first.
            // Every row's sub list is read, so it must not be null.
            List<HomeDevice> list = mAdapter.getList();
            if (list == null || list.isEmpty()) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                List<HomeSubDevice> subDevList = list.get(i).getHomeSubDeviceList();
                ArrayList<Bundle> bundles = new ArrayList<>();
                Bundle payload = new Bundle();
                // The list is put into the payload while still empty and filled afterwards; the
                // Bundle keeps that same list object, so the bundle added below is part of the
                // payload that gets delivered.
                payload.putParcelableArrayList("refreshBundles", bundles);
                for (int j = 0; j < subDevList.size(); j++) {
                    if (TextUtils.equals(uuid, subDevList.get(j).getId())) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("refreshState", true);
                        bundle.putInt("refreshPosition", j);
                        bundles.add(bundle);
                        mAdapter.notifyItemChanged(i, payload);
                        return;
                    }
                }
            }
        }
    };

    private void initView() {

        // Downloads the device config once per fragment, adding the current time as a query value
        // so every request URL is new. The raw text is saved to preferences even when the fragment
        // is no longer started; parsing it and rebinding the whole list only happen while the
        // lifecycle is at least STARTED.
        if (addDeviceBean == null) {
            OkGo.get(com.selnolia.control.phone.tool.Utils.host("http://music.example") + "/dmp/config/devices_v3.txt?t=" + System.currentTimeMillis()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (response.isSuccessful()) {
                        SPUtil.putString(App.context, "config", "zalnorel_devices", s);
                        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            return;
                        }
                        addDeviceBean = new Gson().fromJson(s, AddDeviceBean.class);
                        // The full rebind is posted to the main handler because the list is
                        // redrawn from the adapter's data as a whole once the config has been
                        // parsed.
                        mHandler.post(() -> mAdapter.notifyDataSetChanged());
                    } else {
                        Log.d("2333", "onSuccess: error" + response.message());
                    }

                }
            });
        }
    }

    final void intoDevice(final ZcpDevice device) {
        // Only types 3 and 1 are handled; a device of any other type does nothing on tap. Type 3
        // is switched to locally with no network probe, but only on hardware where a Bluetooth
        // adapter exists.
        if (device.getType() == 3) {
            try {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter != null) {
                    mApp.setDevice(device);
                    String mac = device.getMac();
                    if (!TextUtils.isEmpty(mac)) {
                        // The device MAC is saved under "startDevice" only when it is non-empty;
                        // the switch itself happens either way. Any exception in this branch,
                        // including the cast to HomeActivityV2, is printed and swallowed.
                        SPUtil.put(getLifecycleActivity(),"config", "startDevice", mac);
                    }
                    ((HomeActivityV2) getLifecycleActivity()).changeDevice(device);
                } else {
                    ToastUtil.showToast(getContext(),R.string.please_start_ble);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (device.getType() == 1) {
            // Type 1 devices are probed for reachability with a synchronous request on the shared
            // thread pool, and the spinner is posted to the main thread before the work starts.
            mHandler.post(() -> progressBar.show());
            ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String host = device.getHost();
                        Response response = OkGo
                                .get("http://" + host + ":" + App.ZCP_PORT + KEY + "systeminfo").execute();
                        // Closing the response before checking it is fine because isSuccessful
                        // only reads the status code, which stays available after the body is
                        // closed.
                        response.close();
                        if (response.isSuccessful()) {
                            // A 2xx answer marks the device online and makes it the app's current
                            // device. A non-2xx answer marks it offline and offers the boot dialog
                            // without changing the current device.
                            device.setOnline(1);
                            mApp.setDevice(device);
                        } else {
                            device.setOnline(0);
                            mHandler.post(() -> showBootDialog(device));
                        }
                    } catch (Exception e) {
                        // When the request throws (unreachable host or timeout), a device that
                        // cannot boot remotely gets the boot dialog, while one that can is made
                        // current anyway while marked offline.
                        if (!device.isAbleRemoteBoot()) {
                            device.setOnline(0);
                            mHandler.post(() -> showBootDialog(device));
                        } else {
                            device.setOnline(0);
                            mApp.setDevice(device);
                        }
                    } finally {
                        // Runs in finally, so the activity is told to change device after every
                        // probe outcome, including the failure paths that did not call
                        // mApp.setDevice.
                        mHandler.post(() -> ((HomeActivityV2) getLifecycleActivity()).changeDevice(device));
                    }
                }
            });
        }
    }

    final void showBootDialog(final ZcpDevice device) {
        // The tip is left empty and the message is the boot prompt formatted with the player's
        // name; confirming hands the device to DeviceFragment.bootDevice.
        mBootDialog = new ConfirmDialog<>(getContext())
                .setTip("")
                .setMessage(String.format(getString(R.string.net_boot_tip), getString(R.string.selnolia_player)))
                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                    @Override
                    public void onConform(View view, Object o) {
                        DeviceFragment.bootDevice(device);
                    }
                })
                .setRightButton(R.string.net_boot);
        mBootDialog.show();
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from the main
     * thread, so the reload never runs inside the poster's own call stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(RefreshDeviceListEvent event) {
        refreshDevices();
    }

    private void refreshDevices() {
        Log.d(TAG, "refreshDevices: ");
        load();
    }

    @NonNull
    @Override
    public Loader<DevicesLoader.Result> onCreateLoader(int id, @Nullable Bundle args) {
        // Each load builds a new loader, because the previous one is destroyed as soon as its
        // result arrives.
        return new DevicesLoader(requireContext());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<DevicesLoader.Result> loader, DevicesLoader.Result result) {
        // Destroying the loader first is what makes the next load() start over instead of reusing
        // this loader.
        LoaderManager.getInstance(this).destroyLoader(0);
        if (result.isSuccess()) {
            // A successful result either carries a device to switch to or a list to show; the
            // switch case leaves the adapter list and device maps as they were.
            if (result.getSwitchZcpDevice() == null) {
                mAdapter.setList(result.getHomeDeviceList());
                // The refresher gets its own copies: its list is searched by the Bonjour handler
                // and its map is used to match sub-device UUIDs in GetSubDeviceList. The
                // HomeDevice objects themselves are the same ones the adapter shows.
                mStateRefresher.copyDeviceList(result.getHomeDeviceList());
                mStateRefresher.copyZcpDeviceMap(result.getZcpDeviceMap());
                mZcpDeviceMap.clear();
                mZcpDeviceMap.putAll(result.getZcpDeviceMap());
                if (result.getHomeDeviceList().size() == 0) {
                    notifyChangedDevice(0);
                    // An empty list opens the add-device screen on its own, on top of the count-0
                    // event.
                    startActivity(new Intent(getContext(), OrientationUtil.getOrientation() ? AddDeviceListActivity.class : AddDeviceListLandActivity.class));
                } else {
                    notifyChangedDevice(result.getHomeDeviceList().size(), result.getDisplayName());
                }
            } else {
                // 切换设备
                HomeActivityV2 activity = (HomeActivityV2) getLifecycleActivity();
                if (activity != null) {
                    // The current device is set on the app before the activity switches, so code
                    // reached from changeDevice sees the new device already.
                    mApp.setDevice(result.getSwitchZcpDevice());
                    activity.changeDevice(result.getSwitchZcpDevice());
                }
            }
        } else {
            // A failed load empties the lookup maps and reports no devices, but leaves the adapter
            // showing whatever list it had.
            mZcpDeviceMap.clear();
            mStateRefresher.copyDeviceList(Collections.emptyList());
            mStateRefresher.copyZcpDeviceMap(Collections.emptyMap());
            notifyChangedDevice(0);
        }
        // Runs after every outcome, so both the spinner and the pull-to-refresh header end
        // whatever the result.
        progressBar.hide();
        if (mSmartRefreshLayout.isRefreshing()) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<DevicesLoader.Result> loader) {

    }

    /**
     * Returns an empty string when no device is current. GetSubDeviceList skips entries with an
     * empty UUID before comparing, so an empty current id never marks any entry as self.
     */
    private String getCurrentUUID() {
        ZcpDevice currentDevice = mApp.getDevice();
        if (currentDevice == null) {
            return "";
        }

        return currentDevice.getDuuid();
    }

    /**
     * Replaced in place by onLoadFinished rather than reassigned, so the connection dialog, which
     * is handed this same map object, sees later loads. ConcurrentHashMap refuses null keys and
     * values.
     */
    private final Map<String, ZcpDevice> mZcpDeviceMap = new ConcurrentHashMap<>();

    /**
     * 显示连接设备dialog
     * @param deviceVo 设备信息
     */
    private void showConnectDialog(HomeDevice deviceVo) {
        // Any number of changes reported while the dialog is open only set the flag; the reload
        // happens once, on dismiss.
        ConnectionDeviceDialog dialog = new ConnectionDeviceDialog(requireContext(), deviceVo, mZcpDeviceMap);
        dialog.setListener(new ConnectionDeviceDialog.Listener() {
            @Override
            public void onChanged() {
                mNeedRefreshData = true;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mNeedRefreshData) {
                    mNeedRefreshData = false;
                    // The spinner appears at once, but the reload waits TIMEOUT (3000 ms) after
                    // the dialog closes. onDestroy removes the delayed reload if the fragment goes
                    // away first.
                    progressBar.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            load();
                        }
                    }, TIMEOUT);
                }
            }
        });
        dialog.show();
    }

    /**
     * 主设备主动静音
     * @param deviceVo 信息
     */
    private void setMute(HomeDevice deviceVo) {
        // The new state is the opposite of the main row's flag. With more than one sub-device each
        // sub not already at that state gets its own request; otherwise the main device itself is
        // muted. Example: main unmuted, so the target is muted; subs muted, unmuted, unmuted give
        // two requests. The sub list must not be null.
        boolean mute = !deviceVo.isMute();
        List<HomeSubDevice> homeSubDeviceList = deviceVo.getHomeSubDeviceList();
        if (homeSubDeviceList.size() > 1) {
            // 有多个子设备，逐个同步子设备的静音
            for (HomeSubDevice subDeviceVo : homeSubDeviceList) {
                if (subDeviceVo.isMute() == mute) {
                    continue;
                }
                mStateRefresher.setSubDeviceMute(subDeviceVo, mute);
            }
        } else {
            // 没有子设备，同步主设备的静音
            mStateRefresher.setDeviceMute(deviceVo, mute);
        }
    }

    /**
     * 主设备按一定值调节音量
     * @param deviceVo 信息
     * @param offset 偏移值
     */
    private void setVolumeOffset(HomeDevice deviceVo, int offset) {
        // Runs SetDeviceOffset, which shifts each online sub-device's raw volume by the offset
        // rather than setting one absolute value.
        mStateRefresher.setSubDeviceVolumeOffset(deviceVo, offset);
    }

    /**
     * 切换子设备静音
     * @param homeSubDevice 子设备信息
     */
    private void setMute(HomeSubDevice homeSubDevice) {
        // Toggles one sub-device from its own current flag, independent of the main row.
        mStateRefresher.setSubDeviceMute(homeSubDevice, !homeSubDevice.isMute());
    }

    /**
     * 动态改变主设备音量
     * @param deviceVo 信息
     * @param progress 新的值
     */
    private void setVolume(HomeDevice deviceVo, int progress) {
        mStateRefresher.setDeviceVolume(deviceVo, progress);
    }

    /**
     * 动态改变子设备音量
     * @param homeSubDevice 设备信息
     * @param progress 要设置将要变成的音量值
     */
    private void setSubDeviceVolume(HomeSubDevice homeSubDevice, int progress) {
        mStateRefresher.setSubDeviceVolume(homeSubDevice, progress);
    }

    /**
     * 主设备被设置为组时的菜单选项
     * @param deviceVo 信息
     */
    private void showDeviceGroupMenuDialog(HomeDevice deviceVo) {
        // The menu offers renaming the group and powering off every member. The rename editor
        // starts with the current group name; an empty entry shows a toast and returns false to
        // reject it, otherwise GroupRename runs on the pool.
        ZcpDevice zcpDevice = deviceVo.getZcpDevice();
        String groupName = deviceVo.getGroupName();
        DeviceGroupMenuDialog dialog = new DeviceGroupMenuDialog(
                requireContext(), zcpDevice, groupName);
        dialog.setListener(new DeviceGroupMenuDialog.Listener() {
            @Override
            public void onRename(Dialog dialog, ZcpDevice zcpDevice, String currentGroupName) {
                dialog.dismiss();
                EditDialog<ZcpDevice> editDialog = new EditDialog<>(dialog.getContext(), zcpDevice);
                editDialog.setTitleRes(R.string.home_device_rename_group);
                editDialog.setHint(R.string.home_device_input_group_name);
                editDialog.setText(currentGroupName);
                editDialog.setOnEditListener(new EditDialog.OnEditListener<ZcpDevice>() {
                    @Override
                    public boolean onEdit(ZcpDevice device, String text) {
                        if (TextUtils.isEmpty(text)) {
                            ToastUtil.showToast(getContext(),
                                    R.string.home_device_input_group_name);
                            return false;
                        }
                        mStateRefresher.groupRename(deviceVo, text);
                        return true;
                    }
                });
                editDialog.show();
            }

            @Override
            public void onPowerOffAll(Dialog dialog) {
                dialog.dismiss();
                // The group row travels through the confirm dialog as its info object, and
                // confirming sends a power-off request to every sub-device listed under that row.
                ConfirmDialog<HomeDevice> powerOffDialog = new ConfirmDialog<>(requireContext());
                powerOffDialog.setTip("")
                        .setMessage(getString(R.string.home_device_group_power_off))
                        .setInfo(deviceVo)
                        .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<HomeDevice>() {
                            @Override
                            public void onConform(View v, HomeDevice o) {
                                mStateRefresher.powerOffGroup(o);
                            }
                        })
                        .show();
            }
        });
        dialog.show();
    }

    /**
     * 设备菜单
     * @param deviceVo 信息
     */
    private void showDeviceMenuDialog(HomeDevice deviceVo) {
        // Group server rows get the group menu; other rows get the full menu when online and a
        // delete-only menu when offline.
        if (deviceVo.isServer()) {
            // 组设备显示组设备菜单
            showDeviceGroupMenuDialog(deviceVo);
            return;
        }

        ZcpDevice zcpDevice = deviceVo.getZcpDevice();
        String deviceName = deviceVo.getDeviceName();
        if (deviceVo.isOnline()) {
            // 设备在线情况
            DeviceMenuDialog dialog = new DeviceMenuDialog(
                    requireContext(), zcpDevice, deviceName);
            dialog.setListener(new DeviceMenuDialog.Listener() {
                @Override
                public void onRename(Dialog dialog, ZcpDevice zcpDevice) {
                    dialog.dismiss();
                    EditDialog<ZcpDevice> editDialog = new EditDialog<>(dialog.getContext(), zcpDevice);
                    editDialog.setTitleRes(R.string.home_device_rename_device);
                    editDialog.setHint(R.string.home_device_input_device_name);
                    editDialog.setText(deviceVo.getDeviceName());
                    editDialog.setOnEditListener(new EditDialog.OnEditListener<ZcpDevice>() {
                        @Override
                        public boolean onEdit(ZcpDevice device, String text) {
                            if (TextUtils.isEmpty(text)) {
                                ToastUtil.showToast(getContext(),
                                        R.string.home_device_input_device_name);
                                return false;
                            }
                            // Non-empty names go to DeviceRename, which for type 3 devices only
                            // renames locally and for others asks the device first.
                            mStateRefresher.deviceRename(deviceVo, text);
                            return true;
                        }
                    });
                    editDialog.show();
                }

                @Override
                public void onDelete(Dialog dialog, ZcpDevice zcpDevice) {
                    dialog.dismiss();
                    deleteZcpDevice(zcpDevice);
                }
            });
            dialog.show();
        } else {
            // 设备离线情况
            OfflineMenuDialog dialog = new OfflineMenuDialog(
                    requireContext(), zcpDevice, deviceName);
            dialog.setListener(new OfflineMenuDialog.Listener() {
                @Override
                public void onDelete(Dialog dialog, ZcpDevice zcpDevice) {
                    dialog.dismiss();
                    deleteZcpDevice(zcpDevice);
                }
            });
            dialog.show();
        }
    }

    /**
     * 子设备菜单显示
     * @param homeSubDevice 设备信息
     */
    private void showSubDeviceMenuDialog(HomeSubDevice homeSubDevice) {
        // Same online and offline split as the main row menu, but renaming goes through
        // SubDeviceRename, which also updates the parent row when the sub is the parent device
        // itself.
        ZcpDevice zcpDevice = homeSubDevice.getZcpDevice();
        String deviceName = homeSubDevice.getDeviceName();
        if (homeSubDevice.isOnline()) {
            // 设备在线情况
            DeviceMenuDialog dialog = new DeviceMenuDialog(
                    requireContext(), zcpDevice, deviceName);
            dialog.setListener(new DeviceMenuDialog.Listener() {
                @Override
                public void onRename(Dialog dialog, ZcpDevice zcpDevice) {
                    dialog.dismiss();
                    EditDialog<ZcpDevice> editDialog = new EditDialog<>(dialog.getContext(), zcpDevice);
                    editDialog.setTitleRes(R.string.home_device_rename_device);
                    editDialog.setHint(R.string.home_device_input_device_name);
                    editDialog.setText(homeSubDevice.getDeviceName());
                    editDialog.setOnEditListener(new EditDialog.OnEditListener<ZcpDevice>() {
                        @Override
                        public boolean onEdit(ZcpDevice device, String text) {
                            if (TextUtils.isEmpty(text)) {
                                ToastUtil.showToast(getContext(),
                                        R.string.home_device_input_device_name);
                                return false;
                            }
                            mStateRefresher.deviceRename(homeSubDevice, text);
                            return true;
                        }
                    });
                    editDialog.show();
                }

                @Override
                public void onDelete(Dialog dialog, ZcpDevice zcpDevice) {
                    dialog.dismiss();
                    deleteZcpDevice(zcpDevice);
                }
            });
            dialog.show();
        } else {
            // 设备离线情况
            OfflineMenuDialog dialog = new OfflineMenuDialog(
                    requireContext(), zcpDevice, deviceName);
            dialog.setListener(new OfflineMenuDialog.Listener() {
                @Override
                public void onDelete(Dialog dialog, ZcpDevice zcpDevice) {
                    dialog.dismiss();
                    deleteZcpDevice(zcpDevice);
                }
            });
            dialog.show();
        }
    }

    private void deleteZcpDevice(ZcpDevice zcpDevice) {
        // Posted to the main handler so the confirmation opens after the current callback, which
        // has just dismissed the menu, has returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ConfirmDialog<ZcpDevice> dialog = new ConfirmDialog<ZcpDevice>(requireContext())
                        .setInfo(zcpDevice)
                        .setTip(zcpDevice.getDeviceName())
                        .setMessage(getString(R.string.tips_delete_device))
                        .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<ZcpDevice>() {
                            @Override
                            public void onConform(View v, ZcpDevice o) {
                                ZcpDevice lostDevice = o;
                                // All stored devices are loaded and the first whose Long id equals
                                // the chosen one is deleted, on the main thread; a reload then
                                // rebuilds the list and the activity's bottom view is hidden.
                                List<ZcpDevice> zcpDeviceList = DatabaseManager.getSession().getZcpDeviceDao().loadAll();
                                Long id = lostDevice.getId();
                                for (ZcpDevice zcpDevice : zcpDeviceList) {
                                    if (zcpDevice.getId().equals(id)) {
                                        DatabaseManager.getSession().getZcpDeviceDao().delete(zcpDevice);
                                        break;
                                    }
                                }
                                load();
                                ((HomeActivityV2) getLifecycleActivity()).showBottomView(false);
                            }
                        });
                dialog.show();
            }
        });
    }

    public ZcpDevice getDevice() {
        // Reads the current device from the host activity, which must be an attached
        // HomeActivityV2.
        return ((HomeActivityV2) getLifecycleActivity()).getDevice();
    }

    private void showWolDialog(final String mac) {
        // Same boot prompt as showBootDialog, but confirming starts a WakeThread with the given
        // string instead of calling bootDevice.
        ConfirmDialog<Object> confirmDialog = new ConfirmDialog<>(requireContext())
                .setTip("")
                .setMessage(String.format(getString(R.string.net_boot_tip), getString(R.string.selnolia_player)))
                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<Object>() {
                    @Override
                    public void onConform(View v, Object o) {
                        new WakeThread(mac).start();
                    }
                })
                .setRightButton(R.string.net_boot);
        confirmDialog.show();
    }

    /**
     * 打开系统设置页面
     */
    private void jumpSettingActivity(ZcpDevice deviceVo) {
        // 设置操作主机为动态操作
        App.seTemDevice(deviceVo);
        // The device is stored through App.seTemDevice before the activity starts, so the settings
        // screen can read which device it was opened for.
        startActivity(new Intent(requireActivity(), SystemSettingActivity.class));
    }

    /**
     * 设备状态刷新回调接口
     */
    public interface OnDeviceCallback {
        /**
         * 刷新完整设备信息
         * @param uuid id
         */
        void onFullRefreshDeviceState(String uuid);

        /**
         * 刷新设备连接状态
         * @param uuid id
         */
        void onRefreshDeviceState(String uuid);

        /**
         * 刷新子设备信息
         * @param uuid id
         */
        void onRefreshSubDeviceState(String uuid);

        /**
         * Called after a volume read or change; the fragment maps it to the "refreshVolume"
         * payload.
         */
        void onRefreshDeviceVolume(String uuid);

        /**
         * Called after a sub-device list has been rebuilt; the fragment maps it to the
         * "refreshSubDeviceList" payload.
         */
        void onRefreshSubDevices(String uuid);
    }

    /**
     * 设备状态刷新器
     */
    static class DeviceStateRefresher implements DNSHelper.DNSServiceCallback {
        /**
         * Used with scheduleWithFixedDelay, so the 1000 ms gap runs from the end of one poll to
         * the start of the next; a poll that waits on a 2 s connect timeout stretches the cycle
         * rather than overlapping itself.
         */
        public static final int LOOP_REFRESH_INTERVAL = 1000;
        /**
         * With isOffline, a device is reported offline on its third consecutive failed poll: the
         * first failure stores 1, the second stores 2 and the third sees 2 >= 2. Any successful
         * poll removes the count.
         */
        public static final int OFFLINE_COUNT = 2;
        /**
         * The application context given to start(); used for strings, toasts, theme preferences
         * and reaching App.
         */
        private Context mContext;
        /**
         * 每个设备的循环刷新任务
         */
        private Map<String, ScheduledFuture<?>> mFutureMap;
        /**
         * Sub-device poll futures keyed by sub-device id, kept apart from the main map because
         * main and sub polls run different tasks.
         */
        private Map<String, ScheduledFuture<?>> mSubFutureMap;
        /**
         * Five threads shared by every periodic poll and every one-off command, so several
         * commands for one device can run at the same time in no fixed order.
         */
        private ScheduledExecutorService mExecutorService;
        /**
         * Rows currently attached on screen, remembered so resume() can restart their polls after
         * a pause.
         */
        private Map<String, HomeDevice> mDeviceVoMap;
        private Map<String, HomeSubDevice> mSubDeviceVoMap;
        /**
         * One failure counter per id, shared by main and sub polls; an id that is both a main row
         * and a sub entry counts failures from both tasks together.
         */
        private Map<String, Integer> mDeviceOfflineCountMap;
        /**
         * Set by start() and cleared by stop(); refresh, cancel, resume and pause do nothing while
         * it is false.
         */
        private boolean mReady;
        /**
         * The fragment's callback; every call to it is posted to mHandler, so it always runs on
         * the main thread.
         */
        private OnDeviceCallback mCallback;
        private Handler mHandler;
        /**
         * A copy-on-write list so HandleBonjourService can iterate it on a pool thread while
         * onLoadFinished replaces its contents on the main thread.
         */
        private List<HomeDevice> mHomeDeviceList;
        /**
         * Lookup used by GetSubDeviceList: entries whose UUID is not a key here are left out of
         * the sub list.
         */
        private Map<String, ZcpDevice> mZcpDeviceMap;
        /**
         * Volatile because it is written on pool threads and the main thread and read by every
         * poll. While true, the device-state, device-volume and sub-volume polls return without
         * any request, so a volume just sent is not overwritten by an older read. It is global:
         * adjusting one device pauses polling for all rows.
         */
        private volatile boolean mDisableLoopRefresh;
        /**
         * One shared instance so each command can removeCallbacks it before posting it again; a
         * run of commands keeps pushing the resume back. Example: taps at 0, 300 and 600 ms with a
         * 500 ms delay re-enable polling at 1100 ms.
         */
        private final ResetLoopRefreshTask mResetLoopRefreshTask = new ResetLoopRefreshTask();

        /**
         * http请求解析的数据
         */
        static class JsonBody {
            /**
             * One class serves three responses: the volume request reads volumeData, the
             * device-list request reads data and the zone rename reads code; fields missing from a
             * response stay null or 0.
             */
            @SerializedName("volumeData")
            public MusicState.VolumeDataBean volumeData;

            @SerializedName("data")
            public List<ZalnorelMultirRoomItem> list;

            @SerializedName("code")
            public int code;
        }

        /**
         * 启动循环刷新
         * @param context context
         */
        public void start(Context context) {
            // Every map, the executor and the handler are created here, so this must be called
            // before any other method; calling it again replaces all of them with empty ones.
            mContext = context;
            mDeviceVoMap = new ConcurrentHashMap<>();
            mSubDeviceVoMap = new ConcurrentHashMap<>();
            mFutureMap = new ConcurrentHashMap<>();
            mSubFutureMap = new ConcurrentHashMap<>();
            mDeviceOfflineCountMap = new ConcurrentHashMap<>();
            mExecutorService = Executors.newScheduledThreadPool(5);
            mHandler = new Handler(Looper.getMainLooper());
            mHomeDeviceList = new CopyOnWriteArrayList<>();
            mZcpDeviceMap = new ConcurrentHashMap<>();

            mReady = true;
        }

        /**
         * 恢复所有设备状态刷新
         */
        public void resume() {
            // Each remembered row gets a new future with no initial delay, and the main polls run
            // in partial mode, so the callback sends state payloads rather than full rebinds.
            if (!mReady) {
                return;
            }
            for (HomeDevice deviceVo : mDeviceVoMap.values()) {
                String uuid = deviceVo.getId();
                GetDeviceState getDeviceState = new GetDeviceState(deviceVo, false);
                ScheduledFuture<?> scheduledFuture = mExecutorService.scheduleWithFixedDelay(
                        getDeviceState, 0, LOOP_REFRESH_INTERVAL, TimeUnit.MILLISECONDS);
                mFutureMap.put(uuid, scheduledFuture);
            }
            for (HomeSubDevice subDeviceVo : mSubDeviceVoMap.values()) {
                String uuid = subDeviceVo.getId();
                GetSubDeviceVolume getSubDeviceVolume = new GetSubDeviceVolume(subDeviceVo);
                ScheduledFuture<?> scheduledFuture = mExecutorService.scheduleWithFixedDelay(
                        getSubDeviceVolume, 0, LOOP_REFRESH_INTERVAL, TimeUnit.MILLISECONDS);
                mSubFutureMap.put(uuid, scheduledFuture);
            }
        }

        /**
         * 暂停所有设备状态刷新
         */
        public void pause() {
            // cancel(true) also interrupts polls that are in the middle of a request. Only the
            // futures are dropped; the remembered rows stay so resume() can restart them.
            if (!mReady) {
                return;
            }
            for (ScheduledFuture<?> scheduledFuture : mFutureMap.values()) {
                scheduledFuture.cancel(true);
            }
            mFutureMap.clear();
            for (ScheduledFuture<?> scheduledFuture : mSubFutureMap.values()) {
                scheduledFuture.cancel(true);
            }
            mSubFutureMap.clear();
        }

        /**
         * 停止所有设备状态刷新
         */
        public void stop() {
            // Clears the remembered rows, list and map, and removes everything queued on the main
            // handler, including pending row updates and the polling re-enable. shutdown() accepts
            // no further tasks; under ScheduledThreadPoolExecutor's default policy the periodic
            // polls stop as well, while tasks already running finish.
            mReady = false;
            mDeviceVoMap.clear();
            mSubDeviceVoMap.clear();
            mFutureMap.clear();
            mSubDeviceVoMap.clear();
            mDeviceOfflineCountMap.clear();
            mExecutorService.shutdown();
            mHomeDeviceList.clear();
            mZcpDeviceMap.clear();
            mHandler.removeCallbacksAndMessages(null);
        }

        /**
         * 设备列表数据
         * @param homeDeviceList 列表
         */
        public void copyDeviceList(List<HomeDevice> homeDeviceList) {
            // Cleared first, so null or an empty list leaves the copy empty; only the container is
            // new, the HomeDevice objects are shared with the adapter.
            mHomeDeviceList.clear();
            if (homeDeviceList == null || homeDeviceList.isEmpty()) {
                return;
            }
            mHomeDeviceList.addAll(homeDeviceList);
        }

        public void copyZcpDeviceMap(Map<String, ZcpDevice> zcpDeviceMap) {
            // Same clear-then-copy rule as copyDeviceList: null or empty input leaves the map
            // empty.
            mZcpDeviceMap.clear();
            if (zcpDeviceMap == null || zcpDeviceMap.isEmpty()) {
                return;
            }
            mZcpDeviceMap.putAll(zcpDeviceMap);
        }

        /**
         * 开始加载子设备
         * @param currentUUID 当前设备 UUID
         * @param deviceVo 当前设备
         */
        public void loadSubDevices(String currentUUID, HomeDevice deviceVo) {
            // A one-off task rather than a periodic one; it ends by asking the fragment to rebind
            // the row and its sub list.
            GetSubDeviceList runnable = new GetSubDeviceList(currentUUID, deviceVo);
            mExecutorService.execute(runnable);
        }

        /**
         * 启动设备状态刷新
         * @param deviceVo 设备信息
         */
        public void refresh(HomeDevice deviceVo) {
            if (!mReady) {
                return;
            }

            // Rows without an id are ignored, as they cannot be keyed in the maps.
            String uuid = deviceVo.getId();
            if (TextUtils.isEmpty(uuid)) {
                // 异常数据
                return;
            }

            // The first object stored for an id is kept for resume(), even when a newer object
            // with the same id arrives; the task scheduled below uses the object passed in this
            // call.
            if (!mDeviceVoMap.containsKey(uuid)) {
                mDeviceVoMap.put(uuid, deviceVo);
            }
            GetDeviceState runnable = new GetDeviceState(deviceVo, false);
            ScheduledFuture<?> future = mExecutorService.scheduleWithFixedDelay(
                    runnable, 0, LOOP_REFRESH_INTERVAL, TimeUnit.MILLISECONDS);
            // Putting into the map replaces any future already stored under the id without
            // cancelling it.
            mFutureMap.put(uuid, future);
        }

        /**
         * 刷新子设备
         * @param subDeviceVo 设备信息
         */
        public void refresh(HomeSubDevice subDeviceVo) {
            if (!mReady) {
                return;
            }

            String uuid = subDeviceVo.getId();
            if (TextUtils.isEmpty(uuid)) {
                return;
            }

            if (!mSubDeviceVoMap.containsKey(uuid)) {
                mSubDeviceVoMap.put(uuid, subDeviceVo);
            }
            GetSubDeviceVolume runnable = new GetSubDeviceVolume(subDeviceVo);
            ScheduledFuture<?> future = mExecutorService.scheduleWithFixedDelay(
                    runnable, 0, LOOP_REFRESH_INTERVAL, TimeUnit.MILLISECONDS);
            mSubFutureMap.put(uuid, future);
        }

        /**
         * 取消设备刷新
         * @param deviceVo 设备信息
         */
        public void cancel(HomeDevice deviceVo) {
            if (!mReady) {
                return;
            }

            if (TextUtils.isEmpty(deviceVo.getId())) {
                return;
            }

            // Removed from the remembered rows as well, so a detached row does not come back on
            // resume().
            mDeviceVoMap.remove(deviceVo.getId());
            ScheduledFuture<?> future = mFutureMap.remove(deviceVo.getId());
            if (future == null) {
                return;
            }
            // The interrupt lets a poll that is in the middle of a request end early.
            future.cancel(true);
        }

        /**
         * 取消子设备刷新
         * @param subDeviceVo 设备信息
         */
        public void cancel(HomeSubDevice subDeviceVo) {
            if (!mReady) {
                return;
            }
            // Mirrors the main-row cancel for sub-device polls, removing the row from both sub
            // maps.
            mSubDeviceVoMap.remove(subDeviceVo.getId());
            ScheduledFuture<?> future = mSubFutureMap.remove(subDeviceVo.getId());
            if (future == null) {
                return;
            }
            future.cancel(true);
        }

        /**
         * 立即设置设备音量
         * @param deviceVo 信息
         * @param volume 音量值
         */
        public void setDeviceVolume(HomeDevice deviceVo, int volume) {
            // Each command method here just queues a one-shot task on the shared pool and returns
            // at once; the task does the request and any row updates on a pool thread.
            mExecutorService.execute(new SetDeviceVolume(deviceVo, volume));
        }

        /**
         * 设备音量加一档
         * @param deviceVo 信息
         */
        public void volumeUp(HomeDevice deviceVo) {
            mExecutorService.execute(new VolumeUp(deviceVo));
        }

        /**
         * 设备音量减一档
         * @param deviceVo 信息
         */
        public void volumeDown(HomeDevice deviceVo) {
            mExecutorService.execute(new VolumeDown(deviceVo));
        }

        /**
         * 子设备音量加一档
         * @param subDeviceVo 信息
         */
        public void volumeUp(HomeSubDevice subDeviceVo) {
            mExecutorService.execute(new SubDeviceVolumeUp(subDeviceVo));
        }

        /**
         * 子设备音量减一档
         * @param subDeviceVo 信息
         */
        public void volumeDown(HomeSubDevice subDeviceVo) {
            mExecutorService.execute(new SubDeviceVolumeDown(subDeviceVo));
        }

        /**
         * 立即设置设备静音状态
         * @param deviceVo 信息
         * @param mute 静音状态
         */
        public void setDeviceMute(HomeDevice deviceVo, boolean mute) {
            mExecutorService.execute(new SetDeviceMute(deviceVo, mute));
        }

        /**
         * 立即设置子设备音量
         * @param deviceVo 信息
         * @param progress 音量
         */
        public void setSubDeviceVolume(HomeSubDevice deviceVo, int progress) {
            mExecutorService.execute(new SetSubDeviceVolume(deviceVo, progress));
        }

        /**
         * 立即设置设备的音量偏移值
         * @param deviceVo 设备
         * @param volume offset
         */
        public void setSubDeviceVolumeOffset(HomeDevice deviceVo, int volume) {
            mExecutorService.execute(new SetDeviceOffset(deviceVo, volume));
        }

        /**
         * 立即设置子设备静音状态
         * @param subDeviceVo 设备
         * @param mute 静音开关
         */
        public void setSubDeviceMute(HomeSubDevice subDeviceVo, boolean mute) {
            mExecutorService.execute(new SetSubDeviceMute(subDeviceVo, mute));
        }

        /**
         * 立即设置重命名组名称
         * @param deviceVo 设备
         * @param groupName 新的组名称
         */
        public void groupRename(HomeDevice deviceVo, String groupName) {
            mExecutorService.execute(new GroupRename(deviceVo, groupName));
        }

        /**
         * 立即设置重命名设备名称
         * @param deviceVo 设备
         * @param groupName 新的设备名称
         */
        public void deviceRename(HomeDevice deviceVo, String groupName) {
            mExecutorService.execute(new DeviceRename(deviceVo, groupName));
        }

        /**
         * 立即设置重命名子设备名称
         * @param homeSubDeviceVo 设备
         * @param groupName 新的设备名称
         */
        public void deviceRename(HomeSubDevice homeSubDeviceVo, String groupName) {
            mExecutorService.execute(new SubDeviceRename(homeSubDeviceVo, groupName));
        }

        /**
         * 关机组所有子设备
         * @param deviceVo 设备
         */
        public void powerOffGroup(HomeDevice deviceVo) {
            mExecutorService.execute(new PowerOffGroup(deviceVo));
        }

        public void setCallback(OnDeviceCallback callback) {
            mCallback = callback;
        }

        /**
         * Maps two input tags to display labels, for example "USB" to "USB DAC"; null becomes an
         * empty string and any other text is returned unchanged.
         */
        private String convertText(String originName) {
            if (originName == null) {
                return "";
            }
            switch (originName) {
                case "USB":
                    return "USB DAC";
                case "XLRRCA":
                    return "XLR/RCA";
                default:
                    return originName;
            }
        }

        /**
         * 快速获取媒体音乐的图片URL
         * @param host ip地址
         * @param musicId 媒体 id
         * @param musicType 媒体类型
         * @param type type 参数
         * @param target target 参数
         */
        public String getLocalCoverUrl(String host, long musicId, int musicType, int type,
                                        int target) {
            try {
                return String.format(
                        "http://%s:" + App.ZCP_PORT + "/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s" +
                                "&type=%s&target=%s",
                        host, musicId, musicType, type, target);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        private static boolean isOffline(Map<String, Integer> deviceOfflineCountMap,
                                         String uuid) {
            // Counts one more failure for the id and reports offline only once the stored count
            // has reached OFFLINE_COUNT; the caller resets the count by removing the id after a
            // successful poll.
            Integer count = deviceOfflineCountMap.get(uuid);
            if (count == null) {
                Log.d(TAG, "isOffline: " + uuid + ": 首次请求失败");
                deviceOfflineCountMap.put(uuid, 1);
            } else if (count >= OFFLINE_COUNT) {
                return true;
            } else {
                deviceOfflineCountMap.put(uuid, count + 1);
                Log.d(TAG, "isOffline: " + uuid + "：失败次数" + (count + 1));
            }
            return false;
        }

        private @Nullable
        String getJson(String url) {
            try {
                // Blocking request with a 2 s connect timeout, so it must run off the main thread.
                // Returns null for a non-2xx status, a missing body or any exception;
                // body.string() reads the body to the end and closes it.
                Response response = OkGo.get(url).connTimeOut(2000).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    return null;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    return null;
                }
                return body.string();
            } catch (Exception e) {
                // 请求失败
            }
            return null;
        }

        /**
         * Blocking; true only for a 2xx status, false when the request throws. The progress value
         * is sent as the volume unchanged.
         */
        private boolean setVolume(String ip, int progress, boolean isShowUI) {
            try {
                Response response = OkGo
                        .get("http://" + ip + ":" + App.ZCP_PORT + "/ZidooMusicControl/v2/setDevicesVolume" +
                                "?volume=" + progress + "&isShowUI=" + isShowUI)
                        .connTimeOut(TIMEOUT)
                        .execute();
                response.close();
                return response.isSuccessful();
            } catch (Exception e) {
                // 请求失败
            }
            return false;
        }

        private void setVolumeAsync(String ip, int progress, boolean isShowUI) {
            // Fire-and-forget: returns at once and ignores both the result and any failure, which
            // is why callers update their local progress before knowing the outcome.
            OkGo.get("http://" + ip + ":" + App.ZCP_PORT + "/ZidooMusicControl/v2/setDevicesVolume" +
                            "?volume=" + progress + "&isShowUI=" + isShowUI)
                    .connTimeOut(TIMEOUT)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                        }
                    });
        }

        /**
         * Blocking; true only for a 2xx status, false on any exception. isShowUI is sent as it is
         * passed in.
         */
        private boolean setMute(String ip, boolean mute, boolean isShowUI) {
            try {
                Response response = OkGo
                        .get("http://" + ip + ":" + App.ZCP_PORT + "/ZidooMusicControl/v2/setMuteVolume" +
                                "?isMute=" + (mute ? 0 : 1) + "&isShowUI=" + isShowUI)
                        .connTimeOut(TIMEOUT)
                        .execute();
                response.close();
                return response.isSuccessful();
            } catch (Exception e) {
                // 请求失败
            }
            return false;
        }

        private @Nullable
        MusicState.VolumeDataBean getRoomItemVolume(String ip) {
            // Null when the request fails, the JSON has no volumeData field, or parsing throws.
            String json = getJson("http://" + ip + ":" + App.ZCP_PORT + "/ZidooMusicControl/v2/getVolume");
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            MusicState.VolumeDataBean bean = null;
            try {
                Gson gson = new Gson();
                JsonBody body = gson.fromJson(json, JsonBody.class);
                bean = body.volumeData;
            } catch (Exception e) {
                // 解析异常
            }
            return bean;
        }

        private @Nullable
        MusicState getMusicState(String ip) {
            // Null when the request fails or the JSON cannot be parsed; parse errors are logged
            // with TAG.
            String json = getJson(
                    "http://" + ip + ":" + App.ZCP_PORT + "/ZidooMusicControl/v2/getState");
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            MusicState bean = null;
            try {
                Gson gson = new Gson();
                bean = gson.fromJson(json, MusicState.class);
            } catch (Exception e) {
                Log.w(TAG, "getMusicState: ", e);
                // 解析异常
            }
            return bean;

        }

        private @Nullable
        List<ZalnorelMultirRoomItem> getSubRoomItems(String ip) {
            // Returns the "data" array of the device-list response, or null on request or parse
            // failure.
            String json = getJson(
                    "http://" + ip + ":" + App.ZCP_PORT + "/ZidooMusicControl/v2/mulltRoom/getMyDeviceList");
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            List<ZalnorelMultirRoomItem> list = null;
            try {
                Gson gson = new Gson();
                JsonBody body = gson.fromJson(json, JsonBody.class);
                list = body.list;
            } catch (Exception e) {
                // 解析异常
            }
            return list;
        }

        private boolean groupRename(String ip, String groupName) {
            try {
                // The name is URL-encoded as UTF-8, so a space becomes "+". Success needs a JSON
                // code of 200, not only an HTTP success.
                groupName = URLEncoder.encode(groupName, "UTF-8");
                String json = getJson(
                        "http://" + ip + ":" + App.ZCP_PORT + "/ZidooMusicControl/v2/mulltRoom/changeZone" +
                                "?zone=" + groupName);
                if (TextUtils.isEmpty(json)) {
                    return false;
                }
                Gson gson = new Gson();
                JsonBody body = gson.fromJson(json, JsonBody.class);
                return body.code == 200;
            } catch (Exception e) {
                // 解析异常
            }
            return false;
        }

        private boolean deviceRename(String ip, String deviceName) {
            try {
                // Unlike groupRename, success here is judged only by the HTTP status.
                deviceName = URLEncoder.encode(deviceName, "UTF-8");
                String url = "http://" + ip + ":" + App.ZCP_PORT +
                        "/SystemSettings/geneicSettings/setDeviceName" +
                        "?name=" + deviceName;
                Response response = OkGo.get(url)
                        .connTimeOut(TIMEOUT)
                        .execute();
                response.close();
                return response.isSuccessful();
            } catch (Exception e) {
                // 请求失败
            }
            return false;
        }

        private void powerOff(String ip) {
            String url = "http://" + ip + ":" + App.ZCP_PORT +
                    String.format("/SelnoliaMusicControl/v2/setPowerOption?tag=%s", "poweroff");
            GetRequest getRequest = OkGo.get(url);
            getRequest.connTimeOut(TIMEOUT).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                }
            });

        }

        private void deviceOnline(ZcpDevice zcpDevice) {
            // Compares MACs with the app's current device and posts CurrentDeviceOnlineEvent on
            // every successful poll of that device, roughly once a second, not only when it comes
            // back online.
            ZcpDevice currentStartDevice = ((App) mContext.getApplicationContext()).getDevice();
            if (currentStartDevice != null && zcpDevice.getMac().equals(currentStartDevice.getMac())) {
                HomeEventBus.getDefault().post(new CurrentDeviceOnlineEvent());
            }
        }

        /**
         * 按偏移值调整音量的任务
         */
        class SetDeviceOffset implements Runnable {
            private final HomeDevice mDeviceVo;
            private final int mOffset;

            SetDeviceOffset(HomeDevice deviceVo, int offset) {
                mDeviceVo = deviceVo;
                mOffset = offset;
            }

            @Override
            public void run() {
                // Cancels any pending re-enable and pauses polling before changing values, so a
                // poll cannot overwrite them before the device has applied the change.
                mHandler.removeCallbacks(mResetLoopRefreshTask);
                mDisableLoopRefresh = true;

                List<HomeSubDevice> homeSubDeviceList = mDeviceVo.getHomeSubDeviceList();
                mDeviceVo.setProgress(mDeviceVo.getProgress() + mOffset);
                for (HomeSubDevice subDeviceVo : homeSubDeviceList) {
                    if (!subDeviceVo.isOnline()) {
                        continue;
                    }
                    MusicState.VolumeDataBean volumeData = subDeviceVo.getVolumeData();
                    if (volumeData == null) {
                        continue;
                    }
                    // Works on each online sub-device's raw volume, not its step count. Example:
                    // current 40 and offset -5 send 35; with a margin of 5 the shown progress
                    // becomes 35 / 5 = 7. Subs that are offline or have no volume data are
                    // skipped.
                    int progress = volumeData.getCurrenttVolume() + mOffset;
                    volumeData.setCurrenttVolume(progress);
                    ZalnorelMultirRoomItem roomItem = subDeviceVo.getRoomItem();
                    boolean isShowUI = !subDeviceVo.isSelf();
                    setVolumeAsync(roomItem.getHost(), progress, true);
                    subDeviceVo.setProgress(progress / volumeData.getMMargin());

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onRefreshSubDeviceState(subDeviceVo.getId());
                        }
                    });
                }

                // Polling resumes 500 ms after the last change, unless another command pushes this
                // back first.
                mHandler.postDelayed(mResetLoopRefreshTask, 500);
            }
        }

        /**
         * 处理刷新音量增大事件的任务
         */
        class VolumeUp implements Runnable {

            private final HomeDevice mDeviceVo;

            VolumeUp(HomeDevice deviceVo) {
                mDeviceVo = deviceVo;
            }

            @Override
            public void run() {
                mHandler.removeCallbacks(mResetLoopRefreshTask);
                mDisableLoopRefresh = true;

                String ip = mDeviceVo.getZcpDevice().getHost();
                // The value sent is the margin times the next step. Example: margin 2 and progress
                // 10 send 22 and the row shows 11.
                int progress = mDeviceVo.getMargin() * (mDeviceVo.getProgress() + 1);

                ZalnorelMultirRoomItem roomItem = mDeviceVo.getRoomItem();
                if (roomItem != null) {
                    // A room item of type 0 is a group: each member is raised one step with its
                    // own margin and the group row's progress goes up by one. Other room types are
                    // sent asynchronously; with no room item the blocking setVolume is used, but
                    // its result is not checked and the progress still increases.
                    if (roomItem.getType() == 0) {
                        List<HomeSubDevice> homeSubDeviceList = mDeviceVo.getHomeSubDeviceList();
                        mDeviceVo.setProgress(mDeviceVo.getProgress() + 1);
                        for (HomeSubDevice subDeviceVo : homeSubDeviceList) {
                            String host = subDeviceVo.getRoomItem().getHost();
                            int value = subDeviceVo.getMargin() * (subDeviceVo.getProgress() + 1);
                            setVolumeAsync(host, value, true);
                            subDeviceVo.setProgress(subDeviceVo.getProgress() + 1);
                        }
                    } else {
                        // 单设备
                        setVolumeAsync(ip, progress, true);
                        mDeviceVo.setProgress(mDeviceVo.getProgress() + 1);
                    }
                } else {
                    setVolume(ip, progress, true);
                    mDeviceVo.setProgress(mDeviceVo.getProgress() + 1);
                }

                mHandler.postDelayed(mResetLoopRefreshTask, 500);
            }
        }

        /**
         * 处理刷新音量变小事件的任务
         */
        class VolumeDown implements Runnable {

            private final HomeDevice mDeviceVo;

            VolumeDown(HomeDevice deviceVo) {
                mDeviceVo = deviceVo;
            }

            @Override
            public void run() {
                mHandler.removeCallbacks(mResetLoopRefreshTask);
                mDisableLoopRefresh = true;

                String ip = mDeviceVo.getZcpDevice().getHost();
                // Mirror of VolumeUp one step down. Example: margin 2 and progress 10 send 18 and
                // the row shows 9; all three branches here use the asynchronous request.
                int progress = mDeviceVo.getMargin() * (mDeviceVo.getProgress() - 1);
                ZalnorelMultirRoomItem roomItem = mDeviceVo.getRoomItem();
                if (roomItem != null) {
                    if (roomItem.getType() == 0) {
                        List<HomeSubDevice> homeSubDeviceList = mDeviceVo.getHomeSubDeviceList();
                        mDeviceVo.setProgress(mDeviceVo.getProgress() - 1);
                        for (HomeSubDevice subDeviceVo : homeSubDeviceList) {
                            String host = subDeviceVo.getRoomItem().getHost();
                            int value = subDeviceVo.getMargin() * (subDeviceVo.getProgress() - 1);
                            setVolumeAsync(host, value, true);
                            subDeviceVo.setProgress(subDeviceVo.getProgress() - 1);
                        }
                    } else {
                        // 单设备
                        setVolumeAsync(ip, progress, true);
                        mDeviceVo.setProgress(mDeviceVo.getProgress() - 1);
                    }
                } else {
                    setVolumeAsync(ip, progress, true);
                    mDeviceVo.setProgress(mDeviceVo.getProgress() - 1);
                }

                mHandler.postDelayed(mResetLoopRefreshTask, 500);
            }
        }

        /**
         * 处理子设备刷新音量变小事件的任务
         */
        class SubDeviceVolumeDown implements Runnable {

            private final HomeSubDevice mHomeSubDevice;

            SubDeviceVolumeDown(HomeSubDevice subDeviceVo) {
                mHomeSubDevice = subDeviceVo;
            }

            @Override
            public void run() {
                mHandler.removeCallbacks(mResetLoopRefreshTask);
                mDisableLoopRefresh = true;

                String ip = mHomeSubDevice.getRoomItem().getHost();
                int progress = mHomeSubDevice.getMargin() * (mHomeSubDevice.getProgress() - 1);
                // Blocking, unlike SubDeviceVolumeUp: on failure polling is re-enabled at once and
                // the progress stays as it was; only on success is the step applied and the
                // delayed re-enable scheduled.
                if (!setVolume(ip, progress, true)) {
                    mDisableLoopRefresh = false;
                    return;
                }
                mHomeSubDevice.setProgress(mHomeSubDevice.getProgress() - 1);
                mHandler.postDelayed(mResetLoopRefreshTask, 500);
            }
        }

        /**
         * 处理子设备刷新音量增大事件的任务
         */
        class SubDeviceVolumeUp implements Runnable {

            private final HomeSubDevice mHomeSubDevice;

            SubDeviceVolumeUp(HomeSubDevice subDeviceVo) {
                mHomeSubDevice = subDeviceVo;
            }

            @Override
            public void run() {
                mHandler.removeCallbacks(mResetLoopRefreshTask);
                mDisableLoopRefresh = true;

                String ip = mHomeSubDevice.getRoomItem().getHost();
                int progress = mHomeSubDevice.getMargin() * (mHomeSubDevice.getProgress() + 1);
                // Sent asynchronously, so the step is applied locally straight away whatever the
                // device answers.
                setVolumeAsync(ip, progress, true);
                mHomeSubDevice.setProgress(mHomeSubDevice.getProgress() + 1);
                mHandler.postDelayed(mResetLoopRefreshTask, 500);
            }
        }

        /**
         * 处理设备刷新静音事件的任务
         */
        class SetDeviceMute implements Runnable {

            private final HomeDevice mDeviceVo;
            private final boolean mMute;

            SetDeviceMute(HomeDevice deviceVo, boolean mute) {
                mDeviceVo = deviceVo;
                mMute = mute;
            }

            @Override
            public void run() {
                String ip = mDeviceVo.getZcpDevice().getHost();
                // On success the real state is read back with GetDeviceVolume instead of being
                // guessed; that read is skipped if another command has polling paused at that
                // moment.
                if (!setMute(ip, mMute, true)) {
                    return;
                }
                mExecutorService.execute(new GetDeviceVolume(mDeviceVo));
            }
        }

        /**
         * 处理设备刷新设备音量事件的任务
         */
        class SetDeviceVolume implements Runnable {

            private final HomeDevice mDeviceVo;
            private final int mVolume;

            SetDeviceVolume(HomeDevice deviceVo, int progress) {
                mDeviceVo = deviceVo;
                mVolume = progress;
            }

            @Override
            public void run() {
                ZalnorelMultirRoomItem roomItem = mDeviceVo.getRoomItem();
                // Group rows are not set directly; they change through their sub-devices.
                if (roomItem != null && roomItem.getType() == 0) {
                    // 组设备跳过
                    return;
                }
                mHandler.removeCallbacks(mResetLoopRefreshTask);
                mDisableLoopRefresh = true;

                String ip = mDeviceVo.getZcpDevice().getHost();
                // Blocking: a failure re-enables polling at once and leaves the row alone. On
                // success the value sent is stored as the row's progress and polling resumes after
                // 1000 ms, longer than the 500 ms the step commands use.
                if (!setVolume(ip, mVolume, true)) {
                    mDisableLoopRefresh = false;
                    return;
                }
                mDeviceVo.setProgress(mVolume);
                mHandler.postDelayed(mResetLoopRefreshTask, 1000);
            }
        }

        /**
         * 取消暂时停止循环刷新
         */
        class ResetLoopRefreshTask implements Runnable {
            @Override
            public void run() {
                // Posted on the main handler, it writes the volatile flag that the pool threads
                // read.
                mDisableLoopRefresh = false;
            }
        }

        /**
         * 处理子设备刷新静音事件的任务
         */
        class SetSubDeviceMute implements Runnable {

            private final HomeDevice mDeviceVo;
            private final HomeSubDevice mSubDeviceVo;
            private final boolean mMute;

            SetSubDeviceMute(HomeSubDevice subDeviceVo, boolean mute) {
                // The parent row is taken once from the sub-device when the task is built.
                mDeviceVo = subDeviceVo.getHomeDevice();
                mSubDeviceVo = subDeviceVo;
                mMute = mute;
            }

            @Override
            public void run() {
                ZalnorelMultirRoomItem roomItem = mSubDeviceVo.getRoomItem();
                // The device UI is shown on every device except the one marked self, which
                // GetSubDeviceList marks as matching the phone's current device.
                boolean isShowUI = !mSubDeviceVo.isSelf();
                if (!setMute(roomItem.getHost(), mMute, isShowUI)) {
                    return;
                }

                // When the sub-device is the parent device itself, the parent's volume is read
                // back too; the sub's own volume is always read back.
                if (mDeviceVo.getId().equals(mSubDeviceVo.getId())) {
                    mExecutorService.execute(new GetDeviceVolume(mDeviceVo));
                }
                mExecutorService.execute(new GetSubDeviceVolume(mSubDeviceVo));
            }
        }

        /**
         * 处理子设备刷新设备音量事件的任务
         */
        class SetSubDeviceVolume implements Runnable {

            private final HomeDevice mDeviceVo;
            private final HomeSubDevice mSubDeviceVo;
            private final int mVolume;

            SetSubDeviceVolume(HomeSubDevice subDeviceVo, int progress) {
                mDeviceVo = subDeviceVo.getHomeDevice();
                mSubDeviceVo = subDeviceVo;
                mVolume = progress;
            }

            @Override
            public void run() {
                mHandler.removeCallbacks(mResetLoopRefreshTask);
                mDisableLoopRefresh = true;

                ZalnorelMultirRoomItem roomItem = mSubDeviceVo.getRoomItem();
                boolean isShowUI = !mSubDeviceVo.isSelf();
                setVolumeAsync(roomItem.getHost(), mVolume, true);
                MusicState.VolumeDataBean volumeData = mSubDeviceVo.getVolumeData();
                // The sub's stored volume data is set to the new raw value before the group
                // summary is recomputed from all subs.
                volumeData.setCurrenttVolume(mVolume);

                List<HomeSubDevice> homeSubDeviceList = mDeviceVo.getHomeSubDeviceList();
                MusicState.VolumeDataBean usedBean = null;
                int maxVolume = 0;
                for (int i = 0; i < homeSubDeviceList.size(); i++) {
                    HomeSubDevice subDeviceVo = homeSubDeviceList.get(i);
                    MusicState.VolumeDataBean bean = subDeviceVo.getVolumeData();
                    if (!subDeviceVo.isOnline() || bean == null) {
                        continue;
                    }

                    // The group takes its values from the first sub when it is online with data,
                    // otherwise from the loudest unmuted online sub. Example: A muted at 30, B at
                    // 50, C at 40 gives A first, then B since 50 > 30, and C is not above 50, so B
                    // wins. If sub 0 is offline, the first eligible later sub must be unmuted and
                    // above 0.
                    if (i == 0 || (!bean.isIsMute() && bean.getCurrenttVolume() > maxVolume)) {
                        maxVolume = bean.getCurrenttVolume();
                        usedBean = bean;
                    }
                }

                if (usedBean != null) {
                    mDeviceVo.setMute(usedBean.isIsMute());
                    mDeviceVo.setMaxProgress(usedBean.getMaxVolume());
                    // Group rows hold raw volume values, not steps divided by a margin, matching
                    // GetSubDeviceList, which sets a group row's margin to 0.
                    mDeviceVo.setProgress(usedBean.getCurrenttVolume());
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onRefreshDeviceVolume(mDeviceVo.getId());
                    }
                });
                mHandler.postDelayed(mResetLoopRefreshTask, 500);
            }
        }

        class SubDeviceRename implements Runnable {

            private final HomeSubDevice mHomeSubDevice;
            private final String mNewName;

            SubDeviceRename(HomeSubDevice homeSubDevice, String newName) {
                mHomeSubDevice = homeSubDevice;
                mNewName = newName;
            }

            @Override
            public void run() {
                ZcpDevice zcpDevice = mHomeSubDevice.getZcpDevice();
                // The name is first changed on the device; on failure only a toast is posted and
                // nothing local changes.
                if (!deviceRename(zcpDevice.getHost(), mNewName)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, mContext.getString(R.string.operate_fail),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                // Local copies follow on success: the sub's name, its room item and the stored
                // device's rename field. Database errors are ignored.
                mHomeSubDevice.setDeviceName(mNewName);
                mHomeSubDevice.getRoomItem().setName(mNewName);
                zcpDevice.setReName(mNewName);
                try {
                    DatabaseManager.getSession().getZcpDeviceDao().update(zcpDevice);
                } catch (Exception ignored) {
                }

                HomeDevice homeDevice = mHomeSubDevice.getHomeDevice();
                // When the sub is the parent device itself, the parent row's name, room item and
                // group description change too, and both the row and the sub are rebound;
                // otherwise only the sub is.
                if (mHomeSubDevice.getId().equals(homeDevice.getId())) {
                    homeDevice.setDeviceName(mNewName);
                    ZalnorelMultirRoomItem roomItem = homeDevice.getRoomItem();
                    if (roomItem != null) {
                        roomItem.setName(mNewName);
                    }
                    homeDevice.setGroupDescription(String.format(
                            mContext.getString(R.string.home_device_group_description),
                            mNewName));
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onRefreshDeviceState(homeDevice.getId());
                            mCallback.onRefreshSubDeviceState(mHomeSubDevice.getId());
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onRefreshSubDeviceState(mHomeSubDevice.getId());
                        }
                    });
                }
            }
        }

        class DeviceRename implements Runnable {

            private final HomeDevice mHomeDevice;
            private final String mNewName;

            DeviceRename(HomeDevice homeDevice, String newName) {
                mHomeDevice = homeDevice;
                mNewName = newName;
            }

            @Override
            public void run() {
                ZcpDevice zcpDevice = mHomeDevice.getZcpDevice();
                // Type 3 devices are renamed locally only, with no request, and the row is rebound
                // at once.
                if (zcpDevice.getType() == 3) {
                    zcpDevice.setReName(mNewName);
                    try {
                        DatabaseManager.getSession().getZcpDeviceDao().update(zcpDevice);
                    } catch (Exception ignored) {
                    }
                    mHomeDevice.setDeviceName(mNewName);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onRefreshDeviceState(mHomeDevice.getId());
                        }
                    });
                    return;
                }
                // Other types are renamed on the device first; on failure only a toast is shown
                // and no local field changes.
                if (!deviceRename(zcpDevice.getHost(), mNewName)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, mContext.getString(R.string.operate_fail),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                mHomeDevice.setDeviceName(mNewName);
                ZalnorelMultirRoomItem roomItem = mHomeDevice.getRoomItem();
                if (roomItem != null) {
                    roomItem.setName(mNewName);
                }
                zcpDevice.setReName(mNewName);
                try {
                    DatabaseManager.getSession().getZcpDeviceDao().update(zcpDevice);
                } catch (Exception ignored) {
                }
                // The group description is rebuilt from the new name with the format string, as
                // SubDeviceRename does for a sub that is its own parent.
                mHomeDevice.setGroupDescription(String.format(
                        mContext.getString(R.string.home_device_group_description),
                        mNewName));
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onRefreshDeviceState(mHomeDevice.getId());
                    }
                });
            }
        }

        class GroupRename implements Runnable {

            private final HomeDevice mHomeDevice;
            private final String mNewName;

            GroupRename(HomeDevice homeDevice, String newName) {
                mHomeDevice = homeDevice;
                mNewName = newName;
            }

            @Override
            public void run() {
                ZcpDevice zcpDevice = mHomeDevice.getZcpDevice();
                String ip = zcpDevice.getHost();
                // Only when changeZone answers with code 200 are the zone name and group name
                // changed locally; otherwise a toast is shown.
                if (!groupRename(ip, mNewName)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, mContext.getString(R.string.operate_fail),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                ZalnorelMultirRoomItem roomItem = mHomeDevice.getRoomItem();
                if (roomItem != null) {
                    roomItem.setZoneName(mNewName);
                }
                mHomeDevice.setGroupName(mNewName);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onRefreshDeviceState(mHomeDevice.getId());
                    }
                });
            }
        }

        class PowerOffGroup implements Runnable {

            private final HomeDevice mHomeDevice;

            PowerOffGroup(HomeDevice homeDevice) {
                mHomeDevice = homeDevice;
            }

            @Override
            public void run() {
                // Sends a fire-and-forget power-off to each listed sub-device's host, online or
                // not, with no feedback to the UI.
                List<HomeSubDevice> homeSubDeviceList = mHomeDevice.getHomeSubDeviceList();
                for (HomeSubDevice homeSubDeviceVo : homeSubDeviceList) {
                    ZcpDevice zcpDevice = homeSubDeviceVo.getZcpDevice();
                    powerOff(zcpDevice.getHost());
                }
            }
        }

        /**
         * 获取设备音量的任务
         */
        class GetDeviceVolume implements Runnable {

            private final HomeDevice mDeviceVo;

            GetDeviceVolume(HomeDevice deviceVo) {
                mDeviceVo = deviceVo;
            }

            @Override
            public void run() {
                // Skipped while a command has polling paused, which also covers the read-back
                // queued by the mute tasks.
                if (mDisableLoopRefresh) {
                    return;
                }

                String ip = mDeviceVo.getZcpDevice().getHost();
                String uuid = mDeviceVo.getId();
                ZalnorelMultirRoomItem roomItem = mDeviceVo.getRoomItem();
                // Group rows are skipped because their volume is derived from their sub-devices.
                if (roomItem != null && roomItem.getType() == 0) {
                    // 组设备跳过
                    return;
                }
                MusicState.VolumeDataBean volumeData = getRoomItemVolume(ip);
                if (volumeData != null) {
                    mDeviceVo.setMute(volumeData.isIsMute());
                    mDeviceVo.setMargin(volumeData.getMMargin());
                    // Maximum and current volume are divided by the margin to get steps, with
                    // integer division. Example: max 100, current 42 and margin 5 give 20 steps
                    // with progress 8.
                    mDeviceVo.setMaxProgress(volumeData.getMaxVolume() / volumeData.getMMargin());
                    mDeviceVo.setProgress(volumeData.getCurrenttVolume() / volumeData.getMMargin());
                    mDeviceVo.setGainText(volumeData.getDisplay());
                }

                // The volume refresh is posted even when the read failed, in which case the row
                // keeps its previous values.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onRefreshDeviceVolume(uuid);
                        }
                    }
                });
            }
        }

        /**
         * 获取设备状态的任务
         */
        class GetDeviceState implements Runnable {

            private final HomeDevice mDeviceVo;
            private final boolean mFullRefresh;

            GetDeviceState(HomeDevice deviceVo, boolean fullRefresh) {
                mDeviceVo = deviceVo;
                mFullRefresh = fullRefresh;
            }

            @Override
            public void run() {
                // Checked first, so while polling is paused no request is made at all.
                if (mDisableLoopRefresh) {
                    return;
                }

                ZcpDevice zcpDevice = mDeviceVo.getZcpDevice();
                // Type 3 devices are never polled over HTTP; each run only posts the
                // current-device online event when they match the app's current device.
                if (zcpDevice.getType() == 3) {
                    deviceOnline(zcpDevice);
                    return;
                }
                MusicState musicState = getMusicState(zcpDevice.getHost());
                // A failed read changes nothing until isOffline reports the third consecutive
                // failure; only then is the row marked offline, given a power button when the
                // device can boot remotely, and rebound.
                if (musicState == null) {
                    Log.w(TAG, "GetDeviceState: musicState == null, uuid=" + mDeviceVo.getId()
                            + " ip=" + zcpDevice.getHost());
                    if (isOffline(mDeviceOfflineCountMap, mDeviceVo.getId())) {
                        mDeviceVo.setOnline(false);
                        mDeviceVo.setShowPower(zcpDevice.isAbleRemoteBoot());
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mCallback != null) {
                                    mCallback.onRefreshDeviceState(mDeviceVo.getId());
                                }
                            }
                        });
                    }
                    return;
                }
                // A successful read resets the failure count, marks the row online and hides the
                // power button.
                mDeviceOfflineCountMap.remove(mDeviceVo.getId());
                mDeviceVo.setOnline(true);
                mDeviceVo.setShowPower(false);
                deviceOnline(zcpDevice);
                try {
                    // Media and volume are filled inside one try block; an exception is logged and
                    // the row is still rebound with whatever was set before it.
                    setMedia(musicState, zcpDevice.getHost());
                    ZalnorelMultirRoomItem roomItem = mDeviceVo.getRoomItem();
                    if (roomItem != null) {
                        mDeviceVo.setDeviceName(roomItem.getName());
                        // For a group room item (type 0) the name is taken from the room item but
                        // the volume is left to the sub-device polls.
                        if (roomItem.getType() != 0) {
                            MusicState.VolumeDataBean volumeData = musicState.getVolumeData();
                            mDeviceVo.setMute(volumeData.isIsMute());
                            mDeviceVo.setMargin(volumeData.getMMargin());
                            mDeviceVo.setMaxProgress(volumeData.getMaxVolume() / volumeData.getMMargin());
                            mDeviceVo.setProgress(volumeData.getCurrenttVolume() / volumeData.getMMargin());
                            mDeviceVo.setGainText(volumeData.getDisplay());
                            mDeviceVo.setGainLineText(convertText(volumeData.getVolumeTag()));
                        }
                    } else {
                        MusicState.VolumeDataBean volumeData = musicState.getVolumeData();
                        if (volumeData != null) {
                            mDeviceVo.setMute(volumeData.isIsMute());
                            mDeviceVo.setMargin(volumeData.getMMargin());
                            mDeviceVo.setMaxProgress(volumeData.getMaxVolume() / volumeData.getMMargin());
                            mDeviceVo.setProgress(volumeData.getCurrenttVolume() / volumeData.getMMargin());
                            mDeviceVo.setGainText(volumeData.getDisplay());
                            mDeviceVo.setGainLineText(convertText(volumeData.getVolumeTag()));
                        }
                    }
                } catch (Exception e) {
                    Log.w(TAG, "run: ", e);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            // The full rebind is only asked for by tasks built with fullRefresh
                            // set, which here are the Bonjour handler's; periodic polls send the
                            // state payload.
                            if (mFullRefresh) {
                                mCallback.onFullRefreshDeviceState(mDeviceVo.getId());
                            } else {
                                mCallback.onRefreshDeviceState(mDeviceVo.getId());
                            }
                        }
                    }
                });
            }

            private void setMedia(MusicState music, String ip) {
                // Play type 4 is Bluetooth input and 5 is local playback; every other value,
                // including 6 and 7, goes through the generic branch.
                int playType = music.getPlayType();
                switch (playType) {
                    case 4:
                        // 蓝牙输入
                        setBluetoothPlayTypeMedia(music);
                        break;
                    case 5:
                        // 本地播放
                        setLocalPlayTypeMedia(music, ip);
                        break;
                    default:
                        setOtherPlayTypeMedia(music, ip);
                        break;
                }
            }

            private void setLocalPlayTypeMedia(MusicState music, String ip) {
                Music playingMusic = music.getPlayingMusic();
                mDeviceVo.setMediaTitle(playingMusic.getTitle());
                String coverUrl = playingMusic.getAlbumArt();
                if (TextUtils.isEmpty(coverUrl)) {
                    // With no album art URL, the cover falls back to the device's image endpoint
                    // built from the track id and type.
                    coverUrl = getLocalCoverUrl(
                            ip,
                            playingMusic.getId(),
                            playingMusic.getType(),
                            4,
                            16);
                }
                mDeviceVo.setMediaCoverType(HomeDevice.MEDIA_TYPE_URL);
                mDeviceVo.setMediaCoverUrl(coverUrl);
                mDeviceVo.setNotStandardCover(false);
                // Tracks with these three source types are treated as streams and shown without a
                // time.
                boolean isStream = playingMusic.getSourceType() == 19
                        || playingMusic.getSourceType() == 34
                        || playingMusic.getSourceType() == 37;
                // A null artist becomes an empty description.
                mDeviceVo.setMediaDescription(convertText(convertText(playingMusic.getArtist())));
                if (!isStream) {
                    mDeviceVo.setMediaTime(
                            covertMediaTime(music.getDuration(), music.getPosition()));
                } else {
                    mDeviceVo.setMediaTime(null);
                }
            }

            private void setBluetoothPlayTypeMedia(MusicState music) {
                MusicState.ZalnoRelPlayInfoBean playInfoBean = music.getZalnoRelPlayInfo();
                // The Bluetooth icon and a placeholder title are set first, so any early return
                // below leaves that placeholder on the row.
                mDeviceVo.setMediaCoverType(HomeDevice.MEDIA_TYPE_RES_ID);
                mDeviceVo.setMediaCoverResId(R.drawable.input_ic_blue);
                mDeviceVo.setNotStandardCover(true);
                mDeviceVo.setMediaTitle(mContext.getString(R.string.no_device_connect_tip));
                mDeviceVo.setMediaDescription("");
                if (playInfoBean == null) {
                    return;
                }
                MusicState.ZalnoRelBtInInfoBean btInInfoBean = playInfoBean.getZalnoRelBtInInfo();
                if (btInInfoBean == null) {
                    return;
                }
                // A play status of 0 keeps the placeholder; otherwise the title is the audio
                // title, else the connected device name, else empty.
                int playStatus = btInInfoBean.getPlayStaus();
                if (playStatus == 0) {
                    return;
                }
                mDeviceVo.setMediaCoverType(HomeDevice.MEDIA_TYPE_RES_ID);
                mDeviceVo.setMediaCoverResId(R.drawable.input_ic_blue);
                if (!TextUtils.isEmpty(btInInfoBean.getAudioTitle())) {
                    mDeviceVo.setMediaTitle(btInInfoBean.getAudioTitle());
                } else if (!TextUtils.isEmpty(btInInfoBean.getConnectBTName())) {
                    mDeviceVo.setMediaTitle(btInInfoBean.getConnectBTName());
                } else {
                    mDeviceVo.setMediaTitle("");
                }
                mDeviceVo.setMediaDescription(btInInfoBean.getAudioArtist());
                mDeviceVo.setMediaTime(
                        covertMediaTime(
                                playInfoBean.isIShowDuration(),
                                playInfoBean.isIShowCurrentPosition(),
                                btInInfoBean.getAudioDuration(),
                                btInInfoBean.getAudioCurrentPosition()));
            }

            private void setOtherPlayTypeMedia(MusicState music, String ip) {
                MusicState.ZalnoRelPlayInfoBean playInfoBean = music.getZalnoRelPlayInfo();
                if (playInfoBean == null) {
                    // With no play info at all, every media field is cleared and a default cover
                    // is used.
                    mDeviceVo.setMediaCoverType(HomeDevice.MEDIA_TYPE_DEFAULT);
                    mDeviceVo.setMediaCoverUrl("");
                    mDeviceVo.setNotStandardCover(true);
                    mDeviceVo.setMediaTitle("");
                    mDeviceVo.setMediaDescription("");
                    mDeviceVo.setMediaTime("");
                    return;
                }
                // In VU mode the title is the song and artist when online info exists, otherwise
                // the play-type subtitle with an empty description.
                if (playInfoBean.isIsVuMode()) {
                    if (playInfoBean.isOnlineInfo()) {
                        MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean onlineInfoBean =
                                playInfoBean.getZalnoRelPlayAudioInfo();
                        String audioTitle = onlineInfoBean.getSongName();
                        String audioArtist = onlineInfoBean.getArtistName();
                        audioTitle = TextUtils.isEmpty(audioTitle) ? "" : audioTitle;
                        audioArtist = TextUtils.isEmpty(audioArtist) ? "" : audioArtist;
                        mDeviceVo.setMediaTitle(audioTitle);
                        mDeviceVo.setMediaDescription(audioArtist);
                    } else {
                        String subtitle = playInfoBean.getPlayTypeSubtitle();
                        subtitle = TextUtils.isEmpty(subtitle) ? "" : subtitle;
                        mDeviceVo.setMediaTitle(subtitle);
                        mDeviceVo.setMediaDescription("");
                    }
                } else {
                    MusicState.ZalnoRelPlayInfoBean.ZalnoRelPlayAudioInfoBean audioInfoBean =
                            playInfoBean.getZalnoRelPlayAudioInfo();
                    // With no audio info only the title is cleared; the description keeps whatever
                    // the previous poll set.
                    if (audioInfoBean == null) {
                        mDeviceVo.setMediaTitle("");
                    } else {
                        String audioTitle = audioInfoBean.getSongName();
                        String audioArtist = audioInfoBean.getArtistName();
                        mDeviceVo.setMediaTitle(audioTitle);
                        mDeviceVo.setMediaDescription(audioArtist);
                    }
                }
                mDeviceVo.setMediaCoverType(HomeDevice.MEDIA_TYPE_URL);
                // The cover uses the icon for the current dark or light theme when one is given,
                // otherwise the generic icon.
                if (SPUtil.isDarkTheme(mContext)) {
                    if (TextUtils.isEmpty(playInfoBean.getIconDark())) {
                        mDeviceVo.setMediaCoverUrl(
                                convertUrl(ip, playInfoBean.getIcon()));
                    } else {
                        mDeviceVo.setMediaCoverUrl(
                                convertUrl(ip, playInfoBean.getIconDark()));
                    }
                } else if (SPUtil.isLightTheme(mContext)) {
                    if (TextUtils.isEmpty(playInfoBean.getIconLight())) {
                        mDeviceVo.setMediaCoverUrl(
                                convertUrl(ip, playInfoBean.getIcon()));
                    } else {
                        mDeviceVo.setMediaCoverUrl(
                                convertUrl(ip, playInfoBean.getIconLight()));
                    }
                } else {
                    mDeviceVo.setMediaCoverUrl(
                            convertUrl(ip, playInfoBean.getIcon()));
                }
                String onlineIcon = playInfoBean.getOnlineIcon();
                if (!TextUtils.isEmpty(onlineIcon)) {
                    // A non-empty online icon replaces the cover chosen above; relative paths are
                    // first made absolute against the device.
                    if (!onlineIcon.startsWith("http")) {
                        onlineIcon = convertUrl(ip, onlineIcon);
                    }
                    mDeviceVo.setMediaCoverUrl(onlineIcon);
                }
                int playType = music.getPlayType();
                // Play types 6 and 7, and any source with online info, are shown as standard
                // covers; all others are not.
                if (playType == 6 || playType == 7) {
                    mDeviceVo.setNotStandardCover(false);
                } else {
                    if (playInfoBean.isOnlineInfo()) {
                        mDeviceVo.setNotStandardCover(false);
                    } else {
                        mDeviceVo.setNotStandardCover(true);
                    }
                }
                mDeviceVo.setMediaTime(covertMediaTime(
                        playInfoBean.isIShowDuration(),
                        playInfoBean.isIShowCurrentPosition(),
                        playInfoBean.getDurationX(),
                        playInfoBean.getCurrentPosition()));
            }

            private String covertMediaTime(
                    boolean showDuration, boolean showCurrentPosition, int duration, int position) {
                // With both flags the text is remaining time over duration; with one flag only
                // that value is shown, and only when above 0; with neither the result is null.
                if (showDuration && showCurrentPosition) {
                    return covertMediaTime(duration, position);
                } else if (showCurrentPosition) {
                    // 没有持续时间，显示（-时间/持续时间）跳过
                    if (position <= 0) {
                        return null;
                    }
                    return MusicUtils.formatTime(position);
                } else if (showDuration) {
                    // 媒体时长为 0，显示（-时间/持续时间）跳过
                    if (duration <= 0) {
                        return null;
                    }
                    return MusicUtils.formatTime(duration);
                }
                return null;
            }

            private String covertMediaTime(int duration, int currentTime) {
                // 媒体时长为 0，显示（-时间/持续时间）跳过
                if (duration <= 0) {
                    return null;
                }
                // Example: duration 200 and current 50 give "- " + formatTime(150) + " / " +
                // formatTime(200). If playback has passed the duration the remaining part is shown
                // as "0:00".
                int value = duration - currentTime;
                // 负时间显示为0:00
                if (value < 0) {
                    return "- 0:00" + " / " + MusicUtils.formatTime(duration);
                }
                return "- " + MusicUtils.formatTime(value) + " / " + MusicUtils.formatTime(duration);
            }

            private String convertUrl(String host, String url) {
                if (TextUtils.isEmpty(url)) {
                    return "";
                }
                if (url.startsWith("http")) {
                    return url;
                }
                return "http://" + host + ":" + App.ZCP_PORT + url;
            }
        }

        /**
         * 处理获取子设备音量事件的任务
         */
        class GetSubDeviceVolume implements Runnable {
            private final HomeDevice mDeviceVo;
            private final HomeSubDevice mSubDeviceVo;

            GetSubDeviceVolume(HomeSubDevice subDeviceVo) {
                // The parent row is taken once from the sub-device so its group summary can be
                // recomputed after each poll.
                mDeviceVo = subDeviceVo.getHomeDevice();
                mSubDeviceVo = subDeviceVo;
            }

            @Override
            public void run() {
                if (mDisableLoopRefresh) {
                    return;
                }

                ZalnorelMultirRoomItem roomItem = mSubDeviceVo.getRoomItem();
                MusicState.VolumeDataBean volumeData = getRoomItemVolume(roomItem.getHost());
                // On failure the counter decides when the sub is marked offline and given a power
                // button if it can wake remotely, but unlike the main poll the sub is rebound
                // after every failure.
                if (volumeData == null) {
                    Log.w(TAG, "GetDeviceState: musicState == null, uuid=" + mSubDeviceVo.getId()
                            + " ip=" + roomItem.getHost());
                    if (isOffline(mDeviceOfflineCountMap, mSubDeviceVo.getId())) {
                        mSubDeviceVo.setOnline(false);
                        mSubDeviceVo.setShowPower(roomItem.canWolBoot());
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallback != null) {
                                mCallback.onRefreshSubDeviceState(mSubDeviceVo.getId());
                            }
                        }
                    });
                    return;
                }
                mDeviceOfflineCountMap.remove(mSubDeviceVo.getId());
                mSubDeviceVo.setOnline(true);
                mSubDeviceVo.setShowPower(false);
                deviceOnline(mSubDeviceVo.getZcpDevice());
                mSubDeviceVo.setVolumeData(volumeData);
                mSubDeviceVo.setMute(volumeData.isIsMute());
                mSubDeviceVo.setMargin(volumeData.getMMargin());
                // Steps are derived from raw values with the margin, as in GetDeviceVolume, while
                // the parent summary below keeps raw values.
                mSubDeviceVo.setMaxProgress(volumeData.getMaxVolume() / volumeData.getMMargin());
                mSubDeviceVo.setProgress(volumeData.getCurrenttVolume() / volumeData.getMMargin());
                mSubDeviceVo.setGainText(volumeData.getDisplay());

                List<HomeSubDevice> homeSubDeviceList = mDeviceVo.getHomeSubDeviceList();
                MusicState.VolumeDataBean usedBean = null;
                int maxVolume = 0;
                for (int i = 0; i < homeSubDeviceList.size(); i++) {
                    HomeSubDevice subDeviceVo = homeSubDeviceList.get(i);
                    MusicState.VolumeDataBean bean = subDeviceVo.getVolumeData();
                    if (!subDeviceVo.isOnline() || bean == null) {
                        continue;
                    }

                    // Same choice rule as SetSubDeviceVolume: the first sub when it is online with
                    // data, otherwise the loudest unmuted online one.
                    if (i == 0 || (!bean.isIsMute() && bean.getCurrenttVolume() > maxVolume)) {
                        maxVolume = bean.getCurrenttVolume();
                        usedBean = bean;
                    }
                }

                if (usedBean != null) {
                    mDeviceVo.setMute(usedBean.isIsMute());
                    mDeviceVo.setMaxProgress(usedBean.getMaxVolume());
                    mDeviceVo.setProgress(usedBean.getCurrenttVolume());
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onRefreshDeviceVolume(mDeviceVo.getId());
                            mCallback.onRefreshSubDeviceState(mSubDeviceVo.getId());
                        }
                    }
                });
            }
        }

        /**
         * 获取子设备列表任务
         */
        class GetSubDeviceList implements Runnable {
            private final String mSelfUUID;
            private final HomeDevice mDeviceVo;

            GetSubDeviceList(String currentUUID, HomeDevice deviceVo) {
                mSelfUUID = currentUUID;
                mDeviceVo = deviceVo;
            }

            @Override
            public void run() {
                ZcpDevice zcpDevice = mDeviceVo.getZcpDevice();
                String uuid = mDeviceVo.getId();
                String ip = zcpDevice.getHost();
                ZalnorelMultirRoomItem roomItem = mDeviceVo.getRoomItem();
                // Rows without a room item are left as they are and not rebound at all.
                if (roomItem == null) {
                    Log.w(TAG, "run: roomItem == null");
                    return;
                }
                // The live device list is used when it can be fetched; otherwise the list cached
                // in the row's room item serves as a fallback.
                List<ZalnorelMultirRoomItem> roomItemList = getSubRoomItems(ip);
                if (roomItemList == null) {
                    roomItemList = roomItem.getDeviceList();
                }
                if (roomItemList != null) {
                    try {
                        List<HomeSubDevice> subDeviceList = new ArrayList<>();
                        boolean mute = false;
                        int maxProgress = 0;
                        int progress = 0;
                        for (int i = 0; i < roomItemList.size(); i++) {
                            ZalnorelMultirRoomItem item = roomItemList.get(i);
                            // Entries with no UUID, or whose UUID is not a key in mZcpDeviceMap,
                            // are left out of the sub list.
                            if (TextUtils.isEmpty(item.getUUID())) {
                                continue;
                            }
                            ZcpDevice device = mZcpDeviceMap.get(item.getUUID());
                            if (device == null) {
                                continue;
                            }

                            HomeSubDevice subDeviceVo = new HomeSubDevice();
                            subDeviceVo.setId(item.getUUID());
                            subDeviceVo.setZcpDevice(device);
                            subDeviceVo.setDeviceIconUrl(DeviceUtils.getDeviceLeftIconUrl(device));
                            // The stored device is renamed to the name the group reports and
                            // written to the database, with errors ignored.
                            device.setReName(item.getName());
                            try {
                                DatabaseManager.getSession().getZcpDeviceDao().update(device);
                            }catch (Exception unused){}
                            subDeviceVo.setDeviceName(item.getName());
                            if (mSelfUUID != null && mSelfUUID.equals(item.getUUID())) {
                                subDeviceVo.setSelf(true);
                            }
                            // Each entry's volume is read one after another on this thread, so one
                            // slow device delays the whole list by up to the 2 s connect timeout.
                            MusicState.VolumeDataBean volumeData = getRoomItemVolume(item.getHost());
                            // An entry with no volume answer is kept but offline, described by its
                            // id and given a power button when it can wake remotely.
                            if (volumeData == null) {
                                subDeviceVo.setDeviceDescription(subDeviceVo.getId());
                                subDeviceVo.setOnline(false);
                                subDeviceVo.setShowPower(item.canWolBoot());
                                subDeviceVo.setHomeDevice(mDeviceVo);
                                subDeviceVo.setRoomItem(item);
                                subDeviceList.add(subDeviceVo);
                                continue;
                            }
                            subDeviceVo.setDeviceDescription(item.getHost());
                            subDeviceVo.setOnline(true);
                            subDeviceVo.setShowPower(false);
                            subDeviceVo.setVolumeData(volumeData);
                            subDeviceVo.setMute(volumeData.isIsMute());
                            subDeviceVo.setMargin(volumeData.getMMargin());
                            subDeviceVo.setMaxProgress(volumeData.getMaxVolume() / volumeData.getMMargin());
                            subDeviceVo.setProgress(volumeData.getCurrenttVolume() / volumeData.getMMargin());
                            subDeviceVo.setGainText(volumeData.getDisplay());
                            subDeviceVo.setGainLineText(convertText(volumeData.getVolumeTag()));
                            subDeviceVo.setShowGainLine(!TextUtils.isEmpty(subDeviceVo.getGainLineText()));

                            // The summary uses the same rule as the volume tasks, but the index is
                            // the position in the fetched list, so the first entry only counts
                            // when it is known and online.
                            if (i == 0 || (!subDeviceVo.isMute() && volumeData.getCurrenttVolume() > progress)) {
                                mute = volumeData.isIsMute();
                                maxProgress = volumeData.getMaxVolume();
                                progress = volumeData.getCurrenttVolume();
                            }
                            subDeviceVo.setHomeDevice(mDeviceVo);
                            subDeviceVo.setRoomItem(item);
                            subDeviceList.add(subDeviceVo);

                        }
                        mDeviceVo.setMute(mute);
                        // The group row stores raw volume with a margin of 0 and no gain text,
                        // which is why SetSubDeviceVolume and GetSubDeviceVolume later write raw
                        // values into it.
                        mDeviceVo.setMargin(0);
                        mDeviceVo.setMaxProgress(maxProgress);
                        mDeviceVo.setProgress(progress);
                        mDeviceVo.setGainText("");
                        mDeviceVo.setHomeSubDeviceList(subDeviceList);
                        // An empty sub list, or one whose only entry is the row itself, sets the
                        // room type to 1, so the volume tasks treat the row as a single device
                        // rather than a group from then on.
                        if (subDeviceList.isEmpty()) {
                            // 没有子设备，当成单设备
                            roomItem.setType(1);
                        } else if (subDeviceList.size() == 1
                                && subDeviceList.get(0).getId().equals(mDeviceVo.getId())) {
                            // 子设备只有一个，是自己，当成单设备
                            roomItem.setType(1);
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "run: ", e);
                    }
                }

                // The row and its sub list are rebound after every run, including when the list
                // could not be built.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onRefreshDeviceState(uuid);
                            mCallback.onRefreshSubDevices(uuid);
                        }
                    }
                });
            }
        }

        @Override
        public void onServiceFound(BonjourService service) {
        }

        @Override
        public void onServiceLost(BonjourService service) {
        }

        /**
         * Handles one Bonjour announcement: finds the row or sub-device it names and, when its
         * IPv4 address has changed, updates what is stored and runs a full state poll.
         */
        class HandleBonjourService implements Runnable {
            private final BonjourService mBonjourService;
            private final boolean mIsLost;

            HandleBonjourService(@NonNull BonjourService bonjourService, boolean isLost) {
                mBonjourService = bonjourService;
                mIsLost = isLost;
            }

            @Override
            public void run() {
                Map<String, String> kv = mBonjourService.getTxtRecords();
                StringBuilder sb = new StringBuilder();
                // The payload is spread over TXT keys info0 to info9, joined in that order and
                // Base64-decoded into room-item JSON; missing keys are skipped and the bytes
                // become text with the platform's default charset.
                for (int i = 0; i < 10; i++) {
                    String key = "info" + i;
                    if (kv.containsKey(key)) {
                        sb.append(kv.get(key));
                    }
                }
                Inet4Address inet4Address = mBonjourService.getInet4Address();
                String ip = "";
                if (inet4Address != null) {
                    ip = inet4Address.getHostAddress();
                }
                String info = new String(Base64.decodeBase64(sb.toString()));
                ZalnorelMultirRoomItem item;
                try {
                    Gson gson = new Gson();
                    item = gson.fromJson(info, ZalnorelMultirRoomItem.class);
                } catch (Exception e) {
                    return;
                }
                // Nothing happens without an IPv4 address or a parsed item.
                if (TextUtils.isEmpty(ip) || item == null) {
                    return;
                }
                Log.d(TAG, "run: ip=" + ip + " mac=" + item.getUUID());
                HomeDevice deviceVo = null;
                HomeSubDevice subDeviceVo = null;
                for (HomeDevice device : mHomeDeviceList) {
                    // The inner break only leaves the sub loop, so the outer loop stops through
                    // the sub-device check after it.
                    if (device.getId().equals(item.getUUID())) {
                        deviceVo = device;
                        break;
                    }
                    for (HomeSubDevice sub : device.getHomeSubDeviceList()) {
                        if (sub.getId().equals(item.getUUID())) {
                            deviceVo = device;
                            subDeviceVo = sub;
                            break;
                        }
                    }
                    if (subDeviceVo != null) {
                        break;
                    }
                }

                if (deviceVo == null) {
                    return;
                }

                // An unchanged address means nothing to do, for both a main device and a
                // sub-device.
                if (subDeviceVo == null) {
                    if (ip.equals(deviceVo.getZcpDevice().getHost())) {
                        Log.d(TAG, "run: 主机设备IP不变");
                        return;
                    }
                } else {
                    if (ip.equals(subDeviceVo.getRoomItem().getHost())) {
                        Log.d(TAG, "run: 子设备IP不变");
                        return;
                    }
                }
                item.setHost(ip);
                if (subDeviceVo != null) {
                    Log.d(TAG, "run: id=" + subDeviceVo.getId()
                            + " oldIP=" + subDeviceVo.getRoomItem().getHost()
                            + " newIP=" + ip
                            + " item=" + info);
                    // For a sub-device only the parent row is polled again in full; the sub's
                    // stored host is not changed here.
                    mExecutorService.execute(new GetDeviceState(deviceVo, true));
                } else {
                    Log.d(TAG, "run: " +
                            "id=" + deviceVo.getId()
                            + " oldIP=" + deviceVo.getZcpDevice().getHost()
                            + " newIP=" + ip
                            + " item=" + info);
                    // For a main device the new room item replaces the old one, its sub list is
                    // marked not loaded, and the new host is written to the stored device and the
                    // database before the full poll.
                    deviceVo.setRoomItem(item);
                    deviceVo.setLoadedSubDevice(false);
                    ZcpDevice zcpDevice = deviceVo.getZcpDevice();
                    zcpDevice.setHost(ip);
                    DatabaseManager.getSession().getZcpDeviceDao().update(zcpDevice);
                    mExecutorService.execute(new GetDeviceState(deviceVo, true));
                }
            }
        }
    }

    /**
     * Only added with the three-column staggered grid, which its cast of the layout manager relies
     * on.
     */
    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space; // 间隔均为space

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets half a gap on the right and a full gap below, and items in the first
            // positions up to the span count also get a gap above. Example: 3 spans and a 20 px
            // gap give positions 0 to 2 a top of 20, with right 10 and bottom 20 for every item.
            int column = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int position = parent.getChildAdapterPosition(view); // 获取View在RecyclerView中的位置

            outRect.right = space / 2; // 设置右边间距为半个间隔
            if (position < column) {
                outRect.top = space; // 如果是第一行 设置上边间距为横间隔
            }
            outRect.bottom = space; // 设置底部间距为横间隔
        }
    }
}
