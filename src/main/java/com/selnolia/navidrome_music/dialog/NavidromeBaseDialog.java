/*
 * Base dialog for the Navidrome screens: it can be cancelled with back or an outside touch, and it
 * applies a Navidrome dialog style to the supplied Context based on the saved theme.
 */
package com.selnolia.navidrome_music.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.navidrome_music.R;

public class NavidromeBaseDialog extends BaseThemeDefaultDialog {
    public NavidromeBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The checks run light, dark, black in that order and the first match wins; any other
        // setting gets the default style.
        if (SPUtil.isLightTheme(context)) {
            context.setTheme(R.style.NavidromeDialogThemeLight);
        } else if (SPUtil.isDarkTheme(context)) {
            context.setTheme(R.style.NavidromeDialogThemeDark);
        } else if (SPUtil.isBlackTheme(context)) {
            context.setTheme(R.style.NavidromeDialogThemeBlack);
        } else {
            context.setTheme(R.style.NavidromeDialogThemeDefault);
        }
    }
}
