/*
 * Loads an artist's catalog page in the background and flattens it into view items: a header
 * followed by one titled row per artist section. When the type is 9, the id is first resolved to
 * its artist through a song lookup, and the resolved id is stored on the result. The artist's
 * views map is read in a fixed order of nine keys. Each section found is passed to addItem, which
 * builds a capped row of items and appends it only if at least one item survives filtering. If the
 * artist loads but no section yields items, the result holds the header plus an empty placeholder,
 * with success false.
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
import com.zalnorel.applemusic.common.vo.DataListVo;
import com.zalnorel.applemusic.common.vo.EmptyItemVo;
import com.zalnorel.applemusic.common.vo.HeaderItemVo;
import com.zalnorel.applemusic.ui.detail.Result;
import com.zalnorel.applemusic.utils.AppleUtils;
import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.DescriptionDto;
import com.zalnorel.applemusicapi.bean.ResultDto;
import com.zalnorel.applemusicapi.bean.RootDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each instance loads one artist. The type and id are fixed at construction, so showing another
 * artist needs a new loader.
 */
public class ArtistDetailLoader extends AsyncTaskLoader<Result> {
    private static final String TAG = "ArtistDetailLoader";

    /**
     * Depending on mType, this is either a song id to resolve or the artist id itself.
     */
    private final String mId;
    private final int mType;


    public ArtistDetailLoader(@NonNull Context context, int type, String id) {
        super(context);

        this.mType = type;
        this.mId = id;
    }

    @Override
    protected void onStartLoading() {
        // forceLoad runs on every start and no result is cached here, so each start, such as
        // returning to the screen, fetches from the network again.
        super.onStartLoading();

        forceLoad();
    }

