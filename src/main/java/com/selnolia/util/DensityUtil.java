package com.selnolia.util;

import android.content.Context;

import com.selnolia.library.Utils;

/**
 * dp to pixels for a given context; the same conversion as {@link Utils#dip2px(Context, float)}.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return Utils.dip2px(context, dp);
    }
}
