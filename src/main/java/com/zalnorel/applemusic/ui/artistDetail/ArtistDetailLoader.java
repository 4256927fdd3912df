/*
 * Loads the data for an artist detail screen on a background thread and returns it as a single
 * Result. It fetches the artist, first resolving the artist from a song id when the type is 1. It
 * fills the Result's header fields from the first data entry. It then calls addItem for each known
 * view section, in a fixed order, to build one DataListVo row per section. Each row holds
 * DataItemVo entries capped at ten, plus a trailing SeeMoreVo when the cap is reached. Failed
 * fetches, empty responses and runtime exceptions all return the Result early or with success
 * false.
 */
package com.zalnorel.applemusic.ui.artistDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.common.vo.DataItemVo;
import com.zalnorel.applemusic.common.vo.DataListVo;
import com.zalnorel.applemusic.common.vo.SeeMoreVo;
import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.DescriptionDto;
import com.zalnorel.applemusicapi.bean.ResultDto;
import com.zalnorel.applemusicapi.bean.RootDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Loader whose type parameter is the nested Result holder, produced on a worker thread by
 * loadInBackground.
 */
public class ArtistDetailLoader extends AsyncTaskLoader<ArtistDetailLoader.Result> {

    private static final String TAG = "ArtistDetailLoader";

    /**
     * When this is 1, mId is a song id whose artist must be looked up first. Any other value means
     * mId is already an artist id.
     */
    private final int mType;
    private final String mId;

    public ArtistDetailLoader(final Context context, final int type, final String id) {
        super(context);
        mType = type;
        mId = id;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Nothing here keeps the last Result, so every start of the loader issues a fresh network
        // load rather than reusing earlier data.
        forceLoad();
    }

    @Override
    public Result loadInBackground() {
        Log.d(TAG, "loadInBackground: ");
        // Result starts with success false and every field null. Each early return below hands it
        // back in that state, except that the type-1 path may already have set artistId.
        final Result result = new Result();
        try {
            final RootDto rootDto;
            if (mType != 1) {
                try {
                    // Retrofit's execute() runs the request synchronously on the loader thread,
                    // and body() is null for an unsuccessful response. That null is handled by the
                    // rootDto check further down.
                    rootDto = AppleMusicApi.getArtist(mId).execute().body();
                } catch (Exception e) {
                    Log.e(TAG, "loadInBackground: getArtist id=" + mId, e);
                    return result;
                }
            } else {
                // Type 1: the id is a song id, resolve its artist first
                final RootDto songArtistDto;
                try {
                    songArtistDto = AppleMusicApi.getSongArtist(mId).execute().body();
                } catch (Exception e) {
                    Log.e(TAG, "loadInBackground: getSongArtist id=" + mId, e);
                    return result;
                }
                // The artist id is taken from the first entry of the song-artist response. A null
                // response, null data or an empty list all give null here, which the isEmpty check
                // then rejects.
                final String artistId = (songArtistDto != null && songArtistDto.getData() != null && songArtistDto.getData().size() > 0) ? songArtistDto.getData().get(0).getId() : null;
                if (TextUtils.isEmpty(artistId)) {
                    Log.w(TAG, "loadInBackground: TextUtils.isEmpty(artistId)");
                    return result;
                } else {
                    // artistId is only set on this song-id path, so callers can read back the
                    // resolved artist. For any other type it stays null.
                    result.setArtistId(artistId);
                }
                try {
                    rootDto = AppleMusicApi.getArtist(artistId).execute().body();
                } catch (Exception e) {
                    Log.e(TAG, "loadInBackground: getArtist id=" + artistId, e);
                    return result;
                }
            }
            if (rootDto == null) {
                Log.w(TAG, "loadInBackground: rootDto == null");
                return result;
            }
            final List<DataDto> dataDtoList = rootDto.getData();
            if (dataDtoList == null || dataDtoList.isEmpty()) {
                Log.w(TAG, "loadInBackground: dataDtoList == null || dataDtoList.isEmpty()");
                return result;
            }
            final DataDto dataDto = dataDtoList.get(0);
            // success is set true here, before the sections are examined. The views check and the
            // empty-section check below can turn it back to false while leaving the header fields
            // filled.
            result.setSuccess(true);
            result.setCoverUrl(ApiUtils.getCoverUrl(dataDto));
            result.setTitle(dataDto.getAttributes().getName());
            result.setAlbumDataDto(dataDto);
            final Map<String, ResultDto> views = dataDto.getViews();
            if (views == null || views.isEmpty()) {
                // With no views at all, the Result keeps cover, title and data entry but reports
                // failure with an empty list.
                result.setList(Collections.emptyList());
                result.setSuccess(false);
                return result;
            }
            final List<BaseItemVo> list = new ArrayList<>();
            // The list is attached to the Result early but only filled by addAll at the end. If no
            // section produces a row, the Result carries an empty list.
            result.setList(list);
            final List<BaseItemVo> itemVoList = new ArrayList<>();
            // Sections are looked up in this fixed order, which becomes the order of rows in the
            // list. Keys in views that are not named here are ignored.
            final ResultDto latestRelease = views.get("latest-release");
            if (latestRelease != null) {
                addItem(itemVoList, "latest-release", latestRelease);
            }
            final ResultDto topSongs = views.get("top-songs");
            if (topSongs != null) {
                addItem(itemVoList, "top-songs", topSongs);
            }
            final ResultDto featuredAlbums = views.get("featured-albums");
            if (featuredAlbums != null) {
                addItem(itemVoList, "featured-albums", featuredAlbums);
            }
            final ResultDto fullAlbums = views.get("full-albums");
            if (fullAlbums != null) {
                addItem(itemVoList, "full-albums", fullAlbums);
            }
            final ResultDto featuredPlaylists = views.get("featured-playlists");
            if (featuredPlaylists != null) {
                addItem(itemVoList, "featured-playlists", featuredPlaylists);
            }
            final ResultDto singles = views.get("singles");
            if (singles != null) {
                addItem(itemVoList, "singles", singles);
            }
            final ResultDto liveAlbums = views.get("live-albums");
            if (liveAlbums != null) {
                addItem(itemVoList, "live-albums", liveAlbums);
            }
            final ResultDto compilationAlbums = views.get("compilation-albums");
            if (compilationAlbums != null) {
                addItem(itemVoList, "compilation-albums", compilationAlbums);
            }
            final ResultDto appearsOnAlbums = views.get("appears-on-albums");
            if (appearsOnAlbums != null) {
                addItem(itemVoList, "appears-on-albums", appearsOnAlbums);
            }
            // addItem skips sections whose data list is empty, so itemVoList can be empty even
            // when views had entries. That case counts as failure.
            if (itemVoList.isEmpty()) {
                result.setSuccess(false);
                return result;
            }
            list.addAll(itemVoList);
        } catch (Exception e) {
            // Any exception while building the Result marks it failed but keeps whatever fields
            // were already set, such as the title or a partly filled list.
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }
        return result;
    }