    /**
     * The network calls use blocking execute(), which is allowed because this method runs off the
     * main thread. An early return before setSuccess(true) leaves success at the Result's default.
     * The outer catch covers runtime errors in parsing, such as a null attributes object.
     */
    @Nullable
    @Override
    public Result loadInBackground() {
        Log.d(TAG, "loadInBackground: ");
        Result result = new Result();
        try {
            String artistId = null;
            RootDto catalogArtistRootDto = null;
            // Type 9: the id is a song, so resolve its artist first
            if (mType == 9) {
                RootDto rootDto = null;
                try {
                    // Any exception from the song-to-artist call ends the load at once, and the
                    // result carries nothing.
                    rootDto = AppleMusicApi.getSongArtist(mId).execute().body();
                } catch (Exception exception) {
                    Log.e(TAG, "loadInBackground: getSongArtist id=" + mId, exception);
                    return result;
                }
                if (rootDto != null && rootDto.getData() != null && rootDto.getData().size() > 0) {
                    // Only the first data entry is used as the song's artist.
                    artistId = rootDto.getData().get(0).getId();
                }
                if (TextUtils.isEmpty(artistId)) {
                    Log.w(TAG, "loadInBackground: TextUtils.isEmpty(artistId)");
                    return result;
                }
                // The resolved artist id is recorded only on this path; for other types the caller
                // already has the id.
                result.setArtistId(artistId);
                try {
                    catalogArtistRootDto = AppleMusicApi.getArtist(artistId).execute().body();
                } catch (Exception exception) {
                    Log.e(TAG, "loadInBackground: getArtist id=" + artistId, exception);
                    return result;
                }

            } else {
                try {
                    catalogArtistRootDto = AppleMusicApi.getArtist(mId).execute().body();
                } catch (Exception exception) {
                    Log.e(TAG, "loadInBackground: getArtist id=" + mId, exception);
                    return result;
                }
            }
            if (catalogArtistRootDto == null) {
                Log.w(TAG, "loadInBackground: rootDto == null");
                return result;
            }
            List<DataDto> dataDtoList = catalogArtistRootDto.getData();
            if (dataDtoList == null || dataDtoList.isEmpty()) {
                Log.w(TAG, "loadInBackground: dataDtoList == null || dataDtoList.isEmpty()");
                return result;
            }
            // Only the first returned artist is shown.
            DataDto catalogArtistDataDto = dataDtoList.get(0);
            // Success is set before the views are checked, and is reset to false below if no
            // section produces items.
            result.setSuccess(true);
            result.setCoverUrl(ApiUtils.getCoverUrl(catalogArtistDataDto));
            result.setTitle(catalogArtistDataDto.getAttributes().getName());
            List<BaseItemVo> list = new ArrayList<>();
            // The list is attached to the result before it is filled, so the early returns below
            // still deliver the header row.
            result.setList(list);
            HeaderItemVo headerItemVo = new HeaderItemVo();
            headerItemVo.setViewType(41);
            headerItemVo.setTitle(catalogArtistDataDto.getAttributes().getName());
            result.setTitle(catalogArtistDataDto.getAttributes().getName());
            headerItemVo.setDescription("");
            headerItemVo.setCoverUrl(ApiUtils.getCoverUrl(catalogArtistDataDto));
            result.setCoverUrl(ApiUtils.getCoverUrl(catalogArtistDataDto));
            headerItemVo.setDataDto(catalogArtistDataDto);
            list.add(headerItemVo);
            // Sections are keyed by name, such as "top-songs". Keys other than the nine read below
            // are ignored.
            Map<String, ResultDto> views = catalogArtistDataDto.getViews();
            if (views == null || views.isEmpty()) {
                Log.w(TAG, "loadInBackground: views == null || views.isEmpty()");
                // The header is kept and an empty placeholder follows it, so the page can still
                // show the artist while reporting failure.
                result.setSuccess(false);
                list.add(new EmptyItemVo());
                return result;
            }
            // The order of these lookups fixes the on-screen order of the rows. For example, if
            // only "singles" and "top-songs" are present, top songs appear first.
            List<BaseItemVo> itemVoList = new ArrayList<>();
            ResultDto latestReleaseResultDto = views.get("latest-release");
            if (latestReleaseResultDto != null) {
                addItem(itemVoList, "latest-release", latestReleaseResultDto);
            }
            ResultDto topSongsResultDto = views.get("top-songs");
            if (topSongsResultDto != null) {
                addItem(itemVoList, "top-songs", topSongsResultDto);
            }
            ResultDto featuredAlbumsResultDto = views.get("featured-albums");
            if (featuredAlbumsResultDto != null) {
                addItem(itemVoList, "featured-albums", featuredAlbumsResultDto);
            }
            ResultDto fullAlbumsResultDto = views.get("full-albums");
            if (fullAlbumsResultDto != null) {
                addItem(itemVoList, "full-albums", fullAlbumsResultDto);
            }
            ResultDto featuredPlaylistsResultDto = views.get("featured-playlists");
            if (featuredPlaylistsResultDto != null) {
                addItem(itemVoList, "featured-playlists", featuredPlaylistsResultDto);
            }
            ResultDto singlesResultDto = views.get("singles");
            if (singlesResultDto != null) {
                addItem(itemVoList, "singles", singlesResultDto);
            }
            ResultDto liveAlbumsResultDto = views.get("live-albums");
            if (liveAlbumsResultDto != null) {
                addItem(itemVoList, "live-albums", liveAlbumsResultDto);
            }
            ResultDto compilationAlbumsResultDto = views.get("compilation-albums");
            if (compilationAlbumsResultDto != null) {
                addItem(itemVoList, "compilation-albums", compilationAlbumsResultDto);
            }
            ResultDto appearsOnAlbumsResultDto = views.get("appears-on-albums");
            if (appearsOnAlbumsResultDto != null) {
                addItem(itemVoList, "appears-on-albums", appearsOnAlbumsResultDto);
            }
            // This covers every section being absent, empty, or filtered down to nothing by
            // addItem.
            if (itemVoList.isEmpty()) {
                result.setSuccess(false);
                list.add(new EmptyItemVo());
                return result;
            }
            list.addAll(itemVoList);
            return result;
        } catch (Exception exception) {

            Log.e(TAG, "loadInBackground: ", exception);
        }
        // Reached only after an exception, so any partly built list stays attached but success is
        // false.
        result.setSuccess(false);
        return result;
    }

