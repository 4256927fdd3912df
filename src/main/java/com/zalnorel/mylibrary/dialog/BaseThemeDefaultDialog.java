/*
 * Dialog base that resets the context theme after super applies the given theme. It picks a
 * Default*Dialog style from the saved light, dark or black preference, checked in that order, and
 * falls back to DefaultDialog when none matches.
 */
package com.zalnorel.mylibrary.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.utils.SPUtil;

public class BaseThemeDefaultDialog extends Dialog {


    public BaseThemeDefaultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        if (SPUtil.isLightTheme(getContext())) {
            getContext().setTheme(R.style.DefaultLightDialog);
        }
       else if (SPUtil.isDarkTheme(getContext())) {
            getContext().setTheme(R.style.DefaultDarkDialog);
        }
        else if (SPUtil.isBlackTheme(getContext())) {
            getContext().setTheme(R.style.DefaultBlackDialog);
        }
        else {
            getContext().setTheme(R.style.DefaultDialog);
        }


    }
}
