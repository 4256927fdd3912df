/*
 * Wraps the views of the tunein_activity_detail_description layout so callers reach them as typed
 * fields instead of repeated lookups. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind checks each required id in turn and builds the object only when all six views are present,
 * and the root must be a FrameLayout.
 */
package com.zalnorel.tunein.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.tunein.R;

public final class TuneinActivityDetailDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivContentBg;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGenresName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  private TuneinActivityDetailDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivContentBg, @NonNull ImageFilterView ivCover,
      @NonNull TextView tvDescription, @NonNull TextView tvGenresName,
      @NonNull TextView tvLocation, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivContentBg = ivContentBg;
    this.ivCover = ivCover;
    this.tvDescription = tvDescription;
    this.tvGenresName = tvGenresName;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuneinActivityDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuneinActivityDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // params and the returned view is the layout root; the addView below does the attaching and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tunein_activity_detail_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuneinActivityDetailDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path below, and id
    // always holds the last id tried, so the message names the first missing view; for example, if
    // iv_cover is absent, id is R.id.iv_cover when the break happens and the exception names that
    // resource.
    missingId: {
      id = R.id.iv_contentBg;
      ImageView ivContentBg = rootView.findViewById(id);
      if (ivContentBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_genresName;
      TextView tvGenresName = rootView.findViewById(id);
      if (tvGenresName == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a FrameLayout.
      return new TuneinActivityDetailDescriptionBinding((FrameLayout) rootView, ivContentBg,
          ivCover, tvDescription, tvGenresName, tvLocation, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
