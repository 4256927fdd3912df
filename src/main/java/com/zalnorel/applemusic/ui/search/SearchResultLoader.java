/*
 * Runs one page of an Apple Music search on a loader background thread and turns the response into
 * list rows. The range picks a catalog or a library request and the type picks the resource kind,
 * always asking for 25 items starting at mOffset. Each result group in the response is then
 * walked: its next link is read for paging, and each entry is mapped to a DataItemVo whose
 * description, cover shape, icons and play state depend on range, type and the entry's own type. A
 * network error or a missing body returns a Result that never had success set, while an exception
 * during mapping sets success to false.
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
import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.ResultDto;
import com.zalnorel.applemusicapi.bean.SearchDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.garrotec.tool.net.UriParams;

/**
 * All constructor arguments are final for the loader's life, so a different keyword, type or page
 * needs a new loader instance.
 */
public class SearchResultLoader extends AsyncTaskLoader<Result> {
    private static final String TAG = "SearchResultLoader";

    private final String mKeyword;
    private final int mSearchRange;
    private final int mSearchType;
    /**
     * Passed as the request offset; with the fixed page size of 25 it picks the page, so an offset
     * of 50 asks for items 51 to 75.
     */
    private final int mOffset;
    /**
     * Not used to build the request; the loader only copies it unchanged onto the Result.
     */
    private final boolean mAppendData;

