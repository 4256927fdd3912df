package com.zalnorel.mylibrary.baserx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Collects a screen's RxJava subscriptions so they can be ended together.
 */
public class RxManager {
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public void add(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        // A cleared composite unsubscribes everything added later, so a new one is started.
        if (mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * Unsubscribes everything added so far.
     */
    public void clear() {
        mCompositeSubscription.unsubscribe();
    }
}
