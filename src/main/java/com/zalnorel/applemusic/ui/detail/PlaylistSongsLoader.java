/*
 * Loads one page of a playlist for the detail screen on a loader background thread and turns it
 * into a Result holding song rows plus header fields. Two Retrofit requests run at the same time:
 * one for the playlist's own record and one for a page of its tracks. They use the library
 * endpoints or the catalog ones depending on the library flag. A two-count latch makes the
 * background thread wait for both callbacks, which store their response bodies in two fields
 * cleared at the start of each load. Header fields are filled only on a first page, while appended
 * pages add rows and the next-page offset.
 */
package com.zalnorel.applemusic.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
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
import retrofit2.Response;

/**
 * Each instance is fixed to one playlist id, one offset and one append mode, because those fields
 * are final, so another page needs a new loader built with the next offset from an earlier Result.
 */
public class PlaylistSongsLoader extends AsyncTaskLoader<Result> {
    private static final String TAG = "PlaylistSongsLoader";

    private final String mId;
    private final boolean mIsLibrary;
    /**
     * Starts as the caller's value and is replaced by the playlist's own chart flag when a first
     * page loads; it decides whether every row of this load shows a rank number.
     */
    private boolean mIsChart;
    private final int mOffset;
    private final boolean mAppendData;

    /**
     * Written by the request callbacks and read by the background thread after the latch wait;
     * reset to null at the start of each load so a failed request cannot leave data from an
     * earlier load.
     */
    private RootDto mBasicInfoRootDto;
    private RootDto mSongsRootDto;

    public PlaylistSongsLoader(Context context, String id, boolean isLibrary, boolean isChart, int offset, boolean appendData) {
        super(context);
        this.mId = id;
        this.mIsLibrary = isLibrary;
        this.mIsChart = isChart;
        this.mOffset = offset;
        this.mAppendData = appendData;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start runs a fresh load; no cached Result is delivered first.
        forceLoad();
    }

