package com.selnolia.kkbox.util;

import android.content.Context;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.kkbox.R;

/**
 * Theme-dependent pictures of the KKBox screens.
 */
public class ThemeUtil {

    /** Cover placeholder for the theme in use (the light theme has its own). */
    public static int getPlaceholder(Context context) {
        return SPUtil.isLightTheme(context) ? R.drawable.kkbox_placeholder_light : R.drawable.kkbox_placeholder;
    }
}
