/*
 * Builds icon URLs for a device. Type 3 devices supply their own icon URL. Other devices get a PNG
 * named after the device under a fixed path on the base from Utils.host, with a "-MASTER" suffix
 * when getdType() is 1. getDevicesIconUrl just delegates to Utils.getModelIcon.
 */
package com.selnolia.control.phone.newui.device;

import android.content.Context;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.selnolia.control.phone.tool.Utils;

public class DeviceUtils {
    public static String getDeviceLeftIconUrl(ZcpDevice device) {
        if (device.getType() == 3) {
            return device.getIcon();
        } else if(device.getdType() == 1){
            // For a device named A1 this gives the base followed by
            // /dmp/icon/device/A1-MASTER.png.
            return com.selnolia.control.phone.tool.Utils.host("http://icons.vendor.example") + "/dmp/icon/device/"+device.getName()+"-MASTER.png";
        } else {
            return com.selnolia.control.phone.tool.Utils.host("http://icons.vendor.example") + "/dmp/icon/device/"+device.getName()+".png";
        }
    }

    public static String getDevicesIconUrl(Context context, ZcpDevice device) {
        return Utils.getModelIcon(context,device.getName(),device.getDType());
    }
}
