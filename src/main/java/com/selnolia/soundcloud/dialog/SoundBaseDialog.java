package com.selnolia.soundcloud.dialog;

import android.content.Context;

import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;

/**
 * Base of the SoundCloud dialogs: the app's bottom-dialog theme, closed by back or a touch outside.
 */
public class SoundBaseDialog extends BaseThemeBottomDialog {

    public SoundBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
