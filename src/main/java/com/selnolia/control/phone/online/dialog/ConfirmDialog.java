/*
 * Shows a confirm/cancel dialog whose texts, button labels and payload are set through chained
 * builder calls before show(). onCreate copies the stored values into the views and wires both
 * buttons to one click handler. That handler calls the matching listener with the info payload,
 * then dismisses. An optional countdown reposts AUTO_DISMISS on a Handler once per second,
 * relabels the right button each tick and confirms at zero. dismiss() cancels any pending tick.
 */
package com.selnolia.control.phone.online.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.selnolia.control.phone.online.R;

public class ConfirmDialog<T> extends BaseThemeDefaultDialog {
    private Handler handler = null;
    /**
     * -1 marks an int resource field (title, msg, rightButton) as unset, so onCreate falls back to
     * the matching String field.
     */
    private int title = -1;
    private int msg = -1;
    private String message = null;
    private String strTitle;
    private int rightButton = -1;
    private String strRightButton;
    /**
     * -1 turns the countdown off; any other value is the number of one-second ticks AUTO_DISMISS
     * counts down.
     */
    private int dismissDelaySeconds = -1;
    private boolean single = false;
    private T info;
    private OnConfirmListener<T> onConfirmListener = null;
    private OnZCancelListener<T> onCancelListener = null;
    private String mCaneclTitle = null;
    private String mConfiglTitle = null;
    private int mMaxLing = -1;

    public void setmCaneclTitle(String mCaneclTitle) {
        this.mCaneclTitle = mCaneclTitle;
    }

    public void setmConfiglTitle(String mConfiglTitle) {
        this.mConfiglTitle = mConfiglTitle;
    }

    public void setmMaxLing(int mMaxLing) {
        this.mMaxLing = mMaxLing;
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.DefaultDialog);
        // The layout is set in the constructor, so findViewById already works for builder calls
        // made before show(), such as cancelButtonRequestFocus.
        setContentView(R.layout.dialog_conform);
    }

    public ConfirmDialog<T> setMessage(int message) {
        this.msg = message;
        return this;
    }

    public ConfirmDialog<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog<T> setTip(int tip) {
        title = tip;
        return this;
    }

    public ConfirmDialog<T> setTip(String title) {
        // A null or empty title is ignored and keeps any string set earlier.
        if (!TextUtils.isEmpty(title)) {
            strTitle = title;
        }
        return this;
    }

    public ConfirmDialog<T> setInfo(T info) {
        this.info = info;
        return this;
    }

    public ConfirmDialog<T> setRightButton(int button) {
        rightButton = button;
        return this;
    }

    public ConfirmDialog<T> setRightButton(String button) {
        strRightButton = button;
        return this;
    }

    public ConfirmDialog<T> setSingle() {
        single = true;
        return this;
    }

    public ConfirmDialog<T> autoDismiss(int delaySeconds) {
        this.dismissDelaySeconds = delaySeconds;
        return this;
    }

    /** Focus goes to the cancel button once it is laid out (the D-pad's default choice). */
    public ConfirmDialog<T> cancelButtonRequestFocus() {
        final View cancel = findViewById(R.id.left_button);
        cancel.post(new Runnable() {
            @Override
            public void run() {
                cancel.requestFocus();
            }
        });
        return this;
    }

    public ConfirmDialog<T> setOnConfirmListener(OnConfirmListener<T> listener) {
        onConfirmListener = listener;
        return this;
    }

    public ConfirmDialog<T> setOnZCancelListener(OnZCancelListener<T> listener) {
        onCancelListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A resource id wins over a String: if both setMessage(int) and setMessage(String) were
        // called, the resource text is shown.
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

        // The line limit applies to the title view only; 0 or below keeps the layout's own
        // setting.
        if(mMaxLing > 0){
            ((TextView) findViewById(R.id.title)).setMaxLines(mMaxLing);
        }

        if (rightButton != -1) {
            ((Button) findViewById(R.id.right_button)).setText(rightButton);
        } else if (strRightButton != null) {
            ((Button) findViewById(R.id.right_button)).setText(strRightButton);
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), and the dialog closes after either button
                // even when no listener is set.
                if (v.getId() == R.id.right_button && onConfirmListener != null) {
                    onConfirmListener.onConform(v, info);
                } else if (v.getId() == R.id.left_button && onCancelListener != null) {
                    onCancelListener.onCancel(v, info);
                }
                dismiss();
            }
        };

        findViewById(R.id.left_button).setOnClickListener(clickListener);
        findViewById(R.id.right_button).setOnClickListener(clickListener);

        findViewById(R.id.left_button).setVisibility(single ? View.GONE : View.VISIBLE);

        // These labels are set after the right-button text above, so setmConfiglTitle overrides
        // setRightButton.
        if(mCaneclTitle != null){
            ((Button) findViewById(R.id.left_button)).setText(mCaneclTitle);
        }

        if(mConfiglTitle != null){
            ((Button) findViewById(R.id.right_button)).setText(mConfiglTitle);
        }

        if(dismissDelaySeconds != -1){
            handler = new Handler();
            // The first tick comes one second after onCreate.
            handler.postDelayed(AUTO_DISMISS, 1000);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The handler exists only when a countdown was requested. Removing the callback stops the
        // countdown when the dialog closes by a click or by code.
        if(handler != null){
            handler.removeCallbacks(AUTO_DISMISS);
        }
    }

    private final Runnable AUTO_DISMISS = new Runnable() {
        @Override
        public void run() {
            // With autoDismiss(3), the first tick leaves 2 and the button reads the label plus "
            // (2)", the next tick leaves 1, and the third reaches 0, which dismisses and confirms
            // with the right button as the view.
            dismissDelaySeconds --;
            if(dismissDelaySeconds == 0){
                dismiss();
                if (onConfirmListener != null) {
                    onConfirmListener.onConform(findViewById(R.id.right_button), info);
                }
            } else {
                // The label comes from rightButton or R.string.ok only, so text from
                // setRightButton(String) or setmConfiglTitle is replaced while counting.
                String title = getContext().getString(rightButton == -1 ? R.string.ok : rightButton);
                title = title + " (" + dismissDelaySeconds + ")";
                ((Button) findViewById(R.id.right_button)).setText(title);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public interface OnConfirmListener<T> {
        void onConform(View v, T bean);
    }

    public interface OnZCancelListener<T> {
        void onCancel(View v, T bean);
    }
}
