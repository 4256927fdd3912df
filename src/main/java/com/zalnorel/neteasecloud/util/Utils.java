package com.zalnorel.neteasecloud.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zalnorel.mylibrary.bean.ZcpDevice;

/**
 * Small helpers of the Netease screens: sizes in pixels, the keyboard, a device's address, a
 * highlighted word.
 */
public class Utils {

    /**
     * A dimension resource in whole pixels.
     */
    public static int getDisplayPixelSize(Context context, int dimenId) {
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    /**
     * dp in whole pixels for this screen.
     */
    public static int getDpSize(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, int dp) {
        return getDpSize(context, dp);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The device's address with path appended; path starts with "/". A null device gives "".
     */
    public static String toUrl(ZcpDevice device, String path) {
        if (device == null) {
            Log.e("toUrl", "device is null");
            return "";
        }
        return String.format("http://%s:%s%s", device.getHost(), device.getPort(), path);
    }

    /**
     * source with every occurrence of target (ignoring case) in color (an ARGB value); shift1
     * moves each span's start back, shift2 its end forward.
     */
    public static SpannableString highLight(Context context, String source, String target, int color, int shift1, int shift2) {
        SpannableString spannableString = new SpannableString(source);
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(target)) {
            return spannableString;
        }
        String lowerSource = source.toLowerCase();
        String lowerTarget = target.toLowerCase();
        int start = lowerSource.indexOf(lowerTarget);
        while (start >= 0) {
            int spanStart = Math.max(0, start - shift1);
            int spanEnd = Math.min(source.length(), start + lowerTarget.length() + shift2);
            spannableString.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = lowerSource.indexOf(lowerTarget, start + lowerTarget.length());
        }
        return spannableString;
    }
}
