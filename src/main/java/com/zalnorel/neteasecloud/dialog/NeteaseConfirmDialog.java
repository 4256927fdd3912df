package com.zalnorel.neteasecloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnorel.neteasecloud.R;

/**
 * A question with cancel and confirm; confirm closes the dialog and calls the listener.
 */
public class NeteaseConfirmDialog extends Dialog {

    private final String message;
    private final onDialogClickListener listener;

    public NeteaseConfirmDialog(Context context, String message, onDialogClickListener listener) {
        super(context, R.style.DefaultDialog);
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netease_dialog_confirm);
        ((TextView) findViewById(R.id.message)).setText(message);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm(v);
            }
        });
    }

    public interface onDialogClickListener {
        void onConfirm(View view);
    }
}
