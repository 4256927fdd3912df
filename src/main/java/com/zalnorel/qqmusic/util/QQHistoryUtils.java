/*
 * Stores search history and user folder IDs in SharedPreferences. Search history is one JSON
 * string array under QQ_SEARCH_HISTORY, read and written with Gson. Each save parses the whole
 * list, changes it and writes it back. Folder IDs are plain strings, stored under caller-chosen
 * keys in a separate preferences file.
 */
package com.zalnorel.qqmusic.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.LinkedList;

public class QQHistoryUtils {
    /**
     * A public, mutable cap that is read on each save, so a change affects the next save.
     */
    public static int searchHistoryMax = 10;
    /**
     * 搜索记录本地的存储表
     */
    public static final String QQ_SEARCH_HISTORY_TABLE = "qq_search_history_table";
    public static final String QQ_SEARCH_HISTORY = "qq_search_history";
    public static final String QQ_USER_INFO = "qq_user_info";

    /**
     * 保存历史搜索
     * @param context context
     * @param value 搜索内容
     */
    public static void saveSearchText(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(QQ_SEARCH_HISTORY_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // When nothing is stored, the default is an empty string and Gson yields null, which the
        // next null check handles.
        String jsonStr = sp.getString(QQ_SEARCH_HISTORY, "");
        Gson gson = new Gson();
        LinkedList<String> historyList = gson.fromJson(jsonStr, new TypeToken<LinkedList<String>>() {
        }.getType());

        if (historyList == null) historyList = new LinkedList<>();
        // The oldest entry (the head of the list) is dropped before adding. With the cap at 10 and
        // 10 stored, the first entry goes.
        if (historyList.size() >= searchHistoryMax) {
            historyList.poll();
        }

        // A repeated search is neither added again nor moved; an existing entry keeps its
        // position.
        if (!historyList.contains(value)) {
            historyList.offer(value);
        }

        editor.putString(QQ_SEARCH_HISTORY, gson.toJson(historyList));
        // apply() writes in the background; a read that follows in the same process already sees
        // the new value.
        editor.apply();
    }


    /**
     * 获取历史搜索记录
     *
     * @param context context
     * @return LinkedList<String></>
     */
    public static LinkedList<String> getSearchText(Context context) {
        SharedPreferences sp = context.getSharedPreferences(QQ_SEARCH_HISTORY_TABLE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        LinkedList<String> historyList = gson.fromJson(sp.getString(QQ_SEARCH_HISTORY, ""), new TypeToken<LinkedList<String>>() {
        }.getType());
        if (historyList == null) historyList = new LinkedList<>();
        // Stored oldest-first because offer appends, so reversing gives newest-first. The list is
        // freshly parsed, so reversing it does not touch the stored order.
        Collections.reverse(historyList);
        return historyList;
    }

    /**
     * 清除历史搜索记录
     * @param context context
     */
    public static void deleteSearchText(Context context) {
        SharedPreferences sp = context.getSharedPreferences(QQ_SEARCH_HISTORY_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Writes an empty string instead of removing the key, and both readers treat that the same
        // as no history.
        editor.putString(QQ_SEARCH_HISTORY, "");
        editor.apply();
    }


    /**
     * 保存用户喜欢歌单的ID
     * @param context context
     * @param key 存储键
     * @param value 歌单ID
     */
    public static void saveUserLikeFolderId(Context context,String key,String value){
        // Uses QQ_USER_INFO, a separate file from the search history.
        SharedPreferences sharedPre = context.getSharedPreferences(QQ_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putString(key,value);
        editor.apply();
    }


    /**
     * 读取用户喜欢歌单的ID
     * @param context context
     * @param key 存储键
     * @return 歌单ID，不存在时为空字符串
     */
    public static String getUserLikeFolderId(Context context,String key){
        SharedPreferences sharedPre = context.getSharedPreferences(QQ_USER_INFO, Context.MODE_PRIVATE);
        return sharedPre.getString(key,"");
    }

}
