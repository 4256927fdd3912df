/*
 * Turns each BaseResponse into an ApiCallback call: a response whose isSuccess() holds passes its
 * data to onSuccess, while a failed response or a stream error reaches onError as a message.
 */
package com.selnolia.navidrome_musicapi.navidromeapi;

import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.help.HttpErrorHandler;

import io.reactivex.observers.DisposableObserver;

/**
 * Navidrome api 观察者
 */
public class NavidromeResultObserver<T> extends DisposableObserver<BaseResponse<T>> {

    private final ApiCallback<T> callback;


    public NavidromeResultObserver(ApiCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response != null && response.isSuccess()) {
            callback.onSuccess(response.getData());
        } else {
            // Kept when the response is null or carries no error message.
            String errorMessage = "Unknown error";
            if (response != null) {
                if (response.getError() != null && response.getError().getMessage() != null) {
                    errorMessage = response.getError().getMessage();
                }
            }
            callback.onError(errorMessage);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Exceptions raised upstream end the stream here and are reported through the same
        // onError.
        callback.onError(HttpErrorHandler.handle(e));
    }

    @Override
    public void onComplete() {

    }
}
