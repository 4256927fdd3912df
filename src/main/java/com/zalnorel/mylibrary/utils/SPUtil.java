/*
 * Turns app settings into key-value pairs in SharedPreferences files and back. Nearly every typed
 * accessor is a one-line pair over put and get with a fixed key and default. put picks the editor
 * method from the value's runtime type and saves through SharedPreferencesCompat.apply, while get
 * picks the reader from the default's runtime type, so a key must be written and read with the
 * same type. Per-device flags are kept as the strings "1" and "0", and the stored device and the
 * search histories are Gson JSON strings. The device is written through putString, which commits
 * synchronously.
 */
package com.zalnorel.mylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Helper over SharedPreferences. App settings live in the file "config". Per-device flags live in
 * a file named by the device uuid.
 * <p>
 * Besides the online screens' keys it holds the sort settings (as com.selnolia.control.phone.tool.SPUtil
 * keeps them) and the app-wide settings below (theme and UI mode, the persisted device, floating
 * ball, home and search settings).
 */
public class SPUtil {

    public static final String Setting = "default_setting";

    public static final String Orientation = "orientation_setting";

    /**
     * The two values stored under RemoteScreenOrientation; RemoteScreenOrientationH is what the
     * getter returns when nothing was saved.
     */
    public static final int RemoteScreenOrientationH = 0;
    public static final int RemoteScreenOrientationV = 1;

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     *
     * @param context 上下文context
     * @param key     存入的键
     * @param object  要存入的值
     */
    public static void put(Context context, String spFileName, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Dispatch runs on the value's runtime type, so an int autoboxed to Integer goes to
        // putInt; any other object, e.g. a Double 1.5, is stored as its text "1.5" and must later
        // be read with a String default.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // object must not be null here: with every instanceof test false it reaches toString
            // and throws NullPointerException.
            editor.putString(key, object.toString());
        }
        // Saves through the compat helper, which uses apply when it can be found and commit
        // otherwise.
        SharedPreferencesCompat.apply(editor);
    }

    public static void putString(Context context, String spFileName, String key, String StringData) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, StringData);
        // commit writes synchronously and returns only once the value is stored, unlike the apply
        // used by put; putDevice writes through this method.
        editor.commit();
    }

    /**
     * 专辑展示模式
     */
    public static boolean getAlbumViewMode(Context context) {
        // The Boolean default makes get call getBoolean, which is what lets the result be cast to
        // boolean; an unset key reads as true.
        return (boolean) get(context, "config", "album_layout", true);
    }

    public static void setAlbumViewMode(Context context, boolean isInGridView) {
        put(context, "config", "album_layout", isInGridView);
    }

    /**
     * 艺术家展示模式
     */
    public static boolean getArtistViewMode(Context context) {
        return (boolean) get(context, "config", "artist_layout", true);
    }

    public static void setArtistViewMode(Context context, boolean isInGridView) {
        put(context, "config", "artist_layout", isInGridView);
    }

    /**
     * 作曲家展示模式
     */
    public static boolean getComposerViewMode(Context context) {
        // Composer_layout keeps its capital letter, and SharedPreferences keys are case-sensitive,
        // so getter and setter must spell it the same way.
        return (boolean) get(context, "config", "Composer_layout", true);
    }

    public static void setComposerViewMode(Context context, boolean isInGridView) {
        put(context, "config", "Composer_layout", isInGridView);
    }

    /**
     * 设备排序方式
     */
    public static int getDeviceSort(Context context) {
        return (int) get(context, "config", "device_sort", 2);
    }

    public static void setDeviceSort(Context context, int sort) {
        put(context, "config", "device_sort", sort);
    }

    /**
     * 本地歌曲排序方式
     */
    public static int getSongSort(Context context) {
        return (int) get(context, "config", "song_sort", 2);
    }

    public static void setSongSort(Context context, int sort) {
        put(context, "config", "song_sort", sort);
    }

    /**
     * 收藏歌曲排序方式
     */
    public static int getFavoriteSongSort(Context context) {
        // Unlike most sort keys here, which default to 0, this one, the song list, playlist and
        // radio sorts default to 3, and device and song sort to 2.
        return (int) get(context, "config", "favorite_song_sort", 3);
    }
    /**
     * 所有应用排序方式
     */
    public static int getAllAppSort(Context context) {
        return (int) get(context, "config", "all_apps_sort", 0);
    }

    /**
     * 所有应用排序方式
     */
    public static void setAllAppSort(Context context,int sort) {
         put(context, "config", "all_apps_sort", sort);
    }

    public static void setFavoriteSongSort(Context context, int sort) {
        put(context, "config", "favorite_song_sort", sort);
    }

    /**
     * 收藏专辑排序方式
     */
    public static int getFavoriteAlbumSort(Context context) {
        return (int) get(context, "config", "favorite_album_sort", 0);
    }
    public static void setFavoriteAlbumSort(Context context, int sort) {
        put(context, "config", "favorite_album_sort", sort);
    }

    /**
     * 收藏艺术家排序方式
     */
    public static int getFavoriteArtistSort(Context context) {
        return (int) get(context, "config", "favorite_artist_sort", 0);
    }

    public static void setFavoriteArtistSort(Context context, int sort) {
        put(context, "config", "favorite_artist_sort", sort);
    }

    public static int getSongListSongSort(Context context) {
        return (int) get(context, "config", "song_list_song_sort", 3);
    }

    public static void setSongListSongSort(Context context, int sort) {
        put(context, "config", "song_list_song_sort", sort);
    }

    public static int getFolderSongListSongSort(Context context) {
        return (int) get(context, "config", "folder_song_list_song_sort", 0);
    }

    /**
     * Writes folder_song_sort, the key getFolderSongSort reads; the folder song list key has its
     * own pair in getFolderSongListSongSort and setFolderSongListSongSort.
     */
    public static void setFolderSongSort(Context context, int sort) {
        put(context, "config", "folder_song_sort", sort);
    }

    public static int getFolderSongSort(Context context) {
        return (int) get(context, "config", "folder_song_sort", 0);
    }

    public static void setFolderSongListSongSort(Context context, int sort) {
        put(context, "config", "folder_song_list_song_sort", sort);
    }

    /**
     * 播放列表排序方式
     */
    public static int getPlaylistSort(Context context) {
        return (int) get(context, "config", "play_list_sort", 3);
    }

    public static void setPlaylistSort(Context context, int sort) {
        put(context, "config", "play_list_sort", sort);
    }

    /**
     * 专辑排序方式
     */
    public static int getAlbumSort(Context context) {
        return (int) get(context, "config", "album_sort", 0);
    }

    public static void setAlbumSort(Context context, int sort) {
        put(context, "config", "album_sort", sort);
    }

    /**
     * 艺术家排序方式
     */
    public static int getArtistSort(Context context) {
        // artist_sort_music and the artist_sort_Music key used by getArtistSortMusic differ only
        // in case; keys are case-sensitive, so these are two separate settings.
        return (int) get(context, "config", "artist_sort_music", 0);
    }

    public static void setArtistSort(Context context, int sort) {
        put(context, "config", "artist_sort_music", sort);
    }

    /**
     * 艺术家专辑排序方式
     */
    public static int getArtistSortAlbum(Context context) {
        return (int) get(context, "config", "artist_sort_album", 0);
    }

    public static void setArtistSortAlbum(Context context, int sort) {
        put(context, "config", "artist_sort_album", sort);
    }

    /**
     * 艺术家歌曲排序方式
     */
    public static int getArtistSortMusic(Context context) {
        return (int) get(context, "config", "artist_sort_Music", 0);
    }

    public static void setArtistSortMusic(Context context, int sort) {
        put(context, "config", "artist_sort_Music", sort);
    }

    /**
     * 作曲家排序方式
     */
    public static int getComposerSort(Context context) {
        return (int) get(context, "config", "composer_sort", 0);
    }

    public static void setComposerSort(Context context, int sort) {
        put(context, "config", "composer_sort", sort);
    }

    /**
     * 作曲家专辑排序方式
     */
    public static int getComposerSortAlbum(Context context) {
        return (int) get(context, "config", "composer_sort_album", 0);
    }

    public static void setComposerSortAlbum(Context context, int sort) {
        put(context, "config", "composer_sort_album", sort);
    }

    /**
     * 作曲家歌曲排序方式
     */
    public static int getComposerSortMusic(Context context) {
        return (int) get(context, "config", "composer_sort_Music", 0);
    }

    public static void setComposerSortMusic(Context context, int sort) {
        put(context, "config", "composer_sort_Music", sort);
    }

    /**
     * 年代专辑排序方式
     */
    public static int getYearSortAlbum(Context context) {
        // The Year_ and Genre_ keys are capitalized as shown; genre_sort further down is a
        // different key from these.
        return (int) get(context, "config", "Year_sort_album", 0);
    }

    public static void setYearSortAlbum(Context context, int sort) {
        put(context, "config", "Year_sort_album", sort);
    }

    /**
     * 年代歌曲排序方式
     */
    public static int getYearSortMusic(Context context) {
        return (int) get(context, "config", "Year_sort_Music", 0);
    }

    public static void setYearSortMusic(Context context, int sort) {
        put(context, "config", "Year_sort_Music", sort);
    }

    /**
     * 类型专辑排序方式
     */
    public static int getGenreSortAlbum(Context context) {
        return (int) get(context, "config", "Genre_sort_album", 0);
    }

    public static void setGenreSortAlbum(Context context, int sort) {
        put(context, "config", "Genre_sort_album", sort);
    }

    /**
     * 类型歌曲排序方式
     */
    public static int getGenreSortMusic(Context context) {
        return (int) get(context, "config", "Genre_sort_Music", 0);
    }

    public static void setGenreSortMusic(Context context, int sort) {
        put(context, "config", "Genre_sort_Music", sort);
    }

    /**
     * m3u排序方式
     */
    public static int getM3uSort(Context context) {
        return (int) get(context, "config", "m3u_sort", 0);
    }

    public static void setM3uSort(Context context, int sort) {
        put(context, "config", "m3u_sort", sort);
    }

    public static String getAirableBaseUrl(Context context, String type) {
        // The type is appended to a fixed prefix, so each type has its own key and its own URL; a
        // type never saved reads as the empty string.
        return (String) get(context, "config", "airable_base_url_" + type, "");
    }

    public static void setAirableBaseUrl(Context context, String type, String baseUrl) {
        put(context, "config", "airable_base_url_" + type, baseUrl);
    }

    public static String getAirableRootUrl(Context context, String type) {
        return (String) get(context, "config", "airable_root_url_" + type, "");
    }

    public static void setAirableRootUrl(Context context, String type, String rootUrl) {
        put(context, "config", "airable_root_url_" + type, rootUrl);
    }

    public static int getRemoteScreenOrientation(Context context) {
        return (int) get(context, "config", "RemoteScreenOrientation", RemoteScreenOrientationH);
    }

    public static void setRemoteScreenOrientation(Context context, int orientation) {
        put(context, "config", "RemoteScreenOrientation", orientation);
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     *
     * @param context       上下文context
     * @param key           存入的键
     * @param defaultObject 默认的值
     * @return 保存的值
     */
    public static Object get(Context context, String spFileName, String key, Object defaultObject) {
        // A null context yields the default without touching storage, so callers' casts still
        // receive a value of the default's type.
        if (context == null)
            return defaultObject;

        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);

        // The default's runtime type picks the reader, so it must match what was stored: reading
        // an int key with a String default makes getString throw ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        // A null default, or one of any other type such as a Double, is returned as it is without
        // reading the file.
        return defaultObject;
    }

    public static String getString(Context context, String spFileName, String key, String StringDataDefault) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.getString(key, StringDataDefault);
    }

    /**
     * 移除某个key值已经对应的值
     *
     * @param context 上下文context
     * @param key     key的值
     */
    public static void remove(Context context, String spFileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     *
     * @param context 上下文context
     */
    public static void clear(Context context, String spFileName) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Empties only the named file, e.g. one device's uuid file, leaving "config" untouched.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public static void clearAllMenu(Context context, String uuid, boolean isClear) {
        // Flags are stored as the strings "1" and "0" and read back with getString, so they must
        // stay String values; a boolean written under this key would make the reader throw.
        put(context, uuid, "isClear", isClear ? "1" : "0");
    }

    public static boolean isMenuClear(Context context, String uuid) {
        // Anything but "1", including a missing key with its default "0", reads as false.
        return Objects.equals(getString(context, uuid, "isClear", "0"), "1");
    }

    public static void clearLocalMenu(Context context, String uuid, boolean isClear) {
        put(context, uuid, "isLocalClear", isClear ? "1" : "0");
    }

    public static boolean isLocalMenuClear(Context context, String uuid) {
        return Objects.equals(getString(context, uuid, "isLocalClear", "0"), "1");
    }

    public static void setFromNewUi(Context context, String uuid, boolean isFromNewUi) {
        put(context, uuid, "isFromNewUi", isFromNewUi ? "1" : "0");
    }

    public static boolean isFromNewUi(Context context, String uuid) {
        return Objects.equals(getString(context, uuid, "isFromNewUi", "0"), "1");
    }

    public static void setRoomInit(Context context, String uuid, boolean isInit) {
        put(context, uuid, "room_init", isInit ? "1" : "0");
    }

    public static boolean isRoomInit(Context context, String uuid) {
        return Objects.equals(getString(context, uuid, "room_init", "0"), "1");
    }

    public static void setFavCenterInit(Context context, String uuid, boolean isInit) {
        put(context, uuid, "fav_center_init", isInit ? "1" : "0");
    }

    public static boolean isFavCenterInit(Context context, String uuid) {
        return Objects.equals(getString(context, uuid, "fav_center_init", "0"), "1");
    }

    /**
     * 查询某个key是否已经存在
     *
     * @param context 上下文context
     * @param key     要查询的key
     * @return 查询的结果
     */
    public static boolean contains(Context context, String spFileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     *
     * @param context 上下文
     * @return 所有的键值对
     */
    public static Map<String, ?> getAll(Context context, String spFileName) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 电台排序方式
     */
    public static int getRadioSort(Context context) {
        return (int) get(context, "config", "play_radio_sort", 3);
    }

    public static void setRadioSort(Context context, int sort) {
        put(context, "config", "play_radio_sort", sort);
    }

    /**
     * 自定义电台排序方式
     */
    public static int getCustomRadioSort(Context context) {
        return (int) get(context, "config", "play_custom_radio_sort", 3);
    }

    public static void setCustomRadioSort(Context context, int sort) {
        put(context, "config", "play_custom_radio_sort", sort);
    }


    public static boolean getAlbumArtistViewMode(Context context) {
        // album_artist_layout is a separate key from artist_layout, so the two screens keep their
        // own view modes.
        return (boolean) get(context, "config", "album_artist_layout", true);
    }

    public static void setAlbumArtistViewMode(Context context, boolean isInGridView) {
        put(context, "config", "album_artist_layout", isInGridView);
    }

    public static int getFavoriteAlbumArtistSort(Context context) {
        return (int) get(context, "config", "favorite_album_artist_sort", 0);
    }

    public static void setFavoriteAlbumArtistSort(Context context, int sort) {
        put(context, "config", "favorite_album_artist_sort", sort);
    }

    public static int getFavoriteComposerSort(Context context) {
        return (int) get(context, "config", "favorite_composer_sort", 0);
    }

    public static void setFavoriteComposerSort(Context context, int sort) {
        put(context, "config", "favorite_composer_sort", sort);
    }

    public static int getGenreSort(Context context) {
        return (int) get(context, "config", "genre_sort", 0);
    }

    public static void setGenreSort(Context context, int sort) {
        put(context, "config", "genre_sort", sort);
    }

    public static int getAlbumArtistSort(Context context) {
        return (int) get(context, "config", "album_artist_sort_music", 0);
    }

    public static void setAlbumArtistSort(Context context, int sort) {
        put(context, "config", "album_artist_sort_music", sort);
    }

    // ---- Theme and UI mode -------------------------------------------------------------------

    /**
     * UI mode: 1 is the themed player UI ("new UI"), 0 the default UI. A fresh install starts in
     * the themed UI.
     */
    private static final String UI_MODE = "ui_mode";
    /**
     * Theme style of the themed UI: 0 dark, 1 light, 2 black (ThemeActivity and the black-theme
     * switch of HomeSettingActivity write these values).
     */
    private static final String THEME_STYLE = "theme_style";
    public static final int THEME_DARK = 0;
    public static final int THEME_LIGHT = 1;
    public static final int THEME_BLACK = 2;

    public static void setUIMode(Context context, int mode) {
        put(context, "config", UI_MODE, mode);
    }

    public static boolean isNewUI(Context context) {
        // Any stored value other than 1, not only 0, makes this false.
        return (int) get(context, "config", UI_MODE, 1) == 1;
    }

    /**
     * The default (non-themed) UI is in use.
     */
    public static boolean isDefaultTheme(Context context) {
        return !isNewUI(context);
    }

    /**
     * Whether the themed UI is applied; reads through the application context, so it needs no
     * argument.
     */
    public static boolean isApplyTheme() {
        // If App.context is null, get returns the default 1, so this reports the themed UI.
        return isNewUI(App.context);
    }

    public static void setThemeStyle(Context context, int style) {
        put(context, "config", THEME_STYLE, style);
    }

    private static int getThemeStyle(Context context) {
        // An unset style reads as THEME_DARK, so isDarkTheme is true on a fresh install; a value
        // outside 0 to 2 makes all three checks false.
        return (int) get(context, "config", THEME_STYLE, THEME_DARK);
    }

    public static boolean isDarkTheme(Context context) {
        return getThemeStyle(context) == THEME_DARK;
    }

    public static boolean isLightTheme(Context context) {
        return getThemeStyle(context) == THEME_LIGHT;
    }

    public static boolean isBlackTheme(Context context) {
        return getThemeStyle(context) == THEME_BLACK;
    }

    /**
     * Whether this is the Selnolia build of the app (its package lies under com.selnolia). The
     * callers pick the minimum device app code of a feature by it.
     */
    public static boolean isSelnolia(Context context) {
        // Falls back to the application context for a null argument, and the check below answers
        // false when both are null.
        if (context == null) {
            context = App.context;
        }
        return context != null && context.getPackageName().startsWith("com.selnolia");
    }

    // ---- Persisted device --------------------------------------------------------------------

    private static final String DEVICE = "device";

    /**
     * Stores the device as JSON in "config"; App.getDevice() reads it back when no device is held
     * in memory.
     */
    public static void putDevice(Context context, ZcpDevice device) {
        // A null device removes the stored JSON instead of writing it, so getDevice then returns
        // null.
        if (device == null) {
            remove(context, "config", DEVICE);
            return;
        }
        // Gson writes the fields of ZcpDevice as JSON, and putString commits it before this method
        // returns.
        putString(context, "config", DEVICE, new Gson().toJson(device));
    }

    /**
     * The device last stored by putDevice, or null when none is stored or it cannot be read.
     */
    public static ZcpDevice getDevice(Context context) {
        if (context == null) {
            return null;
        }
        String json = getString(context, "config", DEVICE, "");
        // A missing key reads as the empty string and returns null before Gson is called.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ZcpDevice.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---- Floating balls ----------------------------------------------------------------------

    public static boolean isShowHomeFloat(Context context) {
        return (boolean) get(context, "config", "show_home_float", false);
    }

    public static void setShowHomeFloat(Context context, boolean show) {
        put(context, "config", "show_home_float", show);
    }

    public static void saveFloatingXY(Context context, int x, int y) {
        // Both coordinates go into one editor and one apply, so they are stored together.
        SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putInt("floating_x", x);
        editor.putInt("floating_y", y);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Holds "x" and "y" only when a position was saved.
     */
    public static Map<String, Integer> getFloatingXY(Context context) {
        Map<String, Integer> map = new HashMap<>();
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Both keys must be present; with only one, the map stays empty, and unboxing a missing
        // "x" from it would give null.
        if (sp.contains("floating_x") && sp.contains("floating_y")) {
            map.put("x", sp.getInt("floating_x", 0));
            map.put("y", sp.getInt("floating_y", 0));
        }
        return map;
    }

    public static void clearFloatingXY(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.remove("floating_x");
        editor.remove("floating_y");
        SharedPreferencesCompat.apply(editor);
    }

    // ---- Home screen -------------------------------------------------------------------------

    public static boolean getMediaStyleSwitchState(Context context) {
        return (boolean) get(context, "config", "media_style_switch", false);
    }

    public static void updateMediaStyleSwitchState(Context context, boolean open) {
        put(context, "config", "media_style_switch", open);
    }

    public static boolean isHomeOnlineSingle(Context context) {
        return (boolean) get(context, "config", "home_online_single", false);
    }

    public static void setHomeOnlineSingle(Context context, boolean single) {
        put(context, "config", "home_online_single", single);
    }

    /**
     * JSON list of the home menu order, "-1" for the device's own order, "" when never set.
     */
    public static String getPlayHomeSort(Context context) {
        return (String) get(context, "config", "play_home_sort", "");
    }

    public static void savePlayHomeSort(Context context, String sort) {
        put(context, "config", "play_home_sort", sort);
    }

    public static int getPlayLastIndex(Context context) {
        return (int) get(context, "config", "play_last_index", 0);
    }

    public static void setPlayLastIndex(Context context, int index) {
        put(context, "config", "play_last_index", index);
    }

    /**
     * Last group and child selected in the pad side list of this device, or null when none saved.
     */
    public static int[] getPadPos(Context context, ZcpDevice device) {
        if (device == null) {
            return null;
        }
        // The position is kept per device uuid as "group,child" text, e.g. "2,5" splits into 2 and
        // 5.
        String pos = (String) get(context, "config", "pad_pos_" + device.getUuid(), "");
        String[] parts = pos.split(",");
        // An unset key gives "" whose split is a single empty part, so it returns null here, as
        // does any text without exactly two parts, e.g. "1," or "1,2,3".
        if (parts.length != 2) {
            return null;
        }
        try {
            // Non-numeric parts such as "a,1" return null instead of throwing.
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static void savePadPos(Context context, ZcpDevice device, int[] pos) {
        // Needs a device and at least two entries; only the first two are kept, e.g. {2, 5, 9}
        // saves "2,5".
        if (device == null || pos == null || pos.length < 2) {
            return;
        }
        put(context, "config", "pad_pos_" + device.getUuid(), pos[0] + "," + pos[1]);
    }

    public static void setShowWolDialog(Context context, boolean show) {
        put(context, "config", "show_wol_dialog", show);
    }

    public static boolean getMusicAppRecommend(Context context) {
        return (boolean) get(context, "config", "music_app_recommend", true);
    }

    public static void setMusicAppRecommend(Context context, boolean recommend) {
        put(context, "config", "music_app_recommend", recommend);
    }

    public static int getMusicAppSort(Context context) {
        return (int) get(context, "config", "music_app_sort", 0);
    }

    public static void setMusicAppSort(Context context, int sort) {
        put(context, "config", "music_app_sort", sort);
    }

    // ---- Online services and search ----------------------------------------------------------

    /**
     * Comma-separated tags of the online services the device offers, written when the home page
     * loads them.
     */
    public static String getOnlineTags(Context context) {
        return (String) get(context, "config", "online_tags", "");
    }

    public static void saveOnlineTags(Context context, String tags) {
        put(context, "config", "online_tags", tags);
    }

    public static String getOnlineNames(Context context) {
        return (String) get(context, "config", "online_names", "");
    }

    public static void saveOnlineNames(Context context, String names) {
        put(context, "config", "online_names", names);
    }

    /**
     * Comma-separated platform tags the music search leaves out; "" searches every platform.
     */
    public static String getMusicSearchHideTags(Context context) {
        return (String) get(context, "config", "music_search_hide_tags", "");
    }

    public static void setMusicSearchHideTags(Context context, String tags) {
        put(context, "config", "music_search_hide_tags", tags);
    }

    public static String getMusicFavoriteHideTags(Context context) {
        return (String) get(context, "config", "music_favorite_hide_tags", "");
    }

    public static void setMusicFavoriteHideTags(Context context, String tags) {
        put(context, "config", "music_favorite_hide_tags", tags);
    }

    public static String getFavoritePlatformTag(Context context) {
        return (String) get(context, "config", "favorite_platform_tag", "");
    }

    public static void saveFavoritePlatformTag(Context context, String tag) {
        // A null tag is stored as "" because put would otherwise call toString on null.
        put(context, "config", "favorite_platform_tag", tag == null ? "" : tag);
    }

    public static boolean isShowMusicSearchTips(Context context) {
        return (boolean) get(context, "config", "music_search_tips", false);
    }

    public static void setShowMusicSearchTips(Context context, boolean shown) {
        put(context, "config", "music_search_tips", shown);
    }

    /**
     * The sort URL chosen for a listing, stored under the listing's own URL.
     */
    public static void putSortUrl(Context context, String key, String url) {
        // Stored in its own file "sort_url" with the listing URL as key, so clearing "config"
        // leaves these choices in place.
        put(context, "sort_url", key, url);
    }

    public static String getSortUrl(Context context, String key, String defaultUrl) {
        // defaultUrl must be non-null for a stored value to be read: with null, get skips the
        // lookup and returns null.
        return (String) get(context, "sort_url", key, defaultUrl);
    }

    public static int getFileSort(Context context, int defaultSort) {
        return (int) get(context, "config", "file_sort", defaultSort);
    }

    public static void saveFileSort(Context context, int sort) {
        put(context, "config", "file_sort", sort);
    }

    /**
     * true: fast cast mode (stream version 2), false: quality mode.
     */
    public static boolean getCastScreenMode(Context context) {
        return (boolean) get(context, "config", "cast_screen_mode", true);
    }

    public static void setCastScreenMode(Context context, boolean mode) {
        put(context, "config", "cast_screen_mode", mode);
    }

    public static int getNeteaseAreaId(Context context) {
        // -1 means no filter was saved; setNeteaseFilter writes both values in one editor, so they
        // are stored as a pair.
        return (int) get(context, "config", "netease_area_id", -1);
    }

    public static int getNeteaseGender(Context context) {
        return (int) get(context, "config", "netease_gender", -1);
    }

    public static void setNeteaseFilter(Context context, int areaId, int gender) {
        SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putInt("netease_area_id", areaId);
        editor.putInt("netease_gender", gender);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Cloud-drive search history, one list per drive key, kept the way the Sony search history is:
     * at most 20 entries, oldest dropped first, a repeated term not added twice.
     */
    private static final String UPNP_SEARCH_HISTORY = "upnp_search_history_";
    /**
     * Cap shared by both search histories in this class.
     */
    private static final int UPNP_SEARCH_HISTORY_MAX = 20;

    private static LinkedList<String> readHistory(SharedPreferences preferences, String key) {
        Type type = new TypeToken<LinkedList<String>>() {
        }.getType();
        LinkedList<String> history = null;
        try {
            // A missing key gives "", which Gson parses to null; that and unreadable JSON both end
            // as a new empty list, so callers never receive null.
            history = new Gson().fromJson(preferences.getString(key, ""), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return history == null ? new LinkedList<String>() : history;
    }

    public static void saveUpnpSearchText(Context context, String key, String value) {
        // Empty or null terms are ignored and nothing is written.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        LinkedList<String> history = readHistory(preferences, UPNP_SEARCH_HISTORY + key);
        // Trimming happens only when the list is full and the term is new: with 20 entries, a new
        // term drops the oldest at the head and is appended, leaving 20 again.
        if (history.size() >= UPNP_SEARCH_HISTORY_MAX && !history.contains(value)) {
            history.poll();
        }
        if (!history.contains(value)) {
            // offer appends at the tail, so the stored list runs oldest first; a term already
            // present keeps its old position.
            history.offer(value);
        }
        // The whole list is rewritten as JSON under the per-key name each time.
        preferences.edit().putString(UPNP_SEARCH_HISTORY + key, new Gson().toJson(history)).apply();
    }

    /**
     * Newest first.
     */
    public static List<String> getUpnpSearchHistory(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        LinkedList<String> history = readHistory(preferences, UPNP_SEARCH_HISTORY + key);
        // The stored list runs oldest first, so reversing it gives newest first; the list was just
        // parsed, so reversing does not change what is stored.
        Collections.reverse(history);
        return history;
    }

    public static void deleteUpnpSearchText(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().remove(UPNP_SEARCH_HISTORY + key).apply();
    }

    /**
     * The online sources' search history, one list per source tag, kept like the cloud-drive
     * history above (at most 20, newest first, a repeated term not added twice).
     */
    private static final String ONLINE_SEARCH_HISTORY = "online_search_history_";

    public static void saveSearchText(Context context, String value, String tag) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        LinkedList<String> history = readHistory(preferences, ONLINE_SEARCH_HISTORY + tag);
        // Same cap and the same trim-then-append order as saveUpnpSearchText, but under the
        // per-tag key.
        if (history.size() >= UPNP_SEARCH_HISTORY_MAX && !history.contains(value)) {
            history.poll();
        }
        if (!history.contains(value)) {
            history.offer(value);
        }
        preferences.edit().putString(ONLINE_SEARCH_HISTORY + tag, new Gson().toJson(history)).apply();
    }

    public static List<String> getSearchText(Context context, String tag) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        LinkedList<String> history = readHistory(preferences, ONLINE_SEARCH_HISTORY + tag);
        // Reversed like getUpnpSearchHistory, so the newest term comes first.
        Collections.reverse(history);
        return history;
    }

    public static void deleteSearchText(Context context, String tag) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        preferences.edit().remove(ONLINE_SEARCH_HISTORY + tag).apply();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class is first used; null if Editor has no apply method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         *
         * @return 返回apply的方法
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                // getMethod finds public methods only, which includes apply declared on the Editor
                // interface.
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         *
         * @param editor 保存数据真正的编辑类
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    // Returning here stops the commit below, so an applied edit is not written a
                    // second time.
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply is missing or the reflective call failed; an exception thrown
            // inside apply arrives as InvocationTargetException, so the edit is still saved by
            // commit.
            editor.commit();
        }
    }
}
