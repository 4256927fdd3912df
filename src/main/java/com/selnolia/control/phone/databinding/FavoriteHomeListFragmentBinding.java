/*
 * Binds the favorite_home_list_fragment layout, under a FrameLayout root. It holds two included
 * sub-layouts, bound through their own binding classes, and a FocusRecyclerView. bind checks
 * include_empty, include_loading and recyclerView in that order and throws for the first id not
 * found.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.databinding.TidyV1IncludeEmptyBinding;
import com.zalnorel.mylibrary.databinding.TidyV1IncludeLoadingBinding;
import com.valbedex.androidx.view.FocusRecyclerView;
import com.selnolia.control.phone.R;

public final class FavoriteHomeListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the view with id include_empty; that view is reached through its getRoot.
   */
  @NonNull
  public final TidyV1IncludeEmptyBinding includeEmpty;

  @NonNull
  public final TidyV1IncludeLoadingBinding includeLoading;

  @NonNull
  public final FocusRecyclerView recyclerView;

  private FavoriteHomeListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TidyV1IncludeEmptyBinding includeEmpty,
      @NonNull TidyV1IncludeLoadingBinding includeLoading,
      @NonNull FocusRecyclerView recyclerView) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.includeLoading = includeLoading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteHomeListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteHomeListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root; addView attaches it
    // only on request.
    View root = inflater.inflate(R.layout.favorite_home_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteHomeListFragmentBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id is still known after a break.
    int id;
    missingId: {
      id = R.id.include_empty;
      // Found as a plain View, since only its nested binding is stored.
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Bound immediately, so a failure inside the nested bind surfaces before include_loading or
      // recyclerView is looked up.
      TidyV1IncludeEmptyBinding binding_includeEmpty = TidyV1IncludeEmptyBinding.bind(includeEmpty);

      id = R.id.include_loading;
      View includeLoading = rootView.findViewById(id);
      if (includeLoading == null) {
        break missingId;
      }
      TidyV1IncludeLoadingBinding binding_includeLoading = TidyV1IncludeLoadingBinding.bind(includeLoading);

      id = R.id.recyclerView;
      FocusRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new FavoriteHomeListFragmentBinding((FrameLayout) rootView, binding_includeEmpty,
          binding_includeLoading, recyclerView);
    }
    // For example, if recyclerView is absent after both includes were bound, id is
    // R.id.recyclerView and the message names id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
