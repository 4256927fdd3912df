/*
 * Bottom sheet dialog base that takes its style from the stored theme setting: light first, then
 * dark, otherwise the default bottom dialog style.
 */
package com.zalnorel.tunein.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.tunein.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public abstract class TuneinBaseThemeBottomDialog extends BottomSheetDialog {
    public TuneinBaseThemeBottomDialog(@NonNull Context context) {
        super(context, getTheme(context));
    }

    /**
     * Static so it can be evaluated as the super constructor argument, before the instance exists.
     */
    public static int getTheme(Context context) {
        if (SPUtil.isLightTheme(context)) {
            return R.style.TuneinThemeLightBottomDialog;
        } else if (SPUtil.isDarkTheme(context)) {
            return R.style.TuneinThemeDarkBottomDialog;

        }
        return R.style.TuneinThemeDefaultBottomDialog;
    }
}
