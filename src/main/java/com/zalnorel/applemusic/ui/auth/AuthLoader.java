/*
 * Background loader that fetches login info through SelnoliaApi and copies the tokens, country
 * code and language tags into the AppleMusicManager singleton. It reports the outcome as a Result.
 * An exception, a null response or a null root gives a Result with every flag false, which callers
 * treat as a failed check. success is set only after the manager has been updated, and logged and
 * expired are then copied from the response.
 */
package com.zalnorel.applemusic.ui.auth;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.selnolia.LoginInfoDto;
import com.zalnorel.applemusicapi.selnolia.SelnoliaApi;
import com.zalnorel.applemusicapi.selnolia.SelnoliaResult;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;

/**
 * Apple Music 登录信息获取
 */
public class AuthLoader extends AsyncTaskLoader<AuthLoader.Result> {

    private static final String TAG = "AuthLoader";

    public AuthLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // AsyncTaskLoader does not start loading by itself; forceLoad runs loadInBackground on a
        // worker thread each time the loader starts, so every start sends a new request.
        forceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        Log.d(TAG, "loadInBackground: ");
        final Result result = new Result();
        try {
            // 获取登录信息
            SelnoliaResult<LoginInfoDto> httpResult = null;
            // This inner catch returns the default Result, with success false, when the request
            // itself fails. The outer catch covers failures while the result is copied into the
            // manager.
            try {
                httpResult = SelnoliaApi.getLoginInfo();
            } catch (Exception e) {
                Log.e(TAG, "loadInBackground: ", e);
                return result;
            }

            if (httpResult == null) {
                Log.w(TAG, "loadInBackground: httpResult == null");
                return result;
            }
            LoginInfoDto loginInfoDto = httpResult.getRoot();
            if (loginInfoDto == null) {
                Log.w(TAG, "loadInBackground: loginInfoDto == null");
                return result;
            }
            AppleMusicManager appleMusicManager = AppleMusicManager.getInstance();
            appleMusicManager.setDeveloperToken(loginInfoDto.getDeveloperToken());
            appleMusicManager.setMusicUserToken(loginInfoDto.getAppleMusicUserToken());
            appleMusicManager.setCountryCode(loginInfoDto.getCountryCode());
            // Language tags are replaced only when the response has a list; a null list keeps
            // whatever the manager already holds. The other values go to their setters even when
            // they are null.
            if (loginInfoDto.getSupportedLanguageTags() != null) {
                appleMusicManager.getSupportedLanguageTags().clear();
                appleMusicManager.getSupportedLanguageTags().addAll(loginInfoDto.getSupportedLanguageTags());
            }
            appleMusicManager.setDefaultLanguageTag(loginInfoDto.getDefaultLanguageTag());
            // Set after all the manager writes, so success true means every value above was
            // written.
            result.setSuccess(true);
            result.setLogged(loginInfoDto.isLogged());
            result.setExpired(loginInfoDto.isExpired());
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            // Keeps success false even if the exception came after it was set; logged and expired
            // may keep values written before the failure.
            result.setSuccess(false);
        }
        return result;
    }

    public ZcpDevice getDevice() {
        App application = (App) getContext().getApplicationContext();
        ZcpDevice device = application.getDevice();
        if (device != null) {
            return device;
        }
        return SPUtil.getDevice(application);
    }

    /**
     * Plain holder whose flags all default to false. logged and expired mean something only when
     * success is true, and AppleMusicAuthFragment checks them in that order.
     */
    public static class Result {

        private boolean success;
        private boolean isLogged;
        private boolean isExpired;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public boolean isLogged() {
            return isLogged;
        }

        public void setLogged(boolean logged) {
            isLogged = logged;
        }

        public boolean isExpired() {
            return isExpired;
        }

        public void setExpired(boolean expired) {
            isExpired = expired;
        }

    }
}
