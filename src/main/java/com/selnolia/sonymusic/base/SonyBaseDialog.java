package com.selnolia.sonymusic.base;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.sonymusic.R;

/**
 * Chooses the dialog theme in the same order as the activity. The chosen theme wraps the passed
 * context before super, so the dialog's own window style still applies over it and the caller
 * activity's theme is left as it is.
 */
public  class SonyBaseDialog extends BaseThemeBottomDialog {

    public SonyBaseDialog(Context context, int themeResId) {
        super(new ContextThemeWrapper(context, getSonyTheme(context)), themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private static int getSonyTheme(Context context) {
        if (SPUtil.isLightTheme(context)) {
            return R.style.SonyDialogThemeLight;
        } else if (SPUtil.isDarkTheme(context)){
            return R.style.SonyDialogThemeDark;
        } else if (SPUtil.isBlackTheme(context)){
            return R.style.SonyDialogThemeBlack;
        } else {
            return R.style.SonydDialogThemeDefault;
        }
    }
}
