package com.selnolia.view.tv_recyclerview.utils;

import android.util.Log;

/**
 * Debug log of the TV list widgets, under one tag.
 */
public class Loger {
    private static final String TAG = "TvRecyclerView";

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
