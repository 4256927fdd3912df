package com.selnolia.kkbox;

import android.content.Context;

import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxToken;
import com.selnolia.kkboxapi.config.KKBoxConfig;

import device.DeviceRule;

/**
 * Test helper for the KKBox screens: points the app's KKBox API and account hosts at the stand-in
 * (the same HTTP server as the device); device.Screens waits for answers and finds views.
 */
public final class KkboxScreens {
    /** The member's token in device-data.json's services.kkbox. */
    public static final String TOKEN = "kk-standin-access";

    private KkboxScreens() {
    }

    /**
     * The user's KKBox host settings point at the stand-in; no KKBox login is saved yet. Any other
     * address goes to a closed port of 127.0.0.1 (DeviceRule's host, AndroidHost).
     */
    public static void useStandIn(Context context, DeviceRule device) {
        String base = "http://127.0.0.1:" + device.standIn().port();
        KKBoxConfig.setApiHost(context, base + "/kkbox/v1.1/");
        KKBoxConfig.setAuthHost(context, base + "/kkbox-account/");
        KKBoxConfig.logout(context);
        KKBoxConfig.deleteSearchText(context);
        KKBoxDeviceApi.setApiNull();
    }

    /** Saves a login token as the screens do after signing in. */
    public static void saveToken(Context context, String accessToken) {
        BoxToken token = new com.google.gson.Gson().fromJson("{\"access_token\":\"" + accessToken + "\"}", BoxToken.class);
        KKBoxConfig.saveLoginToken(context, token);
    }
}
