/*
 * Binds the album tile layout, whose root is a ConstraintLayout, to five typed fields. They are
 * three TextViews for artist, name and size, a RoundedImageView for the portrait and a plain View
 * named split. inflate produces the layout and calls bind, which finds each id in order. bind
 * throws with the resource name of the first one missing, or returns a binding whose fields are
 * all non-null.
 */
package com.selnolia.control.old.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.old.phone.R;

public final class OldAppMusicAlbumBigItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView albumArtist;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final RoundedImageView albumPortrait;

  @NonNull
  public final TextView albumSize;

  @NonNull
  public final View split;

  private OldAppMusicAlbumBigItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView albumArtist, @NonNull TextView albumName,
      @NonNull RoundedImageView albumPortrait, @NonNull TextView albumSize, @NonNull View split) {
    this.rootView = rootView;
    this.albumArtist = albumArtist;
    this.albumName = albumName;
    this.albumPortrait = albumPortrait;
    this.albumSize = albumSize;
    this.split = split;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldAppMusicAlbumBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldAppMusicAlbumBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false regardless of attachToParent, so the binding wraps the inflated root; the
    // manual addView below does the attaching.
    View root = inflater.inflate(R.layout.old_app_music_album_big_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldAppMusicAlbumBigItemBinding bind(@NonNull View rootView) {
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
      RoundedImageView albumPortrait = rootView.findViewById(id);
      if (albumPortrait == null) {
        break missingId;
      }

      id = R.id.album_size;
      TextView albumSize = rootView.findViewById(id);
      if (albumSize == null) {
        break missingId;
      }

      id = R.id.split;
      // This assignment to View cannot fail with ClassCastException, unlike the typed lookups
      // above.
      View split = rootView.findViewById(id);
      if (split == null) {
        break missingId;
      }

      return new OldAppMusicAlbumBigItemBinding((ConstraintLayout) rootView, albumArtist, albumName,
          albumPortrait, albumSize, split);
    }
    // Needs the id to belong to the app's resources. It comes from the last R.id value assigned,
    // and the code assigns nothing else.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
