/*
 * Builds a Retrofit client for the OAuth account server and wraps its authorization-code and
 * refresh-token requests with app credentials read from shared preferences. One shared instance is
 * kept in a static field. getInstance creates it lazily, newInstance replaces it, and setAuthHost
 * clears it so the next getInstance rebuilds against the new host. Credentials are copied into
 * static fields each time an instance is built, so values saved to preferences later are only seen
 * once a new instance is made. Token refresh reads the stored refresh token through
 * SoundUserManager.
 */
package com.selnolia.soundcloudapi.api;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.soundcloudapi.SoundUserManager;
import com.selnolia.soundcloudapi.bean.SoundLoginInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SoundCloudAuthApi {

    private volatile static SoundCloudAuthApi api;
    /**
     * Only init reads this, so a change affects only instances built afterwards.
     */
    private static String baseUrl = "https://secure.soundcloud.com/";
    /**
     * Public and static: each new instance's init overwrites it, and it stays empty when the
     * preference key is missing.
     */
    public static String clientId = "";
    public static String clientSecret = "";
    public static String redirectUri = "";
    private SoundCloudAuthService soundCloudAuthService;

    private Context context;

    public SoundCloudAuthApi(Context context) {
        this.context = context;
        init();
    }

    /**
     * Once an instance is cached, the context passed on later calls is ignored.
     */
    public static SoundCloudAuthApi getInstance(Context context) {
        if (api == null) {
            api = new SoundCloudAuthApi(context);
        }
        return api;
    }

    /** The account server's host (default secure.soundcloud.com); tests point it at a stand-in. */
    public static void setAuthHost(String host) {
        baseUrl = host;
        // Clearing the cache makes the next getInstance build a service for the new host; an
        // instance a caller already holds keeps the old one.
        api = null;
    }

    public static String getAuthHost() {
        return baseUrl;
    }

    public static SoundCloudAuthApi newInstance(Context context) {
        api = new SoundCloudAuthApi(context);
        return api;
    }

    public void init() {
        clientId = SPUtil.getString(context,"sound_cloud_api","sound_cloud_api_client_id","");
        clientSecret = SPUtil.getString(context,"sound_cloud_api","sound_cloud_api_client_secret","");
        redirectUri = SPUtil.getString(context,"sound_cloud_api","sound_cloud_api_redirect_uri","");
        // The service paths start with '/', so Retrofit resolves them against the host root and
        // drops any path part of baseUrl.
        soundCloudAuthService = new Retrofit.Builder().baseUrl(baseUrl)
                .client(getOkhttpInstance())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(SoundCloudAuthService.class);
    }

    /**
     * Builds a new client on each call, with 60-second read and connect timeouts and no
     * interceptors.
     */
    public OkHttpClient getOkhttpInstance() {
        return new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60,TimeUnit.SECONDS)
                .build();
    }

    private Request getNewRequest(Interceptor.Chain chain) {
        Request request = chain.request().newBuilder()
                .addHeader("User-Agent", getDeviceInfo())
                .addHeader("accept", "application/json; charset=utf-8")
                .build();
        HttpUrl httpUrl = request.url().newBuilder().build();
        request = request.newBuilder().url(httpUrl).build();
        return request;
    }

    /**
     * Joins model and ANDROID_ID with a space, so model "Pixel 7" and id "abc123" give "Pixel 7
     * abc123"; any exception yields "".
     */
    public String getDeviceInfo() {
        try {
            String model = Build.MODEL;
            String deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            return model + " " + deviceId;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The call is only built with response_type "code", not run; the caller must enqueue or
     * execute it.
     */
    public Call<ResponseBody> connect() {
        return soundCloudAuthService.connect(clientId,redirectUri,"code");
    }

    public Call<SoundLoginInfo> loginAndGetToken(String code) {
        return soundCloudAuthService.loginAndGetToken("application/x-www-form-urlencoded","authorization_code",clientId,clientSecret,redirectUri,code);
    }

    /**
     * Returns an unexecuted refresh call, or null when no token is stored or reading it throws, so
     * callers must check for null.
     */
    public Call<SoundLoginInfo> reFreshToken() {
        try {
            SoundLoginInfo loginInfo = SoundUserManager.getInstance(context).getLoginToken();
            if (loginInfo != null) {
                String refreshToken = loginInfo.getRefreshToken();
                return soundCloudAuthService.reFreshToken("application/x-www-form-urlencoded","refresh_token",clientId,clientSecret,refreshToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public SoundLoginInfo getReFreshToken() {
        try {
            SoundLoginInfo loginInfo = SoundUserManager.getInstance(context).getLoginToken();
            if (loginInfo != null) {
                String refreshToken = loginInfo.getRefreshToken();
                // execute() blocks on the network, so this must not run on the main thread; body()
                // is null for a non-2xx answer, which also ends up as a null result.
                return soundCloudAuthService.reFreshToken("application/x-www-form-urlencoded","refresh_token",clientId,clientSecret,refreshToken).execute().body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
