/*
 * Builds a short list of keyword rows and item rows for one keyword. In the catalog range it sends
 * a hints request (limit 3) and a suggestions request (limit 10) in parallel. It waits on a latch
 * for both, or for up to ten seconds, then lists hint terms first and suggestion entries after
 * them. In any other range it makes one blocking library search for 10 items and maps every group.
 * Rows follow the same field rules as the type 1 rows in SearchResultLoader, and an exception
 * while mapping marks the result as failed.
 */
package com.zalnorel.applemusic.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.common.vo.SearchKeywordItemVo;
import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.ResultDto;
import com.zalnorel.applemusicapi.bean.SearchDto;
import com.zalnorel.applemusicapi.bean.SearchHintsDto;
import com.zalnorel.applemusicapi.bean.SearchHintsResultsDto;
import com.zalnorel.applemusicapi.bean.SearchSuggestionsDto;
import com.zalnorel.applemusicapi.bean.SearchSuggestionsResultsDto;
import com.zalnorel.applemusicapi.bean.SuggestionsDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchTipsLoader extends AsyncTaskLoader<Result> {
    private static final String TAG = "SearchTipsLoader";

    private final String mKeyword;
    private final int mSearchRange;
    /**
     * These are instance fields, not locals, so the anonymous callbacks can assign them;
     * loadInBackground reads them only after the latch wait.
     */
    private SearchHintsDto mSearchHintsDto;
    private SearchSuggestionsDto mSearchSuggestionsDto;

    public SearchTipsLoader(@NonNull Context context, int searchRange, String keyword) {
        super(context);
        mSearchRange = searchRange;
        mKeyword = keyword;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start triggers a fresh load; no earlier result is reused.
        forceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        Log.d(TAG, "loadInBackground: ");

        Result result = new Result();
        try {
            SearchDto rootDto = null;
            // range 0: catalog hints and suggestions, otherwise library search
            if (mSearchRange == 0) {
                // Counts two arrivals, one per request. Each callback counts down on both success
                // and failure, so a failed call does not hold up the wait.
                CountDownLatch countDownLatch = new CountDownLatch(2);
                AppleMusicApi.getSearchHints(mKeyword, 3).enqueue(new Callback<SearchHintsDto>() {
                    @Override
                    public void onResponse(Call<SearchHintsDto> call, Response<SearchHintsDto> response) {
                        // body() is null for a non-successful HTTP response, which leaves the
                        // field null and skips the hints below.
                        mSearchHintsDto = response.body();
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onFailure(Call<SearchHintsDto> call, Throwable t) {
                        Log.e(TAG, "onFailure: getSearchHints", t);
                        countDownLatch.countDown();
                    }
                });
                AppleMusicApi.getSearchSuggestions(mKeyword, 10).enqueue(new Callback<SearchSuggestionsDto>() {
                    @Override
                    public void onResponse(Call<SearchSuggestionsDto> call, Response<SearchSuggestionsDto> response) {
                        mSearchSuggestionsDto = response.body();
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onFailure(Call<SearchSuggestionsDto> call, Throwable t) {
                        Log.e(TAG, "onFailure: getSearchSuggestions", t);
                        countDownLatch.countDown();
                    }
                });
                try {
                    // The boolean returned by await is ignored. After ten seconds the code goes on
                    // with whichever responses have arrived, and an interrupt is only logged.
                    countDownLatch.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Log.e(TAG, "loadInBackground: ", e);
                }

                List<BaseItemVo> resultList = new ArrayList<>();
                // Success is set as soon as the wait ends, so a catalog search where both requests
                // failed still reports success with an empty list.
                result.setSuccess(true);
                result.setList(resultList);

                if (mSearchHintsDto != null) {
                    SearchHintsResultsDto hintsResultsDto = mSearchHintsDto.getResults();
                    if (hintsResultsDto != null) {
                        List<String> hints = hintsResultsDto.getTerms();
                        if (hints != null) {
                            // Each term becomes a keyword row with view type 31, and all of them
                            // are added before any suggestion row.
                            for (String hint : hints) {
                                SearchKeywordItemVo searchKeywordItemVo = new SearchKeywordItemVo(hint);
                                searchKeywordItemVo.setViewType(31);
                                resultList.add(searchKeywordItemVo);
                            }
                        }
                    }
                }
                if (mSearchSuggestionsDto != null) {
                    // Playback id and state are read once, so every suggestion row is compared
                    // against the same snapshot.
                    String currentMusicPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
                    int currentMusicState = AppleMusicManager.getInstance().getCurrentMusicState();
                    SearchSuggestionsResultsDto suggestionsResultsDto = mSearchSuggestionsDto.getResults();
                    if (suggestionsResultsDto != null) {
                        List<SuggestionsDto> suggestions = suggestionsResultsDto.getSuggestions();
                        if (suggestions != null) {
                            for (SuggestionsDto suggestion : suggestions) {
                                // Each suggestion's content entry is mapped by its resource type;
                                // an entry of any other type keeps only its id, title and cover.
                                DataDto dataDto = suggestion.getContent();
                                DataItemVo dataItemVo = new DataItemVo();
                                dataItemVo.setId(dataDto.getId());
                                dataItemVo.setViewType(32);
                                dataItemVo.setCoverUrl(ApiUtils.getListItemCoverUrl(dataDto));
                                dataItemVo.setTitle(dataDto.getAttributes().getName());
                                if ("artists".equals(dataDto.getType())) {
                                    dataItemVo.setRoundCover(true);
                                    dataItemVo.setDescription(getContext().getString(R.string.applemusic_artist));
                                    dataItemVo.setShowEnterIcon(true);
                                } else if ("albums".equals(dataDto.getType())) {
                                    dataItemVo.setDescription(getContext().getString(R.string.applemusic_album) + " · " + ApiUtils.getArtistName(dataDto));
                                    dataItemVo.setShowEnterIcon(true);
                                } else if ("songs".equals(dataDto.getType())) {
                                    String playId = ApiUtils.getPlayId(dataDto);
                                    if (TextUtils.isEmpty(playId)) {
                                        // A song with no play id is skipped before it is added, so
                                        // the list can hold fewer rows than there were
                                        // suggestions.
                                        continue;
                                    }
                                    dataItemVo.setPlayId(playId);
                                    dataItemVo.setLibrary(false);
                                    dataItemVo.setDescription(getContext().getString(R.string.applemusic_song) + " · " + ApiUtils.getArtistName(dataDto));
                                    boolean isPlaying = TextUtils.equals(playId, currentMusicPlayId);
                                    dataItemVo.setShowPlayState(isPlaying);
                                    if (isPlaying) {
                                        dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(currentMusicState));
                                    } else {
                                        dataItemVo.setPlayAnim(false);
                                    }
                                    dataItemVo.setShowMenu("song".equals(ApiUtils.getKind(dataDto)));
                                } else if ("playlists".equals(dataDto.getType())) {
                                    dataItemVo.setDescription(dataDto.getAttributes().getCuratorName());
                                    dataItemVo.setShowEnterIcon(true);
                                }
                                dataItemVo.setDataDto(dataDto);
                                resultList.add(dataItemVo);
                            }
                        }
                    }
                }
            } else {
                try {
                    // The library range makes one blocking call for up to 10 items from offset 0;
                    // no paging information is read from this response.
                    rootDto = AppleMusicApi.searchLibrary(mKeyword, 10, 0).execute().body();
                } catch (Exception e) {
                    Log.e(TAG, "loadInBackground: ", e);
                }
                // Reached on a request exception or a null body; the result goes back without
                // setSuccess(true) having been called.
                if (rootDto == null) {
                    Log.w(TAG, "loadInBackground: rootDto == null");
                    return result;
                }
                Map<String, ResultDto> rootResultDtoMap = rootDto.getResults();
                if (rootResultDtoMap == null) {
                    Log.w(TAG, "loadInBackground: results == null");
                    return result;
                }
                List<BaseItemVo> resultList = new ArrayList<>();
                result.setSuccess(true);
                result.setList(resultList);
                String currentMusicPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
                int currentMusicState = AppleMusicManager.getInstance().getCurrentMusicState();
                // Unlike the catalog search in SearchResultLoader, no group is filtered out here;
                // every group is mapped in the map's iteration order.
                for (Map.Entry<String, ResultDto> rootResultDtoEntry : rootResultDtoMap.entrySet()) {
                    ResultDto resultDto = rootResultDtoEntry.getValue();
                    for (DataDto dataDto : resultDto.getData()) {
                        DataItemVo dataItemVo = new DataItemVo();
                        dataItemVo.setId(dataDto.getId());
                        dataItemVo.setViewType(32);
                        dataItemVo.setCoverUrl(ApiUtils.getListItemCoverUrl(dataDto));
                        dataItemVo.setTitle(dataDto.getAttributes().getName());
                        if ("library-artists".equals(dataDto.getType())) {
                            dataItemVo.setRoundCover(true);
                            dataItemVo.setDescription(getContext().getString(R.string.applemusic_library_artist));
                            dataItemVo.setShowEnterIcon(true);
                        } else if ("library-albums".equals(dataDto.getType())) {
                            dataItemVo.setDescription(getContext().getString(R.string.applemusic_library_album) + " · " + ApiUtils.getArtistName(dataDto));
                            dataItemVo.setShowEnterIcon(true);
                        } else if ("library-songs".equals(dataDto.getType())) {
                            String playId = ApiUtils.getPlayId(dataDto);
                            if (TextUtils.isEmpty(playId)) {
                                // A song with no play id is dropped before it is added.
                                continue;
                            }
                            dataItemVo.setPlayId(playId);
                            dataItemVo.setLibrary(true);
                            dataItemVo.setDescription(getContext().getString(R.string.applemusic_library_song) + " · " + ApiUtils.getArtistName(dataDto));
                            // The row shows the play state only for the current play id, and
                            // animates only if the snapshot state counts as playing.
                            boolean isPlaying = TextUtils.equals(playId, currentMusicPlayId);
                            dataItemVo.setShowPlayState(isPlaying);
                            if (isPlaying) {
                                dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(currentMusicState));
                            } else {
                                dataItemVo.setPlayAnim(false);
                            }
                            dataItemVo.setShowMenu("song".equals(ApiUtils.getKind(dataDto)));
                        } else if ("library-playlists".equals(dataDto.getType())) {
                            dataItemVo.setDescription(getContext().getString(R.string.applemusic_library_playlist));
                            dataItemVo.setShowEnterIcon(true);
                        }
                        dataItemVo.setDataDto(dataDto);
                        resultList.add(dataItemVo);
                    }
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            // The list attached earlier keeps any rows added before the exception, but the result
            // is marked as failed.
            result.setSuccess(false);
        }

        return result;
    }
}
