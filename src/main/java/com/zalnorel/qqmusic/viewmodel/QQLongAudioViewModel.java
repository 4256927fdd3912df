/*
 * Fetches the long-audio category tree and a category's filter options through QQDeviceApi, and
 * publishes each result into its own LiveData for observers. getLongAudioCategoryList rewrites
 * every subcategory id into a combined parent/child id. getLongAudioFilterList expects such a
 * combined id, splits it back into its two levels for the request, and regroups the returned
 * filters. Both requests run asynchronously through Retrofit's enqueue, so results arrive only
 * through the LiveData holders.
 */
package com.zalnorel.qqmusic.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnorel.qqmusic.util.IdUtils;
import com.zalnorel.qqmusicapi.connect.bean.OpenApiResponse;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;
import com.tencent.qqmusic.openapisdk.model.Category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QQLongAudioViewModel extends ViewModel {
    /**
     * Receives the category tree, or null when the request fails.
     */
    private MutableLiveData<List<Category>> mCategoryList = new MutableLiveData<>();
    /**
     * Receives the grouped filter list, or null when the request fails.
     */
    private MutableLiveData<List<Category>> mFilterList = new MutableLiveData<>();

    public MutableLiveData<List<Category>> getCategoryListResult() {
        return mCategoryList;
    }

    public MutableLiveData<List<Category>> getFilterListResult() {
        return mFilterList;
    }

    /**
     * Subcategory ids in the posted list are combined values, and getLongAudioFilterList expects
     * one of them as its categoryId.
     */
    public void getLongAudioCategoryList(Context context) {
        QQDeviceApi.getInstance(context)
                .getQQMusicCategoryOfLongAudio()
                .enqueue(new Callback<OpenApiResponse<List<Category>>>() {
                    @Override
                    public void onResponse(Call<OpenApiResponse<List<Category>>> call, Response<OpenApiResponse<List<Category>>> response) {
                        OpenApiResponse<List<Category>> listOpenApiResponse = response.body();
                        if(listOpenApiResponse != null) {
                            List<Category> data = listOpenApiResponse.getData();
                            // Top-level categories keep their own ids; only their children are
                            // rewritten.
                            if(data != null && !data.isEmpty()) {
                                for (Category category : data) {
                                    if(category.getSubCategory() != null && !category.getSubCategory().isEmpty()) {
                                        for (Category subCategory : category.getSubCategory()) {
                                            // Replace each subcategory id with one combined from
                                            // its parent's id, so a later call can recover both
                                            // levels through IdUtils.getParentId16_16 and getChildId16_16.
                                            subCategory.setId(IdUtils.combineId16_16(category.getId(),subCategory.getId()));
                                        }
                                    }
                                }
                            }
                            // A response body whose data is null, or is empty, is still posted as
                            // it is, so observers must handle both. A null body posts nothing at
                            // all.
                            mCategoryList.postValue(data);
                        }
                    }

                    @Override
                    public void onFailure(Call<OpenApiResponse<List<Category>>> call, Throwable t) {
                        // Null signals failure to observers, which is distinct from an empty list.
                        mCategoryList.postValue(null);
                    }
                });
    }

    /**
     * categoryId must be a combined id taken from the category list; both halves are sent as a
     * two-element list, parent first.
     */
    public void getLongAudioFilterList(Context context, int categoryId) {
        int firstCategory = IdUtils.getParentId16_16(categoryId);
        int secondCategory =  IdUtils.getChildId16_16(categoryId);
        QQDeviceApi.getInstance(context)
                .getQQMusicCategoryFilterOfLongAudio(Arrays.asList(firstCategory, secondCategory))
                .enqueue(new Callback<OpenApiResponse<List<Category>>>() {
                    @Override
                    public void onResponse(Call<OpenApiResponse<List<Category>>> call, Response<OpenApiResponse<List<Category>>> response) {
                        OpenApiResponse<List<Category>> listOpenApiResponse = response.body();
                        if (listOpenApiResponse == null) {
                            // No value is posted here, so observers keep whatever they had before.
                            return;
                        }
                        List<Category> data = listOpenApiResponse.getData();
                        if (data == null) {
                            // Missing data is treated as empty, so the result then holds only the
                            // sort group.
                            data = new ArrayList<>();
                        }
                        List<Category> filterList = new ArrayList<>();
                        List<Category> popularitySubCategoryList= new ArrayList<>();
                        // An entry with id -1 starts a new filter group
                        for (Category filter : data) {
                            if(filter.getId() == -1) {
                                Category popularityCategory = new Category();
                                popularitySubCategoryList = new ArrayList<>();
                                popularityCategory.setSubCategory(popularitySubCategoryList);
                                filterList.add(popularityCategory);
                            }
                            // The -1 marker entry is kept as the first member of its own group.
                            // For example, ids [-1, 5, 6, -1, 7] give groups [-1, 5, 6] and [-1,
                            // 7].
                            popularitySubCategoryList.add(filter);
                        }

                        // A sort group is always appended last, after every filter group. Its
                        // options use id 1 for the first choice and 0 for the second, and this
                        // group is built without a name.
                        Category sortCategory = new Category();
                        List<Category> sortSubCategoryList = new ArrayList<>();

                        Category hot = new Category();
                        hot.setId(1);
                        hot.setName("最热");
                        sortSubCategoryList.add(hot);

                        Category update = new Category();
                        update.setId(0);
                        update.setName("最新");
                        sortSubCategoryList.add(update);

                        sortCategory.setSubCategory(sortSubCategoryList);
                        filterList.add(sortCategory);
                        // In the example above, the posted list holds three groups: two filter
                        // groups followed by the sort group.
                        mFilterList.postValue(filterList);

                    }

                    @Override
                    public void onFailure(Call<OpenApiResponse<List<Category>>> call, Throwable t) {
                        mFilterList.postValue(null);
                    }
                });
    }

    /**
     * Builds the same two sort options (id 1, then id 0) as the inline block in the filter
     * callback. Unlike that block, it also sets a name on the parent category.
     */
    private static Category getSortCategory() {
        Category category = new Category();
        category.setName("排序");
        List<Category> subCategoryList = new ArrayList<>();
        Category hot = new Category();
        hot.setId(1);
        hot.setName("最热");
        subCategoryList.add(hot);
        Category update = new Category();
        update.setId(0);
        update.setName("最新");
        subCategoryList.add(update);
        category.setSubCategory(subCategoryList);
        return category;
    }
}
