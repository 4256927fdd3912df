/*
 * Fetches one page of a catalog chart on a background thread and turns it into grid items for
 * MoreFragment. The request type is used both as the chart request argument and as the key into
 * the response's results map, and only the first result set under that key is read. A next link
 * marks that more pages exist and supplies the next offset, and entries of unsupported kind are
 * dropped. Any failure yields a Result without success that keeps only the append flag.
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
import com.zalnorel.applemusicapi.bean.ResultDto;
import com.zalnorel.applemusicapi.bean.RootDto;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.net.UriParams;

public class MoreLoader extends AsyncTaskLoader<Result> {
    private static final String TAG = "MoreLoader";

    /**
     * Page size and start offset of the request; the offset is also the base for rank numbers.
     */
    private final int mLimit;
    private final int mOffset;
    private final boolean mAppendData;
    private final String mRequestType;

    public MoreLoader(Context context, int limit, int offset, boolean appendData, String requestType) {
        super(context);
        mLimit = limit;
        mOffset = offset;
        mAppendData = appendData;
        mRequestType = requestType;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Forcing a load on every start means no cached result is redelivered, so each start runs
        // a new request.
        forceLoad();
    }

    @Override
    public Result loadInBackground() {
        Log.d(TAG, "loadInBackground: ");
        Result result = new Result();

        try {
            // Set before any request so that even an empty or failed result tells the fragment
            // whether it was an append.
            result.setAppendData(mAppendData);

            RootDto rootDto = null;

            // Network and parse errors become a null rootDto here, which the check below turns
            // into an early return without success.
            try {
                rootDto = AppleMusicApi.getCatalogChart(mRequestType, mLimit, mOffset).execute().body();
            } catch (Exception e) {
                Log.e(TAG, "loadInBackground: getCatalogChart", e);
            }

            if (rootDto == null) {
                Log.w(TAG, "loadInBackground: rootDto == null");
                return result;
            }

            // The results map is keyed by the same request type that was sent.
            List<ResultDto> resultDtoList = rootDto.getResults().get(mRequestType);
            if (resultDtoList == null) {
                Log.w(TAG, "loadInBackground: resultDtoList == null");
                return result;
            } else if (resultDtoList.size() == 0) {
                Log.w(TAG, "loadInBackground: resultDtoList.size() == 0");
                return result;
            }

            ResultDto resultDto = resultDtoList.get(0);

            // The offset query parameter of the next link becomes nextOffset. A null link leaves
            // hasNext unset, which makes the fragment disable load-more.
            if (resultDto.getNext() != null) {
                result.setHasNext(true);
                UriParams uriParams = new UriParams(resultDto.getNext());
                result.setNextOffset(uriParams.getInt("offset"));
            }

            List<DataDto> data = resultDto.getData();

            List<BaseItemVo> itemVoList = new ArrayList<>();

            for (int i = 0; i < data.size(); i++) {
                DataDto dataDto = data.get(i);

                // Unsupported entries are skipped but still advance i.
                if (ApiUtils.isNotSupportKind(dataDto)) {
                    continue;
                }

                DataItemVo dataItemVo = new DataItemVo();
                dataItemVo.setViewType(13);
                dataItemVo.setTitle(ApiUtils.getName(dataDto));
                dataItemVo.setDescription(ApiUtils.getArtistName(dataDto));
                dataItemVo.setCoverUrl(ApiUtils.getGridItemCoverUrl(dataDto));

                // Chart playlists and albums show their rank
                if ("playlists".equals(mRequestType)
                        || "albums".equals(mRequestType)) {
                    dataItemVo.setShowNumber(true);
                    // The rank is the absolute position in the chart; for example, an offset of 27
                    // and i of 0 give 28. Because i also counts skipped entries, a skipped entry
                    // leaves a gap in the numbers.
                    int number = mOffset + i + 1;
                    dataItemVo.setTrackNumber(number);
                }

                dataItemVo.setDataDto(dataDto);

                itemVoList.add(dataItemVo);
            }

            // Success is set only after every item is built; an exception inside the loop goes to
            // the outer catch instead.
            result.setSuccess(true);
            result.setList(itemVoList);
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }
        return result;
    }
}
