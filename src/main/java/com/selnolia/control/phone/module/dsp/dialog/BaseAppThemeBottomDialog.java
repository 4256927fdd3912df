/*
 * A Dialog base that closes on touches outside it and applies the app's bottom-dialog style to the
 * theme of the context it was given.
 */
package com.selnolia.control.phone.module.dsp.dialog;

import android.app.Dialog;
import android.content.Context;

import com.selnolia.control.phone.R;

public class BaseAppThemeBottomDialog extends Dialog {

    public BaseAppThemeBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
        context.setTheme(R.style.app_BottomDefaultDialog);
    }
}
