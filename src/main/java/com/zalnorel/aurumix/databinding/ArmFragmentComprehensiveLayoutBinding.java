/*
 * Binds arm_fragment_comprehensive_layout, with a FrameLayout root, to twelve required views.
 * These are four LinearLayoutCompat containers, a NestedScrollView, a ProgressBar, three
 * RecyclerViews (rvAlbum, rvPlaylist, rvSong) and three text views. inflate turns the resource
 * into a view tree and passes its root to bind. bind finds each view by ID in a fixed order and
 * creates the binding only after all twelve lookups succeed. The final public fields are assigned
 * once in the private constructor, so callers read views without null checks.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;

public final class ArmFragmentComprehensiveLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot returns this view, which is the one passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat llSongTitle;

  @NonNull
  public final LinearLayoutCompat llViewAllAlbum;

  @NonNull
  public final LinearLayoutCompat llViewAllPlaylist;

  @NonNull
  public final LinearLayoutCompat llViewAllSong;

  /**
   * Typed as NestedScrollView, so the view with ID nestedScrollView must be one, or the typed
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final RecyclerView rvPlaylist;

  @NonNull
  public final RecyclerView rvSong;

  @NonNull
  public final AppCompatTextView tvAlbumTitle;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvPlaylistTitle;

  private ArmFragmentComprehensiveLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat llSongTitle, @NonNull LinearLayoutCompat llViewAllAlbum,
      @NonNull LinearLayoutCompat llViewAllPlaylist, @NonNull LinearLayoutCompat llViewAllSong,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvAlbum, @NonNull RecyclerView rvPlaylist, @NonNull RecyclerView rvSong,
      @NonNull AppCompatTextView tvAlbumTitle, @NonNull AppCompatTextView tvEmpty,
      @NonNull AppCompatTextView tvPlaylistTitle) {
    this.rootView = rootView;
    this.llSongTitle = llSongTitle;
    this.llViewAllAlbum = llViewAllAlbum;
    this.llViewAllPlaylist = llViewAllPlaylist;
    this.llViewAllSong = llViewAllSong;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.rvAlbum = rvAlbum;
    this.rvPlaylist = rvPlaylist;
    this.rvSong = rvSong;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvEmpty = tvEmpty;
    this.tvPlaylistTitle = tvPlaylistTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmFragmentComprehensiveLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmFragmentComprehensiveLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent; a given parent
    // only contributes layout params for that root.
    View root = inflater.inflate(R.layout.arm_fragment_comprehensive_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmFragmentComprehensiveLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to that view's ID, so breaking out leaves id on the first one
    // not found. If the four LinearLayoutCompat views are found but nestedScrollView is missing,
    // id is R.id.nestedScrollView and the other seven lookups are skipped.
    missingId: {
      id = R.id.ll_song_title;
      LinearLayoutCompat llSongTitle = rootView.findViewById(id);
      if (llSongTitle == null) {
        break missingId;
      }

      id = R.id.ll_view_all_album;
      LinearLayoutCompat llViewAllAlbum = rootView.findViewById(id);
      if (llViewAllAlbum == null) {
        break missingId;
      }

      id = R.id.ll_view_all_playlist;
      LinearLayoutCompat llViewAllPlaylist = rootView.findViewById(id);
      if (llViewAllPlaylist == null) {
        break missingId;
      }

      id = R.id.ll_view_all_song;
      LinearLayoutCompat llViewAllSong = rootView.findViewById(id);
      if (llViewAllSong == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // progressBar, recyclerView-style and tv_empty IDs recur across the bindings in this
      // package. Each binding still searches only within its own rootView.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = rootView.findViewById(id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.rv_playlist;
      RecyclerView rvPlaylist = rootView.findViewById(id);
      if (rvPlaylist == null) {
        break missingId;
      }

      id = R.id.rv_song;
      RecyclerView rvSong = rootView.findViewById(id);
      if (rvSong == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      AppCompatTextView tvAlbumTitle = rootView.findViewById(id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_playlist_title;
      AppCompatTextView tvPlaylistTitle = rootView.findViewById(id);
      if (tvPlaylistTitle == null) {
        break missingId;
      }

      // Reached only when all twelve views were found. The cast requires the layout root to be a
      // FrameLayout.
      return new ArmFragmentComprehensiveLayoutBinding((FrameLayout) rootView, llSongTitle,
          llViewAllAlbum, llViewAllPlaylist, llViewAllSong, nestedScrollView, progressBar, rvAlbum,
          rvPlaylist, rvSong, tvAlbumTitle, tvEmpty, tvPlaylistTitle);
    }
    // getResourceName returns package:type/entry, for example com.zalnorel.aurumix:id/rv_song, so
    // the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing ensures bind and both inflate overloads either return a binding with every field
    // set or fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
