package com.zalnorel.applemusic.utils;

import android.content.Context;

/**
 * Preferences of the Apple Music screens: the search history, kept as a JSON list of keywords.
 */
public class SPUtils {
    private static final String NAME = "applemusic";
    private static final String KEY_KEYWORD_JSON = "keywordJson";

    public static String getKeywordJson(Context context, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_KEYWORD_JSON, defValue);
    }

    public static void setKeywordJson(Context context, String json) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY_KEYWORD_JSON, json).apply();
    }
}
