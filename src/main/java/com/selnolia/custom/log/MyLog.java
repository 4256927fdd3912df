package com.selnolia.custom.log;

import android.util.Log;

/**
 * The library's log, under one tag.
 */
public class MyLog {
    private static final String TAG = "Selnolia";

    public static void v(String message) {
        Log.v(TAG, String.valueOf(message));
    }
}
