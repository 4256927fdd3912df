/*
 * Progress dialog in the DefaultDialog style that touches outside it cannot close and whose window
 * is sized to its content.
 */
package com.zalnorel.mylibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zalnorel.mylibrary.R;

public class DrcProgressDialog extends Dialog {

    public DrcProgressDialog(Context context){
        super(context, R.style.DefaultDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drc_dialog_progress);
        Window window = getWindow();
        setCanceledOnTouchOutside(false);
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The flag is OR-ed into the existing flags so the others stay set. The gravity sets
            // only horizontal centering, leaving vertical placement to the window's default.
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER_HORIZONTAL;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
