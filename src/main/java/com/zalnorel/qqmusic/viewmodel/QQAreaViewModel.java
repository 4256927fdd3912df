/*
 * Requests one area's sections for a chosen set of shelf types and posts the Area result to a
 * single LiveData.
 */
package com.zalnorel.qqmusic.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.tencent.qqmusic.openapisdk.model.Area;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QQAreaViewModel extends ViewModel {

    private MutableLiveData<Area> mAreaSection = new MutableLiveData<>();

    public MutableLiveData<Area> getAreaResult() {
        return mAreaSection;
    }

    /**
     * Shelf type 1004 is left out for id 695, and types 1005 and 1006 are left out for id 675. So
     * id 695 asks for [1005, 1006], id 675 asks for [1004], and any other id asks for all three in
     * that order.
     */
    public void getAreaSection(Context context, int id) {
        List<Integer> shelfTypes = new ArrayList<>();
        if (id != 695) {
            shelfTypes.add(1004);
        }
        if (id != 675) {
            shelfTypes.add(1005);
            shelfTypes.add(1006);
        }
        QQDeviceApi qqOpenApi = QQDeviceApi.getInstance(context);
        qqOpenApi.getQQMusicAreaSectionByShelfTypes(shelfTypes, id).enqueue(new Callback<OpenApiResponse<Area>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<Area>> call, Response<OpenApiResponse<Area>> response) {
                OpenApiResponse<Area> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getData() != null) {
                    mAreaSection.postValue(apiResponse.getData());
                }
            }

            // Observers of getAreaResult receive null when the call fails.
            @Override
            public void onFailure(Call<OpenApiResponse<Area>> call, Throwable t) {
                mAreaSection.postValue(null);
            }
        });
    }
}
