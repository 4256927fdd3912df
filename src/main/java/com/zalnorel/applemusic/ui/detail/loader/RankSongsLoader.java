/*
 * Loads one page of the catalog song chart and turns it into a Result for a ranked detail list.
 * loadInBackground requests up to 20 chart songs at the stored offset with a blocking call and
 * takes the first chart listed under the songs key. It builds a header row on the first page,
 * followed by numbered rows for each playable song. The header title comes from the constructor
 * rather than the response, and paging state is read from that chart's next link.
 */
package com.zalnorel.applemusic.ui.detail.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.common.vo.EmptyItemVo;
import com.zalnorel.applemusic.common.vo.HeaderItemVo;
import com.zalnorel.applemusic.ui.detail.Result;
import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.ResultDto;
import com.zalnorel.applemusicapi.bean.RootDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.garrotec.tool.net.UriParams;

import retrofit2.Call;

public class RankSongsLoader extends AsyncTaskLoader<Result> {
    private static final String TAG = "RankSongsLoader";
    /**
     * Chart type sent in the request, and also the key under which the response lists its charts.
     */
    private static final String REQUEST_TYPE = "songs";

    private final int mOffset;
    private final boolean mAppendData;
    /**
     * Title shown in the header and set on the Result; the response's chart name is not used.
     */
    private final String mTitle;

    public RankSongsLoader(Context context, int offset, boolean appendData, String title) {
        super(context);
        mOffset = offset;
        mAppendData = appendData;
        mTitle = title;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // The loader keeps no earlier result, so each start triggers a new request.
        forceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        Result result = new Result();
        result.setAppendData(mAppendData);
        try {
            // 获取数据
            Call<RootDto> catalogChart = null;
            RootDto rootDto = null;
            try {
                catalogChart = AppleMusicApi.getCatalogChart(REQUEST_TYPE, 20, mOffset);
                // A failed call is only logged, and the null check below then returns a Result
                // never marked successful.
                rootDto = catalogChart.execute().body();
            } catch (Exception e) {
                Log.e(TAG, "loadInBackground: getCatalogChart", e);
            }

            // 判断数据
            if (rootDto == null) {
                Log.w(TAG, "loadInBackground: rootDto == null");
                return result;
            }
            // A response without a results map throws here, and the outer catch turns that into a
            // failed result.
            List<ResultDto> resultDtoList = rootDto.getResults().get(REQUEST_TYPE);
            if (resultDtoList == null) {
                Log.w(TAG, "loadInBackground: resultDtoList == null");
                return result;
            } else if (resultDtoList.size() == 0) {
                Log.w(TAG, "loadInBackground: resultDtoList.size() == 0");
                return result;
            }
            // Only the first chart under the key is used.
            ResultDto resultDto = resultDtoList.get(0);
            List<DataDto> dataDtoList = resultDto.getData();

            result.setSuccess(true);
            // 填充数据
            List resultList = new ArrayList<>();
            result.setList(resultList);
            // header
            if (!mAppendData) {
                HeaderItemVo headerItemVo = new HeaderItemVo();
                headerItemVo.setViewType(42);
                // The top-ranked song's artwork serves as both the header cover and the page
                // cover.
                if (dataDtoList != null && dataDtoList.size() > 0) {
                    DataDto dataDto = dataDtoList.get(0);
                    headerItemVo.setCoverUrl(ApiUtils.getCoverUrl(dataDto));
                    result.setCoverUrl(ApiUtils.getCoverUrl(dataDto));
                }
                headerItemVo.setTitle(mTitle);
                result.setTitle(mTitle);
                // Index 0 keeps the header first; the list is still empty at this point.
                resultList.add(0, headerItemVo);
            }

            // The next offset is read before any rows are built, so it is set even if every song
            // is later skipped.
            if (resultDto.getNext() != null) {
                result.setHasNext(true);
                UriParams uriParams = new UriParams(resultDto.getNext());
                result.setNextOffset(uriParams.getInt("offset"));
            }

            // 当前播放状态
            String currentMusicPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
            int currentMusicState = AppleMusicManager.getInstance().getCurrentMusicState();

            // A chart with no data list yields a failed result holding the header and an empty
            // row.
            if (dataDtoList == null) {
                result.setSuccess(false);
                resultList.add(new EmptyItemVo());
                return result;
            }
            List<DataItemVo> dataItemList = new ArrayList<>();
            Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
            for (int i = 0; i < dataDtoList.size(); i++) {
                DataDto dataDto = dataDtoList.get(i);
                // Non-song items and items without a play id get no row. They still use up a rank
                // number, because i counts every item in the response.
                if (ApiUtils.isNotSongKind(dataDto)) {
                    continue;
                }
                DataItemVo dataItemVo = new DataItemVo();
                dataItemVo.setId(dataDto.getId());
                String playId = ApiUtils.getPlayId(dataDto);
                if (TextUtils.isEmpty(playId)) {
                    continue;
                }
                dataItemVo.setPlayId(playId);
                dataItemVo.setLibrary(ApiUtils.isLibrary(dataDto));
                dataItemVo.setViewType(21);
                dataItemVo.setCoverUrl(ApiUtils.getListItemCoverUrl(dataDto));
                dataItemVo.setTitle(ApiUtils.getName(dataDto));
                dataItemVo.setDescription(ApiUtils.getArtistName(dataDto) + " - " + ApiUtils.getAlbumName(dataDto));
                // 播放信息
                boolean isPlayingMusic = TextUtils.equals(playId, currentMusicPlayId);
                dataItemVo.setShowPlayState(isPlayingMusic);
                if (isPlayingMusic) {
                    dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(currentMusicState));
                } else {
                    dataItemVo.setPlayAnim(false);
                }
                // play duration
                instance.setTimeInMillis(dataDto.getAttributes().getDurationInMillis());
                // Minutes combine the hour and minute fields of the UTC calendar. 3725000 ms is 1
                // h 2 min 5 s, giving 62 and 5 and the text 62:05.
                int min = instance.get(Calendar.HOUR_OF_DAY) * 60 + instance.get(Calendar.MINUTE);
                int sec = instance.get(Calendar.SECOND);
                dataItemVo.setPlayDurationText(String.format(Locale.getDefault(), "%02d:%02d", min, sec));
                // Chart rows always show their rank. With offset 20, the item at index 0 is number
                // 21.
                dataItemVo.setShowNumber(true);
                dataItemVo.setTrackNumber(mOffset + i + 1);
                // 菜单按钮
                dataItemVo.setShowMenu("song".equals(ApiUtils.getKind(dataDto)));
                // 原始数据
                dataItemVo.setDataDto(dataDto);
                // add
                dataItemList.add(dataItemVo);
            }
            // If every item was skipped, the page shows an empty row and counts as failed, even
            // though hasNext may already be set.
            if (dataItemList.isEmpty()) {
                result.setSuccess(false);
                resultList.add(new EmptyItemVo());
            } else {
                resultList.addAll(dataItemList);
            }
        } catch (Exception e) {
            // Runtime errors, such as a song with no attributes object, end here and mark the
            // result failed while keeping any rows already added.
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }
        return result;
    }
}
