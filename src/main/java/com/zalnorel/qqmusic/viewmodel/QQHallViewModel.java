/*
 * Builds singer filter groups locally from string-array resources and fetches an album area list
 * through QQDeviceApi, exposing each result through its own MutableLiveData getter for observers.
 * The two loaders share no state and write to separate LiveData, so they can be called in any
 * order. The local build runs on the caller's thread. The network load completes later in a
 * Retrofit callback, and both deliver through postValue.
 */
package com.zalnorel.qqmusic.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.bean.QQSingerFilterInfo;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.tencent.qqmusic.openapisdk.model.AreaInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QQHallViewModel extends ViewModel {

    private MutableLiveData<List<QQSingerFilterInfo>> mSingerFilterList = new MutableLiveData<>();
    private MutableLiveData<List<AreaInfo>> mAreaList = new MutableLiveData<>();

    public MutableLiveData<List<QQSingerFilterInfo>>  getSingerFilterListResult(){
        return mSingerFilterList;
    }

    public MutableLiveData<List<AreaInfo>> getAreaListResult(){
        return mAreaList;
    }

    /**
     * Creates one QQSingerFilterInfo per entry of the tag array, in array order, and posts the
     * finished list once. Any exception, such as a missing resource or a malformed entry, is
     * logged, and nothing is posted for that call.
     */
    public void getSingerFilterList(Context context){
        try {
            List<QQSingerFilterInfo> list = new ArrayList<>();
            List<String> tagList = Arrays.asList(context.getResources().getStringArray(R.array.qq_singer_filter_tags));
            for (int j = 0;j < tagList.size();j++){
                QQSingerFilterInfo filterInfo = new QQSingerFilterInfo();
                filterInfo.setTitle(tagList.get(j));
                List<QQSingerFilterInfo.Item> itemList = new ArrayList<>();
                List<String> strList = new ArrayList<>();
                // The tag's position picks its child array: 0 area, 1 sex, 2 genre, 3 index. A
                // fifth or later tag keeps the empty list and gets no children.
                if (j == 0){
                    strList = Arrays.asList(context.getResources().getStringArray(R.array.qq_singer_area_enum));
                }else if (j == 1){
                    strList = Arrays.asList(context.getResources().getStringArray(R.array.qq_singer_sex_enum));
                }else if (j == 2){
                    strList = Arrays.asList(context.getResources().getStringArray(R.array.qq_singer_genre_enum));
                }else if (j == 3){
                    strList = Arrays.asList(context.getResources().getStringArray(R.array.qq_singer_Index_enum));
                }

                for (String addressItem : strList) {
                    QQSingerFilterInfo.Item item = new QQSingerFilterInfo.Item();
                    // An entry "7,Foo" gives key "7" and name "Foo". Text after a second comma is
                    // dropped. An entry "7," splits to one element, throws on split[1] and aborts
                    // the whole build through the outer catch.
                    if (addressItem.contains(",")){
                        String[] split = addressItem.split(",");
                        item.setKey(split[0]);
                        item.setName(split[1]);
                    }else {
                        // An entry without a comma serves as both key and name.
                        item.setKey(addressItem);
                        item.setName(addressItem);
                    }
                    itemList.add(item);
                }
                filterInfo.setChildList(itemList);
                list.add(filterInfo);
            }
            mSingerFilterList.postValue(list);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Posts the area list when the body carries data. A missing body, null data or a transport
     * failure all post null, so observers must treat null as "no areas".
     */
    public void getNewAlbumsAreaList(Context context){
        QQDeviceApi qqDeviceApi = QQDeviceApi.getInstance(context);
        qqDeviceApi.getQQMusicNewAlbumsByArea().enqueue(new Callback<OpenApiResponse<List<AreaInfo>>>() {
            @Override
            public void onResponse(Call<OpenApiResponse<List<AreaInfo>>> call, Response<OpenApiResponse<List<AreaInfo>>> response) {
                OpenApiResponse<List<AreaInfo>> responseBody = response.body();
                 if (responseBody != null && responseBody.getData() != null){
                     mAreaList.postValue(responseBody.getData());
                 }else {
                     mAreaList.postValue(null);
                 }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<AreaInfo>>> call, Throwable t) {
                mAreaList.postValue(null);
            }
        });
    }
}
