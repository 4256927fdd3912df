package com.zalnorel.applemusic.ui.detail;

import java.util.List;
import com.zalnorel.applemusic.base.BaseItemVo;

/**
 * Outcome of an album load: track rows and the header's fields.
 */
public class AlbumResult {
    private boolean success;
    private List<BaseItemVo> list;
    private String title;
    private String subTitle;
    private String coverUrl;
    private String releaseDate;
    private String albumId;
    private String artistId;
    private boolean library;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<BaseItemVo> getList() {
        return list;
    }

    public void setList(List<BaseItemVo> list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public boolean isLibrary() {
        return library;
    }

    public void setLibrary(boolean library) {
        this.library = library;
    }
}
