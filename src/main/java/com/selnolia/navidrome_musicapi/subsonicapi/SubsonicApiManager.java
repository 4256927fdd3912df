/*
 * Starts a request by applying the shared RxSchedulers transformer to a NavidromeApi Observable
 * and subscribing a SubsonicResultObserver that forwards the outcome to an ApiCallback; the
 * subscription is what sends the HTTP call.
 */
package com.selnolia.navidrome_musicapi.subsonicapi;

import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.help.RxSchedulers;

import io.reactivex.Observable;

/**
 * Subsonic API 管理，发送网络请求
 */
public class SubsonicApiManager {

    private static <T> void request(Observable<BaseResponse<T>> from, SubsonicResultObserver<T> resultObserver) {
        from.compose(RxSchedulers.apply())
                .subscribe(resultObserver);
    }

    public static <T> void request(Observable<BaseResponse<T>> from, ApiCallback<T> apiCallback) {
        SubsonicResultObserver<T> observer = new SubsonicResultObserver<>(apiCallback);
        request(from, observer);
    }

}
