/*
 * Wraps a grid item layout whose root is a FocusableLayout and exposes its one cover image view as
 * a field. Both inflate overloads end in bind, and callers can also call bind directly on a view
 * they already hold. bind finds the cover by id, casts the root and builds a holder that cannot be
 * changed, or throws a NullPointerException naming the id when the cover is absent.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.view.FocusableLayout;

public final class ApplemusicCommonHorizontrolGridItemMoreBinding implements ViewBinding {
  @NonNull
  private final FocusableLayout rootView;

  @NonNull
  public final ImageFilterView ivCover;

  private ApplemusicCommonHorizontrolGridItemMoreBinding(@NonNull FocusableLayout rootView,
      @NonNull ImageFilterView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public FocusableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplemusicCommonHorizontrolGridItemMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplemusicCommonHorizontrolGridItemMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root rather than parent, which bind
    // needs; parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.applemusic__common__horizontrol_grid_item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplemusicCommonHorizontrolGridItemMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageFilterView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a FocusableLayout; any other root type fails with
      // ClassCastException.
      return new ApplemusicCommonHorizontrolGridItemMoreBinding((FocusableLayout) rootView, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
