package com.zalnorel.bluetooth.utils;

import java.util.HashMap;
import java.util.Map;

public class SelnoliaBluetoothUtils {

    // The vendor's hosts the Bluetooth screens reach (model list, app update, OTA, icons), a
    // setting as KKBoxConfig's hosts are: each host answers for itself unless an address is set.
    private static final Map<String, String> HOSTS = new HashMap<>();

    /** The address to reach host at: the one set for it, else the host itself. */
    public static String host(String host) {
        String address = HOSTS.get(host);
        return address != null ? address : host;
    }

    public static void setHost(String host, String address) {
        HOSTS.put(host, address);
    }

    /**
     * The name ends in "s" when selected or "n" otherwise, then the source number. For example,
     * source 3 selected in light mode gives "...getSouceInLists3_light.png".
     */
    public static String getInputSourceIconUri(int source,boolean isSelect,boolean isLight) {
        if (isLight) {
            return String.format("%s/dac/icon/getSouceInList%s%s_light.png", host("http://icons.vendor.example"), isSelect ? "s" : "n", source);
        } else {
            return String.format("%s/dac/icon/getSouceInList%s%s.png", host("http://icons.vendor.example"), isSelect ? "s" : "n", source);
        }
    }

    /**
     * Same naming scheme as the input icons, under the output prefix.
     */
    public static String getOutputSourceIconUri(int source,boolean isSelect,boolean isLight) {
        if (isLight) {
            return String.format("%s/dac/icon/getManOutput%s%s_light.png", host("http://icons.vendor.example"), isSelect ? "s" : "n", source);
        } else {
            return String.format("%s/dac/icon/getManOutput%s%s.png", host("http://icons.vendor.example"), isSelect ? "s" : "n", source);
        }
    }
}
