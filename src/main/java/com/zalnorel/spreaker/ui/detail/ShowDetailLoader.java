/*
 * Builds the list for a show's detail screen on a background thread and hands it back as a
 * DetailResult. On a first load it requests the show and the first episode page in parallel, waits
 * for both, and then pages through the user's followed shows to see whether this show is among
 * them. The result is a header item followed by episode items. On an append load it fetches only
 * the next episode page after mLastId and adds no header. The pagination cursor for the next call
 * is read from the response's next URL.
 */
package com.zalnorel.spreaker.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.vo.EmptyItemVo;
import com.zalnorel.spreaker.common.vo.EpisodeVo;
import com.zalnorel.spreaker.common.vo.HeaderItemVo;
import com.zalnorel.spreaker.util.SelnoliaMusicUtils;
import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.SpreakerUtils;
import com.zalnorel.spreakerapi.bean.Episode;
import com.zalnorel.spreakerapi.bean.Root;
import com.zalnorel.spreakerapi.bean.Show;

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

public class ShowDetailLoader extends AsyncTaskLoader<DetailResult> {
    private static final String TAG = "ShowDetailLoader";
    /**
     * True means a later page is loaded: only episodes are fetched, starting after mLastId, and no
     * header or follow state is built.
     */
    private final boolean mAppendData;
    private final long mShowId;
    /**
     * Cursor for the next episode page. It is read only when mAppendData is true; a first load
     * passes null instead.
     */
    private final long mLastId;
    /**
     * Filled by the async getShow callback on a first load and read after the latch wait. It stays
     * null if the request fails or returns no body.
     */
    private Root<Show> mShowRoot;
    private Root<Episode> mEpisodeListRoot;

    public ShowDetailLoader(@NonNull Context context, boolean appendData, long showId, long lastId) {
        super(context);
        this.mAppendData = appendData;
        this.mShowId = showId;
        this.mLastId = lastId;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Forces a fresh load on every start instead of delivering a cached result, so each start
        // triggers a new set of network requests.
        forceLoad();
    }

