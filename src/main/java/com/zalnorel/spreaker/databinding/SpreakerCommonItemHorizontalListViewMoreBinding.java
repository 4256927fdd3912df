/*
 * Binds the spreaker__common__item_horizontal_list_view_more layout, exposing its cover image and
 * title next to the root frame. inflate creates the tree and hands it to bind, which requires both
 * children and throws a NullPointerException naming the first absent id.
 */
package com.zalnorel.spreaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.spreaker.R;
import com.valbedex.androidx.view.FocusZoomFrameLayout;

public final class SpreakerCommonItemHorizontalListViewMoreBinding implements ViewBinding {
  @NonNull
  private final FocusZoomFrameLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final TextView tvTitle;

  private SpreakerCommonItemHorizontalListViewMoreBinding(@NonNull FocusZoomFrameLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull TextView tvTitle) {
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
  public static SpreakerCommonItemHorizontalListViewMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreakerCommonItemHorizontalListViewMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spreaker__common__item_horizontal_list_view_more, parent, false);
    if (attachToParent) {
      // Attached by hand after inflating with attach set to false; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreakerCommonItemHorizontalListViewMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The cover is checked before the title, so if both are missing only iv_cover is reported.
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

      // This cast requires the layout root to be a FocusZoomFrameLayout.
      return new SpreakerCommonItemHorizontalListViewMoreBinding((FocusZoomFrameLayout) rootView,
          ivCover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
