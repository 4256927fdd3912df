package com.zalnorel.mylibrary.baserx;

import android.content.Context;

import com.zalnorel.mylibrary.base.OnlineBaseView;
import com.zalnorel.mylibrary.exception.ForbiddenException;

import rx.Subscriber;

/**
 * Subscriber for the presenters: results go to _onNext, failures to _onError as a message. A
 * refused request (ForbiddenException) goes to the view's onForbidden instead, so the screen can
 * correct its clock offset and retry.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private final Context mContext;
    private final OnlineBaseView mView;

    public RxSubscriber(Context context) {
        this.mContext = context;
        this.mView = context instanceof OnlineBaseView ? (OnlineBaseView) context : null;
    }

    public RxSubscriber(OnlineBaseView view) {
        this.mView = view;
        this.mContext = view instanceof Context ? (Context) view : null;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Throwable cause = e;
        while (cause != null && !(cause instanceof ForbiddenException)) {
            cause = cause.getCause();
        }
        if (cause != null && mView != null) {
            ForbiddenException forbidden = (ForbiddenException) cause;
            mView.onForbidden(forbidden.getOffset(), forbidden.getPublicIp(), forbidden.getUrl());
            mView.stopProgress();
            return;
        }
        String message = e.getMessage();
        _onError(message == null ? e.getClass().getSimpleName() : message);
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
