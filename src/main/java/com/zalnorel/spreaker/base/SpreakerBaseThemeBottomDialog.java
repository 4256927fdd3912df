/*
 * Bottom sheet base whose style follows the saved app theme: the constructor passes getTheme's
 * choice to BottomSheetDialog, checking light, dark and black in that order and falling back to
 * the default bottom-dialog style.
 */
package com.zalnorel.spreaker.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.spreaker.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public abstract class SpreakerBaseThemeBottomDialog extends BottomSheetDialog {

    public SpreakerBaseThemeBottomDialog(@NonNull Context context) {
        super(context, getTheme(context));
    }

    /**
     * Static because it is called inside the super call, before an instance exists.
     */
    protected static int getTheme(Context context) {
        if (SPUtil.isLightTheme(context)) {
            return R.style.SpreakerLightTheme_BottomDialog;
        } else if (SPUtil.isDarkTheme(context)) {
            return R.style.SpreakerDarkTheme_BottomDialog;
        } else if (SPUtil.isBlackTheme(context)) {
            return R.style.SpreakerBlackTheme_BottomDialog;
        } else {
            return R.style.SpreakerDefaultTheme_BottomDialog;
        }
    }
}
