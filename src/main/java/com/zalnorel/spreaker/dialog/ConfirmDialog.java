/*
 * Shows a message with cancel and confirm buttons. The constructor inflates the layout and points
 * both buttons' clicks at this dialog. onStart copies the stored message into the text view. A
 * click on either button goes to the optional Callback, and this class never dismisses itself.
 */
package com.zalnorel.spreaker.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerBaseThemeDialog;
import com.zalnorel.spreaker.util.ViewUtils;

public class ConfirmDialog extends SpreakerBaseThemeDialog implements View.OnClickListener {

    /**
     * Only stores the message; it reaches the screen in onStart, so the dialog must be shown after
     * this call.
     */
    public static ConfirmDialog newInstance(Context context, String message) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    private final View mCancel;
    private final View mConfirm;
    private String mMessage;
    private Callback mCallback;

    public ConfirmDialog(Context context) {
        super(context);
        // The layout is set in the constructor, not in onCreate, so the final button fields can be
        // looked up right away.
        setContentView(R.layout.spreaker__common__dialog_confirm);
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
            // Clears the window's own background, so only the layout's drawing shows around the
            // content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The message is reapplied on every start, so setMessage on a showing dialog takes effect
        // only at its next start.
        TextView textView = findViewById(R.id.tv_message);
        textView.setText(mMessage);
    }

    @Override
    public void onClick(View v) {
        // Matching is by view id; with no callback set, both buttons do nothing and the dialog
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
        mMessage = message;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onCancel(ConfirmDialog dialog);
        void onConfirm(ConfirmDialog dialog);
    }
}
