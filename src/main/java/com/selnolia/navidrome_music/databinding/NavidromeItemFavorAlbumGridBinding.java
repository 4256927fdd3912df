/*
 * Finds the cover image and the info and title text views of the navidrome_item_favor_album_grid
 * cell and holds them, with the LinearLayout root, in final fields. inflate loads that layout and
 * forwards the root to bind, and callers with an existing view call bind directly. Either way the
 * private constructor is reached only once all three lookups succeed, so the fields are non-null
 * for the life of the object.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.navidrome_music.R;

public final class NavidromeItemFavorAlbumGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView title;

  private NavidromeItemFavorAlbumGridBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView coverImage, @NonNull TextView info, @NonNull TextView title) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.info = info;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavidromeItemFavorAlbumGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavidromeItemFavorAlbumGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated cell rather than parent depends on this false. Attaching then happens
    // through addView, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.navidrome_item_favor_album_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavidromeItemFavorAlbumGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coverImage;
      RoundedImageView coverImage = (RoundedImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = (TextView) rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new NavidromeItemFavorAlbumGridBinding((LinearLayout) rootView, coverImage, info,
          title);
    }
    // Only a break reaches here, and id holds the first failed lookup in the order coverImage,
    // info, title. So a cell missing both info and title reports info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
