/*
 * Lets the user view and rewrite a block of text in a centred dialog and hands the edited text to
 * OnSaveClickListener when Save is pressed. setContent fills the field, or shows a placeholder
 * hint when there is nothing to show. The back button dismisses without reporting.
 */
package com.selnolia.control.phone.module.poster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogPosterMovieInfoChangeBinding;

public class MovieInfoChangeDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private DialogPosterMovieInfoChangeBinding binding;
    private OnSaveClickListener mListener;

    public MovieInfoChangeDialog(@NonNull Context context) {
        this(context, R.style.base_dialog);
    }

    public MovieInfoChangeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        binding = DialogPosterMovieInfoChangeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
    }

    /**
     * Focuses the edit field and asks the input method to show the keyboard; SHOW_IMPLICIT lets
     * the system decline if the user did not explicitly ask for it.
     */
    private void requestFocus() {
        binding.edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.edit, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Reverses requestFocus: drops focus and hides the keyboard using the field's window token.
     */
    private void clearFocus() {
        binding.edit.clearFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.edit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public MovieInfoChangeDialog setContent(String content) {
        // Null and empty strings both count as empty; in that case the text is left unchanged and
        // only the hint is set.
        if (TextUtils.isEmpty(content)) {
            binding.edit.setHint(R.string.poster_no_info);
        } else {
            binding.edit.setText(content);
        }
        return this;
    }

    public MovieInfoChangeDialog setContentListener(OnSaveClickListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Both branches centre the dialog and wrap its height; only the width changes, filling
            // the screen when getOrientation() returns true.
            if (OrientationUtil.getOrientation()) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
            } else {
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
            }
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            dismiss();
        } else if (id == R.id.edit) {
            requestFocus();
        } else if (id == R.id.tv_save){
            // Reports the field's current text, which can be empty even when setContent gave text.
            if (mListener != null) mListener.onSaveClick(binding.edit.getText().toString());
            dismiss();
        }
    }


    public interface OnSaveClickListener {
        void onSaveClick(String content);
    }
}
