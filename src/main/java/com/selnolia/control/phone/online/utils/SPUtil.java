package com.selnolia.control.phone.online.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;

/**
 * Helper over SharedPreferences. App settings live in the file "config". Per-device flags live in
 * a file named by the device uuid.
 */
public class SPUtil {

    public static final String Setting = "default_setting";

    public static final String Orientation = "orientation_setting";

    /**
     * Values stored under RemoteScreenOrientation. H is the default when nothing is saved.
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

        // The storage type follows the runtime type of the value. Any other type is stored as its
        // toString text, so it must be read back with a String default. A null value reaches
        // toString and throws NullPointerException, so use remove to delete a key.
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
            editor.putString(key, object.toString());
        }
        // Writes asynchronously through apply, or falls back to commit.
        SharedPreferencesCompat.apply(editor);
    }

    public static void putString(Context context, String spFileName, String key, String StringData) {
        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, StringData);
        // commit writes synchronously, unlike put, so the value is on disk when this returns.
        editor.commit();
    }

    /**
     * 专辑展示模式
     */
    public static boolean getAlbumViewMode(Context context) {
        // Grid view is true by default. The stored value is the isInGridView flag from
        // setAlbumViewMode.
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
        return (boolean) get(context, "config", "Composer_layout", true);
    }

    public static void setComposerViewMode(Context context, boolean isInGridView) {
        put(context, "config", "Composer_layout", isInGridView);
    }

    /**
     * 设备排序方式
     */
    public static int getDeviceSort(Context context) {
        // Callers cast the result, so the default's type must match what setDeviceSort stores.
        // Here an Integer is unboxed to int.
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

    /**
     * This getter pairs with setFolderSongListSongSort, and setFolderSongSort pairs with
     * getFolderSongSort. They pair by key, not by position.
     */
    public static int getFolderSongListSongSort(Context context) {
        return (int) get(context, "config", "folder_song_list_song_sort", 0);
    }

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
        // Keys are case-sensitive. artist_sort_music here and artist_sort_Music in
        // getArtistSortMusic are separate entries, and renaming either loses saved values.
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
        // One entry is kept per type, with the type appended to the key.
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
        // Without a context, the default is returned and storage is not read.
        if (context == null)
            return defaultObject;

        SharedPreferences sp = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);

        // The reader is chosen by the default's type, so the default must match the stored type. A
        // stored value of another type makes SharedPreferences throw ClassCastException. A default
        // of any other type, such as Double, is returned without reading.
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

        return defaultObject;
    }

    public static String getString(Context context, String spFileName, String key, String StringDataDefault) {
        // Unlike get, there is no null-context guard here.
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
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public static void clearAllMenu(Context context, String uuid, boolean isClear) {
        // Per-device flags are stored as the strings "1" and "0", so they must be read with
        // getString. The put call stores them through putString.
        put(context, uuid, "isClear", isClear ? "1" : "0");
    }

    public static boolean isMenuClear(Context context, String uuid) {
        // Any value other than "1", including a missing key, reads as false.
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

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Resolved once, when this nested class is first used.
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
                // If Editor has no apply method, null is returned and every write goes through
                // commit.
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
                    // If the reflective call throws, control falls through to commit, which
                    // performs the write synchronously.
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }
}
