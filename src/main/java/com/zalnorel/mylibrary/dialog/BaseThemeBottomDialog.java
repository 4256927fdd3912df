/*
 * Dialog base that resets the context theme from the saved preference after super applies the
 * given theme. When OrientationUtil.getOrientation() returns true, it picks a bottom style for the
 * light, dark or black theme. Otherwise it uses DefaultDialog.
 */
package com.zalnorel.mylibrary.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;

public class BaseThemeBottomDialog extends Dialog {


    public BaseThemeBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        // The checks run in the order light, dark, black, so the first matching preference wins
        // and BottomDialog is the fallback.
        if (OrientationUtil.getOrientation()){
            if (SPUtil.isLightTheme(getContext())) {
                getContext().setTheme(R.style.BottomLightDialog);
            }
           else if (SPUtil.isDarkTheme(getContext())) {
                getContext().setTheme(R.style.BottomDarkDialog);
            }
            else if (SPUtil.isBlackTheme(getContext())) {
                getContext().setTheme(R.style.BottomBlackDialog);
            }
            else {
                getContext().setTheme(R.style.BottomDialog);
            }
        }else {
            getContext().setTheme(R.style.DefaultDialog);
        }
    }
}
