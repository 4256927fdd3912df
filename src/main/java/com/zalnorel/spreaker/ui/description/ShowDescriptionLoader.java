/*
 * Fetches one show from the Spreaker API and maps it into a DescriptionResult for the description
 * page. loadInBackground runs on the loader's worker thread and calls getShow for the blocking
 * request. It then gathers up to three categories with getCategoryList, joins their names with
 * covert for display, and keeps the list as well. Any failure along the way makes getShow return
 * null and gives a result not marked as successful.
 */
package com.zalnorel.spreaker.ui.description;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.bean.Category;
import com.zalnorel.spreakerapi.bean.Root;
import com.zalnorel.spreakerapi.bean.Show;
import com.zalnorel.spreakerapi.bean.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ShowDescriptionLoader extends AsyncTaskLoader<DescriptionResult> {

    private static final String TAG = "ShowDescriptionLoader";

    private long mShowId;

    public ShowDescriptionLoader(@NonNull Context context, long showId) {
        super(context);
        this.mShowId = showId;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Nothing is cached, so each start of the loader triggers a fresh request.
        forceLoad();
    }

    @Override
    public DescriptionResult loadInBackground() {
        DescriptionResult descriptionResult = new DescriptionResult();
        Show show = getShow(mShowId);
        // Left without setSuccess(true), which makes the fragment show its empty view.
        if (null == show) {
            Log.w(TAG, "loadInBackground: show == null");
            return descriptionResult;
        }
        descriptionResult.setCoverUrl(show.getImageOriginalUrl());
        descriptionResult.setTitle(show.getTitle());
        User author = show.getAuthor();
        if (null != author) {
            descriptionResult.setAuthor(author.getFullName());
        }
        List<Category> categoryList = getCategoryList(show);
        descriptionResult.setCategories(covert(categoryList));
        descriptionResult.setCategoryList(categoryList);
        descriptionResult.setWebsite(show.getWebsiteUrl());
        // Unlike an episode, a show takes its email from the show itself, not from its author.
        descriptionResult.setEmail(show.getEmail());
        descriptionResult.setDescription(show.getDescription());
        descriptionResult.setSuccess(true);
        return descriptionResult;
    }

    private Show getShow(long id) {
        try {
            Call<Root<Show>> call = SpreakerApi.getShow(id);
            Response<Root<Show>> response = call.execute();
            // A non-2xx response has a null body in Retrofit, so HTTP errors also return null
            // here.
            Root<Show> root = response.body();
            if (null == root) {
                Log.w(TAG, "getShow: root == null");
                return null;
            }
            Root.Response<Show> rootResponse = root.getResponse();
            if (null == rootResponse) {
                Log.w(TAG, "getShow: rootResponse == null");
                return null;
            }
            return rootResponse.getShow();
        } catch (IOException e) {
            Log.e(TAG, "getShow: ", e);
        }
        return null;
    }

    /**
     * Keeps the order category, category2, category3 and skips nulls, so the list has zero to
     * three entries.
     */
    private List<Category> getCategoryList(Show show) {
        List<Category> categories = new ArrayList<>();
        if (null != show.getCategory()) {
            categories.add(show.getCategory());
        }
        if (null != show.getCategory2()) {
            categories.add(show.getCategory2());
        }
        if (null != show.getCategory3()) {
            categories.add(show.getCategory3());
        }
        return categories;
    }

    /**
     * Joins category names with " , ". For example, Music and Comedy give "Music , Comedy", and an
     * empty list gives an empty string, which hides the categories row.
     */
    private String covert(List<Category> categoryList) {
        if (null == categoryList || categoryList.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < categoryList.size(); i++) {
            Category category = categoryList.get(i);
            builder.append(category.getName());

            if (i < categoryList.size() - 1) {
                builder.append(" , ");
            }
        }
        return builder.toString();
    }
}
