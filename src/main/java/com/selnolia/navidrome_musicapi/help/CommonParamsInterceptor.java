/*
 * Adds the shared auth and format query parameters to every outgoing request, reading them from
 * the ApiConfig singleton each time a request runs, so changes made by setServerInfo or
 * refreshRandom apply to later calls.
 */
package com.selnolia.navidrome_musicapi.help;

import android.util.Log;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/*
 公共参数Interceptor，用于添加token等
 */
public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        ApiConfig config = ApiConfig.get();
        Request originalRequest = chain.request();
        Log.d("CommonParamsInterceptor", "刷新参数: ");
        // The salt s and token t go out as currently stored and stay the same until refreshRandom
        // runs; empty config values are still sent as empty parameters.
        HttpUrl commonParamsUrl = originalRequest.url().newBuilder()
                .addQueryParameter("u", config.userName)
                .addQueryParameter("t", config.t)
                .addQueryParameter("s", config.s)
                .addQueryParameter("v", config.version)
                .addQueryParameter("c", config.control)
                .addQueryParameter("f", config.format)
                .build();
        Request newRequest = originalRequest.newBuilder()
                .url(commonParamsUrl)
                .build();
        return chain.proceed(newRequest);
    }
}
