/*
 * Holds one process-wide Retrofit implementation of NavidromeApi, built on a Gson and an
 * OkHttpClient that the constructor creates once. updateBaseUrl normalises the server address and
 * rebuilds the service, while getApiService hands it out and builds it on demand; both synchronize
 * on the instance, as does createRetrofit. Callers should set the base URL before asking for the
 * service, because Retrofit's builder rejects the initial empty string.
 */
package com.selnolia.navidrome_musicapi.subsonicapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selnolia.navidrome_musicapi.help.CommonParamsInterceptor;
import com.selnolia.navidrome_musicapi.help.SubsonicAdapterFactory;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SubsonicApiClient {
    /**
     * The pool keeps at most 5 idle connections for up to 300 seconds each, and 15 seconds is used
     * for the connect, read and write timeouts.
     */
    private static final long KEEP_ALIVE_DURATION = 300L;
    private static final int MAX_IDLE_CONNECTIONS = 5;
    private static final int TIME_OUT = 15;
    private String baseUrl = "";
    private final Gson gson;
    private OkHttpClient okHttpClient;
    private NavidromeApi mApiService;

    /**
     * The nested holder class is loaded on the first getInstance call, so the instance is created
     * lazily, and class initialisation ensures it is created only once even across threads.
     */
    private static final class Holder {
        static final SubsonicApiClient INSTANCE = new SubsonicApiClient();
    }

    public static SubsonicApiClient getInstance() {
        return Holder.INSTANCE;
    }

    private SubsonicApiClient() {
        // Lenient parsing tolerates loosely formed JSON; null serialisation, pretty printing and
        // disabled HTML escaping change only JSON that Gson writes, and SubsonicAdapterFactory
        // takes part in choosing adapters for response types.
        gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .registerTypeAdapterFactory(new SubsonicAdapterFactory())
                .create();
        final ConnectionPool connectionPool = new ConnectionPool(MAX_IDLE_CONNECTIONS, KEEP_ALIVE_DURATION, TimeUnit.SECONDS);
        // Proxy.NO_PROXY ignores any system proxy. Interceptors run in the order they are added,
        // so the logging interceptor sees each request after CommonParamsInterceptor has handled
        // it. This single client and its pool are reused by every Retrofit instance that
        // createRetrofit builds.
        okHttpClient = new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .hostnameVerifier(new TrustAllHostnameVerifier())
                .connectionPool(connectionPool)
                .build();
    }

    /**
     * Always replaces mApiService with a new implementation bound to the current baseUrl; service
     * objects handed out earlier keep using the old URL.
     */
    private synchronized void createRetrofit() {
        mApiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(NavidromeApi.class);
    }

    public synchronized NavidromeApi getApiService() {
        if (mApiService == null) {
            createRetrofit();
        }
        return mApiService;
    }

    public synchronized void updateBaseUrl(String baseUrl) {
        String url = baseUrl.trim();
        this.baseUrl = url.startsWith("http://") || url.startsWith("https://") ? url : "http://" + url;
        if (!this.baseUrl.endsWith("/")) {
            this.baseUrl += "/";
        }
        mApiService = null;
        createRetrofit();
    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Delegate to the platform's standard hostname check
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
