package com.zalnorel.mylibrary.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;

/**
 * Toasts in the msg_toast layout, and the dialog telling that a track cannot be played.
 */
public final class ToastUtil {

    private static String lastToast = "";
    private static long lastToastTime;

    private static Toast toast;
    private static Toast toast1;

    /**
     * 销毁
     */
    public static void destory() {
        toast = null;
        toast1 = null;
    }

    /**
     * 显示Toast.
     *
     * @param msg
     */
    public static void showToast(Context context, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            long now = System.currentTimeMillis();
            // Drops a repeat of the same text, ignoring case, within 2000 ms; different text shows
            // at once. abs() treats a clock moved backwards like elapsed time.
            if (!msg.equalsIgnoreCase(lastToast) || (Math.abs(now - lastToastTime) > 2000)) {
                View v = LayoutInflater.from(context).inflate(
                        R.layout.msg_toast, null);
                TextView tv = (TextView) v.findViewById(R.id.message);
                tv.setText(msg);
                // Cancels the previous toast so the new one replaces it instead of queueing behind
                // it.
                if (toast1 != null) {
                    toast1.cancel();
                }
                toast1 = Toast.makeText(context, msg,
                        Toast.LENGTH_SHORT);
                toast1.setView(v);
                toast1.show();
                lastToast = msg;
                lastToastTime = System.currentTimeMillis();
            }

        }
    }

    /**
     * 显示Toast.
     *
     * @param messID
     */
    public static void showToast(Context context, int messID) {
        // Resolves the string resource, then goes through the same repeat check.
        showToast(context, context.getResources().getString(messID));
    }

    /**
     * A one-button dialog telling that the chosen track cannot be played. A null context (a page
     * already gone) shows nothing.
     */
    public static void showNotPlayDialog(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        new ConfirmDialog<>(context).setMessage(msg).setSingle().show();
    }
}
