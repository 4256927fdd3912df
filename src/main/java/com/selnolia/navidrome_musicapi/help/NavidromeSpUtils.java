/*
 * Keeps the server address, user name and password in one private SharedPreferences file, written
 * by ApiConfig.setServerInfo and read back by ApiConfig.refreshServerInfo. Each value has its own
 * key, and each save opens an editor, stores one string and calls apply, which updates the
 * in-memory preferences at once and writes to disk in the background.
 */
package com.selnolia.navidrome_musicapi.help;

import android.content.Context;
import android.content.SharedPreferences;

/*
 Navidrome服务器配置存储（BaseUrl、用户名、密码）
 */
public class NavidromeSpUtils {
    private static final String CONFIG_NAME = "navidrome_config";
    private static final String NAVIDROME_BASE_URL = "navidrome_base_url";
    private static final String NAVIDROME_USER_NAME = "navidrome_user_name";
    private static final String NAVIDROME_PASSWORD = "navidrome_password";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存BaseUrl
     */
    public static void saveNavidromeBaseUrl(Context context, String baseUrl) {
        // The value is stored as given; ApiConfig passes the address it has already built with
        // scheme and port.
        getSharedPreferences(context).edit().putString(NAVIDROME_BASE_URL, baseUrl).apply();
    }

    /**
     * 获取BaseUrl
     */
    public static String getNavidromeBaseUrl(Context context) {
        // An unset key reads as an empty string, so before any save the address, name and password
        // all come back empty.
        return getSharedPreferences(context).getString(NAVIDROME_BASE_URL, "");
    }

    /**
     * 保存UserName
     */
    public static void saveNavidromeUserName(Context context, String userName) {
        getSharedPreferences(context).edit().putString(NAVIDROME_USER_NAME, userName).apply();
    }

    /**
     * 获取UserName
     */
    public static String getNavidromeUserName(Context context) {
        return getSharedPreferences(context).getString(NAVIDROME_USER_NAME, "");
    }

    /**
     * 保存Password
     */
    public static void saveNavidromePassword(Context context, String password) {
        getSharedPreferences(context).edit().putString(NAVIDROME_PASSWORD, password).apply();
    }

    /**
     * 获取Password
     */
    public static String getNavidromePassword(Context context) {
        return getSharedPreferences(context).getString(NAVIDROME_PASSWORD, "");
    }
}
