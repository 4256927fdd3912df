/*
 * Signs the user out on a background thread and, only when the server answers with status 200,
 * clears the stored auth data. Every start forces a new call. A thrown call or a missing reply
 * leaves Result unsuccessful, and an error while handling the reply also resets it to
 * unsuccessful.
 */
package com.zalnorel.applemusic.ui.main;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.selnolia.SelnoliaApi;
import com.zalnorel.applemusicapi.selnolia.SelnoliaResult;

public class SignOutLoader extends AsyncTaskLoader<SignOutLoader.Result> {

    private static final String TAG = "SignOutLoader";

    public SignOutLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Keeps no cached result, so each start sends a new sign-out request.
        forceLoad();
    }

    @Override
    public Result loadInBackground() {
        Result result = new Result();
        SelnoliaResult<Void> selnoliaResult = null;
        try {
            // A thrown error is logged and leaves selnoliaResult null, so the result stays
            // unsuccessful.
            selnoliaResult = SelnoliaApi.signOut();
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
        }
        try {
            if (selnoliaResult == null) {
                return result;
            }
            // Any status other than 200 leaves success false and the auth data in place.
            if (selnoliaResult.getStatus() == 200) {
                result.setSuccess(true);
                AppleMusicManager.getInstance().clearAuthData();
            }
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            // If clearAuthData throws, this undoes the success set just above it.
            result.setSuccess(false);
        }
        return result;
    }

    /**
     * Outcome of the sign-out call; success stays false unless set.
     */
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
