/*
 * Binds the favourite-artist grid item layout to its cover image and title, under a
 * ConstraintLayout root. Either inflate overload inflates the layout and passes its root to bind.
 * bind resolves the two children by ID, failing at once if either is absent. Each resolved view is
 * kept in a final field, so the lookup cost is paid once per inflated item rather than on every
 * use.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.navidrome_music.R;

public final class NavidromeItemFavorArtistGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView title;

  private NavidromeItemFavorArtistGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView coverImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavidromeItemFavorArtistGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavidromeItemFavorArtistGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is left to the addView call so that
    // bind always receives the item's own root view.
    View root = inflater.inflate(R.layout.navidrome_item_favor_artist_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavidromeItemFavorArtistGridBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.coverImage;
      // findViewById searches rootView and all of its descendants, so a view with this ID nested
      // at any depth passes the check. If several views share the ID, the first one found is
      // bound.
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of any type other than ConstraintLayout fails with
      // ClassCastException before an instance exists.
      return new NavidromeItemFavorArtistGridBinding((ConstraintLayout) rootView, coverImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
