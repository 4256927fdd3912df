/*
 * Binds the views of the tidy_v1_item_podcast layout: a FocusZoomLinearLayout root that holds a
 * cover ImageFilterView and a title TextView. Callers either inflate the layout, which hands the
 * new root to bind, or call bind on a root they already have. bind looks up both children and
 * throws if either is absent, so every instance holds non-null views.
 */
package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;
import com.valbedex.androidx.view.FocusZoomLinearLayout;

public final class TidyV1ItemPodcastBinding implements ViewBinding {
  @NonNull
  private final FocusZoomLinearLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final TextView tvTitle;

  private TidyV1ItemPodcastBinding(@NonNull FocusZoomLinearLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FocusZoomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TidyV1ItemPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater with no parent to build the root's layout params from, and
    // nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TidyV1ItemPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be made from it. Passing true here would make
    // inflate return the parent instead of the root, so attaching is done by hand below.
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.tidy_v1_item_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TidyV1ItemPodcastBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so after a break it names the first missing view. For example,
    // with iv_cover present and tv_title absent, the message ends in the resource name of
    // tv_title, such as package:id/tv_title.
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

      // The cast throws ClassCastException if rootView is not a FocusZoomLinearLayout.
      return new TidyV1ItemPodcastBinding((FocusZoomLinearLayout) rootView, ivCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
