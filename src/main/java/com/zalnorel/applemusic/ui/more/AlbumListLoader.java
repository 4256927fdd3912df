/*
 * Fetches one page of entries from AppleMusicApi.getLibraryAlbums on the loader's worker thread,
 * using the limit and offset given to the constructor. Each supported entry becomes a DataItemVo
 * with a title, artist name and cover URL. appendData is passed through to the Result, and the
 * offset for the following page is read from the response's next link, so the caller can build a
 * new loader for that page.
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

public class AlbumListLoader extends AsyncTaskLoader<Result> {

    private static final String TAG = "AlbumListLoader";

    private final boolean mAppendData;
    private final int mLimit;
    private final int mOffset;

    public AlbumListLoader(Context context, int limit, int offset, boolean appendData) {
        super(context);
        mLimit = limit;
        mOffset = offset;
        mAppendData = appendData;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Forces a fresh request on every start instead of delivering an earlier result, so
        // returning to the screen reloads the page.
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
                rootDto = AppleMusicApi.getLibraryAlbums(mLimit, mOffset).execute().body();
            } catch (Exception e) {
                Log.e(TAG, "loadInBackground: getLibraryAlbums", e);
                // If the request throws, the Result comes back with success never set to true and
                // no list.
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
            // Success and the list are set before the entries are converted; if the loop below
            // throws, the outer catch sets success back to false while the list stays attached to
            // the Result.
            result.setSuccess(true);
            result.setList(dataItemVos);
            // hasNext stays unset when the response has no next link; otherwise the next page's
            // offset is read from that link's "offset" parameter.
            if (rootDto.getNext() != null) {
                result.setHasNext(true);
                UriParams uriParams = new UriParams(rootDto.getNext());
                result.setNextOffset(uriParams.getInt("offset"));
            }
            for (DataDto dataDto : dataDtoList) {
                // Entries that ApiUtils reports as unsupported kinds are skipped, so the list can
                // be shorter than the page that was requested.
                if (ApiUtils.isNotSupportKind(dataDto)) {
                    continue;
                }
                DataItemVo dataItemVo = new DataItemVo();
                dataItemVo.setViewType(13);
                dataItemVo.setTitle(ApiUtils.getName(dataDto));
                dataItemVo.setDescription(ApiUtils.getArtistName(dataDto));
                dataItemVo.setCoverUrl(ApiUtils.getGridItemCoverUrl(dataDto));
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
