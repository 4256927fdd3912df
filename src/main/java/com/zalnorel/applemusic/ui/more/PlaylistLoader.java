/*
 * Fetches one page from AppleMusicApi.getLibraryPlaylists on a background thread and turns it into
 * list items. loadInBackground sends the limit and offset given to the constructor, checks the
 * body and its data list, then maps each supported DataDto to a DataItemVo with view type 13 and a
 * two-line title. Paging comes back in the Result: hasNext and nextOffset are read from the
 * response's next link, and appendData is passed through unchanged so the caller knows whether to
 * append or replace.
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

public class PlaylistLoader extends AsyncTaskLoader<Result> {

    private static final String TAG = "PlaylistLoader";

    private final int mLimit;

    private final int mOffset;

    private final boolean mAppendData;

    public PlaylistLoader(@NonNull Context context, int limit, int offset, boolean appendData) {
        super(context);
        this.mLimit = limit;
        this.mOffset = offset;
        this.mAppendData = appendData;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start forces a new load instead of reusing an earlier Result, so each start of the
        // loader repeats the request.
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
                // execute() blocks, which is fine because loadInBackground runs off the main
                // thread; on any error the Result goes back with no list and without success being
                // set here.
                Response<RootDto> response = AppleMusicApi.getLibraryPlaylists(mLimit, mOffset).execute();
                rootDto = response.body();
            } catch (Exception e) {
                Log.e(TAG, "loadInBackground: getLibraryPlaylists", e);
                return result;
            }
            // Retrofit gives a null body for an unsuccessful HTTP response, so that case also ends
            // here.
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
            // Success and the list are set before items are built, so a later exception leaves the
            // items added so far in the Result while the outer catch turns success off.
            result.setSuccess(true);
            result.setList(resultList);

            if (rootDto.getNext() != null) {
                result.setHasNext(true);
                UriParams uriParams = new UriParams(rootDto.getNext());
                // For example, a next link carrying offset=25 gives nextOffset 25; with no next
                // link hasNext is left unset.
                result.setNextOffset(uriParams.getInt("offset"));
            }

            for (DataDto dataDto : dataDtoList) {

                if (ApiUtils.isNotSupportKind(dataDto)) {
                    continue;
                }

                DataItemVo dataItemVo = new DataItemVo();
                dataItemVo.setViewType(13);
                dataItemVo.setTitleMaxLine(2);
                dataItemVo.setTitle(ApiUtils.getName(dataDto));
                dataItemVo.setDescription(ApiUtils.getArtistName(dataDto));
                dataItemVo.setCoverUrl(ApiUtils.getGridItemCoverUrl(dataDto));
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
