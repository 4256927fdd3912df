/*
 * Runs one search request off the main thread and turns the reply into list rows for
 * SearchResultFragment. The search type picks the query: shows, episodes, or both at once. For
 * both at once, it waits on a CountDownLatch until the two asynchronous calls report back. Show
 * replies become ShowVo rows, and episode replies become EpisodeVo rows with the currently playing
 * episode marked. The has-more flag and the next page's offset come from the reply's next URL.
 * Each loader carries fixed arguments, so a new page or keyword needs a new loader.
 */
package com.zalnorel.spreaker.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.spreaker.base.SpreakerItemVo;
import com.zalnorel.spreaker.common.vo.EpisodeVo;
import com.zalnorel.spreaker.common.vo.ShowVo;
import com.zalnorel.spreaker.util.SelnoliaMusicUtils;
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

public class SearchResultLoader extends AsyncTaskLoader<SearchResult>
{

  private static final String TAG = "SearchResultLoader";

  private final int mSearchType;
  private final String mKeyword;
  private final boolean mAppendData;
  private final int     mOffset;

  /**
   * Replies are kept in fields so the request callbacks or synchronous calls can set them and the
   * code after the request can read them; they stay null when a call fails or returns no body.
   */
  private Root<Show> mShowRoot;
  private Root<Episode> mEpisodeRoot;

  public SearchResultLoader(@NonNull Context context, int searchType, String keyword, boolean appendData, int offset) {
    super(context);
    mSearchType = searchType;
    mKeyword = keyword;
    mAppendData = appendData;
    mOffset = offset;
  }

  @Override
  protected void onStartLoading() {
    super.onStartLoading();
    // No result is cached, so every start runs the query again.
    forceLoad();
  }

  @Nullable
  @Override
  public SearchResult loadInBackground() {
    Log.d(TAG, "loadInBackground: ");
    SearchResult searchResult = new SearchResult();
    searchResult.setAppendData(mAppendData);
    // A first page passes null for both offset and limit; appended pages ask for up to 50 items
    // starting at mOffset.
    Integer offset = mAppendData ? mOffset : null;
    Integer limit = mAppendData ? 50 : null;
    // search type 1: all, 2: shows, 3: episodes
    if (mSearchType == 1) {
      // The count is 2, one per request; each callback counts down on success and on failure
      // alike, so await returns once both calls have finished.
      CountDownLatch countDownLatch = new CountDownLatch(2);
      Call<Root<Show>> searchShowCall = SpreakerApi.searchShow(mKeyword, offset, limit);
      searchShowCall.enqueue(new Callback<Root<Show>>() {
        @Override
        public void onResponse(@NonNull Call<Root<Show>> call, @NonNull Response<Root<Show>> response) {
          mShowRoot = response.body();
          countDownLatch.countDown();
        }

        @Override
        public void onFailure(@NonNull Call<Root<Show>> call, Throwable t) {
          countDownLatch.countDown();
        }
      });

      Call<Root<Episode>> searchChannelCall = SpreakerApi.searchEpisode(mKeyword, offset, limit);
      searchChannelCall.enqueue(new Callback<Root<Episode>>() {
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
      try {
        countDownLatch.await();
      } catch (InterruptedException e) {}
    } else if (mSearchType == 2) {
      try {
        Response<Root<Show>> response = SpreakerApi.searchShow(mKeyword, offset, limit).execute();
        mShowRoot = response.body();
      } catch (IOException e) {
        Log.e(TAG, "loadInBackground: searchShow", e);
      }
    } else if (mSearchType == 3) {
      try {
        Response<Root<Episode>> response = SpreakerApi.searchEpisode(mKeyword, offset, limit).execute();
        mEpisodeRoot = response.body();
      } catch (IOException e) {
        Log.e(TAG, "loadInBackground: searchEpisode", e);
      }
    } else {
      // An unknown type returns the result without setting success or a list.
      return searchResult;
    }

    List<SpreakerItemVo> itemList = new ArrayList<>();
    if (mSearchType == 1) {
      searchResult.setSuccess(true);
      searchResult.setList(itemList);
      return searchResult;
    }
    if (mSearchType == 2) {
      List<Show> showList = SpreakerUtils.getShowList(mShowRoot);
      // A null list ends the load without marking success, so the fragment keeps its current rows.
      if (showList == null) {
        return searchResult;
      }
      for (Show show : showList) {
        ShowVo itemVo = new ShowVo();
        itemVo.setViewType(SpreakerItemVo.VIEW_TYPE_SEARCH_RESULT_ITEM);
        itemVo.setCoverUrl(show.getImageUrl());
        itemVo.setTitle(show.getTitle());
        itemVo.setDescription(show.getDescription());
        itemVo.setShow(show);
        itemList.add(itemVo);
      }
      // hasMore is set when the reply names a non-empty next URL, and the next offset is read from
      // that URL's "offset" parameter through UriParams.
      if (mShowRoot != null) {
        String nextUrl = mShowRoot.getResponse().getNextUrl();
        searchResult.setHasMore(!TextUtils.isEmpty(nextUrl));
        UriParams params = new UriParams(nextUrl);
        searchResult.setOffset(params.getInt("offset"));
      }
      searchResult.setSuccess(true);
      searchResult.setList(itemList);
      return searchResult;
    }

    List<Episode> episodeList = SpreakerUtils.getEpisodeList(mEpisodeRoot);
    if (episodeList == null) {
      return searchResult;
    }
    String playId = SelnoliaMusicUtils.getCurrentMusicPlayId();
    int status = SelnoliaMusicUtils.getCurrentMusicState();
    // The Calendar and both date formats are made once and shared by every episode's description.
    Calendar instance = Calendar.getInstance();
    SimpleDateFormat inputFormat = SpreakerUtils.getInputFormat();
    SimpleDateFormat outputFormat = SpreakerUtils.getOutputFormat();

    for (Episode episode : episodeList) {
      EpisodeVo itemVo = new EpisodeVo();
      itemVo.setViewType(SpreakerItemVo.VIEW_TYPE_EPISODE_LIST_V);
      itemVo.setCoverUrl(episode.getImageUrl());
      itemVo.setTitle(episode.getTitle());
      itemVo.setDescription(SpreakerUtils.covertEpisodeDescription(instance, inputFormat, outputFormat, episode));
      itemVo.setShowMenu(true);
      itemVo.setEpisode(episode);
      // Marks the episode the player currently holds, with the animation on only while it is
      // playing; after that, the fragment keeps this in sync through refreshPlayState.
      if (playId.equals(String.valueOf(episode.getEpisodeId()))) {
        itemVo.setShowPlayState(true);
        itemVo.setPlayAnim(SelnoliaMusicUtils.isPlaying(status));
      }
      itemList.add(itemVo);
    }
    if (mEpisodeRoot != null) {
      String nextUrl = mEpisodeRoot.getResponse().getNextUrl();
      searchResult.setHasMore(!TextUtils.isEmpty(nextUrl));
      UriParams params = new UriParams(nextUrl);
      searchResult.setOffset(params.getInt("offset"));
    }
    searchResult.setSuccess(true);
    searchResult.setList(itemList);
    return searchResult;
  }
}