    /**
     * Builds one row for a section and appends it to list, unless the section's data list is
     * empty. The row view type is 2 for top-songs, 3 for latest-release and 1 for every other
     * section. showMore starts as whether the section has a next page.
     */
    private void addItem(final List<BaseItemVo> list, final String viewType, final ResultDto resultDto) {
        final DataListVo dataListVo = new DataListVo();
        dataListVo.setId(viewType);
        if ("top-songs".equals(viewType)) {
            dataListVo.setViewType(2);
        } else if ("latest-release".equals(viewType)) {
            dataListVo.setViewType(3);
        } else {
            dataListVo.setViewType(1);
        }
        dataListVo.setTitle(resultDto.getAttributes().getTitle());
        dataListVo.setShowMore(resultDto.getNext() != null);
        final List<DataDto> dataDtoList = resultDto.getData();
        if (dataDtoList.isEmpty()) {
            return;
        }
        // The current play id and state are read once per section, so every top-song item is
        // compared against the same snapshot.
        final String currentMusicPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
        final int currentMusicState = AppleMusicManager.getInstance().getCurrentMusicState();
        final List<BaseItemVo> itemVoList = new ArrayList<>();
        for (final DataDto dataDto : dataDtoList) {
            // Unsupported kinds are skipped before anything is added, so they do not count toward
            // the ten-item cap.
            if (ApiUtils.isNotSupportKind(dataDto)) {
                continue;
            }
            final DataItemVo dataItemVo = new DataItemVo();
            dataItemVo.setId(dataDto.getId());
            if ("top-songs".equals(viewType)) {
                final String playId = ApiUtils.getPlayId(dataDto);
                // Top songs without a play id are dropped, since the item must be playable.
                if (TextUtils.isEmpty(playId)) {
                    continue;
                }
                dataItemVo.setPlayId(playId);
                dataItemVo.setLibrary(ApiUtils.isLibrary(dataDto));
                // Only the item whose play id matches the currently playing one shows a play
                // state. Its animation runs only if the manager reports the current state as
                // playing.
                final boolean isPlaying = TextUtils.equals(playId, currentMusicPlayId);
                dataItemVo.setShowPlayState(isPlaying);
                if (isPlaying) {
                    dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(currentMusicState));
                } else {
                    dataItemVo.setPlayAnim(false);
                }
                dataItemVo.setShowMenu("song".equals(ApiUtils.getKind(dataDto)));
                // Item view types: 11 for top-songs, 41 for latest-release and 10 for every other
                // section.
                dataItemVo.setViewType(11);
            } else if ("latest-release".equals(viewType)) {
                dataItemVo.setReleaseDate(dataDto.getAttributes().getReleaseDate());
                dataItemVo.setViewType(41);
            } else {
                dataItemVo.setViewType(10);
            }
            // Featured playlists allow a two-line title.
            if ("featured-playlists".equals(viewType)) {
                dataItemVo.setTitleMaxLine(2);
            }
            dataItemVo.setCoverUrl(ApiUtils.getBetterCoverUrl(dataDto));
            dataItemVo.setTitle(ApiUtils.getName(dataDto));
            // Description by section: featured playlists show the curator, and appears-on albums
            // show the artist name. Featured albums prefer the short editorial note, then the
            // standard note, then the release year. Top songs show the album name, or the album
            // name plus " · " plus the year when a release date exists. All other sections show
            // just the year. The year is the first four characters of the release date.
            if ("featured-playlists".equals(viewType)) {
                dataItemVo.setDescription(dataDto.getAttributes().getCuratorName());
            } else if ("appears-on-albums".equals(viewType)) {
                dataItemVo.setDescription(ApiUtils.getArtistName(dataDto));
            } else if ("featured-albums".equals(viewType)) {
                final DescriptionDto editorialNotes = dataDto.getAttributes().getEditorialNotes();
                if (editorialNotes != null && !TextUtils.isEmpty(editorialNotes.getShortDescription())) {
                    dataItemVo.setDescription(editorialNotes.getShortDescription());
                } else if (editorialNotes != null && !TextUtils.isEmpty(editorialNotes.getStandard())) {
                    dataItemVo.setDescription(editorialNotes.getStandard());
                } else {
                    final String releaseDate = dataDto.getAttributes().getReleaseDate();
                    if (!TextUtils.isEmpty(releaseDate)) {
                        dataItemVo.setDescription(releaseDate.substring(0, 4));
                    }
                }
            } else if ("top-songs".equals(viewType)) {
                final String releaseDate = dataDto.getAttributes().getReleaseDate();
                if (TextUtils.isEmpty(releaseDate)) {
                    dataItemVo.setDescription(ApiUtils.getAlbumName(dataDto));
                } else {
                    dataItemVo.setDescription(ApiUtils.getAlbumName(dataDto) + " \u00b7 " + releaseDate.substring(0,4));
                }
            } else {
                final String releaseDate = dataDto.getAttributes().getReleaseDate();
                if (!TextUtils.isEmpty(releaseDate)) {
                    dataItemVo.setDescription(releaseDate.substring(0, 4));
                }
            }
            dataItemVo.setDataDto(dataDto);
            itemVoList.add(dataItemVo);
            // Once ten items are collected, showMore is forced true and a SeeMoreVo is appended:
            // type 6 for top-songs, 5 otherwise. The loop then stops. For example, a section with
            // 25 supported items yields a row of 10 items plus 1 see-more entry, 11 in all.
            if ("top-songs".equals(viewType)) {
                if (itemVoList.size() >= 10) {
                    dataListVo.setShowMore(true);
                    final SeeMoreVo seeMore = new SeeMoreVo(6);
                    seeMore.setId(viewType);
                    seeMore.setTitle(resultDto.getAttributes().getTitle());
                    itemVoList.add(seeMore);
                    break;
                }
            } else if (itemVoList.size() >= 10) {
                dataListVo.setShowMore(true);
                final SeeMoreVo seeMore = new SeeMoreVo(5);
                seeMore.setId(viewType);
                seeMore.setTitle(resultDto.getAttributes().getTitle());
                itemVoList.add(seeMore);
                break;
            }
        }
        // The row is added even if every item was skipped, in which case its item list is empty.
        dataListVo.setItemVoList(itemVoList);
        list.add(dataListVo);
    }

    /**
     * Plain holder handed from loadInBackground to the loader's callbacks. albumDataDto holds the
     * first artist data entry from the response, and list holds the section rows.
     */
    public static class Result {

        private boolean success;
        private String artistId;
        private String coverUrl;
        private String title;
        private List<BaseItemVo> list;
        private DataDto albumDataDto;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public DataDto getAlbumDataDto() {
            return albumDataDto;
        }

        public void setAlbumDataDto(DataDto albumDataDto) {
            this.albumDataDto = albumDataDto;
        }

        public List<BaseItemVo> getList() {
            return list;
        }

        public void setList(List<BaseItemVo> list) {
            this.list = list;
        }

        public String getArtistId() {
            return artistId;
        }

        public void setArtistId(String artistId) {
            this.artistId = artistId;
        }
    }
}
