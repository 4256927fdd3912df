/*
 * Binds the views of the tidy_v1_item_podcast_full layout, a FocusZoomLinearLayout root with a
 * cover ImageFilterView and a title TextView. inflate builds the layout, optionally adds it to a
 * parent, then passes the root to bind. bind resolves the two children by ID and throws if one is
 * missing, so the final fields are never null.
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

public final class TidyV1ItemPodcastFullBinding implements ViewBinding {
  @NonNull
  private final FocusZoomLinearLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final TextView tvTitle;

  private TidyV1ItemPodcastFullBinding(@NonNull FocusZoomLinearLayout rootView,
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
  public static TidyV1ItemPodcastFullBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TidyV1ItemPodcastFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root rather than the parent. The optional attach
    // happens afterwards, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.tidy_v1_item_podcast_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TidyV1ItemPodcastFullBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one shared error path. id still holds the
    // ID that failed, e.g. R.id.iv_cover when the cover lookup returns null first.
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

      // Throws ClassCastException when the root view is not a FocusZoomLinearLayout.
      return new TidyV1ItemPodcastFullBinding((FocusZoomLinearLayout) rootView, ivCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
