/*
 * Adapts an RxJava Observer of BaseResponse to an ApiCallback: a successful response passes its
 * data to onSuccess, and a failed response or a stream error reaches onError as a message.
 */
package com.selnolia.navidrome_musicapi.subsonicapi;

import com.selnolia.navidrome_musicapi.callback.ApiCallback;
import com.selnolia.navidrome_musicapi.help.HttpErrorHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SubsonicResultObserver<T> implements Observer<BaseResponse<T>> {

    private final ApiCallback<T> callback;

    public SubsonicResultObserver(ApiCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {
        // A null response counts as a failure rather than as a success with no data.
        if (tBaseResponse != null && tBaseResponse.isSuccess()) {
            callback.onSuccess(tBaseResponse.getData());
        } else {
            // Falls back to "Unknown error" when the response, its error object or that error's
            // message is missing.
            String msg = tBaseResponse != null && tBaseResponse.getError() != null && tBaseResponse.getError().getMessage() != null ? tBaseResponse.getError().getMessage() : "Unknown error";
            callback.onError(msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Transport and parsing failures reach the callback as the text HttpErrorHandler builds
        // from the throwable.
        callback.onError(HttpErrorHandler.handle(e));
    }

    @Override
    public void onComplete() {

    }
}
