/*
 * Keeps Plex client settings in one private SharedPreferences file: tokens, server addresses,
 * identifiers, user name, and view and sort choices. Each is reached through a static setter and
 * getter pair keyed by the public string constants. Setters use apply(), which updates memory at
 * once and writes to disk in the background. Getters return defaults for absent keys: an empty
 * string for most text, false for HTTPS, and fixed values for view mode, category and sort. Two
 * extras read an Android system property by reflection and test whether the UI language is
 * Chinese.
 */
package com.zalnorel.plexapi.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;
import java.util.Locale;

public class PlexConfig {
    /**
     * Name of the single preferences file that every accessor below opens.
     */
    private static final String CONFIG_NAME = "plex_config";

    /**
     * Key for setViewMode/getViewMode, whose default is LIST_MODE_MIDDLE.
     */
    public static final String LIST_VIEW_MODE = "list_view_mode";
    public static final String PLEX_AUTH_TOKEN = "plex_auth_token";
    public static final String PLEX_USER_TOKEN = "plex_user_token";
    public static final String SERVER_HTTPS_REQUIRED = "https_required";
    public static final String DEVICE_SERIAL_NUMBER = "device_serial_number";
    public static final String LOCAL_SERVER_ADDRESS = "local_server_address";
    public static final String REMOTE_SERVER_ADDRESS = "remote_server_address";
    public static final String CLIENT_IDENTIFIER = "plex_client_identifier";
    /**
     * Key for the track view mode, which defaults to VIEW_LIST_MODE.
     */
    public static final String TRACK_VIEW_MODE = "track_view_mode";
	public static final String PLEX_CATEGORY_TYPE = "plex_category_type";
    public static final String ACCOUNT_UUID = "plex_account_uuid";
    /**
     * 列表样式
     */
    public final static int LIST_MODE_OVERSPREAD = 0; // 撑开
    /**
     * Int values for the list view mode; getViewMode falls back to LIST_MODE_MIDDLE (2) when
     * nothing is stored.
     */
    public final static int LIST_MODE_SMALL = 1; //小
    public final static int LIST_MODE_MIDDLE = 2; //中(下)
    public final static int LIST_MODE_LARGE = 3;//大（上下）
    /**
     * Key for the server address that the album screen prefixes to a metadata path to build a
     * playable list URL; it is separate from the local and remote address keys.
     */
    public static final String PLEX_SERVER_ADDRESS = "plex_server_address";
    public static final String USER_NAME = "plex_user_name";
    public static final String PLEX_SERVER_NAME = "plex_server_name";
    // 列表视图
    public static final int VIEW_LIST_MODE = 0;
    /**
     * Int values for the track view mode; VIEW_LIST_MODE (0) is the default.
     */
    public static final int VIEW_GRID_MODE = 1;
    /**
     * Prefix only: sort choices are stored per tag under this prefix plus "_" plus the tag.
     */
    public static final String PLEX_SERVER_SORT = "plex_server_sort";


