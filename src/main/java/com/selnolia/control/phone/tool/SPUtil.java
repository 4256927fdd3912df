/*
 * Static helpers that read and write SharedPreferences files in private mode. The generic put and
 * get choose the storage type from the runtime class of the value or default, and the typed
 * getters and setters use them on fixed keys in the "config" file. Per-device flags instead go to
 * a file named by a uuid and are stored as the strings "1" or "0". Writes are queued through
 * SharedPreferencesCompat.apply, which falls back to a blocking commit; putString alone always
 * commits synchronously. A value must be read back with a default of the same type it was written
 * with.
 */
package com.selnolia.control.phone.tool;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;

/**
 * @Description 使用SharedPreferences存储、读取数据
 */
public class SPUtil {
    public static final String Setting = "default_setting";
    public static final String Orientation = "orientation_setting";
    /**
     * Values stored under the remote screen orientation key; H (0) is the default returned when
     * nothing has been saved.
     */
    public static final int RemoteScreenOrientationH = 0;
    public static final int RemoteScreenOrientationV = 1;

    /**
     * Layout keys hold booleans, and every layout getter defaults to true.
     */
    private static final String ALBUM_LAYOUT_KEY = "album_layout";
    private static final String ARTIST_LAYOUT_KEY = "artist_layout";
    private static final String ALBUM_ARTIST_LAYOUT_KEY = "album_artist_layout";
    private static final String COMPOSER_LAYOUT_KEY = "Composer_layout";

    /**
     * Sort keys hold int choice codes. Defaults differ per getter: 2 for device and song sort, 3
     * for favorite song, song list and playlist sort, and 0 for the rest.
     */
    private static final String MY_DEVICE_SORT_KEY = "device_sort";
    private static final String MY_SONG_SORT_KEY = "song_sort";
    private static final String MY_FAVORITE_SONG_SORT_KEY = "favorite_song_sort";
    private static final String MY_FAVORITE_ALBUM_SORT_KEY = "favorite_album_sort";
    private static final String MY_FAVORITE_ARTIST_SORT_KEY = "favorite_artist_sort";
    private static final String MY_FOVORITE_ALBUM_ARTIST_SORT_KEY = "favorite_album_artist_sort";
    private static final String MY_FAVORITE_COMPOSER_SORT_KEY = "favorite_composer_sort";
    private static final String MY_SONG_LIST_SONG_SORT_KEY = "song_list_song_sort";
    private static final String MY_FOLDER_SONG_LIST_SONG_SORT_KEY = "folder_song_list_song_sort";
    private static final String MY_FOLDER_SONG_SORT_KEY = "folder_song_sort";
    private static final String PLAY_LIST_SORT_KEY = "play_list_sort";
    private static final String ALBUM_SORT_KEY = "album_sort";

    private static final String GENRE_SORT_KEY = "genre_sort";

    private static final String ARTIST_SORT_MUSIC_KEY = "artist_sort_music";
    /**
     * Keys are case-sensitive, so "artist_sort_music" here and "artist_sort_Music" below are two
     * separate entries used by different getter pairs.
     */
    private static final String ALBUM_ARTIST_SORT_MUSIC_KEY = "album_artist_sort_music";

    private static final String M3U_SORT_KEY = "m3u_sort";

    private static final String ARTIST_SORT_ALBUM_KEY = "artist_sort_album";
    private static final String ARTIST_SORT_MUSIC_KEY_D = "artist_sort_Music";

    private static final String COMPOSER_SORT_KEY = "composer_sort";
    private static final String COMPOSER_SORT_ALBUM_KEY = "composer_sort_album";
    private static final String COMPOSER_SORT_MUSIC_KEY = "composer_sort_Music";

    private static final String YEAR_SORT_ALBUM_KEY = "Year_sort_album";
    private static final String YEAR_SORT_MUSIC_KEY = "Year_sort_Music";

    private static final String GENRE_SORT_ALBUM_KEY = "Genre_sort_album";
    private static final String GENRE_SORT_MUSIC_KEY = "Genre_sort_Music";

