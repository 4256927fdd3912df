package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** The user's own playlists (show_playlist/page). */
public class SonyMyPlaylistPage implements Serializable {
    private SonyPlaylistPage userPlaylistPage;

    public SonyPlaylistPage getUserPlaylistPage() {
        return userPlaylistPage;
    }

    public void setUserPlaylistPage(SonyPlaylistPage userPlaylistPage) {
        this.userPlaylistPage = userPlaylistPage;
    }

}
