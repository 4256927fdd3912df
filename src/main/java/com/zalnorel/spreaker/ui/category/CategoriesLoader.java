/*
 * Loads the full show category list from the Spreaker API on a background thread and keeps only
 * the entries whose permalink starts with the given category's permalink. Each kept entry becomes
 * a CategoryVo to be shown as one tab. Any missing input, network error or empty reply returns a
 * result whose success flag was never set to true.
 */
package com.zalnorel.spreaker.ui.category;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.common.vo.CategoryVo;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.bean.Category;
import com.zalnorel.spreakerapi.bean.Root;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CategoriesLoader extends AsyncTaskLoader<CategoryResult> {
    private final static String TAG = "CategoriesLoader";
    private final Category mCategory;

    public CategoriesLoader(@NonNull Context context, Category category) {
        super(context);
        mCategory = category;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // The loader keeps no cached result, so each start forces a fresh network fetch.
        forceLoad();
    }

    @Override
    public CategoryResult loadInBackground() {
        CategoryResult result = new CategoryResult();
        // With no parent category nothing can be filtered, so the result goes back with success
        // left unset.
        if (mCategory == null) {
            Log.w(TAG, "loadInBackground: mCategory == null");
            return result;
        }
        Root<Category> root;
        try {
            // execute() blocks until the reply arrives, which is acceptable because this runs off
            // the main thread.
            root = SpreakerApi.getShowCategories().execute().body();
        } catch (IOException e) {
            Log.e(TAG, "loadInBackground: ", e);
            return result;
        }
        if (root == null) {
            Log.w(TAG, "loadInBackground: root == null");
            return result;
        }
        Root.Response<Category> response = root.getResponse();
        if (response == null) {
            Log.w(TAG, "loadInBackground: response == null");
            return result;
        }
        List<Category> categoryList = response.getCategories();
        if (categoryList == null || categoryList.isEmpty()) {
            Log.w(TAG, "loadInBackground: categoryList == null || categoryList.isEmpty()");
            return result;
        }
        List<CategoryVo> categoryVoList = new ArrayList<>();
        for (Category category : categoryList) {
            // Prefix match on permalinks: for a parent "news", both "news" and "news-politics" are
            // kept, while "sports" is dropped.
            if (category.getPermalink().startsWith(mCategory.getPermalink())) {
                CategoryVo categoryVo = new CategoryVo();
                // An exact match is the parent itself, so it gets the localized
                // spreaker_category_all title instead of its own name.
                if (category.getPermalink().equals(mCategory.getPermalink())) {
                    categoryVo.setTitle(getContext().getString(R.string.spreaker_category_all));
                } else {
                    categoryVo.setTitle(category.getName());
                }
                categoryVo.setCategory(category);
                categoryVoList.add(categoryVo);
            }
        }
        // Success is reported even when the filter kept no entries, so an empty list counts as a
        // successful load.
        result.setSuccess(true);
        result.setList(categoryVoList);
        return result;
    }
}
