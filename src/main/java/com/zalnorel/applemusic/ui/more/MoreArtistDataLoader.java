/*
 * Fetches one page from getArtistViewData for the artist id and request type given to the
 * constructor. Each supported entry becomes a DataItemVo whose description line depends on the
 * request type. Paging works as in the library loaders: the next link's offset goes into the
 * Result, and appendData is passed through. Unlike those loaders, success and the list are set
 * only after every entry has been converted, so a failure anywhere leaves the Result without a
 * list.
 */
package com.zalnorel.applemusic.ui.more;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.DescriptionDto;
import com.zalnorel.applemusicapi.bean.RootDto;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.net.UriParams;

public class MoreArtistDataLoader extends AsyncTaskLoader<Result> {

    private static final String TAG = "MoreArtistDataLoader";

    private final boolean mAppendData;
    private final int mLimit;
    private final int mOffset;
    private final String mArtistId;
    private final String mRequestType;

    public MoreArtistDataLoader(Context context, int limit, int offset, boolean appendData, String artistId, String requestType) {
        super(context);
        mLimit = limit;
        mOffset = offset;
        mAppendData = appendData;
        mArtistId = artistId;
        mRequestType = requestType;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start issues a new request rather than reusing a previous result.
        forceLoad();
    }

    @Override
    public Result loadInBackground() {
        Log.d(TAG, "loadInBackground: ");
        Result result = new Result();
        try {
            result.setAppendData(mAppendData);
            RootDto rootDto = null;
            try {
                rootDto = AppleMusicApi.getArtistViewData(mArtistId, mRequestType, mLimit, mOffset).execute().body();
            } catch (Exception e) {
                // There is no return here: after a failed request rootDto is still null, and the
                // check below returns the unsuccessful Result.
                Log.e(TAG, "loadInBackground: getArtistViewData id" + mArtistId, e);
            }
            if (rootDto == null) {
                Log.w(TAG, "loadInBackground: rootDto == null");
                return result;
            }
            // hasNext and the next offset are set before conversion, so they stay on the Result
            // even if conversion later fails.
            if (rootDto.getNext() != null) {
                result.setHasNext(true);
                UriParams uriParams = new UriParams(rootDto.getNext());
                result.setNextOffset(uriParams.getInt("offset"));
            }
            // The data list is not checked for null; a null list makes the loop throw, and the
            // outer catch reports the page as failed.
            List<DataDto> dataDtoList = rootDto.getData();
            List<BaseItemVo> dataItemVos = new ArrayList<>();
            for (DataDto dataDto : dataDtoList) {
                if (ApiUtils.isNotSupportKind(dataDto)) {
                    continue;
                }
                DataItemVo dataItemVo = new DataItemVo();
                dataItemVo.setViewType(13);
                dataItemVo.setTitle(ApiUtils.getName(dataDto));
                // The description line depends on which artist view is being listed
                if ("featured-playlists".equals(mRequestType)) {
                    // Featured playlists show the curator name and let the title use two lines;
                    // null attributes here throw and fail the whole page.
                    dataItemVo.setDescription(dataDto.getAttributes().getCuratorName());
                    dataItemVo.setTitleMaxLine(2);
                } else if ("featured-albums".equals(mRequestType)) {
                    // Featured albums fall back in order: short editorial description, then
                    // standard description, then the release year, and otherwise no description.
                    DescriptionDto descriptionDto = dataDto.getAttributes().getEditorialNotes();
                    if (descriptionDto != null && !TextUtils.isEmpty(descriptionDto.getShortDescription())) {
                        dataItemVo.setDescription(descriptionDto.getShortDescription());
                    } else if (descriptionDto != null && !TextUtils.isEmpty(descriptionDto.getStandard())) {
                        dataItemVo.setDescription(descriptionDto.getStandard());
                    } else {
                        String releaseDate = dataDto.getAttributes().getReleaseDate();
                        if (!TextUtils.isEmpty(releaseDate)) {
                            // substring(0, 4) keeps the first four characters, so a value like
                            // YYYY-MM-DD gives YYYY; a value shorter than four characters throws
                            // and fails the page.
                            dataItemVo.setDescription(releaseDate.substring(0, 4));
                        }
                    }
                } else if ("appears-on-albums".equals(mRequestType)) {
                    dataItemVo.setDescription(ApiUtils.getArtistName(dataDto));
                } else if ("top-songs".equals(mRequestType)) {
                    String releaseDate = dataDto.getAttributes().getReleaseDate();
                    if (TextUtils.isEmpty(releaseDate)) {
                        dataItemVo.setDescription(ApiUtils.getAlbumName(dataDto));
                    } else {
                        // Top songs show the album name, joined to the year with a middle dot when
                        // a release date exists, as in "AlbumName · YYYY".
                        dataItemVo.setDescription(ApiUtils.getAlbumName(dataDto) + " \u00b7 " + releaseDate.substring(0, 4));
                    }
                } else {
                    // Any other request type shows only the year, or no description when the
                    // release date is empty.
                    String releaseDate = dataDto.getAttributes().getReleaseDate();
                    if (!TextUtils.isEmpty(releaseDate)) {
                        dataItemVo.setDescription(releaseDate.substring(0, 4));
                    }
                }
                dataItemVo.setCoverUrl(ApiUtils.getGridItemCoverUrl(dataDto));
                dataItemVo.setDataDto(dataDto);
                dataItemVos.add(dataItemVo);
            }
            result.setSuccess(true);
            result.setList(dataItemVos);

        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }
        return result;
    }
}
