/*
 * Rewrites every outgoing URL before it is sent. It drops query parameters that have no value or
 * an empty value, then appends fixed parameters taken from ApiConfig. The rebuilt request replaces
 * the original in the chain.
 */
package com.selnolia.navidrome_musicapi.api;

import com.selnolia.navidrome_musicapi.help.ApiConfig;

import java.io.IOException;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NullQueryParamInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl originalUrl = originalRequest.url();
        ApiConfig config = ApiConfig.get();
        HttpUrl.Builder urlBuilder = originalUrl.newBuilder();
        Set<String> paramNames = originalUrl.queryParameterNames();
        // All parameters are cleared first and re-added below, which groups repeated values by
        // name in the order the names are listed.
        for (String name : paramNames) {
            urlBuilder.removeAllQueryParameters(name);
        }
        for (String name : paramNames) {
            for (String value : originalUrl.queryParameterValues(name)) {
                // A parameter written without '=' yields a null value, so it is dropped along with
                // the empty ones.
                if (value != null && !value.isEmpty()) {
                    urlBuilder.addQueryParameter(name, value);
                }
            }
        }
        // These are appended to every request, so if the URL already has a parameter of the same
        // name, that one is kept and a second copy is added.
        HttpUrl modifiedUrl = urlBuilder
                .addQueryParameter("u", config.userName)
                .addQueryParameter("t", config.t)
                .addQueryParameter("s", config.s)
                .addQueryParameter("v", config.version)
                .addQueryParameter("c", config.control)
                .addQueryParameter("f", config.format)
                .build();
        Request newRequest = originalRequest.newBuilder()
                .url(modifiedUrl)
                .build();
        return chain.proceed(newRequest);
    }
}
