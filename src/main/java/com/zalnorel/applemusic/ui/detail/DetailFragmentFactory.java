/*
 * Builds detail fragments by packing a screen type and its inputs into a Bundle and passing it to
 * DetailFragment.newInstance. Each method fixes one DetailConstants type and writes a different
 * set of keys: "title" only, "id" with "title", or "id" with "isLibrary". Whatever reads the
 * bundle must accept a key being absent for some types.
 */
package com.zalnorel.applemusic.ui.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class DetailFragmentFactory {

    /**
     * Writes no "id" or "isLibrary", so this screen is identified by its type and title alone.
     */
    public static Fragment newSongsDetailFragment(String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", DetailConstants.TYPE_SONGS);
        bundle.putString("title", title);

        return DetailFragment.newInstance(bundle);
    }

    /**
     * Like the songs screen, only the type and title are stored; no id is passed.
     */
    public static Fragment newRankSongsFragment(String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", DetailConstants.TYPE_RANK_SONGS);
        bundle.putString("title", title);

        return DetailFragment.newInstance(bundle);
    }

    /**
     * The artist id goes under the shared "id" key, next to the display title.
     */
    public static Fragment newArtistTopSongsFragment(String artistId, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", DetailConstants.TYPE_ARTIST_TOP_SONGS);
        bundle.putString("id", artistId);
        bundle.putString("title", title);

        return DetailFragment.newInstance(bundle);
    }

    /**
     * Stores no title, so the screen's title must come from loaded data; isLibrary tells whether
     * the id is a library or catalog id.
     */
    public static Fragment newPlaylistDetailFragment(String playlistId, boolean isLibrary) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", DetailConstants.TYPE_PLAYLIST);
        bundle.putString("id", playlistId);
        bundle.putBoolean("isLibrary", isLibrary);

        return DetailFragment.newInstance(bundle);
    }

    /**
     * The album id and library flag are the inputs AlbumDetailLoader later uses for its catalog or
     * library requests.
     */
    public static Fragment newAlbumDetailFragment(String albumId, boolean isLibrary) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", DetailConstants.TYPE_ALBUM);
        bundle.putString("id", albumId);
        bundle.putBoolean("isLibrary", isLibrary);

        return DetailFragment.newInstance(bundle);
    }

    /**
     * Same key layout as the album and playlist variants, with the artist type code.
     */
    public static Fragment newArtistDetailFragment(String artistId, boolean isLibrary) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", DetailConstants.TYPE_ARTIST);
        bundle.putString("id", artistId);
        bundle.putBoolean("isLibrary", isLibrary);

        return DetailFragment.newInstance(bundle);
    }

    /**
     * "id" holds a song id, not an artist id, and "isLibrary" is always false here.
     */
    public static Fragment newSongArtistDetailFragment(String songId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", DetailConstants.TYPE_SONG_ARTIST);
        bundle.putString("id", songId);
        bundle.putBoolean("isLibrary", false);

        return DetailFragment.newInstance(bundle);
    }


    /**
     * "id" is a song id; AlbumDetailLoader resolves it to an album id before loading, and
     * isLibrary is fixed to false.
     */
    public static Fragment newSongAlbumDetailFragment(String songId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", DetailConstants.TYPE_SONG_ALBUM);
        bundle.putString("id", songId);
        bundle.putBoolean("isLibrary", false);

        return DetailFragment.newInstance(bundle);
    }
}
