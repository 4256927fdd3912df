/*
 * OkHttp interceptor that decorates every outgoing request with keep-alive, JSON Accept and locale
 * headers, and adds the current access token for hosts other than tunein.com. After the call it
 * peeks at the response body: a JSON 401 "Unauthorized" triggers a token refresh through the
 * TuneinApi singleton and one retry with the new token. If the refresh fails, it fires an
 * asynchronous sign-out request whose success clears the stored tokens and username, and it opens
 * the web login screen. The token lives in TuneinApi.ACCESSTOKEN, which both the header step and
 * the retry read.
 */
package com.zalnorel.tuneinapi.interceptor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.tuneinapi.TuneinApi;
import com.zalnorel.tuneinapi.config.TuneinConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class BaseInterceptor implements Interceptor {

    private Context context;

    public BaseInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        // Scheme and host are copied from the same URL, so the rebuilt URL matches the original.
        HttpUrl.Builder authorizedUrlBuilder = oldRequest.url().newBuilder()
                .scheme(oldRequest.url().scheme())
                .host(oldRequest.url().host());

        // 新的请求
        Request.Builder requestBuilder = oldRequest.newBuilder();
        //请求头参数
        requestBuilder.addHeader("Connection", "keep-alive");
        requestBuilder.addHeader("Accept", "application/json");
        // Sends only the language code of the app's current locale, e.g. "en" for an English
        // locale.
        requestBuilder.addHeader("Accept-Language", getLocaleLanguage(context));

        if (!oldRequest.url().toString().contains("https://tunein.com")) {
            String authorization = TuneinApi.getInstance(context).ACCESSTOKEN;
            if (!TextUtils.isEmpty(authorization)) {
                requestBuilder.addHeader("Authorization", authorization);
            }
        }

        // Method and body are carried over so POSTs keep their payload.
        Request newRequest = requestBuilder
                .method(oldRequest.method(),oldRequest.body())
                .url(authorizedUrlBuilder.build())
                .build();

        Response response = chain.proceed(newRequest);

        try {
            //在返回的数据中刷新 token
            ResponseBody body = response.body();
            if (body != null) {
                BufferedSource source = body.source();
                // Forces the whole body into the buffer; reading from a clone leaves the original
                // bytes for the caller that consumes the response.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                Charset UTF8 = StandardCharsets.UTF_8;
                String responseBody = buffer.clone().readString(UTF8);

                // A body that is not a JSON object throws here, and the catch then returns the
                // first response unchanged.
                JSONObject json = new JSONObject(responseBody);
                if (json.has("status") && json.getInt("status") == 401) {
                    if (json.has("title") && json.getString("title").equals("Unauthorized")) {
                        // Blocks this interceptor call until the refresh reports success or
                        // failure.
                        boolean refreshSuccessful = TuneinApi.getInstance(context).refreshTuneinAccessToken();
                        if (refreshSuccessful) {
                            // 重新设置新的Token到请求头
                            Headers headers = newRequest.headers();
                            // Every pass checks the same header, so at most one replacement
                            // happens, and only when the request already carried Authorization;
                            // tunein.com requests are retried without it.
                            for (int i = 0; i < headers.size(); i++) {
                                String auth = headers.get("Authorization");
                                if (!TextUtils.isEmpty(auth)) {
                                    newRequest = newRequest.newBuilder()
                                            .header("Authorization", TuneinApi.getInstance(context).ACCESSTOKEN)
                                            .build();
                                    break;
                                }
                            }
                            // 重新发起请求
                            return chain.proceed(newRequest);
                        } else {
                            //登出
                            sendSignOutRequest();
                            Intent intent = new Intent();
                            intent.setAction("com.zalnorel.tunein.activity.TuneinWebLoginActivity");
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public static String getLocaleLanguage(Context context) {
        String currentLanguageCode = context.getApplicationContext()
                .getResources()
                .getConfiguration()
                .locale
                .getLanguage();
        return currentLanguageCode;
    }

    private void sendSignOutRequest() {
        String tag = "tuneInradio";
        // The device and a path with tag "tuneInradio" form the URL; only onSuccess resets the
        // token, refresh token and username to "" and reinitialises the token in TuneinApi.
        OkGo.get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/signOutMusicServicePlatform?tag=%s", tag))).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                TuneinConfig.setTuneinRefreshToken(context, "");
                TuneinConfig.setTuneinAccessToken(context, "");
                TuneinConfig.setTuneinUsername(context, "");
                TuneinApi.getInstance(context).initTuneinToken();
            }
        });
    }

    /**
     * Prefers the device held by the App instance and falls back to the copy loaded through
     * SPUtil; the cast requires the application context to be an App.
     */
    public ZcpDevice getDevice() {
        ZcpDevice device = ((App) context.getApplicationContext()).getDevice();
        return device != null ? device : SPUtil.getDevice(context.getApplicationContext());
    }
}
