/*
 * Shows a confirm dialog with a message, a title, left and right buttons and a toggleable checkbox
 * row. A value of type T set with setInfo is passed to the confirm and cancel listeners. The
 * fluent setters only store values and onCreate copies them onto the views, so they must be called
 * before the dialog is first shown. An optional countdown started from onCreate relabels the right
 * button each second. At zero it dismisses the dialog and fires the confirm listener, and the
 * overridden dismiss stops the countdown however the dialog closes.
 */
package com.zalnorel.mylibrary.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalnorel.mylibrary.R;

/**
 * 可选弹框
 */
public class SuppressibleConfirmDialog<T> extends BaseThemeDefaultDialog {
    /**
     * Created only when a countdown is requested; Handler() binds it to the looper of the thread
     * running onCreate.
     */
    private Handler handler = null;
    /**
     * -1 marks an unset resource id here and in msg and rightButton; a set id takes priority over
     * the matching string field.
     */
    private int title = -1;
    private int msg = -1;
    private String message = null;
    private int rightButton = -1;
    /**
     * Seconds left in the countdown, decremented once per tick; -1 means no auto dismiss.
     */
    private int dismissDelaySeconds = -1;
    private boolean single = false;
    private T info;
    private OnConfirmListener<T> onConfirmListener = null;
    private OnZCancelListener<T> onCancelListener = null;
    private OnCheckboxListener onCheckboxListener = null;
    private String mCancelTitle = null;
    private String mConfirmTitle = null;
    private String strTitle;
    private String strRightButton;
    private int mMaxLing = -1;

    public SuppressibleConfirmDialog(Context context) {
        super(context, R.style.DefaultDialog);
        setContentView(R.layout.dialog_conform_suppressible);
    }

    public SuppressibleConfirmDialog<T> setMessage(int msg) {
        this.msg = msg;
        return this;
    }

    public SuppressibleConfirmDialog<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    public SuppressibleConfirmDialog<T> setTip(int title) {
        this.title = title;
        return this;
    }

