/*
 * Shows a confirm/cancel dialog with an optional title, a message, an optional custom confirm
 * label and an optional reset style. Pressing confirm passes the object set through setInfo to the
 * listener, and every button click closes the dialog.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selnolia.streamer.player.R;

public class ConfirmDialog<T> extends Dialog implements View.OnClickListener {

    private String title;
    private String message;
    private String confirmText;
    private boolean isReset = false;
    private onDialogClickListener<T> dialogClickListener;
    private Context context;
    private T info;

    /**
     * Sets the title to "", which the empty check in onCreate treats as no title, so the layout's
     * own title text stays.
     */
    public ConfirmDialog(Context context, String message, onDialogClickListener dialogClickListener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.title = "";
        this.message = message;
        this.dialogClickListener = dialogClickListener;
    }

    public ConfirmDialog(Context context, String title, String message, onDialogClickListener dialogClickListener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.dialogClickListener = dialogClickListener;
    }

    public ConfirmDialog(Context context, String title, String message, String confirmText, onDialogClickListener dialogClickListener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.dialogClickListener = dialogClickListener;
    }

    public ConfirmDialog(Context context, boolean isReset, String title, String message, onDialogClickListener dialogClickListener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.isReset = isReset;
        this.title = title;
        this.message = message;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);

        if(!TextUtils.isEmpty(title)){
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        ((TextView) findViewById(R.id.message)).setText(message);
        Button btnOK = ((Button) findViewById(R.id.create));
        Button btnCancel = (Button) findViewById(R.id.cancel);
        // A custom confirm label hides the cancel button, leaving a one-button dialog.
        if(!TextUtils.isEmpty(confirmText)){
            btnOK.setText(confirmText);
            btnCancel.setVisibility(View.GONE);
        }
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // Reset styling is applied after the confirm-label step, so in reset mode its label wins
        // over any confirmText.
        if (isReset) {
            btnOK.setText(R.string.dialog_confirm_reset);
            btnOK.setBackgroundResource(R.drawable.shape_btn_red);
            btnCancel.setText(R.string.dialog_confirm_cancel);
        }

        // Focus starts on the confirm button, so key or D-pad navigation begins there.
        btnOK.requestFocus();
    }

    /**
     * Returns this so it can be chained before show(); if it is never called, the listener
     * receives null.
     */
    public ConfirmDialog<T> setInfo(T info) {
        this.info = info;
        return this;
    }

    public interface onDialogClickListener<T> {
        void onConfirm(View view, T info);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                break;
            case R.id.create:
                // The listener runs before the dismiss below.
                dialogClickListener.onConfirm(v, info);
                break;
            default:
                break;
        }
        // Reached for cancel, confirm and any other view, so every click closes the dialog.
        dismiss();
    }
}
