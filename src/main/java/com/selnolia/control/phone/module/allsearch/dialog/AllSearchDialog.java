/*
 * Shows a themed confirm dialog with a title, a message, confirm and cancel buttons and a close
 * icon, and reports the user's choice to an OnDialogClickListener. The layout is inflated in the
 * constructor, so the chained setters can fill in text, backgrounds and visibility before the
 * dialog is shown. onCreate then sizes the window for the current orientation. A click on any of
 * the three wired controls dismisses the dialog, and only the two buttons notify the listener.
 */
package com.selnolia.control.phone.module.allsearch.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogAllSearchBinding;
import com.selnolia.sonymusic.dialog.OnDialogClickListener;

public class AllSearchDialog extends BaseThemeDefaultDialog implements View.OnClickListener {

    private OnDialogClickListener mListener;
    private DialogAllSearchBinding mBinding;

    public AllSearchDialog(@NonNull Context context) {
        this(context, R.style.base_dialog);
    }

    public AllSearchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Inflating here rather than in onCreate means mBinding is already set when the setters
        // run, even if they are called right after construction.
        mBinding = DialogAllSearchBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.btnCancel.setOnClickListener(this);
        mBinding.btnConfirm.setOnClickListener(this);
        mBinding.ivClose.setOnClickListener(this);
    }

    /**
     * Every setter returns this so calls can be chained, for example new
     * AllSearchDialog(ctx).setTitle(t).setContent(c).show().
     */
    public AllSearchDialog setTitle(String title) {
        mBinding.tvTitle.setText(title);
        return this;
    }

    public AllSearchDialog setTitleRes(int res) {
        mBinding.tvTitle.setText(res);
        return this;
    }

    public AllSearchDialog setContent(String content) {
        mBinding.tvContent.setText(content);
        return this;
    }

    public AllSearchDialog setContentRes(int res) {
        mBinding.tvContent.setText(res);
        return this;
    }

    public AllSearchDialog setConfirm(String content) {
        mBinding.btnConfirm.setText(content);
        return this;
    }

    public AllSearchDialog setConfirmRes(int res) {
        mBinding.btnConfirm.setText(res);
        return this;
    }

    public AllSearchDialog setCancel(String content) {
        mBinding.btnCancel.setText(content);
        return this;
    }

    public AllSearchDialog setCancelRes(int res) {
        mBinding.btnCancel.setText(res);
        return this;
    }

    public AllSearchDialog setConfirmGradeBg() {
        mBinding.btnConfirm.setBackgroundResource(R.drawable.st_sony_btn_confirm2);
        return this;
    }

    /**
     * @param listener 点击监听
     */

    public AllSearchDialog setOnDialogClickListener(OnDialogClickListener listener) {
        // Stored as given. Null is accepted because onClick checks for it before each call.
        this.mListener = listener;
        return this;
    }

    public AllSearchDialog setCloseIsShow(boolean isShow) {
        mBinding.ivClose.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            // When getOrientation returns true the dialog spans the full window width; otherwise
            // it only takes the width of its content. Both branches center it.
            if (OrientationUtil.getOrientation()) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
                layoutParams.gravity = Gravity.CENTER;//对齐方式
                window.setAttributes(layoutParams);
            } else {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;//宽度
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
                layoutParams.gravity = Gravity.CENTER;//对齐方式
                window.setAttributes(layoutParams);

            }
        }
        // A back press or a touch outside closes the dialog by cancelling it, which does not go
        // through onClick, so the listener gets no call in that case.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Confirm reports true and cancel reports false. The close icon matches neither id, so it
        // only reaches dismiss.
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            if (mListener != null) mListener.onClick(true);
        } else if (id == R.id.btn_cancel) {
            if (mListener != null) mListener.onClick(false);
        }
        dismiss();
    }
}
