/*
 * Runs on a loader worker thread, copying the LoginInfo fields into a Token, saving it and the
 * user id through SPUtils, and reporting success only when the access token is non-empty.
 */
package com.zalnorel.spreaker.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.spreakerapi.bean.Token;
import com.zalnorel.spreakerapi.selnolia.LoginInfo;
import com.zalnorel.spreakerapi.selnolia.SelnoliaApi;

/**
 * Copies the login held by SelnoliaApi into local storage.
 */
public class LoginLoader extends AsyncTaskLoader<LoginResult> {

    private static final String TAG = "LoginLoader";

    public LoginLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    @Nullable
    @WorkerThread
    @Override
    public LoginResult loadInBackground() {
        LoginResult loginResult = new LoginResult();
        LoginInfo loginInfo = SelnoliaApi.getLoginInfo();
        // With no login info, nothing is stored and setSuccess is never called.
        if (loginInfo == null) {
            return loginResult;
        }
        Token token = new Token();
        token.setAccessToken(loginInfo.getAccessToken());
        token.setExpiresIn(loginInfo.getExpiresIn());
        token.setTokenType(loginInfo.getTokenType());
        token.setScope(loginInfo.getScope());
        token.setRefreshToken(loginInfo.getRefreshToken());
        // The token and user id are written even when the access token is empty, so storage is
        // overwritten before success is decided.
        SPUtils.setToken(getContext(), token);
        SPUtils.setUserId(getContext(), loginInfo.getUserId());
        Log.d(TAG, "loadInBackground: " + loginInfo.getUserId());
        if (!TextUtils.isEmpty(loginInfo.getAccessToken())) {
            loginResult.setSuccess(true);
        }
        return loginResult;
    }
}
