/*
 * Applies a theme to the given context. When OrientationUtil.getOrientation() is true, the stored
 * preference decides between light, dark and black, falling back to the default; otherwise the
 * default theme is used whatever the preference.
 */
package com.selnolia.calmradio.utils;

import android.content.Context;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.calmradio.R;

public class CalmRadioThemeStyleUtils {

    public static void setThemeStyle(Context context){
        if (OrientationUtil.getOrientation()){
            // The checks run in this order, and the first preference that reports true wins.
            if (SPUtil.isLightTheme(context)){
                context.setTheme(R.style.CalmRadioThemeLight);
            }else if (SPUtil.isDarkTheme(context)) {
                context.setTheme(R.style.CalmRadioThemeDark);
            }else if (SPUtil.isBlackTheme(context)) {
                context.setTheme(R.style.CalmRadioThemeBlack);
            } else {
                context.setTheme(R.style.CalmRadioThemeDefault);
            }
        }else {
            context.setTheme(R.style.CalmRadioThemeDefault);
        }
    }
}
