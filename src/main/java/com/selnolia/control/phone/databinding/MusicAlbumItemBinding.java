/*
 * Binds the music_album_item layout, a RelativeLayout root with two TextViews and a plain
 * ImageView portrait, to typed fields. inflate builds the tree and delegates to bind. bind checks
 * album_artist, album_name and album_portrait in that order and throws with the first missing id's
 * resource name.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class MusicAlbumItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumArtist;

  @NonNull
  public final TextView albumName;

  /**
   * This is typed as ImageView, so any ImageView subclass with the album_portrait id binds here.
   */
  @NonNull
  public final ImageView albumPortrait;

  private MusicAlbumItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView albumArtist,
      @NonNull TextView albumName, @NonNull ImageView albumPortrait) {
    this.rootView = rootView;
    this.albumArtist = albumArtist;
    this.albumName = albumName;
    this.albumPortrait = albumPortrait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params. Attaching happens afterwards on request, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.music_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicAlbumItemBinding bind(@NonNull View rootView) {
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
      ImageView albumPortrait = rootView.findViewById(id);
      if (albumPortrait == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups succeed, so a wrong root
      // type fails here with ClassCastException.
      return new MusicAlbumItemBinding((RelativeLayout) rootView, albumArtist, albumName,
          albumPortrait);
    }
    // id still holds the failed lookup, and getResourceName expands it to package:type/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
