package com.selnolia.sonymusic.base;

import android.content.Context;

import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.sonymusic.R;

/**
 * Chooses the dialog theme in the same order as the activity, calling setTheme on the passed
 * context after super.
 */
public  class SonyBaseDialog extends BaseThemeBottomDialog {

    public SonyBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        if (SPUtil.isLightTheme(context)) {
            context.setTheme(R.style.SonyDialogThemeLight);
        } else if (SPUtil.isDarkTheme(context)){
            context.setTheme(R.style.SonyDialogThemeDark);
        } else if (SPUtil.isBlackTheme(context)){
            context.setTheme(R.style.SonyDialogThemeBlack);
        } else {
            context.setTheme(R.style.SonydDialogThemeDefault);
        }
    }
}
