package com.zalnorel.plexmusic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnorel.plexmusic.R;

/**
 * Asks the user to confirm a message; OK runs the given action and closes, Cancel only closes.
 */
public class PlexConfirmDialog extends Dialog {
    private final String message;
    private final View.OnClickListener onConfirmListener;

    public PlexConfirmDialog(Context context, String message, View.OnClickListener onConfirmListener) {
        super(context);
        this.message = message;
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_plex_confirm);
        ((TextView) findViewById(R.id.plex_confirm_message)).setText(message);
        findViewById(R.id.plex_confirm_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.plex_confirm_ok).setOnClickListener(v -> {
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onClick(v);
            }
        });
    }
}
