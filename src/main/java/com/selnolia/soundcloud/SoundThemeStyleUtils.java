/*
 * Applies one of four Sound themes to the context. When OrientationUtil.getOrientation() is true,
 * the saved light, dark or black choice applies, checked in that order; otherwise, or when none is
 * set, the default theme is used. setTheme must run before views are inflated.
 */
package com.selnolia.soundcloud;

import android.content.Context;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;

public class SoundThemeStyleUtils {


    public static void setThemeStyle(Context context) {
        if (OrientationUtil.getOrientation()) {
            if (SPUtil.isLightTheme(context)) {
                context.setTheme(R.style.SoundThemeLight);
            } else if (SPUtil.isDarkTheme(context)) {
                context.setTheme(R.style.SoundThemeDark);
            } else if (SPUtil.isBlackTheme(context)) {
                context.setTheme(R.style.SoundThemeBlack);
            } else {
                context.setTheme(R.style.SoundThemeDefault);
            }
        } else {
            context.setTheme(R.style.SoundThemeDefault);
        }
    }
}
