/* Stand-in for OkGo 2.1.x (com.lzy.okgo.callback), not served by any registry here: the callback
 * of BaseRequest.execute(callback). onBefore runs on the thread that calls execute; convertSuccess
 * on the network thread; onSuccess / onError and then onAfter on Android's main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> implements Converter<T> {

    /** Before the request is built and sent; it may still be changed here. */
    public void onBefore(BaseRequest request) {
    }

    /** The converted result; response is the raw answer (not closed by OkGo). */
    public abstract void onSuccess(T t, Call call, Response response);

    /** Network failure (response null), HTTP 404 / 5xx, or an exception from convertSuccess. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** After onSuccess (t set, e null) or after onError (t null, e set). */
    public void onAfter(T t, Exception e) {
    }
}
