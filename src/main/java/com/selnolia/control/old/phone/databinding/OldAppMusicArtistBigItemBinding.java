/*
 * Holds typed references to the artist tile layout: the ConstraintLayout root plus artistName,
 * artistPortrait and artistSize. inflate inflates the layout and passes its root to bind. bind
 * looks the three ids up in that order and either builds the binding or throws naming the first id
 * it cannot find.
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

public final class OldAppMusicArtistBigItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final RoundedImageView artistPortrait;

  @NonNull
  public final TextView artistSize;

  private OldAppMusicArtistBigItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView artistName, @NonNull RoundedImageView artistPortrait,
      @NonNull TextView artistSize) {
    // Only bind calls this, after checking each view, so the fields never hold null.
    this.rootView = rootView;
    this.artistName = artistName;
    this.artistPortrait = artistPortrait;
    this.artistSize = artistSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldAppMusicArtistBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldAppMusicArtistBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.old_app_music_artist_big_item, parent, false);
    // The caller must pass a non-null parent when attachToParent is true, since addView is invoked
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldAppMusicArtistBigItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with one break,
    // skipping the constructor call.
    missingId: {
      id = R.id.artist_name;
      TextView artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.artist_portrait;
      RoundedImageView artistPortrait = rootView.findViewById(id);
      if (artistPortrait == null) {
        break missingId;
      }

      id = R.id.artist_size;
      TextView artistSize = rootView.findViewById(id);
      if (artistSize == null) {
        break missingId;
      }

      return new OldAppMusicArtistBigItemBinding((ConstraintLayout) rootView, artistName,
          artistPortrait, artistSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException; if artist_name is absent, the message is Missing required
    // view with ID: followed by that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
