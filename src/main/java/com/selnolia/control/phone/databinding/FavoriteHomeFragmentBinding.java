/*
 * Binds the favorite_home_fragment layout, under a FrameLayout root, including two included
 * sub-layouts. bind looks the ids up in a fixed order. For include_empty and include_loading it
 * finds the included root as a plain View and hands it to that sub-layout's own bind, so those
 * fields hold nested binding objects rather than views. A missing id at this level makes bind
 * throw instead of returning a partial holder.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.databinding.TidyV1IncludeEmptyBinding;
import com.zalnorel.mylibrary.databinding.TidyV1IncludeLoadingBinding;
import com.selnolia.control.phone.R;
import com.selnolia.view.focus.FocusTabLayout;

public final class FavoriteHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * A nested binding; its getRoot gives the included view with id include_empty.
   */
  @NonNull
  public final TidyV1IncludeEmptyBinding includeEmpty;

  @NonNull
  public final TidyV1IncludeLoadingBinding includeLoading;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final FrameLayout layoutFilter;

  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final FocusTabLayout tabLayout;

  /**
   * Called only by bind, after every lookup and both nested binds succeed.
   */
  private FavoriteHomeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull TidyV1IncludeEmptyBinding includeEmpty,
      @NonNull TidyV1IncludeLoadingBinding includeLoading, @NonNull ImageView ivSearch,
      @NonNull FrameLayout layoutFilter, @NonNull FrameLayout layoutSearch,
      @NonNull FocusTabLayout tabLayout) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.includeEmpty = includeEmpty;
    this.includeLoading = includeLoading;
    this.ivSearch = ivSearch;
    this.layoutFilter = layoutFilter;
    this.layoutSearch = layoutSearch;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets this layout's own root; addView attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.favorite_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteHomeFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup so a break can report which one failed.
    int id;
    missingId: {
      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = rootView.findViewById(id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.include_empty;
      // Typed as View because the included layout is bound through its own binding class, not used
      // directly as a widget here.
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Runs before the later lookups, so a failure inside this nested bind surfaces before
      // iv_search and the rest are checked.
      TidyV1IncludeEmptyBinding binding_includeEmpty = TidyV1IncludeEmptyBinding.bind(includeEmpty);

      id = R.id.include_loading;
      View includeLoading = rootView.findViewById(id);
      if (includeLoading == null) {
        break missingId;
      }
      TidyV1IncludeLoadingBinding binding_includeLoading = TidyV1IncludeLoadingBinding.bind(includeLoading);

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      FrameLayout layoutFilter = rootView.findViewById(id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_search;
      FrameLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      FocusTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new FavoriteHomeFragmentBinding((FrameLayout) rootView, fragmentContainerView,
          binding_includeEmpty, binding_includeLoading, ivSearch, layoutFilter, layoutSearch,
          tabLayout);
    }
    // For example, if layout_filter is absent, the four lookups before it and both nested binds
    // succeeded, id is R.id.layout_filter, and the message ends with id/layout_filter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
