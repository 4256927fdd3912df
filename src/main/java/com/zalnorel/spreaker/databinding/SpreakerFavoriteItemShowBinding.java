/*
 * Binds one favorite-show list item, a LinearLayout holding a cover image and a title. inflate
 * builds R.layout.spreaker__favorite__item_show and passes the root to bind. bind requires both
 * children and throws a NullPointerException naming the first one it cannot find.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;

public final class SpreakerFavoriteItemShowBinding implements ViewBinding {
  /**
   * The item's root view. bind casts it to LinearLayout once both children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final TextView tvTitle;

  private SpreakerFavoriteItemShowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreakerFavoriteItemShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerFavoriteItemShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but the view is not attached, so bind receives the
    // item root itself. Attaching follows only when attachToParent is true, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.spreaker__favorite__item_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerFavoriteItemShowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw after this block. iv_cover is checked first, so it is
    // the one reported when both views are missing.
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children were found, so the holder is built with non-null fields only.
      return new SpreakerFavoriteItemShowBinding((LinearLayout) rootView, ivCover, tvTitle);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
