package com.zalnorel.applemusic.dialog;

import android.app.Dialog;

/**
 * Both callbacks receive the dialog that ran the load.
 */
public interface OnLoaderDialogListener<T> {

    /**
     * 加载完成
     *
     * @param dialog
     * @param result
     */
    void onLoadFinished(Dialog dialog, T result);

    /**
     * 发生异常时
     *
     * @param e
     */
    void onException(Dialog dialog, Exception e);


}
