package com.zalnorel.spreaker.ui.main;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.spreakerapi.SpreakerUtils;
import com.zalnorel.spreakerapi.selnolia.SelnoliaApi;

/**
 * Signs the device out of Spreaker; only when the device accepts it is the local account cleared
 * and the token revoked.
 */
public class SignOutLoader extends AsyncTaskLoader<SignOutLoader.Result> {

    private static final String TAG = "SignOutLoader";

    public SignOutLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    @Override
    public Result loadInBackground() {
        Result result = new Result();
        if (SelnoliaApi.signOut()) {
            SpreakerUtils.signOut(getContext(), false);
            result.setSuccess(true);
        } else {
            Log.w(TAG, "loadInBackground: sign-out failed on the device");
        }
        return result;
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
