package com.zalnorel.bluetooth.utils;

public class SelnoliaBluetoothUtils {

    /**
     * The name ends in "s" when selected or "n" otherwise, then the source number. For example,
     * source 3 selected in light mode gives "...getSouceInLists3_light.png".
     */
    public static String getInputSourceIconUri(int source,boolean isSelect,boolean isLight) {
        if (isLight) {
            return String.format("http://icons.vendor.example/dac/icon/getSouceInList%s%s_light.png", isSelect ? "s" : "n", source);
        } else {
            return String.format("http://icons.vendor.example/dac/icon/getSouceInList%s%s.png", isSelect ? "s" : "n", source);
        }
    }

    /**
     * Same naming scheme as the input icons, under the output prefix.
     */
    public static String getOutputSourceIconUri(int source,boolean isSelect,boolean isLight) {
        if (isLight) {
            return String.format("http://icons.vendor.example/dac/icon/getManOutput%s%s_light.png", isSelect ? "s" : "n", source);
        } else {
            return String.format("http://icons.vendor.example/dac/icon/getManOutput%s%s.png", isSelect ? "s" : "n", source);
        }
    }
}
