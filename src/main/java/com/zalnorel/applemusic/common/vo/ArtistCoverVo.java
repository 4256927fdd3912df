package com.zalnorel.applemusic.common.vo;

/**
 * An artist id with the cover found for it.
 */
public class ArtistCoverVo {
    private String artistId;
    private String coverUrl;

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
