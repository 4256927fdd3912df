/*
 * Bottom sheet dialog base whose theme follows the user's saved app theme. getTheme picks the
 * style before the super constructor runs.
 */
package com.zalnorel.applemusic.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zalnorel.applemusic.R;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public abstract class BaseThemeBottomDialog extends BottomSheetDialog {

    public BaseThemeBottomDialog(@NonNull Context context) {
        // getTheme is static so it can be called inside the super() argument, before the instance
        // exists.
        super(context, getTheme(context));
    }

    /**
     * Checks light, then dark, then black, and returns the first match. Anything else, including
     * no saved choice, falls back to the default bottom-dialog style.
     */
    public static int getTheme(Context context) {
        if (SPUtil.isLightTheme(context)) {
            return R.style.AppleMusicLightTheme_BottomDialog;
        } else if (SPUtil.isDarkTheme(context)) {
            return R.style.AppleMusicDarkTheme_BottomDialog;
        } else if (SPUtil.isBlackTheme(context)) {
            return R.style.AppleMusicBlackTheme_BottomDialog;
        } else {
            return R.style.AppleMusicDefaultTheme_BottomDialog;
        }
    }
}
