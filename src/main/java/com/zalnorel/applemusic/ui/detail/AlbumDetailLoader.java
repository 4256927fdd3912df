/*
 * Fetches one album in the background and turns it into an AlbumResult holding header fields, a
 * list of DataItemVo track rows and an artist id. For type 8 it first resolves a song's album id
 * with blocking calls. It then fires the album, track and artist requests, in library or catalog
 * variants, and waits up to 10 seconds on a CountDownLatch for their callbacks, which write the
 * three RootDto fields. The result is built from whatever those fields hold after the wait;
 * success needs album data and at least one usable track.
 */
package com.zalnorel.applemusic.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlbumDetailLoader extends AsyncTaskLoader<AlbumResult> {
    private static final String TAG = "AlbumDetailLoader";
    private final int mType;
    /**
     * Album id the requests use; starts as the constructor id and, for type 8, is replaced by the
     * resolved album id.
     */
    private String mId;
    /**
     * Resets mId at the start of each type-8 load, so a repeat load resolves from the song id
     * rather than from the album id of the previous run.
     */
    private final String mInitialId;
    private final boolean mIsLibrary;
    /**
     * Written by the Retrofit callbacks and reset to null at the start of every load, so a failed
     * request leaves null rather than data from an earlier run.
     */
    private RootDto mAlbumRootDto;
    private RootDto mAlbumSongsRootDto;
    private RootDto mArtistRootDto;

    public AlbumDetailLoader(@NonNull Context context, int type, String id, boolean isLibrary) {
        super(context);
        this.mType = type;
        this.mId = id;
        this.mInitialId = id;
        this.mIsLibrary = isLibrary;
    }
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Starts a new load every time loading starts; the loader keeps no cached result to
        // deliver instead.
        forceLoad();
    }

    @Override
    public AlbumResult loadInBackground() {
        Log.d(TAG, "loadInBackground: mId=" + mId);
        AlbumResult result = new AlbumResult();
        mAlbumRootDto = null;
        mAlbumSongsRootDto = null;
        mArtistRootDto = null;
        try {
            // The id is a song's; look up the album it belongs to first
            if (mType == 8) {
                mId = mInitialId;
                RootDto songAlbumRootDto = null;
                if (mIsLibrary) {
                    try {
                        songAlbumRootDto = AppleMusicApi.getLibrarySongAlbum(mId).execute().body();
                    } catch (Exception e) {
                        Log.e(TAG, "loadInBackground: getLibrarySongAlbum id=" + mId, e);
                        // Returns the fresh result; success is never set on this path, so the
                        // fragment shows its empty view.
                        return result;
                    }
                } else {
                    try {
                        songAlbumRootDto = AppleMusicApi.getSongAlbum(mId).execute().body();
                    } catch (Exception e) {
                        Log.e(TAG, "loadInBackground: getSongAlbum id=" + mId, e);
                        return result;
                    }
                }
                // Takes the first album in the response; a missing album or an empty id ends the
                // load with success never set.
                String albumId = "";
                if (songAlbumRootDto != null && songAlbumRootDto.getData() != null && songAlbumRootDto.getData().size() > 0) {
                    albumId = songAlbumRootDto.getData().get(0).getId();
                }
                if (TextUtils.isEmpty(albumId)) {
                    Log.w(TAG, "loadInBackground: TextUtils.isEmpty(albumId)");
                    return result;
                }
                mId = albumId;
                // Passed back so the fragment can switch to type 1 with this album id.
                result.setAlbumId(albumId);
            }
            // One count per callback expected. Library loads wait for the album catalog, the album
            // songs and the artist catalog; catalog loads wait for the album, whose relationships
            // carry the tracks, and the album artist.
            int countDownLatchCount;
            if (mIsLibrary) {
                countDownLatchCount = 3;
            } else {
                countDownLatchCount = 2;
            }
            CountDownLatch countDownLatch = new CountDownLatch(countDownLatchCount);
            if (mIsLibrary) {
                AppleMusicApi.getLibraryAlbumCatalog(mId).enqueue(new Callback<RootDto>() {
                    @Override
                    public void onResponse(@NonNull Call<RootDto> call, @NonNull Response<RootDto> response) {
                        mAlbumRootDto = response.body();
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onFailure(@NonNull Call<RootDto> call, @NonNull Throwable t) {
                        Log.e(TAG, "onFailure: getLibraryAlbumCatalog id=" + mId, t);
                        countDownLatch.countDown();
                    }
                });
                AppleMusicApi.getLibraryAlbumSongs(mId).enqueue(new Callback<RootDto>() {
                    @Override
                    public void onResponse(@NonNull Call<RootDto> call, @NonNull Response<RootDto> response) {
                        mAlbumSongsRootDto = response.body();
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onFailure(@NonNull Call<RootDto> call, @NonNull Throwable t) {
                        Log.e(TAG, "onFailure: getLibraryAlbumSongs id=" + mId, t);
                        countDownLatch.countDown();
                    }
                });

                // The artist lookup blocks this thread because its id is needed for the follow-up
                // artist catalog request; if it throws, the outer catch ends the load with success
                // false.
                RootDto albumArtistRootDto = AppleMusicApi.getLibraryAlbumArtist(mId).execute().body();
                if (albumArtistRootDto != null && albumArtistRootDto.getData() != null && albumArtistRootDto.getData().size() > 0) {
                    DataDto artistDataDto = albumArtistRootDto.getData().get(0);
                    AppleMusicApi.getLibraryArtistCatalog(artistDataDto.getId(), 1, 0).enqueue(new Callback<RootDto>() {
                        @Override
                        public void onResponse(@NonNull Call<RootDto> call, @NonNull Response<RootDto> response) {
                            mArtistRootDto = response.body();
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onFailure(@NonNull Call<RootDto> call, @NonNull Throwable t) {
                            Log.e(TAG, "onFailure: getLibraryArtistCatalog id=" + artistDataDto.getId(), t);
                            countDownLatch.countDown();
                        }
                    });

                } else {
                    // No artist found, so the count is dropped by hand and the latch can still
                    // reach zero without the third callback.
                    countDownLatch.countDown();
                }

            } else {
                AppleMusicApi.getAlbum(mId).enqueue(new Callback<RootDto>() {
                    @Override
                    public void onResponse(@NonNull Call<RootDto> call, @NonNull Response<RootDto> response) {
                        mAlbumRootDto = response.body();
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onFailure(@NonNull Call<RootDto> call, @NonNull Throwable t) {
                        Log.e(TAG, "onFailure: getAlbum id=" + mId, t);
                        countDownLatch.countDown();
                    }
                });
                AppleMusicApi.getAlbumArtist(mId).enqueue(new Callback<RootDto>() {
                    @Override
                    public void onResponse(@NonNull Call<RootDto> call, @NonNull Response<RootDto> response) {
                        mArtistRootDto = response.body();
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onFailure(@NonNull Call<RootDto> call, @NonNull Throwable t) {
                        Log.e(TAG, "onFailure: getAlbumArtist id=" + mId, t);
                        countDownLatch.countDown();
                    }
                });
            }
            try {
                // Waits at most 10 seconds. On timeout or interrupt it continues with whichever
                // fields the callbacks have set, so a slow artist request only leaves the artist
                // id unset.
                countDownLatch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ee) {

            }

            // Album metadata is required; without it the result stays unsuccessful.
            if (mAlbumRootDto == null) {
                Log.w(TAG, "loadInBackground: mAlbumRootDto == null");
                return result;
            }
            List<DataDto> dataDtoList = mAlbumRootDto.getData();
            if (dataDtoList == null) {
                Log.w(TAG, "loadInBackground: dataDtoList == null");
                return result;
            }
            // Marked successful before the tracks are built; this is reset below if no usable
            // track survives the filters.
            result.setSuccess(true);
            // Header fields come from the first album entry of the response.
            DataDto albumDataDto = dataDtoList.get(0);
            result.setCoverUrl(ApiUtils.getCoverUrl(albumDataDto, 600));
            result.setTitle(albumDataDto.getAttributes().getName());
            result.setSubTitle(albumDataDto.getAttributes().getArtistName());
            result.setLibrary(albumDataDto.getAttributes().getPlayParams().isLibrary());
            result.setReleaseDate(albumDataDto.getAttributes().getReleaseDate());
            List<BaseItemVo> list = new ArrayList<>();
            // The list is attached to the result before it is filled, so the rows added below end
            // up in the result.
            result.setList(list);
            List<DataDto> dataDtos;
            // Library tracks come from the separate album-songs request, or an empty list if it
            // failed; catalog tracks come from the album's tracks relationship in the same
            // response.
            if (mIsLibrary) {
                if (mAlbumSongsRootDto != null) {
                    dataDtos = mAlbumSongsRootDto.getData();
                } else {
                    dataDtos = new ArrayList<>(0);
                }
            } else {
                dataDtos = albumDataDto.getRelationships().getTracks().getData();
            }
            // The current play id and state are read once, so the playing track's row starts with
            // its indicator already set.
            String currentPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
            int currentMusicState = AppleMusicManager.getInstance().getCurrentMusicState();
            // A UTC calendar reads the duration as hours, minutes and seconds with no time-zone
            // offset.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
            for (DataDto dataDto : dataDtos) {
                // Rows are skipped for unsupported kinds and for items lacking an id or play id;
                // play-state matching in the fragment relies on the play id.
                if (ApiUtils.isNotSupportKind(dataDto)) {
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
                dataItemVo.setLibrary(ApiUtils.isLibrary(dataDto));
                dataItemVo.setViewType(22);
                dataItemVo.setTitle(ApiUtils.getName(dataDto));
                dataItemVo.setDescription(ApiUtils.getArtistName(dataDto));
                dataItemVo.setCoverUrl(ApiUtils.getBetterCoverUrl(dataDto));
                boolean isCurrentPlay = TextUtils.equals(playId, currentPlayId);
                dataItemVo.setShowPlayState(isCurrentPlay);
                if (isCurrentPlay) {
                    dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(currentMusicState));
                } else {
                    dataItemVo.setPlayAnim(false);
                }
                // Hours are folded into minutes. Example: 225000 ms gives 0 h 3 min 45 s, shown as
                // "03:45"; 3900000 ms gives 1 h 5 min 0 s, shown as "65:00".
                calendar.setTimeInMillis(dataDto.getAttributes().getDurationInMillis());
                int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                dataItemVo.setPlayDurationText(String.format(Locale.getDefault(), "%02d:%02d", minute, second));
                // The row menu is offered only for items whose kind is "song".
                dataItemVo.setShowMenu("song".equals(ApiUtils.getKind(dataDto)));
                dataItemVo.setDataDto(dataDto);
                list.add(dataItemVo);
            }
            // An album with no usable track counts as a failure.
            if (list.isEmpty()) {
                result.setSuccess(false);
                return result;
            }
            // From here on success stays true; missing artist data only leaves the artist id
            // unset.
            if (mArtistRootDto == null) {
                Log.w(TAG, "loadInBackground: mArtistRootDto == null");
                return result;
            }
            List<DataDto> data = mArtistRootDto.getData();
            if (data == null || data.isEmpty()) {
                Log.w(TAG, "loadInBackground: data == null || data.isEmpty()");
                return result;
            }
            result.setArtistId(data.get(0).getId());

        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }
        return result;
    }

}
