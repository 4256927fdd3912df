/*
 * Helpers that give a context or resources carrying a requested font scale, restart an activity,
 * and colour each pattern match inside a string.
 */
package com.selnolia.streamer.player.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DisplayUtil {
    private static final String TAG = "DisplayUtil";

    public static Context attachBaseContext(Context context, float fontSize) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.fontScale = fontSize;
        return context.createConfigurationContext(configuration);
    }

    /**
     * 获取资源
     */
    public static Resources getResources(Context context, Resources resources, float fontSize) {
        Configuration configuration = resources.getConfiguration();
        // The float comparison is exact. With a current scale of 1.0 and fontSize 1.15, new
        // resources are built; an equal scale returns the passed resources unchanged.
        if (configuration.fontScale != fontSize) {
            configuration.fontScale = fontSize;
            Context newContext = context.createConfigurationContext(configuration);
            resources = newContext.getResources();
        }
        return resources;
    }

    /**
     * 重新绘制页面
     */
    public static void recreate(Activity activity) {
        activity.recreate();
    }

    public static SpannableString highLight(Context context, String source, String target, int color, int shift1, int shift2) {
        SpannableString spannableString = new SpannableString(source);
        try {
            Pattern pattern = Pattern.compile(target);
            // Matching runs on an uppercased copy, so target must be uppercase to match regardless
            // of case. Uppercasing char by char keeps the length, so match indices line up with
            // source. For example, source Hello, target ELL and shifts 0 colour indices 1 to 4.
            Matcher matcher = pattern.matcher(upperSameLength(source));
            while (matcher.find()) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(color));
                // The shifts widen the span. An out-of-range span or a bad pattern throws, is
                // caught below, and the spans set so far are returned.
                spannableString.setSpan(foregroundColorSpan, matcher.start() - shift1, matcher.end() + shift2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    private static String upperSameLength(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = Character.toUpperCase(chars[i]);
        }
        return new String(chars);
    }

}
