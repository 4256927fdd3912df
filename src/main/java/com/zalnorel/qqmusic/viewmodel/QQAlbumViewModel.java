/*
 * Fetches an album's details and its song list, and collects or uncollects albums. Each of these
 * goes through an asynchronous QQDeviceApi call whose result is posted to its own LiveData.
 * Callers observe the LiveData returned by the three getters, then start a request. On failure or
 * an empty reply the callbacks post fallback values rather than staying silent.
 */
package com.zalnorel.qqmusic.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.tencent.qqmusic.openapisdk.model.Album;
import com.tencent.qqmusic.openapisdk.model.AlbumSongData;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QQAlbumViewModel extends ViewModel {
    /**
     * Null means the detail request failed or returned no data.
     */
    private MutableLiveData<Album> mAlbumDetail = new MutableLiveData<>();
    /**
     * An empty list stands for a failed call, a missing body and an album with no songs alike, so
     * observers cannot tell these apart.
     */
    private MutableLiveData<List<SongInfo>> mAlbumSongList = new MutableLiveData<>();
    /**
     * Holds the Boolean from the collect reply, or false when the call fails or returns no data.
     */
    private MutableLiveData<Boolean> mCollectState = new MutableLiveData<>();

    public MutableLiveData<Album> getAlbumDetailResult() {
        return mAlbumDetail;
    }

    public MutableLiveData<List<SongInfo>> getAlbumSongListResult() {
        return mAlbumSongList;
    }

    public MutableLiveData<Boolean> getCollectState() {
        return mCollectState;
    }

    public void getAlbumDetail(Context context, String albumId, String albumMid) {
        QQDeviceApi qqOpenApi = QQDeviceApi.getInstance(context);
        qqOpenApi.getQQMusicAlbumDetail(albumId, albumMid).enqueue(new Callback<OpenApiResponse<Album>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<Album>> call, Response<OpenApiResponse<Album>> response) {
                OpenApiResponse<Album> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getData() != null) {
                    // postValue hands the value to the main thread, so it works from any callback
                    // thread. If two results post before that thread runs, observers see only the
                    // later one.
                    mAlbumDetail.postValue(apiResponse.getData());
                } else {
                    mAlbumDetail.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<Album>> call, Throwable t) {
                mAlbumDetail.postValue(null);
            }
        });
    }

    /**
     * Paging arguments are passed unchanged to getQQMusicSongOfAlbum. Nothing here accumulates
     * pages, so each posted list holds only the page just fetched.
     */
    public void getAlbumSongList(Context context, String albumId, String albumMid, int page, int count, int sort, int start, long lastSongId, int albumType) {
        QQDeviceApi qqOpenApi = QQDeviceApi.getInstance(context);
        qqOpenApi.getQQMusicSongOfAlbum(albumId, albumMid, page, count, sort, start, lastSongId, albumType).enqueue(new Callback<OpenApiResponse<AlbumSongData>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<AlbumSongData>> call, Response<OpenApiResponse<AlbumSongData>> response) {
                OpenApiResponse<AlbumSongData> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getData() != null && !apiResponse.getData().getSongList().isEmpty()) {
                    mAlbumSongList.postValue(apiResponse.getData().getSongList());
                } else {
                    mAlbumSongList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<AlbumSongData>> call, Throwable t) {
                mAlbumSongList.postValue(new ArrayList<>());
            }
        });
    }

    /**
     * isCollect is passed straight to the API together with the whole albumList in a single
     * request.
     */
    public void collectAlbum(Context context, boolean isCollect, List<String> albumList) {
        QQDeviceApi qqOpenApi = QQDeviceApi.getInstance(context);
        qqOpenApi.collectQQMusicAlbum(isCollect, albumList).enqueue(new Callback<OpenApiResponse<Boolean>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<Boolean>> call, Response<OpenApiResponse<Boolean>> response) {
                OpenApiResponse<Boolean> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getData() != null) {
                    mCollectState.postValue(apiResponse.getData());
                } else {
                    mCollectState.postValue(false);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<Boolean>> call, Throwable t) {
                mCollectState.postValue(false);
            }
        });
    }
}
