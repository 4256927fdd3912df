/*
 * Formats the current time or a given instant as strings with SimpleDateFormat, and parses month
 * strings and timestamps. A new formatter is made on each call, so none is shared between threads.
 * Unless a zone is set, output uses the device default zone and locale. The year, month, day,
 * hour, minute and second getters cut fixed positions out of the getNowTime pattern, so they rely
 * on that pattern staying unchanged.
 */
package com.zalnorel.mylibrary.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    public static String getNowTime() { //得到格式化后的时间,格式为：2016-07-15 12:15:00
        Date date = new Date();
        SimpleDateFormat mSimpl = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return mSimpl.format(date);
    }


    public static String getNowTime2() { //得到格式化后的时间,格式为：20160715121500
        Date date = new Date();
        SimpleDateFormat mSimpl = new SimpleDateFormat("yyyyMMddHHmmss");
        return mSimpl.format(date);
    }


    public static String getNowFormatTime(String format) { //得到格式化后的时间
        Date date = new Date();
        SimpleDateFormat mSimpl = new SimpleDateFormat(format);
        return mSimpl.format(date);
    }


    public static String getFormatTime(long currentTime) {
        Date date = new Date(currentTime);
        SimpleDateFormat mSimpl = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return mSimpl.format(date);
    }


    public static String getNowTime(long secondsAfter) { //获取时间后x秒
        // The multiplication is done in long, and a negative secondsAfter gives an earlier time.
        Date date = new Date(System.currentTimeMillis() + secondsAfter * 1000);
        SimpleDateFormat mSimpl = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return mSimpl.format(date);
    }

    public static String getYM() { //获取年月,yyyy-mm
        // Characters 0 to 7 of the "yyyy-MM-dd HH:mm:ss" pattern are the year, a dash and the
        // month.
        return getNowTime().substring(0, 7);
    }

    public static String getYMD() { //获取年月日,yyyy-mm-dd
        return getNowTime().substring(0, 10);
    }

    public static String getYear() { //获取当前年份
        return getNowTime().substring(0, 4);
    }

    /**
     * 获取小时分钟
     */
    public static String getHourMin() {
        Date date = new Date();
        SimpleDateFormat mSimpl = new SimpleDateFormat("HH:mm");
        return mSimpl.format(date);
    }

    /**
     * 获取当前年份加4
     */
    public static String getMiddleYear() {
        String year = getNowTime().substring(0, 4);
        try {
            // If parsing fails, the unchanged current year is returned.
            int middle = Integer.parseInt(year) + 4;
            return String.valueOf(middle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return year;
    }


    public static String getMonth() { //获取当前月份
        return getNowTime().substring(5, 7);
    }

    public static String getDay() { //获取当前天
        return getNowTime().substring(8, 10);
    }

    public static String getHour() { //获取当前时
        return getNowTime().substring(11, 13);
    }

    public static String getMin() { //获取当前分
        return getNowTime().substring(14, 16);
    }

    public static String getSecond() { //获取当前秒
        return getNowTime().substring(17, 19);
    }


    public static int getWeekOfDate(Date dt) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // Calendar numbers Sunday as 1, so subtracting 1 gives Monday 1 through Saturday 6 and
        // Sunday 0, and Sunday is then mapped to 7.
        int weekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (weekDay == 0) {
            weekDay = 7;
        }
        return weekDay;
    }


    /**
     * 方法说明:获取时间
     */
    public static String getDate(long milliSeconds, String dateFormatStr) {
        // Zero is treated as no date and gives "".
        if (0 == milliSeconds) {
            return "";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatStr);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);

        return dateFormat.format(calendar.getTime());
    }


    /**
     * 根据月份来查询本月有几天
     */
    public static int getDaysForMonth(String month) {
        SimpleDateFormat mformat = new SimpleDateFormat("yyyy-MM");
        Calendar mCalendar = Calendar.getInstance();
        try {
            // If month does not parse as yyyy-MM, the calendar keeps the current time and the
            // current month's length is returned. A February in a leap year gives 29.
            java.util.Date minDate = mformat.parse(month);
            mCalendar.setTime(minDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //最大天数
        return mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    public static String transformTimestamp(String timestamp) {
        // Everything from the last '.' on is dropped, such as fractional seconds and any zone
        // suffix. Input without a '.' makes substring throw StringIndexOutOfBoundsException, which
        // is not caught.
        timestamp = timestamp.substring(0, timestamp.lastIndexOf("."));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        // The remaining text is read as UTC and written in the Shanghai zone.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai")); // 转换为上海时区

        try {
            Date date = sdf.parse(timestamp);
            return formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String normalizeToDateString(String input) {
        try {
            if (TextUtils.isEmpty(input)) {
                return "";
            }
            if (isLikelyTimestamp(input)) {
                long milliseconds;
                long longValue = Long.parseLong(input);
                // Ten digits or fewer are read as seconds, and longer strings as milliseconds.
                if (input.length() <= 10) {
                    milliseconds = longValue * 1000L;
                } else {
                    milliseconds = longValue;
                }
                Date date = new Date(milliseconds);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                return formatter.format(date);
            } else {
                return input; // 不是时间戳就原样返回
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isLikelyTimestamp(String str) {
        // Only digit strings pass, so signs, spaces and decimal points are rejected.
        if (!str.matches("\\d+")) return false;

        try {
            long val = Long.parseLong(str);
            if (str.length() <= 10) val *= 1000;  // 秒转毫秒
            return val >= 0 && val <= 4102444800000L; // ~2100年最大时间戳
        } catch (NumberFormatException e) {
            return false;
        }
    }

}
