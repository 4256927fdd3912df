/*
 * Menu for a device group with two entries: rename (action 2) and power off the whole group
 * (action 5). Taps are forwarded to the Listener together with this dialog, so the listener
 * decides whether to dismiss it; without a listener a tap does nothing. A rename hands back the
 * superclass's mZcpDevice and mDeviceName.
 */
package com.selnolia.control.phone.newui.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.selnolia.control.phone.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceGroupMenuDialog extends MenuDialog {
    private Listener mListener;

    public DeviceGroupMenuDialog(Context context, ZcpDevice device, String str) {
        super(context, device, str);
    }

    @Override
    List<Menu> getMenuList() {
        List<Menu> list = new ArrayList<>(1);
        list.add(new Menu(2, getContext().getString(R.string.home_device_rename_group)));
        list.add(new Menu(5, getContext().getString(R.string.home_device_group_power_off)));
        return list;
    }

    @Override
    public void onItemClick(View view, List<Menu> list, int position) {
        Menu menu = list.get(position);
        int action = menu.getAction();
        if (action == 2) {
            if (mListener != null) {
                mListener.onRename(this, mZcpDevice, mDeviceName);
            }
        } else if (action == 5) {
            if (mListener != null) {
                mListener.onPowerOffAll(this);
            }
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onRename(Dialog dialog, ZcpDevice device, String deviceName);

        void onPowerOffAll(Dialog dialog);
    }
}
