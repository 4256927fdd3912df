package com.zalnorel.neteaseapi.callback;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber handed to the ApiModels: callers override onNext and, where they care, onStart,
 * onCompleted and onError.
 */
public abstract class NeteaseCloudApiCallback<T> extends Subscriber<T> {
    private static final String TAG = "NeteaseCloudApi";

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: " + e);
    }
}
