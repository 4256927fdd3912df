package com.selnolia.kkboxapi.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.net.Uri;

import com.selnolia.kkboxapi.bean.BoxToken;
import com.selnolia.kkboxapi.config.KKBoxConfig;
import com.selnolia.kkboxapi.service.KKBoxAuthService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The service's sign-in: the web page the member signs in on, and the exchange of the code it
 * redirects with for a token. Host, client id and redirect come from KKBoxConfig.
 */
public class KKBoxAuthApi {
    private static volatile KKBoxAuthApi api;
    private static Context appContext;
    private final Context context;
    private final String host;
    private final KKBoxAuthService service;

    public KKBoxAuthApi(Context context) {
        this.context = context;
        host = KKBoxConfig.getAuthHost(context);
        // Answers are handed over on the main thread, as Retrofit does by itself on a device.
        Retrofit retrofit = new Retrofit.Builder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).build())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(host)
                .build();
        service = retrofit.create(KKBoxAuthService.class);
    }

    public static KKBoxAuthApi getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext = app;
        KKBoxAuthApi current = api;
        if (current == null || current.context != app || !current.host.equals(KKBoxConfig.getAuthHost(app))) {
            synchronized (KKBoxAuthApi.class) {
                current = api = new KKBoxAuthApi(app);
            }
        }
        return current;
    }

    /**
     * The authorize page; after sign-in it redirects to the redirect URI with "code=...&state=...".
     * Uses the settings of the context last given to getInstance (defaults before that).
     */
    public static String getLoginWebUrl() {
        return Uri.parse(KKBoxConfig.getAuthHost(appContext) + "oauth2/authorize").buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", KKBoxConfig.getClientId(appContext))
                .appendQueryParameter("redirect_uri", KKBoxConfig.getRedirectUri(appContext))
                .appendQueryParameter("state", "login")
                .build().toString();
    }

    public Call<BoxToken> getLoginToken(String code) {
        return service.getToken("authorization_code", code, KKBoxConfig.getClientId(appContext),
                KKBoxConfig.getRedirectUri(appContext));
    }
}
