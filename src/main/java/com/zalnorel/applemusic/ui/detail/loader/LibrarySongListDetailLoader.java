/*
 * Loads one page of the user's library songs in the background and turns it into a Result for a
 * detail list. onStartLoading forces a load each time the loader starts. loadInBackground then
 * fetches up to 20 songs at the stored offset with a blocking call and builds the rows: a header
 * row on the first page only, followed by one row per playable song. Paging state comes back as
 * hasNext and the offset parsed from the response's next link.
 */
package com.zalnorel.applemusic.ui.detail.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.common.vo.EmptyItemVo;
import com.zalnorel.applemusic.common.vo.HeaderItemVo;
import com.zalnorel.applemusic.ui.detail.Result;
import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.RootDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.garrotec.tool.net.UriParams;

import retrofit2.Call;

public class LibrarySongListDetailLoader extends AsyncTaskLoader<Result> {
    private static final String TAG = "LibrarySongListDetailLo";

    /**
     * Start index of this page in the library list, sent as the request offset.
     */
    private final int mOffset;
    /**
     * True when the rows extend a list already on screen, so no header row is built.
     */
    private final boolean mAppendData;

    public LibrarySongListDetailLoader(Context context, int offset, boolean appendData) {
        super(context);
        mOffset = offset;
        mAppendData = appendData;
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
        Log.d(TAG, "loadInBackground: ");
        Result result = new Result();
        try {
            result.setAppendData(mAppendData);
            // A failed call is only logged. rootDto then stays null and the method returns a
            // Result whose success flag was never set to true.
            RootDto rootDto = null;
            // 获取数据
            try {
                Call<RootDto> librarySongs = AppleMusicApi.getLibrarySongs(20, mOffset);
                rootDto = librarySongs.execute().body();
            } catch (Exception e) {
                Log.e(TAG, "loadInBackground: getLibrarySongs", e);
            }
            // 判断结果
            if (rootDto == null) {
                Log.w(TAG, "loadInBackground: rootDto == null");
                return result;
            } else if (rootDto.getData() == null) {
                Log.w(TAG, "loadInBackground: rootDto.getData() == null");
                return result;
            }
            // 填充数据
            result.setSuccess(true);
            // Raw list because it holds header, song and empty row objects together.
            List resultList = new ArrayList<>();
            result.setList(resultList);
            if (!mAppendData) {
                HeaderItemVo headerItemVo = new HeaderItemVo();
                headerItemVo.setViewType(42);
                headerItemVo.setTitle(getContext().getString(R.string.applemusic_song));
                result.setTitle(getContext().getString(R.string.applemusic_song));
                List<DataDto> dataDtoList = rootDto.getData();
                if (dataDtoList != null && dataDtoList.size() > 0) {
                    // The first song's artwork serves as both the header cover and the page cover.
                    DataDto dataDto = dataDtoList.get(0);
                    headerItemVo.setCoverUrl(ApiUtils.getCoverUrl(dataDto));
                    result.setCoverUrl(ApiUtils.getCoverUrl(dataDto));
                }
                resultList.add(headerItemVo);
            }
            if (rootDto.getNext() != null) {
                result.setHasNext(true);
                // The next link carries the following page's offset as a query parameter, so a
                // next link ending in offset=20 gives a nextOffset of 20.
                UriParams uriParams = new UriParams(rootDto.getNext());
                result.setNextOffset(uriParams.getInt("offset"));
            }
            // 当前播放信息
            String currentMusicPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
            int currentMusicState = AppleMusicManager.getInstance().getCurrentMusicState();
            List<DataItemVo> dataItemList = new ArrayList<>();
            // One UTC calendar is reused for all rows, so no zone offset is added to the
            // duration's fields.
            Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
            List<DataDto> dataDtoList = rootDto.getData();
            if (dataDtoList == null) {
                result.setSuccess(false);
                resultList.add(new EmptyItemVo());
                return result;
            }
            for (DataDto dataDto : dataDtoList) {
                // Items of other kinds, and songs without a play id, get no row, so the row count
                // can be lower than the number of items returned.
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
                dataItemVo.setTitle(ApiUtils.getName(dataDto));
                dataItemVo.setDescription(ApiUtils.getArtistName(dataDto) + " - " + ApiUtils.getAlbumName(dataDto));
                // 封面
                dataItemVo.setCoverUrl(ApiUtils.getListItemCoverUrl(dataDto));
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
                // Minutes come from the total milliseconds and seconds from the calendar field.
                // 245000 ms gives 4 and 5, shown as 04:05. 3725000 ms gives 62:05, because minutes
                // are not capped at an hour.
                int min = (int) (instance.getTimeInMillis() / 60000L);
                int sec = instance.get(Calendar.SECOND);
                dataItemVo.setPlayDurationText(String.format(Locale.getDefault(), "%02d:%02d", min, sec));
                // 菜单按钮
                dataItemVo.setShowMenu("song".equals(ApiUtils.getKind(dataDto)));
                dataItemVo.setDataDto(dataDto);
                // add
                dataItemList.add(dataItemVo);
            }
            // If every item was skipped, the page shows an empty row and counts as failed, even
            // though the header and hasNext may already be set.
            if (dataItemList.isEmpty()) {
                result.setSuccess(false);
                resultList.add(new EmptyItemVo());
            } else {
                resultList.addAll(dataItemList);
            }
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }
        return result;
    }
}
