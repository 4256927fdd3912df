package com.zalnorel.plexapi.callback;

import rx.Subscriber;

/**
 * Subscriber for the Plex server calls of PlexServerApi. onStart, onNext, onError and onCompleted
 * all arrive on the main thread; onError ends a call without onCompleted. Callers override what
 * they need and call super.
 */
public abstract class PlexApiCallback<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
