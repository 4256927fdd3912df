package com.selnolia.navidrome_musicapi.help;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for the requests: the call runs on the io scheduler, its result arrives on the
 * main thread.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> apply() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
