/*
 * Menu for a single device whose entries are partly fetched from the device itself. A device of
 * type 3 gets only rename and clear history, at once. Other devices show the progress bar while
 * their power options are requested, and each option becomes an action 3 entry placed ahead of
 * those two. Tapping an option either opens the timed power-off dialog or sends the option's tag
 * back to the device, and then closes this menu; rename and clear history go to the Listener.
 */
package com.selnolia.control.phone.newui.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.selnolia.control.phone.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceMenuDialog extends MenuDialog {
    private Listener mListener;

    public DeviceMenuDialog(Context context, ZcpDevice device, String str) {
        super(context, device, str);

        if (device.getType() == 3) {
            defaultMenuList();
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            requestMenuList(device);
        }
    }

    @Override
    public void onItemClick(View view, List<Menu> list, int position) {
        Menu menu = list.get(position);
        int action = menu.getAction();
        // This menu is dismissed right after the timer dialog is shown or the request is queued;
        // rename and delete leave dismissal to the listener.
        if (action == 3) {
            String tag = menu.getTag();
            requestTagFunction(mZcpDevice, mDeviceName, tag);
            dismiss();
        } else if (action == 2) {
            if (mListener != null) {
                mListener.onRename(this, mZcpDevice);
            }
        } else if (action == 1) {
            if (mListener != null) {
                mListener.onDelete(this, mZcpDevice);
            }
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Entries for this dialog are placed on mAdapter by the defaultMenuList methods instead.
     */
    @Override
    List<Menu> getMenuList() {
        return null;
    }

    /**
     * Uses 1000 ms connect, read and write timeouts; any error, including a timeout, falls back to
     * the two fixed entries.
     */
    private void requestMenuList(ZcpDevice device) {
        String url = Utils.toUrl(device, "/ZidooMusicControl/v2/getPowerOption");
        GetRequest request = OkGo.get(url);
        request.connTimeOut(1000);
        request.readTimeOut(1000);
        request.writeTimeOut(1000);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                defaultMenuList(s);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                defaultMenuList();
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Expects a JSON object whose data array holds objects with name and tag. Parsing stops at the
     * first malformed entry, but entries read before it are kept, and the rename and clear history
     * entries are always appended.
     */
    private void defaultMenuList(String s) {
        List<Menu> menuList = new ArrayList<>();
        try {
            JSONArray array = new JSONObject(s).getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String name = object.getString("name");
                String tag = object.getString("tag");
                menuList.add(new Menu(3, name, tag));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        menuList.add(new Menu(2, getContext().getString(R.string.rename)));
        menuList.add(new Menu(1, getContext().getString(R.string.clear_device_history)));
        mAdapter.setList(menuList);
    }

    // 默认菜单
    private void defaultMenuList() {
        List<Menu> menuList = new ArrayList<>();
        menuList.add(new Menu(2, getContext().getString(R.string.rename)));
        menuList.add(new Menu(1, getContext().getString(R.string.clear_device_history)));
        mAdapter.setList(menuList);
    }

    /**
     * The timeshutdown tag is handled locally by the timer dialog. Any other tag is URL-encoded
     * into setPowerOption and sent with 2000 ms timeouts, and the reply is ignored.
     */
    private void requestTagFunction(ZcpDevice device, String deviceName, String tag) {
        if ("timeshutdown".equals(tag)) {
            // 定时关机
            DeviceTimerPowerOffDialog dialog = new DeviceTimerPowerOffDialog(getContext(), device, deviceName);
            dialog.show();
        } else {
            String api;
            try {
                api = String.format("/SelnoliaMusicControl/v2/setPowerOption?tag=%s", URLEncoder.encode(tag, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                return;
            }
            GetRequest request2 = OkGo.get(Utils.toUrl(device, api));
            request2.connTimeOut(2000);
            request2.readTimeOut(2000);
            request2.writeTimeOut(2000);
            request2.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                }
            });
        }
    }

    public interface Listener {
        void onRename(Dialog dialog, ZcpDevice device);

        void onDelete(Dialog dialog, ZcpDevice device);
    }
}