    private static final String REMOTE_SCREEN_IORIENTATION = "RemoteScreenOrientation";

    /**
     * Name of the preferences file shared by every typed getter and setter in this class.
     */
    private static final String config = "config";

    /**
     * 保存在手机里面的键值对
     *
     */

    private static final String AIRABLE_BASE_URL_KEY = "airable_base_url_";
    /**
     * Both URL keys are prefixes: the id is appended, so each id gets its own entry. A null id
     * becomes the text "null" through string concatenation.
     */
    private static final String AIRABLE_ROOT_URL_KEY = "airable_root_url_";

    /**
     * Integer, Boolean, Float, Long and String are stored natively. Any other object is stored as
     * its toString() text, so a Double 1.5 is saved as the string "1.5" and must be read with a
     * String default. A null object throws a NullPointerException at toString().
     */
    public static void put(Context context, String file, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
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
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Unlike put, this commits synchronously and blocks the calling thread until the file is
     * written.
     */
    public static void putString(Context context, String file, String key, String str) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString(key, str);
        et.commit();
    }

    public static boolean getAlbumViewMode(Context context) {
        // get returns Object. The Boolean default selects getBoolean, and the cast unboxes the
        // result.
        return (boolean) SPUtil.get(context, config, ALBUM_LAYOUT_KEY, true);
    }

    public static void setAlbumViewMode(Context context, boolean choice) {
        SPUtil.put(context, config, ALBUM_LAYOUT_KEY, choice);
    }

    public static boolean getArtistViewMode(Context context) {
        return (boolean) SPUtil.get(context, config, ARTIST_LAYOUT_KEY, true);
    }

    public static void setArtistViewMode(Context context, boolean choice) {
        SPUtil.put(context, config, ARTIST_LAYOUT_KEY, choice);
    }

    public static boolean getAlbumArtistViewMode(Context context) {
        return (boolean) SPUtil.get(context, config, ALBUM_ARTIST_LAYOUT_KEY, true);
    }

    public static void setAlbumArtistViewMode(Context context, boolean choice) {
        SPUtil.put(context, config, ALBUM_ARTIST_LAYOUT_KEY, choice);
    }

    public static boolean getComposerViewMode(Context context) {
        return (boolean) SPUtil.get(context, config, COMPOSER_LAYOUT_KEY, true);
    }

    public static void setComposerViewMode(Context context, boolean choice) {
        SPUtil.put(context, config, COMPOSER_LAYOUT_KEY, choice);
    }

    public static int getDeviceSort(Context context) {
        return (int) SPUtil.get(context, config, MY_DEVICE_SORT_KEY, 2);
    }

    public static void setDeviceSort(Context context, int choice) {
        SPUtil.put(context, config, MY_DEVICE_SORT_KEY, choice);
    }

    public static int getSongSort(Context context) {
        return (int) SPUtil.get(context, config, MY_SONG_SORT_KEY, 2);
    }

    public static void setSongSort(Context context, int choice) {
        SPUtil.put(context, config, MY_SONG_SORT_KEY, choice);
    }

    public static int getFavoriteSongSort(Context context) {
        return (int) SPUtil.get(context, config, MY_FAVORITE_SONG_SORT_KEY, 3);
    }

    /**
     * Key for the app list sort; its getter defaults to 0.
     */
    private static final String all_apps_sort_number = "all_apps_sort";

    public static int getAllAppSort(Context context) {
        return (int) SPUtil.get(context, config, all_apps_sort_number, 0);
    }

    public static void setAllAppSort(Context context, int choice) {
        SPUtil.put(context, config, all_apps_sort_number, choice);
    }

    public static void setFavoriteSongSort(Context context, int choice) {
        SPUtil.put(context, config, MY_FAVORITE_SONG_SORT_KEY, choice);
    }

    public static int getFavoriteAlbumSort(Context context) {
        return (int) SPUtil.get(context, config, MY_FAVORITE_ALBUM_SORT_KEY, 0);
    }

