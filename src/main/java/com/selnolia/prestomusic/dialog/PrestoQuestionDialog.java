/*
 * A yes/no dialog. The constructor inflates the layout and routes both buttons to this dialog's
 * onClick. Chainable setters fill in the title, content and backgrounds. A button tap tells the
 * optional listener which button was pressed, with true for confirm, false for cancel and 0 as the
 * position, and then dismisses the dialog.
 */
package com.selnolia.prestomusic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.databinding.DialogPrestoQuestionBinding;

public class PrestoQuestionDialog extends PrestoThemeDefaultDialog implements View.OnClickListener {
    private DialogPrestoQuestionBinding mBinding;
    private OnDialogClickListener mListener;

    public PrestoQuestionDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    public PrestoQuestionDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The view binding is built in the constructor rather than in onCreate, so the setters
        // below can be called right after construction and before show().
        mBinding = DialogPrestoQuestionBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.btnCancel.setOnClickListener(this);
        mBinding.btnConfirm.setOnClickListener(this);
    }

    public PrestoQuestionDialog setTitle(String title) {
        mBinding.tvTitle.setText(title);
        return this;
    }

    public PrestoQuestionDialog setTitleRes(int title) {
        mBinding.tvTitle.setText(title);
        return this;
    }

    public PrestoQuestionDialog setContent(String content) {
        mBinding.tvContent.setText(content);
        return this;
    }

    public PrestoQuestionDialog setContentRes(int content) {
        mBinding.tvContent.setText(content);
        return this;
    }

    public PrestoQuestionDialog setConfirmBg(int confirmBg) {
        mBinding.btnConfirm.setBackgroundResource(confirmBg);
        return this;
    }

    public PrestoQuestionDialog setDialogBg(int dialogBg) {
        mBinding.lLayout.setBackgroundResource(dialogBg);
        return this;
    }

    /**
     * This setter returns the base Dialog type, so it ends a fluent chain; put it last, just
     * before show().
     */
    public Dialog setOnDialogClickListener(OnDialogClickListener mListener) {
        this.mListener = mListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the dialog is cancelled by the back key or an outside tap, it closes without calling
        // mListener, because only the button clicks in onClick notify the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // The listener is optional and null-checked, but the dialog dismisses after either button
        // whether or not a listener is set.
        int vId = v.getId();
        if (vId == R.id.btn_confirm) {
            if (mListener != null) {
                mListener.onClick(true, 0);
            }
            dismiss();
        } else if (vId == R.id.btn_cancel) {
            if (mListener != null) {
                mListener.onClick(false, 0);
            }
            dismiss();
        }
    }
}
