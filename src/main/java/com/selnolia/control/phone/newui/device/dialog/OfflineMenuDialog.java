/*
 * Menu sheet with a single entry, clearing the device's history, that reports a tap to a listener
 * together with this dialog and the device, leaving dismissal to the listener.
 */
package com.selnolia.control.phone.newui.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.selnolia.control.phone.R;

import java.util.ArrayList;
import java.util.List;

public class OfflineMenuDialog extends MenuDialog {

    private Listener mListener;

    public OfflineMenuDialog(@NonNull Context context, ZcpDevice zcpDevice, String deviceName) {
        super(context, zcpDevice, deviceName);
    }

    /**
     * Built inside the superclass constructor, so it uses only getContext() and no fields of this
     * class.
     */
    @Override
    List<Menu> getMenuList() {
        final List<Menu> list = new ArrayList<>(1);
        list.add(new Menu(Menu.ACTION_DELETE, getContext().getString(R.string.clear_device_history)));
        return list;
    }

    @Override
    public void onItemClick(View view, List<Menu> list, int position) {
        if (list.get(position).getAction() == Menu.ACTION_DELETE) {
            // With no listener set, the tap does nothing.
            if (mListener != null) {
                mListener.onDelete(this, mZcpDevice);
            }
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void onDelete(Dialog dialog, ZcpDevice zcpDevice);
    }
}
