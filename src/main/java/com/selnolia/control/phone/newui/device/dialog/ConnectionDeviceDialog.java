/*
 * Shows a bottom sheet that lists the devices reachable from one device's multi-room item and lets
 * the user link each of them to that item's server or unlink it. When the sheet starts, a
 * background thread either fetches the device list over HTTP from the room item's host or uses the
 * list the item already carries. It turns each entry with a known ZcpDevice into a HomeDevice row
 * and posts the rows to the main thread. Tapping a row sends a connect or disconnect request to
 * that row's host, and on success toggleRoomItem flips the row locally instead of reloading the
 * list. The Handler that the loader posts through and that onStop clears is created in onStart.
 */
package com.selnolia.control.phone.newui.device.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.adapter.common.OnItemClickListener;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.newui.device.DeviceUtils;
import com.selnolia.control.phone.newui.device.adapter.DeviceRadioAdapter;
import com.selnolia.control.phone.newui.device.bean.ZalnorelMultirRoomItem;
import com.selnolia.control.phone.newui.device.bean.HomeDevice;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ConnectionDeviceDialog extends BottomSheetDialog implements OnItemClickListener<HomeDevice> {
    /**
     * Connection timeout in milliseconds applied to every HTTP request this dialog sends.
     */
    private static final int TIMEOUT = 3000;
    private static final String TAG = "ConnectionDeviceDialog";

    /**
     * The device the sheet was opened for; its name, description and online flag fill the header
     * on each start.
     */
    private final HomeDevice mDeviceVo;
    /**
     * Room item of that device. Its UUID decides which rows count as connected, and it is
     * serialized as the server parameter of connect requests; when it is null no list is loaded.
     */
    private final ZalnorelMultirRoomItem mRoomItem;
    /**
     * Known devices keyed by UUID; list entries whose UUID has no entry here are left out of the
     * sheet.
     */
    private final Map<String, ZcpDevice> mZcpDeviceMap;
    private DeviceRadioAdapter mAdapter;
    /**
     * Created anew in each onStart and used to hand loader results back to the main thread.
     */
    private Handler mHandler;
    private Listener mListener;

    private final View mCloseView;
    private final TextView mDeviceNameTextView;
    private final TextView mDeviceOfflineTextView;
    private final TextView mDescriptionTextView;
    private final RecyclerView mRecyclerView;
    private final View mProgressBar;
    private final View mEmptyView;

    /**
     * Color of the idle label.
     */
    private final int mTextColor1;
    /**
     * Color for the master label and for the text before the server name in the connected label.
     */
    private final int mTextColor2;
    /**
     * Color for the server name inside the connected label.
     */
    private final int mTextColor3;

    public ConnectionDeviceDialog(Context context, HomeDevice devicevo,
                                  Map<String, ZcpDevice> map) {
        super(context, getDialogTheme(context));

        ThemeManager mThemeManager = ThemeManager.getInstance();
        mTextColor1 = mThemeManager.getColor(getContext(), R.attr.play_device_dialog_disconnect_color);
        mTextColor2 = mThemeManager.getColor(getContext(), R.attr.play_device_dialog_connection_color);
        mTextColor3 = mThemeManager.getColor(getContext(), R.attr.play_device_dialog_connection_name_color);

        mDeviceVo = devicevo;
        mRoomItem = devicevo.getRoomItem();
        mZcpDeviceMap = map;
        setContentView(R.layout.dialog_connection_device);
        mCloseView = findViewById(R.id.layout_close);
        mDeviceNameTextView = findViewById(R.id.tv_deviceName);
        mDeviceOfflineTextView = findViewById(R.id.tv_deviceOffline);
        mDescriptionTextView = findViewById(R.id.tv_description);
        mRecyclerView = findViewById(R.id.recyclerView);
        mProgressBar = findViewById(R.id.progressBar);
        mEmptyView = findViewById(R.id.layout_empty);

        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new DeviceRadioAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // design_bottom_sheet is the Material container of the sheet's content, and here it is
        // stretched to fill the window. With fitToContents off, the expanded sheet stops 100 dp
        // below the top and the collapsed sheet shows 500 dp.
        FrameLayout frameLayout = findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) frameLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            frameLayout.setLayoutParams(layoutParams);

            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(frameLayout);
            behavior.setFitToContents(false);
            behavior.setExpandedOffset(dpToPx(getContext(), 100));
            behavior.setPeekHeight(dpToPx(getContext(), 500));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The header fields are refreshed on every start, so a reopened sheet reflects the current
        // HomeDevice.
        mDeviceOfflineTextView.setVisibility(mDeviceVo.isOnline() ? View.GONE : View.VISIBLE);
        mDeviceNameTextView.setText(mDeviceVo.getDeviceName());
        mDescriptionTextView.setText(mDeviceVo.getDeviceDescription());

        // A fresh Handler per start pairs with onStop, which clears it. getData must come after
        // this line because the loader posts through the Handler.
        mHandler = new Handler(Looper.getMainLooper());
        getData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops result runnables that are queued but not yet run; a loader that finishes later
        // still posts to this Handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(View itemView, List<HomeDevice> list, int position) {
        HomeDevice device = list.get(position);
        // The progress bar stays visible until toggleRoomItem, an error callback or a cancelled
        // confirmation hides it.
        mProgressBar.setVisibility(View.VISIBLE);
        // A selected row is linked to this room's server, so tapping it unlinks; any other row is
        // asked to link.
        if (device.isSelected()) {
            disconnect(device.getRoomItem());
        } else {
            connect(device.getRoomItem());
        }
        // The listener is told right after the request is dispatched, before its response arrives,
        // and also when only a confirmation dialog has been shown.
        if (mListener != null) {
            mListener.onChanged();
        }
    }

    /**
     * Light is checked before dark; if neither preference is set, the default style is used.
     */
    private static int getDialogTheme(Context context) {
        if (SPUtil.isLightTheme(context)) {
            return R.style.app_DeviceDialogLight_BottomDialog;
        } else if (SPUtil.isDarkTheme(context)) {
            return R.style.app_DeviceDialogDark_BottomDialog;
        }
        return R.style.app_DeviceDialogDefault_BottomDialog;
    }

    /**
     * Starts one loader thread per call. onStart calls it on every start, so showing the sheet
     * again reloads the list.
     */
    private void getData() {
        if (mRoomItem == null) {
            mAdapter.setList(Collections.<HomeDevice>emptyList());
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        mProgressBar.setVisibility(View.VISIBLE);
        new Thread(new GetAllDevicesTask()).start();
    }

    /**
     * Performs a blocking GET with the 3000 ms connection timeout, so it must run off the main
     * thread. It returns null for a non-2xx status (after closing the body), for a missing body or
     * for any exception, and otherwise returns the body text.
     */
    private String getJson(String url) {
        try {
            Response response = OkGo.get(url)
                    .connTimeOut(TIMEOUT)
                    .execute();
            if (!response.isSuccessful()) {
                if (response.body() != null) {
                    response.body().close();
                }
                return null;
            }
            ResponseBody body = response.body();
            if (body == null) {
                return null;
            }
            return body.string();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Asks the room item's host for its full device list. Returns null when the fetch fails, when
     * the body is empty or when Gson cannot parse it; otherwise returns the data array of the
     * reply, which is null if that field is absent.
     */
    private List<ZalnorelMultirRoomItem> getAllDevices(ZalnorelMultirRoomItem item) {
        String url = "http://" + item.getHost() + ":" + App.ZCP_PORT + "/SelnoliaMusicControl/v2/mulltRoom/getAllDeviceList";
        String json = getJson(url);
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            return new Gson().fromJson(json, JsonBody.class).list;
        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * Runs on the thread started by getData, so every view change is posted through mHandler.
     */
    class GetAllDevicesTask implements Runnable {

        @Override
        public void run() {
            final List<ZalnorelMultirRoomItem> list;
            // An online room item is queried over the network; an offline one falls back to the
            // list it already carries.
            if (mRoomItem.isOnlive()) {
                list = getAllDevices(mRoomItem);
            } else {
                list = mRoomItem.getDeviceList();
            }

            if (list != null && !list.isEmpty()) {
                Log.d(TAG, "run: list start");

                final String uuid = mRoomItem.getUUID();
                final List<HomeDevice> deviceVoList = new ArrayList<>();
                // Each entry with a known device becomes one row, in list order. Skipped entries
                // can leave zero rows even for a non-empty list, which is why the empty view is
                // later judged by the adapter's item count.
                for (ZalnorelMultirRoomItem item : list) {
                    ZcpDevice device = mZcpDeviceMap.get(item.getUUID());
                    if (device == null) {
                        continue;
                    }

                    HomeDevice vo = new HomeDevice();
                    vo.setId(TextUtils.isEmpty(device.getMac()) ? "" : device.getMac());
                    vo.setZcpDevice(device);
                    vo.setDeviceIconUrl(DeviceUtils.getDevicesIconUrl(getContext(), device));
                    vo.setDeviceName(item.getName());
                    vo.setDeviceDescription(item.getUUID());
                    ZalnorelMultirRoomItem connectItem = item.getConnectItem();
                    // A row is selected only when its entry is linked and the entry's connect item
                    // carries this room's UUID; an entry linked to another server stays
                    // unselected.
                    vo.setSelected(item.isLink() && connectItem != null && uuid.equals(connectItem.getUUID()));
                    vo.setOnline(item.isOnlive());
                    vo.setRoomItem(item);

                    if (item.getType() == 0) {
                        // 主机
                        vo.setConnectState(masterState(getContext()));
                    } else {
                        // A non-master entry with no connect item is marked idle; otherwise its
                        // label names the item it connects to.
                        if (connectItem == null) {
                            vo.setIdle(true);
                            vo.setConnectState(idleState(getContext()));
                        } else {
                            vo.setConnectState(connectToDeviceState(getContext(), connectItem.getName()));
                        }
                    }

                    deviceVoList.add(vo);
                }
                Log.d(TAG, "run: list end");

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setList(deviceVoList);
                        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
            } else {
                Log.w(TAG, "run: list == null || list.isEmpty()");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setList(Collections.<HomeDevice>emptyList());
                        mEmptyView.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Gson target for the list reply; the entries sit under the JSON key data.
     */
    static class JsonBody {
        @SerializedName("data")
        public List<ZalnorelMultirRoomItem> list;
    }

    /**
     * Connecting to a master (type 0), or to an entry already linked to a different server, first
     * asks the user to confirm, with a different message for each case; otherwise the request goes
     * out at once.
     */
    private void connect(final ZalnorelMultirRoomItem item) {
        final String uuid = mRoomItem.getUUID();
        if (item.getType() == 0) {
            showConnectOtherServerDialog(item, getContext().getString(R.string.home_device_connect_tips_2));
        } else if (item.isLink() && (item.getConnectItem() == null || !uuid.equals(item.getConnectItem().getUUID()))) {
            showConnectOtherServerDialog(item, getContext().getString(R.string.home_device_connect_tips_1));
        } else {
            // The whole room item is sent as JSON, URL-encoded into the server query parameter; if
            // encoding throws, no request is sent.
            String data = new Gson().toJson(mRoomItem);
            try {
                data = URLEncoder.encode(data, "UTF-8");
            } catch (Exception ignored) {
                return;
            }

            Log.d(TAG, "connect: ");
            String url = "http://" + item.getHost() + "" +
                    ":" + App.ZCP_PORT + "/SelnoliaMusicControl/v2/mulltRoom/connectServer?server=" +
                    data;
            OkGo.get(url).connTimeOut(TIMEOUT).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // On success the row is flipped locally instead of reloading the list.
                    toggleRoomItem(item);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Log.w(TAG, "onError: ", e);
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * The confirm callback repeats connect's request using the captured item and does not read its
     * own argument. Cancelling only hides the progress bar.
     */
    private void showConnectOtherServerDialog(final ZalnorelMultirRoomItem item, String info) {
        ConfirmDialog<ZalnorelMultirRoomItem> dialog = new ConfirmDialog<>(getContext());
        dialog.setInfo(item);
        dialog.setMessage(info);
        dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener<ZalnorelMultirRoomItem>() {
            @Override
            public void onConform(View view, ZalnorelMultirRoomItem deviceBridgeVo) {
                String data = new Gson().toJson(mRoomItem);
                try {
                    data = URLEncoder.encode(data, "UTF-8");
                } catch (Exception ignored) {
                    return;
                }

                String url = "http://" + item.getHost() + "" +
                        ":" + App.ZCP_PORT + "/SelnoliaMusicControl/v2/mulltRoom/connectServer?server=" +
                        data;
                OkGo.get(url).connTimeOut(TIMEOUT).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        toggleRoomItem(item);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        dialog.show();
    }

    /**
     * Asks the row's own host to leave its server; no parameter names the server.
     */
    private void disconnect(final ZalnorelMultirRoomItem item) {
        Log.d(TAG, "disconnect: ");
        String url = "http://" + item.getHost() + "" +
                ":" + App.ZCP_PORT + "/SelnoliaMusicControl/v2/mulltRoom/disconnectServer";
        OkGo.get(url).connTimeOut(TIMEOUT).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                toggleRoomItem(item);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.w(TAG, "onError: ", e);
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Flips the selection of every row whose room item has the same UUID and rebuilds that row's
     * label: a selected row reads as connected to this room's name, any other row as idle. The
     * Bundle payload carrying refreshChecker lets the adapter rebind only part of the row. A null
     * or empty list returns before the progress bar is hidden.
     */
    private void toggleRoomItem(ZalnorelMultirRoomItem item) {
        List<HomeDevice> list = mAdapter.getList();
        if (list == null || list.isEmpty()) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            HomeDevice device = list.get(i);
            if (device.getRoomItem().getUUID().equals(item.getUUID())) {
                device.setSelected(!device.isSelected());
                if (device.isSelected()) {
                    String name = mRoomItem.getName();
                    device.setConnectState(connectToDeviceState(getContext(), name));
                    device.setIdle(false);
                } else {
                    device.setConnectState(idleState(getContext()));
                    device.setIdle(true);
                }

                Bundle payload = new Bundle();
                payload.putBoolean("refreshChecker", true);
                mAdapter.notifyItemChanged(i, payload);
            }
        }
        mProgressBar.setVisibility(View.GONE);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Callback fired from onItemClick each time a row is tapped.
     */
    public interface Listener {
        void onChanged();
    }

    /**
     * Formats the name into the meta string, then colors the text before the first occurrence of
     * the name with mTextColor2 and the name itself with mTextColor3; any text after the name
     * keeps its default color. For example, content "Connected to Kitchen" with name "Kitchen"
     * gives start 13 and end 20.
     */
    private SpannableString connectToDeviceState(Context context, String name) {
        String format = context.getString(R.string.home_device_connect_device_meta);
        String content = String.format(format, name);
        int start = content.indexOf(name);
        int end = start + name.length();

        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(mTextColor2), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mTextColor3), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The whole idle text takes mTextColor1.
     */
    private SpannableString idleState(Context context) {
        String content = context.getString(R.string.home_device_idle_device);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(mTextColor1), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The whole master text takes mTextColor2, the same color as the connected prefix.
     */
    private SpannableString masterState(Context context) {
        String content = context.getString(R.string.home_device_master_device);
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(mTextColor2), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation: at density 2.625, 100 dp gives
     * 262.5 + 0.5, which truncates to 263 px.
     */
    private static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
