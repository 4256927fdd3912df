/*
 * Formats a millisecond timestamp or a Date as text with a pattern the caller gives. The long
 * overload converts the timestamp through Calendar and delegates to the Date overload.
 */
package com.selnolia.control.phone.module.music.phoneserver.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * 时间转换：时间戳--》指定格式时间字符串
     *
     * @param format 例如："yyyy.MM.dd HH:mm:ss"
     */
    public static String formatDateToStr(long timeStamp, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        Date date = calendar.getTime();
        return formatDateToStr(date, format);
    }

    /**
     * 时间转换：时间Date--》指定格式时间字符串
     *
     * @param date   date
     * @param format 例如："yyyy.MM.dd HH:mm:ss"
     */
    public static String formatDateToStr(Date date, String format) {
        //使用程序默认的语言环境
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        // Each call builds its own formatter with the default locale and time zone, so no
        // SimpleDateFormat is shared between threads, which matters because the class is not
        // thread-safe. An invalid pattern throws IllegalArgumentException.
        return dateFormat.format(date);
    }
}
