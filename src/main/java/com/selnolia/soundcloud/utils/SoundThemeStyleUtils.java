/*
 * Applies the ThemeDefault style to a context; setTheme only affects views inflated after the
 * call.
 */
package com.selnolia.soundcloud.utils;

import android.content.Context;

import com.selnolia.soundcloud.R;

/**
 * Description: soundCloud样式设置管理类
 */
public class SoundThemeStyleUtils {

    public static void setThemeStyle(Context context) {
        context.setTheme(R.style.ThemeDefault);
    }
}
