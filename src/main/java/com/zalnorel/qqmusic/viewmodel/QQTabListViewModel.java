/*
 * Builds the filter data for a tabbed list screen and publishes it through four LiveData holders
 * that observers read via the getters. The singer filter tree is built synchronously from
 * string-array resources. The new-album areas and the long-audio filter groups come from
 * asynchronous QQDeviceApi calls, and their Retrofit callbacks post the results. Every result goes
 * out through postValue, so the load methods can run on any thread and observers get the value on
 * the main thread; if several posts happen before dispatch, only the last is seen. Each load
 * replaces the whole list rather than merging into it.
 */
package com.zalnorel.qqmusic.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.util.IdUtils;
import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.bean.QQMusicFilterInfo;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.tencent.qqmusic.openapisdk.model.AreaInfo;
import com.tencent.qqmusic.openapisdk.model.Category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QQTabListViewModel extends ViewModel {

    /**
     * Filled by getSingerFilterList with one entry per filter tag, each holding that tag's
     * selectable items.
     */
    private MutableLiveData<List<QQMusicFilterInfo>> mSingerFilterList = new MutableLiveData<>();
    /**
     * Filled by getNewAlbumsAreaList, which always posts a list, empty when the request fails or
     * returns no data.
     */
    private MutableLiveData<List<AreaInfo>> mAreaList = new MutableLiveData<>();
    private MutableLiveData<List<Category>> mCategoryList = new MutableLiveData<>();
    /**
     * Filled by getLongAudioFilterList with exactly two groups, the sort group first and the
     * long-audio category group second.
     */
    private MutableLiveData<List<Category>> mFilterList = new MutableLiveData<>();

    public MutableLiveData<List<QQMusicFilterInfo>> getSingerFilterListResult() {
        return mSingerFilterList;
    }

    public MutableLiveData<List<AreaInfo>> getAreaListResult() {
        return mAreaList;
    }

    public MutableLiveData<List<Category>> getLongAudioCategoryList() {
        return mCategoryList;
    }

    public MutableLiveData<List<Category>> getFilterListResult() {
        return mFilterList;
    }

    /**
     * Builds the tree from resources alone, with no network call. The tag array supplies the group
     * titles in order, and each tag's position picks the value array that fills its group. Tags
     * past the fourth position get no value array and end up with an empty child list. Any
     * exception, such as a missing resource, is printed and swallowed, and then nothing is posted,
     * so observers keep their previous value.
     */
    public void getSingerFilterList(Context context) {
        try {
            List<QQMusicFilterInfo> filterInfoList = new ArrayList<>();
            //Area Sex Genre Initial
            List<String> filter_tags = Arrays.asList(context.getResources().getStringArray(R.array.qq_singer_filter_tags));
            for (int i = 0; i < filter_tags.size(); i++) {
                QQMusicFilterInfo filterInfo = new QQMusicFilterInfo();
                filterInfo.setTitle(filter_tags.get(i));

                List<QQMusicFilterInfo.Item> childList = new ArrayList<>();
                List<String> values = new ArrayList<>();
                // Positions 0 to 3 must match the order of entries in qq_singer_filter_tags; if
                // that array is reordered, a group receives another group's values.
                if (i == 0) {
                    values = Arrays.asList(context.getResources().getStringArray(R.array.qq_singer_area_enum));
                } else if (i == 1) {
                    values = Arrays.asList(context.getResources().getStringArray(R.array.qq_singer_sex_enum));
                } else if (i == 2) {
                    values = Arrays.asList(context.getResources().getStringArray(R.array.qq_singer_genre_enum));
                } else if (i == 3) {
                    values = Arrays.asList(context.getResources().getStringArray(R.array.qq_singer_Index_enum));
                }
                for (String data : values) {
                    QQMusicFilterInfo.Item item = new QQMusicFilterInfo.Item();
                    // A value of the form "key,name" is split into a key and a display name, so
                    // "k1,Label" gives key "k1" and name "Label", and any parts after a second
                    // comma are dropped. A value without a comma is used as both key and name.
                    if (data.contains(",")) {
                        String[] datas = data.split(",");
                        item.setKey(datas[0]);
                        item.setName(datas[1]);
                    } else {
                        item.setKey(data);
                        item.setName(data);
                    }
                    childList.add(item);
                }
                filterInfo.setChildList(childList);

                filterInfoList.add(filterInfo);
            }

            mSingerFilterList.postValue(filterInfoList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getNewAlbumsAreaList(Context context) {
        QQDeviceApi.getInstance(context).getQQMusicNewAlbumsByArea().enqueue(new Callback<OpenApiResponse<List<AreaInfo>>>() {

            @Override
            public void onResponse(Call<OpenApiResponse<List<AreaInfo>>> call, Response<OpenApiResponse<List<AreaInfo>>> response) {
                // body() is null for non-successful HTTP responses, so an error status lands in
                // the empty-list branch instead of throwing.
                OpenApiResponse<List<AreaInfo>> body = response.body();
                if (body != null && body.getData() != null) {
                    mAreaList.postValue(body.getData());
                } else {
                    mAreaList.postValue(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<OpenApiResponse<List<AreaInfo>>> call, Throwable t) {
                // Network and conversion failures also post an empty list, so an observer waiting
                // for this result always receives a value.
                mAreaList.postValue(new ArrayList<>());
            }
        });
    }

    /**
     * IdUtils splits categoryId into two parts, which are sent as the filter query with the parent
     * part first. On success the posted list always holds the sort group from getSortCategory
     * first, then a long-audio group whose first child is a synthetic "All" entry. A null body,
     * null or empty data, or a failed call returns without posting, so the previous filter list
     * stays in place.
     */
    public void getLongAudioFilterList(Context context, int categoryId) {
        int id16_16 = IdUtils.getParentId16_16(categoryId);
        int type16_16 = IdUtils.getChildId16_16(categoryId);
        QQDeviceApi.getInstance(context).getQQMusicCategoryFilterOfLongAudio(Arrays.asList(id16_16, type16_16))
                .enqueue(new Callback<OpenApiResponse<List<Category>>>() {
                    @Override
                    public void onResponse(Call<OpenApiResponse<List<Category>>> call, Response<OpenApiResponse<List<Category>>> response) {
                        OpenApiResponse<List<Category>> body = response.body();
                        if (body == null) {
                            return;
                        }

                        List<Category> categoryList = body.getData();
                        if (categoryList == null || categoryList.isEmpty()) {
                            return;
                        }

                        List<Category> list = new ArrayList<>();
                        //add sort
                        list.add(getSortCategory(context));

                        //add longAudio Category
                        Category longAudioCategory = new Category();
                        longAudioCategory.setName(context.getString(R.string.qq_longaudio_category));
                        List<Category> longAudioList = new ArrayList<>();
                        //add All
                        Category allLongAudio = new Category();
                        allLongAudio.setId(IdUtils.combineId26_6(-1, -1));
                        allLongAudio.setName(context.getString(R.string.qq_music_all));
                        longAudioList.add(allLongAudio);

                        // Entries with id -1 or a null type are skipped, and the rest keep the
                        // server's order. For example, three server categories of which one has a
                        // null type give a sub-list of "All" plus two entries.
                        for (Category category : categoryList) {
                            int id = category.getId();
                            Integer type = category.getType();
                            if (id == -1 || type == null) {
                                continue;
                            }
                            // The server's Category object is changed in place: its id is replaced
                            // by IdUtils.combineId26_6 of its id and type. The "All" entry's id is
                            // built the same way from -1 and -1, so every child in this group
                            // carries an id of the same form.
                            category.setId(IdUtils.combineId26_6(id, type));
                            longAudioList.add(category);
                        }
                        longAudioCategory.setSubCategory(longAudioList);
                        list.add(longAudioCategory);

                        mFilterList.postValue(list);
                    }

                    @Override
                    public void onFailure(Call<OpenApiResponse<List<Category>>> call, Throwable t) {
                    }
                });
    }

    /**
     * Builds the fixed sort group with two children: id 0 named from qq_longaudio_sort_new and id
     * 1 named from qq_longaudio_sort_hot. It is rebuilt on each successful response, so it always
     * appears whatever categories the server returns.
     */
    private static Category getSortCategory(Context context) {
        Category sortCategory = new Category();
        sortCategory.setName(context.getString(R.string.qq_music_sort));
        List<Category> sortList = new ArrayList<>();
        Category sortNew = new Category();
        sortNew.setId(0);
        sortNew.setName(context.getString(R.string.qq_longaudio_sort_new));
        sortList.add(sortNew);

        Category sortHot = new Category();
        sortHot.setId(1);
        sortHot.setName(context.getString(R.string.qq_longaudio_sort_hot));
        sortList.add(sortHot);
        sortCategory.setSubCategory(sortList);
        return sortCategory;
    }
}
