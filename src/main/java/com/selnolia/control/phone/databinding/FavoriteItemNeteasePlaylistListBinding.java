/*
 * Binds a playlist row layout to typed fields: a LinearLayout root holding a rounded cover image,
 * info, play count and title text views, and a RelativeLayout named play. inflate creates the tree
 * and passes its root to bind. bind finds the five children in order, then either constructs the
 * holder or throws a NullPointerException naming the first child it could not find.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

public final class FavoriteItemNeteasePlaylistListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView info;

  /**
   * The layout supplies a RelativeLayout here, and bind's assignment relies on that type matching.
   */
  @NonNull
  public final RelativeLayout play;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final TextView title;

  private FavoriteItemNeteasePlaylistListBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteItemNeteasePlaylistListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteItemNeteasePlaylistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row root, which bind casts to LinearLayout,
    // rather than the parent.
    View root = inflater.inflate(R.layout.favorite_item_netease_playlist_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the one-argument inflate avoids this branch by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemNeteasePlaylistListBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks to the code after this block with id holding the failed lookup. For
    // example, if coverImage and info exist but play does not, the message names play.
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

      // A root that is not a LinearLayout throws ClassCastException here, after all five lookups
      // succeed.
      return new FavoriteItemNeteasePlaylistListBinding((LinearLayout) rootView, coverImage, info,
          play, playCount, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
