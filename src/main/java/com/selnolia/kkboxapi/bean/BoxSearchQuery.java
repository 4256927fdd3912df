package com.selnolia.kkboxapi.bean;

import java.io.Serializable;

/**
 * Search result: one page for each type that was asked for.
 */
public class BoxSearchQuery implements Serializable {
    private BoxTrackQuery tracks;
    private BoxAlbumQuery albums;
    private BoxArtistQuery artists;
    private BoxPlaylistQuery playlists;

    public BoxTrackQuery getTracks() {
        return tracks;
    }

    public BoxAlbumQuery getAlbums() {
        return albums;
    }

    public BoxArtistQuery getArtists() {
        return artists;
    }

    public BoxPlaylistQuery getPlaylists() {
        return playlists;
    }
}
