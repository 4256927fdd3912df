/*
 * Builds date and time strings from the current clock or a given millisecond value, and converts
 * between text layouts and between second and millisecond timestamps. Each call creates a new
 * SimpleDateFormat with the default locale and time zone; only transformTimestamp sets zones
 * itself. The field getters cut fixed positions out of the "yyyy-MM-dd HH:mm:ss" string from
 * getNowTime, so that pattern and those offsets must change together.
 */
package com.zalnorel.qqmusic.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * 获取当前时间格式化后的字符串
     *
     * @return String
     */
    public static String getNowTime() {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(dt);
    }

    public static String getNowTime2() {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(dt);
    }

    /**
     * 获取当前时间格式化后的字符串
     *
     * @return String
     */
    public static String getNowFormatTime(String format) {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(dt);
    }

    public static String getFormatTime(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 当前时间追加时间
     *
     * @return String
     */
    public static String getNowTime(long second) {
        // second is scaled to milliseconds before it is added; a negative value gives a past time.
        Date dt = new Date(System.currentTimeMillis() + second * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(dt);
    }

    /**
     * 返回yyyy-MM
     *
     * @return String
     */
    public static String getYM() {
        // Offsets into "yyyy-MM-dd HH:mm:ss", end exclusive: year 0 to 4, month 5 to 7, day 8 to
        // 10, hour 11 to 13, minute 14 to 16, second 17 to 19.
        String time = getNowTime();
        return time.substring(0, 7);
    }

    /**
     * 返回yyyy-MM-dd
     *
     * @return String
     */
    public static String getYMD() {
        String time = getNowTime();
        return time.substring(0, 10);
    }

    /**
     * 返回yyyy
     *
     * @return String
     */
    public static String getYear() {
        String time = getNowTime();
        return time.substring(0, 4);
    }

    /**
     * 返回HH:mm
     *
     * @return String
     */
    public static String getHourMin() {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(dt);
    }

    /**
     * 返回当前年份加4
     *
     * @return String
     */
    public static String getMiddleYear() {
        String time = getNowTime();
        String year = time.substring(0, 4);
        try {
            int y = Integer.parseInt(year);
            // If parsing fails, the current year is returned as it is instead of the shifted one.
            return String.valueOf(y + 4);
        } catch (Exception e) {
            e.printStackTrace();
            return year;
        }
    }

    /**
     * 返回当前月份 03
     *
     * @return String
     */
    public static String getMonth() {
        String time = getNowTime();
        return time.substring(5, 7);
    }

    /**
     * 返回当前日 15
     *
     * @return String
     */
    public static String getDay() {
        String time = getNowTime();
        return time.substring(8, 10);
    }

    public static String getHour() {
        return getNowTime().substring(11, 13);
    }

    public static String getMin() {
        return getNowTime().substring(14, 16);
    }

    public static String getSecond() {
        return getNowTime().substring(17, 19);
    }

    /**
     * 得到一个时间是星期几
     *
     * @param dt 时间
     * @return 星期一到星期日分别为1到7
     */
    public static int getWeekOfDate(Date dt) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // Calendar counts Sunday as 1 and Saturday as 7. Subtracting 1 gives Monday 1 through
        // Saturday 6 and Sunday 0, and 0 is then mapped to 7.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return w == 0 ? 7 : w;
    }

    /**
     * 获取格式化时间
     *
     * @param milliSeconds 毫秒数
     * @param dateFormat   时间格式，如yyyy-MM-dd
     * @return 指定 时间格式的字符串
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // 0 is treated as no time and yields an empty string instead of formatting the epoch.
        if (0 == milliSeconds) {
            return "";
        }
        DateFormat format = new SimpleDateFormat(dateFormat);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(milliSeconds);
        return format.format(cal.getTime());
    }

    public static int getDaysForMonth(String monthParam) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        try {
            // If parsing fails, the calendar keeps the current date, so the length of the current
            // month is returned. A February in a leap year gives 29.
            calendar.setTime(sdf.parse(monthParam));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String transformTimestamp(String strTime) {
        // Everything from the last "." on is cut, which drops fractional seconds and any zone
        // suffix after them. The input must contain a "."; otherwise substring(0, -1) throws.
        int i = strTime.lastIndexOf(".");
        strTime = strTime.substring(0, i);
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        // 设置输入时间的时区
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        outputFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        String result = "";
        try {
            // The text is read as UTC and written in Asia/Shanghai, eight hours ahead, so a UTC
            // time of 16:30 becomes 00:30 on the next day. A parse failure returns an empty
            // string.
            Date inputDate = inputFormat.parse(strTime);
            result = outputFormat.format(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String normalizeToDateString(String input) {
        try {
            if (TextUtils.isEmpty(input)) {
                return "";
            }
            // 检查输入是否是时间戳
            if (isLikelyTimestamp(input)) {
                // Uses the same bound as isLikelyTimestamp's seconds window. Anything below it was
                // accepted as seconds and is scaled to milliseconds, while values accepted as
                // milliseconds are left as they are.
                long timestamp = Long.parseLong(input);

                // 秒级时间戳（小于毫秒级下限），转换为毫秒
                if (timestamp < 1893456000L) {
                    timestamp = timestamp * 1000;
                }
                Date date = new Date(timestamp);
                input = new SimpleDateFormat("yyyy-MM-dd").format(date);
            }
            // Non-timestamp text, such as an already formatted date, is returned unchanged. Any
            // exception gives an empty string.
            return input;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 简单判断是否可能像时间戳
     */
    public static boolean isLikelyTimestamp(String str) {
        // Non-digit strings are rejected before parsing. Digit strings too long for a long throw
        // NumberFormatException and also give false. Both windows use exclusive bounds, and values
        // between or outside them are rejected.
        if (!str.matches("\\d+")) {
            return false; // 不是纯数字
        }

        try {
            long value = Long.parseLong(str);
            long currentTimeSeconds = System.currentTimeMillis() / 1000;

            // 检查是否在合理范围内（2000年到2030年）
            // 秒级时间戳：946684800 (2000-01-01) 到 1893456000 (2030-01-01)
            // 毫秒级时间戳：946684800000 到 1893456000000
            if (value > 946684800 && value < 1893456000) {
                return true; // 秒级时间戳
            } else if (value > 946684800000L && value < 1893456000000L) {
                return true; // 毫秒级时间戳
            }
        } catch (NumberFormatException e) {
            return false;
        }

        return false;
    }
}
