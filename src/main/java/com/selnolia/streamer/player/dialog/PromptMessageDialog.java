/*
 * Shows a message with one button; the click calls an optional listener and then always closes the
 * dialog. The two-argument constructor leaves the listener null, so the button only closes it.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selnolia.streamer.player.R;

public class PromptMessageDialog extends Dialog implements View.OnClickListener {
    
    private Context context;
    private String message;
    private OnConfirmListener onConfirmListener;

    public PromptMessageDialog(Context context, String message) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.message = message;
    }

    public PromptMessageDialog(Context context, String message, OnConfirmListener onConfirmListener) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.message = message;
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt_message);
        // Only the confirm view gets the click handler, so onClick always means confirm.
        findViewById(R.id.confirm).setOnClickListener(this);
        ((TextView) findViewById(R.id.message)).setText(message);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it can still read the dialog's views.
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(v);
        }
        dismiss();
    }

    public interface OnConfirmListener{
        void onConfirm(View v);
    }
}
