/*
 * Shows the device's timed power-off choices in the menu sheet and sends the chosen one back to
 * the device. Construction starts two things: a one-shot request that fills the menu from the
 * reply's data array, and a main-looper handler that polls the same endpoint for the remaining
 * time and shows it in the description line while the sheet is showing. Tapping an item either
 * sends its index and time at once or, for custom items, opens a time picker first. onStop clears
 * the handler queue, which ends the poll loop.
 */
package com.selnolia.control.phone.newui.device.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.control.phone.client.dialog.TimeSelectDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceTimerPowerOffDialog extends MenuDialog {

    /**
     * Assigned during field initialization, which runs after the MenuDialog constructor, so it is
     * still null while the superclass calls getMenuList().
     */
    private final MainHandler mHandler = new MainHandler(this);

    public DeviceTimerPowerOffDialog(@NonNull Context context, ZcpDevice zcpDevice, String deviceName) {
        super(context, zcpDevice, deviceName);
        // Handled later on the main looper; if the dialog is not showing by then, handleMessage
        // returns without polling and nothing queues another message.
        mHandler.sendEmptyMessage(0);
        requestMenuList(zcpDevice);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops any queued poll; a request already in flight finds isShowing() false in its
        // callback and doesn't reschedule.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(View view, List<Menu> list, int position) {
        final Menu menu = list.get(position);
        // Only JSON-object items are built by refreshMenuList; any other action is ignored here.
        switch (menu.getAction()) {
            case Menu.ACTION_REQUEST_JSON_OBJECT: {
                JSONObject jsonObject = menu.getJsonObject();
                handleJsonObject(mZcpDevice, jsonObject);
            }
            break;
        }
    }

    public void refreshDescription(String time) {
        // Null or empty hides the line instead of showing blank text.
        if (TextUtils.isEmpty(time)) {
            mDescriptionTV.setVisibility(View.GONE);
        } else {
            mDescriptionTV.setVisibility(View.VISIBLE);
            mDescriptionTV.setText(time);
        }
    }

    private void requestMenuList(ZcpDevice zcpDevice) {
        final String url = Utils.toUrl(zcpDevice, "/SelnoliaMusicControl/v2/getTimePowerOff?mode=0");
        // One-second timeouts; only onSuccess is handled, so the progress bar is hidden only after
        // a successful reply.
        OkGo.<String>get(url)
                .connTimeOut(1_000L)
                .readTimeOut(1_000L)
                .writeTimeOut(1_000L)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        refreshMenuList(s);
                        mProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Expects a top-level data array whose elements each carry a name used as the title; the whole
     * element is kept for the click. A parse error stops the loop but what was read is still
     * published: if the third element lacks name, the first two items are shown; if data itself is
     * missing, the list is empty.
     */
    private void refreshMenuList(String body) {
        final List<Menu> list = new ArrayList<>();
        try {
            final JSONArray jsonArray = new JSONObject(body).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                list.add(new Menu(Menu.ACTION_REQUEST_JSON_OBJECT, jsonObject.getString("name"), jsonObject));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mAdapter.setList(list);
    }

    /**
     * index and time are required ints; if either is missing the JSONException is logged and
     * nothing is sent. isCustom is optional and defaults to false.
     */
    private void handleJsonObject(ZcpDevice zcpDevice, JSONObject jsonObject) {
        try {
            final int index = jsonObject.getInt("index");
            final int time = jsonObject.getInt("time");
            final boolean isCustom;
            if (jsonObject.has("isCustom")) {
                isCustom = jsonObject.getBoolean("isCustom");
            } else {
                isCustom = false;
            }

            if (isCustom) {
                // The picker's value replaces the item's time, while the item's index is kept.
                TimeSelectDialog dialog = new TimeSelectDialog(getContext(), new TimeSelectDialog.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(int time) {
                        requestTimePowerOff(zcpDevice, index, time, true);
                    }
                });
                dialog.show();
            } else {
                requestTimePowerOff(zcpDevice, index, time, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * %s prints the ints and the boolean as plain text, so index 2, time 30, not custom gives
     * index=2&time=30&isCustom=false. Two-second timeouts; the reply body is not read.
     */
    private void requestTimePowerOff(ZcpDevice zcpDevice, int index, int time, boolean isCustom) {
        final String url = Utils.toUrl(zcpDevice, String.format("/SelnoliaMusicControl/v2/setTimePowerOff?index=%s&time=%s&isCustom=%s", index, time, isCustom));
        OkGo.<String>get(url)
                .connTimeOut(2_000L)
                .readTimeOut(2_000L)
                .writeTimeOut(2_000L)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                    }
                });
    }

    /**
     * The adapter starts from this null; the entries come from the server once requestMenuList
     * gets a reply.
     */
    @Override
    List<Menu> getMenuList() {
        return null;
    }

    // 对话框显示期间轮询剩余时间
    static class MainHandler extends Handler {

        /**
         * Weak so queued messages don't keep a dismissed dialog reachable; each step re-reads it
         * and stops once it has been cleared.
         */
        private final WeakReference<DeviceTimerPowerOffDialog> mWeakDialog;

        public MainHandler(DeviceTimerPowerOffDialog dialog) {
            super(Looper.getMainLooper());
            mWeakDialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            final DeviceTimerPowerOffDialog dialog = mWeakDialog.get();
            if (dialog == null) {
                return;
            }
            if (!dialog.isShowing()) {
                return;
            }

            // Same endpoint as the menu request, but here the top-level time field is read, and no
            // timeouts are set, so the library defaults apply.
            OkGo.<String>get(Utils.toUrl(dialog.mZcpDevice, "/SelnoliaMusicControl/v2/getTimePowerOff?mode=0"))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            final DeviceTimerPowerOffDialog dialog = mWeakDialog.get();
                            if (dialog == null) {
                                return;
                            }
                            if (!dialog.isShowing()) {
                                return;
                            }

                            try {
                                // A reply without a usable time leaves the description unchanged,
                                // and the loop still goes on.
                                dialog.refreshDescription(new JSONObject(s).getString("time"));
                            } catch (Exception e) {
                            }
                            // The next poll is queued 800 ms after each successful reply, so one
                            // request finishes before the next is sent.
                            sendEmptyMessageDelayed(0, 800);
                        }
                    });
        }
    }
}
