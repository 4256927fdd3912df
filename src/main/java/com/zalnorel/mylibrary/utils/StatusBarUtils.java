package com.zalnorel.mylibrary.utils;

import android.app.Activity;
import android.view.Window;

/**
 * Status bar helpers.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Activity activity, Window window) {
        return ScreenUtils.getStatusBarHeight(activity, window);
    }
}
