/*
 * Builds OkGo GET requests with fixed timeouts and offers blocking helpers that fetch a URL and
 * parse the body with Gson. The Class and Type overloads share the same flow. They execute
 * synchronously and parse the body on a 2xx response. They return null on any other status or on
 * any thrown exception, including parse errors.
 */
package com.valbedex.androidx.util;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public class TidyOkGoUtils {

    /**
     * Timeout values in milliseconds, passed to OkGo's connTimeOut, readTimeOut and writeTimeOut.
     */
    public static final int CONN_TIMEOUT = 5000;
    public static final int READ_TIMEOUT = 10000;
    public static final int WRITE_TIMEOUT = 10000;

    public static class EmptyCallback extends StringCallback {

        @Override
        public void onSuccess(String s, Call call, Response response) {

        }

    }

    public static GetRequest get(String url) {
        return OkGo.get(url)
                .connTimeOut(CONN_TIMEOUT)
                .readTimeOut(READ_TIMEOUT)
                .writeTimeOut(WRITE_TIMEOUT);
    }

    public static <T> T get(String url, Class<T> classOfT) {
        return get(url, new Gson(), classOfT);
    }

    public static <T> T get(String url, Gson gson, Class<T> classOfT) {
        try {
            // execute() blocks the calling thread, so these overloads must run off the Android
            // main thread.
            Response response = get(url).execute();
            if (response.isSuccessful()) {
                return gson.fromJson(response.body().string(), classOfT);
            }
            response.close();
        } catch (Exception e) {
        }
        return null;
    }

    public static <T> T get(String url, Type typeOfT) {
        return get(url, new Gson(), typeOfT);
    }

    public static <T> T get(String url, Gson gson, Type typeOfT) {
        try {
            Response response = get(url).execute();
            if (response.isSuccessful()) {
                return gson.fromJson(response.body().string(), typeOfT);
            }
            response.close();
        } catch (Exception e) {
        }
        return null;
    }

}
