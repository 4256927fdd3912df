/*
 * Inflates or wraps the play_music_album_big_item layout. It exposes a ConstraintLayout root with
 * album name and artist TextViews, a RoundedImageView portrait and the LinearLayout llTitle. bind
 * looks up the four children in order and throws a NullPointerException naming the first absent
 * one; otherwise it returns a binding tied to that root.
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

public final class PlayMusicAlbumBigItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView albumArtist;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final RoundedImageView albumPortrait;

  @NonNull
  public final LinearLayout llTitle;

  private PlayMusicAlbumBigItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView albumArtist, @NonNull TextView albumName,
      @NonNull RoundedImageView albumPortrait, @NonNull LinearLayout llTitle) {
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
  public static PlayMusicAlbumBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayMusicAlbumBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind expects. With true,
    // LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.play_music_album_big_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayMusicAlbumBigItemBinding bind(@NonNull View rootView) {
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

      // A missing ll_title fails the whole bind, even when album_artist, album_name and
      // album_portrait were all found.
      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      return new PlayMusicAlbumBigItemBinding((ConstraintLayout) rootView, albumArtist, albumName,
          albumPortrait, llTitle);
    }
    // For example, a root lacking album_portrait reaches here with id equal to
    // R.id.album_portrait, and getResourceName supplies its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
