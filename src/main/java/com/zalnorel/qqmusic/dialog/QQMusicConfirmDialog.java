/*
 * Confirmation dialog that shows a message with cancel and OK buttons and reports only OK to its
 * onDialogClickListener. The message and listener come in through the constructor and are bound in
 * onCreate, where the layout is inflated, so they are in place when the dialog is first shown.
 */
package com.zalnorel.qqmusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.base.QQMusicBaseDialog;
import com.zalnorel.qqmusic.databinding.QqmusicDialogConfirmBinding;

/**
 * 确认弹窗
 */
public class QQMusicConfirmDialog extends QQMusicBaseDialog implements View.OnClickListener {

    private Context context;
    private String message;

    private onDialogClickListener dialogClickListener;
    private QqmusicDialogConfirmBinding binding;

    public QQMusicConfirmDialog(@NonNull Context context, String message, onDialogClickListener dialogClickListener) {
        super(context, R.style.QQMusicDialogThemeDefault);
        this.context = context;
        this.message = message;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QqmusicDialogConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.message.setText(message);
        binding.cancel.setOnClickListener(this);
        binding.ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel has no action of its own. Both buttons fall through to dismiss, and OK reports
        // its view before the dialog closes.
        if (id == R.id.cancel) {
            //取消
        } else if (id == R.id.ok) {
            dialogClickListener.onConfirm(v);
        }
        dismiss();
    }

    @Override
    public boolean isShowBottomAnimation() {
        return false;
    }

    /**
     * Single callback for the OK button, which receives the clicked view.
     */
    public interface onDialogClickListener {
        void onConfirm(View v);
    }
}
