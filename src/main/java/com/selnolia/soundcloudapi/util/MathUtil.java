package com.selnolia.soundcloudapi.util;

import java.util.Locale;

/**
 * Counts shown short: 999 stays "999", 1200 becomes "1.2K", 3400000 becomes "3.4M".
 */
public class MathUtil {

    public static String formatNumber(int number) {
        if (number < 1000) {
            return String.valueOf(number);
        }
        if (number < 999950) {
            return trim(String.format(Locale.US, "%.1f", number / 1000f)) + "K";
        }
        return trim(String.format(Locale.US, "%.1f", number / 1000000f)) + "M";
    }

    private static String trim(String s) {
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }
}