    public static void setFavoriteAlbumSort(Context context, int choice) {
        SPUtil.put(context, config, MY_FAVORITE_ALBUM_SORT_KEY, choice);
    }

    public static int getFavoriteArtistSort(Context context) {
        return (int) SPUtil.get(context, config, MY_FAVORITE_ARTIST_SORT_KEY, 0);
    }

    public static void setFavoriteArtistSort(Context context, int choice) {
        SPUtil.put(context, config, MY_FAVORITE_ARTIST_SORT_KEY, choice);
    }

    public static int getFavoriteAlbumArtistSort(Context context) {
        return (int) SPUtil.get(context, config, MY_FOVORITE_ALBUM_ARTIST_SORT_KEY, 0);
    }

    public static void setFavoriteAlbumArtistSort(Context context, int choice) {
        SPUtil.put(context, config, MY_FOVORITE_ALBUM_ARTIST_SORT_KEY, choice);
    }

    public static int getFavoriteComposerSort(Context context) {
        return (int) SPUtil.get(context, config, MY_FAVORITE_COMPOSER_SORT_KEY, 0);
    }

    public static void setFavoriteComposerSort(Context context, int choice) {
        SPUtil.put(context, config, MY_FAVORITE_COMPOSER_SORT_KEY, choice);
    }

    public static int getSongListSongSort(Context context) {
        return (int) SPUtil.get(context, config, MY_SONG_LIST_SONG_SORT_KEY, 3);
    }

    public static void setSongListSongSort(Context context, int choice) {
        SPUtil.put(context, config, MY_SONG_LIST_SONG_SORT_KEY, choice);
    }

    /**
     * Getters and setters are interleaved here. This getter pairs with setFolderSongListSongSort
     * below, and setFolderSongSort pairs with getFolderSongSort.
     */
    public static int getFolderSongListSongSort(Context context) {
        return (int) SPUtil.get(context, config, MY_FOLDER_SONG_LIST_SONG_SORT_KEY, 0);
    }

    public static void setFolderSongSort(Context context, int choice) {
        SPUtil.put(context, config, MY_FOLDER_SONG_SORT_KEY, choice);
    }

    public static int getFolderSongSort(Context context) {
        return (int) SPUtil.get(context, config, MY_FOLDER_SONG_SORT_KEY, 0);
    }

    public static void setFolderSongListSongSort(Context context, int choice) {
        SPUtil.put(context, config, MY_FOLDER_SONG_LIST_SONG_SORT_KEY, choice);
    }

    public static int getPlaylistSort(Context context) {
        return (int) SPUtil.get(context, config, PLAY_LIST_SORT_KEY, 3);
    }

    public static void setPlaylistSort(Context context, int choice) {
        SPUtil.put(context, config, PLAY_LIST_SORT_KEY, choice);
    }

    public static int getAlbumSort(Context context) {
        return (int) SPUtil.get(context, config, ALBUM_SORT_KEY, 0);
    }

    public static void setAlbumSort(Context context, int choice) {
        SPUtil.put(context, config, ALBUM_SORT_KEY, choice);
    }

    public static int getGenreSort(Context context) {
        return (int) SPUtil.get(context, config, GENRE_SORT_KEY, 0);
    }

    public static void setGenreSort(Context context, int choice) {
        SPUtil.put(context, config, GENRE_SORT_KEY, choice);
    }

    public static int getArtistSort(Context context) {
        return (int) SPUtil.get(context, config, ARTIST_SORT_MUSIC_KEY, 0);
    }

    public static void setArtistSort(Context context, int choice) {
        SPUtil.put(context, config, ARTIST_SORT_MUSIC_KEY, choice);
    }

    public static int getAlbumArtistSort(Context context) {
        return (int) SPUtil.get(context, config, ALBUM_ARTIST_SORT_MUSIC_KEY, 0);
    }

    public static void setAlbumArtistSort(Context context, int choice) {
        SPUtil.put(context, config, ALBUM_ARTIST_SORT_MUSIC_KEY, choice);
    }

