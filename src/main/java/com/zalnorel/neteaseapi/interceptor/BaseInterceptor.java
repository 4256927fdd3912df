package com.zalnorel.neteaseapi.interceptor;

import android.content.Context;

import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's client id and the user's access token to every open API request.
 */
public class BaseInterceptor implements Interceptor {
    private final Context mContext;

    public BaseInterceptor(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder url = request.url().newBuilder()
                .addQueryParameter("appId", NeteaseCloudConfig.getNeteaseClientId(mContext));
        String accessToken = NeteaseCloudConfig.getNeteaseAccessToken(mContext);
        if (accessToken != null && !accessToken.isEmpty()) {
            url.addQueryParameter("accessToken", accessToken);
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}
