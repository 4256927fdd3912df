/*
 * Fetches the folder category list on each call and posts it to one LiveData that screens observe.
 */
package com.zalnorel.qqmusic.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.tencent.qqmusic.openapisdk.model.Category;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QQCategoryViewModel extends ViewModel {
    /**
     * This class never sets it to null. A failure or a reply without data becomes an empty list,
     * which observers see the same as a real empty category set.
     */
    private MutableLiveData<List<Category>> mCategoryList = new MutableLiveData<>();

    public MutableLiveData<List<Category>> getCategoryListResult() {
        return mCategoryList;
    }

    /**
     * Each call starts a new request, and the next reply replaces earlier results rather than
     * merging with them.
     */
    public void getFolderCategoryList(Context context) {
        QQDeviceApi qqOpenApi = QQDeviceApi.getInstance(context);
        qqOpenApi.getQQMusicCategoryOfFolder().enqueue(new Callback<OpenApiResponse<List<Category>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<Category>>> call, Response<OpenApiResponse<List<Category>>> response) {
                OpenApiResponse<List<Category>> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getData() != null) {
                    mCategoryList.postValue(apiResponse.getData());
                } else {
                    mCategoryList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<Category>>> call, Throwable t) {
                mCategoryList.postValue(new ArrayList<>());
            }
        });
    }
}
