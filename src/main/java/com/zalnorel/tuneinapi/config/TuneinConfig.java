package com.zalnorel.tuneinapi.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * The TuneIn settings, kept in the private preferences file "tunein_config": the partner id and
 * secret the online-service list hands over (encoded when the encryption flag is set), the tokens
 * of the signed-in account, its user name and the location sent with every directory query. An
 * unset key reads back as the getter's default.
 */
public class TuneinConfig {
    private static final String CONFIG_NAME = "tunein_config";
    public static final String TUNEIN_CLIENT_ID = "tunein_client_id";
    public static final String TUNEIN_CLIENT_SECRET = "tunein_client_secret";
    public static final String TUNEIN_ENCRYPTION = "tunein_encryption";
    public static final String TUNEIN_ACCESS_TOKEN = "tunein_access_token";
    public static final String TUNEIN_REFRESH_TOKEN = "tunein_refresh_token";
    public static final String TUNEIN_USERNAME = "tunein_username";
    public static final String TUNEIN_LATITUDE = "tunein_latitude";
    public static final String TUNEIN_LONGITUDE = "tunein_longitude";
    public static final String TUNEIN_VERSION = "tunein_version";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
    }

    public static void setTuneinClientId(Context context, String clientId) {
        getSharedPreferences(context).edit().putString(TUNEIN_CLIENT_ID, clientId).apply();
    }

    public static String getTuneinClientId(Context context) {
        return getSharedPreferences(context).getString(TUNEIN_CLIENT_ID, "");
    }

    public static void setTuneinClientSercret(Context context, String clientSecret) {
        getSharedPreferences(context).edit().putString(TUNEIN_CLIENT_SECRET, clientSecret).apply();
    }

    public static String getTuneinClientSercret(Context context) {
        return getSharedPreferences(context).getString(TUNEIN_CLIENT_SECRET, "");
    }

    public static void setTuneinEncryption(Context context, boolean encryption) {
        getSharedPreferences(context).edit().putBoolean(TUNEIN_ENCRYPTION, encryption).apply();
    }

    public static boolean getTuneinEncryption(Context context) {
        return getSharedPreferences(context).getBoolean(TUNEIN_ENCRYPTION, false);
    }

    public static void setTuneinAccessToken(Context context, String accessToken) {
        getSharedPreferences(context).edit().putString(TUNEIN_ACCESS_TOKEN, accessToken).apply();
    }

    public static String getTuneinAccessToken(Context context) {
        return getSharedPreferences(context).getString(TUNEIN_ACCESS_TOKEN, "");
    }

    public static void setTuneinRefreshToken(Context context, String refreshToken) {
        getSharedPreferences(context).edit().putString(TUNEIN_REFRESH_TOKEN, refreshToken).apply();
    }

    public static String getTuneinRefreshToken(Context context) {
        return getSharedPreferences(context).getString(TUNEIN_REFRESH_TOKEN, "");
    }

    public static void setTuneinUsername(Context context, String username) {
        getSharedPreferences(context).edit().putString(TUNEIN_USERNAME, username).apply();
    }

    public static String getTuneinUsername(Context context) {
        return getSharedPreferences(context).getString(TUNEIN_USERNAME, "");
    }

    public static void setTuneinLatitude(Context context, String latitude) {
        getSharedPreferences(context).edit().putString(TUNEIN_LATITUDE, latitude).apply();
    }

    public static String getTuneinLatitude(Context context) {
        return getSharedPreferences(context).getString(TUNEIN_LATITUDE, "");
    }

    public static void setTuneinLongitude(Context context, String longitude) {
        getSharedPreferences(context).edit().putString(TUNEIN_LONGITUDE, longitude).apply();
    }

    public static String getTuneinLongitude(Context context) {
        return getSharedPreferences(context).getString(TUNEIN_LONGITUDE, "");
    }

    /**
     * The client version sent with every query; until one is stored it is the app's version name.
     */
    public static String getTuneinVersion(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return getSharedPreferences(context).getString(TUNEIN_VERSION, versionName == null ? "" : versionName);
    }
}
