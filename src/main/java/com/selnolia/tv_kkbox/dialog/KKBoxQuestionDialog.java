/*
 * A yes/no confirmation dialog with chained setters for the title and content, given as text or as
 * a resource id. Confirm reports true and cancel reports false to the optional listener, and both
 * then dismiss the dialog. Closing it with back or an outside touch dismisses it without calling
 * the listener.
 */
package com.selnolia.tv_kkbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.databinding.DialogBoxQuestionBinding;

public class KKBoxQuestionDialog extends Dialog implements View.OnClickListener {

    private DialogBoxQuestionBinding mBinding;
    private OnDialogClickListener mListener;

    public KKBoxQuestionDialog(@NonNull Context context) {
        this(context, R.style.base_dialog);
    }

    public KKBoxQuestionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DialogBoxQuestionBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The buttons are wired here, unlike the cancel handler in the other dialogs, so onClick
        // actually receives these clicks.
        mBinding.btnCancel.setOnClickListener(this);
        mBinding.btnConfirm.setOnClickListener(this);
    }
    public KKBoxQuestionDialog setTitle(String title) {
        mBinding.tvTitle.setText(title);
        return this;
    }

    public KKBoxQuestionDialog setTitleRes(int titleRes) {
        mBinding.tvTitle.setText(titleRes);
        return this;
    }

    public KKBoxQuestionDialog setContent(String content) {
        mBinding.tvContent.setText(content);
        return this;
    }
    public KKBoxQuestionDialog setContentRes(int contentRes) {
        mBinding.tvContent.setText(contentRes);
        return this;
    }
    @NonNull
    public Dialog setOnDialogClickListener(@Nullable OnDialogClickListener l) {
        mListener = l;
        return this;
    }

    @NonNull
    public Dialog setConfirmRequestFocus() {
        // Posted so focus is requested after the button is attached and laid out, making confirm
        // the default focused button on a TV remote.
        mBinding.btnConfirm.post(new Runnable() {
            @Override
            public void run() {
                mBinding.btnConfirm.requestFocus();
            }
        });
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the dialog is first created on show, so these settings apply even to dialogs
        // built without calling them.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            if (mListener != null) {
                // The position argument is always 0 here; only the boolean tells confirm from
                // cancel.
                mListener.onClick(true, 0);
            }
            dismiss();
        } else if (id == R.id.btn_cancel) {
            if (mListener != null) {
                mListener.onClick(false, 0);
            }
            dismiss();
        }
    }
}
