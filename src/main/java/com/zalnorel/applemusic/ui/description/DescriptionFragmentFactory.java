/*
 * Static entry points that return the album or playlist description fragment with its id and
 * library flag already set as arguments.
 */
package com.zalnorel.applemusic.ui.description;

import androidx.fragment.app.Fragment;

public class DescriptionFragmentFactory {
    public static Fragment newAlbumDescriptionFragment(String id, boolean isLibrary) {
        return AlbumDescriptionFragment.newInstance(id, isLibrary);
    }

    public static Fragment newPlaylistDescriptionFragment(String id, boolean isLibrary) {
        return PlaylistDescriptionFragment.newInstance(id, isLibrary);
    }
}