    @Override
    public Result loadInBackground() {
        Log.d(TAG, "loadInBackground: mId=" + mId);
        Result result = new Result();
        try {
            result.setAppendData(mAppendData);
            mBasicInfoRootDto = null;
            mSongsRootDto = null;

            // One count per request; each callback counts down on success and on failure alike, so
            // the wait below ends once both requests have finished.
            CountDownLatch countDownLatch = new CountDownLatch(2);

            if (mIsLibrary) {
                Call<RootDto> playlistRootDtoCall = AppleMusicApi.getLibraryPlaylist(mId);
                playlistRootDtoCall.enqueue(new retrofit2.Callback<RootDto>() {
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

                // Tracks are fetched ten at a time, starting at the given offset.
                Call<RootDto> playlistSongsRootDtoCall = AppleMusicApi.getLibraryPlaylistSongs(mId, 10, mOffset);
                playlistSongsRootDtoCall.enqueue(new retrofit2.Callback<RootDto>() {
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
                Call<RootDto> playlistRootDtoCall = AppleMusicApi.getPlaylist(mId);
                playlistRootDtoCall.enqueue(new retrofit2.Callback<RootDto>() {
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

                Call<RootDto> playlistSongsRootDtoCall = AppleMusicApi.getPlaylistSongs(mId, 10, mOffset);
                playlistSongsRootDtoCall.enqueue(new retrofit2.Callback<RootDto>() {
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
            // Waits at most ten seconds; after a timeout or an interrupt the code carries on with
            // whatever the callbacks have stored, and a body that never arrived leaves its field
            // null.
            try {
                countDownLatch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // ignore
            }
            // Set here and overridden below when the track page is missing or yields no rows.
            result.setSuccess(true);

            List<BaseItemVo> baseItemVoList = new ArrayList<>(0);
            result.setList(baseItemVoList);

            // Cover, title, chart flag, update date and description come only from a first page;
            // appended pages skip the playlist record even though it was fetched.
            if (!mAppendData && mBasicInfoRootDto != null) {
                List<DataDto> dataDtoList = mBasicInfoRootDto.getData();
                if (dataDtoList != null && dataDtoList.size() != 0) {
                    DataDto dataDto = dataDtoList.get(0);
                    result.setCoverUrl(ApiUtils.getCoverUrl(dataDto, 600));
                    result.setTitle(ApiUtils.getName(dataDto));
                    // Rows below read this value, so a chart playlist numbers its rows even when
                    // the caller passed false.
                    mIsChart = dataDto.getAttributes().isChart();
                    result.setChart(mIsChart);

                    Date date = null;
                    if (!TextUtils.isEmpty(dataDto.getAttributes().getLastModifiedDate())) {
                        try {
                            // The trailing Z is matched as literal text, so the time is parsed in
                            // the device's default zone; the calendar below uses the same zone,
                            // which keeps the shown day equal to the day written in the text.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                            date = simpleDateFormat.parse(dataDto.getAttributes().getLastModifiedDate());
                        } catch (Exception e) {
                            Log.e(TAG, "loadInBackground: ", e);
                        }
                    }
                    if (date != null) {
                        Calendar calendar = Calendar.getInstance(Locale.US);
                        calendar.setTime(date);
                        int year = calendar.get(Calendar.YEAR);
                        // Calendar months start at 0, so a MONTH value of 4 becomes 5 in the
                        // update-time text.
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        result.setSubTitle(getContext().getString(R.string.applemusic_update_time, year, month, dayOfMonth));
                    }

                    DescriptionDto descriptionDto = dataDto.getAttributes().getDescription();
                    if (descriptionDto != null) {
                        String standard = descriptionDto.getStandard();
                        // A blank or whitespace-only description is left unset.
                        if (standard != null && !standard.trim().isEmpty()) {
                            result.setDescription(descriptionDto.getStandard());
                        }
                    }
                }
            }

            // A missing track page fails the load, but header fields already set stay in the
            // Result.
            if (mSongsRootDto == null) {
                Log.w(TAG, "loadInBackground: mSongsRootDto == null");
                result.setSuccess(false);
                return result;
            }

            // 处理歌曲列表
            List<DataDto> dataDtoList = mSongsRootDto.getData();
            if (dataDtoList == null) {
                Log.w(TAG, "loadInBackground: dataDtoList == null");
                result.setSuccess(false);
                return result;
            }

            // A next link means more tracks exist; its offset parameter becomes the offset for the
            // following load, so a link carrying offset=10 yields 10.
            if (mSongsRootDto.getNext() != null) {
                result.setHasNext(true);
                UriParams uriParams = new UriParams(mSongsRootDto.getNext());
                result.setNextOffset(uriParams.getInt("offset"));
            }

            // Read once per load so each row can be compared with the track now playing.
            String currentMusicPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
            int currentMusicState = AppleMusicManager.getInstance().getCurrentMusicState();

            // UTC keeps the zone offset out of a duration read as a clock time. For example,
            // 215000 ms gives 03:35. Minutes count the whole duration: 3725000 ms shows as 62:05.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);

            // Non-song entries and entries lacking an id or play id are dropped, so the row count
            // can be lower than the page size of ten.
            for (DataDto dataDto : dataDtoList) {
                if (ApiUtils.isNotSongKind(dataDto)) {
                    // 跳过非歌曲类型的条目
                    continue;
                }

                DataItemVo dataItemVo = new DataItemVo();

                String id = dataDto.getId();
                String playId = ApiUtils.getPlayId(dataDto);

                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(playId)) {
                    continue;
                }

                dataItemVo.setId(id);
                dataItemVo.setPlayId(playId);

                boolean isLibrary = ApiUtils.isLibrary(dataDto);
                dataItemVo.setLibrary(isLibrary);

                dataItemVo.setViewType(21);
                dataItemVo.setTitle(ApiUtils.getName(dataDto));

                String albumName = ApiUtils.getAlbumName(dataDto);

                if (TextUtils.isEmpty(albumName)) {
                    dataItemVo.setDescription(ApiUtils.getArtistName(dataDto));
                } else {
                    // The album part is added only when present; otherwise the description is just
                    // the artist name.
                    dataItemVo.setDescription(ApiUtils.getArtistName(dataDto) + " - " + albumName);
                }

                dataItemVo.setCoverUrl(ApiUtils.getCoverUrl(dataDto, 200));

                // Only the row whose play id equals the current one shows the play-state icon, and
                // that icon animates only while the player state counts as playing.
                boolean showPlayState = TextUtils.equals(playId, currentMusicPlayId);
                dataItemVo.setShowPlayState(showPlayState);
                if (showPlayState) {
                    dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(currentMusicState));
                } else {
                    dataItemVo.setPlayAnim(false);
                }

                calendar.setTimeInMillis(dataDto.getAttributes().getDurationInMillis());
                long minute = TimeUnit.MILLISECONDS.toMinutes(dataDto.getAttributes().getDurationInMillis());
                int second = calendar.get(Calendar.SECOND);
                dataItemVo.setPlayDurationText(String.format(Locale.getDefault(), "%02d:%02d", minute, second));
                // All rows of one load share the same numbering flag.
                dataItemVo.setShowNumber(mIsChart);

                dataItemVo.setDataDto(dataDto);

                // The menu is offered only when the kind is exactly song; other entries that pass
                // the filter above get no menu.
                boolean showMenu = "song".equals(ApiUtils.getKind(dataDto));
                dataItemVo.setShowMenu(showMenu);

                baseItemVoList.add(dataItemVo);
            }

            // A page whose entries were all filtered out counts as a failure.
            result.setSuccess(!baseItemVoList.isEmpty());
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }
        return result;
    }
}
