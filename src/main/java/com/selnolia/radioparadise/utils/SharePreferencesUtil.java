/*
 * Thin wrapper over one private SharedPreferences file that stores the logged-in user's fields.
 * Each write opens the file and calls apply(), which updates memory at once and saves to disk in
 * the background. saveLoginInfo writes five user fields from either login response type. logout
 * overwrites seven keys with empty strings rather than removing them.
 */
package com.selnolia.radioparadise.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnorel.mylibrary.bean.RPLoginBean;
import com.zalnorel.mylibrary.bean.RPUserBean;

public class SharePreferencesUtil {
    /**
     * Every method reads and writes this single file, so keys are shared across the whole app.
     */
    private static final String FILE_NAME = "radio_paradise_preferences";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_PLAYER_ID = "user_player_id";
    public static final String USER_LEVEL = "user_level";
    public static final String USER_PWD = "user_password";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_IMG = "user_img";
    public static final String USER_COUNTRY_CODE = "user_country_code";

    /**
     * apply() makes the value visible to the next read immediately but reports no result or error
     * for the disk write.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The default is returned only when the key is absent, not when it holds an empty string, so
     * after logout this returns "" rather than the default.
     */
    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Throws ClassCastException if the key holds another type; for example, USER_LEVEL is stored
     * as a string.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultValue);
    }


    public static void remove(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public static void saveLoginInfo(Context context, RPUserBean.DataBean bean) {
        putString(context, USER_ID, bean.getUid());
        putString(context, USER_NAME, bean.getUsername());
        // The level is stored as a string by concatenation, so level 3 becomes "3"; read it with
        // getString, not getInt.
        putString(context, USER_LEVEL, bean.getLevel() + "");
        putString(context, USER_PWD, bean.getPassword());
        putString(context, USER_IMG, bean.getImg());
    }

    public static void saveLoginInfo(Context context, RPLoginBean.DataBean bean) {
        putString(context, USER_ID, bean.getUid());
        putString(context, USER_NAME, bean.getUsername());
        putString(context, USER_LEVEL, bean.getLevel() + "");
        putString(context, USER_PWD, bean.getPassword());
        putString(context, USER_IMG, bean.getImg());
    }

    /**
     * USER_PLAYER_ID is the one key left untouched; use remove() when a key must go back to its
     * default.
     */
    public static void logout(Context context) {
        putString(context, USER_ID, "");
        putString(context, USER_NAME, "");
        putString(context, USER_LEVEL, "");
        putString(context, USER_PWD, "");
        putString(context, USER_EMAIL, "");
        putString(context, USER_IMG, "");
        putString(context, USER_COUNTRY_CODE, "");
    }
}
