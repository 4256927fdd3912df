/*
 * Stores the client credentials, tokens and account flags in one private SharedPreferences file,
 * with a static setter and getter for each value. Each getter reads through getSharedPreferences,
 * so the class keeps no cached state of its own and a value written by one caller is seen by all.
 * Setters use apply(), which updates the in-memory copy at once and writes to disk in the
 * background, so a read right after a write already sees the new value. The class also holds the
 * integer codes that name each kind of list or page.
 */
package com.zalnorel.qqmusicapi.connect;

import android.content.Context;
import android.content.SharedPreferences;

public class QQMusicConfig {

    /**
     * Name of the preferences file; changing it would leave every value already stored under the
     * old name unreachable.
     */
    private static final String CONFIG_NAME = "qqmusic_config";
    private static final String QQMUSIC_CLIENT_ID = "qqmusic_client_id";
    private static final String QQMUSIC_CLIENT_SECRET = "qqmusic_client_secret";
    private static final String QQMUSIC_OPEN_ID = "qqmusic_open_id";
    private static final String QQMUSIC_ACCESS_TOKEN = "qqmusic_access_token";
    private static final String QQMUSIC_REFRESH_TOKEN = "qqmusic_refresh_token";

    /**
     * These three keys are public so other code can refer to the preference names directly, while
     * the keys above are reached only through the accessors.
     */
    public static final String QQMUSIC_LOGIN_STATE = "qqmusic_login_state";
    public static final String QQMUSIC_ENCRYPT = "qqmusic_encrypt";
    public static final String QQMUSIC_VIP_TYPE = "qqmusic_vip_type";

    /**
     * Codes for the kinds of content lists, running without gaps from 0 to 43. Each must stay
     * unique within this group, and since the numbers overlap those in QQMusicPlayType, a field
     * must not hold values from both sets.
     */
    public static final int QQ_MUSIC_ARTIST_TRACK = 0;
    public static final int QQ_MUSIC_ARTIST_ALBUM = 1;
    public static final int QQ_MUSIC_ALBUM_TRACK = 2;
    public static final int QQ_MUSIC_COLLECT_TRACK = 3;
    public static final int QQ_MUSIC_COLLECT_ALBUM = 4;
    public static final int QQ_MUSIC_COLLECT_PLAYLIST = 5;
    public static final int QQ_MUSIC_USER_PLAYLIST = 6;
    public static final int QQ_MUSIC_COLLECT_SINGER = 7;
    public static final int QQ_MUSIC_PLAYLIST_TRACK = 8;
    public static final int QQ_MUSIC_USER_PLAYLIST_TRACK = 9;
    public static final int QQ_MUSIC_USER_RECENT_TRACK = 10;
    public static final int QQ_MUSIC_USER_RECENT_ALBUM = 11;
    public static final int QQ_MUSIC_USER_RECENT_FOLDER = 12;
    public static final int QQ_MUSIC_CATEGORY_FOLDER = 13;
    public static final int QQ_MUSIC_FILTER_SINGER = 14;
    public static final int QQ_MUSIC_RANK_TRACK = 15;
    public static final int QQ_MUSIC_AREA_TRACK = 16;
    public static final int QQ_MUSIC_AREA_ALBUM = 17;
    public static final int QQ_MUSIC_AREA_FOLDER = 18;
    public static final int QQ_MUSIC_SEARCH_TRACK = 19;
    public static final int QQ_MUSIC_SEARCH_ALBUM = 20;
    public static final int QQ_MUSIC_SEARCH_FOLDER = 21;
    public static final int QQ_MUSIC_SEARCH_SINGER = 22;
    public static final int QQ_MUSIC_SEARCH_LYRIC = 23;
    public static final int QQ_MUSIC_RECENT = 24;
    public static final int QQ_MUSIC_HOME_NEW_SONG = 25;
    public static final int QQ_MUSIC_HOME_DAILY_SONG = 26;
    public static final int QQ_MUSIC_HOME_YOU_LIKE = 27;
    public static final int QQ_MUSIC_AI_FODLER = 28;
    public static final int QQ_MUSIC_CATEGORY_LONG_AUDIO = 29;
    public static final int QQ_MUSIC_NEW_ALBUM = 30;
    public static final int QQ_MUSIC_USER_RECENT_LONG_AUDIO = 31;
    public static final int QQ_MUSIC_SEARCH_LONG_AUDIO = 32;
    public static final int QQ_MUSIC_HOME_CHARTS = 33;
    public static final int QQ_MUSIC_HOME_COLLECT_FOLDER = 34;
    public static final int QQ_MUSIC_MY_COLLECT = 35;
    public static final int QQ_MUSIC_BUY_RECORD = 36;
    public static final int QQ_MUSIC_BUY_ALBUM = 37;
    public static final int QQ_MUSIC_BUY_SONGS = 38;
    public static final int QQ_MUSIC_COLLECT_LONGAUDIO_SONG = 39;
    public static final int QQ_MUSIC_HOME_NEW_SONG_RECOMMEND = 40;
    public static final int QQ_MUSIC_LONGAUDIO_SUBCATEGORY = 41;
    public static final int QQ_MUSIC_LONGAUDIO_RANK = 42;
    public static final int QQ_MUSIC_LONGAUDIO_RANK_CATEGORY_ALBUM = 43;

