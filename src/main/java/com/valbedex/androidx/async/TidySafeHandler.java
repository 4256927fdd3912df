/*
 * Wraps an Android Handler on the main looper so that messages and runnables reach a lifecycle
 * owner that is held only through a weak reference. Send, post and remove calls forward to the
 * inner handler. On delivery, InnerHandler and the wrapper built by wrapRunnable each look the
 * owner up again. They drop the work if the owner has been collected or its lifecycle state is
 * below leastState(). Subclasses implement safeHandleMessage for messages and pass TidyRunnable
 * instances to the post methods.
 */
package com.valbedex.androidx.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * 破坏生命周期导致内存泄漏的隐患的Handler
 */
public abstract class TidySafeHandler<T extends LifecycleOwner> {

    /**
     * Weak, so queued work does not keep the owner reachable; it is read again at each delivery.
     */
    private final WeakReference<T> mWeak;
    private final Handler mHandler;

    public TidySafeHandler(T weak) {
        mWeak = new WeakReference<>(weak);
        // Always the main looper, whatever thread builds this object, so callbacks and lifecycle
        // reads happen on the main thread.
        mHandler = new InnerHandler(Looper.getMainLooper());
    }

    public abstract void safeHandleMessage(T lifecycleOwner, Message msg);

    /**
     * Minimum lifecycle state for delivery, read at each delivery rather than cached; an override
     * returning RESUMED, for instance, would drop work while the owner is paused.
     */
    protected Lifecycle.State leastState() {
        return Lifecycle.State.STARTED;
    }

    //-----------------------------------------------------------------------------
    // Message

    public final Message obtainMessage() {
        // Messages obtained here target the inner handler, so calling sendToTarget on them routes
        // through InnerHandler's lifecycle check.
        return mHandler.obtainMessage();
    }

    public final Message obtainMessage(int what) {
        return mHandler.obtainMessage(what);
    }

    public final Message obtainMessage(int what, int arg1, int arg2) {
        return mHandler.obtainMessage(what, arg1, arg2);
    }

    public final Message obtainMessage(int what, int arg1, int arg2, Object obj) {
        return mHandler.obtainMessage(what, arg1, arg2, obj);
    }

    public final Message obtainMessage(int what, Object obj) {
        return mHandler.obtainMessage(what, obj);
    }

    public final boolean sendMessage(Message msg) {
        return mHandler.sendMessage(msg);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return mHandler.sendMessageDelayed(msg, delayMillis);
    }

    public final boolean sendEmptyMessage(int what) {
        return mHandler.sendEmptyMessage(what);
    }

    public final boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return mHandler.sendMessageAtTime(msg, uptimeMillis);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return mHandler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return mHandler.sendMessageAtFrontOfQueue(msg);
    }

    //-----------------------------------------------------------------------------
    // Runnable

    public final boolean post(TidyRunnable<T> runnable) {
        // Only the wrapper is posted, never the TidyRunnable itself, so the TidyRunnable's own
        // run() is not invoked by this handler.
        return mHandler.post(wrapRunnable(runnable));
    }

    public final boolean postDelayed(TidyRunnable<T> runnable, long delayMillis) {
        return mHandler.postDelayed(wrapRunnable(runnable), delayMillis);
    }

    public final boolean postDelayed(TidyRunnable<T> runnable, Object token, long delayMillis) {
        // The token is attached to the wrapper and can be passed to removeCallbacksAndMessages to
        // cancel it; the TidyRunnable instance cannot be used for removal, because each post
        // builds a new wrapper.
        return mHandler.postDelayed(wrapRunnable(runnable), token, delayMillis);
    }

    public final boolean postAtTime(TidyRunnable<T> runnable, long uptimeMillis) {
        return mHandler.postAtTime(wrapRunnable(runnable), uptimeMillis);
    }

    public final boolean postAtTime(TidyRunnable<T> runnable, Object token, long uptimeMillis) {
        return mHandler.postAtTime(wrapRunnable(runnable), token, uptimeMillis);
    }

    public final boolean postAtFrontOfQueue(TidyRunnable<T> runnable) {
        return mHandler.postAtFrontOfQueue(wrapRunnable(runnable));
    }

    //-----------------------------------------------------------------------------

    public final void removeCallbacksAndMessages(Object token) {
        mHandler.removeCallbacksAndMessages(token);
    }

    public final void removeMessages(int what) {
        mHandler.removeMessages(what);
    }

    public final void removeMessages(int what, Object object) {
        mHandler.removeMessages(what, object);
    }

    public final boolean hasMessages(int what) {
        return mHandler.hasMessages(what);
    }

    public final boolean hasMessages(int what, Object object) {
        return mHandler.hasMessages(what, object);
    }

    //-----------------------------------------------------------------------------

    private Runnable wrapRunnable(TidyRunnable<T> runnable) {
        return new Runnable() {
            @Override
            public void run() {
                LifecycleOwner owner = mWeak.get();
                if (owner == null) {
                    return;
                }

                // The state is checked when the wrapper runs, not when it is posted, so work
                // posted while STARTED is still dropped if the owner has stopped in the meantime.
                if (!owner.getLifecycle().getCurrentState().isAtLeast(leastState())) {
                    return;
                }

                // Unchecked cast: the weak reference was created from a T, so the object read back
                // is that T.
                runnable.safeRun((T) owner);
            }
        };
    }

    //-----------------------------------------------------------------------------
    // Inner

    class InnerHandler extends Handler {

        public InnerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LifecycleOwner owner = mWeak.get();
            if (owner == null) {
                // 一般不可能为null
                return;
            }

            if (!owner.getLifecycle().getCurrentState().isAtLeast(leastState())) {
                // 不符合最低条件
                return;
            }

            // Only messages that pass both checks reach the subclass; dropped messages are not
            // retried.
            safeHandleMessage((T) owner, msg);
        }

    }

    /**
     * run() is empty; the wrapper from wrapRunnable calls safeRun with the live owner instead, so
     * subclasses put their work in safeRun.
     */
    public static abstract class TidyRunnable<T extends LifecycleOwner> implements Runnable {

        @Override
        public void run() {

        }

        public abstract void safeRun(T lifecycleOwner);

    }

}
