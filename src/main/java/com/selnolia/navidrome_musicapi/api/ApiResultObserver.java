/*
 * Bridges an RxJava stream of ApiResponse objects to an ApiCallback. A successful response
 * delivers its data to onSuccess, and an unsuccessful one delivers its message to onError. A
 * stream failure, such as a network error, is converted by HttpErrorHandler before it reaches
 * onError, and completion is ignored.
 */
package com.selnolia.navidrome_musicapi.api;

import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.help.HttpErrorHandler;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class ApiResultObserver<T> extends DisposableObserver<ApiResponse<T>> {
    private final ApiCallback<T> callback;

    public ApiResultObserver(ApiCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(@NonNull ApiResponse<T> response) {
        if (response.isSuccessful()) {
            callback.onSuccess(response.getData());
        } else {
            callback.onError(response.getMsg());
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        callback.onError(HttpErrorHandler.handle(e));
    }

    @Override
    public void onComplete() {
    }
}
