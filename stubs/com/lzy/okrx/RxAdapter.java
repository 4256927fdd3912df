/* Stand-in for OkRx 0.1.x (com.lzy.okrx), not served by any registry here: adapts an OkGo request
 * to an RxJava 1 Observable. Each subscription sends the request synchronously on the subscribing
 * thread (callers add subscribeOn), emits the converted body once and completes, or emits the
 * error; unsubscribing cancels the request. */
package com.lzy.okrx;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.subscriptions.Subscriptions;

public class RxAdapter<T> implements CallAdapter<Observable<T>> {

    public static <T> RxAdapter<T> create() {
        return new RxAdapter<>();
    }

    @Override
    public <R> Observable<T> adapt(final Call<R> original) {
        return Observable.unsafeCreate(new Observable.OnSubscribe<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public void call(Subscriber<? super T> subscriber) {
                final Call<R> call = original.clone();
                subscriber.add(Subscriptions.create(call::cancel));
                T body;
                try {
                    body = (T) call.execute();
                } catch (Throwable t) {
                    Exceptions.throwIfFatal(t);
                    if (!subscriber.isUnsubscribed()) subscriber.onError(t);
                    return;
                }
                if (subscriber.isUnsubscribed()) return;
                subscriber.onNext(body);
                if (!subscriber.isUnsubscribed()) subscriber.onCompleted();
            }
        });
    }
}
