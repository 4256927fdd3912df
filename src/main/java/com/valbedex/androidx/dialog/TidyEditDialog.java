/*
 * Shows a dialog with a title, one text field and cancel/confirm buttons, built through the nested
 * Builder, which copies its settings into the dialog's fields and then clears its own. onCreate
 * inflates the layout and finds the views. onStart wires the buttons and copies the stored title,
 * content, hint and input type into the views, so values set before showing take effect on each
 * start. The public setters store a value and also push it to the view once the views exist. A
 * button click passes the typed text and the extra value to the matching listener, whose return
 * value decides whether the dialog stays open.
 */
package com.valbedex.androidx.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.zalnorel.mylibrary.R;
import com.valbedex.androidx.base.TidyBaseDialog;

/**
 * T is the type of the caller-supplied extra value, which is handed back unchanged to both
 * listeners.
 */
public class TidyEditDialog<T> extends TidyBaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    private CharSequence mTitle;
    private CharSequence mContent;
    /**
     * Zero means no input type was given, and onStart then leaves the layout's own input type in
     * place.
     */
    private int mInputType;
    private CharSequence mHint;
    private T mExtra;
    private TidyOnConfirmListener<T> mOnConfirmListener;
    private TidyOnCancelListener<T> mOnCancelListener;

    private TextView mTitleTv;
    private EditText mContentEt;
    private TextView mCancelBtn;
    private TextView mConfirmBtn;

    /**
     * Private, so instances come only from Builder.build().
     */
    private TidyEditDialog(@NonNull Context context) {
        super(context, R.style.Tidy_V1_Dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载布局
        setContentView(R.layout.tidy_v1_dialog_edit);

        mTitleTv = findViewById(R.id.tv_title);
        mContentEt = findViewById(R.id.et_content);
        mCancelBtn = findViewById(R.id.btn_cancel);
        mConfirmBtn = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 加载事件
        mCancelBtn.setOnClickListener(this);
        // Setting a listener replaces the previous one, so running this on every start does not
        // stack handlers.
        mConfirmBtn.setOnClickListener(this);
        mCancelBtn.setOnFocusChangeListener(this);
        mConfirmBtn.setOnFocusChangeListener(this);

        // 加载数据
        if (mInputType != 0){
            mContentEt.setInputType(mInputType);
        }
        // Empty or null values are skipped so the layout's own text stays. Because this runs on
        // every start, a stored content value overwrites whatever was typed during an earlier
        // showing.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTv.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mContent)) {
            mContentEt.setText(mContent);
        }
        if (!TextUtils.isEmpty(mHint)) {
            mContentEt.setHint(mHint);
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (id == mCancelBtn.getId()){
            setTextViewFocusMarquee(mCancelBtn,hasFocus);
        } else if (id == mConfirmBtn.getId()){
            setTextViewFocusMarquee(mConfirmBtn,hasFocus);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // For either button, a listener returning true keeps the dialog open, for example to
        // reject invalid input. A return of false, or having no listener, dismisses it.
        if (id == mCancelBtn.getId()) {
            if (mOnCancelListener != null) {
                boolean isStop = mOnCancelListener.onCancel(this,mExtra);
                if (!isStop){
                    dismiss();
                }
            } else {
                dismiss();
            }
        } else if (id == mConfirmBtn.getId()) {
            if (mOnConfirmListener != null) {
                // The confirm listener receives the field's current text at click time, not
                // mContent.
                boolean isStop = mOnConfirmListener.onConfirm(this,mContentEt.getText().toString(),mExtra);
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
        // Before onCreate the views are null, so the value is only stored and onStart applies it
        // later.
        if (mTitleTv == null){
            return;
        }
        mTitleTv.setText(title);
    }

    public void setTidyTitle(int title) {
        // The resource id is resolved right away, so the stored title is the string, not the id.
        mTitle = getContext().getString(title);
        if (mTitleTv == null){
            return;
        }
        mTitleTv.setText(mTitle);
    }

    public void setTidyContent(CharSequence message) {
        mContent = message;
        if (mContentEt == null){
            return;
        }
        mContentEt.setText(message);
    }

    public void setTidyContent(int message) {
        mContent = getContext().getString(message);
        if (mContentEt == null){
            return;
        }
        mContentEt.setText(mContent);
    }

    /**
     * The value is only stored and read when a button is clicked, so a change made while the
     * dialog is shown applies to the next click.
     */
    public void setExtra(T extra){
        mExtra = extra;
    }

    /**
     * 设置文字跑马灯
     */
    private static void setTextViewFocusMarquee(TextView textView, boolean hasFocus){
        // A TextView marquee scrolls only while the view is selected, so selection and ellipsize
        // change together. Losing focus returns the text to an end ellipsis.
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
        private CharSequence mContent;
        private CharSequence mHint;
        private int mInputType;
        private Context mContext;
        private T mExtra;
        private TidyOnConfirmListener<T> mOnConfirmListener;
        private TidyOnCancelListener<T> mOnCancelListener;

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

        public Builder<T> setContent(CharSequence content) {
            mContent = content;
            return this;
        }

        public Builder<T> setContent(@StringRes int contentId) {
            mContent = mContext.getString(contentId);
            return this;
        }

        public Builder<T> setInputType(int inputType) {
            mInputType= inputType;
            return this;
        }

        public Builder<T> setHint(CharSequence hint) {
            mHint = hint;
            return this;
        }

        public Builder<T> setHint(@StringRes int hintId) {
            mHint = mContext.getString(hintId);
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

        public Builder<T> setOnCancelListener(TidyOnCancelListener<T> listener) {
            mOnCancelListener = listener;
            return this;
        }

        /**
         * Copies the settings into a new dialog and then drops the builder's references.
         * mCancelable and mInputType are not reset and the context is cleared, so each builder
         * serves a single build.
         */
        public TidyEditDialog<T> build() {
            TidyEditDialog<T> dialog = new TidyEditDialog<>(mContext);
            dialog.setCancelable(mCancelable);
            dialog.mTitle = mTitle;
            dialog.mContent = mContent;
            dialog.mInputType = mInputType;
            dialog.mHint = mHint;
            dialog.mExtra = mExtra;
            dialog.mOnConfirmListener = mOnConfirmListener;
            dialog.mOnCancelListener = mOnCancelListener;
            mContext = null;
            mTitle = null;
            mContent = null;
            mHint = null;
            mExtra = null;
            mOnConfirmListener = null;
            mOnCancelListener = null;
            return dialog;
        }

    }


    /**
     * Returning true keeps the dialog open after confirm. newContent is the text in the field when
     * the button was clicked.
     */
    public interface TidyOnConfirmListener<T> {
        boolean onConfirm(TidyEditDialog<T> dialog,String newContent,T extra);
    }

    /**
     * Returning true keeps the dialog open after cancel.
     */
    public interface TidyOnCancelListener<T> {
        boolean onCancel(TidyEditDialog<T> dialog,T extra);
    }

}
