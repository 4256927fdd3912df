/*
 * Loads one page of an artist's top songs on a background thread and turns it into list rows
 * inside a SongsResult. Each request asks for 25 items starting at the constructor's offset. The
 * response's next link supplies the offset for the following page. Each usable song becomes a
 * DataItemVo, marked against the track that AppleMusicManager reports as current, and the first
 * returned item supplies the large cover.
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
import com.zalnorel.applemusicapi.bean.RootDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.garrotec.tool.net.UriParams;

/**
 * 歌手热门歌曲数据加载器
 *
 */
public class ArtistTopSongsDataLoader extends AsyncTaskLoader<SongsResult> {

    private static final String TAG = "ArtistTopSongsDataLoade";
    /**
     * Copied unchanged into the result; the loader does not otherwise use it.
     */
    private final boolean mAppendData;
    /**
     * Sent as the offset of the request.
     */
    private final int mOffset;
    private final String mArtistId;

    public ArtistTopSongsDataLoader(Context context, int offset, boolean appendData, String artistId) {
        super(context);
        mOffset = offset;
        mAppendData = appendData;
        mArtistId = artistId;
    }

    /**
     * 强制加载
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Starts a new background load each time the loader is started, so every start issues a
        // fresh request.
        forceLoad();
    }

    /**
     * 正在后台加载数据
     *
     * @return 歌曲数据结果
     */
    @Override
    public SongsResult loadInBackground() {
        Log.d(TAG, "loadInBackground: ");
        SongsResult result = new SongsResult();
        try {
            result.setAppendData(mAppendData);
            RootDto rootDto = null;
            // Page size sent to the API; the next offset comes from the response rather than being
            // computed from this value.
            int limit = 25;
            try {
                // Blocks on the loader's background thread; any exception is logged and leaves
                // rootDto null, which returns a result with only the append flag set.
                rootDto = AppleMusicApi.getArtistViewData(mArtistId, "top-songs", limit, mOffset).execute().body();
            } catch (Exception e) {
                Log.e(TAG, "loadInBackground: getArtistViewData id=" + mArtistId, e);
            }
            if (rootDto == null) {
                Log.w(TAG, "loadInBackground: rootDto == null");
                return result;
            }
            // A next link means more pages exist; its offset query value, e.g. 25 in a link ending
            // in offset=25, becomes the offset for the next request.
            if (rootDto.getNext() != null) {
                result.setHasNext(true);
                UriParams uriParams = new UriParams(rootDto.getNext());
                int offset = uriParams.getInt("offset");
                result.setNextOffset(offset);
            }
            // Read once per load so every row is compared against the same playing track and
            // state.
            String currentMusicPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
            int currentMusicState = AppleMusicManager.getInstance().getCurrentMusicState();
            List<DataDto> dataDtos = rootDto.getData();
            List<BaseItemVo> list = new ArrayList<>();
            // UTC so the duration is not shifted by the device time zone
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
            // Items that are not songs or have no play id produce no row, so the list can be
            // shorter than the page.
            for (DataDto dataDto : dataDtos) {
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
                dataItemVo.setCoverUrl(ApiUtils.getCoverUrl(dataDto, 200));
                dataItemVo.setTitle(ApiUtils.getName(dataDto));

                String releaseDate = dataDto.getAttributes().getReleaseDate();
                if (TextUtils.isEmpty(releaseDate)) {
                    dataItemVo.setDescription(ApiUtils.getAlbumName(dataDto));
                } else {
                    // Keeps the first four characters of the release date as the year; e.g. a date
                    // of 2019-03-01 gives "Album · 2019".
                    dataItemVo.setDescription(ApiUtils.getAlbumName(dataDto) + " · " + releaseDate.substring(0, 4));
                }
                // Only the row matching the playing track shows a state, and it animates only
                // while the manager reports playback.
                boolean showPlayState = TextUtils.equals(playId, currentMusicPlayId);
                dataItemVo.setShowPlayState(showPlayState);
                if (showPlayState) {
                    dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(currentMusicState));
                } else {
                    dataItemVo.setPlayAnim(false);
                }
                // The duration is read as a UTC time of day; hours are folded into the minutes
                // and the second field is kept. For example, 245000 ms gives 4 and 5, shown as "04:05".
                calendar.setTimeInMillis(dataDto.getAttributes().getDurationInMillis());
                int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                dataItemVo.setPlayDurationText(String.format(Locale.getDefault(), "%02d:%02d", minute, second));
                dataItemVo.setShowNumber(true);
                dataItemVo.setShowMenu("song".equals(ApiUtils.getKind(dataDto)));
                dataItemVo.setDataDto(dataDto);
                list.add(dataItemVo);
            }
            // The 600 cover comes from the first returned item, even when that item was skipped
            // above.
            if (dataDtos.size() > 0) {
                result.setCoverUrl(ApiUtils.getCoverUrl(dataDtos.get(0), 600));
            }
            result.setSuccess(!list.isEmpty());//无数据时切换为空视图
            result.setList(list);
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            // Any exception during mapping is caught here, so the caller gets an unsuccessful
            // result instead of a crash.
            result.setSuccess(false);
        }
        return result;
    }
}
