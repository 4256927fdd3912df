package com.selnolia.control.phone.client.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.database.ZcpDeviceDao;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The home title's drop-down of the saved network devices (the connected one marked): a tap hands
 * the device to the OnSavedDeviceListener; "clear device history" forgets the saved devices but the
 * connected one and reports onClear.
 */
public class DeviceListPopWindow extends PopupWindow {
    private OnSavedDeviceListener onSavedDeviceListener;

    public interface OnSavedDeviceListener {
        void onSavedDeviceClick(ZcpDevice device);

        void onClear();
    }

    public DeviceListPopWindow(Context context, ZcpDevice current) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_device_list, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ZcpDeviceDao dao = DatabaseManager.getSession().getZcpDeviceDao();
        List<ZcpDevice> devices = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (ZcpDevice device : dao.loadAll()) {
            if (device.getType() != 1) {
                continue;
            }
            devices.add(device);
            boolean isCurrent = current != null && current.getUuid() != null && current.getUuid().equals(device.getUuid());
            String name = device.getDeviceName() == null || device.getDeviceName().isEmpty() ? device.getName() : device.getDeviceName();
            names.add((isCurrent ? "\u2713 " : "") + name + "  " + device.getHost());
        }
        View root = getContentView();
        ListView list = root.findViewById(R.id.device_list);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (onSavedDeviceListener != null) {
                onSavedDeviceListener.onSavedDeviceClick(devices.get(position));
            }
        });
        root.findViewById(R.id.clear_history).setOnClickListener(v -> {
            for (ZcpDevice device : devices) {
                if (current == null || current.getUuid() == null || !current.getUuid().equals(device.getUuid())) {
                    dao.delete(device);
                }
            }
            dismiss();
            if (onSavedDeviceListener != null) {
                onSavedDeviceListener.onClear();
            }
        });
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnSavedDeviceListener(OnSavedDeviceListener onSavedDeviceListener) {
        this.onSavedDeviceListener = onSavedDeviceListener;
    }
}
