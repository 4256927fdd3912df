/*
 * Shows deletion progress in a dialog that outside touches cannot close, driven by seek calls that
 * carry a total and a current count. Each update is posted to the main thread and sets the bar and
 * a "current/total" label. The dialog closes once progress reaches 100, and a back press closes it
 * and notifies the cancel listener.
 */
package com.selnolia.control.file.dialog.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.selnolia.control.file.bean.DeleteState;
import com.selnolia.control.file.databinding.DialogDeleteStateBinding;

public class FileDeleteStateDialog extends BaseThemeDefaultDialog {
    private DialogDeleteStateBinding mBinding;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int min = 0;
    private int max = 100;
    private CancelListener listener;

    public FileDeleteStateDialog(Context context, CancelListener listener) {
        super(context, R.style.ThemeDefault);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DialogDeleteStateBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setupDialogPosition();
        setCanceledOnTouchOutside(false);
        // setMin exists only from API 26, so older versions keep the bar's default range and skip
        // the start value of 5.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBinding.seek.setMin(min);
            mBinding.seek.setMax(max);
            mBinding.seek.setProgress(5);
        }
        mBinding.infos.setVisibility(View.VISIBLE);
    }

    private void setupDialogPosition() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }
    }

    public void seek(DeleteState.NameValuePairs deleteState) {
        // Progress is the uncounted share of the total: total 20 and current 5 give 15 / 20 * 100
        // = 75, so it reaches 100 only when current is 0.
        int progress = (int) ((float) (deleteState.getDeleteTotalCount() - deleteState.getDeleteCurrentCount()) / deleteState.getDeleteTotalCount() * 100);
        // Updates that arrive while the dialog is hidden are dropped, not queued.
        if (this.isShowing()) {
            mHandler.post(() -> {
                mBinding.seek.setProgress(progress);
                int currentProgress = deleteState.getDeleteCurrentCount();
                int maxProgress = deleteState.getDeleteTotalCount();
                mBinding.infos.setText(currentProgress + "/" + maxProgress);
                if (progress >= max) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Only a back press notifies the listener; the other ways of closing do not.
        super.onBackPressed();
        if (listener != null) {
            listener.cancel();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the handler drops updates already posted, so no queued runnable touches the bar
        // after closing.
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface CancelListener {
        void cancel();
    }
}
