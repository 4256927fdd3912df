/*
 * Shows a title and a body text in a dialog that uses the base_dialog style by default. The
 * constructor inflates the binding and sets it as the content view. setContent fills the two text
 * views and returns the dialog so calls can be chained. onCreate makes the dialog cancelable by
 * back or by a touch outside, and sizes its window to 800 by 670 dp.
 */
package com.selnolia.prestomusic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.databinding.DialogPrestoInfoBinding;
import com.selnolia.util.DensityUtil;

/**
 * 标题与内容说明弹窗
 */
public class PrestoInfoDialog extends Dialog {
    private DialogPrestoInfoBinding binding;

    private Context mContext;

    public PrestoInfoDialog(@NonNull Context context) {
        this(context, R.style.base_dialog);
    }

    public PrestoInfoDialog(@NonNull Context context, int theme) {
        super(context, theme);
        mContext = context;
        // The binding is created here rather than in onCreate, so setContent can be called before
        // show().
        binding = DialogPrestoInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public PrestoInfoDialog setContent(String title, String content) {
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // onCreate runs when the dialog is first shown, so the size is applied then. The null
        // check covers a dialog that has no window.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = DensityUtil.dp2px(mContext, 800f);
            attributes.height = DensityUtil.dp2px(mContext, 670f);
            window.setAttributes(attributes);
        }
    }


}
