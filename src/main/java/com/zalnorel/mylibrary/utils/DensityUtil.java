package com.zalnorel.mylibrary.utils;

import android.content.Context;

/**
 * dp to px conversion, rounded to the nearest pixel.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
