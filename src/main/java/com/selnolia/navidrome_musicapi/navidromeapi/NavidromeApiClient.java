package com.selnolia.navidrome_musicapi.navidromeapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selnolia.navidrome_musicapi.help.ApiConfig;
import com.selnolia.navidrome_musicapi.help.CommonParamsInterceptor;
import com.selnolia.navidrome_musicapi.help.NavidromeAdapterFactory;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide client of the Navidrome server the user chose. updateBaseUrl points it at a server;
 * every request carries the login (u, t, s) of ApiConfig through CommonParamsInterceptor.
 */
public class NavidromeApiClient {
    private static final int TIME_OUT = 15;
    private String baseUrl = "";
    private final Gson gson;
    private final OkHttpClient okHttpClient;
    private NavidromeApi mApiService;

    private static final class Holder {
        static final NavidromeApiClient INSTANCE = new NavidromeApiClient();
    }

    public static NavidromeApiClient getInstance() {
        return Holder.INSTANCE;
    }

    private NavidromeApiClient() {
        gson = new GsonBuilder()
                .setLenient()
                .registerTypeAdapterFactory(new NavidromeAdapterFactory())
                .create();
        okHttpClient = new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addInterceptor(new CommonParamsInterceptor())
                .build();
    }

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

    /**
     * The server's address as the user gave it (with or without "http://") and its port; an
     * empty port when the address already holds one.
     */
    public synchronized void updateBaseUrl(String url, String port) {
        String address = url.trim();
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            address = "http://" + address;
        }
        if (port != null && !port.isEmpty()) {
            address = ApiConfig.insertAfterHost(address, ":" + port);
        }
        if (!address.endsWith("/")) {
            address = address + "/";
        }
        this.baseUrl = address;
        mApiService = null;
        createRetrofit();
    }
}
