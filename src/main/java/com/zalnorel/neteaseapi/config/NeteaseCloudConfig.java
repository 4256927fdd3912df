package com.zalnorel.neteaseapi.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Netease Cloud Music credentials: the client id/secret/enKey the device hands over and the user's
 * tokens after sign-in, kept in the app's preferences.
 */
public class NeteaseCloudConfig {
    private static final String PREFS = "netease_cloud_config";
    private static final String KEY_CLIENT_ID = "netease_client_id";
    private static final String KEY_CLIENT_SECRET = "netease_client_secret";
    private static final String KEY_EN_KEY = "netease_en_key";
    private static final String KEY_ACCESS_TOKEN = "netease_access_token";
    private static final String KEY_REFRESH_TOKEN = "netease_refresh_token";
    private static final String KEY_VIP_TYPE = "netease_vip_type";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getNeteaseClientId(Context context) {
        return prefs(context).getString(KEY_CLIENT_ID, "");
    }

    public static void setNeteaseClientId(Context context, String clientId) {
        putString(context, KEY_CLIENT_ID, clientId);
    }

    public static String getNeteaseClientSecret(Context context) {
        return prefs(context).getString(KEY_CLIENT_SECRET, "");
    }

    public static void setNeteaseClientSecret(Context context, String clientSecret) {
        putString(context, KEY_CLIENT_SECRET, clientSecret);
    }

    public static String getNeteaseEnKey(Context context) {
        return prefs(context).getString(KEY_EN_KEY, "");
    }

    public static void setNeteaseEnKey(Context context, String enKey) {
        putString(context, KEY_EN_KEY, enKey);
    }

    public static String getNeteaseAccessToken(Context context) {
        return prefs(context).getString(KEY_ACCESS_TOKEN, "");
    }

    public static void setNeteaseAccessToken(Context context, String accessToken) {
        putString(context, KEY_ACCESS_TOKEN, accessToken);
    }

    public static String getNeteaseRefreshToken(Context context) {
        return prefs(context).getString(KEY_REFRESH_TOKEN, "");
    }

    public static void setNeteaseRefreshToken(Context context, String refreshToken) {
        putString(context, KEY_REFRESH_TOKEN, refreshToken);
    }

    public static void setNeteaseVipType(Context context, String vipType) {
        putString(context, KEY_VIP_TYPE, vipType);
    }
}
