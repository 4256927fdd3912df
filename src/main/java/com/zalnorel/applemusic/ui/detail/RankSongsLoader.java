/*
 * Loads one page of the catalog song chart on a loader background thread and turns it into a
 * SongsResult of numbered song rows. A single blocking Retrofit call asks for twenty chart entries
 * from the given offset. The songs group of the response supplies the rows, the next-page offset
 * and a large cover taken from its first entry. A failed or empty response returns the Result with
 * only the append flag set.
 */
package com.zalnorel.applemusic.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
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
import java.util.Objects;
import java.util.TimeZone;

import org.garrotec.tool.net.UriParams;

import retrofit2.Call;
import retrofit2.Response;

public class RankSongsLoader extends AsyncTaskLoader<SongsResult> {
    private static final String TAG = "RankSongsLoader";
    /**
     * Used both as the chart type requested and as the key read from the response's results map.
     */
    private static final String REQUEST_TYPE = "songs";
    private final int mOffset;
    private final boolean mAppendData;

    public RankSongsLoader(Context context, int offset, boolean appendData) {
        super(context);
        this.mOffset = offset;
        this.mAppendData = appendData;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    @Override
    public SongsResult loadInBackground() {
        SongsResult result = new SongsResult();
        result.setAppendData(mAppendData);
        try {
            RootDto rootDto = null;
            try {
                // execute runs the request on the calling thread, which is the loader's background
                // thread here.
                Call<RootDto> call = AppleMusicApi.getCatalogChart(REQUEST_TYPE, 20, mOffset);
                Response<RootDto> response = call.execute();
                rootDto = response.body();
            } catch (Exception e) {
                // A network or parsing error is logged and then handled the same way as an empty
                // body.
                Log.e(TAG, "loadInBackground: getCatalogChart", e);
            }
            if (rootDto == null) {
                Log.w(TAG, "loadInBackground: rootDto == null");
                // Returns without setting success or a list.
                return result;
            }

            List<ResultDto> resultDtoList = rootDto.getResults().get(REQUEST_TYPE);
            if (resultDtoList == null) {
                Log.w(TAG, "loadInBackground: resultDtoList == null");
                return result;
            }
            if (resultDtoList.size() == 0) {
                Log.w(TAG, "loadInBackground: resultDtoList.size() == 0");
                return result;
            }
            // Only the first result group is used.
            ResultDto resultDto = resultDtoList.get(0);
            // A next link marks more entries; its offset parameter becomes the offset for the
            // following load.
            if (resultDto.getNext() != null) {
                result.setHasNext(true);
                UriParams uriParams = new UriParams(resultDto.getNext());
                result.setNextOffset(uriParams.getInt("offset"));
            }

            String currentMusicPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
            int currentMusicState = AppleMusicManager.getInstance().getCurrentMusicState();
            List<DataDto> dataDtoList = resultDto.getData();

            List<BaseItemVo> songItemVoList = new ArrayList<>();
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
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
                dataItemVo.setCoverUrl(ApiUtils.getCoverUrl(dataDto, 200));
                dataItemVo.setTitle(ApiUtils.getName(dataDto));

                dataItemVo.setDescription(ApiUtils.getArtistName(dataDto) + " - " + ApiUtils.getAlbumName(dataDto));

                // Objects.equals would treat two nulls as equal, but playId cannot be empty here
                // because of the check above.
                boolean showPlayState = Objects.equals(playId, currentMusicPlayId);
                dataItemVo.setShowPlayState(showPlayState);
                if (showPlayState) {
                    dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(currentMusicState));
                } else {
                    dataItemVo.setPlayAnim(false);
                }

                // A UTC calendar formats the duration as mm:ss. Hours are folded into the minutes,
                // so 3725000 ms shows as 62:05.
                calendar.setTimeInMillis(dataDto.getAttributes().getDurationInMillis());
                int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                dataItemVo.setPlayDurationText(String.format(Locale.getDefault(), "%02d:%02d", minute, second));
                // Chart rows are always numbered.
                dataItemVo.setShowNumber(true);

                dataItemVo.setDataDto(dataDto);

                // The menu is offered only when the kind is exactly song.
                boolean showMenu = "song".equals(ApiUtils.getKind(dataDto));
                dataItemVo.setShowMenu(showMenu);

                songItemVoList.add(dataItemVo);
            }

            // The large cover comes from the first entry as returned, before filtering, so it can
            // belong to an entry skipped above.
            if (dataDtoList.size() > 0) {
                String coverUrl = ApiUtils.getCoverUrl(dataDtoList.get(0), 600);
                result.setCoverUrl(coverUrl);
            }

            // Success needs at least one row that passed the filters.
            result.setSuccess(!songItemVoList.isEmpty());
            result.setList(songItemVoList);
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }
        return result;
    }
}
