/*
 * Binds the views of the tidy_v1_item_radio_full layout, a FocusZoomLinearLayout root with a cover
 * ImageFilterView, a play-animation ImageView, its ImageFilterView background and a title
 * TextView. Either inflate path ends in bind on the new root, or callers can bind an existing root
 * directly. bind checks the four children in order and throws on the first missing one, so every
 * field of a returned binding is non-null.
 */
package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;
import com.valbedex.androidx.view.FocusZoomLinearLayout;

public final class TidyV1ItemRadioFullBinding implements ViewBinding {
  @NonNull
  private final FocusZoomLinearLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageView ivPlayAnim;

  @NonNull
  public final ImageFilterView ivPlayAnimBg;

  @NonNull
  public final TextView tvTitle;

  private TidyV1ItemRadioFullBinding(@NonNull FocusZoomLinearLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull ImageView ivPlayAnim,
      @NonNull ImageFilterView ivPlayAnimBg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlayAnim = ivPlayAnim;
    this.ivPlayAnimBg = ivPlayAnimBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FocusZoomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TidyV1ItemRadioFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no layout params come from a container and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TidyV1ItemRadioFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the root itself, not the parent, so bind gets the right
    // view. A true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.tidy_v1_item_radio_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TidyV1ItemRadioFullBinding bind(@NonNull View rootView) {
    int id;
    // All four lookups share one error path. id holds the ID being searched when a lookup fails,
    // e.g. R.id.tv_title when only the title is absent, and getResourceName turns it into a
    // readable name.
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_playAnim;
      // The generic findViewById casts to the declared type, so a view of the wrong class under
      // this ID throws ClassCastException.
      ImageView ivPlayAnim = rootView.findViewById(id);
      if (ivPlayAnim == null) {
        break missingId;
      }

      id = R.id.iv_playAnimBg;
      ImageFilterView ivPlayAnimBg = rootView.findViewById(id);
      if (ivPlayAnimBg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a FocusZoomLinearLayout.
      return new TidyV1ItemRadioFullBinding((FocusZoomLinearLayout) rootView, ivCover, ivPlayAnim,
          ivPlayAnimBg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
