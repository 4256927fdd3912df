/*
 * Plain dialog base that picks its style from the stored theme setting, checking light first, then
 * dark, and falling back to the default dialog style.
 */
package com.zalnorel.tunein.base;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.tunein.R;

public abstract class TuneinBaseThemeDialog extends Dialog {
    public TuneinBaseThemeDialog(@NonNull Context context) {
        super(context, getTheme(context));
    }

    /**
     * Static because it runs as the super constructor argument, before any instance state is
     * available.
     */
    public static int getTheme(Context context) {
        if (SPUtil.isLightTheme(context)) {
            return R.style.TuneinThemeLightDialog;

        } else if (SPUtil.isDarkTheme(context)) {
            return R.style.TuneinThemeDarkDialog;

        }
        return R.style.TuneinThemeDefaultDialog;
    }
}
