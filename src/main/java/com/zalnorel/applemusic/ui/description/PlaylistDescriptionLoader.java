/*
 * Fetches one playlist on a background thread and flattens it into a Result for the description
 * screen. The library flag chooses between the library playlist request and the catalog playlist
 * request, and only the first entry of the response data is read. An exception from the request, a
 * null body or empty data yields a Result whose success flag is false, and any exception while
 * reading the fields resets it to false. The last modified timestamp is reformatted for display
 * when it parses.
 */
package com.zalnorel.applemusic.ui.description;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.AppleMusicApi;
import com.zalnorel.applemusicapi.bean.AttributesDto;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.DescriptionDto;
import com.zalnorel.applemusicapi.bean.RootDto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class PlaylistDescriptionLoader extends AsyncTaskLoader<PlaylistDescriptionLoader.Result> {
    private static final String TAG = "AlbumDescriptionLoader";

    private final String mPlaylistId;
    private final boolean mIsLibrary;

    public PlaylistDescriptionLoader(@NonNull Context context, String playlistId, boolean isLibrary) {
        super(context);

        mPlaylistId = playlistId;
        mIsLibrary = isLibrary;
    }

    /**
     * Forces a fresh fetch every time the loader starts, since no earlier result is cached and
     * returned here.
     */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        forceLoad();
    }

    @Nullable
    @Override
    public Result loadInBackground() {
        Result result = new Result();

        try {
            RootDto rootDto = null;

            if (mIsLibrary) {
                // Each request has its own catch, so a failure is logged and simply leaves rootDto
                // null, which is handled below as an unsuccessful result.
                try {
                    rootDto = AppleMusicApi.getLibraryPlaylistCatalog(mPlaylistId).execute().body();
                } catch (Exception e) {
                    Log.e(TAG, "loadInBackground: getLibraryPlaylistCatalog id=" + mPlaylistId, e);
                }
            } else {
                try {
                    rootDto = AppleMusicApi.getPlaylist(mPlaylistId).execute().body();
                } catch (Exception e) {
                    Log.e(TAG, "loadInBackground: getAlbumInfo id=" + mPlaylistId, e);
                }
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

            // Success is set before the fields are read; if reading them throws, for instance on a
            // missing attributes object, the outer catch sets it back to false.
            result.setSuccess(true);

            DataDto dataDto = dataDtoList.get(0);

            // The cover URL and name come from ApiUtils helpers that take the whole DataDto.
            result.setCoverUrl(ApiUtils.getCoverUrl(dataDto));
            result.setTitle(ApiUtils.getName(dataDto));

            AttributesDto attributesDto = dataDto.getAttributes();
            result.setCuratorName(attributesDto.getCuratorName());

            Date date = null;
            if (!TextUtils.isEmpty(dataDto.getAttributes().getLastModifiedDate())) {
                try {
                    // Expects a UTC timestamp with a literal trailing Z and whole seconds. A value
                    // in any other shape fails to parse, is logged, and leaves the date null, so
                    // no modified date is shown.
                    SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                    parser.setTimeZone(TimeZone.getTimeZone("UTC"));
                    date = parser.parse(dataDto.getAttributes().getLastModifiedDate());
                } catch (Exception e) {
                    Log.e(TAG, "loadInBackground: ", e);
                }
            }

            if (date != null) {
                // No time zone is set on this formatter, so the UTC instant is shown in the
                // device's default zone, to the minute.
                result.setLastModifiedDate(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date.getTime()));
            }

            DescriptionDto descriptionDto = attributesDto.getDescription();
            if (descriptionDto != null) {
                // Only the standard variant of the description is used.
                result.setDescription(descriptionDto.getStandard());
            }
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }

        return result;
    }

    /**
     * Plain holder filled by loadInBackground; any field never set stays null, and success stays
     * false.
     */
    public static class Result {
        private boolean success;
        private String coverUrl;
        private String title;
        private String curatorName;
        private String lastModifiedDate;
        private String description;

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

        public String getCuratorName() {
            return curatorName;
        }

        public void setCuratorName(String curatorName) {
            this.curatorName = curatorName;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
