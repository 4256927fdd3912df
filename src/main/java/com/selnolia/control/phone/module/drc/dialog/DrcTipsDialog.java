/*
 * Shows a bottom-styled tip dialog with one message and a single button that dismisses it. The
 * two-argument constructor gives the button the bt_drc background. The three-argument constructor
 * uses the given resource unless it is zero.
 */
package com.selnolia.control.phone.module.drc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selnolia.control.phone.R;

public class DrcTipsDialog extends Dialog {

    private String message;
    private TextView tv_content;
    private int btRes = 0;

    public DrcTipsDialog(Context context, String msg) {
        super(context, R.style.app_BottomDefaultDialog);
        message=msg;
    }

    public DrcTipsDialog(Context context, String msg, int bt) {
        super(context, R.style.app_BottomDefaultDialog);
        message=msg;
        this.btRes = bt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dsp_tips);
        if (btRes != 0) {
            findViewById(R.id.cancel).setBackgroundResource(btRes);
        } else {
            findViewById(R.id.cancel).setBackgroundResource(R.drawable.bt_drc);
        }

        // The message is applied only once here, and no setter exists to change it after the
        // dialog is created.
        tv_content=findViewById(R.id.tv_content);
        tv_content.setText(message);
        ((TextView)findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
