/*
 * Keeps up to searchHistoryMax recent search keywords per kind in SharedPreferences, stored as a
 * Gson-encoded JSON array of strings. "hotmix" and "bbc" each have their own preferences file and
 * key, and their methods otherwise share the same logic. Save methods append to the end and drop
 * the oldest entry when full. Get methods return the list reversed, newest first. Delete methods
 * overwrite the stored string with an empty one.
 */
package com.selnolia.control.phone.online.hotmix;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.LinkedList;

public class HotMixUtil {

    /**
     * Match the "type" values the search screen compares against.
     */
    public static final String HotMixType = "hotmix";
    public static final String BBCType = "bbc";

    /**
     * Read at each save; a list already longer than this loses only one entry per new keyword, so
     * it stays at its length.
     */
    public static int searchHistoryMax = 10;

    public static void saveSearchText(Context context, String searchText){
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sp = context.getSharedPreferences("HOTMIX_SEARCH_HISTORY_TABLE", 0);
        Gson gson = new Gson();
        String oldText = sp.getString("HOTMIX_SEARCH_HISTORY", "");
        // Gson returns null for the empty default or the empty string written by deleteSearchText,
        // hence the fallback to an empty list.
        LinkedList<String> stringLinkedList = gson.fromJson(oldText, new TypeToken<LinkedList<String>>(){}.getType());
        if (stringLinkedList == null) {
            stringLinkedList = new LinkedList<>();
        }
        // Eviction happens only for a new keyword, e.g. with ten stored entries, saving an
        // eleventh removes the head (the oldest) and appends the new one, while re-saving an
        // existing keyword leaves the list and its order untouched.
        if (stringLinkedList.size() >= searchHistoryMax && !stringLinkedList.contains(searchText)) {
            stringLinkedList.poll();
        }
        if (!stringLinkedList.contains(searchText)) {
            stringLinkedList.offer(searchText);
        }

        SharedPreferences.Editor edit = sp.edit();
        edit.putString("HOTMIX_SEARCH_HISTORY", gson.toJson(stringLinkedList));
        edit.apply();
    }

    public static LinkedList<String> getSearchText(Context context){
        SharedPreferences sp = context.getSharedPreferences("HOTMIX_SEARCH_HISTORY_TABLE", 0);
        Gson gson = new Gson();
        String oldText = sp.getString("HOTMIX_SEARCH_HISTORY", "");
        LinkedList<String> stringLinkedList = gson.fromJson(oldText, new TypeToken<LinkedList<String>>(){}.getType());
        if (stringLinkedList == null) {
            stringLinkedList = new LinkedList<>();
        }
        // Reverses insertion order so the newest comes first, e.g. stored [a, b, c] is returned as
        // [c, b, a].
        Collections.reverse(stringLinkedList);
        return stringLinkedList;
    }

    public static void deleteSearchText(Context context){
        SharedPreferences sp = context.getSharedPreferences("HOTMIX_SEARCH_HISTORY_TABLE", 0);
        SharedPreferences.Editor edit = sp.edit();
        // An empty string is written rather than the key being removed; the next read parses it to
        // null and returns an empty list.
        edit.putString("HOTMIX_SEARCH_HISTORY", "");
        edit.apply();
    }

    /**
     * Same steps as saveSearchText against a separate file and key, so the two histories never
     * affect each other.
     */
    public static void saveBBCSearchText(Context context, String searchText){
        SharedPreferences sp = context.getSharedPreferences("BBC_SEARCH_HISTORY_TABLE", 0);
        Gson gson = new Gson();
        String oldText = sp.getString("BBC_SEARCH_HISTORY", "");
        LinkedList<String> stringLinkedList = gson.fromJson(oldText, new TypeToken<LinkedList<String>>(){}.getType());
        if (stringLinkedList == null) {
            stringLinkedList = new LinkedList<>();
        }
        if (stringLinkedList.size() >= searchHistoryMax && !stringLinkedList.contains(searchText)) {
            stringLinkedList.poll();
        }
        if (!stringLinkedList.contains(searchText)) {
            stringLinkedList.offer(searchText);
        }

        SharedPreferences.Editor edit = sp.edit();
        edit.putString("BBC_SEARCH_HISTORY", gson.toJson(stringLinkedList));
        edit.apply();
    }

    public static LinkedList<String> getBBCSearchText(Context context){
        SharedPreferences sp = context.getSharedPreferences("BBC_SEARCH_HISTORY_TABLE", 0);
        Gson gson = new Gson();
        String oldText = sp.getString("BBC_SEARCH_HISTORY", "");
        LinkedList<String> stringLinkedList = gson.fromJson(oldText, new TypeToken<LinkedList<String>>(){}.getType());
        if (stringLinkedList == null) {
            stringLinkedList = new LinkedList<>();
        }
        Collections.reverse(stringLinkedList);
        return stringLinkedList;
    }

    public static void deleteBBCSearchText(Context context){
        SharedPreferences sp = context.getSharedPreferences("BBC_SEARCH_HISTORY_TABLE", 0);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("BBC_SEARCH_HISTORY", "");
        edit.apply();
    }
}
