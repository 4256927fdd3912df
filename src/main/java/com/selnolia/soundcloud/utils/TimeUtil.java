/*
 * Formats times for display. It gives a relative "ago" label from a date string, the current epoch
 * seconds as a string, and an m:ss duration from milliseconds.
 */
package com.selnolia.soundcloud.utils;

import android.content.Context;

import com.selnolia.soundcloud.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtil {

    private static final long MINUTE_MILLIS = 60000L;
    private static final long HOUR_MILLIS = 3600000L;
    private static final long DAY_MILLIS = 86400000L;
    private static final long WEEK_MILLIS = 604800000L;
    /**
     * A month counts as 30 days and a year as 12 such months, which is 360 days.
     */
    private static final long MONTH_MILLIS = 2592000000L;
    private static final long YEAR_MILLIS = 31104000000L;

    /**
     * 格式化时间
     *
     * @param sourceTime 原始时间  yyyy/MM/dd HH:mm:ss Z
     * @return 2 years ago
     */
    public static String formatTimeAgo(Context context, String sourceTime) {
        SimpleDateFormat sdf;
        String time;
        sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss Z", Locale.getDefault());
        try {
            // An unparsable string throws ParseException, which is caught below and gives an empty
            // result. A future time makes age negative, every count falls below 1, and the
            // sound_just string is returned.
            long then = sdf.parse(sourceTime).getTime();
            long now = System.currentTimeMillis();
            long age = now - then;
            long mins = age / MINUTE_MILLIS;
            long hours = age / HOUR_MILLIS;
            long days = age / DAY_MILLIS;
            long weeks = age / WEEK_MILLIS;
            long months = age / MONTH_MILLIS;
            long years = age / YEAR_MILLIS;
            // Years and months need a count of at least 2, while the other units need 1. For
            // example, 400 days gives years=1 and months=13, so the label is 13 months; 45 days
            // gives months=1 and weeks=6, so the label is 6 weeks.
            if (years > 1) {
                time = context.getString(R.string.sound_year_ago, years);
            } else if (months > 1){
                time = context.getString(R.string.sound_month_ago, months);
            } else if (weeks >= 1) {
                time = context.getString(R.string.sound_week_ago, weeks);   // 几周前
            } else if (days >= 1) {
                time = context.getString(R.string.sound_day_ago, days);     // 几天前
            } else if (hours >= 1) {
                time = context.getString(R.string.sound_hour_ago, hours);   // 几小时前
            } else if (mins >= 1) {
                time = context.getString(R.string.sound_minute_ago, mins);  // 几分钟前
            } else {
                time = context.getString(R.string.sound_just);              // 刚刚
            }
        } catch (ParseException e) {
            e.printStackTrace();
            time = "";
        }
        return time;
    }



    public static void startDetailActivity(){

    }

    public static String getSixDigitTimestamp(){
        // Seconds since the epoch; %06d only pads values shorter than six digits and never
        // truncates longer ones.
        long time=System.currentTimeMillis()/1000;
        String timeStr=String.format("%06d",time);
        return timeStr;
    }

    /**
     * Converts milliseconds to m:ss. For example, 125000 gives second 125, minute 2 and last 5, so
     * the result is "2:05"; 42000 gives "0:42". Minutes are not capped, so 3725000 gives "62:05".
     */
    public static String getTimeForStamp(int time){
        int second = time / 1000;
        int minute = second / 60;
        int last = second % 60;
        String time_second;
        if (last < 10) {
            time_second = "0" + last;
        } else { time_second = last + ""; }
        String player_time = "0:" + time_second;
        if (minute > 0) {
            player_time = minute + ":" + time_second;
        }
        return player_time;
    }
}
