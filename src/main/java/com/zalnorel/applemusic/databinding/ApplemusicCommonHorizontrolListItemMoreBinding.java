/*
 * Wraps a list item layout whose root is a FocusableLayout and holds its cover image and title
 * text views. The inflate overloads hand their inflated root to bind, and bind can also be called
 * on an existing view. bind looks the two children up in a fixed order, casts the root and returns
 * a holder whose fields never change. If either child is absent it throws a NullPointerException
 * carrying that id's resource name.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.view.FocusableLayout;

public final class ApplemusicCommonHorizontrolListItemMoreBinding implements ViewBinding {
  @NonNull
  private final FocusableLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  @NonNull
  public final TextView tvTitle;

  private ApplemusicCommonHorizontrolListItemMoreBinding(@NonNull FocusableLayout rootView,
      @NonNull ImageFilterView ivCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FocusableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicCommonHorizontrolListItemMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicCommonHorizontrolListItemMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.applemusic__common__horizontrol_list_item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicCommonHorizontrolListItemMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are absent the message names iv_cover.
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

      // Succeeds only when rootView is a FocusableLayout; otherwise the cast throws
      // ClassCastException.
      return new ApplemusicCommonHorizontrolListItemMoreBinding((FocusableLayout) rootView, ivCover,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
