package com.zalnorel.bluetooth.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values of the Bluetooth screens, in the private "bluetooth" preferences file: the DAC
 * model list ("model"), the DAC's image URL (ConnectService.imageHttpUrl) and the last connected
 * address (ConnectService.spName).
 */
public class SPUtils {

    private static final String FILE_NAME = "bluetooth";

    private final SharedPreferences preferences;

    public SPUtils(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Returns "" when nothing is stored.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