    /**
     * Context.MODE_PRIVATE limits the file to this app, and Android returns the same instance for
     * the same file name, so the repeated lookups in every accessor stay cheap.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() returns nothing and reports no write error; only commit() blocks until the value is
     * on disk and reports whether it succeeded.
     */
    public static void setQQMusicClientId(Context context, String value) {
        getSharedPreferences(context).edit().putString(QQMUSIC_CLIENT_ID, value).apply();
    }

    public static String getQQMusicClientId(Context context) {
        // Returns an empty string when no client id has been stored; the other string getters use
        // the same default.
        return getSharedPreferences(context).getString(QQMUSIC_CLIENT_ID, "");
    }

    public static void setQQMusicClientSecret(Context context, String value) {
        getSharedPreferences(context).edit().putString(QQMUSIC_CLIENT_SECRET, value).apply();
    }

    public static String getQQMusicClientSecret(Context context) {
        return getSharedPreferences(context).getString(QQMUSIC_CLIENT_SECRET, "");
    }

    public static void setQQMusicOpenId(Context context, String value) {
        getSharedPreferences(context).edit().putString(QQMUSIC_OPEN_ID, value).apply();
    }

    public static String getQQMusicOpenId(Context context) {
        return getSharedPreferences(context).getString(QQMUSIC_OPEN_ID, "");
    }

    public static void setQQMusicAccessToken(Context context, String value) {
        getSharedPreferences(context).edit().putString(QQMUSIC_ACCESS_TOKEN, value).apply();
    }

    public static String getQQMusicAccessToken(Context context) {
        return getSharedPreferences(context).getString(QQMUSIC_ACCESS_TOKEN, "");
    }

    public static void setQQMusicRefreshToken(Context context, String value) {
        getSharedPreferences(context).edit().putString(QQMUSIC_REFRESH_TOKEN, value).apply();
    }

    public static String getQQMusicRefreshToken(Context context) {
        return getSharedPreferences(context).getString(QQMUSIC_REFRESH_TOKEN, "");
    }

    public static void setQQMusicEncrypt(Context context, boolean value) {
        getSharedPreferences(context).edit().putBoolean(QQMUSIC_ENCRYPT, value).apply();
    }

    public static boolean isQQMusicEncrypt(Context context) {
        // Defaults to true, so encryption counts as on until false is stored through
        // setQQMusicEncrypt.
        return getSharedPreferences(context).getBoolean(QQMUSIC_ENCRYPT, true);
    }

    public static void setQQMusicVipType(Context context, String value) {
        getSharedPreferences(context).edit().putString(QQMUSIC_VIP_TYPE, value).apply();
    }

    public static String getQQMusicVipType(Context context) {
        return getSharedPreferences(context).getString(QQMUSIC_VIP_TYPE, "");
    }

    public static void setQQMusicLoginState(Context context, boolean value) {
        getSharedPreferences(context).edit().putBoolean(QQMUSIC_LOGIN_STATE, value).apply();
    }

    public static boolean getQQMusicLoginState(Context context) {
        // Defaults to false, so a fresh install reads as logged out until a login state is saved.
        return getSharedPreferences(context).getBoolean(QQMUSIC_LOGIN_STATE, false);
    }
}
