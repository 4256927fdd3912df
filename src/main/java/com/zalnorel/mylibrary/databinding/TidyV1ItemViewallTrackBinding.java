/*
 * Binds the single child of the tidy_v1_item_viewall_track layout, a cover ImageView, under its
 * FocusZoomFrameLayout root. inflate builds the layout, optionally attaches it to a parent, and
 * passes the root to bind, which throws if the cover is missing.
 */
package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;
import com.valbedex.androidx.view.FocusZoomFrameLayout;

public final class TidyV1ItemViewallTrackBinding implements ViewBinding {
  @NonNull
  private final FocusZoomFrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  private TidyV1ItemViewallTrackBinding(@NonNull FocusZoomFrameLayout rootView,
      @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public FocusZoomFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TidyV1ItemViewallTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TidyV1ItemViewallTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the root, not the parent. Attaching afterwards requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.tidy_v1_item_viewall_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TidyV1ItemViewallTrackBinding bind(@NonNull View rootView) {
    // With only one lookup, the error is raised inline and no labeled block is needed. The message
    // names iv_cover by its resource name.
    int id = R.id.iv_cover;
    ImageView ivCover = rootView.findViewById(id);
    if (ivCover == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException when the root is not a FocusZoomFrameLayout.
    return new TidyV1ItemViewallTrackBinding((FocusZoomFrameLayout) rootView, ivCover);
  }
}
