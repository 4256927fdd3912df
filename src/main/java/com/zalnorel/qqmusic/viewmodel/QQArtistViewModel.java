/*
 * Loads a singer's detail and wiki through two independent QQDeviceApi calls, and collects or
 * uncollects the singer. Each result is posted to its own LiveData. The detail and wiki requests
 * can be issued in any order and their replies arrive separately. A screen observing both must
 * therefore cope with either arriving first or being null.
 */
package com.zalnorel.qqmusic.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.tencent.qqmusic.openapisdk.model.SingerDetail;
import com.tencent.qqmusic.openapisdk.model.SingerWiki;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QQArtistViewModel extends ViewModel {
    /**
     * Null means the detail call failed or the reply carried no data.
     */
    private MutableLiveData<SingerDetail> mArtistDetail = new MutableLiveData<>();
    /**
     * Null under the same conditions as the detail; only getArtistWiki sets it, independently of
     * the detail.
     */
    private MutableLiveData<SingerWiki> mArtistWiki = new MutableLiveData<>();
    /**
     * False comes either from the server's data or from a failed call or empty reply, and
     * observers cannot tell which.
     */
    private MutableLiveData<Boolean> mCollectState = new MutableLiveData<>();

    public MutableLiveData<SingerDetail> getArtistDetailResult() {
        return mArtistDetail;
    }

    public MutableLiveData<SingerWiki> getArtistWikiResult() {
        return mArtistWiki;
    }

    public MutableLiveData<Boolean> getCollectState() {
        return mCollectState;
    }

    /**
     * The int id is sent as its decimal string, so 12 becomes "12", alongside singerMid.
     */
    public void getArtistDetail(Context context, int singerId, String singerMid) {
        QQDeviceApi qqOpenApi = QQDeviceApi.getInstance(context);
        qqOpenApi.getQQMusicSingerDetail(String.valueOf(singerId), singerMid).enqueue(new Callback<OpenApiResponse<SingerDetail>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<SingerDetail>> call, Response<OpenApiResponse<SingerDetail>> response) {
                OpenApiResponse<SingerDetail> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getData() != null) {
                    // postValue queues delivery to the main thread. If several posts happen before
                    // it runs, only the last reaches observers.
                    mArtistDetail.postValue(apiResponse.getData());
                } else {
                    mArtistDetail.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<SingerDetail>> call, Throwable t) {
                mArtistDetail.postValue(null);
            }
        });
    }

    /**
     * Converts the id the same way as getArtistDetail, but the reply fills the wiki LiveData.
     */
    public void getArtistWiki(Context context, int singerId, String singerMid) {
        QQDeviceApi qqOpenApi = QQDeviceApi.getInstance(context);
        qqOpenApi.getQQMusicSingerWiki(String.valueOf(singerId), singerMid).enqueue(new Callback<OpenApiResponse<SingerWiki>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<SingerWiki>> call, Response<OpenApiResponse<SingerWiki>> response) {
                OpenApiResponse<SingerWiki> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getData() != null) {
                    mArtistWiki.postValue(apiResponse.getData());
                } else {
                    mArtistWiki.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<SingerWiki>> call, Throwable t) {
                mArtistWiki.postValue(null);
            }
        });
    }

    /**
     * The single id is wrapped in a one-element list because collectQQMusicSinger is given a list.
     */
    public void collectSinger(Context context, boolean isCollect, int singerId) {
        QQDeviceApi qqOpenApi = QQDeviceApi.getInstance(context);
        qqOpenApi.collectQQMusicSinger(isCollect, Collections.singletonList(singerId)).enqueue(new Callback<OpenApiResponse<Boolean>>() {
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
