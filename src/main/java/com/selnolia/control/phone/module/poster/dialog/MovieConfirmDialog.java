/*
 * Displays a modal title and message with Save and Cancel buttons and reports which one was
 * pressed as a boolean to an optional callback before it dismisses itself. Callers set the text
 * through the chainable setters, in string or resource form, before show.
 */
package com.selnolia.control.phone.module.poster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogPosterMovieConfirmBinding;

public class MovieConfirmDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private DialogPosterMovieConfirmBinding binding;
    private OnClickListener listener;

    /**
     * Receives true for Save and false for Cancel; closing the dialog by any other route does not
     * call it.
     */
    public interface OnClickListener{
        void onConfirm(boolean isSave);
    }

    public MovieConfirmDialog setOnClickListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public MovieConfirmDialog(@NonNull Context context) {
        this(context, R.style.base_dialog);
    }

    public MovieConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        binding = DialogPosterMovieConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.save.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
    }

    public MovieConfirmDialog setTitleRes(int titleId) {
        binding.title.setText(titleId);
        return this;
    }

    public MovieConfirmDialog setTitle(String title) {
        binding.title.setText(title);
        return this;
    }

    public MovieConfirmDialog setContent(String content) {
        binding.content.setText(content);
        return this;
    }

    public MovieConfirmDialog setContentRes(int contentRes) {
        binding.content.setText(contentRes);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Only the width depends on getOrientation(): it fills the screen when that returns
            // true and wraps otherwise. The height always wraps and the dialog is always centred.
            if (OrientationUtil.getOrientation()) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save) {
            // A null listener is allowed; the dialog still closes.
            if (listener != null) listener.onConfirm(true);
            dismiss();
        } else if (id == R.id.cancel) {
            if (listener != null) listener.onConfirm(false);
            dismiss();
        }
    }
}