    public static int getArtistSortAlbum(Context context) {
        return (int) SPUtil.get(context, config, ARTIST_SORT_ALBUM_KEY, 0);
    }

    public static void setArtistSortAlbum(Context context, int choice) {
        SPUtil.put(context, config, ARTIST_SORT_ALBUM_KEY, choice);
    }

    public static int getArtistSortMusic(Context context) {
        return (int) SPUtil.get(context, config, ARTIST_SORT_MUSIC_KEY_D, 0);
    }

    public static void setArtistSortMusic(Context context, int choice) {
        SPUtil.put(context, config, ARTIST_SORT_MUSIC_KEY_D, choice);
    }

    public static int getComposerSort(Context context) {
        return (int) SPUtil.get(context, config, COMPOSER_SORT_KEY, 0);
    }

    public static void setComposerSort(Context context, int choice) {
        SPUtil.put(context, config, COMPOSER_SORT_KEY, choice);
    }

    public static int getComposerSortAlbum(Context context) {
        return (int) SPUtil.get(context, config, COMPOSER_SORT_ALBUM_KEY, 0);
    }

    public static void setComposerSortAlbum(Context context, int choice) {
        SPUtil.put(context, config, COMPOSER_SORT_ALBUM_KEY, choice);
    }

    public static int getComposerSortMusic(Context context) {
        return (int) SPUtil.get(context, config, COMPOSER_SORT_MUSIC_KEY, 0);
    }

    public static void setComposerSortMusic(Context context, int choice) {
        SPUtil.put(context, config, COMPOSER_SORT_MUSIC_KEY, choice);
    }

    public static int getYearSortAlbum(Context context) {
        return (int) SPUtil.get(context, config, YEAR_SORT_ALBUM_KEY, 0);
    }

    public static void setYearSortAlbum(Context context, int choice) {
        SPUtil.put(context, config, YEAR_SORT_ALBUM_KEY, choice);
    }

    public static int getYearSortMusic(Context context) {
        return (int) SPUtil.get(context, config, YEAR_SORT_MUSIC_KEY, 0);
    }

    public static void setYearSortMusic(Context context, int choice) {
        SPUtil.put(context, config, YEAR_SORT_MUSIC_KEY, choice);
    }

    public static int getGenreSortAlbum(Context context) {
        return (int) SPUtil.get(context, config, GENRE_SORT_ALBUM_KEY, 0);
    }

    public static void setGenreSortAlbum(Context context, int choice) {
        SPUtil.put(context, config, GENRE_SORT_ALBUM_KEY, choice);
    }

    public static int getGenreSortMusic(Context context) {
        return (int) SPUtil.get(context, config, GENRE_SORT_MUSIC_KEY, 0);
    }

    public static void setGenreSortMusic(Context context, int choice) {
        SPUtil.put(context, config, GENRE_SORT_MUSIC_KEY, choice);
    }

    public static int getM3uSort(Context context) {
        return (int) SPUtil.get(context, config, M3U_SORT_KEY, 0);
    }

    public static void setM3uSort(Context context, int choice) {
        SPUtil.put(context, config, M3U_SORT_KEY, choice);
    }

    public static String getAirableBaseUrl(Context context, String id) {
        // Falls back to an empty string when nothing is stored for this id. The String default
        // makes get call getString.
        return (String) SPUtil.get(context, config, AIRABLE_BASE_URL_KEY + id, "");
    }

    public static void setAirableBaseUrl(Context context, String id, String url) {
        SPUtil.put(context, config, AIRABLE_BASE_URL_KEY + id, url);
    }

    public static String getAirableRootUrl(Context context, String id) {
        return (String) SPUtil.get(context, config, AIRABLE_ROOT_URL_KEY + id, "");
    }

    public static void setAirableRootUrl(Context context, String id, String url) {
        SPUtil.put(context, config, AIRABLE_ROOT_URL_KEY + id, url);
    }

    public static int getRemoteScreenOrientation(Context context) {
        // Returns RemoteScreenOrientationH when no orientation has been saved or the context is
        // null.
        return (int) SPUtil.get(context, config, REMOTE_SCREEN_IORIENTATION, RemoteScreenOrientationH);
    }

