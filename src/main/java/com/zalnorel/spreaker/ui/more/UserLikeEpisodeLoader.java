/*
 * Background loader for one page of up to 15 episodes the stored user has liked, built as list
 * rows with menus. Without a stored user id, or when the request, the body or the items are
 * missing, it returns a Result that is not marked successful. Each row is marked as playing when
 * its episode is the player's current track, so rows come up in the right state before any player
 * callback. The next-page cursor is taken from the last_id parameter of the response's next URL.
 */
package com.zalnorel.spreaker.ui.more;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.Result;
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

public class UserLikeEpisodeLoader extends AsyncTaskLoader<Result> {

    private static final String TAG = "UserLikeEpisodeLoader";

    private final boolean mAppendData;
    private final long mLastId;

    public UserLikeEpisodeLoader(@NonNull Context context, boolean append, long lastId) {
        super(context);
        mAppendData = append;
        mLastId = lastId;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start runs a new fetch, because no earlier result is cached here.
        forceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        final Result result = new Result();
        result.setAppendData(mAppendData);

        long userId = SPUtils.getUserId(getContext(), 0L);
        // 0 is the fallback from SPUtils, meaning no user is stored, so no request is sent.
        if (userId == 0L) {
            Log.w(TAG, "loadInBackground: userId == 0");
            return result;
        }

        Root<Episode> mEpisodeListRoot = null;

        if (mAppendData) {
            try {
                // An IOException is only logged and leaves the root null, which the next check
                // turns into an unsuccessful result.
                mEpisodeListRoot = SpreakerApi.getUserLikeEpisodeList(userId, mLastId, 15).execute().body();
            } catch (IOException e) {
                Log.e(TAG, "loadInBackground: ", e);
            }
        } else {
            try {
                mEpisodeListRoot = SpreakerApi.getUserLikeEpisodeList(userId, null, 15).execute().body();
            } catch (IOException e) {
                Log.e(TAG, "loadInBackground: ", e);
            }
        }

        if (mEpisodeListRoot == null) {
            Log.w(TAG, "loadInBackground: mEpisodeListRoot == null");
            return result;
        }
        List<SpreakerItemVo> list = new ArrayList<>();

        Root.Response<Episode> response = mEpisodeListRoot.getResponse();
        if (response == null) {
            Log.w(TAG, "loadInBackground: response == null");
            return result;
        }
        List<Episode> items = response.getItems();
        // An empty page is also treated as unsuccessful, so a load-more that returns nothing
        // leaves the list and load-more state as they are.
        if (items == null || items.isEmpty()) {
            Log.w(TAG, "loadInBackground: items == null || items.isEmpty()");
            return result;
        }

        // The player state is read once for the whole page, and the calendar and date formats are
        // created once and reused for every episode's description.
        final String currentPlayId = SelnoliaMusicUtils.getCurrentMusicPlayId();
        final int state = SelnoliaMusicUtils.getCurrentMusicState();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat inputFormat = SpreakerUtils.getInputFormat();
        SimpleDateFormat outputFormat = SpreakerUtils.getOutputFormat();

        for (Episode episode : items) {
            EpisodeVo vo = new EpisodeVo();
            covert(episode, vo);

            if (currentPlayId.equals(String.valueOf(episode.getEpisodeId()))) {
                vo.setShowPlayState(true);
                vo.setPlayAnim(SelnoliaMusicUtils.isPlaying(state));
            }

            String timeDescription = SpreakerUtils.covertEpisodeDescription(calendar, inputFormat, outputFormat, episode);
            vo.setDescription(timeDescription);
            list.add(vo);
        }

        // For example, a next URL with last_id=456 sets hasMore and lastId 456. Without a next
        // URL, both keep their defaults.
        if (!TextUtils.isEmpty(response.getNextUrl())) {
            result.setHasMore(true);
            UriParams params = new UriParams(response.getNextUrl());
            long id = params.getLong("last_id");
            result.setLastId(id);
        }

        result.setSuccess(true);
        result.setList(list);
        return result;
    }

    /**
     * Fills in the row fields that come straight from the episode. Play state and description are
     * set by the caller.
     */
    private void covert(Episode episode, EpisodeVo episodeVo) {
        episodeVo.setViewType(SpreakerItemVo.VIEW_TYPE_EPISODE_LIST_V);
        episodeVo.setCoverUrl(episode.getImageUrl());
        episodeVo.setTitle(episode.getTitle());
        episodeVo.setShowMenu(true);
        episodeVo.setEpisode(episode);
    }
}
