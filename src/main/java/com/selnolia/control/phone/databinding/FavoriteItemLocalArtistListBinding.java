/*
 * Gives typed access to the cover image, subtitle and title views of a layout rooted at a
 * RelativeLayout. Callers either inflate a fresh tree, which goes straight to bind, or call bind
 * on a tree they already have. bind checks all three ids before it fills the final fields, so a
 * holder exists only for a complete tree.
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

public final class FavoriteItemLocalArtistListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private FavoriteItemLocalArtistListBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView coverImage, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteItemLocalArtistListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteItemLocalArtistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root rather than the parent, so bind gets
    // the view it casts, while the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.favorite_item_local_artist_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemLocalArtistListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run coverImage, subtitle, title; the first null stops the chain with id left at that
    // view's id for the message below.
    missingId: {
      id = R.id.coverImage;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Binding a tree whose root is not a RelativeLayout throws ClassCastException here rather
      // than the missing-view exception.
      return new FavoriteItemLocalArtistListBinding((RelativeLayout) rootView, coverImage, subtitle,
          title);
    }
    // The resource name of the last id tried goes into the message, so the error shows a readable
    // id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
