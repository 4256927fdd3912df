/*
 * Base class for the bottom menus. After the superclass applies themeResId, the constructor sets a
 * bottom-dialog style on the context, chosen by SPUtil's light, dark and black checks in that
 * order. Dark and black share one style, and any other theme falls back to PrestoBottomDialog.
 */
package com.selnolia.prestomusic.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.prestomusic.R;

public class PrestoThemeBottomDialog extends Dialog {
    public PrestoThemeBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        if (SPUtil.isLightTheme(getContext())) {
            getContext().setTheme(R.style.PrestoBottomLightDialog);
        } else if (SPUtil.isDarkTheme(getContext())) {
            getContext().setTheme(R.style.PrestoBottomDarkDialog);
        } else if (SPUtil.isBlackTheme(getContext())) {
            getContext().setTheme(R.style.PrestoBottomDarkDialog);
        } else {
            getContext().setTheme(R.style.PrestoBottomDialog);
        }
    }
}
