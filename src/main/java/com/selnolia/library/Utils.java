package com.selnolia.library;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversions, rounded to the nearest pixel.
 */
public class Utils {

    /** With the display density of the system (no context needed). */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** With the display density of the given context. */
    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
