/*
 * Builds one shared Retrofit service for talking to a device whose host and port are read from
 * saved preferences. The holder class creates the singleton on the first getInstance call. That
 * call fixes the base URL, a Gson instance, and an OkHttp client that bypasses proxies and passes
 * every request through NullQueryParamInterceptor. The ApiService itself is created on the first
 * getApiService call and reused afterwards.
 */
package com.selnolia.navidrome_musicapi.api;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private String baseUrl = "";
    /**
     * Field initializers run before the constructor body, so the device is read first and is
     * available there to form the base URL.
     */
    private ZcpDevice device = SPUtil.getDevice(App.context);
    private final Gson gson;
    private final OkHttpClient okHttpClient;
    private ApiService mApiService;

    private ApiClient() {
        // Host and port are captured once, so changing the saved device later does not affect the
        // existing singleton; Retrofit requires the trailing slash on a base URL.
        baseUrl = "http://" + device.getHost() + ":" + device.getPort() + "/";
        gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .create();
        okHttpClient = new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new NullQueryParamInterceptor())
                .build();
    }

    /**
     * The JVM initializes Holder only when getInstance first touches it, which gives lazy creation
     * without explicit locking.
     */
    private static final class Holder {
        static final ApiClient INSTANCE = new ApiClient();
    }

    public static ApiClient getInstance() {
        return Holder.INSTANCE;
    }

    private synchronized void createRetrofit() {
        mApiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(ApiService.class);
    }


    public ApiService getApiService() {
        if (mApiService == null) {
            createRetrofit();
        }
        return mApiService;
    }

    /**
     * Accepts every hostname without inspecting the session.
     */
    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

}
