/*
 * Supplies a singer browse screen with filter categories, index items and a filtered, paged singer
 * list. The first two are built from resources by QQMusicSingerUtils and posted synchronously. The
 * singer list comes from an asynchronous QQDeviceApi request whose filter values come from the
 * category selections.
 */
package com.zalnorel.qqmusic.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.bean.QQMusicFilterInfo;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.zalnorel.qqmusicapi.connect.util.QQMusicSingerUtils;
import com.tencent.qqmusic.openapisdk.model.Singer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QQSingerViewModel extends ViewModel {

    private final MutableLiveData<List<QQMusicFilterInfo>> mSingerFilterList = new MutableLiveData<>();
    private final MutableLiveData<List<QQMusicFilterInfo.Item>> mSingerIndexItemList = new MutableLiveData<>();
    private MutableLiveData<List<Singer>> mSingerList = new MutableLiveData<>();

    public MutableLiveData<List<QQMusicFilterInfo>>  getSingerFilterListResult(){
        return mSingerFilterList;
    }

    public MutableLiveData<List<QQMusicFilterInfo.Item>>  getSingerIndexItemList(){
        return mSingerIndexItemList;
    }

    public MutableLiveData<List<Singer>> getFilterSingerListResult(){
        return mSingerList;
    }

    /**
     * Posts the category list before building the index items. If the index build throws, the
     * categories stay posted while the index list is not, and the exception is logged.
     */
    public void getSingerFilterList(Context context){
        try {
            List<QQMusicFilterInfo> singerCategoryItemList = QQMusicSingerUtils.getSingerCategoryItemList(context);
            mSingerFilterList.postValue(singerCategoryItemList);

            List<QQMusicFilterInfo.Item> singerIndexItemList = QQMusicSingerUtils.getSingerIndexItemList(context);
            mSingerIndexItemList.postValue(singerIndexItemList);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Expects listParams to hold at least four entries, in API order. The first three must be
     * integer text, and the fourth is passed as text. A shorter list or non-numeric text throws
     * before the request is sent; the exception is logged and nothing is posted.
     */
    public void getFilterSingerList(Context context, List<String> listParams,int page,int pageSize){
        try {
            QQDeviceApi qqDeviceApi = QQDeviceApi.getInstance(context);
            // The fixed argument 1 sits between the fourth filter value and the page number. The
            // page and pageSize values are forwarded unchanged.
            qqDeviceApi.getQQMusicHotSingerList(Integer.parseInt(listParams.get(0)),
                    Integer.parseInt(listParams.get(1)),
                    Integer.parseInt(listParams.get(2)),listParams.get(3),1,page,pageSize).enqueue(new Callback<OpenApiResponse<List<Singer>>>() {
                @Override
                public void onResponse(Call<OpenApiResponse<List<Singer>>> call, Response<OpenApiResponse<List<Singer>>> response) {
                    OpenApiResponse<List<Singer>> body = response.body();
                    // Any failure here posts an empty list rather than null, so observers of the
                    // singer list always receive a non-null list from this request.
                    if (body != null && body.getData() != null){
                        mSingerList.postValue(body.getData());
                    }else {
                        mSingerList.postValue(new ArrayList<>());
                    }
                }

                @Override
                public void onFailure(Call<OpenApiResponse<List<Singer>>> call, Throwable t) {
                    mSingerList.postValue(new ArrayList<>());
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
