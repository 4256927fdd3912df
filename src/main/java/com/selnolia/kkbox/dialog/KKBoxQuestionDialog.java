package com.selnolia.kkbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.selnolia.kkbox.R;
import com.selnolia.tv_kkbox.databinding.DialogBoxQuestionBinding;

/**
 * Confirm/cancel dialog: the listener gets true on confirm, false on cancel (type 0), then the
 * dialog closes. Same layout as the TV part's question dialog.
 */
public class KKBoxQuestionDialog extends Dialog implements View.OnClickListener {
    private final DialogBoxQuestionBinding mBinding;
    private OnDialogClickListener mListener;

    public KKBoxQuestionDialog(@NonNull Context context) {
        super(context, R.style.base_dialog);
        mBinding = DialogBoxQuestionBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.btnCancel.setOnClickListener(this);
        mBinding.btnConfirm.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    public KKBoxQuestionDialog setTitleRes(int titleRes) {
        mBinding.tvTitle.setText(titleRes);
        return this;
    }

    public KKBoxQuestionDialog setContentRes(int contentRes) {
        mBinding.tvContent.setText(contentRes);
        return this;
    }

    public KKBoxQuestionDialog setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        boolean confirm = v.getId() == R.id.btn_confirm;
        if (mListener != null) {
            mListener.onClick(confirm, 0);
        }
        dismiss();
    }
}
