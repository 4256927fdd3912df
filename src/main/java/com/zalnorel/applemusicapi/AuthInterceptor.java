package com.zalnorel.applemusicapi;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that adds headers to every request passing through the client. The tokens are
 * read from AppleMusicManager on each call, so a changed token applies from the next request on.
 */
public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        HttpUrl url = original.url().newBuilder().build();
        Request.Builder requestBuilder = original.newBuilder();

        // addHeader appends and does not replace, so a header already set on the original request
        // ends up with two values.
        requestBuilder.addHeader("Connection", "keep-alive");

        // Request customization: add request headers
        requestBuilder.addHeader("Accept", "application/json");
        AppleMusicManager manager = AppleMusicManager.getInstance();
        requestBuilder.addHeader("Authorization", "Bearer " + manager.getDeveloperToken());
        // The user token header is left out while no user token is set. A null
        // developer token is sent as the text "Bearer null".
        String musicUserToken = manager.getMusicUserToken();
        if (musicUserToken != null) {
            requestBuilder.addHeader("Music-User-Token", musicUserToken);
        }


        Request request = requestBuilder
                .method(original.method(), original.body())
                .url(url)
                .build();
        return chain.proceed(request);
    }
}
