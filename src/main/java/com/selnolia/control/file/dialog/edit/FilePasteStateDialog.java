/*
 * Shows the progress of a copy as a seek bar plus a "current/total" size line, refreshed from
 * FileCopyStates snapshots passed to freshState. Each refresh is posted to a main-looper Handler,
 * so callers on other threads never touch the views directly. The dialog closes itself once
 * progress reaches 100, and dismiss clears any refreshes still queued. isShow reports a flag set
 * on window attach and cleared on detach, and back forwards cancel to StateListener.
 */
package com.selnolia.control.file.dialog.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.dialog.BaseThemeDefaultDialog;
import com.selnolia.control.file.bean.FileCopyStates;
import com.selnolia.control.file.databinding.DialogDeleteStateBinding;
import com.selnolia.control.file.tool.FileUtils;

public class FilePasteStateDialog extends BaseThemeDefaultDialog {
    private DialogDeleteStateBinding mBinding;
    private StateListener listener;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int min = 0;
    private int max = 100;
    /**
     * Volatile so isShow reads the current value from any thread; only the window attach and
     * detach callbacks write it.
     */
    private volatile boolean isShowing = false;

    public FilePasteStateDialog(Context context, StateListener listener) {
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
        // Min, max and the starting value are set only on API 26 and above, where SeekBar.setMin
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBinding.seek.setMin(min);
            mBinding.seek.setMax(max);
            mBinding.seek.setProgress(5);
        }
        mBinding.title.setText(R.string.copy);
        mBinding.infos.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isShowing = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isShowing = false;
    }

    public boolean isShow() {
        return isShowing;
    }

    private void setupDialogPosition() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(layoutParams);
    }

    public void freshState(FileCopyStates success) {
        // This checks Dialog.isShowing(), not the volatile field; snapshots that are null or
        // arrive while the dialog is hidden are dropped.
        if (success == null || !isShowing()) return;
        mHandler.post(() -> {
            mBinding.infos.setText(getProcessInfos(success));
            if (success.getNameValuePairs() != null) {
                FileCopyStates.NameValuePairsDTO d = success.getNameValuePairs();
                // The division is done in double so the fraction survives before scaling. For
                // example, 50 of 200 gives 0.25 × 100 = 25. The int cast truncates, so 199 of 200
                // shows 99.
                int progress = (int) (((double) d.getMCurrentSize() / d.getMTotalSize()) * 100);
                Log.d("23331", "freshState: " + progress);
                mBinding.seek.setProgress(progress);
                // Only an exact 100 closes the dialog, and the truncation above means that happens
                // once the current size reaches the total.
                if (progress == 100) {
                    dismiss();
                }
            }
        });
    }

    public String getProcessInfos(FileCopyStates success) {
        if (success.getNameValuePairs() == null) {
            // With no size data the line reads "0M" instead of a current/total pair.
            return "0M";
        }
        return FileUtils.formatFileSize(success.getNameValuePairs().getMCurrentSize()) + "/" +
                FileUtils.formatFileSize(success.getNameValuePairs().getMTotalSize());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (listener != null) {
            listener.cancel();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes posted refreshes that have not run yet, so none update the views after the
        // dialog is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    public interface StateListener {
        void cancel();
    }
}
