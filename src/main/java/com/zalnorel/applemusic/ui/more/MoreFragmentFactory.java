/*
 * Static helpers that create MoreFragment instances, each fixing the type that MoreFragment uses
 * to choose its loader, layout and click handling. newMoreFragment and newMoreArtistDataFragment
 * forward their strings to the overloads that set types 7 and 8.
 */
package com.zalnorel.applemusic.ui.more;

import androidx.fragment.app.Fragment;

public class MoreFragmentFactory {

    public static Fragment newLibraryPlaylistFragment() {
        return MoreFragment.newInstance(1);
    }

    public static Fragment newLibraryArtistFragment() {
        return MoreFragment.newInstance(2);
    }

    public static Fragment newLibraryAlbumFragment() {
        return MoreFragment.newInstance(3);
    }

    public static Fragment newLibraryRecentlyAddedFragment() {
        return MoreFragment.newInstance(4);
    }

    public static Fragment newPlaylistFragment() {
        return MoreFragment.newInstance(5);
    }

    public static Fragment newMoreFragment(String requestType, String title) {
        return MoreFragment.newInstance(requestType, title);
    }

    public static Fragment newMoreArtistDataFragment(String artistId, String view, String title) {
        // The view argument becomes the fragment's requestType.
        return MoreFragment.newInstance(artistId, view, title);
    }
}
