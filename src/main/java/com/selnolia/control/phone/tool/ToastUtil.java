package com.selnolia.control.phone.tool;

import android.content.Context;

/**
 * The shell's toast: hands on to {@link com.zalnorel.mylibrary.utils.ToastUtil}, which drops a
 * repeat of the same text shown a moment before.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        com.zalnorel.mylibrary.utils.ToastUtil.showToast(context, msg);
    }

    public static void showToast(Context context, int messID) {
        com.zalnorel.mylibrary.utils.ToastUtil.showToast(context, messID);
    }
}
