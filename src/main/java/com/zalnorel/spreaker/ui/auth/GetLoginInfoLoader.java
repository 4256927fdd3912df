/*
 * Fetches saved login data from SelnoliaApi on a background thread and copies it into the local
 * account store. Up to five attempts are made back to back. Each answer that arrives is written as
 * the token and user id, and only a non-empty access token ends the loop with success. If no
 * attempt succeeds, cleanAccountData runs before the result is returned.
 */
package com.zalnorel.spreaker.ui.auth;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.spreakerapi.bean.Token;
import com.zalnorel.spreakerapi.selnolia.LoginInfo;
import com.zalnorel.spreakerapi.selnolia.SelnoliaApi;

public class GetLoginInfoLoader extends AsyncTaskLoader<GetLoginInfoLoader.Result> {
    private static final String TAG = "GetLoginInfoLoader";

    public GetLoginInfoLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // No result is cached, so every onStartLoading queries the server again.
        forceLoad();
    }

    @Override
    public Result loadInBackground() {
        Result result = new Result();
        // Five attempts with no delay between them; a thrown exception or a null answer just moves
        // on to the next attempt.
        for (int n = 0; n < 5; ++ n) {
            Log.d(TAG, "loadInBackground: n=" + n);
            LoginInfo loginInfo;
            try {
                loginInfo = SelnoliaApi.getLoginInfo();
            } catch (Exception e) {
                Log.e(TAG, "loadInBackground: ", e);
                continue;
            }
            if (loginInfo == null) {
                Log.w(TAG, "loadInBackground: loginInfo == null");
                continue;
            }
            String accessToken = loginInfo.getAccessToken();
            long expiresIn = loginInfo.getExpiresIn();
            String tokenType = loginInfo.getTokenType();
            String scope = loginInfo.getScope();
            String refreshToken = loginInfo.getRefreshToken();
            Token token = new Token();
            token.setAccessToken(accessToken);
            token.setExpiresIn(expiresIn);
            token.setTokenType(tokenType);
            token.setScope(scope);
            token.setRefreshToken(refreshToken);
            // This write happens before the access-token check, so an answer with an empty token
            // still overwrites the stored token and user id; the failure branch below then calls
            // cleanAccountData if no later attempt succeeds.
            SPUtils.setToken(getContext(), token);
            SPUtils.setUserId(getContext(), loginInfo.getUserId());
            if (!TextUtils.isEmpty(accessToken)) {
                result.setSuccess(true);
                break;
            }
            Log.w(TAG, "loadInBackground: TextUtils.isEmpty(accessToken)");
        }
        if (!result.isSuccess()) {
            SPUtils.cleanAccountData(getContext());
        }
        return result;
    }

    /**
     * Prefers the device held by the App instance and falls back to the one read through SPUtil
     * when that is null; the application context must be an App or the cast throws.
     */
    public ZcpDevice getDevice() {
        App app = ((App) getContext().getApplicationContext());
        ZcpDevice device = app.getDevice();
        if (device != null) {
            return device;
        }
        return SPUtil.getDevice(app);
    }

    public static class Result {
        private boolean success;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
