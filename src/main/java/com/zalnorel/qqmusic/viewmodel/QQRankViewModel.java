/*
 * Fetches every rank group through QQDeviceApi and publishes the result through one
 * MutableLiveData that the getter exposes.
 */
package com.zalnorel.qqmusic.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.tencent.qqmusic.openapisdk.model.RankGroup;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QQRankViewModel extends ViewModel {

    private MutableLiveData<List<RankGroup>> mRankGroup = new MutableLiveData<>();

    public MutableLiveData<List<RankGroup>> getRankGroupResult(){
        return mRankGroup;
    }

    /**
     * Enqueues the rank group request and posts the list when the body carries data. A missing
     * body, null data or a failed request posts null, so observers must handle null as "no
     * groups".
     */
    public void getRankGroup(Context context){
        QQDeviceApi qqDeviceApi = QQDeviceApi.getInstance(context);
        qqDeviceApi.getQQMusicAllRankGroup().enqueue(new Callback<OpenApiResponse<List<RankGroup>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<RankGroup>>> call, Response<OpenApiResponse<List<RankGroup>>> response) {
                OpenApiResponse<List<RankGroup>> body = response.body();
                if (body != null && body.getData() != null){
                    mRankGroup.postValue(body.getData());
                }else {
                    mRankGroup.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<RankGroup>>> call, Throwable t) {
                mRankGroup.postValue(null);
            }
        });
    }
}
