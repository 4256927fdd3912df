/*
 * Loads pages of episodes the signed-in user has liked, 15 at a time, and returns them as a
 * DetailResult for a list screen. A first load starts from the beginning and also takes the first
 * episode's image as the screen cover. An append load continues after mLastId. Any failure, or an
 * empty page, returns a result with success unset and no list, and the next page's cursor is read
 * from the response's next URL.
 */
package com.zalnorel.spreaker.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.vo.EpisodeVo;
import com.zalnorel.spreaker.util.SelnoliaMusicUtils;
import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.SpreakerUtils;
import com.zalnorel.spreakerapi.bean.Episode;
import com.zalnorel.spreakerapi.bean.Root;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.garrotec.tool.net.UriParams;

import retrofit2.Call;
import retrofit2.Response;

public class UserLikeEpisodeLoader extends AsyncTaskLoader<DetailResult> {
    private static final String TAG = "UserLikeEpisodeLoader";
    private final boolean mAppendData;
    /**
     * Cursor passed to the API only when mAppendData is true; a first load passes null to start
     * from the newest item.
     */
    private final long mLastId;

    public UserLikeEpisodeLoader(@NonNull Context context, boolean appendData, long lastId) {
        super(context);
        this.mAppendData = appendData;
        this.mLastId = lastId;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Starting the loader always reloads from the network rather than reusing a previous
        // result.
        forceLoad();
    }

    @Nullable
    @Override
    public DetailResult loadInBackground() {
        DetailResult result = new DetailResult();
        result.setAppendData(mAppendData);
        Root<Episode> mEpisodeListRoot = null;

        long userId = SPUtils.getUserId(getContext(), 0);
        // User id 0 is the default from SPUtils and is treated as not signed in, so no request is
        // made.
        if (userId == 0) {
            Log.w(TAG, "loadInBackground: userId == 0");
            return result;
        }

        if (mAppendData) {
            try {
                Call<Root<Episode>> call = SpreakerApi.getUserLikeEpisodeList(userId, mLastId, 15);
                Response<Root<Episode>> response = call.execute();
                mEpisodeListRoot = response.body();
            } catch (IOException e) {
                Log.e(TAG, "loadInBackground: ", e);
            }
        } else {
            try {
                Call<Root<Episode>> call = SpreakerApi.getUserLikeEpisodeList(userId, null, 15);
                Response<Root<Episode>> response = call.execute();
                mEpisodeListRoot = response.body();
            } catch (IOException e) {
                Log.e(TAG, "loadInBackground: ", e);
            }
        }

        // Unlike the show loader, no EmptyItemVo is added here. The caller receives a result with
        // no list and success false.
        if (mEpisodeListRoot == null) {
            Log.w(TAG, "loadInBackground: mEpisodeListRoot == null");
            return result;
        }

        List<SpreakerItemVo> itemVoList = new ArrayList<>();
        Root.Response<Episode> response = mEpisodeListRoot.getResponse();
        if (response == null) {
            Log.w(TAG, "loadInBackground: response == null");
            return result;
        }

        List<Episode> items = response.getItems();
        if (items == null || items.isEmpty()) {
            Log.w(TAG, "loadInBackground: items == null || items.isEmpty()");
            return result;
        }

        // Only first loads set the cover, using the first item's original-size image, so append
        // loads leave the existing cover unchanged.
        if (!mAppendData) {
            result.setCoverUrl(items.get(0).getImageOriginalUrl());
        }

        String musicPlayId = SelnoliaMusicUtils.getCurrentMusicPlayId();
        int currentMusicState = SelnoliaMusicUtils.getCurrentMusicState();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat inputFormat = SpreakerUtils.getInputFormat();
        SimpleDateFormat outputFormat = SpreakerUtils.getOutputFormat();
        for (Episode episode : items) {
            EpisodeVo episodeVo = new EpisodeVo();
            covert(episode, episodeVo);

            // Marks only the episode whose id matches the player's current id. The animation flag
            // follows whether the current player state counts as playing.
            if (musicPlayId.equals(String.valueOf(episode.getEpisodeId()))) {
                episodeVo.setShowPlayState(true);
                episodeVo.setPlayAnim(SelnoliaMusicUtils.isPlaying(currentMusicState));
            }

            {
                String description = SpreakerUtils.covertEpisodeDescription(calendar, inputFormat, outputFormat, episode);
                episodeVo.setDescription(description);
            }

            itemVoList.add(episodeVo);
        }

        // For example, a next URL carrying last_id=77 sets hasMore true and lastId 77 for the next
        // append load.
        String nextUrl = response.getNextUrl();
        if (!TextUtils.isEmpty(nextUrl)) {
            result.setHasMore(true);
            UriParams uriParams = new UriParams(nextUrl);
            long lastId = uriParams.getLong("last_id");
            result.setLastId(lastId);
        }

        result.setSuccess(true);
        result.setList(itemVoList);
        return result;
    }

    /**
     * Same mapping as in the show detail loader except the cover stays visible, since these
     * episodes can come from different shows.
     */
    private void covert(Episode episode, EpisodeVo episodeVo) {
        episodeVo.setViewType(SpreakerItemVo.VIEW_TYPE_EPISODE_LIST_V);
        episodeVo.setCoverUrl(episode.getImageUrl());
        episodeVo.setTitle(episode.getTitle());
        episodeVo.setShowMenu(true);

        episodeVo.setEpisode(episode);
    }

}
