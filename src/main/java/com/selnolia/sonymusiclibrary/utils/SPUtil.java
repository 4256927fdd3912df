/*
 * Wraps Android SharedPreferences for three kinds of state: typed key-value access to any named
 * file, the Sony login token and user grade in the login table, and two independent search-history
 * lists in the history table. The token is stored as one Gson JSON string, and every token
 * accessor re-reads and re-parses it on each call instead of caching it. Each history is a JSON
 * array that is read, changed and rewritten whole on every save. Most writes go through apply(),
 * which is asynchronous, while putString uses commit() and blocks until the value is written.
 */
package com.selnolia.sonymusiclibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.bean.SonyOauthTokenBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;

public class SPUtil {

    public static final String SONY_LOGIN_TABLE = "sony_login_table";
    public static final String SONY_TOKEN = "sony_token";
    public static final String SONY_USER_GRADE = "sony_user_grade";
    public static final String SONY_SEARCH_HISTORY_TABLE = "sony_search_history_table";
    public static final String SONY_SEARCH_HISTORY = "sony_search_history";
    public static final String SONY_ALL_SEARCH_HISTORY = "sony_all_search_history";
    /**
     * Both history lists share this capacity, and because it is a mutable static, a change affects
     * the next save of either list.
     */
    public static int searchHistoryMax = 20;

