/*
 * A confirm/cancel dialog whose title, message and right-button text come from either string
 * resources or plain strings. It can also hide the left button or confirm itself after a
 * countdown. The chained setters only store values and onCreate applies them, so they must be
 * called before the dialog is first shown. Only the right button, or the countdown reaching zero,
 * calls the OnConfirmListener with the stored info.
 */
package com.selnolia.online.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnorel.online.R;

public class ConfirmDialog<T> extends Dialog {
    private Handler handler = null;
    private Button okButton;
    private Button cancelButton;
    /**
     * -1 marks an unset resource id. When both a resource and a plain string are set, onCreate
     * uses the resource.
     */
    private int title = -1;
    private int msg = -1;
    private String message = null;
    private int rightButton = -1;
    private String strRightButton;
    private String strTitle;
    private T info;
    /**
     * Seconds left before the dialog confirms itself; -1 disables the countdown.
     */
    private int dismissDelaySeconds = -1;
    private boolean single = false;
    private OnConfirmListener<T> onConfirmListener = null;

    public ConfirmDialog(Context context) {
        super(context, R.style.DefaultDialog);
        setContentView(R.layout.es_dialog_online_confirm);
        okButton = findViewById(R.id.right_button);
        cancelButton = findViewById(R.id.left_button);
    }

    public ConfirmDialog<T> setMessage(int msg) {
        this.msg = msg;
        return this;
    }

    public ConfirmDialog<T> setMessage(String msg){
        this.message = msg;
        return this;
    }

    public ConfirmDialog<T> setTip(int title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog<T> setTip(String title){
        this.strTitle = title;
        return this;
    }

    public ConfirmDialog<T> setInfo(T info) {
        this.info = info;
        return this;
    }

    public ConfirmDialog<T> setRightButton(int rightButton) {
        this.rightButton = rightButton;
        return this;
    }

    public ConfirmDialog<T> setRightButton(String rightButton){
        this.strRightButton = rightButton;
        return this;
    }

    public ConfirmDialog<T> setSingle() {
        this.single = true;
        return this;
    }

    public ConfirmDialog<T> autoDismiss(int delaySeconds) {
        this.dismissDelaySeconds = delaySeconds;
        return this;
    }

    /**
     * post defers the focus request until the button is attached and laid out, so this can be
     * chained before show().
     */
    public ConfirmDialog<T> okButtonRequestFocus() {
        okButton.post(new Runnable() {
            @Override
            public void run() {
                okButton.requestFocus();
            }
        });
        return this;
    }

    public ConfirmDialog<T> cancelButtonRequestFocus() {
        cancelButton.post(new Runnable() {
            @Override
            public void run() {
                cancelButton.requestFocus();
            }
        });
        return this;
    }

    public ConfirmDialog<T> setOnConfirmListener(OnConfirmListener<T> onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (msg != -1) {
            ((TextView) findViewById(R.id.message)).setText(msg);
        }else{
            if(message !=null){
                ((TextView) findViewById(R.id.message)).setText(message);
            }
        }
        if (title != -1) {
            ((TextView) findViewById(R.id.title)).setText(title);
        }else{
            if(strTitle != null){
                ((TextView) findViewById(R.id.title)).setText(strTitle);
            }
        }
        if (rightButton != -1) {
            okButton.setText(rightButton);
        }else{
            if(strRightButton != null){
                okButton.setText(strRightButton);
            }
        }
        // Both buttons share one listener. Either press dismisses, but only the right button
        // notifies the listener first.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.right_button) {
                    if (onConfirmListener != null) {
                        onConfirmListener.onConfirm(v, info);
                    }
                }
                dismiss();
            }
        };
        cancelButton.setOnClickListener(onClickListener);
        okButton.setOnClickListener(onClickListener);
        cancelButton.setVisibility(single ? View.GONE : View.VISIBLE);
        if (dismissDelaySeconds != -1) {
            handler = new Handler();
            // The first tick runs after one second rather than after the whole delay; AUTO_DISMISS
            // then reschedules itself each second.
            handler.postDelayed(AUTO_DISMISS, 1000);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (handler != null) {
            handler.removeCallbacks(AUTO_DISMISS);
        }
    }

    /**
     * Counts down one second per run. With autoDismiss(3), the right button reads "label (2)"
     * after one second and "label (1)" after two. After three seconds the dialog dismisses and the
     * listener receives okButton and info. The label comes from the setRightButton(int) resource
     * or es_ok, so a plain-string label is replaced during the countdown.
     */
    private final Runnable AUTO_DISMISS = new Runnable() {
        @Override
        public void run() {
            dismissDelaySeconds--;
            if (dismissDelaySeconds == 0) {
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(okButton, info);
                }
            } else {
                String ok = getContext().getString(rightButton == -1 ? R.string.es_ok : rightButton);
                okButton.setText(ok + " (" + dismissDelaySeconds + ")");
                handler.postDelayed(this, 1000);
            }
        }
    };

    public interface OnConfirmListener<T> {
        void onConfirm(View view, T info);
    }
}
