/* Stand-in for OkGo 2.1.x (com.lzy.okgo.request), not served by any registry here: what every
 * request holds (url, tag, params, headers, per-request timeouts) and how it is sent over
 * OkHttp 4: execute() synchronously, execute(callback) on OkHttp's dispatcher with the results
 * handed to the callback on Android's main thread, getCall(converter, adapter) for OkRx.
 * R is the request's own type, so the chained setters keep it. */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected Object tag;
    /** Text parameters in the order they were given; a key given again replaces its value. */
    protected final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
    protected final Headers.Builder headers = new Headers.Builder();
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    /** OkGo.cancelTag(tag) cancels every queued and running request carrying this tag. */
    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(String key, String value) {
        if (key != null && value != null) urlParams.put(key, value);
        return self();
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    /** Sets a header, replacing an earlier one of the same name; a null name or value is ignored. */
    public R headers(String key, String value) {
        if (key != null && value != null) headers.set(key, value);
        return self();
    }

    /** In milliseconds; 0 keeps OkGo's default (60 s). */
    public R connTimeOut(long connTimeOut) {
        this.connectTimeout = connTimeOut;
        return self();
    }

    public R readTimeOut(long readTimeOut) {
        this.readTimeout = readTimeOut;
        return self();
    }

    public R writeTimeOut(long writeTimeOut) {
        this.writeTimeout = writeTimeOut;
        return self();
    }

    /** The okhttp3 request this object describes: method, url with query, headers, body, tag. */
    protected abstract Request generateRequest();

    /** A new OkHttp call for this request, on a client carrying this request's timeouts. */
    public okhttp3.Call newCall() {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0) {
            // newBuilder() shares the dispatcher, so cancelTag still finds this call.
            OkHttpClient.Builder builder = client.newBuilder();
            if (connectTimeout > 0) builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            if (readTimeout > 0) builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
            if (writeTimeout > 0) builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        return client.newCall(generateRequest());
    }

    protected Request.Builder requestBuilder() {
        return new Request.Builder().headers(headers.build()).tag(tag);
    }

    /** Blocks the calling thread until the response arrives; the caller closes it. */
    public Response execute() throws IOException {
        return newCall().execute();
    }

    /**
     * Sends the request in the background. onBefore runs first on the calling thread; then, on the
     * main thread, onSuccess + onAfter(result, null), or onError + onAfter(null, e). HTTP 404 and
     * 5xx count as errors; other answers go to convertSuccess (on the network thread), so onSuccess
     * can see a non-2xx response. A cancelled request gets no callback. A null callback just sends.
     */
    @SuppressWarnings("unchecked")
    public void execute(AbsCallback<?> callback) {
        final AbsCallback<Object> cb = (AbsCallback<Object>) callback;
        if (cb != null) cb.onBefore(this);
        okhttp3.Call call = newCall();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (call.isCanceled()) return;
                deliverError(cb, call, null, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    deliverError(cb, call, response, new IOException("Server answered HTTP " + code));
                    return;
                }
                if (cb == null) {
                    response.close();
                    return;
                }
                final Object result;
                try {
                    result = cb.convertSuccess(response);
                } catch (Exception e) {
                    deliverError(cb, call, response, e);
                    return;
                }
                OkGo.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onSuccess(result, call, response);
                        cb.onAfter(result, null);
                    }
                });
            }
        });
    }

    private static void deliverError(final AbsCallback<Object> cb, final okhttp3.Call call,
                                     final Response response, final Exception e) {
        if (cb == null) {
            if (response != null) response.close();
            return;
        }
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                cb.onError(call, response, e);
                cb.onAfter(null, e);
            }
        });
    }

    /** Hands the request and its converter to the adapter (OkRx: RxAdapter.create()). */
    public <T, E> E getCall(Converter<T> converter, CallAdapter<E> adapter) {
        return adapter.adapt(new Call<T>(this, converter));
    }
}
