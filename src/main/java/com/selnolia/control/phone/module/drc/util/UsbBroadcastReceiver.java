/*
 * Turns system USB attach and detach broadcasts into LiveData updates. Each broadcast posts a new
 * one-entry map whose key tells the event, 0 for attached and 1 for detached, with the device as
 * the value, so observers read the key to learn which event happened.
 */
package com.selnolia.control.phone.module.drc.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public class UsbBroadcastReceiver extends BroadcastReceiver {

    /**
     * Updated with postValue, so observers get the map on the main thread, and if two events
     * arrive before delivery runs, only the latest one is seen.
     */
    public MutableLiveData<Map<Integer, UsbDevice>> deviceLiveData = new MutableLiveData<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // 设备插入
            Log.d("USB", "Device Attached: " + device.getDeviceName());
            // A fresh map per event means an observer never finds the entry from an earlier event
            // alongside the new one.
            Map<Integer, UsbDevice> map = new HashMap<>();
            map.put(0, device);
            deviceLiveData.postValue(map);
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            Log.d("USB", "Device Detached: " + device.getDeviceName());
            // 设备拔出
            Map<Integer, UsbDevice> map = new HashMap<>();
            map.put(1, device);
            deviceLiveData.postValue(map);
        }
    }
}
