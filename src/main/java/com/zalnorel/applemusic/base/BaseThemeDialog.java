/*
 * Plain dialog base that gets its style from the saved app theme, in the same way as the
 * bottom-sheet variant but with Dialog styles.
 */
package com.zalnorel.applemusic.base;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.zalnorel.applemusic.R;
import com.zalnorel.mylibrary.utils.SPUtil;

public abstract class BaseThemeDialog extends Dialog {

    public BaseThemeDialog(@NonNull Context context) {
        super(context, getTheme(context));
    }

    /**
     * The order is light, dark, black, and the default style covers every other case. It is static
     * so the constructor can pass its result to super().
     */
    public static int getTheme(Context context) {
        if (SPUtil.isLightTheme(context)) {
            return R.style.AppleMusicLightTheme_Dialog;
        } else if (SPUtil.isDarkTheme(context)) {
            return R.style.AppleMusicDarkTheme_Dialog;
        } else if (SPUtil.isBlackTheme(context)) {
            return R.style.AppleMusicBlackTheme_Dialog;
        } else {
            return R.style.AppleMusicDefaultTheme_Dialog;
        }
    }
}
