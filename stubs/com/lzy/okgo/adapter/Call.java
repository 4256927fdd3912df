/* Stand-in for OkGo 2.1.x (com.lzy.okgo.adapter), not served by any registry here: one prepared
 * request plus the converter for its body, run synchronously by execute(). As in OkGo, HTTP 404 and
 * 5xx count as failures; any other answer goes through the converter. */
package com.lzy.okgo.adapter;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import java.io.IOException;

import okhttp3.Response;

public final class Call<T> {
    private final BaseRequest<?> request;
    private final Converter<T> converter;
    private volatile okhttp3.Call rawCall;
    private volatile boolean canceled;

    public Call(BaseRequest<?> request, Converter<T> converter) {
        this.request = request;
        this.converter = converter;
    }

    /** Sends the request on the calling thread and returns the converted body. */
    public T execute() throws Exception {
        okhttp3.Call call;
        synchronized (this) {
            if (rawCall != null) throw new IllegalStateException("Already executed.");
            rawCall = call = request.newCall();
        }
        if (canceled) call.cancel();
        Response response = call.execute();
        int code = response.code();
        if (code == 404 || code >= 500) {
            response.close();
            throw new IOException("Server answered HTTP " + code);
        }
        return converter.convertSuccess(response);
    }

    /** A fresh, unsent copy (a Call runs once). */
    @Override
    public Call<T> clone() {
        return new Call<>(request, converter);
    }

    public void cancel() {
        canceled = true;
        okhttp3.Call call = rawCall;
        if (call != null) call.cancel();
    }

    public boolean isCanceled() {
        okhttp3.Call call = rawCall;
        return canceled || (call != null && call.isCanceled());
    }
}
