/*
 * Base for background Runnable tasks that keep the application context and a TidySafeHandler for
 * sending results back, plus a minimal result type that carries a success flag.
 */
package com.valbedex.androidx.async;

import android.content.Context;

/**
 * 破坏生命周期导致内存泄漏的隐患的线程任务
 */
public abstract class TidySafeTask<H extends TidySafeHandler<?>> implements Runnable {

    private final Context mContext;

    private final H mHandler;

    public TidySafeTask(Context context, H handler) {
        // Keeps the application context rather than the one passed in, so a running task does not
        // keep an activity or fragment context alive.
        mContext = context.getApplicationContext();
        mHandler = handler;
    }

    public Context getContext() {
        return mContext;
    }

    public H getHandler() {
        return mHandler;
    }

    public static class TaskResult {

        private boolean success;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

    }

}
