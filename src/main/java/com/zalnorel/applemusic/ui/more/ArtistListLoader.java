/*
 * Follows the same flow as the album loader, but over getLibraryArtists. One page of entries is
 * fetched on the worker thread, each entry becomes a DataItemVo with view type 23, a cover and a
 * name, and paging is taken from the response's next link.
 */
package com.zalnorel.applemusic.ui.more;

import android.content.Context;
import android.util.Log;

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

public class ArtistListLoader extends AsyncTaskLoader<Result> {

    private static final String TAG = "ArtistListLoader";

    private final boolean mAppendData;
    private final int mLimit;
    private final int mOffset;

    public ArtistListLoader(Context context, int limit, int offset, boolean appendData) {
        super(context);
        mLimit = limit;
        mOffset = offset;
        mAppendData = appendData;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start forces a new request, so no earlier result is reused.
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
                rootDto = AppleMusicApi.getLibraryArtists(mLimit, mOffset).execute().body();
            } catch (Exception e) {
                Log.e(TAG, "loadInBackground: getLibraryPlaylists", e);
                // A failed request ends here, with success still not set to true and no list.
                return result;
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
            List<BaseItemVo> dataItemVos = new ArrayList<>();
            // Set before conversion; an exception in the loop sets success back to false in the
            // outer catch, with the list already attached.
            result.setSuccess(true);
            result.setList(dataItemVos);
            if (rootDto.getNext() != null) {
                result.setHasNext(true);
                // The next offset comes from the "offset" parameter of the next link.
                UriParams uriParams = new UriParams(rootDto.getNext());
                result.setNextOffset(uriParams.getInt("offset"));
            }
            // Unlike the album loader, no entry is filtered out by kind, so every returned entry
            // becomes an item.
            for (DataDto dataDto : dataDtoList) {
                DataItemVo dataItemVo = new DataItemVo();
                dataItemVo.setViewType(23);
                dataItemVo.setCoverUrl(ApiUtils.getGridItemCoverUrl(dataDto));
                dataItemVo.setTitle(ApiUtils.getName(dataDto));
                dataItemVo.setDataDto(dataDto);
                dataItemVos.add(dataItemVo);
            }
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }
        return result;
    }
}
