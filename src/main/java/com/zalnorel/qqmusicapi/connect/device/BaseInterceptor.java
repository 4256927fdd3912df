package com.zalnorel.qqmusicapi.connect.device;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers to every request QQDeviceApi sends to the device: a kept-alive
 * connection and JSON answers.
 */
public class BaseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Connection", "keep-alive")
                .header("Accept", "application/json")
                .build();
        return chain.proceed(request);
    }
}
