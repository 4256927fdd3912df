/*
 * Runs a request Observable through the shared RxSchedulers transformer and subscribes an
 * ApiResultObserver that forwards the outcome to the callback. The observer is not returned, so
 * callers get no handle to dispose the subscription.
 */
package com.selnolia.navidrome_musicapi.api;

import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.help.RxSchedulers;

import io.reactivex.Observable;

public class NetworkManager {

    public static <T> void request(Observable<ApiResponse<T>> observable, ApiCallback<T> callback) {
        observable
                .compose(RxSchedulers.apply())
                .subscribe(new ApiResultObserver<>(callback));
    }
}
