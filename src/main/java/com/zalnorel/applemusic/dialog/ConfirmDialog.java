/*
 * Two-button confirmation dialog that shows a message. The constructor inflates the layout and
 * wires both buttons, onStart copies the stored message into the text view, and clicks are
 * forwarded to the Callback with this dialog as the argument. setMessage must be called before the
 * dialog starts, because the message is applied only in onStart. The dialog never dismisses
 * itself; the callback decides whether to close it.
 */
package com.zalnorel.applemusic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseThemeDialog;
import com.zalnorel.applemusic.utils.ViewUtils;

public class ConfirmDialog extends BaseThemeDialog implements View.OnClickListener {

    private final View mCancel;
    private final View mConfirm;
    private String mMessage;
    private Callback mCallback;

    /**
     * Creates the dialog and sets its message in one step, before it is shown.
     */
    public static ConfirmDialog newInstance(Context context, String message) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.applemusic__common__dialog_confirm);
        mCancel = findViewById(R.id.btn_cancel);
        mConfirm = findViewById(R.id.btn_confirm);

        ViewUtils.setOnPressedEffect(mCancel);
        ViewUtils.setOnPressedEffect(mConfirm);

        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Replaces the window's default background with a transparent one, so only the
            // layout's own drawing is visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        TextView tvMessage = findViewById(R.id.tv_message);
        tvMessage.setText(mMessage);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by view id; with no callback set, clicks are ignored and the dialog
        // stays open.
        if (v.getId() == mCancel.getId()) {
            if (mCallback != null) {
                mCallback.onCancel(this);
            }
        } else if (v.getId() == mConfirm.getId()) {
            if (mCallback != null) {
                mCallback.onConfirm(this);
            }
        }
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public interface Callback {
        void onCancel(ConfirmDialog dialog);
        void onConfirm(ConfirmDialog dialog);
    }
}
