/*
 * Dialog base whose style follows the saved app theme: the constructor hands getTheme's choice to
 * Dialog, checking light, dark and black in order and falling back to the default dialog style.
 */
package com.zalnorel.spreaker.base;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.spreaker.R;

public abstract class SpreakerBaseThemeDialog extends Dialog {

    public SpreakerBaseThemeDialog(@NonNull Context context) {
        super(context, getTheme(context));
    }

    /**
     * Static because it runs as the super call's argument, before the instance exists.
     */
    protected static int getTheme(Context context) {
        if (SPUtil.isLightTheme(context)) {
            return R.style.SpreakerLightTheme_Dialog;
        } else if (SPUtil.isDarkTheme(context)) {
            return R.style.SpreakerDarkTheme_Dialog;
        } else if (SPUtil.isBlackTheme(context)) {
            return R.style.SpreakerBlackTheme_Dialog;
        } else {
            return R.style.SpreakerDefaultTheme_Dialog;
        }
    }
}