    public SearchResultLoader(@NonNull Context context, int searchRange, int searchType, String keyword, int offset, boolean appendData) {
        super(context);
        mSearchRange = searchRange;
        mSearchType = searchType;
        mKeyword = keyword;
        mOffset = offset;
        mAppendData = appendData;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Nothing is cached here, so every start of the loader runs loadInBackground again and
        // sends a new request.
        forceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        Log.d(TAG, "loadInBackground: ");

        // Created before any work so that every exit path, early returns included, hands back a
        // Result that carries mAppendData.
        Result result = new Result();
        try {
            result.setAppendData(mAppendData);

            SearchDto rootDto = null;
            // Only the request is guarded here. A thrown exception is logged and leaves rootDto
            // null, which the check below turns into an early return.
            try {
                // range 0: catalog, otherwise library; type 2 artists, 3 albums, 4 songs, 5 playlists, else all
                if (mSearchRange == 0) {
                    if (mSearchType == 2) {
                        rootDto = AppleMusicApi.searchCatalog("artists", mKeyword, 25, mOffset).execute().body();
                    } else if (mSearchType == 3) {
                        rootDto = AppleMusicApi.searchCatalog("albums", mKeyword, 25, mOffset).execute().body();
                    } else if (mSearchType == 4) {
                        rootDto = AppleMusicApi.searchCatalog("songs", mKeyword, 25, mOffset).execute().body();
                    } else if (mSearchType == 5) {
                        rootDto = AppleMusicApi.searchCatalog("playlists", mKeyword, 25, mOffset).execute().body();
                    } else {
                        // With no resource kind, the catalog search covers all kinds at once; for
                        // type 1 only the topResults group of this response is kept further down.
                        rootDto = AppleMusicApi.searchCatalog(mKeyword, 25, mOffset).execute().body();
                    }
                } else {
                    if (mSearchType == 2) {
                        rootDto = AppleMusicApi.searchLibrary("library-artists", mKeyword, 25, mOffset).execute().body();
                    } else if (mSearchType == 3) {
                        rootDto = AppleMusicApi.searchLibrary("library-albums", mKeyword, 25, mOffset).execute().body();
                    } else if (mSearchType == 4) {
                        rootDto = AppleMusicApi.searchLibrary("library-songs", mKeyword, 25, mOffset).execute().body();
                    } else if (mSearchType == 5) {
                        rootDto = AppleMusicApi.searchLibrary("library-playlists", mKeyword, 25, mOffset).execute().body();
                    } else {
                        rootDto = AppleMusicApi.searchLibrary(mKeyword, 25, mOffset).execute().body();
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "loadInBackground: ", e);
            }
            // Reached on a network error, or when body() is null, which Retrofit returns for a
            // non-successful HTTP response; setSuccess(true) has not been called yet.
            if (rootDto == null) {
                Log.w(TAG, "loadInBackground: rootDto == null");
                return result;
            }
            Map<String, ResultDto> rootResultDtoMap = rootDto.getResults();
            if (rootResultDtoMap == null) {
                Log.w(TAG, "loadInBackground: results == null");
                return result;
            }
            // The list is attached before it is filled, so if mapping throws later, the rows
            // already added stay on the result even though success is reset to false.
            List<BaseItemVo> resultList = new ArrayList<>();
            result.setSuccess(true);
            result.setList(resultList);
            // Playback id and state are read once before the loop, so every row is compared
            // against the same snapshot.
            String currentMusicPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
            int currentMusicState = AppleMusicManager.getInstance().getCurrentMusicState();
            for (Map.Entry<String, ResultDto> rootResultDtoEntry : rootResultDtoMap.entrySet()) {
                String rootResultDtoKey = rootResultDtoEntry.getKey();
                // A catalog search with type 1 uses only the topResults group; every other range
                // and type combination uses all groups.
                if (mSearchRange == 0 && mSearchType == 1) {
                    if (!"topResults".equals(rootResultDtoKey)) {
                        // 仅获取 topResults，所以这里跳过其他数据
                        continue;
                    }
                }
                ResultDto resultDto = rootResultDtoEntry.getValue();
                // Any group with a next link sets hasNext. If several groups have one, the offset
                // from the last group visited overwrites the others, so map iteration order
                // decides it. For example, a next link carrying offset=25 gives a nextOffset of
                // 25.
                if (resultDto.getNext() != null) {
                    result.setHasNext(true);
                    UriParams uriParams = new UriParams(resultDto.getNext());
                    result.setNextOffset(uriParams.getInt("offset"));
                }
                for (DataDto dataDto : resultDto.getData()) {
                    DataItemVo dataItemVo = new DataItemVo();
                    dataItemVo.setId(dataDto.getId());
                    dataItemVo.setViewType(32);
                    dataItemVo.setCoverUrl(ApiUtils.getListItemCoverUrl(dataDto));
                    dataItemVo.setTitle(dataDto.getAttributes().getName());
                    // For type 1 in the catalog, each entry is styled by its own resource type; an
                    // entry matching none of the four types keeps only its id, title and cover.
                    if (mSearchType == 1 && mSearchRange == 0) {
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
                                // A song with no play id is skipped before it is added, so the row
                                // count can be lower than the number of entries returned.
                                continue;
                            }
                            dataItemVo.setPlayId(playId);
                            dataItemVo.setLibrary(false);
                            dataItemVo.setDescription(getContext().getString(R.string.applemusic_song) + " · " + ApiUtils.getArtistName(dataDto));
                            // A song shows the play state only when its play id equals the current
                            // one, and animates only if the snapshot state counts as playing;
                            // every other song has the animation cleared.
                            boolean isPlaying = TextUtils.equals(playId, currentMusicPlayId);
                            dataItemVo.setShowPlayState(isPlaying);
                            if (isPlaying) {
                                dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(currentMusicState));
                            } else {
                                dataItemVo.setPlayAnim(false);
                            }
                            // The menu is shown only when ApiUtils.getKind reports "song".
                            dataItemVo.setShowMenu("song".equals(ApiUtils.getKind(dataDto)));
                        } else if ("playlists".equals(dataDto.getType())) {
                            dataItemVo.setDescription(dataDto.getAttributes().getCuratorName());
                            dataItemVo.setShowEnterIcon(true);
                        }
                    } else if (mSearchType == 1 && mSearchRange == 1) {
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
                                continue;
                            }
                            dataItemVo.setPlayId(playId);
                            dataItemVo.setLibrary(true);
                            dataItemVo.setDescription(getContext().getString(R.string.applemusic_library_song) + " · " + ApiUtils.getArtistName(dataDto));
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
                    } else if (mSearchType == 2 && mSearchRange == 0) {
                        dataItemVo.setRoundCover(true);
                        dataItemVo.setShowEnterIcon(true);
                    } else if (mSearchType == 2 && mSearchRange == 1) {
                        dataItemVo.setRoundCover(true);
                        dataItemVo.setShowEnterIcon(true);
                    } else if (mSearchType == 3) {
                        String releaseDate = dataDto.getAttributes().getReleaseDate();
                        if (TextUtils.isEmpty(releaseDate)) {
                            dataItemVo.setDescription(ApiUtils.getArtistName(dataDto));
                        } else {
                            // Appends the first four characters of the release date after the
                            // artist name and a middle dot.
                            dataItemVo.setDescription(ApiUtils.getArtistName(dataDto) + " · " + releaseDate.substring(0, 4));
                        }
                        dataItemVo.setShowEnterIcon(true);
                    } else if (mSearchType == 4) {
                        String playId = ApiUtils.getPlayId(dataDto);
                        if (TextUtils.isEmpty(playId)) {
                            continue;
                        }
                        dataItemVo.setPlayId(playId);
                        // Unlike the branches above, the library flag comes from the entry itself,
                        // because type 4 serves both ranges.
                        dataItemVo.setLibrary(ApiUtils.isLibrary(dataDto));
                        // Song rows put a hyphen between artist and album, not the middle dot used
                        // in the other descriptions.
                        dataItemVo.setDescription(ApiUtils.getArtistName(dataDto) + " - " + ApiUtils.getAlbumName(dataDto));
                        boolean isPlaying = TextUtils.equals(playId, currentMusicPlayId);
                        dataItemVo.setShowPlayState(isPlaying);
                        if (isPlaying) {
                            dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(currentMusicState));
                        } else {
                            dataItemVo.setPlayAnim(false);
                        }
                        dataItemVo.setShowMenu("song".equals(ApiUtils.getKind(dataDto)));
                    } else if (mSearchType == 5) {
                        // Playlist rows in either range show the curator name as their
                        // description.
                        dataItemVo.setDescription(dataDto.getAttributes().getCuratorName());
                        dataItemVo.setShowEnterIcon(true);
                    }
                    // The full entry stays attached to the row alongside the fields copied from
                    // it.
                    dataItemVo.setDataDto(dataDto);
                    resultList.add(dataItemVo);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            // Any exception while reading groups or mapping entries ends the loop at that point
            // and marks the result as failed.
            result.setSuccess(false);
        }
        return result;
    }
}
