/*
 * Reads the TuneIn login data a ZcpDevice holds, saves it to TuneinConfig, and reloads the shared
 * TuneinApi so later requests use it. getLoginInfo fetches the device's response envelope through
 * LoginResult, and refreshLoginInfo fills in missing coordinates before saving.
 */
package com.zalnorel.tuneinapi;

import android.content.Context;
import android.text.TextUtils;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.bean.SelnoliaResponse;
import com.zalnorel.tuneinapi.bean.TuneinLoginResult;
import com.zalnorel.tuneinapi.config.TuneinConfig;
import com.valbedex.androidx.util.TidyOkGoUtils;
import com.valbedex.androidx.util.TidySelnoliaUtils;

public class TuneinSelnoliaApi {
    public static TuneinLoginResult getLoginInfo(ZcpDevice device) {
        LoginResult loginResult = TidyOkGoUtils.get(TidySelnoliaUtils.getBaseUrl(device) +
                "/SelnoliaMusicControl/v2/getMusicServicePlatformLoginInfo?tag=" + "tuneInradio", LoginResult.class);
        if (loginResult == null) {
            return null;
        }
        try {
            // Exceptions from unpacking the envelope are swallowed and give null.
            return loginResult.getData();
        } catch (Exception ignored) {
        }
        return null;
    }

    public static boolean refreshLoginInfo(Context context, ZcpDevice device) {
        TuneinLoginResult loginResult = getLoginInfo(device);
        if (loginResult == null) {
            return false;
        }
        String latitude = loginResult.getLatitude();
        String longitude = loginResult.getLongitude();
        // Defaults apply only to empty values; with both missing, TuneinApi later builds the
        // latlon "38.8833,-77.0".
        if (TextUtils.isEmpty(longitude)) {
            longitude = "-77.0";
        }
        if (TextUtils.isEmpty(latitude)) {
            latitude = "38.8833";
        }
        TuneinConfig.setTuneinLongitude(context, longitude);
        TuneinConfig.setTuneinLatitude(context, latitude);
        TuneinConfig.setTuneinAccessToken(context, loginResult.getAccessToken());
        TuneinConfig.setTuneinRefreshToken(context, loginResult.getRefreshToken());
        // Tokens are saved as the device sent them, and the reload is needed because TuneinApi
        // caches these values in fields.
        TuneinApi.getInstance(context).initTuneinToken();
        return true;
    }

    /**
     * Fixes the envelope's generic type so TidyOkGoUtils can deserialize by class.
     */
    static class LoginResult extends SelnoliaResponse<TuneinLoginResult>{}
}
