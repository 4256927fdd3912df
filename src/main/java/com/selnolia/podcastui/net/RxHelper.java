/*
 * Supplies reusable thread switching for RxJava chains. `observableIO2Main` makes the upstream
 * subscribe and dispose on IO threads and deliver events on the Android main thread. It then binds
 * the stream to end on destroy when the context is one of three RxLifecycle activity types.
 * `singleIO2Main` does the same thread switch for a `Single`, with no lifecycle binding.
 */
package com.selnolia.podcastui.net;

import android.content.Context;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.components.RxActivity;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle4.components.support.RxFragmentActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxHelper {

    public static <T> ObservableTransformer<T, T> observableIO2Main(final Context context) {
        return observable -> {
            // `observeOn` comes after `subscribeOn`, so the network work stays on IO while every
            // downstream callback, such as `BaseObserver`, runs on the main thread.
            final Observable<T> scheduledObservable = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io());
            return composeContext(context, scheduledObservable);
        };
    }

    /**
     * The three checks cover separate RxLifecycle base classes. Any other context, such as an
     * application context, gets the stream unchanged, and it lives until it finishes or is
     * disposed.
     */
    private static <T> ObservableSource<T> composeContext(Context context, Observable<T> observable) {
        if (context instanceof RxActivity) {
            return observable.compose(((RxActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
        } else if (context instanceof RxFragmentActivity) {
            return observable.compose(((RxFragmentActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
        } else if (context instanceof RxAppCompatActivity) {
            return observable.compose(((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
        } else {
            return observable;
        }
    }

    /**
     * There is no lifecycle binding here, so the caller must dispose the subscription itself.
     */
    public static <T> Single<T> singleIO2Main(Single<T> source) {
        return source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