    @Nullable
    @Override
    public DetailResult loadInBackground() {
        Log.d(TAG, "loadInBackground: ");
        DetailResult detailResult = new DetailResult();
        // Set before any request, so the caller can tell append results from first-page results
        // even when loading fails.
        detailResult.setAppendData(mAppendData);

        List<Show> followingShows = new ArrayList<>();
        if (mAppendData) {
            try {
                // Synchronous call with a page size of 50. On an IOException, mEpisodeListRoot
                // keeps its previous value, which is null on a fresh loader.
                Call<Root<Episode>> call = SpreakerApi.getEpisodeList(mShowId, mLastId, 50);
                Response<Root<Episode>> response = call.execute();
                mEpisodeListRoot = response.body();
            } catch (IOException e) {
                Log.e(TAG, "loadInBackground: ", e);
            }
        } else {
            // Wait until both the show and its episode list requests have finished
            final CountDownLatch countDownLatch = new CountDownLatch(2);
            SpreakerApi.getShow(mShowId).enqueue(new Callback<Root<Show>>() {
                @Override
                public void onResponse(Call<Root<Show>> call, Response<Root<Show>> response) {
                    mShowRoot = response.body();
                    countDownLatch.countDown();
                }

                @Override
                public void onFailure(Call<Root<Show>> call, Throwable t) {
                    // Counts down on failure as well, otherwise await would block this loader
                    // thread indefinitely.
                    countDownLatch.countDown();
                    Log.e(TAG, "onFailure: getShow", t);
                }
            });
            SpreakerApi.getEpisodeList(mShowId, null, 50).enqueue(new Callback<Root<Episode>>() {
                @Override
                public void onResponse(Call<Root<Episode>> call, Response<Root<Episode>> response) {
                    mEpisodeListRoot = response.body();
                    countDownLatch.countDown();
                }

                @Override
                public void onFailure(Call<Root<Episode>> call, Throwable t) {
                    countDownLatch.countDown();
                    Log.e(TAG, "onFailure: getEpisodeList", t);
                }
            });
            try {
                // If interrupted, the wait ends early and the method continues with whichever
                // fields have been set so far.
                countDownLatch.await();
            } catch (InterruptedException ignored) {
            }

            // A missing user id defaults to 0 and is still passed to the paging call; any failure
            // there just leaves followingShows empty.
            long userId = SPUtils.getUserId(getContext(), 0);
            getFollowingShows(followingShows, userId, null);
        }

        List<SpreakerItemVo> itemVoList = new ArrayList<>();
        if (!mAppendData) {
            // Without show data, the result is returned with success unset and no list, so the
            // caller gets nothing to display.
            if (mShowRoot == null) {
                return detailResult;
            }
            Root.Response<Show> showResponse = mShowRoot.getResponse();
            Show show = showResponse.getShow();
            if (show == null) {
                return detailResult;
            }

            HeaderItemVo headerItemVo = new HeaderItemVo();
            headerItemVo.setViewType(SpreakerItemVo.VIEW_TYPE_DETAIL_HEADER);
            headerItemVo.setTitle(show.getTitle());
            detailResult.setTitle(show.getTitle());
            headerItemVo.setDescription(show.getDescription());
            headerItemVo.setCoverUrl(show.getImageOriginalUrl());

            // Linear scan by id. For example, if mShowId is 42 and any followed show has id 42,
            // both the header and the result are marked as following.
            for (Show followingShow : followingShows) {
                if (followingShow.getShowId() == mShowId) {
                    headerItemVo.setFollowing(true);
                    detailResult.setFollowing(true);
                    break;
                }
            }
            itemVoList.add(headerItemVo);
        }

        // Success is set before the episode checks, so a loaded show with a missing episode list
        // still yields the header plus one EmptyItemVo.
        detailResult.setSuccess(true);
        detailResult.setList(itemVoList);

        // Each of the three missing-data cases adds an EmptyItemVo after the header, or as the
        // only item on an append load.
        if (mEpisodeListRoot == null) {
            Log.w(TAG, "loadInBackground: mEpisodeListRoot == null");
            itemVoList.add(new EmptyItemVo());
            return detailResult;
        }
        Root.Response<Episode> response = mEpisodeListRoot.getResponse();

        if (response == null) {
            Log.w(TAG, "loadInBackground: response == null");
            itemVoList.add(new EmptyItemVo());
            return detailResult;
        }

        List<Episode> items = response.getItems();
        if (items == null) {
            Log.w(TAG, "loadInBackground: items == null");
            itemVoList.add(new EmptyItemVo());
            return detailResult;
        }

        List<SpreakerItemVo> list = new ArrayList<>();
        String musicPlayId = SelnoliaMusicUtils.getCurrentMusicPlayId();
        int currentMusicState = SelnoliaMusicUtils.getCurrentMusicState();

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat inputFormat = SpreakerUtils.getInputFormat();
        SimpleDateFormat outputFormat = SpreakerUtils.getOutputFormat();
        for (Episode episode : items) {
            EpisodeVo episodeVo = new EpisodeVo();
            covert(episode, episodeVo);

            // The current playback id is a string, so the episode id is converted before
            // comparing. Only the matching episode gets a play indicator, and it animates only
            // while the player reports a playing state.
            if (musicPlayId.equals(String.valueOf(episode.getEpisodeId()))) {
                episodeVo.setShowPlayState(true);
                episodeVo.setPlayAnim(SelnoliaMusicUtils.isPlaying(currentMusicState));
            }

            {
                String description = SpreakerUtils.covertEpisodeDescription(calendar, inputFormat, outputFormat, episode);
                episodeVo.setDescription(description);
            }

            list.add(episodeVo);
        }

        // The next page's cursor is the last_id query parameter of the next URL. A URL ending in
        // last_id=900 sets hasMore and lastId 900. With no next URL, hasMore keeps its default.
        String nextUrl = response.getNextUrl();
        if (!TextUtils.isEmpty(nextUrl)) {
            detailResult.setHasMore(true);
            UriParams uriParams = new UriParams(nextUrl);
            long lastId = uriParams.getLong("last_id");
            detailResult.setLastId(lastId);
        }

        // An empty page still produces one EmptyItemVo, so the list never comes back empty once
        // the episode checks are passed.
        if (list.isEmpty()) {
            itemVoList.add(new EmptyItemVo());
        } else {
            itemVoList.addAll(list);
        }
        return detailResult;
    }

    /**
     * Maps an episode to a vertical list item with its cover hidden, since the detail header
     * already shows the show's cover.
     */
    private void covert(Episode episode, EpisodeVo episodeVo) {
        episodeVo.setViewType(SpreakerItemVo.VIEW_TYPE_EPISODE_LIST_V);
        episodeVo.setHideCover(true);
        episodeVo.setCoverUrl(episode.getImageUrl());
        episodeVo.setTitle(episode.getTitle());
        episodeVo.setShowMenu(true);

        episodeVo.setEpisode(episode);
    }


    /**
     * Appends every followed show to followingShows by requesting pages of 100 and recursing with
     * the next page's last_id. It stops silently on an IOException, a null body or response, an
     * empty page, or when there is no next URL. Pages gathered before a failure are kept.
     */
    private void getFollowingShows(List<Show> followingShows, long userId, Long lastId) {
        Log.d(TAG, "getFollowingShows: userId=" + userId + " lastId=" + lastId);
        Root<Show> root;
        try {
            Call<Root<Show>> call = SpreakerApi.getUserFavoriteShowList(userId, lastId, 100);
            Response<Root<Show>> execute = call.execute();
            root = execute.body();
            if (root == null) {
                return;
            }
        } catch (IOException ignored) {
            return;
        }
        Root.Response<Show> response = root.getResponse();
        if (response == null) {
            return;
        }

        List<Show> items = response.getItems();
        if (items == null || items.isEmpty()) {
            return;
        }
        followingShows.addAll(items);

        String nextUrl = response.getNextUrl();
        if (!TextUtils.isEmpty(nextUrl)) {
            UriParams uriParams = new UriParams(nextUrl);
            long newLastId = uriParams.getLong("last_id");
            // Each page adds one level of recursion, so the recursion depth equals the number of
            // pages.
            getFollowingShows(followingShows, userId, newLastId);
        }
    }
}
