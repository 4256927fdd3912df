/*
 * Inflates or wraps the play_music_album_horizontal_item layout under a RelativeLayout root and
 * exposes the album artist and name TextViews and a RoundedImageView portrait. It looks up the
 * same three child IDs as the big album item, but it uses a separate layout resource and root
 * type, so the two bindings are not interchangeable.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class PlayMusicAlbumHorizontalItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumArtist;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final RoundedImageView albumPortrait;

  private PlayMusicAlbumHorizontalItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView albumArtist, @NonNull TextView albumName,
      @NonNull RoundedImageView albumPortrait) {
    this.rootView = rootView;
    this.albumArtist = albumArtist;
    this.albumName = albumName;
    this.albumPortrait = albumPortrait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is RelativeLayout, the type bind cast the root to, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static PlayMusicAlbumHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayMusicAlbumHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is null here when called from the single-argument inflate.
    View root = inflater.inflate(R.layout.play_music_album_horizontal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayMusicAlbumHorizontalItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run album_artist, album_name, album_portrait in that order. The first missing
      // one ends the search with id set to it.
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

      // A root that is not a RelativeLayout throws ClassCastException here, only after all three
      // children were found.
      return new PlayMusicAlbumHorizontalItemBinding((RelativeLayout) rootView, albumArtist,
          albumName, albumPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
