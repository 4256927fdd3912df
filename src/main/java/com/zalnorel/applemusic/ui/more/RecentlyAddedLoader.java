/*
 * Fetches one page from AppleMusicApi.getLibraryRecentlyAdded in the background and maps each
 * supported DataDto to a DataItemVo with view type 13, cover, title and artist name. The limit and
 * offset come from the constructor, and the appendData flag is copied into the Result so the
 * caller can choose between appending and replacing. hasNext and nextOffset are taken from the
 * response's next link, which drives the next page request.
 */
package com.zalnorel.applemusic.ui.more;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.RootDto;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.net.UriParams;

import retrofit2.Response;

public class RecentlyAddedLoader extends AsyncTaskLoader<Result> {

    private static final String TAG = "PlaylistLoader";

    private final int mLimit;

    private final int mOffset;

    private final boolean mAppendData;

    public RecentlyAddedLoader(@NonNull Context context, int limit, int offset, boolean appendData) {
        super(context);
        this.mLimit = limit;
        this.mOffset = offset;
        this.mAppendData = appendData;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start runs the request again rather than delivering a cached Result.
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
                Response<RootDto> response = AppleMusicApi.getLibraryRecentlyAdded(mLimit, mOffset).execute();
                rootDto = response.body();
            } catch (Exception e) {
                Log.e(TAG, "loadInBackground: getLibraryRecentlyAdded", e);
            }
            if (rootDto == null) {
                Log.w(TAG, "loadInBackground: rootDto == null");
                return result;
            }

            List<DataDto> dataDtoList = rootDto.getData();
            if (dataDtoList == null) {
                Log.w(TAG, "loadInBackground: dataDtoList == null");
                return result;
            }

            List<BaseItemVo> resultList = new ArrayList<>();
            // The list is attached before items are added, so if mapping throws, the outer catch
            // clears success while the items built so far stay in the Result.
            result.setSuccess(true);
            result.setList(resultList);

            if (rootDto.getNext() != null) {
                result.setHasNext(true);
                UriParams uriParams = new UriParams(rootDto.getNext());
                // A next link with offset=50, for example, yields nextOffset 50 for the following
                // request.
                result.setNextOffset(uriParams.getInt("offset"));
            }

            for (DataDto dataDto : dataDtoList) {

                if (ApiUtils.isNotSupportKind(dataDto)) {
                    continue;
                }

                DataItemVo dataItemVo = new DataItemVo();
                dataItemVo.setViewType(13);
                dataItemVo.setCoverUrl(ApiUtils.getGridItemCoverUrl(dataDto));
                dataItemVo.setTitle(ApiUtils.getName(dataDto));
                dataItemVo.setDescription(ApiUtils.getArtistName(dataDto));
                dataItemVo.setDataDto(dataDto);

                resultList.add(dataItemVo);
            }

        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }
        return result;
    }
}
