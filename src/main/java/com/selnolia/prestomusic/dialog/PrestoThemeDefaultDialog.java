/*
 * Base class for the centred dialogs. After the superclass applies themeResId, the constructor
 * sets a default-dialog style on the context, chosen by SPUtil's light, dark and black checks in
 * that order. Dark and black share one style, and any other theme falls back to
 * PrestoDefaultDialog.
 */
package com.selnolia.prestomusic.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.prestomusic.R;

public class PrestoThemeDefaultDialog extends Dialog {
    public PrestoThemeDefaultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        if (SPUtil.isLightTheme(getContext())) {
            getContext().setTheme(R.style.PrestoDefaultLightDialog);
        } else if (SPUtil.isDarkTheme(getContext())) {
            getContext().setTheme(R.style.PrestoDefaultDarkDialog);
        } else if (SPUtil.isBlackTheme(getContext())) {
            getContext().setTheme(R.style.PrestoDefaultDarkDialog);
        } else {
            getContext().setTheme(R.style.PrestoDefaultDialog);
        }
    }
}