    /**
     * Builds one row for a section and appends it to list only if it ends up with items. The row
     * id is the section key, and the view types depend on the key and on the device being a phone
     * in vertical orientation.
     */
    private void addItem(@NonNull List<BaseItemVo> list, String viewType, ResultDto resultDto) {
        DataListVo dataListVo = new DataListVo();
        dataListVo.setId(viewType);
        if ("top-songs".equals(viewType)) {
            dataListVo.setViewType(3);
        } else if (AppleUtils.isPhone() && AppleUtils.isVertical() && "featured-albums".equals(viewType)) {
            dataListVo.setViewType(46);
        } else {
            dataListVo.setViewType(1);
        }
        dataListVo.setTitle(resultDto.getAttributes().getTitle());
        // showMore starts from whether the server offered a next page. It is forced to true below
        // when the item cap is reached.
        dataListVo.setShowMore(resultDto.getNext() != null);
        List<DataDto> dataDtoList = resultDto.getData();
        // An empty section adds nothing. A null data list throws here, and the outer catch in
        // loadInBackground turns that into a failed load for the whole page.
        if (dataDtoList.isEmpty()) {
            return;
        }
        // The playing track and state are read once per section, so every row in the section
        // compares against the same snapshot.
        String currentPlayId = AppleMusicManager.getInstance().getCurrentMusicPlayId();
        int currentState = AppleMusicManager.getInstance().getCurrentMusicState();
        List<BaseItemVo> itemVoList = new ArrayList<>();
        for (DataDto dataDto : dataDtoList) {
            // Skipped entries do not count toward the item cap.
            if (ApiUtils.isNotSupportKind(dataDto)) {
                continue;
            }
            DataItemVo dataItemVo = new DataItemVo();
            dataItemVo.setId(dataDto.getId());
            if ("top-songs".equals(viewType)) {
                String playId = ApiUtils.getPlayId(dataDto);
                // A top song without a play id cannot be played, so it is dropped.
                if (TextUtils.isEmpty(playId)) {
                    continue;
                }
                dataItemVo.setPlayId(playId);
                dataItemVo.setLibrary(ApiUtils.isLibrary(dataDto));
                // The play state is shown only on the row matching the current track, and it
                // animates only if the player state counts as playing.
                boolean selected = TextUtils.equals(playId, currentPlayId);
                dataItemVo.setShowPlayState(selected);
                if (selected) {
                    dataItemVo.setPlayAnim(AppleMusicManager.isPlaying(currentState));
                } else {
                    dataItemVo.setPlayAnim(false);
                }
                // The item menu is offered only when the entry's kind is "song".
                dataItemVo.setShowMenu("song".equals(ApiUtils.getKind(dataDto)));
                dataItemVo.setViewType(12);
                dataItemVo.setCoverUrl(ApiUtils.getListItemCoverUrl(dataDto));
            } else if (AppleUtils.isPhone() && AppleUtils.isVertical() && "featured-albums".equals(viewType)) {
                dataItemVo.setViewType(47);
                dataItemVo.setCoverUrl(ApiUtils.getCoverUrl(dataDto));
            } else {
                dataItemVo.setViewType(10);
                dataItemVo.setCoverUrl(ApiUtils.getGridItemCoverUrl(dataDto));
            }
            dataItemVo.setTitle(ApiUtils.getName(dataDto));
            // Descriptions differ by section. Featured playlists show the curator and allow a
            // two-line title. Appears-on albums show the artist. Featured albums fall back from
            // the short note to the standard note to the year. Top songs show album and year.
            // Everything else shows the year only.
            if ("featured-playlists".equals(viewType)) {
                dataItemVo.setDescription(dataDto.getAttributes().getCuratorName());
                dataItemVo.setTitleMaxLine(2);
            } else if ("appears-on-albums".equals(viewType)) {
                dataItemVo.setDescription(ApiUtils.getArtistName(dataDto));
            } else if ("featured-albums".equals(viewType)) {
                DescriptionDto descriptionDto = dataDto.getAttributes().getEditorialNotes();
                if (descriptionDto != null && !TextUtils.isEmpty(descriptionDto.getShortDescription())) {
                    dataItemVo.setDescription(descriptionDto.getShortDescription());
                } else if (descriptionDto != null && !TextUtils.isEmpty(descriptionDto.getStandard())) {
                    dataItemVo.setDescription(descriptionDto.getStandard());
                } else {
                    String releaseDate = dataDto.getAttributes().getReleaseDate();
                    if (!TextUtils.isEmpty(releaseDate)) {
                        // The first four characters of the release date serve as the year, so
                        // "2019-05-10" becomes "2019".
                        dataItemVo.setDescription(releaseDate.substring(0, 4));
                    }
                }
            } else if ("top-songs".equals(viewType)) {
                String releaseDate = dataDto.getAttributes().getReleaseDate();
                if (TextUtils.isEmpty(releaseDate)) {
                    dataItemVo.setDescription(ApiUtils.getAlbumName(dataDto));
                } else {
                    dataItemVo.setDescription(ApiUtils.getAlbumName(dataDto) + " · " + releaseDate.substring(0, 4));
                }
            } else {
                String releaseDate = dataDto.getAttributes().getReleaseDate();
                if (!TextUtils.isEmpty(releaseDate)) {
                    dataItemVo.setDescription(releaseDate.substring(0, 4));
                }
            }
            dataItemVo.setDataDto(dataDto);
            itemVoList.add(dataItemVo);
            // Top songs stop at 5 items and other sections at 15. For example, 20 supported albums
            // keep the first 15 and set showMore so the rest can be opened elsewhere.
            if ("top-songs".equals(viewType)) {
                if (itemVoList.size() < 5) {
                    continue;
                }
                dataListVo.setShowMore(true);
            } else {
                if (itemVoList.size() < 15) {
                    continue;
                }
                dataListVo.setShowMore(true);
            }
            break;
        }
        // If every entry was skipped, the section row is omitted entirely.
        if (itemVoList.isEmpty()) {
            return;
        }
        dataListVo.setItemVoList(itemVoList);
        list.add(dataListVo);
    }
}
