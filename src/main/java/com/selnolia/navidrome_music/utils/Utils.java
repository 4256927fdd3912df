package com.selnolia.navidrome_music.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small helpers of the Navidrome screens: sizes in pixels, the keyboard, a server's address.
 */
public class Utils {

    /**
     * A dimension resource in whole pixels.
     */
    public static int getDisplayPixelSize(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /**
     * dp in whole pixels for this screen.
     */
    public static int getDpSize(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A saved server's address as shown in the list: its url with "http://" when it has no
     * scheme, and its port.
     */
    public static String coverUrl(String url, String port) {
        String address = url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
        return port == null || port.isEmpty() ? address : address + ":" + port;
    }
}
