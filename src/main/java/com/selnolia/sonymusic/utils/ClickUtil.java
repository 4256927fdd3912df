package com.selnolia.sonymusic.utils;

import android.os.SystemClock;

/**
 * Guards against repeated taps.
 */
public class ClickUtil {
    private static long lastClickTime = 0;

    /** True when the last accepted tap was less than interval ms ago; else records this tap. */
    public static boolean isFast(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
