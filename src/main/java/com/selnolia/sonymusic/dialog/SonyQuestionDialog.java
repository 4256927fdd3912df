package com.selnolia.sonymusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnolia.sonymusic.R;
import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;

/**
 * A question with cancel and confirm; the listener hears which was pressed. setConfirmGradeBg
 * gives the confirm button the membership's gold.
 */
public class SonyQuestionDialog extends BaseThemeDefaultDialog implements View.OnClickListener {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView btnCancel;
    private final TextView btnConfirm;
    private OnDialogClickListener listener;

    public SonyQuestionDialog(@NonNull Context context) {
        super(context, R.style.DefaultDialog);
        setContentView(R.layout.dialog_sony_question);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public SonyQuestionDialog setTitleRes(int resId) {
        tvTitle.setText(resId);
        return this;
    }

    public SonyQuestionDialog setContentRes(int resId) {
        tvContent.setText(resId);
        return this;
    }

    public SonyQuestionDialog setConfirmRes(int resId) {
        btnConfirm.setText(resId);
        return this;
    }

    public SonyQuestionDialog setConfirmGradeBg() {
        btnConfirm.setBackgroundResource(R.drawable.st_sony_grade_btn_bg);
        btnConfirm.setTextColor(getContext().getResources().getColor(R.color.sony_text_light));
        return this;
    }

    public SonyQuestionDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        boolean confirm = v.getId() == R.id.btn_confirm;
        dismiss();
        if (listener != null) {
            listener.onClick(confirm);
        }
    }
}
