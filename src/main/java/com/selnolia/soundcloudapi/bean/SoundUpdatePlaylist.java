package com.selnolia.soundcloudapi.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A playlist read only for its track ids, to send back an edited list of them.
 */
public class SoundUpdatePlaylist {
    private long id;
    private String title;
    private List<SoundCreatePlaylist.Playlist.Track> tracks = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<SoundCreatePlaylist.Playlist.Track> getTracks() {
        return tracks;
    }
}
