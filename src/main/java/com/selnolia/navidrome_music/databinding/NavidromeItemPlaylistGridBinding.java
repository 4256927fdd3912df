/*
 * Binds the playlist grid item: a cover image plus info and title text views under a LinearLayout
 * root. Inflation goes through the two-argument inflate, which always inflates without attaching
 * and then optionally adds the root to the parent, before bind resolves the children. bind looks
 * the three children up in the order coverImage, info, title and stops at the first missing one. A
 * finished instance holds all four views as non-null final references.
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

public final class NavidromeItemPlaylistGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView title;

  private NavidromeItemPlaylistGridBinding(@NonNull LinearLayout rootView,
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
  public static NavidromeItemPlaylistGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavidromeItemPlaylistGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root LayoutParams suited to the parent
    // without adding it. The explicit addView below does the attaching, so the parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.navidrome_item_playlist_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavidromeItemPlaylistGridBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.coverImage;
      // The found view is assigned to a RoundedImageView variable, so a view with this ID but of
      // another class fails with ClassCastException rather than a missing-view error.
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. A root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new NavidromeItemPlaylistGridBinding((LinearLayout) rootView, coverImage, info, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
