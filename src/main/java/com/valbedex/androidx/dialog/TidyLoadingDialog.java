/*
 * Shows a tip dialog while a Callable runs off the UI thread, then hands its result or error to a
 * listener. The nested Builder copies its settings into the dialog. onCreate inflates the layout
 * and creates the handler, and onStart shows the tip and, if a Callable was set, starts a thread
 * running Task. Task runs the Callable in a FutureTask on a further thread, waits for it with the
 * optional timeout, and posts result() or exception() back through the handler. The dialog is also
 * a LifecycleOwner whose registry follows its create, start and stop callbacks.
 */
package com.valbedex.androidx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.zalnorel.mylibrary.R;
import com.valbedex.androidx.async.TidySafeHandler;
import com.valbedex.androidx.async.TidySafeTask;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class TidyLoadingDialog<Result> extends Dialog implements LifecycleOwner {

    /**
     * A timeout of zero or less makes Task wait for the Callable without any limit.
     */
    public static final int DEFAULT_TIMEOUT = 0;

    private final LifecycleRegistry mRegistry = new LifecycleRegistry(this);
    private CharSequence mTip;
    private long mTimeout = DEFAULT_TIMEOUT;
    private Callable<Result> mCallable;
    private OnCompleteListener<Result> mOnCompleteListener;
    private TextView mTipTv;
    /**
     * Created in onCreate. Task posts its outcome through this handler instead of calling the
     * dialog directly from the worker thread.
     */
    private MainHandler<Result> mMainHandler;

    private TidyLoadingDialog(@NonNull Context context) {
        super(context, R.style.Tidy_V1_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tidy_v1_dialog_loading);

        mTipTv = findViewById(R.id.tv_tip);
        // The registry moves to CREATED here, to STARTED in onStart, and back to CREATED in
        // onStop.
        mRegistry.setCurrentState(Lifecycle.State.CREATED);

        mMainHandler = new MainHandler<>(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        mRegistry.setCurrentState(Lifecycle.State.STARTED);
        if (!TextUtils.isEmpty(mTip)){
            mTipTv.setText(mTip);
        }

        // Without a Callable the dialog only shows the tip and stays until it is dismissed
        // elsewhere. onStart runs on every show, so each show starts a new run of the Callable.
        if (mCallable == null){
            return;
        }

        // run task
         new Thread(new Task<>(getContext(),mMainHandler,mCallable,mTimeout)).start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        mRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }


    /**
     * Called with the Callable's value. A listener returning true keeps the dialog open, while
     * false or no listener dismisses it.
     */
    void result(Result result){
        if (mOnCompleteListener == null){
            dismiss();
        } else {
            boolean isStop = mOnCompleteListener.onComplete(this,result);
            if (!isStop){
                dismiss();
            }
        }
    }

    /**
     * Follows the same keep-open rule as result(), for any exception raised while waiting on the
     * task.
     */
    void exception(Exception exception){
        if (mOnCompleteListener == null){
            dismiss();
        }  else {
            boolean isStop = mOnCompleteListener.onError(this,exception);
            if (!isStop){
                dismiss();
            }
        }
    }


    public static final class Builder<Result> {

        private boolean mCancelable = true;
        private CharSequence mTip;
        private Context mContext;
        private long mTimeout;
        private Callable<Result> mCallable;
        private OnCompleteListener<Result> mOnCompleteListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder<Result> setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder<Result> setTip(CharSequence title) {
            mTip = title;
            return this;
        }

        public Builder<Result> setTip(@StringRes int titleId) {
            mTip = mContext.getString(titleId);
            return this;
        }

        public Builder<Result> setCallable(Callable<Result> callable) {
            mCallable = callable;
            return this;
        }

        public Builder<Result> setTimeout(long timeout) {
            mTimeout = timeout;
            return this;
        }

        public Builder<Result> setOnCompleteListener(OnCompleteListener<Result> listener) {
            mOnCompleteListener = listener;
            return this;
        }

        /**
         * Copies the settings and then clears the builder's references and timeout. mCancelable is
         * kept, and the cleared context means each builder serves a single build.
         */
        public TidyLoadingDialog<Result> build() {
            TidyLoadingDialog<Result> dialog = new TidyLoadingDialog<>(mContext);
            dialog.setCancelable(mCancelable);
            dialog.mTip = mTip;
            dialog.mCallable = mCallable;
            dialog.mTimeout = mTimeout;
            dialog.mOnCompleteListener = mOnCompleteListener;
            mContext = null;
            mTip = null;
            mCallable = null;
            mTimeout = 0;
            mOnCompleteListener = null;
            return dialog;
        }

    }


    /**
     * Each method returns true to keep the dialog showing after it runs.
     */
    public interface OnCompleteListener<Result> {

        boolean onComplete(TidyLoadingDialog<Result> dialog, Result result);

        boolean onError(TidyLoadingDialog<Result> dialog, Exception exception);

    }


    static class MainHandler<Result> extends TidySafeHandler<TidyLoadingDialog<Result>>{

        public MainHandler(TidyLoadingDialog<Result> weak) {
            super(weak);
        }

        @Override
        public void safeHandleMessage(TidyLoadingDialog<Result> lifecycleOwner, Message msg) {

        }
    }

    static class Task<Result> extends TidySafeTask<MainHandler<Result>> {

        private final Callable<Result> mCallable;
        private final long mTimeout;

        public Task(Context context, MainHandler<Result> handler, Callable<Result> callable, long timeout) {
            super(context,handler);
            mCallable = callable;
            mTimeout = timeout;
        }

        @Override
        public void run() {
            // onStart already skips a null Callable, so this is a second guard.
            if (mCallable == null){
                return;
            }

            // Running the Callable on its own thread lets this thread apply the timeout through
            // get().
            FutureTask<Result> task = new FutureTask<>(mCallable);
            new Thread(task).start();

            // Any exception from get lands in the catch, including TimeoutException, interruption,
            // or an ExecutionException wrapping the Callable's own failure (the listener gets the
            // wrapper, not its cause). The catch cancels the FutureTask with interruption, so a
            // still-running Callable is asked to stop, and then posts exception().
            try {
                Result result;
                // Example: a timeout of 3000 waits at most three seconds before get throws
                // TimeoutException, while 0 waits indefinitely.
                if (mTimeout > DEFAULT_TIMEOUT){
                    result = task.get(mTimeout,TimeUnit.MILLISECONDS);
                } else {
                    result = task.get();
                }
                // result is effectively final, so the anonymous runnable can capture it.
                getHandler().post(new TidySafeHandler.TidyRunnable<TidyLoadingDialog<Result>>() {
                    @Override
                    public void safeRun(TidyLoadingDialog<Result> lifecycleOwner) {
                        lifecycleOwner.result(result);
                    }
                });

            } catch (Exception e){
                // cancel it
                task.cancel(true);
                getHandler().post(new TidySafeHandler.TidyRunnable<TidyLoadingDialog<Result>>() {
                    @Override
                    public void safeRun(TidyLoadingDialog<Result> lifecycleOwner) {
                        lifecycleOwner.exception(e);
                    }
                });
            }
        }
    }

}
