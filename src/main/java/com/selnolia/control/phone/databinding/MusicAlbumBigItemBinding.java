/*
 * Binds the music_album_big_item layout under a ConstraintLayout root to typed fields. inflate
 * creates the tree and hands it to bind. bind requires the artist, name and portrait views and
 * throws with the first missing id's resource name. ll_title is the only lookup that may come back
 * null: it is stored as found and never throws.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class MusicAlbumBigItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView albumArtist;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final RoundedImageView albumPortrait;

  /**
   * This is null when the bound layout has no ll_title view, so callers must null-check it before
   * use.
   */
  @Nullable
  public final LinearLayout llTitle;

  private MusicAlbumBigItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView albumArtist, @NonNull TextView albumName,
      @NonNull RoundedImageView albumPortrait, @Nullable LinearLayout llTitle) {
    this.rootView = rootView;
    this.albumArtist = albumArtist;
    this.albumName = albumName;
    this.albumPortrait = albumPortrait;
    this.llTitle = llTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicAlbumBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and detached, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicAlbumBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params. If attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.music_album_big_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicAlbumBigItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.album_artist;
      TextView albumArtist = rootView.findViewById(id);
      if (albumArtist == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = rootView.findViewById(id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.album_portrait;
      // If the view with this id is not a RoundedImageView, the assignment throws
      // ClassCastException instead of reaching the missing-view path.
      RoundedImageView albumPortrait = rootView.findViewById(id);
      if (albumPortrait == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants.
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);

      // llTitle may be null here. Because its lookup never updates id or breaks, a missing
      // ll_title cannot reach the exception below.
      return new MusicAlbumBigItemBinding((ConstraintLayout) rootView, albumArtist, albumName,
          albumPortrait, llTitle);
    }
    // Only the three required lookups break out, so the message names album_artist, album_name or
    // album_portrait.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
