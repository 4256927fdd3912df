/*
 * Loads a playlist's details and one page of its songs and turns them into a Result for a detail
 * list. loadInBackground fires two asynchronous requests at once: one for the playlist's own
 * record and one for up to 10 of its songs at the stored offset. The library flag chooses between
 * library and catalog endpoints. The callbacks store the responses in two fields and count down a
 * shared latch, and the loading thread waits up to 10 seconds for both. It then builds a header
 * row on the first page and one row per playable song, and the header step also decides whether
 * rows show chart positions.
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
import com.zalnorel.applemusicapi.bean.DescriptionDto;
import com.zalnorel.applemusicapi.bean.RootDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.garrotec.tool.net.UriParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaylistSongsLoader extends AsyncTaskLoader<Result> {
    private static final String TAG = "PlaylistSongsLoader";

    /**
     * Playlist id sent to both requests.
     */
    private final String mId;
    private final int mOffset;
    private final boolean mAppendData;
    /**
     * Starts as the constructor value and is replaced by the playlist's own chart flag whenever
     * the header is built. Appended pages therefore rely on the value passed in.
     */
    private boolean mIsChart;
    /**
     * Selects library endpoints when true and catalog endpoints otherwise.
     */
    private final boolean mIsLibrary;
    /**
     * Set by the response callback and read by loadInBackground after the latch wait. It stays
     * null until a response body arrives.
     */
    private RootDto mBasicInfoRootDto;
    /**
     * Songs page response, set and read the same way as the playlist record.
     */
    private RootDto mSongsRootDto;

    public PlaylistSongsLoader(Context context, String id, boolean isLibrary, boolean isChart, int offset, boolean appendData) {
        super(context);
        mId = id;
        mIsLibrary = isLibrary;
        mIsChart = isChart;
        mOffset = offset;
        mAppendData = appendData;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // The loader keeps no earlier result, so each start triggers new requests.
        forceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        Log.d(TAG, "loadInBackground: ");
        Result result = new Result();
        result.setAppendData(mAppendData);
        // Cleared before each load so a response from an earlier run is not reused when a new
        // request fails or times out.
        mBasicInfoRootDto = null;
        mSongsRootDto = null;
        try {
            // 异步请求数据
            CountDownLatch countDownLatch = new CountDownLatch(2);
            if (mIsLibrary) {
                // my library
                AppleMusicApi.getLibraryPlaylist(mId).enqueue(new Callback<RootDto>() {
                    @Override
                    public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                        mBasicInfoRootDto = response.body();
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onFailure(Call<RootDto> call, Throwable t) {
                        Log.e(TAG, "onFailure: getLibraryPlaylist", t);
                        countDownLatch.countDown();
                    }
                });
                AppleMusicApi.getLibraryPlaylistSongs(mId, 10, mOffset).enqueue(new Callback<RootDto>() {
                    @Override
                    public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                        mSongsRootDto = response.body();
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onFailure(Call<RootDto> call, Throwable t) {
                        Log.e(TAG, "onFailure: getLibraryPlaylistSongs", t);
                        countDownLatch.countDown();
                    }
                });
            } else {
                // catalog playlist
                AppleMusicApi.getPlaylist(mId).enqueue(new Callback<RootDto>() {
                    @Override
                    public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                        mBasicInfoRootDto = response.body();
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onFailure(Call<RootDto> call, Throwable t) {
                        Log.e(TAG, "onFailure: getPlaylist", t);
                        countDownLatch.countDown();
                    }
                });
                AppleMusicApi.getPlaylistSongs(mId, 10, mOffset).enqueue(new Callback<RootDto>() {
                    @Override
                    public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                        mSongsRootDto = response.body();
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onFailure(Call<RootDto> call, Throwable t) {
                        Log.e(TAG, "onFailure: getPlaylistSongs", t);
                        countDownLatch.countDown();
                    }
                });
            }
            try {
                // The wait's return value is ignored. After 10 seconds without both answers, the
                // method continues with whichever fields are set, and an interrupt is swallowed
                // the same way.
                countDownLatch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }

            // 填充数据
            result.setSuccess(true);
            List resultList = new ArrayList<>();
            result.setList(resultList);
            // Only the first page gets a header; appended pages leave the existing header in
            // place.
            if (!mAppendData) {
                HeaderItemVo headerItemVo = new HeaderItemVo();
                headerItemVo.setViewType(43);
                // basic info
                if (mBasicInfoRootDto != null) {
                    List<DataDto> basicDataDtoList = mBasicInfoRootDto.getData();
                    if (basicDataDtoList != null && basicDataDtoList.size() != 0) {
                        DataDto dataDto = basicDataDtoList.get(0);
                        // The playlist's own attribute overrides the constructor flag and is also
                        // passed on to the Result.
                        mIsChart = dataDto.getAttributes().isChart();
                        result.setChart(mIsChart);
                        // cover
                        headerItemVo.setCoverUrl(ApiUtils.getCoverUrl(dataDto));
                        result.setCoverUrl(ApiUtils.getCoverUrl(dataDto));
                        // title
                        headerItemVo.setTitle(ApiUtils.getName(dataDto));
                        result.setTitle(ApiUtils.getName(dataDto));
                        // last date
                        Date date = null;
                        if (!TextUtils.isEmpty(dataDto.getAttributes().getLastModifiedDate())) {
                            try {
                                // The trailing Z is matched as a literal and the formatter has no
                                // zone set, so the time is read in the device's default zone. A
                                // parse failure is logged and leaves the subtitle unset.
                                date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                                        .parse(dataDto.getAttributes().getLastModifiedDate());
                            } catch (Exception e) {
                                Log.e(TAG, "loadInBackground: ", e);
                            }
                        }
                        if (date != null) {
                            Calendar calendar = Calendar.getInstance(Locale.US);
                            calendar.setTime(date);
                            int year = calendar.get(Calendar.YEAR);
                            // Calendar months start at 0, so January becomes 1 before formatting.
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DAY_OF_MONTH);
                            headerItemVo.setSubTitle(getContext().getString(R.string.applemusic_update_time, year, month, day));
                        }
                        // des
                        DescriptionDto descriptionDto = dataDto.getAttributes().getDescription();
                        if (descriptionDto != null) {
                            String standard = descriptionDto.getStandard();
                            // A blank or whitespace-only description is left out of both the
                            // header and the Result.
                            if (standard != null && !standard.trim().isEmpty()) {
                                headerItemVo.setDescription(descriptionDto.getStandard());
                                result.setDescription(descriptionDto.getStandard());
                            }
                        }
                    }
                }
                // The header is added even when the playlist record is missing, in which case it
                // holds only its view type.
                resultList.add(headerItemVo);
            }
            RootDto rootDto = mSongsRootDto;
            // 判断结果
            if (rootDto == null) {
                // A missing songs response, from failure or timeout, yields a failed result
                // holding the header, if any, and an empty row.
                Log.w(TAG, "loadInBackground: rootDto == null");
                result.setSuccess(false);
                resultList.add(new EmptyItemVo());
                return result;
            }
            List<DataDto> dataDtoList = rootDto.getData();
            if (dataDtoList == null) {
                Log.w(TAG, "loadInBackground: dataDtoList == null");
                result.setSuccess(false);
                resultList.add(new EmptyItemVo());
                return result;
            }
            List<DataItemVo> dataItemList = new ArrayList<>();
            // 当前播放信息
            String currentMusicPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
            int currentMusicState = AppleMusicManager.getInstance().getCurrentMusicState();
            Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
            // Indexed loop because i feeds the track number.
            for (int i = 0; i < dataDtoList.size(); i++) {
                DataDto dataDto = dataDtoList.get(i);
                // Uses the supported-kind check rather than the song-only check in the other
                // loaders. Items without a play id are dropped as well.
                if (ApiUtils.isNotSupportKind(dataDto)) {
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
                String albumName = ApiUtils.getAlbumName(dataDto);
                // Without an album name the description is the artist alone, with no trailing
                // separator.
                if (TextUtils.isEmpty(albumName)) {
                    dataItemVo.setDescription(ApiUtils.getArtistName(dataDto));
                } else {
                    dataItemVo.setDescription(ApiUtils.getArtistName(dataDto) + " - " + albumName);
                }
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
                // TimeUnit truncates, so 245000 ms gives 4 minutes and the SECOND field gives 5,
                // for the text 04:05. Longer tracks show minutes past 59, such as 62:05.
                int min = (int) TimeUnit.MILLISECONDS.toMinutes(instance.getTimeInMillis());
                int sec = instance.get(Calendar.SECOND);
                dataItemVo.setPlayDurationText(String.format(Locale.getDefault(), "%02d:%02d", min, sec));
                dataItemVo.setShowNumber(mIsChart);
                // Numbers follow position in the response, not in the row list. With offset 10,
                // the item at index 2 is number 13 even if an earlier item was skipped.
                dataItemVo.setTrackNumber(mOffset + i + 1);
                // 菜单按钮
                dataItemVo.setShowMenu("song".equals(ApiUtils.getKind(dataDto)));
                dataItemVo.setDataDto(dataDto);
                // add
                dataItemList.add(dataItemVo);
            }
            // Paging is reported only when at least one row was built. A page where every item was
            // skipped reports failure with no next offset.
            if (dataItemList.isEmpty()) {
                result.setSuccess(false);
                resultList.add(new EmptyItemVo());
            } else {
                resultList.addAll(dataItemList);
                if (mSongsRootDto.getNext() != null) {
                    result.setHasNext(true);
                    // The next offset is the offset query parameter of the response's next link.
                    UriParams uriParams = new UriParams(mSongsRootDto.getNext());
                    result.setNextOffset(uriParams.getInt("offset"));
                }
            }
        } catch (Exception e) {
            // Runtime errors, for example a song with no attributes object, end here and mark the
            // result failed.
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }
        return result;
    }
}
