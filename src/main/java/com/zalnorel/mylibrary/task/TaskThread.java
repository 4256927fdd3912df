package com.zalnorel.mylibrary.task;

/**
 * A background thread that hands one value to onRun. App.setDevice uses it to write the device row
 * off the main thread.
 */
public abstract class TaskThread<T> extends Thread {

    private final T mData;

    public TaskThread(T data) {
        mData = data;
    }

    @Override
    public final void run() {
        onRun(mData);
    }

    protected abstract void onRun(T data);
}
