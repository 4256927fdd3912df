package com.zalnorel.mylibrary.view.tv_recyclerview.utils;

import android.util.Log;

/**
 * Debug log of the TV list widgets, under the tag "TvRecyclerView".
 */
public class Loger {
    private static final String TAG = "TvRecyclerView";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