    /**
     * Null or empty titles are ignored, so any previously set string is kept.
     */
    public SuppressibleConfirmDialog<T> setTip(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.strTitle = title;
        }
        return this;
    }


    public SuppressibleConfirmDialog<T> setInfo(T t) {
        this.info = t;
        return this;
    }

    public SuppressibleConfirmDialog<T> setRightButton(int txt) {
        this.rightButton = txt;
        return this;
    }

    public SuppressibleConfirmDialog<T> setRightButton(String message) {
        this.strRightButton = message;
        return this;
    }

    public SuppressibleConfirmDialog<T> setSingle() {
        this.single = true;
        return this;
    }

    /**
     * Only stores the value; the countdown starts in onCreate, so this must be set before the
     * dialog is first shown.
     */
    public SuppressibleConfirmDialog<T> autoDismiss(int seconds) {
        this.dismissDelaySeconds = seconds;
        return this;
    }

    public SuppressibleConfirmDialog<T> setOnConfirmListener(OnConfirmListener<T> onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public SuppressibleConfirmDialog<T> setOnZCancelListener(OnZCancelListener<T> onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public SuppressibleConfirmDialog<T> setOnCheckboxListener(OnCheckboxListener onCheckboxListener) {
        this.onCheckboxListener = onCheckboxListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A resource id wins over a string; when neither is set, the layout's own text stays.
        if (this.msg != -1) {
            ((TextView) findViewById(R.id.message)).setText(this.msg);
        } else if (this.message != null) {
            ((TextView) findViewById(R.id.message)).setText(this.message);
        }

        if (this.title != -1) {
            ((TextView) findViewById(R.id.title)).setText(this.title);
        } else if (this.strTitle != null) {
            ((TextView) findViewById(R.id.title)).setText(this.strTitle);
        }
        if (mMaxLing > 0) {
            ((TextView) findViewById(R.id.title)).setMaxLines(mMaxLing);
        }
        if (this.rightButton != -1) {
            ((Button) findViewById(R.id.right_button)).setText(this.rightButton);
        } else if (this.strRightButton != null) {
            ((Button) findViewById(R.id.right_button)).setText(this.strRightButton);
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons call their listener, if one is set, before dismissing, so the
                // listener runs while the dialog is still showing.
                if (view.getId() == R.id.right_button) {
                    if (SuppressibleConfirmDialog.this.onConfirmListener != null) {
                        SuppressibleConfirmDialog.this.onConfirmListener.onConform(view, info);
                    }
                    SuppressibleConfirmDialog.this.dismiss();
                } else if (view.getId() == R.id.left_button) {
                    if (SuppressibleConfirmDialog.this.onCancelListener != null) {
                        SuppressibleConfirmDialog.this.onCancelListener.onCancel(view, info);
                    }
                    SuppressibleConfirmDialog.this.dismiss();
                } else if (view.getId() == R.id.layout_checkbox) {
                    // The checkbox state lives only in the view's selected flag and is not kept by
                    // this class, so the listener is where it must be recorded.
                    view.setSelected(!view.isSelected());
                    if (SuppressibleConfirmDialog.this.onCheckboxListener != null) {
                        SuppressibleConfirmDialog.this.onCheckboxListener.onSelected(view, view.isSelected());
                    }
                }
            }
        };
        findViewById(R.id.left_button).setOnClickListener(onClickListener);
        findViewById(R.id.right_button).setOnClickListener(onClickListener);
        findViewById(R.id.layout_checkbox).setOnClickListener(onClickListener);
        // Single mode hides the left button, leaving only the right one.
        findViewById(R.id.left_button).setVisibility(this.single ? View.GONE : View.VISIBLE);
        if (null != mCancelTitle) {
            ((Button) findViewById(R.id.left_button)).setText(mCancelTitle);
        }
        // Applied after the right-button text above, so a non-null mConfirmTitle overrides it;
        // mCancelTitle does the same for the left button.
        if (null != mConfirmTitle) {
            ((Button) findViewById(R.id.right_button)).setText(mConfirmTitle);
        }
        if (this.dismissDelaySeconds != -1) {
            handler = new Handler();
            // The first tick runs one second after creation, so until then the right button shows
            // its plain label.
            handler.postDelayed(AUTO_DISMISS, 1000);
        }
    }

    /**
     * Countdown tick, e.g. autoDismiss(3): at 1s the value becomes 2 and the button reads the
     * label plus " (2)", and at 2s it reads " (1)". At 3s the value reaches 0, so the dialog is
     * dismissed and then the confirm listener gets the right button view.
     */
    private final Runnable AUTO_DISMISS = new Runnable() {
        @Override
        public void run() {
            dismissDelaySeconds--;
            if (dismissDelaySeconds == 0) {
                dismiss();
                if (onConfirmListener != null) {
                    View checkbox = findViewById(R.id.layout_checkbox);
                    onConfirmListener.onConform(findViewById(R.id.right_button), info);
                }
            } else {
                // The countdown label is built from the rightButton resource or R.string.ok, not
                // from a string set by setRightButton(String).
                String msg = getContext().getString(rightButton == -1 ? R.string.ok : rightButton);
                ((Button) findViewById(R.id.right_button)).setText(msg + " (" + dismissDelaySeconds + ")");
                handler.postDelayed(this, 1000);
            }
        }
    };

    public interface OnConfirmListener<T> {
        void onConform(View view, T t);
    }

    public interface OnZCancelListener<T> {
        void onCancel(View view, T t);
    }

    public interface OnCheckboxListener {
        void onSelected(View view, boolean select);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing pending ticks stops the countdown whether the dialog closes from a button, the
        // countdown itself or outside code.
        if (handler != null) {
            handler.removeCallbacks(AUTO_DISMISS);
        }
    }
}
