/*
 * Builds date and time strings from the device clock or from a given millisecond timestamp with
 * SimpleDateFormat in the default time zone, and parses a few string forms back into numbers. The
 * field getters for year, month, day, hour, minute and second call getNowTime and cut fixed
 * character ranges out of its "yyyy-MM-dd HH:mm:ss" text, so they depend on that pattern staying
 * as it is. Each method creates its own formatter and the class has no fields, so the methods can
 * be called in any order.
 */
package com.selnolia.control.phone.online.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * 获取现在时间
     *
     * @return 返回时间格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowTime() {
        Date date = new Date();// 取时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(date);
        return dateString;
    }

    public static String getNowTime2() {
        Date date = new Date();// 取时间
        // Same instant as getNowTime but without separators, a 14-digit string that sorts in time
        // order.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateString = formatter.format(date);
        return dateString;
    }

    public static String getNowFormatTime(String f) {
        Date date = new Date();// 取时间
        // f goes straight to SimpleDateFormat, so an invalid pattern throws
        // IllegalArgumentException here.
        SimpleDateFormat formatter = new SimpleDateFormat(f);
        String dateString = formatter.format(date);
        return dateString;
    }


    /**
     * 格式化指定时间
     *
     * @return 返回时间格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getFormatTime(long time) {
        // time is milliseconds since the epoch, shown in the default time zone.
        Date date = new Date(time);// 取时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(date);
        return dateString;
    }

    /**
     * @param addTime 增加时间 second
     */
    public static String getNowTime(long addTime) {
        // addTime is in seconds and is scaled to milliseconds; a negative value gives a past time.
        Date date = new Date(System.currentTimeMillis() + addTime * 1000); // 取时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(date);
        return dateString;
    }

    public static String getYM() {
        String str = getNowTime();
        // Characters 0 to 6 of the "yyyy-MM-dd HH:mm:ss" text are the year, the dash and the
        // month.
        str = str.substring(0, 7);
        return str;
    }

    public static String getYMD() {
        String str = getNowTime();
        str = str.substring(0, 10);
        return str;
    }

    public static String getYear() {
        String str = getNowTime();
        str = str.substring(0, 4);
        return str;
    }


    public static String getHourMin() {
        Date date = new Date();// 取时间
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String dateString = formatter.format(date);
        return dateString;
    }

    public static String getMiddleYear() {
        String str = getNowTime();
        str = str.substring(0, 4);
        try {
            int year = Integer.parseInt(str);
            // Adds four to the current year; if parsing fails, the unchanged four-character year
            // is returned.
            year += 4;
            return String.valueOf(year);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }


    public static String getMonth() {
        // Each getter reads the clock separately, so calling getHour and then getMin can mix two
        // different minutes near a boundary.
        String str = getNowTime();
        str = str.substring(5, 7);
        return str;
    }

    public static String getDay() {
        String str = getNowTime();
        str = str.substring(8, 10);
        return str;
    }

    public static String getHour() {
        String str = getNowTime();
        str = str.substring(11, 13);
        return str;
    }

    public static String getMin() {
        String str = getNowTime();
        str = str.substring(14, 16);
        return str;
    }

    public static String getSecond() {
        String str = getNowTime();
        str = str.substring(17, 19);
        return str;
    }

    public static int getWeekOfDate(Date dt) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // Calendar numbers Sunday 1 to Saturday 7; subtracting one and mapping 0 to 7 gives Monday
        // 1 through Sunday 7.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w == 0)
            w = 7;
        return w;
    }

    public static String getDate(long ts, String s) {
        // A zero timestamp is treated as unset and yields an empty string.
        if (0 == ts)
            return "";
        DateFormat f = new SimpleDateFormat(s);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ts);
        return f.format(c.getTime());
    }

    public static int getDaysForMonth(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        try {
            // If the text does not parse as yyyy-MM, the calendar keeps the current time, so the
            // length of the current month is returned.
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // getActualMaximum accounts for leap years, so February of a leap year gives 29.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String convertTime(long t) {
        // The input is divided by 10,000,000 with integer division: t = 1,250,000,000 gives 125,
        // which is 2 minutes 5 seconds, "2m5s". From one hour on the seconds are dropped: 3,725
        // gives "1h2m".
        int temp = (int) (t / 1000 / 10000);
        if (temp < 60) {
            return temp + "s";
        }
        int min = temp / 60;
        int s = temp % 60;
        if (min < 60) {
            return min + "m" + s + "s";
        }
        int hour = min / 60;
        min = min % 60;
        return hour + "h" + min + "m";
    }

    public static String convertTime2(long t) {
        // Same scaling as convertTime, but shown as a clock face: 7 gives "0:07", 125 gives
        // "2:05", 3,725 gives "1:02:05". Minutes and seconds are padded to two digits; hours are
        // not.
        int temp = (int) (t / 1000 / 10000);
        if (temp < 60) {
            if (temp < 10) {
                return "0:0" + temp;
            }
            return "0:" + temp;
        }
        int min = temp / 60;
        int s = temp % 60;
        if (min < 60) {
            if (s < 10) {
                return min + ":0" + s;
            }
            return min + ":" + s;
        }
        int hour = min / 60;
        min = min % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(hour).append(":");
        if (min < 10) {
            sb.append("0");
        }
        sb.append(min).append(":");
        if (s < 10) {
            sb.append("0");
        }
        sb.append(s);
        return sb.toString();
    }

    /**
     * 将UTC时间戳格式化为上海时间 yyyy-MM-dd HH:mm
     */
    public static String transformTimestamp(String timestamp) {
        // 截取小数点前面的
        String date = timestamp.substring(0, timestamp.lastIndexOf("."));

        // Before this point the text is cut at its last dot, so it must contain one or substring
        // throws. The remainder must match yyyy-MM-dd'T'HH:mm:ss and is read as UTC.
        SimpleDateFormat sdfIn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        sdfIn.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat sdfOut = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // Output is in Shanghai time, eight hours ahead of UTC, with the seconds dropped.
        sdfOut.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

        try {
            return sdfOut.format(sdfIn.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure returns an empty string.
        return "";
    }

    public static int getDurationTime(String duration) {
        int time = 0;
        // Parses "s", "m:s" or "h:m:s" into milliseconds, so "1:02:03" gives 3,723,000. Any other
        // number of parts returns 0, and a non-numeric part, including an empty string, throws
        // NumberFormatException.
        String[] split = duration.split(":");
        int count = split.length;
        switch (count) {
            case 1:
                time += Integer.parseInt(split[count - 1]) * 1000;
                break;
            case 2:
                time += Integer.parseInt(split[count - 2]) * 60 * 1000;
                time += Integer.parseInt(split[count - 1]) * 1000;
                break;
            case 3:
                time += Integer.parseInt(split[count - 3]) * 60 * 60 * 1000;
                time += Integer.parseInt(split[count - 2]) * 60 * 1000;
                time += Integer.parseInt(split[count - 1]) * 1000;
                break;
        }
        return time;
    }

}
