/*
 * Keeps the hot-mix search keywords as one JSON array string in private SharedPreferences. Saving
 * appends a keyword up to a cap, reading returns the keywords newest first, and deleting empties
 * the store.
 */
package com.selnolia.online.hotmix;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.LinkedList;

public class HotMixUtil {
    /**
     * Upper bound on stored keywords, checked before each save.
     */
    public static int searchHistoryMax = 10;

    public static void saveSearchText(Context context, String text) {
        SharedPreferences preferences = context.getSharedPreferences("HOTMIX_SEARCH_HISTORY_TABLE", Context.MODE_PRIVATE);
        Gson gson = new Gson();

        String history = preferences.getString("HOTMIX_SEARCH_HISTORY", "");
        // Gson returns null for an empty string, which is the value on first use and after
        // deletion; the null check below covers both.
        LinkedList<String> list = gson.fromJson(history, new TypeToken<LinkedList<String>>() {
        }.getType());
        if (list == null) {
            list = new LinkedList<>();
        }
        // The oldest entry is dropped before the duplicate check, so with 10 stored, saving one
        // that already exists leaves 9.
        if (list.size() >= searchHistoryMax) {
            list.poll();
        }
        // A repeated keyword keeps its old position and is not moved to the end.
        if (!list.contains(text)) {
            list.offer(text);
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("HOTMIX_SEARCH_HISTORY", gson.toJson(list));
        editor.apply();
    }

    public static LinkedList<String> getSearchText(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("HOTMIX_SEARCH_HISTORY_TABLE", Context.MODE_PRIVATE);
        Gson gson = new Gson();

        String history = preferences.getString("HOTMIX_SEARCH_HISTORY", "");
        LinkedList<String> list = gson.fromJson(history, new TypeToken<LinkedList<String>>() {
        }.getType());
        if (list == null) {
            list = new LinkedList<>();
        }

        // Stored oldest first, so the list is reversed to put the newest keyword first.
        Collections.reverse(list);
        return list;
    }

    public static void deleteSearchText(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("HOTMIX_SEARCH_HISTORY_TABLE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Written as an empty string rather than removed; the read path turns that into an empty
        // list.
        editor.putString("HOTMIX_SEARCH_HISTORY", "");
        editor.apply();
    }
}
