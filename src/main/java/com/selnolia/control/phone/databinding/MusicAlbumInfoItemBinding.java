/*
 * Binds the music_album_info_item layout under a LinearLayout root, with artist and album
 * TextViews and a RoundedImageView portrait. inflate builds the tree and passes the root to bind.
 * bind looks up the three children by id in order and throws NullPointerException naming the first
 * one missing.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class MusicAlbumInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumArtist;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final RoundedImageView albumPortrait;

  private MusicAlbumInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView albumArtist, @NonNull TextView albumName,
      @NonNull RoundedImageView albumPortrait) {
    this.rootView = rootView;
    this.albumArtist = albumArtist;
    this.albumName = albumName;
    this.albumPortrait = albumPortrait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicAlbumInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated item is returned detached and its root layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicAlbumInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the item root as what bind receives. When attachToParent is true, parent
    // must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.music_album_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicAlbumInfoItemBinding bind(@NonNull View rootView) {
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
      // The result is cast on assignment, so a plain ImageView with this id throws
      // ClassCastException rather than being reported as missing.
      RoundedImageView albumPortrait = rootView.findViewById(id);
      if (albumPortrait == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new MusicAlbumInfoItemBinding((LinearLayout) rootView, albumArtist, albumName,
          albumPortrait);
    }
    // id is left at the failed lookup. For example, if album_name is absent, the message names
    // album_name even when album_portrait is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
