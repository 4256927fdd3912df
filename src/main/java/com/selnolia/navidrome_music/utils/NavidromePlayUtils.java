/*
 * Sends play commands for a song or a radio station to the server through the shared API client,
 * and shows the outcome as a toast. playSong also sends a scrobble for the song. The scrobble is a
 * separate request sent alongside the play command, and its result is only logged when it fails.
 */
package com.selnolia.navidrome_music.utils;

import android.content.Context;
import android.util.Log;

import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_musicapi.api.ApiClient;
import com.selnolia.navidrome_musicapi.api.ApiResponse;
import com.selnolia.navidrome_musicapi.api.NetworkManager;
import com.selnolia.navidrome_musicapi.callback.ApiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NavidromePlayUtils {
    /**
     * id, type, albumId and shuffle are passed unchanged to playNavidrome.
     */
    public static void playSong(Context context, String id, int type, String albumId, boolean shuffle) {
        // The time is taken in milliseconds before either request is sent, so the scrobble records
        // the moment of the call, not the response.
        String time = System.currentTimeMillis() + "";
        NetworkManager.request(ApiClient.getInstance().getApiService().playNavidrome(id, type, albumId, shuffle), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // On success the toast shows the localized operate_success text. On error it shows
                // the message passed to onError.
                ToastUtil.showToast(context,context.getString(R.string.operate_success));
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(context, error);
            }
        });
        // The scrobble is queued straight away, not after the play request succeeds, so it is sent
        // even when playing fails. A successful response is ignored.
        ApiClient.getInstance().getApiService().scrobble(id, time).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {

            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                Log.d("Navidrome_scrobble", "onFailure: "+t.getMessage());

            }
        });
    }

    /**
     * Unlike playSong, this sends no scrobble and only reports through a toast.
     */
    public static void playRadio(Context context, String radioId) {
        NetworkManager.request(ApiClient.getInstance().getApiService().playNavidromeRadio(radioId), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showToast(context,context.getString(R.string.operate_success));
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(context, error);
            }
        });
    }
}
