/*
 * Fetches one episode from the Spreaker API and maps it into a DescriptionResult for the
 * description page. The fragment's LoaderManager runs loadInBackground off the main thread.
 * getEpisode makes the blocking call and turns every failure into null, and loadInBackground then
 * returns a result not marked as successful. An episode supplies the cover, title, author name and
 * contact email, website and description.
 */
package com.zalnorel.spreaker.ui.description;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.bean.Episode;
import com.zalnorel.spreakerapi.bean.Root;
import com.zalnorel.spreakerapi.bean.User;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class EpisodeDescriptionLoader extends AsyncTaskLoader<DescriptionResult> {

    private static final String TAG = "EpisodeDescriptionLoade";

    private long mEpisodeId;

    public EpisodeDescriptionLoader(@NonNull Context context, long episodeId) {
        super(context);
        mEpisodeId = episodeId;
    }

    @Override
    protected void onStartLoading() {
        // Nothing is cached here, so every start forces a new network request.
        super.onStartLoading();
        forceLoad();
    }

    @Override
    public DescriptionResult loadInBackground() {
        DescriptionResult descriptionResult = new DescriptionResult();
        Episode episode = getEpisode(mEpisodeId);
        // Returned without setSuccess(true), so the fragment shows its empty view.
        if (null == episode) {
            Log.w(TAG, "loadInBackground: episode == null");
            return descriptionResult;
        }
        descriptionResult.setCoverUrl(episode.getImageOriginalUrl());
        descriptionResult.setTitle(episode.getTitle());
        User author = episode.getAuthor();
        // The author name and email both come from the author; with no author, both stay unset.
        if (null != author) {
            descriptionResult.setAuthor(author.getFullName());
            descriptionResult.setEmail(author.getContactEmail());
        }
        descriptionResult.setWebsite(episode.getSiteUrl());
        descriptionResult.setDescription(episode.getDescription());
        descriptionResult.setSuccess(true);
        return descriptionResult;
    }

    private Episode getEpisode(long id) {
        try {
            // Call.execute() is synchronous, so this must only run from loadInBackground's worker
            // thread.
            Call<Root<Episode>> call = SpreakerApi.getEpisode(id);
            Response<Root<Episode>> response = call.execute();
            // Retrofit gives a null body for non-2xx responses, so an HTTP error also ends here.
            Root<Episode> root = response.body();
            if (null == root) {
                Log.w(TAG, "getEpisode: root == null");
                return null;
            }
            Root.Response<Episode> rootResponse = root.getResponse();
            if (null == rootResponse) {
                Log.w(TAG, "getEpisode: rootResponse == null");
                return null;
            }
            return rootResponse.getEpisode();
        } catch (IOException e) {
            Log.e(TAG, "getEpisode: ", e);
        }
        return null;
    }

    private String covert(List<String> strings) {
        if (null == strings || strings.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < strings.size(); i++) {
            String text = strings.get(i);
            builder.append(text);

            if (i < strings.size() - 1) {
                builder.append(" , ");
            }
        }
        return builder.toString();
    }
}
