/*
 * Builds an album detail screen in the background: one header row followed by track rows, or an
 * empty-state row. The id is first treated in one of three ways. A song id is resolved to its
 * album, a library album id triggers library requests, and a catalog album id triggers catalog
 * requests. Enqueued Retrofit callbacks store their responses in fields and count down a latch,
 * and loadInBackground waits up to 10 seconds on it. It then reads those fields to fill a Result
 * with title, cover, artist id and items. Success becomes true once album data is present and
 * falls back to false if no usable tracks remain or any exception occurs.
 */
package com.zalnorel.applemusic.ui.detail.loader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.common.vo.EmptyItemVo;
import com.zalnorel.applemusic.common.vo.HeaderItemVo;
import com.zalnorel.applemusic.ui.detail.DetailConstants;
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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlbumDetailLoader extends AsyncTaskLoader<Result> {
    private static final String TAG = "AlbumDetailLoader";

    /**
     * Only TYPE_SONG_ALBUM is tested; every other value takes the path that treats mId as an album
     * id.
     */
    private final int mType;
    /**
     * A song id when mType is TYPE_SONG_ALBUM, otherwise a library or catalog album id depending
     * on mIsLibrary.
     */
    private String mId;
    /**
     * Selects the library requests and the track source; when true, tracks come from
     * mAlbumSongsRootDto instead of the album's tracks relationship.
     */
    private final boolean mIsLibrary;

    /**
     * Written on Retrofit callback threads and read after the latch wait. They are cleared at the
     * start of each load.
     */
    private RootDto mAlbumRootDto, mArtistRootDto, mAlbumSongsRootDto;

    public AlbumDetailLoader(Context context, int type, String id, boolean isLibrary) {
        super(context);
        mType = type;
        mId = id;
        mIsLibrary = isLibrary;
    }

    /**
     * Forces a fresh load on every start, so no previously delivered Result is reused.
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    @Override
    public Result loadInBackground() {
        Log.d(TAG, "loadInBackground: ");
        // Early returns hand back this Result untouched: no list is set, and setSuccess is never
        // called on it.
        Result result = new Result();
        // Without this reset, a request that fails or times out would leave the previous load's
        // response in place and it would be shown again.
        mAlbumRootDto = mArtistRootDto = mAlbumSongsRootDto = null;

        try {
            if (mType == DetailConstants.TYPE_SONG_ALBUM) {
                RootDto albumIdRootDto;
                try {
                    // A synchronous call on the loader thread, because the album id must be known
                    // before the next two requests can start. Any exception ends the load here.
                    albumIdRootDto = AppleMusicApi.getSongAlbum(mId).execute().body();
                } catch (Exception e) {
                    Log.e(TAG, "loadInBackground: getSongAlbum id=" + mId, e);
                    return result;
                }

                String albumId = null;
                // Only the first returned item's id is taken as the album id.
                if (albumIdRootDto != null && albumIdRootDto.getData() != null && albumIdRootDto.getData().size() > 0) {
                    DataDto dataDto = albumIdRootDto.getData().get(0);
                    albumId = dataDto.getId();
                }

                if (TextUtils.isEmpty(albumId)) {
                    Log.w(TAG, "loadInBackground: TextUtils.isEmpty(albumId)");
                    return result;
                }

                // From here on resolvedAlbumId is the album id, so the requests and log lines below
                // use the album, not the song.
                final String resolvedAlbumId = albumId;
                result.setAlbumId(albumId);

                // One slot per enqueued request. Both onResponse and onFailure count down, so the
                // wait ends as soon as both requests finish, whatever their outcome.
                CountDownLatch countDownLatch = new CountDownLatch(2);
                Call<RootDto> albumCall = AppleMusicApi.getAlbum(resolvedAlbumId);
                albumCall.enqueue(new Callback<RootDto>() {
                    @Override
                    public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                        mAlbumRootDto = response.body();
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onFailure(Call<RootDto> call, Throwable t) {
                        Log.e(TAG, "onFailure: getAlbum id=" + resolvedAlbumId, t);
                        countDownLatch.countDown();
                    }
                });

                Call<RootDto> artistCall = AppleMusicApi.getAlbumArtist(resolvedAlbumId);
                artistCall.enqueue(new Callback<RootDto>() {
                    @Override
                    public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                        mArtistRootDto = response.body();
                        countDownLatch.countDown();
                    }

                    @Override
                    public void onFailure(Call<RootDto> call, Throwable t) {
                        Log.e(TAG, "onFailure: getAlbumArtist id=" + resolvedAlbumId, t);
                        countDownLatch.countDown();
                    }
                });

                try {
                    // If the wait times out or is interrupted, the code carries on with whichever
                    // fields have been filled so far.
                    countDownLatch.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignore) {
                }
            } else {
                // Catalog mode waits on 2 requests (album, artist). Library mode waits on 3 (album
                // catalog, album songs, artist).
                int count = 2;
                if (mIsLibrary) {
                    count++;
                }

                CountDownLatch countDownLatch = new CountDownLatch(count);
                if (mIsLibrary) {
                    Call<RootDto> albumCall = AppleMusicApi.getLibraryAlbumCatalog(mId);
                    albumCall.enqueue(new Callback<RootDto>() {
                        @Override
                        public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                            mAlbumRootDto = response.body();
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onFailure(Call<RootDto> call, Throwable t) {
                            Log.e(TAG, "onFailure: getLibraryAlbumCatalog id=" + mId, t);
                            countDownLatch.countDown();
                        }
                    });

                    Call<RootDto> call = AppleMusicApi.getLibraryAlbumSongs(mId);
                    call.enqueue(new Callback<RootDto>() {
                        @Override
                        public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                            mAlbumSongsRootDto = response.body();
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onFailure(Call<RootDto> call, Throwable t) {
                            Log.e(TAG, "onFailure: getLibraryAlbumSongs id=" + mId, t);
                            countDownLatch.countDown();
                        }
                    });

                    // Runs synchronously because the library artist id is needed before the artist
                    // catalog request. An exception here goes to the outer catch and sets success
                    // false.
                    Response<RootDto> artistResponse = AppleMusicApi.getLibraryAlbumArtist(mId).execute();
                    RootDto artistRootDto = artistResponse.body();
                    // When no artist is found, the else branch releases the third latch slot, so
                    // the wait does not run the full 10 seconds.
                    if (artistRootDto != null && artistRootDto.getData() != null && artistRootDto.getData().size() > 0) {
                        DataDto artistDataDto = artistRootDto.getData().get(0);

                        Call<RootDto> artistCall = AppleMusicApi.getLibraryArtistCatalog(artistDataDto.getId(), 1, 0);
                        artistCall.enqueue(new Callback<RootDto>() {
                            @Override
                            public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                                mArtistRootDto = response.body();
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onFailure(Call<RootDto> call, Throwable t) {
                                Log.e(TAG, "onFailure: getLibraryArtistCatalog id=" + artistDataDto.getId(), t);
                                countDownLatch.countDown();
                            }
                        });
                    } else {
                        // no artist request is made, so release its slot
                        countDownLatch.countDown();
                    }
                } else {
                    Call<RootDto> albumCall = AppleMusicApi.getAlbum(mId);
                    albumCall.enqueue(new Callback<RootDto>() {
                        @Override
                        public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                            mAlbumRootDto = response.body();
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onFailure(Call<RootDto> call, Throwable t) {
                            Log.e(TAG, "onFailure: getAlbum id=" + mId, t);
                            countDownLatch.countDown();
                        }
                    });


                    Call<RootDto> artistCall = AppleMusicApi.getAlbumArtist(mId);
                    artistCall.enqueue(new Callback<RootDto>() {
                        @Override
                        public void onResponse(Call<RootDto> call, Response<RootDto> response) {
                            mArtistRootDto = response.body();
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onFailure(Call<RootDto> call, Throwable t) {
                            Log.e(TAG, "onFailure: getAlbumArtist id=" + mId, t);
                            countDownLatch.countDown();
                        }
                    });
                }

                try {
                    countDownLatch.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignore) {
                }
            }

            // Without album data there is nothing to show; the Result comes back with no list.
            if (mAlbumRootDto == null) {
                Log.w(TAG, "loadInBackground: mAlbumRootDto == null");
                return result;
            }
            List<DataDto> dataDtoList = mAlbumRootDto.getData();
            if (dataDtoList == null) {
                Log.w(TAG, "loadInBackground: dataDtoList == null");
                return result;
            }

            // Success is set before the tracks are checked, and later steps reset it to false if
            // no rows can be built.
            result.setSuccess(true);
            List<BaseItemVo> baseItemVoList = new ArrayList<>();
            // The list is attached now, so the header is still delivered even when a later step
            // fails.
            result.setList(baseItemVoList);

            HeaderItemVo headerItemVo = new HeaderItemVo();
            headerItemVo.setViewType(44);

            // Only the first album item is used. An empty data list throws here, which the outer
            // catch turns into a failed Result.
            DataDto dataDto = dataDtoList.get(0);
            headerItemVo.setCoverUrl(ApiUtils.getCoverUrl(dataDto));
            result.setCoverUrl(ApiUtils.getCoverUrl(dataDto));
            headerItemVo.setTitle(dataDto.getAttributes().getName());
            result.setTitle(dataDto.getAttributes().getName());
            headerItemVo.setSubTitle(dataDto.getAttributes().getArtistName());
            result.setDescription(dataDto.getAttributes().getArtistName());
            // A missing attributes or playParams object throws a NullPointerException, which the
            // outer catch handles. The list keeps whatever was added before.
            headerItemVo.setLibrary(dataDto.getAttributes().getPlayParams().isLibrary());
            headerItemVo.setReleaseDate(dataDto.getAttributes().getReleaseDate());

            if (mArtistRootDto != null) {
                List<DataDto> artistDataDtoList = mArtistRootDto.getData();
                if (artistDataDtoList != null && !artistDataDtoList.isEmpty()) {
                    String artistId = artistDataDtoList.get(0).getId();
                    result.setArtistId(artistId);
                    // The same first artist id is stored under both artist id setters.
                    result.setCatalogArtistId(artistId);
                }
            }

            baseItemVoList.add(headerItemVo);
            List<DataDto> trackDataDtoList;
            // Library albums take tracks from the separate songs response, and a missing response
            // becomes an empty list. Catalog albums read the album's tracks relationship.
            if (mIsLibrary) {
                if (mAlbumSongsRootDto != null) {
                    trackDataDtoList = mAlbumSongsRootDto.getData();
                } else {
                    trackDataDtoList = new ArrayList<>(0);
                }
            } else {
                trackDataDtoList = dataDto.getRelationships().getTracks().getData();
            }

            // The header stays and an EmptyItemVo is appended after it, with success set to false.
            if (trackDataDtoList == null || trackDataDtoList.isEmpty()) {
                Log.w(TAG, "loadInBackground: trackDataDtoList == null || trackDataDtoList.isEmpty()");
                result.setSuccess(false);
                baseItemVoList.add(new EmptyItemVo());
                return result;
            }

            List<BaseItemVo> dataItemVoList = new ArrayList<>();

            // Playback state is read once before the loop, so every row is compared against the
            // same snapshot.
            String currentMusicPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
            int currentMusicState = AppleMusicManager.getInstance().getCurrentMusicState();

            // The duration is held in a UTC calendar; total minutes and seconds are shown.
            // 3,725,000 ms (1 h 2 min 5 s) shows as "62:05".
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
            // Track numbers use the index in the full list, so skipped entries still count. If
            // item 2 is not a song, the next song row gets track number 3.
            for (int i = 0; i < trackDataDtoList.size(); i++) {
                DataDto trackDataDto = trackDataDtoList.get(i);
                if (ApiUtils.isNotSongKind(trackDataDto)) {
                    continue;
                }

                DataItemVo dataItemVo = new DataItemVo();
                String id = trackDataDto.getId();
                String playId = ApiUtils.getPlayId(trackDataDto);
                // Rows need both an id and a play id; entries missing either are dropped silently.
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(playId)) {
                    continue;
                }

                dataItemVo.setId(id);
                dataItemVo.setPlayId(playId);
                dataItemVo.setLibrary(ApiUtils.isLibrary(trackDataDto));
                dataItemVo.setViewType(22);
                dataItemVo.setTitle(ApiUtils.getName(trackDataDto));
                dataItemVo.setDescription(ApiUtils.getArtistName(trackDataDto));
                dataItemVo.setCoverUrl(ApiUtils.getListItemCoverUrl(trackDataDto));
                // Only the row whose play id matches the current one shows a play state, and it
                // animates only while the manager reports playing.
                boolean showPlayState = TextUtils.equals(playId, currentMusicPlayId);
                dataItemVo.setShowPlayState(showPlayState);
                if (showPlayState) {
                    dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(currentMusicState));
                } else {
                    dataItemVo.setPlayAnim(false);
                }

                calendar.setTimeInMillis(trackDataDto.getAttributes().getDurationInMillis());
                // Minutes are derived from the raw milliseconds, not a calendar field, so
                // durations of an hour or more are not wrapped.
                int minute = (int) (calendar.getTimeInMillis() / 60000L);
                int second = calendar.get(Calendar.SECOND);
                dataItemVo.setPlayDurationText(String.format(Locale.getDefault(), "%02d:%02d", minute, second));
                dataItemVo.setTrackNumber(i + 1);
                dataItemVo.setShowMenu(TextUtils.equals("song", ApiUtils.getKind(trackDataDto)));
                dataItemVo.setDataDto(trackDataDto);

                dataItemVoList.add(dataItemVo);
            }

            // If every entry was filtered out, the result has the header plus an empty row, and
            // success is false.
            if (dataItemVoList.isEmpty()) {
                result.setSuccess(false);
                baseItemVoList.add(new EmptyItemVo());
            } else {
                baseItemVoList.addAll(dataItemVoList);
            }
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }

        return result;
    }
}
