/*
 * Binds the views of the tidy_v1_item_viewall_artist layout, a FocusZoomFrameLayout root with a
 * cover ImageView and a title TextView. inflate creates the layout, optionally attaches it, then
 * calls bind. bind finds both children and throws if either is missing, so the fields are always
 * non-null.
 */
package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;
import com.valbedex.androidx.view.FocusZoomFrameLayout;

public final class TidyV1ItemViewallArtistBinding implements ViewBinding {
  @NonNull
  private final FocusZoomFrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  private TidyV1ItemViewallArtistBinding(@NonNull FocusZoomFrameLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FocusZoomFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TidyV1ItemViewallArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TidyV1ItemViewallArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the root that bind expects. The attach step after it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.tidy_v1_item_viewall_artist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TidyV1ItemViewallArtistBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the error names the first absent view. With iv_cover
    // missing, the message names iv_cover and tv_title is not checked.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FocusZoomFrameLayout.
      return new TidyV1ItemViewallArtistBinding((FocusZoomFrameLayout) rootView, ivCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
