/*
 * Shows a dialog with a title, a message and one confirm button, built through the nested Builder,
 * which copies its settings into the dialog and then clears its own. onCreate inflates the layout
 * and finds the views. onStart wires the button and copies any non-empty title and message into
 * the views on each start. The public setters store a value and push it to the view once it
 * exists. Clicking confirm passes the extra value to the listener, whose return value decides
 * whether the dialog stays open.
 */
package com.valbedex.androidx.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.zalnorel.mylibrary.R;
import com.valbedex.androidx.base.TidyBaseDialog;

/**
 * T is the type of the extra value, which is returned unchanged to the confirm listener.
 */
public class TidyNoteDialog<T> extends TidyBaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    private CharSequence mTitle;
    private CharSequence mMessage;
    private T mExtra;
    private TidyOnConfirmListener<T> mOnConfirmListener;

    private TextView mTitleTV;
    private TextView mMessageTV;
    private TextView mConfirmBtn;

    /**
     * Private, so instances come only from Builder.build().
     */
    private TidyNoteDialog(@NonNull Context context) {
        super(context, R.style.Tidy_V1_Dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载布局
        setContentView(R.layout.tidy_v1_dialog_note);

        mTitleTV = findViewById(R.id.tv_title);
        mMessageTV = findViewById(R.id.tv_message);
        mConfirmBtn = findViewById(R.id.btn_confirm);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // 加载事件
        mConfirmBtn.setOnClickListener(this);
        mConfirmBtn.setOnFocusChangeListener(this);

        // 加载数据
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTV.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mMessage)) {
            mMessageTV.setText(mMessage);
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        // Only the confirm button registers this listener, so focus changes from other views are
        // ignored.
        if (id == mConfirmBtn.getId()){
            setTextViewFocusMarquee(mConfirmBtn, hasFocus);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mConfirmBtn.getId()) {
            // A listener returning true keeps the dialog open, while false or no listener
            // dismisses it.
            if (mOnConfirmListener != null) {
                boolean isStop = mOnConfirmListener.onConfirm(this,mExtra);
                if (!isStop){
                    dismiss();
                }
            } else {
                dismiss();
            }
        }
    }

    public void setTidyTitle(CharSequence title) {
        mTitle = title;
        // Views are null before onCreate, so the value is only stored and onStart applies it
        // later.
        if (mTitleTV == null){
            return;
        }
        mTitleTV.setText(mTitle);
    }

    public void setTidyTitle(int title) {
        mTitle = getContext().getString(title);
        if (mTitleTV == null){
            return;
        }
        mTitleTV.setText(mTitle);
    }

    public void setTidyMessage(CharSequence message) {
        mMessage = message;
        if (mMessageTV == null){
            return;
        }
        mMessageTV.setText(mMessage);
    }

    public void setTidyMessage(int message) {
        // The resource id is turned into its string here, and that string is what onStart applies.
        mMessage = getContext().getString(message);
        if (mMessageTV == null){
            return;
        }
        mMessageTV.setText(mMessage);
    }

    /**
     * The value is read at click time, so a change made while the dialog is shown applies to the
     * next confirm.
     */
    public void setExtra(T extra){
        mExtra = extra;
    }

    /**
     * 设置文字跑马灯
     */
    private static void setTextViewFocusMarquee(TextView textView, boolean hasFocus){
        // A TextView marquee scrolls only while the view is selected, so selection and ellipsize
        // change together. Losing focus restores the end ellipsis.
        if (hasFocus){
            // 设置走马灯
            textView.setSelected(true);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            // 恢复椭圆
            textView.setSelected(false);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public static final class Builder<T> {

        private boolean mCancelable = true;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private Context mContext;
        private T mExtra;
        private TidyOnConfirmListener<T> mOnConfirmListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder<T> setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder<T> setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder<T> setTitle(@StringRes int titleId) {
            mTitle = mContext.getString(titleId);
            return this;
        }

        public Builder<T> setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder<T> setMessage(@StringRes int messageId) {
            mMessage = mContext.getString(messageId);
            return this;
        }

        public Builder<T> setExtra(T data) {
            mExtra = data;
            return this;
        }

        public Builder<T> setOnConfirmListener(TidyOnConfirmListener<T> listener) {
            mOnConfirmListener = listener;
            return this;
        }

        /**
         * Copies the settings into a new dialog and then drops the builder's references.
         * mCancelable is not reset and the context is cleared, so each builder serves a single
         * build.
         */
        public TidyNoteDialog<T> build() {
            TidyNoteDialog<T> dialog = new TidyNoteDialog<>(mContext);
            dialog.setCancelable(mCancelable);
            dialog.mTitle = mTitle;
            dialog.mMessage = mMessage;
            dialog.mExtra = mExtra;
            dialog.mOnConfirmListener = mOnConfirmListener;
            mContext = null;
            mTitle = null;
            mMessage = null;
            mExtra = null;
            mOnConfirmListener = null;
            return dialog;
        }

    }


    /**
     * Returning true keeps the dialog open after the click.
     */
    public interface TidyOnConfirmListener<T> {
        boolean onConfirm(TidyNoteDialog<T> dialog,T extra);
    }

}
