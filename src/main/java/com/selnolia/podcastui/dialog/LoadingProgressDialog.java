/*
 * Holds a loading dialog that is built on demand. createLoadingDialog must run first; until then
 * showDialog and closeDialog do nothing because the field is null. Each call to create builds a
 * new dialog and stores it in the public field.
 */
package com.selnolia.podcastui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.selnolia.podcastui.R;

import java.util.Objects;

public class LoadingProgressDialog {
    public Dialog dialog;

    public void createLoadingDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_progress_dialog, null);// 得到加载view
        dialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        // The back key can cancel the dialog, but touches outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);// 设置布局
        Window window = dialog.getWindow();
        // A dim amount of 0 leaves the screen behind undimmed. requireNonNull throws if the dialog
        // has no window.
        Objects.requireNonNull(window).setDimAmount(0f);
    }

    public void showDialog() {
        if (null != dialog) {
            dialog.show();
        }
    }

    public void closeDialog() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}
