/*
 * Loads one page of the user's library songs on a background thread and maps it into a SongsResult
 * titled with the song string resource. Pages hold 20 items and start at the constructor's offset.
 * The offset value from the next link is kept for the following page. Each song with an id and a
 * play id becomes a row marked against the track that AppleMusicManager reports as current, and
 * the first returned item supplies the large cover.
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
import com.zalnorel.applemusicapi.bean.RootDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.garrotec.tool.net.UriParams;

/**
 * 我的资料库歌曲列表加载器
 *
 */
public class LibrarySongListDetailLoader extends AsyncTaskLoader<SongsResult> {

    private static final String TAG = "LibrarySongListDetailLo";
    private final boolean mAppendData;
    private final int mOffset;

    /**
     * offset sets where the page starts; appendData is copied unchanged into the result.
     */
    public LibrarySongListDetailLoader(Context context, int offset, boolean appendData) {
        super(context);
        mOffset = offset;
        mAppendData = appendData;
    }

    /**
     * 强制加载
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start of the loader triggers a fresh request.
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
            int limit = 20;
            try {
                // Any exception is logged and leaves rootDto null, so the result returns with only
                // the append flag set.
                rootDto = AppleMusicApi.getLibrarySongs(limit, mOffset).execute().body();
            } catch (Exception e) {
                Log.e(TAG, "loadInBackground: getLibrarySongs", e);
            }
            if (rootDto == null) {
                Log.w(TAG, "loadInBackground: rootDto == null");
                return result;
            }
            // A body with no data list also returns early, before the list or title is set.
            if (rootDto.getData() == null) {
                Log.w(TAG, "loadInBackground: rootDto.getData() == null");
                return result;
            }
            // Provisional; the value set after the loop decides, so an empty mapped list still
            // ends unsuccessful.
            result.setSuccess(true);//有数据时切换为数据视图
            if (rootDto.getNext() != null) {
                result.setHasNext(true);
                UriParams uriParams = new UriParams(rootDto.getNext());
                int offset = uriParams.getInt("offset");
                result.setNextOffset(offset);
            }
            String currentMusicPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
            int currentMusicState = AppleMusicManager.getInstance().getCurrentMusicState();
            List<BaseItemVo> list = new ArrayList<>();
            // The list is attached before it is filled, so if the loop throws, the result keeps
            // the rows mapped so far along with the earlier success flag.
            result.setList(list);
            // UTC so the duration is not shifted by the device time zone
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
            List<DataDto> dataDtos = rootDto.getData();
            for (DataDto dataDto : dataDtos) {
                if (ApiUtils.isNotSongKind(dataDto)) {
                    continue;
                }
                DataItemVo dataItemVo = new DataItemVo();
                String id = dataDto.getId();
                String playId = ApiUtils.getPlayId(dataDto);
                // Both an id and a play id are required; an item missing either is dropped without
                // a row.
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(playId)) {
                    continue;
                }
                dataItemVo.setId(id);
                dataItemVo.setPlayId(playId);
                dataItemVo.setLibrary(ApiUtils.isLibrary(dataDto));
                dataItemVo.setViewType(21);
                dataItemVo.setTitle(ApiUtils.getName(dataDto));
                // Joins artist and album as "Artist - Album"; no release year is added here.
                dataItemVo.setDescription(ApiUtils.getArtistName(dataDto) + " - " + ApiUtils.getAlbumName(dataDto));
                dataItemVo.setCoverUrl(ApiUtils.getCoverUrl(dataDto, 200));
                // Only the current track's row shows a state, and it animates only while the
                // manager reports playback.
                boolean showPlayState = TextUtils.equals(playId, currentMusicPlayId);
                dataItemVo.setShowPlayState(showPlayState);
                if (showPlayState) {
                    dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(currentMusicState));
                } else {
                    dataItemVo.setPlayAnim(false);
                }
                // The duration is read as a UTC time of day, and hours are folded into the minutes.
                // For example, 245000 ms shows "04:05".
                calendar.setTimeInMillis(dataDto.getAttributes().getDurationInMillis());
                int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                dataItemVo.setPlayDurationText(String.format(Locale.getDefault(), "%02d:%02d", minute, second));
                // No row number is enabled here; the menu shows only for items whose kind is
                // exactly song.
                dataItemVo.setShowMenu("song".equals(ApiUtils.getKind(dataDto)));
                dataItemVo.setDataDto(dataDto);
                list.add(dataItemVo);
            }
            // The 600 cover comes from the first returned item, even one skipped above.
            if (dataDtos.size() > 0) {
                result.setCoverUrl(ApiUtils.getCoverUrl(dataDtos.get(0), 600));
            }
            // Set only on this path, so early returns and exceptions leave the title unset.
            result.setTitle(getContext().getString(R.string.applemusic_song));
            result.setSuccess(!list.isEmpty());//无数据时切换为空视图
        } catch (Exception e) {
            // Nothing is reset here, so anything set before the exception, including the success
            // flag, stays in the result.
            Log.e(TAG, "loadInBackground: ", e);
        }
        return result;
    }
}
