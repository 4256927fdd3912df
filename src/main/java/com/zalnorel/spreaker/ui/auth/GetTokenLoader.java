/*
 * Turns an OAuth authorization code into a logged-in account on a background thread. Each round
 * first posts the code with client credentials to the token endpoint and stores the returned
 * token, then fetches the current user and stores its id. A round counts only if both steps
 * succeed, and up to five rounds are made one second apart. After a success the stored token and
 * user id are pushed to SelnoliaApi; after a failure local account data is cleared.
 */
package com.zalnorel.spreaker.ui.auth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.spreaker.common.Result;
import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.SpreakerManager;
import com.zalnorel.spreakerapi.SpreakerService;
import com.zalnorel.spreakerapi.bean.Root;
import com.zalnorel.spreakerapi.bean.Token;
import com.zalnorel.spreakerapi.bean.User;
import com.zalnorel.spreakerapi.selnolia.LoginInfo;
import com.zalnorel.spreakerapi.selnolia.SelnoliaApi;
import com.selnolia.tv.WebUrlManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Exchanges an OAuth authorization code for a token and looks up the user id. It then writes the
 * stored token to SelnoliaApi.
 */
public class GetTokenLoader extends AsyncTaskLoader<Result> {
    private static final String TAG = "GetTokenLoader";
    private final String mAuthCode;

    public GetTokenLoader(@NonNull Context context, String code) {
        super(context);
        mAuthCode = code;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start runs a new exchange; the auth code is fixed per loader instance, so a new
        // code needs a new loader.
        forceLoad();
    }

    @Override
    public Result loadInBackground() {
        Log.d(TAG, "loadInBackground: ");
        Result result = new Result();
        // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS); //连接超时。单位：秒
        Executor executor = Executors.newCachedThreadPool();
        // A separate Retrofit service is built just for the token request, using
        // SpreakerApi.getApiHost() and Gson parsing; the callback executor plays no part because
        // calls are run synchronously with execute().
        SpreakerService spreakerService = new Retrofit.Builder()
                .client(builder.build())
                .callbackExecutor(executor)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(SpreakerApi.getApiHost())
                .build()
                .create(SpreakerService.class);
        for (int n = 0; n < 5; ++ n) {
            Log.d(TAG, "loadInBackground: n=" + n);
            // Because of the &&, getUserInfo runs only after a token was stored; if the token step
            // succeeds but the user step fails, the next round requests a token again with the
            // same code.
            if (getTokenInfo(spreakerService) && getUserInfo()) {
                result.setSuccess(true);
                break;
            }
            try {
                // The sleep also follows the fifth failed round, so a complete failure takes about
                // five seconds plus request time; an interrupt is swallowed and the loop carries
                // on.
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {

            }
        }
        // The stored token is sent only when a round succeeded, so it is the fresh one.
        Token token = SPUtils.getToken(getContext());
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setAccessToken(token.getAccessToken());
        loginInfo.setExpiresIn(token.getExpiresIn());
        loginInfo.setTokenType(token.getTokenType());
        loginInfo.setScope(token.getScope());
        loginInfo.setRefreshToken(token.getRefreshToken());
        loginInfo.setUserId(SPUtils.getUserId(getContext(), 0));
        // Makes up to 5 save attempts with no delay, only on success. Their outcome does not
        // change the result.
        for (int n = 0; result.isSuccess() && n < 5; ++ n) {
            if (SelnoliaApi.saveLoginInfo(loginInfo)) {
                break;
            }
        }
        // The cleanup comes after the save. On failure nothing is sent to SelnoliaApi and local
        // account data is wiped.
        if (!result.isSuccess()) {
            SPUtils.cleanAccountData(getContext());
        }
        return result;
    }

    private boolean getTokenInfo(SpreakerService spreakerService) {
        Log.d(TAG, "getTokenInfo: ");
        Map<String, Object> options = new HashMap<>();
        // These are the standard OAuth authorization-code grant fields; the redirect URI has to
        // match the one used when the code was issued.
        options.put("grant_type", "authorization_code");
        Context context = SpreakerManager.getContext();
        String clientId, clientSecret;
        // When the encryption flag is set, the stored client id and secret are passed through
        // WebUrlManager.getDecodeString before use.
        if (SPUtils.isEncryption(context)) {
            clientId = WebUrlManager.getDecodeString(SPUtils.getClientId(context));
            clientSecret = WebUrlManager.getDecodeString(SPUtils.getClientSecret(context));
        } else {
            clientId = SPUtils.getClientId(context);
            clientSecret = SPUtils.getClientSecret(context);
        }
        // A null or empty credential is sent as an empty string rather than being left out of the
        // map.
        options.put("client_id", TextUtils.isEmpty(clientId) ? "" : clientId);
        options.put("client_secret", TextUtils.isEmpty(clientSecret) ? "" : clientSecret);
        options.put("redirect_uri", SpreakerApi.AUTH_REDIRECT_URI);
        options.put("code", mAuthCode);
        Call<Token> call = spreakerService.getToken(options);
        Response<Token> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            Log.e(TAG, "getLoginInfo: ", e);
            return false;
        }
        // Retrofit returns a null body for non-2xx responses, so an HTTP error also ends up in
        // this branch.
        Token token = response.body();
        if (token == null) {
            Log.w(TAG, "getTokenInfo: token == null");
            return false;
        }
        if (TextUtils.isEmpty(token.getAccessToken())) {
            Log.w(TAG, "getTokenInfo: TextUtils.isEmpty(token.getAccessToken())");
            return false;
        }
        // The token is stored only once it has a non-empty access token, so a failed round leaves
        // any earlier token in place.
        SPUtils.setToken(getContext(), token);
        return true;
    }

    private boolean getUserInfo() {
        Log.d(TAG, "getUserInfo: ");
        Response<Root<User>> response;
        try {
            response = SpreakerApi.getMe().execute();
        } catch (IOException e) {
            Log.e(TAG, "getUserInfo: ", e);
            return false;
        }
        // The user id is reached through three nullable layers (Root, its response and the user),
        // and a null at any layer fails the round.
        Root<User> root = response.body();
        if (root == null) {
            Log.w(TAG, "getUserInfo: root == null");
            return false;
        }
        Root.Response<User> rootResponse = root.getResponse();
        if (rootResponse == null) {
            Log.w(TAG, "getUserInfo: rootResponse == null");
            return false;
        }
        User user = rootResponse.getUser();
        if (user == null) {
            Log.w(TAG, "getUserInfo: user == null");
            return false;
        }
        SPUtils.setUserId(getContext(), user.getUserId());
        return true;
    }
}
