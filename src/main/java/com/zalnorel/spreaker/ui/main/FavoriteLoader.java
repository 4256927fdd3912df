/*
 * Builds the signed-in user's personal rows in the background: their own shows, the shows they
 * follow and the episodes they liked. The user id is read from preferences and, if absent, fetched
 * once from the me endpoint and stored. Three requests are then enqueued at once, and the loader
 * thread blocks on a CountDownLatch until every callback has fired. The callbacks hand their
 * bodies over through the three Root fields. Each non-empty result becomes a ListVo row, and the
 * Result is marked successful even when some or all of the three requests failed.
 */
package com.zalnorel.spreaker.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.spreaker.R;
import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.PageData;
import com.zalnorel.spreaker.common.Result;
import com.zalnorel.spreaker.common.vo.EpisodeVo;
import com.zalnorel.spreaker.common.vo.ListVo;
import com.zalnorel.spreaker.common.vo.ShowVo;
import com.zalnorel.spreaker.util.SelnoliaMusicUtils;
import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.SpreakerUtils;
import com.zalnorel.spreakerapi.bean.Episode;
import com.zalnorel.spreakerapi.bean.Root;
import com.zalnorel.spreakerapi.bean.Show;
import com.zalnorel.spreakerapi.bean.User;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.garrotec.tool.net.UriParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteLoader extends AsyncTaskLoader<Result> {
    private static final String TAG = "FavoriteLoader";

    /**
     * Written by the request callbacks and read after the latch wait; reset to null at the start
     * of every load.
     */
    private Root<Show> mUserShowRoot;
    private Root<Show> mUserFavoriteShowRoot;
    private Root<Episode> mEpisodeRoot;

    public FavoriteLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        final Result result = new Result();
        // -1 is the default passed in here and means no id is stored yet.
        long userId = SPUtils.getUserId(getContext(), -1);
        if (userId == -1) {
            Log.d(TAG, "loadInBackground: userId == -1");
            Root<User> userRoot;
            try {
                // This is a blocking call on the loader thread. An IOException, or a missing body,
                // response or user, ends the load with a Result whose success is not set, and
                // nothing is stored.
                userRoot = SpreakerApi.getMe().execute().body();
            } catch (IOException e) {
                Log.e(TAG, "loadInBackground: getMe", e);
                return result;
            }
            if (userRoot == null) {
                Log.w(TAG, "loadInBackground: userRoot == null");
                return result;
            }
            final Root.Response<User> rootResponse = userRoot.getResponse();
            if (rootResponse == null) {
                Log.w(TAG, "loadInBackground: rootResponse == null");
                return result;
            }
            User user = rootResponse.getUser();
            if (user == null) {
                Log.w(TAG, "loadInBackground: user == null");
                return result;
            }
            userId = user.getUserId();
            // Storing the id lets later loads skip the me request.
            SPUtils.setUserId(getContext(), userId);
        }

        // Counted down once per request, whether it succeeds or fails
        final CountDownLatch countDownLatch = new CountDownLatch(3);
        // Clearing the fields keeps a previous load's data from appearing when one of the new
        // requests fails, since onFailure leaves its field untouched.
        mUserShowRoot = null;
        mUserFavoriteShowRoot = null;
        mEpisodeRoot = null;

        SpreakerApi.getUserShowList(userId, null, 15).enqueue(new Callback<Root<Show>>() {
            @Override
            public void onResponse(@NonNull Call<Root<Show>> call, @NonNull Response<Root<Show>> response) {
                // body() is null for an unsuccessful HTTP status, which getShowList then treats as
                // no data.
                mUserShowRoot = response.body();
                countDownLatch.countDown();
            }

            @Override
            public void onFailure(@NonNull Call<Root<Show>> call, @NonNull Throwable t) {
                countDownLatch.countDown();
            }
        });

        SpreakerApi.getUserFavoriteShowList(userId, null, 15).enqueue(new Callback<Root<Show>>() {
            @Override
            public void onResponse(@NonNull Call<Root<Show>> call, @NonNull Response<Root<Show>> response) {
                mUserFavoriteShowRoot = response.body();
                countDownLatch.countDown();
            }

            @Override
            public void onFailure(@NonNull Call<Root<Show>> call, @NonNull Throwable t) {
                countDownLatch.countDown();
            }
        });

        // Liked episodes are requested 10 at a time, against 15 for each show list.
        SpreakerApi.getUserLikeEpisodeList(userId, null, 10).enqueue(new Callback<Root<Episode>>() {
            @Override
            public void onResponse(@NonNull Call<Root<Episode>> call, @NonNull Response<Root<Episode>> response) {
                mEpisodeRoot = response.body();
                countDownLatch.countDown();
            }

            @Override
            public void onFailure(@NonNull Call<Root<Episode>> call, @NonNull Throwable t) {
                countDownLatch.countDown();
            }
        });

        // CountDownLatch makes writes done before countDown visible once await returns, so the
        // fields can be read here without further locking. An interrupt ends the wait early and is
        // swallowed; the rows are then built from whichever fields are already set.
        try {
            countDownLatch.await();
        } catch (InterruptedException ignored) {
        }

        final List<SpreakerItemVo> itemVoList = new ArrayList<>();

        // Rows are added in a fixed order: own shows, followed shows, then liked episodes. A row
        // is skipped when its data is null or it has no items.
        final PageData<Show> mUserShowPageData = getShowList(mUserShowRoot);
        if (mUserShowPageData != null) {
            final List<Show> list = mUserShowPageData.getList();
            final List<SpreakerItemVo> showVoList = new ArrayList<>();
            for (Show show : list) {
                final ShowVo showVo = new ShowVo();
                showVo.setViewType(SpreakerItemVo.VIEW_TYPE_SHOW_LIST_H);
                showVo.setCoverUrl(show.getImageOriginalUrl());
                showVo.setTitle(show.getTitle());
                showVo.setShow(show);

                showVoList.add(showVo);
            }
            if (!showVoList.isEmpty()) {
                final ListVo listVo = new ListVo();
                // Fixed row ids: 2 for own shows, 3 for followed shows, 5 for liked episodes.
                listVo.setId(2);
                listVo.setViewType(SpreakerItemVo.VIEW_TYPE_LIST_H);
                listVo.setTitle(getContext().getString(R.string.spreaker_user_podcasts));
                listVo.setItemVoList(new ArrayList<>());
                // showMore mirrors the page's hasMore, which getShowList sets only for a non-empty
                // next_url.
                listVo.setShowMore(mUserShowPageData.hasMore());
                listVo.setItemVoList(showVoList);

                itemVoList.add(listVo);
            }
        }

        final PageData<Show> mUserFavoritePageData = getShowList(mUserFavoriteShowRoot);
        if (mUserFavoritePageData != null) {
            final List<Show> list = mUserFavoritePageData.getList();
            final List<SpreakerItemVo> showVoList = new ArrayList<>();
            for (Show show : list) {
                final ShowVo showVo = new ShowVo();
                showVo.setViewType(SpreakerItemVo.VIEW_TYPE_SHOW_LIST_H);
                showVo.setCoverUrl(show.getImageOriginalUrl());
                showVo.setTitle(show.getTitle());
                showVo.setShow(show);

                showVoList.add(showVo);
            }
            if (!showVoList.isEmpty()) {
                final ListVo listVo = new ListVo();
                listVo.setId(3);
                listVo.setViewType(SpreakerItemVo.VIEW_TYPE_LIST_H);
                listVo.setTitle(getContext().getString(R.string.spreaker_user_following));
                listVo.setItemVoList(new ArrayList<>());
                listVo.setShowMore(mUserFavoritePageData.hasMore());
                listVo.setItemVoList(showVoList);

                itemVoList.add(listVo);
            }
        }

        final PageData<Episode> episodePageData = getEpisodeList(mEpisodeRoot);
        if (episodePageData != null) {
            // Read once per load, so every episode is compared with the same playback snapshot.
            final String currentMusicPlayId = SelnoliaMusicUtils.getCurrentMusicPlayId();
            final int state = SelnoliaMusicUtils.getCurrentMusicState();

            final List<Episode> episodeList = episodePageData.getList();
            final List<SpreakerItemVo> showVoList = new ArrayList<>();

            // The calendar and both date formats are created once and reused for every episode's
            // description.
            final Calendar calendar = Calendar.getInstance();
            final SimpleDateFormat inputFormat = SpreakerUtils.getInputFormat();
            final SimpleDateFormat outputFormat = SpreakerUtils.getOutputFormat();

            for (Episode episode : episodeList) {
                final EpisodeVo episodeVo = new EpisodeVo();
                // The play id is a string, so the numeric episode id is turned into text before
                // comparing. Only the matching episode gets the play indicator, and it animates
                // only when the state counts as playing.
                if (currentMusicPlayId.equals(String.valueOf(episode.getEpisodeId()))) {
                    episodeVo.setShowPlayState(true);
                    episodeVo.setPlayAnim(SelnoliaMusicUtils.isPlaying(state));
                }
                episodeVo.setViewType(SpreakerItemVo.VIEW_TYPE_EPISODE_LIST_V);
                episodeVo.setCoverUrl(episode.getImageUrl());
                episodeVo.setTitle(episode.getTitle());
                episodeVo.setDescription(episode.getDescription());
                episodeVo.setDescription(SpreakerUtils.covertEpisodeDescription(calendar, inputFormat, outputFormat, episode));

                episodeVo.setEpisode(episode);

                showVoList.add(episodeVo);
            }
            if (!showVoList.isEmpty()) {
                final ListVo listVo = new ListVo();
                listVo.setId(5);
                // Liked episodes use a horizontal grid row instead of the horizontal list used for
                // shows.
                listVo.setViewType(SpreakerItemVo.VIEW_TYPE_GRID_H);
                listVo.setTitle(getContext().getString(R.string.spreaker_user_likes));
                listVo.setItemVoList(new ArrayList<>());
                listVo.setShowMore(episodePageData.hasMore());
                listVo.setItemVoList(showVoList);

                itemVoList.add(listVo);
            }
        }
        // Success is set even if every section was skipped, which gives a successful Result with
        // an empty list.
        result.setSuccess(true);
        result.setList(itemVoList);

        return result;
    }

    /**
     * Returns null when there is no body, no response or the items are null. hasMore and the
     * last_id cursor are set only when next_url is non-empty.
     */
    private static PageData<Show> getShowList(Root<Show> root) {
        if (root == null || root.getResponse() == null) {
            return null;
        }
        final Root.Response<Show> response = root.getResponse();
        List<Show> list = response.getItems();
        if (list == null) {
            return null;
        }
        final PageData<Show> pageData = new PageData<>();
        pageData.setList(list);
        if (!TextUtils.isEmpty(response.getNextUrl())) {
            pageData.setHasMore(true);
            final UriParams params = new UriParams(response.getNextUrl());
            pageData.setLastId(params.getLong("last_id"));
        }
        return pageData;
    }

    /**
     * Applies the same rules as getShowList to the liked-episode response.
     */
    private static PageData<Episode> getEpisodeList(Root<Episode> root) {
        if (root == null || root.getResponse() == null) {
            return null;
        }
        final Root.Response<Episode> response = root.getResponse();
        List<Episode> list = response.getItems();
        if (list == null) {
            return null;
        }
        final PageData<Episode> pageData = new PageData<>();
        pageData.setList(list);
        if (!TextUtils.isEmpty(response.getNextUrl())) {
            pageData.setHasMore(true);
            final UriParams params = new UriParams(response.getNextUrl());
            pageData.setLastId(params.getLong("last_id"));
        }
        return pageData;
    }
}
