package com.zalnorel.neteaseapi.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as the Netease screens show them.
 */
public class DateUtils {

    /**
     * A millisecond time stamp as a date, "yyyy-MM-dd" unless a pattern is given.
     */
    public static String timeStampToDate(long timeStamp) {
        return timeStampToDate(timeStamp, "yyyy-MM-dd");
    }

    public static String timeStampToDate(long timeStamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeStamp));
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String millSecondToTime(long millSecond) {
        long seconds = millSecond / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, rest);
    }
}
