/*
 * A two-button confirmation dialog. Title and content are set through chained setters, and each
 * button reports to the OnDialogClickListener and then dismisses. Confirm passes isOk true, cancel
 * passes false, and the type argument is always 0.
 */
package com.selnolia.soundcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.databinding.DialogSoundQuestionBinding;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;

/**
 * 确认对话框
 */
public class SoundQuestionDialog extends SoundBaseDialog implements View.OnClickListener {

    private OnDialogClickListener mListener;
    private DialogSoundQuestionBinding questionBinding;

    public SoundQuestionDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    public SoundQuestionDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Both buttons are wired in the constructor, so the text setters can be called before
        // show.
        questionBinding = DialogSoundQuestionBinding.inflate(getLayoutInflater());
        this.setContentView(questionBinding.getRoot());
        questionBinding.btnCancel.setOnClickListener(this);
        questionBinding.btnConfirm.setOnClickListener(this);
    }

    /**
     * 设置标题文字
     */
    public SoundQuestionDialog setTitle(String title) {
        questionBinding.tvTitle.setText(title);
        return this;
    }


    /**
     * 设置标题
     */
    public SoundQuestionDialog setTitleRes(int strId) {
        questionBinding.tvTitle.setText(strId);
        return this;
    }

    /**
     * 设置内容文字
     */
    public SoundQuestionDialog setContent(String content) {
        questionBinding.tvContent.setText(content);
        return this;
    }

    /**
     * 设置内容文字
     */
    public SoundQuestionDialog setContentRes(int strId) {
        questionBinding.tvContent.setText(strId);
        return this;
    }


    /**
     * Returns Dialog rather than SoundQuestionDialog, so in a chain it must follow the text
     * setters.
     */
    public Dialog setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mListener = onDialogClickListener;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches close the dialog without going through onClick, so this
        // class sends no callback for them.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            if (mListener != null) {
                mListener.onClick(true, 0);
            }
            // The dialog closes even when no listener is set.
            dismiss();
        } else if (id == R.id.btn_cancel) {
            if (mListener != null) {
                mListener.onClick(false, 0);
            }
            dismiss();
        }
    }
}
