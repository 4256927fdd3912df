/*
 * Binds a grid cell for a playlist: a RelativeLayout root containing a rounded cover image, info,
 * play-count and title texts, and a RelativeLayout with the id play. inflate creates the tree from
 * the layout resource, and bind collects the five children by id. bind returns a binding only when
 * all five are present and otherwise throws an exception that names the first missing id.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NeteaseItemPlaylistFavoriteGridUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView info;

  /**
   * The lookup assigns the found view to RelativeLayout, so a view of another class under this id
   * makes bind throw ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RelativeLayout play;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final TextView title;

  private NeteaseItemPlaylistFavoriteGridUserBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView coverImage, @NonNull TextView info, @NonNull RelativeLayout play,
      @NonNull TextView playCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.info = info;
    this.play = play;
    this.playCount = playCount;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached, with no parent to supply layout params.
   */
  @NonNull
  public static NeteaseItemPlaylistFavoriteGridUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added with addView after
   * inflating.
   */
  @NonNull
  public static NeteaseItemPlaylistFavoriteGridUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.netease_item_playlist_favorite_grid_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseItemPlaylistFavoriteGridUserBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first; a break jumps past the return to the throw, which reports that
    // id.
    missingId: {
      id = R.id.coverImage;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.play;
      RelativeLayout play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playCount;
      TextView playCount = rootView.findViewById(id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new NeteaseItemPlaylistFavoriteGridUserBinding((RelativeLayout) rootView, coverImage,
          info, play, playCount, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
