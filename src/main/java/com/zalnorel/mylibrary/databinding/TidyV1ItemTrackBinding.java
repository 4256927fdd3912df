/*
 * Binds the views of the tidy_v1_item_track layout: a FocusZoomFrameLayout root with a cover
 * ImageFilterView, a play-animation ImageView and its ImageFilterView background, plus description
 * and title TextViews. inflate builds the layout, may add it to a parent, and passes the root to
 * bind. bind resolves all five children in order and throws on the first one it cannot find. Only
 * bind calls the private constructor, so every instance has all views set.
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
import com.valbedex.androidx.view.FocusZoomFrameLayout;

public final class TidyV1ItemTrackBinding implements ViewBinding {
  @NonNull
  private final FocusZoomFrameLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final ImageView ivPlayAnim;

  @NonNull
  public final ImageFilterView ivPlayAnimBg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private TidyV1ItemTrackBinding(@NonNull FocusZoomFrameLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull ImageView ivPlayAnim,
      @NonNull ImageFilterView ivPlayAnimBg, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlayAnim = ivPlayAnim;
    this.ivPlayAnimBg = ivPlayAnimBg;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FocusZoomFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TidyV1ItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TidyV1ItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root. Attaching happens afterwards and fails on a
    // null parent.
    View root = inflater.inflate(R.layout.tidy_v1_item_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TidyV1ItemTrackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cover, playAnim, playAnimBg, desc, title. id is set before each one, so at a
    // break it names the first missing view. For example, a layout lacking both tv_desc and
    // tv_title reports only tv_desc.
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_playAnim;
      // Because findViewById is generic, a view of another class under this ID throws
      // ClassCastException here instead of yielding null.
      ImageView ivPlayAnim = rootView.findViewById(id);
      if (ivPlayAnim == null) {
        break missingId;
      }

      id = R.id.iv_playAnimBg;
      ImageFilterView ivPlayAnimBg = rootView.findViewById(id);
      if (ivPlayAnimBg == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FocusZoomFrameLayout, which throws if it is another type.
      return new TidyV1ItemTrackBinding((FocusZoomFrameLayout) rootView, ivCover, ivPlayAnim,
          ivPlayAnimBg, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
