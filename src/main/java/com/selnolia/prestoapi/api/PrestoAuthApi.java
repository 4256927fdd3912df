/*
 * Builds a Retrofit client for the Presto sign-in endpoints and keeps one shared instance of it.
 * The constructor builds an OkHttp client with a logging interceptor set to NONE, a
 * BaseInterceptor and a 60-second connect timeout, then binds Retrofit to the current host.
 * getInstance creates the instance lazily. setApiHost swaps the static host and drops the
 * instance, so the next getInstance rebuilds the client on the new host. The request methods
 * return Calls that have not been executed, except getReFreshToken, which runs synchronously.
 */
package com.selnolia.prestoapi.api;

import android.content.Context;

import com.selnolia.prestoapi.bean.PrestoBaseBean;
import com.selnolia.prestoapi.bean.PrestoLoginBean;
import com.selnolia.prestoapi.config.PrestoUserManager;
import com.selnolia.calmradioapi.interceptor.BaseInterceptor;
import com.selnolia.prestoapi.service.PrestoAuthService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class PrestoAuthApi {

    /**
     * Sent as the platform value with login and register.
     */
    public static final String platform = "mobile";
    private static final int DEFAULT_TIMEOUT = 60;
    private static volatile PrestoAuthApi api;
    /**
     * This field is not final so that setApiHost can change it, but it is read only in the
     * constructor; an instance that already exists keeps the old host.
     */
    private static String PRESTO_API_HOST = "https://ajax-www.prestomusic.com/api/app/3/";
    private Retrofit retrofit;
    private PrestoAuthService service;
    private Context mContext;

    public PrestoAuthApi(Context context) {
        this.mContext = context;
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE means the logging interceptor records nothing.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        okHttpClientBuilder.addInterceptor(interceptor);
        okHttpClientBuilder.addInterceptor(new BaseInterceptor());
        // Only the connect timeout is raised; read and write timeouts keep OkHttp's defaults.
        okHttpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        retrofit = new Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(PRESTO_API_HOST)
                .build();
        service = retrofit.create(PrestoAuthService.class);
    }

    public static PrestoAuthApi getInstance(Context context) {
        // The context given on the first call is kept for the life of the instance; contexts
        // passed on later calls are ignored.
        if (api == null) {
            api = new PrestoAuthApi(context);
        }
        return api;
    }

    public static void setApiNull() {
        if (api != null) {
            api = null;
        }
    }

    /**
     * The sign-in host (Presto's by default); tests point it at a stand-in. The next
     * getInstance() builds its client on it.
     */
    public static void setApiHost(String host) {
        PRESTO_API_HOST = host;
        setApiNull();
    }

    /**
     * Returns an unexecuted Call; the caller must enqueue or execute it.
     */
    public Call<PrestoLoginBean> login(String username, String password) {
        return service.login(username, password, platform);
    }

    public Call<PrestoLoginBean> register(String email, String password, String fullname) {
        return service.register(email, password, fullname, platform);
    }

    public Call<PrestoBaseBean> resetPassword(String email) {
        return service.resetPassword(email);
    }

    public Call<PrestoLoginBean> reFreshToken() {
        return service.reFreshToken(PrestoUserManager.getPrestoToken(mContext));
    }

    public PrestoLoginBean getReFreshToken() {
        // Blocks the calling thread on the network, so this must not run on Android's main thread.
        // A thrown exception is printed and null is returned, and null also results when the
        // response has no body.
        try {
            return service.reFreshToken(PrestoUserManager.getPrestoRefreshToken(mContext)).execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
