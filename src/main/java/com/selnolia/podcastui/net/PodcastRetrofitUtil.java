/*
 * Keeps one lazily built `ApiService` for the whole app. The first `getApiService` call reads the
 * saved device through `SPUtil` and forms a base URL from its host and port. It then wires Gson,
 * an OkHttp client and Retrofit together. The client ignores system proxies, uses 60-second
 * timeouts and retries failed connections. Because `init` runs only while `mApiService` is null,
 * later changes to the saved device are not picked up by the built service.
 */
package com.selnolia.podcastui.net;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selnolia.podcastui.net.interceptor.HeadInterceptor;
import com.selnolia.podcastui.net.interceptor.LogInterceptor;
import com.selnolia.podcastui.net.ssl.AntennaPodSslSocketFactory;
import com.selnolia.podcastui.net.ssl.BackportTrustManager;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PodcastRetrofitUtil {
    /**
     * Seconds, used for the read, write and connect timeouts alike.
     */
    private static final int TIME_OUT = 60;
    private static final int MAX_IDLE_CONNECTIONS = 5;
    /**
     * 5 × 60 = 300 seconds that an idle pooled connection is kept, with at most 5 idle
     * connections.
     */
    private static final long KEEP_ALIVE_DURATION = 5 * 60L;
    private String baseUrl = "";
    private ZcpDevice device;

    /**
     * The JVM initializes this holder class once, on the first `getInstance` call, which makes the
     * singleton lazy.
     */
    private static final class SRetrofitUtilHolder {
        static final PodcastRetrofitUtil S_PODCAST_RETROFIT_UTIL = new PodcastRetrofitUtil();
    }

    public static PodcastRetrofitUtil getInstance() {
        return SRetrofitUtilHolder.S_PODCAST_RETROFIT_UTIL;
    }

    private ApiService mApiService;

    private void init() {
        device = SPUtil.getDevice(App.context);
        baseUrl = "http://" + device.getHost() + ":" + device.getPort();
        // Lenient mode accepts loosely formed JSON in replies, and the date pattern applies to
        // `Date` fields.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .create();
        ConnectionPool connectionPool =
                new ConnectionPool(MAX_IDLE_CONNECTIONS, KEEP_ALIVE_DURATION, TimeUnit.SECONDS);
        // OkHttp needs the trust manager that matches the socket factory, so the same instance is
        // passed to both.
        final X509TrustManager trustManager = BackportTrustManager.create();
        OkHttpClient okClient =
                new OkHttpClient.Builder()
                        .proxy(Proxy.NO_PROXY)
                        .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                        .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                        .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true) // 失败重发
                        .addInterceptor(new LogInterceptor()) // 日志拦截
                        .addInterceptor(new HeadInterceptor()) // 公共参数拦截
                        .sslSocketFactory(new AntennaPodSslSocketFactory(trustManager), trustManager)
                        .connectionPool(connectionPool) //连接池
                        .build();

        mApiService =
                new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create()) // 增加返回值为Observable<T>的支持
                        .client(okClient)
                        .build()
                        .create(ApiService.class);
    }

    public ApiService getApiService() {
        // Builds the service on first use, so the saved device must exist before the first
        // request.
        if (mApiService == null) init();
        return mApiService;
    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
