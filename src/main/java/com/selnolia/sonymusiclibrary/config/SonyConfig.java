package com.selnolia.sonymusiclibrary.config;

import android.content.Context;

import com.selnolia.sonymusiclibrary.api.SonyDeviceApi;
import com.selnolia.sonymusiclibrary.utils.NetworkExecutor;

/**
 * Start-up of the Sony screens: the login is held on the device, so its token is fetched from
 * there (off the main thread) and kept for the API.
 */
public class SonyConfig {

    public static void getToken(Context context) {
        if (context == null) {
            return;
        }
        final Context app = context.getApplicationContext();
        NetworkExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SonyDeviceApi deviceApi = SonyDeviceApi.getInstance(app);
                deviceApi.initHttp();
                deviceApi.getLoginInfo(false);
            }
        });
    }
}
