package com.selnolia.sonymusiclibrary.utils;

import android.content.Context;

/**
 * dp to px with whole dp, as the Kotlin Sony screens call it; the shared
 * com.zalnorel.mylibrary.utils.DensityUtil does the work.
 */
public class DensityUtil {

    public static int dp2px(Context context, int dp) {
        return com.zalnorel.mylibrary.utils.DensityUtil.dp2px(context, dp);
    }
}
