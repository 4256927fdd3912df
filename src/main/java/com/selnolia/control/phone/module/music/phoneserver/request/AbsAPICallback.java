/*
 * Base RxJava subscriber for the music control requests. Subclasses supply onNext, while
 * completion does nothing. Errors are reduced to a toast on connection failure plus a debug log.
 */
package com.selnolia.control.phone.module.music.phoneserver.request;

import android.content.Context;
import android.util.Log;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tool.ToastUtil;

import java.net.ConnectException;

import rx.Subscriber;

public abstract class AbsAPICallback<T> extends Subscriber<T> {

    private static final String TAG = "AbsAPICallback";

    Context mContext;

    public AbsAPICallback(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable error) {
        // The loop walks the cause chain but stops with error one step above the root. For A
        // caused by B caused by C, error ends as B; with no cause it stays the original exception,
        // and that is what the ConnectException test and the log see.
        Throwable throwable = error;
        while (throwable.getCause() != null) {
            error = throwable;
            throwable = throwable.getCause();
        }
        if (error instanceof ConnectException) ToastUtil.showToast(mContext, R.string.operate_fail);
        Log.d(TAG, String.valueOf(error.getMessage()));
    }
}
