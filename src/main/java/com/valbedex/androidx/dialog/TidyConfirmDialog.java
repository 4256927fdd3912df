/*
 * Confirm dialog with a title, a scrollable message and cancel and confirm buttons, created only
 * through its Builder since the constructor is private. The Builder copies its values into fields;
 * onCreate finds the views and onStart writes the stored texts and wires the buttons. The setTidy
 * setters also update views once they exist. A button press calls its listener with the dialog and
 * the extra value, and the dialog closes unless that listener returns true. Focused buttons scroll
 * long labels as a marquee, and the message area takes focus only when its text is taller than its
 * ScrollView.
 */
package com.valbedex.androidx.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.zalnorel.mylibrary.R;
import com.valbedex.androidx.base.TidyBaseDialog;

/**
 * 说明:确认对话框
 */
public class TidyConfirmDialog<T> extends TidyBaseDialog implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Texts stay stored until onStart; a null or empty one leaves the layout's own text.
     */
    private CharSequence mTitle;
    private CharSequence mMessage;
    /**
     * Null keeps the layout's gravity; otherwise the value is passed to setGravity in onStart.
     */
    private Integer mMessageGravity;

    private CharSequence mCancelText;

    private CharSequence mConfirmText;

    private TextView mTitleTV;
    private TextView mMessageTV;
    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    private ScrollView mScrollView;

    /**
     * Handed back to both button listeners; set through the Builder or setExtra.
     */
    private T mExtra;

    private TidyOnCancelListener<T> mOnCancelListener;
    private TidyOnConfirmListener<T> mOnConfirmListener;


    /**
     * Private, so instances come only from Builder.build, always with the Tidy_V1_Dialog style.
     */
    private TidyConfirmDialog(Context context) {
        super(context, R.style.Tidy_V1_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until these lookups run the view fields are null, and the setters only store values.
        setContentView(R.layout.tidy_v1_dialog_confirm);

        mTitleTV = findViewById(R.id.tv_title);
        mScrollView = findViewById(R.id.scrollView);
        mMessageTV = findViewById(R.id.tv_message);
        mCancelBtn = findViewById(R.id.btn_cancel);
        mConfirmBtn = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, after the views exist, so stored texts are applied each time.
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        mCancelBtn.setOnFocusChangeListener(this);
        mConfirmBtn.setOnFocusChangeListener(this);
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTV.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mMessage)) {
            mMessageTV.setText(mMessage);
        }
        if (mMessageGravity != null) {
            mMessageTV.setGravity(mMessageGravity);
        }
        // Added on each start and removed in onStop, so repeated show and dismiss cycles keep a
        // single listener.
        mMessageTV.addOnLayoutChangeListener(mMessageOnLayoutChangeListener);
        if (!TextUtils.isEmpty(mCancelText)) {
            mCancelBtn.setText(mCancelText);
        }
        if (!TextUtils.isEmpty(mConfirmText)) {
            mConfirmBtn.setText(mConfirmText);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMessageTV.removeOnLayoutChangeListener(mMessageOnLayoutChangeListener);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int vId = v.getId();
        // Buttons are matched by id, so the layout must give them different ids.
        if (vId == mCancelBtn.getId()) {
            setTextViewFocusMarquee(mCancelBtn, hasFocus);
        } else if (vId == mConfirmBtn.getId()) {
            setTextViewFocusMarquee(mConfirmBtn, hasFocus);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == mCancelBtn.getId()) {
            if (mOnCancelListener != null) {
                // A listener returning true keeps the dialog open; false, or no listener at all,
                // dismisses it.
                if (!mOnCancelListener.onCancel(this, mExtra)) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        } else if (vId == mConfirmBtn.getId()) {
            if (mOnConfirmListener != null) {
                if (!mOnConfirmListener.onConfirm(this, mExtra)) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        }

    }

    public void setTidyTitle(CharSequence title) {
        this.mTitle = title;
        // Before onCreate the title is only stored and onStart shows it.
        if (mTitleTV == null) {
            return;
        }
        mTitleTV.setText(title);
    }


    public void setTidyTitle(@StringRes int titleId) {
        // The resource is resolved now through the dialog's context and kept as a string.
        this.mTitle = getContext().getString(titleId);
        if (mTitleTV == null) {
            return;
        }
        mTitleTV.setText(mTitle);
    }

    public void setTidyMessage(CharSequence message) {
        this.mMessage = message;
        if (mMessageTV == null) {
            return;
        }
        mMessageTV.setText(message);
    }

    public void setTidyMessage(@StringRes int messageId) {
        this.mMessage = getContext().getString(messageId);
        if (mMessageTV == null) {
            return;
        }
        mMessageTV.setText(mMessage);
    }

    public void setExtra(T extra) {
        this.mExtra = extra;
    }

    /**
     * Runs on each layout of the message view. A 600 px message in a 400 px ScrollView makes the
     * ScrollView focusable so keys can scroll it; a message that fits makes it unfocusable and
     * clears its focus.
     */
    View.OnLayoutChangeListener mMessageOnLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            boolean messageViewHeight = mMessageTV.getHeight() > mScrollView.getHeight();
            mScrollView.setFocusable(messageViewHeight);
            mScrollView.setFocusableInTouchMode(messageViewHeight);
            if (!messageViewHeight) {
                mScrollView.clearFocus();
            }
        }
    };

    /**
     * Marquee scrolling runs only on a selected TextView, so selection is switched together with
     * the ellipsize mode.
     */
    private static void setTextViewFocusMarquee(TextView textView, boolean focusMarquee) {
        if (focusMarquee) {
            textView.setSelected(true);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            textView.setSelected(false);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Returning true keeps the dialog open after confirm; false lets onClick dismiss it.
     */
    public interface TidyOnConfirmListener<T> {
        boolean onConfirm(TidyConfirmDialog<T> dialog, T extra);
    }

    /**
     * Same contract for the cancel button: true keeps the dialog showing.
     */
    public interface TidyOnCancelListener<T> {
        boolean onCancel(TidyConfirmDialog<T> dialog, T extra);
    }

    /**
     * Collects settings for build; cancelable defaults to true and unset texts keep the layout
     * defaults.
     */
    public static final class Builder<T> {
        private boolean mCancelable = true;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private Integer mMessageGravity;
        private CharSequence mCancelText;
        private CharSequence mConfirmText;

        private T mExtra;

        private TidyOnConfirmListener<T> mOnConfirmListener;
        private TidyOnCancelListener<T> mOnCancelListener;

        private Context mContext;

        public Builder(@NonNull Context context) {
            this.mContext = context;
        }

        public Builder<T> setCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        public Builder<T> setTitle(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        /**
         * String resources are resolved at once with the builder's context.
         */
        public Builder<T> setTitle(@StringRes int titleId) {
            this.mTitle = mContext.getString(titleId);
            return this;
        }

        public Builder<T> setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        public Builder<T> setMessage(@StringRes int messageId) {
            this.mMessage = mContext.getString(messageId);
            return this;
        }

        public Builder<T> setMessageGravity(int gravity) {
            this.mMessageGravity = gravity;
            return this;
        }

        public Builder<T> setCancelText(CharSequence cancelText) {
            this.mCancelText = cancelText;
            return this;
        }

        public Builder<T> setCancelText(@StringRes int cancelTextId) {
            this.mCancelText = mContext.getString(cancelTextId);
            return this;
        }

        public Builder<T> setConfirmText(CharSequence confirmText) {
            this.mConfirmText = confirmText;
            return this;
        }

        public Builder<T> setConfirmText(@StringRes int confirmTextId) {
            this.mConfirmText = mContext.getString(confirmTextId);
            return this;
        }


        public Builder<T> setExtra(T extra) {
            this.mExtra = extra;
            return this;
        }

        public Builder<T> setOnConfirmListener(TidyOnConfirmListener<T> onConfirmListener) {
            this.mOnConfirmListener = onConfirmListener;
            return this;
        }

        public Builder<T> setOnCancelListener(TidyOnCancelListener<T> onCancelListener) {
            this.mOnCancelListener = onCancelListener;
            return this;
        }

        public TidyConfirmDialog<T> build() {
            TidyConfirmDialog<T> tidyConfirmDialog = new TidyConfirmDialog<>(mContext);
            // The nested Builder writes the dialog's private fields directly.
            tidyConfirmDialog.setCancelable(mCancelable);
            tidyConfirmDialog.mTitle = mTitle;
            tidyConfirmDialog.mMessage = mMessage;
            tidyConfirmDialog.mMessageGravity = mMessageGravity;
            tidyConfirmDialog.mCancelText = mCancelText;
            tidyConfirmDialog.mConfirmText = mConfirmText;
            tidyConfirmDialog.mExtra = mExtra;
            tidyConfirmDialog.mOnConfirmListener = mOnConfirmListener;
            tidyConfirmDialog.mOnCancelListener = mOnCancelListener;
            // After copying, the builder drops its context, texts, extra and listeners; only the
            // cancelable flag keeps its value.
            mContext = null;
            mTitle = null;
            mMessage = null;
            mMessageGravity = null;
            mCancelText = null;
            mConfirmText = null;
            mExtra = null;
            mOnConfirmListener = null;
            mOnCancelListener = null;
            return tidyConfirmDialog;
        }
    }

}
