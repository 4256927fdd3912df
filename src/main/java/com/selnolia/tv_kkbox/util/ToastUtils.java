/*
 * Adapts CharSequence text through String.valueOf, and string resources through context.getString,
 * to the library call ToastUtil.showToast.
 */
package com.selnolia.tv_kkbox.util;

import android.content.Context;

import com.zalnorel.mylibrary.utils.ToastUtil;

public class ToastUtils {
    public static void toastLong(Context context, CharSequence content) {
        ToastUtil.showToast(context, String.valueOf(content));
    }
    public static void toastLong(Context context, int resId) {
        ToastUtil.showToast(context, context.getString(resId));
    }
}
