/*
 * Helpers for USB devices: asking the user for access to a device, and telling whether a device
 * has an audio control interface. requestUsbPermission builds a broadcast PendingIntent for its
 * own package and registers a one-shot receiver for that action. Only then does it call
 * requestPermission, so the receiver is in place before the user's answer can arrive. The answer
 * is reported through CallBack.
 */
package com.selnolia.control.phone.module.drc.util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

public class UsbDeviceUtil {

    private static final int USB_CLASS_AUDIO = 1; // Audio class
    private static final int USB_SUBCLASS_AUDIO_CONTROL = 1; // Audio Control subclass

    // 自定义广播动作
    public static final String ACTION_USB_PERMISSION = "com.zalnorel.control.USB_PERMISSION";

    // 请求USB权限的方法
    public static void requestUsbPermission(Context context, UsbDevice device, CallBack callBack) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // Request code 0 and the fixed action mean every call builds an equivalent PendingIntent.
        // The flag keeps it mutable so the system can add the device and grant extras.
        PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
        // Captured so the receiver unregisters from the same context it was registered on, not
        // from the context passed to onReceive.
        final Context registeredContext = context;

        // 注册BroadcastReceiver以接收权限结果

        BroadcastReceiver usbReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ACTION_USB_PERMISSION.equals(action)) {
                    // Unregistering on the first matching broadcast makes each receiver fire once;
                    // every request call registers its own receiver.
                    registeredContext.unregisterReceiver(this);
                    synchronized (this) {
                        UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                        // A missing grant extra counts as denied, so fail runs.
                        boolean hasPermission = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                        if (hasPermission) {
                            callBack.success();
                        } else {
                            callBack.fail();
                        }
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        usbManager.requestPermission(device, permissionIntent);
        // 请求权限


    }

    public interface CallBack {
        void success();

        void fail();
    }

    /**
     * Returns true when any interface has USB class 1 (audio) and subclass 1 (audio control), and
     * false for a device with no interfaces. The loop never stops early, so the result does not
     * depend on which interface matches.
     */
    public static boolean isMicrophoneDevice(UsbDevice d) {
        boolean isRecording = false;
        int interfaceCount = d.getInterfaceCount();
        for (int i = 0; i < interfaceCount; i++) {
            UsbInterface intf = d.getInterface(i);
            if (intf.getInterfaceClass() == USB_CLASS_AUDIO) {
                if (intf.getInterfaceSubclass() == USB_SUBCLASS_AUDIO_CONTROL) {
                    isRecording = true;
                }
            }
        }


        return isRecording;
    }

}
