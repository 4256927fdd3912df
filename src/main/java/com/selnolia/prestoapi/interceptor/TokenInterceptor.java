/*
 * Sends each request with the stored token and JSON headers, then reads the whole response body to
 * find a code in its JSON. When that code is 28, 29, 30 or 37, it tries to get a new token and
 * replay the request once. The refresh runs under a lock on this instance. There, isFreshToken and
 * a check against the stored token stop a second refresh after one has already succeeded. The body
 * has to be rebuilt from the saved text before it is returned.
 */
package com.selnolia.prestoapi.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.zalnorel.mylibrary.utils.JsonUtils;
import com.selnolia.prestoapi.api.PrestoDeviceApi;
import com.selnolia.prestoapi.bean.PrestoBaseBean;
import com.selnolia.prestoapi.bean.PrestoLoginBean;
import com.selnolia.prestoapi.config.PrestoUserManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TokenInterceptor implements Interceptor {

    private Context context;

    /**
     * Cleared while a refresh call runs and set again after both failure and success, so a thread
     * entering the lock normally finds it set.
     */
    private boolean isFreshToken = true;

    public TokenInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = PrestoUserManager.getPrestoToken(context);
        Request originalRequest = chain.request();
        HttpUrl httpUrl = originalRequest.url().newBuilder().build();
        Request request = originalRequest.newBuilder()
                .addHeader("Connection", "keep-alive")
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", token)
                .method(originalRequest.method(), originalRequest.body())
                .url(httpUrl)
                .build();
        Response proceed = chain.proceed(request);
        int code = proceed.code();
        // An OkHttp response body can be read only once, so the text is kept here and reused to
        // build the body that is returned.
        String string = proceed.body().string();
        PrestoBaseBean bean = JsonUtils.fromJson2(string, PrestoBaseBean.class);
        // If the body parses, its JSON code replaces the HTTP status; otherwise the HTTP status
        // itself is compared against the codes below.
        if (bean != null) {
            code = bean.getCode();
        }
        if (code == 28 || code == 29 || code == 30 || code == 37) {
            boolean retry = false;
            synchronized (this) {
                // If the stored token differs from the one sent, another thread has already
                // refreshed, so the request is replayed without refreshing again.
                if (!TextUtils.equals(token, PrestoUserManager.getPrestoToken(context))) {
                    retry = true;
                } else if (isFreshToken) {
                    isFreshToken = false;
                    PrestoLoginBean.Payload prestoToken = PrestoDeviceApi.getInstance(context).getCallPrestoToken(true);
                    if (prestoToken == null || TextUtils.isEmpty(prestoToken.getAccessToken())) {
                        isFreshToken = true;
                    } else {
                        PrestoUserManager.saveLoginInfo(context, prestoToken);
                        isFreshToken = true;
                        retry = true;
                    }
                }
            }
            // The replay runs outside the lock and its response is returned unchecked, so a
            // request is retried at most once.
            if (retry) {
                return chain.proceed(getNewRequest(chain));
            }
        }

        return proceed.newBuilder().body(ResponseBody.create(proceed.body().contentType(), string)).build();
    }

    private Request getNewRequest(Chain chain) {
        // The token is read again so the replay carries the newly saved one; headers go onto
        // chain.request(), which lacks those added in intercept, so Authorization appears only
        // once.
        String token = PrestoUserManager.getPrestoToken(context);
        Request originalRequest = chain.request();
        HttpUrl httpUrl = originalRequest.url().newBuilder().build();
        return originalRequest.newBuilder()
                .addHeader("Connection", "keep-alive")
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", token)
                .method(originalRequest.method(), originalRequest.body())
                .url(httpUrl).build();
    }
}
