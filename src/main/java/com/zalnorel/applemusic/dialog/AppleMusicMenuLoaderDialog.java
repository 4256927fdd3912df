/*
 * Prepares the song data the menu needs before the dialog is shown. loadInBackground first
 * re-initialises AppleMusicApi when the token is invalid. Then, only if the DialogInfo has no
 * DataDto yet, it fetches one, either as a library song by id or as a catalog song by play id, and
 * stores the first result back into the DialogInfo. Any failure posts a failure toast and a
 * dismissal to the main thread and returns null; otherwise the same DialogInfo instance is
 * returned.
 */
package com.zalnorel.applemusic.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.RootDto;
import com.zalnorel.mylibrary.utils.ToastUtil;

public class AppleMusicMenuLoaderDialog extends LoaderDialog<DialogInfo> {

    private static final String TAG = "AppleMusicMenuLoaderDia";

    private final DialogInfo mDialogInfo;
    private DataDto mSongDataDto;

    public AppleMusicMenuLoaderDialog(Context context, DialogInfo dialogInfo) {
        super(context);
        mDialogInfo = dialogInfo;
    }

    @Override
    public DialogInfo loadInBackground() {
        // A valid token skips init, and only a failed init aborts the load.
        if (AppleMusicManager.getInstance().isInvalidToken()) {
            if (!AppleMusicApi.init()) {
                Log.w(TAG, "loadInBackground: init fail");
                fail();
                return null;
            }
        }

        // A DataDto that is already present is reused, and no request is made.
        if (mDialogInfo.getDataDto() == null) {
            RootDto rootDto;
            // Library songs are looked up by getId, catalog songs by getPlayId.
            if (mDialogInfo.isLibrary()) {
                try {
                    rootDto = AppleMusicApi.getLibrarySong(mDialogInfo.getId()).execute().body();
                } catch (Exception e) {
                    Log.e(TAG, "LoaderDialogDataTask: getLibrarySong", e);
                    rootDto = null;
                }
            } else {
                try {
                    rootDto = AppleMusicApi.getSong(mDialogInfo.getPlayId()).execute().body();
                } catch (Exception e) {
                    Log.e(TAG, "LoaderDialogDataTask: getSong", e);
                    rootDto = null;
                }
            }

            // Only the first element is used; a missing or empty list leaves mSongDataDto null, so
            // null is stored and the check below fails.
            if (rootDto != null && rootDto.getData() != null && rootDto.getData().size() > 0) {
                mSongDataDto = rootDto.getData().get(0);
            }
            mDialogInfo.setDataDto(mSongDataDto);
        }

        if (mDialogInfo.getDataDto() == null) {
            fail();
            return null;
        }

        return mDialogInfo;
    }

    /**
     * Posts the toast and dismiss to the main looper, since the caller runs off the UI thread and
     * returns null straight after.
     */
    private void fail() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getContext(), R.string.applemusic_execute_fail);
                dismiss();
            }
        });
    }
}
