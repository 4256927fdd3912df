/*
 * Supports search screens with two independent asynchronous lookups through QQDeviceApi: smart
 * suggestions for a typed keyword and a hot keyword list. Each lookup posts to its own
 * MutableLiveData, exposed by a getter, and posts null on any failure.
 */
package com.zalnorel.qqmusic.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.tencent.qqmusic.openapisdk.model.HotKey;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QQSearchViewModel extends ViewModel {

    private MutableLiveData<List<String>> mSmartList = new MutableLiveData<>();
    private MutableLiveData<List<HotKey>> mHotKeyList = new MutableLiveData<>();

    public MutableLiveData<List<String>> getSearchSmartResult(){
        return mSmartList;
    }

    public MutableLiveData<List<HotKey>> getHotKeysResult(){
        return mHotKeyList;
    }

    /**
     * Sends the keyword unchanged to the smart-search endpoint. When several calls are in flight,
     * responses may arrive out of order, and the last one to post wins regardless of which keyword
     * it answers.
     */
    public void getSearchSmart(Context context, String keyword){
        QQDeviceApi qqDeviceApi = QQDeviceApi.getInstance(context);
        qqDeviceApi.searchQQMusicSmart(keyword).enqueue(new Callback<OpenApiResponse<List<String>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<String>>> call, Response<OpenApiResponse<List<String>>> response) {
                OpenApiResponse<List<String>> body = response.body();
                // Either a missing body or null data posts null, the same as a network failure.
                if (body != null && body.getData() != null){
                    mSmartList.postValue(body.getData());
                }else {
                    mSmartList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<String>>> call, Throwable t) {
                mSmartList.postValue(null);
            }
        });
    }

    /**
     * The hot argument is passed straight through to the hot keyword request. The HotKey list is
     * posted on success, and null is posted for a missing body, null data or a failure.
     */
    public void getHotKeys(Context context, int hot){
        QQDeviceApi qqDeviceApi = QQDeviceApi.getInstance(context);
        qqDeviceApi.getQQMusicHotKeyList(hot).enqueue(new Callback<OpenApiResponse<List<HotKey>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<HotKey>>> call, Response<OpenApiResponse<List<HotKey>>> response) {
                OpenApiResponse<List<HotKey>> body = response.body();
                if (body != null && body.getData() != null){
                    mHotKeyList.postValue(body.getData());
                }else {
                    mHotKeyList.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<HotKey>>> call, Throwable t) {
                mHotKeyList.postValue(null);
            }
        });
    }
}
