/*
 * Binds the views of the tidy_v1_item_radio layout: a FocusZoomLinearLayout root with a cover
 * ImageFilterView, a play-animation ImageView, its ImageFilterView background and a title
 * TextView. inflate creates the layout, may add it to a parent, then calls bind. bind looks the
 * four children up in a fixed order (cover, playAnim, playAnimBg, title) and stops at the first
 * one it cannot find. A returned instance therefore always has all four views set.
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

public final class TidyV1ItemRadioBinding implements ViewBinding {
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

  private TidyV1ItemRadioBinding(@NonNull FocusZoomLinearLayout rootView,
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
  public static TidyV1ItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container-based layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TidyV1ItemRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself, which bind needs. Attaching is done by hand
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.tidy_v1_item_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TidyV1ItemRadioBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so at the break it holds the ID of the first missing
    // view. If cover and playAnim exist but playAnimBg does not, the error names iv_playAnimBg and
    // tv_title is never searched.
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_playAnim;
      // findViewById is generic, so if the view with this ID is not an ImageView the assignment
      // throws ClassCastException rather than returning null.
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

      // The root must be a FocusZoomLinearLayout, or the cast throws.
      return new TidyV1ItemRadioBinding((FocusZoomLinearLayout) rootView, ivCover, ivPlayAnim,
          ivPlayAnimBg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
