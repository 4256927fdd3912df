/*
 * Binds the library screen's layout to typed fields. inflate loads the layout resource and hands
 * its root to bind. bind looks up a sign-out button, five category rows and a progress bar by ID,
 * then passes them to the private constructor. The object only holds references, and getRoot
 * returns the tree for attaching. A missing required view makes bind throw before any instance
 * exists, so every field is non-null.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;

/**
 * Main library fragment displaying different library categories (Playlist, Artist, Album, Song, RecentlyAdded).
 */
public final class ApplemusicMainLibraryFragmentBinding implements ViewBinding {

    /**
     * bind casts the view it receives to FrameLayout, so a layout whose top element is another
     * type fails with ClassCastException.
     */
    @NonNull private final FrameLayout rootView;

    @NonNull public final Button btnSignOut;

    @NonNull public final LinearLayout layoutAlbum;

    @NonNull public final LinearLayout layoutArtist;

    @NonNull public final LinearLayout layoutPlaylist;

    @NonNull public final LinearLayout layoutRecentlyAdded;

    @NonNull public final LinearLayout layoutSong;

    @NonNull public final ProgressBar progressBar;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private ApplemusicMainLibraryFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull Button btnSignOut, @NonNull LinearLayout layoutAlbum,
            @NonNull LinearLayout layoutArtist, @NonNull LinearLayout layoutPlaylist,
            @NonNull LinearLayout layoutRecentlyAdded, @NonNull LinearLayout layoutSong,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.btnSignOut = btnSignOut;
        this.layoutAlbum = layoutAlbum;
        this.layoutArtist = layoutArtist;
        this.layoutPlaylist = layoutPlaylist;
        this.layoutRecentlyAdded = layoutRecentlyAdded;
        this.layoutSong = layoutSong;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplemusicMainLibraryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApplemusicMainLibraryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root's layout params are built against it, but never attaches here;
        // the explicit addView below does that.
        View root = inflater.inflate(R.layout.applemusic__main__library_fragment, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApplemusicMainLibraryFragmentBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // A null lookup breaks out of this labeled block; the return inside runs only when all
        // seven succeed. Lookups follow field order, so if both the album and song rows are
        // missing, the album ID is reported.
        missingId: {
            id = R.id.btn_signOut;
            // findViewById searches rootView and its descendants; the cast throws
            // ClassCastException if the view found is not a Button.
            Button btnSignOut = (Button) rootView.findViewById(id);
            if (btnSignOut == null) {
                break missingId;
            }

            id = R.id.layout_album;
            LinearLayout layoutAlbum = (LinearLayout) rootView.findViewById(id);
            if (layoutAlbum == null) {
                break missingId;
            }

            id = R.id.layout_artist;
            LinearLayout layoutArtist = (LinearLayout) rootView.findViewById(id);
            if (layoutArtist == null) {
                break missingId;
            }

            id = R.id.layout_playlist;
            LinearLayout layoutPlaylist = (LinearLayout) rootView.findViewById(id);
            if (layoutPlaylist == null) {
                break missingId;
            }

            id = R.id.layout_recentlyAdded;
            LinearLayout layoutRecentlyAdded = (LinearLayout) rootView.findViewById(id);
            if (layoutRecentlyAdded == null) {
                break missingId;
            }

            id = R.id.layout_song;
            LinearLayout layoutSong = (LinearLayout) rootView.findViewById(id);
            if (layoutSong == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            return new ApplemusicMainLibraryFragmentBinding((FrameLayout) rootView, btnSignOut,
                    layoutAlbum, layoutArtist, layoutPlaylist, layoutRecentlyAdded, layoutSong,
                    progressBar);
        }
        // getResourceName expands the numeric ID into its full package:type/name form for the
        // message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
