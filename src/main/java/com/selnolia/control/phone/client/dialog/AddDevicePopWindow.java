package com.selnolia.control.phone.client.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnolia.control.phone.R;

/**
 * The drop-down of the add-device button: scan a device's QR code (0), search the network again
 * (1), type an address by hand (2). The chosen index goes to the OnAddDeviceListener. The callers
 * pass where it drops from as type (0 the home's title, 2 the device list, 3 the home while it
 * shows the device list); the entries are the same for each. deviceShow names the search "search
 * again" while found devices are shown.
 */
public class AddDevicePopWindow extends PopupWindow implements View.OnClickListener {
    private OnAddDeviceListener onAddDeviceListener;

    public interface OnAddDeviceListener {
        void onAddDeviceItemClick(int index);
    }

    public AddDevicePopWindow(Context context, int type, boolean deviceShow) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_add_device, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View root = getContentView();
        root.findViewById(R.id.add_scan).setOnClickListener(this);
        TextView search = root.findViewById(R.id.add_search);
        search.setText(deviceShow ? R.string.re_scan_devices : R.string.discovery);
        search.setOnClickListener(this);
        root.findViewById(R.id.add_manual).setOnClickListener(this);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }


    public void setOnAddDeviceListener(OnAddDeviceListener onAddDeviceListener) {
        this.onAddDeviceListener = onAddDeviceListener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (onAddDeviceListener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.add_scan) {
            onAddDeviceListener.onAddDeviceItemClick(0);
        } else if (id == R.id.add_search) {
            onAddDeviceListener.onAddDeviceItemClick(1);
        } else if (id == R.id.add_manual) {
            onAddDeviceListener.onAddDeviceItemClick(2);
        }
    }
}
