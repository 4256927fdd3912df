/*
 * Holds a KKBox favorites result as four lists: tracks, albums, playlists and the user's own
 * playlists in myPlaylists. All four are null until set, and each setter keeps the list reference
 * it is given.
 */
package com.selnolia.control.phone.module.favorite.bean;

import com.selnolia.kkboxapi.bean.BoxAlbum;
import com.selnolia.kkboxapi.bean.BoxPlaylist;
import com.selnolia.kkboxapi.bean.BoxTrack;

import java.util.List;

public class KKBoxResult {

    private List<BoxTrack> tracks;

    private List<BoxAlbum> albums;

    private List<BoxPlaylist> playlists;

    /**
     * Shares the BoxPlaylist type with playlists, but the two lists are stored and returned
     * independently.
     */
    private List<BoxPlaylist> myPlaylists;

    public List<BoxTrack> getTracks() {
        return tracks;
    }

    public void setTracks(List<BoxTrack> tracks) {
        this.tracks = tracks;
    }

    public List<BoxAlbum> getAlbums() {
        return albums;
    }

    public void setAlbums(List<BoxAlbum> albums) {
        this.albums = albums;
    }

    public List<BoxPlaylist> getPlaylists() {
        return playlists;
    }

    public void setPlaylists(List<BoxPlaylist> playlists) {
        this.playlists = playlists;
    }

    public List<BoxPlaylist> getMyPlaylists() {
        return myPlaylists;
    }

    public void setMyPlaylists(List<BoxPlaylist> myPlaylists) {
        this.myPlaylists = myPlaylists;
    }
}
