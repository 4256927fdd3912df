package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** search/content's body: one page per kind. */
public class SonySearchQuery implements Serializable {
    private SonyTrackPage trackPage;
    private SonyAlbumBean.AlbumPage albumPage;
    private SonyPlaylistPage playlistPage;
    private SonyArtistPage artistPage;

    public SonyTrackPage getTrackPage() {
        return trackPage;
    }

    public void setTrackPage(SonyTrackPage trackPage) {
        this.trackPage = trackPage;
    }

    public SonyAlbumBean.AlbumPage getAlbumPage() {
        return albumPage;
    }

    public void setAlbumPage(SonyAlbumBean.AlbumPage albumPage) {
        this.albumPage = albumPage;
    }

    public SonyPlaylistPage getPlaylistPage() {
        return playlistPage;
    }

    public void setPlaylistPage(SonyPlaylistPage playlistPage) {
        this.playlistPage = playlistPage;
    }

    public SonyArtistPage getArtistPage() {
        return artistPage;
    }

    public void setArtistPage(SonyArtistPage artistPage) {
        this.artistPage = artistPage;
    }

}
