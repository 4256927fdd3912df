package com.selnolia.control.phone.base;

import com.zalnorel.mylibrary.dialog.ProgressDialog;

/**
 * The shell's base fragment: {@link com.zalnorel.mylibrary.base.BaseFragment} (the saved device,
 * toasts, disposables, permissions, device messages) under the name the shell's fragments extend,
 * with the progress dialog they open while they wait for the device.
 */
public class BaseFragment extends com.zalnorel.mylibrary.base.BaseFragment {
    private ProgressDialog mProgressDialog;

    /**
     * Shows the waiting dialog over the screen; nothing while the fragment has no context.
     */
    public void openProgress() {
        if (getContext() == null) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void closeProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        closeProgress();
        super.onDestroy();
    }
}