    /**
     * The runtime class of object picks the typed setter, and any other non-null value is stored
     * as its toString() text, so it reads back only through a String default. A null object writes
     * nothing, but the empty edit is still applied.
     */
    public static void put(Context context, String fileName, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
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
        } else if (object != null) {
            editor.putString(key, object.toString());
        }
        SharedPreferencesCompat.apply(editor);
    }

    public static void putString(Context context, String table, String key, String stringData) {
        SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, stringData);
        // commit() writes synchronously, so a value saved here is on disk when the method returns,
        // unlike the apply-based writers.
        editor.commit();
    }

    /**
     * The runtime type of the default picks the typed getter, so callers must pass a default of
     * the stored type. A null default, or one of any other type, returns null without reading. A
     * stored value of a different type makes the typed getter throw ClassCastException.
     */
    public static Object get(Context context, String fileName, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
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
        return null;
    }

    public static String getString(Context context, String table, String key, String stringDataDefault) {
        SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        return sp.getString(key, stringDataDefault);
    }

    public static void remove(Context context, String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    public static void clear(Context context, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean contains(Context context, String fileName, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static Map<String, ?> getAll(Context context, String fileName) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * Serialises the whole token bean with Gson into one string under SONY_TOKEN, replacing any
     * earlier token.
     */
    public static void saveSonyToken(Context context, SonyOauthTokenBean token) {
        final SharedPreferences.Editor edit = context.getSharedPreferences(SONY_LOGIN_TABLE, Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String json = gson.toJson(token);
        edit.putString(SONY_TOKEN, json);
        edit.apply();
    }

    public static SonyOauthTokenBean getSonyToken(Context context) {
        try {
            // With an empty-string default, a missing key and a logged-out value both skip parsing
            // and end in null.
            String token = (String) get(context, SONY_LOGIN_TABLE, SONY_TOKEN, "");
            if (!TextUtils.isEmpty(token)) {
                Gson gson = new Gson();
                return gson.fromJson(token, SonyOauthTokenBean.class);
            }
        } catch (Exception e) {
            // Malformed JSON, or a non-string value under the key, is caught here, so callers see
            // null as if no token were saved.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns "" when no token can be read, and otherwise whatever access token the parsed bean
     * holds.
     */
    public static String getAccessToken(Context context) {
        SonyOauthTokenBean token = getSonyToken(context);
        if (token != null) {
            return token.getAccess_token();
        }
        return "";
    }

    public static String getRefreshToken(Context context) {
        SonyOauthTokenBean token = getSonyToken(context);
        if (token != null) {
            return token.getRefresh_token();
        }
        return "";
    }

    /**
     * Logged in means a token parses and its access token is non-empty. After logout the stored ""
     * makes getSonyToken return null, so this returns false.
     */
    public static boolean isLogin(Context context) {
        SonyOauthTokenBean token = getSonyToken(context);
        return token != null && !TextUtils.isEmpty(token.getAccess_token());
    }

    /**
     * Clears the local token first and then asks SonyApi to log out on NetworkExecutor, so isLogin
     * already returns false whether or not the server call has finished.
     */
    public static void logout(final Context context) {
        final SharedPreferences.Editor edit = context.getSharedPreferences(SONY_LOGIN_TABLE, Context.MODE_PRIVATE).edit();
        edit.putString(SONY_TOKEN, "");
        edit.apply();
        NetworkExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SonyApi.getInstance(context).logout();
            }
        });
    }

    /**
     * A full list of 20 drops its oldest entry only for a new term. New terms are appended at the
     * tail, and an existing term is not moved.
     */
    public static void saveSearchText(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(SONY_SEARCH_HISTORY_TABLE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        Type type = new TypeToken<LinkedList<String>>() {
        }.getType();
        // When nothing is stored, or after deleteSearchText, parsing yields null and the check
        // below starts an empty list.
        LinkedList<String> history = gson.fromJson(preferences.getString(SONY_SEARCH_HISTORY, ""), type);
        if (history == null) {
            history = new LinkedList<>();
        }
        // Example with 20 stored terms a to t: saving u removes a and appends u. Saving c removes
        // nothing and leaves the list as it was, though the list is still rewritten.
        if (history.size() >= searchHistoryMax && !history.contains(value)) {
            history.poll();
        }
        if (!history.contains(value)) {
            history.offer(value);
        }
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(SONY_SEARCH_HISTORY, gson.toJson(history));
        edit.apply();
    }

    /**
     * Same rules as saveSearchText, but for the separate SONY_ALL_SEARCH_HISTORY list; the two
     * lists share no entries and are trimmed independently.
     */
    public static void saveAllSearchText(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(SONY_SEARCH_HISTORY_TABLE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        Type type = new TypeToken<LinkedList<String>>() {
        }.getType();
        LinkedList<String> history = gson.fromJson(preferences.getString(SONY_ALL_SEARCH_HISTORY, ""), type);
        if (history == null) {
            history = new LinkedList<>();
        }
        if (history.size() >= searchHistoryMax && !history.contains(value)) {
            history.poll();
        }
        if (!history.contains(value)) {
            history.offer(value);
        }
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(SONY_ALL_SEARCH_HISTORY, gson.toJson(history));
        edit.apply();
    }

    public static LinkedList<String> getSearchText(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SONY_SEARCH_HISTORY_TABLE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        Type type = new TypeToken<LinkedList<String>>() {
        }.getType();
        LinkedList<String> history = gson.fromJson(preferences.getString(SONY_SEARCH_HISTORY, ""), type);
        if (history == null) {
            history = new LinkedList<>();
        }
        // Terms are stored oldest first, so reversing returns them newest first. The list is newly
        // parsed, so changing it does not alter what is saved.
        Collections.reverse(history);
        return history;
    }

    /**
     * Gives a newest-first view of the all-search list, built the same way as getSearchText.
     */
    public static LinkedList<String> getAllSearchText(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SONY_SEARCH_HISTORY_TABLE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        Type type = new TypeToken<LinkedList<String>>() {
        }.getType();
        LinkedList<String> history = gson.fromJson(preferences.getString(SONY_ALL_SEARCH_HISTORY, ""), type);
        if (history == null) {
            history = new LinkedList<>();
        }
        Collections.reverse(history);
        return history;
    }

    /**
     * Stores "" instead of removing the key, and the readers treat that like an absent list.
     */
    public static void deleteSearchText(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SONY_SEARCH_HISTORY_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(SONY_SEARCH_HISTORY, "");
        edit.apply();
    }

    public static void deleteAllSearchText(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SONY_SEARCH_HISTORY_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(SONY_ALL_SEARCH_HISTORY, "");
        edit.apply();
    }

    public static void saveUserGrade(Context context, int garde) {
        final SharedPreferences.Editor edit = context.getSharedPreferences(SONY_LOGIN_TABLE, Context.MODE_PRIVATE).edit();
        edit.putInt(SONY_USER_GRADE, garde);
        edit.apply();
    }

    /**
     * Returns 0 when no grade has been saved.
     */
    public static int getUserGrade(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(SONY_LOGIN_TABLE, Context.MODE_PRIVATE);
        return preferences.getInt(SONY_USER_GRADE, 0);
    }


    /**
     * Looks up Editor.apply once by reflection when the class loads. If the method is absent or
     * invoking it throws, the edit falls back to a synchronous commit().
     */
    private static class SharedPreferencesCompat {
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    // Returning here keeps the edit from being committed a second time after a
                    // successful apply.
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when the lookup returned null or invoke threw; the caught exceptions are
            // dropped silently.
            editor.commit();
        }
    }
}
