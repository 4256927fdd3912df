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

import java.util.List;

/**
 * Fetches one album's details on a background thread (library albums through their catalog
 * entry). A failed request or an empty response yields a Result whose success flag is false.
 */
public class AlbumDescriptionLoader extends AsyncTaskLoader<AlbumDescriptionLoader.Result> {
    private static final String TAG = "AlbumDescriptionLoader";

    private final String mAlbumId;
    private final boolean mIsLibrary;

    public AlbumDescriptionLoader(@NonNull Context context, String albumId, boolean isLibrary) {
        super(context);

        mAlbumId = albumId;
        mIsLibrary = isLibrary;
    }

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
            try {
                rootDto = mIsLibrary
                        ? AppleMusicApi.getLibraryAlbumCatalog(mAlbumId).execute().body()
                        : AppleMusicApi.getAlbum(mAlbumId).execute().body();
            } catch (Exception e) {
                Log.e(TAG, "loadInBackground: album id=" + mAlbumId, e);
            }

            if (rootDto == null || rootDto.getData() == null || rootDto.getData().isEmpty()) {
                Log.w(TAG, "loadInBackground: no album data");
                return result;
            }

            result.setSuccess(true);

            DataDto dataDto = rootDto.getData().get(0);
            AttributesDto attributesDto = dataDto.getAttributes();

            result.setCoverUrl(ApiUtils.getCoverUrl(dataDto));
            result.setAlbum(ApiUtils.getName(dataDto));
            result.setArtist(attributesDto.getArtistName());
            result.setReleaseDate(attributesDto.getReleaseDate());
            List<String> genreNames = attributesDto.getGenreNames();
            if (genreNames != null) {
                result.setGenre(TextUtils.join(", ", genreNames));
            }
            result.setRecordLabel(attributesDto.getRecordLabel());
            result.setCopyright(attributesDto.getCopyright());

            DescriptionDto descriptionDto = attributesDto.getEditorialNotes();
            if (descriptionDto != null) {
                result.setDescription(descriptionDto.getStandard());
            }
        } catch (Exception e) {
            Log.e(TAG, "loadInBackground: ", e);
            result.setSuccess(false);
        }

        return result;
    }

    /**
     * A plain holder handed to the fragment. success defaults to false, and fields that were not
     * found stay null.
     */
    public static class Result {
        private boolean success;
        private String coverUrl;
        private String album;
        private String artist;
        private String releaseDate;
        private String genre;
        private String recordLabel;
        private String copyright;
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

        public String getAlbum() {
            return album;
        }

        public void setAlbum(String album) {
            this.album = album;
        }

        public String getArtist() {
            return artist;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getGenre() {
            return genre;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public String getRecordLabel() {
            return recordLabel;
        }

        public void setRecordLabel(String recordLabel) {
            this.recordLabel = recordLabel;
        }

        public String getCopyright() {
            return copyright;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
