package com.zalnorel.spreaker.util;

import android.content.Context;
import android.view.Window;

import com.zalnorel.mylibrary.tool.OrientationUtil;

/**
 * Spreaker's screen helpers: the app's orientation setting (portrait screens open activities,
 * the landscape layout swaps fragments) and the status bar height; the rest comes from the shared
 * com.zalnorel.mylibrary.utils.ScreenUtils.
 */
public class ScreenUtils extends com.zalnorel.mylibrary.utils.ScreenUtils {

    /**
     * True while the app runs its portrait (phone) layout, as OrientationUtil keeps the setting.
     */
    public static boolean isVertical() {
        return OrientationUtil.getOrientation();
    }

    /**
     * The system's status bar height, else the top of the window's visible frame.
     */
    public static int getStatusBarHeight(Context context, Window window) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        android.graphics.Rect frame = new android.graphics.Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }
}