    public static void setRemoteScreenOrientation(Context context, int state) {
        SPUtil.put(context, config, REMOTE_SCREEN_IORIENTATION, state);
    }

    /**
     * A null context returns the default without touching storage. The default's runtime type
     * picks the typed SharedPreferences read. A default of any other type, or null, is returned as
     * is and nothing is read. For example, a Boolean true default calls getBoolean, while a Double
     * default is returned unchanged even if a value was stored. If the stored value has a
     * different type than the default, SharedPreferences throws ClassCastException.
     */
    public static Object get(Context context, String file, String key, Object defaultObject) {
        if (context == null) {
            return defaultObject;
        }
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);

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

    /**
     * Unlike get, this has no null-context check.
     */
    public static String getString(Context context, String file, String key, String str) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.getString(key, str);
    }

    public static void remove(Context context, String file, String key) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        SharedPreferencesCompat.apply(edit);
    }

    /**
     * Removes every entry in the named file, not just one key.
     */
    public static void clear(Context context, String file) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        SharedPreferencesCompat.apply(edit);
    }

    public static void clearAllMenu(Context context, String uuid, boolean isClear) {
        // The flag is written as a String through put, which makes it a string entry readable by
        // getString below.
        SPUtil.put(context, uuid, "isClear", isClear ? "1" : "0");
    }

    public static boolean isMenuClear(Context context, String uuid) {
        // A missing key yields "0", so a uuid never written reads as false.
        String isClear = SPUtil.getString(context, uuid, "isClear", "0");
        return Objects.equals(isClear, "1");
    }

    public static void clearLocalMenu(Context context, String uuid, boolean isClear) {
        SPUtil.put(context, uuid, "isLocalClear", isClear ? "1" : "0");
    }

    public static boolean isLocalMenuClear(Context context, String uuid) {
        String isClear = SPUtil.getString(context, uuid, "isLocalClear", "0");
        return Objects.equals(isClear, "1");
    }

    public static void setFromNewUi(Context context, String uuid, boolean isNewUi) {
        SPUtil.put(context, uuid, "isFromNewUi", isNewUi ? "1" : "0");
    }

    public static boolean isFromNewUi(Context context, String uuid) {
        String isNewUi = SPUtil.getString(context, uuid, "isFromNewUi", "0");
        return Objects.equals(isNewUi, "1");
    }

    // 房间是否初始化
    public static void setRoomInit(Context context, String uuid, boolean isInit) {
        // Same "1"/"0" string scheme as the menu flags, kept in the uuid-named file.
        SPUtil.put(context, uuid, "room_init", isInit ? "1" : "0");
    }

    public static boolean isRoomInit(Context context, String uuid) {
        String isRoomInit = SPUtil.getString(context, uuid, "room_init", "0");
        return Objects.equals(isRoomInit, "1");
    }

    // 收藏中心是否初始化
    public static void setFavCenterInit(Context context, String uuid, boolean isInit) {
        SPUtil.put(context, uuid, "fav_center_init", isInit ? "1" : "0");
    }

    public static boolean isFavCenterInit(Context context, String uuid) {
        String isInit = SPUtil.getString(context, uuid, "fav_center_init", "0");
        return Objects.equals(isInit, "1");
    }

    public static boolean contains(Context context, String file, String key) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static Map<String, ?> getAll(Context context, String file) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    private static class SharedPreferencesCompat {
        /**
         * Resolved once when the class is initialised; null means apply could not be found and
         * every write commits instead.
         */
        private static final Method sApplyMethod = findApplyMethod();

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                // getMethod finds only public methods, including those declared on
                // superinterfaces.
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * Invokes apply reflectively, which queues the write and returns at once. If the method is
         * missing or invocation throws, the same editor is committed instead, so the pending
         * changes are still written.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Blocking fallback, reached only when apply was not found or its invocation failed.
            editor.commit();
        }
    }

}
