/* Stand-in for OkGo 2.1.x (com.lzy.okgo), not served by any registry here: the entry point over
 * OkHttp 4. One OkHttpClient (60 s connect/read/write timeouts) sends every request; callback
 * results are posted to Android's main thread; cancelTag cancels the queued and running calls that
 * carry a tag. No cache is kept (the app sets CacheMode.NO_CACHE). */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final long DEFAULT_MILLISECONDS = 60_000;

    private static Application context;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
            .build();
    // Kept as set; with NO_CACHE, the only mode the app uses, nothing reads them.
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private long cacheTime = -1;

    private OkGo() {
    }

    private static final class Holder {
        static final OkGo INSTANCE = new OkGo();
    }

    public static OkGo getInstance() {
        return Holder.INSTANCE;
    }

    /** Call once from Application.onCreate. */
    public static void init(Application app) {
        context = app;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("OkGo.init(application) has not been called");
        }
        return context;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /**
     * The same GET for Kotlin callers that name a result type (OkGo.get<String>(url)); Kotlin
     * accepts type arguments only on a generic method, and picks get(String) when none are given.
     */
    public static <T> GetRequest get(CharSequence url) {
        return new GetRequest(url.toString());
    }

    /** Raw on purpose: Java callers assign it to PostRequest or to PostRequest<X>. */
    @SuppressWarnings("rawtypes")
    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** The same POST for Kotlin callers that name a result type (OkGo.post<String>(url)). */
    public static <T> PostRequest<T> post(CharSequence url) {
        return new PostRequest<T>(url.toString());
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Main-thread handler the callbacks are posted to. */
    public Handler getDelivery() {
        return delivery;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    /** Cancels every queued and running request whose tag equals this one; they get no callback. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        Dispatcher dispatcher = okHttpClient.dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
