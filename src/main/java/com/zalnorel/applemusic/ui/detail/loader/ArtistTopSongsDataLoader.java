/*
 * Loads one page of an artist's top songs, 25 per request starting at the given offset, and turns
 * it into numbered song rows for a paged list. The first page (append off) starts with a header
 * using the passed-in title and the first song's cover. Later pages carry only rows, which the
 * caller appends. The next page's offset is read from the response's next link. Each row shows
 * album and year, a mm:ss duration, and play state from the current track.
 */
package com.zalnorel.applemusic.ui.detail.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.applemusic.base.BaseItemVo;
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

public class ArtistTopSongsDataLoader extends AsyncTaskLoader<Result> {
    private static final String TAG = "ArtistTopSongsDataLoade";
    /**
     * Page size sent with every request, and the step between pages.
     */
    private static final int LIMIT = 25;
    private final String mArtistId;
    /**
     * Position of this page's first song within the full list. Used both for the request and for
     * track numbering.
     */
    private final int mOffset;
    private final String mTitle;
    /**
     * When true, this page extends an existing list, so no header is built.
     */
    private final boolean mAppendData;

    public ArtistTopSongsDataLoader(@NonNull Context context, int offset, boolean appendData, String artistId, String title) {
        super(context);
        this.mOffset = offset;
        this.mAppendData = appendData;
        this.mArtistId = artistId;
        this.mTitle = title;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        forceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        Log.d(TAG, "loadInBackground: ");
        Result result = new Result();
        try {
            // Set before any early return, so the caller knows the append mode even for a failed
            // page.
            result.setAppendData(mAppendData);
            RootDto rootDto = null;
            try {
                rootDto = AppleMusicApi.getArtistViewData(mArtistId, "top-songs", LIMIT, mOffset).execute().body();
            } catch (Exception e) {
                // The exception is only logged. rootDto stays null and the check below returns the
                // empty result.
                Log.e(TAG, "loadInBackground: getArtistViewData id=" + mArtistId, e);
            }
            if (rootDto == null) {
                Log.w(TAG, "loadInBackground: rootDto == null");
                return result;
            }
            List<DataDto> dataDtoList = rootDto.getData();
            if (dataDtoList == null || dataDtoList.isEmpty()) {
                Log.w(TAG, "loadInBackground: dataDtoList == null || dataDtoList.isEmpty()");
                return result;
            }
            result.setSuccess(true);
            List<BaseItemVo> list = new ArrayList<>();
            result.setList(list);
            if (!mAppendData) {
                HeaderItemVo headerItemVo = new HeaderItemVo();
                headerItemVo.setViewType(42);
                if (dataDtoList.size() > 0) {
                    DataDto dataDto = dataDtoList.get(0);
                    // The header cover comes from the first song on the page, since no artist data
                    // is fetched here.
                    headerItemVo.setCoverUrl(ApiUtils.getCoverUrl(dataDto));
                    result.setCoverUrl(ApiUtils.getCoverUrl(dataDto));
                }
                headerItemVo.setTitle(mTitle);
                result.setTitle(mTitle);
                list.add(headerItemVo);
            }
            if (rootDto.getNext() != null) {
                result.setHasNext(true);
                // The next offset is taken from the "offset" query parameter of the next link. For
                // example, a link with offset=25 makes the following load start at 25.
                UriParams uriParams = new UriParams(rootDto.getNext());
                result.setNextOffset(uriParams.getInt("offset"));
            }
            List<BaseItemVo> itemVoList = new ArrayList<>();
            String currentPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
            int currentState = AppleMusicManager.getInstance().getCurrentMusicState();
            // UTC so the duration is not shifted by the local time zone offset
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
            for (int i = 0; i < dataDtoList.size(); i++) {
                DataDto dataDto = dataDtoList.get(i);
                // Non-song entries are dropped but still advance i, so they leave a gap in the
                // track numbers.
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
                String releaseDate = dataDto.getAttributes().getReleaseDate();
                if (TextUtils.isEmpty(releaseDate)) {
                    dataItemVo.setDescription(ApiUtils.getAlbumName(dataDto));
                } else {
                    dataItemVo.setDescription(ApiUtils.getAlbumName(dataDto) + " · " + releaseDate.substring(0, 4));
                }
                // The play state is shown only on the row matching the current track, and it
                // animates only if the player state counts as playing.
                boolean selected = TextUtils.equals(playId, currentPlayId);
                dataItemVo.setShowPlayState(selected);
                if (selected) {
                    dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(currentState));
                } else {
                    dataItemVo.setPlayAnim(false);
                }
                // Hours are folded into the minutes, so 245000 ms shows as 04:05.
                calendar.setTimeInMillis(dataDto.getAttributes().getDurationInMillis());
                // For example, 3725000 ms is 1 h 2 min 5 s, so minute becomes 62 and the text is
                // 62:05. Durations of a day or more wrap, because HOUR_OF_DAY resets at 24.
                int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                dataItemVo.setPlayDurationText(String.format(Locale.getDefault(), "%02d:%02d", minute, second));
                dataItemVo.setShowNumber(true);
                dataItemVo.setShowMenu("song".equals(ApiUtils.getKind(dataDto)));
                // Numbering follows the server position. With offset 25, the first entry (i = 0)
                // is track 26.
                dataItemVo.setTrackNumber(mOffset + i + 1);
                dataItemVo.setDataDto(dataDto);
                itemVoList.add(dataItemVo);
            }
            if (itemVoList.isEmpty()) {
                // If every entry was filtered out, the page reports failure and shows an empty
                // placeholder after any header.
                result.setSuccess(false);
                list.add(new EmptyItemVo());
            } else {
                list.addAll(itemVoList);
            }
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }
        return result;
    }
}