    /**
     * Each accessor opens the file afresh by name; MODE_PRIVATE limits it to this app.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
    }

    public static void setUserToken(Context context, String userToken) {
        getSharedPreferences(context).edit().putString(PLEX_USER_TOKEN, userToken).apply();
    }

    public static String getUserToken(Context context) {
        // Returns an empty string, not null, when no token is stored, so callers can test
        // emptiness directly.
        return getSharedPreferences(context).getString(PLEX_USER_TOKEN, "");
    }

    public static void setPlexAuthToken(Context context, String plexAuthToken) {
        getSharedPreferences(context).edit().putString(PLEX_AUTH_TOKEN, plexAuthToken).apply();
    }

    public static String getPlexAuthToken(Context context) {
        return getSharedPreferences(context).getString(PLEX_AUTH_TOKEN, "");
    }

    public static void setHttpsRequired(Context context, boolean isHttpsRequired) {
        getSharedPreferences(context).edit().putBoolean(SERVER_HTTPS_REQUIRED, isHttpsRequired).apply();
    }

    public static boolean isHttpsRequired(Context context) {
        // HTTPS is treated as not required until it is explicitly set.
        return getSharedPreferences(context).getBoolean(SERVER_HTTPS_REQUIRED, false);
    }

    public static void setDeviceSerialNumber(Context context, String deviceSN) {
        getSharedPreferences(context).edit().putString(DEVICE_SERIAL_NUMBER, deviceSN).apply();
    }

    public static String getDeviceSerialNumber(Context context) {
        return getSharedPreferences(context).getString(DEVICE_SERIAL_NUMBER, "");
    }

    public static void setLocalServerAddress(Context context, String serverAddress) {
        getSharedPreferences(context).edit().putString(LOCAL_SERVER_ADDRESS, serverAddress).apply();
    }

    public static String getLocalServerAddress(Context context) {
        return getSharedPreferences(context).getString(LOCAL_SERVER_ADDRESS, "");
    }

    public static void setRemoteServerAddress(Context context, String serverAddress) {
        getSharedPreferences(context).edit().putString(REMOTE_SERVER_ADDRESS, serverAddress).apply();
    }

    public static String getRemoteServerAddress(Context context) {
        return getSharedPreferences(context).getString(REMOTE_SERVER_ADDRESS, "");
    }

    public static void setClientIdentifier(Context context, String clientIdentifier) {
        getSharedPreferences(context).edit().putString(CLIENT_IDENTIFIER, clientIdentifier).apply();
    }

    public static String getClientIdentifier(Context context) {
        return getSharedPreferences(context).getString(CLIENT_IDENTIFIER, "");
    }

    public static void setPlexAccountUUID(Context context, String accountUUID) {
        getSharedPreferences(context).edit().putString(ACCOUNT_UUID, accountUUID).apply();
    }

    public static String getPlexAccountUUID(Context context) {
        return getSharedPreferences(context).getString(ACCOUNT_UUID, "");
    }

    public static String getServerAddress(Context context) {
        // Empty until a server is chosen; a URL built from it then starts with just the path.
        return getSharedPreferences(context).getString(PLEX_SERVER_ADDRESS, "");
    }

    public static void setServerAddress(Context context, String serverUrl) {
        getSharedPreferences(context).edit().putString(PLEX_SERVER_ADDRESS, serverUrl).apply();
    }

    public static void setUserName(Context context, String userName) {
        getSharedPreferences(context).edit().putString(USER_NAME, userName).apply();
    }

    public static String getUserName(Context context) {
        return getSharedPreferences(context).getString(USER_NAME, "");
    }

    //列表视图模式
    public static void setViewMode(Context context, int type) {
        getSharedPreferences(context).edit().putInt(LIST_VIEW_MODE, type).apply();
    }

    public static int getViewMode(Context context) {
        // Falls back to LIST_MODE_MIDDLE (2) when no mode has been saved.
        return getSharedPreferences(context).getInt(LIST_VIEW_MODE, LIST_MODE_MIDDLE);
    }

    //歌曲列表视图模式
    public static void setTrackViewMode(Context context, int type) {
        getSharedPreferences(context).edit().putInt(TRACK_VIEW_MODE, type).apply();
    }

    public static int getTrackViewMode(Context context) {
        return getSharedPreferences(context).getInt(TRACK_VIEW_MODE, VIEW_LIST_MODE);
    }

    public static void setCategoryType(Context context, String type) {
        getSharedPreferences(context).edit().putString(PLEX_CATEGORY_TYPE, type).apply();
    }

    public static String getCategoryType(Context context) {
        // Falls back to the category "track" when none has been saved.
        return getSharedPreferences(context).getString(PLEX_CATEGORY_TYPE, "track");
    }

    public static void setPlexServerName(Context context, String type) {
        getSharedPreferences(context).edit().putString(PLEX_SERVER_NAME, type).apply();
    }

    public static String getPlexServerName(Context context) {
        return getSharedPreferences(context).getString(PLEX_SERVER_NAME, "");
    }

    public static void setPlexServerSort(Context context, String tag, String type) {
        // With tag "album", the value is stored under "plex_server_sort_album", so each tag keeps
        // its own sort order.
        getSharedPreferences(context).edit().putString(PLEX_SERVER_SORT + "_" + tag, type).apply();
    }

    public static String getPlexServerSort(Context context, String tag) {
        // Returns "titleSort" for any tag that has no saved sort.
        return getSharedPreferences(context).getString(PLEX_SERVER_SORT + "_" + tag, "titleSort");
    }

    public static String getPlexMusicMode() {
        // Yields "0" when the property is unset or cannot be read.
        return getProp("persist.selnolia.plex.music", "0");
    }

    public static boolean isZh(Context context) {
        // getLanguage() gives the lowercase ISO code, so Chinese in any region yields "zh" and the
        // check returns true.
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }


    /**
     * android.os.SystemProperties is not in the public SDK, so its static get(String, String) is
     * looked up and called by reflection.
     */
    public static String getProp(String key, String defValue) {
        String sysProp = defValue;
        try {
            Class classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getMethod("get", new Class[]{String.class, String.class});
            // SystemProperties.get returns defValue itself when the key is unset. The receiver
            // argument is ignored because the method is static.
            sysProp = (String) getMethod.invoke(classType, new Object[]{key, defValue});
        } catch (Exception e) {
            // Any reflection failure is logged, and the default is returned instead of the
            // exception propagating.
            e.printStackTrace();
            sysProp = defValue;
        } finally {
            return sysProp;
        }

    }

}
