/*
 * Stores the server login URL, token and per-URL authorization strings in one private preferences
 * file, and keeps a capped search history as a JSON list in a second file. getInstance creates a
 * single instance, which opens the server preferences into a static field that every getter and
 * saver uses. The search-history methods are static and take a Context on each call.
 * saveSearchText appends, getSearchText returns the newest entry first, and deleteSearchText
 * empties the list. The String and int tag constants are public fields that hold no logic of their
 * own.
 */
package com.selnolia.jriverapi;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.LinkedList;

public class JRiverUserManager {

    public static final String URL = "j_river_url";
    public static final String TOKEN = "j_river_token";
    private static final String PreferenceServer = "j_river_server";
    public static String J_RIVER_AUDIO_TAG = "1";
    public static String J_RIVER_VIDEO_TAG = "3";
    public static String J_RIVER_IMAGE_TAG = "2";
    public static String J_RIVER_PLAYLIST_TYPE = "3";
    public static String J_RIVER_PLAYLIST_TAG = "4";

    public static int J_RIVER_PLAYLIST = 1;
    public static int J_RIVER_SEARCH = 2;
    public static int J_RIVER_RATED = 3;
    /**
     * Has no initializer, so it holds the int default 0 until something assigns it.
     */
    public static int J_RIVER_ALBUM;

    private static JRiverUserManager instance;
    private static SharedPreferences mSpServer;
    private Context mContext;

    public JRiverUserManager(Context context) {
        this.mContext = context;
        mSpServer = context.getSharedPreferences(PreferenceServer, Context.MODE_PRIVATE);
    }

    /**
     * The first call fixes the instance and its Context, and later calls ignore their argument.
     */
    public static JRiverUserManager getInstance(Context context) {
        if (instance == null) {
            instance = new JRiverUserManager(context);
        }
        return instance;
    }

    public String getLoginUrl() {
        return mSpServer.getString(URL, "");
    }

    public void saveLoginUrl(String url) {
        SharedPreferences.Editor editor = mSpServer.edit();
        editor.putString(URL, url);
        editor.apply();
    }

    public String getLoginToken() {
        return mSpServer.getString(TOKEN, "");
    }

    public void saveLoginToken(String token) {
        SharedPreferences.Editor editor = mSpServer.edit();
        editor.putString(TOKEN, token);
        editor.apply();
    }

    /**
     * The key is the server URL itself, so each server keeps its own entry beside the URL and
     * token keys in the same file. An unknown URL gives an empty string.
     */
    public String getAuthorization(String url) {
        return mSpServer.getString(url, "");
    }

    public void saveAuthorization(String url, String authorization) {
        SharedPreferences.Editor editor = mSpServer.edit();
        editor.putString(url, authorization);
        editor.apply();
    }

    /**
     * Desc：记录搜索内容
     */
    public static int searchHistoryMax = 10;
    /**
     * Keeps at most searchHistoryMax distinct entries, with the oldest at the head. With the
     * maximum of 10, if ten entries are stored and a new text arrives, poll drops the oldest and
     * offer appends the new one, which leaves ten. A text that is already present changes nothing
     * and keeps its old position.
     */
    public static void saveSearchText(Context context, String searchText) {
        SharedPreferences sp = context.getSharedPreferences("J_RIVER_SEARCH_HISTORY_TABLE", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        LinkedList<String> list = gson.fromJson(sp.getString("J_RIVER_SEARCH_HISTORY", ""), new TypeToken<LinkedList<String>>() {
        }.getType());
        // A null parse result, as with no saved history, makes the save start from a new list.
        if (list == null) {
            list = new LinkedList<>();
        }
        if (list.size() >= searchHistoryMax && !list.contains(searchText)) {
            list.poll();
        }
        if (!list.contains(searchText)) {
            list.offer(searchText);
        }
        SharedPreferences.Editor editor = sp.edit();
        String json = gson.toJson(list);
        editor.putString("J_RIVER_SEARCH_HISTORY", json);
        editor.apply();
    }

    public static LinkedList<String> getSearchText(Context context) {
        SharedPreferences sp = context.getSharedPreferences("J_RIVER_SEARCH_HISTORY_TABLE", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String history = sp.getString("J_RIVER_SEARCH_HISTORY", "");
        LinkedList<String> list = gson.fromJson(history, new TypeToken<LinkedList<String>>() {
        }.getType());
        if (list == null) {
            list = new LinkedList<>();
        }
        // Entries are stored oldest first, so reversing returns the most recent search first.
        Collections.reverse(list);
        return list;
    }

    public static void deleteSearchText(Context context) {
        SharedPreferences sp = context.getSharedPreferences("J_RIVER_SEARCH_HISTORY_TABLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Overwrites the history with an empty string instead of removing the key. The readers'
        // null check then turns it into an empty list.
        editor.putString("J_RIVER_SEARCH_HISTORY", "");
        editor.apply();
    }

}
