/*
 * Confirmation dialog with a title, message and left and right buttons, configured through chained
 * setters before it is shown. Each text can be given as a resource id or a string; -1 or null
 * means unset, and onCreate, which runs on the first show, applies what was set. Clicking either
 * button calls its listener, if any, with the stored info and then dismisses. autoDismiss starts a
 * once-a-second countdown on a Handler that relabels the right button and, on reaching zero,
 * dismisses and confirms; dismiss() cancels any pending countdown tick.
 */
package com.selnolia.control.phone.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.selnolia.control.phone.R;

public class ConfirmDialog<T> extends BaseThemeDefaultDialog {


    private Handler handler = null;
    private int title = -1;
    private String strTitle;
    private int msg = -1;
    private String message = null;
    private int rightButton = -1;
    /**
     * Seconds left before the dialog dismisses itself and confirms; -1 disables the countdown, and
     * AUTO_DISMISS decrements it in place.
     */
    private int dismissDelaySeconds = -1;
    private boolean single = false;
    private OnConfirmListener<T> onConfirmListener = null;
    private OnZCancelListener<T> onCancelListener = null;
    private T info;
    private String strRightButton;

    private String mCaneclTitle = null;
    private String mConfiglTitle = null;
    private int mMaxLing = -1;

    public void setmCaneclTitle(String mCaneclTitle) {
        this.mCaneclTitle = mCaneclTitle;
    }

    public void setmConfiglTitle(String mConfiglTitle) {
        this.mConfiglTitle = mConfiglTitle;
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.DefaultDialog);
        setContentView(R.layout.dialog_conform);
    }

    public ConfirmDialog<T> setMessage(int msg) {
        this.msg = msg;
        return this;
    }

    public ConfirmDialog<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog<T> setTip(int title) {
        this.title = title;
        return this;
    }

    /**
     * Empty or null strings are ignored, leaving any earlier title in place.
     */
    public ConfirmDialog<T> setTip(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.strTitle = title;
        }
        return this;
    }

    public void setmMaxLing(int mMaxLing) {
        this.mMaxLing = mMaxLing;
    }

    public ConfirmDialog<T> setInfo(T info) {
        this.info = info;
        return this;
    }

    public ConfirmDialog<T> setRightButton(int rightButton) {
        this.rightButton = rightButton;
        return this;
    }

    public ConfirmDialog<T> setRightButton(String rightButton) {
        this.strRightButton = rightButton;
        return this;
    }

    public ConfirmDialog<T> setSingle() {
        this.single = true;
        return this;
    }

    public ConfirmDialog<T> autoDismiss(int dismissDelaySeconds) {
        this.dismissDelaySeconds = dismissDelaySeconds;
        return this;
    }

    public ConfirmDialog<T> setOnConfirmListener(OnConfirmListener<T> onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public ConfirmDialog<T> setOnZCancelListener(OnZCancelListener<T> onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A resource id takes priority over a string for the message, title and right button, so
        // setMessage(int) wins over setMessage(String).
        if (msg != -1) {
            ((TextView) findViewById(R.id.message)).setText(msg);
        } else if (message != null) {
            ((TextView) findViewById(R.id.message)).setText(message);
        }

        if (title != -1) {
            ((TextView) findViewById(R.id.title)).setText(title);
        } else if (strTitle != null) {
            ((TextView) findViewById(R.id.title)).setText(strTitle);

        }
        // The line limit applies to the title view, and only when positive.
        if (mMaxLing > 0){
            ((TextView) findViewById(R.id.title)).setMaxLines(mMaxLing);
        }

        if (rightButton != -1) {
            ((Button) findViewById(R.id.right_button)).setText(rightButton);
        } else if (strRightButton != null){
            ((Button) findViewById(R.id.right_button)).setText(strRightButton);
        }
        // Shared by both buttons; the dialog dismisses after any click, whether or not a listener
        // was set.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.right_button && onConfirmListener != null) {
                    onConfirmListener.onConform(v, info);
                } else if (v.getId() == R.id.left_button && onCancelListener != null) {
                    onCancelListener.onCancel(v, info);
                }
                dismiss();
            }
        };

        findViewById(R.id.left_button).setOnClickListener(onClickListener);
        findViewById(R.id.right_button).setOnClickListener(onClickListener);

        findViewById(R.id.left_button).setVisibility(single ? View.GONE : View.VISIBLE);
        // Applied after the earlier right-button text, so mConfiglTitle overrides setRightButton.
        if (mCaneclTitle != null){
            ((Button) findViewById(R.id.left_button)).setText(mCaneclTitle);
        }
        if (mConfiglTitle != null){
            ((Button) findViewById(R.id.right_button)).setText(mConfiglTitle);
        }
        if (dismissDelaySeconds != -1) {
            // Handler() binds to the Looper of the thread running onCreate; the first tick comes
            // one second after creation, so the button shows no count during that first second.
            handler = new Handler();
            handler.postDelayed(AUTO_DISMISS, 1000);
        }
    }

    private final Runnable AUTO_DISMISS = new Runnable() {
        @Override
        public void run() {
            // With autoDismiss(3): after 1 s the value is 2 and the button reads the label plus "
            // (2)", after 2 s " (1)", and after 3 s it reaches 0, the dialog is dismissed and
            // onConform is called with the right button.
            dismissDelaySeconds--;
            if (dismissDelaySeconds == 0) {
                // dismiss runs first, removing any queued tick before the listener is called.
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConform(findViewById(R.id.right_button), info);
                }
            } else {
                // The label comes from rightButton or R.string.ok, so a string set through
                // setRightButton or setmConfiglTitle is replaced during the countdown.
                String text = getContext().getString(rightButton == -1 ? R.string.ok : rightButton) + " (" + dismissDelaySeconds + ")";
                ((Button) findViewById(R.id.right_button)).setText(text);
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        if (handler != null) {
            // Stops the countdown so that a manual dismiss does not later fire onConform.
            handler.removeCallbacks(AUTO_DISMISS);
        }
    }

    /**
     * 内部接口，对话框中确定事件
     */
    public interface OnConfirmListener<T> {

        void onConform(View view, T info);

    }

    public interface OnZCancelListener<T> {

        void onCancel(View view, T info);
    }

}
