package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** query_playlist's body: a page of playlists. */
public class SonyPlaylistTopBean implements Serializable {
    private SonyPlaylistPage playlistPage;

    public SonyPlaylistPage getPlaylistPage() {
        return playlistPage;
    }

    public void setPlaylistPage(SonyPlaylistPage playlistPage) {
        this.playlistPage = playlistPage;
    }

}
