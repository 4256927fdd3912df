/*
 * Binds the views of the tidy_v1_item_viewall layout: a FocusZoomFrameLayout root with a cover
 * ImageView and a title TextView. Both inflate overloads end in bind on the new root, and bind can
 * also wrap an existing root. It checks the two children in order and throws on the first missing
 * one.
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

public final class TidyV1ItemViewallBinding implements ViewBinding {
  @NonNull
  private final FocusZoomFrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  private TidyV1ItemViewallBinding(@NonNull FocusZoomFrameLayout rootView,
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
  public static TidyV1ItemViewallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no container-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TidyV1ItemViewallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the root itself. addView is done by hand and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.tidy_v1_item_viewall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TidyV1ItemViewallBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, e.g. R.id.tv_title when only the
    // title is absent, and the shared path below turns it into a resource name.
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

      // The cast throws if the root is not a FocusZoomFrameLayout.
      return new TidyV1ItemViewallBinding((FocusZoomFrameLayout) rootView, ivCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
