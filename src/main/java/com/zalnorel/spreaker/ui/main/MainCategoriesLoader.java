/*
 * Fetches the show categories synchronously on a loader worker thread and turns the level-1 ones
 * into list items titled with a per-category prefix and the name. An I/O error, or a null or empty
 * part of the response, returns the Result without setSuccess. Otherwise success is set even when
 * no category passes the level filter and the list ends up empty.
 */
package com.zalnorel.spreaker.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.Result;
import com.zalnorel.spreaker.common.vo.CategoryVo;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.bean.Category;
import com.zalnorel.spreakerapi.bean.Root;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MainCategoriesLoader extends AsyncTaskLoader<Result> {

    private static final String TAG = "CategoriesLoader";

    public MainCategoriesLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start runs a fresh request; no earlier result is reused.
        forceLoad();
    }

    @Nullable
    @WorkerThread
    @Override
    public Result loadInBackground() {
        Result result = new Result();

        Root<Category> root;
        try {
            Call<Root<Category>> rootCall = SpreakerApi.getShowCategories();
            Response<Root<Category>> response = rootCall.execute();
            // body() is null for a non-2xx response, and the null check below turns that into a
            // failed result.
            root = response.body();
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
        List<SpreakerItemVo> list = new ArrayList<>();

        for (Category category : categoryList) {
            // Categories at any level other than 1 are skipped and never become items.
            if (category.getLevel() != 1) {
                continue;
            }
            String permalink = category.getPermalink();
            CategoryVo itemVo = new CategoryVo();
            itemVo.setViewType(SpreakerItemVo.VIEW_TYPE_MAIN_CATEGORY_ITEM);
            // The prefix and name are joined with two spaces. For an unknown or empty permalink
            // the prefix is empty, so a category named "Comedy" with no match gets the title "
            // Comedy", starting with two spaces.
            itemVo.setTitle(getEmoji(permalink) + "  " + category.getName());
            itemVo.setCategory(category);
            list.add(itemVo);
        }
        result.setSuccess(true);
        result.setList(list);
        return result;
    }

    /**
     * Maps each known permalink to a fixed string written as UTF-16 escapes, and any other
     * permalink falls to the empty default. Null or empty permalinks return early, which also
     * avoids the NullPointerException a switch on a null String throws.
     */
    private static String getEmoji(String permalink) {
        if (TextUtils.isEmpty(permalink)) {
            return "";
        }
        switch (permalink) {
            case "comedy":
                return "\ud83c\udfad";
            case "education":
                return "\ud83e\uddd1\u200d\ud83c\udfeb";
            case "kids-family":
                return "\ud83e\uddf8";
            case "arts":
                return "\ud83c\udfa8";
            case "true-crime":
                return "\ud83d\udd0d";
            case "fiction":
                return "\ud83d\udc7d";
            case "history":
                return "\ud83d\udcdc";
            case "society-culture":
                return "\ud83d\udc65";
            case "technology":
                return "\ud83d\udcf1";
            case "religion-spirituality":
                return "\ud83d\ude4f";
            case "health-fitness":
                return "\ud83c\udf4e";
            case "sports":
                return "\ud83c\udfc0";
            case "news":
                return "\ud83d\udcf0";
            case "government":
                return "\ud83c\udfdb\ufe0f";
            case "science":
                return "\ud83e\uddd1\u200d\ud83d\udd2c";
            case "leisure":
                return "\ud83c\udfae";
            case "tv-film":
                return "\ud83c\udfac";
            case "music":
                return "\ud83c\udfb5";
            case "business":
                return "\ud83d\udcc8";
            default:
                return "";
        }
    }
}
