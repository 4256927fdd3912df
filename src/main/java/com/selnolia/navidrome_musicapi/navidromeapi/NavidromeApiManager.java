/*
 * Starts an API request: the observable goes through RxSchedulers.apply() and is subscribed with a
 * NavidromeResultObserver that forwards the outcome to the callback.
 */
package com.selnolia.navidrome_musicapi.navidromeapi;

import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.help.RxSchedulers;

import io.reactivex.Observable;

/**
 * Navidrome Api请求管理类
 */
public class NavidromeApiManager {
    /**
     * 请求数据
     *
     * @param observable 请求
     * @param callback   回调
     */
    public static <T> void request(Observable<BaseResponse<T>> observable, ApiCallback<T> callback) {
        observable.compose(RxSchedulers.apply())
                .subscribe(new NavidromeResultObserver<>(callback));
    }
}
