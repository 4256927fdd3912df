/*
 * Shows a themed loading dialog. Each time it starts, it runs loadInBackground on a new thread,
 * then on the main thread dismisses itself and passes the result or the exception to the listener.
 * The Handler created in onStart also acts as a token for that start: onStop clears and nulls it,
 * and a task whose captured handler no longer matches drops its outcome.
 */
package com.zalnorel.applemusic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.zalnorel.applemusic.R;

public abstract class LoaderDialog<T> extends Dialog {
    /**
     * Volatile because the worker thread writes it and the main thread reads it. It is set even
     * when the load has been cancelled.
     */
    private volatile T mResult;

    private Handler mHandler;

    private OnLoaderDialogListener<T> mListener;

    public LoaderDialog(@NonNull Context context) {
        super(context, R.style.AppleMusicDefaultTheme_LoaderDialog);
        setContentView(R.layout.applemusic__common__dialog_loader);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Must be assigned before the Task is built, because Task copies mHandler when it is
        // constructed.
        mHandler = new Handler(Looper.getMainLooper());

        new Thread(new Task()).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mHandler != null) {
            // Removing pending posts and nulling the field cancels both queued callbacks and any
            // task that is still loading.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public T getResult() {
        return mResult;
    }

    public void setListener(OnLoaderDialogListener<T> listener) {
        mListener = listener;
    }

    protected abstract T loadInBackground();

    class Task implements Runnable {
        private final Handler mTaskHandler = mHandler;

        @Override
        public void run() {
            try {
                mResult = loadInBackground();
            } catch (Exception e) {
                // 检查是否已经取消
                Handler handler = mTaskHandler;
                // The handler of this start; if it is no longer the current one, this load was
                // cancelled.
                if (mHandler != handler) {
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the main thread, because a stop or restart can happen
                        // between the post and the run.
                        if (mHandler != handler) {
                            return;
                        }
                        dismiss();
                        if (mListener != null) {
                            mListener.onException(LoaderDialog.this, e);
                        }
                    }
                });
                return;
            }

            // 检查是否已经取消
            Handler handler = mTaskHandler;
            if (mHandler != handler) {
                return;
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Same recheck as the exception path: a stop or restart after posting drops
                    // the result.
                    if (mHandler != handler) {
                        return;
                    }
                    dismiss();
                    if (mListener != null) {
                        mListener.onLoadFinished(LoaderDialog.this, mResult);
                    }
                }
            });
        }
    }
}
